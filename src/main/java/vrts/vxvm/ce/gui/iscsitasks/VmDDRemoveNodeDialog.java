/*
 * Removes a node chosen by the user from a DD after asking for confirmation. The constructor shows
 * the DD name, a separator and a sortable single-selection list that updateNodeList fills from the
 * DD's nodes. OK and Apply both call performOperation, which warns when nothing is selected, asks
 * the user to confirm with the node and DD names, and then runs IscsiDdRemoveNode. Only a true
 * result lets the base okAction or applyAction proceed; every other outcome leaves the dialog
 * open.
 */
package vrts.vxvm.ce.gui.iscsitasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.IscsiDdRemoveNode;
import vrts.vxvm.util.objects2.VmDomain;
import vrts.vxvm.util.objects2.VmNode;
import vrts.util.resource.VLocalizedResource;

public class VmDDRemoveNodeDialog extends VmTaskDialog {

    private static final long serialVersionUID = 1L;
    private VmDomain dd;
    /**
     * Holds the most recently built removal operation; it is set only inside performOperation.
     */
    IscsiDdRemoveNode removeNode = null;

    private GridBagLayout gbl;

    private VPanel nodePanel = new VPanel();
    private ImageList nodeList = new ImageList();

    public VmDDRemoveNodeDialog(VBaseFrame frame, VmDomain dd)
    {
	super(frame, false, "VmDDRemoveNodeDialog_Title", dd);
	setResizable(false);
	this.dd = dd;

	VContentPanel vcp = new VContentPanel();

	gbl = new GridBagLayout();

	VPanel ddpan = new VPanel(new GridBagLayout());
	VLabel dlabel = new VLabel(VxVmCommon.resource.getText("VmDDRemoveNodeDialog_DD"));
	VLabel dname = new VLabel(this.dd.getName());
	ddpan.add(dlabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	ddpan.add(dname, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
		GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	/**
	 * Place the DD name panel at the top of the content panel.
	 */
	int col = 0;
	// Arguments are evaluated left to right, so both leading arguments are 0 and col becomes 1
	// afterwards.
	vcp.setConstraints(col, col++, 1, 1, 0.0d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.NONE,
		VGuiGlobals.insets_5_0_0_0, 0, 0);
	vcp.add(ddpan);

	vcp.placeSeparator(8, 8);
	// col moves to 2, so the node panel below is placed with 2 as its second argument and col ends
	// at 3.
	col++;
	nodeList.setSortEnabled(true);
	// Single selection means performOperation sees at most one node.
	nodeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	nodeList.setBorder(new EmptyBorder(0, 4, 0, 0));
	// The list keeps a fixed 200 by 110 size inside a JPanel with its default FlowLayout, and the
	// dialog is not resizable, so the list never stretches.
	nodeList.setPreferredSize(new Dimension(200, 110));
	updateNodeList();

	// add the JList to the content pane
	VScrollPane vcp2 = new VScrollPane(nodeList);
	JPanel jp = new JPanel();
	jp.add(vcp2);

	nodePanel.setLayout(gbl);
	nodePanel.add(jp, new GridBagConstraints(0, 0, 1, 1, 1.0d, 1.0d, GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));

	// Place the node list panel.
	vcp.setConstraints(0, col++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
		new Insets(5, 2, 0, 2), 0, 0);
	vcp.add(nodePanel);

	setVContentPanel(vcp);
    }

    /* ****************************************************************************
     * Fills the node list with the nodes of the DD.
     */
    public void updateNodeList()
    {
	Vector vcom = dd.getNodes();
	nodeList.updateList(vcom);
    }

    protected void okAction(ActionEvent evt)
    {
	// Exceptions from performOperation are logged through Bug.warn and the dialog stays open; the
	// wait cursor is reset after the catch on every path.
	setWaitCursor(true);
	try {
	    if (performOperation() == true) {
		super.okAction(evt);
	    }
	} catch (Exception e) {
	    Bug.warn(e);
	}
	setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent evt)
    {
	super.cancelAction(evt);
    }

    public void helpAction(ActionEvent e)
    {
	showHelpDocument("VmDDRemoveNodeDialog");
    }

    protected void applyAction(ActionEvent evt)
    {
	// Same flow as okAction, but a caught exception is printed to the standard error stream
	// instead of logged.
	setWaitCursor(true);
	try {
	    if (performOperation() == true)
		super.applyAction(evt);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	setWaitCursor(false);
    }

    // Removes the selected node from the DD after confirmation
    private boolean performOperation() throws Exception
    {
	Vector objects = nodeList.getSelectedObjects();
	if ((objects == null) || (objects.size() == 0)) {
	    VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("VmDDRemoveNodeDialog_NONODES_ERROR",
		    VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"),
		    JOptionPane.WARNING_MESSAGE);
	    return false;
	}
	//Create vector to hold node names to be removed
	Vector nodeNames = new Vector();
        // Declared outside the loop so the last node read is still available for the confirmation
        // text; with single selection the loop runs once.
        VmNode vnode = null;
	for (int i = 0; i < objects.size(); i++) {
            vnode = (VmNode) objects.elementAt(0);
            nodeNames.add(vnode.getName());
	}
	//Create confirmation dialog;
	String args[] = new String[2];
        args[0] = vnode.getName();
        args[1] = dd.getName();
        String msg = MessageFormat.format(VxVmCommon.resource.getText("REMOVE_NODE_MSG_ID"), args);
        int res = VOptionPane.showConfirmationDialog(this, 
						    VxVmCommon.resource.getText(
						     "VmDDRemoveNodeDialog_DD"),
						    msg,
						    false,
						    false);

         // Any answer other than YES returns false before the operation is built, so nothing
         // changes and the dialog stays open.
         if (res != VOptionPane.YES_ANSWER) {
	    return false;
	}
	try{
	    removeNode = new IscsiDdRemoveNode(dd);
	    removeNode.setNodeName(nodeNames);
	    // A nonzero result or an XError returns false without a message here, so the caller keeps
	    // the dialog open.
	    if(removeNode.doOperation().getResult() != 0){
		return false;
	    }
	}catch(XError er){
	    return false;
	}
	return true;
    }
}
