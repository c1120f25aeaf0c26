package vrts.reporter.render.swing.chart;

import vrts.reporter.render.core.AbstractRendererFactory;

public class SwingChartBodyRendererFactory extends AbstractRendererFactory
{
  static Class swingChartBodyRendererClass;
  static Class swingChartPropertiesClass;

  /**
   * Resolved lazily on the first call and cached in a static field for the whole class.
   */
  public Class getRendererClass()
  {
    return (swingChartBodyRendererClass == null) ? (swingChartBodyRendererClass = classForName("vrts.reporter.render.swing.chart.SwingChartBodyRenderer")) : swingChartBodyRendererClass;
  }

  public Class getPropertySetClass()
  {
    return (swingChartPropertiesClass == null) ? (swingChartPropertiesClass = classForName("vrts.reporter.render.swing.chart.SwingChartProperties")) : swingChartPropertiesClass;
  }

  /**
   * Converts ClassNotFoundException into the unchecked NoClassDefFoundError, so lookup failures
   * surface as errors.
   */
  static Class classForName(String className)
  {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }
}
