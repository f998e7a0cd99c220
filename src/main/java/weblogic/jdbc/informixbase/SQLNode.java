package weblogic.jdbc.informixbase;

/**
 * A node of a parsed SQL text. Its children are a list linked by next(). An escape's type carries
 * ESCAPE; its parts are a NAME, the RESULT marker of "{? = call", and ARGUMENTs with SEPARATORs
 * between them, each argument holding TEXT and the escapes nested in it.
 */
public class SQLNode
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	static final int ROOT = 0;
	static final int TEXT = 1;
	static final int NAME = 2;
	static final int RESULT = 3;
	static final int SEPARATOR = 1019;
	static final int ARGUMENT = 1024;
	static final int ESCAPE = 8192;
	public static final int DATE = 8193;
	public static final int TIME = 8194;
	public static final int TIMESTAMP = 8196;
	static final int CALL = 8200;
	static final int FUNCTION = 8209;
	static final int LIKE_ESCAPE = 8210;
	static final int OUTER_JOIN = 8212;

	public int type;
	// a leaf's text; an escape's translation once it is processed
	String text;
	// an escape as written, braces included
	String source;
	SQLNode child;
	private SQLNode lastChild;
	private SQLNode sibling;

	SQLNode(int type, String text)
	{
		this.type = type;
		this.text = text;
	}

	public SQLNode next()
	{
		return this.sibling;
	}

	void add(SQLNode node)
	{
		if (this.child == null)
		{
			this.child = node;
		}
		else
		{
			this.lastChild.sibling = node;
		}
		this.lastChild = node;
	}
}
