package vrts.vxvm.ce.gui.views;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.CustomizeAdapter;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.renderers.TaskStateRenderer;

/**
 * Customizer of the host's task view: the task table's state column shows the task state as text
 * (started, successful, failed, in progress, suspended) through the TaskStateRenderer.
 */
public class VTaskViewCustomizer extends CustomizeAdapter {

	private TaskStateRenderer stateRenderer = new TaskStateRenderer();

	public void update(IData task, Object customizer) {
		// Any customizer that is not a JTable is ignored.
		if (!(customizer instanceof JTable))
			return;
		String stateHeader = VxVmCommon.resource.getText("TASK_STATE_ID");
		TableColumnModel columns = ((JTable) customizer).getColumnModel();
		for (int i = 0; i < columns.getColumnCount(); i++) {
			TableColumn column = columns.getColumn(i);
			// Columns are matched by localized header text; every column whose header equals that
			// text gets the same renderer instance.
			if (stateHeader.equals(column.getHeaderValue()))
				column.setCellRenderer(stateRenderer);
		}
	}
}
