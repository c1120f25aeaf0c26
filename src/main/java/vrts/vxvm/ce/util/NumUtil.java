package vrts.vxvm.ce.util;

/**
 * Description: The NumUtil class is a utility class used for performing 
 * operations on numbers such as: conversions, transforms, substitutions, etc...
 * This class is mostly used for object length and size conversions.
 */
public class NumUtil
{
	/**
	 *	This constant contains the value of the smallest unit used
	 *	for length. This unit is BLOCKS.
	 */
	public static final byte BLOCKS = 0;
	/**
	 *	This constant stands for units of 2^10 bytes.
	 */
	public static final byte KILOS = 1;
	/**
	 *	This constant stands for units of 2^20 bytes.
	 */
	public static final byte MEGAS = 2;
	/**
	 *	This constant stands for units of 2^30 bytes.
	 */
	public static final byte GIGAS = 3;
	/**
	 *	This constant stands for units of 2^40 bytes.
	 */
	public static final byte TERAS = 4;
	/**
	 *	This constant stands for the best fitting unit.
	 */
	public static final byte BEST = 5;
	/**
	 *	This constant contains the value of the default unit that will be used
	 *	to display the size of an object. Its value is set to MEGA.
	 *	<BR />
	 *	<BR /> <b>NOTE:</b> the cli uses sectors as input and output and so
	 * 	CommandFactory must handle this specially.
	 */
	public static byte defaultunits = MEGAS;

	/**
	 * Suffix strings must match exactly, leading space and case included, for sizeToLong to read a
	 * spelled-out unit.
	 */
	public static String SSTRING = " Sectors";
	/**
	 * This constant contains the string used to represent kilobytes in
	 * displays.
	 */
	public static String KSTRING = " Kbytes";
	/**
	 * This constant contains the string used to represent Megabytes in
	 * displays.
	 */
	public static String MSTRING = " Mbytes";
	/**
	 * This constant contains the string used to represent gigabytes in
	 * displays.
	 */
	public static String GSTRING = " Gbytes";
	/**
	 * This constant contains the string used to represent terabytes in
	 * displays.
	 */
	public static String TSTRING = " Tbytes";

	/**
	 *	The number of bytes in a kilobyte.
	 */
	public static long KILO = 1024;
	/**
	 *	The number of bytes in a Megabyte.
	 */
	public static long MEGA = KILO * 1024;
	/**
	 *	The number of bytes in a Gigabyte.
	 */
	public static long GIGA = MEGA * 1024;
	/**
	 *	The number of bytes in a Terabyte.
	 */
	public static long TERA = GIGA * 1024;
  
	/*** The following returns the number of bytes represented by the
	* string passed in.  This is designed to handle formats like "3k" or
	*  "34K" and it uses the passed in divisor, which <b>must</b>
	* be non-zero. This last requirement is unchecked for performance reasons.
	* @exception NumberFormatException Thrown if the string is improperly
	* formated # string, instead of a string. For example, if a string
	* is put in the place of the long.
	* @param value  This is the string representing the fixed value to convert.
	* @return long
	***/
  
	public static final long sizeToLong(String value, long divisor) 
		throws NumberFormatException
	{
        int len;
        String trimmed;
        char c;
		boolean foundc = false;
        int index;

        long returnVal; 
        double tmp;
        long end;
        
        // Null and blank input give 0, and "-1" is passed through as -1 without any unit scaling.
        if (value == null) {
           return 0; 
		}
        
		trimmed = value.trim();
		len = trimmed.length();
		
		//Return zero again for an empty String again
		if(len <= 0)
		{
            return 0; 
		}
		else if (trimmed.equals("-1")) return (-1);
		
		//set up to check for parts in Kilos to Megas etc.
		c = trimmed.charAt(len -1);
		index = 0;
	
		//I'm testing all chars, because it's better to get numbers
		//but malformed like:     300 1 2 3 4
		//The prefix has a space or number before the parts.
		
		//If you just check alphas separating prefix, you get a problem with:
		//300 Kbytes; you check for alphas, but find that it has numbers and so forth
		//throwing a numberformatexception. It's best to check the numbers first
		//and see if they have missed a space or a type.
		//Modifying this to just check alpha chars on the condition that the first char was not a space or digit has the effect
		//of helping when there is no space, as in 300 Kbyte vs 300Kbyte (No space)
		if(len > 1)
		{
			int i = len - 2;
			char c2 = trimmed.charAt(i);
			//this is for Long string values with the Megs, etc, appended.
			if(c2 != ' ' && c2 != '.' && !Character.isDigit(c2)) {
				//reparse this S.B. in a string
				i = value.indexOf(' ');
				// This index comes from the untrimmed value but is used on the trimmed string, so
				// leading spaces shift the cut.
				String temp = value.substring(i);
				if(temp.equals(TSTRING))
				{
					c = 'T';
				}
				else if(temp.equals(GSTRING))
				{
					c = 'G';
				}
				else if(temp.equals(MSTRING))
				{
					c = 'M';
				}
				else if(temp.equals(KSTRING))
				{
					c = 'K';
				}
				else if(temp.equals(SSTRING))
					c = 'S';	
				
				// Cuts one character before the space, and the unit letter is then stripped again
				// below. "3 Mbytes" leaves "", which fails to parse. "30 Mbytes" leaves "3".
				trimmed = trimmed.substring(0, i-1); //get rid of suffix
			}
		}

		// Unit letters are case-insensitive. Sectors and blocks are returned unscaled and are not
		// divided.
		switch (c)
		{
		case 's':
		case 'S':
		case 'b':
		case 'B':
            index = BLOCKS; 
			foundc = true;
            break;
		case 'k':
		case 'K':
            index = KILOS;  
			foundc = true;
            break;
		case 'm':
		case 'M':
            index = MEGAS;  
			foundc = true;
            break;
		case 'g':
		case 'G':
            index =  GIGAS; 
			foundc = true;
            break;
		case 't':
		case 'T':
            index = TERAS; 
			foundc = true;
            break;
		default:
			//Putting this in for a case such as 300
			if(Character.isDigit(c) || c == '.')
			{
				// A bare number counts as blocks.
				index  = 0;  //counts as blocks.
			}
			else
			{
				String m = "Invalid character";
				throw new NumberFormatException(m);
			}
			break;
		}
		
		//Strip the unit character.
        if (foundc) {
            trimmed = trimmed.substring(0, trimmed.length() -1);
		}

        //A value of just "." counts as zero.
        if ( trimmed.equals(".") ) {
            return ( 0 );
        }
        
        try
		{
            // Fractions are accepted; "1.5K" with divisor 512 gives 1.5 * 1024 / 512 = 3.
            tmp = new Double(trimmed).doubleValue();
		}
		catch (Exception e) {
			String m = "Illegal Size: " + trimmed;
			throw new NumberFormatException(m);
		}

        end = (long)tmp;

        switch (index)
		{
		case BLOCKS:  returnVal = (long)tmp; break;
		case KILOS: 
            tmp = tmp * KILO;  
            // The value is scaled to bytes and then divided by the divisor, and the result is
            // truncated toward zero. With divisor 512, "3K" gives 3072 / 512 = 6. A divisor of
            // zero gives a double infinity, which the cast turns into Long.MAX_VALUE.
            returnVal = (long)(tmp/divisor); 
            break;
		case MEGAS:  
            tmp = tmp * MEGA;  
            returnVal = (long)(tmp/divisor); 
            break;
		case GIGAS:  
            tmp = tmp * GIGA;  
            returnVal = (long)(tmp/divisor); 
            break;
		case TERAS:  
            tmp = tmp * TERA;  
            returnVal = (long)(tmp/divisor); 
            break;
		default: returnVal = (long)tmp;
		}

        return returnVal;

    }
    public static boolean isEven(int value)
	{
        double val;
        boolean returnVal = false;
        val = value;
        // Compares value to value/2 rounded up and then doubled: 4 gives 4 and is even, while 5
        // gives 6 and is odd. Negative odd values round toward zero and also give false.
        if (val == Math.ceil(val/2)*2)
			returnVal = true;

        return returnVal;
    }
}
