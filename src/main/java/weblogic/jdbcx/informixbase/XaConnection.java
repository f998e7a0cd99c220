package weblogic.jdbcx.informixbase;

import java.sql.SQLException;
import java.util.Objects;
import java.util.Properties;

import javax.sql.XAConnection;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import weblogic.jdbc.informixbase.BaseConnection;

/**
 * An XA connection: a pooled connection whose transaction branches its XAResource, the connection
 * itself, drives on the server. A failure the server reports comes back as an XAException with
 * the server's XA error code; a lost link (SQLState class 08) as XAER_RMFAIL.
 */
public class XaConnection extends XaSession implements XAConnection, XAResource
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	XaContext context;
	private int timeout;

	public XaConnection()
	{
	}

	public XaConnection(XaContext context, BaseConnection connection) throws SQLException
	{
		init(context, connection);
	}

	public void init(XaContext context, BaseConnection connection) throws SQLException
	{
		this.context = context;
		init(connection);
	}

	public XAResource getXAResource() throws SQLException
	{
		return this;
	}

	/**
	 * Sends an XA request about xid (null for none) and returns the server's answer.
	 */
	private final Object request(int operation, Xid xid, int flags) throws XAException
	{
		if (this.connection.environment == null)
		{
			throw new XAException(XAException.XAER_RMFAIL);
		}
		try
		{
			return this.connection.environment.xa(operation, xid, flags);
		}
		catch (SQLException e)
		{
			XAException x = new XAException(e.getMessage());
			x.errorCode = ConnectionContext.linkLost(e) ? XAException.XAER_RMFAIL : e.getErrorCode();
			x.initCause(e);
			throw x;
		}
	}

	public void start(Xid xid, int flags) throws XAException
	{
		request(1, xid, flags);
	}

	public void end(Xid xid, int flags) throws XAException
	{
		request(2, xid, flags);
	}

	public int prepare(Xid xid) throws XAException
	{
		return ((Integer) request(3, xid, XAResource.TMNOFLAGS)).intValue();
	}

	public void commit(Xid xid, boolean onePhase) throws XAException
	{
		request(4, xid, onePhase ? XAResource.TMONEPHASE : XAResource.TMNOFLAGS);
	}

	public void rollback(Xid xid) throws XAException
	{
		request(5, xid, XAResource.TMNOFLAGS);
	}

	public Xid[] recover(int flag) throws XAException
	{
		return (Xid[]) request(6, null, flag);
	}

	public void forget(Xid xid) throws XAException
	{
		request(7, xid, XAResource.TMNOFLAGS);
	}

	/**
	 * Branches of the same server, port and database are one resource manager's.
	 */
	public boolean isSameRM(XAResource other) throws XAException
	{
		if (!(other instanceof XaConnection))
		{
			return false;
		}
		Properties mine = this.context.getSettings();
		Properties theirs = ((XaConnection) other).context.getSettings();
		for (String name : new String[] { "serverName", "portNumber", "databaseName" })
		{
			if (!Objects.equals(mine.getProperty(name), theirs.getProperty(name)))
			{
				return false;
			}
		}
		return true;
	}

	public int getTransactionTimeout() throws XAException
	{
		return this.timeout;
	}

	/**
	 * The timeout is kept, not enforced: the server ends no branch by time.
	 */
	public boolean setTransactionTimeout(int seconds) throws XAException
	{
		this.timeout = seconds;
		return false;
	}
}
