package weblogic.jdbc.informixbase;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Picks the value type for an application's value and moves dates and times between the
 * default time zone and a calendar's. As a value it rescales numbers.
 */
public class TypeConverter extends ColumnValue
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public TypeConverter(int type, Object value, BaseConnection connection)
	{
		super(type, value, connection);
	}

	public BigDecimal rescale(int scale, MessageSource ms) throws SQLException
	{
		return getBigDecimalWithScale(scale, ms);
	}

	/**
	 * The value type to hold value as, for a target java.sql.Types code (0 for none given), or 0
	 * when the value cannot be held for that target. A Timestamp, Blob or Clob keeps its own type,
	 * which the callers rely on when they wrap or read it.
	 */
	public static int typeOfValue(Object value, int sqlType)
	{
		if (value instanceof Timestamp)
		{
			return 13;
		}
		if (value instanceof Blob)
		{
			return 19;
		}
		if (value instanceof Clob)
		{
			return 20;
		}
		int own = ownType(value);
		if (sqlType == 0)
		{
			return own;
		}
		int target = valueTypeFor(sqlType);
		if (value == null)
		{
			return target;
		}
		switch (target)
		{
			case 1: case 3: case 4: case 5: case 6: case 7: case 8: case 9:
				return (value instanceof Number || value instanceof String || value instanceof Boolean)
					? target : 0;
			case 2:
				return (own == 2) ? 2 : 0;
			case 11:
			case 12:
				return (value instanceof java.util.Date || value instanceof String) ? target : 0;
			case 13:
				return (value instanceof java.util.Date || value instanceof String) ? 10 : 0;
			case 14:
			case 19:
				return (own == 2 || own == 14) ? own : 0;
			case 20:
				return (own == 10 || own == 18) ? own : 0;
			default:
				return (own == 14 || own == 18 || own == 0) ? own : 10;
		}
	}

	private static int ownType(Object value)
	{
		if (value instanceof Byte) return 1;
		if (value instanceof byte[]) return 2;
		if (value instanceof Short) return 3;
		if (value instanceof Integer) return 4;
		if (value instanceof Long) return 5;
		if (value instanceof Float) return 6;
		if (value instanceof Double) return 7;
		if (value instanceof BigDecimal || value instanceof BigInteger) return 8;
		if (value instanceof Boolean) return 9;
		if (value instanceof String || value instanceof Character) return 10;
		if (value instanceof Date) return 11;
		if (value instanceof Time) return 12;
		if (value instanceof java.util.Date) return 13;
		if (value instanceof InputStream) return 14;
		if (value instanceof Reader) return 18;
		return 0;
	}

	/**
	 * Reads the fields of a time in one zone and builds the same fields in the other. toServer
	 * goes from the calendar's zone to the default one, as a value sent with a calendar does.
	 */
	private static long shift(long millis, Calendar cal, boolean toServer)
	{
		TimeZone local = TimeZone.getDefault();
		Calendar from = Calendar.getInstance(toServer ? cal.getTimeZone() : local);
		Calendar to = Calendar.getInstance(toServer ? local : cal.getTimeZone());
		from.setTimeInMillis(millis);
		to.clear();
		to.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DATE),
			from.get(Calendar.HOUR_OF_DAY), from.get(Calendar.MINUTE), from.get(Calendar.SECOND));
		to.set(Calendar.MILLISECOND, from.get(Calendar.MILLISECOND));
		return to.getTimeInMillis();
	}

	public static Date adjustDate(Date value, Calendar cal, boolean toServer)
	{
		return (value == null || cal == null) ? value : new Date(shift(value.getTime(), cal, toServer));
	}

	public static Time adjustTime(Time value, Calendar cal, boolean toServer)
	{
		return (value == null || cal == null) ? value : new Time(shift(value.getTime(), cal, toServer));
	}

	public static Timestamp adjustTimestamp(Timestamp value, Calendar cal, boolean toServer)
	{
		if (value == null || cal == null)
		{
			return value;
		}
		Timestamp result = new Timestamp(shift(value.getTime(), cal, toServer));
		result.setNanos(value.getNanos());
		return result;
	}
}
