package weblogic.resource.jdbcinformix.spi;

import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionMetaData;
import javax.security.auth.Subject;
import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;

import weblogic.informixutil.ObjectList;
import weblogic.resource.jdbcinformix.JCAClassUtility;
import weblogic.resource.jdbcinformix.JCAConnection;

/**
 * A physical connection that the resource adapter manages: an XA connection of the driver's
 * data source, opened with a user and password. The connections it hands out share it; closing
 * one, a local transaction and a broken connection (as the XA connection reports it) are told
 * to the listeners as connection events. It is its own local transaction and its own metadata.
 */
public class JCAManagedConnection implements ManagedConnection, LocalTransaction, ManagedConnectionMetaData
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	JCAManagedConnectionFactoryCommon factory;
	XAConnection xaConnection;
	String user;
	String password;
	private JCALogger logger;
	private JCAExceptions exceptions;
	private Connection physical;
	private ObjectList handles = new ObjectList();
	private ObjectList listeners = new ObjectList();

	public JCAManagedConnection(JCAManagedConnectionFactoryCommon factory, XAConnection xaConnection,
		String user, String password, JCALogger logger, JCAExceptions exceptions)
	{
		this.factory = factory;
		this.xaConnection = xaConnection;
		this.user = user;
		this.password = password;
		// its own trace, to the factory's writer until one is set on it
		this.logger = new JCALogger();
		this.logger.setLogWriter(logger.getLogWriter());
		this.exceptions = exceptions;
		// the pooled connection tells which errors break the connection
		xaConnection.addConnectionEventListener(new javax.sql.ConnectionEventListener()
		{
			public void connectionClosed(javax.sql.ConnectionEvent event)
			{
			}

			public void connectionErrorOccurred(javax.sql.ConnectionEvent event)
			{
				fire(ConnectionEvent.CONNECTION_ERROR_OCCURRED, null, event.getSQLException());
			}
		});
	}

	/**
	 * The connection the handles' calls go to.
	 */
	public Connection connection() throws SQLException
	{
		if (this.physical == null)
		{
			this.physical = this.xaConnection.getConnection();
		}
		return this.physical;
	}

	public Object getConnection(Subject subject, ConnectionRequestInfo info) throws ResourceException
	{
		this.logger.printEnter("ManagedConnection.getConnection");
		JCAConnection handle = JCAClassUtility.createConnection(this, this.logger, this.exceptions);
		this.handles.add(handle);
		this.logger.printExit("ManagedConnection.getConnection");
		return handle.getHandle();
	}

	/**
	 * Moves a connection handed out by another managed connection over to this one.
	 */
	public void associateConnection(Object connection) throws ResourceException
	{
		JCAConnection handle = (JCAConnection) Proxy.getInvocationHandler(connection);
		handle.getManagedConnection().handles.remove(handle);
		handle.init(this, this.logger, this.exceptions);
		this.handles.add(handle);
	}

	/**
	 * Closes the handles still open and ends any local transaction, so the connection can be
	 * handed out again.
	 */
	public void cleanup() throws ResourceException
	{
		while (this.handles.size() > 0)
		{
			JCAConnection handle = (JCAConnection) this.handles.get(0);
			this.handles.remove(handle);
			handle.close();
		}
		try
		{
			if (this.physical != null && !this.physical.getAutoCommit())
			{
				this.physical.rollback();
				this.physical.setAutoCommit(true);
			}
		}
		catch (SQLException e)
		{
			throw this.exceptions.wrap(e);
		}
	}

	public void destroy() throws ResourceException
	{
		cleanup();
		try
		{
			this.xaConnection.close();
		}
		catch (SQLException e)
		{
			throw this.exceptions.wrap(e);
		}
	}

	public void handleClosed(JCAConnection handle)
	{
		this.handles.remove(handle);
		fire(ConnectionEvent.CONNECTION_CLOSED, handle.getHandle(), null);
	}

	public void fire(int type, Object handle, Exception e)
	{
		ConnectionEvent event = (e == null) ? new ConnectionEvent(this, type) : new ConnectionEvent(this, type, e);
		event.setConnectionHandle(handle);
		for (int i = 0; i < this.listeners.size(); i++)
		{
			ConnectionEventListener l = (ConnectionEventListener) this.listeners.get(i);
			switch (type)
			{
				case ConnectionEvent.CONNECTION_CLOSED: l.connectionClosed(event); break;
				case ConnectionEvent.LOCAL_TRANSACTION_STARTED: l.localTransactionStarted(event); break;
				case ConnectionEvent.LOCAL_TRANSACTION_COMMITTED: l.localTransactionCommitted(event); break;
				case ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK: l.localTransactionRolledback(event); break;
				default: l.connectionErrorOccurred(event); break;
			}
		}
	}

	public void addConnectionEventListener(ConnectionEventListener listener)
	{
		this.listeners.add(listener);
	}

	public void removeConnectionEventListener(ConnectionEventListener listener)
	{
		this.listeners.remove(listener);
	}

	public XAResource getXAResource() throws ResourceException
	{
		try
		{
			return this.xaConnection.getXAResource();
		}
		catch (SQLException e)
		{
			throw this.exceptions.wrap(e);
		}
	}

	public LocalTransaction getLocalTransaction() throws ResourceException
	{
		return this;
	}

	public ManagedConnectionMetaData getMetaData() throws ResourceException
	{
		return this;
	}

	public void setLogWriter(PrintWriter out) throws ResourceException
	{
		this.logger.setLogWriter(out);
	}

	public PrintWriter getLogWriter() throws ResourceException
	{
		return this.logger.getLogWriter();
	}

	// LocalTransaction
	//-----------------

	public void begin() throws ResourceException
	{
		local(ConnectionEvent.LOCAL_TRANSACTION_STARTED);
	}

	public void commit() throws ResourceException
	{
		local(ConnectionEvent.LOCAL_TRANSACTION_COMMITTED);
	}

	public void rollback() throws ResourceException
	{
		local(ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK);
	}

	/**
	 * A local transaction is the connection out of autocommit until it commits or rolls back.
	 */
	private final void local(int event) throws ResourceException
	{
		try
		{
			if (event == ConnectionEvent.LOCAL_TRANSACTION_STARTED)
			{
				connection().setAutoCommit(false);
			}
			else
			{
				if (event == ConnectionEvent.LOCAL_TRANSACTION_COMMITTED)
				{
					connection().commit();
				}
				else
				{
					connection().rollback();
				}
				connection().setAutoCommit(true);
			}
		}
		catch (SQLException e)
		{
			throw this.exceptions.wrap(e);
		}
		fire(event, null, null);
	}

	// ManagedConnectionMetaData
	//--------------------------

	public String getEISProductName() throws ResourceException
	{
		try
		{
			return connection().getMetaData().getDatabaseProductName();
		}
		catch (SQLException e)
		{
			throw this.exceptions.wrap(e);
		}
	}

	public String getEISProductVersion() throws ResourceException
	{
		try
		{
			return connection().getMetaData().getDatabaseProductVersion();
		}
		catch (SQLException e)
		{
			throw this.exceptions.wrap(e);
		}
	}

	/**
	 * No limit of the adapter's own.
	 */
	public int getMaxConnections() throws ResourceException
	{
		return 0;
	}

	public String getUserName() throws ResourceException
	{
		return this.user;
	}
}
