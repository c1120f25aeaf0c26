/*
 * Holds a chart area's settings as keyed properties: two indexed axis entries typed as
 * AxisProperties plus integer depth, elevation and rotation values. setRestrictions binds each key
 * to its allowed value class, and the typed getters cast what the base class returns for those
 * keys back to AxisProperties.
 */
package vrts.reporter.body.chart;

public class AreaProperties extends vrts.reporter.property.LinkedPropertySet {
    
    public final static String XAXIS= "XAxis";
    public final static String YAXIS= "YAxis";
    public final static String DEPTH="Depth";
    public final static String ELEVATION="Elevation";
    public final static String ROTATION="Rotation";
    
    protected void initialize() {
	
    }
    
    
    public void setRestrictions(){
	// The int argument is passed through to the base class unchanged.
	setRestrictions(XAXIS,
	AxisProperties.class,13);
	
	setRestrictions(YAXIS,
	AxisProperties.class,13);
	
	setRestrictions(DEPTH,
	Integer.class);
	setRestrictions(ELEVATION,
	Integer.class);
	
	setRestrictions(ROTATION,
	Integer.class);
	
    }
    protected vrts.reporter.property.DefaultPropertySet newInstance() {
	return new AreaProperties();
    }
      
    
    /**
     * Casts the entry stored at index under the XAxis key, so a value of any other class there
     * fails with ClassCastException.
     */
    public AxisProperties getXAxisProperties(int index) {
      return (AxisProperties) getIndexedProperty(XAXIS,index);
    }
    
    /**
     * The array cast succeeds only if the base returns an array whose runtime component type is
     * AxisProperties, not a plain Object array.
     */
    public AxisProperties[] getXAxesProperties() {
      return (AxisProperties[]) super.getIndexedPropertyArray(XAXIS);
    }
    
    public AxisProperties getYAxisProperties(int index) {
      return (AxisProperties) getIndexedProperty(YAXIS,index);
    }
    
    public AxisProperties[] getYAxesProperties() {
      return (AxisProperties[]) super.getIndexedPropertyArray(YAXIS);
    }
    
}
