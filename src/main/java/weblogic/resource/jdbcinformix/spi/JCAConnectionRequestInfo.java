/*
 * Holds the user and password as request info. Two infos are equal when JCAUtil.isEqual matches
 * both the users and the passwords.
 */
package weblogic.resource.jdbcinformix.spi;

import javax.resource.spi.ConnectionRequestInfo;

/**
 * The user and password an application asks a connection for.
 */
public class JCAConnectionRequestInfo implements ConnectionRequestInfo
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	String user;
	String password;

	public JCAConnectionRequestInfo(String user, String password)
	{
		this.user = user;
		this.password = password;
	}

	public boolean equals(Object other)
	{
		return other instanceof JCAConnectionRequestInfo
			&& JCAUtil.isEqual(this.user, ((JCAConnectionRequestInfo) other).user)
			&& JCAUtil.isEqual(this.password, ((JCAConnectionRequestInfo) other).password);
	}

	public int hashCode()
	{
		// Hashes the user only. String.valueOf turns a null user into the string "null" instead of
		// throwing.
		return String.valueOf(this.user).hashCode();
	}
}
