/*
 * Enumerates where an axis is placed as shared named instances, mapped from text through a
 * case-insensitive static table.
 */
package vrts.reporter.body.chart;

public class AxisPlacement {
    
    /**
     * Must be initialized before the constants below, whose constructors write into it.
     */
    private static java.util.Hashtable table = new java.util.Hashtable();
    
    public static final AxisPlacement ORIGIN = new AxisPlacement("Origin");
    public static final AxisPlacement MIN = new AxisPlacement("Min");
    public static final AxisPlacement MAX = new AxisPlacement("Max");
    public static final AxisPlacement AUTOMATIC = new AxisPlacement("Automatic");
    
    private String name;
    
    protected AxisPlacement(String name){
	table.put(name.toLowerCase(), this);
	this.name = name;
    }
    
    /**
     * For example, "MAX" and "max" both give MAX; unrecognized text throws
     * IllegalArgumentException.
     */
    public static AxisPlacement decode(String name) {
	AxisPlacement placement = (AxisPlacement) table.get(name.toLowerCase());
	if( placement == null ){
		throw new IllegalArgumentException(name + " is not not a recognized axis placement type");
	}  
	return placement;
    }
    
    public String toString() {
	return name;
    }

    
}
