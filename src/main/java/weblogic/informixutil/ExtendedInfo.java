package weblogic.informixutil;

/**
 * Extra description of a column's type, supplied by a class named in the column's descriptor.
 */
public class ExtendedInfo
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	public static ExtendedInfo forClassName(String className) throws UtilException
	{
		try
		{
			return (ExtendedInfo) Class.forName(className).getDeclaredConstructor().newInstance();
		}
		catch (Exception e)
		{
			throw new UtilException(e.toString(), e);
		}
	}
}
