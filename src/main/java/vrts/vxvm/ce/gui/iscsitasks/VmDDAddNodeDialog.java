/*
 * Adds nodes to a DD. The constructor offers, in the left pane of a List2ListPanel, every node
 * reported by the DD's getiSNS object except those already in the DD, and the user moves the nodes
 * to add into the right pane. On OK, checkValidation turns the right pane into node names in
 * selectedNodes and performOperation passes them to IscsiDdAddNode. The operationFailed flag set
 * by performOperation decides whether okAction closes the dialog.
 */
package vrts.vxvm.ce.gui.iscsitasks;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.IscsiDdAddNode;
import vrts.vxvm.util.objects2.VmDomain;
import vrts.vxvm.util.objects2.VmNode;
import vrts.util.resource.VLocalizedResource;

public class VmDDAddNodeDialog extends VmTaskDialog {

    private static final long serialVersionUID = 1L;
    private VmDomain dd;
    private Vector selectedNodes = new Vector();
    private List2ListPanel list2list;
    /**
     * Written by performOperation and read by okAction right after it; it is reset at the start of
     * each attempt so an earlier failure cannot block a later success.
     */
    private boolean operationFailed = false;

    /**
     * Constructor
     * 
     * @param frame
     *                The parent frame.
     */
    public VmDDAddNodeDialog(VBaseFrame frame, VmDomain dd)
    {
	super(frame, false, "VmDDAddNodeDialog_Title", dd);
	this.dd = dd;

	VContentPanel vcp = new VContentPanel();

	vcp.setLayout(new BorderLayout());
	// DD content information.
	String dds = VxVmCommon.resource.getText("VmDDAddNodeDialog_DD") + this.dd.getName();
	VLabel vLabel = new VLabel(dds);
	vcp.add(vLabel, BorderLayout.NORTH);
	list2list = new List2ListPanel();
	Vector vIscsiNodes;
	Vector vAvailableNodes = new Vector();
	vIscsiNodes = dd.getiSNS().getNodes();
	Vector nodes = dd.getNodes();
	// Example: getiSNS nodes A, B, C with DD nodes B gives available A, C. A null or empty DD node
	// list skips the filter, which also keeps isNodeExist from iterating a null vector.
	if((null!=nodes) && (nodes.size() > 0)){
	   // exclude the nodes which are part of select DD from all the nodes
	   for (int i = 0; i < vIscsiNodes.size(); i++) {
	      VmNode node = (VmNode) vIscsiNodes.elementAt(i);
	      if (!isNodeExist(node)) {
		 vAvailableNodes.add(node);
	      }
	   }
	}
	else{
	    // DD doesn't contain any Nodes
	   vAvailableNodes = vIscsiNodes;
	}
	list2list.addList1Objects(vAvailableNodes);
	list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_NODE_LIST_BORDER_TITLE"));
	list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_NODE_LIST_BORDER_TITLE"));
	// Fixes the preferred size at 500 by 250 before pack so both panes have room.
	list2list.setPreferredSize(new Dimension(500, 250));
	vcp.add(list2list, BorderLayout.CENTER);
	setVContentPanel(vcp);
	// Make helpBtn enabled
	setVActionPanel(new VActionPanel(true, false, false, true, false, true));
	pack();
    }

    /**
     * Matches by equal getId values rather than object identity, and rereads dd.getNodes on every
     * call, so the filter costs one scan of the DD nodes per candidate.
     */
    private boolean isNodeExist(VmNode vise)
    {
	Vector vn = dd.getNodes();
	for (int i = 0; i < vn.size(); i++) {
	    VmNode conn = (VmNode) vn.elementAt(i);
	    if (conn.getId().equals(vise.getId())) {
		return true;
	    }
	}
	return false;
    }

    private boolean checkValidation()
    {
	// Only the right-hand (selected) pane counts; nodes left in the available pane are ignored.
	Vector vVmNode = list2list.getAllList2Objects();
	if (vVmNode == null || vVmNode.size() < 1) {
	    VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("CreateDDDialog_ERROR",
		    VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"),
		    JOptionPane.WARNING_MESSAGE);
	    return false;
	} else {
	    // Cleared first so a retry after a failed add does not send the same names twice.
	    selectedNodes.clear();
	    for (int i = 0; i < vVmNode.size(); i++) {
		VmNode vmnode = (VmNode) vVmNode.elementAt(i);
		if (vmnode != null) {
		    // Names, not ids, are what IscsiDdAddNode receives.
		    selectedNodes.add(vmnode.getName());
		}
	    }
	    return true;
	}
    }

    protected final void okAction(ActionEvent e)
    {
	if (checkValidation() == false)
	    return;
	this.setWaitCursor(true);
	// Errors from the add are logged and shown in performOperation; the dialog stays open on
	// failure.
	performOperation();
	if (!operationFailed)
	    super.okAction(e);
	this.setWaitCursor(false);
    }

    public final void helpAction(ActionEvent e)
    {
	showHelpDocument("VmDDAddNodeDialog");
    }

    // Adds the selected nodes to the DD
    public void performOperation()
    {
	// Reset here so okAction sees only the outcome of this attempt.
	operationFailed = false;
	try {
	    IscsiDdAddNode addNode = new IscsiDdAddNode(dd);
	    addNode.setNodeName(selectedNodes);
	    addNode.doOperation();
	} catch (XError e) {
	    // Marks the failure before the message box, so okAction keeps the dialog open once the
	    // user dismisses it.
	    operationFailed = true;
	    Bug.log(e);
	    VOptionPane.showMessageDialog(this, e.getMessage(), VxVmCommon.resource.getText("PRODUCT_NAME"),
		    JOptionPane.WARNING_MESSAGE);
	}
    }
}
