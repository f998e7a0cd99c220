package weblogic.jdbc.informix;

import weblogic.jdbc.informixbase.EscapeProcessor;

/**
 * Turns the JDBC escapes of a statement's text into the server's SQL.
 */
public class InformixEscapeProcessor extends EscapeProcessor
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	InformixImplConnection env;
	InformixDataInfo dataInfo;

	public InformixEscapeProcessor(InformixImplConnection connection, InformixDataInfo dataInfo)
	{
		this.env = connection;
		this.dataInfo = dataInfo;
	}
}
