package weblogic.jdbc.informixbase;

import java.sql.SQLException;

import weblogic.informixutil.StorageBuffer;

/**
 * A Clob's characters kept by the driver itself, in a StorageBuffer. free() drops the buffer;
 * any later use fails with 6009.
 */
public class EmulatedClobImpl extends BaseImplClob
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private MessageSource exceptionGenerator;
	private StorageBuffer buffer;

	public EmulatedClobImpl(MessageSource exceptionGenerator, StorageBuffer buffer)
	{
		this.exceptionGenerator = exceptionGenerator;
		this.buffer = buffer;
	}

	private final StorageBuffer buffer() throws SQLException
	{
		if (this.buffer == null)
		{
			throw this.exceptionGenerator.createException(6009);
		}
		return this.buffer;
	}

	/**
	 * A one-based position as an index into the buffer; it may be one past the last character.
	 */
	private final int index(long position) throws SQLException
	{
		if (position < 1 || position > buffer().length() + 1)
		{
			throw this.exceptionGenerator.createException(6002, new String[] { "position" });
		}
		return (int) (position - 1);
	}

	public long getLength() throws SQLException
	{
		return buffer().length();
	}

	/**
	 * Fewer than length characters are copied when the Clob ends first.
	 */
	public int getChars(char[] buffer, int offset, long position, int length) throws SQLException
	{
		int from = index(position);
		int count = Math.min(length, this.buffer.length() - from);
		this.buffer.read(from, buffer, offset, count);
		return count;
	}

	/**
	 * Writing may start at most one past the last character, and lengthens the Clob as needed.
	 */
	public int setChars(long position, char[] buffer, int offset, int length) throws SQLException
	{
		int at = index(position);
		this.buffer.write(at, buffer, offset, length);
		return length;
	}

	public void truncate(long length) throws SQLException
	{
		if (length < 0 || length > getLength())
		{
			throw this.exceptionGenerator.createException(6002, new String[] { "truncate" });
		}
		this.buffer.truncate((int) length);
	}

	public void free() throws SQLException
	{
		this.buffer = null;
	}
}
