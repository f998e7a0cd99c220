package weblogic.jdbc.informixbase;

/**
 * A {call name(arguments)} or {? = call name(arguments)} escape.
 */
public class CallEscape
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private boolean returnsValue;
	private String name;
	private String arguments;

	public CallEscape(SQLNode node, MessageSource messages)
	{
		SQLNode part = node.child;
		this.returnsValue = (part.type == SQLNode.RESULT);
		if (this.returnsValue)
		{
			part = part.next();
		}
		this.name = part.text;
		this.arguments = new SQLTreeText(part, messages).getFunctionText();
	}

	// true for {? = call ...}, whose first parameter is the value returned
	public boolean returnsValue()
	{
		return this.returnsValue;
	}

	public String getName()
	{
		return this.name;
	}

	// the arguments separated by ", ", with their nested escapes translated; empty when none
	public String getArguments()
	{
		return this.arguments;
	}
}
