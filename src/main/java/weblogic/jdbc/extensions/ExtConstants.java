package weblogic.jdbc.extensions;

/**
 * TRANSACTION_SNAPSHOT is 0x10 (16), above the standard java.sql.Connection levels 0, 1, 2, 4 and
 * 8, so it never equals one of them.
 */
public class ExtConstants
{
	static final String footprint = 
		"$Revision:   1.0.6.0  $";


	/**
	 * Transaction isolation level for snapshot isolation.
	 */
	public final static int TRANSACTION_SNAPSHOT = 0x10;
}
