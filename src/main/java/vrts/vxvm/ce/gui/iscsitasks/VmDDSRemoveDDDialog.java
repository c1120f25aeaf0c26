/*
 * Removes a DD chosen by the user from a DD set after asking for confirmation. The constructor
 * shows the set name, a separator and a sortable single-selection list that updateDDList fills
 * from the set's getDD vector. OK and Apply both call performOperation, which warns when nothing
 * is selected, asks the user to confirm with the DD and set names, and then runs IscsiDdsRemoveDd
 * with the DD ids. Only a true result lets the base okAction or applyAction proceed; every other
 * outcome leaves the dialog open.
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
import vrts.vxvm.util.objects2.IscsiDdsRemoveDd;
import vrts.vxvm.util.objects2.VmDomain;
import vrts.vxvm.util.objects2.VmDomainSet;
import vrts.util.resource.VLocalizedResource;

public class VmDDSRemoveDDDialog extends VmTaskDialog {

    private static final long serialVersionUID = 1L;
    private VmDomainSet dds;
    /**
     * Holds the most recently built removal operation; it is set only inside performOperation.
     */
    IscsiDdsRemoveDd removeDD = null;

    private GridBagLayout gbl;

    private VPanel ddPanel = new VPanel();
    private ImageList ddList = new ImageList();

    public VmDDSRemoveDDDialog(VBaseFrame frame, VmDomainSet dds)
    {
	super(frame, false, "VmDDSRemoveDDDialog_Title", dds);
	setResizable(false);
	this.dds = dds;

	VContentPanel vcp = new VContentPanel();

	gbl = new GridBagLayout();

	VPanel ddspan = new VPanel(new GridBagLayout());
	VLabel ddslabel = new VLabel(VxVmCommon.resource.getText("VmDDSRemoveDDDialog_DDS"));
	VLabel ddsname = new VLabel(this.dds.getName());
	ddspan.add(ddslabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	ddspan.add(ddsname, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
		GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	/**
	 * Place the DD set name panel at the top of the content panel.
	 */
	int col = 0;
	// Arguments are evaluated left to right, so both leading arguments are 0 and col becomes 1
	// afterwards.
	vcp.setConstraints(col, col++, 1, 1, 0.0d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.NONE,
		VGuiGlobals.insets_5_0_0_0, 0, 0);
	vcp.add(ddspan);

	vcp.placeSeparator(8, 8);
	// col moves to 2, so the DD panel below is placed with 2 as its second argument and col ends
	// at 3.
	col++;
	ddList.setSortEnabled(true);
	// Single selection means performOperation sees at most one DD.
	ddList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	ddList.setBorder(new EmptyBorder(0, 4, 0, 0));
	// The list keeps a fixed 200 by 110 size inside a JPanel with its default FlowLayout, and the
	// dialog is not resizable, so the list never stretches.
	ddList.setPreferredSize(new Dimension(200, 110));
	updateDDList();

	// add the JList to the content pane
	VScrollPane vcp2 = new VScrollPane(ddList);
	JPanel jp = new JPanel();
	jp.add(vcp2);

	ddPanel.setLayout(gbl);
	ddPanel.add(jp, new GridBagConstraints(0, 0, 1, 1, 1.0d, 1.0d, GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));

	// Place the DD list panel.
	vcp.setConstraints(0, col++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
		new Insets(5, 2, 0, 2), 0, 0);
	vcp.add(ddPanel);
	setVContentPanel(vcp);
    }

    /* ****************************************************************************
     * Fills the DD list with the DDs of the DD set.
     */
    public void updateDDList()
    {
	Vector vdd = dds.getDD();
	ddList.updateList(vdd);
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
	showHelpDocument("VmDDSRemoveDDDialog");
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

    // Removes the selected DD from the DD set after confirmation
    private boolean performOperation() throws Exception
    {
	Vector objects = ddList.getSelectedObjects();
	if ((objects == null) || (objects.size() == 0)) {
	    VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("VmDDSRemoveDDDialog_NODD_ERROR",
		    VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"),
		    JOptionPane.WARNING_MESSAGE);
	    return false;
	}
	//Create vector to hold dd ids to be removed
	Vector ddIds = new Vector();
        // Declared outside the loop so the last DD read is still available for the confirmation
        // text; with single selection the loop runs once.
        VmDomain vdomain = null;
	for (int i = 0; i < objects.size(); i++) {
            vdomain = (VmDomain) objects.elementAt(0);
            // The int id from getDDId is boxed as an Integer so it can be stored in the Vector
            // passed to setDDId.
            ddIds.add(new Integer(vdomain.getDDId()));
	}
	//Create confirmation dialog;
	String args[] = new String[2];
        args[0] = vdomain.getName();
        args[1] = dds.getName();
        String msg = MessageFormat.format(VxVmCommon.resource.getText("REMOVE_DD_MSG_ID"), args);
        int res = VOptionPane.showConfirmationDialog(this, 
						    VxVmCommon.resource.getText(
						     "VmDDSRemoveDDDialog_Title"),
						    msg,
						    false,
						    false);

         // Any answer other than YES returns false before the operation is built, so nothing
         // changes and the dialog stays open.
         if (res != VOptionPane.YES_ANSWER) {
	    return false;
	}
	try{
	    removeDD = new IscsiDdsRemoveDd(dds);
	    removeDD.setDDId(ddIds);
	    // A nonzero result or an XError returns false without a message here, so the caller keeps
	    // the dialog open.
	    if(removeDD.doOperation().getResult() != 0){
		return false;
	    }
	}catch(XError er){
	    return false;
	}
	return true;
    }

}
