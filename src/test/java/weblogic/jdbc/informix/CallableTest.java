/*
 * Tests the driver's callable statements against H2 functions that open registers under procedure
 * names, one for each static method. Each test prepares a call, sets inputs, registers out
 * parameters, executes and reads values back by parameter index. The tests cover the escape and
 * execute procedure call forms, a null out value, a returned value taken as parameter one,
 * collection values read as java.sql.Array, and the vendor error codes for misuse. assertFails
 * checks the SQLException a lambda raises. All tests share the static connection c.
 */
package weblogic.jdbc.informix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.TimeZone;

import org.h2.tools.SimpleResultSet;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Procedures are the stand-in's H2 function aliases of the static methods below; the row each
 * returns holds its out values in the order of the out parameters.
 */
public class CallableTest
{
	/**
	 * Opened once in open and shared by every test in the class.
	 */
	static Connection c;

	/**
	 * mix(n, s, d, t, day, tm, text): s gets n appended; d, t, day and tm are out values; text
	 * is n * 2.
	 */
	public static ResultSet mix(Integer n, String s, BigDecimal d, Timestamp t, Date day, Time tm, String text)
	{
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("S", Types.VARCHAR, 20, 0);
		rs.addColumn("D", Types.DECIMAL, 10, 4);
		rs.addColumn("T", Types.TIMESTAMP, 23, 3);
		rs.addColumn("DAY", Types.DATE, 10, 0);
		rs.addColumn("TM", Types.TIME, 8, 0);
		rs.addColumn("N", Types.INTEGER, 10, 0);
		// A null n counts as 0, so s gets "0" appended and the numeric outputs are zero.
		int k = (n == null) ? 0 : n;
		// Worked for n=7 and s="ab": S is ab7, D is 7 times 1.0625, which is 7.4375, and N is 14.
		// The fixed date and time values are what the test compares against.
		rs.addRow(s + k, new BigDecimal(k).multiply(new BigDecimal("1.0625")),
			Timestamp.valueOf("2024-01-31 10:11:12.345"), Date.valueOf("2024-01-31"), Time.valueOf("10:11:12"), k * 2);
		return rs;
	}

	// null for a negative n
	public static Integer half(Integer n, Integer out)
	{
		// Integer division: 9 gives 4 and 4 gives 2, while -1 gives null.
		return (n == null || n < 0) ? null : n / 2;
	}

	public static Integer twice(Integer n)
	{
		return (n == null) ? null : n * 2;
	}

	public static Integer[] squares(Integer n, String out)
	{
		// The array has n elements and a null n gives an empty array; the out argument is ignored.
		// For n=5 the loop fills {1, 4, 9, 16, 25}.
		Integer[] a = new Integer[(n == null) ? 0 : n];
		for (int i = 0; i < a.length; i++)
		{
			a[i] = (i + 1) * (i + 1);
		}
		return a;
	}

	@BeforeClass
	public static void open() throws Exception
	{
		c = StandIn.connect("callables");
		Statement s = c.createStatement();
		for (String name : new String[] { "mix", "half", "twice", "squares" })
		{
			// Each alias takes the method's own name, and the quoted fully qualified class and
			// method name points H2 at the static method.
			s.execute("create alias " + name + " for \"" + CallableTest.class.getName() + "." + name + "\"");
		}
	}

	private static void assertFails(int code, String state, StandIn.Call call) throws Exception
	{
		SQLException e = StandIn.failure(call);
		assertEquals(code, e.getErrorCode());
		// A null state skips the SQLSTATE check and compares only the vendor code.
		if (state != null)
		{
			assertEquals(state, e.getSQLState());
		}
	}


	@Test
	public void inOutAndInOutValuesOfSeveralTypes() throws Exception
	{
		// Parameter 1 is in only, 2 is set and registered so it is in-out, and 3 to 7 are out
		// only, matching mix's six result columns.
		CallableStatement cs = c.prepareCall("{call mix(?, ?, ?, ?, ?, ?, ?)}");
		cs.setInt(1, 7);
		cs.setString(2, "ab");
		cs.registerOutParameter(2, Types.VARCHAR);
		cs.registerOutParameter(3, Types.DECIMAL);
		cs.registerOutParameter(4, Types.TIMESTAMP);
		cs.registerOutParameter(5, Types.DATE);
		cs.registerOutParameter(6, Types.TIME);
		cs.registerOutParameter(7, Types.VARCHAR);
		// No result set comes back, because the function's row is consumed as out values.
		assertFalse(cs.execute());
		assertNull(cs.getResultSet());
		assertEquals("ab7", cs.getString(2));
		assertFalse(cs.wasNull());
		// Even the in-only parameter 1 reads back the 7 set on it.
		assertEquals(7, cs.getInt(1));
		assertEquals(new BigDecimal("7.4375"), cs.getObject(3));
		// With scale 2, 7.4375 is rounded to 7.44.
		assertEquals(new BigDecimal("7.44"), cs.getBigDecimal(3, 2));
		assertEquals(7.4375, cs.getDouble(3), 0);
		// Parameter 7 was registered as VARCHAR, so getObject returns the text 14 while getInt
		// still converts it to a number.
		assertEquals("14", cs.getObject(7));
		assertEquals(14, cs.getInt(7));
		assertEquals(Timestamp.valueOf("2024-01-31 10:11:12.345"), cs.getTimestamp(4));
		assertEquals(Date.valueOf("2024-01-31"), cs.getDate(5));
		assertEquals(Time.valueOf("10:11:12"), cs.getTime(6));
		// with a calendar the fields are read in the calendar's zone
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:00"));
		// In GMT+05:00, 10:11:12.345 local time is 05:11:12.345 UTC, so the expected millisecond
		// value differs from the zone-free reading.
		assertEquals(LocalDateTime.of(2024, 1, 31, 10, 11, 12, 345000000).atZone(cal.getTimeZone().toZoneId())
			.toInstant().toEpochMilli(), cs.getTimestamp(4, cal).getTime());
		assertEquals(LocalDate.of(2024, 1, 31).atStartOfDay(cal.getTimeZone().toZoneId()).toInstant().toEpochMilli(),
			cs.getDate(5, cal).getTime());
		// A time value is placed on 1970-01-01 before the zone is applied.
		assertEquals(LocalDate.of(1970, 1, 1).atTime(LocalTime.of(10, 11, 12)).atZone(cal.getTimeZone().toZoneId())
			.toInstant().toEpochMilli(), cs.getTime(6, cal).getTime());
		// a second execution refreshes the out values
		cs.setInt(1, 2);
		cs.setString(2, "x");
		assertEquals(0, cs.executeUpdate());
		assertEquals("x2", cs.getString(2));
		// 2 times 1.0625 keeps the column's scale of 4, giving 2.1250.
		assertEquals(new BigDecimal("2.1250"), cs.getBigDecimal(3));
		cs.close();
	}

	@Test
	public void nullOutValueAndExecuteProcedureForm() throws Exception
	{
		// The Informix statement form without JDBC escape braces.
		CallableStatement cs = c.prepareCall("execute procedure half(?, ?)");
		cs.registerOutParameter(2, Types.INTEGER);
		cs.setInt(1, 9);
		cs.execute();
		assertEquals(4, cs.getInt(2));
		assertFalse(cs.wasNull());
		cs.setInt(1, -1);
		cs.execute();
		// A null out value reads as 0 through getInt, and wasNull tells it apart from a real zero.
		assertEquals(0, cs.getInt(2));
		assertTrue(cs.wasNull());
		assertNull(cs.getObject(2));
		assertNull(cs.getString(2));
		assertNull(cs.getTimestamp(2));
		// wasNull reflects the last getter called, here getTimestamp on the same null.
		assertTrue(cs.wasNull());
		cs.close();
	}

	@Test
	public void returnedValueIsParameterOne() throws Exception
	{
		// In the return-value form the returned value is parameter 1, which shifts the function's
		// argument to index 2.
		CallableStatement cs = c.prepareCall("{? = call twice(?)}");
		cs.registerOutParameter(1, Types.INTEGER);
		cs.setInt(2, 21);
		cs.execute();
		assertEquals(Integer.valueOf(42), cs.getObject(1));
		// The statement has only two markers, so index 3 is rejected with 6010 and SQLSTATE 07009.
		assertFails(6010, "07009", () -> cs.setInt(3, 1));
		cs.close();
	}

	@Test
	public void collectionOutValueAsArray() throws Exception
	{
		CallableStatement cs = c.prepareCall("{call squares(?, ?)}");
		cs.setInt(1, 5);
		cs.registerOutParameter(2, Types.ARRAY);
		cs.execute();
		Array a = cs.getArray(2);
		assertFalse(cs.wasNull());
		assertArrayEquals(new Integer[] { 1, 4, 9, 16, 25 }, (Object[]) ((Array) cs.getObject(2)).getArray());
		assertEquals(Types.INTEGER, a.getBaseType());
		assertEquals("integer", a.getBaseTypeName());
		assertArrayEquals(new Integer[] { 1, 4, 9, 16, 25 }, (Integer[]) a.getArray());
		// getArray(index, count) is 1-based, so (2, 2) takes the second and third elements, 4 and
		// 9.
		assertArrayEquals(new Integer[] { 4, 9 }, (Object[]) a.getArray(2, 2));
		// a range past the end is cut there
		assertArrayEquals(new Integer[] { 16, 25 }, (Object[]) a.getArray(4, 10));
		ResultSet rs = a.getResultSet(2, 2);
		assertTrue(rs.next());
		assertEquals(4, rs.getInt(1));
		assertTrue(rs.next());
		assertEquals(9, rs.getInt(1));
		assertFalse(rs.next());
		rs = a.getResultSet();
		int sum = 0;
		while (rs.next())
		{
			sum += rs.getInt(1);
		}
		// 1 + 4 + 9 + 16 + 25 = 55.
		assertEquals(55, sum);
		assertFails(6137, null, () -> a.free());
		// out of bounds
		assertFails(6125, null, () -> a.getArray(0, 1));
		// Index 6 lies past the five elements, and a count of 0 on the next line is refused with
		// the same 6125.
		assertFails(6125, null, () -> a.getArray(6, 1));
		assertFails(6125, null, () -> a.getResultSet(1, 0));
		// a value that is no collection
		assertFails(6008, null, () -> cs.getArray(1));
		cs.close();

		// a collection column of a table is described as an array of its element type
		Statement s = c.createStatement();
		s.execute("create table bag (id integer, tags list(varchar(10) not null))");
		ResultSet cols = s.executeQuery("select tags from bag");
		assertEquals(Types.ARRAY, cols.getMetaData().getColumnType(1));
		// The column's type name keeps the full declaration, including the element's not null.
		assertEquals("list(varchar(10) not null)", cols.getMetaData().getColumnTypeName(1));
		// and read as an array forward-only and through both scroll-insensitive row stores
		s.execute("insert into bag values (1, array['a', 'b'])");
		s.close();
		for (int size : new int[] { 0, -1, 16 })
		{
			// The buffer size is appended to the connection URL after the database name. Size 0 is
			// paired with a forward-only cursor, and -1 and 16 with scroll-insensitive ones.
			Connection sc = StandIn.connect("callables;insensitiveResultSetBufferSize=" + size);
			ResultSet r = sc.createStatement((size == 0) ? ResultSet.TYPE_FORWARD_ONLY
				: ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY).executeQuery("select tags from bag");
			assertTrue(r.next());
			Array tags = (Array) r.getObject(1);
			assertArrayEquals(new String[] { "a", "b" }, (Object[]) tags.getArray());
			assertTrue(tags.getResultSet().next());
			sc.close();
		}
	}

	@Test
	public void errorPaths() throws Exception
	{
		CallableStatement cs = c.prepareCall("{call half(?, ?)}");
		cs.setInt(1, 4);
		cs.registerOutParameter(2, Types.INTEGER);
		// an out value read before any execution
		assertFails(6025, null, () -> cs.getInt(2));
		cs.execute();
		// LOB getters on a value of another type
		assertFails(6008, null, () -> cs.getBlob(2));
		assertFails(6008, null, () -> cs.getClob(2));
		// an index never registered or set
		assertFails(6010, "07009", () -> cs.getInt(3));
		// batches return no out values
		cs.addBatch();
		// With an out parameter registered, executeBatch is refused with 6092.
		assertFails(6092, null, () -> cs.executeBatch());
		// names map to no parameter
		assertFalse(c.getMetaData().supportsNamedParameters());
		assertFails(6003, null, () -> cs.registerOutParameter("out", Types.INTEGER));
		assertFails(6003, null, () -> cs.setInt("n", 1));
		assertFails(6003, null, () -> cs.getInt("out"));
		cs.close();
	}
}
