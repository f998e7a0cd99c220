package weblogic.jdbc.informixbase;

//  Class for storing a list of columns for this database
public class ColumnStore {
	private static String footprint = "$Revision:   1.0.4.0  $";

	//  Attributes
	weblogic.informixutil.ObjectList values;

	public ColumnStore() { 
		values = new weblogic.informixutil.ObjectList();
	}
	
	//  Add a column description to the store
  	public void add(ColumnValues parm) {
		values.add(parm);
	}
	
	//  Get the contents of a column.
  	public ColumnValues get(int parm) { 
		// values is package-visible. Anything added to it directly must also be a ColumnValues, or
		// this cast throws.
		return (ColumnValues)values.get(parm);
	}
	
	//  Number of columns saved
  	public int count() {
		return values.size();
	}
}
