package weblogic.jdbc.informixbase;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

/**
 * A BLOB value read from the server through its locator.
 */
public class InformixBlob implements Blob
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	BlobLocator locator;
	public BaseConnection connection;
	MessageSource errors;

	public InformixBlob(BlobLocator locator, BaseConnection connection, MessageSource errors)
	{
		this.locator = locator;
		this.connection = connection;
		this.errors = errors;
	}

	public long length() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public byte[] getBytes(long arg0, int arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public InputStream getBinaryStream() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public long position(byte[] arg0, long arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public long position(Blob arg0, long arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int setBytes(long arg0, byte[] arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int setBytes(long arg0, byte[] arg1, int arg2, int arg3) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public OutputStream setBinaryStream(long arg0) throws SQLException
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

	public InputStream getBinaryStream(long arg0, long arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

}
