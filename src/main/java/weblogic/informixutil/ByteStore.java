/*
 * Keeps bytes in a list of equal-size arrays, where a position maps to block pos / blockSize at
 * offset pos % blockSize, and length is one past the last byte written. Every write goes through
 * writeByte, which may overwrite a held byte or extend the store by exactly one byte at the end,
 * so multi-byte writes and appends run byte by byte in order. Reads are checked against length,
 * and the int and long helpers split or assemble values high byte first.
 */
package weblogic.informixutil;

import java.util.ArrayList;

/**
 * A growable store of bytes kept in memory in blocks of a fixed size, so that it grows without
 * copying what it already holds. Numbers are written high byte first. A write may start anywhere
 * up to the current length; writing at the length appends.
 */
public class ByteStore
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	private int blockSize;
	private ArrayList blocks = new ArrayList();
	private long length;

	public ByteStore(int blockSize)
	{
		// A zero or negative size falls back to 1024-byte blocks.
		this.blockSize = (blockSize > 0) ? blockSize : 1024;
	}

	public long length()
	{
		return this.length;
	}

	public void clear()
	{
		// Dropping the blocks means later writes allocate fresh zeroed blocks.
		this.blocks.clear();
		this.length = 0;
	}

	public void writeByte(long pos, byte value) throws ByteStoreException
	{
		if (pos < 0 || pos > this.length)
		{
			throw new ByteStoreException("Write at " + pos + " past the end " + this.length);
		}
		int block = (int) (pos / this.blockSize);
		// Because a write never starts past length, the block index is at most one past the last
		// block, so adding one block is enough: with size 4, a write at pos 4 adds block 1.
		if (block == this.blocks.size())
		{
			this.blocks.add(new byte[this.blockSize]);
		}
		((byte[]) this.blocks.get(block))[(int) (pos % this.blockSize)] = value;
		// Only a write at the end grows length; an overwrite inside leaves it as it was.
		if (pos == this.length)
		{
			this.length++;
		}
	}

	public void writeBytes(long pos, byte[] data) throws ByteStoreException
	{
		for (int i = 0; i < data.length; i++)
		{
			writeByte(pos + i, data[i]);
		}
	}

	public void appendInt(int value) throws ByteStoreException
	{
		for (int shift = 24; shift >= 0; shift -= 8)
		{
			// Each write lands at the current length, which grows by one, so the four bytes follow
			// each other.
			writeByte(this.length, (byte) (value >>> shift));
		}
	}

	public void appendLong(long value) throws ByteStoreException
	{
		for (int shift = 56; shift >= 0; shift -= 8)
		{
			writeByte(this.length, (byte) (value >>> shift));
		}
	}

	public byte readByte(long pos) throws ByteStoreException
	{
		if (pos < 0 || pos >= this.length)
		{
			throw new ByteStoreException("Read at " + pos + " past the end " + this.length);
		}
		return ((byte[]) this.blocks.get((int) (pos / this.blockSize)))[(int) (pos % this.blockSize)];
	}

	public byte[] readBytes(long pos, int count) throws ByteStoreException
	{
		byte[] result = new byte[count];
		for (int i = 0; i < count; i++)
		{
			result[i] = readByte(pos + i);
		}
		return result;
	}

	public int readInt(long pos) throws ByteStoreException
	{
		int value = 0;
		for (int i = 0; i < 4; i++)
		{
			// Masking with 0xff stops a negative byte's sign from spreading; the bytes 01 02 03 04
			// give 0x01020304.
			value = (value << 8) | (readByte(pos + i) & 0xff);
		}
		return value;
	}

	public long readLong(long pos) throws ByteStoreException
	{
		long value = 0;
		for (int i = 0; i < 8; i++)
		{
			value = (value << 8) | (readByte(pos + i) & 0xff);
		}
		return value;
	}

}
