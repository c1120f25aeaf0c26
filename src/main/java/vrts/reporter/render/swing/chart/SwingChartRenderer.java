package vrts.reporter.render.swing.chart;

import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCDataIndex;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

import vrts.reporter.body.DataCoordinates;
import vrts.reporter.body.DataPick;
import vrts.reporter.body.DataSet;
import vrts.reporter.body.chart.ChartProperties;
import vrts.reporter.body.chart.ChartableModel;
import vrts.reporter.cell.DataCell;
import vrts.reporter.event.HyperlinkListenerSupport;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.render.core.chart.Area;
import vrts.reporter.render.core.chart.Axis;
import vrts.reporter.render.core.chart.Chart;
import vrts.reporter.render.core.chart.DataView;
import vrts.reporter.render.core.chart.Legend;
import vrts.reporter.render.core.chart.LegendDirector;
import vrts.reporter.render.swing.MSIEHelper;
import vrts.reporter.type.GridGeometry;
import vrts.reporter.util.Util;

/**
 * SwingChartRenderer is the Swing implementatio of the Chart.
 */
public class SwingChartRenderer extends JCChart implements Chart
{
	/**
	 * Shared by every renderer instance and created when the class loads.
	 */
	private static final JCChart m_DefChart = new JCChart();
	private SwingChartableModel myModel    = null;
	HyperlinkListenerSupport hyperlinkListeners = new HyperlinkListenerSupport(this);
	private boolean legendSized = false;
	/** component passed to the MSIEHelper */
	JComponent myHelperTarget = null;
	private LegendDirector myLegendDirector = null;
	private ChartProperties myProps = null;
	
	/**
	 * Create an instance of a Swing Chart.
	 */	
	public SwingChartRenderer()
	{
		super();
		// Registering with the tooltip manager is what makes Swing call getToolTipText; expire
		// unregisters it.
		ToolTipManager.sharedInstance().registerComponent(this);
		// for MSIEHelper
		myHelperTarget = this;
		super.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Clicks flagged by the helper are dropped before any pick work is done.
				if (MSIEHelper.getSharedInstance(myHelperTarget).isMSIEPopupBugHappening(e)) 
					return; // Swallow.
				DataPick[] picks = getDataPicks(e);
				if (picks.length == 0)
					return;
				// When several data views report a hit, the pick with the smallest distance wins.
				DataPick pick = picks[0];
				for (int i = 1; i < picks.length; i++)
					if (picks[i].getDistance() < pick.getDistance())
						pick = picks[i];
				if (pick == null)
					return;
				DataCoordinates coords  = pick.getCoordinates();
				Object value = coords.getDataSet().getValueAt(coords.getRow(), coords.getColumn());
				if (value instanceof DataCell) {
					// Only left-button clicks fire hyperlinks; other buttons are ignored even over
					// a linked cell.
					if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
						//	For Hyperlink
						ReportHyperlinkEvent hyperLinkEvent = ((DataCell)value).getReportHyperlinkEvent();
						if (hyperLinkEvent == null) return;
						hyperlinkListeners.fireHyperlinkEvent(hyperLinkEvent);
					}
				}
			}
		});
	}

	/**
	 * Set the properties
	 * 
	 * @param cp set the chart properties
	 * 
	 * @pre cp!=null
	 */

	public void setProperties(ChartProperties cp) {
		myProps = cp;
	}
	
	/**
	 * Set the area.
	 * 
	 * @param area set the area.
	 * 
	 * @pre area!=null
	 */
	public void setChartArea(Area area) {
		// Each setter accepts only the Swing subclass, because the JCChart superclass needs its
		// own component types.
		if (area instanceof SwingArea)
			super.setChartArea((SwingArea)area);
		else {
			throw new IllegalArgumentException("SwingChartRenderer area must be instance of SwingArea.");
		}
	}

	/**
	 * Set the legend
	 * 
	 * @param legend set the legend
	 * 
	 * @pre legend!=null
	 */
	public void setLegend(Legend legend) {
		if (legend!=null && legend instanceof SwingLegend)
			super.setLegend((SwingLegend)legend);
		else {
			throw new IllegalArgumentException("SwingChartRenderer legend must be instance of SwingLegend.");
		}
	}
	
	/**
	 * Set a DataView
	 * 
	 * @param where the index to set the DataView
	 * @param data the DataView
	 * 
	 * @pre data!=null
	 * @pre where>=0
	 */
	public void setDataView(int where, DataView data) {
		if (data instanceof SwingDataView) {
			SwingDataView dataView = (SwingDataView)data;
			super.setDataView(where, dataView );
			// Tooltips are preloaded as soon as the view is attached, so hovering later does not
			// compute them.
			dataView.preloadToolTips();
		}
		else {
			throw new IllegalArgumentException("SwingChartRenderer DataView must be instance of SwingDataView.");
		}
	}

    
    /**
     * Applies the model
	 *
	 * @pre model!=null
     */
	public void setModel(ChartableModel modelInterface) {
		if (modelInterface instanceof SwingChartableModel)
			myModel    = (SwingChartableModel)modelInterface;
		else {
			throw new IllegalArgumentException("SwingChartRenderer model must be instance of SwingChartableModel.");
		}
	}
	
	
	/**
	 * Set the maximum size.
	 * 
	 * @param value the new size.
	 * 
	 * @pre value!=null
	 */
    protected void setMaximumSize(GridGeometry value ){
		// A null geometry leaves the current size unchanged instead of failing.
		if (value==null) return;
    	super.setMaximumSize(value.getDimension());
    }

	/**
	 * Set the minimum size.
	 * 
	 * @param value the new size.
	 * 
	 * @pre value!=null
	 */
    protected void setMinimumSize(GridGeometry value ){
		if (value==null) return;
    	super.setMinimumSize(value.getDimension());
    }

	/**
	 * Set the preferred size of the Component.
	 * 
	 * @param value set the preferred size of the Component.
	 * 
	 * @pre value!=null
	 */
    protected void setPreferredSize(GridGeometry value ){
		if (value==null) return;
    	super.setPreferredSize(value.getDimension());
    }

	/**
	 * Overridden to ignore size changes.
	 * 
	 * @param d the requested size.
	 */
	public void setSize(Dimension d) {
	}
	
	/**
	 * Overridden to ignore size changes.
	 * 
	 * @param w the requested width.
	 * @param h the requested height.
	 */
	public void setSize(int w,int h) {
	}
	
    /**
     * Adds an HyperlinkListener.
     *
     * @param listener the HyperlinkListener
	 *
     */     
    public void addReportHyperlinkListener(ReportHyperlinkListener listener) {
        hyperlinkListeners.addReportHyperlinkListener(listener);
    }

    /**
     * Removes an HyperlinkListener.
     *
     * @param listener the HyperlinkListener to remove
	 *
     */
	public void removeReportHyperlinkListener(ReportHyperlinkListener listener) {
		hyperlinkListeners.removeReportHyperlinkListener(listener);
	}
	
	/**
	 *	Get an array of objects that are refered to by the screen coordinates denoted by the MouseEvent
	 * @return an array of pick objects referenced by the event
	 * @param event a mouse event that denotes coordinates in the object
	 */
	public DataPick[] getDataPicks(MouseEvent event){
		Vector v = new Vector();
		ListIterator iter = getDataView().listIterator();
		SwingDataView dv = null;
		JCDataIndex dataIndex             = null;
		// get the cursor position
		Point pt = event.getPoint();
		// ctr counts every data view, hit or not, so it stays aligned with the model's data set
		// index.
		int ctr = 0;
		while (iter.hasNext()){
			dv = (SwingDataView)iter.next();
			// Passing -1 lets the view search all series for the nearest point.
			dataIndex = dv.coordToDataIndex(pt.x, pt.y, -1);
			if (dataIndex != null
				&& dataIndex.getDistance() <= getMaxPickDistance(dv.getChartType())) {
				// get the row and column we might hit
				DataSet ds = myModel.getDataSet(ctr);
				// Series index and point number are mapped into data set row and column by
				// DataCoordinates.
				int r = DataCoordinates.seriesIndexToRow(dataIndex.getSeriesIndex());
				int c = DataCoordinates.seriesPointToColumn(dataIndex.getPoint());
				DataCoordinates coords = new DataCoordinates(ds, r, c);
				DataPick pick = new DataPick(coords, dataIndex.getDistance()/* measure*/);
				// add the pick to the vector
				v.addElement(pick);
			}
			ctr++;
		} // end while
		return (DataPick[])Util.vectorToArray(v, DataPick.class);
	}	
	
	/**
	 *	Get the maximum distance from the event that can incure a hit when selecting a point
	 *	on the screen for the given chart type.
	 * @return the maximum distance for the chart type from the screen coordinates denoted by
	 * the MouseEvent
	 * @param type an integer constant that describes the type of chart
	 */
	
	public int getMaxPickDistance(int type) {
		// Only types 0 and 1 (5 pixels) and type 7 (50 pixels) can be hit; any other type gets 0,
		// so only an exact hit counts.
		switch (type) {
			case 0:
			case 1:
				return 5;
			case 7:
				return 50;
			default:
				return 0;
		}
	}
	
	/**
	 * Get the tool tip for the data point under the mouse and show the hand
	 * cursor over links.
	 * 
	 * @param event the MouseEvent
	 * @return String the string to display on the tooltip
	 */
	public String getToolTipText(MouseEvent event){
		Point pt = event.getPoint();
		ListIterator iter = getDataView().listIterator();
		SwingDataView dv   = null;
		JCDataIndex dataIndex             = null;
		String tip = null;
		int seriesCtr = 0;
		// The cursor is reset on each call so the hand cursor does not stay after leaving a link.
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
 		// The loop stops at the first view that yields a tip.
 		while (iter.hasNext() && tip == null){
 			dv = (SwingDataView)iter.next();
 			dataIndex = dv.coordToDataIndex(pt.x, pt.y, -1);
 			if (dataIndex == null) {
 				seriesCtr++;
 				continue;
 			}
			if(dataIndex.getDistance() <= getMaxPickDistance(dv.getChartType())){
				int x = dataIndex.getPoint();
				// The row is the series index plus one here, while getDataPicks maps it through
				// DataCoordinates; both must keep the same offset.
				int y = dataIndex.getSeriesIndex() + 1;
				Object obj = myModel.getDataSet(seriesCtr).getValueAt(y,x);
				if(obj != null && obj instanceof DataCell){
					DataCell cell = (DataCell) obj;
					tip = cell.getToolTipText();
					if(cell.isLink()){
						setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					 	// If a link cell has no tooltip, the link's description is shown; a link
					 	// cell with no hyperlink event throws here.
					 	if(tip == null) tip = cell.getReportHyperlinkEvent().getDescription();
					}
				}
 				if (tip == null) 
 					tip = dv.getToolTip(dataIndex.getPoint()); // fall back to the view's tool tip
			}
			seriesCtr++;
		} // end while
		// The returned picks are not used; the call only repeats the hit test.
		getDataPicks(event);
				
		return tip;
	}
	
	/**
	 * Set the LegendDirector
	 *
	 * @param ld the LegendDirector
	 *
	 * @pre ld != null
	 */
	public void setLegendDirector(LegendDirector ld) {
		myLegendDirector = ld;	
	}

	/**
	 * Wire the data for the Chart
	 */
	public void assemble(){
	    SwingArea ca = (SwingArea)super.getChartArea();
	    Axis horiz = ca.getXAxisAt(0);
	    Axis vert  = ca.getYAxisAt(0);
	  	// For an inverted first data view the axes are swapped, so actions on the horizontal
	  	// screen axis drive the Y axis.
	  	if (getDataView(0).isInverted()) {
			ca.setHorizActionAxis(vert);
			ca.setVertActionAxis(horiz);
	  	}
	  	else {
	    	ca.setHorizActionAxis(horiz);
	    	ca.setVertActionAxis(vert);
	  	}

		// set up the zoom trigger if appropriate.
		if ( ((Boolean)myProps.getProperty("zoomIsEnabled")).booleanValue() ) {
			// Installs the zoom trigger as trigger 0.
			EventTrigger trigger = new EventTrigger(17, 1);
			setTrigger(0,trigger);
		}
	}
		
	private void sizeLegend() {
		// The legend is sized only on the first layout; recycle clears legendSized.
		if (!legendSized) {
			if (	getLegend() instanceof SwingLegend
				&&	myLegendDirector != null) {
				myLegendDirector.resizeLegend();
			}
			legendSized = true;
		}
	}
	
	/**
	 * Lays out the chart and sizes the legend once.
	 */
	public void doLayout() {
		super.doLayout();
		sizeLegend();	
	}

	/**
	 * Recycle the Component - pre-return
	 *
	 * @post isRecycleable() = true
	 */    
	public void recycle() {
		// Children and JCChart state are reset before the component is returned to the pool.
		super.removeAll();
		super.init();
		
		Util.recycleJComponent(this);
		myLegendDirector = null;
		myModel    = null;
		myProps = null;
		legendSized = false;
		// start with a fresh set of listeners
		hyperlinkListeners = new HyperlinkListenerSupport(this);
	}

	/**
	 * Verify the Component.
	 * 
	 * @return always false.
	 */
	public boolean verify() {
		return false;
	}
	
	/**
	 * The Component no longer contains meaningful state.
	 * <p> The developer must be very careful when making the 
	 *	<code>Component</code> itself eligible for GC.  The Bean
	 *	should be recycled otherwise.
	 *
	 * @pre isExpired()==false
	 * @post isExpired()==true;
	 */
	public void expire() {
		ToolTipManager.sharedInstance().unregisterComponent(this);
	}

	
}
