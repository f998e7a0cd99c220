package weblogic.jdbc.informix.sqli;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import weblogic.informixutil.UtilException;
import weblogic.jdbc.informixbase.ColumnDescriptor;
import weblogic.jdbc.informixbase.ColumnList;
import weblogic.jdbc.informixbase.ColumnValue;
import weblogic.jdbc.informixbase.ParameterSet;

/**
 * A statement prepared on the server. prepare has the server describe it: its columns (none for
 * a statement that returns no rows) and how many parameters it takes. execute runs it; a query's
 * rows are then fetched ahead in batches that fit the fetch buffer, hasRow tells whether another
 * row is there and fetch makes it current in row.
 */
public class SqliQuery extends SqliStatement
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	public SqliRow row;
	public ColumnList columns;
	public int parameterCount;
	protected int id;
	protected String sql;
	private ArrayList pending = new ArrayList();
	private boolean exhausted;
	private boolean prepared;

	public SqliQuery(SqliConnection connection, ParameterSet warnings, String sql,
		int resultSetType, int concurrency)
	{
		super(connection, warnings);
		this.sql = sql;
		this.id = connection.env.nextId();
	}

	public void prepare() throws UtilException
	{
		this.connection.begin(SqliConnection.PREPARE);
		this.connection.writeInt(this.id);
		this.connection.writeString(this.sql);
		this.connection.send();
		this.connection.expect(SqliConnection.DESCRIBE);
		this.connection.readByte();
		this.parameterCount = this.connection.readInt();
		int count = this.connection.readInt();
		this.columns = new ColumnList();
		for (int i = 0; i < count; i++)
		{
			this.columns.add(describe(this.connection.readString(), this.connection.readString(),
				this.connection.readInt(), this.connection.readInt(), this.connection.readByte() != 0,
				this.connection.readString(), this.connection.readString()));
		}
		this.prepared = true;
	}

	/**
	 * A column as the server describes it: its name and Informix type name, precision, scale,
	 * nullability, table and owner. A collection's type name keeps its element type, as in
	 * list(integer not null).
	 */
	public static ColumnDescriptor describe(String name, String type, int precision, int scale,
		boolean nullable, String table, String owner)
	{
		int sqlType;
		String base = type.replaceAll("[\\s(].*$", "");
		if (base.equals("DATETIME"))
		{
			sqlType = type.matches("DATETIME (HOUR|MINUTE|SECOND).*") ? Types.TIME : Types.TIMESTAMP;
		}
		else
		{
			sqlType = sqlTypeOf(base);
		}
		ColumnDescriptor d = new ColumnDescriptor(sqlType);
		d.columnName = name;
		d.label = name;
		d.typeName = ((base.equals("DATETIME") || sqlType == Types.ARRAY) ? type : base).toLowerCase();
		if (sqlType == Types.DECIMAL || sqlType == Types.CHAR || sqlType == Types.VARCHAR
			|| sqlType == Types.NCHAR || sqlType == Types.NVARCHAR)
		{
			d.precision = precision;
			d.scale = scale;
			d.displayWidth = precision + ((sqlType == Types.DECIMAL) ? 2 : 0);
		}
		d.nullable = nullable ? ResultSetMetaData.columnNullable : ResultSetMetaData.columnNoNulls;
		d.tableName = table;
		d.ownerName = owner;
		d.autoIncrement = base.startsWith("SERIAL") || base.equals("BIGSERIAL");
		d.searchable = sqlType != Types.LONGVARBINARY && sqlType != Types.LONGVARCHAR
			&& sqlType != Types.BLOB && sqlType != Types.CLOB;
		d.caseSensitive = ColumnValue.valueTypeFor(sqlType) == 10;
		d.isSigned = ColumnValue.valueTypeFor(sqlType) >= 3 && ColumnValue.valueTypeFor(sqlType) <= 8;
		return d;
	}

	private static int sqlTypeOf(String base)
	{
		switch (base)
		{
			case "CHAR": return Types.CHAR;
			case "NCHAR": return Types.NCHAR;
			case "NVARCHAR": return Types.NVARCHAR;
			case "SMALLINT": return Types.SMALLINT;
			case "INTEGER":
			case "SERIAL": return Types.INTEGER;
			case "INT8":
			case "BIGINT":
			case "SERIAL8":
			case "BIGSERIAL": return Types.BIGINT;
			case "SMALLFLOAT": return Types.REAL;
			case "FLOAT": return Types.DOUBLE;
			case "DECIMAL":
			case "MONEY": return Types.DECIMAL;
			case "DATE": return Types.DATE;
			case "BOOLEAN": return Types.BOOLEAN;
			case "BYTE": return Types.LONGVARBINARY;
			case "TEXT": return Types.LONGVARCHAR;
			case "BLOB": return Types.BLOB;
			case "CLOB": return Types.CLOB;
			case "LIST":
			case "SET":
			case "MULTISET": return Types.ARRAY;
			default: return Types.VARCHAR;
		}
	}

	/**
	 * Prepares and runs the statement without parameters.
	 */
	public void execute() throws UtilException
	{
		prepare();
		run(new int[0], new Object[0]);
	}

	/**
	 * Runs the prepared statement with the given parameter values, each a value tag and its
	 * object; returns the number of rows it changed, or -1 for a query, whose rows are then
	 * fetched from the start.
	 */
	public int run(int[] tags, Object[] values) throws UtilException
	{
		this.connection.begin(SqliConnection.EXECUTE);
		this.connection.writeInt(this.id);
		this.connection.writeInt(values.length);
		for (int i = 0; i < values.length; i++)
		{
			this.connection.writeValue(tags[i], values[i]);
		}
		this.connection.send();
		this.connection.expect(SqliConnection.DONE);
		this.pending.clear();
		this.exhausted = false;
		this.row = null;
		return this.connection.readInt();
	}

	/**
	 * Fetches the next batch when none is left: at most rows rows (all that fit when rows is 0)
	 * whose encoded size fits bufferSize bytes, and at least one.
	 */
	public boolean hasRow(int rows, int bufferSize) throws UtilException
	{
		if (this.pending.isEmpty() && !this.exhausted)
		{
			this.connection.begin(SqliConnection.FETCH);
			this.connection.writeInt(this.id);
			this.connection.writeInt(rows);
			this.connection.writeInt(bufferSize);
			this.connection.send();
			int count = this.columns.getStatistic(0);
			while (this.connection.receive() == SqliConnection.TUPLE)
			{
				ColumnValue[] values = new ColumnValue[count];
				for (int i = 0; i < count; i++)
				{
					values[i] = this.connection.readValue();
				}
				this.pending.add(new SqliRow(values));
			}
			this.exhausted = this.connection.readByte() == 0;
		}
		return !this.pending.isEmpty();
	}

	public boolean hasRow() throws UtilException
	{
		return hasRow(1, 0);
	}

	public void fetch() throws UtilException
	{
		this.row = (SqliRow) this.pending.remove(0);
	}

	/**
	 * Closes the query's cursor on the server; the statement stays prepared.
	 */
	public void closeCursor() throws UtilException
	{
		this.pending.clear();
		this.row = null;
		if (this.prepared)
		{
			this.connection.begin(SqliConnection.CLOSE);
			this.connection.writeInt(this.id);
			this.connection.send();
			this.connection.expect(SqliConnection.DONE);
			this.connection.readInt();
		}
	}

	/**
	 * Frees the statement on the server.
	 */
	public void close() throws SQLException
	{
		try
		{
			this.connection.begin(SqliConnection.RELEASE);
			this.connection.writeInt(this.id);
			this.connection.send();
			this.connection.expect(SqliConnection.DONE);
			this.connection.readInt();
			this.prepared = false;
		}
		catch (UtilException e)
		{
			throw this.connection.errors.toSQLException(e, "HY000");
		}
	}
}
