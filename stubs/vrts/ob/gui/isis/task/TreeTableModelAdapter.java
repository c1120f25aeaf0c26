package vrts.ob.gui.isis.task;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableModel;

/**
 * Stand-in for the host console's task table model: each cell gives its row's task object, which
 * the task view's renderers draw.
 */
public class TreeTableModelAdapter extends ISISTableModel {
    private static final long serialVersionUID = 1L;

    public TreeTableModelAdapter(Vector rows, Vector columns) {
        super(rows, columns);
    }

    public Object getValueAt(int row, int column) {
        return (IData) getRowHeader().elementAt(row);
    }
}
