/*
 * The contract a chart reads data through: a hole value, a base date, a time unit setting and a
 * series count.
 */
package vrts.reporter.body.chart;

import java.util.Calendar;

import vrts.reporter.type.TimeUnit;

public interface ChartableDataSource {
    
    public double getHoleValue();
    
    public Calendar getBaseDate();
    
    public void setTimeUnit (TimeUnit unit);
    
    public int getNumSeries();

}
