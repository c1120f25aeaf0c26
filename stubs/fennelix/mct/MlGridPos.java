// Stand-in for the fennelix multi-column tree library's MlGridPos: a cell's place in a grid. Types:
// 0 heading, 1 content, 2 footer; positions count within their type.
package fennelix.mct;

public class MlGridPos {

    public int rowType;
    public int row;
    public int columnType;
    public int column;

    public MlGridPos(int rowType, int row, int columnType, int column) {
        this.rowType = rowType;
        this.row = row;
        this.columnType = columnType;
        this.column = column;
    }
}
