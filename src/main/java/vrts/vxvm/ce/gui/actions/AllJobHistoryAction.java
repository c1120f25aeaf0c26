/*
 * Menu action that, when fired, opens the all-job history dialog for the IData given to the
 * constructor, with the application's parent frame as owner. The menu label comes from the
 * ALL_JOB_HISTORY_MENU_ID resource text.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.schedule.AllJobHistoryDialog;
import vrts.vxvm.util.objects2.VmObject;

public class AllJobHistoryAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private IData data = null;

	public AllJobHistoryAction(IData data) {
		super(VxVmCommon.resource.getText("ALL_JOB_HISTORY_MENU_ID"));
		this.data = data;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
		// Each firing wraps the same stored data in a new VmObject and builds a fresh dialog
		// around it.
		AllJobHistoryDialog dialog = new AllJobHistoryDialog(parent,
				new VmObject(data));

		dialog.setVisible(true);
	}
}
