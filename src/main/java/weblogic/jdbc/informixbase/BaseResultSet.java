package weblogic.jdbc.informixbase;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A row source under a result set: it moves over rows and hands out each column of the current
 * row as a ColumnValue. Rows are numbered from 1. This base answers as a forward-only, read-only
 * source; moving backwards, positioning and changing rows are refused with 6003 unless a
 * subclass does them.
 */
public abstract class BaseResultSet
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public ParameterSet warnings;
	public MessageSource exceptions;

	public void setWarnings(ParameterSet warnings)
	{
		this.warnings = warnings;
	}

	/**
	 * Called once when a result set is built over this source.
	 */
	public void prepare() throws SQLException
	{
	}

	public abstract boolean next() throws SQLException;

	/**
	 * Column col of the current row; type is the value type the caller is about to read.
	 */
	public abstract ColumnValue getValue(int col, int type) throws SQLException;

	public abstract boolean isOnRow() throws SQLException;

	public abstract boolean isBeforeFirst() throws SQLException;

	public abstract boolean isAfterLast() throws SQLException;

	public abstract int getRow() throws SQLException;

	public void close() throws SQLException
	{
	}

	/**
	 * Gives up the source's rows without the rest of what close does.
	 */
	public void release() throws SQLException
	{
		close();
	}

	public int getFetchType()
	{
		return ResultSet.TYPE_FORWARD_ONLY;
	}

	public int getConcurrency()
	{
		return ResultSet.CONCUR_READ_ONLY;
	}

	/**
	 * 1 when the columns of a row must be read in order, 0 when they may be read in any order.
	 */
	public int getCacheMode()
	{
		return 0;
	}

	public int getHoldability()
	{
		return ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	public String getCursorName() throws SQLException
	{
		throw unsupported("ResultSet.getCursorName");
	}

	public void setFetchSize(int rows) throws SQLException
	{
	}

	public void setMaxRows(int rows) throws SQLException
	{
	}

	public boolean rowDeleted() throws SQLException
	{
		return false;
	}

	public boolean isFirst() throws SQLException
	{
		return getRow() == 1;
	}

	public boolean isLast() throws SQLException
	{
		throw unsupported("ResultSet.isLast");
	}

	protected final SQLException unsupported(String method)
	{
		return this.exceptions.createException(6003, new String[] { method });
	}

	public boolean previous() throws SQLException
	{
		throw unsupported("ResultSet.previous");
	}

	public boolean absolute(int row) throws SQLException
	{
		throw unsupported("ResultSet.absolute");
	}

	public boolean relative(int rows) throws SQLException
	{
		throw unsupported("ResultSet.relative");
	}

	public boolean first() throws SQLException
	{
		throw unsupported("ResultSet.first");
	}

	public boolean last() throws SQLException
	{
		throw unsupported("ResultSet.last");
	}

	public void beforeFirst() throws SQLException
	{
		throw unsupported("ResultSet.beforeFirst");
	}

	public void afterLast() throws SQLException
	{
		throw unsupported("ResultSet.afterLast");
	}

	public void setValue(int col, ColumnValue value) throws SQLException
	{
		throw unsupported("ResultSet.update");
	}

	public void updateRow() throws SQLException
	{
		throw unsupported("ResultSet.updateRow");
	}

	public void insertRow() throws SQLException
	{
		throw unsupported("ResultSet.insertRow");
	}

	public void deleteRow() throws SQLException
	{
		throw unsupported("ResultSet.deleteRow");
	}

	public void refreshRow() throws SQLException
	{
		throw unsupported("ResultSet.refreshRow");
	}

	public void cancelRowUpdates() throws SQLException
	{
	}

	public void moveToInsertRow() throws SQLException
	{
		throw unsupported("ResultSet.moveToInsertRow");
	}

	public void moveToCurrentRow() throws SQLException
	{
	}

	/**
	 * Writes a large object locator at the file's position, for a cursor that spills rows: its
	 * handle, then its length.
	 */
	public void storeBlobLocator(RandomAccessFile file, BlobLocator locator) throws SQLException
	{
		storeLocator(file, locator.handle, locator.length);
	}

	public BlobLocator loadBlobLocator(RandomAccessFile file) throws SQLException
	{
		long[] stored = loadLocator(file);
		return new BlobLocator(stored[0], stored[1]);
	}

	public void storeClobLocator(RandomAccessFile file, ClobLocator locator) throws SQLException
	{
		storeLocator(file, locator.handle, locator.length);
	}

	public ClobLocator loadClobLocator(RandomAccessFile file) throws SQLException
	{
		long[] stored = loadLocator(file);
		return new ClobLocator(stored[0], stored[1]);
	}

	private final void storeLocator(RandomAccessFile file, long handle, long length) throws SQLException
	{
		try
		{
			file.writeLong(handle);
			file.writeLong(length);
		}
		catch (IOException e)
		{
			throw this.exceptions.chainWithArgument(this.exceptions.wrap(e), 6039, "TMPDIR");
		}
	}

	private final long[] loadLocator(RandomAccessFile file) throws SQLException
	{
		try
		{
			return new long[] { file.readLong(), file.readLong() };
		}
		catch (IOException e)
		{
			throw this.exceptions.chain(this.exceptions.wrap(e), 6040);
		}
	}
}
