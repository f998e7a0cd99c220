package weblogic.informixutil;

/**
 * Reports the version of the running Java platform as a number, so that callers can compare it
 * with 1.6 and the like: "1.8" gives 1.8, "17" gives 17.0.
 */
public class JdkVersion
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	public static double getVersion()
	{
		String spec = System.getProperty("java.specification.version", "0");
		try
		{
			return Double.parseDouble(spec);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
