package weblogic.jdbc.informixbase;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Contains Meta data describing a column in a ResultSet.
 *
 */

public class ColumnDescriptor
{
	private static String footprint = "$Revision:   3.6.2.1  $";
	public  String      catalogName;
	public  int         maxLength;
	public  String      columnName;
	public  String      label;
	public  int         sqlType;
	public  String      typeName;
	public  int         precision;
	public  int         scale;
	public  String      tableName;
	public  String      ownerName;
	public  boolean     isKey;
	public  boolean     isSigned = false;
	public  boolean     writable;
	public  boolean     searchable;
	public  boolean     caseSensitive;
	public  int         nullable;
	public  boolean     autoIncrement;
	public  boolean     readable;
	public  int         updatability;
	public  boolean     hidden;
	public  boolean     definitelyWritable;
	public  boolean     masked;
	public  int         displayWidth;
	public  weblogic.informixutil.ExtendedInfo extendedInfo;
	public String       extendedInfoClassName;


	/**
	 * reset runs first so the type sizes override the defaults.
	 */
	public ColumnDescriptor( int type ) {
		super();
		reset();
		applyTypeInfo( type );
	}


	public ColumnDescriptor() {
		super();
		reset();
	}


	/**
	 * columnName and label become null while the other strings become "". sqlType, displayWidth,
	 * isSigned, extendedInfo and extendedInfoClassName keep their current values.
	 */
	public void reset() {
		catalogName      =  "";
		columnName       =  null;
		label            =  null;
		typeName         =  "";
		tableName        =  "";
		ownerName        =  "";
		isKey            =  false;
		writable         =  false;
		searchable       =  false;
		caseSensitive    =  false;
		readable         =  true;
		autoIncrement    =  false;
		nullable         =  ResultSetMetaData.columnNullableUnknown;
		updatability     =  4;
		hidden           =  false;
		maxLength        =  0;
		precision        =  0;
		scale            =  0;
		definitelyWritable=true;
		masked           = false;
	}
	

	public boolean isWritable()
		throws SQLException
	{
		return this.writable;
	}


	/**
	 * getTypeSizes gives maxLength, precision, scale and displayWidth in slots 0 to 3. A -1 in a
	 * slot leaves the current field unchanged.
	 */
	public void applyTypeInfo( int type )
	{
		int[] sizes;

		this.sqlType = type;
		sizes = ColumnValue.getTypeSizes( this.sqlType );
		if( sizes[0] != -1 ) {
			this.maxLength = sizes[0];
		}
		if( sizes[1] != -1 ) { 
			this.precision = sizes[1];
		}
		if( sizes[2] != -1 ) {
			this.scale = sizes[2];
		}
		if( sizes[3] != -1 ) {
			this.displayWidth = sizes[3];
		}
	}


	public String getTypeName()
	{
		return "unknown";
	}


	/**
	 * A set extendedInfo takes precedence. Otherwise it is looked up by class name on every call
	 * without being stored, and a failed lookup yields null.
	 */
	public weblogic.informixutil.ExtendedInfo getDescriptor()
	{
		weblogic.informixutil.ExtendedInfo info = null;
		if( this.extendedInfo != null ) {
			info = this.extendedInfo;
		}
		else if( this.extendedInfoClassName != null ) {
			try {
				info = weblogic.informixutil.ExtendedInfo.forClassName(
					this.extendedInfoClassName );
			}
			catch( weblogic.informixutil.UtilException e ) {
				// do nothing
			}
		}
		return info;
	}

}


//  Used internally for describing a list of columns for this database
//  It's an internal thing, that just happens to look somewhat like a
//  ResultSet
class ColumnStoreResultSet extends EmulatedResultSet {
	private static String footprint = "$Revision:   1.0.4.0  $";

	//  Attributes
	private ColumnStore store;

	//  Connect a collection of ColumnValues to this RowSet
	public ColumnStoreResultSet(ColumnStore parm) {
		store = parm;
		currentRow = 0;
		rowCount = parm.count();
	}
	
	//  Nothing to release
	public void close() throws SQLException {
	}
	
	//  Number of columns when turned into a RowSet
	public int getColumnCount() { 
		return 2;
	}

	//  Provide specific column info
	public ColumnValue getValue (int col, int type) throws SQLException { 
		// currentRow is one-based while the store is zero-based. The constructor sets it to 0, so
		// it must be advanced before any call here.
		ColumnValues values = store.get(currentRow - 1);
		ColumnValue result = null;
		switch (col) {
		case 1: //  Label
			result = new ColumnValue(10, values.label, null);
			break;
		case 2: //  Precision
			result = new ColumnValue(4, values.precision, null);
			break;
		case 3: //  TypeName
			result = new ColumnValue(10, values.typeName, null);
			break;
		case 4: //  Remarks
			result = new ColumnValue(10, values.remarks, null);
			break;
		// Any column outside 1 to 4 returns null.
		default: 
			break;
		}
		return result;
	}
}
