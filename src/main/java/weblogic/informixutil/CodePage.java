package weblogic.informixutil;

import java.nio.charset.Charset;

/**
 * The character set that strings travel in between the driver and the server. It is named either
 * as the server names locales ("en_US.819", "en_US.utf8") or by a Java charset name ("ASCII",
 * "UTF-8"). An empty name is the server's default locale, en_US.819.
 */
public class CodePage
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	private String name;
	private Charset charset;

	private CodePage(String name, Charset charset)
	{
		this.name = name;
		this.charset = charset;
	}

	public static CodePage forName(String name) throws UtilException
	{
		String codeSet = name.trim();
		int dot = codeSet.lastIndexOf('.');
		if (dot != -1)
		{
			codeSet = codeSet.substring(dot + 1);
		}
		String charsetName;
		if (codeSet.length() == 0 || codeSet.equals("819") || codeSet.equalsIgnoreCase("8859-1"))
		{
			charsetName = "ISO-8859-1";
		}
		else if (codeSet.equalsIgnoreCase("utf8") || codeSet.equals("57372"))
		{
			charsetName = "UTF-8";
		}
		else if (codeSet.equals("1252"))
		{
			charsetName = "windows-1252";
		}
		else
		{
			charsetName = name.trim();
		}
		try
		{
			return new CodePage(name, Charset.forName(charsetName));
		}
		catch (Exception e)
		{
			throw new UtilException("Unsupported code page: " + name);
		}
	}

	public String getName()
	{
		return this.name;
	}

	public byte[] encode(String text)
	{
		return text.getBytes(this.charset);
	}

	public String decode(byte[] bytes)
	{
		return new String(bytes, this.charset);
	}
}
