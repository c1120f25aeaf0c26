/*
 * Supplies a ChartableDataSource for a given index.
 */
package vrts.reporter.body.chart;

public interface ChartableModel {
    
    public ChartableDataSource getDataSource(int index);

}
