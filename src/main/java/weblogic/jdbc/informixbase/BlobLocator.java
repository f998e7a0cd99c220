package weblogic.jdbc.informixbase;

/**
 * The server's handle on a BLOB value, with the value's length in bytes.
 */
public class BlobLocator
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public long handle;
	public long length;

	public BlobLocator(long handle, long length)
	{
		this.handle = handle;
		this.length = length;
	}
}
