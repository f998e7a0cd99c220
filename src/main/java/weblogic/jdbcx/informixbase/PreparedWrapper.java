package weblogic.jdbcx.informixbase;

import java.sql.PreparedStatement;

/**
 * A prepared statement handed out by a pooled connection's handle.
 */
public class PreparedWrapper extends StatementWrapper
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public PreparedWrapper()
	{
	}

	public PreparedWrapper(ConnectionContext context, PreparedStatement statement)
	{
		initialize(context, statement);
	}

	public void initialize(ConnectionContext context, PreparedStatement statement)
	{
		super.initialize(context, statement);
	}
}
