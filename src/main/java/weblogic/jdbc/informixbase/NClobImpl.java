package weblogic.jdbc.informixbase;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.SQLException;

/**
 * An NClob that the connection creates, over characters the driver keeps itself.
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

	public long length() throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public String getSubString(long arg0, int arg1) throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public Reader getCharacterStream() throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public InputStream getAsciiStream() throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public long position(String arg0, long arg1) throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public long position(Clob arg0, long arg1) throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public int setString(long arg0, String arg1) throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public int setString(long arg0, String arg1, int arg2, int arg3) throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public OutputStream setAsciiStream(long arg0) throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public Writer setCharacterStream(long arg0) throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public void truncate(long arg0) throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public void free() throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public Reader getCharacterStream(long arg0, long arg1) throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

}
