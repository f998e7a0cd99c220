/*
 * Declares the contract for a JCA managed connection factory: creating client-facing connection
 * factories, opening physical managed connections, matching pooled connections to a request,
 * logging, and a long list of JavaBean-style connection, pool, failover and client-information
 * properties. Every member is abstract except hashCode, so concrete subclasses supply all state
 * and behavior. Numeric and flag properties are typed as Integer and Boolean rather than
 * primitives, which is the form JCA configuration properties take. getExceptions gives callers the
 * JCAExceptions object used for error reporting.
 */
package weblogic.resource.jdbc.spi;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.security.auth.Subject;

import weblogic.resource.jdbcinformix.spi.JCAExceptions;

public abstract class JCAManagedConnectionFactory implements ManagedConnectionFactory, Serializable
{
	public static String footprint = "$Revision:   3.27.2.0  $";

	// CREATING MANAGED CONNECTIONS
    //---------------------------------------------------------------------------

    public abstract Object createConnectionFactory(ConnectionManager cxManager) throws ResourceException;
     
    /**
     * Under the JCA contract, the ConnectionManager variant returns a factory whose requests go
     * through the application server's manager. The no-argument variant is for non-managed use,
     * where the adapter supplies its own default manager.
     */
    public abstract Object createConnectionFactory() throws ResourceException;

    /**
     * The connection manager calls this to open a new physical connection. Under JCA, either the
     * subject or the request info may be null, and the implementation must handle both cases.
     */
    public abstract ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo cxRequestInfo) throws ResourceException;

    /**
     * Per JCA, returns one connection from connectionSet that can serve the given subject and
     * request info, or null when none fits, so that the manager creates a new one instead.
     */
    public abstract ManagedConnection matchManagedConnections(Set connectionSet, Subject subject, ConnectionRequestInfo cxRequestInfo) throws ResourceException;

    // LOGGING 
    //--------------------------------------------------------------------------
    public abstract void setLogWriter(PrintWriter out) throws ResourceException;
    
    /**
     * Pairs with setLogWriter. Under JCA, a null writer means logging is turned off for this
     * factory.
     */
    public abstract PrintWriter getLogWriter() throws ResourceException;
    
    // COMMON 
    //---------------------------------------------------------------------------
    /**
	 * equals method
	 */
	public abstract boolean equals(Object other);

	/**
	 * hashCode method
	 */
    public int hashCode()
    {
    	// This is Object's identity hash. Because equals is left abstract, a subclass that defines
    	// equality by property values gets matching hash codes for equal instances only if it
    	// overrides this method as well.
    	return super.hashCode();
    }

//---------------------------------------------------------------------------

    public abstract String getDatabaseName();
	  
    /**
     * Each configurable property is declared as a getter/setter pair, so the container can set it
     * by name through bean introspection. The setter's parameter type decides the type the
     * descriptor value must have.
     */
    public abstract void setDatabaseName(String databaseName);
		  
    public abstract String getDataSourceName();
		  
    public abstract void setDataSourceName(String dataSourceName); 
 
    public abstract String getDescription();
		  
    public abstract void setDescription(String description); 
		  
    public abstract String getExtendedOptions();
		   
    public abstract void setExtendedOptions(String extendedOptions);

    public abstract String getPassword();
		  
    public abstract void setPassword(String password);

    /**
     * The port number is carried as a String, unlike the other numeric settings below, which use
     * Integer.
     */
    public abstract String getPortNumber();
		  
    public abstract void setPortNumber(String portNumber);

    public abstract String getRoleName();
    
    public abstract void setRoleName(String roleName);

    public abstract String getServerName();
		  
    public abstract void setServerName(String server);

    public abstract String getUser();

    /**
     * Two separate accessor pairs, user and userName, are declared. Whether they share one stored
     * value is left to the subclass.
     */
    public abstract String getUserName();
		  
    public abstract void setUser(String user);

    public abstract void setUserName(String userName);

    public abstract String getAlternateServers();

    public abstract void setAlternateServers(String alternateServerList);

    public abstract Boolean getBatchPerformanceWorkaround();

    public abstract void setBatchPerformanceWorkaround(Boolean b);

    public abstract Boolean getLoadBalancing();

    public abstract void setLoadBalancing(Boolean value);
    
    public abstract Boolean getJavaDoubleToString();

    public abstract void setJavaDoubleToString(Boolean b);

    public abstract Integer getJDBCBehavior();

    public abstract void setJDBCBehavior(Integer behavior);

    /**
     * This Integer-typed login timeout is distinct from the int-based setLoginTimeout declared on
     * the client-side DataSource factory.
     */
    public abstract Integer getLoginTimeout();

    public abstract void setLoginTimeout(Integer time);

    public abstract String getSpyAttributes();

    public abstract void setSpyAttributes(String spyAttributes);
    
    public abstract void setMaxStatements( Integer i );
    public abstract Integer getMaxStatements();
    
	// connection pool management
	public abstract void setInitialPoolSize(Integer i);
	public abstract Integer getInitialPoolSize();

	public abstract void setMinPoolSize(Integer i);
	public abstract Integer getMinPoolSize();

	public abstract void setMaxPoolSize(Integer i);
	public abstract Integer getMaxPoolSize();

	public abstract void setMaxPooledStatements(Integer i);
	public abstract Integer getMaxPooledStatements();

	public abstract void setMaxIdleTime(Integer i);
	public abstract Integer getMaxIdleTime();

	public abstract void setPropertyCycle(Integer i);
	public abstract Integer getPropertyCycle();
	
	/**
	 * Read-only: no matching setter is declared, so the resource adaptor name cannot be configured
	 * through this contract.
	 */
	public abstract String getResourceAdaptorName();

	public abstract Integer getCatalogOptions();
	public abstract void setCatalogOptions(Integer catalogOptions);

	public abstract Boolean getCatalogIncludesSynonyms();
	public abstract void setCatalogIncludesSynonyms(Boolean catalogIncludesSynonyms);

	public abstract void setConnectionRetryCount(Integer connectionRetryCount);
	public abstract Integer getConnectionRetryCount();

	public abstract void setConnectionRetryDelay(Integer connectionRetryDelay);
	public abstract Integer getConnectionRetryDelay();

	public abstract Integer getResultsetMetaDataOptions();
	public abstract void setResultsetMetaDataOptions(Integer resultsetMetaDataOptions);

	public abstract void setInsensitiveResultSetBufferSize(Integer insensitiveResultSetBufferSize);
	public abstract Integer getInsensitiveResultSetBufferSize();

	public abstract String getInitializationString();
	public abstract void setInitializationString(String initString);

	public abstract String getLoadLibraryPath();
	public abstract void setLoadLibraryPath(String path);

	public abstract String getImportStatementPool();
	public abstract void setImportStatementPool(String importStatementPool);	

	public abstract Integer getWorkarounds();
	public abstract void setWorkarounds(Integer workarounds);

	public abstract void setQueryTimeout(Integer queryTimeout);
	public abstract Integer getQueryTimeout();

	public abstract Integer getConvertNull();
	public abstract void setConvertNull(Integer value);

	public abstract String getFailoverMode();
	public abstract void setFailoverMode(String value);

	public abstract String getFailoverGranularity();
	public abstract void setFailoverGranularity(String value);

	public abstract Boolean getFailoverPreconnect();
	public abstract void setFailoverPreconnect(Boolean value);

	/**
	 * Application name, client user, host name, accounting info and program ID are declared as
	 * plain String pairs, with no validation at this level.
	 */
	public abstract String getApplicationName();
	public abstract void setApplicationName(String value);

	public abstract String getClientUser();
	public abstract void setClientUser(String value);

	public abstract void setClientHostName(String value);
	public abstract String getClientHostName();

	public abstract void setAccountingInfo(String value);
	public abstract String getAccountingInfo();

	public abstract void setProgramID(String value);
	public abstract String getProgramID();

	// Exceptions
	public abstract JCAExceptions getExceptions();
}
