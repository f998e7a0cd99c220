package weblogic.jdbcx.informixbase;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A result set handed out by a pooled connection's handle.
 */
public class ResultSetWrapper
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	StatementWrapper statement;
	ResultSet results;
	ConnectionContext context;

	public ResultSetWrapper()
	{
	}

	public ResultSetWrapper(StatementWrapper statement, ResultSet results,
		ConnectionContext context) throws SQLException
	{
		initialize(statement, results, context);
	}

	public ResultSetWrapper(ResultSet results, ConnectionContext context) throws SQLException
	{
		initialize(results, context);
	}

	public void initialize(StatementWrapper statement, ResultSet results,
		ConnectionContext context) throws SQLException
	{
		this.statement = statement;
		this.results = results;
		this.context = context;
	}

	public void initialize(ResultSet results, ConnectionContext context) throws SQLException
	{
		initialize(null, results, context);
	}
}
