package weblogic.jdbc.informixbase;

import weblogic.informixutil.UtilLocalMessages;

/*
 * BaseLocalMessages extends UtilLocalMessages.
 *
 * BaseMessages loads driver specific subclasses of this class by the name of
 * the driver's resource bundle followed by "Messages".
 */
public class BaseLocalMessages extends UtilLocalMessages
{

/**
 * Driver subclasses are instantiated by class name through newInstance, so they need an accessible
 * no-argument constructor.
 */
private static String footprint = "$Revision:   3.60.1.2  $";
}
