/*
 * The JDBC connection hands protocol work to its ConnectionEnv, which open fills from the
 * connection properties before logging in, either at once or through ConnectTimeoutThread when
 * loginTimeout is positive. After a successful login, connect builds a statement pool when
 * maxPooledStatements is above 0; prepareStatement and prepareCall then check statements out of
 * the pool instead of creating them through DriverUtils.classCreator. Most calls run checkOpen
 * first, so once close has cleared environment they fail with 6009. Auto-commit, isolation,
 * catalog, read-only and client information are also kept in fields here, with reads falling back
 * to the environment where nothing was set. Savepoints, type maps, large-object factories,
 * wrapping and user switching are refused with 6003.
 */
package weblogic.jdbc.informixbase;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.security.auth.Subject;

import weblogic.informixutil.UtilLogger;
import weblogic.jdbc.extensions.ExtConnection;
import weblogic.jdbc.extensions.ExtStatementPoolMonitor;

/**
 * The JDBC connection. Its protocol-level half, environment, is created with it and is null
 * once the connection is closed.
 */
public class BaseConnection implements Connection, ExtConnection
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	/**
	 * Null once close has run; checkOpen and isClosed also count state 1 as closed.
	 */
	public ConnectionEnv environment;
	public String name;
	public int serverMode;
	public MessageSource exceptionGenerator;
	public MessageSource warningGenerator;
	/**
	 * open hands this same set to warningGenerator, so the warnings it records are the ones
	 * getWarnings returns and clearWarnings empties.
	 */
	ParameterSet warnings;
	/**
	 * Null unless maxPooledStatements is above 0.
	 */
	StatementPool statementPool;
	/**
	 * Mirrors the mode last sent; because it starts true, a first setAutoCommit(true) sends
	 * nothing to the server.
	 */
	private boolean autoCommit = true;
	/**
	 * -1 means setTransactionIsolation has not run, and getTransactionIsolation then asks the
	 * environment for its default.
	 */
	private int isolation = -1;
	/**
	 * Null until setCatalog succeeds, and getCatalog falls back to the database name until then.
	 */
	private String catalog;
	private boolean readOnly;
	/**
	 * Client values live only in this object; each starts as "" and clientValue turns a null into
	 * "".
	 */
	private String clientApplicationName = "";
	private String clientHostName = "";
	private String clientUser = "";
	private String clientAccountingInfo = "";
	private String clientProgramID = "";

	/**
	 * The longest value a client information property takes.
	 */
	static final int CLIENT_INFO_LENGTH = 255;

	public PropertyDefinitions getDefaults()
	{
		return this.environment.getDefaults();
	}

	/**
	 * A positive loginTimeout runs the connect on its own thread and gives up after that many
	 * seconds.
	 */
	public void open(ConnectionProperties cProps, MessageSource msgs, UtilLogger log)
		throws SQLException
	{
		this.exceptionGenerator = msgs;
		this.warnings = new ParameterSet(msgs);
		// Built from the same base messages and flag as msgs.
		this.warningGenerator =
			DriverUtils.classCreator.createMessagesFor(msgs.getBaseMessages(), msgs.getFlag());
		this.warningGenerator.warnings = this.warnings;
		this.environment.getDefaults().load(cProps);
		this.environment.logger = log;

		// loginTimeout must hold an integer: a missing or non-numeric value makes parseInt throw
		// NumberFormatException. Zero or a negative value connects on this thread.
		int timeout = Integer.parseInt(cProps.getProperty("loginTimeout"));
		if (timeout > 0)
		{
			new ConnectTimeoutThread(this, timeout, msgs);
		}
		else
		{
			connect();
		}
	}

	/**
	 * Logs in, and sets up the statement pool when maxPooledStatements is above 0, importing the
	 * file that importStatementPool names.
	 */
	void connect() throws SQLException
	{
		// The pool is set up only after the login returns, so a failed connect leaves
		// statementPool null.
		this.environment.connect();
		// For example, 0 leaves pooling off, and every prepare then goes straight to classCreator.
		int max = Integer.parseInt(this.environment.properties.get("maxPooledStatements"));
		if (max > 0)
		{
			this.statementPool = new StatementPool(this, max);
			// Read from the raw settings; when the setting is absent the value is null and no file
			// is imported.
			String file = this.environment.properties.getSettings().getProperty("importStatementPool");
			if (file != null)
			{
				this.statementPool.importStatements(file);
			}
		}
	}

	final void checkOpen() throws SQLException
	{
		// Covers both a connection closed here, with environment null, and an environment whose
		// state is 1.
		if (this.environment == null || this.environment.state == 1)
		{
			throw this.exceptionGenerator.createException(6009);
		}
	}

	/**
	 * Returns the exception rather than throwing it, so that callers write throw unsupported(...);
	 * 6003 takes the method name as its one argument.
	 */
	final SQLException unsupported(String method)
	{
		return this.exceptionGenerator.createException(6003, new String[] { method });
	}

	/**
	 * Whether a statement that failed with this error may be run again after recover().
	 */
	boolean isRecoverable(SQLException e)
	{
		// No error qualifies here, and recover does nothing.
		return false;
	}

	void recover(InformixStatementCore statement) throws SQLException
	{
	}

	// Statements
	//-----------

	public Statement createStatement() throws SQLException
	{
		return createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency)
		throws SQLException
	{
		// Plain statements never come from the pool, even when one exists.
		checkOpen();
		return DriverUtils.classCreator.createStatement(this, resultSetType, resultSetConcurrency);
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency,
		int resultSetHoldability) throws SQLException
	{
		// Holdability is ignored; getHoldability always reports CLOSE_CURSORS_AT_COMMIT.
		return createStatement(resultSetType, resultSetConcurrency);
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException
	{
		return prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType,
		int resultSetConcurrency) throws SQLException
	{
		checkOpen();
		// With a pool, the pool decides which statement object comes back for this text, kind,
		// type and concurrency.
		if (this.statementPool != null)
		{
			return this.statementPool.checkOut(sql, ExtStatementPoolMonitor.TYPE_PREPARED_STATEMENT,
				resultSetType, resultSetConcurrency);
		}
		return DriverUtils.classCreator.createPreparedStatement(this, sql, resultSetType,
			resultSetConcurrency, false, null, null);
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType,
		int resultSetConcurrency, int resultSetHoldability) throws SQLException
	{
		return prepareStatement(sql, resultSetType, resultSetConcurrency);
	}

	/**
	 * The driver gives no generated keys, so only NO_GENERATED_KEYS is accepted.
	 */
	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
		throws SQLException
	{
		// For example, RETURN_GENERATED_KEYS (1) is refused with 6003, while NO_GENERATED_KEYS (2)
		// carries on as a plain prepare.
		if (autoGeneratedKeys != Statement.NO_GENERATED_KEYS)
		{
			throw unsupported("Connection.prepareStatement");
		}
		return prepareStatement(sql);
	}

	public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
		throws SQLException
	{
		throw unsupported("Connection.prepareStatement");
	}

	public PreparedStatement prepareStatement(String sql, String[] columnNames)
		throws SQLException
	{
		throw unsupported("Connection.prepareStatement");
	}

	public CallableStatement prepareCall(String sql) throws SQLException
	{
		return prepareCall(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	}

	public CallableStatement prepareCall(String sql, int resultSetType,
		int resultSetConcurrency) throws SQLException
	{
		checkOpen();
		if (this.statementPool != null)
		{
			// checkOut's result is used as a PreparedStatement, so this cast relies on the
			// callable kind handing back a CallableStatement.
			return (CallableStatement) this.statementPool.checkOut(sql,
				ExtStatementPoolMonitor.TYPE_CALLABLE_STATEMENT, resultSetType, resultSetConcurrency);
		}
		return DriverUtils.classCreator.createCallableStatement(this, sql, resultSetType,
			resultSetConcurrency);
	}

	public CallableStatement prepareCall(String sql, int resultSetType,
		int resultSetConcurrency, int resultSetHoldability) throws SQLException
	{
		return prepareCall(sql, resultSetType, resultSetConcurrency);
	}

	/**
	 * The text with its JDBC escapes turned into the server's SQL.
	 */
	public String nativeSQL(String sql) throws SQLException
	{
		checkOpen();
		// Each call gets a fresh escape processor from the environment; translation errors are
		// reported through exceptionGenerator.
		return SQLScanner.translate(sql, this.environment.newEscapeProcessor(), this.exceptionGenerator);
	}

	// Transactions and session
	//-------------------------

	public void setAutoCommit(boolean autoCommit) throws SQLException
	{
		checkOpen();
		// Only a change reaches the server. The field is updated after the environment call
		// returns, so a failed switch keeps the old mode.
		if (autoCommit != this.autoCommit)
		{
			if (autoCommit)
			{
				this.environment.enableAutoCommit();
			}
			else
			{
				this.environment.disableAutoCommit();
			}
			this.autoCommit = autoCommit;
		}
	}

	public boolean getAutoCommit() throws SQLException
	{
		checkOpen();
		return this.autoCommit;
	}

	/**
	 * In autocommit mode there is no open transaction, so commit and rollback do nothing.
	 */
	public void commit() throws SQLException
	{
		checkOpen();
		if (!this.autoCommit)
		{
			this.environment.commit();
		}
	}

	public void rollback() throws SQLException
	{
		checkOpen();
		if (!this.autoCommit)
		{
			this.environment.rollback();
		}
	}

	public void close() throws SQLException
	{
		// A second close finds environment null and does nothing.
		if (this.environment != null)
		{
			this.environment.close();
			// If environment.close throws, this line is skipped, so the field keeps its value and
			// a later close tries again.
			this.environment = null;
		}
	}

	public boolean isClosed() throws SQLException
	{
		// No checkOpen here, so this works on a closed connection.
		return this.environment == null || this.environment.state == 1;
	}

	public DatabaseMetaData getMetaData() throws SQLException
	{
		checkOpen();
		return DriverUtils.classCreator.createMetaData(this, this.environment.getDataInfo());
	}

	public void setReadOnly(boolean readOnly) throws SQLException
	{
		checkOpen();
		// Only recorded on the client; nothing is sent to the server.
		this.readOnly = readOnly;
	}

	public boolean isReadOnly() throws SQLException
	{
		checkOpen();
		return this.readOnly;
	}

	public void setCatalog(String catalog) throws SQLException
	{
		checkOpen();
		// The environment is asked first, and only a name it accepts is kept for getCatalog.
		this.environment.setCatalog(catalog);
		this.catalog = catalog;
	}

	public String getCatalog() throws SQLException
	{
		checkOpen();
		return (this.catalog != null) ? this.catalog : this.environment.getDatabaseName();
	}

	public void setTransactionIsolation(int level) throws SQLException
	{
		checkOpen();
		this.environment.setIsolation(level);
		this.isolation = level;
	}

	public int getTransactionIsolation() throws SQLException
	{
		checkOpen();
		// For example, a fresh connection reports environment.getDefaultIsolation().
		return (this.isolation != -1) ? this.isolation : this.environment.getDefaultIsolation();
	}

	public SQLWarning getWarnings() throws SQLException
	{
		checkOpen();
		// Warnings build up in the shared set until clearWarnings empties it.
		return this.warnings.getWarnings();
	}

	public void clearWarnings() throws SQLException
	{
		checkOpen();
		this.warnings.clear();
	}

	public Map<String, Class<?>> getTypeMap() throws SQLException
	{
		throw unsupported("Connection.getTypeMap");
	}

	public void setTypeMap(Map<String, Class<?>> map) throws SQLException
	{
		throw unsupported("Connection.setTypeMap");
	}

	public void setHoldability(int holdability) throws SQLException
	{
		// Accepted and ignored once the connection is known to be open.
		checkOpen();
	}

	public int getHoldability() throws SQLException
	{
		// No open check, so this answers on a closed connection too.
		return ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	public Savepoint setSavepoint() throws SQLException
	{
		throw unsupported("Connection.setSavepoint");
	}

	public Savepoint setSavepoint(String name) throws SQLException
	{
		throw unsupported("Connection.setSavepoint");
	}

	public void rollback(Savepoint savepoint) throws SQLException
	{
		throw unsupported("Connection.rollback");
	}

	public void releaseSavepoint(Savepoint savepoint) throws SQLException
	{
		throw unsupported("Connection.releaseSavepoint");
	}

	/**
	 * One round trip to the server, given up after timeout seconds (0 for no limit). A refusal by
	 * the server, as of a query without a database, still shows the link alive; only a lost link
	 * (SQLState class 08) does not.
	 */
	public boolean isValid(int timeout) throws SQLException
	{
		if (isClosed())
		{
			return false;
		}
		// The task runs a one-row catalog query on a fresh statement and yields "" on success or
		// the SQLState of the failure. String.valueOf turns a null state into "null", which does
		// not start with 08 and so counts as alive.
		FutureTask<String> trip = new FutureTask<String>(() -> {
			try (Statement s = createStatement())
			{
				s.execute("select first 1 tabid from informix.systables");
				return "";
			}
			catch (SQLException e)
			{
				return String.valueOf(e.getSQLState());
			}
		});
		Thread t = new Thread(trip);
		// A daemon thread, so that a trip still stuck after the timeout does not keep the JVM from
		// exiting; it is never interrupted.
		t.setDaemon(true);
		t.start();
		try
		{
			// A timeout of 0 or less waits Long.MAX_VALUE seconds, in effect with no limit. For
			// example, state 08006 gives false and 42000 gives true.
			return !trip.get((timeout > 0) ? timeout : Long.MAX_VALUE, TimeUnit.SECONDS).startsWith("08");
		}
		catch (Exception e)
		{
			// A timeout, an interrupt, or an exception other than SQLException inside the task all
			// count as not valid.
			return false;
		}
	}

	public void setSchema(String schema) throws SQLException
	{
		// The schema is ignored, and getSchema always returns null.
		checkOpen();
	}

	public String getSchema() throws SQLException
	{
		checkOpen();
		return null;
	}

	public void abort(Executor executor) throws SQLException
	{
		// The executor is ignored, and the connection is closed on the calling thread.
		close();
	}

	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException
	{
		throw unsupported("Connection.setNetworkTimeout");
	}

	public int getNetworkTimeout() throws SQLException
	{
		// 0 is the JDBC value for no network timeout.
		return 0;
	}

	// Large objects and other types
	//------------------------------

	public Clob createClob() throws SQLException
	{
		throw unsupported("Connection.createClob");
	}

	public Blob createBlob() throws SQLException
	{
		throw unsupported("Connection.createBlob");
	}

	public NClob createNClob() throws SQLException
	{
		throw unsupported("Connection.createNClob");
	}

	public SQLXML createSQLXML() throws SQLException
	{
		throw unsupported("Connection.createSQLXML");
	}

	public Array createArrayOf(String typeName, Object[] elements) throws SQLException
	{
		throw unsupported("Connection.createArrayOf");
	}

	public Struct createStruct(String typeName, Object[] attributes) throws SQLException
	{
		throw unsupported("Connection.createStruct");
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		// Wrapping queries are refused with 6003 too, not answered with false.
		throw unsupported("Connection.isWrapperFor");
	}

	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		throw unsupported("Connection.unwrap");
	}

	// Client information
	//-------------------

	/**
	 * Setting client information by name is a JDBC 4 call, which InformixConnection answers.
	 */
	public void setClientInfo(String name, String value) throws SQLClientInfoException
	{
		throw clientInfoUnsupported();
	}

	public void setClientInfo(Properties properties) throws SQLClientInfoException
	{
		throw clientInfoUnsupported();
	}

	private final SQLClientInfoException clientInfoUnsupported()
	{
		// Message, SQLState and error code of the 6003 error are carried over, with a null map of
		// failed properties, because setClientInfo may only throw SQLClientInfoException.
		SQLException e = unsupported("Connection.setClientInfo");
		return new SQLClientInfoException(e.getMessage(), e.getSQLState(), e.getErrorCode(), null, e);
	}

	/**
	 * The value of a client information property, its name matched ignoring case; null for a
	 * name the driver does not know.
	 */
	public String getClientInfo(String name) throws SQLException
	{
		// Calls checkOpen, so a closed connection throws 6009 here.
		Properties info = getClientInfo();
		// For example, "clientuser" matches ClientUser. Only the four keys getClientInfo() fills
		// can match, so "ProgramID" gives null even after setClientProgramID.
		for (String key : info.stringPropertyNames())
		{
			if (key.equalsIgnoreCase(name))
			{
				return info.getProperty(key);
			}
		}
		return null;
	}

	/**
	 * The four client information properties; "" for each not set.
	 */
	public Properties getClientInfo() throws SQLException
	{
		checkOpen();
		Properties info = new Properties();
		info.setProperty("AccountingInfo", this.clientAccountingInfo);
		info.setProperty("ApplicationName", this.clientApplicationName);
		info.setProperty("ClientHostName", this.clientHostName);
		info.setProperty("ClientUser", this.clientUser);
		return info;
	}

	/**
	 * A client value as the connection keeps it, only on the client: "" for null. One longer than
	 * CLIENT_INFO_LENGTH is refused with 6002.
	 */
	private final String clientValue(String value, String method) throws SQLException
	{
		// The open check comes first, so a closed connection refuses the set before the value is
		// looked at.
		checkOpen();
		if (value == null)
		{
			return "";
		}
		// For example, 255 characters are kept, while 256 are refused with 6002 naming the setter.
		if (value.length() > CLIENT_INFO_LENGTH)
		{
			throw this.exceptionGenerator.createException(6002, new String[] { method });
		}
		return value;
	}

	public void setClientApplicationName(String clientAppName) throws SQLException
	{
		this.clientApplicationName = clientValue(clientAppName, "setClientApplicationName");
	}

	public String getClientApplicationName() throws SQLException
	{
		checkOpen();
		return this.clientApplicationName;
	}

	public void setApplicationName(String applicationName) throws SQLException
	{
		// Same field as setClientApplicationName under the ExtConnection name; the other
		// short-named pairs below delegate the same way.
		setClientApplicationName(applicationName);
	}

	public String getApplicationName() throws SQLException
	{
		return getClientApplicationName();
	}

	public void setClientHostName(String clientHostName) throws SQLException
	{
		this.clientHostName = clientValue(clientHostName, "setClientHostName");
	}

	public String getClientHostName() throws SQLException
	{
		checkOpen();
		return this.clientHostName;
	}

	public void setClientUser(String clientUser) throws SQLException
	{
		this.clientUser = clientValue(clientUser, "setClientUser");
	}

	public String getClientUser() throws SQLException
	{
		checkOpen();
		return this.clientUser;
	}

	public void setClientAccountingInfo(String clientAccountInfo) throws SQLException
	{
		this.clientAccountingInfo = clientValue(clientAccountInfo, "setClientAccountingInfo");
	}

	public String getClientAccountingInfo() throws SQLException
	{
		checkOpen();
		return this.clientAccountingInfo;
	}

	public void setAccountingInfo(String clientAccountInfo) throws SQLException
	{
		setClientAccountingInfo(clientAccountInfo);
	}

	public String getAccountingInfo() throws SQLException
	{
		return getClientAccountingInfo();
	}

	public void setClientProgramID(String clientProgramID) throws SQLException
	{
		this.clientProgramID = clientValue(clientProgramID, "setClientProgramID");
	}

	public String getClientProgramID() throws SQLException
	{
		checkOpen();
		return this.clientProgramID;
	}

	public void setProgramID(String clientProgramID) throws SQLException
	{
		setClientProgramID(clientProgramID);
	}

	public String getProgramID() throws SQLException
	{
		return getClientProgramID();
	}

	/**
	 * Gives up a connection whose server does not answer: its socket is closed, so that a call
	 * blocked on it returns.
	 */
	public void abortConnection() throws SQLException
	{
		if (this.environment != null)
		{
			// Unlike close, this keeps the field, so afterwards isClosed depends only on the state
			// the environment is left in.
			this.environment.close();
		}
	}

	/**
	 * The user the connection logged in as; it is never switched.
	 */
	public String getCurrentUser() throws SQLException
	{
		checkOpen();
		// The "user" property the environment holds.
		return this.environment.properties.get("user");
	}

	public void setCurrentUser(String newUser) throws SQLException
	{
		throw userSwitchUnsupported("ExtConnection.setCurrentUser");
	}

	public void setCurrentUser(String newUser, Properties properties) throws SQLException
	{
		throw userSwitchUnsupported("ExtConnection.setCurrentUser");
	}

	public void setCurrentUser(Subject newUserSubject) throws SQLException
	{
		throw userSwitchUnsupported("ExtConnection.setCurrentUser");
	}

	public void setCurrentUser(Subject newUserSubject, Properties properties)
		throws SQLException
	{
		throw userSwitchUnsupported("ExtConnection.setCurrentUser");
	}

	public void resetUser() throws SQLException
	{
		throw userSwitchUnsupported("ExtConnection.resetUser");
	}

	/**
	 * The server switches a session's user only by SET SESSION AUTHORIZATION, which a DBA alone
	 * may run and the driver does not send; so the connection's user cannot be switched.
	 */
	public boolean supportsReauthentication() throws SQLException
	{
		return false;
	}

	private final SQLException userSwitchUnsupported(String method) throws SQLException
	{
		// Checks first, so a closed connection gets 6009 instead of 6003.
		checkOpen();
		return unsupported(method);
	}

	/**
	 * The statement pool, null when maxPooledStatements is 0.
	 */
	public ExtStatementPoolMonitor getStatementPoolMonitor() throws SQLException
	{
		checkOpen();
		// Null when maxPooledStatements was 0 or the login never completed.
		return this.statementPool;
	}
}
