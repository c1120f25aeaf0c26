/*
 * Symbol style as keyed properties: color, shape and size, each restricted to its class, with size
 * set to 6 by initialize.
 */
package vrts.reporter.body.chart;

import java.awt.Color;

public class SymbolStyleProperties extends vrts.reporter.property.LinkedPropertySet {
     
     private final Integer DEFAULT_SIZE =new Integer(6);
     public final String COLOR="color";
     public final String SHAPE="shape";
     public final String SIZE="size";
     
    protected void initialize() {
        setProperty(SIZE,DEFAULT_SIZE);
     }
     
     protected void setRestrictions(){
     setRestrictions(COLOR, 
     vrts.reporter.type.ReportColor.class);
    
     setRestrictions(SHAPE, 
     SymbolShape.class);
    
     setRestrictions(SIZE, 
     Integer.class,1);

    }
      
      
     public SymbolShape getShape() {
           return  (SymbolShape) (getProperty(SHAPE));
    }
     /**
      * Null when no color is stored; otherwise the ReportColor converted by toColor.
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
      * Unboxes the stored Integer directly, so it depends on initialize having stored the default
      * of 6 or on a later value.
      */
     public int getSize() {
            return ((Integer) getProperty(SIZE)).intValue();
    }
   
     protected vrts.reporter.property.DefaultPropertySet newInstance() {
	return new SymbolStyleProperties();
    }
 
    
}
