package weblogic.jdbc.informixbase;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * A timestamp value. Given with a calendar, the timestamp is taken in the calendar's time zone,
 * as a timestamp sent with a calendar is.
 */
public class InformixTimestampValue
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private Timestamp timestamp;

	public InformixTimestampValue(Timestamp timestamp, Calendar cal)
	{
		this.timestamp = TypeConverter.adjustTimestamp(timestamp, cal, true);
	}

	public Timestamp toTimestamp()
	{
		return this.timestamp;
	}

	public String toString()
	{
		return this.timestamp.toString();
	}
}
