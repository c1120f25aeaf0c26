/*
 * Document that owns a StyleSheet. appendStyles parses extra CSS text into it and logs the message
 * of an IOException instead of throwing. dereference runs the base cleanup, detaches the tag
 * generator, clears the styles and drops the reference.
 */
package horst.webwindow;

import horst.webwindow.stylesheets.StyleSheet;

import java.io.IOException;
import java.io.StringReader;

public class StyledDocument extends Document
{
  StyleSheet m_styles;

  public StyledDocument(StyleSheet styles)
  {
    m_styles = styles;
  }

  public StyleSheet getStyleSheet()
  {
    return m_styles;
  }

  public void appendStyles(String css)
  {
    try
    {
      m_styles.load(new StringReader(css));
    }
    catch (IOException e)
    {
      Util.debugOut(e.getMessage());
    }
  }

  protected void dereference()
  {
    super.dereference();
    if (m_styles != null)
    {
      m_styles.setTagGenerator(null);
      m_styles.clearStyles();
    }
    m_styles = null;
  }
}
