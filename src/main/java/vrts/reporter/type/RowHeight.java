/*
 * Holds a row height measured in pixels or lines. It is parsed from text such as "20", "20p" or
 * "3L" and printed back with a P or L suffix. The no-argument form leaves the height at -1, in
 * pixels.
 */
package vrts.reporter.type;

public class RowHeight {

    public static final int UNITS_PIXELS = 0;
    public static final int UNITS_LINES = 1;

    private int myHeight = -1;
    private int myUnits = UNITS_PIXELS;

    public RowHeight() {}

    public RowHeight(String s) {
        parse(s);
    }

    public RowHeight(int height, int units) {
        myHeight = height;
        myUnits = units;
    }

    
    public static RowHeight decode(String s) {
        return new RowHeight(s);
    }

    public int getHeight() { return myHeight; }

    public int getUnits() { return myUnits; }

    public String toString() {
        String units = "";
        switch (myUnits) {
            case UNITS_PIXELS:
                units = "P";
                break;
            case UNITS_LINES:
                units = "L";
                break;
            // A units value other than the two constants prints the height with no suffix.
            default:
                //shouldn't happen
        }

        return String.valueOf(myHeight) + units;
    }

    /**
     * Trims and lowercases the input, then treats a non-digit last character as the unit suffix:
     * "3L" gives 3 lines, and "20" stays in pixels. An unknown suffix or a negative height throws
     * IllegalArgumentException. An empty input makes charAt throw.
     */
    private void parse(String input) {
        String number = input.trim().toLowerCase();

        char trailing = number.charAt(number.length() - 1);
        if (trailing < '0' || trailing > '9') {
            //assume the units identifier trails the number
            if (trailing == 'p') {
                myUnits = UNITS_PIXELS;
            } else if (trailing == 'l') {
                myUnits = UNITS_LINES;
            } else {
                throw new IllegalArgumentException(
                    "Cannot parse units identifier.");
            }
            number = number.substring(0, number.length() - 1);
        } //else assume no trailing units, so use the default.


        int height = Integer.parseInt(number);
        if (height < 0) {
            throw new IllegalArgumentException("Height must be >= 0");
        } else {
            myHeight = height;
        }
    }

}
