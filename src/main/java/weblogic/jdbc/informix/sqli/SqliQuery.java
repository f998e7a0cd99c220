package weblogic.jdbc.informix.sqli;

import java.sql.SQLException;

import weblogic.informixutil.UtilException;
import weblogic.jdbc.informixbase.ColumnValue;
import weblogic.jdbc.informixbase.ParameterSet;

/**
 * A query run on the server: execute prepares and opens it, hasRow fetches the next row ahead
 * and fetch makes it current in row.
 */
public class SqliQuery extends SqliStatement
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	public SqliRow row;
	protected int id;
	protected String sql;
	protected int columnCount;
	private SqliRow pending;
	private boolean exhausted;

	public SqliQuery(SqliConnection connection, ParameterSet warnings, String sql,
		int resultSetType, int concurrency)
	{
		super(connection, warnings);
		this.sql = sql;
		this.id = connection.env.nextId();
	}

	public void execute() throws UtilException
	{
		this.connection.begin(SqliConnection.PREPARE);
		this.connection.writeInt(this.id);
		this.connection.writeString(this.sql);
		this.connection.send();
		this.connection.expect(SqliConnection.DESCRIBE);
		this.connection.readByte();
		this.connection.readInt();
		this.columnCount = this.connection.readInt();
		this.connection.begin(SqliConnection.EXECUTE);
		this.connection.writeInt(this.id);
		this.connection.writeInt(0);
		this.connection.send();
		this.connection.expect(SqliConnection.DONE);
		this.connection.readInt();
	}

	public boolean hasRow() throws UtilException
	{
		if (this.pending == null && !this.exhausted)
		{
			this.connection.begin(SqliConnection.FETCH);
			this.connection.writeInt(this.id);
			this.connection.writeInt(1);
			this.connection.send();
			if (this.connection.receive() == SqliConnection.TUPLE)
			{
				ColumnValue[] values = new ColumnValue[this.columnCount];
				for (int i = 0; i < values.length; i++)
				{
					values[i] = this.connection.readValue();
				}
				this.pending = new SqliRow(values);
				this.connection.expect(SqliConnection.END);
			}
			this.exhausted = this.connection.readByte() == 0;
		}
		return this.pending != null;
	}

	public void fetch() throws UtilException
	{
		this.row = this.pending;
		this.pending = null;
	}

	/**
	 * Frees the query on the server.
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
		}
		catch (UtilException e)
		{
			throw this.connection.errors.toSQLException(e, "HY000");
		}
	}
}
