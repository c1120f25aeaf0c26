/*
 * A closed set of chart kinds as shared named instances; the private constructor means only the
 * constants declared here exist, and decode maps text to them through a case-insensitive table.
 */
package vrts.reporter.body.chart;

public class ChartType {
    
    /**
     * Sits above the constants so it is ready when each constructor registers itself.
     */
    private static java.util.Hashtable table = new java.util.Hashtable();
    
    public static final ChartType BAR_CHART = new ChartType("Bar");
    public static final ChartType STACKBAR_CHART = new ChartType("StackBar");
    public static final ChartType STACKAREA_CHART = new ChartType("StackArea");
    public static final ChartType AREA_CHART = new ChartType("Area");
    
    public static final ChartType PLOT_CHART = new ChartType("Plot");
    
    public static final ChartType SCATTER_PLOT = new ChartType("ScatterPlot");
     
    public static final ChartType HILO_CHART = new ChartType("HiLo");
    public static final ChartType HILO_OPEN_CLOSE = new ChartType("HiLoOpenClose");
    public static final ChartType CANDLE = new ChartType("Candle");
    public static final ChartType CANDLE_COMPLEX = new ChartType("CandleComplex");
    
    
    public static final ChartType PIE_CHART = new ChartType("Pie");
    
    private String name;
    
    private ChartType(String name){
	table.put(name.toLowerCase(), this);
	this.name = name;
    }
    
    /**
     * Keys are lowercased names, so decode("stackbar") and decode("StackBar") both give
     * STACKBAR_CHART; anything unregistered throws IllegalArgumentException.
     */
    public static ChartType decode(String name) {
	ChartType method = (ChartType) table.get(name.toLowerCase());
	if( method == null ){
		throw new IllegalArgumentException(name + " is not not a recognized chart type");
	}  
	return method;
    }
    
    /**
     * Gives the mixed-case name as registered, for example "HiLoOpenClose".
     */
    public String toString() {
	return name;
    }
}
