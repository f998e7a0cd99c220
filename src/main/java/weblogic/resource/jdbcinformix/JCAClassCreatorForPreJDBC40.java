/*
 * Builds the connection and connection-factory objects directly with their constructors, passing
 * the managed connection or the manager and factory, together with the shared logger and
 * exceptions objects. There is no reflection here, so any exception from a constructor propagates
 * as thrown rather than being wrapped in IllegalStateException.
 */
package weblogic.resource.jdbcinformix;

import javax.resource.spi.ConnectionManager;

import weblogic.resource.jdbcinformix.spi.JCAExceptions;
import weblogic.resource.jdbcinformix.spi.JCALogger;
import weblogic.resource.jdbcinformix.spi.JCAManagedConnection;
import weblogic.resource.jdbcinformix.spi.JCAManagedConnectionFactoryCommon;

/**
* JCAClassCreatorForPreJDBC40 will return the given JCAConnectionFactoryCommon and JCAConnection for
* the given version of Jdbc that is not 4.0
*/
public class JCAClassCreatorForPreJDBC40 implements JCAClassCreator
{
    private static String footprint = "$Revision:   1.1.3.0  $";

    public JCAConnection createConnection(JCAManagedConnection mc, JCALogger logger, JCAExceptions exceptions)
    {
        return(new JCAConnection(mc, logger, exceptions));
    }

    public JCAConnectionFactoryCommon createConnectionFactory(ConnectionManager cxManager, JCAManagedConnectionFactoryCommon mcf,
                                            JCALogger logger, JCAExceptions exceptions)
    {
        return(new JCAConnectionFactoryCommon(cxManager, mcf, logger, exceptions));
    }
}
