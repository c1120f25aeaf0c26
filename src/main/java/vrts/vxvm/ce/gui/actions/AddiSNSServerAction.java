package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;

//Action for adding an iSNS server; performing it does nothing
public class AddiSNSServerAction extends VmDefaultTaskAction {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The data argument is ignored; only the label is set.
	 */
	public AddiSNSServerAction(IData data) {
		super(VxVmCommon.resource.getText("ADD"));
	}


	public void actionPerformed(ActionEvent ae) {
	}
}
