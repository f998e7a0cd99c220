package weblogic.jdbc.informixbase;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import javax.transaction.xa.Xid;

import weblogic.informixutil.UtilLogger;

/**
 * The protocol-level half of a connection: the product-specific subclass logs in, runs the
 * transaction and session statements and builds the statements' protocol halves. state is 1 once
 * the connection is closed.
 */
public abstract class ConnectionEnv
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public PropertyDefinitions properties;
	public MessageSource messages;
	public BaseConnection connection;
	public UtilLogger logger;
	protected Properties sessionOptions = new Properties();
	public int state;

	/**
	 * The base properties come first, then the product's own; a base property added later goes
	 * last, so that the others keep their places.
	 */
	public PropertyDefinitions getDefaults()
	{
		if (this.properties == null)
		{
			PropertyDefinitions p = new PropertyDefinitions();
			p.define("loginTimeout",
				"Login Timeout in seconds",
				"0", null, false);
			defineProperties(p);
			// -1 caches scroll-insensitive rows in a list, else in buffers of this many bytes
			// (0 for the cursor's own size)
			p.define("insensitiveResultSetBufferSize",
				"Insensitive Result Set Buffer Size",
				"2048", null, false);
			// above 0, each connection keeps this many prepared statements for reuse
			p.define("maxPooledStatements",
				"Maximum Pooled Statements",
				"0", null, false);
			this.properties = p;
		}
		return this.properties;
	}

	protected abstract void defineProperties(PropertyDefinitions p);

	/**
	 * Binds this half to its connection and to the messages it reports errors with, before the
	 * connection opens.
	 */
	public void process(ConnectionProperties cProps, BaseConnection conn, MessageSource msgs)
	{
		this.connection = conn;
		this.messages = msgs;
	}

	public abstract void connect() throws SQLException;

	public abstract void closeConnection();

	public void close()
	{
		this.state = 1;
		closeConnection();
	}

	public abstract MetaDataInfo getDataInfo() throws SQLException;

	public abstract EscapeProcessor newEscapeProcessor() throws SQLException;

	protected abstract InformixParameterBatch newStatementWrapper(int resultSetType,
		int concurrency) throws SQLException;

	protected abstract void disableAutoCommit() throws SQLException;

	protected abstract void enableAutoCommit() throws SQLException;

	protected abstract void commit() throws SQLException;

	protected abstract void rollback() throws SQLException;

	protected abstract String getDatabaseName() throws SQLException;

	protected abstract void setCatalog(String name) throws SQLException;

	protected abstract int getDefaultIsolation() throws SQLException;

	protected abstract void setIsolation(int level) throws SQLException;

	public abstract int nextId();

	/**
	 * Carries an XA request to the server: operation 1 start, 2 end, 3 prepare, 4 commit,
	 * 5 rollback, 6 recover, 7 forget. Returns the server's answer.
	 */
	public abstract Object xa(int operation, Xid xid, int flags) throws SQLException;

	/**
	 * Whether a LONGVARBINARY or LONGVARCHAR value may be read as a Blob or Clob. The server's
	 * BYTE and TEXT values are not large objects, so they may not.
	 */
	public boolean allowsLongTypesAsLobs()
	{
		return false;
	}

	/**
	 * Whether text may be read as a stream of two-byte Unicode characters.
	 */
	public boolean supportsUnicodeStream()
	{
		return true;
	}

	/**
	 * The metadata of a result set's columns.
	 */
	public ResultSetMetaData createMetaData(InformixResultSet rs, MessageSource ms)
	{
		return DriverUtils.classCreator.createResultSetMetaData(rs.columnInfo, ms);
	}

	/**
	 * The java.sql.Types code for a value type; 0 for a type with none.
	 */
	public static int sqlTypeFor(int valueType)
	{
		switch (valueType)
		{
			case 1: return Types.TINYINT;
			case 2: return Types.VARBINARY;
			case 3: return Types.SMALLINT;
			case 4: return Types.INTEGER;
			case 5: return Types.BIGINT;
			case 6: return Types.REAL;
			case 7: return Types.DOUBLE;
			case 8: return Types.DECIMAL;
			case 9: return Types.BIT;
			case 10: return Types.VARCHAR;
			case 11: return Types.DATE;
			case 12: return Types.TIME;
			case 13: return Types.TIMESTAMP;
			case 14: return Types.LONGVARBINARY;
			case 15:
			case 17:
			case 18: return Types.LONGVARCHAR;
			case 19: return Types.BLOB;
			case 20: return Types.CLOB;
			default: return 0;
		}
	}
}
