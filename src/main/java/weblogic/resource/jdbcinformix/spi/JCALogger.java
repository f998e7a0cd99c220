package weblogic.resource.jdbcinformix.spi;

import java.io.PrintWriter;

/**
 * Traces the resource adapter's calls to its log writer, when one is set.
 */
public class JCALogger
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private PrintWriter logWriter;

	public PrintWriter getLogWriter()
	{
		return this.logWriter;
	}

	public void setLogWriter(PrintWriter logWriter)
	{
		this.logWriter = logWriter;
	}

	public void printEnter(String method)
	{
		throw new UnsupportedOperationException("10");
	}

	public void println(String text)
	{
		throw new UnsupportedOperationException("10");
	}

	public void printExit(String method)
	{
		throw new UnsupportedOperationException("10");
	}
}
