/*
 * Opens an Informix SQLI session over a socket and provides the session, transaction and
 * formatting methods of this ConnectionEnv subclass. connect reads and checks the properties,
 * opens the socket and logs in, retrying at most once on a new socket for two server error codes.
 * It then caches the version and flags from the login, and either initializes the session for a
 * named database or parses the login's version string. Transactions, isolation, catalog switches
 * and XA calls all run through one SqliStatement that connect creates, so connect must finish
 * before any of them. serverFlag decides whether commit and rollback begin a new unit of work.
 */
package weblogic.jdbc.informix;

import java.net.Socket;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;

import javax.transaction.xa.Xid;

import weblogic.jdbc.informixbase.ConnectionEnv;
import weblogic.jdbc.informixbase.EscapeProcessor;
import weblogic.jdbc.informixbase.InformixParameterBatch;
import weblogic.jdbc.informixbase.MetaDataInfo;
import weblogic.jdbc.informixbase.NativeEscape;
import weblogic.jdbc.informixbase.PropertyDefinitions;

public class InformixImplConnection extends ConnectionEnv
{
	private static String footprint =
		"$Revision:   3.30.2.0  $";

	/**
	 * Socket-level session; connect replaces it when a login is retried, and closeConnection
	 * closes it.
	 */
	weblogic.jdbc.informix.sqli.SqliConnection sqlConnection;
	/**
	 * Changed only by disableAutoCommit and enableAutoCommit; commit and rollback leave it as it
	 * is.
	 */
	public boolean autoCommit = true;
	/**
	 * This is static, so ids are counted across every connection of this class in the JVM,
	 * starting at 1. nextId counts under the class's lock.
	 */
	private static int idCounter = 1;
	/**
	 * Created at the end of connect and shared by the transaction, isolation, catalog and XA
	 * methods; closeConnection sets it to null only when closing it succeeds.
	 */
	private weblogic.jdbc.informix.sqli.SqliStatement sqlStatement = null;
	private String host;
	private int port;
	private String informixServer;
	public String databaseName;
	private boolean initialized = false;
	public String user;
	/**
	 * Set on the first isDbaUser call so that later calls return dbaFlag without querying.
	 */
	private boolean dbaChecked;
	private boolean dbaFlag;
	public String dbdate;
	public boolean useDelimitedIdentifier;
	String password;
	String engineVersion  = "";
	String versionString = "";
	public boolean serverFlag;
	public boolean serverSupportFlag;
	/**
	 * Filled by parseVersion; versionNumber is majorVersion * 1000 + minorVersion, so 11.70 gives
	 * 11070.
	 */
	public int majorVersion;
	public int minorVersion;
	public int versionNumber;
	String codePageOverride;
	/**
	 * Parsed from the fetchBufferSize property and narrowed through shortValue before being
	 * stored.
	 */
	public int fetchBufferSize;
	/**
	 * Stays null until connect runs, so getDataInfo and newEscapeProcessor see null before then.
	 */
	InformixDataInfo dataInfo = null;

	/**
	 * Registers each connection property by name with a description, a text value, an optional
	 * list of allowed values and a flag; connect later reads them back by name.
	 */
	protected void defineProperties (PropertyDefinitions p)
	{
		p.define("serverName",
			"Database Server Host Name",
			"", null, false);
		p.define("portNumber",
			"Database Server Port Number",
			"", null, false);
		p.define("user",
			"Login ID",
			"", null, true);
		p.define("password",
			"Login Password",
			"", null, true);
		p.define("informixServer",
			"Informix Server Name",
			"", null, true);
		p.define("databaseName",
			"Database Name",
			"", null, false);
		p.define("codePageOverride",
			"Code Page Override",
			"", null, false);
		// Each dbdate choice orders the day, month and year fields, gives the year as two or four
		// digits, and may end in a separator character that formatDate uses.
		p.define("dbdate",
			"DBDATE Environment Variable",
			"Y4MD-", new String[] { "", "DMY2", "DMY2-", "DMY2.", "DMY2/",
			"DMY4", "DMY4-", "DMY4.", "DMY4/", "MDY2","MDY2-", "MDY2.",
			"MDY2/", "MDY4", "MDY4-", "MDY4.", "MDY4/", "Y4DM", "Y4DM-",
			"Y4DM.", "Y4DM/", "Y4MD", "Y4MD-", "Y4MD.", "Y4MD/", "Y2DM",
			"Y2DM-", "Y2DM.", "Y2DM/", "Y2MD", "Y2MD-", "Y2MD.", "Y2MD/"}, false);
		p.define("useDelimitedIdentifier",
			"Use Delimited Identifier",
			"true", null, false);
		p.define("fetchBufferSize",
			"Fetch Buffer Size",
			"4096", null, false);

	}


	public MetaDataInfo getDataInfo () throws SQLException
	{
		return dataInfo;
	}

	public EscapeProcessor newEscapeProcessor() throws SQLException
	{
		return new InformixEscapeProcessor(this, dataInfo);
	}

	public weblogic.jdbc.informix.sqli.SqliConnection getSqlConnection ()
	{
		return sqlConnection;
		}


	public void connect() throws SQLException {
		String dbLocale;
		weblogic.jdbc.informix.sqli.SqliLogin login = null;

		host = super.properties.get("serverName");
		informixServer = super.properties.get("informixServer");
		databaseName = super.properties.get("databaseName");
		user = super.properties.get("user");
		password = super.properties.get("password");
		dbdate = super.properties.get("dbdate");
		// Boolean.valueOf yields true only for "true" in any case, so a missing value gives false.
		useDelimitedIdentifier = Boolean.valueOf(super.properties.get("useDelimitedIdentifier")).booleanValue(); 
		String PORT = super.properties.get("portNumber");
		// A missing or empty port fails with INVALID_PORT; a non-numeric one makes parseInt throw
		// NumberFormatException.
		if (PORT != null && PORT.length() != 0){
			port = Integer.parseInt(PORT);
		} else {
			throw super.messages.createException(InformixLocalMessages.INVALID_PORT);
		}
		codePageOverride = super.properties.get("codePageOverride");
		fetchBufferSize = (new Integer (super.properties.get("fetchBufferSize"))).shortValue();

		// These checks run before any socket is opened, so a rejected server or user name leaves
		// nothing to close.
		if (this.informixServer.length() == 0)
		{
			// a blank server name is never allowed
			throw super.messages.createException(InformixLocalMessages.EMPTY_SERVER_NAME);
		}

		if (this.user.length() == 0)
		{
			// a blank user ID is never allowed
			throw super.messages.createException(InformixLocalMessages.EMPTY_USER_NAME);
		}

		/* Connect to the server. */
		sqlConnection = openSocketConnection();

		// Log in; errors -23197 and -354 are retried
		// once on a new socket connection

		try {
			// The first attempt passes no locale; each retry below reuses the same user, server
			// and session options.
			login = new weblogic.jdbc.informix.sqli.SqliLogin(sqlConnection, user, password,
						 informixServer, databaseName, super.sessionOptions, dbdate, null, this);
			login.login();
		}
		catch (SQLException e)
		{
			switch (e.getErrorCode())
			{
				// fetchCollation opens its own socket to sysmaster to read the database's
				// collation, and the new login passes it as the locale; a second failure
				// propagates.
				case -23197:
					// retry with the locale of the database
					sqlConnection.close();
					dbLocale = fetchCollation(this.databaseName);
					sqlConnection = openSocketConnection();
					login = new weblogic.jdbc.informix.sqli.SqliLogin(sqlConnection, user, password,
								 informixServer, databaseName, super.sessionOptions, dbdate, dbLocale, this);
					login.login();
					break;
				// Same login on a fresh socket, but with compatibilityMode set before login runs.
				case -354:
					// retry in compatibility mode
					sqlConnection.close();
					sqlConnection = openSocketConnection();

					login = new weblogic.jdbc.informix.sqli.SqliLogin(sqlConnection, user, password,
								 informixServer, databaseName, super.sessionOptions, dbdate, null, this);
					login.compatibilityMode = true;
					login.login();
					break;
				default:
					throw e;
			}
		}

		// Cache the version of the Informix Server
		engineVersion = login.getEngineVersion();
		// Version text and server flags are taken from the login before it is released.
		versionString = login.getVersionString();
		this.serverFlag = login.hasServerFlag();
		this.serverSupportFlag = login.hasServerSupportFlag();

		login.release();

		// Created only after a successful login, on the same SqliConnection.
		sqlStatement = new weblogic.jdbc.informix.sqli.SqliStatement(sqlConnection, null);

		// initialize the session if a database was given,
		// else only parse the version reported at login
		dataInfo = new InformixDataInfo();
		dataInfo.loginInfo = login.getLoginInfo();
		dataInfo.sessionInfo = login.getSessionInfo();
		// the engine reports "<product> Version <version>"
		int named = engineVersion.indexOf(" Version ");
		// For an engine string such as "Informix Server Version 11.70" this keeps "Informix
		// Server"; if " Version " is missing or starts the string, productName is null.
		dataInfo.productName = (named > 0) ? engineVersion.substring(0, named) : null;

		if (this.databaseName.length() > 0)
		{
			initSession();
		} else {
			parseVersion();
		}

		}


	private final weblogic.jdbc.informix.sqli.SqliConnection openSocketConnection()
	throws SQLException
	{
		weblogic.jdbc.informix.sqli.SqliConnection s;
		Socket socket = null;
		s = null;
		Properties props = super.properties.toProperties();

		try {
			socket = weblogic.informixutil.SocketHelper.createSocket(this.host, this.port, props);
		} catch (Exception e) {
			String [] errorArgs = { e.getMessage() };

			// Any failure while creating the socket becomes message 6001 with SQLState 08001,
			// carrying the cause's message as its argument.
			throw super.messages.createException(
				6001,
				errorArgs,
				"08001");
		}

		weblogic.informixutil.SocketHelper.configureSocket(socket, props, 0, 0);

		s =
			new weblogic.jdbc.informix.sqli.SqliConnection(socket, this, super.properties.getSettings());

		// Every new connection starts on ASCII, and setCollation later sets the database's code
		// page; a failure here is ignored.
		try {
			s.setCodePage(weblogic.informixutil.CodePage.forName("ASCII"));
		} catch (Exception e) {}

		return s;
	}

	/**
	 * Logs into sysmaster on a separate socket, looks up dbName in sysdbslocale and returns the
	 * trimmed collation, or null when there is no row or the value is null; the socket is closed
	 * on return and on UtilException.
	 */
	private final String fetchCollation (String dbName) throws SQLException
	{
		String locale=null;
		weblogic.jdbc.informix.sqli.SqliConnection s = openSocketConnection();

		weblogic.jdbc.informix.sqli.SqliLogin login =
			new weblogic.jdbc.informix.sqli.SqliLogin(s, user, password, informixServer, "sysmaster", super.sessionOptions, dbdate, null, this);

		login.login();
		login.release();

		try {
			// Single quotes in the name are doubled so it stays inside the literal, so a'b is sent
			// as 'a''b'; String.valueOf turns a null name into the text null.
			weblogic.jdbc.informix.sqli.SqliQuery query = 
			new weblogic.jdbc.informix.sqli.SqliQuery(
				s, null,
				"SELECT dbs_collate FROM sysdbslocale WHERE dbs_dbsname = '"+String.valueOf(dbName).replace("'", "''")+"'",
				java.sql.ResultSet.TYPE_FORWARD_ONLY,
				java.sql.ResultSet.CONCUR_READ_ONLY);
			query.execute();

			if (query.hasRow()) {
				query.fetch();
				String value =
					(String) query.row.getColumn(1).getObject();
				if (value != null) {
					locale = value.trim();
				}
			} 
			query.close();
			(new weblogic.jdbc.informix.sqli.SqliStatement(s, null)).close();
			s.close();
			return locale;

		} catch (weblogic.informixutil.UtilException ex) {
			// A UtilException from the query becomes an SQLException with SQLState 08001, after
			// the socket is closed.
			s.close();
			throw s.errors.toSQLException(ex, "08001");
		}

	}


	/**
	 * Checks once, through super.connection, whether user appears in sysusers with usertype 'D';
	 * dbaChecked is set before the query, so a failing query leaves dbaFlag false for later calls
	 * too.
	 */
	protected boolean isDbaUser()
	{
		if (dbaChecked == true)
		{
			return dbaFlag;
		}

		dbaChecked = true;
		dbaFlag = false;

		try
		{
			Statement sst = super.connection.createStatement();
			StringBuffer sb = new StringBuffer();
			sb.append("select 1 from sysusers where username = '");
			// Quotes are doubled here in the same way as in fetchCollation.
			sb.append(String.valueOf(this.user).replace("'", "''"));
			sb.append("' and usertype = 'D'");

			ResultSet rs = sst.executeQuery(sb.toString());

			if (rs.next())
			{
				dbaFlag = true;
			}

			rs.close();
			sst.close();
		}
		catch (SQLException e)
		{
		}
		return dbaFlag;
	}


	/**
	 * The code page is set on every call, but the version is queried only on the first.
	 */
	public void initSession() throws SQLException
	{
		setCollation();

		if (!initialized)
		{
			queryVersion();
			initialized = true;
		}
	}


	/**
	 * Example: "11.70.UC8" gives dot1 2 and dot2 5, so major 11, minor 70 and versionNumber 11070;
	 * a part that fails to parse, as with no dot at all, falls back to 0.
	 */
	private final void parseVersion()
	{
		// the version string looks like "major.minor..."
		int dot1 = versionString.indexOf('.');
		int dot2 = versionString.indexOf('.', (dot1 + 1));

		try
		{
			majorVersion = Integer.parseInt(versionString.substring(0, dot1));
		}
		catch (Exception e)
		{
			majorVersion = 0;
		}

		try
		{
			minorVersion =
				Integer.parseInt(versionString.substring((dot1 + 1), (dot2)));
		}
		catch (Exception e2)
		{
			minorVersion = 0;
		}

		versionNumber = majorVersion * 1000 + minorVersion;
		dataInfo.majorVersion = new Integer(majorVersion);
		dataInfo.minorVersion = new Integer(minorVersion);
		dataInfo.versionString = versionString;
	}

	private final void queryVersion() throws SQLException
	{
		// DBINFO joins major, minor, os and level into one string such as 11.70.UC8, and FIRST 1
		// keeps a single row from systables.
		String query = 
			"SELECT FIRST 1 DBINFO( 'version', 'major' ) || '.'"+
			" || DBINFO( 'version', 'minor' ) "+
			" || '.' || DBINFO( 'version', 'os' )"+
			" || DBINFO( 'version', 'level' )"+
			" FROM informix.systables";

		try  {
			weblogic.jdbc.informix.sqli.SqliQuery versionQuery = 
			new weblogic.jdbc.informix.sqli.SqliQuery(
				sqlConnection, null,
				query,
				java.sql.ResultSet.TYPE_FORWARD_ONLY,
				java.sql.ResultSet.CONCUR_READ_ONLY);
			versionQuery.execute();

			if (versionQuery.hasRow()) {
				versionQuery.fetch();
				versionString =
					(String) versionQuery.row.getColumn(1).getObject();
			} 
			versionQuery.close();
		} catch (weblogic.informixutil.UtilException ex) {
			// errors are ignored; the version from the login stays
		}

		// parseVersion runs even when the query failed, and then uses the version string from the
		// login.
		parseVersion();
	}

	/**
	 * Uses codePageOverride when it is non-empty; otherwise it reads the site of the ' GL_COLLATE'
	 * row in systables, drops its first six characters and trims the rest. If no value is found,
	 * the name stays empty, and a UtilException becomes SQLState 08001.
	 */
	public void
	setCollation() throws SQLException
	{
		String codePageName = "";

		try
		{
			if (this.codePageOverride != null && this.codePageOverride.length() > 0)
			{
				codePageName = this.codePageOverride;
			}
			else
			{
				weblogic.jdbc.informix.sqli.SqliQuery query = 
				new weblogic.jdbc.informix.sqli.SqliQuery(
					sqlConnection, null,
					"select site from informix.systables where tabname = ' GL_COLLATE'",
					java.sql.ResultSet.TYPE_FORWARD_ONLY,
					java.sql.ResultSet.CONCUR_READ_ONLY);

				query.execute();

				if (query.hasRow())
				{
					query.fetch();
					String value =
						(String) query.row.getColumn(1).getObject();
					if (value != null)
					{
						codePageName = value.substring(6).trim();
				}
			}

			query.close();
		}

			sqlConnection.setCodePage(weblogic.informixutil.CodePage.forName(codePageName));
		}
		catch (weblogic.informixutil.UtilException ex)
		{
			throw sqlConnection.errors.toSQLException(ex, "08001");
		}
	}

	/**
	 * The statement is closed before the socket, and the finally block closes the socket even if
	 * that fails; every exception is ignored.
	 */
	public void closeConnection()
	{
		try
		{
			sqlStatement.close();
			sqlStatement = null;
		}
		catch (Exception e)
		{
		}
		finally
		{
			try
			{
				sqlConnection.close();
			}
			catch (Exception e)
			{
			}
		}
	}


	/**
	 * Each wrapper shares this connection's SqliConnection and gets the requested result-set type
	 * and concurrency.
	 */
	protected
	InformixParameterBatch newStatementWrapper(
		int resultSetType,
		int concurrency)
	throws SQLException
	{
		return(
			new InformixStatementWrapper(
				this,
				this.sqlConnection,
				resultSetType,
				concurrency	)	);
	}


	/**
	 * When serverFlag is false a unit of work is begun here, and commit and rollback begin the
	 * next one after ending the current one.
	 */
	protected void disableAutoCommit() throws SQLException
	{
		if (serverFlag == false)
		{
			sqlStatement.beginWork();
		}
		autoCommit = false;
	}

	protected void commit() throws SQLException
	{
		sqlStatement.commitWork();
		if (serverFlag == false)
		{
			sqlStatement.beginWork();
		}
	}

	protected void rollback() throws SQLException
	{
		sqlStatement.rollbackWork();
		if (serverFlag == false)
		{
			sqlStatement.beginWork();
		}
	}

	/**
	 * Commits pending work without beginning a new unit.
	 */
	protected void enableAutoCommit() throws SQLException
	{
		sqlStatement.commitWork();
		autoCommit = true;
	}

	protected String getDatabaseName() throws SQLException
	{
		return this.databaseName;
	}

	/**
	 * Names holding whitespace, control characters, semicolons or quotes are refused with SQLState
	 * 3D000, so "stores" runs "database stores" but "a b" is rejected.
	 */
	protected void setCatalog(String name) throws SQLException
	{
		if (name != null && !isSingleNameToken(name))
		{
			throw new SQLException("Invalid catalog name: " + name, "3D000");
		}
		sqlStatement.executeImmediate("database " + name);
	}

	/**
	 * Returns true for an empty name, since there is no character to check.
	 */
	private static boolean isSingleNameToken(String name)
	{
		for (int i = 0; i < name.length(); i++)
		{
			char c = name.charAt(i);
			if (Character.isWhitespace(c) || Character.isISOControl(c)
				|| c == ';' || c == '\'' || c == '"')
			{
				return false;
			}
		}
		return true;
	}

	protected int getDefaultIsolation() throws SQLException
	{
		return Connection.TRANSACTION_READ_COMMITTED;
	}

	/**
	 * SERIALIZABLE maps to repeatable read, the same as REPEATABLE_READ; TRANSACTION_NONE and
	 * unknown levels leave only "set isolation to ", which is still executed.
	 */
	protected void setIsolation(int level) throws SQLException
	{
		String statement = new String("set isolation to ");

		switch (level)
		{
			case Connection.TRANSACTION_NONE:
				break;

			case Connection.TRANSACTION_READ_UNCOMMITTED:
				statement = statement + "dirty read";
				break;

			case Connection.TRANSACTION_READ_COMMITTED:
				statement = statement + "committed read";
				break;

			case Connection.TRANSACTION_REPEATABLE_READ:
				statement = statement + "repeatable read";
				break;

			case Connection.TRANSACTION_SERIALIZABLE:
				statement = statement + "repeatable read";
				break;

			default:
				break;
		}

		sqlStatement.executeImmediate(statement);
	}

	/**
	 * Post-increment hands out the current value and then advances it, under the class lock that
	 * all instances share.
	 */
	public int nextId()
	{
		synchronized (InformixImplConnection.class)
		{
			return idCounter++;
		}
	}

	/**
	 * Passes XA requests straight to the shared statement.
	 */
	public Object xa(int operation, Xid xid, int flags) throws SQLException
	{
		return sqlStatement.xa(operation, xid, flags);
	}

	protected String[] getAggregateFunctions()
	{
		return new String[] { "avg", "min", "max", "sum", "unique",
		"range", "stdev", "variance", "count" };
	}

	protected boolean supportsAggregates()
	{
		return true;
	}

	/**
	 * Renders a date in the dbdate layout: with a Date, each field is zero-padded digits;
	 * otherwise the fields are text taken from ne.
	 */
	final String formatDate(Date d, NativeEscape ne)
	{
		if (dbdate == null || dbdate.length() < 4)
		{
			// no date format configured; the empty choice of the property names none either
			return null;
		}

		StringBuffer sb = new StringBuffer();
		char dc;
		char fmt;

		// A fifth character is the separator; a four-character pattern uses '/'.
		if (dbdate.length() == 5)
		{
			dc = dbdate.charAt(4);
		}
		else
		{
			dc = '/';
		}

		String n;

		Calendar c = null;
		int i;

		// With no date, the output is a literal in single quotes built from ne's month, day and
		// year text.
		if (d != null)
		{
			c = new GregorianCalendar();
			c.setTime(d);
		}
		else
		{
			sb.append('\'');
		}

		// Walks the four pattern positions, and a Y consumes the width digit after it, so "Y4MD-"
		// gives YYYY-MM-DD and "MDY2." gives MM.DD.YY.
		for (i = 0; i < 4; i++)
		{
			switch (fmt = dbdate.charAt(i))
			{
				case 'M':
				case 'm':
					if (c != null)
					{
						n = Integer.toString(c.get(Calendar.MONTH) + 1);
						if (n.length() == 1)
						{
							n = "0" + n;
						}
						sb.append(n);
					}
					else
					{
						sb.append(ne.getMonth());
					}
					break;

				case 'Y':
				case 'y':
					n = null;
					if (c != null)
					{
						n = String.valueOf(c.get(Calendar.YEAR));
					}
					else
					{
						n = ne.getYear();
					}

					// the digit after Y gives the year width
					fmt = dbdate.charAt(++i);
					// Drops the first two characters, so a four-digit year keeps its last two
					// digits.
					if (fmt == '2' )
					{
						n = n.substring(2);
					}

					sb.append(n);
					break;

				case 'D':
				case 'd':
					if (c != null)
					{
						n = Integer.toString(c.get(Calendar.DATE));
						if (n.length() == 1)
						{
							n = "0" + n;
						}
						sb.append(n);
					}
					else
					{
						sb.append(ne.getDay());
					}
					break;
			}
			// Separators follow only positions 0 to 2, so none trails the last field; after a Y
			// the index has already moved past the width digit.
			if (i < 3)
			{
				sb.append(dc);
			}
		}

		if (c == null)
		{
			sb.append('\'');
		}

		return sb.toString();
	}
}
