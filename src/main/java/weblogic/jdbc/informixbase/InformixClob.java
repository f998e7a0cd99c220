package weblogic.jdbc.informixbase;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.SQLException;

/**
 * A CLOB value read from the server through its locator.
 */
public class InformixClob implements NClob
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	ClobLocator locator;
	public BaseConnection connection;
	MessageSource errors;

	public InformixClob(ClobLocator locator, BaseConnection connection, MessageSource errors)
	{
		this.locator = locator;
		this.connection = connection;
		this.errors = errors;
	}

	public long length() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public String getSubString(long arg0, int arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public Reader getCharacterStream() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public InputStream getAsciiStream() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public long position(String arg0, long arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public long position(Clob arg0, long arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int setString(long arg0, String arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int setString(long arg0, String arg1, int arg2, int arg3) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public OutputStream setAsciiStream(long arg0) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public Writer setCharacterStream(long arg0) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void truncate(long arg0) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void free() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public Reader getCharacterStream(long arg0, long arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

}
