package weblogic.jdbc.informixbase;

/**
 * An escape of a parsed SQL text.
 */
public class OuterJoinEscape
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public OuterJoinEscape(SQLNode node, MessageSource messages)
	{
		throw new UnsupportedOperationException("7");
	}
}
