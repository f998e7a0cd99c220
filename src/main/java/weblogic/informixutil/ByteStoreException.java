package weblogic.informixutil;

/**
 * A read or write outside the bytes a ByteStore holds.
 */
public class ByteStoreException extends Exception
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	public ByteStoreException(String message)
	{
		super(message);
	}
}
