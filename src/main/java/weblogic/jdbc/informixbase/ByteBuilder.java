/*
 * Collects bytes into one array that grows on demand: append copies at count and grows the array
 * first if it must, while reset and setSize move only the count. getBuffer therefore exposes the
 * whole array, of which only the first size() bytes are meaningful.
 */
package weblogic.jdbc.informixbase;

/**
 * Maintain a growable byte array similar to a string buffer.
 */
final class ByteBuilder
{
	private static String footprint = "$Revision:   1.1.1.1  $";
	byte[]   buffer;
	int      capacity;
	int      count;
	byte[]   scratch;


	ByteBuilder()
	{
		this( BufferSizes.DEFAULT_SIZE );
	}


	ByteBuilder( int size )
	{
		if( size <= 0 ) {
			size = BufferSizes.DEFAULT_SIZE;
		}
		this.buffer   = new byte[size];
		this.capacity = size;
		this.count    = 0;
		this.scratch  = new byte[size];
	}


	final void reset()
	{
		this.count = 0;
	}


	final void release()
	{
		this.buffer = null;
	}


	final byte[] getBuffer()
	{
		return this.buffer;
	}


	final int size()
	{
		return this.count;
	}
	

	final void setSize( int size )
	{
		this.count = size;
	}


	final ByteBuilder append( byte[] sourceBuffer, int off, int len )
	{
		if( sourceBuffer == null ) {
			return this;
		}
		if( len == 0 ) {
			return this;
		}
		// The array grows to exactly count plus len with no spare room, so each later append that
		// overflows reallocates and copies again.
		if( this.capacity < this.count + len ) {
			grow( len );
		}

		System.arraycopy( sourceBuffer, off, this.buffer, this.count, len );
		this.count += len;
		return this;
	}
	
	
	private final void grow( int size )
	{
		byte[] temp;
		this.capacity = this.count + size;
		temp = new byte[this.capacity];
		System.arraycopy( this.buffer, 0, temp, 0, this.count );
		this.buffer = temp;
	}

}
