package vrts.reporter.type;

import java.util.Hashtable;

import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.StyleConstants;

/**
 * Horizontal alignment stored as a StyleConstants value, with conversion to TitledBorder and
 * SwingConstants codes.
 */
public class HorizontalAlignment {
    /**
     * Must precede the constants, which register themselves here while the class initializes.
     */
    private static Hashtable table = new Hashtable(4);
    int alignment;
    String string;
    public static HorizontalAlignment LEFT = new HorizontalAlignment("Left", 
        StyleConstants.ALIGN_LEFT);
    public static HorizontalAlignment RIGHT = new HorizontalAlignment("Right", 
        StyleConstants.ALIGN_RIGHT);
    public static HorizontalAlignment CENTER = new HorizontalAlignment("Center", 
        StyleConstants.ALIGN_CENTER);
    public static HorizontalAlignment JUSTIFIED = new HorizontalAlignment(
        "Justified", StyleConstants.ALIGN_JUSTIFIED);
    
    
    /**
     * Creates an HorizontalAlignment with StyleConstants.ALIGN_LEFT as the value.
     */
    public HorizontalAlignment() {
        // Also registers this new instance under "left", replacing LEFT as what decode("left")
        // returns.
        this(LEFT.toString(), LEFT.getAlignment());
    }
    
    protected HorizontalAlignment(String horizontalAlignmentString, int horizontalAlignmentInt) {
        alignment = horizontalAlignmentInt;
        string = horizontalAlignmentString;
        table.put(horizontalAlignmentString.toLowerCase(), this);
    }

    /**
     * decode a string to an instance of this class
     * The input string is not case sensitive.
     * @param s the string to be decoded
     * @return the HorizontalAlignment parsed from the string
     */
    public static HorizontalAlignment decode(String s) {
        return (HorizontalAlignment) table.get(s.toLowerCase());
    }

    /**
     * get the alignment of this class
     * @return the alignment of this class
     */
    public int getAlignment() { return alignment; }
        
    /**
     * Translates the alignment into one that is used by the StyleConstants
     * class, the TitledBorder class or the SwingConstants interface. If the
     * right object could not be found, return Integer.MAX_VALUE.
     * @param c the class type
     * @return the alignment used by the classtype supplied
     */
    public int translateAlignmentTo(Class c) {
        // Stays Integer.MAX_VALUE when c matches none of the three classes or the alignment
        // matches no case.
        int translatedAlignment = Integer.MAX_VALUE;
        
        if (c == StyleConstants.class) {

            // StyleConstants is the internal representation, so no mapping is needed.
            translatedAlignment = alignment;
        } else
        if (c == TitledBorder.class) {
            
            switch (alignment) {
                case StyleConstants.ALIGN_CENTER:
                    translatedAlignment = TitledBorder.CENTER;
                    break;
                case StyleConstants.ALIGN_LEFT:
                    translatedAlignment = TitledBorder.LEFT;
                    break;
                case StyleConstants.ALIGN_RIGHT:
                    translatedAlignment = TitledBorder.RIGHT;
                    break;
                // TitledBorder has no justified position; justified is shown centred.
                case StyleConstants.ALIGN_JUSTIFIED:                
                    translatedAlignment = TitledBorder.CENTER;                
                    break;
            }
        } else
        if (c == SwingConstants.class) {
            
            switch (alignment) {
                case StyleConstants.ALIGN_CENTER:
                    translatedAlignment = SwingConstants.CENTER;
                    break;
                case StyleConstants.ALIGN_LEFT:
                    translatedAlignment = SwingConstants.LEFT;
                    break;
                case StyleConstants.ALIGN_RIGHT:
                    translatedAlignment = SwingConstants.RIGHT;
                    break;
                // SwingConstants has no justified value either; justified falls back to centre.
                case StyleConstants.ALIGN_JUSTIFIED:                
                    translatedAlignment = SwingConstants.CENTER;
                    break;
            }             
        }
                        
        return translatedAlignment;
    }
    
    public HorizontalAlignment getCanonical() { return this; }
    
    /**
     * return a string represntation of this class.
     * @return a string represntation of this class
     */
    public String toString() { return string; }
    
}
