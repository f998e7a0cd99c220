package weblogic.jdbc.informixbase;

/**
 * A callable statement's cursor, as the class creator makes it.
 */
public class SessionCursor
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	InformixCallableStatement statement;
	RequestInfo info;

	public SessionCursor()
	{
	}

	public SessionCursor(InformixCallableStatement statement, RequestInfo info)
	{
		initialize(statement, info);
	}

	public void initialize(InformixCallableStatement statement, RequestInfo info)
	{
		this.statement = statement;
		this.info = info;
	}
}
