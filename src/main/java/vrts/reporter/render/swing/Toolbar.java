package vrts.reporter.render.swing;

import javax.swing.JToolBar;

/**
 * Simple JToolBar subclass that provides a standard toolbar for reports.
 */
public class Toolbar extends JToolBar
{
  protected ReportHistory historyWidget;

  /**
   * Constructor.
   */
  public Toolbar()
  {
    // The history widget is added at construction; a call to configure again adds the same
    // components a second time.
    configure();
  }


  public void configure()
  {

    // HISTORY BUTTONS

    ReportHistory history = getHistoryWidget();

    if (history != null) {
      add(history);
      add(history.getPreviousButton());
      add(history.getNextButton());
    }

    setFloatable(false);
  }

  /**
   * @return the history widget of this toolbar, created on first use.
   */
  public ReportHistory getHistoryWidget()
  {
    // Created on first use, so configure and later callers share one instance.
    if (historyWidget == null) {
      historyWidget = new ReportHistory();
    }

    return historyWidget;
  }
}
