package vrts.reporter.render.swing;

import vrts.reporter.render.core.AbstractRendererFactory;

/**
 * This class produces Titles using Swing.
 */
public class SwingTitleFactory extends AbstractRendererFactory
{
  /**
   * Filled lazily on first lookup and then reused; the fields are not synchronized, so two threads
   * may both resolve the class, which yields the same Class object either way.
   */
  static Class defaultTitleRendererClass;
  static Class titlePropertiesClass;

  public Class getRendererClass()
  {
    return (defaultTitleRendererClass == null) ? (defaultTitleRendererClass = classForName("vrts.reporter.render.swing.DefaultTitleRenderer")) : defaultTitleRendererClass;
  }

  public Class getPropertySetClass()
  {
    return (titlePropertiesClass == null) ? (titlePropertiesClass = classForName("vrts.reporter.title.TitleProperties")) : titlePropertiesClass;
  }

  public int getPropertySetAttributes()
  {
    return 1;
  }

  /**
   * Turns a checked ClassNotFoundException into NoClassDefFoundError, so a missing class fails as
   * an unchecked error at the first lookup.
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
