/*
 * Fixed symbol shapes, each pairing a display name with an int code from 0 to 10, registered by
 * lowercased name so decode returns the shared instance.
 */
package vrts.reporter.body.chart;

public class SymbolShape {
    
    /**
     * Declared first so the constants below can register into it as the class initializes.
     */
    private static java.util.Hashtable table = new java.util.Hashtable(11);
    
    int shape;  
    String string;
    
    public static SymbolShape BOX = new SymbolShape("Box",2);
    public static SymbolShape CIRCLE = new SymbolShape("Circle",9);
    public static SymbolShape CROSS = new SymbolShape("Cross",8);
    public static SymbolShape DIAMOND = new SymbolShape("Diamond",4);
    public static SymbolShape DOT = new SymbolShape("Dot",1);
    public static SymbolShape HLINE = new SymbolShape("HLine",7);
    public static SymbolShape NONE = new SymbolShape("None",0);
    public static SymbolShape SQUARE = new SymbolShape("Square",10);
    public static SymbolShape STAR = new SymbolShape("Star",5);
    public static SymbolShape TRIANGLE = new SymbolShape("Triangle",3);
    public static SymbolShape VLINE = new SymbolShape("VLine",6);
    
    
    protected SymbolShape(String string, int shape){
	this.shape = shape;
	this.string = string;
	table.put(string.toLowerCase(), this);
    }
    
    /**
     * Returns null for an unregistered name rather than throwing; decode("CIRCLE") yields CIRCLE,
     * whose shape value is 9.
     */
    public static SymbolShape decode(String name)  {
	return (SymbolShape)table.get(name.toLowerCase());
    }
      
    public int getShapeValue(){
	return shape;
    }
    
    public SymbolShape getCanonical() {
	return this;
    }
    
    public String toString() {
	return string;
    }
    
    
}
