package weblogic.informixutil;

/**
 * Checks a condition that the caller relies on and fails loudly when it does not hold.
 */
public class Assertion
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	public static void check(String message, boolean condition)
	{
		if (!condition)
		{
			throw new IllegalStateException(message);
		}
	}
}
