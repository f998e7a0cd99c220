package weblogic.jdbcx.informixbase;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;

import weblogic.jdbc.informixbase.DriverUtils;

/**
 * Database metadata handed out by a pooled connection's handle: handle passes each call to the
 * metadata, gives the connection's handle for getConnection and wraps the result sets.
 */
public class MetaDataWrapper implements InvocationHandler
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	DatabaseMetaData metaData;
	ConnectionContext context;
	Object handle;

	public MetaDataWrapper()
	{
	}

	public MetaDataWrapper(DatabaseMetaData metaData, ConnectionContext context)
	{
		initialize(metaData, context);
	}

	public void initialize(DatabaseMetaData metaData, ConnectionContext context)
	{
		this.metaData = metaData;
		this.context = context;
		this.handle = ConnectionContext.proxy(this, DatabaseMetaData.class);
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		Object result = this.context.call(this.metaData, method, args);
		if (method.getName().equals("getConnection"))
		{
			return this.context.handle;
		}
		if (result instanceof ResultSet)
		{
			return DriverUtils.classCreator.createResultWrapper((ResultSet) result, this.context).handle;
		}
		return result;
	}
}
