package weblogic.jdbcx.informixbase;

import java.sql.CallableStatement;

/**
 * A callable statement handed out by a pooled connection's handle.
 */
public class CallableWrapper extends StatementWrapper
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public CallableWrapper()
	{
	}

	public CallableWrapper(ConnectionContext context, CallableStatement statement)
	{
		initialize(context, statement);
	}

	public void initialize(ConnectionContext context, CallableStatement statement)
	{
		super.initialize(context, statement);
	}
}
