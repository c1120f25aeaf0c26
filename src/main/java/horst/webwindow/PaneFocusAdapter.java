/*
 * Passes focus that this listener's component gains on to the window's HTML pane, when the window
 * has one.
 */
package horst.webwindow;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PaneFocusAdapter
    extends FocusAdapter
{
  private final WebWindow window;

  PaneFocusAdapter(WebWindow window)
  {
    this.window = window;
  }

  public void focusGained(FocusEvent e)
  {
    HTMLPane p = window.getHTMLPane();
    if (p != null)
      p.requestFocus();
  }
}
