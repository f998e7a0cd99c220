/*
 * Caches the rows of a source cursor in byte buffers so that they can be revisited in any order.
 * fillRows pulls rows from super.source, and serializeRow appends each row's columns to rowBuffer,
 * recording where the row starts as a long in indexBuffer. Stream, reader and locator data goes to
 * a temp file that openTempFile opens on first use, and only the type, offset and length go into
 * rowBuffer. readRow decodes a row back into one shared ColumnValue array that getValue hands out,
 * and seekRow fetches one row past its target so that the end of the data is known before the
 * target row is decoded.
 */
package weblogic.jdbc.informixbase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import weblogic.informixutil.ByteStore;
import weblogic.informixutil.ByteStoreException;
import weblogic.informixutil.TempFileUtil;

/**
 * This is a scroll insensitive Cursor implementation that caches the rows
 * of the source Cursor in memory buffers. Stream and locator column data
 * is written to a temporary file, and only its position is kept in the
 * row buffer.
 **/
public final class FileBackedCursor extends AbstractCursor {

  private static String footprint = "$Revision:   3.26.3.0  $";

  /**
   * True once the temp file exists; fetch sets it back to false when nothing is cached, so the
   * next spill creates a new temp file.
   */
  boolean opened = false;

  protected File tempFile;
  private RandomAccessFile dataFile;

  weblogic.informixutil.ByteStore rowBuffer;
  weblogic.informixutil.ByteStore indexBuffer;
  /**
   * Number of rows serialized so far; the start of row n is the long at indexBuffer offset
   * (n-1)*8.
   */
  private int rowCount = 0;
  private ColumnValue[] currentRow;
  /**
   * Set once source.next returns false; after that fillRows stops without calling the source
   * again.
   */
  private boolean exhausted = false;
  /**
   * Zero means streams and readers are copied whole; otherwise it caps how much of each one is
   * read.
   */
  private int blockSize;
  /**
   * Collection values (type 22) are kept here as objects, and their rowBuffer entry holds the list
   * index.
   */
  private ArrayList arrays = new ArrayList();

  byte[] buffer;
  static int defaultBufferSize = 1024;
  int bufferSize;

  BaseConnection connection;

  public FileBackedCursor (int size, BaseConnection connection) {
    // A size of 0 is replaced by 2*1024*1024 before it is passed to the row ByteStore.
    if ( size == 0) {
      size = 2*1024*1024; // 2 megs
    }
    this.bufferSize = size;
    this.connection = connection;
    this.rowBuffer = new ByteStore( size);
    this.indexBuffer = new ByteStore( 16);
    this.buffer = new byte[ defaultBufferSize];
  }

  public FileBackedCursor (BaseConnection connection) {
    this( 2*1024, connection);
  }

  /**
   * The cached rows and their temp file stay. The cursor is then positioned on row 1 again.
   */
  public void reset() throws SQLException {
    super.reset();
    // Re-decodes row 1 from the cache; rows already cached are not fetched from the source again.
    seekRow( 1);
  }

  final void setBlockSize( int size) { blockSize = size; }

  /**
   * Runs its body only while opened is false, and maps an IOException to an SQLException chained
   * with message 6038 and the argument "TMPDIR".
   */
  private final void openTempFile() throws SQLException {
    if ( opened) { return; }

    try {
      tempFile = TempFileUtil.createTempFile("scb_");

      try {
        dataFile = (RandomAccessFile)AccessController.doPrivileged(
          new PrivilegedExceptionAction() {
            public Object run() throws IOException {
              return new  RandomAccessFile( tempFile, "rw");
            }
          }
        );
      } catch ( PrivilegedActionException e) {
        // Unwraps the IOException thrown inside the privileged action so that the catch below
        // handles it.
        throw (IOException) e.getException();
      }

      opened = true;
    } catch ( java.io.IOException e) {
      SQLException sqle = super.exceptions.wrap( e);
      throw super.exceptions.chainWithArgument( sqle, 6038, "TMPDIR");
    }
  }

  /**
   * In addition to superclass function, delete the temp file.
   **/
  public void close() throws SQLException {
    // Any exception below is caught and ignored, so close returns normally; if no temp file was
    // opened, dataFile.close throws first and the delete is skipped.
    super.close();

    try {
      rowBuffer.clear();
      indexBuffer.clear();
      dataFile.close();

      AccessController.doPrivileged(
        new PrivilegedAction () {
          public Object run() {
            tempFile.delete();
	    return null;
          }
        }
      );
    } catch ( Exception e) {
    }
  }

  /**
   * Release the source cursor and discard the cached data and the temp file.
   **/
  public void release() throws SQLException {
    // Unlike close, this releases the source cursor instead of calling super.close, then discards
    // the same cached data.
    super.source.release();

    try { 
      rowBuffer.clear();
      indexBuffer.clear();
      dataFile.close();

      AccessController.doPrivileged(
        new PrivilegedAction () {
          public Object run() {
            tempFile.delete();
	    return null;
          }
        }
      );
    } catch ( Exception e) {
    }
  }

  public int getFetchType() { return ResultSet.TYPE_SCROLL_INSENSITIVE; }
  public int getConcurrency() { return ResultSet.CONCUR_READ_ONLY; }

  /**
   * Example: with nothing cached, seekRow(1) fills row 1, then tries row 2; if the source has only
   * one row, lastRow becomes 1 and readRow(0) decodes it. A false result means the source ran out
   * before row i.
   */
  public boolean seekRow( int i) throws SQLException {
    boolean ok = ensureRowAvailable( i);
    if (ok)
      ensureRowAvailable( i+1);

    if ( ok) {
      if ( i > rowCount) {
        ok = false;
      } else {
        ok = readRow( i-1);
      }
    }

    return (ok);
  }

  /**
   * Verify that the inbound row number is a valid row, or if it is
   * not, that it can be fetched.
   **/
  private final boolean ensureRowAvailable( int row) throws SQLException {
    boolean ok = true;

    if ( row > rowCount) {
      // Only the missing rows are fetched: asking for row 7 with rowCount 4 fetches 3 rows.
      ok = fillRows( row-rowCount, false, 0);
    }

    return (ok);
  }

  /**
   * Fetch the requested number of rows into the cache.
   **/
  final boolean fillRows( int count, boolean rowReady, int startCol) throws SQLException {
    // rowReady true means the source already sits on a row not yet cached, so the first pass skips
    // source.next and serializes from startCol; both are cleared after the first row. Returns
    // false when the source runs out before count rows.
    boolean more = true;

    for ( int n = 0; more && n < count; n++) {
      if ( exhausted) {
        more = false;
      } else{
        if (!rowReady)
        more = super.source.next();
      }
      if ( more) {
        rowCount++;
        serializeRow( startCol);
        rowReady = false;
        startCol = 0;
      } else {
        exhausted = true;
        super.lastRow = rowCount;
      }
    }

    return (more);
  }

  /**
   * Append the current source row, from the given column on, to the row
   * buffer and record where it starts in the index buffer.
   **/
  final void serializeRow( int startCol) throws SQLException {
    try {
      // Entry layout: each column starts with an int type. A null is type and -1; bytes are type,
      // length and data; streams are type, offset long and length long; locators are type and
      // offset long; a collection is 22 and its list index; anything else is type, byte length and
      // UTF-16 chars.
      indexBuffer.appendLong( rowBuffer.length());
      // getStatistic(0) serves as the column count here, in readRow and in ensureColumns.
      for ( int col = startCol; col < super.metadata.getStatistic(0); col++) {
        ColumnDescriptor desc = super.metadata.getColumn(col+1);
        ColumnValue value = super.source.getValue( col+1, desc.sqlType);

        if ( value.isNull()) {
          rowBuffer.appendInt( value.getType());
          rowBuffer.appendInt( -1);
        } else if ( value.getType() == 2 ||
	            ( (value.getType() > 100) &&
		      (value.getType() < 200)) ) {
	  byte[] data = value.getBytes();
          rowBuffer.appendInt( value.getType());
          rowBuffer.appendInt( data.length);
          rowBuffer.writeBytes( rowBuffer.length(), data);
          if ( value.getType() == 110) {
            rowBuffer.appendInt( value.getSegment());
            rowBuffer.appendInt( value.hasRepresentation() ? 1 : 0);
          } else if ( value.getType() == 111) {
            rowBuffer.appendInt( value.getRowSegment());
            rowBuffer.appendInt( value.getLocalLength());
          }
        } else if ( value.getType() == 15 ||
                    value.getType() == 17 ||
		    value.getType() == 14) {
          spillStream( value.getType(), (InputStream)value.getObject());
        } else if ( value.getType() == 18) {
          spillReader( 18, (Reader)value.getObject());
        } else if ( value.getType() == 19) {
          spillBlobLocator( (BlobLocator) value.getObject());
        } else if ( value.getType() == 16) {
          // Type 16 is spilled as type 18, so readRow rebuilds it as a text region of type 18.
          spillReader( 18, (java.io.Reader)value.getObject());
        } else if ( value.getType() == 20) {
          spillClobLocator( (ClobLocator) value.getObject());
        } else if ( value.getType() == 22) {
          // A collection stays in the arrays list; the entry holds its index there.
          rowBuffer.appendInt( 22);
          rowBuffer.appendInt( arrays.size());
          arrays.add( value.getObject());
        } else {
          rowBuffer.appendInt( value.getType());
          String text = value.getString( -1, super.exceptions);
          int length = text.length();

          // The length is stored in bytes, two per char: "abc" is stored as 6.
          rowBuffer.appendInt( length << 1);

          for ( int idx = 0; idx < length; ) {
            // High byte first, then low byte: 'A' (0x0041) is written as 0x00, 0x41.
            rowBuffer.writeByte( rowBuffer.length(), (byte)((text.charAt(idx)>>>8) & 0xff));
            rowBuffer.writeByte( rowBuffer.length(), (byte)((text.charAt(idx++) & 0xff)));
          }
        }
      }
    } catch (SQLException sqle){
      // An SQLException passes through unchanged; anything else is wrapped and chained with
      // message 6039.
      throw sqle;
    } catch (Exception e) {
      SQLException sqle = super.exceptions.wrap(e);
      throw super.exceptions.chainWithArgument(
        sqle, 
        6039,
        "TMPDIR"
      );
    }
  }

  /**
   * Copies the stream to the end of the temp file and records its type,
   * offset and length in the row buffer. A non-zero block size limits how
   * much of the stream is read.
   **/
  private final void spillStream( int type, InputStream stream) throws SQLException, IOException, ByteStoreException {
    openTempFile();

    rowBuffer.appendInt( type);
    // The offset is the file length before the copy, so each spill starts at the current end of
    // the file.
    rowBuffer.appendLong( dataFile.length());

    long total = 0;
    dataFile.seek( dataFile.length());

    int chunkSize;
    // Without a block size, type 17 reads 2048 bytes at a time and the other types 1024.
    if ( type == 17)
      chunkSize = (blockSize != 0) ? blockSize << 1 : 2*1024;
    else
      chunkSize = (blockSize != 0) ? blockSize : 1024;
    byte[] bytes = new byte[ chunkSize];
    int read = stream.read( bytes, 0, chunkSize);


    while ( read != -1) {
      dataFile.write( bytes, 0, read);
      total += read;
      // Example: blockSize 100, type 15: a read of 60 leaves chunkSize 40; the next read of 40
      // fills the chunk and stops the loop with total 100. Without a block size, the loop runs
      // until read returns -1.
      if (blockSize != 0) {
        if (read >= chunkSize)
          break;
        // This is counted in bytes, and a type 17 block is twice as many bytes.
        chunkSize = ((type == 17) ? blockSize << 1 : blockSize) - (int)(total);
      }
      read = stream.read( bytes, 0, chunkSize);
    }

    // The stream entry is 4+8+8 bytes, which readRow skips as 4 plus 16.
    rowBuffer.appendLong( total);
  }

  /**
   * Copies the characters of the reader to the end of the temp file and
   * records the type, offset and byte length in the row buffer. A non-zero
   * block size limits how much of the reader is read.
   **/
  private final void spillReader( int type, Reader stream) throws SQLException, IOException, ByteStoreException {
    openTempFile();

    rowBuffer.appendInt( type);
    rowBuffer.appendLong( dataFile.length());

    long total = 0;
    dataFile.seek( dataFile.length());
    int chunkSize = (blockSize != 0) ? blockSize : 1024;
    char[] chars = new char[ chunkSize];
    int read = stream.read( chars, 0, chunkSize);

    while ( read != -1) {
      for ( int index = 0; index < read; ) {
        // writeChar stores each char as two bytes, high byte first, which is why total grows by
        // two per char.
        dataFile.writeChar( chars[index++]);
      }

      total += (read << 1);
      if (blockSize != 0) {
        if (read >= chunkSize)
          break;
        // Example: blockSize 50: a read of 30 chars gives total 60 bytes and leaves 50-30 = 20
        // chars to read.
        chunkSize = blockSize - (int)(total / 2);
      }
      read = stream.read( chars, 0, chunkSize);
    }

    rowBuffer.appendLong( total);
  }

  private final void spillBlobLocator( BlobLocator locator) throws SQLException, IOException, ByteStoreException {
    openTempFile();

    rowBuffer.appendInt( 19);
    rowBuffer.appendLong( dataFile.length());
    dataFile.seek( dataFile.length());

    // The entry holds only the type and offset, so loadBlobLocator in readBlobLocator must read
    // back exactly what was stored here.
    super.source.storeBlobLocator( dataFile, locator);
  }

  private final void spillClobLocator( ClobLocator locator) throws SQLException, IOException, ByteStoreException {
    openTempFile();

    rowBuffer.appendInt( 20);
    rowBuffer.appendLong( dataFile.length());
    dataFile.seek( dataFile.length());

    super.source.storeClobLocator( dataFile, locator);
  }

  /**
   * Rebuild the column values of the given zero-based row from the row buffer.
   **/
  final boolean readRow( int row) throws SQLException {
    int type, len;

    try {
      // Each index entry is one 8-byte long: zero-based row 2 starts at index offset 16.
      long pos = indexBuffer.readLong( row << 3);

      // The same ColumnValue objects are reused for every row. Reading a row overwrites the values
      // of the row read before it.
      ensureColumns();

      // One buffer is reused for every text column and emptied before each.
      StringBuffer text = new StringBuffer();

      for ( int col = 0; col < super.metadata.getStatistic(0); col++) {
        type = rowBuffer.readInt( pos);
        len = rowBuffer.readInt( pos+4);
        // Only the type is skipped here, and each branch skips the rest. For stream and locator
        // entries, len is the high half of a non-negative offset long, so it is never -1 and does
        // not select the null branch.
        pos += 4;

        if ( len == -1) {
          pos += 4;
          currentRow[col].setNullValue( type);
        } else if ( type == 2) {
          pos += 4;
          currentRow[col].setBytes( rowBuffer.readBytes( pos, len));
          pos += len;
        } else if ( (type > 100) && (type < 200)) {
          pos += 4;
          byte[] bytes = rowBuffer.readBytes( pos, len);
          pos += len;
          if ( type == 110) {
	    int segment = rowBuffer.readInt( pos); pos += 4;
	    boolean hasRep = (rowBuffer.readInt( pos) == 1); pos += 4;
	    currentRow[col].setSegmentedBytes( bytes, bytes.length, segment, hasRep);
          } else if ( type == 111) {
	    int segment = rowBuffer.readInt( pos); pos += 4;
	    int localLen = rowBuffer.readInt( pos); pos += 4;
	    currentRow[col].setRowBytes( bytes, bytes.length, segment, localLen);
	  } else {
            currentRow[col].setTypedBytes( bytes, len, type);
          }
        } else if ( type == 15 ||
	            type == 17 ||
		    type == 14) {
          // stream entries hold the offset and length in the temp file
          readBinaryRegion( type, pos, currentRow[col]);
          pos += 16;
        } else if ( type == 18) {
          readTextRegion( type, pos, currentRow[col]);
          pos += 16;
        } else if ( type == 19) {
          readBlobLocator( rowBuffer.readLong( pos), currentRow[col]);
          pos += 8;
        } else if ( type == 20) {
          readClobLocator( rowBuffer.readLong( pos), currentRow[col]);
          pos += 8;
        } else if ( type == 22) {
          // For a collection entry, len is its index in arrays.
          currentRow[col].setObject( type, arrays.get( len));
          pos += 4;
        } else {
          pos += 4;
          text.setLength( 0);
          for ( int offset = 0; offset < len; ) {
            // Reverses the encoding in serializeRow: the high byte is shifted up 8 bits and the
            // low byte is added.
            text.append( (char)(((rowBuffer.readByte( pos+offset++) & 0xff) << 8) + (rowBuffer.readByte( pos+offset++) & 0xff)));
          }

          pos += len;

          // Types above 200 keep their type code with the string; all others are stored as a plain
          // string.
          if ( type > 200) {
            currentRow[col].setTypedString( text.toString(), type);
	  } else {
            currentRow[col].setString( text.toString());
          }

          // For these codes, the string is converted once, through the value's own getter, into
          // its typed value; other codes stay as strings.
          switch ( type) {
            case 8:
              currentRow[col].setBigDecimal( currentRow[col].getBigDecimal( super.exceptions));
              break;
            case 9:
              currentRow[col].setBoolean( currentRow[col].getBoolean( super.exceptions));
              break;
            case 1:
              currentRow[col].setByte( currentRow[col].getByte( super.exceptions));
              break;
            case 11:
              currentRow[col].setDate( currentRow[col].getDate( super.exceptions));
              break;
            case 7:
              currentRow[col].setDouble( currentRow[col].getDouble( super.exceptions));
              break;
            case 6:
              currentRow[col].setFloat( currentRow[col].getFloat( super.exceptions));
              break;
            case 4:
            case 21:
              currentRow[col].setInt( currentRow[col].getInt( super.exceptions));
              break;
            case 5:
              currentRow[col].setLong( currentRow[col].getLong( super.exceptions));
              break;
            case 3:
              currentRow[col].setShort( currentRow[col].getShort( super.exceptions));
              break;
            case 12:
              currentRow[col].setTime( currentRow[col].getTime( super.exceptions));
              break;
            case 13:
              currentRow[col].setTimestamp( currentRow[col].getTimestampValue( super.exceptions));
              break;
          }
        }
      }
    } catch ( Exception e) {
      SQLException sqle = super.exceptions.wrap(e);
      throw super.exceptions.chain(
        sqle,
        6040
      );
    }

    // Returns true or throws; a failure in any step is chained with message 6040.
    return (true);
  }

  private final void readBinaryRegion( int type, long pos, ColumnValue value) throws IOException, ByteStoreException {
    long offset = rowBuffer.readLong( pos);
    long length = rowBuffer.readLong( pos+8);

    // The region covers only the span recorded for the column in the shared dataFile.
    FileBinaryRegion region = new FileBinaryRegion( dataFile, offset, length);
    value.setObject( type, region);
  }

  private final void readTextRegion( int type, long pos, ColumnValue value) throws IOException, ByteStoreException {
    long offset = rowBuffer.readLong( pos);
    long length = rowBuffer.readLong( pos+8);

    FileTextRegion region = new FileTextRegion( dataFile, offset, length);
    value.setObject( type, region);
  }

  private final void readBlobLocator( long pos, ColumnValue value) throws SQLException, IOException {
    // pos is the file offset taken from rowBuffer, so the file is positioned there before the
    // locator is loaded.
    dataFile.seek( pos);
    value.setBlobLocator( super.source.loadBlobLocator( dataFile));
  }

  private final void readClobLocator( long pos, ColumnValue value) throws SQLException, IOException {
    dataFile.seek( pos);
    value.setClobLocator( super.source.loadClobLocator( dataFile));
  }

  private final void ensureColumns() {
    // The array is built once, sized by the column count at the first read, and is reused for
    // every row after that.
    if ( currentRow == null) {
      currentRow = new ColumnValue[ super.metadata.getStatistic(0)];
      for ( int i = 0; i < super.metadata.getStatistic(0); i++) {
        currentRow[i] = new ColumnValue( connection);
      }
    }
  }

  public ColumnValue getValue( int col, int type) throws SQLException {
    // col is one-based. Each call stores a new region over the same file span in the value, so a
    // region handed out earlier is no longer the one the value holds.
    ColumnValue value = currentRow[col-1];
    Object obj = value.getObject();
    
    if ( obj instanceof FileBinaryRegion) {
      FileBinaryRegion region = (FileBinaryRegion)obj;
      value.setObject( value.getType(), new FileBinaryRegion( region.file, region.offset, region.length));
    } else if ( obj instanceof FileTextRegion) {
      FileTextRegion region = (FileTextRegion)obj;
      value.setObject( value.getType(), new FileTextRegion( region.file, region.offset, region.length));
    }

    return (value);
  }
  
  public boolean fetch (int direction) throws SQLException {
    // This flag means nothing has been cached yet.
    boolean nothingCached = (rowBuffer.length() == 0);
    // -1 means the source must advance before its first row is cached; any other value is used as
    // the starting column.
    boolean advanceCursor = (direction == -1);
    boolean cacheCurrentRow = false;
    direction = (direction == -1 ? 0 : direction);

    if ( nothingCached) {
      opened = false;
      // On a fresh cache, the row the source is already on is cached first unless direction was
      // -1.
      cacheCurrentRow = !advanceCursor;
    }

    // Integer.MAX_VALUE keeps the loop running until the source is exhausted, so every remaining
    // row is cached.
    fillRows( Integer.MAX_VALUE,cacheCurrentRow,direction);

    // Example: fetch(0) on a fresh cursor caches the current row and all rows after it, decodes
    // row 1 and sets rowPosition to 1; fetch(-1) caches everything but decodes nothing.
    if ( nothingCached && !advanceCursor) {
      readRow( 0);
      super.rowPosition = 1;
    }
    return true;
             
  }
}
