/*
 * Chart component that ChartDirector drives: it is set batched, given properties, area, legend,
 * data views and model, then assembled and unbatched.
 */
package vrts.reporter.render.core.chart;

import java.awt.Color;
import java.awt.Dimension;

import vrts.reporter.body.chart.ChartProperties;
import vrts.reporter.body.chart.ChartableModel;
import vrts.reporter.util.Reusable;

public interface Chart extends Reusable {

    public void setModel (ChartableModel model);
    public void setProperties (ChartProperties props);
    public void setChartArea(Area ca);
    public void setLegend(Legend legend);
    /**
     * idx is the data set index; ChartDirector passes the same index the DataViewDirector uses to
     * read the model.
     */
    public void setDataView(int idx, DataView dv);

    public void setSize(Dimension sz);
    public void setBackground(Color bgColor);
    public void setOpaque(boolean b);

    public void setBatched(boolean showChange); 
    public boolean isBatched();

    public void assemble(); 

    
}
