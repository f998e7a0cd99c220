/*
 * Serves as a DataSource by asking a JCA ConnectionManager to allocate a connection for the
 * managed connection factory. The no-argument getConnection passes no request info; the
 * two-argument one passes the user and password as a JCAConnectionRequestInfo. The log writer
 * lives in the JCALogger, and the login timeout in the managed connection factory. When built with
 * the no-argument constructor, init must run before any connection is asked for.
 */
package weblogic.resource.jdbcinformix;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;

import weblogic.jdbc.informixbase.WrapperSupport;
import weblogic.resource.jdbc.JCAConnectionFactory;
import weblogic.resource.jdbcinformix.spi.JCAConnectionRequestInfo;
import weblogic.resource.jdbcinformix.spi.JCAExceptions;
import weblogic.resource.jdbcinformix.spi.JCALogger;
import weblogic.resource.jdbcinformix.spi.JCAManagedConnectionFactoryCommon;

/**
 * The DataSource an application gets from the resource adapter: each connection comes from the
 * connection manager, for the managed connection factory, with the user and password asked for.
 */
public class JCAConnectionFactoryCommon extends JCAConnectionFactory
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	protected ConnectionManager cxManager;
	protected JCAManagedConnectionFactoryCommon mcf;
	protected JCALogger logger;
	protected JCAExceptions exceptions;
	private Reference reference;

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
		// No request info is passed, so no user or password is part of the request.
		return allocate(null);
	}

	public Connection getConnection(String username, String password) throws SQLException
	{
		return allocate(new JCAConnectionRequestInfo(username, password));
	}

	private final Connection allocate(JCAConnectionRequestInfo info) throws SQLException
	{
		// Each allocation is traced as an Enter line here and an Exit line in the finally block.
		this.logger.printEnter("ConnectionFactory.getConnection");
		try
		{
			return (Connection) this.cxManager.allocateConnection(this.mcf, info);
		}
		catch (ResourceException e)
		{
			Throwable cause = e.getCause();
			// A ResourceException caused by an SQLException gives back that SQLException
			// unchanged. Any other becomes a new SQLException with SQLState 08001 that keeps the
			// ResourceException as its cause.
			throw (cause instanceof SQLException) ? (SQLException) cause : new SQLException(e.getMessage(), "08001", e);
		}
		finally
		{
			// Runs on success and on failure, so each Enter line gets its Exit line.
			this.logger.printExit("ConnectionFactory.getConnection");
		}
	}

	public PrintWriter getLogWriter() throws SQLException
	{
		return this.logger.getLogWriter();
	}

	public void setLogWriter(PrintWriter out) throws SQLException
	{
		this.logger.setLogWriter(out);
	}

	public int getLoginTimeout() throws SQLException
	{
		return this.mcf.getLoginTimeout().intValue();
	}

	public void setLoginTimeout(int seconds) throws SQLException
	{
		// The value is boxed and stored on the managed connection factory, which getLoginTimeout
		// reads back.
		this.mcf.setLoginTimeout(Integer.valueOf(seconds));
	}

	public void setReference(Reference ref)
	{
		this.reference = ref;
	}

	public Reference getReference() throws NamingException
	{
		// Null until setReference has been called.
		return this.reference;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		// Tracing goes through the JCALogger, not through a java.util.logging logger.
		throw new SQLFeatureNotSupportedException("getParentLogger");
	}

	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		// WrapperSupport gives null when this object cannot be unwrapped to iface. That case
		// becomes an SQLException naming the class.
		Object result = WrapperSupport.unwrap(iface, this);
		if (result == null)
		{
			throw new SQLException("Cannot unwrap object to class " + iface.getCanonicalName());
		}
		return iface.cast(result);
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		return WrapperSupport.isWrapperFor(iface, this);
	}
}
