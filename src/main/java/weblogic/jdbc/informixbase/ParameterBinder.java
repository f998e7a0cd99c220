/*
 * Answers JDBC ResultSetMetaData questions from a ColumnList: each per-column getter looks up a
 * ColumnDescriptor through column() and returns one of its fields, sometimes tested or mapped. The
 * list and message source must be supplied by the two-argument constructor or by initialize()
 * before any getter runs, since the no-argument constructor leaves them null. unwrap and
 * isWrapperFor hand the wrapper questions to WrapperSupport.
 */
package weblogic.jdbc.informixbase;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * ResultSetMetaData over the visible columns of a column list.
 */
public class ParameterBinder implements ResultSetMetaData
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public ColumnList columnList;
	private MessageSource messages;

	public ParameterBinder()
	{
	}

	public ParameterBinder(Object columns, MessageSource messages)
	{
		initialize(columns, messages);
	}

	public void initialize(Object columns, MessageSource messages)
	{
		// The cast makes a non-ColumnList argument fail here with ClassCastException rather than
		// at the first getter.
		this.columnList = (ColumnList) columns;
		this.messages = messages;
	}

	private final ColumnDescriptor column(int index) throws SQLException
	{
		// Every per-column getter passes through this check, so an index the list lacks is error
		// 6006 with SQLState 42S22, carrying the index as text.
		if (!this.columnList.hasColumn(index))
		{
			throw this.messages.createException(6006, new String[] { String.valueOf(index) }, "42S22");
		}
		return this.columnList.getColumn(index);
	}

	public int getColumnCount() throws SQLException
	{
		return this.columnList.getStatistic(1);
	}

	public boolean isAutoIncrement(int column) throws SQLException
	{
		return column(column).autoIncrement;
	}

	public boolean isCaseSensitive(int column) throws SQLException
	{
		return column(column).caseSensitive;
	}

	public boolean isSearchable(int column) throws SQLException
	{
		return column(column).searchable;
	}

	public boolean isCurrency(int column) throws SQLException
	{
		// Currency is judged only by the type name "money" in any case; any other type name gives
		// false.
		return column(column).typeName.equalsIgnoreCase("money");
	}

	public int isNullable(int column) throws SQLException
	{
		return column(column).nullable;
	}

	public boolean isSigned(int column) throws SQLException
	{
		return column(column).isSigned;
	}

	public int getColumnDisplaySize(int column) throws SQLException
	{
		return column(column).displayWidth;
	}

	public String getColumnLabel(int column) throws SQLException
	{
		return column(column).label;
	}

	public String getColumnName(int column) throws SQLException
	{
		return column(column).columnName;
	}

	public String getSchemaName(int column) throws SQLException
	{
		return column(column).ownerName;
	}

	public int getPrecision(int column) throws SQLException
	{
		return column(column).precision;
	}

	public int getScale(int column) throws SQLException
	{
		return column(column).scale;
	}

	public String getTableName(int column) throws SQLException
	{
		return column(column).tableName;
	}

	public String getCatalogName(int column) throws SQLException
	{
		return column(column).catalogName;
	}

	public int getColumnType(int column) throws SQLException
	{
		return column(column).sqlType;
	}

	public String getColumnTypeName(int column) throws SQLException
	{
		return column(column).typeName;
	}

	public boolean isReadOnly(int column) throws SQLException
	{
		// Being the negation of writable, exactly one of isReadOnly and isWritable is true for a
		// column.
		return !column(column).writable;
	}

	public boolean isWritable(int column) throws SQLException
	{
		return column(column).writable;
	}

	public boolean isDefinitelyWritable(int column) throws SQLException
	{
		// definitelyWritable counts only when the column is also writable; the column is looked up
		// twice, so both lookups pass the same index check.
		return column(column).writable && column(column).definitelyWritable;
	}

	/**
	 * The class getObject gives for the column's type.
	 */
	public String getColumnClassName(int column) throws SQLException
	{
		// The SQL type is first mapped to a value-type code; for example code 5 gives
		// java.lang.Long, codes 2 and 14 give the byte-array name "[B", and any code not listed
		// falls to java.lang.String.
		switch (ColumnValue.valueTypeFor(column(column).sqlType))
		{
			case 1:
			case 3:
			case 4: return "java.lang.Integer";
			case 5: return "java.lang.Long";
			case 6: return "java.lang.Float";
			case 7: return "java.lang.Double";
			case 8: return "java.math.BigDecimal";
			case 9: return "java.lang.Boolean";
			case 2:
			case 14: return "[B";
			case 11: return "java.sql.Date";
			case 12: return "java.sql.Time";
			case 13: return "java.sql.Timestamp";
			case 19: return "java.sql.Blob";
			case 20: return "java.sql.Clob";
			default: return "java.lang.String";
		}
	}

	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		Object result = WrapperSupport.unwrap(iface, this);
		// A null from WrapperSupport means this object cannot serve as iface, so it becomes an
		// SQLException naming the class.
		if (result == null)
		{
			throw new SQLException("Cannot unwrap object to class " + iface.getCanonicalName());
		}
		return iface.cast(result);
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		return WrapperSupport.isWrapperFor(iface, this);
	}
}
