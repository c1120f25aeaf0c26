// Stand-in for the fennelix multi-column tree library's MlTreeEventHandler: expands or collapses a
// tree row when its plus/minus box is clicked or the row is double-clicked.
package fennelix.mct;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class MlTreeEventHandler implements MouseListener, MlGridListener {

    protected MlTree tree;

    public MlTreeEventHandler(MlTree tree) {
        this.tree = tree;
    }

    public void mousePressed(MouseEvent e) {
        MlGridPos pos = tree.XYToRowColumn(e.getX(), e.getY());
        if (pos == null || pos.rowType != MlGrid.CONTENT) {
            return;
        }
        if (tree.posIsIndicator(e.getX(), e.getY())
                || (e.getClickCount() == 2 && pos.columnType == MlGrid.CONTENT && pos.column == 0)) {
            tree.changeRowState(pos.row, e, false, true, true);
        }
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /** A tree's grid events go to its tree listeners; none is handled here. */
    public void onGridEvent(MlGridEvent e) {
    }
}
