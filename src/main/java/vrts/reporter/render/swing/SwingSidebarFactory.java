package vrts.reporter.render.swing;

import vrts.reporter.render.core.AbstractRendererFactory;

/**
 * A factory for creating Swing renderers that will render
 * report sidebars.
 *
 * @see vrts.reporter.render.core.RendererFactory
 */
public class SwingSidebarFactory
    extends AbstractRendererFactory {

  static Class bridgeCls1;

  static Class bridgeCls2;

/**
 * Constructs a new renderer factory that will create renderers to render
 * report sidebars.
 */
  public SwingSidebarFactory () {
  }

/**
 * Get the class from which sidebar renderers are created using this factory.
 * This is always the <code>DefaultSidebarRenderer</code> class.
 * @return the <code>DefaultSidebarRenderer</code> class.
 */
  public Class getRendererClass () {

    if (bridgeCls1 == null) {
      bridgeCls1 = classForName (
        "vrts.reporter.render.swing.DefaultSidebarRenderer");
    }

      return bridgeCls1;
  }

/**
 * Get the property set class that can be used to configure renderers
 * using this factory.
 * This is always the <code>vrts.reporter.body.SidebarProperties</code> class.
 * @return The class <code>vrts.reporter.body.SidebarProperties</code>.
 */
  public Class getPropertySetClass () {

    if (bridgeCls2 == null) {
      bridgeCls2 = classForName (
        "vrts.reporter.body.SidebarProperties");
    }

    return bridgeCls2;
  }

  /**
   * Turns a missing class into a NoClassDefFoundError, as in the header and footer factory.
   */
  static Class classForName (String name) {
    try {
      return Class.forName (name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError (e.getMessage ());
    }
  }

}
