package weblogic.informixutil;

/**
 * Writes each logged line to standard output.
 */
public class ConsoleLogSink
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	public void write(String line)
	{
		System.out.println(line);
	}
}
