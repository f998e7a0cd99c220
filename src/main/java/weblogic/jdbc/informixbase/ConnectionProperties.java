/*
 * Keeps connection settings in a Properties map under upper-cased, trimmed names with trimmed
 * values. The first getProperty call lazily loads DDTDBG.-prefixed debug settings, first from a
 * ddtdbg_attr.properties file beside the driver classes and then from JVM system properties, so
 * system values overwrite file values of the same name. loadDefaults fills unset names from a
 * PropertyDefinitions list, and validate then checks required and choice-restricted entries
 * against it.
 */
package weblogic.jdbc.informixbase;

import java.io.File;
import java.io.FileInputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

public class ConnectionProperties
{
   private static String footprint = "$Revision:   3.11.3.0  $";
   private Properties	properties;
   private boolean		loaded;


   public ConnectionProperties()
   {
      super();
      this.properties = new Properties();
      this.loaded     = false;
   }


   public Properties getProperties()
   {
      return this.properties;
   }


   public boolean isProtocolTraceEnabled()
   {
      String temp = getProperty( "DDTDBG.PROTOCOLTRACEENABLE" );
      if( temp != null && temp.equalsIgnoreCase( "true" )) {
         return true;
      }
      return false;
   }


   public ConnectionProperties copy()
   {
      ConnectionProperties copy = new ConnectionProperties();
      // The clone starts with loaded false, so its first getProperty runs the debug loading again
      // over the copied values.
      copy.properties = (Properties)this.properties.clone();
		return copy;
   }


   public void setProperty( String name, String value )
   {
      // A null name or value raises NullPointerException, which is swallowed so nothing is stored;
      // DATABASE is stored as DATABASENAME.
      try {
			name = name.toUpperCase().trim();
         if( name.equalsIgnoreCase( "DATABASE" )) {
            this.properties.put( "DATABASENAME", value.trim());
         }
         else {
            this.properties.put( name, value.trim());
         }
      }
      catch( NullPointerException e ) {
      }
   }


   public String getProperty( String name )
   {
      // Loading runs on the first lookup, after any values already set, so debug entries from the
      // file or system properties replace earlier ones with the same name.
      if( this.loaded == false ) {
         loadAll();
      }
      name = name.toUpperCase();
      return (String)this.properties.get( name );
   }


   public void loadDefaults( PropertyDefinitions propertyList )
   {
      int count = propertyList.getCount();
      for( int loop = 0; loop < count; loop++ ) {
         DriverPropertyInfo info = propertyList.getPropertyInfo(loop);
         String name = info.name.toUpperCase();
         // Reads the map directly rather than through getProperty, so filling defaults does not
         // trigger the debug loading; names already set keep their values.
         if( this.properties.get( name ) == null) {
            setProperty( name, info.value );
         }
      }
   }


   public void validate( PropertyDefinitions propertyList, MessageSource exceptionGenerator )
      throws SQLException
   {
      int count = propertyList.getCount();
      for( int loop = 0, choice = 0; loop < count; loop++ ) {
         DriverPropertyInfo info = propertyList.getPropertyInfo(loop);
         String propertyValue;

         // A required entry that is missing or empty fails with 6097 and SQL state 08001.
         if( info.required ) {
            propertyValue = getProperty( info.name );
            if( propertyValue == null || propertyValue.length() == 0 ) {
               throw exceptionGenerator.createException( 6097, new String[] { info.name }, "08001" );
            }
         }
         if( info.choices != null ) {
            propertyValue = getProperty( info.name );
            if( propertyValue != null ) {
               boolean found = false;
               for( choice = 0; choice < info.choices.length; choice++ ) {
                  // Values are matched against the allowed choices ignoring case, e.g. choices ON
                  // and OFF accept on; anything else fails with 6103 quoting name=value.
                  if( info.choices[choice].compareToIgnoreCase( propertyValue ) == 0) {
                     found = true;
                     break;
                  }
               }
               if( found == false ) {
                  throw exceptionGenerator.createException( 6103, new String[]{ info.name + "=" + propertyValue }, "08001" );
               }
            }
         }
      }
   }   

     
   public void setProperties( Properties propertyList )
   {
      Enumeration nameList = propertyList.propertyNames();
      String name;
      while( nameList.hasMoreElements()) {
         name = (String)nameList.nextElement();
         setProperty( name, propertyList.getProperty( name ));
      }
   }


   final Enumeration propertyNames()
   {
      return this.properties.propertyNames();
   }


   private final void loadAll()
   {
      // The flag is set before loading so the lazy load runs only once, even if the file or system
      // properties are unavailable.
      this.loaded = true;
      loadFile();
      loadSystemProperties();
   }


   private final void loadFile()
   {
      String workingDirectory  = getClassPathRoot();
      Properties attributes  = new Properties();

      // Any failure to open or parse the file, including its absence, skips file loading entirely.
      try (FileInputStream in = new FileInputStream(workingDirectory + File.separator + "ddtdbg_attr.properties")) {
         attributes.load(in);
      }
      catch( Exception ex ) {
         // file not found, do nothing
         return;
      }

      loadDebugProperties( attributes );


   }


   private final void loadSystemProperties()
   {
      Properties attributes = getSystemProperties();
      if( attributes != null ) {
         loadDebugProperties( attributes );
      }
   }


   private final void loadDebugProperties( Properties propertyList )
   {   	
      Enumeration nameList = propertyList.propertyNames();
      while( nameList.hasMoreElements()) {
         String name = (String)nameList.nextElement();
         if( name.toUpperCase().startsWith( "DDTDBG." )) {
            setProperty( name, propertyList.getProperty( name ));
         }
      }        
   }    


   static Properties getSystemProperties()
   {
      Properties temp = null;
      PrivilegedAction action = new PrivilegedAction()
         {
            public Object run()
            {
               return System.getProperties();
            }
         };
      try {
         temp = (Properties)AccessController.doPrivileged( action );
      } // try
      catch( Exception ex ) {
         // do nothing
      } // catch
      return temp;
   } // getSystemProperties


   static String getClassPathRoot()
   {
      String temp = null;
      PrivilegedAction action = new PrivilegedAction()
         {
            public Object run()
            {
               String classPathRoot = this.getClass().getProtectionDomain().getCodeSource().getLocation().getPath();
               boolean jarFile      = false;
               int length           = classPathRoot.length();
               if( length > 4 ) {
                  // Tests for a .jar suffix, so a jar location yields its directory and a class
                  // directory yields the package directory below it.
                  jarFile = classPathRoot.substring( length-4, length ).equalsIgnoreCase(".jar");
               }
               int beginIndex = 0;
               String osName        = System.getProperty("os.name");
               boolean isDosOs= (osName.indexOf("Windows") != -1);
               // The leading character is dropped on Windows, e.g. /C:/lib/driver.jar becomes
               // C:/lib/ once it is also cut after the last slash.
               if( isDosOs == true ) {
                  beginIndex = 1;
               }
               int endIndex = length;
               if( jarFile == true ) {
                  endIndex = classPathRoot.lastIndexOf('/')+1;
               }
               classPathRoot = classPathRoot.substring( beginIndex, endIndex );
               if( jarFile == false ) {
                  String packageName    = this.getClass().getPackage().getName();
                  // A class directory such as /opt/classes/ gets the package path appended, giving
                  // /opt/classes/weblogic/jdbc/informixbase.
                  classPathRoot += packageName.replace( '.', '/' );
               }
               return classPathRoot;
            } // run
         };
      try {
         // Runs privileged so the code-location lookup works under a security manager; any error
         // leaves the result null.
         temp = (String)AccessController.doPrivileged( action );
      }
      catch( Throwable err ) {
         // do nothing
      }
      return temp;
   }

} // class ConnectionProperties
