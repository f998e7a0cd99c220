package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/**
 * The characters of a Clob, addressed from 1, as ClobReader and ClobWriter read and write them.
 */
public abstract class BaseImplClob
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public abstract long getLength() throws SQLException;

	/**
	 * Copies up to length characters from position into buffer at offset; returns how many.
	 */
	public abstract int getChars(char[] buffer, int offset, long position, int length)
		throws SQLException;

	/**
	 * Writes length characters of buffer from offset at position; returns how many.
	 */
	public abstract int setChars(long position, char[] buffer, int offset, int length)
		throws SQLException;

	public abstract void free() throws SQLException;
}
