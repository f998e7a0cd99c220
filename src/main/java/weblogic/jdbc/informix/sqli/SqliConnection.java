package weblogic.jdbc.informix.sqli;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.Socket;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import weblogic.informixutil.CodePage;
import weblogic.informixutil.UtilException;
import weblogic.jdbc.informixbase.BlobLocator;
import weblogic.jdbc.informixbase.ClobLocator;
import weblogic.jdbc.informixbase.ColumnValue;
import weblogic.jdbc.informixbase.ConnectionEnv;
import weblogic.jdbc.informixbase.ConnectionProperties;
import weblogic.jdbc.informixbase.MessageSource;

/**
 * The link to the server. Each message is a frame: its length (an int) and then its body, whose
 * first byte is the message kind. Numbers go high byte first; a string is its length in bytes
 * (-1 for null) and its bytes in the code page set on the link. A value is a tag byte and its
 * data. A request is built with begin and the write methods and sent with send; receive reads
 * the next reply, and an ERROR reply becomes a UtilException with the server's code.
 */
public class SqliConnection
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	// requests
	public static final int LOGIN = 1;
	public static final int COMMAND = 2;
	public static final int PREPARE = 3;
	public static final int EXECUTE = 4;
	public static final int FETCH = 5;
	public static final int CLOSE = 6;
	public static final int RELEASE = 7;
	public static final int LOB_READ = 8;
	public static final int DISCONNECT = 9;
	public static final int XA_START = 20;
	// replies
	public static final int LOGIN_OK = 100;
	public static final int DONE = 101;
	public static final int ERROR = 102;
	public static final int DESCRIBE = 103;
	public static final int TUPLE = 104;
	public static final int END = 105;
	public static final int LOB_DATA = 106;
	public static final int XIDS = 107;

	// value tags
	public static final int NULL = 0;
	public static final int INT = 1;
	public static final int LONG = 2;
	public static final int DOUBLE = 3;
	public static final int DECIMAL = 4;
	public static final int STRING = 5;
	public static final int BYTES = 6;
	public static final int DATE = 7;
	public static final int TIME = 8;
	public static final int TIMESTAMP = 9;
	public static final int BOOLEAN = 10;
	public static final int BLOB = 11;
	public static final int CLOB = 12;
	// a collection: the number of elements, then each element as a value
	public static final int LIST = 13;

	public MessageSource errors;
	ConnectionEnv env;
	private Socket socket;
	private DataInputStream in;
	private DataOutputStream out;
	private CodePage codePage;
	private boolean trace;
	private ByteArrayOutputStream request;
	private DataOutputStream body;
	private DataInputStream reply;

	public SqliConnection(Socket socket, ConnectionEnv env, ConnectionProperties settings)
	{
		this.socket = socket;
		this.env = env;
		this.errors = env.messages;
		this.trace = settings != null && settings.isProtocolTraceEnabled();
		try
		{
			this.in = new DataInputStream(socket.getInputStream());
			this.out = new DataOutputStream(socket.getOutputStream());
		}
		catch (IOException e)
		{
			// a socket that cannot give its streams fails on the first send
		}
	}

	public void setCodePage(CodePage codePage)
	{
		this.codePage = codePage;
	}

	/**
	 * Closes the socket; a link that is already gone is not an error.
	 */
	public void close()
	{
		try
		{
			this.socket.close();
		}
		catch (IOException e)
		{
		}
	}

	private final void traceMessage(String direction, int kind, int length)
	{
		if (this.trace && this.env.logger != null)
		{
			this.env.logger.log("SQLI " + direction + " kind " + kind + ", " + length + " bytes");
		}
	}

	// Requests
	//---------

	public void begin(int kind) throws UtilException
	{
		this.request = new ByteArrayOutputStream();
		this.body = new DataOutputStream(this.request);
		writeByte(kind);
	}

	public void send() throws UtilException
	{
		try
		{
			byte[] bytes = this.request.toByteArray();
			this.out.writeInt(bytes.length);
			this.out.write(bytes);
			this.out.flush();
			traceMessage("sent", bytes[0], bytes.length);
		}
		catch (IOException e)
		{
			throw lost(e);
		}
	}

	/**
	 * A link that failed is a broken connection: SQLState 08006.
	 */
	private static UtilException lost(IOException e)
	{
		UtilException lost = new UtilException("Connection to the server lost: " + e.getMessage(), 0, "08006");
		lost.initCause(e);
		return lost;
	}

	public void writeByte(int value) throws UtilException
	{
		try
		{
			this.body.writeByte(value);
		}
		catch (IOException e)
		{
			throw new UtilException(e.getMessage(), e);
		}
	}

	public void writeInt(int value) throws UtilException
	{
		try
		{
			this.body.writeInt(value);
		}
		catch (IOException e)
		{
			throw new UtilException(e.getMessage(), e);
		}
	}

	public void writeLong(long value) throws UtilException
	{
		try
		{
			this.body.writeLong(value);
		}
		catch (IOException e)
		{
			throw new UtilException(e.getMessage(), e);
		}
	}

	public void writeBytes(byte[] value) throws UtilException
	{
		try
		{
			if (value == null)
			{
				this.body.writeInt(-1);
				return;
			}
			this.body.writeInt(value.length);
			this.body.write(value);
		}
		catch (IOException e)
		{
			throw new UtilException(e.getMessage(), e);
		}
	}

	public void writeString(String value) throws UtilException
	{
		writeBytes((value == null) ? null : this.codePage.encode(value));
	}

	/**
	 * A value with its tag, from a tag and a Java object of the tag's class.
	 */
	public void writeValue(int tag, Object value) throws UtilException
	{
		if (value == null)
		{
			writeByte(NULL);
			return;
		}
		writeByte(tag);
		switch (tag)
		{
			case INT: writeInt(((Number) value).intValue()); break;
			case LONG: writeLong(((Number) value).longValue()); break;
			case DOUBLE: writeLong(Double.doubleToLongBits(((Number) value).doubleValue())); break;
			case BOOLEAN: writeByte(((Boolean) value).booleanValue() ? 1 : 0); break;
			case BYTES: writeBytes((byte[]) value); break;
			default: writeString(value.toString()); break;
		}
	}

	// Replies
	//--------

	/**
	 * Reads the next reply and returns its kind; the reader methods then read its body. An
	 * ERROR reply is thrown.
	 */
	public int receive() throws UtilException
	{
		byte[] bytes;
		try
		{
			int length = this.in.readInt();
			bytes = new byte[length];
			this.in.readFully(bytes);
		}
		catch (IOException e)
		{
			throw lost(e);
		}
		traceMessage("received", bytes[0], bytes.length);
		this.reply = new DataInputStream(new ByteArrayInputStream(bytes));
		int kind = readByte();
		if (kind == ERROR)
		{
			int code = readInt();
			String state = readString();
			String message = readString();
			throw new UtilException(message, code, state);
		}
		return kind;
	}

	/**
	 * Reads a reply that must be of the given kind.
	 */
	public void expect(int kind) throws UtilException
	{
		int got = receive();
		if (got != kind)
		{
			throw new UtilException("Unexpected reply " + got + " from the server, expected " + kind);
		}
	}

	public int readByte() throws UtilException
	{
		try
		{
			return this.reply.readByte();
		}
		catch (IOException e)
		{
			throw new UtilException("Truncated reply from the server", e);
		}
	}

	public int readInt() throws UtilException
	{
		try
		{
			return this.reply.readInt();
		}
		catch (IOException e)
		{
			throw new UtilException("Truncated reply from the server", e);
		}
	}

	public long readLong() throws UtilException
	{
		try
		{
			return this.reply.readLong();
		}
		catch (IOException e)
		{
			throw new UtilException("Truncated reply from the server", e);
		}
	}

	public byte[] readBytes() throws UtilException
	{
		int length = readInt();
		if (length < 0)
		{
			return null;
		}
		byte[] bytes = new byte[length];
		try
		{
			this.reply.readFully(bytes);
		}
		catch (IOException e)
		{
			throw new UtilException("Truncated reply from the server", e);
		}
		return bytes;
	}

	public String readString() throws UtilException
	{
		byte[] bytes = readBytes();
		return (bytes == null) ? null : this.codePage.decode(bytes);
	}

	/**
	 * A value as the driver holds it: the tag decides the value type.
	 */
	public ColumnValue readValue() throws UtilException
	{
		int tag = readByte();
		switch (tag)
		{
			case NULL: return new ColumnValue(0, null, null);
			case INT: return new ColumnValue(4, Integer.valueOf(readInt()), null);
			case LONG: return new ColumnValue(5, Long.valueOf(readLong()), null);
			case DOUBLE: return new ColumnValue(7, Double.valueOf(Double.longBitsToDouble(readLong())), null);
			case DECIMAL: return new ColumnValue(8, new BigDecimal(readString()), null);
			case STRING: return new ColumnValue(10, readString(), null);
			case BYTES: return new ColumnValue(2, readBytes(), null);
			case DATE: return new ColumnValue(11, Date.valueOf(readString()), null);
			case TIME: return new ColumnValue(12, Time.valueOf(readString()), null);
			case TIMESTAMP: return new ColumnValue(Timestamp.valueOf(readString()), null);
			case BOOLEAN: return new ColumnValue(9, Boolean.valueOf(readByte() != 0), null);
			case BLOB: return new ColumnValue(19, new BlobLocator(readLong(), readLong()), null);
			case CLOB: return new ColumnValue(20, new ClobLocator(readLong(), readLong()), null);
			case LIST:
				ColumnValue[] elements = new ColumnValue[readInt()];
				for (int i = 0; i < elements.length; i++)
				{
					elements[i] = readValue();
				}
				return new ColumnValue(0, elements, null);
			default: throw new UtilException("Unknown value tag " + tag + " from the server");
		}
	}
}
