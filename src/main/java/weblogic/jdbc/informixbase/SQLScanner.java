package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/**
 * Scans SQL text into SQLNode trees: the text, and in it the JDBC escapes {d}, {t}, {ts},
 * {fn}, {call}, {? = call}, {oj} and {escape} with their parts. Braces inside string literals
 * and comments are text.
 */
public class SQLScanner
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private String sql;
	private MessageSource messages;
	private int pos;

	private SQLScanner(String sql, MessageSource messages)
	{
		this.sql = sql;
		this.messages = messages;
	}

	/**
	 * Returns sql with each escape replaced by the processor's text for it, inner escapes first.
	 * An unbalanced, unknown or malformed escape, or one the processor gives no text for, is
	 * error 6011.
	 */
	public static String translate(String sql, EscapeProcessor processor, MessageSource messages)
		throws SQLException
	{
		if (sql.indexOf('{') < 0 && sql.indexOf('}') < 0)
		{
			return sql;
		}
		SQLScanner scanner = new SQLScanner(sql, messages);
		SQLNode root = new SQLNode(SQLNode.ROOT, null);
		if (scanner.scanText(root, false) == '}')
		{
			// a closing brace with no escape open
			throw scanner.error(0);
		}
		processor.setMessages(messages);
		scanner.process(root.child, processor);
		return new SQLTextBuilder().buildText(root, false, messages);
	}

	/**
	 * Whether the call escape in sql is a {? = call}, whose "? =" its translation drops: the value
	 * returned is then the statement's parameter 1, and the text's own parameters come after it.
	 */
	static boolean returnsValue(String sql, MessageSource messages) throws SQLException
	{
		SQLNode root = new SQLNode(SQLNode.ROOT, null);
		new SQLScanner(sql, messages).scanText(root, false);
		for (SQLNode node = root.child; node != null; node = node.next())
		{
			if (node.type == SQLNode.CALL)
			{
				return node.child.type == SQLNode.RESULT;
			}
		}
		return false;
	}

	// Translates the escapes in a list of nodes and under them, inner ones first.
	private void process(SQLNode node, EscapeProcessor processor) throws SQLException
	{
		for (; node != null; node = node.next())
		{
			process(node.child, processor);
			if ((node.type & SQLNode.ESCAPE) != 0)
			{
				processor.processEscapeNode(node, null);
				node.text = processor.getSelectText();
				if (node.text == null)
				{
					throw this.messages.createException(6011, new String[] { node.source });
				}
			}
		}
	}

	/*
	 * Adds the text from pos, and the escapes in it, to parent. Stops at the end, at a '}' or, in
	 * an argument list, at a ',' or ')' outside parentheses, and returns that char (-1 at the
	 * end). Inside an escape the trailing blanks are dropped.
	 */
	private int scanText(SQLNode parent, boolean inList) throws SQLException
	{
		int start = this.pos;
		int depth = 0;
		while (this.pos < this.sql.length())
		{
			char c = this.sql.charAt(this.pos);
			if (c == '}' || (inList && depth == 0 && (c == ',' || c == ')')))
			{
				int end = this.pos;
				while (parent.type != SQLNode.ROOT && end > start
					&& (this.sql.charAt(end - 1) == ' ' || this.sql.charAt(end - 1) == '\t'))
				{
					end--;
				}
				addText(parent, start, end);
				return c;
			}
			if (c == '{')
			{
				addText(parent, start, this.pos);
				parent.add(scanEscape());
				start = this.pos;
			}
			else if (c == '\'' || c == '"')
			{
				skipQuoted();
			}
			else if (this.sql.startsWith("--", this.pos))
			{
				int end = this.sql.indexOf('\n', this.pos);
				this.pos = (end < 0) ? this.sql.length() : end;
			}
			else if (this.sql.startsWith("/*", this.pos))
			{
				int end = this.sql.indexOf("*/", this.pos + 2);
				this.pos = (end < 0) ? this.sql.length() : end + 2;
			}
			else
			{
				depth += (c == '(') ? 1 : (c == ')') ? -1 : 0;
				this.pos++;
			}
		}
		addText(parent, start, this.pos);
		return -1;
	}

	private void addText(SQLNode parent, int start, int end)
	{
		if (end > start)
		{
			parent.add(new SQLNode(SQLNode.TEXT, this.sql.substring(start, end)));
		}
	}

	// Moves pos past the string literal it is at; a doubled quote stays inside.
	private void skipQuoted()
	{
		char quote = this.sql.charAt(this.pos++);
		while (this.pos < this.sql.length())
		{
			if (this.sql.charAt(this.pos++) == quote)
			{
				if (this.pos == this.sql.length() || this.sql.charAt(this.pos) != quote)
				{
					return;
				}
				this.pos++;
			}
		}
	}

	// Reads the escape whose '{' is at pos, up to and including its '}'.
	private SQLNode scanEscape() throws SQLException
	{
		int start = this.pos++;
		skipBlanks();
		boolean hasResult = skip('?');
		if (hasResult)
		{
			skipBlanks();
			if (!skip('='))
			{
				throw error(start);
			}
			skipBlanks();
		}
		String keyword = word().toLowerCase();
		SQLNode node;
		switch (hasResult ? "?" + keyword : keyword)
		{
			case "d":
				node = scanLiteral(SQLNode.DATE, start);
				break;
			case "t":
				node = scanLiteral(SQLNode.TIME, start);
				break;
			case "ts":
				node = scanLiteral(SQLNode.TIMESTAMP, start);
				break;
			case "escape":
				node = scanLiteral(SQLNode.LIKE_ESCAPE, start);
				break;
			case "fn":
				node = new SQLNode(SQLNode.FUNCTION, null);
				skipBlanks();
				node.add(new SQLNode(SQLNode.NAME, word()));
				if (node.child.text.length() == 0 || !scanArguments(node, start))
				{
					throw error(start);
				}
				break;
			case "call":
			case "?call":
				node = new SQLNode(SQLNode.CALL, null);
				if (hasResult)
				{
					node.add(new SQLNode(SQLNode.RESULT, "?"));
				}
				node.add(new SQLNode(SQLNode.NAME, name(start)));
				scanArguments(node, start);
				break;
			case "oj":
				node = new SQLNode(SQLNode.OUTER_JOIN, null);
				SQLNode join = new SQLNode(SQLNode.ARGUMENT, null);
				skipBlanks();
				scanText(join, false);
				if (join.child == null)
				{
					throw error(start);
				}
				node.add(join);
				break;
			default:
				throw error(start);
		}
		skipBlanks();
		if (!skip('}'))
		{
			throw error(start);
		}
		node.source = this.sql.substring(start, this.pos);
		return node;
	}

	// The string literal of {d}, {t}, {ts} or {escape}, as the one argument of a node of type.
	private SQLNode scanLiteral(int type, int start) throws SQLException
	{
		skipBlanks();
		int from = this.pos;
		if (!this.sql.startsWith("'", from))
		{
			throw error(start);
		}
		skipQuoted();
		SQLNode node = new SQLNode(type, null);
		SQLNode literal = new SQLNode(SQLNode.ARGUMENT, null);
		literal.add(new SQLNode(SQLNode.TEXT, this.sql.substring(from, this.pos)));
		node.add(literal);
		return node;
	}

	/*
	 * Adds the parenthesized arguments at pos to node, separated by SEPARATOR nodes; false when
	 * pos is at no '('. Only a list with no argument at all may be empty.
	 */
	private boolean scanArguments(SQLNode node, int start) throws SQLException
	{
		skipBlanks();
		if (!skip('('))
		{
			return false;
		}
		int stop;
		boolean first = true;
		do
		{
			skipBlanks();
			SQLNode argument = new SQLNode(SQLNode.ARGUMENT, null);
			stop = scanText(argument, true);
			if ((stop != ',' && stop != ')') || (argument.child == null && (stop == ',' || !first)))
			{
				throw error(start);
			}
			if (argument.child != null)
			{
				node.add(argument);
			}
			if (stop == ',')
			{
				node.add(new SQLNode(SQLNode.SEPARATOR, ","));
			}
			first = false;
			this.pos++;
		}
		while (stop == ',');
		return true;
	}

	// A procedure's name, which may carry its database, server and owner.
	private String name(int start) throws SQLException
	{
		skipBlanks();
		int from = this.pos;
		while (this.pos < this.sql.length() && "(}".indexOf(this.sql.charAt(this.pos)) < 0
			&& !Character.isWhitespace(this.sql.charAt(this.pos)))
		{
			this.pos++;
		}
		if (this.pos == from)
		{
			throw error(start);
		}
		return this.sql.substring(from, this.pos);
	}

	private String word()
	{
		int from = this.pos;
		while (this.pos < this.sql.length()
			&& (Character.isLetterOrDigit(this.sql.charAt(this.pos)) || this.sql.charAt(this.pos) == '_'))
		{
			this.pos++;
		}
		return this.sql.substring(from, this.pos);
	}

	private boolean skip(char c)
	{
		if (this.pos < this.sql.length() && this.sql.charAt(this.pos) == c)
		{
			this.pos++;
			return true;
		}
		return false;
	}

	private void skipBlanks()
	{
		while (this.pos < this.sql.length() && Character.isWhitespace(this.sql.charAt(this.pos)))
		{
			this.pos++;
		}
	}

	// Error 6011, naming the text from start up to the next '}', or to the end.
	private SQLException error(int start)
	{
		int end = this.sql.indexOf('}', this.pos);
		return this.messages.createException(6011,
			new String[] { this.sql.substring(start, (end < 0) ? this.sql.length() : end + 1) });
	}
}
