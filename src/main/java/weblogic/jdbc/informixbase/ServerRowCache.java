package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/**
 * The statement the class creator makes for a connection whose serverMode is not 0.
 */
public class ServerRowCache extends InformixStatementCore
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public ServerRowCache()
	{
	}

	public ServerRowCache(BaseConnection connection, int resultSetType, int resultSetConcurrency)
		throws SQLException
	{
		super(connection, resultSetType, resultSetConcurrency);
	}
}
