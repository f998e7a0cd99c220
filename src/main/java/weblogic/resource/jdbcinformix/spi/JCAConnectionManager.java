package weblogic.resource.jdbcinformix.spi;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * The adapter's own connection manager, for use outside an application server: each connection
 * gets a managed connection of its own, destroyed when the connection is closed. It pools
 * nothing.
 */
public class JCAConnectionManager implements ConnectionManager
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public Object allocateConnection(ManagedConnectionFactory mcf, ConnectionRequestInfo info)
		throws ResourceException
	{
		final ManagedConnection mc = mcf.createManagedConnection(null, info);
		mc.addConnectionEventListener(new ConnectionEventListener()
		{
			public void connectionClosed(ConnectionEvent event)
			{
				try
				{
					mc.destroy();
				}
				catch (ResourceException e)
				{
				}
			}

			public void connectionErrorOccurred(ConnectionEvent event)
			{
				connectionClosed(event);
			}

			public void localTransactionStarted(ConnectionEvent event)
			{
			}

			public void localTransactionCommitted(ConnectionEvent event)
			{
			}

			public void localTransactionRolledback(ConnectionEvent event)
			{
			}
		});
		return mc.getConnection(null, info);
	}
}
