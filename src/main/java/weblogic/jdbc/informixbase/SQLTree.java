package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/**
 * A parsed SQL text, as a tree of nodes.
 */
class SQLTree
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	SQLTextBuilder textBuilder;
	MessageSource messageSource;

	SQLTree(SQLNode root, MessageSource messageSource)
	{
		throw new UnsupportedOperationException("7");
	}
}
