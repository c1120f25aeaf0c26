package vrts.reporter.print;

import com.klg.jclass.page.EndOfFrameException;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCTab;
import com.klg.jclass.page.JCTextStyle;
import com.klg.jclass.page.JCUnit;
import com.klg.jclass.page.PageArea;

import java.awt.Font;

import vrts.reporter.HeaderFooterProperties;
import vrts.reporter.property.PropertySet;
import vrts.reporter.title.DynamicString;

/**
 * Hold information about a header or footer.
 * Since a header or footer may contain special tokens, like current date/time, page number,
 * and so forth, the ReportDocument can't just use the HeaderFooterProperties object directly
 * but must use this object, which will always "dynamically" compute the header/footer line(s)
 * every time they are printed.
 * Each header or footer may have up to three entries on a line - one the left, one in the center
 * and one on the right.
 * 
 */
class ReportHeaderFooter {

  JCTextStyle leftStyle, centerStyle, rightStyle;
  /** can be a String or a DynamicString */
  Object left, right, center;
  HeaderFooterProperties hf;

  /** PropertySet that should be used to initialize any substitution strings */ 
  PropertySet properties;

  /**
   * Styles and texts are built lazily on first use and then reused for every page.
   */
  ReportHeaderFooter(HeaderFooterProperties hf, PropertySet ps) {
    this.hf = hf;
    properties = ps;
  }

  public JCTextStyle getLeftStyle() {
    if (leftStyle == null)
      leftStyle = createStyle(hf.getLeftFont(), 2);
    return leftStyle;
  }

  public JCTextStyle getCenterStyle() {
    if (centerStyle == null)
      centerStyle = createStyle(hf.getCenterFont(), 4);
    return centerStyle;
  }

  public JCTextStyle getRightStyle() {
    if (rightStyle == null)
      rightStyle = createStyle(hf.getRightFont(), 3);
    return rightStyle;
  }

  public JCTextStyle createStyle(Font f, int alignment) {
    // Cloned so the shared HEADING7 constant is never changed; the result is made immutable before
    // caching.
    JCTextStyle ts = (JCTextStyle) JCTextStyle.HEADING7.clone();
    if (f != null) ts.setFont(f);
    ts.setAlignment(alignment);
    return ts.getImmutable();
  }

  public String getLeftText() {
    // A DynamicString is kept rather than its text, so toString recomputes tokens such as the page
    // number on every print.
    if (left == null) {
      if (hf.getLeft() == null)
        left = "";
      else
        left = new DynamicString(hf.getLeft(), properties);
    }
    return left.toString();
  }

  public String getCenterText() {
    if (center == null) {
      if (hf.getCenter() == null)
        center = "";
      else
        center = new DynamicString(hf.getCenter(), properties);
    }
    return center.toString();
  }

  public String getRightText() {
    if (right == null) {
      if (hf.getRight() == null)
        right = "";
      else
        right = new DynamicString(hf.getRight(), properties);
    }
    return right.toString();
  }

  /**
   * Print a header/footer on the specified frame, which must be either a Header frame or a footer frame.
   */
  public void print(JCFrame frame) {

    JCTextStyle ts = (JCTextStyle) JCTextStyle.NORMAL.clone();

    // add tabs to the text style in such a way that when we print the left, center and right text
    // on the page using a single text style, the text will be evenly placed.

    JCUnit.Measure width = ((PageArea) frame).getSize().getWidth();
    // Tab stops sit at half the frame width and at the full width; on a 6 inch frame, centre text
    // aligns at 3 inches and right text at 6.
    JCUnit.Measure center = (JCUnit.Measure) width.clone();
    center.divide(2.0);
    ts.addTab(new JCTab(center, 3));
    ts.addTab(new JCTab(width, 2));

    // Text that overflows the frame raises EndOfFrameException, which is ignored, so the rest of
    // this line is dropped without error.
    try {

      frame.print(getLeftStyle(), getLeftText());
      frame.tab(ts);
      frame.print(getCenterStyle(), getCenterText());
      frame.tab(ts);
      frame.print(getRightStyle(), getRightText());
      frame.newLine(JCTextStyle.NORMAL);

    } catch (EndOfFrameException e) {
    }

  }

}
