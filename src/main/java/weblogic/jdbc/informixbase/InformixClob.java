/*
 * Holds a CLOB's locator and its connection, and reads characters through a new statement wrapper
 * from the connection's environment, one call per read. Every read passes checkOpen, so it fails
 * with 6009 after free and also fails once the connection is closed. The Reader, ASCII stream and
 * search methods all build on getSubString over the whole value. Every write method refuses with
 * 6003.
 */
package weblogic.jdbc.informixbase;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A CLOB value read from the server through its locator, while its connection is open. It is
 * read-only: a CLOB is written by setting a Clob or Reader as a parameter.
 */
public class InformixClob implements NClob
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	/**
	 * Null after free, which is how checkOpen tells that the value was freed.
	 */
	ClobLocator locator;
	public BaseConnection connection;
	MessageSource errors;

	public InformixClob(ClobLocator locator, BaseConnection connection, MessageSource errors)
	{
		this.locator = locator;
		this.connection = connection;
		this.errors = errors;
	}

	private final void checkOpen() throws SQLException
	{
		if (this.locator == null)
		{
			throw this.errors.createException(6009);
		}
		this.connection.checkOpen();
	}

	public long length() throws SQLException
	{
		checkOpen();
		// The length is the one carried by the locator, so asking for it sends nothing to the
		// server.
		return this.locator.length;
	}

	/**
	 * pos counts from 1.
	 */
	public String getSubString(long pos, int length) throws SQLException
	{
		checkOpen();
		if (pos < 1 || length < 0)
		{
			throw this.errors.createException(6002, new String[] { "Clob.getSubString" });
		}
		// pos - 1 is the zero-based offset readClob expects. Position 1 reads from offset 0, and
		// each call reads from the server again.
		return this.connection.environment.newStatementWrapper(ResultSet.TYPE_FORWARD_ONLY,
			ResultSet.CONCUR_READ_ONLY).readClob(this.locator, pos - 1, length);
	}

	public Reader getCharacterStream() throws SQLException
	{
		return new StringReader(getSubString(1, (int) length()));
	}

	public Reader getCharacterStream(long pos, long length) throws SQLException
	{
		return new StringReader(getSubString(pos, (int) length));
	}

	public InputStream getAsciiStream() throws SQLException
	{
		// US-ASCII encoding turns each character outside ASCII into the charset's replacement
		// byte, so the stream has one byte per character.
		return new ByteArrayInputStream(getSubString(1, (int) length()).getBytes(StandardCharsets.US_ASCII));
	}

	/**
	 * Where searchstr first starts at or after start, counting from 1; -1 when it does not occur.
	 */
	public long position(String searchstr, long start) throws SQLException
	{
		// indexOf searches from max(start, 1) - 1, and the result is shifted back to one-based.
		// For "abcabc", "c" and start 4, the search starts at index 3, finds index 5 and returns
		// 6.
		int at = getSubString(1, (int) length()).indexOf(searchstr, (int) Math.max(start, 1) - 1);
		return (at == -1) ? -1 : at + 1;
	}

	public long position(Clob searchstr, long start) throws SQLException
	{
		// The search string is the other Clob's whole value, read before the search.
		return position(searchstr.getSubString(1, (int) searchstr.length()), start);
	}

	public int setString(long pos, String str) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "Clob.setString" });
	}

	public int setString(long pos, String str, int offset, int len) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "Clob.setString" });
	}

	public OutputStream setAsciiStream(long pos) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "Clob.setAsciiStream" });
	}

	public Writer setCharacterStream(long pos) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "Clob.setCharacterStream" });
	}

	public void truncate(long len) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "Clob.truncate" });
	}

	public void free() throws SQLException
	{
		// Only the locator is dropped. A second free is harmless, and any later read fails with
		// 6009.
		this.locator = null;
	}
}
