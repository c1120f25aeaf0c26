// Stand-in for the fennelix multi-column tree library's MlGridCell: one cell of a grid, which paints
// its image and string in its settings.
package fennelix.mct;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public class MlGridCell {

    protected MlGridCellValues values = new MlGridCellValues();

    public MlGridCellValues getValues() {
        return values;
    }

    /** Takes a copy of v. */
    public void setValues(MlGridCellValues v) {
        values = v != null ? v.copy() : new MlGridCellValues();
    }

    /** The width and height that the cell's contents need. */
    public java.awt.Dimension getPreferredSize(MlGrid grid) {
        MlGridCellValues v = values;
        int w = v.margin[MlGridCellValues.LEFT] + v.margin[MlGridCellValues.RIGHT];
        int h = 0;
        if (v.image != null) {
            w += Math.max(0, v.image.getWidth(grid)) + 2;
            h = Math.max(0, v.image.getHeight(grid));
        }
        if (v.string != null && v.string.length() > 0) {
            java.awt.FontMetrics fm = grid.getFontMetrics(font(grid));
            w += fm.stringWidth(v.string);
            h = Math.max(h, fm.getHeight());
        }
        return new java.awt.Dimension(w, h + v.margin[MlGridCellValues.TOP] + v.margin[MlGridCellValues.BOTTOM]);
    }

    protected Font font(MlGrid grid) {
        return values.font != null ? values.font : grid.getFont();
    }

    /** Paints the cell into bounds r (selected cells in the grid's selection colours). */
    public void paint(Graphics g, Rectangle r, MlGrid grid, int row, int col, boolean selected) {
        MlGridCellValues v = values;
        Color bg = selected ? grid._selectBackground : (v.background != null ? v.background : grid.getBackground());
        Color fg = selected ? grid._selectForeground : (v.foreground != null ? v.foreground : grid.getForeground());
        if (bg != null) {
            g.setColor(bg);
            g.fillRect(r.x, r.y, r.width, r.height);
        }
        Rectangle inner = new Rectangle(r.x + v.margin[MlGridCellValues.LEFT], r.y + v.margin[MlGridCellValues.TOP],
                                        r.width - v.margin[MlGridCellValues.LEFT] - v.margin[MlGridCellValues.RIGHT],
                                        r.height - v.margin[MlGridCellValues.TOP] - v.margin[MlGridCellValues.BOTTOM]);
        paintContents(g, inner, grid, fg);
        paintBorders(g, r, grid);
    }

    protected void paintContents(Graphics g, Rectangle inner, MlGrid grid, Color fg) {
        MlGridCellValues v = values;
        Rectangle rest = new Rectangle(inner);
        if (v.image != null) {
            int iw = Math.max(0, v.image.getWidth(grid));
            int ih = Math.max(0, v.image.getHeight(grid));
            boolean alone = v.string == null || v.string.length() == 0;
            MlUtil.drawImage(g, v.image, grid, iw, ih, alone ? v.alignment : alignLeft(v.alignment), inner, inner);
            if (!alone) {
                rest.x += iw + 2;
                rest.width -= iw + 2;
            }
        }
        if (v.string != null && v.string.length() > 0) {
            g.setColor(fg != null ? fg : Color.black);
            MlUtil.drawString(g, v.string, font(grid), v.alignment, rest, rest);
        }
    }

    /** The same vertical placement, at the left. */
    private static int alignLeft(int a) {
        switch (a) {
            case MlUtil.ALIGNMENT_TOP:
            case MlUtil.ALIGNMENT_TOP_RIGHT:
                return MlUtil.ALIGNMENT_TOP_LEFT;
            case MlUtil.ALIGNMENT_BOTTOM:
            case MlUtil.ALIGNMENT_BOTTOM_RIGHT:
                return MlUtil.ALIGNMENT_BOTTOM_LEFT;
            case MlUtil.ALIGNMENT_TOP_LEFT:
            case MlUtil.ALIGNMENT_BOTTOM_LEFT:
                return a;
            default:
                return MlUtil.ALIGNMENT_LEFT;
        }
    }

    protected void paintBorders(Graphics g, Rectangle r, MlGrid grid) {
        MlGridCellValues v = values;
        int x2 = r.x + r.width - 1;
        int y2 = r.y + r.height - 1;
        border(g, v, MlGridCellValues.LEFT, r.x, r.y, r.x, y2);
        border(g, v, MlGridCellValues.TOP, r.x, r.y, x2, r.y);
        border(g, v, MlGridCellValues.RIGHT, x2, r.y, x2, y2);
        border(g, v, MlGridCellValues.BOTTOM, r.x, y2, x2, y2);
    }

    private static void border(Graphics g, MlGridCellValues v, int side, int x1, int y1, int x2, int y2) {
        if (v.borderType[side] != MlGridCellValues.BORDER_LINE) {
            return;
        }
        g.setColor(v.borderColor[side] != null ? v.borderColor[side] : Color.gray);
        g.drawLine(x1, y1, x2, y2);
    }
}
