package weblogic.jdbcx.informixbase;

import weblogic.jdbc.informixbase.MessageSource;

/**
 * The logical connection that a pooled connection hands out.
 */
public class ConnectionContext
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	XaSession session;
	MessageSource messages;

	public ConnectionContext()
	{
	}

	public ConnectionContext(XaSession session, MessageSource messages)
	{
		initialize(session, messages);
	}

	public void initialize(XaSession session, MessageSource messages)
	{
		this.session = session;
		this.messages = messages;
	}
}
