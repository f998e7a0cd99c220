/*
 * Wraps a driver statement in a proxy of the narrowest JDBC statement interface it implements.
 * Each call goes through the connection context's call, which refuses it once the logical
 * connection is closed and reports lost links.
 */
package weblogic.jdbcx.informixbase;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import weblogic.jdbc.informixbase.DriverUtils;

/**
 * A statement handed out by a pooled connection's handle: handle passes each call to the
 * statement, gives the connection's handle for getConnection and wraps the result sets.
 */
public class StatementWrapper implements InvocationHandler
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	ConnectionContext context;
	Statement statement;
	Object handle;

	public StatementWrapper()
	{
	}

	public StatementWrapper(ConnectionContext context, Statement statement)
	{
		initialize(context, statement);
	}

	public void initialize(ConnectionContext context, Statement statement)
	{
		this.context = context;
		this.statement = statement;
		// Callable is tested before prepared because every CallableStatement is also a
		// PreparedStatement. The proxy implements only the chosen interface.
		Class<?> type = (statement instanceof CallableStatement) ? CallableStatement.class
			: (statement instanceof PreparedStatement) ? PreparedStatement.class : Statement.class;
		this.handle = ConnectionContext.proxy(this, type);
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		if (method.getName().equals("getConnection"))
		{
			// The call still goes through the context, so a closed handle throws 6009 instead of
			// giving back the connection. Its result is dropped.
			this.context.call(this.statement, method, args);
			return this.context.handle;
		}
		Object result = this.context.call(this.statement, method, args);
		if (result instanceof ResultSet)
		{
			// The result set wrapper keeps this wrapper, so its getStatement returns this proxy.
			return DriverUtils.classCreator.createResultSetWrapper(this, (ResultSet) result, this.context).handle;
		}
		return result;
	}
}
