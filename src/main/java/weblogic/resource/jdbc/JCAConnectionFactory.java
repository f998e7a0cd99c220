package weblogic.resource.jdbc;

import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.Referenceable;
import javax.sql.DataSource;

/**
 * The connection factory class to open logical connections to the JCA
 * manager.
*/
public abstract class JCAConnectionFactory implements DataSource, Serializable, Referenceable {

	static String footprint = "$Revision:   3.6.3.0  $";

	//----------------------------------------------------------------------------------------------
	// javax.sql.DataSource implementation
	//----------------------------------------------------------------------------------------------

	/**
	 * Return a new logical connection from the managed connection in JCA
	 */
	public abstract Connection getConnection() throws SQLException;

	/**
	 * Return a new logical connection from the managed connection in JCA
	 */
	public abstract Connection getConnection(String username, String password)
	throws SQLException;

	public abstract PrintWriter getLogWriter() throws SQLException;

	public abstract int getLoginTimeout() throws SQLException;

	public abstract void setLogWriter(java.io.PrintWriter out) throws SQLException;

	public abstract void setLoginTimeout(int seconds) throws SQLException;	

	// --------------------------------------------------------------------
	// javax.resource.Referenceable
	// --------------------------------------------------------------------

	public abstract void setReference(Reference ref);
	/**
	 * Referenceable needs both methods: the container sets the Reference on deployment so that
	 * this factory can be bound in JNDI.
	 */
	public abstract Reference getReference() throws NamingException;

}
