package weblogic.informixutil;

import java.util.ResourceBundle;

/**
 * Looks message texts up by number in a resource bundle whose keys are the message numbers. A
 * number the bundle lacks throws MissingResourceException, so that the caller can try another
 * bundle.
 */
public class UtilLocalMessages
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	private ResourceBundle bundle;

	public void setBundle(ResourceBundle bundle)
	{
		this.bundle = bundle;
	}

	/**
	 * The arguments are not applied here; the caller formats the text with them.
	 */
	public String getMessage(int msgNum, String[] args)
	{
		return this.bundle.getString(String.valueOf(msgNum));
	}
}
