package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/**
 * A scrollable row source that caches the rows of a forward-only source as it reads them.
 * rowPosition is the row it is on, 0 before the first; lastRow is the number of rows once the
 * source is exhausted, -1 until then. seekRow makes a row available and current; fetch caches
 * every row the source has left.
 */
public abstract class AbstractCursor extends BaseResultSet
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public BaseResultSet source;
	public ColumnList metadata;
	protected int rowPosition;
	protected int lastRow = -1;

	public abstract boolean seekRow(int row) throws SQLException;

	protected abstract boolean fetch(int direction) throws SQLException;

	public void reset() throws SQLException
	{
		throw new UnsupportedOperationException("5");
	}

	public void close() throws SQLException
	{
		throw new UnsupportedOperationException("5");
	}

	public boolean next() throws SQLException
	{
		throw new UnsupportedOperationException("5");
	}

	public boolean isOnRow() throws SQLException
	{
		throw new UnsupportedOperationException("5");
	}

	public boolean isBeforeFirst() throws SQLException
	{
		throw new UnsupportedOperationException("5");
	}

	public boolean isAfterLast() throws SQLException
	{
		throw new UnsupportedOperationException("5");
	}

	public int getRow() throws SQLException
	{
		throw new UnsupportedOperationException("5");
	}
}
