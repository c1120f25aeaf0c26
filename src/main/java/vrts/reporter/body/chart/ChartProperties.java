package vrts.reporter.body.chart;

/**
 * Typed property set for a whole chart. Nested data views, area and legend are stored as property
 * values.
 */
public class ChartProperties extends vrts.reporter.property.LinkedPropertySet {
    
    public final static String  DATAVIEW="dataView";
    public final static String  AREA="area";
    public final static String  LEGEND="legend";
    public final static String  ZOOM_IS_ENABLED="zoomIsEnabled";
    public final static String BACKGROUND = "background"; 
    public final static String OPAQUE = "opaque"; 
 
    static private Class dataViewPropertiesClass = null;
    static private Class areaPropertiesClass = null;
    static private Class booleanClass = null;
    static private Class legendPropertiesClass = null;
    static private Class reportColorClass = null;
    
    protected void initialize() {
    }
    
    
    /**
     * Each restriction ties a key to its allowed value class. booleanClass is cached once and
     * shared by ZOOM_IS_ENABLED and OPAQUE.
     */
    protected void setRestrictions(){
	setRestrictions(DATAVIEW,
	(dataViewPropertiesClass == null) ?
	(dataViewPropertiesClass = classForName("vrts.reporter.body.chart.DataViewProperties")) :
	dataViewPropertiesClass,13);
	
	setRestrictions(AREA,
	(areaPropertiesClass == null) ?
	(areaPropertiesClass = classForName("vrts.reporter.body.chart.AreaProperties")) :
	areaPropertiesClass,9);
	
	setRestrictions(ZOOM_IS_ENABLED,
	(booleanClass == null) ?
	(booleanClass = classForName("java.lang.Boolean")) :
	booleanClass,9);
	
	setRestrictions(LEGEND,
	(legendPropertiesClass == null) ?
	(legendPropertiesClass = classForName("vrts.reporter.body.chart.LegendProperties")) :
	legendPropertiesClass,9);
	
	setRestrictions(BACKGROUND,
	(reportColorClass == null) ?
	(reportColorClass = classForName("vrts.reporter.type.ReportColor")) :
	reportColorClass);
	
	setRestrictions(OPAQUE,
	(booleanClass == null) ?
	(booleanClass = classForName("java.lang.Boolean")) :
	booleanClass);
    }
    
    
    /**
     * Looks up a single data view through its indexed key; the cast fails if that key holds
     * something that is not DataViewProperties.
     */
    public DataViewProperties getDataViewProperties(int index) {
      return (DataViewProperties) getProperty(getIndexedKey(DATAVIEW, index));
    }
    
    /**
     * The array cast succeeds only if the base class builds a DataViewProperties array.
     */
    public DataViewProperties[] getDataViewProperties() {
          return (DataViewProperties[]) getIndexedPropertyArray(DATAVIEW);
    }
    
    protected vrts.reporter.property.DefaultPropertySet newInstance() {
	return new ChartProperties();
    }
    
    /**
     * Returns null when no background is set, so callers must handle the unset case.
     */
    public java.awt.Color getBackground() {
        vrts.reporter.type.ReportColor repColor =  (vrts.reporter.type.ReportColor) getProperty(BACKGROUND);
	java.awt.Color result = null;
        if (repColor != null) result = repColor.toColor();
        return result;
    }
    
    /**
     * An absent OPAQUE property reads as false.
     */
    public boolean getOpaque() {
	Boolean opaque = (Boolean) getProperty(OPAQUE);
	boolean result = false;
	if(opaque != null) result =  opaque.booleanValue();
	return result;
    }

    static Class classForName(String s) {
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException e) {
	     throw new NoClassDefFoundError(e.getMessage());
	}
    }
  
    
}
