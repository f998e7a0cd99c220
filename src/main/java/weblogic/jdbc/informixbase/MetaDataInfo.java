package weblogic.jdbc.informixbase;

/**
 * What the server told the connection about itself, for DatabaseMetaData.
 */
public class MetaDataInfo
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public Integer majorVersion;
	public Integer minorVersion;
	public String versionString;
	public String productName;
}
