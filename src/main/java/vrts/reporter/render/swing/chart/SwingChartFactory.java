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

	public SwingChartFactory(){
		super();
	}

	/**
	 * Create a Axis.
	 * @return an Axis.
	 */
	public Axis createAxis(){
		return (Axis)m_PoolMgr.checkOut(SwingAxis.class);
	}

	/**
	 * Create an Axis Title.
	 * @return an AxisTitle.
	 */
	public AxisTitle createAxisTitle(){
		return (AxisTitle)m_PoolMgr.checkOut(SwingAxisTitle.class );
	}
	
	/**
	 * Create a Chart.
	 * @return an Chart.
	 */	
	public Chart createChart(){
		return (Chart)m_PoolMgr.checkOut(SwingChartRenderer.class);
	}
	
	/**
	 * Create a ChartArea.
	 * @return an ChartArea.
	 */
	public Area createChartArea(){
		return (Area)m_PoolMgr.checkOut(SwingArea.class);
	}

	/**
	 * Create a Legend.
	 * @return an Legend.
	 */	
	public Legend createChartLegend(){
		return (Legend)m_PoolMgr.checkOut(SwingLegend.class);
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
		return (DataView)m_PoolMgr.checkOut(SwingDataView.class);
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
	
}
