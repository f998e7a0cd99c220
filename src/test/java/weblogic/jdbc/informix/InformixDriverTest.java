/*
 * Tests the driver class itself: the version main prints, registration through the service loader
 * and DriverManager, which URLs it accepts, the property list getPropertyInfo returns, and the
 * checks connect makes on its properties and URL. Only the last test can reach a server, through a
 * URL left without a port. Connection failures go through connectError, which returns the
 * SQLException connect throws.
 */
package weblogic.jdbc.informix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Properties;
import java.util.ServiceLoader;

import org.junit.Test;

import weblogic.jdbc.informixbase.DriverUtils;

public class InformixDriverTest
{
	/**
	 * The driver puts this before its messages, both printed and thrown.
	 */
	static final String PREFIX = "[FMWGEN][Informix JDBC Driver]";

	@Test
	public void mainPrintsTheVersionThatMetaDataGives() throws Exception
	{
		// The version comes from metadata built on a connection object that is never opened.
		String version = DriverUtils.classCreator.createMetaData(
			DriverUtils.createConnection("Informix"), null).getDriverVersion();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream saved = System.out;
		// main writes to System.out, so output is captured here and the original stream is
		// restored in finally even when main throws.
		System.setOut(new PrintStream(out, true));
		try
		{
			InformixDriver.main(new String[0]);
		}
		finally
		{
			System.setOut(saved);
		}
		assertEquals(PREFIX + "Driver version: " + version, out.toString().trim());
		InformixDriver driver = new InformixDriver();
		// The version starts with the major and minor numbers, each followed by a dot.
		assertTrue(version.startsWith(driver.getMajorVersion() + "." + driver.getMinorVersion() + "."));
	}

	@Test
	public void loadingTheDriverRegistersItForItsUrls() throws Exception
	{
		// Java's JDBC loading finds the driver by its service entry, with no Class.forName
		assertTrue(ServiceLoader.load(java.sql.Driver.class).stream()
			.anyMatch(p -> p.type() == InformixDriver.class));
		Class.forName("weblogic.jdbc.informix.InformixDriver");
		java.sql.Driver driver = DriverManager.getDriver("jdbc:weblogic:informix://host:9088");
		assertTrue(driver instanceof InformixDriver);
		// The merant and neon subprotocols are accepted too, with the prefix matched regardless of
		// case; informixx shows the product name must end where it ends.
		assertTrue(driver.acceptsURL("jdbc:merant:informix://host:9088"));
		assertTrue(driver.acceptsURL("JDBC:NEON:mysource;user=a"));
		assertFalse(driver.acceptsURL("jdbc:postgresql://host/db"));
		assertFalse(driver.acceptsURL("jdbc:weblogic:informixx://host:9088"));
	}

	@Test
	public void propertyInfoListsEveryDefinedProperty() throws Exception
	{
		DriverPropertyInfo[] infos = new InformixDriver().getPropertyInfo("jdbc:weblogic:informix://h:1", null);
		String[] names = new String[infos.length];
		for (int i = 0; i < infos.length; i++)
		{
			names[i] = infos[i].name;
		}
		// Thirteen properties in a fixed order; the indexes below rely on it, dbdate at 8 and
		// user, password and informixServer at 3 to 5.
		assertEquals(Arrays.asList("loginTimeout", "serverName", "portNumber", "user", "password",
			"informixServer", "databaseName", "codePageOverride", "dbdate", "useDelimitedIdentifier",
			"fetchBufferSize", "insensitiveResultSetBufferSize", "maxPooledStatements"), Arrays.asList(names));
		DriverPropertyInfo dbdate = infos[8];
		assertEquals("Y4MD-", dbdate.value);
		assertTrue(Arrays.asList(dbdate.choices).contains("DMY2/"));
		assertTrue(infos[3].required && infos[4].required && infos[5].required);
		assertFalse(infos[1].required);
		// Another driver's URL yields null rather than an empty array.
		assertNull(new InformixDriver().getPropertyInfo("jdbc:odbc:x", null));
	}

	/**
	 * When connect returns normally the test fails, so the null return is never reached.
	 */
	private static SQLException connectError(String url, Properties props)
	{
		try
		{
			new InformixDriver().connect(url, props);
		}
		catch (SQLException e)
		{
			return e;
		}
		fail("connect did not fail");
		return null;
	}

	@Test
	public void connectChecksItsPropertiesBeforeOpeningASocket() throws Exception
	{
		Properties props = new Properties();
		props.setProperty("password", "pw");
		props.setProperty("informixServer", "ol_test");
		// Nothing answers on loopback port 1, so getting these specific errors shows the
		// properties are checked before any socket is opened.
		SQLException e = connectError("jdbc:weblogic:informix://127.0.0.1:1", props);
		assertEquals(6097, e.getErrorCode());
		assertEquals("08001", e.getSQLState());
		assertEquals(PREFIX + "The required property user is missing.", e.getMessage());

		props.setProperty("user", "u");
		// YMD4 is not a dbdate choice; the error names the property and its bad value.
		props.setProperty("dbdate", "YMD4");
		e = connectError("jdbc:weblogic:informix://127.0.0.1:1", props);
		assertEquals(6103, e.getErrorCode());
		assertTrue(e.getMessage().endsWith("dbdate=YMD4"));

		// The lowercase dmy2/ passes, so dbdate is compared regardless of case, and the empty
		// informixServer then counts as missing.
		props.setProperty("dbdate", "dmy2/");
		props.setProperty("informixServer", "");
		e = connectError("jdbc:weblogic:informix://127.0.0.1:1", props);
		assertEquals(6097, e.getErrorCode());
	}

	@Test
	public void aMalformedUrlOfThisDriverFailsAndAForeignOneGivesNull() throws Exception
	{
		// A non-numeric port makes the URL malformed for this driver, giving 6030.
		SQLException e = connectError("jdbc:weblogic:informix://host:abc", new Properties());
		assertEquals(6030, e.getErrorCode());
		assertTrue(e.getMessage().startsWith(PREFIX));
		assertNull(new InformixDriver().connect("jdbc:postgresql://host/db", new Properties()));
		// a URL that ends after the product name parses, and the connect asks for the port
		Properties props = new Properties();
		props.setProperty("user", "u");
		props.setProperty("password", "pw");
		props.setProperty("informixServer", "ol_test");
		assertEquals(-49994, connectError("jdbc:weblogic:informix", props).getErrorCode());
	}
}
