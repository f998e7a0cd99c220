package weblogic.resource.jdbcinformix.spi;

/**
 * A physical connection that the resource adapter manages.
 */
public class JCAManagedConnection
{
	private static String footprint = "$Revision:   1.0.0.0  $";
}
