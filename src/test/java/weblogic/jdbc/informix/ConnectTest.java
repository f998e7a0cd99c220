/*
 * Tests connecting through DriverManager, either to StandIn's server or to an InformixServer
 * started on a free port with custom settings. The tests cover login properties against URL
 * attributes, code page choice from the database locale, compatibility-mode login, login failures
 * and timeout, isolation levels and catalogs, spy and protocol trace output, and transaction
 * visibility between two connections. failure expects the connect to fail and returns its
 * SQLException; a connection that does open is closed before the test fails.
 */
package weblogic.jdbc.informix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.Test;

import informixstub.InformixServer;

public class ConnectTest
{
	private static SQLException failure(String url, Properties props)
	{
		try
		{
			DriverManager.getConnection(url, props).close();
		}
		catch (SQLException e)
		{
			return e;
		}
		fail("connect did not fail");
		// Never reached, because fail throws, but the method must still return a value to compile.
		return null;
	}

	private static Properties login(String user, String password)
	{
		Properties props = new Properties();
		props.setProperty("user", user);
		props.setProperty("password", password);
		return props;
	}

	@Test
	public void connectsByUrlWithPropertiesAndByUrlAlone() throws Exception
	{
		Properties props = login("informix", StandIn.PASSWORD);
		props.setProperty("databaseName", "stores");
		Connection c = DriverManager.getConnection(StandIn.url(), props);
		DatabaseMetaData md = c.getMetaData();
		// The version text 12.10.FC1 yields major version 12 and minor version 10.
		assertEquals("12.10.FC1", md.getDatabaseProductVersion());
		assertEquals(12, md.getDatabaseMajorVersion());
		assertEquals(10, md.getDatabaseMinorVersion());
		assertEquals("stores", c.getCatalog());
		c.close();
		assertTrue(c.isClosed());

		// Attributes can also follow the host and port as semicolon-separated name=value pairs.
		c = DriverManager.getConnection(StandIn.url() + ";user=bob;password=secret;databaseName=stores");
		assertEquals("bob", c.getMetaData().getUserName());
		c.close();
	}

	@Test
	public void theCodePageFollowsTheDatabaseLocaleUnlessOverridden() throws Exception
	{
		// The database's locale names no code page; the driver finds it through the retry and the
		// GL_COLLATE row, and fails on it, unless codePageOverride skips the query.
		Properties settings = new Properties();
		settings.setProperty("locale.odd", "xx_XX.nosuchcodeset");
		// start(0) lets the system choose the port, and its return value is used as the port in
		// the URL.
		String url = "jdbc:weblogic:informix://127.0.0.1:" + new InformixServer(settings).start(0)
			+ ";informixServer=ol_test;databaseName=odd";
		SQLException e = failure(url, login("informix", "in4mix"));
		assertEquals("08001", e.getSQLState());
		assertTrue(e.getMessage(), e.getMessage().contains("xx_XX.nosuchcodeset"));
		DriverManager.getConnection(url + ";codePageOverride=UTF-8", login("informix", "in4mix")).close();
		// A database in another known locale is reached by the retry with that locale.
		StandIn.connect("utfdb").close();
	}

	@Test
	public void anOlderServerIsLoggedIntoInCompatibilityMode() throws Exception
	{
		Properties settings = new Properties();
		// The server is set to demand compatibility mode and to report this product name, which
		// the test reads back.
		settings.setProperty("compatibility", "required");
		settings.setProperty("product", "Informix Test Server");
		String url = "jdbc:weblogic:informix://127.0.0.1:" + new InformixServer(settings).start(0)
			+ ";informixServer=ol_test;databaseName=stores";
		Connection c = DriverManager.getConnection(url, login("informix", "in4mix"));
		assertEquals(12, c.getMetaData().getDatabaseMajorVersion());
		assertEquals("Informix Test Server", c.getMetaData().getDatabaseProductName());
		c.close();
	}

	@Test
	public void loginFailures() throws Exception
	{
		SQLException e = failure(StandIn.url(), login("informix", "wrong"));
		// The server's negative error code comes through unchanged, and the message carries the
		// driver's layered prefix.
		assertEquals(-951, e.getErrorCode());
		assertTrue(e.getMessage().startsWith("[FMWGEN][Informix JDBC Driver][Informix]"));

		// The regular expression strips the :port before the first semicolon, leaving a URL with
		// no port.
		e = failure(StandIn.url().replaceFirst(":\\d+;", ";"), login("informix", "in4mix"));
		assertEquals(InformixLocalMessages.INVALID_PORT, e.getErrorCode());

		// An empty user, given both in the URL and in the properties, is refused with 6097.
		e = failure(StandIn.url() + ";user=", login("", "in4mix"));
		assertEquals(6097, e.getErrorCode());
	}

	@Test
	public void aServerThatNeverAnswersTimesOut() throws Exception
	{
		// The socket listens but never answers, so the 1-second loginTimeout expires with 6049 and
		// SQLSTATE HYT00.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			Properties props = login("informix", "in4mix");
			props.setProperty("loginTimeout", "1");
			SQLException e = failure("jdbc:weblogic:informix://127.0.0.1:" + silent.getLocalPort()
				+ ";informixServer=ol_test", props);
			assertEquals(6049, e.getErrorCode());
			assertEquals("HYT00", e.getSQLState());
		}
	}

	@Test
	public void isolationLevelsAndCatalogs() throws Exception
	{
		Connection c = StandIn.connect("stores");
		int[] levels = { Connection.TRANSACTION_READ_UNCOMMITTED, Connection.TRANSACTION_READ_COMMITTED,
			Connection.TRANSACTION_REPEATABLE_READ, Connection.TRANSACTION_SERIALIZABLE };
		for (int level : levels)
		{
			assertTrue(c.getMetaData().supportsTransactionIsolationLevel(level));
			c.setTransactionIsolation(level);
			assertEquals(level, c.getTransactionIsolation());
		}
		// 3 is not one of the JDBC isolation constants, which are 1, 2, 4 and 8.
		assertFalse(c.getMetaData().supportsTransactionIsolationLevel(3));
		c.setCatalog("otherdb");
		assertEquals("otherdb", c.getCatalog());
		try
		{
			// A catalog name containing a statement separator is refused with 3D000, and the check
			// after the catch shows the catalog is unchanged.
			c.setCatalog("stores; drop table x");
			fail();
		}
		catch (SQLException e)
		{
			assertEquals("3D000", e.getSQLState());
		}
		assertEquals("otherdb", c.getCatalog());
		c.close();
		try
		{
			// Any call on the closed connection fails with 6009.
			c.setAutoCommit(false);
			fail();
		}
		catch (SQLException e)
		{
			assertEquals(6009, e.getErrorCode());
		}
	}

	@Test
	public void spyAndProtocolTraceWriteTheirLogs() throws Exception
	{
		File log = File.createTempFile("spy", ".log");
		log.deleteOnExit();
		// The spy log file path goes inside the SpyAttributes value, after log=(file).
		Connection c = DriverManager.getConnection(StandIn.url() + ";databaseName=stores;SpyAttributes=(log=(file)"
			+ log.getPath() + ")", login("informix", "in4mix"));
		c.getAutoCommit();
		c.close();
		String spied = new String(Files.readAllBytes(log.toPath()));
		assertTrue(spied, spied.contains("Connection.getAutoCommit() returns true"));
		assertTrue(spied, spied.contains("Connection.close()"));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream saved = System.out;
		// The protocol trace is written to System.out, which is captured here and restored in the
		// finally block even if the connect fails.
		System.setOut(new PrintStream(out, true));
		try
		{
			DriverManager.getConnection(StandIn.url() + ";databaseName=stores;DDTDBG.PROTOCOLTRACEENABLE=true",
				login("informix", "in4mix")).close();
		}
		finally
		{
			System.setOut(saved);
		}
		assertTrue(out.toString(), out.toString().contains("SQLI sent kind 1"));
		assertTrue(out.toString(), out.toString().contains("SQLI received kind 100"));
	}

	@Test
	public void commitAndRollbackAreSeenInTheData() throws Exception
	{
		Connection a = StandIn.connect("txdb");
		Connection b = StandIn.connect("txdb");
		a.createStatement().executeUpdate("create table tx (n integer)");
		a.setAutoCommit(false);
		// autocommit off opened a transaction with BEGIN WORK, so another one is refused
		try
		{
			a.createStatement().execute("begin work");
			fail();
		}
		catch (SQLException e)
		{
			// -535 is the server's code for refusing a second BEGIN WORK inside an open
			// transaction.
			assertEquals(-535, e.getErrorCode());
		}
		a.createStatement().executeUpdate("insert into tx values (1)");
		a.rollback();
		a.createStatement().executeUpdate("insert into tx values (2)");
		ResultSet seen = b.createStatement().executeQuery("select count(*) from tx");
		seen.next();
		// b sees no rows: the first insert was rolled back and the second is not yet committed.
		assertEquals(0, seen.getInt(1));
		a.commit();
		a.setAutoCommit(true);
		seen = b.createStatement().executeQuery("select n from tx");
		assertTrue(seen.next());
		// After the commit only row 2 exists, because row 1 was rolled back.
		assertEquals(2, seen.getInt(1));
		assertFalse(seen.next());
		a.close();
		b.close();
	}
}
