package weblogic.jdbc.informixbase;

import java.sql.DriverPropertyInfo;
import java.util.Properties;

/**
 * The connection properties a driver knows: each with its description, default, choices and
 * whether it is required. Once a connection opens, each also holds the value the connection
 * uses, and the settings the values came from are kept for the protocol layer.
 */
public class PropertyDefinitions
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private DriverPropertyInfo[] infos = new DriverPropertyInfo[0];
	private Properties values = new Properties();
	private ConnectionProperties settings;

	/**
	 * Choices, when given, are the only values accepted, ignoring case.
	 */
	public void define(String name, String description, String defaultValue, String[] choices,
		boolean required)
	{
		DriverPropertyInfo info = new DriverPropertyInfo(name, defaultValue);
		info.description = description;
		info.choices = choices;
		info.required = required;
		DriverPropertyInfo[] grown = new DriverPropertyInfo[this.infos.length + 1];
		System.arraycopy(this.infos, 0, grown, 0, this.infos.length);
		grown[this.infos.length] = info;
		this.infos = grown;
	}

	public int getCount()
	{
		return this.infos.length;
	}

	public DriverPropertyInfo getPropertyInfo(int index)
	{
		return this.infos[index];
	}

	/**
	 * A copy of each definition, as DriverPropertyInfo hands them to tools.
	 */
	public DriverPropertyInfo[] getDriverPropertyInfo()
	{
		DriverPropertyInfo[] result = new DriverPropertyInfo[this.infos.length];
		for (int i = 0; i < this.infos.length; i++)
		{
			DriverPropertyInfo info = this.infos[i];
			result[i] = new DriverPropertyInfo(info.name, info.value);
			result[i].description = info.description;
			result[i].required = info.required;
			result[i].choices = (info.choices == null) ? null : info.choices.clone();
		}
		return result;
	}

	/**
	 * Takes the value of every defined property from the settings, which hold defaults for any
	 * left out.
	 */
	public void load(ConnectionProperties settings)
	{
		this.settings = settings;
		for (int i = 0; i < this.infos.length; i++)
		{
			String value = settings.getProperty(this.infos[i].name);
			if (value != null)
			{
				this.values.setProperty(this.infos[i].name, value);
			}
		}
	}

	public String get(String name)
	{
		return this.values.getProperty(name);
	}

	public Properties toProperties()
	{
		return (Properties) this.values.clone();
	}

	public ConnectionProperties getSettings()
	{
		return this.settings;
	}
}
