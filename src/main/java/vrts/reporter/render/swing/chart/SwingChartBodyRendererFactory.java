/*
 * Tells the abstract renderer factory to build SwingChartBodyRenderer instances configured through
 * SwingChartProperties.
 */
package vrts.reporter.render.swing.chart;

import vrts.reporter.render.core.AbstractRendererFactory;

public class SwingChartBodyRendererFactory extends AbstractRendererFactory
{

  public Class getRendererClass()
  {
    return SwingChartBodyRenderer.class;
  }

  public Class getPropertySetClass()
  {
    return SwingChartProperties.class;
  }

}
