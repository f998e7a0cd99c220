package weblogic.jdbc.informixbase;

import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;

/**
 * Reader over a range of a BaseImplClob. position is the zero-based index of the next char and
 * limit is the exclusive end, while getChars takes one-based clob offsets, so reads pass
 * position+1.
 */
public class ClobReader extends Reader
{
	private static String footprint = "$Revision:   1.2.3.0  $";
	private long           position; 
	private long           limit;
	private BaseImplClob            clob;
    private ConnectionEnv connection;
	MessageSource          exceptionGenerator;
	public boolean        freeOnClose; 


//Constructors
	/**
	 * Creates a ClobReader object for the entire length of the Clob
	 */
	public ClobReader( ConnectionEnv conn, BaseImplClob clob,
		MessageSource exceptionGenerator )
		throws SQLException
	{
        
		weblogic.informixutil.Assertion.check( 
			"Must supplay a BaseImplClob derivative",
			(clob != null));
		weblogic.informixutil.Assertion.check("Must supply an exception generator",
			(exceptionGenerator != null));

        this.connection = conn;
		this.position  		   = 0; //position is zero based on Clob
		this.clob           = clob;
		this.exceptionGenerator = exceptionGenerator;
		this.limit             = clob.getLength();
	}


	/**
	 * Creates a ClobReader object for the specified length of the Clob
	 */
	public ClobReader( ConnectionEnv conn, BaseImplClob clob, long start, long length,
		MessageSource exceptionGenerator )
		throws SQLException
	{
        
		weblogic.informixutil.Assertion.check( 
			"Must supplay a BaseImplClob derivative",
			(clob != null));
		weblogic.informixutil.Assertion.check("Must supply an exception generator",
			(exceptionGenerator != null));

        this.connection = conn;
		// start is a one-based clob offset. For example start=5, length=10 gives position 4 and
		// limit 14, which covers clob chars 5 to 14.
		this.position  		   = start-1;   //position is zero based and start is Clob based 
		this.clob           = clob;
		this.exceptionGenerator = exceptionGenerator;
		this.limit             =  start-1+ length;
	}


	//********************************
	// public Methods
	//********************************
	/**
	 * Reads the next character from the stream.
	 * Returns a -1 if at end of stream.
	 */
	public int read()
		throws IOException
	{
		char[] chars = new char[1];
		int result;

		//If at EOS
		if ( this.position >= this.limit ) {
			return -1;  
		}
		
        try {
			//read it
    		if  ((clob.getChars (chars,0,this.position +1, 1 )) == 0) {
    			result = -1;
		    }
		    else {
    			result = chars[0];
            }
			// position advances only when a char was actually returned.
			if (result != -1)
				this.position =this.position +1;
			return result;
		}
		catch( SQLException e ) {
			throw new IOException( e.getMessage() );
		}
	} // read


	/**
	 * Copies the next cbuf.length characters from the stream into cbuf.
	 * returns -1 if the end of the stream has been reached.
	 */
	public int read( char cbuf[] )
		throws IOException
	{
		return read( cbuf, 0, cbuf.length );
	} // read


	/**
	 * copies the next len bytes from the stream
	 * into char array cbuf starting at off
	 * returns -1 if the end of the stream has been reached
	 */
	public int read( char[] cbuf, int off, int len )
		throws IOException
	{

		//If at EOS
		if ( this.position >= this.limit ) {
			return -1;  
		}
		
		//Ensure that we do not read too much.
		long remaining = this.limit - this.position;
      int count;
      if (remaining < Integer.MAX_VALUE)
      {
          count = (int) remaining;
          if (len > count) {
             len = count;
          }
      }

		try {
          //note, clob is a one based offset
          long clobOffset = this.position+1;
      		int charsRead = clob.getChars( cbuf, off, clobOffset, len );
			// Advance by what getChars returned, which may be less than len.
			this.position += charsRead;
			return charsRead;
		}
		catch( SQLException e ) {
           e.printStackTrace();
			throw new IOException( e.getMessage() );
		}
	} // read(3)


	/**
	 * close the stream
	 */
	public void close()
		throws IOException
	{
		try {
			// freeOnClose starts false, so close frees the clob only when a caller has set it.
			if (this.freeOnClose) 
			    clob.free();
		}
		catch( SQLException e ) {
			throw new IOException( e.getMessage() );
		}
	} // close

} // class ClobReader
