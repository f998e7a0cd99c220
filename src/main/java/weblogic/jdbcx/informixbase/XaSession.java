package weblogic.jdbcx.informixbase;

import weblogic.jdbc.informixbase.BaseConnection;

/**
 * A pooled connection: it keeps one physical connection open and hands out logical handles on
 * it.
 */
public class XaSession
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	BaseConnection connection;

	public XaSession()
	{
	}

	public XaSession(BaseConnection connection)
	{
		init(connection);
	}

	public void init(BaseConnection connection)
	{
		this.connection = connection;
	}
}
