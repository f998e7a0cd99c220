package weblogic.jdbc.informix;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.Assert;

import informixstub.InformixServer;

/**
 * Starts the stand-in server once for the tests, on a free loopback port, and opens connections
 * to it.
 */
public class StandIn
{
	static final String PASSWORD = "in4mix";
	private static String url;

	public static synchronized String url() throws Exception
	{
		if (url == null)
		{
			Properties settings = new Properties();
			settings.setProperty("users", "informix:" + PASSWORD + ",bob:secret");
			settings.setProperty("locale.utfdb", "en_US.utf8");
			int port = new InformixServer(settings).start(0);
			url = "jdbc:weblogic:informix://127.0.0.1:" + port + ";informixServer=ol_test";
			Class.forName("weblogic.jdbc.informix.InformixDriver");
		}
		return url;
	}

	/**
	 * A connection to the given database as informix.
	 */
	public static Connection connect(String database) throws Exception
	{
		return DriverManager.getConnection(url() + ";databaseName=" + database, "informix", PASSWORD);
	}

	/**
	 * A call a test expects to fail.
	 */
	public interface Call
	{
		void run() throws Exception;
	}

	/**
	 * The SQLException the call throws; the test fails when it throws none.
	 */
	public static SQLException failure(Call call) throws Exception
	{
		try
		{
			call.run();
		}
		catch (SQLException e)
		{
			return e;
		}
		Assert.fail("no error");
		return null;
	}
}
