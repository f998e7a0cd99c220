/*
 * Holds a BLOB's locator and its connection, and reads the value through a new statement wrapper
 * from the connection's environment, one call per read. Every read goes through checkOpen, so it
 * fails with 6009 after free and also fails once the connection is closed. The stream and search
 * methods read the whole value into memory first. Every write method refuses with 6003.
 */
package weblogic.jdbc.informixbase;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A BLOB value read from the server through its locator, while its connection is open. It is
 * read-only: a BLOB is written by setting a Blob or stream as a parameter.
 */
public class InformixBlob implements Blob
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	/**
	 * Null after free; checkOpen tests this before anything else.
	 */
	BlobLocator locator;
	public BaseConnection connection;
	MessageSource errors;

	public InformixBlob(BlobLocator locator, BaseConnection connection, MessageSource errors)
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
		// The length comes from the locator as it arrived, with no request to the server.
		return this.locator.length;
	}

	/**
	 * pos counts from 1.
	 */
	public byte[] getBytes(long pos, int length) throws SQLException
	{
		// The value is read afresh on each call, so no bytes are kept between calls.
		checkOpen();
		if (pos < 1 || length < 0)
		{
			throw this.errors.createException(6002, new String[] { "Blob.getBytes" });
		}
		// pos - 1 turns the one-based position into the zero-based offset that readBlob takes; pos
		// 1 reads from offset 0.
		return this.connection.environment.newStatementWrapper(ResultSet.TYPE_FORWARD_ONLY,
			ResultSet.CONCUR_READ_ONLY).readBlob(this.locator, pos - 1, length);
	}

	public InputStream getBinaryStream() throws SQLException
	{
		return new ByteArrayInputStream(getBytes(1, (int) length()));
	}

	public InputStream getBinaryStream(long pos, long length) throws SQLException
	{
		return new ByteArrayInputStream(getBytes(pos, (int) length));
	}

	/**
	 * Where pattern first starts at or after start, counting from 1; -1 when it does not occur.
	 */
	public long position(byte[] pattern, long start) throws SQLException
	{
		byte[] data = getBytes(1, (int) length());
		// Search starts at max(start, 1) - 1, so a start below 1 searches from the beginning. For
		// data of length 5, pattern of length 2 and start 2, i runs from 1 to 3; a match at i = 2
		// returns 3. An empty pattern matches at once and returns the start.
		for (int i = (int) Math.max(start, 1) - 1; i + pattern.length <= data.length; i++)
		{
			int j = 0;
			while (j < pattern.length && data[i + j] == pattern[j])
			{
				j++;
			}
			if (j == pattern.length)
			{
				return i + 1;
			}
		}
		return -1;
	}

	public long position(Blob pattern, long start) throws SQLException
	{
		// The pattern Blob's whole value is read before the search.
		return position(pattern.getBytes(1, (int) pattern.length()), start);
	}

	public int setBytes(long pos, byte[] bytes) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "Blob.setBytes" });
	}

	public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "Blob.setBytes" });
	}

	public OutputStream setBinaryStream(long pos) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "Blob.setBinaryStream" });
	}

	public void truncate(long len) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "Blob.truncate" });
	}

	public void free() throws SQLException
	{
		// Only the locator is dropped. A second free does nothing more, and any later read fails
		// with 6009.
		this.locator = null;
	}
}
