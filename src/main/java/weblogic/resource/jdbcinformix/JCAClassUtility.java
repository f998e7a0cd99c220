/*
 * Picks one JCAClassCreator when the class is initialized and routes every connection and
 * connection-factory request through it.
 */
package weblogic.resource.jdbcinformix;

import javax.resource.spi.ConnectionManager;

import weblogic.informixutil.JdkVersion;
import weblogic.resource.jdbcinformix.spi.JCAExceptions;
import weblogic.resource.jdbcinformix.spi.JCALogger;
import weblogic.resource.jdbcinformix.spi.JCAManagedConnection;
import weblogic.resource.jdbcinformix.spi.JCAManagedConnectionFactoryCommon;

/**
* This class calls the correct creator depending on the Java version
*/
public class JCAClassUtility
{
    private static String footprint = "$Revision:   1.1.3.0  $";

    /**
     * This field is public and not final, so any code that reassigns it changes which creator all
     * later calls use.
     */
    public static JCAClassCreator creator = null;

    static
    {
        // JDBC 4.0 arrives with Java 6. A reported version of 1.5 therefore selects the pre-JDBC
        // 4.0 creator, while 1.6 or anything higher selects the reflective JDBC 4.0 creator.
        double version = JdkVersion.getVersion();
        if (version < 1.6)
        {
            creator = new JCAClassCreatorForPreJDBC40();
        }
        else
        {
            creator = new JCAClassCreatorForJDBC40();
        }
    }

    public static JCAConnection createConnection(JCAManagedConnection mc, JCALogger logger, JCAExceptions exceptions)
    {
        return(creator.createConnection(mc, logger, exceptions));
    }

    public static JCAConnectionFactoryCommon createConnectionFactory(ConnectionManager cxManager, 
                                                        JCAManagedConnectionFactoryCommon mcf,
                                                        JCALogger logger, JCAExceptions exceptions)
    {
        return(creator.createConnectionFactory(cxManager, mcf, logger, exceptions));
    }                          
}
