package weblogic.jdbc.informixbase;

/**
 * Passed to the class creator's factories; it carries nothing they read.
 */
public class RequestInfo
{
	private static String footprint = "$Revision:   1.0.0.0  $";
}
