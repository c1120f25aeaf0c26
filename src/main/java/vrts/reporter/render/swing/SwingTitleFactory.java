/*
 * Supplies the abstract renderer factory with the title classes: DefaultTitleRenderer as renderer,
 * TitleProperties as property set, and property-set attributes of 1.
 */
package vrts.reporter.render.swing;

import vrts.reporter.render.core.AbstractRendererFactory;

/**
 * This class produces Titles using Swing.
 */
public class SwingTitleFactory extends AbstractRendererFactory
{

  public Class getRendererClass()
  {
    return DefaultTitleRenderer.class;
  }

  public Class getPropertySetClass()
  {
    return vrts.reporter.title.TitleProperties.class;
  }

  public int getPropertySetAttributes()
  {
    return 1;
  }

}
