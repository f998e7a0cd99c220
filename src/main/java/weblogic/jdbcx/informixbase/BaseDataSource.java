/*
 * Every accessor reads or writes one shared Properties object, keyed by property name and holding
 * each value as text; the typed getters parse it back, and set(name, null) clears it. Properties
 * must be set before getConnection is called: each call copies the settings at that moment, so
 * later changes do not reach connections already open. Pooled and XA connections are made by
 * opening a plain connection through getConnection and handing it to DriverUtils.classCreator.
 */
package weblogic.jdbcx.informixbase;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.PooledConnection;
import javax.sql.XAConnection;
import javax.sql.XADataSource;

import weblogic.jdbc.informixbase.BaseConnection;
import weblogic.jdbc.informixbase.BaseDriver;
import weblogic.jdbc.informixbase.DriverUtils;

/**
 * A data source of the driver: it holds connection properties and opens connections with them,
 * plain, pooled or XA. Each property set is handed on to the driver as a connection property of
 * the same name; serverName and portNumber form the URL, and spyAttributes goes into it. Those
 * no code acts on are only handed on.
 */
public class BaseDataSource implements DataSource, ConnectionPoolDataSource, XADataSource, XaContext
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	/**
	 * Target of every connect call; its class name also gives the subprotocol part of the URL.
	 */
	private BaseDriver driver;
	/**
	 * Holds only properties that have been set; an absent key means unset, and each getter
	 * supplies its own default for it.
	 */
	private Properties settings = new Properties();
	private PrintWriter logWriter;

	protected BaseDataSource(BaseDriver driver)
	{
		this.driver = driver;
	}

	/**
	 * A Properties table cannot hold a null value, so null removes the key instead. The getter
	 * then returns its default again, and the property is no longer handed on.
	 */
	protected final void set(String name, String value)
	{
		if (value == null)
		{
			this.settings.remove(name);
		}
		else
		{
			this.settings.setProperty(name, value);
		}
	}

	protected final String getString(String name)
	{
		return this.settings.getProperty(name);
	}

	/**
	 * 0 when unset; otherwise the stored decimal text is parsed, so "30" gives 30.
	 */
	protected final int getInt(String name)
	{
		String value = this.settings.getProperty(name);
		return (value == null) ? 0 : Integer.parseInt(value);
	}

	/**
	 * Boolean.parseBoolean returns false for null, so an unset flag reads as false; "TRUE" reads
	 * as true.
	 */
	protected final boolean getBoolean(String name)
	{
		return Boolean.parseBoolean(this.settings.getProperty(name));
	}

	/**
	 * A copy of the properties set.
	 */
	public Properties getSettings()
	{
		// The values are immutable strings, so a clone is enough: getConnection and callers can
		// edit their copy without changing this data source.
		return (Properties) this.settings.clone();
	}

	public Connection getConnection() throws SQLException
	{
		// Uses the user and password from the settings, which are null when unset;
		// getConnection(user, password) then leaves the copied settings as they are.
		return getConnection(getUser(), getPassword());
	}

	public Connection getConnection(String user, String password) throws SQLException
	{
		Properties props = getSettings();
		// serverName and portNumber go into the URL rather than the properties, so both are
		// dropped from the copy before it is passed to the driver.
		props.remove("serverName");
		props.remove("portNumber");
		// The spy attributes also travel in the URL and not as a property.
		props.remove("spyAttributes");
		// Arguments that are not null override the user and password copied from the settings; a
		// null argument keeps the setting's value.
		if (user != null)
		{
			props.setProperty("user", user);
		}
		if (password != null)
		{
			props.setProperty("password", password);
		}
		// The URL is built from the name DriverUtils.extractName gives for the driver's class,
		// lower-cased, followed by server and port. For example, server "db1" with port "1526"
		// ends the URL in "://db1:1526".
		String url = "jdbc:weblogic:" + DriverUtils.extractName(this.driver.getClass().getName(), "Driver").toLowerCase() + "://"
			+ getServerName() + ":" + getPortNumber();
		if (getSpyAttributes() != null)
		{
			// This is the ";SpyAttributes=" form that SpyConnector's pattern matches, without
			// regard to case, and strips from the URL before the real connect.
			url += ";SpyAttributes=" + getSpyAttributes();
		}
		return this.driver.connect(url, props);
	}

	public PooledConnection getPooledConnection() throws SQLException
	{
		return getPooledConnection(getUser(), getPassword());
	}

	public PooledConnection getPooledConnection(String user, String password) throws SQLException
	{
		// Opens a plain connection with these credentials first; the cast requires the driver to
		// have returned a BaseConnection.
		return DriverUtils.classCreator.createPooledConnection(
			(BaseConnection) getConnection(user, password));
	}

	public XAConnection getXAConnection() throws SQLException
	{
		return getXAConnection(getUser(), getPassword());
	}

	public XAConnection getXAConnection(String user, String password) throws SQLException
	{
		// Passes this data source to the class creator as well, as the XaContext of the new XA
		// connection.
		return DriverUtils.classCreator.createXaConnection(this, (BaseConnection) getConnection(user, password));
	}

	public PrintWriter getLogWriter()
	{
		return this.logWriter;
	}

	public void setLogWriter(PrintWriter out)
	{
		this.logWriter = out;
	}

	public int getLoginTimeout()
	{
		// Stored as a connection property like any other; 0 when never set.
		return getInt("loginTimeout");
	}

	public void setLoginTimeout(int seconds)
	{
		set("loginTimeout", String.valueOf(seconds));
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		// No parent logger is offered; every call throws.
		throw new SQLFeatureNotSupportedException("getParentLogger");
	}

	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		// Succeeds for any interface this class implements. For example,
		// unwrap(XADataSource.class) returns this object itself; anything else throws an
		// SQLException.
		if (iface.isInstance(this))
		{
			return iface.cast(this);
		}
		throw new SQLException("Cannot unwrap object to class " + iface.getCanonicalName());
	}

	public boolean isWrapperFor(Class<?> iface)
	{
		// The same instance test as unwrap, but it answers false instead of throwing.
		return iface.isInstance(this);
	}

	public String getDatabaseName()
	{
		return getString("databaseName");
	}

	public void setDatabaseName(String value)
	{
		set("databaseName", value);
	}

	public String getDataSourceName()
	{
		return getString("dataSourceName");
	}

	public void setDataSourceName(String value)
	{
		set("dataSourceName", value);
	}

	public String getDescription()
	{
		return getString("description");
	}

	public void setDescription(String value)
	{
		set("description", value);
	}

	public String getExtendedOptions()
	{
		return getString("extendedOptions");
	}

	public void setExtendedOptions(String value)
	{
		set("extendedOptions", value);
	}

	/**
	 * The password is kept as plain text in the settings, and every copy that getSettings returns
	 * includes it.
	 */
	public String getPassword()
	{
		return getString("password");
	}

	public void setPassword(String value)
	{
		set("password", value);
	}

	/**
	 * Kept as text and placed in the URL exactly as given; it is never checked to be a number.
	 */
	public String getPortNumber()
	{
		return getString("portNumber");
	}

	public void setPortNumber(String value)
	{
		set("portNumber", value);
	}

	public String getRoleName()
	{
		return getString("roleName");
	}

	public void setRoleName(String value)
	{
		set("roleName", value);
	}

	/**
	 * Placed in the URL as given; if unset, the URL is built from a null value.
	 */
	public String getServerName()
	{
		return getString("serverName");
	}

	public void setServerName(String value)
	{
		set("serverName", value);
	}

	public String getUser()
	{
		return getString("user");
	}

	public void setUser(String value)
	{
		set("user", value);
	}

	public String getAlternateServers()
	{
		return getString("alternateServers");
	}

	public void setAlternateServers(String value)
	{
		set("alternateServers", value);
	}

	/**
	 * This flag and the other boolean properties read false until they are set.
	 */
	public boolean getBatchPerformanceWorkaround()
	{
		return getBoolean("batchPerformanceWorkaround");
	}

	public void setBatchPerformanceWorkaround(boolean value)
	{
		set("batchPerformanceWorkaround", String.valueOf(value));
	}

	public boolean getLoadBalancing()
	{
		return getBoolean("loadBalancing");
	}

	public void setLoadBalancing(boolean value)
	{
		set("loadBalancing", String.valueOf(value));
	}

	public boolean getJavaDoubleToString()
	{
		return getBoolean("javaDoubleToString");
	}

	public void setJavaDoubleToString(boolean value)
	{
		set("javaDoubleToString", String.valueOf(value));
	}

	public int getJDBCBehavior()
	{
		return getInt("JDBCBehavior");
	}

	public void setJDBCBehavior(int value)
	{
		set("JDBCBehavior", String.valueOf(value));
	}

	/**
	 * Text such as (log=(file)/tmp/spy.log): SpyConnector takes the file or System.out named after
	 * log= from it.
	 */
	public String getSpyAttributes()
	{
		return getString("spyAttributes");
	}

	public void setSpyAttributes(String value)
	{
		set("spyAttributes", value);
	}

	public int getMaxStatements()
	{
		return getInt("maxStatements");
	}

	public void setMaxStatements(int value)
	{
		set("maxStatements", String.valueOf(value));
	}

	public int getInitialPoolSize()
	{
		return getInt("initialPoolSize");
	}

	public void setInitialPoolSize(int value)
	{
		set("initialPoolSize", String.valueOf(value));
	}

	public int getMinPoolSize()
	{
		return getInt("minPoolSize");
	}

	public void setMinPoolSize(int value)
	{
		set("minPoolSize", String.valueOf(value));
	}

	public int getMaxPoolSize()
	{
		return getInt("maxPoolSize");
	}

	public void setMaxPoolSize(int value)
	{
		set("maxPoolSize", String.valueOf(value));
	}

	/**
	 * Handed to the driver under the name maxPooledStatements; the StatementPool's capacity is
	 * described in terms of that property.
	 */
	public int getMaxPooledStatements()
	{
		return getInt("maxPooledStatements");
	}

	public void setMaxPooledStatements(int value)
	{
		set("maxPooledStatements", String.valueOf(value));
	}

	public int getMaxIdleTime()
	{
		return getInt("maxIdleTime");
	}

	public void setMaxIdleTime(int value)
	{
		set("maxIdleTime", String.valueOf(value));
	}

	public int getPropertyCycle()
	{
		return getInt("propertyCycle");
	}

	public void setPropertyCycle(int value)
	{
		set("propertyCycle", String.valueOf(value));
	}

	public int getCatalogOptions()
	{
		return getInt("catalogOptions");
	}

	public void setCatalogOptions(int value)
	{
		set("catalogOptions", String.valueOf(value));
	}

	public boolean getCatalogIncludesSynonyms()
	{
		return getBoolean("catalogIncludesSynonyms");
	}

	public void setCatalogIncludesSynonyms(boolean value)
	{
		set("catalogIncludesSynonyms", String.valueOf(value));
	}

	public int getConnectionRetryCount()
	{
		return getInt("connectionRetryCount");
	}

	public void setConnectionRetryCount(int value)
	{
		set("connectionRetryCount", String.valueOf(value));
	}

	public int getConnectionRetryDelay()
	{
		return getInt("connectionRetryDelay");
	}

	public void setConnectionRetryDelay(int value)
	{
		set("connectionRetryDelay", String.valueOf(value));
	}

	public int getResultsetMetaDataOptions()
	{
		return getInt("resultsetMetaDataOptions");
	}

	public void setResultsetMetaDataOptions(int value)
	{
		set("resultsetMetaDataOptions", String.valueOf(value));
	}

	public int getInsensitiveResultSetBufferSize()
	{
		return getInt("insensitiveResultSetBufferSize");
	}

	public void setInsensitiveResultSetBufferSize(int value)
	{
		set("insensitiveResultSetBufferSize", String.valueOf(value));
	}

	public String getInitializationString()
	{
		return getString("initializationString");
	}

	public void setInitializationString(String value)
	{
		set("initializationString", value);
	}

	public String getLoadLibraryPath()
	{
		return getString("loadLibraryPath");
	}

	public void setLoadLibraryPath(String value)
	{
		set("loadLibraryPath", value);
	}

	public String getImportStatementPool()
	{
		return getString("importStatementPool");
	}

	public void setImportStatementPool(String value)
	{
		set("importStatementPool", value);
	}

	public int getWorkarounds()
	{
		return getInt("workarounds");
	}

	public void setWorkarounds(int value)
	{
		set("workarounds", String.valueOf(value));
	}

	public int getQueryTimeout()
	{
		return getInt("queryTimeout");
	}

	public void setQueryTimeout(int value)
	{
		set("queryTimeout", String.valueOf(value));
	}

	/**
	 * Like every int property, this reads 0 until it is set, and the stored text is parsed again
	 * on each call.
	 */
	public int getConvertNull()
	{
		return getInt("convertNull");
	}

	public void setConvertNull(int value)
	{
		set("convertNull", String.valueOf(value));
	}

	public String getFailoverMode()
	{
		return getString("failoverMode");
	}

	public void setFailoverMode(String value)
	{
		set("failoverMode", value);
	}

	public String getFailoverGranularity()
	{
		return getString("failoverGranularity");
	}

	public void setFailoverGranularity(String value)
	{
		set("failoverGranularity", value);
	}

	public boolean getFailoverPreconnect()
	{
		return getBoolean("failoverPreconnect");
	}

	public void setFailoverPreconnect(boolean value)
	{
		set("failoverPreconnect", String.valueOf(value));
	}

	public String getApplicationName()
	{
		return getString("applicationName");
	}

	public void setApplicationName(String value)
	{
		set("applicationName", value);
	}

	public String getClientUser()
	{
		return getString("clientUser");
	}

	public void setClientUser(String value)
	{
		set("clientUser", value);
	}

	public String getClientHostName()
	{
		return getString("clientHostName");
	}

	public void setClientHostName(String value)
	{
		set("clientHostName", value);
	}

	public String getAccountingInfo()
	{
		return getString("accountingInfo");
	}

	public void setAccountingInfo(String value)
	{
		set("accountingInfo", value);
	}

	/**
	 * Like the other string properties, it is null until set, and setting it to null removes it
	 * again.
	 */
	public String getProgramID()
	{
		return getString("programID");
	}

	public void setProgramID(String value)
	{
		set("programID", value);
	}
}
