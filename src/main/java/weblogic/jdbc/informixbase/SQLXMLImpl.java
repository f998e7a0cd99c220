package weblogic.jdbc.informixbase;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.SQLException;
import java.sql.SQLXML;

import javax.xml.transform.Result;
import javax.xml.transform.Source;

/**
 * An SQLXML value that the connection creates: its XML text, kept by the driver.
 */
public class SQLXMLImpl implements SQLXML
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private MessageSource exceptionGenerator;

	public SQLXMLImpl(MessageSource exceptionGenerator)
	{
		this.exceptionGenerator = exceptionGenerator;
	}

	public void free() throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public InputStream getBinaryStream() throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public OutputStream setBinaryStream() throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public Reader getCharacterStream() throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public Writer setCharacterStream() throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public String getString() throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public void setString(String arg0) throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public <T extends Source> T getSource(Class<T> arg0) throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

	public <T extends Result> T setResult(Class<T> arg0) throws SQLException
	{
		throw new UnsupportedOperationException("8");
	}

}
