/*
 * Supplies a task action labelled with the REFRESH resource text; the constructor does not keep
 * its data argument and the handler body is empty.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;

public class RefreshiSNSServerAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 */
	public RefreshiSNSServerAction(IData data) {

		super(VxVmCommon.resource.getText("REFRESH"));

	}

	public void actionPerformed(ActionEvent ae) {

	}

}
