/*
 * Example: does an application server's part for the resource adapter and no more. It creates the
 * managed connection factory, sets its properties, gets a connection from the connection factory
 * (through the adapter's own connection manager) and runs a query. The README runs it against
 * the stand-in server.
 */
import java.sql.Connection;
import java.sql.ResultSet;

import javax.sql.DataSource;

import weblogic.resource.jdbc.spi.InformixManagedConnectionFactory;

public class ResourceAdapterExample
{
	public static void main(String[] args) throws Exception
	{
		InformixManagedConnectionFactory mcf = new InformixManagedConnectionFactory();
		mcf.setServerName("127.0.0.1");
		mcf.setPortNumber((args.length > 0) ? args[0] : "9088");
		mcf.setInformixServer("ol_informix");
		mcf.setDatabaseName("demo");
		mcf.setUser("informix");
		mcf.setPassword("in4mix");
		DataSource ds = (DataSource) mcf.createConnectionFactory();
		try (Connection c = ds.getConnection())
		{
			ResultSet r = c.createStatement().executeQuery("select tabname, owner from systables");
			while (r.next())
			{
				System.out.println(r.getString(1).trim() + " owned by " + r.getString(2));
			}
		}
	}
}
