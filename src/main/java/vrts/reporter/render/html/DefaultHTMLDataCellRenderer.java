package vrts.reporter.render.html;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.swing.Icon;

import vrts.reporter.cell.DataCell;
import vrts.reporter.render.html.core.HTMLImage;
import vrts.reporter.render.html.core.HTMLLink;
import vrts.reporter.render.html.core.HTMLObject;
import vrts.reporter.render.html.core.HTMLText;
import vrts.reporter.render.html.table.HTMLTableCellRenderer;

/**
	 This class will honor the cell properties and return the HTML that will
	 effectively replicate the cell (if the font & color info have been set within the data.
	 Otherwise, it will use the prevailing color and/or font properties that
	 exist for the element.
*/
public class DefaultHTMLDataCellRenderer extends AbstractHTMLRenderer
	implements HTMLRenderer, HTMLTableCellRenderer {
	// Default value is LEFT
	private String hAlignment = "LEFT";
	private Font font;
	private Color background;
	private Color foreground;
	private String text = "";
	private Vector lines = new Vector(4);

	/**
	 * Only the background default reaches getBackground; getForeground falls back to black, not to
	 * this field.
	 */
	private Color defaultForeground = Color.white;
	private Color defaultBackground = Color.black;
	private Font defaultFont = new Font("monospaced", Font.PLAIN, 12);
	private Color defaultLinkColor = Color.blue;

	// Measured text fields
	private int textWidth, textHeight;

	private boolean underline;
	protected boolean underlineLinkPolicy = false;
	protected Icon icon = null;
	private static final int iconSpacer = 2;
	private DataCell dataCell = null;

	/**
	    Creates the renderer with the default font.
	*/
	public DefaultHTMLDataCellRenderer() {
		// Start from the default font; callers replace it as needed.
		_setFont(getDefaultFont());
	}

	/**
	 * Set the Font value.
	 *
	 * @param newFont bounding font.
	 */
	public void setFont(Font newFont) {
		_setFont(newFont);
		calculateTextMetrics();
	}

	/**
	 * Get the Font value.
	 *
	 * @return Current bounding font.
	 */
	public Font getFont() {
		// Returns the raw field and may be null after a non-DataCell value; the default font is
		// not used as a fallback.
		if (font != null)
			return font;
		return null;
	}

	protected void _setFont(Font newFont) {
		font = newFont;
	}

	/**
	 * Get the Text value.
	 *
	 * @return Current text for the cell.
	 */
	public String getText() {
		return text;
	}

	/**
	 * Set the Text value.
	 *
	 * @param newText value of the cell.
	 */
	public void setText(String newText) {
		_setText(newText);
		// Metrics are recomputed only when the stored reference differs, so they are skipped for
		// the same string instance.
		if (getText() != newText)
			calculateTextMetrics();
	}

	protected void _setText(String newText) {
		text = newText;
	}

	/**
	 * Get the HorizontalAlignment value.
	 *
	 * @return Horizontal alignment of this cell (LEFT, RIGHT, CENTER).
	 */
	public String getHorizontalAlignment() {
		return hAlignment;
	}

	/**
	 * Set the HorizontalAlignment value.
	 *
	 * @param newHorizontalAlignment alignment (LEFT, RIGHT, CENTER) of this cell.
	 */
	public void setHorizontalAlignment(String newHorizontalAlignment) {
		hAlignment = newHorizontalAlignment;
	}
	/**
	 * Set the underlineLinkPolicy value.
	 */
	public void setUnderlineLinkPolicy(boolean newUnderlineLinkPolicy) {
		underlineLinkPolicy = newUnderlineLinkPolicy;
	}

	/**
	 * Get the underlineLinkPolicy value.
	 *
	 * @return TRUE if all link text should be underlined.
	 */
	public boolean getUnderlineLinkPolicy() {
		return underlineLinkPolicy;
	}

	/**
	 * Set the Icon value.
	 */
	public void setIcon(Icon newIcon) {
		_setIcon(newIcon);
		calculateTextMetrics();
	}

	/**
	 * Get the Icon value.
	 *
	 * @return Icon to be drawn in the cell.  If null, no icon is drawn.
	 */
	public Icon getIcon() {
		return icon;
	}

	protected void _setIcon(Icon newIcon) {
		icon = newIcon;
	}

	/**
	 * Set the DefaultForeground value.
	 */
	public void setDefaultForeground(Color newDefaultForeground) {
		defaultForeground = newDefaultForeground;
	}

	/**
	 * Get the DefaultForeground value.
	 *
	 * @return Value of the currently defined default foreground.
	 */
	public Color getDefaultForeground() {
		return defaultForeground;
	}

	/**
	 * Set the DefaultBackground value.
	 */
	public void setDefaultBackground(Color newDefaultBackground) {
		defaultBackground = newDefaultBackground;
	}

	/**
	 * Get the DefaultBackground value.
	 *
	 * @return Currently defined default background.
	 */
	public Color getDefaultBackground() {
		return defaultBackground;
	}

	/**
	 * Set the DefaultFont value.
	 */
	public void setDefaultFont(Font newDefaultFont) {
		if (newDefaultFont != null) {
			defaultFont = newDefaultFont;
		}
	}

	/**
	 * Get the DefaultFont value.
	 *
	 * @return Currently defined default font.
	 */
	public Font getDefaultFont() {
		return defaultFont;
	}

	/**
	 * Get the Background value.
	 *
	 * @return Current background of the cell.  If not set, the default
	 * background is returned.
	 */
	public Color getBackground() {
		if (background != null)
			return background;
		return getDefaultBackground();
	}
	/**
	 * Set the Background value.
	 *
	 * @param newBackground background of the cell.
	 */
	public void setBackground(Color newBackground) {
		background = newBackground;
	}

	/**
	 * Get the Foreground value.
	 *
	 * @return Current foreground of the cell.  If not set, black is returned.
	 */
	public Color getForeground() {
		if (foreground != null)
			return foreground;
		return Color.black;
	}
	/**
	 * Set the Foreground value.
	 *
	 * @param newForeground foreground of the cell.
	 */
	public void setForeground(Color newForeground) {
		foreground = newForeground;
	}

	/*
	    Hook for text measurement; currently it only reads the icon.
	*/
	private void calculateTextMetrics() {
		getIcon();
	}

	/*
	    This method takes the value passed to the renderer and sets up the
	   text, colors, font and icon used to render it.
	*/
	// implements HTMLTableCellRenderer
	public HTMLRenderer getHTMLTableCellRendererComponent(
		HTMLRenderer table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int rowIndex,
		int vColIndex) {
		// A null value is rendered as the literal text "#null#".
		_setText(value != null ? value.toString() : "#null#");
		setURLRoot(table.getURLRoot());
		setCacheDirectory(table.getCacheDirectory());
		// Each call resets every per-cell field, because one renderer instance is reused for many
		// cells and must not carry state over.
		if (value instanceof DataCell) {
			dataCell = (DataCell) value;
			if (dataCell.getFont() != null)
				_setFont(dataCell.getFont());
			else
				_setFont(null);
			setUnderlineText(false);
			if (dataCell.getForeground() != null)
				setForeground(dataCell.getForeground());
			else
				setForeground(null);
			if (dataCell.getBackground() != null)
				setBackground(dataCell.getBackground());
			else
				setBackground(null);
			if (dataCell.getIcon() != null)
				_setIcon(dataCell.getIcon());
			else
				_setIcon(null);
		} else {
			dataCell = null;
			// Not a DataCell: fall back to the defaults.
			setForeground(null);
			setBackground(null);
			// Alignment is reset only for plain values; a DataCell keeps whatever alignment was
			// set before.
			setHorizontalAlignment("LEFT");
			setUnderlineText(false);
			_setFont(null);
			_setIcon(null);
		}
		calculateTextMetrics();
		return this;
	}
	protected void setUnderlineText(boolean set) {
		underline = set;
	}

	protected boolean getUnderlineText() {
		return underline;
	}
	/*
	 Renders the cell text, with an image for the icon if a cache directory
	 is set, wrapped in a link when the cell is a link.
	*/
	public String toHTML() {
		Object renderedObject = null;
		HTMLObject htmlObject = (new HTMLText(text));
		if (icon != null) {
			// The icon is rendered only when a cache directory exists to hold the temporary image
			// file.
			if (getCacheDirectory() != null) {
				try {
					File tmpFile = createTempFile(".jpg");
					HTMLImage image = new HTMLImage();
					image.setImage(tmpFile.getCanonicalPath());
					htmlObject.addObject(image);
				} catch (IOException e) {
					System.out.println("messed up!");
				}
			}
		}

		// The link wraps the text and the image together, so both are clickable.
		if (dataCell != null && dataCell.isLink()) {
			HTMLLink link = new HTMLLink();
			link.addObject(htmlObject);
			link.setHREF(dataCell.getReportHyperlinkEvent().getURL().toString());
			renderedObject = link;
		} else
			renderedObject = htmlObject;
		return ((HTMLObject) renderedObject).toHTML();
	}
	public void toHTML(OutputStream out) throws IOException {
		out.write(toHTML().getBytes());
	}

}
