package weblogic.jdbc.informixbase;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLXML;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

import weblogic.informixutil.ObjectList;

/**
 * This is the JDBC ResultSet over a BaseResultSet cursor. Every public operation synchronizes on
 * the connection and first rejects a closed cursor or environment. Column indexes run from 1 to
 * columnCount.
 */
public class InformixResultSet implements ResultSet
{

	private static String footprint = "$Revision:   3.49.1.1  $";

	protected MessageSource sqlErrors;
	BaseConnection connection;
	/**
	 * Every getter sets this flag; wasNull() reads it.
	 */
	protected boolean lastNull;

	ColumnList columnInfo;
	protected int columnCount;

	/**
	 *  The statement that produced this result set.
	 */
	InformixStatementCore statement;

	/**
	 * This is -1 until the first move. prepareMove() sets it to 0 on every move, and getters store
	 * the last index read, for the cache-mode ordering check.
	 */
	int lastColumn = -1;
	/**
	 *  Streams opened over this result set.
	 */
	protected ObjectList openStreams;
	/**
	 * Integer.MAX_VALUE stands for no limit; setMaxFieldSize(0) maps to it. Conversions and streams
	 * receive this value.
	 */
	protected int maxFieldSize = Integer.MAX_VALUE;
	/**
	 * initialize() sets this to the connection.
	 */
	protected Object lock;
	private int fetchSize;
	/**
	 *  Forward-only, read-only cursor.
	 */
	private boolean readOnlyForward = false;
	/**
	 * Type and concurrency are taken from the cursor once, in initialize(), and are not refreshed.
	 */
	private int type;
	private int concurrency;

	/**
	 * When true, getStatement() returns null.
	 */
	boolean detached = false;

	/**
	 * This is true when the cursor is in cache mode 1, and is meaningful only after needsCheck has
	 * been cleared.
	 */
	protected boolean cached;

	/**
	 * This stays true until the cursor's cache mode has been asked for and stored in cached.
	 */
	protected boolean needsCheck = true;

	/**
	 * When false, getters skip checkCanRead(). Only next() on a read-only forward-only cursor ever
	 * sets it to false.
	 */
	protected boolean needsReadCheck = true;

	/**
	 * A row was already fetched by isBeforeFirst() and is consumed by next().
	 */
	private boolean hasPending;

	/**
	 * This is only stored and reported; it is never passed to the cursor.
	 */
	private int fetchDirection = ResultSet.FETCH_UNKNOWN;

	/**
	 * The open cursor.
	 */
	BaseResultSet cursor;

	/**
	 * The same warning set is installed on the cursor, so both add to one list.
	 */
	ParameterSet warnings;

	/**
	 * While true, position checks are skipped and insertRow() is allowed.
	 */
	private boolean onInsertRow;

	public InformixResultSet()
	{
	}

	/**
	 * @param      statement
	 * @param      columns
	 * @param cursor
	 * @exception  java.sql.SQLException
	 */
	public InformixResultSet(InformixStatementCore statement,
			ColumnList columns,
			BaseResultSet cursor) throws java.sql.SQLException
	{
		this.initialize(statement, columns, cursor);
	}

	/**
	 * initialize
	 *
	 * @param      statement
	 * @param      columns
	 * @param cursor
	 * @exception  java.sql.SQLException
	 */
	final void initialize(InformixStatementCore statement,
			ColumnList columns,
			BaseResultSet cursor) throws java.sql.SQLException
	{

		// The constructor calls this, and it can also set up an instance made with the no-argument
		// constructor. The statement's sqlErrors and connection must already be set, because both
		// are copied here.
		this.sqlErrors = statement.errors;
		this.statement = statement;
		this.columnInfo = columns;
		// columnCount bounds every index check that follows; valid indexes run from 1 to
		// columnCount.
		this.columnCount = columns.getStatistic(1);
		// Warnings are shared with the cursor. If the cursor has no warning set yet, a new one is
		// created and installed on it, so warnings raised by the cursor appear in getWarnings()
		// here.
		if (cursor.warnings == null)
		{
			this.warnings = new ParameterSet(this.sqlErrors.getSource());
			cursor.setWarnings(this.warnings);
		}
		else
		{
			this.warnings = cursor.warnings;
		}

		this.cursor = cursor;
		// A statement maxRows of 0 or below means no limit and is not passed to the cursor.
		if (statement.maxRows > 0)
		{
			this.cursor.setMaxRows(statement.maxRows);
		}

		this.fetchSize = statement.getFetchSize();
		this.type = cursor.getFetchType();
		this.concurrency = cursor.getConcurrency();
		// readOnlyForward is true only when the cursor is both forward-only and read-only; it
		// enables the needsReadCheck fast path in next().
		if ((this.type == java.sql.ResultSet.TYPE_FORWARD_ONLY) &&
				(this.concurrency == java.sql.ResultSet.CONCUR_READ_ONLY))
		{
			this.readOnlyForward = true;
		}
		this.fetchDirection = statement.getFetchDirection();

		this.connection = statement.connection;
		cursor.prepare();

		// Every result set of one connection synchronizes on the connection object. Calls on
		// result sets that share a connection therefore run one at a time.
		this.lock = this.connection;

		// This starts logically before the first row, with no row fetched ahead, even on a reused
		// instance.
		this.hasPending = false;
	}

	/**
	 * isClosed
	 *
	 * @return boolean
	 * @exception  java.sql.SQLException
	 */
	public boolean isClosed() throws java.sql.SQLException
	{
		// The result set counts as closed when the cursor is null, the environment is null, or the
		// environment is in state 1.
		synchronized (this.lock)
		{
			return ((this.cursor == null) || (this.connection.environment == null) ||
					(this.connection.environment.state == 1));
		}
	}

	/**
	 * checkScrollable
	 *
	 * @param      operation
	 * @exception  java.sql.SQLException
	 */
	final void checkScrollable(String operation) throws java.sql.SQLException
	{
		// Only forward-only cursors are rejected. operation names the calling method and is placed in
		// the error message.
		if (this.type == ResultSet.TYPE_FORWARD_ONLY)
		{
			throw this.connection.exceptionGenerator.createException(6003, new String[]{operation});
		}
	}

	/**
	 * checkUpdatable
	 *
	 * @param      i
	 * @exception  java.sql.SQLException
	 */
	final void checkUpdatable(int i) throws java.sql.SQLException
	{
		// With i equal to -1, only the result set's concurrency is checked; row-level operations
		// use this. Any other i must already be in range, because the column is looked up to test
		// its updatable flag.
		if (this.concurrency != ResultSet.CONCUR_UPDATABLE)
		{
			throw this.connection.exceptionGenerator.createException(6054);
		}
		else if (i != -1)
		{
			if (!this.columnInfo.getColumn(i).writable)
			{
				throw this.connection.exceptionGenerator.createException(6055);
			}
		}
	}

	/**
	 * close
	 *
	 * @exception  java.sql.SQLException
	 */
	public void close() throws java.sql.SQLException
	{
		// Open streams are closed first, then the cursor, then this result set is detached from
		// its statement. The cursor is closed only while the environment exists and is not in
		// state 1.
		synchronized (this.lock)
		{
			if (this.openStreams != null)
			{
				this.closeStreams(false);
			}
			if ((this.cursor != null) && (this.connection.environment != null) &&
					(this.connection.environment.state != 1))
			{
				try
				{
					this.cursor.close();
				}
				catch (java.sql.SQLException e)
				{
					// A recoverable failure on cursor close is handed to recover() and the close
					// continues. Any other failure is rethrown before this result set is removed
					// from its statement.
					if (this.connection.isRecoverable(e) == true)
					{
						this.connection.recover(this.statement);
					}
					else
					{
						throw e;
					}
				}
				// A null cursor is what every other method tests to report a closed result set. A
				// second close() therefore skips the cursor but still removes itself from the
				// statement.
				this.cursor = null;
			}
			this.statement.removeResultSet(this);
			// The warnings or their entries may be null; in either case the clear is skipped.
			if ((this.statement.warnings != null) &&
					(this.statement.warnings.entries != null))
			{
				this.statement.warnings.entries.clear();
			}
		}
	}

	/**
	 * closeStreams
	 *
	 * @param      forColumn
	 */
	protected void closeStreams(boolean forColumn)
	{
		// This closes every InputStream or Reader handed out by the stream getters. With forColumn
		// true, the caller is about to touch another column, and nothing happens unless the cursor
		// is in cache mode 1. With forColumn false (a move or close), the streams are always
		// closed.
		if (this.openStreams == null)
		{
			return;
		}
		if (this.needsCheck)
		{
			this.needsCheck = false;
			this.cached = this.cursor.getCacheMode() == 1;
		}
		// before reading another column, streams are only closed for cached cursors
		if (forColumn && !this.cached)
		{
			return;
		}
		int size = this.openStreams.size();
		for (int i = 0; i < size; i++)
		{
			Object x = this.openStreams.get(i);
			try
			{
				// Only the stream getters add to this list, so every entry is either an
				// InputStream or a Reader.
				if (x instanceof InputStream)
				{
					((InputStream) x).close();
				}
				else
				{
					((Reader) x).close();
				}
			}
			catch (java.io.IOException ioe)
			{
			}
		}
		// The list is discarded, so the next stream getter starts a fresh one and callers can keep
		// using the null test as a quick check.
		this.openStreams = null;
	}

	/**
	 * prepareMove
	 *
	 * @exception  java.sql.SQLException
	 */
	private final void prepareMove() throws java.sql.SQLException
	{
		// This is the common start of every positioning call. It refuses a closed result set,
		// drops warnings from the previous position, and closes all open streams in any cache
		// mode, because the row they read from is going away.
		if ((this.cursor == null) || (this.connection.environment == null) ||
				(this.connection.environment.state == 1))
		{
			throw this.sqlErrors.createException(6009);
		}
		this.warnings.clear();
		if (this.openStreams != null)
		{
			this.closeStreams(false);
		}

		/* restart column order tracking for the new row */
		this.lastColumn = 0;
	}

	/**
	 * resetInsertState
	 *
	 * @exception  java.sql.SQLException
	 */
	public void resetInsertState() throws java.sql.SQLException
	{
		// next() and the other row-moving methods call this before moving. It discards pending
		// column updates and leaves the insert row. Read-only result sets skip it entirely.
		if (this.concurrency == ResultSet.CONCUR_UPDATABLE)
		{
			this.cursor.cancelRowUpdates();
			if (this.onInsertRow)
			{
				this.moveToCurrentRow();
			}
		}
	}

	/**
	 * wasNull
	 *
	 * @return boolean
	 * @exception  java.sql.SQLException
	 */
	public boolean wasNull() throws java.sql.SQLException
	{
		// This reports the null flag left by the most recent getter. Stream getters set that flag
		// from whether a stream came back.
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null) ||
					(this.connection.environment.state == 1))
			{
				throw this.sqlErrors.createException(6009);

			}
			return this.lastNull;
		}
	}

	/**
	 * checkCanRead
	 *
	 * @exception  java.sql.SQLException
	 */
	final void checkCanRead() throws java.sql.SQLException
	{
		// On the insert row there is no current row to validate, so all position checks are
		// skipped.
		if (!this.onInsertRow)
		{
			// The hasPending test keeps a fetched-ahead row unreadable. The cursor physically sits
			// on that row, but the caller still counts as before the first row until next()
			// consumes it.
			if (!this.cursor.isOnRow() || this.hasPending == true)
			{
				throw this.sqlErrors.createException(6004, "24000");
			}
			// A row already deleted through this cursor cannot be read.
			if (this.cursor.rowDeleted() == true)
			{
				throw this.sqlErrors.createException(6089, "24000");
			}
		}
	}

	/**
	 * checkCanWrite
	 *
	 * @exception  java.sql.SQLException
	 */
	final void checkCanWrite() throws java.sql.SQLException
	{
		// Unlike checkCanRead(), a fetched-ahead row is accepted here; only the cursor position
		// and deletion are checked.
		if (!this.onInsertRow)
		{
			if (!this.cursor.isOnRow())
			{
				throw this.sqlErrors.createException(6004, "24000");
			}
			if (this.cursor.rowDeleted() == true)
			{
				throw this.sqlErrors.createException(6089, "24000");
			}
		}
	}

	/**
	 * checkNotInsertRow
	 *
	 * @exception  java.sql.SQLException
	 */
	final void checkNotInsertRow() throws java.sql.SQLException
	{
		// Operations that act on an existing row use this; the insert row has no stored row behind
		// it.
		if (this.onInsertRow == true)
		{
			throw this.sqlErrors.createException(6058);
		}
	}

	//
	// Implemention for ResultSet interface
	//-------------------------------------

	/**
	 * columnIndex
	 *
	 * @param      name
	 * @return int
	 * @exception  java.sql.SQLException
	 */
	final int columnIndex(String name) throws java.sql.SQLException
	{
		// findColumn() returns 0 for an unknown name, which can never be a valid index because
		// indexes start at 1. The error message includes the name.
		int retValue = this.columnInfo.findColumn(name);
		if (retValue == 0)
		{
			throw this.sqlErrors.createException(6005, new String[]{name}, "42S22");
		}
		return retValue;
	}

	/**
	 * invalidColumnIndex
	 *
	 * @param      index
	 * @exception  java.sql.SQLException
	 */
	protected void invalidColumnIndex(int index) throws java.sql.SQLException
	{
		// This always throws, so callers do not need to return after calling it.
		throw this.sqlErrors.createException(6006, new String[]{new Integer(index).toString()}, "42S22");
	}

	/**
	 * checkColumnOrder
	 *
	 * @param      index
	 * @exception  java.sql.SQLException
	 */
	protected void checkColumnOrder(int index) throws java.sql.SQLException
	{
		// Despite its name, this always throws. Callers invoke it only after they have already
		// found an out-of-order read.
		throw this.sqlErrors.createException(6007, new String[]{new Integer(index).toString()}, "HY010");
	}

	/**
	 * getString
	 *
	 * @param      index
	 * @return java.lang.String
	 * @exception  java.sql.SQLException
	 */
	public String getString(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null) ||
					(this.connection.environment.state == 1))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			// The cache mode is asked of the cursor only once, on first need, and is kept for the
			// life of this result set. closeStreams() resolves the same pair of flags, so
			// whichever runs first decides.
			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			// In cache mode 1, the columns of a row must be read in strictly ascending index
			// order; reading the same or an earlier column throws. For example, after column 3 is
			// read, reading 3 or 2 fails and reading 4 succeeds. prepareMove() resets lastColumn
			// to 0, so column 1 is allowed again on each new row.
			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			// lastColumn is recorded before checkCanRead() runs, so a read rejected by that check
			// still counts toward the column order.
			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			// closeStreams(true) closes anything only in cache mode 1. In other modes, streams
			// from earlier columns of the same row stay open until the next move or close().
			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			// The second argument selects the value type. The matching updater passes the same
			// code; updateString also uses 10.
			ColumnValue cv = this.cursor.getValue(index, 10);

			this.lastNull = cv.isNull();

			return cv.getString(this.maxFieldSize, this.sqlErrors);
		}
	}

	/**
	 * getString
	 *
	 * @param      name
	 * @return java.lang.String
	 * @exception  java.sql.SQLException
	 */
	public String getString(String name) throws java.sql.SQLException
	{
		return this.getString(this.columnIndex(name));
	}

	/**
	 * getBoolean
	 *
	 * @param      index
	 * @return boolean
	 * @exception  java.sql.SQLException
	 */
	public boolean getBoolean(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null) ||
					(this.connection.environment.state == 1))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 9);

			this.lastNull = cv.isNull();

			return cv.getBoolean(this.sqlErrors);
		}
	}

	/**
	 * getBoolean
	 *
	 * @param      name
	 * @return boolean
	 * @exception  java.sql.SQLException
	 */
	public boolean getBoolean(String name) throws java.sql.SQLException
	{
		return this.getBoolean(this.columnIndex(name));
	}

	/**
	 * getByte
	 *
	 * @param      index
	 * @return byte
	 * @exception  java.sql.SQLException
	 */
	public byte getByte(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null) ||
					(this.connection.environment.state == 1))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 1);

			this.lastNull = cv.isNull();

			return cv.getByte(this.sqlErrors);
		}
	}

	/**
	 * getByte
	 *
	 * @param      name
	 * @return byte
	 * @exception  java.sql.SQLException
	 */
	public byte getByte(String name) throws java.sql.SQLException
	{
		return this.getByte(this.columnIndex(name));
	}

	/**
	 * getShort
	 *
	 * @param      index
	 * @return short
	 * @exception  java.sql.SQLException
	 */
	public short getShort(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null) ||
					(this.connection.environment.state == 1))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 3);

			this.lastNull = cv.isNull();

			return cv.getShort(this.sqlErrors);
		}
	}

	/**
	 * getShort
	 *
	 * @param      name
	 * @return short
	 * @exception  java.sql.SQLException
	 */
	public short getShort(String name) throws java.sql.SQLException
	{
		return this.getShort(this.columnIndex(name));
	}

	/**
	 * getInt
	 *
	 * @param      index
	 * @return int
	 * @exception  java.sql.SQLException
	 */
	public int getInt(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null) ||
					(this.connection.environment.state == 1))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 4);
			this.lastNull = cv.isNull();

			return cv.getInt(this.sqlErrors);
		}
	}

	/**
	 * getInt
	 *
	 * @param      name
	 * @return int
	 * @exception  java.sql.SQLException
	 */
	public int getInt(String name) throws java.sql.SQLException
	{
		return this.getInt(this.columnIndex(name));
	}

	/**
	 * getLong
	 *
	 * @param      index
	 * @return long
	 * @exception  java.sql.SQLException
	 */
	public long getLong(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null) ||
					(this.connection.environment.state == 1))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 5);
			this.lastNull = cv.isNull();

			return cv.getLong(this.sqlErrors);
		}
	}

	/**
	 * getLong
	 *
	 * @param      name
	 * @return long
	 * @exception  java.sql.SQLException
	 */
	public long getLong(String name) throws java.sql.SQLException
	{
		return this.getLong(this.columnIndex(name));
	}

	/**
	 * getFloat
	 *
	 * @param      index
	 * @return float
	 * @exception  java.sql.SQLException
	 */
	public float getFloat(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null) ||
					(this.connection.environment.state == 1))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 6);
			this.lastNull = cv.isNull();

			return cv.getFloat(this.sqlErrors);
		}
	}

	/**
	 * getFloat
	 *
	 * @param      name
	 * @return float
	 * @exception  java.sql.SQLException
	 */
	public float getFloat(String name) throws java.sql.SQLException
	{
		return this.getFloat(this.columnIndex(name));
	}

	/**
	 * getDouble
	 *
	 * @param      index
	 * @return double
	 * @exception  java.sql.SQLException
	 */
	public double getDouble(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null) ||
					(this.connection.environment.state == 1))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 7);
			this.lastNull = cv.isNull();

			return cv.getDouble(this.sqlErrors);
		}
	}

	/**
	 * getDouble
	 *
	 * @param      name
	 * @return double
	 * @exception  java.sql.SQLException
	 */
	public double getDouble(String name) throws java.sql.SQLException
	{
		return this.getDouble(this.columnIndex(name));
	}

	/**
	 * getBigDecimal
	 *
	 * @param      index
	 * @return java.math.BigDecimal
	 * @exception  java.sql.SQLException
	 */
	public java.math.BigDecimal getBigDecimal(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null) ||
					(this.connection.environment.state == 1))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 8);

			this.lastNull = cv.isNull();

			return cv.getBigDecimal(this.sqlErrors);
		}
	}

	/**
	 * getBigDecimal
	 *
	 * @param      name
	 * @return java.math.BigDecimal
	 * @exception  java.sql.SQLException
	 */
	public java.math.BigDecimal getBigDecimal(String name) throws java.sql.SQLException
	{
		return this.getBigDecimal(this.columnIndex(name));
	}

	/**
	 * getBigDecimal
	 *
	 * @param      index
	 * @param      scale
	 * @return java.math.BigDecimal
	 * @exception  java.sql.SQLException
	 */
	public java.math.BigDecimal getBigDecimal(int index, int scale) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 8);
			this.lastNull = cv.isNull();

			// The scale is applied by getBigDecimalWithScale() to the same decimal value type that
			// getBigDecimal(int) reads.
			return cv.getBigDecimalWithScale(scale, this.sqlErrors);
		}
	}

	/**
	 * getBytes
	 *
	 * @param      index
	 * @return byte[]
	 * @exception  java.sql.SQLException
	 */
	public byte[] getBytes(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}
			ColumnValue cv = this.cursor.getValue(index, 2);

			this.lastNull = cv.isNull();

			// Unlike getString(), the column's descriptor is passed to the conversion along with
			// maxFieldSize.
			return cv.getBytes(this.maxFieldSize, this.columnInfo.getColumn(index)
					.getDescriptor(), this.sqlErrors);
		}
	}

	/**
	 * getBytes
	 *
	 * @param      name
	 * @return byte[]
	 * @exception  java.sql.SQLException
	 */
	public byte[] getBytes(String name) throws java.sql.SQLException
	{
		return this.getBytes(this.columnIndex(name));
	}

	/**
	 * getDate
	 *
	 * @param      index
	 * @return java.sql.Date
	 * @exception  java.sql.SQLException
	 */
	public java.sql.Date getDate(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 11);
			this.lastNull = cv.isNull();

			return cv.getDate(this.sqlErrors);
		}
	}

	/**
	 * getTime
	 *
	 * @param      index
	 * @return java.sql.Time
	 * @exception  java.sql.SQLException
	 */
	public java.sql.Time getTime(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 12);
			this.lastNull = cv.isNull();

			return cv.getTime(this.sqlErrors);
		}
	}

	/**
	 * getTimestamp
	 *
	 * @param      index
	 * @return java.sql.Timestamp
	 * @exception  java.sql.SQLException
	 */
	public java.sql.Timestamp getTimestamp(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 13);
			this.lastNull = cv.isNull();

			// a null value yields null instead of an empty timestamp
			InformixTimestampValue timestamp = cv.getTimestampValue(this.sqlErrors);
			if (timestamp == null)
			{
				return null;
			}

			// The driver's timestamp value is unwrapped into a java.sql.Timestamp.
			return timestamp.toTimestamp();
		}
	}

	/**
	 * getAsciiStream
	 *
	 * @param      index
	 * @return java.io.InputStream
	 * @exception  java.sql.SQLException
	 */
	public java.io.InputStream getAsciiStream(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 15);
			boolean asciiForAsciiStream = true;
			java.io.InputStream is = cv.getAsciiStream(this.maxFieldSize, this.connection, this.sqlErrors, asciiForAsciiStream);

			// Stream getters set lastNull from the returned stream rather than from cv.isNull: a
			// null stream means SQL NULL. The stream is recorded so the next move or close()
			// closes it, and it must be read before the cursor moves.
			if (is != null)
			{
				if (this.openStreams == null)
				{
					this.openStreams = new ObjectList();
				}
				this.openStreams.add(is);
				this.lastNull = false;

			}
			else
			{
				this.lastNull = true;
			}
			return is;
		}
	}

	/**
	 * getUnicodeStream
	 *
	 * @param      index
	 * @return java.io.InputStream
	 * @exception  java.sql.SQLException
	 */
	public java.io.InputStream getUnicodeStream(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			// Environments without Unicode stream support reject the call before the closed check
			// runs.
			if (this.connection.environment.supportsUnicodeStream() == false)
			{
				throw this.connection.exceptionGenerator.createException(6003, new String[]{"ResultSet.getUnicodeStream"});
			}

			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 17);
			java.io.InputStream is = cv.getUnicodeStream(this.maxFieldSize, this.connection,
					this.sqlErrors);

			if (is != null)
			{
				if (this.openStreams == null)
				{
					this.openStreams = new ObjectList();
				}
				this.openStreams.add(is);
				this.lastNull = false;
			}
			else
			{
				this.lastNull = true;
			}

			return is;
		}
	}

	/**
	 * getBinaryStream
	 *
	 * @param      index
	 * @return java.io.InputStream
	 * @exception  java.sql.SQLException
	 */
	public java.io.InputStream getBinaryStream(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 14);
			boolean asciiForAsciiStream = true;
			java.io.InputStream is = cv.getBinaryStream(this.maxFieldSize, this.connection, this.sqlErrors, asciiForAsciiStream);

			if (is != null)
			{
				if (this.openStreams == null)
				{
					this.openStreams = new ObjectList();
				}
				this.openStreams.add(is);
				this.lastNull = false;
			}
			else
			{
				this.lastNull = true;
			}

			return is;
		}
	}

	/**
	 * getBigDecimal
	 *
	 * @param      name
	 * @param      scale
	 * @return java.math.BigDecimal
	 * @exception  java.sql.SQLException
	 */
	public java.math.BigDecimal getBigDecimal(String name, int scale) throws java.sql.SQLException
	{
		return this.getBigDecimal(this.columnIndex(name), scale);
	}

	/**
	 * getDate
	 *
	 * @param      name
	 * @return java.sql.Date
	 * @exception  java.sql.SQLException
	 */
	public java.sql.Date getDate(String name) throws java.sql.SQLException
	{
		return this.getDate(this.columnIndex(name));
	}

	/**
	 * getTime
	 *
	 * @param      name
	 * @return java.sql.Time
	 * @exception  java.sql.SQLException
	 */
	public java.sql.Time getTime(String name) throws java.sql.SQLException
	{
		return this.getTime(this.columnIndex(name));
	}

	/**
	 * getTimestamp
	 *
	 * @param      name
	 * @return java.sql.Timestamp
	 * @exception  java.sql.SQLException
	 */
	public java.sql.Timestamp getTimestamp(String name) throws java.sql.SQLException
	{
		return this.getTimestamp(this.columnIndex(name));
	}

	/**
	 * getAsciiStream
	 *
	 * @param      name
	 * @return java.io.InputStream
	 * @exception  java.sql.SQLException
	 */
	public java.io.InputStream getAsciiStream(String name) throws java.sql.SQLException
	{
		return this.getAsciiStream(this.columnIndex(name));
	}

	/**
	 * getUnicodeStream
	 *
	 * @param      name
	 * @return java.io.InputStream
	 * @exception  java.sql.SQLException
	 */
	public java.io.InputStream getUnicodeStream(String name) throws java.sql.SQLException
	{
		return this.getUnicodeStream(this.columnIndex(name));
	}

	/**
	 * getBinaryStream
	 *
	 * @param      name
	 * @return java.io.InputStream
	 * @exception  java.sql.SQLException
	 */
	public java.io.InputStream getBinaryStream(String name) throws java.sql.SQLException
	{
		return this.getBinaryStream(this.columnIndex(name));
	}

	/**
	 * getWarnings
	 *
	 * @return java.sql.SQLWarning
	 * @exception  java.sql.SQLException
	 */
	public SQLWarning getWarnings() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null) ||
					(this.connection.environment.state == 1))
			{
				throw this.sqlErrors.createException(6009);
			}
			// prepareMove() clears the warnings on every move, so this returns only warnings
			// raised since the last positioning call.
			return this.warnings.getWarnings();
		}
	}

	/**
	 * clearWarnings
	 *
	 * @exception  java.sql.SQLException
	 */
	public void clearWarnings() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			// The warning set is shared with the cursor, so clearing it here also clears the
			// cursor's warnings.
			this.warnings.clear();
		}
	}

	/**
	 * getCursorName
	 *
	 * @return java.lang.String
	 * @exception  java.sql.SQLException
	 */
	public String getCursorName() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}
			return this.cursor.getCursorName();
		}
	}

	/**
	 * getMetaData
	 *
	 * @return java.sql.ResultSetMetaData
	 * @exception  java.sql.SQLException
	 */
	public ResultSetMetaData getMetaData() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}
			// A new metadata object is built by the environment on every call.
			return this.connection.environment.createMetaData(this, this.sqlErrors);
		}
	}

	/**
	 * getObject
	 *
	 * @param      index
	 * @return java.lang.Object
	 * @exception  java.sql.SQLException
	 */
	public Object getObject(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			// The value type comes from the column's declared SQL type, so the class of the
			// returned object follows the column, not the caller.
			int colType = this.columnInfo.getColumn(index).sqlType;
			int valueType = ColumnValue.valueTypeFor(colType);
			ColumnValue cv = this.cursor.getValue(index, valueType);
			this.lastNull = cv.isNull();

			// A SQL NULL returns null directly and skips the conversion.
			if (this.lastNull)
			{
				return null;
			}
			// A collection reports its errors through this result set's statement.
			if (cv.getObject() instanceof BaseArray)
			{
				((BaseArray) cv.getObject()).owner = this.statement;
			}
			return cv.getObject(valueType, this.maxFieldSize, this.connection, this.sqlErrors);
		}
	}

	/**
	 * getObject
	 *
	 * @param      name
	 * @return java.lang.Object
	 * @exception  java.sql.SQLException
	 */
	public Object getObject(String name) throws java.sql.SQLException
	{
		return this.getObject(this.columnIndex(name));
	}

	/**
	 * findColumn
	 *
	 * @param      name
	 * @return int
	 * @exception  java.sql.SQLException
	 */
	public int findColumn(String name) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}
			int ret = this.columnInfo.findColumn(name);
			if (ret == 0)
			{
				// Unlike columnIndex(), this error does not include the name that was looked up.
				throw this.sqlErrors.createException(6005, "42S22");
			}

			return ret;
		}
	}

	/**
	 * getCharacterStream
	 *
	 * @param      index
	 * @return java.io.Reader
	 * @exception  java.sql.SQLException
	 */
	public java.io.Reader getCharacterStream(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 18);
			boolean unicodeForCharStream = true;
			java.io.Reader reader = cv.getCharacterStream(this.maxFieldSize, this.connection, this.sqlErrors, unicodeForCharStream);

			if (reader != null)
			{
				this.lastNull = false;
				if (this.openStreams == null)
				{
					this.openStreams = new ObjectList();
				}
				this.openStreams.add(reader);
			}
			else
			{
				this.lastNull = true;
			}

			return reader;
		}
	}

	/**
	 * getCharacterStream
	 *
	 * @param      name
	 * @return java.io.Reader
	 * @exception  java.sql.SQLException
	 */
	public java.io.Reader getCharacterStream(String name) throws java.sql.SQLException
	{
		return this.getCharacterStream(this.columnIndex(name));
	}

	// Cursor positioning
	//-------------------

	/**
	 * next
	 *
	 * @return boolean
	 * @exception  java.sql.SQLException
	 */
	public boolean next() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.prepareMove();
			this.resetInsertState();

			// A row fetched ahead by isBeforeFirst() is already under the cursor, so it is handed
			// out without another fetch. Calling cursor.next() here would skip that row.
			if (this.hasPending)
			{
				this.hasPending = false;
				return true;
			}

			try
			{
				boolean retVal = this.cursor.next();
				// Only a forward-only, read-only cursor takes this fast path. While next() lands
				// on a row, needsReadCheck is false and getters skip checkCanRead(). Once next()
				// returns false the checks are back on. Other cursor kinds keep needsReadCheck
				// true throughout.
				if (this.readOnlyForward)
				{
					this.needsReadCheck = !retVal;
				}
				return retVal;
			}
			catch (java.sql.SQLException e)
			{
				// A recoverable failure triggers recover() and exactly one retry. An exception
				// from the retry is not caught and propagates to the caller.
				if (this.connection.isRecoverable(e) == true)
				{
					this.connection.recover(this.statement);
					boolean retVal = this.cursor.next();
					if (this.readOnlyForward)
					{
						this.needsReadCheck = !retVal;
					}
					return retVal;
				}
				throw e;
			}
		}
	}

	/**
	 * previous
	 *
	 * @return boolean
	 * @exception  java.sql.SQLException
	 */
	public boolean previous() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			// The scroll check runs before the closed check, so on a forward-only result set its
			// error takes precedence.
			this.checkScrollable("ResultSet.previous");
			this.prepareMove();
			this.resetInsertState();
			return this.cursor.previous();
		}
	}

	/**
	 * absolute
	 *
	 * @param      row
	 * @return boolean
	 * @exception  java.sql.SQLException
	 */
	public boolean absolute(int row) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.checkScrollable("ResultSet.absolute");
			this.prepareMove();
			this.resetInsertState();
			return this.cursor.absolute(row);
		}
	}

	/**
	 * relative
	 *
	 * @param      row
	 * @return boolean
	 * @exception  java.sql.SQLException
	 */
	public boolean relative(int row) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.checkScrollable("ResultSet.relative");
			this.prepareMove();
			this.resetInsertState();
			return this.cursor.relative(row);
		}
	}

	/**
	 * first
	 *
	 * @return boolean
	 * @exception  java.sql.SQLException
	 */
	public boolean first() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.checkScrollable("ResultSet.first");
			this.prepareMove();
			this.resetInsertState();
			return this.cursor.first();
		}
	}

	/**
	 * last
	 *
	 * @return boolean
	 * @exception  java.sql.SQLException
	 */
	public boolean last() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.checkScrollable("ResultSet.last");
			this.prepareMove();
			this.resetInsertState();
			return this.cursor.last();
		}
	}

	/**
	 * beforeFirst
	 *
	 * @exception  java.sql.SQLException
	 */
	public void beforeFirst() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.checkScrollable("ResultSet.beforeFirst");
			this.prepareMove();
			this.cursor.beforeFirst();
		}
	}

	/**
	 * afterLast
	 *
	 * @exception  java.sql.SQLException
	 */
	public void afterLast() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.checkScrollable("ResultSet.afterLast");
			this.prepareMove();
			this.cursor.afterLast();
		}
	}

	/**
	 * isFirst
	 *
	 * @return true if the cursor is on the first row of this ResultSet
	 * @exception  java.sql.SQLException
	 */
	public boolean isFirst() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			// A fetched-ahead row is not yet current, so the cursor's answer does not apply.
			if (this.hasPending == true)
			{
				return false;
			}

			return this.cursor.isFirst();
		}
	}

	/**
	 * isLast
	 *
	 * @return boolean
	 * @exception  java.sql.SQLException
	 */
	public boolean isLast() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			// isLast() works only on scrollable cursors, while isFirst() accepts any cursor type.
			this.checkScrollable("ResultSet.isLast");

			return this.cursor.isLast();
		}
	}

	/**
	 * isBeforeFirst
	 *
	 * @return boolean
	 * @exception  java.sql.SQLException
	 */
	public boolean isBeforeFirst() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if (this.hasPending == true)
			{
				return true;
			}

			if (this.cursor.isBeforeFirst() == true)
			{
				// On a forward-only cursor the only way to learn whether any row exists is to
				// fetch it. For an empty result set this returns false. While the fetched row is
				// pending, getRow() reports 0, isFirst() reports false and every getter refuses to
				// read.
				if (this.type == ResultSet.TYPE_FORWARD_ONLY)
				{
					// fetch ahead; next() consumes the pending row
					this.hasPending = this.cursor.next();
					return (this.hasPending);
				}
				else
				{
					return true;
				}
			}
		}
		return false;
	}

	//
	// Rowset attributes
	//------------------

	/**
	 * isAfterLast
	 *
	 * @return boolean
	 * @exception  java.sql.SQLException
	 */
	public boolean isAfterLast() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || this.connection.environment == null)
			{
				throw this.sqlErrors.createException(6009);
			}
			return this.cursor.isAfterLast();
		}
	}

	/**
	 * getRow
	 *
	 * @return int
	 * @exception  java.sql.SQLException
	 */
	public int getRow() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			// While a row is fetched ahead, the caller is logically before the first row, which is
			// reported as 0.
			if (this.hasPending == true)
			{
				return 0;
			}

			return this.cursor.getRow();
		}
	}

	// setMaxFieldSize
	//-----------------

	/**
	 * setMaxFieldSize
	 *
	 * @param      size
	 * @exception  java.sql.SQLException
	 */
	void setMaxFieldSize(int size) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			// 0 means no limit and is stored as Integer.MAX_VALUE, so the value passed to
			// conversions is never 0.
			if (size == 0)
			{
				this.maxFieldSize = Integer.MAX_VALUE;
			}
			else
			{
				this.maxFieldSize = size;
			}
		}
	}

	// Set Fetch Direction
	//--------------------

	/**
	 * setFetchDirection
	 *
	 * @param      direction
	 * @exception  java.sql.SQLException
	 */
	public void setFetchDirection(int direction) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}
			this.checkScrollable("ResultSet.setFetchDirection");

			// The direction is only stored and reported back by getFetchDirection(); the cursor is
			// not told.
			this.fetchDirection = direction;
		}
	}

	/**
	 * getFetchDirection
	 *
	 * @return int
	 * @exception  java.sql.SQLException
	 */
	public int getFetchDirection() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			return this.fetchDirection;
		}
	}

	// Fetch size
	//-----------

	/**
	 * setFetchSize
	 *
	 * Hint to the driver to attempt to buffer rows in a group of this size.
	 * The size may not be negative or exceed the statement's row limit.
	 *
	 * @param     rows
	 * @exception java.sql.SQLException
	 */
	public void setFetchSize(int rows) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			// && binds tighter than ||, so this rejects rows below 0, and rejects rows above the
			// statement's maxRows only when that limit is positive. For example, with maxRows 100,
			// a size of 150 is rejected and 100 is accepted. With maxRows 0, any non-negative size
			// is accepted, including 0.
			if ((rows < 0) || (this.statement.maxRows > 0) &&
					(rows > this.statement.maxRows))
			{
				throw this.sqlErrors.createException(6002, new String[]{"setFetchSize"});
			}

			// The size is kept locally so that getFetchSize() can answer without the cursor.
			this.fetchSize = rows;
			this.cursor.setFetchSize(rows);
		}
	}

	/**
	 * getFetchSize
	 *
	 * @return int
	 * @exception  java.sql.SQLException
	 */
	public int getFetchSize() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}
			return this.fetchSize;
		}
	}

	/**
	 * getType
	 *
	 * @return int
	 * @exception  java.sql.SQLException
	 */
	public int getType() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			// The type check has no closed test, so the type stays readable after close().
			return this.type;
		}
	}

	/**
	 * getConcurrency
	 *
	 * @return int
	 * @exception  java.sql.SQLException
	 */
	public int getConcurrency() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}
			return this.concurrency;
		}
	}

	/**
	 * rowUpdated
	 *
	 * @return boolean
	 * @exception  java.sql.SQLException
	 */
	public boolean rowUpdated() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			// This always returns false, whatever updates were made through this result set.
			return false;
		}
	}

	/**
	 * rowInserted
	 *
	 * @return boolean
	 * @exception  java.sql.SQLException
	 */
	public boolean rowInserted() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			return false;
		}
	}

	/**
	 * rowDeleted
	 *
	 * @return boolean
	 * @exception  java.sql.SQLException
	 */
	public boolean rowDeleted() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			return this.cursor.rowDeleted();
		}
	}

	/**
	 * updateNull
	 *
	 * @param      index
	 * @exception  java.sql.SQLException
	 */
	public void updateNull(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			// A null value is tagged with the column's own value type, using the same mapping as
			// getObject().
			int valueType = ColumnValue.valueTypeFor(this.columnInfo.getColumn(index).sqlType);

			ColumnValue cv = new ColumnValue(valueType, null,
					this.connection);

			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateBoolean
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateBoolean(int index, boolean value) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			// Every updater follows this order: range check, updatability of this column, row
			// position, closing streams, and then handing the value to cursor.setValue().
			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = new ColumnValue(9,
					new Boolean(value),
					this.connection);

			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateByte
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateByte(int index, byte value) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = new ColumnValue(1,
					new Byte(value),
					this.connection);

			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateShort
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateShort(int index, short value) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = new ColumnValue(3,
					new Short(value),
					this.connection);

			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateInt
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateInt(int index, int value) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = new ColumnValue(4,
					new Integer(value),
					this.connection);

			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateLong
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateLong(int index, long value) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = new ColumnValue(5,
					new Long(value),
					this.connection);

			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateFloat
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateFloat(int index, float value) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = new ColumnValue(6,
					new Float(value),
					this.connection);

			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateDouble
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateDouble(int index, double value) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = new ColumnValue(7,
					new Double(value),
					this.connection);

			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateBigDecimal
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateBigDecimal(int index, BigDecimal value) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = new ColumnValue(8,
					value,
					this.connection);

			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateString
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateString(int index, String value) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = new ColumnValue(10, value,
					this.connection);

			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateBytes
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateBytes(int index, byte[] value) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = new ColumnValue(2, value,
					this.connection);

			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateDate
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateDate(int index, java.sql.Date value) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = new ColumnValue(11,
					value,
					this.connection);

			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateTime
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateTime(int index, java.sql.Time value) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = new ColumnValue(12,
					value,
					this.connection);

			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateTimestamp
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateTimestamp(int index, java.sql.Timestamp value) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv;

			// A null Timestamp is stored as null data. Only a non-null value is wrapped in
			// InformixTimestampValue.
			if (value == null)
			{
				cv = new ColumnValue(13,
						null,
						this.connection);
			}
			else
			{
				cv = new ColumnValue(13,
						(new InformixTimestampValue(value, null)),
						this.connection);
			}

			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateAsciiStream
	 *
	 * @param      index
	 * @param      value
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateAsciiStream(int index, java.io.InputStream value,
			int length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			// The int length is widened to long unchanged. The lock is reentrant, so holding it
			// across the delegated call adds no wait.
			this.updateAsciiStream(index, value, (long) length);
		}
	}

	/**
	 * updateBinaryStream
	 *
	 * @param      index
	 * @param      value
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateBinaryStream(int index, java.io.InputStream value,
			int length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateBinaryStream(index, value, (long) length);
		}
	}

	/**
	 * updateCharacterStream
	 *
	 * @param      index
	 * @param      value
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateCharacterStream(int index, java.io.Reader value,
			int length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateCharacterStream(index, value, (long) length);
		}
	}

	/**
	 * updateObject
	 *
	 * @param      index
	 * @param      value
	 * @param      scale
	 * @exception  java.sql.SQLException
	 */
	public void updateObject(int index, Object value, int scale) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			// The value is wrapped as given; the number is a scale for a decimal value only, and
			// the rounded decimal replaces the original.
			ColumnValue cv = new ColumnValue(value, this.connection);

			if (cv.getType() == 8)
			{
				cv.setData(cv.getBigDecimalWithScale(scale, this.sqlErrors));
			}
			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateObject
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateObject(int index, Object value) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			// No type code is passed, so the value type is whatever ColumnValue derives from the
			// object itself.
			ColumnValue cv = new ColumnValue(value, this.connection);
			this.cursor.setValue(index, cv);
		}
	}

	// Name-based variants
	//---------------------

	/**
	 * updateNull
	 *
	 * @param      name
	 * @exception  java.sql.SQLException
	 */
	public void updateNull(String name) throws java.sql.SQLException
	{
		this.updateNull(this.columnIndex(name));
	}

	/**
	 * updateBoolean
	 *
	 * @param      name
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateBoolean(String name, boolean value) throws java.sql.SQLException
	{
		this.updateBoolean(this.columnIndex(name), value);
	}

	/**
	 * updateByte
	 *
	 * @param      name
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateByte(String name, byte value) throws java.sql.SQLException
	{
		this.updateByte(this.columnIndex(name), value);
	}

	/**
	 * updateShort
	 *
	 * @param      name
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateShort(String name, short value) throws java.sql.SQLException
	{
		this.updateShort(this.columnIndex(name), value);
	}

	/**
	 * updateInt
	 *
	 * @param      name
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateInt(String name, int value) throws java.sql.SQLException
	{
		this.updateInt(this.columnIndex(name), value);
	}

	/**
	 * updateLong
	 *
	 * @param      name
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateLong(String name, long value) throws java.sql.SQLException
	{
		this.updateLong(this.columnIndex(name), value);
	}

	/**
	 * updateFloat
	 *
	 * @param      name
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateFloat(String name, float value) throws java.sql.SQLException
	{
		this.updateFloat(this.columnIndex(name), value);
	}

	/**
	 * updateDouble
	 *
	 * @param      name
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateDouble(String name, double value) throws java.sql.SQLException
	{
		this.updateDouble(this.columnIndex(name), value);
	}

	/**
	 * updateBigDecimal
	 *
	 * @param      name
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateBigDecimal(String name, BigDecimal value) throws java.sql.SQLException
	{
		this.updateBigDecimal(this.columnIndex(name), value);
	}

	/**
	 * updateString
	 *
	 * @param      name
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateString(String name, String value) throws java.sql.SQLException
	{
		this.updateString(this.columnIndex(name), value);
	}

	/**
	 * updateBytes
	 *
	 * @param      name
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateBytes(String name, byte[] value) throws java.sql.SQLException
	{
		this.updateBytes(this.columnIndex(name), value);
	}

	/**
	 * updateDate
	 *
	 * @param      name
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateDate(String name, Date value) throws java.sql.SQLException
	{
		this.updateDate(this.columnIndex(name), value);
	}

	/**
	 * updateTime
	 *
	 * @param      name
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateTime(String name, Time value) throws java.sql.SQLException
	{
		this.updateTime(this.columnIndex(name), value);
	}

	/**
	 * updateTimestamp
	 *
	 * @param      name
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateTimestamp(String name, Timestamp value) throws java.sql.SQLException
	{
		this.updateTimestamp(this.columnIndex(name), value);
	}

	/**
	 * updateAsciiStream
	 *
	 * @param      name
	 * @param      value
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateAsciiStream(String name,
			java.io.InputStream value,
			int length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateAsciiStream(this.columnIndex(name),
					value, (long) length);
		}
	}

	/**
	 * updateBinaryStream
	 *
	 * @param      name
	 * @param      value
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateBinaryStream(String name,
			java.io.InputStream value,
			int length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateBinaryStream(this.columnIndex(name),
					value, (long) length);
		}
	}

	/**
	 * updateCharacterStream
	 *
	 * @param      name
	 * @param      value
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateCharacterStream(String name,
			java.io.Reader value,
			int length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateCharacterStream(this.columnIndex(name),
					value, length);
		}
	}

	/**
	 * updateObject
	 *
	 * @param      name
	 * @param      value
	 * @param      scale
	 * @exception  java.sql.SQLException
	 */
	public void updateObject(String name, Object value, int scale) throws java.sql.SQLException
	{
		this.updateObject(this.columnIndex(name), value, scale);
	}

	/**
	 * updateObject
	 *
	 * @param      name
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateObject(String name, Object value) throws java.sql.SQLException
	{
		this.updateObject(this.columnIndex(name), value);
	}

	/**
	 * insertRow
	 *
	 * @exception  java.sql.SQLException
	 */
	public void insertRow() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			// Only concurrency is checked; there is no single column to test.
			this.checkUpdatable(-1);
			// insertRow() is legal only after moveToInsertRow().
			if (!this.onInsertRow)
			{
				throw this.sqlErrors.createException(6061);
			}
			this.cursor.insertRow();
		}
	}

	/**
	 * updateRow
	 *
	 * @exception  java.sql.SQLException
	 */
	public void updateRow() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			this.checkUpdatable(-1);
			// The insert row has no stored row to update.
			this.checkNotInsertRow();
			// checkCanRead() is used here rather than checkCanWrite(), so a fetched-ahead row or a
			// deleted row cannot be updated.
			this.checkCanRead();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			this.cursor.updateRow();
		}
	}

	/**
	 * deleteRow
	 *
	 * @exception  java.sql.SQLException
	 */
	public void deleteRow() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.checkUpdatable(-1);

			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			// The insert row has no stored row to delete.
			this.checkNotInsertRow();

			this.cursor.deleteRow();
		}
	}

	/**
	 * refreshRow
	 *
	 * @exception  java.sql.SQLException
	 */
	public void refreshRow() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.checkNotInsertRow();

			this.checkScrollable("ResultSet.refreshRow");

			// Positions outside the rows have nothing to refresh.
			if (this.cursor.isBeforeFirst() ||
					this.cursor.isAfterLast())
			{
				throw this.sqlErrors.createException(6004);
			}

			this.cursor.refreshRow();

		}
	}

	/**
	 * cancelRowUpdates
	 *
	 * @exception  java.sql.SQLException
	 */
	public void cancelRowUpdates() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			this.checkUpdatable(-1);
			this.checkCanWrite();

			this.cursor.cancelRowUpdates();

		}
	}

	/**
	 * moveToInsertRow
	 *
	 * @exception  java.sql.SQLException
	 */
	public void moveToInsertRow() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			// moveToCurrentRow() or any row-moving call clears this flag again.
			this.onInsertRow = true;
			this.cursor.moveToInsertRow();
		}
	}

	/**
	 * moveToCurrentRow
	 *
	 * @exception  java.sql.SQLException
	 */
	public void moveToCurrentRow() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			// resetInsertState() also calls this on every move; there is no closed check here.
			this.onInsertRow = false;
			this.cursor.moveToCurrentRow();
		}
	}

	// Other
	//------
	/**
	 * getStatement
	 *
	 * @return java.sql.Statement
	 * @exception  java.sql.SQLException
	 */
	public java.sql.Statement getStatement() throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			// A detached result set reports no statement. A statement of type
			// InformixStatementBase is replaced by its outer statement.
			if (this.detached == false)
			{
				if (this.statement instanceof InformixStatementBase)
				{
					return ((InformixStatementBase) this.statement).getOuterStatement();
				}

				return this.statement;
			}
			return null;
		}
	}

	/**
	 *  getObject
	 *
	 *  @param index      column to be retrieved
	 *  @param m          map of type options
	 *
	**/
	public Object getObject(int index,
			java.util.Map m) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}
			int colType = this.columnInfo.getColumn(index).sqlType;
			Object javaType = null;
			// Only character column types consult the map. NCHAR, NVARCHAR and ROWID look up
			// BYTESFORNCHAR, and CHAR and VARCHAR look up BYTESFORCHAR. Any other column type
			// ignores the map.
			switch (colType)
			{
			case Types.NCHAR:
			case Types.NVARCHAR:
			case Types.ROWID:
				javaType = m.get("BYTESFORNCHAR");
				break;
			case Types.CHAR:
			case Types.VARCHAR:
				javaType = m.get("BYTESFORCHAR");
				break;
			default:
				break;
			}
			// -1 marks that no value type has been chosen yet.
			int valueType = -1;
			// a byte[] mapping requests the raw bytes
			if ((javaType != null) && (javaType == byte[].class))
			{
				valueType = -999;
			}

			// A mapping to anything other than byte[], or a missing key, falls back to the
			// column's default value type, as in getObject(int).
			if (valueType == -1)
			{
				valueType = ColumnValue.valueTypeFor(colType);
			}
			ColumnValue cv = this.cursor.getValue(index, valueType);
			this.lastNull = cv.isNull();

			if (this.lastNull)
			{
				return null;
			}
			// A collection reports its errors through this result set's statement.
			if (cv.getObject() instanceof BaseArray)
			{
				((BaseArray) cv.getObject()).owner = this.statement;
			}
			return cv.getObject(valueType, this.maxFieldSize, this.connection, this.sqlErrors);
		}
	}

	/**
	 * getRef
	 *
	 * @param      index
	 * @return java.sql.Ref
	 * @exception  java.sql.SQLException
	 */
	public Ref getRef(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			throw this.connection.exceptionGenerator.createException(6003, new String[]{"ResultSet.getRef"});
		}
	}

	/**
	 *  getBlob
	 *
	 *  @param index      index of Blob to get
	 *  @return the Blob value
	**/
	public Blob getBlob(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			int colType = this.columnInfo.getColumn(index).sqlType;

			// BLOB columns are always accepted. LONGVARBINARY columns are accepted only when the
			// environment allows long LOBs. Rejection happens after the column order and row
			// position checks have already run.
			if ((colType != Types.BLOB) && ((colType != Types.LONGVARBINARY)
					|| !this.connection.environment.allowsLongTypesAsLobs()))
			{
				throw this.sqlErrors.createException(6008);

			}

			ColumnValue cv = this.cursor.getValue(index, 19);
			this.lastNull = cv.isNull();

			return cv.getBlob(this.connection, this.sqlErrors);
		}
	}

	/**
	 *  getClob
	 *
	 *  @param index      index of Clob to get
	 *  @return the Clob value
	**/
	public Clob getClob(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}
			// CLOB and NCLOB columns are always accepted; LONGVARCHAR and LONGNVARCHAR columns
			// only when allowsLongTypesAsLobs() is true.
			int colType = this.columnInfo.getColumn(index).sqlType;

			/* Long character columns may be read as a Clob when the
			 * environment allows it.
			 */
			if ((colType != Types.CLOB) && (colType != Types.NCLOB)
					&& (((colType != Types.LONGVARCHAR) && (colType != Types.LONGNVARCHAR))
					|| !this.connection.environment.allowsLongTypesAsLobs()))
			{
				throw this.sqlErrors.createException(6008);
			}

			ColumnValue cv = this.cursor.getValue(index, 20);
			this.lastNull = cv.isNull();

			return cv.getClob(this.connection, this.sqlErrors);
		}

	}

	/**
	 * getArray
	 *
	 * @param      index
	 * @return java.sql.Array
	 * @exception  java.sql.SQLException
	 */
	public java.sql.Array getArray(int index) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			throw this.connection.exceptionGenerator.createException(6003, new String[]{"ResultSet.getArray"});
		}
	}

	/**
	 * getObject
	 *
	 * @param      name
	 * @param      typemap
	 * @return java.lang.Object
	 * @exception  java.sql.SQLException
	 */
	public Object getObject(String name, java.util.Map typemap) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			return this.getObject(this.columnIndex(name), typemap);
		}
	}

	/**
	 * getRef
	 *
	 * @param      name
	 * @return java.sql.Ref
	 * @exception  java.sql.SQLException
	 */
	public Ref getRef(String name) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			throw this.connection.exceptionGenerator.createException(6003, new String[]{"ResultSet.getRef"});
		}
	}

	/**
	 * getBlob
	 *
	 * @param      name
	 * @return java.sql.Blob
	 * @exception  java.sql.SQLException
	 */
	public java.sql.Blob getBlob(String name) throws java.sql.SQLException
	{
		return this.getBlob(this.columnIndex(name));
	}

	/**
	 * getClob
	 *
	 * @param      name
	 * @return java.sql.Clob
	 * @exception  java.sql.SQLException
	 */
	public java.sql.Clob getClob(String name) throws java.sql.SQLException
	{
		return this.getClob(this.columnIndex(name));
	}

	/**
	 * getArray
	 *
	 * @param      name
	 * @return java.sql.Array
	 * @exception  java.sql.SQLException
	 */
	public java.sql.Array getArray(String name) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			throw this.connection.exceptionGenerator.createException(6003,
					new String[]{"ResultSet.getArray"});
		}
	}

	/**
	 * getDate
	 *
	 * @param      index
	 * @param      cal
	 * @return java.sql.Date
	 * @exception  java.sql.SQLException
	 */
	public java.sql.Date getDate(int index, java.util.Calendar cal) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 11);
			this.lastNull = cv.isNull();

			// The caller's calendar is handed to the conversion unchanged.
			return cv.getDateWithCalendar(cal, this.sqlErrors);
		}
	}

	/**
	 * getDate
	 *
	 * @param      name
	 * @param      cal
	 * @return java.sql.Date
	 * @exception  java.sql.SQLException
	 */
	public java.sql.Date getDate(String name, java.util.Calendar cal) throws java.sql.SQLException
	{
		return this.getDate(this.columnIndex(name), cal);
	}

	/**
	 * getTime
	 *
	 * @param      index
	 * @param      cal
	 * @return java.sql.Time
	 * @exception  java.sql.SQLException
	 */
	public java.sql.Time getTime(int index, java.util.Calendar cal) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 12);
			this.lastNull = cv.isNull();

			// The caller's calendar is handed to the conversion unchanged.
			return cv.getTimeWithCalendar(cal, this.sqlErrors);
		}
	}

	/**
	 * getTime
	 *
	 * @param      name
	 * @param      cal
	 * @return java.sql.Time
	 * @exception  java.sql.SQLException
	 */
	public java.sql.Time getTime(String name, java.util.Calendar cal) throws java.sql.SQLException
	{
		return this.getTime(this.columnIndex(name), cal);
	}

	/**
	 * getTimestamp
	 *
	 * @param      index
	 * @param      cal
	 * @return java.sql.Timestamp
	 * @exception  java.sql.SQLException
	 */
	public java.sql.Timestamp getTimestamp(int index, java.util.Calendar cal) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			if (this.needsCheck == true)
			{
				this.needsCheck = false;
				this.cached = (this.cursor.getCacheMode() == 1);
			}

			if ((index <= this.lastColumn) && this.cached)
			{
				this.checkColumnOrder(index);
			}

			this.lastColumn = index;

			if (this.needsReadCheck)
			{
				this.checkCanRead();
			}

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = this.cursor.getValue(index, 13);
			this.lastNull = cv.isNull();

			// a null value yields null instead of an empty timestamp
			InformixTimestampValue timestampData = cv.getTimestampValueWithCalendar(cal, this.sqlErrors);
			if (timestampData == null)
			{
				return null;
			}
			// The driver's timestamp value is unwrapped into a java.sql.Timestamp for the caller's
			// calendar.
			return timestampData.toTimestamp();
		}
	}

	/**
	 * getTimestamp
	 *
	 * @param      name
	 * @param      cal
	 * @return java.sql.Timestamp
	 * @exception  java.sql.SQLException
	 */
	public Timestamp getTimestamp(String name, Calendar cal) throws java.sql.SQLException
	{
		return this.getTimestamp(this.columnIndex(name), cal);
	}

	/**
	 * getURL
	 *
	 * @param      index
	 * @return java.net.URL
	 * @exception  java.sql.SQLException
	 */
	public URL getURL(int index) throws java.sql.SQLException
	{
		throw this.sqlErrors.createException(6003, new String[]{"ResultSet.getURL"});
	}

	/**
	 * getURL
	 *
	 * @param      name
	 * @return java.net.URL
	 * @exception  java.sql.SQLException
	 */
	public URL getURL(String name) throws java.sql.SQLException
	{
		throw this.sqlErrors.createException(6003, new String[]{"ResultSet.getURL"});
	}

	/**
	 * updateRef
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateRef(int index, Ref value) throws java.sql.SQLException
	{
		throw this.sqlErrors.createException(6003, new String[]{"ResultSet.updateRef"});
	}

	/**
	 * updateRef
	 *
	 * @param      name
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateRef(String name, Ref value) throws java.sql.SQLException
	{
		throw this.sqlErrors.createException(6003, new String[]{"ResultSet.updateRef"});
	}

	/**
	 * updateBlob
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateBlob(int index, Blob value) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = new ColumnValue(19,
					value,
					this.connection);

			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateBlob
	 *
	 * @param      name
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateBlob(String name, Blob x) throws java.sql.SQLException
	{
		this.updateBlob(this.columnIndex(name), x);
	}

	/**
	 * updateClob
	 *
	 * @param      index
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateClob(int index, Clob value) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((index <= 0) || (index > this.columnCount))
			{
				this.invalidColumnIndex(index);
			}

			this.checkUpdatable(index);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			ColumnValue cv = new ColumnValue(20,
					value,
					this.connection);

			this.cursor.setValue(index, cv);
		}
	}

	/**
	 * updateClob
	 *
	 * @param      name
	 * @param      value
	 * @exception  java.sql.SQLException
	 */
	public void updateClob(String name, Clob value) throws java.sql.SQLException
	{
		this.updateClob(this.columnIndex(name), value);
	}

	/**
	 * updateArray
	 *
	 * @param      i
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateArray(int i, Array x) throws java.sql.SQLException
	{
		throw this.sqlErrors.createException(6003,
				new String[]{"ResultSet.updateArray"});
	}

	/**
	 * updateArray
	 *
	 * @param      name
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateArray(String name, Array x) throws java.sql.SQLException
	{
		throw this.sqlErrors.createException(6003,
				new String[]{"ResultSet.updateArray"});
	}

	// Many of the following methods delegate to the methods above.

	/**
	 * getHoldability
	 *
	 * @return int
	 * @exception  java.sql.SQLException
	 */
	public int getHoldability() throws java.sql.SQLException
	{
		return this.cursor.getHoldability();
	}

	/**
	 * getNCharacterStream
	 *
	 * @param      columnIndex
	 * @return java.io.Reader
	 * @exception  java.sql.SQLException
	 */
	public Reader getNCharacterStream(int columnIndex) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			return this.getCharacterStream(columnIndex);
		}
	}

	/**
	 * getNCharacterStream
	 *
	 * @param      columnName
	 * @return java.io.Reader
	 * @exception  java.sql.SQLException
	 */
	public Reader getNCharacterStream(String columnName) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			return this.getCharacterStream(columnName);
		}
	}

	/**
	 * getNString
	 *
	 * @param column
	 * @return a String containing the value of the designated column
	 * @exception  java.sql.SQLException
	 */
	public String getNString(int column) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			return this.getString(column);
		}
	}

	/**
	 * getNString
	 *
	 * @param      columnName
	 * @return java.lang.String
	 * @exception  java.sql.SQLException
	 */
	public String getNString(String columnName) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			return this.getString(columnName);
		}
	}

	/**
	 * updateAsciiStream
	 *
	 * @param      columnIndex
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateAsciiStream(int columnIndex,
			InputStream x) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			// -1L marks an unknown length and is passed through to the stream wrapper.
			this.updateAsciiStream(columnIndex, x, -1L);
		}
	}

	/**
	 * updateAsciiStream
	 *
	 * @param      columnName
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateAsciiStream(String columnName,
			InputStream x) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateAsciiStream(this.columnIndex(columnName), x, -1L);
		}
	}

	/**
	 * updateAsciiStream
	 *
	 * Updates the designated column with an ascii stream value. The
	 * update is made on the current row or the insert row.
	 *
	 * @param      columnIndex
	 * @param      x
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateAsciiStream(int columnIndex, InputStream x,
			long length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((columnIndex <= 0) || (columnIndex > this.columnCount))
			{
				this.invalidColumnIndex(columnIndex);
			}

			this.checkUpdatable(columnIndex);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			// The ASCII stream uses the same wrapper as binary streams; only the value type (15)
			// tells them apart.
			ColumnValue cv = new ColumnValue(15, new InformixBinaryStream(x, length, this.connection, this.sqlErrors), this.connection);
			this.cursor.setValue(columnIndex, cv);
		}
	}

	/**
	 * updateAsciiStream
	 *
	 * @param      columnName
	 * @param      x
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateAsciiStream(String columnName, InputStream x, long length)
	throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateAsciiStream(this.columnIndex(columnName), x, length);
		}
	}

	/**
	 * updateBinaryStream
	 *
	 * @param      columnIndex
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateBinaryStream(int columnIndex,
			InputStream x) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateBinaryStream(columnIndex, x, -1L);
		}
	}

	/**
	 * updateBinaryStream
	 *
	 * @param      columnName
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateBinaryStream(String columnName,
			InputStream x) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateBinaryStream(this.columnIndex(columnName), x, -1L);
		}
	}

	/**
	 * updateBinaryStream
	 *
	 * Updates the designated column with a binary stream value of the
	 * given length.
	 *
	 * @param      columnIndex
	 * @param      x
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateBinaryStream(int columnIndex, InputStream x,
			long length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((columnIndex <= 0) || (columnIndex > this.columnCount))
			{
				this.invalidColumnIndex(columnIndex);
			}

			this.checkUpdatable(columnIndex);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			// A length of -1 from the overloads that take no length reaches the wrapper as is.
			ColumnValue cv = new ColumnValue(14, new InformixBinaryStream(x, length, this.connection, this.sqlErrors), this.connection);
			this.cursor.setValue(columnIndex, cv);
		}
	}

	/**
	 * updateBinaryStream
	 *
	 * @param      columnName
	 * @param      x
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateBinaryStream(String columnName, InputStream x,
			long length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateBinaryStream(this.columnIndex(columnName), x, length);
		}
	}

	/**
	 * updateBlob
	 *
	 * @param      columnIndex
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateBlob(int columnIndex, InputStream x) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			// A Blob given as a stream is stored as a binary stream value (14), not as the Blob
			// value type (19) used by updateBlob(int, Blob).
			this.updateBinaryStream(columnIndex, x);
		}
	}

	/**
	 * updateBlob
	 *
	 * @param      columnName
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateBlob(String columnName, InputStream x) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateBinaryStream(columnName, x);
		}
	}

	/**
	 * updateBlob
	 *
	 * @param      columnIndex
	 * @param      x
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateBlob(int columnIndex, InputStream x,
			long length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateBinaryStream(columnIndex, x, length);
		}
	}

	/**
	 * updateBlob
	 *
	 * @param      columnName
	 * @param      x
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateBlob(String columnName, InputStream x,
			long length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateBinaryStream(columnName, x, length);
		}
	}

	/**
	 * updateCharacterStream
	 *
	 * @param      columnIndex
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateCharacterStream(int columnIndex,
			Reader x) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateCharacterStream(columnIndex, x, -1L);
		}
	}

	/**
	 * updateCharacterStream
	 *
	 * @param      columnName
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateCharacterStream(String columnName,
			Reader x) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateCharacterStream(this.columnIndex(columnName), x, -1L);
		}
	}

	/**
	 * updateCharacterStream
	 *
	 * Updates the designated column with a character stream value of the
	 * given length.
	 *
	 * @param      columnIndex
	 * @param      x
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateCharacterStream(int columnIndex, Reader x,
			long length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			if ((this.cursor == null) || (this.connection.environment == null))
			{
				throw this.sqlErrors.createException(6009);
			}

			if ((columnIndex <= 0) || (columnIndex > this.columnCount))
			{
				this.invalidColumnIndex(columnIndex);
			}

			this.checkUpdatable(columnIndex);
			this.checkCanWrite();

			if (this.openStreams != null)
			{
				this.closeStreams(true);
			}

			// The Reader is wrapped together with the length, so -1 for an unknown length reaches
			// InformixCharacterStream.
			ColumnValue cv = new ColumnValue(18, new InformixCharacterStream(x, length, this.connection, this.sqlErrors),
					this.connection);
			this.cursor.setValue(columnIndex, cv);
		}
	}

	/**
	 * updateCharacterStream
	 *
	 * @param      columnName
	 * @param      x
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateCharacterStream(String columnName, Reader x,
			long length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateCharacterStream(this.columnIndex(columnName),
					x, length);
		}
	}

	/**
	 * updateClob
	 *
	 * @param      columnIndex
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateClob(int columnIndex, Reader x) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			// A Clob given as a Reader is stored as a character stream value (18), not as the Clob
			// value type (20) used by updateClob(int, Clob).
			this.updateCharacterStream(columnIndex, x, -1L);
		}
	}

	/**
	 * updateClob
	 *
	 * @param      columnName
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateClob(String columnName, Reader x) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateCharacterStream(columnName, x, -1L);
		}
	}

	/**
	 * updateClob
	 *
	 * @param      columnIndex
	 * @param      x
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateClob(int columnIndex, Reader x, long length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateCharacterStream(columnIndex, x, length);
		}
	}

	/**
	 * updateClob
	 *
	 * @param      columnName
	 * @param      x
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateClob(String columnName, Reader x, long length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateCharacterStream(columnName, x, length);
		}
	}

	/**
	 * updateNCharacterStream
	 *
	 * @param      columnIndex
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateNCharacterStream(int columnIndex, Reader x) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateNCharacterStream(columnIndex, x, -1L);
		}
	}

	/**
	 * updateNCharacterStream
	 *
	 * @param      columnName
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateNCharacterStream(String columnName, Reader x) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateNCharacterStream(columnName, x, -1L);
		}
	}

	/**
	 * updateNCharacterStream
	 *
	 * @param      columnIndex
	 * @param      x
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateNCharacterStream(int columnIndex, Reader x, long length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			// National character streams take the same path as plain character streams.
			this.updateCharacterStream(columnIndex, x, length);
		}
	}

	/**
	 * updateNCharacterStream
	 *
	 * @param      columnName
	 * @param      x
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateNCharacterStream(String columnName, Reader x, long length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateNCharacterStream(this.columnIndex(columnName), x, length);
		}
	}

	/**
	 * updateNClob
	 *
	 * @param      columnIndex
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateNClob(int columnIndex, Reader x) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateNCharacterStream(columnIndex, x, -1L);
		}
	}

	/**
	 * updateNClob
	 *
	 * @param      columnName
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateNClob(String columnName, Reader x) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateNCharacterStream(columnName, x, -1L);
		}
	}

	/**
	 * updateNClob
	 *
	 * @param      columnIndex
	 * @param      x
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateNClob(int columnIndex, Reader x, long length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateNCharacterStream(columnIndex, x, length);
		}
	}

	/**
	 * updateNClob
	 *
	 * @param      columnName
	 * @param      x
	 * @param      length
	 * @exception  java.sql.SQLException
	 */
	public void updateNClob(String columnName, Reader x, long length) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateNCharacterStream(columnName, x, length);
		}
	}

	/**
	 * updateNString
	 *
	 * @param      columnIndex
	 * @param      nString
	 * @exception  java.sql.SQLException
	 */
	public void updateNString(int columnIndex, String nString) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateString(columnIndex, nString);
		}
	}

	/**
	 * updateNString
	 *
	 * @param      columnName
	 * @param      nString
	 * @exception  java.sql.SQLException
	 */
	public void updateNString(String columnName,
			String nString) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateString(columnName, nString);
		}
	}

	/**
	 * getObject
	 *
	 * @param      index
	 * @param      type
	 * @return T
	 * @exception  java.sql.SQLException
	 */
	public <T> T getObject(int index, Class<T> type) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			// The getter that reads the requested class does the conversion; any other class
			// must be that of the column's own object.
			Object value;
			if (type == String.class)
			{
				value = this.getString(index);
			}
			else if (type == Integer.class)
			{
				value = Integer.valueOf(this.getInt(index));
			}
			else if (type == Long.class)
			{
				value = Long.valueOf(this.getLong(index));
			}
			else if (type == Short.class)
			{
				value = Short.valueOf(this.getShort(index));
			}
			else if (type == Byte.class)
			{
				value = Byte.valueOf(this.getByte(index));
			}
			else if (type == Boolean.class)
			{
				value = Boolean.valueOf(this.getBoolean(index));
			}
			else if (type == Float.class)
			{
				value = Float.valueOf(this.getFloat(index));
			}
			else if (type == Double.class)
			{
				value = Double.valueOf(this.getDouble(index));
			}
			else if (type == BigDecimal.class)
			{
				value = this.getBigDecimal(index);
			}
			else if (type == byte[].class)
			{
				value = this.getBytes(index);
			}
			else if (type == Date.class)
			{
				value = this.getDate(index);
			}
			else if (type == Time.class)
			{
				value = this.getTime(index);
			}
			else if (type == Timestamp.class)
			{
				value = this.getTimestamp(index);
			}
			else
			{
				value = this.getObject(index);
			}
			if (this.lastNull)
			{
				return null;
			}
			if (!type.isInstance(value))
			{
				throw this.sqlErrors.createException(6008);
			}
			return type.cast(value);
		}
	}

	/**
	 * getObject
	 *
	 * @param      name
	 * @param      type
	 * @return T
	 * @exception  java.sql.SQLException
	 */
	public <T> T getObject(String name, Class<T> type) throws java.sql.SQLException
	{
		return this.getObject(this.columnIndex(name), type);
	}

	/**
	 * getRowId
	 *
	 * @param      index
	 * @return java.sql.RowId
	 * @exception  java.sql.SQLException
	 */
	public RowId getRowId(int index) throws java.sql.SQLException
	{
		throw this.sqlErrors.createException(6003, new String[]{"ResultSet.getRowId"});
	}

	/**
	 * getRowId
	 *
	 * @param      name
	 * @return java.sql.RowId
	 * @exception  java.sql.SQLException
	 */
	public RowId getRowId(String name) throws java.sql.SQLException
	{
		throw this.sqlErrors.createException(6003, new String[]{"ResultSet.getRowId"});
	}

	/**
	 * updateRowId
	 *
	 * @param      index
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateRowId(int index, RowId x) throws java.sql.SQLException
	{
		throw this.sqlErrors.createException(6003, new String[]{"ResultSet.updateRowId"});
	}

	/**
	 * updateRowId
	 *
	 * @param      name
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateRowId(String name, RowId x) throws java.sql.SQLException
	{
		throw this.sqlErrors.createException(6003, new String[]{"ResultSet.updateRowId"});
	}

	/**
	 * getNClob
	 *
	 * @param      columnIndex
	 * @return java.sql.NClob
	 * @exception  java.sql.SQLException
	 */
	public NClob getNClob(int columnIndex) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			return (NClob) this.getClob(columnIndex);
		}
	}

	/**
	 * getNClob
	 *
	 * @param      columnName
	 * @return java.sql.NClob
	 * @exception  java.sql.SQLException
	 */
	public NClob getNClob(String columnName) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			return (NClob) this.getClob(columnName);
		}
	}

	/**
	 * updateNClob
	 *
	 * @param      columnIndex
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateNClob(int columnIndex, NClob x) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateClob(columnIndex, x);
		}
	}

	/**
	 * updateNClob
	 *
	 * @param      columnName
	 * @param      x
	 * @exception  java.sql.SQLException
	 */
	public void updateNClob(String columnName, NClob x) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateClob(columnName, x);
		}
	}

	/**
	 * getSQLXML
	 *
	 * @param      index
	 * @return java.sql.SQLXML
	 * @exception  java.sql.SQLException
	 */
	public SQLXML getSQLXML(int index) throws java.sql.SQLException
	{
		throw this.sqlErrors.createException(6003, new String[]{"ResultSet.getSQLXML"});
	}

	/**
	 * getSQLXML
	 *
	 * @param      name
	 * @return java.sql.SQLXML
	 * @exception  java.sql.SQLException
	 */
	public SQLXML getSQLXML(String name) throws java.sql.SQLException
	{
		throw this.sqlErrors.createException(6003, new String[]{"ResultSet.getSQLXML"});
	}

	/**
	 * updateSQLXML
	 *
	 * @param      columnIndex
	 * @param      xmlObject
	 * @exception  java.sql.SQLException
	 */
	public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			// The XML is stored as its text.
			this.updateString(columnIndex, xmlObject.getString());
		}
	}

	/**
	 * updateSQLXML
	 *
	 * @param      columnName
	 * @param      xmlObject
	 * @exception  java.sql.SQLException
	 */
	public void updateSQLXML(String columnName, SQLXML xmlObject) throws java.sql.SQLException
	{
		synchronized (this.lock)
		{
			this.updateString(columnName, xmlObject.getString());
		}
	}

	/**
	 * isWrapperFor
	 *
	 * @param      iface
	 * @return boolean
	 */
	public boolean isWrapperFor(Class<?> iface)
	{
		return WrapperSupport.isWrapperFor(iface, this);
	}

	/**
	 * unwrap
	 *
	 * @param      iface
	 * @return T
	 * @exception  java.sql.SQLException
	 */
	public <T> T unwrap(Class<T> iface) throws java.sql.SQLException
	{
		Object result = WrapperSupport.unwrap(iface, this);
		if (result == null)
		{
			throw new java.sql.SQLException("Cannot unwrap object to class " + iface.getCanonicalName());
		}
		return iface.cast(result);
	}
}
