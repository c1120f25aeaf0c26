/*
 * A fixed set of named axis labelling modes, each registered in a shared static table at
 * construction so decode can map text back to the same instance.
 */
package vrts.reporter.body.chart;

public class AxisAnnotationMethod {
    
    /**
     * Declared before the constants so the table exists when their constructors register into it.
     */
    private static java.util.Hashtable table = new java.util.Hashtable();
    
    public static final AxisAnnotationMethod VALUE = new AxisAnnotationMethod("Value");
    public static final AxisAnnotationMethod POINT_LABELS = new AxisAnnotationMethod("PointLabels");
    public static final AxisAnnotationMethod VALUE_LABELS = new AxisAnnotationMethod("ValueLabels");
    public static final AxisAnnotationMethod TIME_LABELS = new AxisAnnotationMethod("TimeLabels");
    
    private String name;
    
    protected AxisAnnotationMethod(String name){
	table.put(name.toLowerCase(), this);
	this.name = name;
    }
    
    /**
     * Lookup is case-insensitive, so "pointlabels" returns POINT_LABELS; an unknown name throws
     * IllegalArgumentException.
     */
    public static AxisAnnotationMethod decode(String name) {
	AxisAnnotationMethod method = (AxisAnnotationMethod) table.get(name.toLowerCase());
	if( method == null ){
		throw new IllegalArgumentException(name + " is not not a recognized axis label type");
	}  
	return method;
    }
    
    public String toString() {
	return name;
    }
}
