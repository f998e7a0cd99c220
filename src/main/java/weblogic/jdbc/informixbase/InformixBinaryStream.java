package weblogic.jdbc.informixbase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * An application's stream given as a value: at most length bytes of it (all of it for a
 * negative length). prepare reads them, so that the value can be sent, and sent again for
 * each row of a batch; reading the stream reads those bytes.
 */
public class InformixBinaryStream extends InputStream
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private InputStream source;
	private long length;
	BaseConnection connection;
	private MessageSource errors;
	private byte[] data;
	private int position;

	public InformixBinaryStream(InputStream source, long length, BaseConnection connection,
		MessageSource errors)
	{
		this.source = source;
		this.length = length;
		this.connection = connection;
		this.errors = errors;
	}

	public void prepare() throws SQLException
	{
		if (this.data != null)
		{
			return;
		}
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			long left = (this.length < 0) ? Long.MAX_VALUE : this.length;
			int n;
			while (left > 0 && (n = this.source.read(buf, 0, (int) Math.min(buf.length, left))) != -1)
			{
				out.write(buf, 0, n);
				left -= n;
			}
			this.data = out.toByteArray();
		}
		catch (IOException e)
		{
			throw this.errors.wrap(e);
		}
	}

	/**
	 * The bytes of the value, read from the application's stream if they were not yet.
	 */
	public byte[] getBytes() throws SQLException
	{
		prepare();
		return this.data;
	}

	public int read() throws IOException
	{
		try
		{
			byte[] bytes = getBytes();
			return (this.position < bytes.length) ? (bytes[this.position++] & 0xff) : -1;
		}
		catch (SQLException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}
}
