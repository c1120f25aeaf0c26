package vrts.reporter.render.swing;

import com.klg.jclass.page.EndOfFrameException;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCPageTable;
import com.klg.jclass.page.JCTextStyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import vrts.reporter.Resources;
import vrts.reporter.cell.DataCell;
import vrts.reporter.print.CellPrinter;
import vrts.reporter.print.PrintUtil;

public class TextAreaCellRenderer extends JTextArea implements CellPrinter, TableCellRenderer
{

  private DataCell dataCell = null;

  protected DefaultDataCellRenderer printer;

  private static Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
  private static Cursor defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

  /** Default font used by Cells if one is not specified. */
  protected static Font defaultFont = Resources.getFont("default.font");

  /**
   * Default constructor.
   */
  public TextAreaCellRenderer()
  {
    // Word wrapping lets long cell text fill several lines instead of being clipped at the column
    // edge.
    setLineWrap(true);
    setOpaque(true);
    setWrapStyleWord(true);
    // Without a highlighter no selection is painted in the renderer, which only stamps its image
    // into cells.
    setHighlighter(null);
    setBorder(UIManager.getBorder("Label.border"));
  }

  /**
   * Configures the renderer based on the passed in components.
   * A <code>DataCell</code> value supplies colors, font and text; any other
   * value is shown through <code>toString()</code>.
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int r, int c)
  {
    // A null value still shows the localized "null" text. Colors, font and dataCell are left as
    // the previous cell set them.
    if (value == null) {
      setText(Resources.getString("null"));
    }
    else {
      if (value instanceof DataCell) {
        // Kept for getToolTipText, which runs after rendering and uses the last DataCell rendered,
        // not necessarily the one under the mouse.
        dataCell = (DataCell)value;
        setForeground(dataCell.getForeground());
        setBackground(dataCell.getBackground());
        Font font = dataCell.getFont();
        if (font == null) {
          font = defaultFont;
        }
        // setFont is skipped when the same font object is already set, which avoids needless
        // revalidation for each cell.
        if (getFont() != font) {
          setFont(font);
        }
        setText(dataCell.getText());
        dataCell.getToolTipText();
      }
      else
        setText(value.toString());
    }

    return this;
  }

  /**
   * Sets the associated ToolTip text.  It has to be implemented from scratch because
   * we may be re-using the renderer and we can't use the standard ToolTip mechanism because
   * we don't have a persistent widget.
   */
  public String getToolTipText(MouseEvent ev)
  {
    Cursor cursor = defaultCursor;
    String s = null;

    if (dataCell != null) {
      s = dataCell.getToolTipText();

      // A link with no tooltip of its own falls back to its hyperlink description.
      if (dataCell.isLink() && s == null) {
        s = dataCell.getReportHyperlinkEvent().getDescription();
      }

      if (dataCell.isLink()) {
        cursor = handCursor;
      }
    }
    else {
      s = super.getToolTipText();
    }

    // The cursor changes here because the renderer is not a live widget; this is the only hook
    // called while the mouse hovers over a cell.
    this.setCursor(cursor);
    return s;
  }


  //--------------------------- Printable ---------------------------
  protected JCTextStyle currentStyle;

  public void print(JCPageTable.Cell cell, //jclass cell
                    CellRendererPane rendererPane,
                    JTable table, Object value, boolean center)
  {

    //get the renderer
    Component rendererComponent = getPrintableTableCellRendererComponent(table, value, false, false, cell.getRowNumber(), cell.getColumnNumber(), center);

    // Printing needs the icon, text style and opacity that only DefaultDataCellRenderer provides.
    // Any other component is treated as a programming error.
    if (!(rendererComponent instanceof DefaultDataCellRenderer)) {
      throw new Error("expected instanceof DataCellRenderer");
    }
    DefaultDataCellRenderer renderer = (DefaultDataCellRenderer)rendererComponent;

    // The component is attached to the renderer pane only once, and again if it was moved
    // elsewhere.
    if (rendererComponent.getParent() != rendererPane) {
      rendererPane.add(rendererComponent);
    }

    if (renderer.isOpaque()) {
      cell.setBackgroundColor(renderer.getBackground());
    }

    currentStyle = renderer.getFontAndAlignment();

    JCFrame frame = cell.getFrame();

    // special case, icon.

    Icon icon = renderer.getIcon();

    if (icon != null) {
      PrintUtil.scaleToFrame(
            new Dimension(icon.getIconWidth(), icon.getIconHeight()),
            cell.getFrame(), false);


      try {
        frame.embedIcon(currentStyle, icon);
      }
      catch (Exception e) {
        // EndOfFrameException only means the content overflowed the frame, so the rest is dropped
        // without a message. Other failures are logged and printing goes on.
        if (!(e instanceof EndOfFrameException))
          System.err.println("Printing Error: " + e.toString());
      }
    }
    // Text is printed after the icon, so it follows the icon in the same frame.
    try {
      frame.print(currentStyle, renderer.getText());
    }
    catch (Exception e) {
      if (!(e instanceof EndOfFrameException))
        System.err.println("Printing Error: " + e.toString());
    }
  }

  /**
   * This method will be called by <code>print</code> and
   * reconfigures the DefaultDataCellRenderer.
   */
  public Component getPrintableTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, boolean center)
  {
    // The printing variant is created on first print and kept for later cells.
    if (printer == null) {
      printer = createPrintingVariant();
    }

    return printer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column, true, center);
  }

  protected DefaultDataCellRenderer createPrintingVariant()
  {
    return new TextAreaCellPrinter(this);
  }

  /**
   * This class is used as a kludge to do the dirty work associated
   * with printing. This should never be used as an actual renderer in
   * a table.
   */
  protected static class TextAreaCellPrinter extends DefaultDataCellRenderer
  {
    private final TextAreaCellRenderer owner;

    protected TextAreaCellPrinter(TextAreaCellRenderer cellRenderer)
    {
      owner = cellRenderer;
    }

    /**
     * Printed output always uses black on white, whatever the screen colors are.
     */
    public Color getDefaultBackground()
    {
      return Color.white;
    }

    public Color getDefaultForeground()
    {
      return Color.black;
    }

    // already the printing variant, so it is returned as is
    public Component getPrintableTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, boolean center)
    {
      return this;
    }
  }

}
