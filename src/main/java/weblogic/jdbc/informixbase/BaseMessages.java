package weblogic.jdbc.informixbase;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/*
 * Provides a thin wrapper around the localized message classes.
 */
public final class BaseMessages
{
	/**
	 * Shared by all instances and loaded once at class initialization from the BaseLocal bundle. A
	 * missing bundle makes class initialization fail.
	 */
	private static BaseLocalMessages localMessages;
	private BaseLocalMessages messages;
	private String driverName;

	static
	{
		ResourceBundle bundle =
			ResourceBundle.getBundle("weblogic.jdbc.informixbase.BaseLocal");
		localMessages = new BaseLocalMessages();
		localMessages.setBundle(bundle);
	}

	/*
	 * Create a driver specific message resource.
	 */
    public BaseMessages(String prod) throws SQLException
    {
        driverName = prod;
        loadMessages();
    }

    /*
     * Create the base message resource.
     */
     public BaseMessages() throws SQLException
     {

        driverName = "";
        String baseName =
            "weblogic.jdbc.informixbase.BaseLocal";
        try
        {
            ResourceBundle bundle = ResourceBundle.getBundle(baseName);
            messages =
                (BaseLocalMessages)Class
                    .forName(baseName + "Messages")
                    .newInstance();

            // Notify the localmessages that the resource bundle has been found.
            messages.setBundle(bundle);
        }
        catch (Exception e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    private final void loadMessages() throws SQLException
    {
		// Example: driverName "Informix" gives the bundle "weblogic.jdbc.informix.InformixLocal"
		// and the class "weblogic.jdbc.informix.InformixLocalMessages".
		String baseName =
			"weblogic.jdbc." +
				driverName.toLowerCase() +
				"." +
				driverName +
				"Local";
		try
		{
			ResourceBundle bundle = ResourceBundle.getBundle(baseName);
			messages =
				(BaseLocalMessages)Class
					.forName(baseName + "Messages")
					.newInstance();

			// Notify the localmessages that the resource bundle has been found.
			messages.setBundle(bundle);
		}
		catch (Exception e)
		{
			// Any lookup, cast or instantiation failure becomes an SQLException that carries only
			// the cause's message.
			throw new SQLException(e.getMessage());
		}
	}

	/*
	 * Return the local messages resource.
	 */
	public final BaseLocalMessages getLocalMessages()
	{
		// This returns the shared base resource, not the driver-specific one.
		return localMessages;
	}

	/*
     * Returns a localized String of the specified message.
     */
public  String getMessage(
		int msgNum,
		 String[] args,
		boolean fIncludeDriverName)
	{
		String msg = null;

		//Attempt to fetch the message from the driver specific messages class.
		if (messages != null)
		{
			try
			{
				msg = messages.getMessage(msgNum, args);
			}

			//Failed...look in the base message resource (BaseLocal).
			catch (MissingResourceException e)
			{
			}
		}

		//We didn't find the message in the driver specific messages class.
		//Look in the base message resource (BaseLocal).
		if (msg == null)
		{
			try
			{
				msg = localMessages.getMessage(msgNum, args);
			}

			//Ok..we give up. We'll just have to return a text status rather
			//than the localized text for the message.
			catch (MissingResourceException e)
			{
				// Args are dropped so that this placeholder text is not run through MessageFormat.
				msg = "(Internal Error) Message " + msgNum + " not found.";
				args = null;
			}
		}

		// A text built without arguments drops the places they would fill.
		if (args == null)
		{
			msg = msg.replaceAll(":? *\\{\\d+\\}", "");
		}

		return formatMessage(msg, args, fIncludeDriverName);
	}

	/*
	 * Format a localized message with its prefix and with all
	 * substitution parameters filled.
	 */
	protected String formatMessage(
		String msg,
		String[] args,
		boolean bIncludeProductName)
	{
		String prefix = "[FMWGEN][" + driverName + " JDBC Driver]";

		if (bIncludeProductName)
			prefix = prefix + "[" + driverName + "]";

		// The prefix is added before formatting, so it also passes through MessageFormat. Example:
		// "Value {0}" with args {"x"} gives "[FMWGEN][Informix JDBC Driver]Value x".
		msg = prefix + msg;

		if (args != null)
			msg = java.text.MessageFormat.format(msg, args);

		return msg;
	}
}
