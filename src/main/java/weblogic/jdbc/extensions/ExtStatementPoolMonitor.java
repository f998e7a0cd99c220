package weblogic.jdbc.extensions;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * StatementPoolMonitor allows monitoring and controlling the pool of precompiled/compiled SQL statements.
 */
public abstract class ExtStatementPoolMonitor implements ExtStatementPoolMonitorMBean {

/**
 * Subclasses must supply all five export and import operations, and failures surface only as
 * SQLException.
 */
public static String footprint =
	"$Revision:   1.3.2.0  $";

/**
 * These codes tag a pooled statement as prepared or callable, so the two values must stay
 * distinct.
 */
public final static int TYPE_PREPARED_STATEMENT = 1;
public final static int TYPE_CALLABLE_STATEMENT = 2;

/**
 * Export all statements in the cache to the given file.
 * @param file The output file, must not be null.
 */
public abstract void exportStatements(File file) throws SQLException;

/**
 * Export all statements in the cache to the given output stream.
 * @param outputStream A valid output stream must be provided, must not be null.
 */
public abstract void exportStatements(OutputStream outputStream) throws SQLException;

/**
 * Import all statements into the cache from the given file.
 * @param file The input file, must not be null.
 */
public abstract void importStatements(File file)  throws SQLException;

/**
 * Import all statements into the cache from the given input stream.
 * @param inputStream A valid input stream must be provided, must not be null.
 */
public abstract void importStatements(InputStream inputStream) throws SQLException;

/**
 * Import all statements into the cache from the given path.
 * @param filePath The input path, must not be null.
 */
public abstract void importStatements(String filePath) throws SQLException;

}
