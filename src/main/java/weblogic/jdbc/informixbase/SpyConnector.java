package weblogic.jdbc.informixbase;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Opens a connection whose JDBC calls are written to a log: each call on the connection, and on
 * the JDBC objects it hands out, as one line with its arguments and what it returned or threw.
 * The SpyAttributes value names the log, as in SpyAttributes=(log=(file)/tmp/spy.log); a log
 * of System.out writes to standard output.
 */
public class SpyConnector
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private static final Pattern SPY = Pattern.compile("(?i);?\\s*SpyAttributes\\s*=\\s*(\\([^;]*(;[^)]*)*\\)|[^;]*)");

	public static Connection connect(BaseDriver driver, String spyAttributes, String url,
		Properties properties) throws SQLException
	{
		Matcher log = Pattern.compile("(?i)log\\s*=\\s*(\\(file\\))?([^;)]+)").matcher(spyAttributes);
		if (!log.find())
		{
			throw driver.messages.createException(6103, new String[] { "SpyAttributes=" + spyAttributes });
		}
		String target = log.group(2).trim();
		PrintWriter writer;
		try
		{
			writer = target.equalsIgnoreCase("System.out") ? new PrintWriter(System.out, true)
				: new PrintWriter(new FileWriter(target, true), true);
		}
		catch (IOException e)
		{
			throw driver.messages.createException(6001, new String[] { e.getMessage() });
		}
		Connection connection = driver.connect(SPY.matcher(url).replaceAll(""), properties);
		writer.println("spy>> Driver.connect(" + url + ") OK");
		return (Connection) spy(connection, Connection.class, writer);
	}

	private static Object spy(final Object target, Class<?> type, final PrintWriter writer)
	{
		return Proxy.newProxyInstance(SpyConnector.class.getClassLoader(), new Class<?>[] { type },
			new InvocationHandler()
			{
				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
				{
					String call = type.getSimpleName() + "." + method.getName() + "("
						+ ((args == null) ? "" : Arrays.toString(args).replaceAll("^\\[|\\]$", "")) + ")";
					try
					{
						Object result = method.invoke(target, args);
						writer.println("spy>> " + call + " returns " + result);
						Class<?> returned = method.getReturnType();
						if (result != null && returned.isInterface()
							&& returned.getName().startsWith("java.sql."))
						{
							return spy(result, returned, writer);
						}
						return result;
					}
					catch (InvocationTargetException e)
					{
						writer.println("spy>> " + call + " throws " + e.getCause());
						throw e.getCause();
					}
				}
			});
	}
}
