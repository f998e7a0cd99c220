package weblogic.jdbc.informixbase;

/**
 * Sizes the driver's buffers start from.
 */
final class BufferSizes
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	static final int DEFAULT_SIZE = 1024;
}
