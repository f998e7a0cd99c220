package weblogic.jdbc.informixbase;

/**
 * An escape of a parsed SQL text.
 */
public class FunctionEscape
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public FunctionEscape(SQLNode node, MessageSource messages)
	{
		throw new UnsupportedOperationException("7");
	}
}
