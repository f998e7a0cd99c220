/*
 * Maps a value type code to a new Java array of the boxed class for that type, length slots long
 * and all null; a code without a case of its own gets a plain Object array.
 */
package weblogic.jdbc.informixbase;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Makes the Java array that holds elements of a value type.
 */
public class ArrayFactory
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public static Object[] createArray(int typeCode, int length)
	{
		switch (typeCode)
		{
			case 1:
			case 3:
			case 4: return new Integer[length];
			case 5: return new Long[length];
			case 6: return new Float[length];
			case 7: return new Double[length];
			case 8: return new BigDecimal[length];
			case 9: return new Boolean[length];
			case 10: return new String[length];
			case 11: return new Date[length];
			case 12: return new Time[length];
			case 13: return new Timestamp[length];
			// Code 2, codes above 13 and negative codes all land here.
			default: return new Object[length];
		}
	}
}
