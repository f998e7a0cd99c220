package weblogic.jdbc.informix;

import weblogic.jdbc.informixbase.BaseDriver;

public class InformixDriver extends BaseDriver
{
	private static String footprint =
		"$Revision:   3.0.11.0  $";

	/** The static block <code>static</code> registers this driver.
	*/
	static
	{
		// Runs once at class load, so loading this class is enough to create and register the
		// driver instance.
		InformixDriver driver = new InformixDriver();

		registerDriver(driver);
	}

	/**
	* Static main method used to print the version of the Informix
	* Driver.
	*/
	public static void main(String[] args)
	{
		try
		{
			BaseDriver.printVersion(new InformixDriver());
		}
		catch (Exception e)
		{
			// Only the message is printed, and main still returns normally.
			System.err.println(e.getMessage());
		}
	}
}
