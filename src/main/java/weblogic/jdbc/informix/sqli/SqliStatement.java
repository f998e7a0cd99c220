package weblogic.jdbc.informix.sqli;

import java.sql.SQLException;

import weblogic.informixutil.UtilException;
import weblogic.jdbc.informixbase.ParameterSet;

/**
 * Statements run on the server at once: the transaction statements and any text without
 * parameters or rows. Warnings the server gives go to warnings, when there is a set for them.
 */
public class SqliStatement
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	protected SqliConnection connection;
	protected ParameterSet warnings;

	public SqliStatement(SqliConnection connection, ParameterSet warnings)
	{
		this.connection = connection;
		this.warnings = warnings;
	}

	/**
	 * Runs the text and returns the number of rows it changed, -1 when it changes none.
	 */
	protected int command(String sql) throws UtilException
	{
		this.connection.begin(SqliConnection.COMMAND);
		this.connection.writeString(sql);
		this.connection.send();
		this.connection.expect(SqliConnection.DONE);
		return this.connection.readInt();
	}

	public void beginWork() throws SQLException
	{
		executeImmediate("begin work");
	}

	public void commitWork() throws SQLException
	{
		executeImmediate("commit work");
	}

	public void rollbackWork() throws SQLException
	{
		executeImmediate("rollback work");
	}

	public void executeImmediate(String sql) throws SQLException
	{
		try
		{
			command(sql);
		}
		catch (UtilException e)
		{
			throw this.connection.errors.toSQLException(e, "HY000");
		}
	}

	/**
	 * Ends the session on the server, before its link is closed.
	 */
	public void close() throws SQLException
	{
		try
		{
			this.connection.begin(SqliConnection.DISCONNECT);
			this.connection.send();
		}
		catch (UtilException e)
		{
			throw this.connection.errors.toSQLException(e, "08003");
		}
	}
}
