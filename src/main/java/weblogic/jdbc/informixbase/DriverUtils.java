package weblogic.jdbc.informixbase;

//  Shared driver utilities class
public class DriverUtils {
  private static String footprint = "$Revision:   3.7.3.0  $";

  //  --  Driver methods --

  static public BaseClassCreator classCreator = null;

  //  Initialize by detecting version
  static {
    // Chosen once when the class loads. Below 1.6 objects come from constructors, otherwise by
    // reflection. The field is public and non-final, so it can be replaced later.
    if (weblogic.informixutil.JdkVersion.getVersion() < 1.6) {
      classCreator = new DirectClassCreator();
    } else {
      classCreator = new ReflectiveClassCreator();
    }
  }


  //  Extract product name from driver class name:
  //  everything between the last period and 'Driver'
  static protected String getDriverName(BaseDriver driver) {
    // The name comes from driver.toString(). It must contain "Driver" after its last period, or
    // extractName throws.
    return extractName(driver.toString(), "Driver");
  }
  
  //  Create Connection Object for the driver's product name
  static protected BaseConnection createConnection(BaseDriver driver) {
    return createConnection(getDriverName(driver));
  }
  
  //  Create Connection Object using ConnectionEnv and name
  static public BaseConnection createConnection(String name) {
    // The reflective creator may return null here. The next line would then throw
    // NullPointerException.
    BaseConnection result = classCreator.getConnection();
    // environment is null when no product-specific class exists.
    result.environment = createConnectionImpl(name);
    result.name = name;
    return result;
  }
  
  //  Find product-specific ConnectionEnv subclass
  static public ConnectionEnv createConnectionImpl(String name) {
    ConnectionEnv result = null;
    try {
      // For name "Informix" this loads weblogic.jdbc.informix.InformixImplConnection. A null name
      // throws inside the try and gives null.
      result = (ConnectionEnv)Class.forName("weblogic.jdbc." + name.toLowerCase() + "." + name + "ImplConnection").newInstance();
    } catch (Exception e) {
      //  Not found, but we don't really care about it
    }
    return result;
  }

  //  Find product-specific URL parser, falling back to the generic one
  //    when no such class exists
  static public BaseURLParser createUrlParser(String name) {
    BaseURLParser result = null;
    try {
      // A missing class falls back to the generic parser. Instantiation or access failures leave
      // null. Other exceptions, such as a failed cast, reach the caller.
      result = (BaseURLParser)Class.forName("weblogic.jdbc." + name.toLowerCase() + "." + name + "URLParser").newInstance();
    } catch (ClassNotFoundException e1) {
      result = new BaseURLParserConnectDrivers();
    } catch (InstantiationException e2) {
    } catch (IllegalAccessException e3) {
    }
    return result;
  }
  
  public static String extractName(String className, String driverTag) {
    //  Find the last period in the class name
    int value = 0;
    int last = 0;
    do {
      last = value;
      // last ends at the final period. For "weblogic.jdbc.informix.InformixDriver" with tag
      // "Driver" the result is "Informix".
      value = className.indexOf(".", value + 1);
    } while (value != -1);
  
    // If the tag is not found after the last period, indexOf gives -1 and substring throws
    // StringIndexOutOfBoundsException.
    return className.substring(last + 1, className.indexOf(driverTag, last + 1));
  
  }
  
  //  true unless "weblogic" contains "sun.sql"
  static public boolean isNativeDriver() { 
    return ("weblogic".indexOf("sun.sql") == -1);
  }
}
