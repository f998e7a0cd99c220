package weblogic.jdbc.informixbase;

/**
 * A parsed SQL text, as a tree of nodes.
 */
class SQLTree
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	SQLNode root;
	SQLTextBuilder textBuilder;
	MessageSource messageSource;

	SQLTree(SQLNode root, MessageSource messageSource)
	{
		this.root = root;
		this.messageSource = messageSource;
		this.textBuilder = new SQLTextBuilder();
	}
}
