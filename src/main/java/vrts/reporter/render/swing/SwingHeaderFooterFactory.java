package vrts.reporter.render.swing;

import vrts.reporter.render.core.AbstractRendererFactory;

/**
 * A factory for creating Swing renderers that will render
 * report headers and footers.
 *
 * @see vrts.reporter.render.core.HeaderFooterRenderer
 * @see vrts.reporter.render.core.RendererFactory
 */
public class SwingHeaderFooterFactory
    extends AbstractRendererFactory {

  static Class bridgeCls1;

  static Class bridgeCls2;

/**
 * Constructs a new renderer factory that will create renderers to render
 * report headers and footers.
 */
  public SwingHeaderFooterFactory () {
  }

/**
 * Get the class from which renderers are created using this factory.
 * This factory always returns the <code>DefaultHeaderFooterRenderer</code>
 * class.
 * @return the <code>DefaultHeaderFooterRenderer</code> class.
 */
  public Class getRendererClass () {

    // The lazy check is not synchronized, so two threads may both load the class; both get the
    // same Class object.
    if (bridgeCls1 == null) {
      bridgeCls1 = classForName (
        "vrts.reporter.render.swing.DefaultHeaderFooterRenderer");
    }

    return bridgeCls1;
  }

/**
 * Get the property set class that can be used to configure renderers
 * using this factory.
 * @return The class <code>vrts.reporter.HeaderFooterProperties</code>.
 */
  public Class getPropertySetClass () {

    if (bridgeCls2 == null) {
      bridgeCls2 = classForName (
        "vrts.reporter.HeaderFooterProperties");
    }

    return bridgeCls2;
  }

/**
 * Get the property set attributes to be used with property sets to
 * configure renderers.
 * @return The property set attributes to be used.
 */
  public int getPropertySetAttributes () {

    return 4;
  }

  /**
   * Turns a missing class into a NoClassDefFoundError, so callers need not handle a checked
   * exception.
   */
  static Class classForName (String name) {
    try {
      return Class.forName (name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError (e.getMessage ());
    }
  }

}
