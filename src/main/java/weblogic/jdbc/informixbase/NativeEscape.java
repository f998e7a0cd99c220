package weblogic.jdbc.informixbase;

import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A {d 'yyyy-mm-dd'}, {t 'hh:mm:ss'} or {ts 'yyyy-mm-dd hh:mm:ss[.f...]'} escape, read into its
 * fields. Month, day, hour, minute and second come with two digits.
 */
public class NativeEscape
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private static final String DATE = "(\\d{4})-(\\d\\d?)-(\\d\\d?)";
	private static final String TIME = "(\\d\\d?):(\\d\\d?):(\\d\\d?)";
	private static final Pattern DATE_VALUE = Pattern.compile("'" + DATE + "'");
	private static final Pattern TIME_VALUE = Pattern.compile("'" + TIME + "'");
	private static final Pattern TIMESTAMP_VALUE =
		Pattern.compile("'" + DATE + " " + TIME + "(?:\\.(\\d{1,9}))?'");

	private int type;
	// year, month, day, hour, minute, second and fraction, as far as the escape has them
	private String[] fields = new String[7];

	public NativeEscape(SQLNode node, MessageSource messages) throws SQLException
	{
		this.type = node.type;
		Matcher m = ((this.type == SQLNode.DATE) ? DATE_VALUE
			: (this.type == SQLNode.TIME) ? TIME_VALUE : TIMESTAMP_VALUE)
			.matcher(new SQLTreeText(node.child, messages).getFunctionText());
		if (!m.matches())
		{
			throw messages.createException(6011, new String[] { node.source });
		}
		int first = (this.type == SQLNode.TIME) ? 3 : 0;
		for (int i = 1; i <= m.groupCount(); i++)
		{
			String value = m.group(i);
			int field = first + i - 1;
			// the fraction keeps its digits as written
			this.fields[field] = (field < 6 && value.length() == 1) ? "0" + value : value;
		}
	}

	// SQLNode.DATE, TIME or TIMESTAMP
	public int getType()
	{
		return this.type;
	}

	public String getYear()
	{
		return this.fields[0];
	}

	public String getMonth()
	{
		return this.fields[1];
	}

	public String getDay()
	{
		return this.fields[2];
	}

	// hh:mm:ss
	public String getTime()
	{
		return this.fields[3] + ":" + this.fields[4] + ":" + this.fields[5];
	}

	// the digits after the seconds' point, or null
	public String getFraction()
	{
		return this.fields[6];
	}
}
