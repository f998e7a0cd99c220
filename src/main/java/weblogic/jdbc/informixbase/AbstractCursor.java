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

	/**
	 * Back to row 1; the subclass then loads that row.
	 */
	public void reset() throws SQLException
	{
		this.rowPosition = 1;
	}

	public void close() throws SQLException
	{
		this.source.close();
	}

	/**
	 * Makes row current: 0 or less is before the first row, a row past the last one is after it.
	 */
	private final boolean moveTo(int row) throws SQLException
	{
		if (row < 1)
		{
			this.rowPosition = 0;
			return false;
		}
		if (seekRow(row))
		{
			this.rowPosition = row;
			return true;
		}
		this.rowPosition = this.lastRow + 1;
		return false;
	}

	/**
	 * Caches every row, so that lastRow is known.
	 */
	private final void fetchAll() throws SQLException
	{
		if (this.lastRow < 0)
		{
			fetch(-1);
		}
	}

	public boolean next() throws SQLException
	{
		if (this.lastRow >= 0 && this.rowPosition > this.lastRow)
		{
			return false;
		}
		return moveTo(this.rowPosition + 1);
	}

	public boolean previous() throws SQLException
	{
		return moveTo(this.rowPosition - 1);
	}

	public boolean first() throws SQLException
	{
		return moveTo(1);
	}

	public boolean last() throws SQLException
	{
		fetchAll();
		return moveTo(this.lastRow);
	}

	/**
	 * A negative row counts back from the last row, -1 being the last.
	 */
	public boolean absolute(int row) throws SQLException
	{
		if (row < 0)
		{
			fetchAll();
			row = this.lastRow + 1 + row;
		}
		return moveTo(row);
	}

	public boolean relative(int rows) throws SQLException
	{
		return moveTo(this.rowPosition + rows);
	}

	public void beforeFirst() throws SQLException
	{
		this.rowPosition = 0;
	}

	public void afterLast() throws SQLException
	{
		fetchAll();
		this.rowPosition = this.lastRow + 1;
	}

	public boolean isOnRow() throws SQLException
	{
		return this.rowPosition > 0 && (this.lastRow < 0 || this.rowPosition <= this.lastRow);
	}

	/**
	 * False when there are no rows, as JDBC asks.
	 */
	public boolean isBeforeFirst() throws SQLException
	{
		return this.rowPosition == 0 && (this.lastRow > 0 || (this.lastRow < 0 && seekRow(1)));
	}

	public boolean isAfterLast() throws SQLException
	{
		return this.lastRow > 0 && this.rowPosition > this.lastRow;
	}

	/**
	 * seekRow has read one row ahead, so lastRow is known once the last row is current.
	 */
	public boolean isLast() throws SQLException
	{
		return isOnRow() && this.rowPosition == this.lastRow;
	}

	public int getRow() throws SQLException
	{
		return isOnRow() ? this.rowPosition : 0;
	}

	public void setMaxRows(int rows) throws SQLException
	{
		this.source.setMaxRows(rows);
	}

	public void setFetchSize(int rows) throws SQLException
	{
		this.source.setFetchSize(rows);
	}
}
