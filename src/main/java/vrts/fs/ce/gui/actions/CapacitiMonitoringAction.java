/*
 * Opens the capacity monitoring dialog for the data object given at construction, parented to the
 * application's main frame. Each invocation replaces the stored dialog with a new one that is
 * given the Capacity_TITLE key.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.CapacityMonitoringDialog;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;

public class CapacitiMonitoringAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private IData obj = null;
	private CapacityMonitoringDialog capacityDialog;

	public CapacitiMonitoringAction(IData object, ImageIcon icon) {
		super(FSCommon.resource.getText("CAPACITY_ID"));
		obj = object;
	}

	public CapacitiMonitoringAction(IData object) {
		super(FSCommon.resource.getText("CAPACITY_ID"));
		obj = object;
	}

	public void actionPerformed(ActionEvent ae) {

		// With no data object, choosing the action does nothing instead of building a dialog for
		// null.
		if (obj != null) {
			VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
			capacityDialog = new CapacityMonitoringDialog(parentFrame, obj,
					"Capacity_TITLE");

			capacityDialog.setVisible(true);
		}
	}
}
