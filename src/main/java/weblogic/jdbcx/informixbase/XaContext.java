package weblogic.jdbcx.informixbase;

import java.util.Properties;

/**
 * What an XA connection is made from: the data source's settings.
 */
public interface XaContext
{
	/**
	 * The connection properties the XA connection was opened with.
	 */
	public Properties getSettings();
}
