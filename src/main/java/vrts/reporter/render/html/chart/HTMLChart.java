/*
 * Adapts a server-side JClass chart to the report Chart interface for HTML output. Parts passed to
 * the Chart setters must be the Swing implementations, which are handed on to the JClass chart;
 * other types are refused with IllegalArgumentException. Layout sizes the legend once through the
 * LegendDirector. The Reusable methods restore the settings of a shared default chart so that an
 * instance can be used again.
 */
package vrts.reporter.render.html.chart;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.schart.JCServerChart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;

import vrts.reporter.body.chart.ChartProperties;
import vrts.reporter.body.chart.ChartableModel;
import vrts.reporter.render.core.chart.Area;
import vrts.reporter.render.core.chart.Chart;
import vrts.reporter.render.core.chart.DataView;
import vrts.reporter.render.core.chart.Legend;
import vrts.reporter.render.core.chart.LegendDirector;
import vrts.reporter.render.swing.chart.SwingArea;
import vrts.reporter.render.swing.chart.SwingChartableModel;
import vrts.reporter.render.swing.chart.SwingDataView;
import vrts.reporter.render.swing.chart.SwingLegend;
import vrts.reporter.type.GridGeometry;

public class HTMLChart 
    extends JCServerChart
    implements Chart
{
    /**
     * default Chart to get default values
     */
    private static final JCServerChart m_DefChart = new JCServerChart();

    private SwingChartableModel myModel = null;
    /**
     * This flag is false until the first doLayout after construction or recycle. sizeLegend sets
     * it to true whether or not a resize took place.
     */
    private boolean legendSized = false;
    private LegendDirector myLegendDirector = null;
    
    public HTMLChart()
    {
        super();
        ((JCChart)m_DefChart).setForeground(Color.black);
    }

    public void setProperties(ChartProperties props)
    {
    }
    
    public void setChartArea(Area a)
    {
        if(a instanceof SwingArea)
            super.setChartArea((SwingArea)a);
        else
            throw new IllegalArgumentException("HTMLChartRenderer area must be instance of SwingArea.");
    }
    
    public void setLegend(Legend l)
    {
        // The instanceof test already fails for null, so a null legend is refused like any legend
        // that is not a SwingLegend.
        if(l != null && l instanceof SwingLegend)
            super.setLegend((SwingLegend)l);
        else
            throw new IllegalArgumentException("HTMLChartRenderer legend must be instance of SwingLegend.");
    }
    
    public void setDataView(int pos, DataView dv)
    {
        if(dv instanceof SwingDataView)
            super.setDataView(pos, (SwingDataView)dv);
        else
            throw new IllegalArgumentException("HTMLChartRenderer DataView must be instance of SwingDataView.");
    }

    /**
     * Only stores the model. Unlike the other setters, it does not pass the model to the JClass
     * chart.
     */
    public void setModel(ChartableModel m)
    {
        if(m instanceof SwingChartableModel)
            myModel = (SwingChartableModel)m;
        else
            throw new IllegalArgumentException("HTMLChartRenderer model must be instance of SwingChartableModel.");
    }
    
    protected void setMaximumSize(GridGeometry gg)
    {
        // A null geometry leaves the current size as it is instead of failing. The minimum and
        // preferred variants behave the same way.
        if(gg == null)
            return;
            
        super.setMaximumSize(gg.getDimension());
    }
    
    protected void setMinimumSize(GridGeometry gg)
    {
        if(gg == null)
            return;
            
        super.setMinimumSize(gg.getDimension());
    }
    
    protected void setPreferredSize(GridGeometry gg)
    {
        if(gg == null)
            return;
            
        super.setPreferredSize(gg.getDimension());
    }
    
    public void setSize(Dimension d)
    {
        super.setSize(d);
    }
    
    public void setSize(int w, int h)
    {
        super.setSize(w, h);
    }
        
    public void setLegendDirector(LegendDirector ld) {
        myLegendDirector = ld;
    }

    /**
     * Resizes the legend only on the first layout after construction; the flag is reset
     * by recycle.
     */
    private void sizeLegend() {
        if (!legendSized) {
            // The director is asked to resize only when the legend is a SwingLegend and a director
            // has been set. The flag is set either way, so a director set afterwards is not used
            // until recycle.
            if (((JCChart)this).getLegend() instanceof SwingLegend && myLegendDirector != null) {
                myLegendDirector.resizeLegend();
            }
            legendSized = true;
        }
    }

    public void doLayout() {
        super.doLayout();
        sizeLegend();
    }
    
    public void assemble()
    {
    }
    
    /***************************
     *  Reusable interface 
     ***************************/

    public void recycle()
    {
        // reset everything to the default chart's values
        super.setChartArea(((JCChart)m_DefChart).getChartArea());
        // Calling super.setLegend bypasses the SwingLegend check in setLegend, which lets the
        // default chart's legend be installed.
        super.setLegend(((JCChart)m_DefChart).getLegend());
        super.setDataView(null);
        super.setMaximumSize(((JComponent)m_DefChart).getMaximumSize());
        super.setMinimumSize(((JComponent)m_DefChart).getMinimumSize());
        super.setPreferredSize(((JComponent)m_DefChart).getPreferredSize());
        super.setSize(((java.awt.Component)m_DefChart).getSize());
        super.setLegend(((JCChart)m_DefChart).getLegend());
        // Clearing the director and the flag means the next layout sizes the legend again only if
        // a new director has been set.
        myLegendDirector = null;
        myModel = null;
        legendSized = false;
    }

    public boolean verify()
    {
        return true;
    }

    public void expire()
    {
    }
}
