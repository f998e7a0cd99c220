package weblogic.jdbc.informix.sqli;

import weblogic.jdbc.informixbase.ColumnValue;

/**
 * A row fetched from the server, its columns numbered from 1.
 */
public class SqliRow
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	private ColumnValue[] columns;

	public SqliRow(ColumnValue[] columns)
	{
		this.columns = columns;
	}

	public ColumnValue getColumn(int index)
	{
		return this.columns[index - 1];
	}

	public ColumnValue[] values()
	{
		return this.columns;
	}
}
