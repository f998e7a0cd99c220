package weblogic.jdbcx.informixbase;

import java.sql.SQLException;

import weblogic.jdbc.informixbase.BaseConnection;

/**
 * An XA connection: a pooled connection whose transactions an XAResource drives.
 */
public class XaConnection extends XaSession
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	XaContext context;

	public XaConnection()
	{
	}

	public XaConnection(XaContext context, BaseConnection connection) throws SQLException
	{
		init(context, connection);
	}

	public void init(XaContext context, BaseConnection connection) throws SQLException
	{
		this.context = context;
		init(connection);
	}
}
