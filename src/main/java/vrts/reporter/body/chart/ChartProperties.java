/*
 * Top-level chart settings held as keyed properties: indexed data views, area, legend, zoom flag,
 * background color and opacity. setRestrictions ties each key to a value class, and the getters
 * cast stored values back to their types, supplying fallbacks when the background or opacity key
 * is unset.
 */
package vrts.reporter.body.chart;

public class ChartProperties extends vrts.reporter.property.LinkedPropertySet {
    
    public final static String  DATAVIEW="dataView";
    public final static String  AREA="area";
    public final static String  LEGEND="legend";
    public final static String  ZOOM_IS_ENABLED="zoomIsEnabled";
    public final static String BACKGROUND = "background"; 
    public final static String OPAQUE = "opaque"; 
 
    
    protected void initialize() {
    }
    
    
    /**
     * Each restriction ties a key to its allowed value class.
     */
    protected void setRestrictions(){
	setRestrictions(DATAVIEW,
	DataViewProperties.class,13);
	
	setRestrictions(AREA,
	AreaProperties.class,9);
	
	setRestrictions(ZOOM_IS_ENABLED,
	Boolean.class,9);
	
	setRestrictions(LEGEND,
	LegendProperties.class,9);
	
	setRestrictions(BACKGROUND,
	vrts.reporter.type.ReportColor.class);
	
	setRestrictions(OPAQUE,
	Boolean.class);
    }
    
    
    /**
     * Builds the indexed key from DATAVIEW and index, then reads it as an ordinary property.
     */
    public DataViewProperties getDataViewProperties(int index) {
      return (DataViewProperties) getProperty(getIndexedKey(DATAVIEW, index));
    }
    
    public DataViewProperties[] getDataViewProperties() {
          return (DataViewProperties[]) getIndexedPropertyArray(DATAVIEW);
    }
    
    protected vrts.reporter.property.DefaultPropertySet newInstance() {
	return new ChartProperties();
    }
    
    /**
     * Converts the stored ReportColor to an AWT color; it returns null when no background is set,
     * leaving the choice of color to the caller.
     */
    public java.awt.Color getBackground() {
        vrts.reporter.type.ReportColor repColor =  (vrts.reporter.type.ReportColor) getProperty(BACKGROUND);
	java.awt.Color result = null;
        if (repColor != null) result = repColor.toColor();
        return result;
    }
    
    /**
     * An unset opaque property reads as false rather than failing on a null Boolean.
     */
    public boolean getOpaque() {
	Boolean opaque = (Boolean) getProperty(OPAQUE);
	boolean result = false;
	if(opaque != null) result =  opaque.booleanValue();
	return result;
    }

}
