/*
 * Declares the factory through which the driver builds its connections, statements, result sets,
 * metadata, message sources and XA wrapper objects. Callers reach it through
 * DriverUtils.classCreator: BaseArray builds result sets over its elements with
 * createResultSetImpl, and BaseDriver builds metadata and message sources through it.
 */
package weblogic.jdbc.informixbase;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/*
 * Provides functions for creating the driver's connection, statement,
 * result set, metadata, message and wrapper objects.
 */
public  interface BaseClassCreator {

  /**
   * Interface fields are implicitly public static final, so every implementation shares this
   * single revision marker.
   */
  public static final String footprint = "$Revision:   1.4.3.0  $";


   public BaseConnection getConnection();


   public weblogic.jdbcx.informixbase.XaConnection createXaConnection (
    weblogic.jdbcx.informixbase.XaContext info, BaseConnection c)
    throws SQLException;


   public InformixCallableStatement createCallableStatement (BaseConnection c,
    String s, int t, int m) throws SQLException;


   public SessionCursor createCursor (InformixCallableStatement s,
    RequestInfo i);


   public ConnectionWrapper createConnectionWrapper (Connection c);


   /**
    * BaseDriver.printVersion calls this with a null MetaDataInfo and reads only the driver version
    * from the result.
    */
   public BaseDatabaseMetaData createMetaData (BaseConnection c, MetaDataInfo i)
    throws SQLException;


   public TypeMapper createTypeMapper (TypeInfo t);


   public InformixStatementBase createPreparedStatement (BaseConnection c, String s,
    int t, int m, boolean e, ColumnList l, String[] z) throws SQLException;


   public CallableHelper createCallableHelper (InformixStatementBase s,
    RequestInfo i);


   /**
    * BaseArray.toResultSet passes its owning statement, a ColumnList holding just the element
    * descriptor, and an ArrayRows over the chosen elements, so the result set has one column and
    * one row per element.
    */
   public InformixResultSet createResultSetImpl (InformixStatementCore s,
    ColumnList c, BaseResultSet r) throws SQLException;


   public ParameterBinder createResultSetMetaData (Object o, MessageSource m);


   public InformixStatementCore createStatement (BaseConnection c,
    int type, int m) throws SQLException;


   public weblogic.jdbcx.informixbase.CallableWrapper createCallableWrapper (
    weblogic.jdbcx.informixbase.ConnectionContext ctx, CallableStatement p);


   public weblogic.jdbcx.informixbase.ConnectionContext createContext
    (weblogic.jdbcx.informixbase.XaSession s, MessageSource m);


   public weblogic.jdbcx.informixbase.MetaDataWrapper createMetaDataWrapper (
    DatabaseMetaData md, weblogic.jdbcx.informixbase.ConnectionContext ctx);


   public weblogic.jdbcx.informixbase.XaSession createPooledConnection (BaseConnection c);


   public weblogic.jdbcx.informixbase.PreparedWrapper createPreparedWrapper (
    weblogic.jdbcx.informixbase.ConnectionContext ctx, PreparedStatement p);


   public weblogic.jdbcx.informixbase.ResultSetWrapper createResultSetWrapper (
    weblogic.jdbcx.informixbase.StatementWrapper s, ResultSet i,
    weblogic.jdbcx.informixbase.ConnectionContext ctx) throws SQLException;


   public weblogic.jdbcx.informixbase.ResultSetWrapper createResultWrapper (
    ResultSet internal, weblogic.jdbcx.informixbase.ConnectionContext ctx)
    throws SQLException;


   public weblogic.jdbcx.informixbase.StatementWrapper createStatementWrapper (
    weblogic.jdbcx.informixbase.ConnectionContext ctx, Statement internal);


   /**
    * BaseDriver.loadMessages calls this once per driver with the driver's name and caches the
    * result in the driver's messages field.
    */
   public MessageSource createMessages (String driver) throws SQLException;


   /**
    * On every connect, BaseDriver.loadMessages calls this with the cached source's base messages
    * and flag, so each connection gets its own source.
    */
   public MessageSource createMessagesFor (BaseMessages source, boolean flag)
    throws SQLException;
}
