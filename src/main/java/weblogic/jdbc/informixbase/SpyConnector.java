package weblogic.jdbc.informixbase;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Opens a connection whose JDBC calls are written to the log that SpyAttributes names.
 */
public class SpyConnector
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public static Connection connect(BaseDriver driver, String spyAttributes, String url,
		Properties properties) throws SQLException
	{
		throw new UnsupportedOperationException("3");
	}
}
