package weblogic.jdbcx.informixbase;

import java.sql.Statement;

/**
 * A statement handed out by a pooled connection's handle.
 */
public class StatementWrapper
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	ConnectionContext context;
	Statement statement;

	public StatementWrapper()
	{
	}

	public StatementWrapper(ConnectionContext context, Statement statement)
	{
		initialize(context, statement);
	}

	public void initialize(ConnectionContext context, Statement statement)
	{
		this.context = context;
		this.statement = statement;
	}
}
