package weblogic.jdbcx.informix;

import weblogic.jdbcx.informixbase.BaseDataSource;

/**
 * The data source for Informix connections.
 */
public class InformixDataSource extends BaseDataSource
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public String getInformixServer()
	{
		throw new UnsupportedOperationException("9");
	}

	public void setInformixServer(String informixServer)
	{
		throw new UnsupportedOperationException("9");
	}

	public String getDBDate()
	{
		throw new UnsupportedOperationException("9");
	}

	public void setDBDate(String dbdate)
	{
		throw new UnsupportedOperationException("9");
	}

	public String getCodePageOverride()
	{
		throw new UnsupportedOperationException("9");
	}

	public void setCodePageOverride(String codePageOverride)
	{
		throw new UnsupportedOperationException("9");
	}

	public int getFetchBufferSize()
	{
		throw new UnsupportedOperationException("9");
	}

	public void setFetchBufferSize(int fetchBufferSize)
	{
		throw new UnsupportedOperationException("9");
	}

	public boolean getUseDelimitedIdentifier()
	{
		throw new UnsupportedOperationException("9");
	}

	public void setUseDelimitedIdentifier(boolean useDelimitedIdentifier)
	{
		throw new UnsupportedOperationException("9");
	}
}
