package vrts.reporter.body.chart;

/**
 * The key constants are instance fields, not static, so reaching them needs an instance.
 */
public class ChartStyleProperties extends vrts.reporter.property.LinkedPropertySet {
     
     public final String FILL_COLOR="fillColor";
     public final String SYMBOL="symbol";
     public final String LINE="line";
     
     static private Class reportColorClass=null;
     static private Class symbolStylePropertiesClass=null;
     static private Class lineStylePropertiesClass=null;

    protected void initialize() {
	
    }

    /**
     * Fill colour has no int argument, while symbol and line are both registered with 8.
     */
    protected void setRestrictions(){
     setRestrictions(FILL_COLOR,
      (reportColorClass == null) ?
	(reportColorClass = classForName("vrts.reporter.type.ReportColor")) :
	reportColorClass);
    
     setRestrictions(SYMBOL, 
     (symbolStylePropertiesClass == null) ?
      (symbolStylePropertiesClass = classForName("vrts.reporter.body.chart.SymbolStyleProperties")) :
      symbolStylePropertiesClass,8);
      
      
     setRestrictions(LINE, 
     (lineStylePropertiesClass == null) ?
      (lineStylePropertiesClass = classForName("vrts.reporter.body.chart.LineStyleProperties")) :
      lineStylePropertiesClass,8);
    }
      
      
     /**
      * Returns null when no symbol style is set; a value of another type throws
      * ClassCastException.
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
		    
    static Class classForName(String s) {
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException e) {
	     throw new NoClassDefFoundError(e.getMessage());
	}
    }
  
    
}
