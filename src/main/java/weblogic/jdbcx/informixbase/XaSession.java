package weblogic.jdbcx.informixbase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

import weblogic.informixutil.ObjectList;
import weblogic.jdbc.informixbase.BaseConnection;
import weblogic.jdbc.informixbase.DriverUtils;

/**
 * A pooled connection: it keeps one physical connection open and hands out one logical handle on
 * it at a time; a second getConnection closes the first handle. Closing a handle keeps the
 * physical connection and tells each listener; an error that breaks the connection is reported to
 * them as connectionErrorOccurred.
 */
public class XaSession implements PooledConnection
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	BaseConnection connection;
	private ConnectionContext current;
	private ObjectList listeners = new ObjectList();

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

	public synchronized Connection getConnection() throws SQLException
	{
		if (this.connection.isClosed())
		{
			throw this.connection.exceptionGenerator.createException(6009, "08003");
		}
		if (this.current != null)
		{
			this.current.closed = true;
		}
		this.current = DriverUtils.classCreator.createContext(this, this.connection.exceptionGenerator);
		return (Connection) this.current.handle;
	}

	public void close() throws SQLException
	{
		if (this.current != null)
		{
			this.current.closed = true;
		}
		this.connection.close();
	}

	synchronized void handleClosed(ConnectionContext context)
	{
		if (context == this.current)
		{
			this.current = null;
		}
		ConnectionEvent event = new ConnectionEvent(this);
		for (int i = 0; i < this.listeners.size(); i++)
		{
			((ConnectionEventListener) this.listeners.get(i)).connectionClosed(event);
		}
	}

	void errorOccurred(SQLException e)
	{
		ConnectionEvent event = new ConnectionEvent(this, e);
		for (int i = 0; i < this.listeners.size(); i++)
		{
			((ConnectionEventListener) this.listeners.get(i)).connectionErrorOccurred(event);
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

	/**
	 * The driver tells no statement events.
	 */
	public void addStatementEventListener(StatementEventListener listener)
	{
	}

	public void removeStatementEventListener(StatementEventListener listener)
	{
	}
}
