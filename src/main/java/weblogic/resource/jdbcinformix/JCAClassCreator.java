package weblogic.resource.jdbcinformix;

import javax.resource.spi.ConnectionManager;

import weblogic.resource.jdbcinformix.spi.JCAExceptions;
import weblogic.resource.jdbcinformix.spi.JCALogger;
import weblogic.resource.jdbcinformix.spi.JCAManagedConnection;
import weblogic.resource.jdbcinformix.spi.JCAManagedConnectionFactoryCommon;

/**
* JCAClassCreator makes it possible to chose which implmentation of weblogic.resource.jdbcinformix.JCAConnection
* and weblogic.resource.jdbcinformix.JCAConnectionFactoryCommon to return depending on the Jdbc version.
*/
public interface JCAClassCreator
{
    /**
     * Fields of an interface are implicitly public, static and final, so this constant is shared
     * by every implementation.
     */
    static String footprint = "$Revision:   1.1.3.0  $";

    /**
     * JCAClassUtility picks one implementation by Java version; it returns either the JDBC 4.0
     * classes or the earlier ones.
     */
    public JCAConnection createConnection(JCAManagedConnection mc, JCALogger logger, JCAExceptions exceptions);
    public JCAConnectionFactoryCommon createConnectionFactory(ConnectionManager cxManager, JCAManagedConnectionFactoryCommon mcf,
                                            JCALogger logger, JCAExceptions exceptions);
}
