package weblogic.jdbc.informixbase;

/**
 * An {oj join} escape.
 */
public class OuterJoinEscape
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private String join;

	public OuterJoinEscape(SQLNode node, MessageSource messages)
	{
		this.join = new SQLTreeText(node.child, messages).getFunctionText();
	}

	// the join as written inside the braces, with its nested escapes translated
	public String getJoin()
	{
		return this.join;
	}
}
