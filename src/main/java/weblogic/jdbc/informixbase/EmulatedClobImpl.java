package weblogic.jdbc.informixbase;

import java.sql.SQLException;

import weblogic.informixutil.StorageBuffer;

/**
 * A Clob's characters kept by the driver itself, in a StorageBuffer.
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

	public long getLength() throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public int getChars(char[] buffer, int offset, long position, int length) throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public int setChars(long position, char[] buffer, int offset, int length) throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public void free() throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}
}
