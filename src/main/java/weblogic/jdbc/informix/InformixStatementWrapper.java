package weblogic.jdbc.informix;

import java.sql.SQLException;

import weblogic.jdbc.informix.sqli.SqliConnection;
import weblogic.jdbc.informixbase.InformixParameterBatch;

/**
 * A statement's protocol half over the server's protocol: prepare, describe, bind, execute,
 * fetch and close.
 */
public class InformixStatementWrapper extends InformixParameterBatch
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	SqliConnection sqlConnection;

	public InformixStatementWrapper(InformixImplConnection env, SqliConnection sqlConnection,
		int resultSetType, int concurrency)
	{
		super(env, resultSetType, concurrency);
		this.sqlConnection = sqlConnection;
	}

	public void flushPending() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}
}
