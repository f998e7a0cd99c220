package weblogic.jdbc.informix.sqli;

import java.sql.SQLException;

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

	public void beginWork() throws SQLException
	{
		throw new UnsupportedOperationException("3");
	}

	public void commitWork() throws SQLException
	{
		throw new UnsupportedOperationException("3");
	}

	public void rollbackWork() throws SQLException
	{
		throw new UnsupportedOperationException("3");
	}

	public void executeImmediate(String sql) throws SQLException
	{
		throw new UnsupportedOperationException("3");
	}

	public void close() throws SQLException
	{
		throw new UnsupportedOperationException("3");
	}
}
