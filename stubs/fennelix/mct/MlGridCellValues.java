// Stand-in for the fennelix multi-column tree library's MlGridCellValues: the settings of a grid cell
// (what it shows and how), shared as defaults and copied into each new cell.
package fennelix.mct;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

public class MlGridCellValues implements Cloneable {

    public static final int STRING_CELL = 0;
    public static final int ICON_CELL = 1;
    public static final int IMAGE_CELL = 2;

    public static final int BORDER_NONE = 0;
    public static final int BORDER_LINE = 1;

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOP = 2;
    public static final int BOTTOM = 3;

    public String string;
    public Image image;
    public Color background;
    public Color foreground;
    public Font font;
    public int alignment = MlUtil.ALIGNMENT_LEFT;
    public int type = STRING_CELL;
    public int[] borderType = {BORDER_NONE, BORDER_NONE, BORDER_NONE, BORDER_NONE};
    public Color[] borderColor = new Color[4];
    public int[] margin = {2, 2, 1, 1};
    public int columnSpan = 0;

    public MlGridCellValues copy() {
        try {
            MlGridCellValues c = (MlGridCellValues) clone();
            c.borderType = borderType.clone();
            c.borderColor = borderColor.clone();
            c.margin = margin.clone();
            return c;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
