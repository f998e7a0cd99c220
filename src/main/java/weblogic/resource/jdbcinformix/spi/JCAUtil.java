package weblogic.resource.jdbcinformix.spi;

/**
 * Helpers for comparing the resource adapter's properties.
 */
public class JCAUtil
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	/**
	 * Two nulls are equal; a null equals nothing else.
	 */
	public static boolean isEqual(Object a, Object b)
	{
		return (a == null) ? (b == null) : a.equals(b);
	}
}
