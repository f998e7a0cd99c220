package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/**
 * The prepared statement the class creator makes for a connection whose serverMode is not 0.
 */
public class ServerStatement extends InformixStatementBase
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public ServerStatement()
	{
	}

	public ServerStatement(BaseConnection connection, String sql, int resultSetType,
		int resultSetConcurrency, boolean internal, ColumnList columns, String[] keyColumns)
		throws SQLException
	{
		super(connection, sql, resultSetType, resultSetConcurrency, internal, columns, keyColumns);
	}
}
