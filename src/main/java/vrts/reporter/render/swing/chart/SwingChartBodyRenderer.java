package vrts.reporter.render.swing.chart;

import java.awt.Component;
import java.awt.event.MouseEvent;

import vrts.reporter.body.BodyModel;
import vrts.reporter.body.DataPick;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.render.core.chart.ChartDirector;
import vrts.reporter.render.swing.AbstractBodyRenderer;
import vrts.reporter.util.Reusable;

public class SwingChartBodyRenderer extends AbstractBodyRenderer implements Reusable
{
  private SwingChartFactory m_Factory = new SwingChartFactory();
  private ChartDirector m_Director = null;
  private BodyModel m_Model = null;
  private SwingChartRenderer m_Chart = null;

  /**
   * Returns component that is suitable for rendering the report. A parsed model is assumed to exist.
   *
   * @return Component for rendering
   */
  public Component getBodyRendererComponent()
  {
    // Null until setModel has run, and again after recycle or expire.
    return m_Chart;
  }

  /**
   * Sets the report model for the body renderer.
   */
  public void setModel(BodyModel model)
  {
    if ((model == null) || (model.getProperties() == null)) {
      throw new IllegalArgumentException("BodyRenderer model or model properties cannot be null");
    }
    m_Model = model;
    // A new director and chart are built for each model; the previous director is not disposed
    // here.
    m_Director = new ChartDirector(m_Factory, model);
    m_Chart = (SwingChartRenderer)m_Director.buildChart();
  }

  /**
   * Gets all of the data points for a specified mouse event.
   */
  public DataPick[] getDataPicks(MouseEvent mouseEvent)
  {
    // The chart must have been built by setModel first, or this call throws NullPointerException.
    return m_Chart.getDataPicks(mouseEvent);
  }

  /**
   * Returns currently applied model.
   */
  public BodyModel getModel()
  {
    return m_Model;
  }

  /**
   * Adds a ReportHyperlink listener to the report.
   */
  public void addReportHyperlinkListener(ReportHyperlinkListener listener)
  {
    m_Chart.addReportHyperlinkListener(listener);
  }

  /**
   * Removes a ReportHyperlink listener from the report.
   */
  public void removeReportHyperlinkListener(ReportHyperlinkListener listener)
  {
    m_Chart.removeReportHyperlinkListener(listener);
  }

  /**
   * Checks if object's internal state is valid for further use. All objects
   * that support this method are required to return a valid (i.e. true)
   * after recycle() has been called.
   */
  public boolean verify()
  {
    return true;
  }

  /**
   * Utility method that initializes or resets object to a known state, thus
   * facilitating reuse.
   */
  public void recycle()
  {
    m_Model = null;
    if (m_Director != null) {
      // The director is disposed before its reference is dropped, unlike in expire, which only
      // drops references.
      m_Director.dispose();
    }
    m_Director = null;
    m_Chart = null;
  }

  /**
   * Expires this object. It should help garbage collection. There is no
   * guarantee that it will be reused.
   */
  public void expire()
  {
    m_Model = null;
    m_Director = null;
    m_Chart = null;
  }
}
