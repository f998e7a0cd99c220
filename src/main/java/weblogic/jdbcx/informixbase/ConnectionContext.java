package weblogic.jdbcx.informixbase;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import weblogic.jdbc.extensions.ExtConnection;
import weblogic.jdbc.informixbase.DriverUtils;
import weblogic.jdbc.informixbase.MessageSource;

/**
 * The logical connection that a pooled connection hands out: handle passes each call to the
 * physical connection. Statements and metadata it gives come wrapped, so that they give back this
 * handle; once the handle is closed, it and they refuse calls with 6009. An error whose SQLState
 * is of class 08 (connection exception) is reported to the pooled connection's listeners.
 */
public class ConnectionContext implements InvocationHandler
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	XaSession session;
	MessageSource messages;
	Object handle;
	boolean closed;

	public ConnectionContext()
	{
	}

	public ConnectionContext(XaSession session, MessageSource messages)
	{
		initialize(session, messages);
	}

	public void initialize(XaSession session, MessageSource messages)
	{
		this.session = session;
		this.messages = messages;
		this.handle = proxy(this, Connection.class, ExtConnection.class);
	}

	static Object proxy(InvocationHandler handler, Class<?>... types)
	{
		return Proxy.newProxyInstance(ConnectionContext.class.getClassLoader(), types, handler);
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		String name = method.getName();
		if (name.equals("close"))
		{
			if (!this.closed)
			{
				this.closed = true;
				this.session.handleClosed(this);
			}
			return null;
		}
		if (name.equals("isClosed"))
		{
			return Boolean.valueOf(this.closed || this.session.connection.isClosed());
		}
		Object result = call(this.session.connection, method, args);
		if (result instanceof CallableStatement)
		{
			return DriverUtils.classCreator.createCallableWrapper(this, (CallableStatement) result).handle;
		}
		if (result instanceof PreparedStatement)
		{
			return DriverUtils.classCreator.createPreparedWrapper(this, (PreparedStatement) result).handle;
		}
		if (result instanceof Statement)
		{
			return DriverUtils.classCreator.createStatementWrapper(this, (Statement) result).handle;
		}
		if (result instanceof DatabaseMetaData)
		{
			return DriverUtils.classCreator.createMetaDataWrapper((DatabaseMetaData) result, this).handle;
		}
		return result;
	}

	/**
	 * Calls the method on the physical object for a handle of this logical connection.
	 */
	Object call(Object target, Method method, Object[] args) throws Throwable
	{
		if (method.getDeclaringClass() == Object.class)
		{
			return method.invoke(target, args);
		}
		if (this.closed)
		{
			throw this.messages.createException(6009, "08003");
		}
		try
		{
			return method.invoke(target, args);
		}
		catch (InvocationTargetException e)
		{
			Throwable cause = e.getCause();
			if (linkLost(cause))
			{
				this.session.errorOccurred((SQLException) cause);
			}
			throw cause;
		}
	}

	/**
	 * Whether the error is of class 08 (connection exception).
	 */
	static boolean linkLost(Throwable e)
	{
		return e instanceof SQLException && String.valueOf(((SQLException) e).getSQLState()).startsWith("08");
	}
}
