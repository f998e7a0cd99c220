package weblogic.jdbc.informixbase;

import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;

/**
 * An application's Reader given as a value: at most length characters of it (all of it for a
 * negative length). prepare reads them, so that the value can be sent, and sent again for each
 * row of a batch; reading this Reader reads those characters.
 */
public class InformixCharacterStream extends Reader
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private Reader source;
	private long length;
	BaseConnection connection;
	private MessageSource errors;
	private String data;
	private int position;

	public InformixCharacterStream(Reader source, long length, BaseConnection connection,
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
			StringBuilder sb = new StringBuilder();
			char[] buf = new char[4096];
			long left = (this.length < 0) ? Long.MAX_VALUE : this.length;
			int n;
			while (left > 0 && (n = this.source.read(buf, 0, (int) Math.min(buf.length, left))) != -1)
			{
				sb.append(buf, 0, n);
				left -= n;
			}
			this.data = sb.toString();
		}
		catch (IOException e)
		{
			throw this.errors.wrap(e);
		}
	}

	/**
	 * The characters of the value, read from the application's Reader if they were not yet.
	 */
	public String getString() throws SQLException
	{
		prepare();
		return this.data;
	}

	public int read(char[] cbuf, int off, int len) throws IOException
	{
		try
		{
			String text = getString();
			if (this.position >= text.length())
			{
				return -1;
			}
			int n = Math.min(len, text.length() - this.position);
			text.getChars(this.position, this.position + n, cbuf, off);
			this.position += n;
			return n;
		}
		catch (SQLException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	public void close()
	{
	}
}
