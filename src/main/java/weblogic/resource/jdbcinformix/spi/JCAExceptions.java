package weblogic.resource.jdbcinformix.spi;

import java.sql.SQLException;

import javax.resource.ResourceException;

/**
 * Turns the resource adapter's failures into ResourceExceptions, keeping the cause and, for a
 * database error, its vendor code as the error code.
 */
public class JCAExceptions
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public ResourceException wrap(Exception e)
	{
		ResourceException re = new ResourceException(e.getMessage(), e);
		if (e instanceof SQLException)
		{
			re.setErrorCode(String.valueOf(((SQLException) e).getErrorCode()));
		}
		return re;
	}

	public ResourceException create(String message)
	{
		return new ResourceException(message);
	}
}
