package weblogic.resource.jdbcinformix.spi;

/**
 * Turns the resource adapter's failures into ResourceExceptions.
 */
public class JCAExceptions
{
	private static String footprint = "$Revision:   1.0.0.0  $";
}
