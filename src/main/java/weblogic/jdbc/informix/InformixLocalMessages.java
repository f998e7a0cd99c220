/*
 * Defines driver-local message codes as consecutive offsets from a negative base, each code being
 * -50000 plus its offset; InformixImplConnection passes three of them to createException.
 */
package weblogic.jdbc.informix;

import weblogic.jdbc.informixbase.BaseLocalMessages;

public class InformixLocalMessages extends BaseLocalMessages
{
private static String footprint =
	"$Revision:   3.7.5.0  $";

private static int baseCode = -50000;

public static final int EMPTY_SERVER_NAME = InformixLocalMessages.baseCode + 0;

public static final int EMPTY_USER_NAME = InformixLocalMessages.baseCode + 1;

public static final int LOCAL_MESSAGE_3 = InformixLocalMessages.baseCode + 2;
public static final int LOCAL_MESSAGE_4 = InformixLocalMessages.baseCode + 3;
public static final int LOCAL_MESSAGE_5 = InformixLocalMessages.baseCode + 4;
public static final int LOCAL_MESSAGE_6 = InformixLocalMessages.baseCode + 5;
/**
 * INVALID_PORT is -50000 + 6 = -49994, raised when portNumber is missing or empty.
 */
public static final int INVALID_PORT = InformixLocalMessages.baseCode + 6;

public static final int LOCAL_MESSAGE_8 = InformixLocalMessages.baseCode + 7;

}
