package weblogic.jdbc.informixbase;

/**
 * An escape of a parsed SQL text.
 */
public class NativeEscape
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public NativeEscape(SQLNode node, MessageSource messages)
	{
		throw new UnsupportedOperationException("7");
	}

	public String getYear()
	{
		throw new UnsupportedOperationException("7");
	}

	public String getMonth()
	{
		throw new UnsupportedOperationException("7");
	}

	public String getDay()
	{
		throw new UnsupportedOperationException("7");
	}
}
