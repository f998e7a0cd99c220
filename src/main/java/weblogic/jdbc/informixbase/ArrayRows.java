package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/**
 * The rows of an array's result set: one row an element, its one column the element.
 */
public class ArrayRows extends EmulatedResultSet
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private Object[] values;
	private int typeCode;

	public ArrayRows(Object[] values, int typeCode)
	{
		this.values = values;
		this.typeCode = typeCode;
		this.rowCount = values.length;
	}

	public ColumnValue getValue(int col, int type) throws SQLException
	{
		return new ColumnValue(this.typeCode, this.values[this.currentRow - 1], null);
	}
}
