/*
 * Creates the connection and connection-factory objects reflectively. Each class is loaded by
 * name, built with its no-argument constructor, and then set up through init with the same
 * arguments the pre-JDBC 4.0 creator passes to constructors. Any failure in loading,
 * instantiating, casting or init is rethrown as an unchecked IllegalStateException that keeps the
 * original exception as its cause.
 */
package weblogic.resource.jdbcinformix;

import javax.resource.spi.ConnectionManager;

import weblogic.resource.jdbcinformix.spi.JCAExceptions;
import weblogic.resource.jdbcinformix.spi.JCALogger;
import weblogic.resource.jdbcinformix.spi.JCAManagedConnection;
import weblogic.resource.jdbcinformix.spi.JCAManagedConnectionFactoryCommon;

/**
* JCAClassCreatorForJDBC40 will return JCAConnectionFactoryCommon and JCAConnection 
* for Jdbc 4.0
*/
public class JCAClassCreatorForJDBC40 implements JCAClassCreator
{
    private static String footprint = "$Revision:   1.1.3.0  $";

    /**
     * These fields are package-private and not final, so code in this package can point the
     * creator at other classes. Any such class must be assignable to the declared type and have a
     * public no-argument constructor.
     */
    String connectionClassName = "weblogic.resource.jdbcinformix.JCAConnection";
    String connectionFactoryClassName = "weblogic.resource.jdbcinformix.JCAConnectionFactoryCommon";

    public JCAConnection createConnection(JCAManagedConnection mc, JCALogger logger, JCAExceptions exceptions)
    {
        JCAConnection connection = null;

        try
        {
            // Class.forName resolves the name with this class's defining loader and runs that
            // class's static initializer on first use. The object is only usable once init has
            // returned.
            connection = (JCAConnection) Class.forName(connectionClassName).newInstance();
            connection.init(mc, logger, exceptions);
        }
        catch(Exception e) { throw new IllegalStateException(e); }

        return(connection);
    }

    public JCAConnectionFactoryCommon createConnectionFactory(ConnectionManager cxManager, JCAManagedConnectionFactoryCommon mcf,
                                         JCALogger logger, JCAExceptions exceptions)
    {
        JCAConnectionFactoryCommon factory = null;

        try
        {
            factory = (JCAConnectionFactoryCommon) Class.forName(connectionFactoryClassName).newInstance();
            factory.init(cxManager, mcf, logger, exceptions);
        }
        catch(Exception e) { throw new IllegalStateException(e); }

        return(factory);
    }
}
