/*
 * Builds each driver object by loading its class by name from the static strings below and
 * creating it through the public no-argument constructor. The arguments then go to an init or
 * initialize method instead of to a constructor. DriverUtils installs an instance as its shared
 * classCreator when JdkVersion reports 1.6 or later, so callers must be ready to receive null.
 * Initialization follows one of two patterns. Some methods call it inside the try, so its
 * exceptions are swallowed too. Others call it after a null check outside the try, so an
 * SQLException from it reaches the caller.
 */
package weblogic.jdbc.informixbase;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

// BaseClassCreator implementation which uses reflection to create
//  objects.  Any failure to load or instantiate a class yields null.
public class ReflectiveClassCreator implements BaseClassCreator {
	private static String footprint = "$Revision:   1.8.3.1  $";
	
	// Names of appropriate classes
	static String statementWrapperClass = "weblogic.jdbcx.informixbase.StatementWrapper";
	/**
	 * These names are non-final package-level statics, so code in this package can point a factory
	 * at another class. Any replacement must be castable to the factory's return type and keep a
	 * public no-argument constructor, or the factory yields null.
	 */
	static String callableStatementClass = "weblogic.jdbc.informixbase.InformixCallableStatement";
	static String cursorClass = "weblogic.jdbc.informixbase.SessionCursor";
	static String connectionWrapperClass = "weblogic.jdbc.informixbase.ConnectionWrapper";
	/**
	 * getConnection loads InformixConnection, whereas DirectClassCreator returns a plain
	 * BaseConnection. The cast requires this class to extend BaseConnection.
	 */
	static String connectionClass = "weblogic.jdbc.informixbase.InformixConnection";
	static String metaDataClass = "weblogic.jdbc.informixbase.BaseDatabaseMetaData";
	static String typeMapperClass = "weblogic.jdbc.informixbase.TypeMapper";
	static String preparedStatementClass = "weblogic.jdbc.informixbase.InformixStatementBase";
	static String xaConnectionClass = "weblogic.jdbcx.informixbase.XaConnection";
	static String preparedWrapperClass = "weblogic.jdbcx.informixbase.PreparedWrapper";
	static String resultSetWrapperClass = "weblogic.jdbcx.informixbase.ResultSetWrapper";
	static String pooledConnectionClass = "weblogic.jdbcx.informixbase.XaSession";
	static String metaDataWrapperClass = "weblogic.jdbcx.informixbase.MetaDataWrapper";
	static String contextClass = "weblogic.jdbcx.informixbase.ConnectionContext";
	static String callableWrapperClass = "weblogic.jdbcx.informixbase.CallableWrapper";
	static String statementClass = "weblogic.jdbc.informixbase.InformixStatementCore";
	static String parameterBinderClass = "weblogic.jdbc.informixbase.ParameterBinder";
	static String resultSetImplClass = "weblogic.jdbc.informixbase.InformixResultSet";
	static String callableHelperClass = "weblogic.jdbc.informixbase.CallableHelper";
	static String messageSourceClass = "weblogic.jdbc.informixbase.MessageSource";
	/**
	 * These three server names are used only when a connection's serverMode is non-zero.
	 */
	static String serverRowCacheClass = "weblogic.jdbc.informixbase.ServerRowCache";
	static String serverStatementClass = "weblogic.jdbc.informixbase.ServerStatement";
	static String serverResultSetClass = "weblogic.jdbc.informixbase.ServerResultSet";
	
	public BaseConnection getConnection() { 
		BaseConnection result = null;
		try {
			// A missing class, a failed constructor or a failed cast all end in the empty catch
			// and leave null. Environment and name are set afterwards by
			// DriverUtils.createConnection.
			result = (BaseConnection)Class.forName(connectionClass).newInstance();
		} catch (Exception e) {
		}
		return result;
	}
	
	// Create object, pass parameters to init()
	public weblogic.jdbcx.informixbase.XaConnection createXaConnection(weblogic.jdbcx.informixbase.XaContext context, BaseConnection base) throws SQLException {
		weblogic.jdbcx.informixbase.XaConnection result = null;
		try {
			result = (weblogic.jdbcx.informixbase.XaConnection)Class.forName(xaConnectionClass).newInstance();
		} catch (Exception e) {
		}
		// init runs outside the try, so an SQLException it throws reaches the caller. The null
		// check skips it when loading failed, so the method returns null instead of raising a
		// NullPointerException.
		if (result != null) result.init(context, base);
		return result;
	}
	
	// Same as above, but invoke initialize() method
	public InformixCallableStatement createCallableStatement(BaseConnection conn, String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		InformixCallableStatement result = null;
		try {
			result = (InformixCallableStatement)Class.forName(callableStatementClass).newInstance();
		} catch (Exception e) {
		}
		// As with createXaConnection, initialization errors propagate and are not turned into null.
		if (result != null) result.initialize(conn, sql, resultSetType, resultSetConcurrency);
		return result;
	}
	

	public SessionCursor createCursor(InformixCallableStatement stmtInfo, RequestInfo info) {
		SessionCursor result = null;
		try {
			result = (SessionCursor)Class.forName(cursorClass).newInstance();
			// Here initialize runs inside the try, so any exception from it is caught as well. The
			// method then returns whatever result holds, which is already the new object when only
			// initialize failed.
			result.initialize(stmtInfo, info);
		} catch (Exception e) {
		}
		return result;
	}

	public ConnectionWrapper createConnectionWrapper(Connection delegate) {
		ConnectionWrapper result = null;
		try {
			result = (ConnectionWrapper)Class.forName(connectionWrapperClass).newInstance();
			// initialize sits inside the try, as in createCursor.
			result.initialize(delegate);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Declares no SQLException, unlike DirectClassCreator's version, because the catch-all try
	 * also covers initialize.
	 */
	public BaseDatabaseMetaData createMetaData(BaseConnection bc, MetaDataInfo info) {
		BaseDatabaseMetaData result = null;
		try {
			result = (BaseDatabaseMetaData)Class.forName(metaDataClass).newInstance();
			result.initialize(bc, info);
		} catch (Exception e) {
		}
		return result;
	}


	public TypeMapper createTypeMapper(TypeInfo types) {
		TypeMapper result = null;
		try {
			result = (TypeMapper)Class.forName(typeMapperClass).newInstance();
			result.initialize(types);
		} catch (Exception e) {
		}
		return result;
	}
	
	
	public InformixStatementBase createPreparedStatement(BaseConnection conn, String sql, int resultSetType, int resultSetConcurrency, boolean internal, ColumnList columns, String[] keyColumns) throws SQLException {
		InformixStatementBase result = null;
		try {
		    // The mode check sits inside the try, so a null conn raises an exception that is
		    // caught, and the method returns null rather than throwing.
		    if (conn.serverMode == 0) {
			    result = (InformixStatementBase)Class.forName(preparedStatementClass).newInstance();
		    } else {
			    result = (InformixStatementBase)Class.forName(serverStatementClass).newInstance();
		    }
		} catch (Exception e) {
		}
		// Runs outside the try for whichever class was loaded, so an initialize failure
		// propagates.
		if (result != null) result.initialize(conn, sql, resultSetType, resultSetConcurrency, internal, columns, keyColumns);
		return result;
	}
	
	
	public CallableHelper createCallableHelper(InformixStatementBase stmtInfo, RequestInfo info) {
		CallableHelper result = null;
		try {
			result = (CallableHelper)Class.forName(callableHelperClass).newInstance();
			// initialize sits inside the try, as in createCursor.
			result.initialize(stmtInfo, info);
		} catch (Exception e) {
		}
		return result;
	}

	
	public InformixResultSet createResultSetImpl(InformixStatementCore base, ColumnList columns, BaseResultSet current) throws SQLException {
		InformixResultSet result = null;
		try {
		    // base.connection is read inside the try, so a null base or connection gives null
		    // instead of an exception.
		    if (base.connection.serverMode == 0) {
			    result = (InformixResultSet)Class.forName(resultSetImplClass).newInstance();
		    } else {
			    result = (InformixResultSet)Class.forName(serverResultSetClass).newInstance();
		    }
		} catch (Exception e) {
		}
		// Runs outside the try, as in createPreparedStatement.
		if (result != null) result.initialize(base, columns, current);
		return result;
	}

	
	public ParameterBinder createResultSetMetaData(Object value, MessageSource messages) { 
		ParameterBinder result = null;
		try {
			result = (ParameterBinder)Class.forName(parameterBinderClass).newInstance();
			// The class loaded is ParameterBinder, initialized with value and messages.
			result.initialize(value, messages);
		} catch (Exception e) {
		}
		return result;
	}
		
	
	public InformixStatementCore createStatement(BaseConnection conn, int resultSetType, int resultSetConcurrency) throws SQLException {
		InformixStatementCore result = null;
		try {
		    // serverMode 0 selects statementClass and any other value selects serverRowCacheClass.
		    if (conn.serverMode == 0) {
				result = (InformixStatementCore)Class.forName(statementClass).newInstance();
		    } else {
				result = (InformixStatementCore)Class.forName(serverRowCacheClass).newInstance();
		    }
		} catch (Exception e) {
		}
		// The fourth argument is always false for statements built here. No caller value reaches
		// it.
		if (result != null) result.initialize(conn, resultSetType, resultSetConcurrency, false);
		return result;
	}

	
  	public weblogic.jdbcx.informixbase.CallableWrapper createCallableWrapper(weblogic.jdbcx.informixbase.ConnectionContext session, CallableStatement callable) {
		weblogic.jdbcx.informixbase.CallableWrapper result = null;
		try {
			result = (weblogic.jdbcx.informixbase.CallableWrapper)Class.forName(callableWrapperClass).newInstance();
			// initialize sits inside the try, as in createCursor.
			result.initialize(session, callable);
		} catch (Exception e) {
		}
		return result;
	}

	
  	public weblogic.jdbcx.informixbase.ConnectionContext createContext(weblogic.jdbcx.informixbase.XaSession delegate, MessageSource messages) {
		weblogic.jdbcx.informixbase.ConnectionContext result = null;
		try {
			result = (weblogic.jdbcx.informixbase.ConnectionContext)Class.forName(contextClass).newInstance();
			// The XaSession delegate and messages are handed to initialize inside the try.
			result.initialize(delegate, messages);
		} catch (Exception e) {
		}
		return result;
	}
	
	
  	public weblogic.jdbcx.informixbase.MetaDataWrapper createMetaDataWrapper(DatabaseMetaData metadata, weblogic.jdbcx.informixbase.ConnectionContext session) {
		weblogic.jdbcx.informixbase.MetaDataWrapper result = null;
		try {
			result = (weblogic.jdbcx.informixbase.MetaDataWrapper)Class.forName(metaDataWrapperClass).newInstance();
			// initialize sits inside the try, as in createCursor.
			result.initialize(metadata, session);
		} catch (Exception e) {
		}
		return result;
	}


  	public weblogic.jdbcx.informixbase.XaSession createPooledConnection(BaseConnection conn) {
		weblogic.jdbcx.informixbase.XaSession result = null;
		try {
			result = (weblogic.jdbcx.informixbase.XaSession)Class.forName(pooledConnectionClass).newInstance();
			// XaSession takes init rather than initialize. Its exceptions are swallowed like those
			// of the other calls made inside the try.
			result.init(conn);
		} catch (Exception e) {
		}
		return result;
	}


  	public weblogic.jdbcx.informixbase.PreparedWrapper createPreparedWrapper(weblogic.jdbcx.informixbase.ConnectionContext session, PreparedStatement delegate) {
		weblogic.jdbcx.informixbase.PreparedWrapper result = null;
		try {
			result = (weblogic.jdbcx.informixbase.PreparedWrapper)Class.forName(preparedWrapperClass).newInstance();
			// initialize sits inside the try, as in createCursor.
			result.initialize(session, delegate);
		} catch (Exception e) {
		}
		return result;
	}


  	public weblogic.jdbcx.informixbase.ResultSetWrapper createResultSetWrapper(weblogic.jdbcx.informixbase.StatementWrapper statement, ResultSet results, weblogic.jdbcx.informixbase.ConnectionContext session) throws SQLException {
		weblogic.jdbcx.informixbase.ResultSetWrapper result = null;
		try {
			result = (weblogic.jdbcx.informixbase.ResultSetWrapper)Class.forName(resultSetWrapperClass).newInstance();
		} catch (Exception e) {
		}
		// The three-argument initialize runs outside the try, so its SQLException propagates.
		// createResultWrapper below uses the two-argument form without a statement.
		if (result != null) result.initialize(statement, results, session);
		return result;
	}


  	public weblogic.jdbcx.informixbase.ResultSetWrapper createResultWrapper(ResultSet results, weblogic.jdbcx.informixbase.ConnectionContext session) throws SQLException {
		weblogic.jdbcx.informixbase.ResultSetWrapper result = null;
		try {
			result = (weblogic.jdbcx.informixbase.ResultSetWrapper)Class.forName(resultSetWrapperClass).newInstance();
		} catch (Exception e) {
		}
		// Same class as createResultSetWrapper, initialized without an owning statement.
		if (result != null) result.initialize(results, session);
		return result;
	}


  	public weblogic.jdbcx.informixbase.StatementWrapper createStatementWrapper(weblogic.jdbcx.informixbase.ConnectionContext session, Statement statement) {
		weblogic.jdbcx.informixbase.StatementWrapper result = null;
		try {
			result = (weblogic.jdbcx.informixbase.StatementWrapper)Class.forName(statementWrapperClass).newInstance();
			// initialize sits inside the try, as in createCursor.
			result.initialize(session, statement);
		} catch (Exception e) {
		}
		return result;
	}


	public MessageSource createMessages(String driverName) throws SQLException {
		MessageSource result = null;
		try {
			result = (MessageSource)Class.forName(messageSourceClass).newInstance();
		} catch (Exception e) {
		}
		// This call sits outside the try, which is why the method declares SQLException.
		// createMessagesFor below calls initialize inside the try and declares none.
		if (result != null) result.initialize(driverName);
		return result;
	}
	

  	public MessageSource createMessagesFor(BaseMessages message, boolean flag) {
		MessageSource result = null;
		try {
			result = (MessageSource)Class.forName(messageSourceClass).newInstance();
			// The flag is passed to initialize unchanged, and any exception from initialize is
			// caught here.
			result.initialize(message, flag);
		} catch (Exception e) {
		}
		return result;
	}


}
