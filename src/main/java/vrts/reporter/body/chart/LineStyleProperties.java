/*
 * Line style as keyed properties: color, pattern and width, each restricted to a class, with width
 * set to 1 in initialize.
 */
package vrts.reporter.body.chart;

import java.awt.Color;

public class LineStyleProperties extends vrts.reporter.property.LinkedPropertySet {
     
     private final Integer DEFAULT_WIDTH =new Integer(1);
     public final String COLOR="color";
     public final String PATTERN="pattern";
     public final String WIDTH="width";
          
    protected void initialize() {
        setProperty(WIDTH,DEFAULT_WIDTH);
    }
    
    protected void setRestrictions(){
     setRestrictions(COLOR, 
     vrts.reporter.type.ReportColor.class);
      
      
     setRestrictions(PATTERN, 
     LinePattern.class);
      

     setRestrictions(WIDTH, 
     Integer.class,1);

      
    }
      
      
     public LinePattern getPattern() {
          return (LinePattern)getProperty(PATTERN);
     }
     
     /**
      * Returns null when no color is stored; otherwise it converts the ReportColor to
      * java.awt.Color.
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
      * Unboxes the stored value directly, so it depends on a width being set, which initialize
      * does with the default of 1.
      */
     public int getWidth() {
            return ((Integer) getProperty(WIDTH)).intValue();
    }
   
    
      protected vrts.reporter.property.DefaultPropertySet newInstance() {
	return new LineStyleProperties();
    }
		    
}
