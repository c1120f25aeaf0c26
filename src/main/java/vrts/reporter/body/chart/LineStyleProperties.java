package vrts.reporter.body.chart;

import java.awt.Color;

/**
 * Width defaults to 1, set in initialize, so getWidth does not find it unset.
 */
public class LineStyleProperties extends vrts.reporter.property.LinkedPropertySet {
     
     private final Integer DEFAULT_WIDTH =new Integer(1);
     public final String COLOR="color";
     public final String PATTERN="pattern";
     public final String WIDTH="width";
          
     static private Class reportColorClass=null;
     static private Class linePatternClass = null;
     static private Class integerClass = null;
     
    /**
     * Seeds the default width, e.g. a new line style reports width 1.
     */
    protected void initialize() {
        setProperty(WIDTH,DEFAULT_WIDTH);
    }
    
    protected void setRestrictions(){
     setRestrictions(COLOR, 
     (reportColorClass == null) ?
      (reportColorClass = classForName("vrts.reporter.type.ReportColor")) :
      reportColorClass);
      
      
     setRestrictions(PATTERN, 
     (linePatternClass == null) ?
      (linePatternClass = classForName("vrts.reporter.body.chart.LinePattern")) :
      linePatternClass);
      

     setRestrictions(WIDTH, 
     (integerClass == null) ?
      (integerClass = classForName("java.lang.Integer")) :
      integerClass,1);

      
    }
      
      
     public LinePattern getPattern() {
          return (LinePattern)getProperty(PATTERN);
     }
     
     /**
      * Returns null when no colour is set.
      */
     public Color getColor() {
         java.awt.Color result = null;
	 Object repColor = getProperty(COLOR);
	 if (repColor != null) {
	  result = ((vrts.reporter.type.ReportColor) repColor).toColor();
	 }
	 return result;

     }
     /**
      * Throws NullPointerException if WIDTH has been cleared.
      */
     public int getWidth() {
            return ((Integer) getProperty(WIDTH)).intValue();
    }
   
    
      protected vrts.reporter.property.DefaultPropertySet newInstance() {
	return new LineStyleProperties();
    }
		    
    static Class classForName(String s) {
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException e) {
	     throw new NoClassDefFoundError(e.getMessage());
	}
    }
  
    
}
