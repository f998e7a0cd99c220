package weblogic.jdbc.informixbase;

/**
 * The tables and join clauses of a select-list escape (type 8208), which gives an outer join as
 * a table list and where clauses. Its NAME children are the tables, each "table [name]", and its
 * ARGUMENT children the join clauses in order, each one level deeper than the one before.
 */
public class SelectList
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private SQLNode first;
	private SQLNode table;
	private SQLTreeText joins;
	private int join;

	public SelectList(SQLNode node, MessageSource messages)
	{
		this.first = node.child;
		this.joins = new SQLTreeText(node.child, messages);
	}

	public boolean nextColumn()
	{
		this.table = (this.table == null) ? this.first : this.table.next();
		while (this.table != null && this.table.type != SQLNode.NAME)
		{
			this.table = this.table.next();
		}
		return this.table != null;
	}

	public String getTableName()
	{
		return this.table.text.trim().split("\\s+", 2)[0];
	}

	// the name written after the table, or null
	public String getColumnName()
	{
		String[] words = this.table.text.trim().split("\\s+", 2);
		return (words.length > 1) ? words[1] : null;
	}

	public boolean nextJoin()
	{
		return this.joins.getNthFunction(++this.join) != null;
	}

	public String getJoinClause()
	{
		return this.joins.getNthFunction(this.join).toString();
	}

	public int getJoinDepth()
	{
		return this.join;
	}
}
