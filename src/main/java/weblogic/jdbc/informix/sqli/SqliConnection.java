package weblogic.jdbc.informix.sqli;

import java.net.Socket;

import weblogic.informixutil.CodePage;
import weblogic.jdbc.informixbase.ConnectionEnv;
import weblogic.jdbc.informixbase.ConnectionProperties;
import weblogic.jdbc.informixbase.MessageSource;

/**
 * The link to the server: framed requests and replies over the socket, strings in the code page
 * set on it. errors turns the link's failures into SQLExceptions.
 */
public class SqliConnection
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	public MessageSource errors;

	public SqliConnection(Socket socket, ConnectionEnv env, ConnectionProperties settings)
	{
		throw new UnsupportedOperationException("3");
	}

	public void setCodePage(CodePage codePage)
	{
		throw new UnsupportedOperationException("3");
	}

	public void close()
	{
		throw new UnsupportedOperationException("3");
	}
}
