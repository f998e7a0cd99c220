package weblogic.jdbcx.informixbase;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A result set handed out through a pooled connection's handle: handle passes each call to the
 * result set and gives the wrapped statement for getStatement (null for one made by metadata).
 */
public class ResultSetWrapper implements InvocationHandler
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	StatementWrapper statement;
	ResultSet results;
	ConnectionContext context;
	Object handle;

	public ResultSetWrapper()
	{
	}

	public ResultSetWrapper(StatementWrapper statement, ResultSet results,
		ConnectionContext context) throws SQLException
	{
		initialize(statement, results, context);
	}

	public ResultSetWrapper(ResultSet results, ConnectionContext context) throws SQLException
	{
		initialize(results, context);
	}

	public void initialize(StatementWrapper statement, ResultSet results,
		ConnectionContext context) throws SQLException
	{
		this.statement = statement;
		this.results = results;
		this.context = context;
		this.handle = ConnectionContext.proxy(this, ResultSet.class);
	}

	public void initialize(ResultSet results, ConnectionContext context) throws SQLException
	{
		initialize(null, results, context);
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		Object result = this.context.call(this.results, method, args);
		if (method.getName().equals("getStatement"))
		{
			return (this.statement == null) ? null : this.statement.handle;
		}
		return result;
	}
}
