package weblogic.resource.jdbcinformix;

import weblogic.resource.jdbcinformix.spi.JCAExceptions;
import weblogic.resource.jdbcinformix.spi.JCALogger;
import weblogic.resource.jdbcinformix.spi.JCAManagedConnection;

/**
 * The connection an application gets from the resource adapter, over a managed connection.
 */
public class JCAConnection
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	protected JCAManagedConnection managedConnection;
	protected JCALogger logger;
	protected JCAExceptions exceptions;

	public JCAConnection()
	{
	}

	public JCAConnection(JCAManagedConnection mc, JCALogger logger, JCAExceptions exceptions)
	{
		init(mc, logger, exceptions);
	}

	public void init(JCAManagedConnection mc, JCALogger logger, JCAExceptions exceptions)
	{
		this.managedConnection = mc;
		this.logger = logger;
		this.exceptions = exceptions;
	}
}
