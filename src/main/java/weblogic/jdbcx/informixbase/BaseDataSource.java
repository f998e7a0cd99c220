package weblogic.jdbcx.informixbase;

/**
 * A data source of the driver: it holds connection properties and opens connections with them.
 */
public class BaseDataSource
{
	private static String footprint = "$Revision:   1.0.0.0  $";
}
