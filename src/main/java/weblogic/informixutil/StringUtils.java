package weblogic.informixutil;

// ---   ---   --- 
//        String Util 
// ---   ---   --- 

public class StringUtils 
	{

	private static String footprint = 
		"$Revision:   3.2.4.0  $";




	// skip whitespace and return
	// count of length skipped in chars

	public static int skipWhitespace ( String st, int start )
		{
		// Returns a count, not an index; the caller adds it to start. A start at or past the end
		// of the string gives 0.
		int off = 0;


		while(	(start < st.length() )
				&&	Character.isWhitespace( st.charAt( start ) ) )	
			{
			off++;
			start++;
			}

		return(
			off
			);
		}

	// check to see if this is an ASCII
	// numeric or alphabetic character

	public static boolean isAlphanumeric ( char value )
		{
		// Only ASCII letters and digits qualify, so accented letters and non-ASCII digits return
		// false. Every operand is a plain comparison, so the non-short-circuit & and | give the
		// same result as && and ||.
		if  (	(	( value >= 'a' ) &
					( value <= 'z' )	)
				|
					(	( value >= 'A' ) &
						( value <= 'Z' )	)				
				|
					(	( value >= '0' ) &
						( value <= '9' )	)		)
			{
			return( true );
			}

		else
			{
			return( false );
			}

		}

	// compare whole strings
	// return 0 if the same, 1
	// if subject > arg, -1 else

	public static int compareIgnoreCase ( String subject, String arg )
		{
		char a;
		char b;


		// get length of both strings

		int subjectLength 	= subject.length();
		int argLength		= arg.length();

		// scan and compare both strings
		// character by character to see
		// which is greater (case insens.)

		int index = 0;
		// Equal chars are skipped and differing ones are compared after toUpperCase; only the sign
		// is returned. Example: "abc" vs "ABD" gives -1, and "ab" vs "abc" also gives -1 because
		// the shorter string sorts first when one is a prefix of the other.
		while	(	( index < subjectLength )
					&	( index < argLength ) )
			{
			// try the easy one first
			if ( ( a = subject.charAt( index ) )==
					( b = arg.charAt( index ) )	)
				{
				index++;
				continue;
				}

			else
				{
				a	= Character.toUpperCase( a );
				b	= Character.toUpperCase( b );

				if ( a != b )
					{
					if ( ( a - b ) > 0 )
						{
						return( 1 );
						}
					else
						{
						return ( -1 );		
						}
					}

				}

			index++;
			}

		if ( subjectLength == argLength )
			{
			return( 0 );
			}

		if ( subjectLength < argLength )
			{
			 return ( -1 );	
			}
		else
			{
			return( 1 );
			}
		}

	/**
	 * Works like compareIgnoreCase, except that at the first case-insensitive difference a
	 * non-alphanumeric char sorts before an alphanumeric one. Example: "a_" vs "ab" gives -1 even
	 * though '_' (0x5F) is above 'B' (0x42).
	 */
	public static int compareAlphanumericFirst ( String subject, String arg )
		{
		char a, b;


		// get length of both strings

		int subjectLength 	= subject.length();
		int argLength		= arg.length();

		// scan and compare both strings
		// character by character to see
		// which is greater

		for(	int index = 0;
			  	(	( index < subjectLength ) &
			    	( index < argLength ) );
				index++ )
			{
			// try the easy one first
			 
			if ( ( a = subject.charAt( index ) ) ==
			     ( b = arg.charAt( index ) ) )
				{
				continue;
				}

			else
				{				
				a = Character.toUpperCase( a );
				b = Character.toUpperCase( b );

				if ( a == b ) { continue;	}
	
				// The class test uses the original chars; uppercasing never changes whether an
				// ASCII char is alphanumeric.
				boolean aIsAlphaNum = 
					StringUtils.isAlphanumeric( subject.charAt( index ) );

				boolean bIsAlphaNum = 
					StringUtils.isAlphanumeric( arg.charAt( index ) );

				// a non-alphanumeric character
				// sorts before an alphanumeric one,
				// else compare case-insensitively

				if ( !aIsAlphaNum & bIsAlphaNum )
					{
					return( -1 );
					}

				if ( aIsAlphaNum & !bIsAlphaNum )
					{
					return( 1 );
					}

				// compare
				if ( ( a - b ) > 0 )
					{
					return( 1 );
					}
				else
					{
					return( -1 );
					}
				
				}

			}

		if ( subjectLength == argLength )
			{
			return( 0 );
			}

		if ( subjectLength < argLength )
			{
			return( -1 );
			}
		else
			{
			return( 1 );
			}

		}

	// trim string according to trim mode:
	// 0 trims both ends, 1 leading
	// blanks, 2 trailing blanks

	public static String trimByMode ( String st, int trimMode )
		{
		// A null input gives null. Mode 0 uses String.trim, which drops chars up to ' '. Mode 1
		// drops only Character.isWhitespace chars. Any mode other than 0-2 returns the string
		// unchanged.
		String result = null;
		int stLength;
		int trimStart = 0;
		int trimEnd = 0;


		if ( st != null )
			{
			if ( trimMode == 0 )
				{
				result = st.trim();
				}
			else
				{
				stLength = st.length();
	
				// take trimMode and
				// convert to start & stop
	
				if ( trimMode == 1 )
					{
					trimStart = 
						countBlanks(
					    	st,
							0,
							1	);
					}

				else if ( trimMode == 2 )
					{
					trimEnd = 
						countBlanks(
				   	    	st,
							0,
							2	);

					// Turns the trailing count into an end index: "  ab  " has 2 trailing blanks,
					// so trimEnd is 4 and the result is "  ab".
					trimEnd = stLength - trimEnd;
					}
	
				// form result string
			
				if ( trimMode == 2 )
					{			
					result = 
						st.substring(
							trimStart,
		    		    	trimEnd	);
					}

				else
					{
					result =
						st.substring(
							trimStart );
					}

				}

			}

		return(
			result
			);
		}

	// count number of blanks in a
	// forward or reverse direction
	//
	// pass	2 as direction to count
	// 		trailing blanks, starting
	// 		at tail (or at the end if
	// 		tail is not positive)
	//
	// pass	any other value to count
	// 		leading blanks from tail

	public static int countBlanks ( 	String string, 
								int tail,
						  		int forwardOrReverse )
		{
		int off = 0;
		int stlen = string.length();
		char c;


		// count trailing blanks of string
		// until a non-blank is reached

		if ( forwardOrReverse == 2 )
			{
			off = 0;

			int start = stlen - 1;
			int end = 0;

			// A tail of 0 or less means scan from the last char, so a reverse scan can never start
			// at index 0. On an empty string start is -1 and the loop never runs, giving 0; a tail
			// past the end also gives 0.
			if ((tail <= 0)&(stlen > 0))
				{
				tail = start;
				}

			for(	int scan = tail;
					((scan <= start) & (scan >= end));
					scan-- )
				{
				c = string.charAt( scan );

				if   ((!Character.isWhitespace(c)))							
					{
					// control characters count
					// as blanks too
					if (c >= ' ')						
						{
						break;
						}
					}

				off++;
				}

			}

		else
			{
			// The forward count stops at any char that is not whitespace, including control chars
			// that the reverse scan would count.
			off = skipWhitespace(
				string,
				tail);

			}

		return(
			off
			);
		}

	}
