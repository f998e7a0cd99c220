package weblogic.jdbc.extensions;

import java.sql.Connection;
import java.sql.SQLException;

import weblogic.jdbc.base.BaseConnectionInternal;
import weblogic.jdbc.informixbase.BaseMessages;

public final class DDBulkLoadFactory
{
	/**
	* Get an instance of a bulk load manager for the given JDBC
	* connection.
	*
	* It is only supported for Oracle, DB2, SQL Server and
	* Adaptive Server Enterprise connections.
	* @param conn The WebLogic JDBC connection to perform the load.
	* @return An instance of the DDBulkLoad class
	*/
	public static final DDBulkLoad getInstance(Connection conn)
		throws SQLException
	{
		DDBulkLoad loader = null;
		int errorCode = 0;

		// Checks run in order and the first match sets the code; a closed connection is caught
		// before getMetaData is called on it.
		if (conn == null)
		{
			errorCode = 6164;
		}
		else if (conn.isClosed())
		{
			errorCode = 6166;
		}
		else if (!(conn instanceof BaseConnectionInternal))
		{
			errorCode = 6165;
		}
		else if (!conn.getMetaData().getDatabaseProductName()
		                .equalsIgnoreCase("Oracle") &&
				 !conn.getMetaData().getDatabaseProductName()
				         .startsWith("DB2") &&
				 !conn.getMetaData().getDatabaseProductName()
						.endsWith("SQL Server") &&
				 !conn.getMetaData().getDatabaseProductName()
						.equalsIgnoreCase("Adaptive Server Enterprise"))
		{
			errorCode = 6165;
		}
		else if (conn.getMetaData().getDatabaseProductName()
					 .equalsIgnoreCase("Microsoft SQL Server") &&
				 conn.getMetaData().getDatabaseMajorVersion() == 7)
		{
			// SQL Server 7 is not supported
			errorCode = 6179;
		}

		if (errorCode == 0)
		{
			try
			{
				BaseConnectionInternal baseConn = (BaseConnectionInternal) conn;
				loader = baseConn.getBulkLoad();
			}
			catch (Throwable e)
			{
				// Any failure inside getBulkLoad, Errors included, is reported as 6165.
				errorCode = 6165;
			}
		}
		// A null loader always ends in an SQLException with SQLState HY000.
		if (loader == null)
		{
			BaseMessages messages = new BaseMessages();

			throw new SQLException(
				messages.getMessage(errorCode, null, false),
				"HY000");
		}
		return loader;
	}
}
