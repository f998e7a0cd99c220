package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/**
 * Writes the SQL text of a node and what is under it.
 */
class SQLTextBuilder
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	String buildText(SQLNode node, boolean escapes, MessageSource messages) throws SQLException
	{
		throw new UnsupportedOperationException("7");
	}
}
