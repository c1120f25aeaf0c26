package vrts.reporter.body.chart;

public class AreaProperties extends vrts.reporter.property.LinkedPropertySet {
    
    public final static String XAXIS= "XAxis";
    public final static String YAXIS= "YAxis";
    public final static String DEPTH="Depth";
    public final static String ELEVATION="Elevation";
    public final static String ROTATION="Rotation";
    
    static private Class axisPropertiesClass = null;
    static private Class integerClass = null;
    
    protected void initialize() {
	
    }
    
    
    public void setRestrictions(){
	// The class is looked up by name once and cached in a static field; a missing class surfaces
	// as NoClassDefFoundError. The int argument is passed through to the base class unchanged.
	setRestrictions(XAXIS,
	(axisPropertiesClass == null) ?
	(axisPropertiesClass = classForName("vrts.reporter.body.chart.AxisProperties")) :
	axisPropertiesClass,13);
	
	setRestrictions(YAXIS,
	(axisPropertiesClass == null) ?
	(axisPropertiesClass = classForName("vrts.reporter.body.chart.AxisProperties")) :
	axisPropertiesClass,13);
	
	// Depth, elevation and rotation share one cached Integer class; whichever restriction runs
	// first loads it.
	setRestrictions(DEPTH,
	(integerClass == null) ?
	(integerClass = classForName("java.lang.Integer")) :
	integerClass);
	setRestrictions(ELEVATION,
	(integerClass == null) ?
	(integerClass = classForName("java.lang.Integer")) :
	integerClass);
	
	setRestrictions(ROTATION,
	(integerClass == null) ?
	(integerClass = classForName("java.lang.Integer")) :
	integerClass);
	
    }
    /**
     * Returns a fresh, empty AreaProperties of this exact type.
     */
    protected vrts.reporter.property.DefaultPropertySet newInstance() {
	return new AreaProperties();
    }
      
    
    public AxisProperties getXAxisProperties(int index) {
      return (AxisProperties) getIndexedProperty(XAXIS,index);
    }
    
    /**
     * The cast holds only if the base class builds the array with the AxisProperties component
     * type; otherwise a ClassCastException is thrown.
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
    
    /**
     * Converts the checked ClassNotFoundException into an Error so the lazy lookups inside
     * setRestrictions need no throws clause.
     */
    static Class classForName(String s) {
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException e) {
	     throw new NoClassDefFoundError(e.getMessage());
	}
    }

    
}
