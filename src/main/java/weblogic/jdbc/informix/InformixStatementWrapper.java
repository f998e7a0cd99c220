/*
 * Prepares SQL as a SqliQuery on the server, turns bound parameters into wire tags and Java values
 * for execute, then walks the result forward one row at a time through next. State is shared
 * across calls: query and columns come from prepare, current holds the row of the last successful
 * next, and rowNumber, maxRows and afterLast track the position, all reset by execute. getValue
 * wraps wire values for the caller, and readBlob and readClob send LOB_READ requests on the same
 * link. Every UtilException becomes a SQLException through the connection's message source.
 */
package weblogic.jdbc.informix;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.sql.SQLException;

import weblogic.informixutil.UtilException;
import weblogic.jdbc.informix.sqli.SqliConnection;
import weblogic.jdbc.informix.sqli.SqliQuery;
import weblogic.jdbc.informixbase.ArrayFactory;
import weblogic.jdbc.informixbase.BaseArray;
import weblogic.jdbc.informixbase.BlobLocator;
import weblogic.jdbc.informixbase.ClobLocator;
import weblogic.jdbc.informixbase.ColumnDescriptor;
import weblogic.jdbc.informixbase.ColumnList;
import weblogic.jdbc.informixbase.ColumnValue;
import weblogic.jdbc.informixbase.InformixBinaryStream;
import weblogic.jdbc.informixbase.InformixCharacterStream;
import weblogic.jdbc.informixbase.InformixParameter;
import weblogic.jdbc.informixbase.InformixParameterBatch;
import weblogic.jdbc.informixbase.InformixTimestampValue;
import weblogic.jdbc.informixbase.MessageSource;

/**
 * A statement's protocol half over the server's protocol: a SqliQuery prepared on the server,
 * and the forward-only cursor over its rows, fetched in batches that fit the connection's
 * fetchBufferSize. BYTE and TEXT values come out as streams, BLOB and CLOB values as locators,
 * collections as arrays.
 */
public class InformixStatementWrapper extends InformixParameterBatch
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	SqliConnection sqlConnection;
	private SqliQuery query;
	private ColumnList columns;
	private int fetchBufferSize;
	private int fetchSize;
	private int maxRows;
	private int rowNumber;
	private boolean afterLast;
	private ColumnValue[] current;

	public InformixStatementWrapper(InformixImplConnection env, SqliConnection sqlConnection,
		int resultSetType, int concurrency)
	{
		super(env, resultSetType, concurrency);
		this.sqlConnection = sqlConnection;
		this.fetchBufferSize = env.fetchBufferSize;
	}

	private final SQLException failure(UtilException e)
	{
		// HY000 is passed along with the failure when it is turned into a SQLException.
		return this.sqlConnection.errors.toSQLException(e, "HY000");
	}

	public ColumnList prepare(String sql) throws SQLException
	{
		// Closing any earlier query first means the wrapper holds at most one server statement; a
		// failed prepare leaves query null.
		closeStatement();
		SqliQuery q = new SqliQuery(this.sqlConnection, null, sql, this.resultSetType, this.concurrency);
		try
		{
			q.prepare();
		}
		catch (UtilException e)
		{
			throw failure(e);
		}
		// query and columns are set only after prepare succeeds.
		this.query = q;
		this.columns = q.columns;
		return this.columns;
	}

	public int getParameterCount()
	{
		// Valid only after prepare; before it query is null.
		return this.query.parameterCount;
	}

	public int execute(InformixParameter[] parameters) throws SQLException
	{
		MessageSource ms = this.env.messages;
		int[] tags = new int[parameters.length];
		Object[] values = new Object[parameters.length];
		for (int i = 0; i < parameters.length; i++)
		{
			InformixParameter p = parameters[i];
			Object data = p.getObject();
			// A null object sends the NULL tag and leaves values[i] null.
			if (data == null)
			{
				tags[i] = SqliConnection.NULL;
				continue;
			}
			// The case numbers are the parameter's value type; type 8 sends the BigDecimal as a
			// plain string, so 1E+3 goes as "1000".
			switch (p.getType())
			{
				case 1:
				case 3:
				case 4:
					tags[i] = SqliConnection.INT;
					values[i] = Integer.valueOf(p.getInt(ms));
					break;
				case 5:
					tags[i] = SqliConnection.LONG;
					values[i] = Long.valueOf(p.getLong(ms));
					break;
				case 6:
				case 7:
					tags[i] = SqliConnection.DOUBLE;
					values[i] = Double.valueOf(p.getDouble(ms));
					break;
				case 8:
					tags[i] = SqliConnection.DECIMAL;
					values[i] = p.getBigDecimal(ms).toPlainString();
					break;
				case 9:
					tags[i] = SqliConnection.BOOLEAN;
					values[i] = Boolean.valueOf(p.getBoolean(ms));
					break;
				case 11:
					tags[i] = SqliConnection.DATE;
					values[i] = p.getDate(ms);
					break;
				case 12:
					tags[i] = SqliConnection.TIME;
					values[i] = p.getTime(ms);
					break;
				case 13:
					tags[i] = SqliConnection.TIMESTAMP;
					values[i] = p.getTimestampValue(ms).toTimestamp();
					break;
				case 2:
				case 14:
				case 19:
					// a prepared stream keeps its bytes, so a batch can send it again
					tags[i] = SqliConnection.BYTES;
					values[i] = (data instanceof InformixBinaryStream)
						? ((InformixBinaryStream) data).getBytes() : p.getBytes(-1, null, ms);
					break;
				default:
					// Any other value type goes as its string form, and a character stream is read
					// whole.
					tags[i] = SqliConnection.STRING;
					values[i] = (data instanceof InformixCharacterStream)
						? ((InformixCharacterStream) data).getString() : p.getString(-1, ms);
					break;
			}
		}
		// A new execution starts before the first row and clears any limit set by setMaxRows.
		this.rowNumber = 0;
		this.maxRows = 0;
		this.afterLast = false;
		this.current = null;
		try
		{
			return this.query.run(tags, values);
		}
		catch (UtilException e)
		{
			throw failure(e);
		}
	}

	public void flushPending() throws SQLException
	{
	}

	public void closeStatement() throws SQLException
	{
		if (this.query != null)
		{
			SqliQuery q = this.query;
			// The field is cleared before close, so a close that fails still leaves the wrapper
			// without a query.
			this.query = null;
			q.close();
		}
	}

	public byte[] readBlob(BlobLocator locator, long offset, int length) throws SQLException
	{
		try
		{
			lobRequest(locator.handle, offset, length);
			// The LOB_DATA reply's body holds the data as a length-prefixed array.
			return this.sqlConnection.readBytes();
		}
		catch (UtilException e)
		{
			throw failure(e);
		}
	}

	public String readClob(ClobLocator locator, long offset, int length) throws SQLException
	{
		try
		{
			lobRequest(locator.handle, offset, length);
			return this.sqlConnection.readString();
		}
		catch (UtilException e)
		{
			throw failure(e);
		}
	}

	private final void lobRequest(long handle, long offset, int length) throws UtilException
	{
		// The request carries the locator handle, offset and length; expect throws on any reply
		// but LOB_DATA, and a server ERROR arrives as UtilException.
		this.sqlConnection.begin(SqliConnection.LOB_READ);
		this.sqlConnection.writeLong(handle);
		this.sqlConnection.writeLong(offset);
		this.sqlConnection.writeInt(length);
		this.sqlConnection.send();
		this.sqlConnection.expect(SqliConnection.LOB_DATA);
	}

	// The forward-only cursor
	//------------------------

	public boolean next() throws SQLException
	{
		// current is cleared first, so a call that ends the cursor or fails leaves it off any row.
		this.current = null;
		// A maxRows of 0 means no limit; with maxRows 10 the eleventh call returns false without
		// asking the server.
		if (this.afterLast || (this.maxRows > 0 && this.rowNumber >= this.maxRows))
		{
			this.afterLast = true;
			return false;
		}
		try
		{
			// The fetch size and buffer size are passed to the query, which reports whether
			// another row exists.
			if (!this.query.hasRow(this.fetchSize, this.fetchBufferSize))
			{
				this.afterLast = true;
				return false;
			}
			this.query.fetch();
		}
		catch (UtilException e)
		{
			throw failure(e);
		}
		this.current = this.query.row.values();
		this.rowNumber++;
		return true;
	}

	/**
	 * A new value each call, so that a stream value can be read again from its start.
	 */
	public ColumnValue getValue(int col, int type) throws SQLException
	{
		// col is 1-based as in JDBC and valid only while isOnRow is true.
		ColumnValue wire = this.current[col - 1];
		ColumnDescriptor column = this.columns.getColumn(col);
		Object data = wire.getObject();
		int valueType = wire.getType();
		if (data == null)
		{
			// A null takes the value type of the column's SQL type, so getters see a typed null.
			valueType = ColumnValue.valueTypeFor(column.sqlType);
		}
		else if (column.sqlType == java.sql.Types.LONGVARBINARY)
		{
			// Each call wraps the held bytes in a fresh stream, type 14; a LONGVARCHAR gets a
			// fresh reader, type 18.
			valueType = 14;
			data = new ByteArrayInputStream((byte[]) data);
		}
		else if (column.sqlType == java.sql.Types.LONGVARCHAR)
		{
			valueType = 18;
			data = new StringReader((String) data);
		}
		else if (column.sqlType == java.sql.Types.ARRAY)
		{
			// the elements as the value type of the element type that the column's type name
			// holds; the array gets its statement when the application reads it
			String name = column.typeName;
			// For the type name "set(integer not null)" the text inside the parentheses is
			// "integer not null", and the element type described is INTEGER.
			ColumnDescriptor element = SqliQuery.describe(null, name.substring(name.indexOf('(') + 1,
				name.lastIndexOf(')')).replaceAll(" not null$", "").toUpperCase(), 0, 0, false, null, null);
			int elementType = ColumnValue.valueTypeFor(element.sqlType);
			ColumnValue[] values = (ColumnValue[]) data;
			Object[] elements = ArrayFactory.createArray(elementType, values.length);
			for (int i = 0; i < elements.length; i++)
			{
				// Each element is converted to the element value type.
				elements[i] = values[i].getObject(elementType, -1, this.env.connection, this.env.messages);
			}
			data = new BaseArray(elements, null, element, elementType);
			valueType = 22;
		}
		return new ColumnValue(valueType, data, this.env.connection);
	}

	public boolean isOnRow() throws SQLException
	{
		return this.current != null;
	}

	public boolean isBeforeFirst() throws SQLException
	{
		// After next returns false on an empty result, rowNumber stays 0, so the cursor is then
		// neither before first nor after last.
		return this.rowNumber == 0 && !this.afterLast;
	}

	public boolean isAfterLast() throws SQLException
	{
		return this.afterLast && this.rowNumber > 0;
	}

	public int getRow() throws SQLException
	{
		// After the last row current is null, so getRow gives 0.
		return (this.current != null) ? this.rowNumber : 0;
	}

	public void setMaxRows(int rows) throws SQLException
	{
		this.maxRows = rows;
	}

	public void setFetchSize(int rows) throws SQLException
	{
		this.fetchSize = rows;
	}

	/**
	 * Closes the cursor on the server; the statement stays prepared.
	 */
	public void close() throws SQLException
	{
		this.current = null;
		// Setting afterLast makes later calls to next return false without calling into the query.
		this.afterLast = true;
		try
		{
			if (this.query != null)
			{
				this.query.closeCursor();
			}
		}
		catch (UtilException e)
		{
			throw failure(e);
		}
	}
}
