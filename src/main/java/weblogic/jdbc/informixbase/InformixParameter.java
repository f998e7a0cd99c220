package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/**
 * A statement parameter: a value with the java.sql.Types code it was set or registered with,
 * its scale (-1 for none) and its direction (1 in, 2 out). An out parameter's value arrives
 * after the statement runs; until then valueState() is 0.
 */
public class InformixParameter extends ColumnValue
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public int sqlType;
	public int scale;
	public int direction = 1;
	private int state;

	public InformixParameter(int sqlType, int type, Object value, int scale,
		BaseConnection connection)
	{
		super(type, value, connection);
		this.sqlType = sqlType;
		this.scale = scale;
	}

	/**
	 * 0 while an out value has not arrived, 1 once it has.
	 */
	public int valueState()
	{
		return this.state;
	}

	/**
	 * Stores an out value as it arrives from the server.
	 */
	public void receive(ColumnValue value)
	{
		setObject(value.getType(), value.getObject());
		this.state = 1;
	}

	public void clearValue()
	{
		this.data = null;
		this.state = 0;
	}

	/**
	 * The length of the value received: bytes for binary values, characters for text.
	 */
	public int dataLength()
	{
		if (this.data instanceof byte[])
		{
			return ((byte[]) this.data).length;
		}
		return (this.data == null) ? 0 : this.data.toString().length();
	}

	/**
	 * A collection value as an array of its elements' value type: the array the value arrived
	 * as, now reporting its errors through owner. Null for a null value; another value is 6008.
	 */
	public BaseArray toArray(int sqlType, InformixStatementCore owner) throws SQLException
	{
		if (this.data == null)
		{
			return null;
		}
		if (!(this.data instanceof BaseArray))
		{
			throw owner.errors.createException(6008);
		}
		BaseArray array = (BaseArray) this.data;
		array.owner = owner;
		return array;
	}
}
