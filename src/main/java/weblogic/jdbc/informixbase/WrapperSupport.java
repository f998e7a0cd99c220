package weblogic.jdbc.informixbase;

/**
 * unwrap and isWrapperFor for the driver's objects, which wrap nothing but themselves.
 */
public class WrapperSupport
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public static boolean isWrapperFor(Class<?> iface, Object object)
	{
		return iface != null && iface.isInstance(object);
	}

	/**
	 * The object itself when it is an iface, else null.
	 */
	public static Object unwrap(Class<?> iface, Object object)
	{
		return isWrapperFor(iface, object) ? object : null;
	}
}
