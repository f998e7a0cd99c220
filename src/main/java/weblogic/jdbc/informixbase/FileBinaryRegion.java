package weblogic.jdbc.informixbase;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * A stream over length bytes of a file, from offset on. The file is shared with others, so each
 * read seeks to where this stream is.
 */
public class FileBinaryRegion extends InputStream
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	RandomAccessFile file;
	long offset;
	long length;
	private long position;

	public FileBinaryRegion(RandomAccessFile file, long offset, long length)
	{
		this.file = file;
		this.offset = offset;
		this.length = length;
	}

	public int read() throws IOException
	{
		byte[] one = new byte[1];
		return (read(one, 0, 1) == -1) ? -1 : (one[0] & 0xff);
	}

	public int read(byte[] b, int off, int len) throws IOException
	{
		if (this.position >= this.length)
		{
			return -1;
		}
		int n = (int) Math.min(len, this.length - this.position);
		synchronized (this.file)
		{
			this.file.seek(this.offset + this.position);
			this.file.readFully(b, off, n);
		}
		this.position += n;
		return n;
	}
}
