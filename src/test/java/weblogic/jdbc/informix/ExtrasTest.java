package weblogic.jdbc.informix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static weblogic.jdbc.informix.StandIn.failure;

import java.io.Reader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Types;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.jdbc.extensions.ExtConnection;
import weblogic.jdbc.extensions.ExtDatabaseMetaData;

public class ExtrasTest
{
	/**
	 * Shared by the tests; the NClob and SQLXML tests insert into its table docs, each under its
	 * own name.
	 */
	static Connection c;

	@BeforeClass
	public static void open() throws Exception
	{
		c = StandIn.connect("extras");
		// getColumnsDescribesTheTable expects these six columns in this order, with serial
		// reported as INTEGER and text as LONGVARCHAR.
		c.createStatement().executeUpdate("create table docs (id serial, name varchar(20) not null,"
			+ " amount decimal(8,2), born date, tx text, cl clob)");
	}



	@Test
	public void nclobIsWrittenReadAndStored() throws Exception
	{
		NClob n = c.createNClob();
		Writer w = n.setCharacterStream(1);
		w.write("Grüße, €uro!");
		w.close();
		StringBuilder sb = new StringBuilder();
		Reader r = n.getCharacterStream();
		for (int ch; (ch = r.read()) != -1; )
		{
			sb.append((char) ch);
		}
		assertEquals("Grüße, €uro!", sb.toString());
		// Length counts characters, not bytes, so ü, ß and € count one each.
		assertEquals(12, n.length());
		// Positions are 1-based: G r ü ß e , and the space put € at position 8.
		assertEquals("€uro", n.getSubString(8, 4));
		char[] part = new char[10];
		assertEquals(5, n.getCharacterStream(1, 5).read(part));
		assertEquals("Grüße", new String(part, 0, 5));
		assertEquals(8, n.position("€", 1));
		// The search starts at position 2, past the only G, so it finds nothing.
		assertEquals(-1, n.position("G", 2));
		// setString overwrites in place and returns the count written: € u r become E U R, giving
		// "Grüße, EURo!", and truncate(11) drops the "!".
		assertEquals(3, n.setString(8, "EUR"));
		n.truncate(11);
		assertEquals("Grüße, EURo", n.getSubString(1, 100));
		// Offset 1 into "-xyz-" with length 3 takes "xyz"; writing at 12, one past the end,
		// appends it.
		assertEquals(3, n.setString(12, "-xyz-", 1, 3));
		assertEquals("Grüße, EURoxyz", n.getSubString(1, 100));

		PreparedStatement p = c.prepareStatement("insert into docs (name, tx, cl) values ('nclob', ?, ?)");
		// The same value goes to a text column as an NClob and to a clob column as a Clob, and
		// both read back alike.
		p.setNClob(1, n);
		p.setClob(2, n);
		assertEquals(1, p.executeUpdate());
		ResultSet rs = c.createStatement().executeQuery("select tx, cl from docs where name = 'nclob'");
		assertTrue(rs.next());
		assertEquals("Grüße, EURoxyz", rs.getString(1));
		assertEquals("Grüße, EURoxyz", rs.getString(2));
		n.free();
		// After free every use fails with 6009, the code also given for a closed connection.
		assertEquals(6009, failure(() -> n.length()).getErrorCode());
	}

	@Test
	public void nclobRefusesPositionsOutsideIt() throws Exception
	{
		NClob n = c.createNClob();
		// "abc" has length 3, so each refusal below is a position before 1 or past length+1, or a
		// range running past the end.
		n.setString(1, "abc");
		assertEquals(6002, failure(() -> n.getSubString(0, 1)).getErrorCode());
		assertEquals(6002, failure(() -> n.setString(5, "x")).getErrorCode());
		assertEquals(6002, failure(() -> n.truncate(4)).getErrorCode());
		// Characters 2 to 4 would be read but only 3 exist.
		assertEquals(6002, failure(() -> n.getCharacterStream(2, 3)).getErrorCode());
		// Offset 1 with length 2 runs past the end of "xy".
		assertEquals(6002, failure(() -> n.setString(1, "xy", 1, 2)).getErrorCode());
		// Reading at length+1 is allowed and yields an empty string.
		assertEquals("", n.getSubString(4, 1));
	}

	@Test
	public void sqlxmlIsStoredAsText() throws Exception
	{
		SQLXML x = c.createSQLXML();
		Writer w = x.setCharacterStream();
		w.write("<doc>ü</doc>");
		w.close();
		assertEquals("<doc>ü</doc>", x.getString());
		// The 12 characters give 13 bytes because ü takes two in UTF-8.
		assertEquals(13, x.getBinaryStream().readAllBytes().length);
		PreparedStatement p = c.prepareStatement("insert into docs (name, tx) values ('xml', ?)");
		p.setSQLXML(1, x);
		assertEquals(1, p.executeUpdate());
		ResultSet rs = c.createStatement().executeQuery("select tx from docs where name = 'xml'");
		assertTrue(rs.next());
		assertEquals("<doc>ü</doc>", rs.getString(1));
		// Writing through the binary stream replaces the earlier content.
		x.setBinaryStream().write("<a/>".getBytes("UTF-8"));
		assertEquals("<a/>", x.getString());
		x.free();
		assertEquals(6009, failure(() -> x.getString()).getErrorCode());
	}

	@Test
	public void clientInfoIsSetReadAndListed() throws Exception
	{
		Connection k = StandIn.connect("extras");
		ExtConnection ext = k.unwrap(ExtConnection.class);
		// The lowercase name still reaches ApplicationName, as the getter below shows.
		k.setClientInfo("applicationname", "payroll");
		ext.setClientHostName("desk7");
		ext.setAccountingInfo("dept 4");
		ext.setProgramID("pr1");
		assertEquals("payroll", ext.getClientApplicationName());
		assertEquals("dept 4", k.getClientInfo("AccountingInfo"));
		assertEquals("pr1", ext.getClientProgramID());
		assertNull(k.getClientInfo("Nothing"));
		Properties all = k.getClientInfo();
		assertEquals(4, all.size());
		assertEquals("desk7", all.getProperty("ClientHostName"));

		Properties set = new Properties();
		set.setProperty("ClientUser", "ann");
		set.setProperty("Colour", "red");
		k.setClientInfo(set);
		assertEquals("ann", ext.getClientUser());
		// Setting a whole Properties replaces all client info: ApplicationName, absent from set,
		// reads back empty, and the unknown Colour leaves warning 6123 rather than an error.
		assertEquals("", k.getClientInfo("ApplicationName"));
		assertEquals(6123, k.getWarnings().getErrorCode());

		DatabaseMetaData md = k.getMetaData();
		ResultSet rs = md.getClientInfoProperties();
		String names = "";
		while (rs.next())
		{
			names += rs.getString("NAME") + " ";
			// Each listed property reports the ClientUser length limit as its maximum length.
			assertEquals(md.unwrap(ExtDatabaseMetaData.class).getClientUserLength(), rs.getInt("MAX_LEN"));
		}
		assertEquals("AccountingInfo ApplicationName ClientHostName ClientUser ", names);
		Statement internal = rs.getStatement();
		rs.close();
		// Closing the metadata result set also closes the statement made for it.
		assertTrue(internal.isClosed());

		char[] tooLong = new char[md.unwrap(ExtDatabaseMetaData.class).getClientUserLength() + 1];
		assertEquals(6002, failure(() -> ext.setClientUser(new String(tooLong))).getErrorCode());
		k.close();
		// After close, setClientInfo throws SQLClientInfoException while getClientInfo gives 6009.
		assertTrue(failure(() -> k.setClientInfo("ClientUser", "x")) instanceof SQLClientInfoException);
		assertEquals(6009, failure(() -> k.getClientInfo()).getErrorCode());
	}

	@Test
	public void getColumnsDescribesTheTable() throws Exception
	{
		// A null catalog means the connected database, hence TABLE_CAT extras.
		ResultSet rs = c.getMetaData().getColumns(null, null, "docs", "%");
		String[] names = { "id", "name", "amount", "born", "tx", "cl" };
		int[] types = { Types.INTEGER, Types.VARCHAR, Types.DECIMAL, Types.DATE, Types.LONGVARCHAR, Types.CLOB };
		for (int i = 0; i < names.length; i++)
		{
			assertTrue(rs.next());
			assertEquals("extras", rs.getString("TABLE_CAT"));
			assertEquals("docs", rs.getString("TABLE_NAME"));
			assertEquals(names[i], rs.getString("COLUMN_NAME"));
			assertEquals(types[i], rs.getInt("DATA_TYPE"));
			assertEquals(i + 1, rs.getInt("ORDINAL_POSITION"));
		}
		assertFalse(rs.next());
		assertTrue(rs.absolute(2));
		// Column 6 of the getColumns result is TYPE_NAME.
		assertEquals("VARCHAR", rs.getString(6));
		// varchar(20) not null gives size 20 and NO; row 3's decimal(8,2) gives 2 digits.
		assertEquals(20, rs.getInt("COLUMN_SIZE"));
		assertEquals("NO", rs.getString("IS_NULLABLE"));
		assertTrue(rs.absolute(3));
		assertEquals(2, rs.getInt("DECIMAL_DIGITS"));
		assertTrue(rs.first());
		assertEquals("YES", rs.getString("IS_AUTOINCREMENT"));
		assertEquals("TABLE_SCHEM", rs.getMetaData().getColumnName(2));
		// 23 columns, the same count as for the unknown table below.
		assertEquals(23, rs.getMetaData().getColumnCount());
		Statement internal = rs.getStatement();
		rs.close();
		assertTrue(internal.isClosed());

		DatabaseMetaData md = c.getMetaData();
		// A name carrying a statement separator, a catalog other than the connected database and a
		// partial column pattern such as na% each fail with 6002.
		assertEquals(6002, failure(() -> md.getColumns(null, null, "docs; drop table docs", null)).getErrorCode());
		assertEquals(6002, failure(() -> md.getColumns("other", null, "docs", null)).getErrorCode());
		assertEquals(6002, failure(() -> md.getColumns(null, null, "docs", "na%")).getErrorCode());
		// An unknown table gives an empty result, not an error.
		rs = md.getColumns(null, null, "nosuch", null);
		assertEquals(23, rs.getMetaData().getColumnCount());
		assertFalse(rs.next());
	}

	@Test
	public void unsupportedExtrasAndClosedConnections() throws Exception
	{
		assertEquals(6137, failure(() -> c.createArrayOf("integer", new Object[0])).getErrorCode());
		assertEquals(6137, failure(() -> c.createStruct("row", new Object[0])).getErrorCode());
		ExtConnection ext = c.unwrap(ExtConnection.class);
		assertFalse(ext.supportsReauthentication());
		// The user is the login user; changing or resetting it fails with 6003.
		assertEquals("informix", ext.getCurrentUser());
		assertEquals(6003, failure(() -> ext.setCurrentUser("bob")).getErrorCode());
		assertEquals(6003, failure(() -> ext.resetUser()).getErrorCode());

		Connection k = StandIn.connect("extras");
		// Aborting closes the connection at once; a later close does not throw.
		k.unwrap(ExtConnection.class).abortConnection();
		assertTrue(k.isClosed());
		assertTrue(failure(() -> k.setClientInfo("ClientUser", "x")) instanceof SQLClientInfoException);
		k.close();
		assertEquals(6009, failure(() -> k.createNClob()).getErrorCode());
	}

	@Test
	public void unwrapGivesTheDriverObjects() throws Exception
	{
		Statement s = c.createStatement();
		ResultSet rs = s.executeQuery("select id from docs");
		ResultSetMetaData rmd = rs.getMetaData();
		Object[] objects = { c, s, c.prepareStatement("select id from docs"), rs, rmd, c.getMetaData() };
		for (Object o : objects)
		{
			java.sql.Wrapper w = (java.sql.Wrapper) o;
			assertTrue(w.isWrapperFor(o.getClass()));
			// Each object unwraps to itself, while unwrap to an unimplemented class throws an
			// SQLException.
			assertSame(o, w.unwrap(o.getClass()));
			assertFalse(w.isWrapperFor(Reader.class));
			failure(() -> w.unwrap(Reader.class));
		}
	}
}
