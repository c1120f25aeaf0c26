/*
 * Lets the user pick storage objects in a tree-to-list panel and stops historical statistics
 * collection on them, matching the start dialog in layout and selection handling. The panel calls
 * listChanged, which disables OK while the selected list is empty. On OK, getSelectedObjects
 * expands disk groups and disks into member objects, and performOperation passes them to a
 * stop-history operation built from the stat object for the dialog's object. operationOK becomes
 * true when OK is pressed and false on cancel.
 */
package vrts.vxvm.ce.gui.stattasks;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.event.Tree2ListEvent;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmStatTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmStat;
import vrts.vxvm.util.objects2.VmStatStopHist;

/**
 * This dialog is used for choosing objects for which collection of stat
 * history is stopped.
 */
public class VmStopHistStatDialog
    extends VmTaskDialog
    implements Tree2ListListener {
    private static final long serialVersionUID = 1L;

    /**
     * Data of the object the dialog was opened for; performOperation derives the stat object from
     * it.
     */
    private IData object;

    public boolean operationOK;

    public VBaseFrame frm;

    private VxVmStatTreeTable2ListPanel assignDiskPanel;

    /**
     * Root of the tree shown in the left pane; same data as object.
     */
    private IData currentNode;

    public VmStopHistStatDialog() {
	this(null, null);
    }

    public VmStopHistStatDialog(VBaseFrame parentDialog, VmObject obn) {
	super(parentDialog, false, "StatStopDialog_ID", obn);
	object = obn.getIData();
	operationOK = false;
	currentNode = obn.getIData();
	frm = parentDialog;
	try {
	    jbInit();
	} catch (Exception ex) {
	    Bug.warn(ex);
	}
    }

    void jbInit() throws Exception {
	// Passes false here, where the start dialog passes true for the same panel type.
	assignDiskPanel = new VxVmStatTreeTable2ListPanel(currentNode, false);
	assignDiskPanel.setLeftPaneTitle(VxVmCommon.resource
		.getText("DISK_DEVICES_ID"));
	assignDiskPanel.setRightPaneTitle(VxVmCommon.resource
		.getText("SELECTED_LIST"));
	assignDiskPanel.setLeftPaneName(VxVmCommon.resource
		.getText("DEVICES_LIST"));
	assignDiskPanel.setLeftPaneDescription(VxVmCommon.resource
		.getText("DEVICES_LIST_DESCR"));
	assignDiskPanel.setRightPaneName(VxVmCommon.resource
		.getText("SELECT_LIST"));
	assignDiskPanel.setRightPaneDescription(VxVmCommon.resource
			.getText("SELECT_LIST_DESCR"));
	// With this registration, listChanged toggles OK as the selected list fills or empties.
	assignDiskPanel.addTree2ListListener(this);
	VContentPanel panel = new VContentPanel();
	panel.setLayout(new BorderLayout());
	panel.add(assignDiskPanel, "Center");
	// OK starts enabled; listChanged disables it once the panel reports an empty list.
	okEnabled(true);
	setVContentPanel(panel);
	String infoText = VxVmCommon.resource.getText("StatStopDialog_line1")
	+ VxVmCommon.resource.getText("StatStopDialog_line2")
	+ VxVmCommon.resource.getText("StatStopDialog_line3");
	showGeneralInformation(true);
	setGeneralInformationText(infoText);
    }

    protected void okAction(ActionEvent event) {
	// operationOK becomes true whatever the outcome: XError is warned inside performOperation and
	// other exceptions are only printed below.
	operationOK = true;
	setWaitCursor(true);
	try {
	    performOperation();
	} catch (Exception exception) {
	    exception.printStackTrace();
	}
	// The base OK handling runs after the operation however it ended.
	super.okAction(event);
	setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent event) {
	operationOK = false;
	super.cancelAction(event);
    }

    public void helpAction(ActionEvent event) {
	showHelpDocument("StopHistoricalDataCollectionDialog");
    }

    /* disk groups are expanded into their disks, subdisks and volumes; disks also contribute their subdisks */
    public Vector getSelectedObjects() {
	Vector listObjects = assignDiskPanel.getAllListObjects();
	Vector selectedObjects = new Vector();
	Enumeration enumeration = listObjects.elements();
	for (; enumeration.hasMoreElements();) {

	    VmObject listObject = (VmObject) enumeration.nextElement();
	    // Classes are compared exactly, and a disk group itself is never added, only its members.
	    // Example: a group with 2 disks, 3 subdisks and 1 volume plus a separate disk with 2
	    // subdisks gives 6 and 3, so 9 entries.
	    if (listObject.getClass() != VmDiskGroup.class)
		selectedObjects.add(listObject);
	    if (listObject.getClass() == VmDiskGroup.class)
		try {
		    selectedObjects.addAll(((VmDiskGroup)listObject).getDisks());
		    selectedObjects.addAll(((VmDiskGroup)listObject).getSubdisksForDg());
		    selectedObjects.addAll(((VmDiskGroup)listObject).getVolumes());
		} catch(Exception exception) {
		    // A failure while expanding one object is logged and the loop goes on, so that
		    // object's members may be only partly added.
		    Bug.log(exception);
		}
	    else
		if (listObject.getClass() == VmDisk.class)
		    try {
		    	selectedObjects.addAll(((VmDisk) listObject).getSubdisks());
		    } catch (Exception exception) {
				Bug.log(exception);				
		    }
	}
	return selectedObjects;
    }

    public boolean getOperationOK() {
	return operationOK;
    }

    /**
     * Called by the panel after its selected list changes; any event type other than LIST_EMPTY
     * re-enables OK.
     */
    public void listChanged(Tree2ListEvent event) {
	int type = event.getType();
	if (type == Tree2ListEvent.LIST_EMPTY)
	    okEnabled(false);
	else
	    okEnabled(true);
    }

    private void performOperation() throws Exception {

	try {
	    VmStat vmstat = VmObjectFactory.getStatObject(object);
	    VmStatStopHist vmstatstop = new VmStatStopHist(vmstat);
	    // setObjects must precede doOperation so the operation acts on the expanded selection.
	    vmstatstop.setObjects(getSelectedObjects());
	    vmstatstop.doOperation();
	} catch (XError error) {
	    // An XError is warned and not rethrown, so okAction's handler sees only other exceptions.
	    Bug.warn(error);
	}
    }
}
