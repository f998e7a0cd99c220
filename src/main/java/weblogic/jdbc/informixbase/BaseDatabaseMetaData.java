/*
 * Answers JDBC metadata queries for one connection. Most capability and limit methods return fixed
 * constants. The product name, product version and database major and minor numbers come from the
 * login info, with defaults when it or its fields are null. Methods that read connection
 * properties, create statements or raise unsupported errors go through the BaseConnection stored
 * by initialize, so initialize must run first, either directly or through the two-argument
 * constructor. getColumns and getClientInfoProperties build their rows in the driver and pass them
 * through results, which attaches VARCHAR or INTEGER column descriptors and ties the statement's
 * lifetime to the returned set.
 */
package weblogic.jdbc.informixbase;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.Types;

import weblogic.jdbc.extensions.ExtDatabaseMetaData;

/**
 * DatabaseMetaData for a connection, answered from what the server reported at login (info) and
 * from what the driver supports. The info is null for a connection that was never opened, as
 * when the driver prints its version.
 */
public class BaseDatabaseMetaData implements DatabaseMetaData, ExtDatabaseMetaData
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	/**
	 * getDriverVersion joins these three parts as major.minor.build, giving "1.0.0"; the major and
	 * minor parts also answer getDriverProperty and the two JDBC version getters.
	 */
	static final int DRIVER_MAJOR_VERSION = 1;
	static final int DRIVER_MINOR_VERSION = 0;
	static final int DRIVER_BUILD = 0;

	/**
	 * Stays null until initialize runs; URL, user name, read-only, statement pooling, getColumns,
	 * client info and every unsupported listing method dereference it.
	 */
	BaseConnection connection;
	/**
	 * Read only by the product name, product version and database major/minor getters, and each of
	 * them tests it for null first.
	 */
	MetaDataInfo info;

	/**
	 * Leaves both fields null, so initialize must be called before any method that reaches the
	 * connection.
	 */
	public BaseDatabaseMetaData()
	{
	}

	public BaseDatabaseMetaData(BaseConnection connection, MetaDataInfo info)
	{
		initialize(connection, info);
	}

	/**
	 * Overwrites both references, so the same object can be bound again to another connection and
	 * its info.
	 */
	public void initialize(BaseConnection connection, MetaDataInfo info)
	{
		this.connection = connection;
		this.info = info;
	}

	/**
	 * The driver's version numbers by name, for the Driver interface; 0 for any other name.
	 */
	public static int getDriverProperty(String name, BaseDriver driver)
	{
		// The driver argument is never read, and a null name throws NullPointerException from
		// equals; "driverMinorVersion" yields 0, the same as an unknown name, because the minor
		// version constant is 0.
		if (name.equals("driverMajorVersion"))
		{
			return DRIVER_MAJOR_VERSION;
		}
		if (name.equals("driverMinorVersion"))
		{
			return DRIVER_MINOR_VERSION;
		}
		return 0;
	}

	/**
	 * The longest value each client information property takes.
	 */
	public int getClientApplicationNameLength() throws SQLException
	{
		// All four client-info length getters share this one constant, which
		// getClientInfoProperties also reports as each property's MAX_LEN.
		return BaseConnection.CLIENT_INFO_LENGTH;
	}

	public int getClientHostNameLength() throws SQLException
	{
		return BaseConnection.CLIENT_INFO_LENGTH;
	}

	public int getClientAccountingInfoLength() throws SQLException
	{
		return BaseConnection.CLIENT_INFO_LENGTH;
	}

	public int getClientUserLength() throws SQLException
	{
		return BaseConnection.CLIENT_INFO_LENGTH;
	}

	public boolean allProceduresAreCallable() throws SQLException
	{
		return true;
	}

	public boolean allTablesAreSelectable() throws SQLException
	{
		return true;
	}

	public String getURL() throws SQLException
	{
		return "jdbc:weblogic:" + this.connection.name.toLowerCase() + "://"
			+ this.connection.environment.properties.get("serverName") + ":"
			+ this.connection.environment.properties.get("portNumber");
	}

	public String getUserName() throws SQLException
	{
		return this.connection.environment.properties.get("user");
	}

	public boolean isReadOnly() throws SQLException
	{
		// Delegates on every call, so the answer follows the connection's current read-only
		// setting rather than its setting at login.
		return this.connection.isReadOnly();
	}

	public boolean nullsAreSortedHigh() throws SQLException
	{
		// Of the four null-ordering answers, only this one is true.
		return true;
	}

	public boolean nullsAreSortedLow() throws SQLException
	{
		return false;
	}

	public boolean nullsAreSortedAtStart() throws SQLException
	{
		return false;
	}

	public boolean nullsAreSortedAtEnd() throws SQLException
	{
		return false;
	}

	public String getDatabaseProductName() throws SQLException
	{
		// Falls back to a fixed name when info or its productName is null, so this never returns
		// null, unlike the version getter below.
		return (this.info == null || this.info.productName == null) ? "Informix Dynamic Server"
			: this.info.productName;
	}

	public String getDatabaseProductVersion() throws SQLException
	{
		// Null when the connection was never opened, since there is no version string to report.
		return (this.info == null) ? null : this.info.versionString;
	}

	public String getDriverName() throws SQLException
	{
		return this.connection.name + " JDBC Driver";
	}

	public String getDriverVersion() throws SQLException
	{
		// Built from the static constants alone, so it works without a connection; here it gives
		// "1.0.0".
		return DRIVER_MAJOR_VERSION + "." + DRIVER_MINOR_VERSION + "." + DRIVER_BUILD;
	}

	public int getDriverMajorVersion()
	{
		return DRIVER_MAJOR_VERSION;
	}

	public int getDriverMinorVersion()
	{
		return DRIVER_MINOR_VERSION;
	}

	public boolean usesLocalFiles() throws SQLException
	{
		return false;
	}

	public boolean usesLocalFilePerTable() throws SQLException
	{
		return false;
	}

	public boolean supportsMixedCaseIdentifiers() throws SQLException
	{
		// Every identifier-case answer, quoted or unquoted, is false, so callers get no
		// case-folding rule from this object.
		return false;
	}

	public boolean storesUpperCaseIdentifiers() throws SQLException
	{
		return false;
	}

	public boolean storesLowerCaseIdentifiers() throws SQLException
	{
		return false;
	}

	public boolean storesMixedCaseIdentifiers() throws SQLException
	{
		return false;
	}

	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException
	{
		return false;
	}

	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException
	{
		return false;
	}

	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException
	{
		return false;
	}

	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException
	{
		return false;
	}

	public String getIdentifierQuoteString() throws SQLException
	{
		return "\"";
	}

	public String getSQLKeywords() throws SQLException
	{
		// An empty list means no keywords are reported beyond the SQL standard ones.
		return "";
	}

	public String getNumericFunctions() throws SQLException
	{
		// Names are comma-separated without spaces, the form JDBC uses for functions callable
		// through escape syntax.
		return "ABS,ACOS,ASIN,ATAN,ATAN2,COS,EXP,LOG10,MOD,ROUND,SIN,SQRT,TAN,TRUNCATE";
	}

	public String getStringFunctions() throws SQLException
	{
		return "CHAR_LENGTH,CHARACTER_LENGTH,CONCAT,LCASE,LEFT,LENGTH,LTRIM,OCTET_LENGTH,REPLACE,RTRIM,SUBSTRING,UCASE";
	}

	public String getSystemFunctions() throws SQLException
	{
		return "IFNULL,USER";
	}

	public String getTimeDateFunctions() throws SQLException
	{
		return "CURDATE,CURRENT_DATE,DAYOFMONTH,MONTH,YEAR";
	}

	public String getSearchStringEscape() throws SQLException
	{
		// The Java literal is a single backslash character, used to escape % and _ in search
		// patterns.
		return "\\";
	}

	public String getExtraNameCharacters() throws SQLException
	{
		return "";
	}

	public boolean supportsAlterTableWithAddColumn() throws SQLException
	{
		return true;
	}

	public boolean supportsAlterTableWithDropColumn() throws SQLException
	{
		return true;
	}

	public boolean supportsColumnAliasing() throws SQLException
	{
		return true;
	}

	public boolean nullPlusNonNullIsNull() throws SQLException
	{
		return true;
	}

	public boolean supportsConvert() throws SQLException
	{
		return false;
	}

	/**
	 * Both arguments are ignored; every type pair reports false, in agreement with the no-argument
	 * form.
	 */
	public boolean supportsConvert(int fromType, int toType) throws SQLException
	{
		return false;
	}

	public boolean supportsTableCorrelationNames() throws SQLException
	{
		return true;
	}

	public boolean supportsDifferentTableCorrelationNames() throws SQLException
	{
		return false;
	}

	public boolean supportsExpressionsInOrderBy() throws SQLException
	{
		return true;
	}

	public boolean supportsOrderByUnrelated() throws SQLException
	{
		return true;
	}

	public boolean supportsGroupBy() throws SQLException
	{
		return true;
	}

	public boolean supportsGroupByUnrelated() throws SQLException
	{
		return true;
	}

	public boolean supportsGroupByBeyondSelect() throws SQLException
	{
		return true;
	}

	public boolean supportsLikeEscapeClause() throws SQLException
	{
		return true;
	}

	public boolean supportsMultipleResultSets() throws SQLException
	{
		return false;
	}

	public boolean supportsMultipleTransactions() throws SQLException
	{
		return true;
	}

	public boolean supportsNonNullableColumns() throws SQLException
	{
		return true;
	}

	public boolean supportsMinimumSQLGrammar() throws SQLException
	{
		// Only the minimum grammar level is claimed; core and extended both report false.
		return true;
	}

	public boolean supportsCoreSQLGrammar() throws SQLException
	{
		return false;
	}

	public boolean supportsExtendedSQLGrammar() throws SQLException
	{
		return false;
	}

	public boolean supportsANSI92EntryLevelSQL() throws SQLException
	{
		return true;
	}

	public boolean supportsANSI92IntermediateSQL() throws SQLException
	{
		return false;
	}

	public boolean supportsANSI92FullSQL() throws SQLException
	{
		return false;
	}

	public boolean supportsIntegrityEnhancementFacility() throws SQLException
	{
		return true;
	}

	public boolean supportsOuterJoins() throws SQLException
	{
		return true;
	}

	public boolean supportsFullOuterJoins() throws SQLException
	{
		return false;
	}

	public boolean supportsLimitedOuterJoins() throws SQLException
	{
		return true;
	}

	public String getSchemaTerm() throws SQLException
	{
		// Owner, database and the ":" separator with the catalog first give qualified names in the
		// form db:owner.table.
		return "owner";
	}

	public String getProcedureTerm() throws SQLException
	{
		return "procedure";
	}

	public String getCatalogTerm() throws SQLException
	{
		return "database";
	}

	public boolean isCatalogAtStart() throws SQLException
	{
		return true;
	}

	public String getCatalogSeparator() throws SQLException
	{
		return ":";
	}

	public boolean supportsSchemasInDataManipulation() throws SQLException
	{
		return true;
	}

	public boolean supportsSchemasInProcedureCalls() throws SQLException
	{
		return false;
	}

	public boolean supportsSchemasInTableDefinitions() throws SQLException
	{
		return true;
	}

	public boolean supportsSchemasInIndexDefinitions() throws SQLException
	{
		return true;
	}

	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException
	{
		return true;
	}

	/**
	 * Although the catalog term exists, every catalog-usage question reports false.
	 */
	public boolean supportsCatalogsInDataManipulation() throws SQLException
	{
		return false;
	}

	public boolean supportsCatalogsInProcedureCalls() throws SQLException
	{
		return false;
	}

	public boolean supportsCatalogsInTableDefinitions() throws SQLException
	{
		return false;
	}

	public boolean supportsCatalogsInIndexDefinitions() throws SQLException
	{
		return false;
	}

	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException
	{
		return false;
	}

	public boolean supportsPositionedDelete() throws SQLException
	{
		return false;
	}

	public boolean supportsPositionedUpdate() throws SQLException
	{
		return false;
	}

	public boolean supportsSelectForUpdate() throws SQLException
	{
		return true;
	}

	public boolean supportsStoredProcedures() throws SQLException
	{
		return true;
	}

	public boolean supportsSubqueriesInComparisons() throws SQLException
	{
		return true;
	}

	public boolean supportsSubqueriesInExists() throws SQLException
	{
		return true;
	}

	public boolean supportsSubqueriesInIns() throws SQLException
	{
		return true;
	}

	public boolean supportsSubqueriesInQuantifieds() throws SQLException
	{
		return true;
	}

	public boolean supportsCorrelatedSubqueries() throws SQLException
	{
		return true;
	}

	public boolean supportsUnion() throws SQLException
	{
		return true;
	}

	public boolean supportsUnionAll() throws SQLException
	{
		return true;
	}

	public boolean supportsOpenCursorsAcrossCommit() throws SQLException
	{
		// Cursors do not survive commit or rollback, which matches the holdability answers further
		// down.
		return false;
	}

	public boolean supportsOpenCursorsAcrossRollback() throws SQLException
	{
		return false;
	}

	public boolean supportsOpenStatementsAcrossCommit() throws SQLException
	{
		return true;
	}

	public boolean supportsOpenStatementsAcrossRollback() throws SQLException
	{
		return true;
	}

	public int getMaxBinaryLiteralLength() throws SQLException
	{
		// By JDBC convention, a 0 from these limit getters means the limit is unknown or there is
		// none.
		return 0;
	}

	public int getMaxCharLiteralLength() throws SQLException
	{
		// The nonzero limits are fixed numbers; none of them is read from the server.
		return 32000;
	}

	public int getMaxColumnNameLength() throws SQLException
	{
		return 128;
	}

	public int getMaxColumnsInGroupBy() throws SQLException
	{
		return 0;
	}

	public int getMaxColumnsInIndex() throws SQLException
	{
		return 0;
	}

	public int getMaxColumnsInOrderBy() throws SQLException
	{
		return 0;
	}

	public int getMaxColumnsInSelect() throws SQLException
	{
		return 0;
	}

	public int getMaxColumnsInTable() throws SQLException
	{
		return 32767;
	}

	public int getMaxConnections() throws SQLException
	{
		return 0;
	}

	public int getMaxCursorNameLength() throws SQLException
	{
		return 128;
	}

	public int getMaxIndexLength() throws SQLException
	{
		return 0;
	}

	public int getMaxSchemaNameLength() throws SQLException
	{
		return 32;
	}

	public int getMaxProcedureNameLength() throws SQLException
	{
		return 128;
	}

	public int getMaxCatalogNameLength() throws SQLException
	{
		return 128;
	}

	public int getMaxRowSize() throws SQLException
	{
		return 0;
	}

	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException
	{
		return false;
	}

	public int getMaxStatementLength() throws SQLException
	{
		return 0;
	}

	public int getMaxStatements() throws SQLException
	{
		return 0;
	}

	public int getMaxTableNameLength() throws SQLException
	{
		return 128;
	}

	public int getMaxTablesInSelect() throws SQLException
	{
		return 0;
	}

	public int getMaxUserNameLength() throws SQLException
	{
		return 32;
	}

	public int getDefaultTransactionIsolation() throws SQLException
	{
		// This default is one of the four levels accepted by supportsTransactionIsolationLevel
		// below.
		return Connection.TRANSACTION_READ_COMMITTED;
	}

	public boolean supportsTransactions() throws SQLException
	{
		return true;
	}

	public boolean supportsTransactionIsolationLevel(int level) throws SQLException
	{
		// Accepts the four standard isolation levels; TRANSACTION_NONE or any other int returns
		// false.
		return level == Connection.TRANSACTION_READ_UNCOMMITTED || level == Connection.TRANSACTION_READ_COMMITTED
			|| level == Connection.TRANSACTION_REPEATABLE_READ || level == Connection.TRANSACTION_SERIALIZABLE;
	}

	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException
	{
		return true;
	}

	public boolean supportsDataManipulationTransactionsOnly() throws SQLException
	{
		return false;
	}

	public boolean dataDefinitionCausesTransactionCommit() throws SQLException
	{
		return false;
	}

	public boolean dataDefinitionIgnoredInTransactions() throws SQLException
	{
		return false;
	}

	public ResultSet getProcedures(String arg0, String arg1, String arg2) throws SQLException
	{
		// Each listing method without driver support throws the exception built by
		// connection.unsupported, named with its qualified method name.
		throw this.connection.unsupported("DatabaseMetaData.getProcedures");
	}

	public ResultSet getProcedureColumns(String arg0, String arg1, String arg2, String arg3) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getProcedureColumns");
	}

	public ResultSet getTables(String arg0, String arg1, String arg2, String[] arg3) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getTables");
	}

	public ResultSet getSchemas() throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getSchemas");
	}

	public ResultSet getCatalogs() throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getCatalogs");
	}

	public ResultSet getTableTypes() throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getTableTypes");
	}

	/**
	 * The columns of one table, as the server describes them for a query on it. Only plain names
	 * are taken: the table's, an owner's as the schema, and the current database as the catalog;
	 * the schema may also be "%", and the column pattern must be null or "%". Anything else is
	 * refused with 6002.
	 */
	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException
	{
		// A null or "%" schema leaves the owner prefix off the query, so the server resolves the
		// table without an owner.
		boolean anyOwner = schemaPattern == null || schemaPattern.equals("%");
		// The catalog is compared case-insensitively, so "SALES" passes when getCatalog returns
		// "sales". The schema and table names are concatenated into SQL text below, so only names
		// that pass isPlainName reach it; a table pattern of "cust%" or null is refused.
		if ((catalog != null && !catalog.equalsIgnoreCase(this.connection.getCatalog()))
			|| (!anyOwner && !isPlainName(schemaPattern)) || !isPlainName(tableNamePattern)
			|| (columnNamePattern != null && !columnNamePattern.equals("%")))
		{
			throw this.connection.exceptionGenerator.createException(6002,
				new String[] { "DatabaseMetaData.getColumns" });
		}
		// The statement opened here is either closed on error or handed to results, which closes
		// it together with the returned set.
		InformixStatementCore statement = (InformixStatementCore) this.connection.createStatement();
		ResultSetMetaData columns;
		try
		{
			// The false condition returns no rows while the server still describes every column:
			// schema "bob" and table "orders" give select * from bob.orders where 1 = 0.
			ResultSet rs = statement.executeQuery("select * from "
				+ (anyOwner ? "" : schemaPattern + ".") + tableNamePattern + " where 1 = 0");
			// The metadata is taken before rs is closed.
			columns = rs.getMetaData();
			rs.close();
		}
		catch (SQLException e)
		{
			// a table that does not exist (-206) has no columns to list
			if (e.getErrorCode() != -206)
			{
				// Any error other than a missing table closes the statement before rethrowing, so
				// it is not left open.
				statement.close();
				throw e;
			}
			// An empty column list makes the result below have zero rows instead of failing.
			columns = DriverUtils.classCreator.createResultSetMetaData(new ColumnList(),
				this.connection.exceptionGenerator);
		}
		// With no columns, the schema and table values stay null; otherwise both are read from
		// column 1, as reported by the server.
		boolean found = columns.getColumnCount() > 0;
		// The 23 names and the 23-character type string must stay aligned: results reads
		// types.charAt(i) for each name, so a shorter string throws
		// StringIndexOutOfBoundsException. DATA_TYPE, for example, is the fifth name and the fifth
		// letter, I.
		return results(statement, new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME",
			"COLUMN_NAME", "DATA_TYPE", "TYPE_NAME", "COLUMN_SIZE", "BUFFER_LENGTH", "DECIMAL_DIGITS",
			"NUM_PREC_RADIX", "NULLABLE", "REMARKS", "COLUMN_DEF", "SQL_DATA_TYPE", "SQL_DATETIME_SUB",
			"CHAR_OCTET_LENGTH", "ORDINAL_POSITION", "IS_NULLABLE", "SCOPE_CATALOG", "SCOPE_SCHEMA",
			"SCOPE_TABLE", "SOURCE_DATA_TYPE", "IS_AUTOINCREMENT" },
			"SSSSISIIIIISSIIIISSSSIS",
			new MetaDataResultSet(columns, this.connection.getCatalog(),
				found ? columns.getSchemaName(1) : null, found ? columns.getTableName(1) : null));
	}

	/**
	 * A name the server takes as it is: a letter or underscore, then letters, digits, underscores
	 * or dollar signs.
	 */
	private static boolean isPlainName(String name)
	{
		// String.matches tests the whole string, so "cust_01" passes while "1cust", "cust%",
		// "owner.tab" and null fail; a dollar sign is allowed after the first character.
		return name != null && name.matches("[A-Za-z_][A-Za-z0-9_$]*");
	}

	/**
	 * A result set over rows the driver builds; types holds an S (VARCHAR) or an I (INTEGER) for
	 * each of the named columns. Its internal statement closes with it.
	 */
	private final ResultSet results(InformixStatementCore statement, String[] names, String types,
		BaseResultSet rows) throws SQLException
	{
		// Any letter other than S becomes INTEGER, so a typo in the types string silently produces
		// an integer column.
		ColumnList columns = new ColumnList();
		for (int i = 0; i < names.length; i++)
		{
			ColumnDescriptor column = new ColumnDescriptor(
				(types.charAt(i) == 'S') ? Types.VARCHAR : Types.INTEGER);
			column.columnName = names[i];
			// The label is set equal to the name, so getColumnName and getColumnLabel agree on
			// these driver-built columns.
			column.label = names[i];
			columns.add(column);
		}
		// Errors raised while reading these rows use the connection's exception generator.
		rows.exceptions = this.connection.exceptionGenerator;
		// Under JDBC, closeOnCompletion closes the statement once its result sets are closed,
		// which is how the statement created for this set is released.
		statement.closeOnCompletion();
		return DriverUtils.classCreator.createResultSetImpl(statement, columns, rows);
	}

	public ResultSet getColumnPrivileges(String arg0, String arg1, String arg2, String arg3) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getColumnPrivileges");
	}

	public ResultSet getTablePrivileges(String arg0, String arg1, String arg2) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getTablePrivileges");
	}

	public ResultSet getBestRowIdentifier(String arg0, String arg1, String arg2, int arg3, boolean arg4) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getBestRowIdentifier");
	}

	public ResultSet getVersionColumns(String arg0, String arg1, String arg2) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getVersionColumns");
	}

	public ResultSet getPrimaryKeys(String arg0, String arg1, String arg2) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getPrimaryKeys");
	}

	public ResultSet getImportedKeys(String arg0, String arg1, String arg2) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getImportedKeys");
	}

	public ResultSet getExportedKeys(String arg0, String arg1, String arg2) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getExportedKeys");
	}

	public ResultSet getCrossReference(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getCrossReference");
	}

	public ResultSet getTypeInfo() throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getTypeInfo");
	}

	public ResultSet getIndexInfo(String arg0, String arg1, String arg2, boolean arg3, boolean arg4) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getIndexInfo");
	}

	public boolean supportsResultSetType(int type) throws SQLException
	{
		// Forward-only and scroll-insensitive return true, and so does any unrecognised int; only
		// scroll-sensitive returns false.
		return type != ResultSet.TYPE_SCROLL_SENSITIVE;
	}

	public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException
	{
		// Concurrency is ignored; the answer depends on the type alone, exactly as in
		// supportsResultSetType.
		return type != ResultSet.TYPE_SCROLL_SENSITIVE;
	}

	public boolean ownUpdatesAreVisible(int type) throws SQLException
	{
		return false;
	}

	/**
	 * A row deleted through a result set stays in place, marked deleted.
	 */
	public boolean ownDeletesAreVisible(int type) throws SQLException
	{
		return type != ResultSet.TYPE_SCROLL_SENSITIVE;
	}

	public boolean ownInsertsAreVisible(int type) throws SQLException
	{
		return false;
	}

	public boolean othersUpdatesAreVisible(int type) throws SQLException
	{
		return false;
	}

	public boolean othersDeletesAreVisible(int type) throws SQLException
	{
		return false;
	}

	public boolean othersInsertsAreVisible(int type) throws SQLException
	{
		return false;
	}

	public boolean updatesAreDetected(int type) throws SQLException
	{
		return false;
	}

	/**
	 * A row deleted through a result set stays in place, marked deleted.
	 */
	public boolean deletesAreDetected(int type) throws SQLException
	{
		return type != ResultSet.TYPE_SCROLL_SENSITIVE;
	}

	public boolean insertsAreDetected(int type) throws SQLException
	{
		return false;
	}

	public boolean supportsBatchUpdates() throws SQLException
	{
		return true;
	}

	public ResultSet getUDTs(String arg0, String arg1, String arg2, int[] arg3) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getUDTs");
	}

	public Connection getConnection() throws SQLException
	{
		// Returns the stored BaseConnection itself, or null when initialize has not run.
		return this.connection;
	}

	public boolean supportsSavepoints() throws SQLException
	{
		return false;
	}

	public boolean supportsNamedParameters() throws SQLException
	{
		return false;
	}

	public boolean supportsMultipleOpenResults() throws SQLException
	{
		return false;
	}

	public boolean supportsGetGeneratedKeys() throws SQLException
	{
		return false;
	}

	public ResultSet getSuperTypes(String arg0, String arg1, String arg2) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getSuperTypes");
	}

	public ResultSet getSuperTables(String arg0, String arg1, String arg2) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getSuperTables");
	}

	public ResultSet getAttributes(String arg0, String arg1, String arg2, String arg3) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getAttributes");
	}

	public boolean supportsResultSetHoldability(int holdability) throws SQLException
	{
		// Only CLOSE_CURSORS_AT_COMMIT is accepted; HOLD_CURSORS_OVER_COMMIT returns false, in
		// line with the default returned below.
		return holdability == ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	public int getResultSetHoldability() throws SQLException
	{
		return ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	public int getDatabaseMajorVersion() throws SQLException
	{
		// 0 when info or its Integer is null; otherwise the value is unboxed with intValue.
		return (this.info == null || this.info.majorVersion == null) ? 0 : this.info.majorVersion.intValue();
	}

	public int getDatabaseMinorVersion() throws SQLException
	{
		return (this.info == null || this.info.minorVersion == null) ? 0 : this.info.minorVersion.intValue();
	}

	public int getJDBCMajorVersion() throws SQLException
	{
		// Reports JDBC 4.0 together with the minor version below.
		return 4;
	}

	public int getJDBCMinorVersion() throws SQLException
	{
		return 0;
	}

	public int getSQLStateType() throws SQLException
	{
		return DatabaseMetaData.sqlStateSQL99;
	}

	public boolean locatorsUpdateCopy() throws SQLException
	{
		return false;
	}

	public boolean supportsStatementPooling() throws SQLException
	{
		// True only when the connection holds a statement pool object.
		return this.connection.statementPool != null;
	}

	public RowIdLifetime getRowIdLifetime() throws SQLException
	{
		return RowIdLifetime.ROWID_UNSUPPORTED;
	}

	public ResultSet getSchemas(String arg0, String arg1) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getSchemas");
	}

	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException
	{
		return false;
	}

	public boolean autoCommitFailureClosesAllResultSets() throws SQLException
	{
		return false;
	}

	/**
	 * The client information properties the connection takes, by name.
	 */
	public ResultSet getClientInfoProperties() throws SQLException
	{
		// The rows are kept in name order, the order JDBC expects for this result, so a new
		// property must be inserted alphabetically.
		String[][] properties = {
			{ "AccountingInfo", "Accounting information of the client" },
			{ "ApplicationName", "Name of the application" },
			{ "ClientHostName", "Host name of the client" },
			{ "ClientUser", "User of the application" } };
		ColumnStore store = new ColumnStore();
		for (String[] property : properties)
		{
			ColumnValues values = new ColumnValues();
			values.label = property[0];
			// Every property reports the same maximum length as the four length getters above.
			values.precision = Integer.valueOf(BaseConnection.CLIENT_INFO_LENGTH);
			values.typeName = "";
			values.remarks = property[1];
			store.add(values);
		}
		// Each call opens a new statement, which results arranges to close with the returned set;
		// "SISS" makes MAX_LEN the only INTEGER column.
		return results((InformixStatementCore) this.connection.createStatement(),
			new String[] { "NAME", "MAX_LEN", "DEFAULT_VALUE", "DESCRIPTION" }, "SISS",
			new ColumnStoreResultSet(store));
	}

	public ResultSet getFunctions(String arg0, String arg1, String arg2) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getFunctions");
	}

	public ResultSet getFunctionColumns(String arg0, String arg1, String arg2, String arg3) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getFunctionColumns");
	}

	public ResultSet getPseudoColumns(String arg0, String arg1, String arg2, String arg3) throws SQLException
	{
		throw this.connection.unsupported("DatabaseMetaData.getPseudoColumns");
	}

	public boolean generatedKeyAlwaysReturned() throws SQLException
	{
		return false;
	}

	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		// WrapperSupport returns null when no match is found, and that is turned into an
		// SQLException naming the requested class; iface.cast then types the match.
		Object result = WrapperSupport.unwrap(iface, this);
		if (result == null)
		{
			throw new SQLException("Cannot unwrap object to class " + iface.getCanonicalName());
		}
		return iface.cast(result);
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		// Delegates to the same helper used by unwrap, so the two methods agree on which
		// interfaces match.
		return WrapperSupport.isWrapperFor(iface, this);
	}
}
