package vrts.onegui.util;

import java.text.DecimalFormatSymbols;

/** Some extra numeric utilities. */
public class NumUtil {

    // Define the unit types
    public static final byte BLOCKS = 0;
    public static final byte KILOS  = 1;
    public static final byte MEGAS  = 2;
    public static final byte GIGAS  = 3;
    public static final byte TERAS  = 4;
    public static final byte BEST   = 5;

    // Default unit
    public static byte defaultunits = MEGAS;

    // Unit constants
    public static String SSTRING = " Sectors";
    public static String KSTRING = " Kbytes";
    public static String MSTRING = " Mbytes";
    public static String GSTRING = " Gbytes";
    public static String TSTRING = " Tbytes";

    // Conversion constants
    public static long KILO = 1024;					// 2^10
    public static long MEGA = KILO * KILO;          // 2^20
    public static long GIGA = MEGA * KILO;          // 2^30
    public static long TERA = GIGA * KILO;          // 2^40

    public static String VCHARS = "1234567890 ";

    /**
	 * Returns a long representing the size of the string with known unit.
	 * @param size the size in sectors/kbytes/mbytes.gbytes/tbytes and type
	 *   checked by the presence of a unit or letter designator.
	 * @param sectorBytes the number of bytes per sector to use in conversions
	 *   for some unit types.
	 */
    public static final long sizeToLong(String size, int sectorBytes)
      throws NumberFormatException {
            
      // The decimal separator comes from the default locale, so "1,5M" parses only where the
      // separator is a comma.
      DecimalFormatSymbols d = new DecimalFormatSymbols();
      char decSeparator = d.getDecimalSeparator();
      String decSeparatorStr = (new StringBuffer()).append(decSeparator).
          toString();
      String vchars = (new StringBuffer()).append(VCHARS).append(decSeparator).
          toString();
      // Extract the numeric and unit fields
      String unit = "";
      String mag = "";
      
      if (size == null)
        return 0;

      String origSize = size;
      size = size.trim();
      if (size.length() <= 0)
        return 0;

      // Special case for minus one
      if (size.equals("-1"))
        return -1;

      unit = "";
      
      // ch starts as the last character and picks the unit. A bare number ends in a digit, which
      // the default case treats as sectors.
      char ch = size.charAt(size.length() - 1);
      // When the string has a space, everything before the first space is the magnitude and
      // everything after it is the unit. Otherwise the magnitude is the leading run of digits,
      // spaces and separators.
      int space = size.indexOf(' ');
      if (space != -1) {
        
        unit = size.substring(space).trim();
        mag = size.substring(0, space).trim();
      } else {                
          
        int i = 0;
                
        // the magnitude runs up to the first character that is not a digit,
        // space or decimal separator
        for (; i < size.length() && 
      		   vchars.indexOf(size.charAt(i)) != -1; i++)
          ;
        
        unit = size.substring(i).trim();
        mag = size.substring(0, i).trim();      
      }
      
      if (mag.length() == 0)
        throw new NumberFormatException("Invalid size - " + origSize);
      
      // only do this tricky unit recognition for more than one unit character.
      if(unit.length() > 1) {
        // A unit of two or more characters must be a prefix of a unit word: "Gb", "Gby" and
        // "Gbytes" all match " Gbytes". A unit longer than the word does not match.
        if(TSTRING.trim().regionMatches(true, 0, unit, 0, unit.length()))
          ch = 'T';
        else if(GSTRING.trim().regionMatches(true, 0, unit, 0, unit.length()))
          ch = 'G';
        else if(MSTRING.trim().regionMatches(true, 0, unit, 0, unit.length()))
          ch = 'M';
        else if(KSTRING.trim().regionMatches(true, 0, unit, 0, unit.length()))      
          ch = 'K';
        else if(SSTRING.trim().regionMatches(true, 0, unit, 0, unit.length()))
          ch = 'S';
        else
          throw new NumberFormatException("Invalid size - " + origSize);
      }

      char c = mag.charAt(mag.length()-1);
      // A trailing separator is dropped, so "5." reads as 5.
      if (c == decSeparator) {
        mag = mag.substring(0, mag.length() - 1);
      }
      String str = mag;

      if (str.length() == 0) 
        throw new NumberFormatException("Invalid size - " + origSize);

      byte units;

      switch (ch)
      {
        case 'b' :
          case 'B' :
          case 's':
          case 'S' :
          units = BLOCKS;
          break;
        case 'k' :
          case 'K' :
          units = KILOS;
          break;
        case 'm' :
          case 'M' :
          units = MEGAS;
          break;
        case 'g' :
          case 'G' :
          units = GIGAS;
          break;
        case 't':
          case 'T' :
          units = TERAS;
          break;
        default  :
          // if we do not have character unit, presumably we have numeric
          // magnitude instead.
          if (vchars.indexOf(ch) != -1) {
            units = BLOCKS;
          } else {
            throw new NumberFormatException("Invalid size " + origSize);
          }
      }
      
      // A magnitude made only of the separator gives 0.
      if(str.equals(decSeparatorStr))
        return 0;
      
      // convert numeric magnitude to a double
      double thesize = 0;        
      try {          
      	// just to be sure!!!
	      	str = str.replace(decSeparator, '.');                 
	        Double dblVal= Double.valueOf(str);	                   
	        thesize = dblVal.doubleValue();
      } catch(Exception ex) {
          vrts.onegui.util.VoBug.test("illegal size: " + str);
          throw new NumberFormatException("Illegal Size: " +  str);          
      }
      // For K, M, G and T the result is a sector count: bytes divided by sectorBytes. For example
      // "1M" with 512 gives 1048576/512 = 2048. A sectorBytes of 0 gives Infinity, which the long
      // cast turns into Long.MAX_VALUE.
      long integerValue = (long)thesize;
      // only for: case 'k': case 'm': case 'g' case 't':                                                         
      switch (units) {
      	case KILOS:
      		thesize *= KILO;
      		thesize /= sectorBytes;      		
      		return (long)thesize;      		
        case MEGAS:
          thesize *= MEGA;
          thesize /= sectorBytes;
          return (long)thesize;                   
        case GIGAS:
          thesize *= GIGA;
          thesize /= sectorBytes;
          return (long)thesize;           
        case TERAS:
          thesize *= TERA;
          thesize /= sectorBytes;
          return (long)thesize;          
      }//switch           
      // A sector or bare number is returned as is, with any fraction truncated.
      return (long)thesize;      							                   
    } // end - sizeToLong
        

  // Returns true if the value is divisible by two.
  public static boolean isEven(int div) {

    // True when div equals twice the ceiling of div/2, which holds only for even values.
    if((double)div == (Math.ceil((double)div/(double)2)*(double)2))
    return true;
    else
    return false;

  } // end isEven

} // end NumUtil
