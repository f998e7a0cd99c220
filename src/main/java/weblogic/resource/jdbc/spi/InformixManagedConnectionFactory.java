/*
 * Sets Informix-specific connection properties on a JCA managed connection factory by forwarding
 * each one to the inherited nativeDataSource, cast to InformixDataSource. The constructor gives
 * the superclass a new InformixDataSource for that role. Each setter writes enter, parameter and
 * exit trace lines around the forwarded call, but only when the inherited logger has a log writer.
 * Each getter reads straight from the data source and boxes primitive results.
 * implCompareProperties and implGetHashString both use the Informix server name as the one extra
 * property this subclass adds to comparing and hashing data sources.
 */
package weblogic.resource.jdbc.spi;

import weblogic.resource.jdbcinformix.spi.JCAManagedConnectionFactoryCommon;
import weblogic.resource.jdbcinformix.spi.JCAUtil;

/**
 * ManagedConnection factory is responsible for creating ManagedConnection objects.
 *
 */
 
public class InformixManagedConnectionFactory extends JCAManagedConnectionFactoryCommon 
{
    private static String footprint = "$Revision:   3.11.3.0  $";

    public InformixManagedConnectionFactory()
    {
        // Every construction creates a fresh InformixDataSource. All accessors below cast
        // nativeDataSource to that type, so they depend on it still being an InformixDataSource
        // when they run.
        super("Informix", new weblogic.jdbcx.informix.InformixDataSource());
    }

    public void setUseDelimitedIdentifier(Boolean b)
    {
    	// The log-writer test is made separately before and after the forwarded call, so tracing
    	// costs only a null check when no writer is attached.
    	if (logger.getLogWriter() != null) 
    	{
    		logger.printEnter("ManagedConnectionFactory.setUseDelimitedIdentifier(Boolean b)");
    		logger.println("b = " + b);
    	}

    	((weblogic.jdbcx.informix.InformixDataSource) nativeDataSource).setUseDelimitedIdentifier(b);

    	if (logger.getLogWriter() != null) 
    	{
    		logger.printExit("ManagedConnectionFactory.setUseDelimitedIdentifier");
    	}
    }

     public Boolean getUseDelimitedIdentifier()
    {
    	// The data source's value is boxed with new Boolean, so this getter never returns null,
    	// and each call returns a distinct object.
    	return new Boolean(((weblogic.jdbcx.informix.InformixDataSource) nativeDataSource).getUseDelimitedIdentifier());
    }
	
    public String getDBDate()
    {
    	return ((weblogic.jdbcx.informix.InformixDataSource)nativeDataSource).getDBDate();
    }
    
    public void setDBDate(String dbdate)
    {
    	if (logger.getLogWriter() != null) 
    	{
    		logger.printEnter("ManagedConnectionFactory.setDbdate(String dbdate)");
    		logger.println("dbdate = " + dbdate);
    	}

    	((weblogic.jdbcx.informix.InformixDataSource)nativeDataSource).setDBDate(dbdate);
    	
    	if (logger.getLogWriter() != null) 
    	{
    		logger.printExit("ManagedConnectionFactory.setDbdate");
    	}
    }
    
    public String getInformixServer()
    {
    	return ((weblogic.jdbcx.informix.InformixDataSource)nativeDataSource).getInformixServer();
    }
    
    public void setInformixServer(String server)
    {
    	if (logger.getLogWriter() != null) 
    	{
    		logger.printEnter("ManagedConnectionFactory.setInformixServer(String server)");
    		logger.println("server = " + server);
    	}

    	((weblogic.jdbcx.informix.InformixDataSource)nativeDataSource).setInformixServer(server);

    	if (logger.getLogWriter() != null) 
    	{
    		logger.printExit("ManagedConnectionFactory.setInformixServer");
    	}
    } 
    
	public String getCodePageOverride()
	{
		return ((weblogic.jdbcx.informix.InformixDataSource)nativeDataSource).getCodePageOverride();
	}
	
	public void setCodePageOverride(String codePageOverride)
	{
    	if (logger.getLogWriter() != null) 
    	{
    		logger.printEnter("ManagedConnectionFactory.setCodePageOverride(String codePageOverride)");
    		logger.println("codePageOverride = " + codePageOverride);
    	}

    	((weblogic.jdbcx.informix.InformixDataSource)nativeDataSource).setCodePageOverride(codePageOverride);

    	if (logger.getLogWriter() != null) 
    	{
    		logger.printExit("ManagedConnectionFactory.setCodePageOverride");
    	}
	}
	
	public Integer getFetchBufferSize()
	{
		// new Integer allocates a fresh object on every call, so two results with the same buffer
		// size are equal by equals but not by ==.
		return new Integer(((weblogic.jdbcx.informix.InformixDataSource)nativeDataSource).getFetchBufferSize());
	}
	
	public void setFetchBufferSize(Integer fetchBufferSize)
	{
    	if (logger.getLogWriter() != null) 
    	{
    		logger.printEnter("ManagedConnectionFactory.setFetchBufferSize(int fetchBufferSize)");
    		logger.println("fetchBufferSize = " + fetchBufferSize);
    	}

    	((weblogic.jdbcx.informix.InformixDataSource)nativeDataSource).setFetchBufferSize(fetchBufferSize);

    	if (logger.getLogWriter() != null) 
    	{
    		logger.printExit("ManagedConnectionFactory.setFetchBufferSize");
    	}
	}
	
    protected boolean implCompareProperties(weblogic.jdbcx.informixbase.BaseDataSource ds1, weblogic.jdbcx.informixbase.BaseDataSource ds2)
    {
		// If either argument is not an InformixDataSource the result is false, even when both are
		// the same other type, so a mixed pair never matches.
		if(ds1 instanceof weblogic.jdbcx.informix.InformixDataSource && ds2 instanceof weblogic.jdbcx.informix.InformixDataSource)
		{
			weblogic.jdbcx.informix.InformixDataSource myDs = (weblogic.jdbcx.informix.InformixDataSource) ds1;
			weblogic.jdbcx.informix.InformixDataSource theirDs = (weblogic.jdbcx.informix.InformixDataSource) ds2;

			// Only the Informix server name is compared here. DBDate, code page override, fetch
			// buffer size and the delimited-identifier flag are not, so two sources that differ
			// only in those pass this check.
			if(!JCAUtil.isEqual(myDs.getInformixServer(), theirDs.getInformixServer()))
			{
				return false;
			}
			
			return true;
		}
		else
		{
			return false;
		}
    }
	
    protected String implGetHashString()
    {
    	// Returns the same property that implCompareProperties compares. When nativeDataSource is
    	// any other type, a fixed empty string is returned, so every such factory yields the same
    	// hash string.
    	if( nativeDataSource instanceof weblogic.jdbcx.informix.InformixDataSource)
		{
			return ((weblogic.jdbcx.informix.InformixDataSource) nativeDataSource).getInformixServer();	
		}	
		else
		{
			return "";
		}
	}
}
