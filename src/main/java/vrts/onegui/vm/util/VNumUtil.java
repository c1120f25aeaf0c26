package vrts.onegui.vm.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import vrts.onegui.util.NumUtil;
import vrts.onegui.util.VoStringUtil;
import vrts.util.resource.VLocalizedResource;

/**
 * On top of the inherited functionality a couple of methods
 * specific to our UI needs
 *
 *
 */
public class VNumUtil extends NumUtil
{
	/**
	 * Symbolic name for long (human readable display format).
	 *
	 */
	public static int LONG_DISPLAY = 0;	//human-readable display format
	/**
	 * Symbolic name for short.
	 *
	 */
	public static int SHORT_DISPLAY = 1;
	/**
	 * Resolved once when the class loads, so all labels use the locale chosen at that time.
	 */
	private static VLocalizedResource resource = VoConstants.guiLocalizedResource;
	/**
	 * convert a size in blocks to a readable string.
	 *
	 * @param size - the size in blocks
	 * @param preserve - the unit to keep (1 kilo, 2 mega, 3 giga, 4 tera)
	 * @param scale - the scale (1, 512 etc.)
	 *
	 */
	public static final String sizetounits(long size, byte preserve, int scale) {
	if(size == 0)
	    return "0";
	else {
	    // Scaled byte count; a size beyond Long.MAX_VALUE / scale wraps silently.
	    long sizeblocks = size * scale;
	    switch(preserve) {
	    case 1: //kilo
		if(sizeblocks < scale)
		    return "1s";
		else
		    return Long.toString(sizeblocks/KILO) + "k";
	    case 2:
		if(sizeblocks < MEGA)
		    return sizetounits(size, (byte) 1, scale);
		else
		    return Long.toString(sizeblocks/MEGA) + "m";
	    case 3:
		// This case and case 4 test size, not sizeblocks, so with scale > 1 the fallback to the
		// smaller unit uses the raw count.
		if(size < GIGA)
		    return sizetounits(size, (byte) 2, scale);
		else
		    return Long.toString(sizeblocks/GIGA) + "g";
	    case 4:
		if(size < TERA)
		    return sizetounits(size, (byte) 3, scale);
		else
		    return Long.toString(sizeblocks/TERA) + "t";
	    default:
		// An unknown unit prints the raw block count with an "s" suffix, unscaled.
		return Long.toString(size) + "s";
	    }
	}
    }
	
	private static String sizeToKilo(long size, int precision, int scale)
	{
		String sizeStr = "0";
		// Rounds before formatting, e.g. size 3, scale 512, precision 1 gives 1536/1024 = 1.5.
		float newsize = setPrecision(((float)(size * scale)/(float)KILO), precision);
		try
		{
			//If pref value for precision is 0, then display integer value i.e. rounded value
			//else display pref value of precision.
			if(precision == 0)
				sizeStr = Integer.toString(Math.round(newsize));
			else
				sizeStr = Float.toString(newsize);
		}
		catch(Exception ex)
		{
			sizeStr = "0";
		}
		return sizeStr;
	}
	
	private static String sizeToMega(long size, int precision, int scale)
	{
		String sizeStr = "0";
		float newsize = setPrecision(((float)(size * scale)/(float)MEGA), precision);
		try
		{
			if(precision == 0)
				sizeStr = Integer.toString(Math.round(newsize));
			else
				sizeStr = Float.toString(newsize);
		}
		catch(Exception ex)
		{
			sizeStr = "0";
		}
		return sizeStr;
	}
	
	private static String sizeToGiga(long size, int precision, int scale)
	{
		String sizeStr = "0";
		float newsize = setPrecision(((float)(size * scale)/(float)GIGA), precision);
		try
		{
			if(precision == 0)
				sizeStr = Integer.toString(Math.round(newsize));
			else
				sizeStr = Float.toString(newsize);
		}
		catch(Exception ex)
		{
			sizeStr = "0";
		}
		return sizeStr;
	}
	
	private static String sizeToTera(long size, int precision, int scale)
	{
		String sizeStr = "0";
		float newsize = setPrecision(((float)(size * scale)/(float)TERA), precision);
		try
		{
			if(precision == 0)
				sizeStr = Integer.toString(Math.round(newsize));
			else
				sizeStr = Float.toString(newsize);
		}
		catch(Exception ex)
		{
			sizeStr = "0";
		}
		return sizeStr;
	}
	
	private static String sizeToBlocks(long size)
	{
		String sizeStr = "0";
		try
		{
			sizeStr = Long.toString(size);
		}
		catch(Exception ex)
		{
			sizeStr = "0";
		}
		return sizeStr;
	}	
	/**
	* format a numeric string using the locale's decimal symbol, adding
	* a leading zero before a bare decimal symbol and padding with zeros
	* up to the given precision.
	*/
	private static String formatForDisplay (String vStr1, int precision) {
		String vStr = "0";
		try {
			StringBuffer sb = new StringBuffer();
			DecimalFormatSymbols ds = new DecimalFormatSymbols();
			char dsymbol = ds.getDecimalSeparator();
			// Decimal symbol of the default locale as a one-character string, so it can be
			// compared with substrings.
			String decimal = (new StringBuffer()).append(dsymbol).toString();
			if (vStr1.equals(decimal))
				vStr1 =
				new StringBuffer().append("0").append(decimal).append("0").toString();
			// The fraction digits are set to the given precision.
			DecimalFormat format = new DecimalFormat("#.0");
			format.setMinimumFractionDigits(precision);
			format.setMaximumFractionDigits(precision);
			vStr = format.format(Double.valueOf(vStr1).doubleValue());
			if (vStr == null || vStr.equals("")) return "0";
			// Prefixes a zero when the formatted value starts with the separator, so ".5" shows as
			// "0.5".
			if (vStr.substring(0, 1).equals(decimal)) sb.append("0");
			sb.append(vStr);
			if (vStr.substring(vStr.length() - 1).equals(decimal))
				sb.append("0");
			// Pads only when precision is above 1; e.g. "1.5" with precision 3 becomes "1.500".
			if ((precision - 1) > 0) {
				int dLoc = sb.toString().indexOf(decimal);
				int tLen = sb.toString().length();
				int tloc = tLen - 1;
				// Number of digits after the separator.
				int npre = tloc - dLoc;
				if (npre < precision) {
					for (int i = npre; i < precision; i++) sb.append("0");
				}
			}
			return (sb.toString());
		} catch (Exception e) {
			vStr = "0";
		}
		return (vStr);
	} //formatForDisplay

	/**
	 * Short display with no decimal places.
	 */
	public static final String sizeToGridDisplayUnits(long size, byte preserve, int scale)
	{
		// Unit 5 or any other value not listed picks the largest unit that the scaled size
		// reaches.
		return sizeToGridDisplayUnits(size, preserve, SHORT_DISPLAY, 0, scale);
	}

	/**
	 * Do the conversion to readable string (e.g. 20281Gb).
	 *
	 * @param preserve - unit (1,2,3...; kilo, mega, giga etc.); displaytype - human readable etc.; the scale
	 *
	 */
	public static final String sizeToGridDisplayUnits(long size, byte preserve, int displaytype, int precision, int scale)
	{
		String sizestr = "0";
			try
			{
				if(size == 0)
					return sizestr;
				else
				{
					// Unit labels come from the resource bundle and have a leading space, as in
					// "20 GB".
					String tstring = null, gstring = null, mstring = null, kstring = null, sstring = null;
					tstring = new StringBuffer(" ").append(resource.getText("TB")).toString();
					gstring = new StringBuffer(" ").append(resource.getText("GB")).toString();
					mstring = new StringBuffer(" ").append(resource.getText("MB")).toString();
					kstring = new StringBuffer(" ").append(resource.getText("KB")).toString();
					sstring = new StringBuffer(" ").append(resource.getText("SECTORS")).toString();

					// Used only for choosing the automatic unit; the helpers scale again on their
					// own.
					long sizeblocks = size * scale;
					switch(preserve) {
					// Shows the raw count, unscaled, with no decimals.
					case 0: //blocks
						sizestr = sizeToBlocks(size);
						sizestr = formatForDisplay(VNumUtil.stripZeros(sizestr), 0);
						if(displaytype == SHORT_DISPLAY)
							return sizestr + sstring;
						else
							return sizestr + SSTRING;
					case 1: //kilo
						sizestr = sizeToKilo(size, precision, scale);
						sizestr = formatForDisplay(VNumUtil.stripZeros(sizestr), precision);
						if(displaytype == SHORT_DISPLAY)
							return sizestr + kstring;
						else
							return sizestr + KSTRING;
					case 2:
						sizestr = sizeToMega(size, precision, scale);
						sizestr = formatForDisplay(VNumUtil.stripZeros(sizestr), precision);
						if(displaytype == SHORT_DISPLAY)
							return sizestr + mstring;
						else
							return sizestr + MSTRING;
					case 3:
						sizestr = sizeToGiga(size, precision, scale);
						sizestr = formatForDisplay(VNumUtil.stripZeros(sizestr), precision);
						if(displaytype == SHORT_DISPLAY)
							return sizestr + gstring;
						else
							return sizestr + GSTRING;
					case 4:
						sizestr = sizeToTera(size, precision, scale);
						sizestr = formatForDisplay(VNumUtil.stripZeros(sizestr), precision);
						if(displaytype == SHORT_DISPLAY)
							return sizestr + tstring;
						else
							return sizestr + TSTRING;
					default:
						// Thresholds are checked from largest to smallest, so the first one
						// matched is the largest that fits.
						if(sizeblocks >= TERA){
							sizestr = sizeToTera(size, precision, scale);
							sizestr = formatForDisplay(VNumUtil.stripZeros(sizestr), precision);
							if(displaytype == SHORT_DISPLAY)
								return sizestr + tstring;
							else
								return sizestr + TSTRING;
						}else if(sizeblocks >= GIGA){
							sizestr = sizeToGiga(size, precision, scale);
							sizestr = formatForDisplay(VNumUtil.stripZeros(sizestr), precision);
							if(displaytype == SHORT_DISPLAY)
								return sizestr + gstring;
							else
								return sizestr + GSTRING;
						}else if(sizeblocks >= MEGA){
							sizestr = sizeToMega(size, precision, scale);
							sizestr = formatForDisplay(VNumUtil.stripZeros(sizestr), precision);
							if(displaytype == SHORT_DISPLAY)
								return sizestr + mstring;
							else
								return sizestr + MSTRING;
						}else if(sizeblocks >= KILO){
							sizestr = sizeToKilo(size, precision, scale);
							sizestr = formatForDisplay(VNumUtil.stripZeros(sizestr), precision);
							if(displaytype == SHORT_DISPLAY)
								return sizestr + kstring;
							else
								return sizestr + KSTRING;
						}else{
							sizestr = sizeToBlocks(size);
							sizestr = formatForDisplay(VNumUtil.stripZeros(sizestr), 0);
							if(displaytype == SHORT_DISPLAY)
								return sizestr + sstring;
							else
								return sizestr + SSTRING;
						}
					}
				}
			}
			catch(Exception ex)
			{
				// Any failure during formatting shows "0".
				sizestr = "0";
			}
		return sizestr;
	}
	
	/**
	 * strip the zeros from ###.##0
	 */
	private static String stripZeros(String valStr)
	{

		DecimalFormatSymbols ds = new DecimalFormatSymbols();
		char dsymbol = ds.getDecimalSeparator();
		// Zeros are stripped only when a decimal separator is present, so "100" stays whole.
		if(valStr.indexOf(
		  new StringBuffer().append(dsymbol).toString()) > -1)
			valStr = VoStringUtil.stripCharacter(valStr, '0');
		return valStr;

	}
	/**
	 * Given a displayable size string (using a short 
	 *   human readable format), return the size as a
	 * long.  Calculates based on given blocksize since 
	 * sizes are computed in blocks.
	 * @param s The size as a human readable string;
	 *		e.g. "256 m"
	 * @param blockSize The blocksize; usually from a disk
	 *		or filesystem
	 */
	public static final long displaySizeToLong( String s, int blockSize )
		throws NumberFormatException
	{
		s =  VoStringUtil.stripWhite( s );
		if ( s.length() <= 0 )
			return 0;
		StringBuffer sb = new StringBuffer();
		// Only the first character after the first space is kept, e.g. "256 mb" becomes "256m".
		int space = s.indexOf(' ');
		if ( space < 0 )
			sb.append(s);
		else
		{
			sb.append(s.substring(0, space));
			sb.append(s.substring(space+1, space+2));
		}
		
		return sizeToLong(sb.toString(), blockSize);
	}
	
	/** Round a float to the given number of decimal digits.
	 */
	public static final float setPrecision(float f, int digits)
	{
		// 10^digits; digits of 10 or more overflow int.
		int divisor = 1;
		for (int i = 0; i < digits; i++) { divisor *= 10; }
		
		// Round half up at the given digit, e.g. 1.2345 with 2 gives 1.23.
		return ((float)Math.round(f*divisor))/(float)divisor;
	}
	
}
