package weblogic.jdbc.informixbase;

import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import weblogic.informixutil.ObjectList;

/**
 * The JDBC Statement. Its protocol half prepares and runs each text on the server and is the
 * row source of the result set it gives. statementState is 4 once the statement is closed.
 * Every call synchronizes on lock, the connection, as the statement's result sets do.
 * resultSetType and resultSetConcurrency are what the statement gives; its protocol half keeps
 * what was asked.
 */
public class InformixStatementCore implements Statement
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public BaseConnection connection;
	public MessageSource errors;
	/**
	 * The statement's warnings.
	 */
	public ParameterSet warnings;
	public Object lock;
	public int statementState;
	public int maxRows;
	public InformixParameterBatch protocol;
	int resultSetType;
	int resultSetConcurrency;
	int fetchSize;
	int fetchDirection = ResultSet.FETCH_FORWARD;
	boolean escapeProcessing = true;
	int maxFieldSize;
	int queryTimeout;
	boolean closeOnCompletion;
	boolean poolable;
	InformixResultSet resultSet;
	int updateCount = -1;
	ObjectList resultSets = new ObjectList();
	ObjectList batch = new ObjectList();
	/**
	 * The table, and the select list as written, of the updatable query last prepared; null when
	 * that query can't be updated.
	 */
	String updateTable;
	String selectList;

	/**
	 * A SELECT from one table, whose rows can be found again by ROWID: its select list and table.
	 */
	private static final Pattern ONE_TABLE = Pattern.compile(
		"(?is)\\s*SELECT\\s+(?!DISTINCT\\b|UNIQUE\\b)(.+?)"
		+ "\\s+FROM\\s+([\\w.]+)(\\s+(WHERE|ORDER\\s+BY|FOR\\s+UPDATE)\\b.*)?\\s*");
	/**
	 * What makes a query's rows other than rows of its table.
	 */
	private static final Pattern GROUPED = Pattern.compile(
		"(?is).*\\b(GROUP\\s+BY|HAVING|UNION|INTERSECT|EXCEPT|INTO|(COUNT|SUM|AVG|MIN|MAX)\\s*\\().*");

	public InformixStatementCore()
	{
	}

	public InformixStatementCore(BaseConnection connection, int resultSetType,
		int resultSetConcurrency) throws SQLException
	{
		initialize(connection, resultSetType, resultSetConcurrency, false);
	}

	public void initialize(BaseConnection connection, int resultSetType,
		int resultSetConcurrency, boolean internal) throws SQLException
	{
		this.connection = connection;
		this.errors = connection.exceptionGenerator;
		this.lock = connection;
		this.warnings = new ParameterSet(this.errors);
		// a scroll-sensitive result set is given as scroll-insensitive, as JDBC allows
		this.resultSetType = (resultSetType == ResultSet.TYPE_SCROLL_SENSITIVE)
			? ResultSet.TYPE_SCROLL_INSENSITIVE : resultSetType;
		this.resultSetConcurrency = resultSetConcurrency;
		this.protocol = connection.environment.newStatementWrapper(resultSetType, resultSetConcurrency);
		this.statementState = 0;
		if (this.resultSetType != resultSetType)
		{
			this.warnings.add(6014);
		}
	}

	final void checkOpen() throws SQLException
	{
		if (this.statementState == 4 || this.connection.environment == null
			|| this.connection.environment.state == 1)
		{
			throw this.errors.createException(6009);
		}
	}

	/**
	 * The text as the server is to run it: its escapes translated and, when updatable result sets
	 * were asked for and it is a SELECT from one table, the table's ROWID added as a last column.
	 */
	final String escape(String sql) throws SQLException
	{
		String text = this.escapeProcessing ? this.connection.nativeSQL(sql) : sql;
		this.updateTable = null;
		Matcher select = ONE_TABLE.matcher(text);
		if (this.protocol.concurrency == ResultSet.CONCUR_UPDATABLE && select.matches()
			&& !GROUPED.matcher(text).matches())
		{
			this.updateTable = select.group(2);
			this.selectList = select.group(1);
			text = text.substring(0, select.end(1)) + ", ROWID" + text.substring(select.end(1));
		}
		return text;
	}

	/**
	 * Closes the result set of the last execution and forgets its update count and warnings.
	 */
	final void clearResults() throws SQLException
	{
		if (this.resultSet != null)
		{
			this.resultSet.close();
		}
		this.updateCount = -1;
		this.warnings.clear();
	}

	/**
	 * What an execution gave: a result set over the protocol half's rows when the statement has
	 * columns, else its update count. Returns whether there is a result set. A scrollable result
	 * set reads through a cache of the rows; an updatable one through a cursor that writes rows
	 * back. A type or concurrency other than the one asked is told in the statement's warnings and
	 * in a copy of them that the result set clears as it moves. The result set gets the
	 * statement's max field size.
	 */
	final boolean results(ColumnList columns, int count) throws SQLException
	{
		if (columns.getStatistic(0) > 0)
		{
			BaseResultSet rows = this.protocol;
			if (this.resultSetType != ResultSet.TYPE_FORWARD_ONLY)
			{
				int size = Integer.parseInt(
					this.connection.environment.properties.get("insensitiveResultSetBufferSize"));
				AbstractCursor cache = (size == -1) ? new ListBackedCursor()
					: new FileBackedCursor(size, this.connection);
				cache.source = this.protocol;
				cache.metadata = columns;
				cache.exceptions = this.errors;
				rows = cache;
			}
			if (this.protocol.resultSetType != this.resultSetType)
			{
				this.warnings.add(6014);
			}
			if (this.protocol.concurrency == ResultSet.CONCUR_UPDATABLE)
			{
				if (this.updateTable != null)
				{
					rows = new UpdatableCursor(rows, columns, this.updateTable, this.selectList,
						this.connection);
				}
				else
				{
					this.warnings.add(6015);
				}
				this.resultSetConcurrency = rows.getConcurrency();
			}
			if (this.warnings.entries.size() > 0)
			{
				rows.setWarnings(new ParameterSet(this.warnings.source));
				for (int i = 0; i < this.warnings.entries.size(); i++)
				{
					rows.warnings.add((SQLWarning) this.warnings.entries.get(i));
				}
			}
			this.resultSet = DriverUtils.classCreator.createResultSetImpl(this, columns, rows);
			this.resultSet.setMaxFieldSize(this.maxFieldSize);
			this.resultSets.add(this.resultSet);
			return true;
		}
		this.updateCount = count;
		return false;
	}

	public int getFetchSize() throws SQLException
	{
		return this.fetchSize;
	}

	public int getFetchDirection() throws SQLException
	{
		return this.fetchDirection;
	}

	void removeResultSet(InformixResultSet rs) throws SQLException
	{
		this.resultSets.remove(rs);
		if (rs == this.resultSet)
		{
			this.resultSet = null;
		}
		if (this.closeOnCompletion && this.resultSets.size() == 0)
		{
			close();
		}
	}

	public boolean execute(String sql) throws SQLException
	{
		synchronized (this.lock)
		{
			checkOpen();
			clearResults();
			ColumnList columns = this.protocol.prepare(escape(sql));
			return results(columns, this.protocol.execute(new InformixParameter[0]));
		}
	}

	public ResultSet executeQuery(String sql) throws SQLException
	{
		synchronized (this.lock)
		{
			if (!execute(sql))
			{
				throw this.errors.createException(6012);
			}
			return this.resultSet;
		}
	}

	public int executeUpdate(String sql) throws SQLException
	{
		synchronized (this.lock)
		{
			if (execute(sql))
			{
				clearResults();
				throw this.errors.createException(6013);
			}
			return this.updateCount;
		}
	}

	/**
	 * The driver gives no generated keys, so only NO_GENERATED_KEYS is accepted.
	 */
	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException
	{
		if (autoGeneratedKeys != Statement.NO_GENERATED_KEYS)
		{
			throw this.errors.createException(6003, new String[] { "Statement.execute" });
		}
		return execute(sql);
	}

	public boolean execute(String sql, int[] columnIndexes) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "Statement.execute" });
	}

	public boolean execute(String sql, String[] columnNames) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "Statement.execute" });
	}

	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException
	{
		if (autoGeneratedKeys != Statement.NO_GENERATED_KEYS)
		{
			throw this.errors.createException(6003, new String[] { "Statement.executeUpdate" });
		}
		return executeUpdate(sql);
	}

	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "Statement.executeUpdate" });
	}

	public int executeUpdate(String sql, String[] columnNames) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "Statement.executeUpdate" });
	}

	public ResultSet getGeneratedKeys() throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "Statement.getGeneratedKeys" });
	}

	public void addBatch(String sql) throws SQLException
	{
		synchronized (this.lock)
		{
			checkOpen();
			this.batch.add(sql);
		}
	}

	public void clearBatch() throws SQLException
	{
		synchronized (this.lock)
		{
			checkOpen();
			this.batch.clear();
		}
	}

	/**
	 * Runs each text of the batch in turn. A failure stops the batch and reports the counts of
	 * those that ran.
	 */
	public int[] executeBatch() throws SQLException
	{
		synchronized (this.lock)
		{
			checkOpen();
			int[] counts = new int[this.batch.size()];
			try
			{
				for (int i = 0; i < counts.length; i++)
				{
					try
					{
						counts[i] = executeUpdate((String) this.batch.get(i));
					}
					catch (SQLException e)
					{
						int[] done = new int[i];
						System.arraycopy(counts, 0, done, 0, i);
						throw new BatchUpdateException(e.getMessage(), e.getSQLState(), e.getErrorCode(), done, e);
					}
				}
			}
			finally
			{
				this.batch.clear();
			}
			return counts;
		}
	}

	public ResultSet getResultSet() throws SQLException
	{
		synchronized (this.lock)
		{
			checkOpen();
			return this.resultSet;
		}
	}

	public int getUpdateCount() throws SQLException
	{
		synchronized (this.lock)
		{
			checkOpen();
			return this.updateCount;
		}
	}

	/**
	 * An execution gives one result only, so there is never a next one.
	 */
	public boolean getMoreResults() throws SQLException
	{
		return getMoreResults(Statement.CLOSE_CURRENT_RESULT);
	}

	public boolean getMoreResults(int current) throws SQLException
	{
		synchronized (this.lock)
		{
			checkOpen();
			if (current != Statement.KEEP_CURRENT_RESULT && this.resultSet != null)
			{
				this.resultSet.close();
			}
			this.resultSet = null;
			this.updateCount = -1;
			return false;
		}
	}

	public void close() throws SQLException
	{
		synchronized (this.lock)
		{
			if (this.statementState == 4 || (this.connection.statementPool != null
				&& this.connection.statementPool.checkIn(this)))
			{
				return;
			}
			this.statementState = 4;
			while (this.resultSets.size() > 0)
			{
				InformixResultSet rs = (InformixResultSet) this.resultSets.get(0);
				this.resultSets.remove(rs);
				rs.close();
			}
			if (this.connection.environment != null && this.connection.environment.state != 1)
			{
				this.protocol.closeStatement();
			}
		}
	}

	public boolean isClosed() throws SQLException
	{
		return this.statementState == 4;
	}

	public int getMaxFieldSize() throws SQLException
	{
		checkOpen();
		return this.maxFieldSize;
	}

	public void setMaxFieldSize(int max) throws SQLException
	{
		checkOpen();
		if (max < 0)
		{
			throw this.errors.createException(6002, new String[] { "setMaxFieldSize" });
		}
		this.maxFieldSize = max;
	}

	public int getMaxRows() throws SQLException
	{
		checkOpen();
		return this.maxRows;
	}

	public void setMaxRows(int max) throws SQLException
	{
		checkOpen();
		if (max < 0)
		{
			throw this.errors.createException(6002, new String[] { "setMaxRows" });
		}
		this.maxRows = max;
	}

	public void setEscapeProcessing(boolean enable) throws SQLException
	{
		checkOpen();
		this.escapeProcessing = enable;
	}

	public int getQueryTimeout() throws SQLException
	{
		checkOpen();
		return this.queryTimeout;
	}

	public void setQueryTimeout(int seconds) throws SQLException
	{
		checkOpen();
		if (seconds < 0)
		{
			throw this.errors.createException(6002, new String[] { "setQueryTimeout" });
		}
		this.queryTimeout = seconds;
	}

	public void cancel() throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "Statement.cancel" });
	}

	public SQLWarning getWarnings() throws SQLException
	{
		checkOpen();
		return this.warnings.getWarnings();
	}

	public void clearWarnings() throws SQLException
	{
		checkOpen();
		this.warnings.clear();
	}

	public void setCursorName(String name) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "Statement.setCursorName" });
	}

	public void setFetchDirection(int direction) throws SQLException
	{
		checkOpen();
		if (direction != ResultSet.FETCH_FORWARD && direction != ResultSet.FETCH_REVERSE
			&& direction != ResultSet.FETCH_UNKNOWN)
		{
			throw this.errors.createException(6002, new String[] { "setFetchDirection" });
		}
		this.fetchDirection = direction;
	}

	/**
	 * Rows fetched from the server at a time, no more than maxRows when that is set.
	 */
	public void setFetchSize(int rows) throws SQLException
	{
		checkOpen();
		if (rows < 0 || (this.maxRows > 0 && rows > this.maxRows))
		{
			throw this.errors.createException(6002, new String[] { "setFetchSize" });
		}
		this.fetchSize = rows;
		this.protocol.setFetchSize(rows);
	}

	public int getResultSetConcurrency() throws SQLException
	{
		checkOpen();
		return this.resultSetConcurrency;
	}

	public int getResultSetType() throws SQLException
	{
		checkOpen();
		return this.resultSetType;
	}

	public int getResultSetHoldability() throws SQLException
	{
		checkOpen();
		return ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	public Connection getConnection() throws SQLException
	{
		checkOpen();
		return this.connection;
	}

	public void setPoolable(boolean poolable) throws SQLException
	{
		checkOpen();
		this.poolable = poolable;
	}

	public boolean isPoolable() throws SQLException
	{
		checkOpen();
		return this.poolable;
	}

	public void closeOnCompletion() throws SQLException
	{
		checkOpen();
		this.closeOnCompletion = true;
	}

	public boolean isCloseOnCompletion() throws SQLException
	{
		checkOpen();
		return this.closeOnCompletion;
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		return WrapperSupport.isWrapperFor(iface, this);
	}

	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		Object result = WrapperSupport.unwrap(iface, this);
		if (result == null)
		{
			throw new SQLException("Cannot unwrap object to class " + iface.getCanonicalName());
		}
		return iface.cast(result);
	}
}
