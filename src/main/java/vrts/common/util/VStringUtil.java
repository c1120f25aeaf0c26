package vrts.common.util;

/**
 * Conversions between strings and the basic types, as preferences store
 * their values as strings.
 */
public class VStringUtil {

    private VStringUtil() {
    }

    /**
     * "true" in any case gives true; anything else, null included, gives false.
     */
    public static boolean stringToBoolean(String s) {
	// " TRUE " gives true as well, since the text is trimmed before the case-blind comparison.
	return s != null && s.trim().equalsIgnoreCase("true");
    }

    /**
     * Parses a decimal integer, ignoring surrounding white space.
     *
     * @throws NumberFormatException when s is null or not a number
     */
    public static int stringToInt(String s) throws NumberFormatException {
	if (s == null)
	    throw new NumberFormatException("null");
	return Integer.parseInt(s.trim());
    }

    /**
     * Gives the plain decimal form that stringToInt reads back; -5 gives "-5".
     */
    public static String intToString(int i) {
	return Integer.toString(i);
    }
}
