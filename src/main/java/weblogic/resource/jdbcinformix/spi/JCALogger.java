/*
 * Writes "Enter:" and "Exit:" trace lines for named calls to a PrintWriter. While no writer is
 * set, every line is dropped.
 */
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
		println("Enter: " + method);
	}

	public void println(String text)
	{
		if (this.logWriter != null)
		{
			this.logWriter.println(text);
			// Each line is flushed at once, so the trace is complete even if the writer buffers.
			this.logWriter.flush();
		}
	}

	public void printExit(String method)
	{
		println("Exit: " + method);
	}
}
