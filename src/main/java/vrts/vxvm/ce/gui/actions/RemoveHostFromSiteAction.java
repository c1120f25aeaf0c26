/*
 * Removes the host from its site after a yes/no confirmation. The constructor resolves a VmMisc
 * from the given data and builds the question from a resource string, misc.HostSiteName() and a
 * question mark. Any exception there is only logged. actionPerformed shows that question and, on a
 * yes answer, calls removeHostFromSite, which sends a host-site-remove operation carrying misc.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmOperation;

public class RemoveHostFromSiteAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	private IData object = null;

	String sMessage = null;

	VmMisc misc = null;

	VmOperation op = null;

	public RemoveHostFromSiteAction(IData object) {
		super(VxVmCommon.resource.getText("Remove_Host_From_Site_Info"));

		this.object = object;

		// If getMiscObject throws, both misc and sMessage stay null; if HostSiteName throws, misc
		// is set but sMessage stays null.
		try {
			misc = VmObjectFactory.getMiscObject(object);
			sMessage = VxVmCommon.resource.getText("Remove_Host_From_Site_Confirmation") + " " + misc.HostSiteName()
			+ "?";
		} catch (Exception ex) {
			Bug.log(ex);
		}
	}

	public void actionPerformed(ActionEvent ae) {
		VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
		int retval;
		String title = VxVmCommon.resource.getText("Remove_Host_From_Site_Title");

		// The message was built in the constructor, so it shows the site name as it was read at
		// that time.
		retval = VOptionPane.showConfirmationDialog(parentFrame, title, sMessage, false, false);

		// 30000 is the confirming answer
		if (retval == VOptionPane.YES_ANSWER) {
			removeHostFromSite();
		}
	}

	/**
	 * Builds a fresh local operation, which shadows the field op, and sends misc as its object;
	 * failures are logged.
	 */
	public void removeHostFromSite() {
		try {
			VmOperation op = new VmOperation(0, Codes.MISCOP_HOST_SITE_REMOVE);
			op.setObject(misc);

			op.doOperation();

		} catch (Exception x) {
			Bug.log(x);
		}
	}

	public OperationResponse doOperation() throws XError {
		return null;
	}
}
