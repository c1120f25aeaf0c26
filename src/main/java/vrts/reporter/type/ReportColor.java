package vrts.reporter.type;

import java.awt.Color;
import java.util.Hashtable;

/**
 * A colour given by one of the standard AWT names or by any value Color.decode accepts.
 */
public class ReportColor {
	/**
	 * Declared first because the named constants below register in it during class initialization.
	 */
	private static final Hashtable TABLE = new Hashtable();
	private Color color;
	private String string;

	public static ReportColor black = new ReportColor("black", Color.black);
	public static ReportColor blue  = new ReportColor("blue", Color.blue);
	public static ReportColor cyan  = new ReportColor("cyan", Color.cyan);
	public static ReportColor darkGray  = new ReportColor("darkGray", Color.darkGray);
	public static ReportColor gray  = new ReportColor("gray", Color.gray);
	public static ReportColor green  = new ReportColor("green", Color.green);
	public static ReportColor lightGray  = new ReportColor("lightGray", Color.lightGray);
	public static ReportColor magenta  = new ReportColor("magenta", Color.magenta);
	/**
	 * Field name is "organge" but it registers and decodes under "orange".
	 */
	public static ReportColor organge  = new ReportColor("orange", Color.orange);
	public static ReportColor pink  = new ReportColor("pink", Color.pink);
	public static ReportColor red  = new ReportColor("red", Color.red);
	public static ReportColor white  = new ReportColor("white", Color.white);
	public static ReportColor yellow  = new ReportColor("yellow", Color.yellow);

        /**
         * Declared after the constants so each entry refers to an initialized instance rather than
         * null.
         */
        private static final Object[][] colorTable = {
                { Color.black,      black },
                { Color.blue,       blue },
                { Color.cyan,       cyan },
                { Color.darkGray,   darkGray },
                { Color.gray,       gray },
                { Color.green,      green },
                { Color.lightGray,  lightGray },
                { Color.magenta,    magenta },
                { Color.orange,     organge },
                { Color.pink,       pink },
                { Color.red,        red },
                { Color.white,      white },
                { Color.yellow,     yellow }
            };

	protected ReportColor(String colorname, Color color) {
		String lowerName = colorname.toLowerCase();
		TABLE.put(lowerName, this);
		this.color = color;
		string = lowerName;
	}

	/**
	 * An unnamed instance, not registered, so toString falls back to the Color's own text.
	 */
	public ReportColor(Color color) {
		this.color = color;
	}

        // returns matching ReportColor or null if no match
        public static ReportColor colorMatch(Color c) {
            for (int i = 0; i < colorTable.length; i++) {
                // Color.equals compares RGB and alpha, so any equal Color matches, not just the
                // same object; null c throws NullPointerException.
                if (c.equals(colorTable[i][0])) {
                    return (ReportColor)colorTable[i][1];
                }
            }

            return null;
        }

        // returns String containing "#RRGGBB" for RGB value of Color
        public static String colorToRGBString(Color color) {

            if (color == null) { color = Color.black; }
            // getRGB includes alpha in the top byte; dropping two hex digits leaves RRGGBB.
            // Example: red gives "ff0000". Assumes an opaque colour so the hex string has eight
            // digits.
            return "#" + Integer.toHexString(color.getRGB()).substring(2);
        }

	/**
	 * decode a string to an instance of this class
	 * The input string is not case sensitive.
	 * @param s the string to be decoded
	 * @return the ReportColor parsed from the string
	 */
	public static ReportColor decode(String s) {
		ReportColor rc =  (ReportColor) TABLE.get(s.toLowerCase());

		if (rc == null) {
			try {
				// Accepts forms such as "#FF0000" or "0xFF0000"; names are tried first.
				Color cc = Color.decode(s);
				rc = new ReportColor(cc);
			} catch (NumberFormatException nfe) {}
			if (rc == null) {
				throw new IllegalArgumentException(
					"not a recognized ReportColor string");
			}
		}

		return rc;
	}

	/**
	 * get the color (as a java.awt.color) representation of this
	 * ReportColor
	 * @return the color (java.awt.color) representation of this ReportColor
	 */
	public Color toColor() { return color; }

	/**
	 * return a string represntation of this class.
	 * @return a string represntation of this class
	 */
	public String toString() {
		return (string != null ? string : color.toString());
	}
}
