/*
 * Tests the resource adapter's managed connection factory. factory() sets one up for the test
 * server and a given database. Tests query through its default connection factory, drive local
 * transactions and check the events they raise, match managed connections by credentials and
 * factory equality, and read the trace written to log writers. They also move a handle between
 * managed connections, fill a statement pool from a file, round-trip each setter through its
 * getter by reflection, and check the bulk-load factory's error messages.
 */
package weblogic.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;
import javax.sql.DataSource;

import org.junit.Test;

import weblogic.jdbc.extensions.DDBulkLoadFactory;
import weblogic.jdbc.extensions.ExtConnection;
import weblogic.resource.jdbc.spi.InformixManagedConnectionFactory;
import weblogic.resource.jdbcinformix.spi.JCAConnectionRequestInfo;

public class ResourceAdapterTest
{
	static InformixManagedConnectionFactory factory(String database) throws Exception
	{
		String url = weblogic.jdbc.informix.StandIn.url();
		InformixManagedConnectionFactory mcf = new InformixManagedConnectionFactory();
		mcf.setServerName("127.0.0.1");
		// Takes the digits between the last ':' and a ';', in the same way as the pooling tests.
		mcf.setPortNumber(url.replaceAll(".*:(\\d+);.*", "$1"));
		mcf.setInformixServer("ol_test");
		mcf.setDatabaseName(database);
		mcf.setUser("informix");
		mcf.setPassword("in4mix");
		return mcf;
	}

	@Test
	public void aQueryThroughTheAdaptersOwnConnectionManager() throws Exception
	{
		// With no connection manager given, the result still works as a DataSource.
		DataSource ds = (DataSource) factory("jca").createConnectionFactory();
		try (Connection c = ds.getConnection())
		{
			ResultSet r = c.createStatement().executeQuery("select count(*) from systables");
			assertTrue(r.next());
			assertTrue(r.getInt(1) > 0);
		}
		try (Connection c = ds.getConnection("bob", "secret"))
		{
			// Credentials passed on this call override the factory's user.
			assertEquals("bob", c.getMetaData().getUserName());
		}
	}

	@Test
	public void localTransactionsCommitAndRollBack() throws Exception
	{
		// A null subject and request info fall back to the user set on the factory.
		ManagedConnection mc = factory("jcatx").createManagedConnection(null, null);
		final List<Integer> events = new ArrayList<Integer>();
		mc.addConnectionEventListener(new ConnectionEventListener()
		{
			public void connectionClosed(ConnectionEvent e) { events.add(e.getId()); }
			public void connectionErrorOccurred(ConnectionEvent e) { events.add(e.getId()); }
			public void localTransactionStarted(ConnectionEvent e) { events.add(e.getId()); }
			public void localTransactionCommitted(ConnectionEvent e) { events.add(e.getId()); }
			public void localTransactionRolledback(ConnectionEvent e) { events.add(e.getId()); }
		});
		Connection c = (Connection) mc.getConnection(null, null);
		c.createStatement().executeUpdate("create table jt (n integer)");
		LocalTransaction lt = mc.getLocalTransaction();
		lt.begin();
		c.createStatement().executeUpdate("insert into jt values (1)");
		// Rolling back undoes the insert of 1. The commit below keeps 2, and a separate connection
		// checks this after destroy.
		lt.rollback();
		lt.begin();
		c.createStatement().executeUpdate("insert into jt values (2)");
		lt.commit();
		c.close();
		try
		{
			c.createStatement();
			fail();
		}
		catch (SQLException e)
		{
			// Once closed, the handle refuses new statements.
			assertEquals(6009, e.getErrorCode());
		}
		// The create table ran outside a local transaction, so it raises no event. Closing the
		// handle adds CONNECTION_CLOSED last.
		assertEquals(List.of(ConnectionEvent.LOCAL_TRANSACTION_STARTED, ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK,
			ConnectionEvent.LOCAL_TRANSACTION_STARTED, ConnectionEvent.LOCAL_TRANSACTION_COMMITTED,
			ConnectionEvent.CONNECTION_CLOSED), events);
		assertEquals("Informix Dynamic Server", mc.getMetaData().getEISProductName());
		mc.destroy();
		try (Connection check = weblogic.jdbc.informix.StandIn.connect("jcatx"))
		{
			ResultSet r = check.createStatement().executeQuery("select n from jt");
			assertTrue(r.next());
			assertEquals(2, r.getInt(1));
			assertFalse(r.next());
		}
	}

	@Test
	public void connectionsAreMatchedByFactoryAndCredentials() throws Exception
	{
		InformixManagedConnectionFactory mcf = factory("jca");
		// One managed connection uses request-info credentials, the other the factory's own user.
		ManagedConnection bob = mcf.createManagedConnection(null, new JCAConnectionRequestInfo("bob", "secret"));
		ManagedConnection informix = mcf.createManagedConnection(null, null);
		Set<ManagedConnection> set = new HashSet<ManagedConnection>(List.of(bob, informix));
		// Matching compares the requested user and password with each connection's own.
		assertSame(bob, mcf.matchManagedConnections(set, null, new JCAConnectionRequestInfo("bob", "secret")));
		Subject subject = new Subject();
		subject.getPrivateCredentials().add(new PasswordCredential("informix", "in4mix".toCharArray()));
		((PasswordCredential) subject.getPrivateCredentials().iterator().next()).setManagedConnectionFactory(mcf);
		assertSame(informix, mcf.matchManagedConnections(set, subject, null));
		// A wrong password matches no connection, so the result is null.
		assertNull(mcf.matchManagedConnections(set, null, new JCAConnectionRequestInfo("bob", "other")));

		InformixManagedConnectionFactory same = factory("jca");
		// Equal settings give equal factories with equal hash codes.
		assertEquals(mcf, same);
		assertEquals(mcf.hashCode(), same.hashCode());
		same.setInformixServer("ol_other");
		assertNotEquals(mcf, same);
		// Once its server differs, the factory matches none of the connections that mcf created.
		assertNull(same.matchManagedConnections(set, null, null));
		bob.destroy();
		informix.destroy();
	}

	@Test
	public void theLogWriterTracesTheFactory() throws Exception
	{
		InformixManagedConnectionFactory mcf = factory("jca");
		StringWriter log = new StringWriter();
		mcf.setLogWriter(new PrintWriter(log));
		mcf.setInformixServer("ol_test");
		mcf.setMaxPoolSize(7);
		// Each traced setter writes an Enter line with its signature, a line for each argument
		// value, and an Exit line.
		assertTrue(log.toString(), log.toString().contains("Enter: ManagedConnectionFactory.setInformixServer(String server)"));
		assertTrue(log.toString(), log.toString().contains("server = ol_test"));
		assertTrue(log.toString(), log.toString().contains("Exit: ManagedConnectionFactory.setMaxPoolSize"));
	}

	@Test
	public void aManagedConnectionTracesToItsWriterAndLetsAHandleMove() throws Exception
	{
		InformixManagedConnectionFactory mcf = factory("jca");
		ManagedConnection a = mcf.createManagedConnection(null, null);
		ManagedConnection b = mcf.createManagedConnection(null, null);
		StringWriter log = new StringWriter();
		a.setLogWriter(new PrintWriter(log));
		Connection handle = (Connection) a.getConnection(null, null);
		// A managed connection traces to its own writer.
		assertTrue(log.toString(), log.toString().contains("Exit: ManagedConnection.getConnection"));
		b.associateConnection(handle);
		// The handle now belongs to b, so cleaning up a does not close it.
		a.cleanup();
		assertFalse(handle.isClosed());
		a.destroy();
		b.destroy();
	}

	@Test
	public void theFactorysStatementPoolFileFillsThePool() throws Exception
	{
		File file = File.createTempFile("pool", ".txt");
		Files.write(file.toPath(), "1\tselect owner from systables\n".getBytes());
		InformixManagedConnectionFactory mcf = factory("jca");
		mcf.setMaxPooledStatements(2);
		mcf.setImportStatementPool(file.getPath());
		ManagedConnection mc = mcf.createManagedConnection(null, null);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		((Connection) mc.getConnection(null, null)).unwrap(ExtConnection.class).getStatementPoolMonitor().exportStatements(out);
		// The new connection's pool already holds the line read from the file.
		assertEquals("1\tselect owner from systables\n", out.toString().replace("\r", ""));
		mc.destroy();
		file.delete();
	}

	@Test
	public void everyPropertyRoundTripsThroughTheDataSource() throws Exception
	{
		InformixManagedConnectionFactory mcf = new InformixManagedConnectionFactory();
		int checked = 0;
		for (Method set : mcf.getClass().getMethods())
		{
			// Only public one-argument setters are checked, and setLogWriter is skipped.
			if (!set.getName().startsWith("set") || set.getParameterCount() != 1 || set.getName().equals("setLogWriter"))
			{
				continue;
			}
			Class<?> type = set.getParameterTypes()[0];
			// The value is chosen by parameter type: "v" plus the count for String, the count for
			// Integer, and otherwise a Boolean that alternates with the count.
			Object value = (type == String.class) ? "v" + checked : (type == Integer.class) ? Integer.valueOf(checked)
				: Boolean.valueOf(checked % 2 == 0);
			set.invoke(mcf, value);
			// The getter name comes from replacing the leading "s" with "g", so setMaxPoolSize is
			// checked against getMaxPoolSize.
			assertEquals(set.getName(), value, mcf.getClass().getMethod("g" + set.getName().substring(1)).invoke(mcf));
			checked++;
		}
		assertTrue(checked > 40);
	}

	@Test
	public void bulkLoadErrors() throws Exception
	{
		SQLException e = bulkLoadError(null);
		assertEquals("HY000", e.getSQLState());
		// A null connection gives SQL state HY000 and its own message.
		assertTrue(e.getMessage().endsWith("The connection is null."));
		Connection c = weblogic.jdbc.informix.StandIn.connect("jca");
		// A plain driver connection is not accepted for bulk load.
		assertTrue(bulkLoadError(c).getMessage().endsWith("Bulk load is not supported for this connection."));
		c.close();
		e = bulkLoadError(c);
		assertEquals("HY000", e.getSQLState());
		// Once closed, the same connection reports that it is closed, still with HY000.
		assertTrue(e.getMessage().endsWith("The connection is closed."));
	}

	/**
	 * Returns the exception that getInstance throws and fails the test if there is none. fail()
	 * throws, so the final return is never reached.
	 */
	private static SQLException bulkLoadError(Connection c)
	{
		try
		{
			DDBulkLoadFactory.getInstance(c);
		}
		catch (SQLException e)
		{
			return e;
		}
		fail();
		return null;
	}
}
