package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/*
 * Use datasource- and connection-specific URL format. Use values of
 * properties sourced from connect driver URLs. <p>
 * 
 *   Input  : driver calls method to parse URL <br>
 *   Output : each valid driver property is uniquely parsed
 */

public class BaseURLParserConnectDrivers implements BaseURLParser
{
	private static String footprint = "$Revision:   3.11.3.0  $";

	// product (driver) name
	protected String productName;

	// URL from the application
	protected String url;

	// properties from the driver
	protected ConnectionProperties properties;

	/*
     * Method to be implemented.
     */
    public boolean parseUrl (String prod, String u,
                                       ConnectionProperties p) throws SQLException
    {
		// Parse state lives in fields that the helper methods consume step by step, so one
		// instance must not parse two URLs at once.
		boolean result = false;

        productName = prod;
        url = u;

		properties = p;

		//
		// Tasks to do--
		//
		//	Determine if protocol is supported only (URL subject
		//  to abstract syntax of
		//
		//  				"jdbc:" subprotocol subname.
		//
		//  Note: required when (properties == null) is passed

		//  Check prefix "head"
		if ("jdbc:".regionMatches ( true, 0, url, 0, 5)) {
			// The "jdbc:" check is case-insensitive, and a shorter URL fails it without an
			// exception.
			url = url.substring(5);

			//  Check prefix "tail"
			if (parseProductPrefix()) {
		        // products that MUST provide parseProperties()
				if ( properties != null ){
					// Server and port must be parsed before properties, because each step consumes
					// the front of url.
					if ( parseServerAndPort () && parseProperties())
			            result = true;
				}
		        else
          			result = true;
			}
		}

		return result;
	}

	/*
     * Returns true if expected string can be found.
     */
protected  final boolean parseProductPrefix()
    {
		boolean result  = false;
        // Accepted heads are weblogic:<product>, merant:<product> and neon:<product or data source
        // name>, all compared case-insensitively.
        String altPrefix = "merant";
        String mainPrefix = "weblogic";
        String dsnPrefix = "neon";
		boolean isDataSourceUrl = false;

        // task test whether URL includes a supported PRODUCT designator,
        // save PRODUCT if found
        if (url.regionMatches(true,0,mainPrefix,0,mainPrefix.length()))
		{
            url = url.substring(mainPrefix.length());

			if (url.startsWith(":"))
			{
				url = url.substring(1);

				result = true;
            }
		}
        else if (url.regionMatches(true,0,altPrefix,0,altPrefix.length()))
		{
            url = url.substring(altPrefix.length());

			if (url.startsWith(":"))
			{
				url = url.substring(1);
				result = true;
			}
		}
        else if (url.regionMatches(true,0,dsnPrefix,0,dsnPrefix.length()))
		{
            url = url.substring(dsnPrefix.length());

			if (url.startsWith(":"))
			{
				url = url.substring(1);
				// the rest may be a data source name
				result = true;
				isDataSourceUrl = true;
			}
		}

		// task test whether URL includes expected (driver) product
        // name
        if ( result )
		{
            result = false;

			// The product name is a prefix match. It must be followed by the end of the string,
			// ':' or a space, so "informixx" does not match "informix".
			if (url.regionMatches(true,0,productName,0,
				productName.length()) == true)
			{
            	url = url.substring(productName.length());

				if (url.length() == 0 || url.charAt(0) == ':' ||
					url.charAt(0) == ' ')
				{
					// URL includes expected product name
					result = true;
				}

			}

			else if (isDataSourceUrl)
			{
				// Example: "mydsn;user=a" becomes "dataSourceName=mydsn;user=a", so
				// parseProperties stores it like any other property.
				int index = url.indexOf(';');

				if (index == -1)
				{
					url = "dataSourceName=" + url;
				}
				else
				{
					String dataSourceName = url.substring(0, index);
					url = "dataSourceName=" + dataSourceName +
					url.substring(index);
				}

				result = true;
			}
        }
		return result;
    }

    /**
     * Task  test whether URL includes {Server:Port}, if advertised,
     * includes additional non-whitepace beyond Server and Port.  If {Server:
     * Port} is not recognized, presume defaults apply.
     */

protected final boolean parseServerAndPort()
    {
        // Three forms are handled: "//host[:port][;props]" after a colon, a bare leading ':', or
        // anything else, which is left for parseProperties.
        boolean result = false;
		boolean hasEscape = false;
        boolean hasPort = false;
		boolean paramsOnly = false;

        if (url.regionMatches(true,0,"://",0,3))
		{
            url = url.substring(3);

            int indexOfParamsBegin = url.indexOf(";");

            // With no ';' the from-index is -1, so this search and the two below all return -1.
            int indexOfColon = url.lastIndexOf(":", indexOfParamsBegin);

            int indexOfBackslash = url.lastIndexOf('\\', indexOfParamsBegin);

            boolean hasBackslash = (indexOfBackslash < indexOfParamsBegin) &&
                                    (indexOfBackslash != -1) ;

            int indexOfCloseBracket = url.lastIndexOf(']',
                                                indexOfParamsBegin);

            // get ipv6 address enclosed in [ ]
            int index;
            // IPv6 example: in "[::1]:1526;a=b" the index lands on the ':' after ']'. The host
            // "[::1]" is later stripped to "::1".
            if (url.startsWith("["))
            {
                index = url.indexOf("]:");
                if (index != -1)
                {
                    index += 1;
                }
                else if (hasBackslash && indexOfColon > indexOfBackslash)
                {
                    // Example: "[fe80::1]\inst:1526;a=b" gives serverName "fe80::1\inst", with the
                    // brackets removed and the instance part kept.
                    index = indexOfColon;
                }
                hasEscape  = true;
            }
            else
                index = url.indexOf(":");

            // A colon counts as the port separator only if it comes before the first ';'.
            if (index != -1 && ((indexOfParamsBegin == -1) ||
                                (indexOfParamsBegin > index)) )
            {
                hasPort = true;
            }
            // the string is params only "ie ';blah=blah;etc;etc"
            else{
                // Without a port, the host ends at the first ';' or at the end of the string.
                index = url.indexOf(";");
				if (index == -1)
				{
                	index = url.length();
					paramsOnly = true;
				}
            }

            // specified serverAndPort, get serverAndPort
            if (index > 0)
			{
                // Reached only for a non-empty host. "//;a=b" gives index 0, so the result stays
                // false.
                String port = null;


				// With null properties nothing is stored, but url still advances.
				if (properties != null)
				{
                    String servername = url.substring(0, index);

                    if (hasEscape)
                    {
                        if (hasBackslash)
                        {
                            String instname = servername.substring(1,indexOfCloseBracket);
                            instname += servername.substring(indexOfBackslash);
                            servername = instname;
                        }
                        else
                        {
							servername = servername.substring(1,
                                            servername.length()-1);
						}

                    }
                    properties.setProperty("serverName", servername);
                }


				// No ';' and no port means the whole remainder was the host, e.g. "//db1" stores
				// "db1" and leaves url empty.
				if (paramsOnly)
				{
					url = "";
				}
				else
				{
					url = url.substring(index + 1);
				}

				if (hasPort)
				{
                    // get port number as a string
                    int endOfPort = url.indexOf(";");

                    // The port runs to the next ';' or to the end. "//h:;a=b" gives an empty port,
                    // so port stays null and the result is false.
                    if (endOfPort == -1)
                    {
                        port = url;
                    }
                    else if (endOfPort > 0)
                    {
                        port = url.substring(0, endOfPort);
                    }

                    if ( port != null)
                    {
                           // check that port is a integer
                           boolean isAnInteger = true;
                           try{
                                   // parseInt accepts a sign, so "-1" passes, while values beyond
                                   // int range fail.
                                   Integer.parseInt(port);
                           }
                           catch(NumberFormatException e){
                                   isAnInteger = false;
                           }
                           if (isAnInteger)
                           {
                               result = true ;
							   if (properties != null)
								  properties.setProperty("portNumber", port);
                               if(endOfPort != -1)
                               {
                                   url = url.substring(endOfPort + 1);
                               }
                               else
                               {
                                   url = "";
                               }

                           	}
                    }
                }
                else
                {
					result = true;
                }
            }
        }
        else if (url.startsWith(":"))
        {
            url = url.substring(1);
            result = true;
        }
        else
        {
            // The remainder is left untouched for parseProperties.
            result = true;
        }

		return result;
	}

	/**
     * Task  test whether URL includes driver properties.  The default
     * implementation of this method handles ;prop1=value1
     * ;prop2=(complex,value)... type of syntax.
     */

protected boolean parseProperties()
    {
        // Returns false when parsing stops on a name without '=' or on unbalanced parentheses. An
        // empty remainder returns true.
        boolean loop = true;
        boolean result = false;

		// loop over parameters

		while (url.length() > 0 && loop)
		{
			// strip off any leading ;s
			loop = false;
			int i;
			for (i=0; i<url.length(); i++)
			{
				char ch = url.charAt(i);
				if (ch == ';' || Character.isWhitespace(ch))
					continue;

				break;
			}

			// Leading ';' and whitespace between entries are skipped.
			url = url.substring(i);





			int index = url.indexOf("=");

			// No '=' or an empty name ends the loop with loop false, so parseUrl fails.
			if (index <= 0)
			{
				//We have a null name; parsing stops here.
			}
			else
			{
				//There is a name. Now lets find its associated value.

				String propName = null;
				String propValue = null;
				// Trailing spaces before '=' stay part of the name.
				propName = url.substring(0, index);

				url = url.substring(index + 1);
				url = url.trim();

				if (url.length() > 0)
				{
					int end_value = -1;

					// Example: "(a;b);x=1" gives the value "(a;b)" with its parentheses kept; the
					// value ends at the first ';' after the matching ')'.
					if (url.charAt(0) == '(')
					{
						int openParens = 0;
						int closeParens = 0;

						for (int start = 0; start < url.length(); start++)
						{
							char ch = url.charAt(start);

							if (ch == '(')
							{
								openParens++;
							}
							else if (ch == ')')
							{
								closeParens++;
							}

                            if ( closeParens == openParens )
                            {
								   end_value = url.indexOf(';', start);

                                break;
                            }

						}

						// reached the end without finding a recognizable value
						if (closeParens < openParens)
						{

							// Properties stored before this point stay set.
							return false;
						}

					}
					else
						end_value = url.indexOf(";");

					if (end_value == -1)
					{
						// The remaining string is all value.
						propValue = url;
						url = "";
						loop = true;
					}
					else if (end_value > 0)
					{
						propValue = url.substring(0, end_value);
						url = url.substring(end_value + 1);
						loop = true;
					}
					else if (end_value == 0)
					{
						// An empty value such as "x=;" stores nothing, and parsing continues.
						url = url.substring(end_value + 1);
						loop = true;
			    	}

					// NULL value is considered as valueless matching name.
					if ( propValue != null && properties != null )
					{
						properties.setProperty(propName, propValue);
					}

				}
				else
				{
					// Value does not exist,
					// Still need to move to next parsing.
					loop = true;
				}
			}
		}

		return loop;
    }
}
