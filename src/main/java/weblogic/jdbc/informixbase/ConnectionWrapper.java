package weblogic.jdbc.informixbase;

import java.sql.Connection;

/**
 * A connection held for another, as the class creator makes it.
 */
public class ConnectionWrapper
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	Connection delegate;

	public ConnectionWrapper()
	{
	}

	public ConnectionWrapper(Connection delegate)
	{
		initialize(delegate);
	}

	public void initialize(Connection delegate)
	{
		this.delegate = delegate;
	}
}
