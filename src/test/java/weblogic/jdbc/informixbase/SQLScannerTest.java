/*
 * Checks SQLScanner.translate, which rewrites JDBC escape clauses in SQL text into server syntax.
 * The rewrite uses an escape processor built from an InformixImplConnection, whose dbdate field
 * chooses how date literals are written. Tests cover date, time and timestamp literals, function
 * mapping and nesting, procedure calls, outer joins and LIKE escapes, and text that must pass
 * through untouched. They also check the code and message for malformed escapes. JUnit builds a
 * fresh instance for each test, so a dbdate set in one test does not reach another.
 */
package weblogic.jdbc.informixbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.SQLException;

import org.junit.Test;

import weblogic.jdbc.informix.InformixImplConnection;

public class SQLScannerTest
{
	/**
	 * Built without a server. Only its escape processor and dbdate field are used.
	 */
	private InformixImplConnection env = new InformixImplConnection();

	private String translate(String sql) throws SQLException
	{
		// Asks for a new escape processor on each call, so it picks up whatever dbdate the test
		// set last.
		return SQLScanner.translate(sql, this.env.newEscapeProcessor(), new MessageSource("Informix"));
	}

	/**
	 * Expects code 6011 and a message that ends with the offending part of the SQL, which the
	 * caller passes as detail.
	 */
	private void assertInvalid(String sql, String detail) throws SQLException
	{
		try
		{
			translate(sql);
			fail(sql);
		}
		catch (SQLException e)
		{
			assertEquals(6011, e.getErrorCode());
			assertTrue(e.getMessage(), e.getMessage().endsWith("Invalid escape syntax: " + detail));
		}
	}

	@Test
	public void dateFollowsDbdate() throws Exception
	{
		this.env.dbdate = "Y4MD-";
		// The letters give the field order and year width, and the last character is the
		// separator.
		assertEquals("WHERE d = '2024-01-05'", translate("WHERE d = {d '2024-01-05'}"));
		this.env.dbdate = "DMY2/";
		// Single-digit month and day are padded to two digits, and the letter case of the keyword
		// is ignored.
		assertEquals("WHERE d = '05/01/24'", translate("WHERE d = {D'2024-1-5'}"));
		this.env.dbdate = "MDY4.";
		assertEquals("WHERE d = '01.05.2024'", translate("WHERE d = { d '2024-01-05' }"));
		// the empty dbdate choice names no date format
		this.env.dbdate = "";
		assertEquals("WHERE d = DATETIME (2024-01-05) YEAR TO DAY", translate("WHERE d = {d '2024-01-05'}"));
	}

	@Test
	public void timeAndTimestampAreDatetimeLiterals() throws Exception
	{
		// The hour 9 is padded to 09.
		assertEquals("DATETIME (09:30:00) HOUR TO SECOND", translate("{t '9:30:00'}"));
		assertEquals("DATETIME (2024-01-05 09:30:00) YEAR TO SECOND",
			translate("{ts '2024-01-05 09:30:00'}"));
		// The number of fraction digits sets the precision: ".5" gives FRACTION(1). Beyond five
		// digits, the fraction is cut to five.
		assertEquals("DATETIME (2024-01-05 09:30:00.5) YEAR TO FRACTION(1)",
			translate("{ts '2024-01-05 09:30:00.5'}"));
		assertEquals("DATETIME (2024-01-05 09:30:00.12345) YEAR TO FRACTION(5)",
			translate("{ts '2024-01-05 09:30:00.123456789'}"));
	}

	@Test
	public void functionsMapToInformixAndNest() throws Exception
	{
		// concat becomes || inside parentheses, and the inner escape is rewritten first. The '%1'
		// inside a literal is kept, and function names match in any case.
		assertEquals("SELECT UPPER((a || '%1')), TRUNC(x, 2), TODAY FROM t",
			translate("SELECT {fn ucase({fn concat( a , '%1' )})}, {fn TRUNCATE(x,2)}, {fn curdate()} FROM t"));
		// left(b, n) becomes SUBSTR(b, 1, n), with the nested escape rewritten inside it.
		assertEquals("SELECT SUBSTR(b, 1, ABS(-2)) FROM t", translate("SELECT {fn left(b, {fn abs(-2)})} FROM t"));
	}

	@Test
	public void everyListedFunctionTranslates() throws Exception
	{
		BaseDatabaseMetaData md = new BaseDatabaseMetaData();
		String names = md.getNumericFunctions() + "," + md.getStringFunctions() + ","
			+ md.getSystemFunctions() + "," + md.getTimeDateFunctions();
		// Each advertised function must translate with exactly one of these four argument counts.
		// The other counts must fail with 6011.
		String[] arguments = { "()", "(a)", "(a, b)", "(a, b, c)" };
		for (String name : names.split(","))
		{
			int translated = 0;
			for (String args : arguments)
			{
				try
				{
					translate("{fn " + name + args + "}");
					translated++;
				}
				catch (SQLException e)
				{
					assertEquals(6011, e.getErrorCode());
				}
			}
			assertEquals(name, 1, translated);
		}
	}

	@Test
	public void callsRunAsProcedureOrFunction() throws Exception
	{
		this.env.dbdate = "Y4MD-";
		assertEquals("execute procedure p(?, '2024-01-05')", translate("{call p(?, {d '2024-01-05'})}"));
		// "?= call" becomes execute function, and the spaces inside the braces and parentheses are
		// dropped.
		assertEquals("execute function owner.f(?)", translate("{ ?= call owner.f( ? )}"));
		// A call with no argument list gains empty parentheses.
		assertEquals("execute procedure p()", translate("{call p}"));
	}

	@Test
	public void outerJoinAndLikeEscape() throws Exception
	{
		assertEquals("SELECT * FROM a LEFT OUTER JOIN b ON a.x = UPPER(b.x) WHERE n LIKE 'x\\%' ESCAPE '\\'",
			translate("SELECT * FROM {oj a LEFT OUTER JOIN b ON a.x = {fn ucase(b.x)} } WHERE n LIKE 'x\\%' {escape '\\'}"));
	}

	@Test
	public void bracesInLiteralsAndCommentsStay() throws Exception
	{
		String sql = "SELECT '{d', \"}\", 'it''s {' FROM t -- {oj\n/* } */ WHERE c = {fn ucase('a}b')}";
		// Braces inside quoted strings, double-quoted names, doubled quotes and both comment
		// styles are left alone. Only the final escape is replaced.
		assertEquals(sql.replace("{fn ucase('a}b')}", "UPPER('a}b')"), translate(sql));
	}

	@Test
	public void badEscapesAreErrors() throws Exception
	{
		// An unclosed brace is reported from the brace to the end of the text.
		assertInvalid("SELECT {fn ucase(x) FROM t", "{fn ucase(x) FROM t");
		// A stray closing brace is reported from the start of the text up to that brace.
		assertInvalid("SELECT x } FROM t", "SELECT x }");
		assertInvalid("SELECT {comment} FROM t", "{comment}");
		assertInvalid("SELECT {fn ucase(a, b)}", "{fn ucase(a, b)}");
		// A bad nested function is reported by its own text, not by the outer escape.
		assertInvalid("SELECT {fn ucase({fn nosuch(x)})}", "{fn nosuch(x)}");
		assertInvalid("SELECT {fn ucase(a,)}", "{fn ucase(a,)}");
		assertInvalid("WHERE d = {d '2024/01/05'}", "{d '2024/01/05'}");
		// A timestamp with no time part is invalid.
		assertInvalid("WHERE d = {ts '2024-01-05'}", "{ts '2024-01-05'}");
	}
}
