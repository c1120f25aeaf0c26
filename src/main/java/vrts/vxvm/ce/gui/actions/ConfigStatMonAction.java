/*
 * Configuration action labelled from the ConfigureStatistics resource text. When fired, it opens a
 * historical statistics configuration dialog for the VmObject kept from construction, owned by the
 * application's parent frame. A new dialog is built on every firing.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.VmHistStatisticsDialog;
import vrts.vxvm.util.objects2.VmObject;

public class ConfigStatMonAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private VmObject object;

	public ConfigStatMonAction(VmObject object) {
		super(VxVmCommon.resource.getText("ConfigureStatistics"));
		this.object = object;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		/** now, put up statistics configuration dialog */

		VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
		VmHistStatisticsDialog dialog = new VmHistStatisticsDialog(parent,
				this.object);

		dialog.setVisible(true);
	}
}
