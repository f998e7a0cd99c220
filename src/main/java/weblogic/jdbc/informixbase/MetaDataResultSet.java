package weblogic.jdbc.informixbase;

import java.sql.DatabaseMetaData;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 ** An emulated ResultSet for returning database Metadata information.
 **
 */
public class MetaDataResultSet extends EmulatedResultSet
{
	private static String footprint = "$Revision:   1.2.3.0  $";
	private ColumnDescriptor[] columns;
   ResultSetMetaData metaData;
	private String catalogName;
	private String schemaName;
	private String tableName;


	/**
	 * Each row describes one column of metaData; currentRow is the one-based column number.
	 */
	public MetaDataResultSet( ResultSetMetaData metaData, String catalogName,
	    String schemaName, String tableName )
		throws SQLException
	{
		this.metaData = metaData;
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.tableName = tableName;
      super.currentRow = 0;
      // metaData must be a ParameterBinder; any other implementation fails this cast.
      columns = ((ParameterBinder)metaData).columnList.getColumns();
		// One row per column of the described result.
		super.rowCount = metaData.getColumnCount();
	}


   public void resetRows()
      throws SQLException
   {
      this.resetCursor();
   }


	public int getResultType()
	{
		return 2;
	}


	/**
	 * col is the one-based column of a DatabaseMetaData.getColumns row. currentRow must be at
	 * least 1 before this is called. An unknown column returns an empty ColumnValue.
	 */
	public ColumnValue getValue( int col, int type )
		throws SQLException
	{
		ColumnValue temp = new ColumnValue( null );
		ColumnDescriptor metaRef = columns[super.currentRow-1];

		switch( col ) {
		case 1: /* table catalog name */
			temp.setString( this.catalogName ); 
			break;
		case 2: /* table schema name (if null, not applicable for DBMS) */
			temp.setString( this.schemaName );
			break;
		case 3:/* table name (never null) */
			temp.setString( this.tableName );
			break;
		case 4: /* column name (the metaRef.label is the alias for select <column> as <alias>)*/
			// The reported name is the label, not columnName.
			temp.setString( metaRef.label );
			break;
		case 5: /* SQL type of column from java.sql.Types */
			temp.setInt( metaRef.sqlType );
			break;
		case 6: /* Data_source dependent type name */
			// typeName must not be null; reset gives it "".
			temp.setString( metaRef.typeName.toUpperCase());
			break;
		case 7: /* Column size. For char or date types this is the maximum number of */
				  /* characters, for numeric or decimal types this is precision */

			temp.setInt( metaRef.precision );
			break;
		case 8: /* Length of column in bytes (always 0) */

			temp.setInt(  0 );
			break;
		case 9: /*   the number of fractional digits or null if not applicable */
			switch(metaRef.sqlType)
			{
			case Types.DECIMAL:
			case Types.DATE:
			case Types.TIMESTAMP:
				temp.setInt( metaRef.scale );
				break;
			default:

				temp.setNullValue( 4 );
				break;
			}
			break;
		case 10: /* Radix (typically 10 or 2) */
			switch(metaRef.sqlType)
			{ 
			case Types.REAL:
			case Types.DOUBLE:
			case Types.DECIMAL:
				temp.setInt( 10 );
				break;
			default:

				temp.setNullValue( 4 );
				break;
			}
			break;

		case 11: /* is NULL allowed ? */
			temp.setInt( metaRef.nullable );
			break;
		case 12: /* comment describing column ( may be null) */
			temp.setNullValue( 1 );
			break;
		case 13: /* Default value ( may be null ) */
			temp.setNullValue( 1 );
			break;
		case 14: /* Not used  */
			temp.setNullValue( 4 );
			break;
		case 15: /* Not used */
			temp.setNullValue( 4 );
			break;
		case 16: /* Maximum number of bytes in a char based type */

			switch( metaRef.sqlType )
			{
			case Types.CHAR:
			case Types.CLOB:
			case Types.VARCHAR:
			case Types.LONGVARCHAR:
			case Types.NCHAR:
			case Types.NCLOB:
			case Types.NVARCHAR:
			case Types.LONGNVARCHAR:
				temp.setInt(metaRef.precision );
				break;
			default:
				temp.setNullValue( 4 );
				break;
			}
			break;


		case 17: /* index of column in table (starting at 1) */

			// Rows follow column order, so the row number is the ordinal.
			temp.setInt( super.currentRow);
			break;



		case 18:  /* "NO" -no null values allowed or "YES" -null values */
				  /* may occur */

		  temp.setString( metaRef.nullable == DatabaseMetaData.columnNullable ? "YES" : "NO" );
			break;


		case 19: /* Not used */
			temp.setNullValue( 1 );
			break;
		case 20: /* Not used*/
			temp.setNullValue( 1 );
			break;
		case 21: /* Not used */
			temp.setNullValue( 1 );
			break;
		case 22: /* Not used */
			temp.setNullValue( 1 );
			break;

		case 23: /* is auto increment */
			// currentRow serves as the one-based column index.
			temp.setString( this.metaData.isAutoIncrement( super.currentRow ) ? "YES" : "NO" );
			break;

		default:
			break;
		}
		return temp;
	} // getMetaValue

} // class MetaDataResultSet
