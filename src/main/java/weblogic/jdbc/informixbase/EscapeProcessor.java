package weblogic.jdbc.informixbase;

import java.sql.SQLException;
import weblogic.informixutil.UtilLogger;

/*
 * EscapeProcessor is the default implementation of the Escape processor class.
 * 
 * To extend Escape Processing, create a class that extends this class and
 * implement the methods that apply. This class wont generate an error if these
 * calls are applied as each of these methods return null.
 * 
 * This is just a baseline for the smallest implementation.
 */

public class EscapeProcessor
{
	private static String footprint = "$Revision:   3.14.3.0  $";
	protected InformixParameterBatch clause;
	private String selectText;
	private String whereText;
	protected ParameterSet parameters;
	protected MessageSource messages;

	  /* 
	   * Reset the escape processor for another statement.
	   */
public  void reset()
  {
  }

  /* 
   * Set the current list of application parameters.
   */
public  void setParameters(ParameterSet parameters)
  {
    this.parameters = parameters;
  }

  /* 
   * Set the message source for escape errors.
   */
public  void setMessages(MessageSource messages)
  {
	this.messages = messages;
  }

  /* 
   * Set the clause object.
   */
protected  void setClause(InformixParameterBatch clause)
  {
	this.clause = clause;
  }

	/* 
	* Application returns an appropriate defined value for
	* the source in the escape string. This text should not
	* contain any escapes and no checking is performed on
	* the translated text.
	*/
public  String processEscape(FunctionEscape escape)
	{
		// Each process* default returns null, which processEscapeNode stores as the select text.
		return null;
	}

	/* 
	* Application can overload if there is a supported method
	* to process the call of a stored procedure.
	*/
public  String processCall(CallEscape call) throws SQLException
	{
		return null;
	}

	/* 
	* Application can overload the return of a native specified string.
	*/
public  String processNative(NativeEscape escape)
	{
		return null;
	}

	/* 
	* Application can overload the disposition of the outerjoin
	* escape.
	*/
public  String processOuterJoin(OuterJoinEscape escape)
	{
		return null;
	}

	/* 
	* Application can override this method if the driver
	* supports a different number of columns.
	*/
public  int getMaxColumns(int expected)
	{
		// The default is 2 whatever is expected.
		return 2;
	}

	/* 
	* Builds the select list text from the parsed list.
	*/
public  String buildSelectList(SelectList list)
	{
		// Example: columns (t1, c1) and (t2, null) give "t1 c1, t2".
		boolean first = true;
		StringBuffer buffer = new StringBuffer("");

		// for each column defined we...
		while (list.nextColumn())
		{
			String tName = list.getTableName();
			String cName = list.getColumnName();
			if (!first)
			{
				buffer.append(", ");
			}
			else
			{
				first = false;
			}
			buffer.append(tName);
			if ( cName != null ){
				buffer.append(" ");
				buffer.append(cName);
			}
		}

		return buffer.toString();
	}

	/* 
	* Called for each clause of the where clause being built,
	* with the depth given by the list.
	*/
public  void appendClause(StringBuffer buffer, int currentDepth)
	{
	}

	/* 
	* Returns flag whether escape processing is really supported.
	*/
public  boolean supportsEscape()
	{
		return false;
	}

/* 
* buildWhere(SelectList)
*/
	private final String buildWhere(SelectList list, String previous)
	{
		// A non-null previous must start with "WHERE " of the same length, because the parentheses
		// are inserted at offset 6.
		boolean first = true;
		int parens = 0;

		StringBuffer buffer;
		if (previous == null)
		{
		    buffer = new StringBuffer("WHERE ");
		    first = true;
		}
		else
		{
		    buffer = new StringBuffer(previous);
		    first = false;
		}

		while (list.nextJoin())
		{
			StringBuffer appended =
				new StringBuffer(list.getJoinClause());
			// appendClause lets subclasses extend each join clause, given its depth.
			appendClause(appended, list.getJoinDepth());

			if (first)
				first = false;
			else
			{
				// Example: joins a, b, c give "WHERE a ) AND b ) AND c". The loop below then makes
				// it "WHERE  ( (a ) AND b ) AND c".
				buffer.append(" ) AND ");
				++parens;
			}

			buffer.append(appended.toString());
		}

		// open the parentheses right after "WHERE "
		for (; parens != 0; parens--)
		    buffer.insert(6, " (");

		return buffer.toString();
	}

	/* 
	* Called by the database interface when an escape is found.
	*
	* This method creates a representative class for the requested
	* escape and stores the resulting select and where text.
	*/
public final void processEscapeNode(SQLNode node, String previous)
        throws SQLException
	{
		// Each known type replaces both results. Only the select-list escape produces where text,
		// built on previous. Unknown types log and leave the previous results unchanged.
		switch (node.type)
		{
			case SQLNode.DATE :
			case SQLNode.TIME :
			case SQLNode.TIMESTAMP :
				selectText = processNative(new NativeEscape(node, messages));
				whereText = null;
				break;
			case SQLNode.CALL :
				selectText = processCall(new CallEscape(node, messages));
				whereText = null;
				break;
			case 8208 :
				SelectList list = new SelectList(node, messages);
				selectText = buildSelectList(list);
				whereText = buildWhere(list, previous);
				break;
			case SQLNode.FUNCTION :
			case SQLNode.LIKE_ESCAPE :
				selectText = processEscape(new FunctionEscape(node, messages));
				whereText = null;
				break;
			case SQLNode.OUTER_JOIN :
				selectText = processOuterJoin(new OuterJoinEscape(node, messages));
				whereText = null;
				break;
			default : // Unsupported.
				UtilLogger.logMessage("Unknown escape type.", false);
				break;
		}
	}

	/* 
	* Results of escape PROCESSING.
	*/
	// text that must be inserted into the source statement.
public final String getSelectText()
	{
		// Valid until the next processEscapeNode; reset() does not clear it.
		return selectText;
	}

	// text that must be appended to the where clause.
public final String getWhereText()
	{
		return whereText;
	}

};
