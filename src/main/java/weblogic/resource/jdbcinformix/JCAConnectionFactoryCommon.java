package weblogic.resource.jdbcinformix;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.spi.ConnectionManager;

import weblogic.resource.jdbc.JCAConnectionFactory;
import weblogic.resource.jdbcinformix.spi.JCAExceptions;
import weblogic.resource.jdbcinformix.spi.JCALogger;
import weblogic.resource.jdbcinformix.spi.JCAManagedConnectionFactoryCommon;

/**
 * The DataSource an application gets from the resource adapter: each connection comes from the
 * connection manager.
 */
public class JCAConnectionFactoryCommon extends JCAConnectionFactory
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	protected ConnectionManager cxManager;
	protected JCAManagedConnectionFactoryCommon mcf;
	protected JCALogger logger;
	protected JCAExceptions exceptions;

	public JCAConnectionFactoryCommon()
	{
	}

	public JCAConnectionFactoryCommon(ConnectionManager cxManager,
		JCAManagedConnectionFactoryCommon mcf, JCALogger logger, JCAExceptions exceptions)
	{
		init(cxManager, mcf, logger, exceptions);
	}

	public void init(ConnectionManager cxManager, JCAManagedConnectionFactoryCommon mcf,
		JCALogger logger, JCAExceptions exceptions)
	{
		this.cxManager = cxManager;
		this.mcf = mcf;
		this.logger = logger;
		this.exceptions = exceptions;
	}

	public Connection getConnection() throws SQLException
	{
		throw new UnsupportedOperationException("10");
	}

	public Connection getConnection(String username, String password) throws SQLException
	{
		throw new UnsupportedOperationException("10");
	}

	public PrintWriter getLogWriter() throws SQLException
	{
		throw new UnsupportedOperationException("10");
	}

	public int getLoginTimeout() throws SQLException
	{
		throw new UnsupportedOperationException("10");
	}

	public void setLogWriter(PrintWriter out) throws SQLException
	{
		throw new UnsupportedOperationException("10");
	}

	public void setLoginTimeout(int seconds) throws SQLException
	{
		throw new UnsupportedOperationException("10");
	}

	public void setReference(Reference ref)
	{
		throw new UnsupportedOperationException("10");
	}

	public Reference getReference() throws NamingException
	{
		throw new UnsupportedOperationException("10");
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new UnsupportedOperationException("10");
	}

	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		throw new UnsupportedOperationException("10");
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		throw new UnsupportedOperationException("10");
	}
}
