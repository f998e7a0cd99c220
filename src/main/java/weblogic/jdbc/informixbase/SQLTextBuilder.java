package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/**
 * Writes the SQL text of a node and what is under it.
 */
class SQLTextBuilder
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	/*
	 * With escapes true an escape is written as the application wrote it, else as translated;
	 * an escape not yet translated is error 6011.
	 */
	String buildText(SQLNode node, boolean escapes, MessageSource messages) throws SQLException
	{
		if ((node.type & SQLNode.ESCAPE) != 0)
		{
			if (!escapes && node.text == null)
			{
				throw messages.createException(6011, new String[] { node.source });
			}
			return escapes ? node.source : node.text;
		}
		StringBuilder buffer = new StringBuilder();
		if (node.text != null)
		{
			buffer.append(node.text);
		}
		for (SQLNode child = node.child; child != null; child = child.next())
		{
			buffer.append(buildText(child, escapes, messages));
		}
		return buffer.toString();
	}
}
