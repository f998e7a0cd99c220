package weblogic.informixutil;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A connection's debug log: each line goes to every sink added to it. The static logMessage
 * writes to java.util.logging instead, for code that has no connection at hand.
 */
public class UtilLogger
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	private ObjectList sinks = new ObjectList();

	public void addSink(ConsoleLogSink sink)
	{
		this.sinks.add(sink);
	}

	public void log(String line)
	{
		for (int i = 0; i < this.sinks.size(); i++)
		{
			((ConsoleLogSink) this.sinks.get(i)).write(line);
		}
	}

	/**
	 * An error is logged as a warning, anything else at the fine level.
	 */
	public static void logMessage(String text, boolean error)
	{
		Logger.getLogger("weblogic.jdbc").log(error ? Level.WARNING : Level.FINE, text);
	}
}
