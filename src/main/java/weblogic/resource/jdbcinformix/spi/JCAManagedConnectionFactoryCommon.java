/*
 * Turns a driver data source into a JCA managed connection factory. The property getters and
 * setters read and write the wrapped nativeDataSource, and the factory keeps only the driver name
 * beside it. createManagedConnection resolves a user and password through credentials, opens an XA
 * connection on the data source with them, and wraps it together with this factory, the logger and
 * the exceptions helper. matchManagedConnections uses the same resolution to pick a pooled
 * connection opened with that login by an equal factory. equals and hashCode come from the data
 * source's settings plus the subclass hooks, and setters trace their value when a log writer is
 * set.
 */
package weblogic.resource.jdbcinformix.spi;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;
import javax.sql.XAConnection;

import weblogic.jdbcx.informixbase.BaseDataSource;
import weblogic.resource.jdbc.spi.JCAManagedConnectionFactory;
import weblogic.resource.jdbcinformix.JCAClassUtility;

/**
 * The managed connection factory's common part: its properties are those of the driver's own
 * data source, nativeDataSource, which opens the physical XA connections. Factories are equal
 * when their data sources' properties are, and the product's own ones compare equal through
 * implCompareProperties.
 */
public abstract class JCAManagedConnectionFactoryCommon extends JCAManagedConnectionFactory
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	/**
	 * Passed to every connection factory and managed connection created here. Whether it has a log
	 * writer is what turns trace output on.
	 */
	protected JCALogger logger;
	/**
	 * Set by the constructor and kept as a reference, not a copy, so the setters below change the
	 * caller's data source object. equals and hashCode read its settings, so changing a setting
	 * while the factory sits in a hash-based collection changes its hash.
	 */
	protected BaseDataSource nativeDataSource;
	/**
	 * Only returned by getResourceAdaptorName; it plays no part in equals or hashCode.
	 */
	protected String driverName;
	/**
	 * Turns a SQLException from the data source into the exception thrown from
	 * createManagedConnection. The same instance is handed to created connections and connection
	 * factories and is exposed by getExceptions.
	 */
	protected JCAExceptions exceptions = new JCAExceptions();

	public JCAManagedConnectionFactoryCommon(String driverName, BaseDataSource nativeDataSource)
	{
		this.driverName = driverName;
		this.nativeDataSource = nativeDataSource;
		this.logger = new JCALogger();
	}

	/**
	 * Subclass hook that equals calls only after the settings maps already match. It gets this
	 * factory's data source first and the other factory's second.
	 */
	protected abstract boolean implCompareProperties(BaseDataSource ds1, BaseDataSource ds2);

	/**
	 * Appended to the server, port and database key in hashCode. Factories that
	 * implCompareProperties reports as equal must return the same string, or equal factories would
	 * hash differently.
	 */
	protected abstract String implGetHashString();

	/**
	 * Writes an enter line, the value and an exit line under the given method name. Without a log
	 * writer the only cost is the null check.
	 */
	protected final void trace(String method, Object value)
	{
		if (this.logger.getLogWriter() != null)
		{
			this.logger.printEnter("ManagedConnectionFactory." + method);
			this.logger.println("value = " + value);
			this.logger.printExit("ManagedConnectionFactory." + method);
		}
	}

	public Object createConnectionFactory(ConnectionManager cxManager) throws ResourceException
	{
		// Passes this factory's own logger and exceptions, so the returned connection factory
		// reports through the same objects.
		return JCAClassUtility.createConnectionFactory(cxManager, this, this.logger, this.exceptions);
	}

	/**
	 * Outside an application server the adapter's own connection manager gives the connections.
	 */
	public Object createConnectionFactory() throws ResourceException
	{
		return createConnectionFactory(new JCAConnectionManager());
	}

	/**
	 * The user and password come from the subject's password credential for this factory, else
	 * from the request info, else from the factory's own properties.
	 */
	public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo cxRequestInfo)
		throws ResourceException
	{
		// The login is resolved before any connection is opened. For example, with no subject and
		// request info that is not a JCAConnectionRequestInfo, the data source's configured user
		// and password are used.
		String[] credentials = credentials(subject, cxRequestInfo);
		try
		{
			// The XA connection is opened with the explicit pair even when it is the data source's
			// own. The managed connection records the same pair so matchManagedConnections can
			// compare it later.
			XAConnection xaConnection = this.nativeDataSource.getXAConnection(credentials[0], credentials[1]);
			return new JCAManagedConnection(this, xaConnection, credentials[0], credentials[1],
				this.logger, this.exceptions);
		}
		catch (java.sql.SQLException e)
		{
			// Only a SQLException is converted here; other exceptions from the data source pass
			// through unchanged.
			throw this.exceptions.wrap(e);
		}
	}

	/**
	 * Returns a two-element array, user first and password second, and either element may be null.
	 * Only a PasswordCredential whose factory equals this one is used; if none matches, the lookup
	 * falls through to the request info.
	 */
	final String[] credentials(Subject subject, ConnectionRequestInfo info)
	{
		if (subject != null)
		{
			// When several credentials match, the first one the returned set yields wins.
			for (Object c : subject.getPrivateCredentials(PasswordCredential.class))
			{
				PasswordCredential pc = (PasswordCredential) c;
				// This is the property-based equals below, not identity. A credential made for
				// another factory instance with the same settings and class therefore also
				// matches.
				if (equals(pc.getManagedConnectionFactory()))
				{
					// The credential holds its password as a char array, so it is turned into a
					// String to match the other sources.
					return new String[] { pc.getUserName(), new String(pc.getPassword()) };
				}
			}
		}
		// A null info also fails this test and falls through to the data source's login.
		if (info instanceof JCAConnectionRequestInfo)
		{
			JCAConnectionRequestInfo ri = (JCAConnectionRequestInfo) info;
			return new String[] { ri.user, ri.password };
		}
		return new String[] { this.nativeDataSource.getUser(), this.nativeDataSource.getPassword() };
	}

	/**
	 * A connection of this factory opened with the same user and password.
	 */
	public ManagedConnection matchManagedConnections(Set connectionSet, Subject subject,
		ConnectionRequestInfo cxRequestInfo) throws ResourceException
	{
		// Resolving the login the same way as createManagedConnection means a pooled connection is
		// reused only for the login a new one would get.
		String[] credentials = credentials(subject, cxRequestInfo);
		for (Iterator it = connectionSet.iterator(); it.hasNext(); )
		{
			Object o = it.next();
			// Set members of other ManagedConnection types are skipped, never cast.
			if (o instanceof JCAManagedConnection)
			{
				JCAManagedConnection mc = (JCAManagedConnection) o;
				// The factory is compared by property equality, and user and password through
				// JCAUtil.isEqual, so null matches null. For example, a request for bob with a
				// null password matches a connection recorded as bob with null.
				if (equals(mc.factory) && JCAUtil.isEqual(mc.user, credentials[0])
					&& JCAUtil.isEqual(mc.password, credentials[1]))
				{
					// The first match in the set's iteration order is returned, even if others
					// would also match.
					return mc;
				}
			}
		}
		// Under the JCA contract, null tells the connection manager that no pooled connection
		// fits, so it creates a new one.
		return null;
	}

	public void setLogWriter(PrintWriter out) throws ResourceException
	{
		// Created objects hold this same logger, so the writer set here is the one they trace to
		// as well.
		this.logger.setLogWriter(out);
	}

	public PrintWriter getLogWriter() throws ResourceException
	{
		return this.logger.getLogWriter();
	}

	public boolean equals(Object other)
	{
		// Instances of different subclasses are never equal, even with identical settings. The
		// instanceof test also rejects null before getClass is called on it.
		if (!(other instanceof JCAManagedConnectionFactoryCommon) || other.getClass() != getClass())
		{
			return false;
		}
		BaseDataSource theirs = ((JCAManagedConnectionFactoryCommon) other).nativeDataSource;
		// The whole settings map must match first; only then are the subclass-specific properties
		// compared.
		return this.nativeDataSource.getSettings().equals(theirs.getSettings())
			&& implCompareProperties(this.nativeDataSource, theirs);
	}

	public int hashCode()
	{
		// Only three settings feed the hash, which stays consistent with equals because equal
		// settings give equal values for these keys. For example, server db1, port 1526, database
		// stores and an empty hook string hash the text db1:1526/stores. A missing key contributes
		// the text null.
		Properties settings = this.nativeDataSource.getSettings();
		return (settings.getProperty("serverName") + ":" + settings.getProperty("portNumber") + "/"
			+ settings.getProperty("databaseName") + implGetHashString()).hashCode();
	}

	public JCAExceptions getExceptions()
	{
		return this.exceptions;
	}

	public String getDatabaseName()
	{
		return this.nativeDataSource.getDatabaseName();
	}

	public void setDatabaseName(String databaseName)
	{
		trace("setDatabaseName", databaseName);
		this.nativeDataSource.setDatabaseName(databaseName);
	}

	public String getDataSourceName()
	{
		return this.nativeDataSource.getDataSourceName();
	}

	public void setDataSourceName(String dataSourceName)
	{
		trace("setDataSourceName", dataSourceName);
		this.nativeDataSource.setDataSourceName(dataSourceName);
	}

	public String getDescription()
	{
		return this.nativeDataSource.getDescription();
	}

	public void setDescription(String description)
	{
		trace("setDescription", description);
		this.nativeDataSource.setDescription(description);
	}

	public String getExtendedOptions()
	{
		return this.nativeDataSource.getExtendedOptions();
	}

	public void setExtendedOptions(String extendedOptions)
	{
		trace("setExtendedOptions", extendedOptions);
		this.nativeDataSource.setExtendedOptions(extendedOptions);
	}

	public String getPassword()
	{
		return this.nativeDataSource.getPassword();
	}

	public void setPassword(String password)
	{
		trace("setPassword", password);
		this.nativeDataSource.setPassword(password);
	}

	public String getPortNumber()
	{
		return this.nativeDataSource.getPortNumber();
	}

	public void setPortNumber(String portNumber)
	{
		trace("setPortNumber", portNumber);
		this.nativeDataSource.setPortNumber(portNumber);
	}

	public String getRoleName()
	{
		return this.nativeDataSource.getRoleName();
	}

	public void setRoleName(String roleName)
	{
		trace("setRoleName", roleName);
		this.nativeDataSource.setRoleName(roleName);
	}

	public String getServerName()
	{
		return this.nativeDataSource.getServerName();
	}

	public void setServerName(String server)
	{
		trace("setServerName", server);
		this.nativeDataSource.setServerName(server);
	}

	public String getUser()
	{
		return this.nativeDataSource.getUser();
	}

	/**
	 * Same value as getUser; both names expose the data source's single user property.
	 */
	public String getUserName()
	{
		return this.nativeDataSource.getUser();
	}

	public void setUser(String user)
	{
		trace("setUser", user);
		this.nativeDataSource.setUser(user);
	}

	public void setUserName(String userName)
	{
		// Goes through setUser, so the trace output shows setUser, not setUserName.
		setUser(userName);
	}

	public String getAlternateServers()
	{
		return this.nativeDataSource.getAlternateServers();
	}

	public void setAlternateServers(String alternateServerList)
	{
		trace("setAlternateServers", alternateServerList);
		this.nativeDataSource.setAlternateServers(alternateServerList);
	}

	public Boolean getBatchPerformanceWorkaround()
	{
		// The primitive from the data source is boxed, so this getter never returns null.
		return Boolean.valueOf(this.nativeDataSource.getBatchPerformanceWorkaround());
	}

	public void setBatchPerformanceWorkaround(Boolean b)
	{
		trace("setBatchPerformanceWorkaround", b);
		// The Boolean is unboxed, so passing null throws a NullPointerException before the data
		// source is touched. The same holds for every Integer and Boolean setter below.
		this.nativeDataSource.setBatchPerformanceWorkaround(b.booleanValue());
	}

	public Boolean getLoadBalancing()
	{
		return Boolean.valueOf(this.nativeDataSource.getLoadBalancing());
	}

	public void setLoadBalancing(Boolean value)
	{
		trace("setLoadBalancing", value);
		this.nativeDataSource.setLoadBalancing(value.booleanValue());
	}

	public Boolean getJavaDoubleToString()
	{
		return Boolean.valueOf(this.nativeDataSource.getJavaDoubleToString());
	}

	public void setJavaDoubleToString(Boolean b)
	{
		trace("setJavaDoubleToString", b);
		this.nativeDataSource.setJavaDoubleToString(b.booleanValue());
	}

	public Integer getJDBCBehavior()
	{
		// Boxed from an int, so the result is never null.
		return Integer.valueOf(this.nativeDataSource.getJDBCBehavior());
	}

	public void setJDBCBehavior(Integer behavior)
	{
		trace("setJDBCBehavior", behavior);
		this.nativeDataSource.setJDBCBehavior(behavior.intValue());
	}

	public Integer getLoginTimeout()
	{
		return Integer.valueOf(this.nativeDataSource.getLoginTimeout());
	}

	public void setLoginTimeout(Integer time)
	{
		trace("setLoginTimeout", time);
		// The boxed value is unboxed before it reaches the data source, so a null timeout fails
		// here.
		this.nativeDataSource.setLoginTimeout(time.intValue());
	}

	public String getSpyAttributes()
	{
		return this.nativeDataSource.getSpyAttributes();
	}

	public void setSpyAttributes(String spyAttributes)
	{
		trace("setSpyAttributes", spyAttributes);
		this.nativeDataSource.setSpyAttributes(spyAttributes);
	}

	public void setMaxStatements(Integer i)
	{
		trace("setMaxStatements", i);
		this.nativeDataSource.setMaxStatements(i.intValue());
	}

	public Integer getMaxStatements()
	{
		return Integer.valueOf(this.nativeDataSource.getMaxStatements());
	}

	public void setInitialPoolSize(Integer i)
	{
		trace("setInitialPoolSize", i);
		this.nativeDataSource.setInitialPoolSize(i.intValue());
	}

	public Integer getInitialPoolSize()
	{
		return Integer.valueOf(this.nativeDataSource.getInitialPoolSize());
	}

	public void setMinPoolSize(Integer i)
	{
		trace("setMinPoolSize", i);
		this.nativeDataSource.setMinPoolSize(i.intValue());
	}

	public Integer getMinPoolSize()
	{
		return Integer.valueOf(this.nativeDataSource.getMinPoolSize());
	}

	public void setMaxPoolSize(Integer i)
	{
		trace("setMaxPoolSize", i);
		this.nativeDataSource.setMaxPoolSize(i.intValue());
	}

	public Integer getMaxPoolSize()
	{
		return Integer.valueOf(this.nativeDataSource.getMaxPoolSize());
	}

	public void setMaxPooledStatements(Integer i)
	{
		trace("setMaxPooledStatements", i);
		this.nativeDataSource.setMaxPooledStatements(i.intValue());
	}

	public Integer getMaxPooledStatements()
	{
		return Integer.valueOf(this.nativeDataSource.getMaxPooledStatements());
	}

	public void setMaxIdleTime(Integer i)
	{
		trace("setMaxIdleTime", i);
		this.nativeDataSource.setMaxIdleTime(i.intValue());
	}

	public Integer getMaxIdleTime()
	{
		return Integer.valueOf(this.nativeDataSource.getMaxIdleTime());
	}

	public void setPropertyCycle(Integer i)
	{
		trace("setPropertyCycle", i);
		this.nativeDataSource.setPropertyCycle(i.intValue());
	}

	public Integer getPropertyCycle()
	{
		return Integer.valueOf(this.nativeDataSource.getPropertyCycle());
	}

	public String getResourceAdaptorName()
	{
		// The only getter not backed by the data source; it returns the name given to the
		// constructor.
		return this.driverName;
	}

	public Integer getCatalogOptions()
	{
		return Integer.valueOf(this.nativeDataSource.getCatalogOptions());
	}

	public void setCatalogOptions(Integer catalogOptions)
	{
		trace("setCatalogOptions", catalogOptions);
		this.nativeDataSource.setCatalogOptions(catalogOptions.intValue());
	}

	public Boolean getCatalogIncludesSynonyms()
	{
		return Boolean.valueOf(this.nativeDataSource.getCatalogIncludesSynonyms());
	}

	public void setCatalogIncludesSynonyms(Boolean catalogIncludesSynonyms)
	{
		trace("setCatalogIncludesSynonyms", catalogIncludesSynonyms);
		this.nativeDataSource.setCatalogIncludesSynonyms(catalogIncludesSynonyms.booleanValue());
	}

	public void setConnectionRetryCount(Integer connectionRetryCount)
	{
		trace("setConnectionRetryCount", connectionRetryCount);
		this.nativeDataSource.setConnectionRetryCount(connectionRetryCount.intValue());
	}

	public Integer getConnectionRetryCount()
	{
		return Integer.valueOf(this.nativeDataSource.getConnectionRetryCount());
	}

	public void setConnectionRetryDelay(Integer connectionRetryDelay)
	{
		trace("setConnectionRetryDelay", connectionRetryDelay);
		this.nativeDataSource.setConnectionRetryDelay(connectionRetryDelay.intValue());
	}

	public Integer getConnectionRetryDelay()
	{
		return Integer.valueOf(this.nativeDataSource.getConnectionRetryDelay());
	}

	public Integer getResultsetMetaDataOptions()
	{
		return Integer.valueOf(this.nativeDataSource.getResultsetMetaDataOptions());
	}

	public void setResultsetMetaDataOptions(Integer resultsetMetaDataOptions)
	{
		trace("setResultsetMetaDataOptions", resultsetMetaDataOptions);
		this.nativeDataSource.setResultsetMetaDataOptions(resultsetMetaDataOptions.intValue());
	}

	public void setInsensitiveResultSetBufferSize(Integer insensitiveResultSetBufferSize)
	{
		trace("setInsensitiveResultSetBufferSize", insensitiveResultSetBufferSize);
		this.nativeDataSource.setInsensitiveResultSetBufferSize(insensitiveResultSetBufferSize.intValue());
	}

	public Integer getInsensitiveResultSetBufferSize()
	{
		return Integer.valueOf(this.nativeDataSource.getInsensitiveResultSetBufferSize());
	}

	public String getInitializationString()
	{
		return this.nativeDataSource.getInitializationString();
	}

	public void setInitializationString(String initString)
	{
		trace("setInitializationString", initString);
		this.nativeDataSource.setInitializationString(initString);
	}

	public String getLoadLibraryPath()
	{
		return this.nativeDataSource.getLoadLibraryPath();
	}

	public void setLoadLibraryPath(String path)
	{
		trace("setLoadLibraryPath", path);
		this.nativeDataSource.setLoadLibraryPath(path);
	}

	public String getImportStatementPool()
	{
		return this.nativeDataSource.getImportStatementPool();
	}

	public void setImportStatementPool(String importStatementPool)
	{
		trace("setImportStatementPool", importStatementPool);
		this.nativeDataSource.setImportStatementPool(importStatementPool);
	}

	public Integer getWorkarounds()
	{
		return Integer.valueOf(this.nativeDataSource.getWorkarounds());
	}

	public void setWorkarounds(Integer workarounds)
	{
		trace("setWorkarounds", workarounds);
		this.nativeDataSource.setWorkarounds(workarounds.intValue());
	}

	public void setQueryTimeout(Integer queryTimeout)
	{
		trace("setQueryTimeout", queryTimeout);
		this.nativeDataSource.setQueryTimeout(queryTimeout.intValue());
	}

	public Integer getQueryTimeout()
	{
		return Integer.valueOf(this.nativeDataSource.getQueryTimeout());
	}

	public Integer getConvertNull()
	{
		return Integer.valueOf(this.nativeDataSource.getConvertNull());
	}

	public void setConvertNull(Integer value)
	{
		trace("setConvertNull", value);
		this.nativeDataSource.setConvertNull(value.intValue());
	}

	public String getFailoverMode()
	{
		return this.nativeDataSource.getFailoverMode();
	}

	public void setFailoverMode(String value)
	{
		trace("setFailoverMode", value);
		this.nativeDataSource.setFailoverMode(value);
	}

	public String getFailoverGranularity()
	{
		return this.nativeDataSource.getFailoverGranularity();
	}

	public void setFailoverGranularity(String value)
	{
		trace("setFailoverGranularity", value);
		this.nativeDataSource.setFailoverGranularity(value);
	}

	public Boolean getFailoverPreconnect()
	{
		return Boolean.valueOf(this.nativeDataSource.getFailoverPreconnect());
	}

	public void setFailoverPreconnect(Boolean value)
	{
		trace("setFailoverPreconnect", value);
		this.nativeDataSource.setFailoverPreconnect(value.booleanValue());
	}

	public String getApplicationName()
	{
		return this.nativeDataSource.getApplicationName();
	}

	public void setApplicationName(String value)
	{
		trace("setApplicationName", value);
		this.nativeDataSource.setApplicationName(value);
	}

	public String getClientUser()
	{
		return this.nativeDataSource.getClientUser();
	}

	public void setClientUser(String value)
	{
		trace("setClientUser", value);
		this.nativeDataSource.setClientUser(value);
	}

	public void setClientHostName(String value)
	{
		trace("setClientHostName", value);
		this.nativeDataSource.setClientHostName(value);
	}

	public String getClientHostName()
	{
		return this.nativeDataSource.getClientHostName();
	}

	public void setAccountingInfo(String value)
	{
		trace("setAccountingInfo", value);
		this.nativeDataSource.setAccountingInfo(value);
	}

	public String getAccountingInfo()
	{
		return this.nativeDataSource.getAccountingInfo();
	}

	public void setProgramID(String value)
	{
		trace("setProgramID", value);
		this.nativeDataSource.setProgramID(value);
	}

	public String getProgramID()
	{
		return this.nativeDataSource.getProgramID();
	}
}
