package weblogic.jdbc.informixbase;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A scrollable, read-only row source over rowCount rows that the subclass builds itself;
 * currentRow is the row it is on, 0 before the first and rowCount + 1 after the last.
 */
public abstract class EmulatedResultSet extends BaseResultSet
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	protected int currentRow;
	protected int rowCount;

	public void resetCursor() throws SQLException
	{
		this.currentRow = 0;
	}

	public int getFetchType()
	{
		return ResultSet.TYPE_SCROLL_INSENSITIVE;
	}

	public boolean next() throws SQLException
	{
		return absolute(this.currentRow + 1);
	}

	public boolean previous() throws SQLException
	{
		return absolute(this.currentRow - 1);
	}

	/**
	 * A negative row counts from the end: -1 is the last row.
	 */
	public boolean absolute(int row) throws SQLException
	{
		if (row < 0)
		{
			row = this.rowCount + 1 + row;
		}
		this.currentRow = Math.max(0, Math.min(row, this.rowCount + 1));
		return isOnRow();
	}

	public boolean relative(int rows) throws SQLException
	{
		return absolute(Math.max(0, this.currentRow + rows));
	}

	public boolean first() throws SQLException
	{
		return absolute(1);
	}

	public boolean last() throws SQLException
	{
		return absolute(this.rowCount);
	}

	public void beforeFirst() throws SQLException
	{
		this.currentRow = 0;
	}

	public void afterLast() throws SQLException
	{
		this.currentRow = this.rowCount + 1;
	}

	public boolean isOnRow() throws SQLException
	{
		return this.currentRow >= 1 && this.currentRow <= this.rowCount;
	}

	public boolean isBeforeFirst() throws SQLException
	{
		return this.currentRow == 0 && this.rowCount > 0;
	}

	public boolean isAfterLast() throws SQLException
	{
		return this.currentRow > this.rowCount && this.rowCount > 0;
	}

	public boolean isLast() throws SQLException
	{
		return this.currentRow == this.rowCount && this.rowCount > 0;
	}

	public int getRow() throws SQLException
	{
		return isOnRow() ? this.currentRow : 0;
	}
}
