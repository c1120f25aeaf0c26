package vrts.reporter.type;

import java.util.Hashtable;

import javax.swing.JTable;

/**
 * Type-safe constant set mapping a case-insensitive name to a JTable auto-resize mode. Each
 * constant registers itself in the lookup table as it is built.
 */
public class AutoResizeMode {
    /**
     * Must be declared before the constants below, since static initializers run in source order
     * and the constructor writes into this table.
     */
    private static Hashtable table = new Hashtable(5);
    int resizeMode;
    String string;
    
    /** 
     * Asserts the width of all other columns are changed to accommodate 
     * the one that needs more width. 
     */
    public static AutoResizeMode ALL_COLUMNS = new AutoResizeMode("AllColumns", 
        JTable.AUTO_RESIZE_ALL_COLUMNS);
    
    /** 
     * Asserts the width of the last column is resized to make up the 
     * extra table width.
     */
    public static AutoResizeMode LAST_COLUMN = new AutoResizeMode("LastColumn", 
        JTable.AUTO_RESIZE_LAST_COLUMN);
    
    /** 
     * Asserts if the cell value exceeds the columns width and it has a 
     * neighbouring column, it changes the size of the neighbour to accommodate. 
     */
    public static AutoResizeMode NEXT_COLUMN = new AutoResizeMode("NextColumn", 
        JTable.AUTO_RESIZE_NEXT_COLUMN);

    /** 
     * Asserts the table cell that exceeds the column width should be 
     * truncated. The widths of other columns will not change.     
     */
    public static AutoResizeMode OFF = new AutoResizeMode("Off", 
        JTable.AUTO_RESIZE_OFF);

    /** 
     * Asserts the widths of the successive columns are changed to accommodate 
     * the column that needs more width. 
     */
    public static AutoResizeMode SUBSEQUENT_COLUMNS = new AutoResizeMode(
        "SubsequentColumns", JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

    protected AutoResizeMode(String resizeModeString, int resizeModeInt) {
	resizeMode = resizeModeInt;
        string = resizeModeString;
        // The key is lower-cased so decode can match any case; a second instance with the same
        // name would replace the earlier entry.
        table.put(resizeModeString.toLowerCase(), this);
    }

    /**
     * decode a string to an instance of this class
     * The input string is not case sensitive.
     * @param s the string to be decoded
     * @return the AutoResizeMode parsed from the string
     */
    public static AutoResizeMode decode(String s) {
        // Returns null for an unknown name; a null argument throws NullPointerException.
        return (AutoResizeMode) table.get(s.toLowerCase());
    }

    /**
     * get the resizeMode of this class
     * @return the resizeMode of this class
     */ 
    public int getResizeMode() { return resizeMode; }
    
    /**
     * Every constant is its own canonical form, so this always returns the receiver.
     */
    public AutoResizeMode getCanonical() { return this; }
    
    /**
     * return a string representation of this class.
     * @return a string representation of this class
     */
    public String toString() { return string; }
}
