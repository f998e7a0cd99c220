package weblogic.jdbc.informixbase;

//  Used internally for describing a single column
public class ColumnValues {
  private static String footprint = "$Revision:   1.0.4.0  $";

  /**
   * All fields may be null. precision is boxed so it can be absent.
   */
  public String label;
  public Integer precision;
  public String typeName;
  public String remarks;
}
