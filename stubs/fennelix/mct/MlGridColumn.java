// Stand-in for the fennelix multi-column tree library's MlGridColumn: one grid column, its width and
// the default settings of the cells made in it.
package fennelix.mct;

public class MlGridColumn {

    protected MlGrid grid;
    protected int pos;
    /** The width set for it in pixels, or -1: as wide as its cells need. */
    protected int width = -1;
    protected int pixelWidth = -1;
    protected MlGridCellValues defaultCellValues;

    public MlGridColumn(MlGrid grid) {
        this.grid = grid;
    }

    /** The column's place among all the grid's columns (heading, content, footer). */
    public int getPos() {
        return pos;
    }

    public MlGridCellValues getDefaultCellValues() {
        return defaultCellValues;
    }

    public void setDefaultCellValues(MlGridCellValues v) {
        defaultCellValues = v;
    }

    public void widthChanged() {
        pixelWidth = -1;
    }
}
