/*
 * Menu action that, when fired, opens the auto-grow information dialog for the IData given at
 * construction, owned by the application's parent frame. The raw IData is passed straight through
 * without being wrapped in an object class.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.AutoGrowInfoDialog;

public class AutoGrowInfoAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private IData iData = null;
	String title;

	/**
	 *
	 * @param data
	 */
	public AutoGrowInfoAction(IData data) {
		super(VxVmCommon.resource.getText("AutoGrowInfo"));
		this.iData = data;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
		AutoGrowInfoDialog dialog = new AutoGrowInfoDialog(parent, this.iData);

		dialog.setVisible(true);
	}
}
