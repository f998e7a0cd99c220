package weblogic.jdbc.informixbase;

import java.io.InputStream;
import java.io.Reader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The row source of an updatable result set over a SELECT from one table. It moves and reads
 * through another row source, whose last column, hidden, is the table's ROWID, and writes each
 * change back to the table by ROWID, on a statement of its own with the values as parameters.
 * The updaters' values wait in pending, one per visible column, until updateRow or insertRow
 * sends them. A row it deletes stays in place, as deleted; what it updates or inserts is seen
 * by refreshRow or a new query.
 */
public class UpdatableCursor extends BaseResultSet
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private BaseResultSet source;
	private ColumnList columns;
	private String table;
	private String selectList;
	private BaseConnection connection;
	/**
	 * The ROWID column, the last one.
	 */
	private int rowid;
	private ColumnValue[] pending;
	private boolean onInsertRow;
	/**
	 * Rows read again by refreshRow, by row number.
	 */
	private HashMap refreshed = new HashMap();
	private HashSet deleted = new HashSet();

	/**
	 * Hides the ROWID column and makes the columns of the table writable, not expressions.
	 */
	public UpdatableCursor(BaseResultSet source, ColumnList columns, String table, String selectList,
		BaseConnection connection)
	{
		this.source = source;
		this.columns = columns;
		this.table = table;
		this.selectList = selectList;
		this.connection = connection;
		this.exceptions = connection.exceptionGenerator;
		this.rowid = columns.getStatistic(0);
		String tableName = columns.getColumn(this.rowid).tableName;
		columns.markRange(this.rowid, true);
		for (int i = 1; i < this.rowid; i++)
		{
			ColumnDescriptor column = columns.getColumn(i);
			column.writable = column.tableName.length() > 0 && column.tableName.equals(tableName);
		}
		this.pending = new ColumnValue[this.rowid - 1];
	}

	public int getFetchType()
	{
		return this.source.getFetchType();
	}

	public int getConcurrency()
	{
		return ResultSet.CONCUR_UPDATABLE;
	}

	public boolean next() throws SQLException
	{
		return this.source.next();
	}

	public boolean previous() throws SQLException
	{
		return this.source.previous();
	}

	public boolean absolute(int row) throws SQLException
	{
		return this.source.absolute(row);
	}

	public boolean relative(int rows) throws SQLException
	{
		return this.source.relative(rows);
	}

	public boolean first() throws SQLException
	{
		return this.source.first();
	}

	public boolean last() throws SQLException
	{
		return this.source.last();
	}

	public void beforeFirst() throws SQLException
	{
		this.source.beforeFirst();
	}

	public void afterLast() throws SQLException
	{
		this.source.afterLast();
	}

	public boolean isOnRow() throws SQLException
	{
		return this.source.isOnRow();
	}

	public boolean isBeforeFirst() throws SQLException
	{
		return this.source.isBeforeFirst();
	}

	public boolean isAfterLast() throws SQLException
	{
		return this.source.isAfterLast();
	}

	public boolean isFirst() throws SQLException
	{
		return this.source.isFirst();
	}

	public boolean isLast() throws SQLException
	{
		return this.source.isLast();
	}

	public int getRow() throws SQLException
	{
		return this.source.getRow();
	}

	public void setMaxRows(int rows) throws SQLException
	{
		this.source.setMaxRows(rows);
	}

	public void setFetchSize(int rows) throws SQLException
	{
		this.source.setFetchSize(rows);
	}

	public void close() throws SQLException
	{
		this.source.close();
	}

	public void release() throws SQLException
	{
		this.source.release();
	}

	/**
	 * A pending value first; on the insert row, null for a column not set.
	 */
	public ColumnValue getValue(int col, int type) throws SQLException
	{
		if (col < this.rowid && this.pending[col - 1] != null)
		{
			return this.pending[col - 1];
		}
		if (this.onInsertRow)
		{
			return new ColumnValue(ColumnValue.valueTypeFor(this.columns.getColumn(col).sqlType), null,
				this.connection);
		}
		ColumnValue[] row = (ColumnValue[]) this.refreshed.get(Integer.valueOf(getRow()));
		return (row != null && col < this.rowid) ? row[col - 1] : this.source.getValue(col, type);
	}

	public void setValue(int col, ColumnValue value) throws SQLException
	{
		this.pending[col - 1] = value;
	}

	public boolean rowDeleted() throws SQLException
	{
		return !this.onInsertRow && this.deleted.contains(Integer.valueOf(getRow()));
	}

	public void updateRow() throws SQLException
	{
		StringBuilder sql = new StringBuilder("UPDATE ").append(this.table).append(" SET ");
		ArrayList values = bind(sql, " = ?");
		if (!values.isEmpty())
		{
			sql.append(" WHERE ROWID = ?");
			values.add(rowidParameter());
			run(sql.toString(), values);
		}
		cancelRowUpdates();
	}

	public void insertRow() throws SQLException
	{
		StringBuilder sql = new StringBuilder("INSERT INTO ").append(this.table).append(" (");
		ArrayList values = bind(sql, "");
		sql.append(") VALUES (").append(String.join(", ", Collections.nCopies(values.size(), "?")))
			.append(")");
		run(sql.toString(), values);
		cancelRowUpdates();
	}

	public void deleteRow() throws SQLException
	{
		if (!isOnRow())
		{
			throw this.exceptions.createException(6004, "24000");
		}
		if (rowDeleted())
		{
			throw this.exceptions.createException(6089, "24000");
		}
		ArrayList values = new ArrayList();
		values.add(rowidParameter());
		run("DELETE FROM " + this.table + " WHERE ROWID = ?", values);
		this.deleted.add(Integer.valueOf(getRow()));
	}

	/**
	 * Reads the row again with the query's own select list, and drops pending values.
	 */
	public void refreshRow() throws SQLException
	{
		ArrayList values = new ArrayList();
		values.add(rowidParameter());
		ColumnValue[] row = run("SELECT " + this.selectList + " FROM " + this.table
			+ " WHERE ROWID = ?", values);
		if (row != null)
		{
			this.refreshed.put(Integer.valueOf(getRow()), row);
		}
		cancelRowUpdates();
	}

	public void cancelRowUpdates() throws SQLException
	{
		Arrays.fill(this.pending, null);
	}

	public void moveToInsertRow() throws SQLException
	{
		this.onInsertRow = true;
		cancelRowUpdates();
	}

	public void moveToCurrentRow() throws SQLException
	{
		if (this.onInsertRow)
		{
			this.onInsertRow = false;
			cancelRowUpdates();
		}
	}

	/**
	 * The pending values as parameters; each one's column is named in sql, followed by suffix,
	 * the names separated by commas.
	 */
	private final ArrayList bind(StringBuilder sql, String suffix)
	{
		ArrayList values = new ArrayList();
		for (int i = 0; i < this.pending.length; i++)
		{
			if (this.pending[i] != null)
			{
				ColumnDescriptor column = this.columns.getColumn(i + 1);
				sql.append(values.isEmpty() ? "" : ", ").append(column.columnName).append(suffix);
				values.add(new InformixParameter(column.sqlType, this.pending[i].getType(),
					this.pending[i].getObject(), -1, this.connection));
			}
		}
		return values;
	}

	private final InformixParameter rowidParameter() throws SQLException
	{
		ColumnValue value = this.source.getValue(this.rowid, 5);
		return new InformixParameter(this.columns.getColumn(this.rowid).sqlType, value.getType(),
			value.getObject(), -1, this.connection);
	}

	/**
	 * Runs sql with the parameters on a statement of its own. A query's row comes back with each
	 * stream read in full, so that it can be read again; null when it has none, as for the others.
	 */
	private final ColumnValue[] run(String sql, ArrayList values) throws SQLException
	{
		InformixParameterBatch statement = this.connection.environment.newStatementWrapper(
			ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
		try
		{
			ColumnList described = statement.prepare(sql);
			statement.execute((InformixParameter[]) values.toArray(new InformixParameter[0]));
			if (described.getStatistic(0) == 0 || !statement.next())
			{
				return null;
			}
			ColumnValue[] row = new ColumnValue[described.getStatistic(0)];
			for (int i = 0; i < row.length; i++)
			{
				ColumnValue value = statement.getValue(i + 1, 0);
				Object data = value.getObject();
				if (data instanceof InputStream)
				{
					data = value.getBytes(-1, null, this.exceptions);
				}
				else if (data instanceof Reader)
				{
					data = value.getString(-1, this.exceptions);
				}
				row[i] = new ColumnValue(value.getType(), data, this.connection);
			}
			return row;
		}
		finally
		{
			statement.closeStatement();
		}
	}
}
