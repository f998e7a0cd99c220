package weblogic.informixutil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Properties;

/**
 * Opens and configures the socket to the database server.
 */
public class SocketHelper
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	/**
	 * A positive loginTimeout (seconds) in the properties bounds the connect itself.
	 */
	public static Socket createSocket(String host, int port, Properties props) throws IOException
	{
		int timeout = 0;
		String value = props.getProperty("loginTimeout");
		if (value != null && value.length() > 0)
		{
			timeout = Integer.parseInt(value) * 1000;
		}
		Socket socket = new Socket();
		socket.connect(new InetSocketAddress(host, port), timeout);
		return socket;
	}

	/**
	 * Sends small requests at once; a positive size sets that socket buffer.
	 */
	public static void configureSocket(Socket socket, Properties props, int sendSize, int receiveSize)
	{
		try
		{
			socket.setTcpNoDelay(true);
			if (sendSize > 0)
			{
				socket.setSendBufferSize(sendSize);
			}
			if (receiveSize > 0)
			{
				socket.setReceiveBufferSize(receiveSize);
			}
		}
		catch (IOException e)
		{
		}
	}
}
