/*
 * Binds the base data source to an InformixDriver and adds typed accessors for five more
 * properties. Each is stored as text under its own name in the base's settings, so getConnection
 * hands it to the driver along with the rest.
 */
package weblogic.jdbcx.informix;

import weblogic.jdbc.informix.InformixDriver;
import weblogic.jdbcx.informixbase.BaseDataSource;

/**
 * The data source for Informix connections: the base properties and the Informix ones.
 */
public class InformixDataSource extends BaseDataSource
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public InformixDataSource()
	{
		super(new InformixDriver());
	}

	public String getInformixServer()
	{
		return getString("informixServer");
	}

	public void setInformixServer(String informixServer)
	{
		set("informixServer", informixServer);
	}

	public String getDBDate()
	{
		return getString("dbdate");
	}

	public void setDBDate(String dbdate)
	{
		set("dbdate", dbdate);
	}

	public String getCodePageOverride()
	{
		return getString("codePageOverride");
	}

	public void setCodePageOverride(String codePageOverride)
	{
		set("codePageOverride", codePageOverride);
	}

	/**
	 * 0 when never set; otherwise the number the setter stored, parsed back from its text.
	 */
	public int getFetchBufferSize()
	{
		return getInt("fetchBufferSize");
	}

	public void setFetchBufferSize(int fetchBufferSize)
	{
		set("fetchBufferSize", String.valueOf(fetchBufferSize));
	}

	/**
	 * True unless set otherwise, as the connection property's default is.
	 */
	public boolean getUseDelimitedIdentifier()
	{
		// Stored as text by the setter, so any stored value other than "true" (ignoring case)
		// reads as false.
		String value = getString("useDelimitedIdentifier");
		return value == null || Boolean.parseBoolean(value);
	}

	public void setUseDelimitedIdentifier(boolean useDelimitedIdentifier)
	{
		set("useDelimitedIdentifier", String.valueOf(useDelimitedIdentifier));
	}
}
