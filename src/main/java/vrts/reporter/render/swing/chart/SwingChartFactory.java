package vrts.reporter.render.swing.chart;

import java.util.Vector;

import vrts.reporter.body.BodyModel;
import vrts.reporter.body.chart.ChartProperties;
import vrts.reporter.body.chart.ChartableModel;
import vrts.reporter.render.core.chart.Area;
import vrts.reporter.render.core.chart.Axis;
import vrts.reporter.render.core.chart.AxisTitle;
import vrts.reporter.render.core.chart.Chart;
import vrts.reporter.render.core.chart.ChartFactory;
import vrts.reporter.render.core.chart.DataView;
import vrts.reporter.render.core.chart.Legend;
import vrts.reporter.util.PoolManager;
import vrts.reporter.util.Reusable;

/**
 * SwingChartFactory is the Swing Rendering Create Rendering elements specific to
 * Swing.
 */
public class SwingChartFactory extends ChartFactory
{
	/**
	 * Reference to the PoolManager singleton.
	 */
	private final PoolManager m_PoolMgr = PoolManager.getSharedInstance();

	/**
	 * These caches are filled lazily without synchronization, so two threads can each load and
	 * store the same Class, which is harmless as both get the same result.
	 */
	static Class swingAxisClass;
	static Class swingAxisTitleClass;
	static Class swingChartRendererClass;
	static Class swingAreaClass;
	static Class swingLegendClass;
	static Class swingDataViewClass;
	
	public SwingChartFactory(){
		super();
	}

	/**
	 * Create a Axis.
	 * @return an Axis.
	 */
	public Axis createAxis(){
		// The class is loaded by name on first use and cached in a static field, so later calls
		// skip the lookup; every create method follows this pattern.
		return (Axis)m_PoolMgr.checkOut(swingAxisClass == null ? (swingAxisClass = loadClass("vrts.reporter.render.swing.chart.SwingAxis")) : swingAxisClass);
	}

	/**
	 * Create an Axis Title.
	 * @return an AxisTitle.
	 */
	public AxisTitle createAxisTitle(){
		return (AxisTitle)m_PoolMgr.checkOut(swingAxisTitleClass ==null ? (swingAxisTitleClass  = loadClass("vrts.reporter.render.swing.chart.SwingAxisTitle")) :  swingAxisTitleClass );
	}
	
	/**
	 * Create a Chart.
	 * @return an Chart.
	 */	
	public Chart createChart(){
		return (Chart)m_PoolMgr.checkOut(swingChartRendererClass ==null ? (swingChartRendererClass  = loadClass("vrts.reporter.render.swing.chart.SwingChartRenderer")) :  swingChartRendererClass);
	}
	
	/**
	 * Create a ChartArea.
	 * @return an ChartArea.
	 */
	public Area createChartArea(){
		return (Area)m_PoolMgr.checkOut(swingAreaClass ==null ? (swingAreaClass  = loadClass("vrts.reporter.render.swing.chart.SwingArea")) :  swingAreaClass);
	}

	/**
	 * Create a Legend.
	 * @return an Legend.
	 */	
	public Legend createChartLegend(){
		return (Legend)m_PoolMgr.checkOut(swingLegendClass ==null ? (swingLegendClass  = loadClass("vrts.reporter.render.swing.chart.SwingLegend")) :  swingLegendClass);
	}

	/**
	 * Create a ChartableModel.
	 * @return an ChartableModel.
	 */	
	public ChartableModel createChartableModel(BodyModel model){
		if (model==null) {
			throw new IllegalArgumentException("BodyModel cannot be null");
		}
		// The vector is sized to the data set count, so index i here matches data view index i in
		// the chart properties and in the renderer's pick logic.
		Vector ds = new Vector(model.getNumDataSets());
		for (int i = 0; i < model.getNumDataSets(); i++)
			ds.addElement(model.getDataSet(i));
		// The cast fails with a ClassCastException if the "chart" property holds another type; a
		// missing property gives a model with null properties.
		ChartProperties chartProps = (ChartProperties)model.getProperties().getProperty("chart");
		return new SwingChartableModel(ds, chartProps);
	}
	
	/**
	 * Create a DataView.
	 * @return a DataView.
	 */	
	public DataView createDataView(){
		return (DataView)m_PoolMgr.checkOut(swingDataViewClass ==null ? (swingDataViewClass  = loadClass("vrts.reporter.render.swing.chart.SwingDataView")) :  swingDataViewClass);
	}

	/**
	 * Indicate to the factory that the item is no longer used and may be 
	 *	rendered again. 
	 *	<p>
	 * @param obj the object to recycle.
	 */
	public void recycleObject(Reusable obj) {
		// Returns the object to the shared pool; the caller must not use it afterwards because a
		// later checkOut may hand it out again.
		m_PoolMgr.checkIn(obj);
	}
	
	/**
     * Returns the <code>Class</code> object associated with the class or interface
     * with the given string name.
     *
     * @param      className         the fully qualified name of the desired class.
     * @return     the <code>Class</code> object for the class with the specified name.
     * @exception  LinkageError if the linkage fails
     */
    static Class loadClass(String className){
        // A missing class is turned into NoClassDefFoundError so callers need no checked
        // exception; it signals a broken deployment rather than bad input.
        try{ 
        	return Class.forName(className); 
        }catch(ClassNotFoundException e){ 
        	throw new NoClassDefFoundError(e.getMessage()); 
        }
    }
	
}
