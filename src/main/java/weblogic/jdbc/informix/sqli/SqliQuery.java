package weblogic.jdbc.informix.sqli;

import weblogic.informixutil.UtilException;
import weblogic.jdbc.informixbase.ParameterSet;

/**
 * A query run on the server, its rows fetched one at a time into row.
 */
public class SqliQuery extends SqliStatement
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	public SqliRow row;

	public SqliQuery(SqliConnection connection, ParameterSet warnings, String sql,
		int resultSetType, int concurrency)
	{
		super(connection, warnings);
		throw new UnsupportedOperationException("3");
	}

	public void execute() throws UtilException
	{
		throw new UnsupportedOperationException("3");
	}

	public boolean hasRow() throws UtilException
	{
		throw new UnsupportedOperationException("3");
	}

	public void fetch() throws UtilException
	{
		throw new UnsupportedOperationException("3");
	}
}
