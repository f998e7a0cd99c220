package weblogic.jdbc.informixbase;

/**
 * An escape of a parsed SQL text.
 */
public class SelectList
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public SelectList(SQLNode node, MessageSource messages)
	{
		throw new UnsupportedOperationException("7");
	}

	public boolean nextColumn()
	{
		throw new UnsupportedOperationException("7");
	}

	public String getTableName()
	{
		throw new UnsupportedOperationException("7");
	}

	public String getColumnName()
	{
		throw new UnsupportedOperationException("7");
	}

	public boolean nextJoin()
	{
		throw new UnsupportedOperationException("7");
	}

	public String getJoinClause()
	{
		throw new UnsupportedOperationException("7");
	}

	public int getJoinDepth()
	{
		throw new UnsupportedOperationException("7");
	}
}
