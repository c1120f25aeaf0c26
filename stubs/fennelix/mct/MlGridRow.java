// Stand-in for the fennelix multi-column tree library's MlGridRow: one grid row, its settings and cells.
package fennelix.mct;

import java.util.ArrayList;
import java.util.List;

public class MlGridRow {

    protected MlGridRowValues values;
    protected List cells = new ArrayList();
    protected int pos;
    /** The pixel height, or -1 when it must be worked out again. */
    protected int pixelHeight = -1;

    public MlGridRow(MlGrid grid, MlGridRowValues values) {
        this.values = values != null ? values : new MlGridRowValues();
    }

    public MlGridRowValues getValues() {
        return values;
    }

    /** The row's place among all the grid's rows (heading, content, footer). */
    public int getPos() {
        return pos;
    }

    public MlGridCell getCell(int col) {
        return col >= 0 && col < cells.size() ? (MlGridCell) cells.get(col) : null;
    }

    public void heightChanged() {
        pixelHeight = -1;
    }
}
