package weblogic.jdbc.informixbase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import weblogic.jdbc.extensions.ExtStatementPoolMonitor;

/**
 * A connection's pool of prepared and callable statements, when maxPooledStatements is above 0.
 * A statement it handed out comes back when the application closes it and is given out again for
 * the same text and kind; at most max are kept, the least recently used going first. Exported,
 * the pool is a line a statement: its kind, a tab, and its text with backslashes and line breaks
 * escaped.
 */
public class StatementPool extends ExtStatementPoolMonitor
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private BaseConnection connection;
	private int max;
	private LinkedHashMap<String, InformixStatementBase> idle = new LinkedHashMap<String, InformixStatementBase>(16, 0.75f, true);
	private IdentityHashMap<InformixStatementBase, String> handedOut = new IdentityHashMap<InformixStatementBase, String>();

	StatementPool(BaseConnection connection, int max)
	{
		this.connection = connection;
		this.max = max;
	}

	/**
	 * A statement for the text and kind: the pooled one, else a new one.
	 */
	InformixStatementBase checkOut(String sql, int kind, int resultSetType, int resultSetConcurrency)
		throws SQLException
	{
		String key = kind + "\t" + resultSetType + "\t" + resultSetConcurrency + "\t" + sql;
		InformixStatementBase statement = this.idle.remove(key);
		if (statement == null)
		{
			statement = (kind == TYPE_CALLABLE_STATEMENT)
				? DriverUtils.classCreator.createCallableStatement(this.connection, sql, resultSetType, resultSetConcurrency)
				: DriverUtils.classCreator.createPreparedStatement(this.connection, sql, resultSetType,
					resultSetConcurrency, false, null, null);
		}
		this.handedOut.put(statement, key);
		return statement;
	}

	/**
	 * Takes back a statement the pool handed out, cleared for its next use; false for another.
	 */
	boolean checkIn(InformixStatementCore statement) throws SQLException
	{
		String key = this.handedOut.remove(statement);
		if (key == null)
		{
			return false;
		}
		InformixStatementBase pooled = (InformixStatementBase) statement;
		pooled.clearResults();
		pooled.parameters.reset(true);
		pooled.batchRows.clear();
		pooled.maxRows = 0;
		InformixStatementBase old = this.idle.put(key, pooled);
		if (old != null)
		{
			old.close();
		}
		if (this.idle.size() > this.max)
		{
			Iterator<InformixStatementBase> eldest = this.idle.values().iterator();
			InformixStatementBase dropped = eldest.next();
			eldest.remove();
			dropped.close();
		}
		return true;
	}

	public void exportStatements(File file) throws SQLException
	{
		try (FileOutputStream out = new FileOutputStream(file))
		{
			exportStatements(out);
		}
		catch (IOException e)
		{
			throw this.connection.exceptionGenerator.wrap(e);
		}
	}

	public void exportStatements(OutputStream outputStream) throws SQLException
	{
		PrintWriter out = new PrintWriter(new java.io.OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
		for (String key : this.idle.keySet())
		{
			String[] parts = key.split("\t", 4);
			out.println(parts[0] + "\t" + parts[3].replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r"));
		}
		out.flush();
	}

	public void importStatements(File file) throws SQLException
	{
		try (FileInputStream in = new FileInputStream(file))
		{
			importStatements(in);
		}
		catch (IOException e)
		{
			throw this.connection.exceptionGenerator.wrap(e);
		}
	}

	public void importStatements(String filePath) throws SQLException
	{
		importStatements(new File(filePath));
	}

	/**
	 * Prepares each statement listed and puts it in the pool.
	 */
	public void importStatements(InputStream inputStream) throws SQLException
	{
		String line = null;
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
			while ((line = in.readLine()) != null)
			{
				int tab = line.indexOf('\t');
				if (tab < 0)
				{
					continue;
				}
				StringBuilder sql = new StringBuilder();
				for (int i = tab + 1; i < line.length(); i++)
				{
					char c = line.charAt(i);
					if (c == '\\' && i + 1 < line.length())
					{
						c = line.charAt(++i);
						c = (c == 'n') ? '\n' : (c == 'r') ? '\r' : c;
					}
					sql.append(c);
				}
				checkIn(checkOut(sql.toString(), Integer.parseInt(line.substring(0, tab)),
					ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY));
			}
		}
		catch (IOException e)
		{
			throw this.connection.exceptionGenerator.wrap(e);
		}
		catch (NumberFormatException e)
		{
			throw this.connection.exceptionGenerator.createException(6002, new String[] { "importStatements: " + line });
		}
	}
}
