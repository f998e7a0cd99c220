package weblogic.jdbc.informix.sqli;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

import weblogic.informixutil.UtilException;
import weblogic.jdbc.informixbase.ConnectionEnv;

/**
 * The login exchange: it sends the user, password, server and database names, the date format,
 * the client's database locale (null for the default) and the session options, and keeps what
 * the server answers about itself. compatibilityMode asks an older server to accept the login.
 */
public class SqliLogin
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	public boolean compatibilityMode;
	private SqliConnection connection;
	private String user;
	private String password;
	private String server;
	private String database;
	private Properties sessionOptions;
	private String dbdate;
	private String dbLocale;
	private String versionString;
	private String engineVersion;
	private boolean serverFlag;
	private boolean serverSupportFlag;
	private String loginInfo;
	private String sessionInfo;

	public SqliLogin(SqliConnection connection, String user, String password, String server,
		String database, Properties sessionOptions, String dbdate, String dbLocale,
		ConnectionEnv env)
	{
		this.connection = connection;
		this.user = user;
		this.password = password;
		this.server = server;
		this.database = database;
		this.sessionOptions = sessionOptions;
		this.dbdate = dbdate;
		this.dbLocale = dbLocale;
	}

	/**
	 * A refusal keeps the server's error code, so that the caller can retry on it on a new
	 * socket; this one is closed.
	 */
	public void login() throws SQLException
	{
		try
		{
			this.connection.begin(SqliConnection.LOGIN);
			this.connection.writeString(this.user);
			this.connection.writeString(this.password);
			this.connection.writeString(this.server);
			this.connection.writeString(this.database);
			this.connection.writeString(this.dbdate);
			this.connection.writeString(this.dbLocale);
			this.connection.writeByte(this.compatibilityMode ? 1 : 0);
			this.connection.writeInt(this.sessionOptions.size());
			for (Enumeration e = this.sessionOptions.propertyNames(); e.hasMoreElements(); )
			{
				String name = (String) e.nextElement();
				this.connection.writeString(name);
				this.connection.writeString(this.sessionOptions.getProperty(name));
			}
			this.connection.send();
			this.connection.expect(SqliConnection.LOGIN_OK);
			this.versionString = this.connection.readString();
			this.engineVersion = this.connection.readString();
			this.serverFlag = this.connection.readByte() != 0;
			this.serverSupportFlag = this.connection.readByte() != 0;
			this.loginInfo = this.connection.readString();
			this.sessionInfo = this.connection.readString();
		}
		catch (UtilException e)
		{
			this.connection.close();
			throw this.connection.errors.toSQLException(e, "08001");
		}
	}

	public String getEngineVersion()
	{
		return this.engineVersion;
	}

	public String getVersionString()
	{
		return this.versionString;
	}

	/**
	 * Set when the server opens transactions itself, as a database in ANSI mode does.
	 */
	public boolean hasServerFlag()
	{
		return this.serverFlag;
	}

	/**
	 * Set when the database keeps a transaction log, so that transactions can be used.
	 */
	public boolean hasServerSupportFlag()
	{
		return this.serverSupportFlag;
	}

	public String getLoginInfo()
	{
		return this.loginInfo;
	}

	public String getSessionInfo()
	{
		return this.sessionInfo;
	}

	/**
	 * Drops the credentials once the login is done.
	 */
	public void release()
	{
		this.password = null;
		this.sessionOptions = null;
	}
}
