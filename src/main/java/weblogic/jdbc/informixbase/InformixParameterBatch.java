package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/**
 * The protocol-level half of a statement, made by its connection's environment: it prepares,
 * describes, binds, executes, fetches and closes on the server.
 */
public abstract class InformixParameterBatch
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
	}

	/**
	 * Sends whatever requests are still buffered.
	 */
	public abstract void flushPending() throws SQLException;
}
