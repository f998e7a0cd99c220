/*
 * Gives internal callers the java.sql Connection and a DDBulkLoad, each fetch able to throw
 * SQLException.
 */
package weblogic.jdbc.base;

import java.sql.Connection;
import java.sql.SQLException;

import weblogic.jdbc.extensions.DDBulkLoad;

public interface BaseConnectionInternal
{
	static final String footprint =
		"$Revision:   1.2.1.1  $";

	public Connection getConnection() throws SQLException;
	public DDBulkLoad getBulkLoad() throws SQLException;
}
