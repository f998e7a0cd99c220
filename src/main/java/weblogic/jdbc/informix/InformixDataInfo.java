package weblogic.jdbc.informix;

import weblogic.jdbc.informixbase.MetaDataInfo;

/**
 * What the server told the connection at login: beside the version, the login and session
 * information of its reply.
 */
public class InformixDataInfo extends MetaDataInfo
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	public String loginInfo;
	public String sessionInfo;
}
