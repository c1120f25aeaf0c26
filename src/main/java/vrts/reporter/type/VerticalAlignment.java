package vrts.reporter.type;

import java.util.Hashtable;

import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Vertical alignment stored as a SwingConstants value: CENTER 0, TOP 1, BOTTOM 3.
 */
public class VerticalAlignment {
    int alignment;
    String string;
    
    /**
     * Declared before the constants, which register in it during class initialization.
     */
    private static Hashtable table = new Hashtable(4);    
    public static VerticalAlignment TOP = new VerticalAlignment("Top", 1);
    public static VerticalAlignment BOTTOM = new VerticalAlignment("Bottom", 3);
    public static VerticalAlignment CENTER = new VerticalAlignment("Center", 0);
    
    /**
     * Creates an VerticalAlignment with TOP as the value
     */
    public VerticalAlignment() {
        // Registers this instance under "top", replacing TOP as what decode("top") returns.
        this(TOP.toString(), TOP.getAlignment());
    }
    
    protected VerticalAlignment(String verticalAlignmentString, int verticalAlignmentInt) {
        alignment = verticalAlignmentInt;
        string = verticalAlignmentString;
        table.put(verticalAlignmentString.toLowerCase(), this);
    }

    /**
     * decode a string to an instance of this class
     * The input string is not case sensitive.
     * @param s the string to be decoded
     * @return the VerticalAlignment parsed from the string
     */
    public static VerticalAlignment decode(String s) {
        return (VerticalAlignment) table.get(s.toLowerCase());
    }

    /**
     * get the Vertical alignment of this class
     * @return the Vertical alignment of this class
     */
    public int getAlignment() { return alignment; }

    /**
     * Translates alignment to SwingConstants and TitledBorder class alignments
     */
    public int translateAlignmentTo(Class c) {
        // Stays Integer.MAX_VALUE when c is neither class.
        int translatedAlignment = Integer.MAX_VALUE;

        if (c == TitledBorder.class) {

            switch (alignment) {
                // TitledBorder has no centred vertical position here, so centre is shown at the
                // top.
                case SwingConstants.CENTER:
                case SwingConstants.TOP:
                    translatedAlignment = TitledBorder.TOP;
                    break;

                case SwingConstants.BOTTOM:
                    translatedAlignment = TitledBorder.BOTTOM;
                    break;
            }
        } else
        if (c == SwingConstants.class) {
            
            // Values are already SwingConstants codes, so they pass through unchanged.
            translatedAlignment = alignment;            
        }        
        
        return translatedAlignment;
    }
    
    public VerticalAlignment getCanonical() { return this; }
    
    /**
     * return a string represntation of this class.
     * @return a string represntation of this class
     */
    public String toString() { return string; }
    
}
