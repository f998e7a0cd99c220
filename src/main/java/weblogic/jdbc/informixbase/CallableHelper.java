package weblogic.jdbc.informixbase;

/**
 * Helps a statement call a procedure, as the class creator makes it.
 */
public class CallableHelper
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	InformixStatementBase statement;
	RequestInfo info;

	public CallableHelper()
	{
	}

	public CallableHelper(InformixStatementBase statement, RequestInfo info)
	{
		initialize(statement, info);
	}

	public void initialize(InformixStatementBase statement, RequestInfo info)
	{
		this.statement = statement;
		this.info = info;
	}
}
