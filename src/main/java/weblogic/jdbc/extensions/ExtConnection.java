package weblogic.jdbc.extensions;

import java.sql.SQLException;
import java.util.Properties;

import javax.security.auth.Subject;

/**
 * Driver-specific connection calls beyond java.sql.Connection, and every one can throw
 * SQLException. Pairs such as setAccountingInfo and setClientAccountingInfo, or setProgramID and
 * setClientProgramID, are separate methods, so an implementation must supply each of them. The
 * four setCurrentUser overloads differ only in taking a user name or a Subject, with or without
 * Properties.
 */
public interface ExtConnection
{
	/**
	* Sets the client application name.
	* @param clientAppName application name
	*/
	public void setClientApplicationName(String clientAppName) 
	throws SQLException;

	/**
	* Returns the client application name.
	* @return current application name
	*/
	public String getClientApplicationName() 
	throws SQLException;

	/**
	* Sets the application name.
	* @param applicationName application name
	*/
	public void setApplicationName(String applicationName) 
	throws SQLException;

	/**
	* Returns the application name.
	* @return current application name
	*/
	public String getApplicationName() 
	throws SQLException;

	/**
	* Sets the client host name.
	* @param clientHostName host name
	*/
	public void setClientHostName(String clientHostName) 
	throws SQLException;

	/**
	* Returns the client host name.
	* @return current host name
	*/
	public String getClientHostName() 
	throws SQLException;

	/**
	* Sets the client user name.
	* @param clientUser client user name
	*/
	public void setClientUser(String clientUser)
	throws SQLException;

	/**
	* Returns the client user name.
	* @return current client user name
	*/
	public String getClientUser()
	throws SQLException;

	/**
	* Sets the client accounting info.
	* @param  clientAccountInfo client accounting info
	*/
	public void setClientAccountingInfo(String clientAccountInfo) 
	throws SQLException;

	/**
	* Returns the client accounting info.
	* @return  current client accounting info
	*/
	public String getClientAccountingInfo() 
	throws SQLException;

	/**
	* Sets the client accounting info.
	* @param  clientAccountInfo client accounting info
	*/
	public void setAccountingInfo(String clientAccountInfo) 
	throws SQLException;

	/**
	* Returns the client accounting info.
	* @return  current client accounting info
	*/
	public String getAccountingInfo() 
	throws SQLException;

	/**
	* Sets the client program id.
	* @param clientProgramID	client program id
	*/
	public void setClientProgramID(String clientProgramID)
	throws SQLException;

	/**
	* Returns the client program id.
	* @return current client program id
	*/
	public String getClientProgramID() 
	throws SQLException;

	/**
	* Sets the client program id.
	* @param clientProgramID	client program id
	*/
	public void setProgramID(String clientProgramID)
	throws SQLException;

	/**
	* Returns the client program id.
	* @return current client program id
	*/
	public String getProgramID()
	throws SQLException;

	/**
	* Cancels all running statements.
	*/
	public void abortConnection()
	throws SQLException;

   /**
    * Get the current user in use.
    * @return the current user
    */
	public String getCurrentUser()
	throws SQLException ;

	/**
	* Switch the current user to the new user.
	* @param newUser The new user to use
	*/
	public void setCurrentUser(String newUser)
	throws SQLException;

    /**
    * Switch the current user to the new user using the given properties.
	* @param newUser The new user to use
	* @param properties The properties used for the switch.
	*/
	public void setCurrentUser(String newUser, Properties properties)
	throws SQLException;

	/**
	* Switch the current user to the new user using the new user's 
    * security Subject.
	* @param newUserSubject The new user's Subject.
	*/
	public void setCurrentUser(Subject newUserSubject)
	throws SQLException;

	/**
	* Switch the current user to the new user using the new user's 
    * security Subject and the given properties.
	* @param newUserSubject The new user's Subject.
	* @param properties The properties used for the switch.
	*/
	public void setCurrentUser(Subject newUserSubject, Properties properties)
	throws SQLException;


	/**
	* Resets the current database user (that was set by a setCurrentUser() call)
	* back to the original database user.
	*/
	public void resetUser() 
	throws SQLException;

	/**
	* Returns true if the database supports reauthentication.
	*/
	public boolean supportsReauthentication() 
	throws SQLException;

	/**
	 * Get the statement pool monitor for this connection.
	 * @return statement pool monitor
	 */
	public ExtStatementPoolMonitor getStatementPoolMonitor() throws SQLException;
}
