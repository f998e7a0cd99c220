package weblogic.informixutil;

/**
 * A failure below the JDBC layer: a protocol or I/O fault, or an error reported by the server.
 * The error code and SQLState are those the server gave, or 0 and null when none came with it.
 */
public class UtilException extends Exception
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	private int errorCode;
	private String sqlState;

	public UtilException(String message)
	{
		super(message);
	}

	public UtilException(String message, int errorCode, String sqlState)
	{
		super(message);
		this.errorCode = errorCode;
		this.sqlState = sqlState;
	}

	public UtilException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public int getErrorCode()
	{
		return this.errorCode;
	}

	public String getSQLState()
	{
		return this.sqlState;
	}
}
