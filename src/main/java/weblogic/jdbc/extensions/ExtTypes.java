package weblogic.jdbc.extensions;

/**
 * <p>WebLogic-specific <code>java.sql.Types</code> codes for
 * data types such as NCHAR, NVARCHAR, and NCLOB.</p>
 */
public class ExtTypes
{
	/**
	 * The national types use small negative codes. BYTESFORCHAR and BYTESFORNCHAR are 998 and 999,
	 * one apart, for the plain and national variants.
	 */
	static final String footprint =
		"$Revision:   1.1.1.0  $";

	/**
	* This type code identifies the generic SQL type NCHAR.
	*/
	public final static int NCHAR = -8;

	/**
	* This type code identifies the generic SQL type NVARCHAR.
	*/
	public final static int NVARCHAR = -9;

	/**
	* This type code identifies the generic SQL type NCLOB.
	*/
	public final static int NCLOB = -10;

	/**
	* This type code identifies the specific SQL string type BYTES.
	*/
	public final static int BYTESFORCHAR = 998;

	/**
	* This type code identifies the specific SQL national string type BYTES.
	*/
	public final static int BYTESFORNCHAR = 999;
}
