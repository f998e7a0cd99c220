package weblogic.jdbc.informix.sqli;

import java.sql.SQLException;

import javax.transaction.xa.Xid;

import weblogic.informixutil.UtilException;
import weblogic.jdbc.informixbase.ParameterSet;
import weblogic.jdbcx.informixbase.XidImpl;

/**
 * Statements run on the server at once: the transaction statements and any text without
 * parameters or rows. Warnings the server gives go to warnings, when there is a set for them.
 */
public class SqliStatement
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	protected SqliConnection connection;
	protected ParameterSet warnings;

	public SqliStatement(SqliConnection connection, ParameterSet warnings)
	{
		this.connection = connection;
		this.warnings = warnings;
	}

	/**
	 * Runs the text and returns the number of rows it changed, -1 when it changes none.
	 */
	protected int command(String sql) throws UtilException
	{
		this.connection.begin(SqliConnection.COMMAND);
		this.connection.writeString(sql);
		this.connection.send();
		this.connection.expect(SqliConnection.DONE);
		return this.connection.readInt();
	}

	public void beginWork() throws SQLException
	{
		executeImmediate("begin work");
	}

	public void commitWork() throws SQLException
	{
		executeImmediate("commit work");
	}

	public void rollbackWork() throws SQLException
	{
		executeImmediate("rollback work");
	}

	public void executeImmediate(String sql) throws SQLException
	{
		try
		{
			command(sql);
		}
		catch (UtilException e)
		{
			throw this.connection.errors.toSQLException(e, "HY000");
		}
	}

	/**
	 * An XA request: operation 1 start, 2 end, 3 prepare, 4 commit, 5 rollback, 6 recover,
	 * 7 forget, about xid (none for recover), with the XAResource flags. Returns the server's
	 * result, or the prepared branches' Xids for recover. A refusal carries the XA error code.
	 */
	public Object xa(int operation, Xid xid, int flags) throws SQLException
	{
		try
		{
			this.connection.begin(SqliConnection.XA_START + operation - 1);
			if (xid != null)
			{
				this.connection.writeInt(xid.getFormatId());
				this.connection.writeBytes(xid.getGlobalTransactionId());
				this.connection.writeBytes(xid.getBranchQualifier());
			}
			this.connection.writeInt(flags);
			this.connection.send();
			if (this.connection.receive() == SqliConnection.XIDS)
			{
				Xid[] xids = new Xid[this.connection.readInt()];
				for (int i = 0; i < xids.length; i++)
				{
					xids[i] = new XidImpl(this.connection.readInt(), this.connection.readBytes(),
						this.connection.readBytes());
				}
				return xids;
			}
			return Integer.valueOf(this.connection.readInt());
		}
		catch (UtilException e)
		{
			throw this.connection.errors.toSQLException(e, "HY000");
		}
	}

	/**
	 * Ends the session on the server, before its link is closed.
	 */
	public void close() throws SQLException
	{
		try
		{
			this.connection.begin(SqliConnection.DISCONNECT);
			this.connection.send();
		}
		catch (UtilException e)
		{
			throw this.connection.errors.toSQLException(e, "08003");
		}
	}
}
