/*
 * Groups a series style: a fill color plus nested symbol and line style property sets, with each
 * key restricted to its class in setRestrictions.
 */
package vrts.reporter.body.chart;

public class ChartStyleProperties extends vrts.reporter.property.LinkedPropertySet {
     
     public final String FILL_COLOR="fillColor";
     public final String SYMBOL="symbol";
     public final String LINE="line";
     
    protected void initialize() {
	
    }

    protected void setRestrictions(){
     setRestrictions(FILL_COLOR,
      vrts.reporter.type.ReportColor.class);
    
     setRestrictions(SYMBOL, 
     SymbolStyleProperties.class,8);
      
      
     setRestrictions(LINE, 
     LineStyleProperties.class,8);
    }
      
      
     /**
      * Both getters cast the stored value with no fallback, so a value of another class under the
      * key would throw ClassCastException.
      */
     public SymbolStyleProperties getSymbolStyle() {
            return (SymbolStyleProperties) getProperty(SYMBOL);
    }
    public LineStyleProperties getLineStyle() {
            return (LineStyleProperties) getProperty(LINE);
    }
      
      
      
    protected vrts.reporter.property.DefaultPropertySet newInstance() {
	return new ChartStyleProperties();
    }
		    
}
