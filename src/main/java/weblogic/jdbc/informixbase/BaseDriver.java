package weblogic.jdbc.informixbase;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import weblogic.informixutil.ConsoleLogSink;
import weblogic.informixutil.UtilLogger;

/*
 * Base class for the JDBC drivers. <p>
 * 
 * Creates BaseConnection, BaseDatabaseMetaData <br>
 * 
 *   Input  : driver calls method to load driver in driver manager <br>
 *   Output : driver is loaded
 */
public abstract class BaseDriver implements Driver{
    private static String footprint = "$Revision:   3.16.2.0  $";
    public MessageSource messages;

    /**
     * Prints version info to stdout.
     */
     protected static void printVersion(BaseDriver driver){
        // Any failure, including failure to build the connection object, is printed to stderr and
        // never thrown to the caller.
        try{
            String driverName = DriverUtils.getDriverName(driver);
            BaseMessages msgs = new BaseMessages(driverName);
            String[] args = new String[1];

            // The connection object is only needed to reach metadata; it is never opened here.
            BaseConnection c = DriverUtils.createConnection(driverName);
            BaseDatabaseMetaData md;
            md = DriverUtils.classCreator.createMetaData(c, null);
            args[0]=md.getDriverVersion();

            System.out.println(msgs.getMessage(6016, args, false));

            System.out.flush();
        }
        catch (Exception ex){
            System.err.println(ex.getMessage());
        }
    }

    /**
     * Register the Driver with the JDBC DriverManager.
     */
     protected static void registerDriver(BaseDriver driver){
        // Any exception from registration is discarded, so this method never reports a failure to
        // its caller.
        try{
            DriverManager.registerDriver(driver);
        }
        catch (Exception ex){
        }
    }

    /**
     *  Returns true if this driver thinks that it can open a connection to the
     * given URL.  Typically drivers will return true if they understand the
     * subprotocol specified in the URL and false if they don't.  The driver
     * should <i>not</i> try to connect to the URL as this may be slow.  <p>
     *
     *  @param url the URL of the database
     *  @return True if this driver can connect to the given URL.
     *  @exception SQLException if a database access error occurs as part of
     * the verification.
     */
     public final boolean acceptsURL(String url) throws SQLException{
        // With null properties the parser checks only the "jdbc:" and product prefixes, without
        // reading server, port or properties.
        String productName = DriverUtils.getDriverName(this);
        BaseURLParser parser = DriverUtils.createUrlParser(productName);

        return parser.parseUrl(productName, url, null);
    }

    /**
     *  Trys to make a database connection to the given URL. Initialize
     * ConnectionProperties with slots for each supported property. Remove
     * parsed properties from URL.  Loads parsed properties into
     * ConnectionProperties Instance.    Processes parsed and remaining
     * properties using ConnectionDefaults. <p>
     *
     *  @param  url				 the URL of the database to which to connect
     *  @param  properties A list of arbitrary string tag/value pairs as
     * connection arguments.
     *  @return a Connection to the URL.
     *  @exception SQLException if a database access error occurs.
     */
     public final Connection connect(String url, Properties properties)
                                             throws SQLException{
        // Order matters below: loginTimeout is set first, then URL values, then caller Properties,
        // then processing, then defaults, then validation and open. Each later step acts on what
        // the earlier ones stored.
        ConnectionProperties cProps = new ConnectionProperties();
        String productName = DriverUtils.getDriverName(this);
        BaseConnection conn = DriverUtils.createConnection(productName);
        MessageSource msgs = loadMessages();
        // task specify ConnectionProperties; load Driver Properties
        {
            // specify default login timeout (JDBC connection req)
            cProps.setProperty("loginTimeout",
                                      String.valueOf(DriverManager.getLoginTimeout()));

            // task parse URL and set values
            {
                BaseURLParser parser;
                parser = DriverUtils.createUrlParser(productName);
                // Parsing with cProps stores serverName, portNumber and URL properties. False
                // means an unknown prefix or a malformed server, port or property part.
                if (parser.parseUrl(productName, url, cProps))
                {
                    // task spy on request (returns connection if spy is on)
                    {
                        // When SpyAttributes is present, the whole connect is handed off and none
                        // of the later steps run on this connection object.
                        String spyBlocks = cProps.getProperty("SpyAttributes");
                        if (spyBlocks != null){
                            return SpyConnector.connect(this, spyBlocks, url, properties);
                        }

                    }

                    // load connection properties passed in
                    {
                        if (properties != null)
                        {
                            // Caller Properties are applied after the URL values.
                            cProps.setProperties(properties);
                        }
                    }

                    // task run connection processor to process
                    // property settings
                    {
                        // The processor runs before defaults are loaded, so it sees only the
                        // explicit values.
                        conn.environment.process(cProps, conn, msgs);
                    }

					// task load connection with default properties
					PropertyDefinitions defs = conn.getDefaults();

					cProps.loadDefaults(defs);

					// task validate properties
					
					try
						{
							// Validation runs before open. A failure in either drops the
							// connection reference and propagates the SQLException.
							cProps.validate(defs, msgs);

						// task establish connection
							
								conn.open(cProps, msgs,
											createDebugLog(cProps));
						}
					catch (SQLException e)
						{
							conn = null;
							throw e;
						}
                }


                // parsed url cannot be recognized
                else
                {
                    try
                    {
                        // Re-parsing without properties tells the two failure cases apart. If the
                        // prefix matches, the URL belongs to this driver but is malformed, and
                        // error 6030 is thrown. Otherwise null is returned, as JDBC requires for
                        // URLs a driver does not handle.
                        if (parser.parseUrl(productName, url, null))
                        {
                            throw msgs.createException(6030);
                        }
                    }
                    catch (SQLException e)
                    {
                        throw e;
                    }

                    // driver cannot recognize URL
                    conn=null;
                }
            }
        }

        // Null when the URL is not recognized.
        return conn;
    }

    /**
     * Returns this driver's major version number.
     *
     *  @return Returns this driver's major version number.
     */
     public final int getMajorVersion(){
        return BaseDatabaseMetaData.getDriverProperty("driverMajorVersion", this);
    }

    /**
     * Returns this driver's minor version number.
     *
     *  @return Returns this driver's minor version number.
     */
     public final int getMinorVersion(){
        return BaseDatabaseMetaData.getDriverProperty("driverMinorVersion", this);
    }

    /**
     *  Gets information about the possible properties for this driver.  The
     *   <i>getPropertyInfo</i> method is intended to allow a generic GUI tool
     * to discover what properties it should prompt a human for in order to get
     *   enough information to connect to a database.  Note that depending on
     * the values the human has supplied so far, additional values may become
     * necessary, so it may be necessary to iterate though several calls to the
     *   <i>getPropertyInfo</i> method.  <p>
     *
     *  @param url the URL of the database to which to connect
     *  @param info a proposed list of tag/value pairs that will be sent on
     * connect open
     *  @return an array of DriverPropertyInfo objects describing possible
     * properties, or null if the URL is not recognized.
     *  @exception SQLException if a database access error occurs
     */
     public final DriverPropertyInfo[] getPropertyInfo(String url,
                                                       Properties info)
                                               throws SQLException{
        String productName = DriverUtils.getDriverName(this);
        DriverPropertyInfo[] propertyArray = null;

        BaseURLParser parser = DriverUtils.createUrlParser(productName);
        if (parser.parseUrl(productName, url, null))
        {
            // The info argument is never consulted; the list depends only on the driver's
            // defaults.
            propertyArray = DriverUtils.createConnection(this).getDefaults().getDriverPropertyInfo();
        }

        // driver cannot recognize URL
        // propertyArray is null

        return propertyArray;
    }

    /**
     *  Reports whether this driver is a genuine JDBC COMPLIANT (tm) driver.
     * A driver doesn't have to be JDBC COMPLIANT (tm) to be useful.
     * <p>JDBC COMPLIANT (tm) means:
     *  <ul>
     *  <li>it must pass ANSIC entry level SQL92, portions of FIPS1.2
     *  <li>it must implement all of JDBC
     *  <li>and the JDBC package name must be java.sql.* or javax.sql.*
     *  </ul>
     *
     *  @return <code>true</code> if this driver is JDBC COMPLIANT (tm),
     * otherwise <code>false</code>.
     */
     public final boolean jdbcCompliant(){
        // Always true.
        return true;
    }

    /**
     *  messages created and returned on demand.
     */

    private final synchronized MessageSource loadMessages()
                                                   throws SQLException{
        // Synchronized so that concurrent connects create the shared base messages at most once.
        // Each call still asks the creator for a source built from them.
        if (messages == null)
        {
            try
            {
                messages = DriverUtils.classCreator.createMessages(DriverUtils.getDriverName(this));
            }
            catch (SQLException e){throw e;}
        }
        try
        {
            return DriverUtils.classCreator.createMessagesFor(messages.getBaseMessages(), messages.getFlag());
        }
        catch (SQLException ex){throw ex;}
    }

    /**
     * Creates the debug logger and attaches a console log sink to it. <p>
     * 
     *   Input  : cProps (ConnectionProperties object)
     */
     public static UtilLogger createDebugLog(ConnectionProperties cProps)
    {
        // The "debug_to_standard_out" property is read, but the sink is
        // attached regardless of its value
        UtilLogger log = new UtilLogger();
        // Exceptions here are swallowed and a logger is always returned. If reading the property
        // throws, the console sink is never added.
        try{
            String dbg = cProps.getProperty("debug_to_standard_out");
            if (dbg != null && dbg.equalsIgnoreCase("true"))
            {
            }

            {
                log.addSink(new ConsoleLogSink());
            }
        }
        catch (Exception e)
            {
            }

        return log;
    }

    /**
     * The driver logs through its own loggers, not java.util.logging's.
     */
     public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException("getParentLogger");
    }

}
