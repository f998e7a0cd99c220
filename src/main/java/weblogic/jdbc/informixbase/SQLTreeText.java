package weblogic.jdbc.informixbase;

import java.sql.SQLException;

class SQLTreeText extends SQLTree
{

    private static String footprint = "$Revision:   3.1.9.0  $";

	public SQLTreeText(SQLNode root, MessageSource msgSource)
	{
		super(root,msgSource);
		init();
	}

	/*
	 * Interface to return a copy of the nth function in the SQLTree.
	 */
	public final StringBuffer getNthFunction(int nthFunction)
	{
		// nthFunction is 1-based. Returns null when there are fewer matching nodes.
		SQLNode node = this.root;
		int currFunction = 0;

		while (node != null)
		{
			if (node.type == SQLNode.ARGUMENT)
			{
				currFunction++;
				if (currFunction == nthFunction)
					return new StringBuffer().append(nodeText(node));
			}

			node = node.next();
		}

		return null;
    }

	/*
	 * Return a copy of ALL of the function text.
	 */
	public final String getFunctionText()
	{
		StringBuffer buffer = new StringBuffer();
		SQLNode node = this.root;

		while (node != null)
		{
			// SEPARATOR nodes become ", " separators between the texts.
			if (node.type == SQLNode.ARGUMENT)
			{
				buffer.append(nodeText(node));
	        }
			else if (node.type == SQLNode.SEPARATOR)
				buffer.append(", ");

			node = node.next();
        }
		return new String(buffer);

	}

	void init()
	{
	}

	private final String nodeText(SQLNode node)
	{
		String retval;

		try
		{
			retval = textBuilder.buildText(node, false, super.messageSource);
		}
		catch (SQLException e)
		{
			// A null result appended to a StringBuffer adds the text "null".
			retval = null;
		}
		return retval;
	}

};
