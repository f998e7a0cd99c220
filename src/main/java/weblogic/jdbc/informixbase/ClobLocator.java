package weblogic.jdbc.informixbase;

/**
 * The server's handle on a CLOB value, with the value's length in characters.
 */
public class ClobLocator
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public long handle;
	public long length;

	public ClobLocator(long handle, long length)
	{
		this.handle = handle;
		this.length = length;
	}
}
