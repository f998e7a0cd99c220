package weblogic.jdbc.informix.sqli;

import java.sql.SQLException;
import java.util.Properties;

import weblogic.jdbc.informixbase.ConnectionEnv;

/**
 * The login exchange: it sends the user, password, server and database names and the session
 * settings, and keeps what the server answers about itself.
 */
public class SqliLogin
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	public boolean compatibilityMode;

	public SqliLogin(SqliConnection connection, String user, String password, String server,
		String database, Properties sessionOptions, String dbdate, String dbLocale,
		ConnectionEnv env)
	{
		throw new UnsupportedOperationException("3");
	}

	public void login() throws SQLException
	{
		throw new UnsupportedOperationException("3");
	}

	public String getEngineVersion()
	{
		throw new UnsupportedOperationException("3");
	}

	public String getVersionString()
	{
		throw new UnsupportedOperationException("3");
	}

	public boolean hasServerFlag()
	{
		throw new UnsupportedOperationException("3");
	}

	public boolean hasServerSupportFlag()
	{
		throw new UnsupportedOperationException("3");
	}

	public String getLoginInfo()
	{
		throw new UnsupportedOperationException("3");
	}

	public String getSessionInfo()
	{
		throw new UnsupportedOperationException("3");
	}

	public void release()
	{
		throw new UnsupportedOperationException("3");
	}
}
