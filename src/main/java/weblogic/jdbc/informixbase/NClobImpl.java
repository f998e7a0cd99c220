/*
 * Reads, searches and writes an NClob's characters by delegating to the EmulatedClobImpl it wraps,
 * which holds the length and the data and handles truncate and free. Character streams are
 * ClobReader and ClobWriter objects over the connection's environment and the same impl. Bad
 * arguments raise message 6002 naming the method, and the ASCII stream methods always raise 6003.
 */
package weblogic.jdbc.informixbase;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.SQLException;

/**
 * An NClob that the connection creates, over characters the driver keeps itself. Positions are
 * one-based; an offset into a String is zero-based.
 */
public class NClobImpl implements NClob
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private EmulatedClobImpl impl;
	private BaseConnection connection;
	private MessageSource exceptionGenerator;

	public NClobImpl(EmulatedClobImpl impl, BaseConnection connection,
		MessageSource exceptionGenerator)
	{
		this.impl = impl;
		this.connection = connection;
		this.exceptionGenerator = exceptionGenerator;
	}

	private final SQLException invalid(String method)
	{
		// Message 6002 is built with the method's name as its argument, for arguments outside the
		// allowed range.
		return this.exceptionGenerator.createException(6002, new String[] { method });
	}

	public long length() throws SQLException
	{
		return this.impl.getLength();
	}

	/**
	 * Fewer than length characters when the NClob ends first.
	 */
	public String getSubString(long pos, int length) throws SQLException
	{
		if (length < 0)
		{
			throw invalid("NClob.getSubString");
		}
		// The buffer is capped at the whole NClob's length, so asking for 100 characters of a
		// 10-character NClob allocates only 10; the String keeps just the count getChars reports.
		char[] chars = new char[(int) Math.min(length, this.impl.getLength())];
		int count = this.impl.getChars(chars, 0, pos, chars.length);
		return new String(chars, 0, count);
	}

	public Reader getCharacterStream() throws SQLException
	{
		return new ClobReader(this.connection.environment, this.impl, this.exceptionGenerator);
	}

	/**
	 * The range must lie within the NClob.
	 */
	public Reader getCharacterStream(long pos, long length) throws SQLException
	{
		// The range's last position, pos - 1 + length, may not pass the end: on 10 characters, pos
		// 9 with length 2 ends at 10 and passes, while length 3 ends at 11 and fails.
		if (pos < 1 || length < 0 || pos - 1 + length > this.impl.getLength())
		{
			throw invalid("NClob.getCharacterStream");
		}
		return new ClobReader(this.connection.environment, this.impl, pos, length,
			this.exceptionGenerator);
	}

	public InputStream getAsciiStream() throws SQLException
	{
		throw this.exceptionGenerator.createException(6003, new String[] { "NClob.getAsciiStream" });
	}

	public OutputStream setAsciiStream(long pos) throws SQLException
	{
		throw this.exceptionGenerator.createException(6003, new String[] { "NClob.setAsciiStream" });
	}

	/**
	 * The position where searchstr first appears at or after start, or -1.
	 */
	public long position(String searchstr, long start) throws SQLException
	{
		if (start < 1)
		{
			throw invalid("NClob.position");
		}
		String text = getSubString(1, (int) length());
		// The search starts from the zero-based start - 1, clamped to the text's length: in
		// "abcabc", "c" from start 4 is found at index 5 and reported as position 6.
		int at = text.indexOf(searchstr, (int) Math.min(start - 1, text.length()));
		return (at < 0) ? -1 : at + 1;
	}

	public long position(Clob searchstr, long start) throws SQLException
	{
		return position(searchstr.getSubString(1, (int) searchstr.length()), start);
	}

	public int setString(long pos, String str) throws SQLException
	{
		return setString(pos, str, 0, str.length());
	}

	public int setString(long pos, String str, int offset, int len) throws SQLException
	{
		// The offset and len must pick a slice that lies inside str before any characters are
		// written.
		if (offset < 0 || len < 0 || offset + len > str.length())
		{
			throw invalid("NClob.setString");
		}
		return this.impl.setChars(pos, str.toCharArray(), offset, len);
	}

	/**
	 * Writes synchronize on this NClob.
	 */
	public Writer setCharacterStream(long pos) throws SQLException
	{
		return new ClobWriter(this.connection.environment, this.impl, pos, this,
			this.exceptionGenerator);
	}

	public void truncate(long len) throws SQLException
	{
		this.impl.truncate(len);
	}

	public void free() throws SQLException
	{
		this.impl.free();
	}
}
