package weblogic.jdbc.informixbase;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

/*
 * An array backed by an array of Object.
 */
public class BaseArray implements java.sql.Array
{
	/**
	 * getArray() returns this array itself, so a caller's changes are visible here.
	 */
	private Object elements[];
	private int    typeCode;
	private int    baseType;
	private ColumnDescriptor baseTypeInfo;
	/**
	 * The statement whose errors the array reports; an array read from the server gets it when
	 * the application reads the array (InformixParameter.toArray, InformixResultSet.getObject).
	 */
	InformixStatementCore owner;

	/**
	 * baseTypeInfo describes the elements: their java.sql.Types code and type name.
	 */
    public BaseArray(Object elements[], InformixStatementCore owner, ColumnDescriptor baseTypeInfo,
                       int typeCode)
    {
        this.elements = elements;
        this.owner    = owner;
        this.baseType = baseTypeInfo.sqlType;
        this.baseTypeInfo = baseTypeInfo;
        this.typeCode = typeCode;
    }

	/*
	 * Returns the JDBCArray as a Java array of objects.
	 */
public  Object getArray()throws SQLException
	{
		return elements;
	}

	/*
	 * copyRange(long, int)
	 */
	private final Object[] copyRange(long index, int length)
										throws SQLException
	{
		//Check for boundary conditions on the range.
		index--;
		// Positions are 1-based, as in java.sql.Array: getArray(1, 3) on five elements returns
		// elements 0 to 2.
		if (index < 0 || index >= elements.length)
		{
			String[] args = { "index" };
			// Errors are built through owner.errors, so an owner is needed whenever a range is
			// rejected.
			throw owner.errors.createException(6125, args);
		}

		if (length <= 0)
		{
			String[] args = { "count" };
			throw owner.errors.createException(6125, args);
		}

		//Break early on the easiest one.
		if (index == 0 && length == elements.length)
			return elements;

		//Exceeded available element space?
		//Yes, then we have to just return all of them starting
		//from the index place.
		if (length > elements.length - index)
			length = (int) (elements.length - index);

		// Only a full range from position 1 returns the backing array. Longer ranges are cut at
		// the end: index 4 and length 10 on five elements gives two values.
		Object values[] =
			ArrayFactory.createArray(typeCode, length);

		for (int i = 0; i < length; i++)
			values[i] = elements[(int)index + i];

		return values;
	}

	/*
	 * getArray(long, int)
	 */
public  Object getArray(long index, int length) throws SQLException
	{
		return copyRange(index, length);
	}

	/*
	 * getArray(long, int, Map)
	 */
public  Object getArray(long index,
						 int length,
						 Map map)
						 throws SQLException
	{
		// The map argument is ignored, as in the other Map overloads.
		return copyRange(index, length);
	}

	/*
	 * getArray(Map)
	 */
public  Object getArray(Map map) throws SQLException
	{
		return getArray();
	}

	/*
	 * getBaseType()
	 */
public  int getBaseType() throws SQLException
	{
		return baseType;
	}

	/*
	 * getBaseTypeName()
	 */
public  String getBaseTypeName() throws SQLException
	{
		return baseTypeInfo.typeName;
	}

	/*
	 * toResultSet(Object[])
	 */
	private final ResultSet toResultSet(Object[] values)
										 throws SQLException
	{
		ArrayRows rows = new ArrayRows(values, typeCode);
		ColumnList columns = new ColumnList();
		columns.add(baseTypeInfo);
		return DriverUtils.classCreator.createResultSetImpl(
												owner, columns, rows);
	}

	/*
	 * getResultSet()
	 */
public  ResultSet getResultSet() throws SQLException
	{
		return toResultSet(elements);
	}

	/*
	 * getResultSet(long, int)
	 */
public  ResultSet getResultSet(long index, int length)
									throws SQLException
	{
		return toResultSet(copyRange(index, length));
	}

	/*
	 * getResultSet(long, int, Map)
	 */
public  ResultSet getResultSet(long index,
									int length,
									Map map)
									throws SQLException
	{
		return toResultSet(copyRange(index, length));
	}

	/*
	 * getResultSet(Map)
	 */
public  ResultSet getResultSet(Map map) throws SQLException
	{
		return toResultSet(elements);
	}

	/*
	 * free()
	 */
public  void free() throws SQLException
	{
		//	Freeing an array is reported as an error.
		String[] args = { "JDBCArray.free()" };
		// Always throws.
		throw owner.errors.createException(6137, args);
	}
}
