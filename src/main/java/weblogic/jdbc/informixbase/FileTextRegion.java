package weblogic.jdbc.informixbase;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Reader;

/**
 * A Reader over the characters written to a file from offset on, two bytes each, high byte
 * first; length is in bytes. The file is shared with others, so each read seeks to where this
 * Reader is.
 */
public class FileTextRegion extends Reader
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	RandomAccessFile file;
	long offset;
	long length;
	private long position;

	public FileTextRegion(RandomAccessFile file, long offset, long length)
	{
		this.file = file;
		this.offset = offset;
		this.length = length;
	}

	public int read(char[] cbuf, int off, int len) throws IOException
	{
		if (this.position >= this.length)
		{
			return -1;
		}
		int n = (int) Math.min(len, (this.length - this.position) / 2);
		synchronized (this.file)
		{
			this.file.seek(this.offset + this.position);
			for (int i = 0; i < n; i++)
			{
				cbuf[off + i] = this.file.readChar();
			}
		}
		this.position += n * 2L;
		return n;
	}

	public void close()
	{
	}
}
