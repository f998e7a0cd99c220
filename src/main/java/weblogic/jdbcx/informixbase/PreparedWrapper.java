package weblogic.jdbcx.informixbase;

import java.sql.PreparedStatement;

/**
 * A prepared statement handed out by a pooled connection's handle.
 */
public class PreparedWrapper
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	ConnectionContext context;
	PreparedStatement statement;

	public PreparedWrapper()
	{
	}

	public PreparedWrapper(ConnectionContext context, PreparedStatement statement)
	{
		initialize(context, statement);
	}

	public void initialize(ConnectionContext context, PreparedStatement statement)
	{
		this.context = context;
		this.statement = statement;
	}
}
