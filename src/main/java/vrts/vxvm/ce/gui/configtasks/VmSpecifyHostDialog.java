/*
 * Lets the user move hosts from an available list into a selected list, then applies that choice
 * to the VmObject given at construction. The constructor fills the left pane from the database
 * manager's host enumeration. okAction copies the right pane into the hosts field before calling
 * performOperation, which reads that field, so they must run in that order. performOperation
 * passes plain host names to a VmSpecifyHost operation, and any failure leaves the dialog open
 * with a warning.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.DatabaseManager;
import vrts.onegui.util.Host;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSpecifyHost;
import vrts.util.resource.VLocalizedResource;

public class VmSpecifyHostDialog extends VmConfigDialog {

	private static final long serialVersionUID = 1L;
	private List2ListPanel list2list;
	/**
	 * Holds the selected Host entries. It is replaced in okAction and read by performOperation, so
	 * it stays empty until OK is pressed.
	 */
	private Vector hosts = new Vector();
	private VmObject object= null;
	
	public VmSpecifyHostDialog(VBaseFrame frame, VmObject object) {
		super(frame, false, "VmSpecifyHostDialog_TITLE", object);
		this.object = object;
		VContentPanel p = new VContentPanel();
		Vector availableHosts =
			DatabaseManager.getInstance().enumHosts(0L);
		list2list = new List2ListPanel();
		// A null or empty enumeration leaves the left pane empty with nothing preselected;
		// otherwise the first host starts selected.
		if (availableHosts != null && availableHosts.size() > 0) {
			list2list.addList1Objects(availableHosts);
			list2list.leftPaneSetSelectedIndex(0);
		}
		list2list.setList1Title(
			VxVmCommon.resource.getText(
				"AVAILABLE_HOST_LIST_BORDER_TITLE"));
		list2list.setList2Title(
				VxVmCommon.resource.getText(
					"SELECTED_HOST_LIST_BORDER_TITLE"));
		list2list.setLeftPaneName(
			VxVmCommon.resource.getText(
				"AVAILABLE_HOST_LIST"));
		list2list.setLeftPaneDescription(
			VxVmCommon.resource.getText(
				"AVAILABLE_HOST_LIST_DESCR"));
		list2list.setRightPaneName(
			VxVmCommon.resource.getText(
				"SELECTED_HOST_LIST"));
		list2list.setRightPaneDescription(
			VxVmCommon.resource.getText(
				"SELECTED_HOST_LIST_DESCR"));
		list2list.setPreferredSize(new Dimension(550, 300));
		p.add(list2list);
		setVContentPanel(p);
		showGeneralInformation(true);
		setGeneralInformationText(VxVmCommon.resource.getText(
				"VmSpecifyHostDialog_GENINFO"));
	}

	protected void okAction(ActionEvent ae) {
		hosts = list2list.getAllList2Objects();
		// With no host chosen, the user is warned and the dialog stays open without running the
		// operation.
		if (hosts.size() < 1) {
			VOptionPane.showMessageDialog(
				this,
				VxVmCommon.resource.getUMIMessage(
					"VmSpecifyHostDialog_NOHOSTS_ERROR",
					VLocalizedResource.WARNING),
				VxVmCommon.resource.getText("PRODUCT_NAME"),
				JOptionPane.WARNING_MESSAGE);
			return;
		}
		setWaitCursor(true);
		try {
			performOperation();
		} catch (Exception ex) {
			Bug.warn(ex);
			// The busy cursor is cleared before the modal warning so it does not stay on while the
			// user reads the message.
			setWaitCursor(false);
			VOptionPane.showMessageDialog(
				this,
				ex.getMessage(),
				VxVmCommon.resource.getText("PRODUCT_NAME"),
				JOptionPane.WARNING_MESSAGE);
			return;
		}
		// The dialog is closed through the parent's OK handling only when the operation succeeded;
		// failures are shown to the user and the dialog stays open.
		super.okAction(ae);
		setWaitCursor(false);
	}

	protected void cancelAction(ActionEvent ae) {
		super.cancelAction(ae);
	}

	public void helpAction(ActionEvent ae) {
			showHelpDocument("NEED HELP");
	}

	/**
	 * Calls the command to specify a host 
	 */
	private void performOperation() throws Exception {		
		// send only host names
	    Vector list = new Vector();
	    // Each selected entry is cast to Host. A non-Host entry would throw ClassCastException,
	    // which okAction catches and reports like any other failure.
	    for (int i = 0; i < hosts.size(); i++) {
	        list.addElement(((Host)hosts.elementAt(i)).getName());
	    }
		try {
			VmSpecifyHost specifyHost = new VmSpecifyHost(object);
			specifyHost.setInterface("{7532f765-ebda-4840-8a3b-a389712432b1}");
			specifyHost.setHostsList(list);
			specifyHost.doOperation();
		} catch (XError xe) {
			Bug.log(xe);
			throw xe;
		}
	}
	
} //-- end of VmSpecifyHostDialog
