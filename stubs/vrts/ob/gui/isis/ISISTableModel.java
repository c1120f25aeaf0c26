package vrts.ob.gui.isis;

import java.util.Vector;

import vrts.ob.gui.views.table.ObTableModel;

/**
 * Stand-in for the host console's table model of server objects: one row for each object.
 */
public class ISISTableModel extends ObTableModel {
    private static final long serialVersionUID = 1L;

    public ISISTableModel(Vector rows, Vector columns) {
        super(rows, columns);
    }
}
