/*
 * ColumnValue holds a value type code and an Object, set directly or through the typed setters,
 * and converts the value on request to whatever a caller reads. Each getter first answers null, 0
 * or false when the data is null. Otherwise it calls contents(), which reads a stream, Clob, Blob
 * or locator in full into text or bytes. The number getters then bring that result to a BigDecimal
 * through numeric(), and the narrow integer getters check its range in integral(). The static
 * tables link java.sql.Types codes to the value types and to fixed column sizes.
 */
package weblogic.jdbc.informixbase;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

import weblogic.informixutil.ExtendedInfo;

/**
 * A typed value with its conversions. The value types are 1 byte, 2 bytes, 3 short, 4 int,
 * 5 long, 6 float, 7 double, 8 BigDecimal, 9 boolean, 10 String, 11 Date, 12 Time, 13 Timestamp
 * (held as an InformixTimestampValue), 14 binary stream, 15 ASCII stream, 17 Unicode stream,
 * 18 character stream, 19 Blob (or its locator), 20 Clob (or its locator) and 22 a collection
 * (held as a BaseArray). A null value keeps its type. A conversion the value does not allow
 * fails with 6008.
 */
public class ColumnValue
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	/**
	 * The type code is not checked against the data's class; setData changes the data and leaves
	 * the code as it was.
	 */
	int type;
	Object data;
	/**
	 * contents() uses this connection to read a Blob or Clob through its locator.
	 */
	public BaseConnection connection;
	/**
	 * segment and representation are set with type 110 by setSegmentedBytes, and rowSegment and
	 * localLength with type 111 by setRowBytes; none of the conversions read them.
	 */
	private int segment;
	private boolean representation;
	private int rowSegment;
	private int localLength;

	public ColumnValue(BaseConnection connection)
	{
		this.connection = connection;
	}

	public ColumnValue(int type, Object data, BaseConnection connection)
	{
		this.type = type;
		this.data = data;
		this.connection = connection;
	}

	/**
	 * The type follows the class of the value.
	 */
	public ColumnValue(Object value, BaseConnection connection)
	{
		// The type comes from TypeConverter. A Timestamp of type 13 is then wrapped, so type-13
		// data is always an InformixTimestampValue, just as setTimestamp stores it.
		this(TypeConverter.typeOfValue(value, 0), value, connection);
		if (this.type == 13 && value instanceof Timestamp)
		{
			this.data = new InformixTimestampValue((Timestamp) value, null);
		}
	}

	public int getType()
	{
		return this.type;
	}

	public Object getObject()
	{
		return this.data;
	}

	public boolean isNull()
	{
		// Null depends on the data alone, so setNullValue keeps its type while the getters give
		// null, 0 or false.
		return this.data == null;
	}

	public void setObject(int type, Object data)
	{
		this.type = type;
		this.data = data;
	}

	public void setData(Object data)
	{
		this.data = data;
	}

	public void setNullValue(int type)
	{
		setObject(type, null);
	}

	public void setByte(byte value)
	{
		setObject(1, Byte.valueOf(value));
	}

	public void setBytes(byte[] value)
	{
		setObject(2, value);
	}

	public void setShort(short value)
	{
		setObject(3, Short.valueOf(value));
	}

	public void setInt(int value)
	{
		setObject(4, Integer.valueOf(value));
	}

	public void setLong(long value)
	{
		setObject(5, Long.valueOf(value));
	}

	public void setFloat(float value)
	{
		setObject(6, Float.valueOf(value));
	}

	public void setDouble(double value)
	{
		setObject(7, Double.valueOf(value));
	}

	public void setBigDecimal(BigDecimal value)
	{
		setObject(8, value);
	}

	public void setBoolean(boolean value)
	{
		setObject(9, Boolean.valueOf(value));
	}

	public void setString(String value)
	{
		setObject(10, value);
	}

	public void setDate(Date value)
	{
		setObject(11, value);
	}

	public void setTime(Time value)
	{
		setObject(12, value);
	}

	public void setTimestamp(InformixTimestampValue value)
	{
		setObject(13, value);
	}

	public void setBlobLocator(BlobLocator locator)
	{
		setObject(19, locator);
	}

	public void setClobLocator(ClobLocator locator)
	{
		setObject(20, locator);
	}

	/**
	 * A value of a server type the value types do not cover: its type code (above 200) and its
	 * text.
	 */
	public void setTypedString(String value, int type)
	{
		setObject(type, value);
	}

	/**
	 * A value of a server type held as bytes (type codes between 100 and 200).
	 */
	public void setTypedBytes(byte[] value, int length, int type)
	{
		// Only the first length bytes are kept, in a new array, so the caller's buffer can be
		// reused. A length larger than value.length makes arraycopy throw
		// IndexOutOfBoundsException.
		byte[] copy = new byte[length];
		System.arraycopy(value, 0, copy, 0, length);
		setObject(type, copy);
	}

	public void setSegmentedBytes(byte[] value, int length, int segment, boolean hasRepresentation)
	{
		setTypedBytes(value, length, 110);
		this.segment = segment;
		this.representation = hasRepresentation;
	}

	public void setRowBytes(byte[] value, int length, int rowSegment, int localLength)
	{
		setTypedBytes(value, length, 111);
		this.rowSegment = rowSegment;
		this.localLength = localLength;
	}

	public void setSegment(int segment)
	{
		this.segment = segment;
	}

	public int getSegment()
	{
		return this.segment;
	}

	public void setHasRepresentation(boolean hasRepresentation)
	{
		this.representation = hasRepresentation;
	}

	public boolean hasRepresentation()
	{
		return this.representation;
	}

	public void setRowSegment(int rowSegment)
	{
		this.rowSegment = rowSegment;
	}

	public int getRowSegment()
	{
		return this.rowSegment;
	}

	public void setLocalLength(int localLength)
	{
		this.localLength = localLength;
	}

	public int getLocalLength()
	{
		return this.localLength;
	}

	public Object getExtendedValue()
	{
		return this.data;
	}

	/**
	 * The bytes of a bytes value, as they are held.
	 */
	public byte[] getBytes()
	{
		// The array is returned as it is held, not copied; the data must be a byte[] or the cast
		// throws ClassCastException.
		return (byte[]) this.data;
	}

	// Conversions
	//------------

	private final SQLException cannotConvert(MessageSource ms)
	{
		// Gives 22018 for a value that cannot be read as the requested type; integral gives 22003
		// instead when a number is out of range.
		return ms.createException(6008, "22018");
	}

	/**
	 * The whole text of a stream or large object value; the value itself otherwise.
	 */
	private final Object contents(MessageSource ms) throws SQLException
	{
		if (this.data instanceof Reader)
		{
			return new InformixCharacterStream((Reader) this.data, -1, this.connection, ms).getString();
		}
		if (this.data instanceof InputStream)
		{
			byte[] bytes = new InformixBinaryStream((InputStream) this.data, -1, this.connection, ms).getBytes();
			// An ASCII stream (15) is decoded one character per byte as ISO-8859-1, and a Unicode
			// stream (17) two bytes per character as UTF-16BE. Any other stream, such as a binary
			// stream (14), stays as bytes.
			if (this.type == 15)
			{
				return new String(bytes, StandardCharsets.ISO_8859_1);
			}
			if (this.type == 17)
			{
				return new String(bytes, StandardCharsets.UTF_16BE);
			}
			return bytes;
		}
		if (this.data instanceof Clob)
		{
			Clob clob = (Clob) this.data;
			// JDBC large object positions start at 1. The length is cast to int, so it must fit in
			// an int.
			return clob.getSubString(1, (int) clob.length());
		}
		if (this.data instanceof Blob)
		{
			Blob blob = (Blob) this.data;
			return blob.getBytes(1, (int) blob.length());
		}
		if (this.data instanceof ClobLocator)
		{
			// A locator becomes an InformixClob through getClob, and the locator's own length says
			// how many characters to read.
			return getClob(this.connection, ms).getSubString(1, (int) ((ClobLocator) this.data).length);
		}
		if (this.data instanceof BlobLocator)
		{
			return getBlob(this.connection, ms).getBytes(1, (int) ((BlobLocator) this.data).length);
		}
		return this.data;
	}

	private final BigDecimal numeric(MessageSource ms) throws SQLException
	{
		Object v = contents(ms);
		if (v instanceof BigDecimal)
		{
			return (BigDecimal) v;
		}
		// Going through toString keeps the short decimal form: a double 0.1 gives 0.1, not the
		// exact binary value 0.1000000000000000055...
		if (v instanceof Double || v instanceof Float)
		{
			return new BigDecimal(v.toString());
		}
		if (v instanceof Number)
		{
			// The other Numbers, such as Byte, Short, Integer and Long, pass through longValue,
			// which is exact for them.
			return BigDecimal.valueOf(((Number) v).longValue());
		}
		if (v instanceof Boolean)
		{
			return ((Boolean) v).booleanValue() ? BigDecimal.ONE : BigDecimal.ZERO;
		}
		if (v instanceof String)
		{
			try
			{
				// Surrounding blanks are trimmed, so " 12.5 " gives 12.5; text that is not a
				// number fails with 6008.
				return new BigDecimal(((String) v).trim());
			}
			catch (NumberFormatException e)
			{
				throw cannotConvert(ms);
			}
		}
		// Byte arrays, dates, times and any other value cannot be read as a number.
		throw cannotConvert(ms);
	}

	private final long integral(long min, long max, MessageSource ms) throws SQLException
	{
		// The range is checked on the BigDecimal before narrowing, so a value does not wrap. For a
		// byte, 300 fails with 22003; 12.9 passes and returns 12, because longValue drops the
		// fraction; 127.5 fails, since it exceeds 127.
		BigDecimal n = numeric(ms);
		if (n.compareTo(BigDecimal.valueOf(min)) < 0 || n.compareTo(BigDecimal.valueOf(max)) > 0)
		{
			throw ms.createException(6008, "22003");
		}
		return n.longValue();
	}

	public String getString(int maxLength, MessageSource ms) throws SQLException
	{
		if (isNull())
		{
			return null;
		}
		Object v = contents(ms);
		String s;
		if (v instanceof String)
		{
			s = (String) v;
		}
		else if (v instanceof BigDecimal)
		{
			// toPlainString gives no exponent: 1E+3 reads as "1000".
			s = ((BigDecimal) v).toPlainString();
		}
		else if (v instanceof byte[])
		{
			StringBuilder sb = new StringBuilder();
			for (byte b : (byte[]) v)
			{
				// Each byte becomes two lowercase hex digits, high half first. Masking after the
				// shift undoes sign extension, so byte -1 (0xff) gives "ff".
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			s = sb.toString();
		}
		else if (v instanceof InformixTimestampValue)
		{
			s = ((InformixTimestampValue) v).toTimestamp().toString();
		}
		else
		{
			s = v.toString();
		}
		// A maxLength of 0 or less means no limit; the cut counts characters.
		if (maxLength > 0 && s.length() > maxLength)
		{
			s = s.substring(0, maxLength);
		}
		return s;
	}

	public boolean getBoolean(MessageSource ms) throws SQLException
	{
		if (isNull())
		{
			return false;
		}
		Object v = contents(ms);
		if (v instanceof String)
		{
			String s = ((String) v).trim();
			// After trimming, words are matched in any case. Other text goes on to numeric, so "2"
			// reads as true, "0" as false, and "yes" fails with 6008.
			if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("t") || s.equalsIgnoreCase("y"))
			{
				return true;
			}
			if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("f") || s.equalsIgnoreCase("n"))
			{
				return false;
			}
		}
		if (v instanceof Boolean)
		{
			return ((Boolean) v).booleanValue();
		}
		// Any number other than zero is true; 0.00 is false.
		return numeric(ms).signum() != 0;
	}

	public byte getByte(MessageSource ms) throws SQLException
	{
		return isNull() ? 0 : (byte) integral(Byte.MIN_VALUE, Byte.MAX_VALUE, ms);
	}

	public short getShort(MessageSource ms) throws SQLException
	{
		return isNull() ? 0 : (short) integral(Short.MIN_VALUE, Short.MAX_VALUE, ms);
	}

	public int getInt(MessageSource ms) throws SQLException
	{
		return isNull() ? 0 : (int) integral(Integer.MIN_VALUE, Integer.MAX_VALUE, ms);
	}

	public long getLong(MessageSource ms) throws SQLException
	{
		return isNull() ? 0 : integral(Long.MIN_VALUE, Long.MAX_VALUE, ms);
	}

	public float getFloat(MessageSource ms) throws SQLException
	{
		// There is no range check here: a value past float range becomes Infinity instead of
		// failing.
		return isNull() ? 0 : numeric(ms).floatValue();
	}

	public double getDouble(MessageSource ms) throws SQLException
	{
		return isNull() ? 0 : numeric(ms).doubleValue();
	}

	public BigDecimal getBigDecimal(MessageSource ms) throws SQLException
	{
		return isNull() ? null : numeric(ms);
	}

	public BigDecimal getBigDecimalWithScale(int scale, MessageSource ms) throws SQLException
	{
		// HALF_UP rounds ties away from zero: 2.345 at scale 2 gives 2.35, and -2.345 gives -2.35.
		return isNull() ? null : numeric(ms).setScale(scale, RoundingMode.HALF_UP);
	}

	/**
	 * At most maxLength bytes when maxLength is positive. Text is taken in UTF-8.
	 */
	public byte[] getBytes(int maxLength, ExtendedInfo info, MessageSource ms) throws SQLException
	{
		if (isNull())
		{
			return null;
		}
		Object v = contents(ms);
		byte[] bytes;
		if (v instanceof byte[])
		{
			bytes = (byte[]) v;
		}
		else if (v instanceof String)
		{
			// Text becomes UTF-8, so maxLength counts bytes: "é" takes two.
			bytes = ((String) v).getBytes(StandardCharsets.UTF_8);
		}
		else
		{
			throw cannotConvert(ms);
		}
		// A new array is returned even when nothing is cut, so the caller's changes never reach
		// the held data.
		int length = (maxLength > 0 && bytes.length > maxLength) ? maxLength : bytes.length;
		byte[] result = new byte[length];
		System.arraycopy(bytes, 0, result, 0, length);
		return result;
	}

	public Date getDate(MessageSource ms) throws SQLException
	{
		if (isNull())
		{
			return null;
		}
		Object v = contents(ms);
		if (v instanceof Date)
		{
			return (Date) v;
		}
		if (v instanceof String)
		{
			String s = ((String) v).trim();
			try
			{
				// Text of up to 10 characters is read as yyyy-mm-dd. Longer text is read as a
				// timestamp, and its time of day stays in the Date's milliseconds.
				return (s.length() <= 10) ? Date.valueOf(s) : new Date(Timestamp.valueOf(s).getTime());
			}
			catch (IllegalArgumentException e)
			{
				throw cannotConvert(ms);
			}
		}
		// Any other value goes through getTimestampValue, which fails with 6008 for a value that
		// is not a date or time. The time fields are then zeroed in the default time zone.
		InformixTimestampValue ts = getTimestampValue(ms);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ts.toTimestamp().getTime());
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return new Date(c.getTimeInMillis());
	}

	public Time getTime(MessageSource ms) throws SQLException
	{
		if (isNull())
		{
			return null;
		}
		Object v = contents(ms);
		if (v instanceof Time)
		{
			return (Time) v;
		}
		// Text of up to 8 characters is read as hh:mm:ss. Longer text is read as a timestamp, and
		// its date part stays in the Time's milliseconds.
		if (v instanceof String && ((String) v).trim().length() <= 8)
		{
			try
			{
				return Time.valueOf(((String) v).trim());
			}
			catch (IllegalArgumentException e)
			{
				throw cannotConvert(ms);
			}
		}
		return new Time(getTimestampValue(ms).toTimestamp().getTime());
	}

	public InformixTimestampValue getTimestampValue(MessageSource ms) throws SQLException
	{
		if (isNull())
		{
			return null;
		}
		Object v = contents(ms);
		if (v instanceof InformixTimestampValue)
		{
			return (InformixTimestampValue) v;
		}
		// Timestamp is a subclass of java.util.Date, so it must be tested first; otherwise it
		// would be rebuilt from whole milliseconds through getTime.
		if (v instanceof Timestamp)
		{
			return new InformixTimestampValue((Timestamp) v, null);
		}
		// This branch covers java.sql.Date, java.sql.Time and any other java.util.Date, keeping
		// their milliseconds.
		if (v instanceof java.util.Date)
		{
			return new InformixTimestampValue(new Timestamp(((java.util.Date) v).getTime()), null);
		}
		if (v instanceof String)
		{
			String s = ((String) v).trim();
			try
			{
				// Short text is read as a date at local midnight, so "2000-01-02" gives 00:00:00.0
				// on that day.
				Timestamp ts = (s.length() <= 10) ? new Timestamp(Date.valueOf(s).getTime())
					: Timestamp.valueOf(s);
				return new InformixTimestampValue(ts, null);
			}
			catch (IllegalArgumentException e)
			{
				throw cannotConvert(ms);
			}
		}
		throw cannotConvert(ms);
	}

	/**
	 * The stored date is read as a date in the calendar's time zone.
	 */
	public Date getDateWithCalendar(Calendar cal, MessageSource ms) throws SQLException
	{
		Date d = getDate(ms);
		// A null calendar returns the date as stored.
		return (d == null || cal == null) ? d : TypeConverter.adjustDate(d, cal, false);
	}

	public Time getTimeWithCalendar(Calendar cal, MessageSource ms) throws SQLException
	{
		Time t = getTime(ms);
		return (t == null || cal == null) ? t : TypeConverter.adjustTime(t, cal, false);
	}

	public InformixTimestampValue getTimestampValueWithCalendar(Calendar cal, MessageSource ms)
		throws SQLException
	{
		InformixTimestampValue ts = getTimestampValue(ms);
		if (ts == null || cal == null)
		{
			return ts;
		}
		return new InformixTimestampValue(TypeConverter.adjustTimestamp(ts.toTimestamp(), cal, false), null);
	}

	public InputStream getBinaryStream(int maxLength, BaseConnection conn, MessageSource ms,
		boolean ascii) throws SQLException
	{
		if (isNull())
		{
			return null;
		}
		if (this.data instanceof InputStream)
		{
			// A stream is returned as it is, without the maxLength cut. Other values go through
			// getBytes, so text arrives as UTF-8 bytes.
			return (InputStream) this.data;
		}
		return new ByteArrayInputStream(getBytes(maxLength, null, ms));
	}

	/**
	 * Text as ASCII bytes, a character outside ASCII given as '?'.
	 */
	public InputStream getAsciiStream(int maxLength, BaseConnection conn, MessageSource ms,
		boolean ascii) throws SQLException
	{
		if (isNull())
		{
			return null;
		}
		// A stream of any type except Unicode (17) is returned unchanged. A Unicode stream and any
		// other value are turned into text with getString first.
		if (this.data instanceof InputStream && this.type != 17)
		{
			return (InputStream) this.data;
		}
		return new ByteArrayInputStream(getString(maxLength, ms).getBytes(StandardCharsets.US_ASCII));
	}

	/**
	 * Text as two bytes a character, high byte first.
	 */
	public InputStream getUnicodeStream(int maxLength, BaseConnection conn, MessageSource ms)
		throws SQLException
	{
		if (isNull())
		{
			return null;
		}
		return new ByteArrayInputStream(getString(maxLength, ms).getBytes(StandardCharsets.UTF_16BE));
	}

	public Reader getCharacterStream(int maxLength, BaseConnection conn, MessageSource ms,
		boolean unicode) throws SQLException
	{
		if (isNull())
		{
			return null;
		}
		if (this.data instanceof Reader)
		{
			return (Reader) this.data;
		}
		// An ASCII stream is read one character per byte, as contents() does for type 15.
		if (this.data instanceof InputStream && this.type == 15)
		{
			return new InputStreamReader((InputStream) this.data, StandardCharsets.ISO_8859_1);
		}
		if (this.data instanceof Clob)
		{
			return ((Clob) this.data).getCharacterStream();
		}
		return new StringReader(getString(maxLength, ms));
	}

	public Blob getBlob(BaseConnection conn, MessageSource ms) throws SQLException
	{
		if (isNull())
		{
			return null;
		}
		if (this.data instanceof Blob)
		{
			return (Blob) this.data;
		}
		if (this.data instanceof BlobLocator)
		{
			// Each call builds a new InformixBlob on the given connection.
			return new InformixBlob((BlobLocator) this.data, conn, ms);
		}
		// This fails with 6008 and no SQLState, unlike cannotConvert.
		throw ms.createException(6008);
	}

	public Clob getClob(BaseConnection conn, MessageSource ms) throws SQLException
	{
		if (isNull())
		{
			return null;
		}
		if (this.data instanceof Clob)
		{
			return (Clob) this.data;
		}
		if (this.data instanceof ClobLocator)
		{
			return new InformixClob((ClobLocator) this.data, conn, ms);
		}
		throw ms.createException(6008);
	}

	/**
	 * The value as the Java class that JDBC gives for the value type: Integer for the types up
	 * to int, byte[] for bytes and binary streams, String for text.
	 */
	public Object getObject(int type, int maxLength, BaseConnection conn, MessageSource ms)
		throws SQLException
	{
		if (isNull())
		{
			return null;
		}
		// The switch follows the type the caller asks for, not this value's own type.
		switch (type)
		{
			case 1:
			case 3:
			case 4: return Integer.valueOf(getInt(ms));
			case 5: return Long.valueOf(getLong(ms));
			case 6: return Float.valueOf(getFloat(ms));
			case 7: return Double.valueOf(getDouble(ms));
			case 8: return getBigDecimal(ms);
			case 9: return Boolean.valueOf(getBoolean(ms));
			case 2:
			case 14: return getBytes(maxLength, null, ms);
			case 11: return getDate(ms);
			case 12: return getTime(ms);
			// getTimestampValue returns null only for null data, which was handled above.
			case 13: return getTimestampValue(ms).toTimestamp();
			case 19: return getBlob(conn, ms);
			case 20: return getClob(conn, ms);
			case 10:
			case 15:
			case 17:
			case 18: return getString(maxLength, ms);
			// Other codes, such as 22 or a server type code above 100, return the contents
			// unconverted.
			default: return contents(ms);
		}
	}

	// Type tables
	//------------

	/**
	 * The value type that a column or parameter of a java.sql.Types code reads as.
	 */
	public static int valueTypeFor(int sqlType)
	{
		switch (sqlType)
		{
			case Types.TINYINT: return 1;
			case Types.BINARY:
			case Types.VARBINARY: return 2;
			case Types.SMALLINT: return 3;
			case Types.INTEGER: return 4;
			case Types.BIGINT: return 5;
			case Types.REAL: return 6;
			case Types.FLOAT:
			case Types.DOUBLE: return 7;
			case Types.NUMERIC:
			case Types.DECIMAL: return 8;
			case Types.BIT:
			case Types.BOOLEAN: return 9;
			case Types.DATE: return 11;
			case Types.TIME: return 12;
			case Types.TIMESTAMP: return 13;
			case Types.LONGVARBINARY: return 14;
			case Types.BLOB: return 19;
			case Types.CLOB:
			case Types.NCLOB: return 20;
			case Types.ARRAY: return 22;
			// Codes not listed, such as CHAR, VARCHAR and LONGVARCHAR, read as String.
			default: return 10;
		}
	}

	/**
	 * Sizes of a java.sql.Types code: maximum length in bytes, precision, scale and display
	 * width, each -1 where the type does not fix it.
	 */
	public static int[] getTypeSizes(int sqlType)
	{
		switch (sqlType)
		{
			case Types.BIT:
			case Types.BOOLEAN: return new int[] { 1, 1, 0, 1 };
			// The display width is the precision plus one for a sign: INTEGER shows 10 digits in
			// 11 places.
			case Types.SMALLINT: return new int[] { 2, 5, 0, 6 };
			case Types.INTEGER: return new int[] { 4, 10, 0, 11 };
			case Types.BIGINT: return new int[] { 8, 19, 0, 20 };
			// A scale of -1 marks floating types, whose scale is not fixed.
			case Types.REAL: return new int[] { 4, 7, -1, 14 };
			case Types.FLOAT:
			case Types.DOUBLE: return new int[] { 8, 15, -1, 24 };
			case Types.DATE: return new int[] { 4, 10, 0, 10 };
			case Types.TIME: return new int[] { -1, 8, 0, 8 };
			// TIMESTAMP is 23 wide, yyyy-mm-dd hh:mm:ss.fff, with 3 fraction digits.
			case Types.TIMESTAMP: return new int[] { -1, 23, 3, 23 };
			default: return new int[] { -1, -1, -1, -1 };
		}
	}

	/**
	 * Whether a column of this type code can never be written.
	 */
	public static boolean isNonUpdatable(int sqlType)
	{
		// ROWID is the only type code treated as never writable.
		return sqlType == Types.ROWID;
	}
}
