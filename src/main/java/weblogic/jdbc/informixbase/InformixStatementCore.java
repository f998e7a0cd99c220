package weblogic.jdbc.informixbase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * The JDBC Statement. statementState is 4 once the statement is closed. Every call synchronizes
 * on lock, the connection.
 */
public class InformixStatementCore implements Statement
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public BaseConnection connection;
	public MessageSource errors;
	public ParameterSet holder;
	public Object lock;
	public int statementState;
	public int maxRows;
	public InformixParameterBatch protocol;
	int resultSetType;
	int resultSetConcurrency;
	int fetchSize;
	int fetchDirection = ResultSet.FETCH_FORWARD;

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
		throw new UnsupportedOperationException("4");
	}

	public int getFetchSize() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int getFetchDirection() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	void removeResultSet(InformixResultSet rs)
	{
		throw new UnsupportedOperationException("4");
	}

	public ResultSet executeQuery(String arg0) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int executeUpdate(String arg0) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void close() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int getMaxFieldSize() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setMaxFieldSize(int arg0) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int getMaxRows() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setMaxRows(int arg0) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setEscapeProcessing(boolean arg0) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int getQueryTimeout() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setQueryTimeout(int arg0) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void cancel() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public SQLWarning getWarnings() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void clearWarnings() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setCursorName(String arg0) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public boolean execute(String arg0) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public ResultSet getResultSet() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int getUpdateCount() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public boolean getMoreResults() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setFetchDirection(int arg0) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setFetchSize(int arg0) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int getResultSetConcurrency() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int getResultSetType() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void addBatch(String arg0) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void clearBatch() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int[] executeBatch() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public Connection getConnection() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public boolean getMoreResults(int arg0) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public ResultSet getGeneratedKeys() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int executeUpdate(String arg0, int arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int executeUpdate(String arg0, int[] arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int executeUpdate(String arg0, String[] arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public boolean execute(String arg0, int arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public boolean execute(String arg0, int[] arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public boolean execute(String arg0, String[] arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int getResultSetHoldability() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public boolean isClosed() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setPoolable(boolean arg0) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public boolean isPoolable() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void closeOnCompletion() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public boolean isCloseOnCompletion() throws SQLException
	{
		throw new UnsupportedOperationException("4");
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
