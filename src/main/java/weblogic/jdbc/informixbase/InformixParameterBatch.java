package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/**
 * The protocol-level half of a statement, made by its connection's environment: it prepares,
 * describes, binds, executes and closes on the server. It is also the forward-only, read-only
 * row source over the rows of the query it last ran.
 */
public abstract class InformixParameterBatch extends BaseResultSet
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public ConnectionEnv env;
	protected int resultSetType;
	protected int concurrency;

	protected InformixParameterBatch(ConnectionEnv env, int resultSetType, int concurrency)
	{
		this.env = env;
		this.resultSetType = resultSetType;
		this.concurrency = concurrency;
		this.exceptions = env.messages;
	}

	/**
	 * Prepares the text in place of what was prepared before; returns its columns, none for a
	 * statement that returns no rows.
	 */
	public abstract ColumnList prepare(String sql) throws SQLException;

	public abstract int getParameterCount();

	/**
	 * Runs what was prepared with these parameters, the first for parameter 1; returns the
	 * number of rows changed, or -1 when the statement returns rows.
	 */
	public abstract int execute(InformixParameter[] parameters) throws SQLException;

	/**
	 * Sends whatever requests are still buffered.
	 */
	public abstract void flushPending() throws SQLException;

	/**
	 * Frees the prepared statement on the server.
	 */
	public abstract void closeStatement() throws SQLException;

	/**
	 * length bytes of a BLOB from a 0-based offset; fewer at its end.
	 */
	public abstract byte[] readBlob(BlobLocator locator, long offset, int length) throws SQLException;

	/**
	 * length characters of a CLOB from a 0-based offset; fewer at its end.
	 */
	public abstract String readClob(ClobLocator locator, long offset, int length) throws SQLException;
}
