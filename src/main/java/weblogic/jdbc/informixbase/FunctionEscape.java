package weblogic.jdbc.informixbase;

/**
 * A {fn name(arguments)} escape, or the {escape 'c'} of a LIKE, whose name is "escape" and whose
 * one argument is the literal. Arguments come with their nested escapes translated.
 */
public class FunctionEscape
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private int type;
	private String name;
	private SQLTreeText arguments;

	public FunctionEscape(SQLNode node, MessageSource messages)
	{
		this.type = node.type;
		this.name = node.child.text;
		this.arguments = new SQLTreeText(node.child, messages);
	}

	public String getName()
	{
		return this.name;
	}

	public boolean isLikeEscape()
	{
		return this.type == SQLNode.LIKE_ESCAPE;
	}

	public int getArgumentCount()
	{
		int count = 0;
		while (this.arguments.getNthFunction(count + 1) != null)
		{
			count++;
		}
		return count;
	}

	// n counts from 1
	public String getArgument(int n)
	{
		return this.arguments.getNthFunction(n).toString();
	}
}
