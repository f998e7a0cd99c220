package weblogic.informixutil;

/**
 * In-memory storage for the characters of a Clob that the driver creates itself.
 */
public class StorageBuffer
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	public StorageBuffer()
	{
	}
}
