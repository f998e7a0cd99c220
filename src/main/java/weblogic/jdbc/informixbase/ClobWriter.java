/*
 * Writes characters into a Clob through its setChars method, starting at a one-based position that
 * advances by each count written. Every write holds the caller-supplied lock, and close drops the
 * clob reference so checkOpen then fails later writes with 6009.
 */
package weblogic.jdbc.informixbase;

import java.io.IOException;
import java.io.Writer;
import java.sql.SQLException;

public class ClobWriter extends Writer
{
	private static String footprint = "$Revision:   1.0.4.0  $";
	private ConnectionEnv connection;
	private BaseImplClob clob;
	private Object lock;
	private MessageSource exceptionGenerator;
	private long position;
	private boolean closed;


	public ClobWriter( ConnectionEnv connection, BaseImplClob clob, long position,
		Object lock, MessageSource exceptionGenerator )
	{
		super();
		this.connection = connection;
		this.clob = clob;
		this.lock = lock;
		this.exceptionGenerator = exceptionGenerator;
		// A position below 1 is raised to 1, since Clob positions are one-based.
		if( position >= 1 )
			this.position = position;
		else
			this.position = 1;
			this.closed = false;
	}


	public void write( int c )
		throws IOException
	{
		char[] buffer = new char[1];
		buffer[0] = (char)c;
		write( buffer, 0, 1 );
	}


	public void write( char[] cbuf )
		throws IOException
	{
		write( cbuf, 0, cbuf.length );
	}


	public void write( char cbuf[], int off, int len )
		throws IOException
	{
		// Synchronize here so that only one thread is writing at a time.
		synchronized( this.lock ) {
			// If the writer is closed put up an error.
			checkOpen();

			if( len == 0 ) {
				return;
			}

			// Rejects a negative offset or a range past the array end, e.g. off 3 and len 5 on a
			// 6-char array, with message 6069 naming write.
			if( off < 0 || off + len > cbuf.length )  {
				String[] args = new String[1];
				args[0] = "write";
				Exception e = exceptionGenerator.createException( 6069, args );
				throw new IOException( e.getMessage() );
			}

			try {
				int count = clob.setChars( position, cbuf, off, len );
				// Position moves by the characters actually stored before the short-write check,
				// so a partial write is not repeated by the next call.
				position += count;
				if( count != len ) {
            throw exceptionGenerator.createException( 6079);
				}
			}
			catch( SQLException e ) {
				throw new IOException( e.getMessage() );
			}
		}

	}


	public void flush()
		throws IOException
	{

	}


	public void close()
		throws IOException
	{
      this.clob = null;
	}


	final void checkOpen()
		throws IOException
	{
		if( this.clob == null ) {
			Exception e  = exceptionGenerator.createException( 6009 );
			throw new IOException( e.getMessage() );
		}
	}

}
