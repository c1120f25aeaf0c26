/*
 * Builds the HTML table cell for one report value. The value's text is wrapped in a font element,
 * and in a link as well when it is a DataCell with a hyperlink event. A DataCell also supplies the
 * font, colors and horizontal alignment. getTableCell builds the cell once and caches it, and
 * toHTML serializes that cached cell. The Reusable methods return an instance to an empty text
 * cell so it can render another value.
 */
package vrts.reporter.render.html.cell;

import java.awt.Color;
import java.awt.Font;

import vrts.reporter.cell.DataCell;
import vrts.reporter.cell.TextCell;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.render.html.AbstractHTMLRenderer;
import vrts.reporter.render.html.core.HTMLFont;
import vrts.reporter.render.html.core.HTMLLink;
import vrts.reporter.render.html.core.HTMLObject;
import vrts.reporter.render.html.core.HTMLTableCell;
import vrts.reporter.render.html.core.HTMLText;
import vrts.reporter.type.ReportColor;
import vrts.reporter.util.Reusable;

public abstract class AbstractHTMLCellRenderer extends AbstractHTMLRenderer implements Reusable {

    private static final DataCell DEFAULT_CELL = new TextCell("");

    /**
     * Starts as, and is recycled to, one shared empty TextCell.
     */
    protected Object m_CellObject = DEFAULT_CELL;

    private HTMLTableCell m_TableCell = null;

    public AbstractHTMLCellRenderer() {

    }

    /**
     * The cached table cell is not cleared here. After getTableCell has run, a new value only
     * appears once resetTableCell or recycle has been called.
     */
    public void setCellValue(Object value) {
        m_CellObject = value;
    }

    public Object getCellValue() {
        return m_CellObject;
    }

    public String toHTML() {
        return getTableCell().toHTML();
    }

    /**
     * Clears the HTMLTableCell.
     */
    public void resetTableCell() {
        m_TableCell = null;
    }

    /**
     * Null or empty values become "&nbsp" so the cell is not collapsed.
     */
    private String getCellText(Object obj) {
        String text = "&nbsp";
        if (obj != null) {
            String temp = obj.toString();
            if (temp.length() > 0) {
                text = temp;
            }
        }
        return text;
    }

    /**
     * Configure the table cell.
     */
    public HTMLTableCell getTableCell() {
        // The cell is built only on the first call after construction, resetTableCell or recycle.
        // Later calls return the same object, so changes a subclass makes to it persist.
        if (m_TableCell == null) {
            m_TableCell = new HTMLTableCell();
            Object data = getCellValue();
            HTMLFont htmlFont = new HTMLFont();
            HTMLText htmlText = new HTMLText(getCellText(data));
            HTMLObject htmlObject = htmlText;
            Font font = null;
            Color bgColor = null, fgColor = null;
            int horAlign = -1;

            // Values that are not DataCells get only their text, with the default font, colors and
            // alignment.
            if (data instanceof DataCell) {
                DataCell dc = (DataCell) data;

                ReportHyperlinkEvent rhe = dc.getReportHyperlinkEvent();
                if (rhe != null) {
                    htmlObject = new HTMLLink(rhe.getURL().toString(), htmlText);
                }

                font = dc.getFont();
                bgColor = dc.getBackground();
                fgColor = dc.getForeground();
                horAlign = dc.getHorizontalAlignment();
            }

            // A font from the DataCell replaces the default HTMLFont. The foreground color below
            // is then set on whichever font is in use.
            if (font != null) {
                htmlFont = new HTMLFont(font);
            }

            if (bgColor != null) {
                m_TableCell.setBackgroundColor(ReportColor.colorToRGBString(bgColor));
            }

            if (fgColor != null) {
                htmlFont.setColor(ReportColor.colorToRGBString(fgColor));
            }

            if (horAlign > -1) {
                // map the cell's alignment (0 = center, 4 = right) to the table cell's
                int align = 0;
                // Any other value, such as 2, leaves align at 0.
                switch (horAlign) {
                case 0:
                    align = 1;
                    break;

                case 4:
                    align = 2;
                    break;
                }

                m_TableCell.setHorizontalAlign(align);
            }

            // The text or link is nested in the font, and the font is nested in the table cell.
            htmlFont.addObject(htmlObject);
            m_TableCell.addObject(htmlFont);
        }

        return m_TableCell;
    }

    public void recycle() {
        setCellValue(DEFAULT_CELL);
        m_TableCell = null;
    }

    public boolean verify() {
        return true;
    }

    /**
     * Leaves a null value; rendering then shows "&nbsp" unless recycled.
     */
    public void expire() {
        setCellValue(null);
    }
}
