/*
 * Prepares the text once, when the statement is built, and keeps the columns the server describes.
 * Every setter passes through setParameter, which checks the index and the JDBC type and stores an
 * in parameter in the ParameterList under the statement's lock. execute assembles one
 * InformixParameter per server parameter with boundParameters and runs them through the protocol
 * half. It then reports a result set or count, or, when out parameters are registered, fills them
 * from the row returned. addBatch snapshots the bound values as one row, and executeBatch runs
 * each row in turn and always empties the batch.
 */
package weblogic.jdbc.informixbase;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.sql.Array;
import java.sql.BatchUpdateException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

import weblogic.informixutil.ObjectList;
import weblogic.jdbc.extensions.ExtTypes;

/**
 * The JDBC PreparedStatement: its text is prepared on the server once, when the statement is
 * made, and run with the parameters set, which stay set until cleared.
 */
public class InformixStatementBase extends InformixStatementCore implements PreparedStatement
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	/**
	 * Parameters are found by index and direction, 1 for in and 2 for out, so one index can hold
	 * both an in value and an out registration.
	 */
	public ParameterList parameters;
	/**
	 * 1 once every reply of the last execution has been read.
	 */
	int replyState;
	/**
	 * The index of the text's first parameter: 2 for a {? = call}, whose parameter 1 is the value
	 * returned.
	 */
	int firstParameter = 1;
	/**
	 * Described by the server when the text is prepared. Statistic 0 is read as the number of
	 * columns, and 0 means the statement returns no rows.
	 */
	ColumnList columns;
	/**
	 * Each element is an InformixParameter[] holding the values of one addBatch call.
	 */
	ObjectList batchRows = new ObjectList();

	public InformixStatementBase()
	{
	}

	public InformixStatementBase(BaseConnection connection, String sql, int resultSetType,
		int resultSetConcurrency, boolean internal, ColumnList columns, String[] keyColumns)
		throws SQLException
	{
		initialize(connection, sql, resultSetType, resultSetConcurrency, internal, columns, keyColumns);
	}

	public void initialize(BaseConnection connection, String sql, int resultSetType,
		int resultSetConcurrency, boolean internal, ColumnList columns, String[] keyColumns)
		throws SQLException
	{
		super.initialize(connection, resultSetType, resultSetConcurrency, internal);
		// A new list on each initialize, so any values set before are dropped.
		this.parameters = new ParameterList();
		// The server receives the text as escape returns it. The columns it describes are kept for
		// every later execution and for getMetaData.
		this.columns = this.protocol.prepare(escape(sql));
	}

	/**
	 * The statement the application holds.
	 */
	public java.sql.Statement getOuterStatement()
	{
		return this;
	}

	/**
	 * Forgets the results of the last execution before the next one.
	 */
	void resetState() throws SQLException
	{
		clearResults();
		this.replyState = 0;
	}

	/**
	 * The values to send: the value set for each parameter of the text. A parameter only
	 * registered for output goes as null; one neither set nor registered is an error.
	 */
	final InformixParameter[] boundParameters() throws SQLException
	{
		// One entry per parameter the server counted in the text. With firstParameter 2 and two
		// such parameters, bound[0] is parameter 2 and bound[1] is parameter 3.
		InformixParameter[] bound = new InformixParameter[this.protocol.getParameterCount()];
		for (int i = 0; i < bound.length; i++)
		{
			bound[i] = this.parameters.find(i + this.firstParameter, 1);
			if (bound[i] == null)
			{
				InformixParameter out = this.parameters.find(i + this.firstParameter, 2);
				if (out == null)
				{
					throw this.errors.createException(6010, "07002");
				}
				// An output-only parameter is sent as null with its registered types and no scale.
				bound[i] = new InformixParameter(out.sqlType, out.getType(), null, -1, this.connection);
			}
		}
		return bound;
	}

	public boolean execute() throws SQLException
	{
		synchronized (this.lock)
		{
			checkOpen();
			resetState();
			// The count is -1 when the statement returns rows.
			int count = this.protocol.execute(boundParameters());
			if (!this.parameters.hasOutParameters())
			{
				return results(this.columns, count);
			}
			// Out values are read before the call returns, so replyState is already 1 when execute
			// ends.
			receiveOutValues();
			// a call that gives out values gives no result set, and its count is 0 rather than -1
			this.updateCount = Math.max(count, 0);
			return false;
		}
	}

	/**
	 * The out values arrive with the execution, as the row it returns: its values fill the
	 * parameters registered for output in the order of their indexes. The row is not a result.
	 */
	private final void receiveOutValues() throws SQLException
	{
		int count = this.columns.getStatistic(0);
		if (count > 0)
		{
			// If no row comes back, every out parameter keeps valueState 0.
			if (this.protocol.next())
			{
				int column = 0;
				// Indexes are walked in order, and the next column goes to each index that is
				// registered for output. With out parameters at 1 and 3 and an in parameter at 2,
				// column 1 fills parameter 1 and column 2 fills parameter 3. The walk stops once
				// the columns run out.
				for (int i = 1; i <= this.parameters.count() && column < count; i++)
				{
					InformixParameter p = this.parameters.find(i, 2);
					if (p != null)
					{
						p.receive(this.protocol.getValue(++column, 0));
					}
				}
			}
			// The row is closed so that it is never left open as a result.
			this.protocol.close();
		}
		this.replyState = 1;
	}

	public ResultSet executeQuery() throws SQLException
	{
		synchronized (this.lock)
		{
			// An execution that reports a count rather than rows is refused with 6012.
			if (!execute())
			{
				throw this.errors.createException(6012);
			}
			return this.resultSet;
		}
	}

	public int executeUpdate() throws SQLException
	{
		synchronized (this.lock)
		{
			if (execute())
			{
				// The result set that was made is cleared before the error, so it does not stay on
				// the statement.
				clearResults();
				throw this.errors.createException(6013);
			}
			return this.updateCount;
		}
	}

	/**
	 * A prepared statement runs only its own text.
	 */
	public boolean execute(String sql) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "PreparedStatement.execute(String)" });
	}

	public ResultSet executeQuery(String sql) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "PreparedStatement.executeQuery(String)" });
	}

	public int executeUpdate(String sql) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "PreparedStatement.executeUpdate(String)" });
	}

	public void addBatch(String sql) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "PreparedStatement.addBatch(String)" });
	}

	/**
	 * Keeps a copy of the values now set as one row of the batch.
	 */
	public void addBatch() throws SQLException
	{
		synchronized (this.lock)
		{
			checkOpen();
			// Missing parameters fail here, at addBatch, rather than at executeBatch.
			InformixParameter[] bound = boundParameters();
			for (int i = 0; i < bound.length; i++)
			{
				InformixParameter p = bound[i];
				// Each row gets new parameter objects, so a later set on the statement changes
				// only the statement's own parameters. The value object itself is shared, and
				// stream values were already read in full when they were set.
				bound[i] = new InformixParameter(p.sqlType, p.getType(), p.getObject(), p.scale, this.connection);
			}
			this.batchRows.add(bound);
		}
	}

	public void clearBatch() throws SQLException
	{
		synchronized (this.lock)
		{
			checkOpen();
			this.batchRows.clear();
		}
	}

	public int[] executeBatch() throws SQLException
	{
		synchronized (this.lock)
		{
			checkOpen();
			resetState();
			int[] counts = new int[this.batchRows.size()];
			try
			{
				for (int i = 0; i < counts.length; i++)
				{
					try
					{
						// Every row runs the same prepared text, one server execution per row.
						counts[i] = this.protocol.execute((InformixParameter[]) this.batchRows.get(i));
					}
					catch (SQLException e)
					{
						// done keeps the counts of the rows that succeeded. A failure at the third
						// row, i = 2, reports two counts.
						int[] done = new int[i];
						System.arraycopy(counts, 0, done, 0, i);
						// The exception keeps the failing row's message, SQLState, vendor code and
						// cause.
						throw new BatchUpdateException(e.getMessage(), e.getSQLState(), e.getErrorCode(), done, e);
					}
				}
			}
			finally
			{
				// The batch is emptied whether every row ran or one failed, so a failed batch must
				// be added again.
				this.batchRows.clear();
			}
			return counts;
		}
	}

	public void clearParameters() throws SQLException
	{
		synchronized (this.lock)
		{
			checkOpen();
			this.parameters.reset(true);
		}
	}

	/**
	 * The JDBC type codes that are spelled two ways come to one.
	 */
	int normalizeSqlType(int sqlType)
	{
		// setObject normalizes its target type first. A NUMERIC target then takes the DECIMAL
		// rescale path, and FLOAT and BOOLEAN are treated as DOUBLE and BIT.
		switch (sqlType)
		{
			case Types.NUMERIC: return Types.DECIMAL;
			case Types.FLOAT: return Types.DOUBLE;
			case Types.BOOLEAN: return Types.BIT;
			default: return sqlType;
		}
	}

	/**
	 * Types the server has no values for are refused.
	 */
	void validateSqlType(int sqlType) throws SQLException
	{
		switch (sqlType)
		{
			case Types.REF:
			case Types.STRUCT:
			case Types.DATALINK:
			case Types.ROWID:
			case Types.SQLXML:
			case Types.JAVA_OBJECT:
			case Types.DISTINCT:
				// Refused with 6008 and SQLState HY004 before any value is stored.
				throw this.errors.createException(6008, "HY004");
			default:
				break;
		}
	}

	boolean isNCLOBType(int sqlType)
	{
		// Both the java.sql code and the ExtTypes code count as NCLOB.
		return sqlType == Types.NCLOB || sqlType == ExtTypes.NCLOB;
	}

	/**
	 * Brings an application's object to a class the value types hold.
	 */
	Object convertValue(Object value, long scaleOrLength) throws SQLException
	{
		// A Character becomes a one-character String, and a BigInteger becomes a BigDecimal of
		// scale 0. A java.util.Date that is neither a java.sql.Date nor a Time becomes a Timestamp
		// at the same millisecond. All other objects pass through unchanged.
		if (value instanceof Character)
		{
			return value.toString();
		}
		if (value instanceof BigInteger)
		{
			return new BigDecimal((BigInteger) value);
		}
		if (value instanceof java.util.Date && !(value instanceof Date) && !(value instanceof Time))
		{
			return new Timestamp(((java.util.Date) value).getTime());
		}
		return value;
	}

	/**
	 * Reads the replies of the last execution still to come. The protocol is synchronous: an
	 * execution has read all its replies, out values included, before it returns, so none is left.
	 */
	void readReplies(int kind, boolean all) throws SQLException
	{
		// The only effect is to mark the replies as read.
		this.replyState = 1;
	}

	void readReply() throws SQLException
	{
		this.replyState = 1;
	}

	/**
	 * Stores a value for parameter index, of value type type and the given JDBC type; a change of
	 * JDBC type is noted in typesChanged.
	 */
	protected final void setParameter(int index, Object value, int type, int sqlType, int scale)
		throws SQLException
	{
		synchronized (this.lock)
		{
			checkOpen();
			// Accepted indexes run from 1 to the server's count + firstParameter - 1. With
			// firstParameter 2 and two text parameters, 1 to 3 are accepted. Index 0, or any index
			// past the end, fails with 6010 and SQLState 07009.
			if (index < 1 || index >= this.protocol.getParameterCount() + this.firstParameter)
			{
				throw this.errors.createException(6010, "07009");
			}
			validateSqlType(sqlType);
			// Only the in entry is looked at; an out registration at the same index is left alone.
			InformixParameter p = this.parameters.find(index, 1);
			if (p == null)
			{
				p = new InformixParameter(sqlType, type, value, scale, this.connection);
				this.parameters.register(index, 1, p);
				// typesChanged is set when a parameter is first set or its JDBC type changes. A
				// new value of the same JDBC type leaves it as it is.
				this.parameters.typesChanged = true;
				return;
			}
			if (p.sqlType != sqlType)
			{
				p.sqlType = sqlType;
				this.parameters.typesChanged = true;
			}
			p.setObject(type, value);
			// The scale is overwritten on every set, so a later setter with no scale clears an
			// earlier one.
			p.scale = scale;
		}
	}

	public void setNull(int parameterIndex, int sqlType) throws SQLException
	{
		// The value type is derived from the JDBC type, so a null still carries a type for the
		// server.
		setParameter(parameterIndex, null, ColumnValue.valueTypeFor(sqlType), sqlType, -1);
	}

	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException
	{
		// The type name is ignored.
		setNull(parameterIndex, sqlType);
	}

	public void setBoolean(int parameterIndex, boolean x) throws SQLException
	{
		setParameter(parameterIndex, Boolean.valueOf(x), 9, Types.BIT, -1);
	}

	public void setByte(int parameterIndex, byte x) throws SQLException
	{
		setParameter(parameterIndex, Byte.valueOf(x), 1, Types.TINYINT, -1);
	}

	public void setShort(int parameterIndex, short x) throws SQLException
	{
		setParameter(parameterIndex, Short.valueOf(x), 3, Types.SMALLINT, -1);
	}

	public void setInt(int parameterIndex, int x) throws SQLException
	{
		setParameter(parameterIndex, Integer.valueOf(x), 4, Types.INTEGER, -1);
	}

	public void setLong(int parameterIndex, long x) throws SQLException
	{
		setParameter(parameterIndex, Long.valueOf(x), 5, Types.BIGINT, -1);
	}

	public void setFloat(int parameterIndex, float x) throws SQLException
	{
		setParameter(parameterIndex, Float.valueOf(x), 6, Types.REAL, -1);
	}

	public void setDouble(int parameterIndex, double x) throws SQLException
	{
		setParameter(parameterIndex, Double.valueOf(x), 7, Types.DOUBLE, -1);
	}

	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException
	{
		setParameter(parameterIndex, x, 8, Types.DECIMAL, -1);
	}

	public void setString(int parameterIndex, String x) throws SQLException
	{
		setParameter(parameterIndex, x, 10, Types.VARCHAR, -1);
	}

	public void setNString(int parameterIndex, String x) throws SQLException
	{
		setParameter(parameterIndex, x, 10, Types.NVARCHAR, -1);
	}

	public void setBytes(int parameterIndex, byte[] x) throws SQLException
	{
		setParameter(parameterIndex, x, 2, Types.VARBINARY, -1);
	}

	public void setDate(int parameterIndex, Date x) throws SQLException
	{
		setParameter(parameterIndex, x, 11, Types.DATE, -1);
	}

	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException
	{
		setParameter(parameterIndex, TypeConverter.adjustDate(x, cal, true), 11, Types.DATE, -1);
	}

	public void setTime(int parameterIndex, Time x) throws SQLException
	{
		setParameter(parameterIndex, x, 12, Types.TIME, -1);
	}

	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException
	{
		setParameter(parameterIndex, TypeConverter.adjustTime(x, cal, true), 12, Types.TIME, -1);
	}

	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException
	{
		setTimestamp(parameterIndex, x, null);
	}

	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException
	{
		// A null Timestamp is stored as null. Otherwise the calendar, null included, goes with the
		// value for its later conversion.
		setParameter(parameterIndex, (x == null) ? null : new InformixTimestampValue(x, cal), 13,
			Types.TIMESTAMP, -1);
	}

	/**
	 * A stream is read when it is set, so that the value can be sent with each execution.
	 */
	private final void setStream(int parameterIndex, InputStream x, long length, int type, int sqlType)
		throws SQLException
	{
		// A null stream stores a null value without reading anything.
		InformixBinaryStream stream = null;
		if (x != null)
		{
			stream = new InformixBinaryStream(x, length, this.connection, this.errors);
			// prepare reads the stream here, at most length bytes or to its end for -1. A length
			// of 10 on a 100-byte stream keeps 10 bytes. A read error surfaces now, from the
			// setter.
			stream.prepare();
		}
		setParameter(parameterIndex, stream, type, sqlType, -1);
	}

	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException
	{
		// Without a length, -1 reads the stream to its end.
		setStream(parameterIndex, x, -1, 15, Types.LONGVARCHAR);
	}

	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException
	{
		setStream(parameterIndex, x, length, 15, Types.LONGVARCHAR);
	}

	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException
	{
		setStream(parameterIndex, x, length, 15, Types.LONGVARCHAR);
	}

	/** @deprecated */
	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException
	{
		// It is stored with its own value type but is reported to the server as LONGVARCHAR.
		setStream(parameterIndex, x, length, 17, Types.LONGVARCHAR);
	}

	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException
	{
		setStream(parameterIndex, x, -1, 14, Types.LONGVARBINARY);
	}

	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException
	{
		setStream(parameterIndex, x, length, 14, Types.LONGVARBINARY);
	}

	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException
	{
		setStream(parameterIndex, x, length, 14, Types.LONGVARBINARY);
	}

	private final void setReader(int parameterIndex, Reader x, long length, int sqlType)
		throws SQLException
	{
		InformixCharacterStream stream = null;
		if (x != null)
		{
			stream = new InformixCharacterStream(x, length, this.connection, this.errors);
			stream.prepare();
		}
		// Every Reader is stored with the same value type, and only the JDBC type differs between
		// callers.
		setParameter(parameterIndex, stream, 18, sqlType, -1);
	}

	public void setCharacterStream(int parameterIndex, Reader x) throws SQLException
	{
		setReader(parameterIndex, x, -1, Types.LONGVARCHAR);
	}

	public void setCharacterStream(int parameterIndex, Reader x, int length) throws SQLException
	{
		setReader(parameterIndex, x, length, Types.LONGVARCHAR);
	}

	public void setCharacterStream(int parameterIndex, Reader x, long length) throws SQLException
	{
		setReader(parameterIndex, x, length, Types.LONGVARCHAR);
	}

	public void setNCharacterStream(int parameterIndex, Reader x) throws SQLException
	{
		setReader(parameterIndex, x, -1, Types.LONGNVARCHAR);
	}

	public void setNCharacterStream(int parameterIndex, Reader x, long length) throws SQLException
	{
		setReader(parameterIndex, x, length, Types.LONGNVARCHAR);
	}

	public void setBlob(int parameterIndex, Blob x) throws SQLException
	{
		setParameter(parameterIndex, x, 19, Types.BLOB, -1);
	}

	public void setBlob(int parameterIndex, InputStream x) throws SQLException
	{
		// A stream given as a Blob is read like a binary stream and is only labelled BLOB.
		setStream(parameterIndex, x, -1, 14, Types.BLOB);
	}

	public void setBlob(int parameterIndex, InputStream x, long length) throws SQLException
	{
		setStream(parameterIndex, x, length, 14, Types.BLOB);
	}

	public void setClob(int parameterIndex, Clob x) throws SQLException
	{
		setParameter(parameterIndex, x, 20, Types.CLOB, -1);
	}

	public void setClob(int parameterIndex, Reader x) throws SQLException
	{
		setReader(parameterIndex, x, -1, Types.CLOB);
	}

	public void setClob(int parameterIndex, Reader x, long length) throws SQLException
	{
		setReader(parameterIndex, x, length, Types.CLOB);
	}

	public void setNClob(int parameterIndex, NClob x) throws SQLException
	{
		// An NClob is stored with the Clob value type and differs only in its JDBC type.
		setParameter(parameterIndex, x, 20, Types.NCLOB, -1);
	}

	public void setNClob(int parameterIndex, Reader x) throws SQLException
	{
		setReader(parameterIndex, x, -1, Types.NCLOB);
	}

	public void setNClob(int parameterIndex, Reader x, long length) throws SQLException
	{
		setReader(parameterIndex, x, length, Types.NCLOB);
	}

	/**
	 * The XML is stored as its text.
	 */
	public void setSQLXML(int parameterIndex, SQLXML x) throws SQLException
	{
		// getString is called at set time, so the SQLXML must still be readable then. A null stays
		// null.
		setParameter(parameterIndex, (x == null) ? null : x.getString(), 10, Types.LONGVARCHAR, -1);
	}

	/**
	 * The value type follows the object's class; a Timestamp is held as a timestamp value.
	 */
	public void setObject(int parameterIndex, Object x) throws SQLException
	{
		// Without a target type, the value type comes from the object's class alone. A result of 0
		// means the class has no value type and fails with 6033.
		int type = TypeConverter.typeOfValue(x, 0);
		if (type == 0)
		{
			throw this.errors.createException(6033);
		}
		// A Timestamp is wrapped with no calendar; any other object goes through convertValue.
		Object value = (type == 13) ? new InformixTimestampValue((Timestamp) x, null) : convertValue(x, -1L);
		// The JDBC type is derived back from the value type.
		setParameter(parameterIndex, value, type, ConnectionEnv.sqlTypeFor(type), -1);
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException
	{
		setObject(parameterIndex, x, targetSqlType, -1);
	}

	/**
	 * A DECIMAL or NUMERIC target with a scale gets the value rescaled to it.
	 */
	public void setObject(int parameterIndex, Object x, int targetSqlType, int scale)
		throws SQLException
	{
		int sqlType = normalizeSqlType(targetSqlType);
		int type = TypeConverter.typeOfValue(x, sqlType);
		if (type == 0)
		{
			throw this.errors.createException(6033);
		}
		Object value;
		if (type == 13)
		{
			// A null stays null even when the target is a timestamp.
			value = (x == null) ? null : new InformixTimestampValue((Timestamp) x, null);
		}
		else if (scale != -1 && sqlType == Types.DECIMAL && x != null)
		{
			// The rescaled value is stored as the decimal value type, the same type setBigDecimal
			// uses.
			value = new TypeConverter(type, convertValue(x, scale), this.connection).rescale(scale, this.errors);
			type = 8;
		}
		else
		{
			value = convertValue(x, scale);
		}
		// The scale given by the caller lives only in the rescaled value, and the parameter's own
		// scale is -1.
		setParameter(parameterIndex, value, type, sqlType, -1);
	}

	public void setArray(int parameterIndex, Array x) throws SQLException
	{
		// Arrays, Refs, RowIds and URLs are refused with 6003 and store nothing.
		throw this.errors.createException(6003, new String[] { "PreparedStatement.setArray" });
	}

	public void setRef(int parameterIndex, Ref x) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "PreparedStatement.setRef" });
	}

	public void setRowId(int parameterIndex, RowId x) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "PreparedStatement.setRowId" });
	}

	public void setURL(int parameterIndex, URL x) throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "PreparedStatement.setURL" });
	}

	/**
	 * The columns the statement returns, as the server described them; null when it returns no
	 * rows.
	 */
	public ResultSetMetaData getMetaData() throws SQLException
	{
		checkOpen();
		// Statistic 0 of the prepared columns being 0 means no rows come back, so there is nothing
		// to describe.
		if (this.columns.getStatistic(0) == 0)
		{
			return null;
		}
		return DriverUtils.classCreator.createResultSetMetaData(this.columns, this.errors);
	}

	public ParameterMetaData getParameterMetaData() throws SQLException
	{
		throw this.errors.createException(6003, new String[] { "PreparedStatement.getParameterMetaData" });
	}
}
