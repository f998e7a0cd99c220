/*
 * Implements the JDBC 4 connection methods on top of BaseConnection: client info, NClob and SQLXML
 * creation, and wrapper support. Client info covers AccountingInfo, ApplicationName,
 * ClientHostName and ClientUser, each routed to its own inherited setter. The Properties form
 * applies every entry and clears the names it did not mention, and failures surface as
 * SQLClientInfoException with reasons mapped by toClientInfoStatus.
 */
package weblogic.jdbc.informixbase;

import java.sql.Array;
import java.sql.ClientInfoStatus;
import java.sql.NClob;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Struct;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * A concrete class based on BaseConnection for the Informix driver
 */
public final class InformixConnection extends BaseConnection
{
	public static String footprint = "$Revision:   1.10.2.0  $";
    public static SQLClientInfoException buildClientInfoException(String message, Map m) {
        // Converts each Integer reason code in m into a ClientInfoStatus kept under the same
        // property name.
        HashMap properties = new HashMap(m.size());
        for (Iterator it = m.keySet().iterator(); it.hasNext(); ) {
            String key = (String)it.next();
            properties.put(key,  toClientInfoStatus(((Integer) m.get(key)).intValue()));
        }
        return new SQLClientInfoException(message, properties);
    }

    public static ClientInfoStatus toClientInfoStatus(int reason) {
        switch (reason) {
            case 1:
                return ClientInfoStatus.REASON_UNKNOWN_PROPERTY;
            case 2:
                return ClientInfoStatus.REASON_VALUE_INVALID;
            case 3:
                return ClientInfoStatus.REASON_VALUE_TRUNCATED;
        }
        // Codes other than 1, 2 and 3, such as the 0 that setClientInfo uses on failure, map to
        // REASON_UNKNOWN.
        return ClientInfoStatus.REASON_UNKNOWN;
    }

    @Override
    public void setClientInfo(Properties properties)
            throws SQLClientInfoException
    {
        boolean ai = false;
        boolean an = false;
        boolean hn = false;
        boolean cu = false;

        // A null Properties applies nothing but still blanks all four standard names below.
        if (properties != null)
        {
            Enumeration e = properties.propertyNames();
            while (e.hasMoreElements()) {
                String key = (String)e.nextElement();
                String value = properties.getProperty(key);
                if (key.equalsIgnoreCase("AccountingInfo"))
                    ai = true;
                else if (key.equalsIgnoreCase("ApplicationName"))
                    an = true;
                else if (key.equalsIgnoreCase("ClientHostName"))
                    hn = true;
                else if (key.equalsIgnoreCase("ClientUser"))
                    cu = true;
                // Every key is passed on, including names outside the four, which then reach the
                // warning path in the single-entry setter.
                setClientInfo(key, value);
            }
        }
        // Names absent from the argument are reset to empty, so the call replaces the whole
        // client-info set rather than merging into it.
        if (!ai) setClientInfo("AccountingInfo",
                        "");
        if (!an) setClientInfo("ApplicationName",
                        "");
        if (!hn) setClientInfo("ClientHostName",
                        "");
        if (!cu) setClientInfo("ClientUser",
                        "");
    }

    @Override
    public void setClientInfo(String name, String value)
            throws SQLClientInfoException
    {
        try {
            // A null environment means the connection is closed; the resulting 6009 is rethrown
            // below as a SQLClientInfoException.
            if (environment == null) {
                throw exceptionGenerator.createException(6009);
            }
            if (name != null) {
                // A null value is treated as empty, so passing null clears the setting.
                if (value == null) {
                    value = "";
                }
                if (name.equalsIgnoreCase("AccountingInfo")) {
                    setClientAccountingInfo(value);
                    return;
                }
                if (name.equalsIgnoreCase("ApplicationName")) {
                    setClientApplicationName(value);
                    return;
                }
                if (name.equalsIgnoreCase("ClientHostName")) {
                    setClientHostName(value);
                    return;
                }
                if (name.equalsIgnoreCase("ClientUser")) {
                    setClientUser(value);
                    return;
                }
            }
        }
        catch (SQLException e) {
            HashMap map = new HashMap();
            // The failure is reported against this one name with reason 0, which
            // toClientInfoStatus turns into REASON_UNKNOWN.
            map.put(name, new Integer(0));
            throw buildClientInfoException(e.getMessage(), map);
        }
        String[] fillers = { name };
        // Reached only for a null name or one outside the four recognized names; it passes the
        // name to the warning generator as message 6123, and nothing is thrown here.
        warningGenerator.createException(6123, fillers);
    }

    @Override
    public Array createArrayOf(String typeName, Object[] elements)
            throws SQLException
    {
        String[] fillers = { "Connection.createArrayOf(String typeName, Object[] elements)" };
        throw exceptionGenerator.createException(6137, fillers);
    }

    @Override
    public NClob createNClob()
            throws SQLException
    {
        // A closed connection has a null environment.
        if (environment == null) {
            throw exceptionGenerator.createException(6009);
        }
        // The NClob wraps an emulated Clob over a StorageBuffer created here, so each call gets
        // its own buffer.
        weblogic.informixutil.StorageBuffer buffer = new weblogic.informixutil.StorageBuffer();
        EmulatedClobImpl impl = new EmulatedClobImpl(exceptionGenerator,
                        buffer);
        return new NClobImpl(impl
                , this, exceptionGenerator);
    }

    @Override
    public SQLXML createSQLXML()
            throws SQLException
    {
        if (environment == null) {
            throw exceptionGenerator.createException(6009);
        }
        return new SQLXMLImpl(exceptionGenerator);
    }

    @Override
    public Struct createStruct(String typeName, Object[] attributes)
            throws SQLException
    {
        String[] fillers = { "Connection.createStruct(String typeName, Object[] attributes)" };
        throw exceptionGenerator.createException(6137, fillers);
    }

    @Override
    public boolean isWrapperFor(Class<?> iface)
    {
        return WrapperSupport.isWrapperFor(iface, this);
    }

    @Override
    public <T> T unwrap(Class<T> iface)
            throws SQLException
    {
        Object result = WrapperSupport.unwrap(iface, this);
        // WrapperSupport returns null when the connection cannot be viewed as iface, and that
        // becomes a SQLException naming the class.
        if (result == null) throw new SQLException("Cannot unwrap object to class " + iface.getCanonicalName());
        return (T) result;
    }
}
