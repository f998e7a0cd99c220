package weblogic.jdbc.informixbase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.sql.SQLXML;

import javax.xml.transform.Result;
import javax.xml.transform.Source;

/**
 * An SQLXML value that the connection creates: its XML text, kept by the driver. Its bytes are
 * the text in UTF-8. free() drops it; any later use fails with 6009.
 */
public class SQLXMLImpl implements SQLXML
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private MessageSource exceptionGenerator;
	/**
	 * The text, or the Writer or OutputStream a setter handed out; null until one is set.
	 */
	private Object content;
	private boolean freed;

	public SQLXMLImpl(MessageSource exceptionGenerator)
	{
		this.exceptionGenerator = exceptionGenerator;
	}

	private final void checkOpen() throws SQLException
	{
		if (this.freed)
		{
			throw this.exceptionGenerator.createException(6009);
		}
	}

	public void free() throws SQLException
	{
		this.freed = true;
		this.content = null;
	}

	public InputStream getBinaryStream() throws SQLException
	{
		String text = getString();
		return (text == null) ? null : new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	public OutputStream setBinaryStream() throws SQLException
	{
		checkOpen();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		this.content = out;
		return out;
	}

	public Reader getCharacterStream() throws SQLException
	{
		String text = getString();
		return (text == null) ? null : new StringReader(text);
	}

	public Writer setCharacterStream() throws SQLException
	{
		checkOpen();
		StringWriter out = new StringWriter();
		this.content = out;
		return out;
	}

	/**
	 * What the last setter gave, including what was written to a stream it handed out.
	 */
	public String getString() throws SQLException
	{
		checkOpen();
		if (this.content instanceof ByteArrayOutputStream)
		{
			return ((ByteArrayOutputStream) this.content).toString(StandardCharsets.UTF_8);
		}
		return (this.content == null) ? null : this.content.toString();
	}

	public void setString(String value) throws SQLException
	{
		checkOpen();
		this.content = value;
	}

	public <T extends Source> T getSource(Class<T> sourceClass) throws SQLException
	{
		throw this.exceptionGenerator.createException(6003, new String[] { "SQLXML.getSource" });
	}

	public <T extends Result> T setResult(Class<T> resultClass) throws SQLException
	{
		throw this.exceptionGenerator.createException(6003, new String[] { "SQLXML.setResult" });
	}
}
