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

import weblogic.informixutil.TempFileUtil;

/**
 * This is a Cursor implementation that caches each row fetched from the
 * source Cursor as an array of column values kept in a list.
 *
 * Stream and locator columns are not held in the list. Their data is
 * written to a temporary file, the column entry of the row is left
 * "null", and a CachedChunk describing the row number, column number,
 * offset in the file, size and type of the column is added to an index.
 *
 * When a value is requested and the column entry of the row is "null",
 * the value is rebuilt from the temporary file using that index.
 **/
public final class ListBackedCursor extends AbstractCursor {

  private static String footprint = "$Revision:   1.17.4.0  $";

  /**
   * One ColumnValue[] per cached row, in fetch order. Row n is at index n-1.
   */
  private ArrayList rows = new ArrayList();
  private ColumnValue[] currentRow;
  
  protected File tempFile;
  private RandomAccessFile dataFile;
  private ArrayList chunkIndex;

  boolean opened = false;
  private int rowCount = 0;
  private boolean exhausted = false;
  private int blockSize;

  private BaseConnection connection;

  public ListBackedCursor () {
  }

  public void reset() throws SQLException {
    super.reset();
    seekRow( 1);
  }

  final void setBlockSize( int size) { blockSize = size; }

  /**
   * Each opening creates a new temp file and starts a new, empty chunk index.
   */
  private final void openTempFile() throws SQLException {
    if ( opened) { return; }

    try {
      tempFile = TempFileUtil.createTempFile("scb_");
      try {
        // The file is opened with this code's own permissions. PrivilegedActionException is
        // unwrapped so an open failure becomes error 6038.
        dataFile = (RandomAccessFile)AccessController.doPrivileged(
          new PrivilegedExceptionAction() {
            public Object run() throws IOException {
              return new  RandomAccessFile( tempFile, "rw");
            }
          }
        );
      } catch ( PrivilegedActionException e) {
        throw (IOException) e.getException();
      }
      opened = true;
      chunkIndex = new ArrayList();
    } catch ( java.io.IOException e) {
      SQLException sqle = super.exceptions.wrap( e);
      throw super.exceptions.chainWithArgument( sqle, 6038, "TMPDIR");
    }
  }

  /**
   * In addition to superclass function, delete the temp file.
   **/
  public void close() throws SQLException {
    super.close();

    try {
      // Any failure below is ignored. If no temp file was opened, dataFile is null, and the file
      // delete and the clearing of rows are skipped.
      dataFile.close();

      AccessController.doPrivileged(
        new PrivilegedAction () {
          public Object run() {
            tempFile.delete();
	    return null;
          }
        }
      );

      rows = null;
    } catch ( Exception e) {
    }
  }

  public int getFetchType() { return ResultSet.TYPE_SCROLL_INSENSITIVE; }
  public int getConcurrency() { return ResultSet.CONCUR_READ_ONLY; }

  public void setCurrentRow( int row) { super.rowPosition = row; }

  /**
   * Row i is one-based. One row past i is also fetched so that reaching the end sets lastRow
   * early.
   */
  public boolean seekRow( int i) throws SQLException {
    boolean ok = true;

    if ( i > rowCount) {
      ok = fetchRows( i-rowCount);
    }

    if ( ok && i+1 > rowCount) {
      fetchRows( 1);
    }

    return (ok);
  }

  /**
   * Fetch the requested number of rows into the cache.
   **/
  final boolean fetchRows( int count) throws SQLException {
    boolean ok = true;

    for ( int n = 0; ok && n < count; n++) {
      if ( exhausted) {
        ok = false;
      } else{
        // The source is never asked again once it has reported no more rows.
        ok = super.source.next();
      }
      if ( ok) {
        // rowCount is incremented before cacheRow, so spilled chunks record the one-based row
        // number.
        rowCount++;
        cacheRow();
      } else {
        exhausted = true;
        super.lastRow = rowCount;
      }
    }
    return (ok);
  }

  final void cacheRow() throws SQLException {
    try {
      int count = super.metadata.getStatistic(0);
      currentRow = new ColumnValue[ count];

      for ( int i = 0; i < count; i++) {
        ColumnDescriptor desc = super.metadata.getColumn(i+1);
        ColumnValue value = super.source.getValue( i+1, desc.sqlType);

        // The connection is taken from the first value read and reused for every value built
        // later.
        if ( connection == null) {
          connection = value.connection;
        }

        if ( value.isNull()) {
          currentRow[i] = new ColumnValue( value.getType(), value.getObject(), connection);
        } else if ( value.getType() > 100 && value.getType() < 200) {
	  currentRow[i] = new ColumnValue( value.getType(), value.getBytes(), connection);
          if ( value.getType() == 110) {
	    currentRow[i].setSegment( value.getSegment());
	    currentRow[i].setHasRepresentation( value.hasRepresentation());
	  } else if ( value.getType() == 111) {
	    currentRow[i].setRowSegment( value.getRowSegment());
	    currentRow[i].setLocalLength( value.getLocalLength());
	  } 
        } else if ( value.getType() > 200) {
	  currentRow[i] = new ColumnValue( value.getType(), value.getExtendedValue(), connection);
        } else {
          switch ( value.getType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 21:
            case 22:
              currentRow[i] = new ColumnValue( value.getType(), value.getObject(), connection);
              break;

            case 14:
            case 15:
            case 17:
              // The entry is left null so getValue rebuilds the value from the temp file through
              // the chunk index.
              currentRow[i] = null;
              spillStream( rowCount, i, value.getType(), (InputStream)value.getObject());
              break;

            case 18:
              currentRow[i] = null;
              spillReader( rowCount, i, 18, (Reader)value.getObject());
              break;

            case 19:
              currentRow[i] = null;
              spillBlobLocator( rowCount, i, (BlobLocator) value.getObject());
              break;

            case 20:
              currentRow[i] = null;
              spillClobLocator( rowCount, i, (ClobLocator) value.getObject());
              break;
          }
        }
      }
      // The row is added only after all of its columns have been handled. A failure part way
      // through adds nothing.
      rows.add( currentRow);
    } catch ( SQLException sqle) {
      throw sqle;
    } catch ( IOException e) {
      SQLException sqle = super.exceptions.wrap( e);
      throw super.exceptions.chainWithArgument( sqle, 6039, "TMPDIR");
    }
  }

  /**
   * Copies the stream to the end of the temp file and adds a chunk with
   * its position to the index. A non-zero block size limits how much of
   * the stream is read.
   **/
  private final void spillStream( int row, int column, int type, InputStream stream)
      throws IOException, SQLException {
    openTempFile();
    CachedChunk chunk = new CachedChunk();
    chunk.column = column;
    chunk.row = row;
    // The chunk offset is the end of the file before writing, because data is always appended.
    chunk.offset = dataFile.length();

    long total = 0;
    dataFile.seek( dataFile.length());

    int chunkSize;
    if ( type == 17)
      chunkSize = (blockSize != 0) ? blockSize << 1 : 2*1024;
    else
      chunkSize = (blockSize != 0) ? blockSize : 1024;
    byte[] bytes = new byte[ chunkSize];
    int read = stream.read( bytes, 0, chunkSize);

    while ( read != -1) {
      dataFile.write( bytes, 0, read);
      total += read;
      // With a block size, a full read stops the copy. Otherwise the next request is the remaining
      // bytes. For example, with block size 100 and type 15, reading 60 then 40 stops at 100.
      if (blockSize != 0) {
        if (read >= chunkSize)
          break;
        chunkSize = ((type == 17) ? blockSize << 1 : blockSize) - (int)(total);
      }
      read = stream.read( bytes, 0, chunkSize);
    }

    chunk.length = total; 
    chunk.type = type; 

    chunkIndex.add( chunk);
  }

  /**
   * Copies the characters of the reader to the end of the temp file and
   * adds a chunk with their position to the index. A non-zero block size
   * limits how much of the reader is read.
   **/
  private final void spillReader( int row, int column, int type, Reader stream)
      throws IOException, SQLException {
    openTempFile();
    CachedChunk chunk = new CachedChunk();
    chunk.column = column;
    chunk.row = row;
    chunk.offset = dataFile.length();

    long total = 0;
    dataFile.seek( dataFile.length());
    int chunkSize = (blockSize != 0) ? blockSize : 1024;
    char[] chars = new char[ chunkSize];
    int read = stream.read( chars, 0, chunkSize);

    while ( read != -1) {
      for ( int index = 0; index < read; ) {
        dataFile.writeChar( chars[index++]);
      }

      // The length is stored in bytes, at two per char. The block-size limit counts chars.
      total += (read << 1);
      if (blockSize != 0) {
        if (read >= chunkSize)
          break;
        chunkSize = blockSize - (int)(total / 2);
      }
      read = stream.read( chars, 0, chunkSize);
    }

    chunk.length = total; 
    chunk.type = 18; 

    chunkIndex.add( chunk);
  }

  private final void spillBlobLocator( int row, int column, BlobLocator locator) throws SQLException, IOException {
    openTempFile();
    // The locator chunk keeps no length. The locator is read back from the offset alone.
    CachedChunk chunk = new CachedChunk();
    chunk.column = column;
    chunk.row = row;
    chunk.offset = dataFile.length();
    chunk.type = 19; 

    dataFile.seek( dataFile.length());
    dataFile.seek( dataFile.length());
    super.source.storeBlobLocator( dataFile, locator);

    chunkIndex.add( chunk);
  }

  private final void spillClobLocator( int row, int column, ClobLocator locator) throws SQLException, IOException {
    openTempFile();
    CachedChunk chunk = new CachedChunk();
    chunk.column = column;
    chunk.row = row;
    chunk.offset = dataFile.length();
    chunk.type = 20; 

    dataFile.seek( dataFile.length());
    super.source.storeClobLocator( dataFile, locator);

    chunkIndex.add( chunk);
  }

  private final ColumnValue readBinaryChunk( CachedChunk chunk) throws SQLException {
    try {
      FileBinaryRegion region = new FileBinaryRegion( dataFile, chunk.offset, chunk.length);
      return( new ColumnValue( chunk.type, region, connection));
    } catch ( Exception e) {
      throw super.exceptions.wrap( e);
    }
  }

  private final ColumnValue readTextChunk( CachedChunk chunk) throws SQLException {
    try {
      FileTextRegion region = new FileTextRegion( dataFile, chunk.offset, chunk.length);
      return( new ColumnValue( 18, region, connection));
    } catch ( Exception e) {
      throw super.exceptions.wrap( e);
    }
  }

  private final ColumnValue readBlobLocatorChunk( CachedChunk chunk) throws SQLException {
    try {
      dataFile.seek( chunk.offset);
      return( new ColumnValue( 19, super.source.loadBlobLocator( dataFile), connection));
    } catch ( Exception e) {
      throw super.exceptions.wrap( e);
    }
  }

  private final ColumnValue readClobLocatorChunk( CachedChunk chunk) throws SQLException {
    try {
      dataFile.seek( chunk.offset);
      return( new ColumnValue( 20, super.source.loadClobLocator( dataFile), connection));
    } catch ( Exception e) {
      throw super.exceptions.wrap( e);
    }
  }

  
  public ColumnValue getValue( int col, int type) throws SQLException {
    // The row is looked up by the one-based rowPosition on every call, not by the last cached row.
    currentRow = (ColumnValue[])rows.get( super.rowPosition-1);
    ColumnValue value = currentRow[col-1];

    if ( value == null) {
      CachedChunk chunk = null;
      int pos=0;
      // This is a linear search of the index. Chunk rows are one-based, and chunk columns are
      // zero-based.
      while ( chunk == null) {
        chunk = (CachedChunk)chunkIndex.get( pos++);
	if ( super.rowPosition == chunk.row &&  col == chunk.column+1)
          {}
	else 
	  chunk = null;
      }
 
      switch ( chunk.type) {
        case 14:
        case 15:
        case 17:
          value = readBinaryChunk( chunk);
          break;

        case 18:
          value = readTextChunk( chunk);
          break;

        case 19:
          value = readBlobLocatorChunk( chunk);
          break;

        case 20:
          value = readClobLocatorChunk( chunk);
          break;
      }
    }

    return value;
  }
  
  /**
   * The direction argument is ignored. Every remaining source row is cached, and the method always
   * returns true.
   */
  protected boolean fetch (int direction) throws SQLException {

    fetchRows( Integer.MAX_VALUE);
    return true;
             
  }

  /**
   * Describes one spilled column. row is one-based, column is zero-based, offset and length are in
   * bytes in the temp file. length stays 0 for locator chunks.
   */
  class CachedChunk {
    public int column;
    public int row;
    public long offset;
    public long length;
    public int type;
  }
}
