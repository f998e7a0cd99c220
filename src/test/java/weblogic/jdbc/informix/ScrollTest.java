package weblogic.jdbc.informix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static weblogic.jdbc.informix.StandIn.failure;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScrollTest
{
	static Connection c;

	@BeforeClass
	public static void open() throws Exception
	{
		c = StandIn.connect("scroll");
		Statement s = c.createStatement();
		s.executeUpdate("create table every (id integer, name varchar(20), sm smallint, big int8, f float,"
			+ " dec decimal(10,3), d date, ts datetime year to fraction(3), tm datetime hour to second,"
			+ " ok boolean, bin byte, tx text, bl blob, cl clob)");
		PreparedStatement p = c.prepareStatement(
			"insert into every values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// Row i gets values built from i; row 2, for example, holds big 20000000000, f 2.5, dec
		// 2.125 and ok false.
		for (int i = 1; i <= 3; i++)
		{
			p.setInt(1, i);
			p.setString(2, "n" + i);
			p.setShort(3, (short) i);
			p.setLong(4, 10000000000L * i);
			p.setDouble(5, i + 0.5);
			p.setBigDecimal(6, new BigDecimal(i + ".125"));
			// The date, timestamp and time strings append i as one digit, so they hold only for i
			// from 1 to 9.
			p.setDate(7, Date.valueOf("2024-01-0" + i));
			p.setTimestamp(8, Timestamp.valueOf("2024-01-0" + i + " 10:11:12.345"));
			p.setTime(9, Time.valueOf("10:11:1" + i));
			p.setBoolean(10, i % 2 == 1);
			p.setBinaryStream(11, new ByteArrayInputStream(new byte[] { (byte) i, (byte) (2 * i) }));
			p.setCharacterStream(12, new StringReader("text " + i));
			p.setBytes(13, new byte[] { 9, (byte) i });
			p.setString(14, "clob " + i);
			p.executeUpdate();
		}
		// Row 4 sets only id, leaving every other column null.
		s.executeUpdate("insert into every (id) values (4)");
		s.executeUpdate("create table items (id integer, name varchar(20), qty integer)");
		s.executeUpdate("insert into items values (1, 'a', 10)");
		s.executeUpdate("insert into items values (2, 'b', 20)");
		s.executeUpdate("insert into items values (3, 'c', 30)");
	}



	/**
	 * Every column of row i of table every, read the way its type is read; row 4 is all null.
	 */
	private static void check(ResultSet r, int i) throws Exception
	{
		assertEquals(i, r.getInt("id"));
		if (i == 4)
		{
			// Columns 2 to 14 are all but id.
			for (int col = 2; col <= 14; col++)
			{
				assertNull(r.getObject(col));
			}
			// A null binary column gives a null stream, not an empty one.
			assertNull(r.getBinaryStream(11));
			return;
		}
		assertEquals("n" + i, r.getString(2));
		assertEquals(i, r.getShort(3));
		assertEquals(10000000000L * i, r.getLong(4));
		assertEquals(i + 0.5, r.getDouble(5), 0);
		assertEquals(new BigDecimal(i + ".125"), r.getBigDecimal(6));
		assertEquals(Date.valueOf("2024-01-0" + i), r.getDate(7));
		assertEquals(Timestamp.valueOf("2024-01-0" + i + " 10:11:12.345"), r.getTimestamp(8));
		assertEquals(Time.valueOf("10:11:1" + i), r.getTime(9));
		assertEquals(i % 2 == 1, r.getBoolean(10));
		// Streams and LOBs are consumed here, so checking one row twice shows the cache can serve
		// them again.
		assertArrayEquals(new byte[] { (byte) i, (byte) (2 * i) }, r.getBinaryStream(11).readAllBytes());
		assertEquals("text " + i, new BufferedReader(r.getCharacterStream(12)).readLine());
		assertArrayEquals(new byte[] { 9, (byte) i }, r.getBlob(13).getBytes(1, 2));
		assertEquals("clob " + i, r.getClob(14).getSubString(1, 6));
	}

	private static Set<File> spills()
	{
		// Comparing this set before and after a query finds the spill files that query made.
		File[] files = new File(System.getProperty("java.io.tmpdir"))
			.listFiles((d, n) -> n.startsWith("scb_"));
		return new HashSet<>(Arrays.asList(files));
	}

	/**
	 * A list (-1) or buffers of 16 bytes, so that rows span buffers, cache the rows.
	 */
	@Test
	public void eachCursorScrollsOverEveryType() throws Exception
	{
		for (String size : new String[] { "-1", "16" })
		{
			// Each pass opens its own connection with the buffer size set, and closes it at the
			// end.
			Connection sc = DriverManager.getConnection(StandIn.url() + ";databaseName=scroll"
				+ ";insensitiveResultSetBufferSize=" + size, "informix", StandIn.PASSWORD);
			Set<File> before = spills();
			Statement s = sc.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			ResultSet r = s.executeQuery("select * from every order by id");
			assertEquals(ResultSet.TYPE_SCROLL_INSENSITIVE, r.getType());
			assertTrue(r.isBeforeFirst());
			assertFalse(r.previous());
			assertTrue(r.next());
			check(r, 1);
			assertTrue(r.isFirst());
			assertFalse(r.isLast());
			assertTrue(r.last());
			assertTrue(r.isLast());
			assertEquals(4, r.getRow());
			check(r, 4);
			assertTrue(r.previous());
			check(r, 3);
			// Reading row 3 twice checks that its streams and LOBs come again from the cache.
			check(r, 3);
			// With 4 rows, absolute(-4) counts back from the end to row 1.
			assertTrue(r.absolute(-4));
			assertEquals(1, r.getRow());
			assertTrue(r.relative(1));
			check(r, 2);
			assertTrue(r.absolute(3));
			check(r, 3);
			// From row 3, two forward passes row 4, so the cursor sits after the last row with
			// getRow 0; relative(-2) counts that position as 5 and lands on 3.
			assertFalse(r.relative(2));
			assertTrue(r.isAfterLast());
			assertEquals(0, r.getRow());
			assertTrue(r.relative(-2));
			check(r, 3);
			assertTrue(r.first());
			check(r, 1);
			r.afterLast();
			assertTrue(r.isAfterLast());
			assertFalse(r.next());
			assertTrue(r.previous());
			assertEquals(4, r.getRow());
			r.beforeFirst();
			assertTrue(r.isBeforeFirst());
			// absolute past either end returns false and parks the cursor after the last or before
			// the first row.
			assertFalse(r.absolute(5));
			assertTrue(r.isAfterLast());
			assertFalse(r.absolute(-5));
			assertTrue(r.isBeforeFirst());
			assertTrue(r.next());
			check(r, 1);
			Set<File> spilled = spills();
			spilled.removeAll(before);
			// Both settings make at least one new spill file, and closing the result set deletes
			// each one.
			assertFalse(spilled.isEmpty());
			r.close();
			for (File f : spilled)
			{
				assertFalse(f.exists());
			}
			ResultSet empty = s.executeQuery("select id from every where id > 9");
			// With no rows isBeforeFirst is false, last finds nothing, and afterLast moves
			// nowhere.
			assertFalse(empty.isBeforeFirst());
			assertFalse(empty.last());
			empty.afterLast();
			assertFalse(empty.isAfterLast());
			sc.close();
		}
	}

	@Test
	public void forwardOnlyRefusesScrolling() throws Exception
	{
		ResultSet r = c.createStatement().executeQuery("select id from items");
		// A forward-only cursor refuses backward and absolute moves and isLast, each with 6003.
		assertEquals(6003, failure(r::previous).getErrorCode());
		assertEquals(6003, failure(() -> r.absolute(1)).getErrorCode());
		assertEquals(6003, failure(r::isLast).getErrorCode());
	}

	@Test
	public void rowsAreUpdatedInsertedAndDeletedThroughTheResultSet() throws Exception
	{
		PreparedStatement p = c.prepareStatement(
			"select id, name, qty, qty * 2 from items where id > ? order by id",
			ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
		p.setInt(1, 0);
		ResultSet r = p.executeQuery();
		assertEquals(ResultSet.CONCUR_UPDATABLE, r.getConcurrency());
		assertEquals(ResultSet.CONCUR_UPDATABLE, p.getResultSetConcurrency());
		assertNull(r.getWarnings());
		// the ROWID rides along unseen
		assertEquals(4, r.getMetaData().getColumnCount());
		assertTrue(r.absolute(2));
		r.updateString(2, "bee");
		r.updateInt("qty", 21);
		r.updateRow();
		// Updating the computed column fails with 6055.
		assertEquals(6055, failure(() -> r.updateInt(4, 1)).getErrorCode());
		r.refreshRow();
		assertEquals("bee", r.getString(2));
		// refreshRow rereads the row, so the computed column becomes 21 * 2 = 42.
		assertEquals(42, r.getInt(4));
		assertTrue(r.next());
		r.updateString(2, "not sent");
		// cancelRowUpdates drops the pending name, so the updateRow after it sends nothing and row
		// 3 keeps c and 30.
		r.cancelRowUpdates();
		r.updateRow();
		assertTrue(r.first());
		r.deleteRow();
		assertTrue(r.rowDeleted());
		// Reading a deleted row fails with 6089.
		assertEquals(6089, failure(() -> r.getInt(1)).getErrorCode());
		r.moveToInsertRow();
		r.updateInt(1, 4);
		r.updateString(2, "d");
		// On the insert row getters return the pending values, and a column not yet set reads
		// null.
		assertEquals("d", r.getString(2));
		assertNull(r.getObject(3));
		// deleteRow and refreshRow fail on the insert row with 6058.
		assertEquals(6058, failure(r::deleteRow).getErrorCode());
		assertEquals(6058, failure(r::refreshRow).getErrorCode());
		r.updateInt(3, 40);
		r.insertRow();
		r.moveToCurrentRow();
		// moveToCurrentRow goes back to row 1, where the cursor stood, although that row is
		// deleted.
		assertEquals(1, r.getRow());
		ResultSet q = c.createStatement().executeQuery("select id, name, qty from items order by id");
		String rows = "";
		while (q.next())
		{
			rows += q.getInt(1) + q.getString(2) + q.getInt(3) + " ";
		}
		// Row 1 deleted, 2 updated, 3 unchanged and 4 inserted.
		assertEquals("2bee21 3c30 4d40 ", rows);
	}

	@Test
	public void updateRowRefusesTheInsertRowAndUpdateObjectTakesAScale() throws Exception
	{
		Statement s = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
		s.executeUpdate("create table priced (name varchar(10), note varchar(10), price decimal(8,3))");
		s.executeUpdate("insert into priced values ('a', 'b', 1)");
		ResultSet r = s.executeQuery("select name, note, price from priced");
		assertTrue(r.next());
		r.moveToInsertRow();
		r.updateString(1, "new");
		// updateRow fails on the insert row with 6058, and the pending "new" is not carried to the
		// current row, whose name still reads a.
		assertEquals(6058, failure(r::updateRow).getErrorCode());
		r.moveToCurrentRow();
		r.updateObject(2, "text", 0);
		// The scale rounds 7.456 to 7.46, which the decimal(8,3) column returns as 7.460; the
		// scale given with a String changes nothing.
		r.updateObject(3, new BigDecimal("7.456"), 2);
		r.updateRow();
		ResultSet q = c.createStatement().executeQuery("select name, note, price from priced");
		assertTrue(q.next());
		assertEquals("a text 7.460", q.getString(1) + " " + q.getString(2) + " " + q.getBigDecimal(3));
		assertFalse(q.next());
	}

	@Test
	public void whatCannotBeGivenIsChangedWithAWarning() throws Exception
	{
		Statement s = c.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
		// Scroll-sensitive cursors are not offered, so the statement downgrades to insensitive at
		// once and records 6014.
		assertEquals(ResultSet.TYPE_SCROLL_INSENSITIVE, s.getResultSetType());
		assertEquals(6014, s.getWarnings().getErrorCode());
		ResultSet r = s.executeQuery("select count(*) from items");
		// An aggregate query cannot be updated, so concurrency falls back to read only on the
		// result and the statement, and 6015 follows 6014 in both warning chains.
		assertEquals(ResultSet.CONCUR_READ_ONLY, r.getConcurrency());
		assertEquals(ResultSet.CONCUR_READ_ONLY, s.getResultSetConcurrency());
		assertEquals(ResultSet.TYPE_SCROLL_INSENSITIVE, r.getType());
		SQLWarning w = r.getWarnings();
		assertEquals(6014, w.getErrorCode());
		assertEquals(6015, w.getNextWarning().getErrorCode());
		assertEquals(6015, s.getWarnings().getNextWarning().getErrorCode());
		assertTrue(r.next());
		// the result set's move clears its own warnings only
		assertEquals(6014, s.getWarnings().getErrorCode());
		// Updates and deletes on the read-only result fail with 6054.
		assertEquals(6054, failure(() -> r.updateInt(1, 0)).getErrorCode());
		assertEquals(6054, failure(r::deleteRow).getErrorCode());
	}
}
