/*
 * Named text rotations, each carrying an int code from 0 to 3 in the order none, 90, 180 and 270,
 * looked up by name through a static table.
 */
package vrts.reporter.body.chart;

public class ChartTextRotation {
    
    private static java.util.Hashtable table = new java.util.Hashtable();
    
    /**
     * Registered under "ROTATE_0", not "ROTATE_NONE", so decode("rotate_none") throws while
     * decode("rotate_0") returns this instance.
     */
    public static final ChartTextRotation ROTATE_NONE = new ChartTextRotation("ROTATE_0",0);
    public static final ChartTextRotation ROTATE_90 = new ChartTextRotation("ROTATE_90",1);
    public static final ChartTextRotation ROTATE_180 = new ChartTextRotation("ROTATE_180",2);
    public static final ChartTextRotation ROTATE_270 = new ChartTextRotation("ROTATE_270",3);
    
    
    private String name;
    private int value;
    
    protected ChartTextRotation(String name,int value){
	table.put(name.toLowerCase(), this);
	this.name = name;
	this.value = value;
    }
    
    public static ChartTextRotation decode(String name) {
	ChartTextRotation method = (ChartTextRotation) table.get(name.toLowerCase());
	if( method == null ){
		throw new IllegalArgumentException(name + " is not not a recognized chart text rotation type");
	}  
	return method;
    }
    
    public String toString() {
	return name;
    }
    
    /**
     * Returns the code passed at construction, for example 2 for ROTATE_180.
     */
    public int getValue() {
      return value;
    }
}
