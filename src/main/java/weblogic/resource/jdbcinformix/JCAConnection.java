/*
 * Gives the application a java.sql.Connection proxy whose calls go to its managed connection's
 * connection(). The managed connection can be swapped by init while the proxy stays the same.
 * Closing is done once and reported through handleClosed; after that only Object methods get
 * through.
 */
package weblogic.resource.jdbcinformix;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;

import weblogic.jdbc.informixbase.MessageSource;
import weblogic.resource.jdbcinformix.spi.JCAExceptions;
import weblogic.resource.jdbcinformix.spi.JCALogger;
import weblogic.resource.jdbcinformix.spi.JCAManagedConnection;

/**
 * The connection an application gets from the resource adapter: its handle passes each call to
 * its managed connection's connection. Closing it tells the managed connection.
 */
public class JCAConnection implements InvocationHandler
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	protected JCAManagedConnection managedConnection;
	protected JCALogger logger;
	protected JCAExceptions exceptions;
	private Object handle;
	private boolean closed;

	public JCAConnection()
	{
	}

	public JCAConnection(JCAManagedConnection mc, JCALogger logger, JCAExceptions exceptions)
	{
		init(mc, logger, exceptions);
	}

	public void init(JCAManagedConnection mc, JCALogger logger, JCAExceptions exceptions)
	{
		this.managedConnection = mc;
		this.logger = logger;
		this.exceptions = exceptions;
		// The proxy is made only once, so re-initializing onto another managed connection keeps
		// the handle the application already holds.
		if (this.handle == null)
		{
			this.handle = Proxy.newProxyInstance(JCAConnection.class.getClassLoader(),
				new Class<?>[] { Connection.class }, this);
		}
	}

	public Object getHandle()
	{
		return this.handle;
	}

	public JCAManagedConnection getManagedConnection()
	{
		return this.managedConnection;
	}

	public void close()
	{
		// A second close does nothing, so the managed connection hears of each handle's close
		// once.
		if (!this.closed)
		{
			this.closed = true;
			this.managedConnection.handleClosed(this);
		}
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		if (method.getName().equals("close"))
		{
			close();
			return null;
		}
		if (method.getName().equals("isClosed"))
		{
			// Reports only this handle's flag, not the state of the physical connection.
			return Boolean.valueOf(this.closed);
		}
		// Methods declared by Object, such as equals and hashCode, keep working after close.
		if (this.closed && method.getDeclaringClass() != Object.class)
		{
			throw new MessageSource("Informix").createException(6009, "08003");
		}
		try
		{
			// The target is looked up on every call, so a handle moved to another managed
			// connection uses that one's connection.
			return method.invoke(this.managedConnection.connection(), args);
		}
		catch (InvocationTargetException e)
		{
			// Rethrows the cause, so the caller sees the driver's own exception rather than the
			// reflection wrapper.
			throw e.getCause();
		}
	}
}
