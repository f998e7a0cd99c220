/*
 * Tests the data source, pooled connections and XA connections. dataSource() aims an
 * InformixDataSource at the test server, taking the port from a URL. listen() records pool events
 * as strings, in order, and xid() builds transaction ids that differ only in the second byte of
 * the global id. The tests check that handles reuse one physical connection, that a lost server
 * reaches listeners and the XA resource, and that two-phase branches commit, roll back and can be
 * recovered from another connection. They also check how the statement pool is exported and
 * imported.
 */
package weblogic.jdbcx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.XAConnection;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import org.junit.Test;

import informixstub.InformixServer;
import weblogic.jdbc.extensions.ExtConnection;
import weblogic.jdbc.informix.StandIn;
import weblogic.jdbc.informixbase.BaseConnection;
import weblogic.jdbcx.informix.InformixDataSource;
import weblogic.jdbcx.informixbase.XidImpl;

public class PoolingTest
{
	static InformixDataSource dataSource(String url, String database)
	{
		InformixDataSource ds = new InformixDataSource();
		ds.setServerName("127.0.0.1");
		// The greedy pattern keeps the digits between the last ':' and a ';', so a URL ending in
		// ":1234;" gives "1234".
		ds.setPortNumber(url.replaceAll(".*:(\\d+);.*", "$1"));
		ds.setInformixServer("ol_test");
		ds.setDatabaseName(database);
		ds.setUser("informix");
		ds.setPassword("in4mix");
		return ds;
	}

	static int count(Connection c, String table) throws SQLException
	{
		// The table name is pasted into the SQL, so callers pass a plain name. The count is read
		// from the single row.
		ResultSet r = c.createStatement().executeQuery("select count(*) from " + table);
		r.next();
		return r.getInt(1);
	}

	static List<String> listen(PooledConnection pc)
	{
		// Final so the anonymous listener can capture it. Each event is appended in the order it
		// fires.
		final List<String> events = new ArrayList<String>();
		pc.addConnectionEventListener(new ConnectionEventListener()
		{
			public void connectionClosed(ConnectionEvent e)
			{
				events.add("closed");
			}

			public void connectionErrorOccurred(ConnectionEvent e)
			{
				// Records the SQL state of the reported error, so tests can compare whole lists.
				events.add("error " + e.getSQLException().getSQLState());
			}
		});
		return events;
	}

	@Test
	public void aQueryThroughADataSource() throws Exception
	{
		InformixDataSource ds = dataSource(StandIn.url(), "pooling");
		ds.setFetchBufferSize(64);
		try (Connection c = ds.getConnection())
		{
			ResultSet r = c.createStatement().executeQuery("select tabname from systables");
			assertTrue(r.next());
			// The expected first table name includes its leading space.
			assertEquals(" GL_COLLATE", r.getString(1));
		}
		// The explicit user overrides the one set on the data source.
		assertEquals("bob", ds.getConnection("bob", "secret").getMetaData().getUserName());
	}

	@Test
	public void aPooledConnectionServesHandleAfterHandle() throws Exception
	{
		PooledConnection pc = dataSource(StandIn.url(), "pooling").getPooledConnection();
		List<String> events = listen(pc);
		Connection first = pc.getConnection();
		Statement s = first.createStatement();
		// The statement and its result report the handle, not the physical connection.
		assertSame(first, s.getConnection());
		assertSame(s, s.executeQuery("select tabname from systables").getStatement());
		// The physical connection is kept so the next handle can be compared with it.
		BaseConnection physical = first.unwrap(BaseConnection.class);
		first.close();
		// Closing a handle fires exactly one closed event, and statements made through it stop
		// working.
		assertEquals(List.of("closed"), events);
		try
		{
			s.executeQuery("select tabname from systables");
			fail();
		}
		catch (SQLException e)
		{
			assertEquals(6009, e.getErrorCode());
		}
		Connection second = pc.getConnection();
		// The next handle wraps the same physical connection, which closing the handle left open.
		assertSame(physical, second.unwrap(BaseConnection.class));
		assertFalse(physical.isClosed());
		Connection third = pc.getConnection();
		// Asking for a new handle closes the one that was still open.
		assertTrue(second.isClosed());
		assertEquals(1, count(third, "systables"));
		pc.close();
		// Closing the pooled connection also closes the physical one.
		assertTrue(physical.isClosed());
	}

	@Test
	public void aBrokenConnectionIsReportedToTheListeners() throws Exception
	{
		// Uses a server of its own on any free port, so stopping it can't affect other tests.
		// start(0) returns the chosen port.
		InformixServer server = new InformixServer(new Properties());
		String url = "jdbc:weblogic:informix://127.0.0.1:" + server.start(0) + ";";
		PooledConnection pc = dataSource(url, "broken").getPooledConnection();
		List<String> events = listen(pc);
		Connection c = pc.getConnection();
		// Taken on its own connection before the server stops, so it can be checked afterwards.
		XAResource xar = dataSource(url, "broken").getXAConnection().getXAResource();
		assertTrue(c.isValid(5));
		server.stop();
		assertFalse(c.isValid(5));
		try
		{
			c.createStatement().executeQuery("select tabname from systables");
			fail();
		}
		catch (SQLException e)
		{
			assertEquals("08006", e.getSQLState());
		}
		// The failed query fires exactly one error event, with SQL state 08006.
		assertEquals(List.of("error 08006"), events);
		try
		{
			xar.end(xid(9), XAResource.TMSUCCESS);
			fail();
		}
		catch (XAException e)
		{
			// Ending a branch on a lost connection reports XAER_RMFAIL.
			assertEquals(XAException.XAER_RMFAIL, e.errorCode);
		}
	}

	static Xid xid(int n)
	{
		// The branch qualifier and format id are fixed, so two calls with the same n give equal
		// ids.
		return new XidImpl(4660, new byte[] { 1, (byte) n }, new byte[] { 2 });
	}

	@Test
	public void twoPhaseTransactionsCommitAndRollBack() throws Exception
	{
		InformixDataSource ds = dataSource(StandIn.url(), "xa");
		// A separate connection that sees only committed data.
		Connection other = ds.getConnection();
		other.createStatement().executeUpdate("create table xt (n integer)");
		XAConnection xac = ds.getXAConnection();
		XAResource xar = xac.getXAResource();
		Connection c = xac.getConnection();
		for (int n = 1; n <= 2; n++)
		{
			xar.start(xid(n), XAResource.TMNOFLAGS);
			c.createStatement().executeUpdate("insert into xt values (" + n + ")");
			xar.end(xid(n), XAResource.TMSUCCESS);
			// the branch's work stays apart until it ends
			assertEquals(0, count(other, "xt"));
			assertEquals(XAResource.XA_OK, xar.prepare(xid(n)));
		}
		// xid 1 goes through the full two-phase commit, while xid 2 is rolled back, so only 1
		// remains.
		xar.commit(xid(1), false);
		xar.rollback(xid(2));
		ResultSet r = other.createStatement().executeQuery("select n from xt");
		assertTrue(r.next());
		assertEquals(1, r.getInt(1));
		assertFalse(r.next());

		xar.start(xid(3), XAResource.TMNOFLAGS);
		c.createStatement().executeUpdate("insert into xt values (3)");
		xar.end(xid(3), XAResource.TMSUCCESS);
		// With onePhase true, this branch commits without a prepare step. The table then holds 1
		// and 3.
		xar.commit(xid(3), true);
		assertEquals(2, count(other, "xt"));
		xac.close();
		other.close();
	}

	@Test
	public void recoverListsPreparedBranchesToAnotherConnection() throws Exception
	{
		InformixDataSource ds = dataSource(StandIn.url(), "xa2");
		Connection other = ds.getConnection();
		other.createStatement().executeUpdate("create table rt (n integer)");
		XAConnection first = ds.getXAConnection();
		first.getXAResource().start(xid(7), XAResource.TMNOFLAGS);
		first.getConnection().createStatement().executeUpdate("insert into rt values (7)");
		first.getXAResource().end(xid(7), XAResource.TMSUCCESS);
		first.getXAResource().prepare(xid(7));
		// The prepared branch outlives the XA connection that started it.
		first.close();

		XAResource second = ds.getXAConnection().getXAResource();
		// Two XA resources from the same data source report the same resource manager.
		assertTrue(second.isSameRM(ds.getXAConnection().getXAResource()));
		Xid[] prepared = second.recover(XAResource.TMSTARTRSCAN);
		assertEquals(1, prepared.length);
		// Only the global ids are compared.
		assertArrayEquals(xid(7).getGlobalTransactionId(), prepared[0].getGlobalTransactionId());
		second.commit(prepared[0], false);
		assertEquals(1, count(other, "rt"));
		// Once committed, the branch is no longer listed.
		assertEquals(0, second.recover(XAResource.TMSTARTRSCAN).length);
		try
		{
			second.rollback(xid(8));
			fail();
		}
		catch (XAException e)
		{
			// Rolling back an unknown branch reports XAER_NOTA.
			assertEquals(XAException.XAER_NOTA, e.errorCode);
		}
		other.close();
	}

	@Test
	public void pooledStatementsAreExportedAndImported() throws Exception
	{
		InformixDataSource ds = dataSource(StandIn.url(), "pooling");
		// The pool holds at most two statements.
		ds.setMaxPooledStatements(2);
		Connection c1 = ds.getConnection();
		assertTrue(c1.getMetaData().supportsStatementPooling());
		PreparedStatement p = c1.prepareStatement("select tabname from systables where tabid = ?");
		p.setInt(1, 1);
		p.executeQuery();
		p.close();
		PreparedStatement again = c1.prepareStatement("select tabname from systables where tabid = ?");
		// Closing put the statement back in the pool, and the same SQL returns that same object.
		assertSame(p, again);
		again.close();
		c1.prepareStatement("select owner from systables").close();
		c1.prepareStatement("select site\nfrom systables").close();
		// The two statements closed in between filled the pool of two and pushed the first one
		// out, so a new object is built.
		assertNotSame(p, c1.prepareStatement("select tabname from systables where tabid = ?"));
		ByteArrayOutputStream exported = new ByteArrayOutputStream();
		((ExtConnection) c1).getStatementPoolMonitor().exportStatements(exported);
		// Each line is a count, a tab and the SQL, with newlines written as \n. Removing \r makes
		// the check work with any platform line ending.
		assertEquals("1\tselect owner from systables\n1\tselect site\\nfrom systables\n",
			exported.toString().replace("\r", ""));

		Connection c2 = ds.getConnection();
		((ExtConnection) c2).getStatementPoolMonitor().importStatements(new ByteArrayInputStream(exported.toByteArray()));
		ByteArrayOutputStream reexported = new ByteArrayOutputStream();
		((ExtConnection) c2).getStatementPoolMonitor().exportStatements(reexported);
		// Importing and then exporting gives back the same text.
		assertEquals(exported.toString(), reexported.toString());
		File file = File.createTempFile("pool", ".txt");
		Files.write(file.toPath(), exported.toByteArray());
		// The file is loaded into the pool of each new connection from this data source.
		ds.setImportStatementPool(file.getPath());
		reexported.reset();
		ds.getConnection().unwrap(ExtConnection.class).getStatementPoolMonitor().exportStatements(reexported);
		assertEquals(exported.toString(), reexported.toString());
		Files.write(file.toPath(), "x\tselect 1 from t\n".getBytes());
		// A line whose count is not a number makes getConnection fail, and the message quotes the
		// line.
		assertTrue(StandIn.failure(() -> ds.getConnection()).getMessage().contains("x\tselect 1 from t"));
		file.delete();
		// Without a maximum pool size, there is no monitor and statement pooling is reported as
		// unsupported.
		assertNull(dataSource(StandIn.url(), "pooling").getConnection().unwrap(ExtConnection.class)
			.getStatementPoolMonitor());
		assertFalse(dataSource(StandIn.url(), "pooling").getConnection().getMetaData().supportsStatementPooling());
		c1.close();
		c2.close();
	}
}
