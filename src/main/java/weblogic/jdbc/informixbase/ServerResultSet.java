package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/**
 * The result set the class creator makes for a connection whose serverMode is not 0.
 */
public class ServerResultSet extends InformixResultSet
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public ServerResultSet()
	{
	}

	public ServerResultSet(InformixStatementCore statement, ColumnList columns,
		BaseResultSet cursor) throws SQLException
	{
		super(statement, columns, cursor);
	}
}
