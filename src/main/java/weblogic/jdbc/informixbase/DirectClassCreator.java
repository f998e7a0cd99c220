/*
 * Builds each driver object by calling its constructor directly and passing the arguments straight
 * through, so every object comes back already set up and any SQLException from a constructor
 * reaches the caller. DriverUtils installs an instance as its shared classCreator when JdkVersion
 * reports a version below 1.6. Three factories branch on the connection's serverMode: 0 builds the
 * base statement or result set class, and any other value builds the matching Server subclass. The
 * class keeps no instance state, so the result of each call depends only on its arguments.
 */
package weblogic.jdbc.informixbase;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

// BaseClassCreator which creates all requested classes directly
//  through their constructors.
public class DirectClassCreator implements BaseClassCreator {
	private static String footprint = "$Revision:   1.5.3.0  $";
	
	/**
	 * Returns a bare BaseConnection. DriverUtils.createConnection then sets its environment and
	 * name, so the object is not complete until that caller finishes.
	 */
	public BaseConnection getConnection() { 
		return new BaseConnection();
	}
	
	/**
	 * The context and base connection go to the constructor in the same order in which the
	 * reflective creator passes them to init.
	 */
	public weblogic.jdbcx.informixbase.XaConnection createXaConnection(weblogic.jdbcx.informixbase.XaContext context, BaseConnection base) throws SQLException {
		return new weblogic.jdbcx.informixbase.XaConnection(context, base);
	}
	
	public InformixCallableStatement createCallableStatement(BaseConnection conn, String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		return new InformixCallableStatement(conn, sql, resultSetType, resultSetConcurrency);
	}
	
	
	public SessionCursor createCursor(InformixCallableStatement stmtInfo, RequestInfo info) {
		return new SessionCursor(stmtInfo, info);
	}

	public ConnectionWrapper createConnectionWrapper(Connection delegate) {
		return new ConnectionWrapper(delegate);
	}


	public BaseDatabaseMetaData createMetaData(BaseConnection bc, MetaDataInfo info) throws SQLException {
		return new BaseDatabaseMetaData(bc, info);
	}


	public TypeMapper createTypeMapper(TypeInfo types) {
		return new TypeMapper(types);
	}
	
	
	/**
	 * serverMode 0 builds an InformixStatementBase, and any other value, for example 1, builds a
	 * ServerStatement. conn is dereferenced before any constructor runs, so a null conn throws a
	 * NullPointerException here, while the reflective version catches it and returns null.
	 */
	public InformixStatementBase createPreparedStatement(BaseConnection conn, String sql, int resultSetType, int resultSetConcurrency, boolean internal, ColumnList columns, String[] keyColumns) throws SQLException {
	    if (conn.serverMode == 0)
		    return new InformixStatementBase(conn, sql, resultSetType, resultSetConcurrency, internal, columns, keyColumns);
	    else
		    return new ServerStatement(conn, sql, resultSetType, resultSetConcurrency, internal, columns, keyColumns);
	}
	
	
	public CallableHelper createCallableHelper(InformixStatementBase stmtInfo, RequestInfo info) {
		return new CallableHelper(stmtInfo, info);
	}

	
	/**
	 * Reads serverMode through base.connection, so both base and its connection must be non-null.
	 * A value of 0 gives InformixResultSet and any other value gives ServerResultSet.
	 */
	public InformixResultSet createResultSetImpl(InformixStatementCore base, ColumnList columns, BaseResultSet current) throws SQLException {
	    if (base.connection.serverMode == 0)
			return new InformixResultSet(base, columns, current);
	    else
		    return new ServerResultSet(base, columns, current);
	}
	
	
	/**
	 * Returns a ParameterBinder built from value and messages.
	 */
	public ParameterBinder createResultSetMetaData(Object value, MessageSource messages) { 
		return new ParameterBinder(value, messages);
	}
	
	
	/**
	 * serverMode 0 gives InformixStatementCore and any other value gives ServerRowCache, both
	 * through the three-argument constructor. The reflective creator adds a fixed false when it
	 * calls initialize.
	 */
	public InformixStatementCore createStatement(BaseConnection conn, int resultSetType, int resultSetConcurrency) throws SQLException {
	    if (conn.serverMode == 0)
			return new InformixStatementCore(conn, resultSetType, resultSetConcurrency);
	    else
		    return new ServerRowCache(conn, resultSetType, resultSetConcurrency);
	}
	
  	public weblogic.jdbcx.informixbase.CallableWrapper createCallableWrapper(weblogic.jdbcx.informixbase.ConnectionContext session, CallableStatement callable) {
		return new weblogic.jdbcx.informixbase.CallableWrapper(session, callable);
	}

  	public weblogic.jdbcx.informixbase.ConnectionContext createContext(weblogic.jdbcx.informixbase.XaSession delegate, MessageSource messages) {
		return new weblogic.jdbcx.informixbase.ConnectionContext(delegate, messages);
	}
	
  	public weblogic.jdbcx.informixbase.MetaDataWrapper createMetaDataWrapper(DatabaseMetaData metadata, weblogic.jdbcx.informixbase.ConnectionContext session) {
		return new weblogic.jdbcx.informixbase.MetaDataWrapper(metadata, session);
	}

  	/**
  	 * The XaSession built here wraps conn, and it is the type that createContext takes as its
  	 * delegate.
  	 */
  	public weblogic.jdbcx.informixbase.XaSession createPooledConnection(BaseConnection conn) {
		return new weblogic.jdbcx.informixbase.XaSession(conn);
	}

  	public weblogic.jdbcx.informixbase.PreparedWrapper createPreparedWrapper(weblogic.jdbcx.informixbase.ConnectionContext session, PreparedStatement delegate) {
		return new weblogic.jdbcx.informixbase.PreparedWrapper(session, delegate);
	}

  	public weblogic.jdbcx.informixbase.ResultSetWrapper createResultSetWrapper(weblogic.jdbcx.informixbase.StatementWrapper statement, ResultSet results, weblogic.jdbcx.informixbase.ConnectionContext session) throws SQLException {
		return new weblogic.jdbcx.informixbase.ResultSetWrapper(statement, results, session);
	}

  	/**
  	 * Builds the same wrapper class as createResultSetWrapper, but without an owning
  	 * StatementWrapper.
  	 */
  	public weblogic.jdbcx.informixbase.ResultSetWrapper createResultWrapper(ResultSet results, weblogic.jdbcx.informixbase.ConnectionContext session) throws SQLException {
		return new weblogic.jdbcx.informixbase.ResultSetWrapper(results, session);
	}

  	public weblogic.jdbcx.informixbase.StatementWrapper createStatementWrapper(weblogic.jdbcx.informixbase.ConnectionContext session, Statement statement) {
		return new weblogic.jdbcx.informixbase.StatementWrapper(session, statement);
	}

	public MessageSource createMessages(String driverName) throws SQLException {
		return new MessageSource(driverName);
	}
	
  	/**
  	 * The flag is passed to the MessageSource constructor unchanged.
  	 */
  	public MessageSource createMessagesFor(BaseMessages message, boolean flag) throws SQLException {
		return new MessageSource(message, flag);
	}

}
