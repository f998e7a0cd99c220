/*
 * Reports four client-information length limits as ints: application name, host name, accounting
 * info and user.
 */
package weblogic.jdbc.extensions;

import java.sql.SQLException;

public interface ExtDatabaseMetaData
{
	public int getClientApplicationNameLength() throws SQLException;
	public int getClientHostNameLength() throws SQLException;
	public int getClientAccountingInfoLength() throws SQLException;
	public int getClientUserLength() throws SQLException;
}
