package weblogic.resource.jdbcinformix.spi;

import java.io.PrintWriter;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

import weblogic.jdbcx.informixbase.BaseDataSource;
import weblogic.resource.jdbc.spi.JCAManagedConnectionFactory;

/**
 * The managed connection factory's common part: its properties are those of the driver's own
 * data source, nativeDataSource, which opens the physical connections.
 */
public abstract class JCAManagedConnectionFactoryCommon extends JCAManagedConnectionFactory
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	protected JCALogger logger;
	protected BaseDataSource nativeDataSource;
	protected String driverName;

	public JCAManagedConnectionFactoryCommon(String driverName, BaseDataSource nativeDataSource)
	{
		this.driverName = driverName;
		this.nativeDataSource = nativeDataSource;
		this.logger = new JCALogger();
	}

	protected abstract boolean implCompareProperties(BaseDataSource ds1, BaseDataSource ds2);

	protected abstract String implGetHashString();

	public Object createConnectionFactory(ConnectionManager cxManager) throws ResourceException
	{
		throw new UnsupportedOperationException("10");
	}

	public Object createConnectionFactory() throws ResourceException
	{
		throw new UnsupportedOperationException("10");
	}

	public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo cxRequestInfo) throws ResourceException
	{
		throw new UnsupportedOperationException("10");
	}

	public ManagedConnection matchManagedConnections(Set connectionSet, Subject subject, ConnectionRequestInfo cxRequestInfo) throws ResourceException
	{
		throw new UnsupportedOperationException("10");
	}

	public void setLogWriter(PrintWriter out) throws ResourceException
	{
		throw new UnsupportedOperationException("10");
	}

	public PrintWriter getLogWriter() throws ResourceException
	{
		throw new UnsupportedOperationException("10");
	}

	public boolean equals(Object other)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getDatabaseName()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setDatabaseName(String databaseName)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getDataSourceName()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setDataSourceName(String dataSourceName)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getDescription()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setDescription(String description)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getExtendedOptions()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setExtendedOptions(String extendedOptions)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getPassword()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setPassword(String password)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getPortNumber()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setPortNumber(String portNumber)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getRoleName()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setRoleName(String roleName)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getServerName()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setServerName(String server)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getUser()
	{
		throw new UnsupportedOperationException("10");
	}

	public String getUserName()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setUser(String user)
	{
		throw new UnsupportedOperationException("10");
	}

	public void setUserName(String userName)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getAlternateServers()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setAlternateServers(String alternateServerList)
	{
		throw new UnsupportedOperationException("10");
	}

	public Boolean getBatchPerformanceWorkaround()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setBatchPerformanceWorkaround(Boolean b)
	{
		throw new UnsupportedOperationException("10");
	}

	public Boolean getLoadBalancing()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setLoadBalancing(Boolean value)
	{
		throw new UnsupportedOperationException("10");
	}

	public Boolean getJavaDoubleToString()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setJavaDoubleToString(Boolean b)
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getJDBCBehavior()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setJDBCBehavior(Integer behavior)
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getLoginTimeout()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setLoginTimeout(Integer time)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getSpyAttributes()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setSpyAttributes(String spyAttributes)
	{
		throw new UnsupportedOperationException("10");
	}

	public void setMaxStatements(Integer i)
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getMaxStatements()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setInitialPoolSize(Integer i)
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getInitialPoolSize()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setMinPoolSize(Integer i)
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getMinPoolSize()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setMaxPoolSize(Integer i)
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getMaxPoolSize()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setMaxPooledStatements(Integer i)
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getMaxPooledStatements()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setMaxIdleTime(Integer i)
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getMaxIdleTime()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setPropertyCycle(Integer i)
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getPropertyCycle()
	{
		throw new UnsupportedOperationException("10");
	}

	public String getResourceAdaptorName()
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getCatalogOptions()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setCatalogOptions(Integer catalogOptions)
	{
		throw new UnsupportedOperationException("10");
	}

	public Boolean getCatalogIncludesSynonyms()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setCatalogIncludesSynonyms(Boolean catalogIncludesSynonyms)
	{
		throw new UnsupportedOperationException("10");
	}

	public void setConnectionRetryCount(Integer connectionRetryCount)
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getConnectionRetryCount()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setConnectionRetryDelay(Integer connectionRetryDelay)
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getConnectionRetryDelay()
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getResultsetMetaDataOptions()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setResultsetMetaDataOptions(Integer resultsetMetaDataOptions)
	{
		throw new UnsupportedOperationException("10");
	}

	public void setInsensitiveResultSetBufferSize(Integer insensitiveResultSetBufferSize)
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getInsensitiveResultSetBufferSize()
	{
		throw new UnsupportedOperationException("10");
	}

	public String getInitializationString()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setInitializationString(String initString)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getLoadLibraryPath()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setLoadLibraryPath(String path)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getImportStatementPool()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setImportStatementPool(String importStatementPool)
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getWorkarounds()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setWorkarounds(Integer workarounds)
	{
		throw new UnsupportedOperationException("10");
	}

	public void setQueryTimeout(Integer queryTimeout)
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getQueryTimeout()
	{
		throw new UnsupportedOperationException("10");
	}

	public Integer getConvertNull()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setConvertNull(Integer value)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getFailoverMode()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setFailoverMode(String value)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getFailoverGranularity()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setFailoverGranularity(String value)
	{
		throw new UnsupportedOperationException("10");
	}

	public Boolean getFailoverPreconnect()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setFailoverPreconnect(Boolean value)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getApplicationName()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setApplicationName(String value)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getClientUser()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setClientUser(String value)
	{
		throw new UnsupportedOperationException("10");
	}

	public void setClientHostName(String value)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getClientHostName()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setAccountingInfo(String value)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getAccountingInfo()
	{
		throw new UnsupportedOperationException("10");
	}

	public void setProgramID(String value)
	{
		throw new UnsupportedOperationException("10");
	}

	public String getProgramID()
	{
		throw new UnsupportedOperationException("10");
	}

	public JCAExceptions getExceptions()
	{
		throw new UnsupportedOperationException("10");
	}
}
