/*
 * A fixed set of four annotation rotations registered by name in a static table, so decode returns
 * the shared instance for a given text.
 */
package vrts.reporter.body.chart;

public class AxisAnnotationRotation {
    
    private static java.util.Hashtable table = new java.util.Hashtable();
    
    public static final AxisAnnotationRotation ROTATE_NONE = new AxisAnnotationRotation("ROTATE_NONE");
    public static final AxisAnnotationRotation ROTATE_90 = new AxisAnnotationRotation("ROTATE_90");
    public static final AxisAnnotationRotation ROTATE_180 = new AxisAnnotationRotation("ROTATE_180");
    public static final AxisAnnotationRotation ROTATE_270 = new AxisAnnotationRotation("ROTATE_270");
    
    
    private String name;
    
    /**
     * Keys are lowercased, and a second instance with the same name would replace the first in the
     * table.
     */
    protected AxisAnnotationRotation(String name){
	table.put(name.toLowerCase(), this);
	this.name = name;
    }
    
    /**
     * For example, decode("rotate_90") yields ROTATE_90; a null name throws NullPointerException
     * from toLowerCase.
     */
    public static AxisAnnotationRotation decode(String name) {
	AxisAnnotationRotation method = (AxisAnnotationRotation) table.get(name.toLowerCase());
	if( method == null ){
		throw new IllegalArgumentException(name + " is not not a recognized axis label type");
	}  
	return method;
    }
    
    public String toString() {
	return name;
    }
}
