package weblogic.informixutil;

import java.util.Arrays;

/**
 * In-memory storage for the characters of a Clob that the driver creates itself. Indexes are
 * zero-based; the caller keeps them within the stored characters.
 */
public class StorageBuffer
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	private char[] chars = new char[0];
	private int length;

	public StorageBuffer()
	{
	}

	public int length()
	{
		return this.length;
	}

	/**
	 * Copies count characters from index into buffer at offset.
	 */
	public void read(int index, char[] buffer, int offset, int count)
	{
		System.arraycopy(this.chars, index, buffer, offset, count);
	}

	/**
	 * Writes count characters of buffer from offset at index, which is at most length(); the
	 * storage grows as needed.
	 */
	public void write(int index, char[] buffer, int offset, int count)
	{
		int end = index + count;
		if (end > this.chars.length)
		{
			this.chars = Arrays.copyOf(this.chars, Math.max(end, this.chars.length * 2));
		}
		System.arraycopy(buffer, offset, this.chars, index, count);
		this.length = Math.max(this.length, end);
	}

	/**
	 * Keeps the first length characters, length being at most length().
	 */
	public void truncate(int length)
	{
		this.length = length;
	}
}
