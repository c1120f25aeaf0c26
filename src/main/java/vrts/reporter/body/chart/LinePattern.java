/*
 * Named line patterns, each pairing a display name with an int code, registered in a static table
 * so decode maps text to the shared instance.
 */
package vrts.reporter.body.chart;

public class LinePattern {
    
    int pattern;
    String string;
    
    private static java.util.Hashtable table = new java.util.Hashtable(11);
    
    public static LinePattern DASH_DOT = new LinePattern("DashDot",5);
    public static LinePattern LONG_DASH = new LinePattern("LongDash",2);
    public static LinePattern LSL_DASH = new LinePattern("LSLDash",4);
    public static LinePattern NONE = new LinePattern("None",0);
    public static LinePattern SHORT_DASH = new LinePattern("ShortDash",3);
    public static LinePattern SOLID = new LinePattern("Solid",1);
    
    protected LinePattern(String string, int pattern){
	this.pattern = pattern;
	this.string = string;
	table.put(string.toLowerCase(), this);
    }
    
    /**
     * Unlike the axis enumerations, an unknown name returns null here instead of throwing, so
     * callers must check the result.
     */
    public static LinePattern decode(String name) {
	return (LinePattern) table.get(name.toLowerCase());
    }
     
    public int getPatternValue(){
	return pattern;
    }
    
    /**
     * Each constant is already the shared instance, so it returns itself.
     */
    public LinePattern getCanonical() {
	return this;
    }
    
    public String toString() {
	return string;
    }
    
   
}
