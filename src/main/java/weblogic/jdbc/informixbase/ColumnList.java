/*
 * Holds result-set column descriptors in insertion order and answers one-based lookups by position
 * or by name. Visible, hidden, masked and key counts are computed lazily and cached; add and
 * markRange clear the cache, so the next getStatistic or hasColumn recomputes it. findColumn
 * remembers successful name and label matches in two maps.
 */
package weblogic.jdbc.informixbase;

import java.util.HashMap;

public class ColumnList
{
	private static String footprint = "$Revision:   3.10.3.0  $";
	private ColumnDescriptor[] columns = new ColumnDescriptor[16];
	private int count = 0;
	private boolean countsValid = false;

	private int hiddenCount;
	private int visibleCount;
	private int columnCount;
	private int maskedCount;
	private int keyCount;

	private HashMap nameIndex;
	private HashMap labelIndex;

	
	public void add( ColumnDescriptor column ) {
		// Doubles the array when one slot is left, e.g. at 15 of 16 it becomes 32, so at least one
		// trailing slot stays empty.
		if( this.count == this.columns.length - 1 ) {
			ColumnDescriptor[] oldArray;
			oldArray = this.columns;
			this.columns = new ColumnDescriptor[this.columns.length << 1];
			System.arraycopy( oldArray, 0, this.columns, 0, oldArray.length );
		}
		this.columns[this.count++] = column;
		this.countsValid = false;
	}


	public int getStatistic( int type ) {
		if( this.countsValid == false ) {
			this.computeCounts();
		}
		switch( type )
		{
		case 0:  // column count
			return this.columnCount;
		case 1: // visible count
			return this.visibleCount;
		case 2: // hidden count
			return this.hiddenCount;
		case 3: // modification masked count
			return this.maskedCount;
		case 4: // keyCount;
			return this.keyCount;
		default:
			return 0;
		}
	}



	private final void computeCounts()
	{
		ColumnDescriptor column;
		int loop;

		this.columnCount = this.count;
		this.hiddenCount = 0;
		this.visibleCount = 0;
		this.maskedCount = 0;
		this.keyCount = 0;
		for( loop = 0; loop < this.columnCount; loop++ ) {
			column =  this.columns[loop];
			if( column.hidden == true ) {
				this.hiddenCount++;
			}
			else {
				this.visibleCount++;
			}
			if( column.masked == true ) {
				this.maskedCount++;
			}
			if( column.isKey == true && column.hidden == false ) {
				this.keyCount++;
			}
		}
		this.countsValid = true;
	}


	public ColumnDescriptor getColumn( int index ) {
		return this.columns[index - 1];
	}


	public ColumnDescriptor[] getColumns()
	{
		// Returns the backing array itself, including its empty trailing slots, so callers must
		// bound loops by the column count.
		return this.columns;
	}

	
	public boolean hasColumn( int position ) {
		if( this.countsValid == false ) {
			this.computeCounts();
		}
		// Treats positions 1 to visibleCount as present, which matches markRange hiding columns
		// from a start position to the end.
		if( position > 0 && position <= this.visibleCount ) {
			return true;
		}
		return false;

	}


	public int findColumn( String columnName )
	{
		int limit = this.count;
		Object indexObject;

		// The cache is consulted only once the map exists, so the first call always scans; names
		// are compared ignoring case, and labels are searched only when no name matches.
		if( this.nameIndex == null ) {
			this.nameIndex = new HashMap( limit );
		}
		else {
			indexObject = this.nameIndex.get( columnName );
			if( indexObject != null ) {
				return ((Integer)indexObject).intValue();
			}
		}
		for( int loop = 0; loop < limit; loop++ ) {
			if( this.columns[loop].columnName.equalsIgnoreCase( columnName )) {
				this.nameIndex.put( columnName, new Integer( loop + 1 ));
				return loop + 1;
			}
		}
		if( this.labelIndex == null ) {
			this.labelIndex = new HashMap( limit );
		}
		else {
			indexObject = this.labelIndex.get( columnName );
			if( indexObject != null ) {
				return ((Integer)indexObject).intValue();
			}
		}
		for( int loop = 0; loop < limit; loop++ ) {
			if( this.columns[loop].label.equalsIgnoreCase( columnName )) {
				this.labelIndex.put( columnName, new Integer( loop + 1 ));
				return loop + 1;
			}
		}
		return 0;
	}


	public void markRange( int start, boolean hidden )
	{
		ColumnDescriptor column;
		int loop;

		this.columnCount = this.count;
		for( loop = start - 1; loop < this.columnCount; loop++ ) {
			column = this.columns[loop];
			// Masks, from start to the end, each visible column whose updatability is 3 or 4 and
			// whose type is updatable, before optionally hiding it, so a column hidden in this
			// same call can still be masked.
			if(( column.updatability == 4 ||
				column.updatability == 3) &&
				column.hidden == false
				&&
				( !ColumnValue.isNonUpdatable(column.sqlType))
			) {
				column.masked = true;
			}
			if( hidden == true ) {
				column.hidden = true;
			}
		}
		this.countsValid = false;
	}

}
