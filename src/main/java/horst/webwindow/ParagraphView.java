/*
 * Block view for a paragraph with 5-pixel top and bottom insets. Inside a CenterView parent it
 * uses alignment 1; otherwise the ALIGN attribute decides, with 0 as the default.
 */
package horst.webwindow;

import horst.webwindow.parser.HTMLAttributes;

import java.util.Hashtable;

public class ParagraphView extends BlockView
{
  public ParagraphView(Element elem, View parent, Document doc,
    TextAtts atts, HTMLPane pane)
  {
    super(elem, parent, doc, atts, pane);
    initFromAtts();
  }

  protected void initFromAtts()
  {
    Hashtable attrs = m_elem.getAttributes();
    setInsets(5, 0, 5, 0);
    if (m_parent != null && m_parent instanceof CenterView)
      m_alignment = 1;
    else
      m_alignment = Util.setAlignmentProperty(false, 0,
          HTMLAttributes.ALIGN, attrs);
  }

  protected boolean isWrappable()
  {
    return true;
  }

  /**
   * Only alignment 0 aligns within the view's bounds.
   */
  protected boolean alignInBounds()
  {
    return m_alignment == 0;
  }
}
