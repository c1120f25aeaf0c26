// Stand-in for the fennelix multi-column tree library's MlTreeCell: the cell of a tree's first column,
// which draws the row's connecting lines (from the tree's line data), its plus/minus box, its icon
// (the cell's image, else a folder or file) and its string, indented by its level.
package fennelix.mct;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class MlTreeCell extends MlGridCell {

    private static final int ICON = 16;

    public Dimension getPreferredSize(MlGrid grid) {
        Dimension d = super.getPreferredSize(grid);
        if (!(grid instanceof MlTree)) {
            return d;
        }
        MlTree tree = (MlTree) grid;
        int level = 0;
        for (int r = 0; r < tree._rowCount; r++) {
            MlGridRow row = tree.getRow(MlGrid.CONTENT, r);
            if (row != null && row.getCell(tree._headingColCount) == this) {
                level = ((MlTreeRowValues) row.getValues()).level;
                break;
            }
        }
        int w = (level + 1) * 2 * tree._levelSpacing + 4;
        if (values.string != null) {
            w += grid.getFontMetrics(font(grid)).stringWidth(values.string);
        }
        return new Dimension(Math.max(d.width, w + ICON), Math.max(d.height, ICON + 2));
    }

    public void paint(Graphics g, Rectangle r, MlGrid grid, int row, int col, boolean selected) {
        if (!(grid instanceof MlTree)) {
            super.paint(g, r, grid, row, col, selected);
            return;
        }
        MlTree tree = (MlTree) grid;
        MlGridRow gr = (MlGridRow) tree._rowArray.get(row);
        MlTreeRowValues rv = (MlTreeRowValues) gr.getValues();
        int contentRow = row - tree._headingRowCount;
        Color bg = values.background != null ? values.background : grid.getBackground();
        g.setColor(bg);
        g.fillRect(r.x, r.y, r.width, r.height);
        int m = tree._levelSpacing;
        int cy = r.y + r.height / 2;
        int levels = tree._linesMaxLevel + 1;
        char[] lines = tree._linesData;
        g.setColor(tree._lineColor);
        if (lines != null && (contentRow + 1) * levels <= lines.length) {
            for (int k = 0; k < levels && k <= rv.level; k++) {
                char ch = lines[contentRow * levels + k];
                int cx = r.x + k * 2 * m + m;
                switch (ch) {
                    case 'I':
                        g.drawLine(cx, r.y, cx, r.y + r.height - 1);
                        break;
                    case 'E':
                        g.drawLine(cx, r.y, cx, r.y + r.height - 1);
                        g.drawLine(cx, cy, cx + m, cy);
                        break;
                    case 'L':
                        g.drawLine(cx, r.y, cx, cy);
                        g.drawLine(cx, cy, cx + m, cy);
                        break;
                    case 'P':
                        g.drawLine(cx, cy, cx, r.y + r.height - 1);
                        g.drawLine(cx, cy, cx + m, cy);
                        break;
                    case '-':
                        g.drawLine(cx, cy, cx + m, cy);
                        break;
                    default:
                }
            }
        }
        if (rv.expands && rv.level > 0) {
            int bx = r.x + (rv.level - 1) * 2 * m + m - 4;
            g.setColor(Color.white);
            g.fillRect(bx, cy - 4, 8, 8);
            g.setColor(tree._pmColor);
            g.drawRect(bx, cy - 4, 8, 8);
            g.drawLine(bx + 2, cy, bx + 6, cy);
            if (!rv.isExpanded) {
                g.drawLine(bx + 4, cy - 2, bx + 4, cy + 2);
            }
        }
        if (!tree._defaultImagesCreated) {
            tree.createDefaultImages();
        }
        Image icon = values.image;
        if (icon == null) {
            icon = rv.expands ? (rv.isExpanded ? tree._folderOpenImage : tree._folderImage) : tree._fileImage;
        }
        int ix = r.x + rv.level * 2 * m + m - ICON / 2;
        if (icon != null) {
            g.drawImage(icon, ix, cy - icon.getHeight(grid) / 2, grid);
        }
        if (values.string != null) {
            FontMetrics fm = g.getFontMetrics(font(grid));
            int sx = ix + ICON + 4;
            if (selected) {
                g.setColor(grid._selectBackground);
                g.fillRect(sx - 2, r.y, fm.stringWidth(values.string) + 4, r.height);
                g.setColor(grid._selectForeground);
            } else {
                g.setColor(values.foreground != null ? values.foreground : grid.getForeground());
            }
            g.setFont(font(grid));
            g.drawString(values.string, sx, cy + (fm.getAscent() - fm.getDescent()) / 2);
        }
        paintBorders(g, r, grid);
    }
}
