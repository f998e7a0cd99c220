package weblogic.jdbcx.informixbase;

import java.sql.CallableStatement;

/**
 * A callable statement handed out by a pooled connection's handle.
 */
public class CallableWrapper
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	ConnectionContext context;
	CallableStatement statement;

	public CallableWrapper()
	{
	}

	public CallableWrapper(ConnectionContext context, CallableStatement statement)
	{
		initialize(context, statement);
	}

	public void initialize(ConnectionContext context, CallableStatement statement)
	{
		this.context = context;
		this.statement = statement;
	}
}
