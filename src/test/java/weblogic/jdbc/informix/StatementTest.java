/*
 * Exercises statements, prepared statements and result sets over one connection that open()
 * prepares for the whole class. open() creates a table with a column for each server type and
 * inserts two rows: a fully filled first row and a second row that is null except for its name.
 * Later tests read these rows back by name or in id order. Each test checks one area (update
 * counts, type mapping, conversions, batching, fetch buffering, large objects, escape translation)
 * and reads error codes, SQL states or messages from the exception that failure() hands back.
 * Several tests create their own tables in the same database, so table names must not repeat
 * across tests.
 */
package weblogic.jdbc.informix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static weblogic.jdbc.informix.StandIn.failure;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.BatchUpdateException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

public class StatementTest
{
	/**
	 * Opened once in open() and used by most tests. Nothing here closes it, so tables and rows
	 * persist for the whole class.
	 */
	static Connection c;

	@BeforeClass
	public static void open() throws Exception
	{
		// Other tests open further connections to the same "statements" database, which lets them
		// query the kinds table created below.
		c = StandIn.connect("statements");
		Statement s = c.createStatement();
		// Column order matters: the expected types in everyTypeIsReadWithItsGetters are listed by
		// position, starting with the serial id.
		s.executeUpdate("create table kinds (id serial, name varchar(20), nm nchar(4), lv lvarchar(50),"
			+ " sm smallint, i integer, big int8, sf smallfloat, f float, dec decimal(10,3), m money(8,2),"
			+ " d date, ts datetime year to fraction(3), tm datetime hour to second, ok boolean,"
			+ " by byte, tx text, bl blob, cl clob)");
		// Has 18 markers, one for every column except the serial id. The id is left to the server,
		// and the metadata later reports it as auto-increment.
		PreparedStatement p = c.prepareStatement("insert into kinds (name, nm, lv, sm, i, big, sf, f, dec, m, d, ts,"
			+ " tm, ok, by, tx, bl, cl) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		p.setString(1, "alice");
		p.setNString(2, "ab");
		p.setString(3, "long");
		p.setShort(4, (short) 7);
		p.setInt(5, 42);
		p.setLong(6, 1234567890123L);
		p.setFloat(7, 1.5f);
		p.setDouble(8, 2.25);
		p.setBigDecimal(9, new BigDecimal("1.125"));
		// The string 12.505 goes into the money(8,2) column with scale 2, and the reading test
		// expects 12.51.
		p.setObject(10, "12.505", Types.DECIMAL, 2);
		p.setDate(11, Date.valueOf("2024-01-31"));
		p.setTimestamp(12, Timestamp.valueOf("2024-01-31 10:11:12.345"));
		p.setTime(13, Time.valueOf("10:11:12"));
		p.setBoolean(14, true);
		// A stream with no length is given for the byte column, while the blob column at 17 gets a
		// plain byte array and the clob at 18 a plain string.
		p.setBinaryStream(15, new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
		p.setCharacterStream(16, new StringReader("some text"));
		p.setBytes(17, new byte[] { 9, 8, 7 });
		p.setString(18, "a clob");
		assertEquals(1, p.executeUpdate());
		// Clearing first means the null row can't inherit any value from the first row.
		p.clearParameters();
		for (int i = 1; i <= 18; i++)
		{
			// VARCHAR is used as the null type for every column, numeric, date and large-object
			// columns included.
			p.setNull(i, Types.VARCHAR);
		}
		// The name is set again after the nulls so this row can be found. Tests that order by id
		// rely on it coming second.
		p.setString(1, "nulls");
		assertEquals(1, p.executeUpdate());
	}



	@Test
	public void ddlAndDmlGiveTheirCounts() throws Exception
	{
		Statement s = c.createStatement();
		// DDL reports a count of 0.
		assertEquals(0, s.executeUpdate("create table counts (n integer)"));
		assertEquals(1, s.executeUpdate("insert into counts values (1)"));
		assertEquals(1, s.executeUpdate("insert into counts values (2)"));
		// Both rows are touched, so the count is 2, leaving values 11 and 12.
		assertEquals(2, s.executeUpdate("update counts set n = n + 10"));
		// Only 11 matches, which leaves the single value 12 that the query below checks.
		assertEquals(1, s.executeUpdate("delete from counts where n = 11"));
		ResultSet r = s.executeQuery("select n from counts");
		assertTrue(r.next());
		assertEquals(12, r.getInt(1));
		assertFalse(r.next());
		// Calling executeUpdate with a query, or executeQuery with a non-query, is rejected, and
		// each mismatch has its own code.
		assertEquals(6013, failure(() -> s.executeUpdate("select n from counts")).getErrorCode());
		assertEquals(6012, failure(() -> s.executeQuery("delete from counts")).getErrorCode());
	}

	@Test
	public void everyTypeIsReadWithItsGetters() throws Exception
	{
		ResultSet r = c.createStatement().executeQuery("select * from kinds where name = 'alice'");
		ResultSetMetaData md = r.getMetaData();
		// Expected JDBC types by column position. nchar maps to NCHAR, lvarchar to VARCHAR,
		// smallfloat to REAL, float to DOUBLE, decimal and money both to DECIMAL, byte to
		// LONGVARBINARY and text to LONGVARCHAR.
		int[] types = { Types.INTEGER, Types.VARCHAR, Types.NCHAR, Types.VARCHAR, Types.SMALLINT, Types.INTEGER,
			Types.BIGINT, Types.REAL, Types.DOUBLE, Types.DECIMAL, Types.DECIMAL, Types.DATE, Types.TIMESTAMP,
			Types.TIME, Types.BOOLEAN, Types.LONGVARBINARY, Types.LONGVARCHAR, Types.BLOB, Types.CLOB };
		for (int i = 0; i < types.length; i++)
		{
			// Passing the column name as the message makes a failure name the column that differs.
			assertEquals(md.getColumnName(i + 1), types[i], md.getColumnType(i + 1));
		}
		assertTrue(md.isAutoIncrement(1));
		// Since money and decimal both report DECIMAL, only isCurrency and the type name tell them
		// apart.
		assertTrue(md.isCurrency(11));
		assertEquals("money", md.getColumnTypeName(11));
		assertTrue(r.next());
		assertEquals("alice", r.getString("name"));
		// nchar(4) is fixed width, so the two stored characters come back padded with two spaces.
		assertEquals("ab  ", r.getString(3));
		assertEquals((short) 7, r.getShort(5));
		assertEquals(42, r.getInt(6));
		assertEquals(Integer.valueOf(42), r.getObject(6));
		assertEquals(1234567890123L, r.getLong(7));
		assertEquals(1.5f, r.getFloat(8), 0);
		assertEquals(2.25, r.getDouble(9), 0);
		assertEquals(new BigDecimal("1.125"), r.getBigDecimal(10));
		// The 12.505 stored with scale 2 in money(8,2) reads back as 12.51.
		assertEquals(new BigDecimal("12.51"), r.getBigDecimal(11));
		assertEquals(Date.valueOf("2024-01-31"), r.getDate(12));
		assertEquals(Timestamp.valueOf("2024-01-31 10:11:12.345"), r.getTimestamp(13));
		assertEquals(Time.valueOf("10:11:12"), r.getTime(14));
		assertTrue(r.getBoolean(15));
		assertArrayEquals(new byte[] { 1, 2, 3 }, r.getBytes(16));
		assertEquals("some text", r.getString(17));
		// The integer column also converts to a String and, through the typed getObject, to a
		// Long.
		assertEquals("42", r.getString(6));
		assertEquals(42L, r.getObject(6, Long.class).longValue());
	}

	@Test
	public void typeSynonymsAreReadAsTheirTypes() throws Exception
	{
		Statement s = c.createStatement();
		s.executeUpdate("create table synonyms (a int, b dec(8,2), c numeric(6,1), d real, e double precision,"
			+ " f integer, g character(3))");
		s.executeUpdate("insert into synonyms values (1, 2.25, 3.5, 4.5, 5.5, 6, 'x')");
		ResultSet r = s.executeQuery("select * from synonyms");
		int[] types = { Types.INTEGER, Types.DECIMAL, Types.DECIMAL, Types.REAL, Types.DOUBLE, Types.INTEGER, Types.CHAR };
		// BigDecimal.equals compares scale, so 2.25 in dec(8,2) and 3.5 in numeric(6,1) must come
		// back at exactly those scales. real gives a Float, double precision gives a Double, and
		// character(3) pads "x" to "x  ".
		Object[] values = { 1, new BigDecimal("2.25"), new BigDecimal("3.5"), 4.5f, 5.5, 6, "x  " };
		assertTrue(r.next());
		for (int i = 0; i < types.length; i++)
		{
			assertEquals(types[i], r.getMetaData().getColumnType(i + 1));
			// Object equality also checks the class, so an Integer column read as a Long would
			// fail here.
			assertEquals(values[i], r.getObject(i + 1));
		}
	}

	@Test
	public void conversionsAndTheirErrors() throws Exception
	{
		// Ordering by id makes the first row come first and the null row second.
		ResultSet r = c.createStatement().executeQuery("select name, i, big from kinds order by id");
		// Before the first next() there is no current row, so any getter fails.
		assertEquals(6004, failure(() -> r.getString(1)).getErrorCode());
		assertTrue(r.next());
		// The name on the first row is not numeric. The failure carries both a driver code and the
		// SQL state 22018.
		SQLException e = failure(() -> r.getInt(1));
		assertEquals(6008, e.getErrorCode());
		assertEquals("22018", e.getSQLState());
		// The big column holds 1234567890123, which is outside int range, so the SQL state is
		// 22003.
		assertEquals("22003", failure(() -> r.getInt(3)).getSQLState());
		// Only three columns are selected, so index 4 is out of range. An unknown label gets a
		// different code.
		assertEquals(6006, failure(() -> r.getInt(4)).getErrorCode());
		assertEquals(6005, failure(() -> r.getInt("nosuch")).getErrorCode());
		// Label lookup ignores case: "I" finds column i at position 2.
		assertEquals(2, r.findColumn("I"));
		assertTrue(failure(() -> r.findColumn("no_such")).getMessage().endsWith("]Column not found"));
		assertTrue(r.next());
		// On the null row, getInt returns 0, and only wasNull shows that the value was missing.
		assertEquals(0, r.getInt(2));
		assertTrue(r.wasNull());
		assertNull(r.getBigDecimal("big"));
		assertEquals("nulls", r.getString(1));
		// wasNull reflects only the most recent getter, which here read a non-null name.
		assertFalse(r.wasNull());
		r.close();
		// A closed result set rejects getters with its own code.
		assertEquals(6009, failure(() -> r.getString(1)).getErrorCode());
	}

	@Test
	public void isBeforeFirstFetchesAhead() throws Exception
	{
		Statement s = c.createStatement();
		ResultSet r = s.executeQuery("select name from kinds order by id");
		// isBeforeFirst must not move the cursor: the row number stays 0 and getters still fail
		// until next().
		assertTrue(r.isBeforeFirst());
		assertEquals(0, r.getRow());
		assertEquals(6004, failure(() -> r.getString(1)).getErrorCode());
		assertTrue(r.next());
		assertEquals(1, r.getRow());
		assertEquals("alice", r.getString(1));
		// For a result with no rows, JDBC has isBeforeFirst return false, so the driver must look
		// ahead to know whether any row exists.
		assertFalse(s.executeQuery("select name from kinds where 1 = 0").isBeforeFirst());
	}

	@Test
	public void preparedStatementsAndTheirErrors() throws Exception
	{
		c.createStatement().executeUpdate("create table params (n integer, s varchar(10), d decimal(8,2), t datetime year to fraction(3))");
		PreparedStatement p = c.prepareStatement("insert into params values (?, ?, ?, ?)");
		p.setObject(1, 5);
		// A Character given through setObject is stored in the varchar column and reads back as
		// "x".
		p.setObject(2, 'x');
		p.setObject(3, new BigDecimal("2.5"));
		p.setObject(4, Timestamp.valueOf("2024-02-01 00:00:00"));
		assertEquals(1, p.executeUpdate());
		// There are only four markers, so index 5 is refused when set.
		assertEquals(6010, failure(() -> p.setInt(5, 1)).getErrorCode());
		p.clearParameters();
		p.setInt(1, 6);
		// Running with unset markers fails with the same code as a bad index, plus SQL state
		// 07002.
		SQLException e = failure(p::executeUpdate);
		assertEquals(6010, e.getErrorCode());
		assertEquals("07002", e.getSQLState());
		// An object of a type the driver can't map is refused as soon as it is set.
		assertEquals(6033, failure(() -> p.setObject(1, new Object())).getErrorCode());
		PreparedStatement q = c.prepareStatement("select s, d from params where n = ?");
		// Result metadata is available for a prepared query before it runs.
		assertEquals(Types.VARCHAR, q.getMetaData().getColumnType(1));
		q.setInt(1, 5);
		ResultSet r = q.executeQuery();
		assertTrue(r.next());
		assertEquals("x", r.getString(1));
		// The 2.5 stored in decimal(8,2) comes back at the column's scale, as 2.50.
		assertEquals(new BigDecimal("2.50"), r.getBigDecimal(2));
		// A prepared statement that is not a query returns null metadata.
		assertNull(c.prepareStatement("delete from params").getMetaData());
	}

	@Test
	public void batchesOfStatementsAndParameters() throws Exception
	{
		Statement s = c.createStatement();
		// The primary key is what makes the repeated 3 below fail.
		s.executeUpdate("create table batched (n integer primary key)");
		s.addBatch("insert into batched values (1)");
		s.addBatch("insert into batched values (2)");
		s.addBatch("update batched set n = n + 10");
		// The update touches both rows, turning 1 and 2 into 11 and 12, so its count is 2.
		assertArrayEquals(new int[] { 1, 1, 2 }, s.executeBatch());
		PreparedStatement p = c.prepareStatement("insert into batched values (?)");
		// The third value repeats 3, so that insert violates the key.
		for (int n : new int[] { 3, 4, 3, 5 })
		{
			p.setInt(1, n);
			p.addBatch();
		}
		try
		{
			p.executeBatch();
			fail();
		}
		catch (BatchUpdateException e)
		{
			// Only the two inserts before the duplicate report counts, and the error code comes
			// from the server.
			assertArrayEquals(new int[] { 1, 1 }, e.getUpdateCounts());
			assertEquals(-268, e.getErrorCode());
		}
		ResultSet r = s.executeQuery("select count(*) from batched");
		r.next();
		// The table holds 11, 12, 3 and 4. The 5 queued after the duplicate was never inserted,
		// while the earlier inserts were kept.
		assertEquals(4, r.getInt(1));
	}

	@Test
	public void executeGivesResultsOneAtATime() throws Exception
	{
		Statement s = c.createStatement();
		assertTrue(s.execute("select name from kinds"));
		ResultSet r = s.getResultSet();
		// While the current result is a result set, the update count is -1.
		assertEquals(-1, s.getUpdateCount());
		// Moving on finds no further result and closes the current result set.
		assertFalse(s.getMoreResults());
		assertTrue(r.isClosed());
		assertNull(s.getResultSet());
		assertFalse(s.execute("update kinds set i = i where 1 = 0"));
		// An update that matches no rows still counts as an update result, with a count of 0.
		assertEquals(0, s.getUpdateCount());
	}

	@Test
	public void maxRowsFetchBufferAndClose() throws Exception
	{
		// Protocol tracing writes to System.out, so output is captured here to count the messages
		// sent.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream saved = System.out;
		System.setOut(new PrintStream(out, true));
		try
		{
			// A 10-byte fetch buffer is smaller than any of the rows inserted below.
			Connection traced = DriverManager.getConnection(StandIn.url()
				+ ";databaseName=statements;fetchBufferSize=10;DDTDBG.PROTOCOLTRACEENABLE=true", "informix", StandIn.PASSWORD);
			Statement s = traced.createStatement();
			s.executeUpdate("create table fetched (s varchar(20))");
			for (int i = 0; i < 3; i++)
			{
				s.executeUpdate("insert into fetched values ('a row of some length')");
			}
			s.setMaxRows(1);
			s.setMaxFieldSize(3);
			ResultSet r = s.executeQuery("select s from fetched");
			assertTrue(r.next());
			// maxRows 1 ends the result after one row, and maxFieldSize 3 cuts "a row of some
			// length" to "a r".
			assertEquals("a r", r.getString(1));
			assertFalse(r.next());
			s.setMaxRows(0);
			// Resetting the capture makes the count below cover only the second, unlimited query.
			out.reset();
			r = s.executeQuery("select s from fetched");
			while (r.next())
			{
			}
			// each row is larger than the 10-byte buffer, so each takes a fetch of its own, and a
			// last fetch finds the end
			assertEquals(4, out.toString().split("SQLI sent kind 5,").length - 1);
			s.close();
			// Closing the statement sends a message of its own kind, which the trace shows.
			assertTrue(out.toString().contains("SQLI sent kind 7,"));
			// A closed statement rejects queries with the same code as a closed result set.
			assertEquals(6009, failure(() -> s.executeQuery("select name from kinds")).getErrorCode());
			traced.close();
		}
		finally
		{
			// Restoring System.out in finally keeps a failed assertion from leaving later output
			// captured.
			System.setOut(saved);
		}
	}

	/**
	 * Copies the stream one byte at a time until read() returns -1. It does not close the stream.
	 */
	private static byte[] read(InputStream in) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1; )
		{
			out.write(b);
		}
		return out.toByteArray();
	}

	/**
	 * Reads characters until -1 and appends each as a char. The reader is left open.
	 */
	private static String read(Reader in) throws Exception
	{
		StringBuilder sb = new StringBuilder();
		for (int ch; (ch = in.read()) != -1; )
		{
			sb.append((char) ch);
		}
		return sb.toString();
	}

	@Test
	public void streamsAndLargeObjects() throws Exception
	{
		ResultSet r = c.createStatement().executeQuery("select by, tx, bl, cl from kinds where name = 'alice'");
		assertTrue(r.next());
		assertArrayEquals(new byte[] { 1, 2, 3 }, read(r.getBinaryStream(1)));
		assertEquals("some text", read(r.getCharacterStream(2)));
		// The text column also reads as an ASCII byte stream, decoded here as US-ASCII.
		assertEquals("some text", new String(read(r.getAsciiStream("tx")), "US-ASCII"));
		Blob blob = r.getBlob(3);
		assertEquals(3, blob.length());
		// Blob positions start at 1. From byte 2 of {9, 8, 7}, only two bytes remain, so asking
		// for 5 yields {8, 7}.
		assertArrayEquals(new byte[] { 8, 7 }, blob.getBytes(2, 5));
		// The search starts at position 1 and finds 8 at position 2.
		assertEquals(2, blob.position(new byte[] { 8 }, 1));
		Clob clob = r.getClob(4);
		// "a clob" from character 3 has only four characters left, so asking for 10 gives "clob".
		assertEquals("clob", clob.getSubString(3, 10));
		assertEquals(3, clob.position("clob", 1));
		// A text column can't be read as a Blob.
		assertEquals(6008, failure(() -> r.getBlob(2)).getErrorCode());

		PreparedStatement p = c.prepareStatement("insert into kinds (name, bl, cl, tx, by) values ('copy', ?, ?, ?, ?)");
		// The Blob and Clob taken from the result above are passed as parameters. The copied row
		// shows their full contents.
		p.setBlob(1, blob);
		p.setClob(2, clob);
		p.setAsciiStream(3, new ByteArrayInputStream("ascii".getBytes("US-ASCII")), 5);
		// The length of 2 limits the four given bytes to {4, 5}, which is what the copy reads
		// back.
		p.setBinaryStream(4, new ByteArrayInputStream(new byte[] { 4, 5, 6, 7 }), 2);
		p.executeUpdate();
		ResultSet copy = c.createStatement().executeQuery("select bl, cl, tx, by from kinds where name = 'copy'");
		assertTrue(copy.next());
		assertArrayEquals(new byte[] { 9, 8, 7 }, copy.getBytes(1));
		assertEquals("a clob", copy.getString(2));
		assertEquals("ascii", copy.getString(3));
		assertArrayEquals(new byte[] { 4, 5 }, copy.getBytes(4));
	}

	@Test
	public void escapesRunOnTheServerUnlessTurnedOff() throws Exception
	{
		Statement s = c.createStatement();
		ResultSet r = s.executeQuery("select {fn ucase(name)}, {fn mod(i, 5)} from kinds where d = {d '2024-01-31'}"
			+ " and ts = {ts '2024-01-31 10:11:12.345'} and tm = {t '10:11:12'} and d <= {fn curdate()}");
		assertTrue(r.next());
		assertEquals("ALICE", r.getString(1));
		// The first row's i is 42, and 42 mod 5 is 2. The date, timestamp and time literals match
		// the values open() stored.
		assertEquals(2, r.getInt(2));
		// The driver refuses an unknown escape function itself, with a code of its own.
		assertEquals(6011, failure(() -> s.executeQuery("select {fn nosuch(name)} from kinds")).getErrorCode());
		s.setEscapeProcessing(false);
		// With escape processing off, the braces go to the server unchanged, and the error comes
		// back with a negative code instead.
		assertTrue(failure(() -> s.executeQuery("select {fn nosuch(name)} from kinds")).getErrorCode() < 0);
	}

	@Test
	public void dateEscapesFollowTheConnectionsDbdate() throws Exception
	{
		Connection y2md = StandIn.connect("statements;dbdate=Y2MD-");
		// nativeSQL shows the translation without running it. Y2MD- gives a two-digit year,
		// month-day order and '-' separators.
		assertEquals("d = '24-01-31'", y2md.nativeSQL("d = {d '2024-01-31'}"));
		y2md.close();
		// with no date format a date is a DATETIME literal
		Properties props = new Properties();
		props.setProperty("user", "informix");
		props.setProperty("password", StandIn.PASSWORD);
		props.setProperty("dbdate", "");
		Connection none = DriverManager.getConnection(StandIn.url() + ";databaseName=statements", props);
		// The row is still found, so the translated literal matches the stored date.
		ResultSet r = none.createStatement().executeQuery("select name from kinds where d = {d '2024-01-31'}");
		assertTrue(r.next());
		assertEquals("alice", r.getString(1));
		assertFalse(r.next());
		none.close();
	}
}
