package weblogic.jdbc.informixbase;

import java.sql.SQLException;
import java.sql.SQLWarning;

import weblogic.informixutil.UtilException;
import weblogic.informixutil.UtilLogger;

/**
 * Builds the driver's errors and warnings from message numbers. The vendor code of each is the
 * message number, or the server's own code for an error the server reported. A source whose
 * warnings are set builds SQLWarnings instead and adds each one to that set.
 */
public class MessageSource
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private BaseMessages messages;
	private boolean flag;
	private boolean connecting;
	ParameterSet warnings;

	public MessageSource()
	{
	}

	public MessageSource(String driverName) throws SQLException
	{
		initialize(driverName);
	}

	public MessageSource(BaseMessages messages, boolean flag)
	{
		initialize(messages, flag);
	}

	public void initialize(String driverName) throws SQLException
	{
		this.messages = new BaseMessages(driverName);
		this.flag = false;
	}

	/**
	 * flag says whether message texts carry the product name after the driver name.
	 */
	public void initialize(BaseMessages messages, boolean flag)
	{
		this.messages = messages;
		this.flag = flag;
	}

	public BaseMessages getBaseMessages()
	{
		return this.messages;
	}

	public boolean getFlag()
	{
		return this.flag;
	}

	public MessageSource getSource()
	{
		return this;
	}

	/**
	 * While a connection is being opened, errors given no SQLState get 08001.
	 */
	public void setConnecting(boolean connecting)
	{
		this.connecting = connecting;
	}

	public String getMessage(int msgNum, String[] args)
	{
		return this.messages.getMessage(msgNum, args, this.flag);
	}

	public SQLException createException(int msgNum)
	{
		return createException(msgNum, null, null);
	}

	public SQLException createException(int msgNum, String[] args)
	{
		return createException(msgNum, args, null);
	}

	public SQLException createException(int msgNum, String state)
	{
		return createException(msgNum, null, state);
	}

	public SQLException createException(int msgNum, String[] args, String state)
	{
		if (state == null)
		{
			state = this.connecting ? "08001" : "HY000";
		}
		String text = getMessage(msgNum, args);
		if (this.warnings != null)
		{
			SQLWarning warning = new SQLWarning(text, (state.equals("HY000") ? "01000" : state), msgNum);
			this.warnings.add(warning);
			return warning;
		}
		return new SQLException(text, state, msgNum);
	}

	/**
	 * An SQLException comes back as it is; anything else becomes one carrying its text.
	 */
	public SQLException wrap(Exception e)
	{
		if (e instanceof SQLException)
		{
			return (SQLException) e;
		}
		return new SQLException(String.valueOf(e.getMessage()), "HY000", 0, e);
	}

	/**
	 * Builds the error msgNum with the given one chained behind it.
	 */
	public SQLException chain(SQLException cause, int msgNum)
	{
		SQLException e = createException(msgNum);
		e.setNextException(cause);
		e.initCause(cause);
		return e;
	}

	public SQLException chainWithArgument(SQLException cause, int msgNum, String argument)
	{
		SQLException e = createException(msgNum, new String[] { argument });
		e.setNextException(cause);
		e.initCause(cause);
		return e;
	}

	/**
	 * A server error keeps the server's code, text and SQLState, its text tagged with the product
	 * name; a fault of the link itself gets the given state.
	 */
	public SQLException toSQLException(UtilException ex, String state)
	{
		String text = this.messages.formatMessage(ex.getMessage(), null, true);
		String exState = (ex.getSQLState() != null) ? ex.getSQLState() : state;
		return new SQLException(text, exState, ex.getErrorCode(), ex);
	}

	/**
	 * Writes the text of message msgNum to the driver's trace.
	 */
	public void log(int msgNum)
	{
		UtilLogger.logMessage(getMessage(msgNum, null), false);
	}
}
