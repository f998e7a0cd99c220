/*
 * Implements the JDBC callable-statement interface on top of InformixStatementBase, adding output
 * parameters and parameter access by name. Registration calls store InformixParameter entries in
 * this.parameters under mode 2, and named setters store values through lookupNamed. Each value
 * getter resolves its entry through findParameter or findNamedParameter, which read pending server
 * replies until the value has arrived. Each such getter records the parameter's null state in
 * nullFlag, which wasNull later returns, so wasNull only describes the most recent getter. Public
 * methods take this.lock, and most first refuse work with error 6009 when the statement or its
 * connection environment is unusable; methods by name also require named-parameter support from
 * the connection metadata.
 */
package weblogic.jdbc.informixbase;

import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

import weblogic.jdbc.extensions.ExtTypes;

/**
 * Shares lock, connection, errors, parameters, protocol and statement state with its superclass;
 * parameter values move in and out through the InformixParameter objects held in parameters.
 */
public class InformixCallableStatement extends InformixStatementBase implements CallableStatement
{
	private static String	footprint	= "$Revision:   3.32.1.1  $";
	/**
	 * Set by each value getter to the fetched parameter's isNull result, and read by wasNull and
	 * getObject(int, Class); initialize resets it to false, so wasNull before any getter reports
	 * false.
	 */
	boolean	nullFlag;

	/**
	 * Does no setup. initialize must run before any other method, since every guard reads
	 * this.connection.environment.
	 */
	public InformixCallableStatement()
	{
	}		   

	public InformixCallableStatement(BaseConnection connection, String sql, int scrollOption, int concurOption)
	throws SQLException
	{
		// All setup lives in initialize, so this constructor and the no-argument one followed by
		// initialize reach the same state.
		initialize(connection, sql, scrollOption, concurOption);
	}

	public void initialize(BaseConnection connection, String sql, int scrollOption, int concurOption) throws SQLException
	{
		super.initialize(connection, sql, scrollOption, concurOption, false,
			null, null);
		// firstParameter is 2 when SQLScanner.returnsValue is true for sql and 1 when it is false;
		// the scanner also receives this.errors.
		this.firstParameter = SQLScanner.returnsValue(sql, this.errors) ? 2 : 1;
		// initialize is public and can run again on an existing instance, so any null state left
		// from an earlier use is cleared here.
		this.nullFlag = false;
	}
	public int[] executeBatch()  throws SQLException
	{
		// A batch is refused with error 6092 as soon as any output parameter is registered; only
		// when none is registered does the superclass batch run.
		if(this.parameters.hasOutParameters())
		{
			throw this.errors.createException(6092);
		}
		return super.executeBatch();
	}
	public void clearParameters() throws SQLException 
	{ 
		synchronized (this.lock)
		{
			// Resets the parameter set with true before the superclass clears its own state, both
			// under the lock, so no other locked method runs between the two steps.
			parameters.reset(true);
			super.clearParameters();
		}
	}
	final void resetState() throws SQLException
	{
		// Unlike clearParameters this passes false to reset and takes no lock of its own before
		// handing over to the superclass.
		parameters.reset(false);
		super.resetState();
	}
	public java.sql.Array getArray(int parameterIndex) throws SQLException
	{
		synchronized (this.lock)
		{
			// This guard, repeated in nearly every method, refuses work with 6009 when
			// statementState is 4, when there is no environment, or when the environment state is 1.
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			    // findParameter may block while it reads server replies until the output value
			    // arrives, so it runs inside the same lock that guards every other getter.
			    InformixParameter p = findParameter(parameterIndex);
			    // nullFlag is updated before the conversion, so wasNull reflects this call even
			    // when the conversion below throws.
			    this.nullFlag = p.isNull();
			// There is no null shortcut here: toArray is called even when nullFlag is true, with
			// the parameter's own SQL type and this statement.
			return p.toArray(p.sqlType, this);
		}
	}

	public java.math.BigDecimal getBigDecimal(int parameterIndex) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			// always return full precision
			return p.getBigDecimal(this.errors);
		}
	}
	/** @deprecated */
	public java.math.BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			// Unlike the overload above, the caller's scale is passed through to the conversion
			// instead of keeping the stored scale.
			return p.getBigDecimalWithScale(scale, this.errors);
		}
	}
	public java.sql.Blob getBlob(int parameterIndex) throws SQLException 
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			// BLOB is always accepted, and LONGVARBINARY only when the environment allows long
			// types as LOBs; e.g. a LONGVARBINARY output on an environment where
			// allowsLongTypesAsLobs is false throws 6008.
			if(p.sqlType != Types.BLOB && 
				(p.sqlType != Types.LONGVARBINARY || !this.connection.environment.allowsLongTypesAsLobs()) ){
				throw this.errors.createException(6008);
			}
			// The type check throws before this line, so after a 6008 failure wasNull still
			// reports the previous getter's result.
			this.nullFlag = p.isNull();
			// getBlob receives this connection; setObject by name later compares an InformixBlob's
			// connection field with this.connection to decide whether to re-send it.
			return p.getBlob(this.connection, this.errors);
		}
	}
	public boolean getBoolean(int parameterIndex) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			// Primitive getters cannot return null, so callers must check wasNull, which reads the
			// flag set just above.
			return p.getBoolean(this.errors);
		}
	}

	public byte getByte(int parameterIndex) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			return p.getByte(this.errors);
		}
	}

	public byte[] getBytes(int parameterIndex) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			// dataLength supplies the byte count, and null is the second argument in both byte
			// getters.
			return p.getBytes(p.dataLength(), null, this.errors);
		}
	}

	public java.sql.Clob getClob(int parameterIndex) throws SQLException 
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			// Accepts CLOB and both NCLOB codes, plus LONGVARCHAR or LONGNVARCHAR only when the
			// environment allows long types as LOBs; any other type throws 6008 before nullFlag is
			// touched.
			if(p.sqlType != Types.CLOB && 
				p.sqlType != ExtTypes.NCLOB && 	
				p.sqlType != Types.NCLOB && 
				((p.sqlType != Types.LONGVARCHAR && 
				p.sqlType != Types.LONGNVARCHAR) || !this.connection.environment.allowsLongTypesAsLobs()) ){
				throw this.errors.createException(6008);
			}
			this.nullFlag = p.isNull();
			return p.getClob(this.connection, this.errors);
		}
	}
	public java.sql.Date getDate(int parameterIndex) throws SQLException 
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			return p.getDate(this.errors);
		}
	}
        
	public java.sql.Date getDate(int parameterIndex, Calendar cal) throws SQLException 
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			// The calendar is handed to the parameter's conversion; the one-argument getDate
			// passes no calendar.
			return p.getDateWithCalendar(cal, this.errors);
		}
	}
	public double getDouble(int parameterIndex) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			return p.getDouble(this.errors);
		}
	}

	public float getFloat(int parameterIndex) throws SQLException 
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			return p.getFloat(this.errors);
		}
	}
	public int getInt(int parameterIndex) throws SQLException 
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			return p.getInt(this.errors);
		}
	}
	public long getLong(int parameterIndex) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			return p.getLong(this.errors);
		}
	}
	public Object getObject(int parameterIndex) throws SQLException 
	{
		// retVal stays null for a NULL parameter, so no conversion is attempted on a missing
		// value.
		Object retVal = null;
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			// valueTypeFor maps the parameter's SQL type to the value type code that p.getObject
			// expects.
			int type = TypeConverter.valueTypeFor(p.sqlType);
			// A collection is the array that getArray gives.
			if (type == 22)
			{
				return p.toArray(p.sqlType, this);
			}
			// Non-collection values are converted only when not NULL; a NULL collection still goes
			// to toArray because that branch runs first.
			if(!this.nullFlag){
				retVal = p.getObject(type, -1, this.connection, this.errors);
			}
			return retVal;
		}
	}
	public Object getObject(int i, Map map) throws SQLException
	{
		Object o = null;
		synchronized (this.lock)
		{
			// The map is not consulted; this returns exactly what getObject(int) returns, taking
			// the reentrant lock a second time.
			o = getObject(i);
		}
		return o;
	}
	public Ref getRef(int i) throws SQLException
	{
		synchronized (this.lock)
		{
			String[] args = new String[1];
			args[0] = "CallableStatement.getRef";
			// The single argument names the method, the same form every unsupported method in this
			// class uses with error 6003.
			throw this.errors.createException(6003, args);
		}
	}
	public short getShort(int parameterIndex) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			return p.getShort(this.errors);
		 }
	}
	public String getString(int parameterIndex) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			return p.getString(-1, this.errors); 
		}
	}

	public java.sql.Time getTime(int parameterIndex) throws SQLException 
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			return p.getTime(this.errors);
		}
	}
	public java.sql.Time getTime(int parameterIndex, Calendar cal) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			return p.getTimeWithCalendar(cal, this.errors);
		}
	}

	public java.sql.Timestamp getTimestamp(int parameterIndex) throws SQLException 
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			// The early return is needed because toTimestamp is called on the object that
			// getTimestampValue returns.
			if (this.nullFlag) {
				return null;
			}
			return p.getTimestampValue(this.errors).toTimestamp();
		}
	}
	public java.sql.Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			if (this.nullFlag) {
				return null;
			}
			return p.getTimestampValueWithCalendar(cal, this.errors).toTimestamp();
		}
	}
	public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			// The type is normalized before the state guard and validated after it, so
			// validateSqlType only ever sees normalized codes.
			int type = normalizeSqlType(sqlType);
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			validateSqlType(type);
			// A fresh parameter with no value and scale -1 is registered under mode 2, the mode
			// findParameter searches first.
			InformixParameter p = new InformixParameter(type, 0, null, -1, this.connection);
			parameters.register(parameterIndex, 2, p);
		}
	}

	public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			int type = normalizeSqlType(sqlType);
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			validateSqlType(type);
			// Same as the two-argument form, except that the caller's scale is stored instead of
			// -1.
			InformixParameter p = new InformixParameter(type, 0, null, scale, this.connection);
			parameters.register(parameterIndex, 2, p);
		}
	}
	public void registerOutParameter(int paramIndex, int sqlType, String typeName) throws SQLException
	{
		synchronized (this.lock)
		{
			// typeName is ignored; the registration is the same as without it.
			registerOutParameter(paramIndex, sqlType);
		}
	}
	public boolean wasNull() throws SQLException 
	{ 
		synchronized (this.lock)
		{
			// wasNull requires the same usable state as the getters, even though it only reads a
			// field.
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			// Reports the most recent getter on any parameter, not a particular index; e.g.
			// getInt(1) on a NULL followed by getInt(2) on 5 leaves this false.
			return this.nullFlag;
		}
	}
	/**
	 * Resolves an index to its parameter, preferring the mode-2 entry over the mode-1 entry, and
	 * waits for the server while the value state is 0; an index with neither entry throws 6010
	 * with SQLSTATE 07009.
	 */
	final InformixParameter findParameter(int i) throws SQLException {
		InformixParameter p = parameters.find(i, 2);
		if (p == null) {
			p = parameters.find(i, 1);
		}
		if (p == null) {
			throw errors.createException(6010,"07009");
		}
		// The value has not arrived, so pending protocol output is flushed first, which may
		// deliver it without reading any further.
		if (p.valueState() == 0) {
			this.protocol.flushPending();
			if (p.valueState() == 0) {
				// Reads replies with arguments 3 and true, then keeps reading single replies until
				// replyState is 1.
				this.readReplies(3, true);
				while (replyState != 1) {
					// Each extra reply read in the loop is logged: 6084 when replyState is 3, and
					// 6083 for any other state except 1.
					if( replyState == 3)
					{	
						errors.log(6084);
					} else {
						errors.log(6083);
					}
					readReply();
				}				
				// If there is still no value after the replies, the lookup falls back to the
				// mode-1 entry for the same index, and throws 6025 when there is none.
				if (p.valueState() == 0) {
					p = parameters.find(i, 1);
					if (p == null) {
						throw errors.createException(6025);
					}
				}
			}
		}
		// When the fallback was taken, the returned entry is the mode-1 one, and its value state
		// is not checked again.
		return p;
	}
	
	/**
	 * Named lookup searches only mode 2 and has no mode-1 fallback, so an unknown name throws 6010
	 * and a value that never arrives throws 6025.
	 */
	final InformixParameter findNamedParameter(String name) throws SQLException {
		InformixParameter p = parameters.findByName(name, 2);
		if (p == null) {
			throw errors.createException(6010,"07009");
		}
		if (p.valueState() == 0) {
			this.protocol.flushPending();
			if (p.valueState() == 0) {
				this.readReplies(3, true);
				while (replyState != 1) {
					if( replyState == 3)
					{	
						errors.log(6084);
					} else {
						errors.log(6083);
					}
					readReply();
				}				
				if (p.valueState() == 0) {
					throw errors.createException(6025);
				}
			}
		}
		return p;
	}
	//-------------------------------------------------------------------------
	// Named parameter access
	//-------------------------------------------------------------------------
	public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
		synchronized (this.lock)
		{
			// Here the named-parameter check comes before the state guard, the reverse of the
			// named setters and getters, so a connection without named support reports 6003 even
			// on an unusable statement.
			if (!this.connection.getMetaData().supportsNamedParameters()) {
				String[] args = new String[1];
				args[0] = "CallableStatement.registerOutParameter";
				throw this.errors.createException(6003, args);
			}
			int type = normalizeSqlType(sqlType);
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			validateSqlType(type);
			InformixParameter p = new InformixParameter(type, 0, null, -1, this.connection);
			// registerByName keys the output entry by name under mode 2, the mode
			// findNamedParameter searches.
			parameters.registerByName(parameterName, 2, p);
		}
	}
	public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
		synchronized (this.lock)
		{
			if (!this.connection.getMetaData().supportsNamedParameters()) {
				String[] args = new String[1];
				args[0] = "CallableStatement.registerOutParameter";
				throw this.errors.createException(6003, args);
			}
			int type = normalizeSqlType(sqlType);
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			validateSqlType(type);
			InformixParameter p = new InformixParameter(type, 0, null, scale, this.connection);
			// Same as the two-argument named form, except that the caller's scale replaces -1.
			parameters.registerByName(parameterName, 2, p);
		}
	}
	public void registerOutParameter(String paramName, int sqlType, String typeName) throws SQLException
	{
		synchronized (this.lock)
		{
			// typeName is ignored here as well, as in the index form.
			registerOutParameter(paramName, sqlType);
		}
	}
	public void setURL(String parameterName, URL val) throws SQLException
	{
		String[] args = new String[1];
		args[0] = "CallableStatement.setURL";
		// Throws 6003 without taking the lock or checking state.
		throw this.errors.createException(6003, args);
	}
	public void setNull(String parameterName, int sqlType) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setNull";
				throw this.errors.createException(6003, args);
			}
			// sqlType is used as given, without the normalizeSqlType step that setObject applies;
			// the value type comes from TypeConverter.valueTypeFor.
			setParameter(parameterName, null, TypeConverter.valueTypeFor(sqlType), sqlType, -1);
		}
	}
	public void setBoolean(String parameterName, boolean val) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setBoolean";
				throw this.errors.createException(6003, args);
			}
			// The direct primitive setters bypass setParameter: they store the value and the SQL
			// type themselves and never call validateSqlType.
			InformixParameter p = parameters.lookupNamed(parameterName);

			// typesChanged is set only when the stored SQL type differs; e.g. repeated setBoolean
			// calls on one name set it at most once, while setBoolean followed by setInt sets it
			// on the switch. Nothing here clears it.
			if (p.sqlType != Types.BIT) {
				parameters.typesChanged = true;
			}

			p.setBoolean(val);
			// The SQL type is written after the value, so the comparison above saw the previous
			// type.
			p.sqlType = Types.BIT;
		}
	}
	public void setByte(String parameterName, byte val) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setByte";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = parameters.lookupNamed(parameterName);

			if (p.sqlType != Types.TINYINT) {
				parameters.typesChanged = true;
			}

			p.setByte(val);
			// TINYINT is recorded for a byte, so a later setShort on the same name counts as a
			// type switch to SMALLINT.
			p.sqlType = Types.TINYINT;
		}
	}
	public void setShort(String parameterName, short val) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setShort";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = parameters.lookupNamed(parameterName);

			if (p.sqlType != Types.SMALLINT) {
				parameters.typesChanged = true;
			}

			p.setShort(val);
			p.sqlType = Types.SMALLINT;
		}
	}
	public void setInt(String parameterName, int val) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setInt";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = parameters.lookupNamed(parameterName);
			if (p.sqlType != Types.INTEGER) {
				parameters.typesChanged = true;
			}
			p.setInt(val);
			// Same pattern as setBoolean with INTEGER; a later setLong on this name marks the
			// types changed because BIGINT differs.
			p.sqlType = Types.INTEGER;
		}
	}
	public void setLong(String parameterName, long val) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setLong";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = parameters.lookupNamed(parameterName);

			if (p.sqlType != Types.BIGINT) {
				parameters.typesChanged = true;
			}

			p.setLong(val);
			p.sqlType = Types.BIGINT;
		}
	}
	public void setFloat(String parameterName, float val) throws SQLException 
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setFloat";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = parameters.lookupNamed(parameterName);

			if (p.sqlType != Types.REAL) {
				parameters.typesChanged = true;
			}

			p.setFloat(val);
			// A float is recorded with Types.REAL, and a double below with Types.DOUBLE.
			p.sqlType = Types.REAL;
		}
	}
	public void setDouble(String parameterName, double val) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setDouble";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = this.parameters.lookupNamed(parameterName);

			if (p.sqlType != Types.DOUBLE) {
				this.parameters.typesChanged = true;
			}

			p.setDouble(val);
			p.sqlType = Types.DOUBLE;
		}
	}
	public void setBigDecimal(String parameterName, java.math.BigDecimal val) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setBigDecimal";
				throw this.errors.createException(6003, args);
			}
			// Goes through setParameter with scale -1, so no rescaling happens; value type 8 is
			// also the type setParameter assigns after rescaling.
			setParameter(parameterName, val, 8, Types.NUMERIC, -1);
		}
	}
	public void setString(String parameterName, String val) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setString";
				throw this.errors.createException(6003, args);
			}
			// setString stores value type 10 with VARCHAR; setNString uses the same value type
			// with NVARCHAR.
			setParameter(parameterName, val, 10, Types.VARCHAR, -1);
		}
	}
	public void setBytes(String parameterName, byte[] val) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setBytes";
				throw this.errors.createException(6003, args);
			}
			// Bytes are stored with value type 2 and VARBINARY, and a null array is passed on
			// unchanged.
			setParameter(parameterName, val, 2, Types.VARBINARY, -1);
		}
	}
	public void setDate(String parameterName, java.sql.Date val) throws SQLException 
	{ 
		// We need to clone the object
		if (val != null) {
			// java.sql.Date can be changed through setTime, so the copy keeps later changes by the
			// caller out of the stored value; it is made before the lock, and a null stays null.
			val = (java.sql.Date)val.clone();
		}
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setDate";
				throw this.errors.createException(6003, args);
			}
			setParameter(parameterName, val, 11, Types.DATE, -1);
		}
	}
	public void setTime(String parameterName, java.sql.Time val) throws SQLException
	{
		// We need to clone the object
		if (val != null) {
			// The copy has the same purpose as in setDate: Time is mutable, and a null stays null.
			val = (java.sql.Time)val.clone();
		}
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setTime";
				throw this.errors.createException(6003, args);
			}
			setParameter(parameterName, val, 12, Types.TIME, -1);
		}
	}
	public void setTime(String parameterName, java.sql.Time x, Calendar cal) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setTime";
				throw this.errors.createException(6003, args);
			}
			// This overload makes no copy; the value stored is whatever adjustTime returns for x
			// and cal, with true as its third argument.
			java.sql.Time cTime = TypeConverter.adjustTime(x, cal, true);
			setParameter(parameterName, cTime, 12, Types.TIME, -1);
		}
	}

	public void setTimestamp(String parameterName, java.sql.Timestamp val) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setTimestamp";
				throw this.errors.createException(6003, args);
			}

			// A null timestamp is stored as null; otherwise it is wrapped in
			// InformixTimestampValue with no calendar, the same wrapping setObject uses for value
			// type 13.
			if (val == null) {
				setParameter(parameterName, null, 13, Types.TIMESTAMP, -1);
			}
			else {
				setParameter(parameterName, 
					new InformixTimestampValue(val, null),	
					13, 
					Types.TIMESTAMP, 
					-1);
			}
		}
	}
	public void setTimestamp(String parameterName, java.sql.Timestamp val, Calendar cal) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setTimestamp";
				throw this.errors.createException(6003, args);
			}

			if (val == null) {
				setParameter(parameterName, null, 13, Types.TIMESTAMP, -1);
			}
			else {
				// The calendar travels inside the wrapper; unlike setTime with a calendar, no
				// TypeConverter adjustment runs here.
				setParameter(parameterName, 
					new InformixTimestampValue(val, cal),	
					13, 
					Types.TIMESTAMP, 
					-1);
			}
		}
	}
	public void setAsciiStream(String parameterName, java.io.InputStream x, int length) throws SQLException 
	{
		synchronized (this.lock)
		{
			// The int length is widened to long; e.g. 1024 becomes 1024L and takes the same path
			// as the long overload.
			setAsciiStream(parameterName, x, (long)length);
		}
	}
	public void setBinaryStream( String parameterName, InputStream x, int length) throws SQLException  
	{
		synchronized (this.lock)
		{
			setBinaryStream(parameterName, x, (long)length);
		}
	}
	/**
	 * The shared store step for named setters: it validates the SQL type, rescales DECIMAL or
	 * NUMERIC values when a scale is given, then writes type, value and scale; every caller in
	 * this class calls it inside the lock.
	 */
	protected final void setParameter(String name, Object param, int type, int sqlType, int scale) throws SQLException
	{
		validateSqlType(sqlType);
		// Example: setObject with Types.NUMERIC and scale 3 arrives here with scale 3;
		// TypeConverter rescales the value, the value type becomes 8 and scale drops to -1, so the
		// stored scale is -1.
		if (scale != -1 && (sqlType == Types.DECIMAL || sqlType == Types.NUMERIC)) {
			TypeConverter tc = new TypeConverter(type, param, this.connection);
			param = tc.rescale(scale, this.errors);
			type = 8;
			scale = -1;
		}
		InformixParameter p = parameters.lookupNamed(name);
		// typesChanged is set only on a real SQL type switch, so repeated calls with one type
		// leave it as it was.
		if (p.sqlType != sqlType) {
			p.sqlType = sqlType;
			parameters.typesChanged = true;
		}

		p.setObject(type, param);
		// After rescaling, and for every caller that passes no scale, the stored scale is -1.
		p.scale = scale;
	}
	public void setObject(String parameterName, Object val, int targetSqlType, int scale) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setObject";
				throw this.errors.createException(6003, args);
			}
			// The type is normalized before typeOfValue, which derives the value type from val and
			// the target SQL type.
			int sqlType = normalizeSqlType(targetSqlType);

			int type = TypeConverter.typeOfValue(val, sqlType);

			if (type == 0) {
				// A value type of 0 is rejected; this overload reports 6069, while the other two
				// setObject forms report 6033.
				throw errors.createException(6069);
        	}
			else if( type == 20 && (!(val instanceof InformixClob) || 
					((InformixClob)val).connection != this.connection) )
			{ //don't create a lob object if its already an informix clob, otherwise create a lob object on the stream
				
				// A Clob that is not an InformixClob of this connection is re-sent as a character
				// stream, and NCLOB target types choose the N variant.
				if( isNCLOBType( sqlType ) )
				{
					// The Clob's long length is narrowed to int for the int overload, which widens
					// it back, so lengths above Integer.MAX_VALUE do not survive the narrowing.
					setNCharacterStream( parameterName, ((Clob)val).getCharacterStream(), (int)((Clob)val).length() );
				}
				else
				{
					setCharacterStream( parameterName, ((Clob)val).getCharacterStream(), (int)((Clob)val).length() );
				}
			}
			else if( type == 19 && (!(val instanceof InformixBlob) || 
					((InformixBlob)val).connection != this.connection) )
			{ //don't create a lob object if its already an informix blob
				
				// A Blob that is not an InformixBlob of this connection is re-sent as a binary
				// stream, with its length narrowed to int the same way.
				setBinaryStream( parameterName, ((Blob)val).getBinaryStream(), (int)((Blob)val).length() );
			}
			else {
				Object p;
				// Timestamps of value type 13 are wrapped without a calendar, and a null stays
				// null.
				if (type == 13) {
					if (val != null) {
						p = new InformixTimestampValue((java.sql.Timestamp)val, null);
					}
					else {
						p = null;
					}
				}
				else {
					// Every other value, including an InformixClob or InformixBlob of this
					// connection, goes through convertValue with the caller's scale before it is
					// stored.
					p = convertValue(val, scale);
				}
				// The scale is passed on, so DECIMAL and NUMERIC targets are rescaled in
				// setParameter.
				setParameter(parameterName, p, type, sqlType, scale);
			}
		}
	} 
	public void setObject(String parameterName, Object val, int targetSqlType) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setObject";
				throw this.errors.createException(6003, args);
			}
			int sqlType = normalizeSqlType(targetSqlType);
			int type = TypeConverter.typeOfValue(val, sqlType);

			if (type == 0) {
				throw errors.createException(6033);
        	}
			else if( type == 20 && (!(val instanceof InformixClob) || 
					((InformixClob)val).connection != this.connection) )
			{ //don't create a lob object if its already an informix clob, otherwise create a lob object on the stream
				
				if( isNCLOBType( sqlType ) )
				{
					setNCharacterStream( parameterName, ((Clob)val).getCharacterStream(), (int)((Clob)val).length() );
				}
				else
				{
					setCharacterStream( parameterName, ((Clob)val).getCharacterStream(), (int)((Clob)val).length() );
				}
			}
			else if( type == 19 && (!(val instanceof InformixBlob) || 
					((InformixBlob)val).connection != this.connection) )
			{ //don't create a lob object if its already an informix blob
				
				setBinaryStream( parameterName, ((Blob)val).getBinaryStream(), (int)((Blob)val).length() );
			}
			else {
				Object p;
				if (type == 13) {
					if (val != null) {
						p = new InformixTimestampValue((java.sql.Timestamp)val, null);
					}
					else {
						p = null;
					}
				}
				else {
					// Without a scale argument, -1L goes to convertValue and -1 to setParameter,
					// so no rescaling happens.
					p = convertValue(val, -1L);
				}
				setParameter(parameterName, p, type, sqlType, -1);
			}
		}
	}
	public void setObject(String parameterName, Object val) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setObject";
				throw this.errors.createException(6003, args);
			}
			// With no target type, typeOfValue receives 0, and the SQL type is derived afterwards
			// from the value type by ConnectionEnv.sqlTypeFor.
			int type = TypeConverter.typeOfValue(val, 0);

			if (type == 0) {
				throw errors.createException(6033);
        	}
			else if( type == 20 && (!(val instanceof InformixClob) || 
					((InformixClob)val).connection != this.connection) )
			{ //don't create a lob object if its already an informix clob
				
				// No target type exists here, so a foreign Clob always goes through
				// setCharacterStream and never the N variant.
				setCharacterStream(parameterName, ((Clob)val).getCharacterStream(),(int)((Clob)val).length());
			}
			else if( type == 19 && (!(val instanceof InformixBlob) || 
					((InformixBlob)val).connection != this.connection) )
			{ //don't create a lob object if its already an informix blob
				
				setBinaryStream(parameterName, ((Blob)val).getBinaryStream(), (int)((Blob)val).length());
			}
			else {
				Object p;
				if (type == 13) {
					p = new InformixTimestampValue((java.sql.Timestamp)val, null);
				}
				else {
					p = convertValue(val, -1L);
				}
				// The recorded SQL type follows from the value type alone, since the caller named
				// none.
				int sqlType = ConnectionEnv.sqlTypeFor(type);
				setParameter(parameterName, p, type, sqlType, -1);
			}
		}
	}
	public void setCharacterStream(String parameterName, java.io.Reader reader,
			int length) throws SQLException 
	{
		synchronized (this.lock)
		{
			setCharacterStream(parameterName, reader, (long)length);
		}
	} 
	public void setDate(String parameterName, java.sql.Date val, Calendar cal) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setDate";
				throw this.errors.createException(6003, args);
			}
			// The date stored is whatever adjustDate returns for val and cal; unlike setDate
			// without a calendar, no copy is made first.
			java.sql.Date cDate = TypeConverter.adjustDate(val, cal, true);
			setParameter(parameterName, cDate, 11, Types.DATE, -1);
		}
	}
	public void setNull(String parameterName, int sqlType, String typeName) throws SQLException
	{
		// typeName is ignored, and nothing is locked or checked until setNull runs.
		setNull(parameterName, sqlType);
	}
	public String getString(String parameterName) throws SQLException 
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getString";
				throw this.errors.createException(6003, args);
			}
			// Named getters resolve through findNamedParameter, which waits for the value the same
			// way findParameter does but without the mode-1 fallback.
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			return p.getString(-1, this.errors); 	
		}	
	}
	public boolean getBoolean(String parameterName) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getBoolean";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			return p.getBoolean(this.errors);
		} 
	}
	public byte getByte(String parameterName) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getByte";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			return p.getByte(this.errors);
		} 
	}
	public short getShort(String parameterName) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getShort";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			return p.getShort(this.errors);
		} 
	}
	public int getInt(String parameterName) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getInt";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			// As with the index form, wasNull is the only way to tell a NULL from a zero result.
			return p.getInt(this.errors);
		} 
	}
	public long getLong(String parameterName) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getLong";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			return p.getLong(this.errors);
		} 
	}
	public float getFloat(String parameterName) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getFloat";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			return p.getFloat(this.errors);
		} 
	} 
	public double getDouble(String parameterName) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getDouble";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			return p.getDouble(this.errors);
		} 
	}
	public byte[] getBytes(String parameterName) throws SQLException 
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getBytes";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			// The byte count comes from dataLength, as in getBytes(int).
			return p.getBytes(p.dataLength(), null, this.errors); }
	}
	public java.sql.Date getDate(String parameterName) throws SQLException 
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getDate";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			return p.getDate(this.errors);
		} 
	}
	public java.sql.Time getTime(String parameterName) throws SQLException 
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getTime";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			return p.getTime(this.errors);
		} 
	}
	public java.sql.Timestamp getTimestamp(String parameterName) throws SQLException 
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getTimestamp";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			// The null check again comes before toTimestamp is called on the returned value.
			if (this.nullFlag) {
				return null;
			}
			return p.getTimestampValue(this.errors).toTimestamp();
		} 
	}
	public Object getObject(String parameterName) throws SQLException  
	{ 
		synchronized (this.lock)
		{
			Object retVal = null;
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getObject";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			// Returns null before valueTypeFor runs, so unlike getObject(int) a NULL collection
			// yields null, and a non-null collection goes through p.getObject rather than toArray.
			if (this.nullFlag) {
				return null;
			}
			int type = TypeConverter.valueTypeFor(p.sqlType);
			return p.getObject(type, -1, this.connection, this.errors);
		} 
	}
	public java.math.BigDecimal getBigDecimal(String parameterName) throws SQLException  
	{ 
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getBigDecimal";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			return p.getBigDecimal(this.errors);
		} 
	}
	public Object getObject( String parameterName, java.util.Map map) throws SQLException
	{
		Object o = null;
		synchronized (this.lock)
		{
			// The map is ignored, as in the index form.
			o = getObject(parameterName);
		}
		return o;
	}
	public Ref getRef( String parameterName) throws SQLException
	{
			// No lock is taken here, unlike getRef(int).
			String[] args = new String[1];
			args[0] = "CallableStatement.getRef";
			throw this.errors.createException(6003, args);
	}
	public Blob getBlob(String parameterName) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getBlob";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			// Same type rule as getBlob(int): BLOB, or LONGVARBINARY when long types count as
			// LOBs.
			if(p.sqlType != Types.BLOB && 
				(p.sqlType != Types.LONGVARBINARY || !this.connection.environment.allowsLongTypesAsLobs()) ){
				throw this.errors.createException(6008);
			}
			this.nullFlag = p.isNull();
			return p.getBlob(this.connection, this.errors);
		}
	}
	public Clob getClob(String parameterName) throws SQLException 
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getClob";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			// Same accepted types as getClob(int); a mismatch throws 6008 with nullFlag left as it
			// was.
			if(p.sqlType != Types.CLOB && 
				p.sqlType != ExtTypes.NCLOB && 	
				p.sqlType != Types.NCLOB && 
				((p.sqlType != Types.LONGVARCHAR && 
				p.sqlType != Types.LONGNVARCHAR) || !this.connection.environment.allowsLongTypesAsLobs()) ){
				throw this.errors.createException(6008);
			}
			this.nullFlag = p.isNull();
			return p.getClob(this.connection, this.errors);
		}
	}
	public java.sql.Array getArray( String parameterName) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getArray";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			// There is no null shortcut here either, as in getArray(int).
			return p.toArray(p.sqlType, this);
		}
	}
	public Date getDate( String parameterName, Calendar calendar) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getDate";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			return p.getDateWithCalendar(calendar, this.errors);
		}
	}
	public Time getTime( String parameterName, Calendar calendar) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getTime";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			return p.getTimeWithCalendar(calendar, this.errors);
		}
	}
	public Timestamp getTimestamp( String parameterName, Calendar calendar) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getTimestamp";
				throw this.errors.createException(6003, args);
			}
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			if (this.nullFlag) {
				return null;
			}
			return p.getTimestampValueWithCalendar(calendar, this.errors).toTimestamp();
		}
	}
	public URL getURL( int parameterIndex) throws SQLException
	{
			String[] args = new String[1];
			args[0] = "CallableStatement.getURL";
			throw this.errors.createException(6003, args);
	}
	public URL getURL( String parameterName) throws SQLException
	{
			String[] args = new String[1];
			args[0] = "CallableStatement.getURL";
			throw this.errors.createException(6003, args);
	}
   //-------------------------------------------------------------------------
   // Advanced features:
   //-------------------------------------------------------------------------
	public Reader getCharacterStream(int parameterIndex) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
		
			InformixParameter p = findParameter(parameterIndex);
			this.nullFlag = p.isNull();
			// The -1 and true arguments are the same in the index and named forms.
			return p.getCharacterStream(-1, this.connection, this.errors, true);
		}
	}
	public Reader getCharacterStream(String parameterName) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.getCharacterStream";
				throw this.errors.createException(6003, args);
			}
		
			InformixParameter p = findNamedParameter(parameterName);
			this.nullFlag = p.isNull();
			return p.getCharacterStream(-1, this.connection, this.errors, true);
		}
	}
	
	public Reader getNCharacterStream(int parameterIndex) throws SQLException
	{
		synchronized (this.lock)
		{			
			// N-character reads share the plain path; the reentrant lock lets the nested call take
			// it again.
			return getCharacterStream( parameterIndex );
		}
	}
	
	public Reader getNCharacterStream(String parameterName) throws SQLException
	{
		synchronized (this.lock)
		{
			return getCharacterStream( parameterName );
		}
	}
	
	public String getNString(int parameterIndex) throws SQLException
	{
		synchronized (this.lock)
		{
			// getNString returns exactly what getString returns, with the same nullFlag update.
			return getString( parameterIndex );
		}
	}
	
	public String getNString(String parameterName) throws SQLException
	{
		synchronized (this.lock)
		{
			return getString( parameterName );
		}
	}
	
	public void setAsciiStream( String parameterName, java.io.InputStream x) throws SQLException
	{
		synchronized (this.lock)
		{
			// -1L is passed as the length when the caller gives none, and InformixBinaryStream
			// receives it unchanged.
			setAsciiStream( parameterName, x, -1L );
		}
	}
	public void setAsciiStream( String parameterName, java.io.InputStream x, long length) throws SQLException
	{
		synchronized (this.lock)
		{

			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setAsciiStream";
				throw this.errors.createException(6003, args);
			}

			// A null stream is stored as a null value with value type 15 and LONGVARCHAR, without
			// creating the wrapper.
			if( x == null )
			{
				setParameter( parameterName, null, 15, Types.LONGVARCHAR, -1 );
			}
			else
			{		
				// The wrapper is prepared before setParameter, so a failure in prepare leaves the
				// stored parameter unchanged.
				InformixBinaryStream ibs = new InformixBinaryStream(x, length, this.connection, this.errors);
				// initialize the stream so it can be used
				ibs.prepare();
				setParameter(parameterName, ibs, 15, Types.LONGVARCHAR, -1);
			}
		}
	}
	public void setBinaryStream( String parameterName, java.io.InputStream x) throws SQLException
	{
		synchronized (this.lock)
		{
			setBinaryStream( parameterName, x, -1L );
		}
	}
	public void setBinaryStream( String parameterName, java.io.InputStream x, long length) throws SQLException
	{
		synchronized (this.lock)
		{

			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setBinaryStream";
				throw this.errors.createException(6003, args);
			}

			if( x == null )
			{
				// Binary streams use value type 14 with LONGVARBINARY, while ASCII streams use 15
				// with LONGVARCHAR.
				setParameter( parameterName, null, 14, Types.LONGVARBINARY, -1 );
			}
			else
			{
				InformixBinaryStream ibs = new InformixBinaryStream(x, length, this.connection, this.errors);
				// initialize the stream so it can be used
				ibs.prepare();
				setParameter(parameterName, ibs, 14, Types.LONGVARBINARY, -1);
			}
		}
	}
	public void setBlob( String parameterName, Blob x ) throws SQLException
	{
		synchronized (this.lock)
		{
			// x must be non-null, because getBinaryStream and length are called on it; a null Blob
			// never reaches the null branch of setBinaryStream.
			setBinaryStream( parameterName, x.getBinaryStream(), x.length() );
		}
	}
	public void setBlob( String parameterName, InputStream x ) throws SQLException
	{
		synchronized (this.lock)
		{
			// A stream passed to setBlob is stored exactly like setBinaryStream, as LONGVARBINARY,
			// not BLOB.
			setBinaryStream( parameterName, x, -1L );
		}
	}
	public void setBlob( String parameterName, InputStream x, long length ) throws SQLException
	{
		synchronized (this.lock)
		{
			setBinaryStream( parameterName, x, length );
		}
	}
	public void setCharacterStream( String parameterName, Reader x) throws SQLException
	{
		synchronized (this.lock)
		{
			setCharacterStream( parameterName, x, -1L );
		}
	}	
	public void setCharacterStream( String parameterName, Reader x, long length) throws SQLException
	{
		synchronized (this.lock)
		{

			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setCharacterStream";
				throw this.errors.createException(6003, args);
			}

			if( x == null )
			{
				// Character streams use value type 18, both for LONGVARCHAR here and for
				// LONGNVARCHAR in setNCharacterStream.
				setParameter( parameterName, null, 18, Types.LONGVARCHAR, -1 );
			}
			else
			{
				// The Reader is wrapped in InformixCharacterStream, which is prepared before it is
				// stored, as the binary wrapper is.
				InformixCharacterStream ics = new InformixCharacterStream(x, length, this.connection, this.errors);
				// initialize the stream so it can be used
				ics.prepare();
				setParameter(parameterName, ics, 18, Types.LONGVARCHAR, -1);
			}
		}
	}	
	public void setClob( String parameterName, Clob x ) throws SQLException
	{
		synchronized (this.lock)
		{
			// x.length() is passed as a long, so no int narrowing happens here, unlike the Clob
			// path in setObject.
			setCharacterStream( parameterName, x.getCharacterStream(), x.length() );
		}
	}
	public void setClob( String parameterName, Reader x ) throws SQLException
	{
		synchronized (this.lock)
		{
			setCharacterStream( parameterName, x, -1L );
		}
	}
	public void setClob( String parameterName, Reader x, long length ) throws SQLException
	{
		synchronized (this.lock)
		{
			// setClob stores the stream as LONGVARCHAR, the same as setCharacterStream.
			setCharacterStream( parameterName, x, length );
		}
	}
	
	public void setNCharacterStream( String parameterName, Reader value) throws SQLException
	{
		synchronized (this.lock)
		{
			setNCharacterStream( parameterName, value, -1L );
		}
	}	
	
	public void setNCharacterStream( String parameterName, Reader value, long length) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setNCharacterStream";
				throw this.errors.createException(6003, args);
			}
			
			if( value == null )
			{
				// Only the SQL type differs from setCharacterStream: LONGNVARCHAR, with the same
				// value type 18.
				setParameter( parameterName, null, 18, Types.LONGNVARCHAR, -1 );
			}
			else
			{
				InformixCharacterStream ics = new InformixCharacterStream(value, length, this.connection, this.errors);
				
				// initialize the stream so it can be used
				ics.prepare();
				
				setParameter(parameterName, ics, 18, Types.LONGNVARCHAR, -1);
			}
		}
	}
	
	public void setNClob( String parameterName, Reader value) throws SQLException
	{
		synchronized (this.lock)
		{			
			// setNClob stores the Reader as a LONGNVARCHAR stream, just as setNCharacterStream
			// does.
			setNCharacterStream( parameterName, value, -1L );
		}
	}
	
	public void setNClob( String parameterName, Reader value, long length) throws SQLException
	{
		synchronized (this.lock)
		{
			setNCharacterStream( parameterName, value, length );
		}
	}
	
	public void setNString( String parameterName, String value) throws SQLException
	{
		synchronized (this.lock)
		{
			if(this.statementState == 4 || this.connection.environment == null || this.connection.environment.state == 1) {
				throw this.errors.createException(6009);
			}
			if(!this.connection.getMetaData().supportsNamedParameters())
			{
				String[] args = new String[1];
				args[0] = "CallableStatement.setNString";
				throw this.errors.createException(6003, args);
			}
			
			// Same value type 10 as setString but recorded as NVARCHAR, so switching between
			// setString and setNString on one name marks the types changed.
			setParameter( parameterName, value, 10, Types.NVARCHAR, -1 );
		}
	}

	/**
	 * The getter that reads the requested class does the conversion; any other class must be
	 * that of the parameter's own object.
	 */
	public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException
	{
		synchronized (this.lock)
		{
			Object value;
			// Each listed class goes to its typed getter, which also updates nullFlag.
			if (type == String.class) {
				value = getString(parameterIndex);
			} else if (type == Integer.class) {
				// e.g. for Integer.class on a NULL parameter getInt still returns a number, so the
				// nullFlag check below turns the result into null.
				value = Integer.valueOf(getInt(parameterIndex));
			} else if (type == Long.class) {
				value = Long.valueOf(getLong(parameterIndex));
			} else if (type == Short.class) {
				value = Short.valueOf(getShort(parameterIndex));
			} else if (type == Byte.class) {
				value = Byte.valueOf(getByte(parameterIndex));
			} else if (type == Boolean.class) {
				value = Boolean.valueOf(getBoolean(parameterIndex));
			} else if (type == Float.class) {
				value = Float.valueOf(getFloat(parameterIndex));
			} else if (type == Double.class) {
				value = Double.valueOf(getDouble(parameterIndex));
			} else if (type == java.math.BigDecimal.class) {
				value = getBigDecimal(parameterIndex);
			} else if (type == byte[].class) {
				value = getBytes(parameterIndex);
			} else if (type == Date.class) {
				// Date, Time and Timestamp here are the java.sql classes imported above.
				value = getDate(parameterIndex);
			} else if (type == Time.class) {
				value = getTime(parameterIndex);
			} else if (type == Timestamp.class) {
				value = getTimestamp(parameterIndex);
			} else {
				// Any other class reads the parameter's own object, which must then already be an
				// instance of that class.
				value = getObject(parameterIndex);
			}
			// This is checked before isInstance, so a NULL gives null for every class instead of a
			// boxed zero or a 6008 failure.
			if (this.nullFlag) {
				return null;
			}
			// e.g. Integer.class always passes because getInt's result is boxed as Integer, while
			// java.util.UUID on an integer parameter throws 6008.
			if (!type.isInstance(value)) {
				throw this.errors.createException(6008);
			}
			return type.cast(value);
		}
	}

	public <T> T getObject(String parameterName, Class<T> type) throws SQLException
	{
		synchronized (this.lock)
		{
			// Unlike the index form, the named form is not supported and always throws 6003.
			String[] args = new String[1];
			args[0] = "CallableStatement.getObject";
			throw this.errors.createException(6003, args);
		}
	}

	public NClob getNClob(int parameterIndex) throws SQLException
	{
		synchronized (this.lock)
		{
			// The cast succeeds only when getClob returns an object that also implements NClob;
			// otherwise a ClassCastException is thrown, not an SQLException.
			return (NClob) getClob( parameterIndex );
		}
	}

	public NClob getNClob(String parameterName) throws SQLException
	{
		synchronized (this.lock)
		{
			// The same cast applies to the named lookup.
			return (NClob) getClob( parameterName );
		}
	}

	public void setNClob( String parameterName, NClob value) throws SQLException
	{
		synchronized (this.lock)
		{
			// value must be non-null; its stream and long length go to setNCharacterStream and are
			// stored as LONGNVARCHAR.
			setNCharacterStream( parameterName, value.getCharacterStream(), value.length() );
		}
	}

	/**
	 * The server has no ROWID or XML type for a parameter, so these fail with 6003 like getRef.
	 */
	public RowId getRowId(int parameterIndex) throws SQLException
	{
		String[] args = new String[1];
		args[0] = "CallableStatement.getRowId";
		throw this.errors.createException(6003, args);
	}

	public RowId getRowId(String parameterName) throws SQLException
	{
		String[] args = new String[1];
		args[0] = "CallableStatement.getRowId";
		// The named form gives the same 6003 result, with no lock or state check.
		throw this.errors.createException(6003, args);
	}

	public void setRowId(String parameterName, RowId value) throws SQLException
	{
		String[] args = new String[1];
		args[0] = "CallableStatement.setRowId";
		// Setting a RowId by name fails the same way as reading one.
		throw this.errors.createException(6003, args);
	}

	public SQLXML getSQLXML(int parameterIndex) throws SQLException
	{
		String[] args = new String[1];
		args[0] = "CallableStatement.getSQLXML";
		throw this.errors.createException(6003, args);
	}

	public SQLXML getSQLXML(String parameterName) throws SQLException
	{
		String[] args = new String[1];
		args[0] = "CallableStatement.getSQLXML";
		throw this.errors.createException(6003, args);
	}

	public void setSQLXML(String parameterName, SQLXML value) throws SQLException
	{
		String[] args = new String[1];
		args[0] = "CallableStatement.setSQLXML";
		// Setting SQLXML by name fails with 6003, as the two getters do.
		throw this.errors.createException(6003, args);
	}
}
