/*
 * Property set for reports shown in Swing. It turns off auto-initialization and keeps initialize
 * empty; setRestrictions adds, after the inherited rules, a renderer restriction to
 * SwingDisplayManager and a "body" restriction to SwingBodyProperties with attribute value 13.
 * Both classes are loaded by name on first use and cached in static fields, and a missing class
 * surfaces as NoClassDefFoundError.
 */
package vrts.reporter.render.swing;

import vrts.reporter.CoreReportProperties;
import vrts.reporter.property.DefaultPropertySet;

public class SwingReportProperties
    extends CoreReportProperties {

  static Class bridgeCls1;

  static Class bridgeCls2;

  public SwingReportProperties () {

    super ();
    setAutoInitialize (false);
  }

  public void setRestrictions () {

    super.setRestrictions ();

    if (bridgeCls1 == null) {
      bridgeCls1 = classForName (
        "vrts.reporter.render.swing.SwingDisplayManager");
    }
    super.setRRERendererRestrictions (bridgeCls1);

    if (bridgeCls2 == null) {
      bridgeCls2 = classForName (
        "vrts.reporter.render.swing.SwingBodyProperties");
    }
    setRestrictions ("body", bridgeCls2, 13);
  }

  protected void initialize () {
// do nothing
  }

  protected DefaultPropertySet newInstance () {

    return new SwingReportProperties ();
  }

  static Class classForName (String name) {
    try {
      return Class.forName (name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError (e.getMessage ());
    }
  }

}
