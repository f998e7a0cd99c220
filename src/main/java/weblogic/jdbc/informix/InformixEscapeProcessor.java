package weblogic.jdbc.informix;

import java.sql.SQLException;

import weblogic.jdbc.informixbase.CallEscape;
import weblogic.jdbc.informixbase.EscapeProcessor;
import weblogic.jdbc.informixbase.FunctionEscape;
import weblogic.jdbc.informixbase.NativeEscape;
import weblogic.jdbc.informixbase.OuterJoinEscape;
import weblogic.jdbc.informixbase.SQLNode;

/**
 * Turns the JDBC escapes of a statement's text into the server's SQL. A null answer means the
 * server has nothing for the escape.
 */
public class InformixEscapeProcessor extends EscapeProcessor
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	// Each JDBC scalar function, then its Informix SQL, where %n is the nth argument: a function
	// takes as many arguments as its SQL names. BaseDatabaseMetaData's get*Functions list them.
	private static final String[] FUNCTIONS = {
		"ABS", "ABS(%1)", "ACOS", "ACOS(%1)", "ASIN", "ASIN(%1)", "ATAN", "ATAN(%1)",
		"ATAN2", "ATAN2(%1, %2)", "COS", "COS(%1)", "EXP", "EXP(%1)", "LOG10", "LOG10(%1)",
		"MOD", "MOD(%1, %2)", "ROUND", "ROUND(%1, %2)", "SIN", "SIN(%1)", "SQRT", "SQRT(%1)",
		"TAN", "TAN(%1)", "TRUNCATE", "TRUNC(%1, %2)",
		"CHAR_LENGTH", "CHAR_LENGTH(%1)", "CHARACTER_LENGTH", "CHAR_LENGTH(%1)",
		"CONCAT", "(%1 || %2)", "LCASE", "LOWER(%1)", "LEFT", "SUBSTR(%1, 1, %2)",
		"LENGTH", "LENGTH(%1)", "LTRIM", "TRIM(LEADING FROM %1)", "OCTET_LENGTH", "OCTET_LENGTH(%1)",
		"REPLACE", "REPLACE(%1, %2, %3)", "RTRIM", "TRIM(TRAILING FROM %1)",
		"SUBSTRING", "SUBSTR(%1, %2, %3)", "UCASE", "UPPER(%1)",
		"CURDATE", "TODAY", "CURRENT_DATE", "TODAY", "DAYOFMONTH", "DAY(%1)",
		"MONTH", "MONTH(%1)", "YEAR", "YEAR(%1)",
		"IFNULL", "NVL(%1, %2)", "USER", "USER" };

	InformixImplConnection env;
	InformixDataInfo dataInfo;

	public InformixEscapeProcessor(InformixImplConnection connection, InformixDataInfo dataInfo)
	{
		this.env = connection;
		this.dataInfo = dataInfo;
	}

	public String processEscape(FunctionEscape escape)
	{
		if (escape.isLikeEscape())
		{
			return "ESCAPE " + escape.getArgument(1);
		}
		int count = escape.getArgumentCount();
		for (int i = 0; i < FUNCTIONS.length; i += 2)
		{
			if (FUNCTIONS[i].equalsIgnoreCase(escape.getName()))
			{
				// one pass, so that an argument holding "%n" stays as it is
				String sql = FUNCTIONS[i + 1];
				StringBuilder buffer = new StringBuilder();
				int named = 0;
				for (int j = 0; j < sql.length(); j++)
				{
					if (sql.charAt(j) != '%')
					{
						buffer.append(sql.charAt(j));
						continue;
					}
					int n = sql.charAt(++j) - '0';
					if (n > count)
					{
						return null;
					}
					named = Math.max(named, n);
					buffer.append(escape.getArgument(n));
				}
				return (named == count) ? buffer.toString() : null;
			}
		}
		return null;
	}

	// A call that returns a value runs as a function; its "? =" is not kept.
	public String processCall(CallEscape call) throws SQLException
	{
		return "execute " + (call.returnsValue() ? "function " : "procedure ")
			+ call.getName() + "(" + call.getArguments() + ")";
	}

	// A date is written in the order the dbdate property gives, or with none given as a DATETIME
	// literal; a time or timestamp as a DATETIME literal, whose fraction has at most five digits.
	public String processNative(NativeEscape escape)
	{
		if (escape.getType() == SQLNode.DATE)
		{
			String date = this.env.formatDate(null, escape);
			return (date != null) ? date : "DATETIME (" + escape.getYear() + "-" + escape.getMonth() + "-"
				+ escape.getDay() + ") YEAR TO DAY";
		}
		if (escape.getType() == SQLNode.TIME)
		{
			return "DATETIME (" + escape.getTime() + ") HOUR TO SECOND";
		}
		String fraction = escape.getFraction();
		if (fraction != null && fraction.length() > 5)
		{
			fraction = fraction.substring(0, 5);
		}
		return "DATETIME (" + escape.getYear() + "-" + escape.getMonth() + "-" + escape.getDay()
			+ " " + escape.getTime() + ((fraction == null) ? ") YEAR TO SECOND"
			: "." + fraction + ") YEAR TO FRACTION(" + fraction.length() + ")");
	}

	// Informix takes the ANSI join as written.
	public String processOuterJoin(OuterJoinEscape escape)
	{
		return escape.getJoin();
	}
}
