package weblogic.jdbc.informixbase;

/**
 * A node of a parsed SQL text.
 */
public class SQLNode
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public int type;

	public SQLNode next()
	{
		throw new UnsupportedOperationException("7");
	}
}
