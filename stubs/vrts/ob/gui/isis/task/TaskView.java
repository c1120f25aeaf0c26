package vrts.ob.gui.isis.task;

import java.util.Vector;

import vrts.ob.gui.isis.ISISTableView;
import vrts.ob.gui.views.table.ObTableModel;

/**
 * Stand-in for the host console's task view: a table of the server's task objects under the
 * selected object, whose cells give the task objects to the renderers the plug-ins set.
 */
public class TaskView extends ISISTableView {
    private static final long serialVersionUID = 1L;

    protected ObTableModel createTableModel(Vector rows, Vector columns) {
        return new TreeTableModelAdapter(rows, columns);
    }

    public String getID() {
        return "TaskView";
    }
}
