/*
 * Renders a table cell value as one or more lines of text with an optional icon, both for
 * on-screen Swing tables and for printed JCPageTable cells. getTableCellRendererComponent copies
 * styling from a DataCell value, or resets it for any other value. calculateTextMetrics then
 * splits the text into the lines vector and derives textWidth, textHeight and the preferred size,
 * which paint reads. Printing goes through a DefaultDataCellPrinter created on first use: print
 * configures it, adds it to the CellRendererPane, and sends its icon and text to the cell's frame
 * with a cached JCTextStyle. Font and colors fall back from the explicit value to the parent's
 * value to the UIManager table defaults.
 */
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
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

import vrts.reporter.Resources;
import vrts.reporter.cell.DataCell;
import vrts.reporter.print.CellPrinter;
import vrts.reporter.print.PrintUtil;
import vrts.reporter.print.PrintableTableCellRenderer;

/*
* The Swing DataCellRenderer serves a customized View for each item
* contained in the JCPageTable.
*
* <p>It supports the following features:</p>
*
* <ul>
* <li>Both multi-line text and an icon.
* <li>Justification.
* <li>Underlined text to represent links.
* <li>A printing variant of the renderer.
* </ul>
*/
public class DefaultDataCellRenderer extends javax.swing.JComponent implements PrintableTableCellRenderer, CellPrinter {
	public DefaultDataCellRenderer() {
	    // Uses _setFont rather than setFont so no metrics are computed here; they are computed in
	    // addNotify or when a value is rendered.
	    _setFont(getDefaultFont());
	}

	public void setFont(Font font) {
	    _setFont(font);
	    calculateTextMetrics();
	}

	/**
	 * Resolution order is the explicit font, then the parent's font, then the UIManager
	 * "Table.font" default; the local variable shadows the field.
	 */
	public Font getFont() {
	    if (font != null)
			return font;
	    Font font = null;
	    if (getParent() != null)
			font = getParent().getFont();
	    if (font == null)
			font = getDefaultFont();
	    return font;
	}

	/**
	 *  Sets the font of this cell without recalculating the text metrics.
	 *
	 *@param  font  Font of this cell, or null to use the default.
	 */
	protected void _setFont(Font font) {
	    this.font = font;
	}

	public String getText() {
	    return text;
	}

	public void setText(String s) {
	    boolean changed = getText() != s;
	    _setText(s);
	    // The check compares references before the field is replaced, so the metrics are
	    // recomputed whenever a different string is set.
	    if (changed)
			calculateTextMetrics();
	}

	/**
	 *  Sets the string of this label. This is the property that will be
	 *  painted.
	 *
	 *@param  text  String of this label.
	 */
	protected void _setText(String text) {
	    this.text = text;
	}

	public int getHorizontalAlignment() {
	    return hAlignment;
	}

	public void setHorizontalAlignment(int hAlignment) {
	    this.hAlignment = hAlignment;
	}

	/**
	 *   <p>For a link cell, sets whether the link text will be underlined
	 *   or not.</p>
	 *
	 *   <p>The initial, default setting is false, which leaves link text
	 *   without underlining.</p>
	 *
	 *@param  useUnderlineText   Enables/disables underlining.
	 */
	public void setUnderlineLinkPolicy(boolean useUnderlineText) {
	    this.underlineLinkPolicy = useUnderlineText;
	}

	public boolean getUnderlineLinkPolicy() {
	    return this.underlineLinkPolicy;
	}

	public void setIcon(Icon icon) {
	    _setIcon(icon);
	    calculateTextMetrics();
	}

	public Icon getIcon() {
	    return icon;
	}

	protected void _setIcon(Icon icon) {
	    this.icon = icon;
	}

	public void setDefaultForeground(Color defaultForeground) {
	    this.defaultForeground = defaultForeground;
	}

	/**
	 * The UIManager value is read once and cached in the field, so later calls return the same
	 * color until it is set again.
	 */
	public Color getDefaultForeground() {
	    if (defaultForeground == null)
			defaultForeground = (Color) UIManager.get("Table.foreground");
	    return defaultForeground;
	}

	public void setDefaultBackground(Color defaultBackground) {
	    this.defaultBackground = defaultBackground;
	}

	public Color getDefaultBackground() {
	    if (defaultBackground == null)
			defaultBackground = (Color) UIManager.get("Table.background");
	    return defaultBackground;
	}

	public void setDefaultFont(Font defaultFont) {
	    this.defaultFont = defaultFont;
	}

	public Font getDefaultFont() {
	    if (defaultFont == null)
			defaultFont = (Font) UIManager.get("Table.font");
	    return defaultFont;
	}

	/**
	 * Resolution order is the explicit color, then the parent's color, then getDefaultBackground;
	 * a subclass default is only reached when there is no parent.
	 */
	public Color getBackground() {
	    if (background != null)
			return background;
	    if (getParent() != null)
			return getParent().getBackground();
	    return getDefaultBackground();
	}

	public void setBackground(Color background) {
	    this.background = background;
	}

	public Color getForeground() {
	    if (foreground != null)
			return foreground;
	    if (getParent() != null)
			return getParent().getForeground();
	    return getDefaultForeground();
	}

	public void setForeground(Color foreground) {
	    this.foreground = foreground;
	}

	/**
	 * Preferred size is the cached text extent plus the border insets, e.g. textWidth 50,
	 * textHeight 16 and 1-pixel insets give 52 x 18.
	 */
	private void calculatePreferredSize() {
	    Insets insets = getInsets();
	    int width = textWidth + insets.left + insets.right;
	    int height = textHeight + insets.top + insets.bottom;
	    setPreferredSize(new Dimension(width, height));
	}

	/**
	 * Rebuilds the cached lines and extents that paint and calculatePreferredSize depend on; it
	 * must run after any change to text, font or icon. Example: "ab\ncd" with a 16-pixel icon
	 * gives two lines, textWidth = max(width("ab") + 18, width("cd")), and textHeight = 2 * font
	 * height, but never less than the icon height. StringTokenizer skips empty tokens, so "a\n\nb"
	 * yields two lines and "" yields none.
	 */
	private void calculateTextMetrics() {
	    Icon icon = getIcon();
	    // Clears the vector so it holds only the current text's lines.
	    lines.setSize(0);
	    textWidth = 0;
	    FontMetrics fm = getFontMetrics(getFont());

	    StringTokenizer st = new StringTokenizer(getText(), "\n");
	    String line;
	    int w;
	    int i = 0;
	    while (st.hasMoreElements()) {
	       line = st.nextToken();
	       w = fm.stringWidth(line);
	       // the icon is drawn in front of the first line
	       if (i == 0 && icon != null)
	           w+=icon.getIconWidth() + iconSpacer;
	       if (w > textWidth)
	         textWidth = w;
	       lines.addElement(line);
	       i++;
	    }
	    textHeight = fm.getHeight() * lines.size();
	    if (icon != null && textHeight < icon.getIconHeight())
	        textHeight = icon.getIconHeight();

	    this.calculatePreferredSize();
	    line = null;
	}

	/**
	 * Recomputes once the component has a parent, because getFont may then resolve to the parent's
	 * font.
	 */
	public void addNotify() {
	    super.addNotify();
	    calculateTextMetrics();
	}

	public Component getPrintableTableCellRendererComponent(JTable table,
	        Object value, boolean isSelected, boolean hasFocus,
	        int row, int column, boolean useHyperlinkColor)
	{
	    // The printing variant is created once and reused for every later printed cell.
	    if (printer==null)
	        printer = createPrintingVariant();
	    return printer.getTableCellRendererComponent(table,
	        value, isSelected, hasFocus, row, column, true, useHyperlinkColor);
	}

	public Component getTableCellRendererComponent(JTable table, Object
	        value, boolean isSelected, boolean hasFocus, int row, int column)
	{
	    // On-screen rendering always allows the hyperlink color.
	    return getTableCellRendererComponent(table, value, isSelected,
	        hasFocus, row, column, false, true);
	}

	protected Component getTableCellRendererComponent(JTable table,
	        Object value, boolean isSelected, boolean hasFocus,
	        int row, int column, boolean printing, boolean useHyperlinkColor)
	{
	    // The displayed text is value.toString() even for a DataCell; a null value shows the
	    // "null" resource string.
	    _setText((value != null) ? value.toString() : Resources.getString("null"));

	    if (value instanceof DataCell)
	    {
	        // Kept so getToolTipText can use the most recently rendered cell.
	        dataCell = (DataCell)value;

	        if (dataCell.getFont() != null) {
	            _setFont(dataCell.getFont());
	        }
	        else
	            _setFont(null);   // revert to default font
	        // The same renderer is reused for many cells, so every property is reset here;
	        // anything left unset would carry over from the previous cell.
	        setUnderlineText(false);
	        if (dataCell.isLink())
	        {
	            // With useHyperlinkColor a link is drawn in defaultLinkColor; otherwise null makes
	            // getForeground fall back to the parent or default color.
	            setForeground( useHyperlinkColor ? defaultLinkColor : null);
	            if (underlineLinkPolicy)
	                setUnderlineText(true);
	        }
	        else if (dataCell.getForeground() != null)
	            setForeground( dataCell.getForeground());
	        else
	            setForeground( null );  // revert to default

	        // The component is opaque only when the cell supplies a background, so paint fills the
	        // area only in that case.
	        if (dataCell.getBackground() != null) {
	            setBackground( dataCell.getBackground() );
	            setOpaque(true);
	        } else {
	            setBackground( null );
	            setOpaque(false);
	        }

	        setHorizontalAlignment(dataCell.getHorizontalAlignment());

	        if (dataCell.getIcon() != null)
	            _setIcon(dataCell.getIcon());
	        else
	            _setIcon(null);
	    }
	    else    // set everything to default
	    {
	        dataCell = null;
	        setForeground(null);
	        setBackground(null);
	        setHorizontalAlignment(SwingConstants.LEFT);
	        setUnderlineText(false);
	        _setFont(null);
	        _setIcon(null);
	    }
	    // Metrics are computed once here, after the underscore setters have changed text, font and
	    // icon without recalculating.
	    calculateTextMetrics();
	    return this;
	}

	/**
	 * Insets may change with the border, so the preferred size is rebuilt from the cached text
	 * extents.
	 */
	public void setBorder(Border b) {
	    super.setBorder(b);
	    calculatePreferredSize();
	}

	/**
	 * Shows the hand cursor over link cells and returns the tool tip
	 * of the current cell.
	 *
	 * @param evt MouseEvent
	 * @return the cell's tool tip text, or null
	 */
	public String getToolTipText(MouseEvent evt) {
	    // Besides returning the tip, this sets the cursor as a side effect: a hand over link
	    // cells, the default cursor otherwise. It acts on the last cell passed to
	    // getTableCellRendererComponent.
	    Cursor cursor = defaultCursor;
	    String tipText = null;
	    if ( dataCell != null ) {
	        if ( dataCell.isLink() )
	            cursor = handCursor;
	        else
	            cursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	        tipText = dataCell.getToolTipText();
	    }
	    this.setCursor(cursor);
	    return tipText;
	}

	protected void setUnderlineText(boolean underline) {
	    this.underline = underline;
	}

	protected boolean getUnderlineText() {
	    return underline;
	}

	protected Rectangle getInsetArea() {
	    return getInsetArea(getSize());
	}

	/**
	 * Example: a size of 100 x 20 with 1-pixel insets gives Rectangle(1, 1, 98, 18).
	 */
	protected Rectangle getInsetArea(Dimension sz) {
	    Insets insets = getInsets();
	    return new Rectangle(insets.left,
			insets.top,
			sz.width - insets.left - insets.right,
			sz.height - insets.top - insets.bottom);
	}

	/**
	 * Paints the border, then fills the inset area if opaque, then draws each cached line. Each
	 * line is aligned inside the inset area, and the baseline moves down one font height per line.
	 */
	public void paint(Graphics g) {
	    Dimension size = getSize();
	    Rectangle iArea = getInsetArea(size);

	    Font f = getFont();
	    FontMetrics fm = getFontMetrics(f);
	    // y starts at the baseline of the first line.
	    int y = iArea.y + fm.getAscent();
	    int x = 0;
	    Icon icon = getIcon();
	    int iWidth = 0;
	    Border b = getBorder();
	    if (b != null)
	        b.paintBorder(this, g, 0, 0, size.width, size.height);

	    if (isOpaque()) {
	        g.setColor(getBackground());
	        g.fillRect(iArea.x, iArea.y, iArea.width, iArea.height);
	    }
	    g.setColor(getForeground());
	    g.setFont(f);

	    String s;
	    for (int i = 0; i < lines.size(); i++) {
	        s = (String)lines.elementAt(i);
	        int w = fm.stringWidth(s);
	        if (i == 0 && icon != null)
	            iWidth = icon.getIconWidth() + iconSpacer;
	        else
	            iWidth = 0;

	        switch (getHorizontalAlignment()) {
	        case SwingConstants.CENTER:
	            // Example: inset width 98, a 40-pixel first line and a 16-pixel icon (iWidth 18)
	            // give x = (98 - 58) / 2 = 20, then 21 after adding iArea.x. The icon goes at 21
	            // and the text at 39.
	            x = (iArea.width - (w + iWidth)) / 2;
	            break;

	        case SwingConstants.RIGHT:
	            x = iArea.width - w - iWidth;
	            break;

	        default: // including LEFT
	            x = 0;
	        }
	        x += iArea.x;
	        if (i == 0 && icon != null) {
	            // The icon is drawn at y 0, the top of the component, not at the inset top.
	            icon.paintIcon(this, g, x, 0);
	            x += iWidth;
	        }

	        g.drawString(s, x, y);

	        // The underline length is textWidth, the widest line including the icon width, not the
	        // width of this line.
	        if (getUnderlineText())              /* draw underline */
	            g.drawLine(x, y, x + textWidth, y);
	        y += fm.getHeight();

	    }
	    // With no lines the loop never runs, so x is still 0 and only the icon is drawn.
	    if (lines.size() == 0 && icon != null)
	        icon.paintIcon(this, g, x, 0);
	}

	/**
	 * Renders the value through the printing variant, then transfers its background, style, icon
	 * and text into the JCPageTable cell's frame.
	 */
	public void print(JCPageTable.Cell cell, CellRendererPane crp,
	        JTable table, Object value, boolean useHyperlinkColor)
	{

	    Component c = getPrintableTableCellRendererComponent(table, value,
	        false, false, cell.getRowNumber(), cell.getColumnNumber(),
	        useHyperlinkColor);

	    // Guards the cast below: the printing variant must be this class or a subclass.
	    if (!(c instanceof DefaultDataCellRenderer))
	        throw new Error("expected instanceof DataCellRenderer");

	    DefaultDataCellRenderer dcr = (DefaultDataCellRenderer)c;

	    // Adding the component to the pane gives it a parent, so parent-based font and color
	    // lookups resolve against the pane.
	    if (c.getParent() != crp)
	        crp.add(c);

	    if (dcr.isOpaque())
	        cell.setBackgroundColor(dcr.getBackground());

	    // The style comes from the printing variant's cache and is stored in this instance's
	    // currentStyle.
	    currentStyle = dcr.getFontAndAlignment();

	    JCFrame frame = cell.getFrame();

	    Icon icon = dcr.getIcon();
	    if (icon != null) {
	        PrintUtil.scaleToFrame(
	            new Dimension(icon.getIconWidth(), icon.getIconHeight()),
	            cell.getFrame(), false);
	        try {
	            frame.embedIcon(currentStyle, icon);
	        } catch (Exception ex) {
	            // EndOfFrameException is ignored silently; other exceptions are written to
	            // standard error. In both cases printing goes on to the text.
	            if (!(ex instanceof EndOfFrameException))
	                System.err.println("Printing Error: "+ex.toString());
	        }
	    }
	    try {
	        frame.print(currentStyle, dcr.getText());
	    } catch (Exception ex) {
	        if (!(ex instanceof EndOfFrameException))
	            System.err.println("Printing Error: "+ex.toString());
	    }

	}

	/**
	 * Returns the cached style when its font (compared by reference) and alignment already match.
	 * Otherwise it clones the style, adjusts the clone and makes it immutable, so a style handed
	 * out earlier is never altered.
	 */
	protected JCTextStyle getFontAndAlignment() {
	    int alignment = convertSwingToTextStyleAlignment(getHorizontalAlignment());
	    if (currentStyle == null)
	        currentStyle = JCTextStyle.NORMAL; // first time
	    if (getFont()!=currentStyle.getFont() ||
	        currentStyle.getAlignment()!=alignment)
	    {
	        currentStyle = (JCTextStyle)currentStyle.clone();
	        if (getFont()!=currentStyle.getFont())
	            currentStyle.setFont(getFont());
	        if (currentStyle.getAlignment()!=alignment)
	            currentStyle.setAlignment(alignment);
	        currentStyle.makeImmutable();
	    }
	    return currentStyle;
	}

	/**
	 * Linear scan where the last matching row wins. A value not in alignment_map yields 2, the
	 * same as LEFT; e.g. SwingConstants.RIGHT yields 3.
	 */
	protected static int convertSwingToTextStyleAlignment(int alignment)
	{
	    int rc = 2;
	    for(int index=0; index<alignment_map.length; index++)
	        if (alignment_map[index][0] == alignment)
	            rc = alignment_map[index][1];
	    return rc;
	}

	/**
	 * Subclasses can override this to supply a different print renderer.
	 */
	protected DefaultDataCellRenderer createPrintingVariant() {
	    return new DefaultDataCellPrinter(this);
	}

	// Swing alignment -> JCTextStyle alignment
	protected static final int[][] alignment_map = new int[][] {
	    { SwingConstants.CENTER, 4 },
	    { SwingConstants.LEFT, 2 },
	    { SwingConstants.RIGHT, 3 },
	    { SwingConstants.LEADING, 1 },
	    { SwingConstants.TRAILING, 1 },
	};

	/**
	 * Print renderer whose defaults are white background and black text in place of the UIManager
	 * table colors; it returns itself as its own printer, so no further variant is created.
	 */
	protected static class DefaultDataCellPrinter extends DefaultDataCellRenderer {
	    private final DefaultDataCellRenderer owner;

	    protected DefaultDataCellPrinter(DefaultDataCellRenderer parent)
	        { this.owner = parent; }

	    public Color getDefaultBackground() {
	        return Color.white;
	    }

	    public Color getDefaultForeground() {
	        return Color.black;
	    }

	    public Component getPrintableTableCellRendererComponent(JTable table,
	            Object value, boolean isSelected, boolean hasFocus,
	            int row, int column, boolean useHyperlinkColor)
	    {
	        return this;    // the printing variant is its own printer
	    }
	}

	private int hAlignment = SwingConstants.LEFT;
	private Font font;
	private Color background;
	private Color foreground;
	private String            text       = "";
	/**
	 * Cached lines of the current text, filled by calculateTextMetrics and read by paint.
	 */
	private Vector            lines      = new Vector(4);
	private Color             defaultForeground;
	private Color             defaultBackground;
	private Font              defaultFont;
	private Color             defaultLinkColor = Color.blue;

	// fields for the Printing variant
	protected DefaultDataCellRenderer    printer;

	/**
	 * Width of the widest line, where the first line includes the icon width plus iconSpacer.
	 */
	private int               textWidth;
	private int               textHeight;
	private boolean           underline;
	protected boolean         underlineLinkPolicy = false;
	protected Icon            icon = null;
	/**
	 * Pixels between the icon and the first line of text.
	 */
	private static final int  iconSpacer = 2;
	/**
	 * Last style produced by getFontAndAlignment, reused while the font and alignment are
	 * unchanged.
	 */
	protected JCTextStyle     currentStyle;
	/**
	 * The last rendered DataCell, or null when the last value was something else.
	 */
	private DataCell          dataCell = null;
	private static Cursor     handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	private static Cursor     defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

}
