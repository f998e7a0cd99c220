package weblogic.jdbc.informixbase;

import java.sql.SQLException;

//  Used internally for describing a list of columns for this database
//  It's an internal thing, that just happens to look somewhat like a
//  ResultSet
public class ColumnDescriptor extends BaseResultSet {
	private static String footprint = "$Revision:   1.0.4.0  $";

	//  Attributes
	private ColumnStore store;

	//  Connect a collection of ColumnValues to this RowSet
	public ColumnDescriptor(ColumnStore parm) {
		store = parm;
		columnIndex = 0;
		columnCount = parm.count();
	}
	
	//  Nothing to release
	public void close() throws SQLException {
	}
	
	//  Number of columns when turned into a RowSet
	public int getColumnCount() { 
		return 2;
	}

	//  Provide specific column info
	public ColumnSpec getColumn (int columnLabel, int requestType) throws SQLException { 
		// columnIndex is one-based while the store is zero-based. The constructor sets it to 0, so
		// it must be advanced before any call here.
		ColumnValues values = store.get(columnIndex - 1);
		ColumnSpec result = null;
		switch (columnLabel) {
		case 1: //  Label
			result = new ColumnSpec(10, values.label, null);
			break;
		case 2: //  Precision
			result = new ColumnSpec(4, values.precision, null);
			break;
		case 3: //  TypeName
			result = new ColumnSpec(10, values.typeName, null);
			break;
		case 4: //  Remarks
			result = new ColumnSpec(10, values.remarks, null);
			break;
		// Any label outside 1 to 4 returns null.
		default: 
			break;
		}
		return result;
	}
}
