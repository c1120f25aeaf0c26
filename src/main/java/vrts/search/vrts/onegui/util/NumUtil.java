/*
 * Parses user-entered size strings such as "2.5 MB", "10k" or "100" into a whole number of blocks
 * of a caller-given byte size, and offers a small parity test. The parser splits the input into a
 * number part and a unit part and resolves the unit to one of the byte constants. It then scales
 * by the KILO..TERA multipliers and divides by the block size.
 */
package vrts.search.vrts.onegui.util;

import java.text.DecimalFormatSymbols;

public class NumUtil
{
    public final static byte BLOCKS = 0, KILOS = 1, MEGAS = 2, GIGAS = 3, TERAS = 4, BEST = 5;
    public static byte defaultunits = MEGAS;

    /**
     * sizeToLong trims these names and accepts any case-insensitive prefix of them as a
     * multi-letter unit.
     */
    public static String SSTRING = " Sectors";
    public static String KSTRING = " Kbytes";
    public static String MSTRING = " Mbytes";
    public static String GSTRING = " Gbytes";
    public static String TSTRING = " Tbytes";
    
    public static long KILO = 1024;
    public static long MEGA = 1024 * KILO;
    public static long GIGA = 1024 * MEGA;
    public static long TERA = 1024 * GIGA;
    
    /**
     * sizeToLong appends the default locale's decimal separator to these at run time, forming the
     * set of characters allowed in the number part.
     */
    public static String VCHARS = "1234567890 "; // valid characters on input string
    
    

    /**
     * Returns the size in blocks, truncated toward zero. Null or blank input gives 0, and exactly
     * "-1" gives -1. For "2.5 MB" with blocksize 512, numstr is "2.5" and unitstr "MB" matches
     * Mbytes, so the result is 2.5 * 1048576 / 512 = 5120. Unknown units and empty numbers throw
     * NumberFormatException.
     */
    public final static long sizeToLong(String size, int blocksize) throws NumberFormatException
    {
        
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        char dsc = dfs.getDecimalSeparator();
        String dssc = new StringBuffer().append(dsc).toString();

        String validcharacters = new StringBuffer().append(VCHARS).append(dssc).toString();

        String unitstr = "";
        String numstr = "";
        char unitsize;
        
        if (size == null) return 0;        
        
        // the untrimmed input is used in error messages
        String rawsize = size;
        
        size = size.trim();
        
        if (size.length() <= 0) return 0;
        
        if (size.equals("-1")) return -1;
        
        
        // Defaults to the last character. A multi-letter unit word replaces it below, and a
        // trailing digit falls to the switch's default case, which treats a bare number as blocks.
        unitsize = size.charAt(size.length()-1);
        
        // With a space, everything after the first space is the unit. Without one, the split falls
        // at the first character outside validcharacters, so "10k" gives number "10" and unit "k".
        int k = size.indexOf(' ');
        if (k != -1)
        {
            // a number followed by space(s) and unitsize
            unitstr = size.substring(k).trim();
            numstr = size.substring(0, k).trim();
        }
        else
        {
            // no space(s) ... either followed by a unitsize or nothing
            for (k = 0; k < size.length(); k++)
                if (validcharacters.indexOf(size.charAt(k)) == -1) break;
            unitstr = size.substring(k).trim();
            numstr = size.substring(0, k).trim();
        }
        
        if (numstr.length() == 0)
        {
            throw new NumberFormatException(new StringBuffer("Invalid size - ").append(rawsize).toString());
        }
        
       
       
        if (unitstr.length() > 1 ) // i.e, a unit name such as Tbytes/Gbytes/Mbytes/Kbytes/Sectors
        {
            // A unit word matches when it is a prefix of the full name. For example, "Mb" and
            // "Mbytes" both match " Mbytes". The check ignores case, and a name longer than
            // the full name does not match.
            if (TSTRING.trim().regionMatches(true, 0, unitstr, 0, unitstr.length()))
                unitsize = 'T';
            else if (GSTRING.trim().regionMatches(true, 0, unitstr, 0, unitstr.length()))
                unitsize = 'G';
            else if (MSTRING.trim().regionMatches(true, 0, unitstr, 0, unitstr.length()))
                unitsize = 'M';
            else if (KSTRING.trim().regionMatches(true, 0, unitstr, 0, unitstr.length()))
                unitsize = 'K';
            else if (SSTRING.trim().regionMatches(true, 0, unitstr, 0, unitstr.length()))
                unitsize = 'S';
            else
                throw new NumberFormatException(new StringBuffer("Invalid size - ").append(rawsize).toString());
        }
        
        
        // Drops one trailing decimal separator, so "10." parses as 10. A number that was only the
        // separator becomes empty and is rejected just below.
        if (numstr.charAt(numstr.length()-1) == dsc)
            numstr = numstr.substring(0, numstr.length()-1);
        
        
        String origval = numstr;
        
        if (origval.length() == 0)
        {
            throw new NumberFormatException(new StringBuffer("Invalid size - ").append(rawsize).toString());
        }
        byte myunitsize;

        // Single letters match in either case, and S and B both mean blocks.
        switch (unitsize)
        {
            case 'S':
            case 's':
            case 'b':
            case 'B': myunitsize = BLOCKS; break;
            case 'k':
            case 'K': myunitsize = KILOS; break;
            case 'm':
            case 'M': myunitsize = MEGAS; break;
            case 'g':
            case 'G': myunitsize = GIGAS; break;
            case 't':
            case 'T': myunitsize = TERAS; break;
            default: if (validcharacters.indexOf(unitsize) != -1) myunitsize = BLOCKS;
                     else throw new NumberFormatException(new StringBuffer("Invalid size ").append(rawsize).toString());                     
        }
        
        if (origval.equals(dssc)) return 0; // dot .        
        
        
        
        long lval;
        double dblb = 0;
        

        try
        {
            // Double.valueOf understands only '.', so a locale separator such as ',' is rewritten
            // first.
            origval = origval.replace(dsc, '.');            
            dblb = Double.valueOf(origval).doubleValue();
        }
        catch (Exception e)
        {
            throw new NumberFormatException(new StringBuffer("Illegal Size: ").append(origval).toString());        
        }
        // The fraction is discarded for a plain block count. blocksize applies only to the byte
        // units below; for example, "10k" with blocksize 512 gives 10 * 1024 / 512 = 20.
        lval = (long)dblb;
        
        switch (myunitsize)
        {
            case BLOCKS: // already in blocks
                         break;
            case KILOS:
                        lval = (long)(dblb * KILO / blocksize); break;
            case MEGAS:
                        lval = (long)(dblb * MEGA / blocksize); break;
            case GIGAS:
                        lval = (long)(dblb * GIGA / blocksize); break;
            case TERAS:
                        lval = (long)(dblb * TERA / blocksize); break;
            default:
        }
        return lval;
    }
    
    //Check whether the given index is even or odd
    public static boolean isEven(int val){
    
        // Halves, rounds up and doubles. For 7 this gives 3.5, then 4, then 8, which differs from
        // 7, so false. 6 comes back as 6, so true, and -3 comes back as -2, so false.
        double dVal = val;
        dVal = dVal / 2.0;
        dVal = ((double)Math.ceil(dVal))*2.0;
        if( dVal ==  (double)val ) 
            return true;
        return false;
    }
    
}
