package weblogic.jdbc.informixbase;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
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
import java.util.Calendar;

/**
 * The JDBC PreparedStatement: its text is prepared once and run with the parameters set.
 */
public class InformixStatementBase extends InformixStatementCore implements PreparedStatement
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public ParameterList parameters;
	/**
	 * 1 once every reply of the last execution has been read.
	 */
	int replyState;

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
		throw new UnsupportedOperationException("4");
	}

	/**
	 * The statement the application holds: this one, or the wrapper that handed it out.
	 */
	public java.sql.Statement getOuterStatement()
	{
		throw new UnsupportedOperationException("4");
	}

	void resetState() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void clearParameters() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	int normalizeSqlType(int sqlType)
	{
		throw new UnsupportedOperationException("4");
	}

	void validateSqlType(int sqlType) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	boolean isNCLOBType(int sqlType)
	{
		throw new UnsupportedOperationException("4");
	}

	Object convertValue(Object value, long scaleOrLength) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	void readReplies(int kind, boolean all) throws SQLException
	{
		throw new UnsupportedOperationException("6");
	}

	void readReply() throws SQLException
	{
		throw new UnsupportedOperationException("6");
	}

	public ResultSet executeQuery() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public int executeUpdate() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setNull(int arg0, int arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setBoolean(int arg0, boolean arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setByte(int arg0, byte arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setShort(int arg0, short arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setInt(int arg0, int arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setLong(int arg0, long arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setFloat(int arg0, float arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setDouble(int arg0, double arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setBigDecimal(int arg0, BigDecimal arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setString(int arg0, String arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setBytes(int arg0, byte[] arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setDate(int arg0, Date arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setTime(int arg0, Time arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setTimestamp(int arg0, Timestamp arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setAsciiStream(int arg0, InputStream arg1, int arg2) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setUnicodeStream(int arg0, InputStream arg1, int arg2) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setBinaryStream(int arg0, InputStream arg1, int arg2) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setObject(int arg0, Object arg1, int arg2) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setObject(int arg0, Object arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public boolean execute() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void addBatch() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setCharacterStream(int arg0, Reader arg1, int arg2) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setRef(int arg0, Ref arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setBlob(int arg0, Blob arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setClob(int arg0, Clob arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setArray(int arg0, Array arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public ResultSetMetaData getMetaData() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setDate(int arg0, Date arg1, Calendar arg2) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setTime(int arg0, Time arg1, Calendar arg2) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setTimestamp(int arg0, Timestamp arg1, Calendar arg2) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setNull(int arg0, int arg1, String arg2) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setURL(int arg0, URL arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public ParameterMetaData getParameterMetaData() throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setRowId(int arg0, RowId arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setNString(int arg0, String arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setNCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setNClob(int arg0, NClob arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setClob(int arg0, Reader arg1, long arg2) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setBlob(int arg0, InputStream arg1, long arg2) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setNClob(int arg0, Reader arg1, long arg2) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setSQLXML(int arg0, SQLXML arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setObject(int arg0, Object arg1, int arg2, int arg3) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setAsciiStream(int arg0, InputStream arg1, long arg2) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setBinaryStream(int arg0, InputStream arg1, long arg2) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setAsciiStream(int arg0, InputStream arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setBinaryStream(int arg0, InputStream arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setCharacterStream(int arg0, Reader arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setNCharacterStream(int arg0, Reader arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setClob(int arg0, Reader arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setBlob(int arg0, InputStream arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

	public void setNClob(int arg0, Reader arg1) throws SQLException
	{
		throw new UnsupportedOperationException("4");
	}

}
