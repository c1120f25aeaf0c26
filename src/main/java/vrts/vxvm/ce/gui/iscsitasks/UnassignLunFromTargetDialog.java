/*
 * Shows a dialog that lists the targets a LUN is assigned to and unassigns the LUN from the
 * targets the user selects. The constructor lays out the LUN name, a description and a sortable
 * list that updateTargetList fills from the LUN's own targets. On OK, checkValidation rejects an
 * empty selection with a warning and otherwise copies the chosen target ids into selectedTargets.
 * performOperation then hands those ids to an UnassignLunFromTarget operation for this LUN.
 */
package vrts.vxvm.ce.gui.iscsitasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.util.objects2.UnassignLunFromTarget;
import vrts.vxvm.util.objects2.VmLun;
import vrts.vxvm.util.objects2.VmTarget;
import vrts.util.resource.VLocalizedResource;

public class UnassignLunFromTargetDialog extends VDialog {

    private static final long serialVersionUID = 1L;
    private VmLun lun;
    /**
     * Target ids (from getId) collected by checkValidation and read by performOperation; the field
     * is how those two steps pass the ids along.
     */
    private Vector selectedTargets = new Vector();
    private Vector validTargets = new Vector();
    private ImageList targetList = new ImageList(true);
    private VLabel description = new VLabel(
	    VxVmCommon.resource.getText("UnassignLunFromTargetDialog_DESCRIPTION"), SwingConstants.LEFT);

    public UnassignLunFromTargetDialog(VBaseFrame parent, VmLun objects)
    {
	super(parent, VxVmCommon.resource.getText("UnassignLunFromTargetDialog_TITLE"), false, false);
	lun = objects;
	// Replaces the empty initial vector with the LUN's targets, so only targets this LUN is
	// assigned to are offered; it must run before updateTargetList below, which reads
	// validTargets.
	validTargets = lun.getTargets();

	GridBagConstraints gbc = new GridBagConstraints();

	VContentPanel vcp = new VContentPanel();
	int row = 0;
	int col = 0;
	VLabel comp = null;
	VLabel compName = null;

	// Put the lun information on the dialog.
	comp = new VLabel(VxVmCommon.resource.getText("UnassignLunFromTargetDialog_LUN"));
	compName = new VLabel(lun.getName());
	compName.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("UnassignLunFromTargetDialog_LUN"));
	vcp.placeComponentCaption(comp, compName, col, row, 1, 1);
	vcp.placeSeparator(8, 2);
	row++;

	// Second increment puts the description on row 2, spanning both columns (gridwidth 2), below
	// the LUN caption row.
	row++;
	gbc.gridy = row;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.weighty = 0.0d;
	gbc.gridwidth = 2;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = VGuiGlobals.insets_10_0_0_0;
	vcp.add(description, gbc);

	// Build/Setup LATargets List
	targetList.setSortEnabled(true);
	targetList.setBorder(new EmptyBorder(0, 4, 0, 0));
	updateTargetList();

	// add the JList to the content pane
	VScrollPane targetListScrollPane = new VScrollPane(targetList);
	description.setLabelFor(targetListScrollPane);

	// The list goes on row 3 with BOTH fill and weight 1 in each direction, so it takes any extra
	// space when the dialog grows.
	row++;
	gbc.gridx = col;
	gbc.gridy = row;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.weightx = 1d;
	gbc.weighty = 1d;
	gbc.gridwidth = 2;

	gbc.insets = VGuiGlobals.emptyInsets;
	vcp.add(targetListScrollPane, gbc);
	row++;
	vcp.placeSeparator(8, 2);
	setVContentPanel(vcp);
	// Make helpBtn enabled
	setVActionPanel(new VActionPanel(true, false, false, true, false, true));
	pack();
    }

    /*************************************************************************
     * This sets the targetList with the latest information about the
     * targets.
     */
    public void updateTargetList()
    {
	targetList.updateList(validTargets);
	// Preselecting the first entry lets OK work without touching the list; an empty list leaves
	// nothing selected, so checkValidation shows its warning.
	if (targetList.getModel().getSize() > 0)
	    targetList.setSelectedIndex(0);
    }

    private boolean checkValidation()
    {
	// Null entries in the selection are skipped, so only real targets contribute ids.
	Vector vtgts = targetList.getSelectedObjects();
	if (vtgts == null || vtgts.size() < 1) {
	    VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("UnassignLunFromTargetDialog_ERROR",
		    VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"),
		    JOptionPane.WARNING_MESSAGE);
	    return false;
	}
	for (int i = 0; i < vtgts.size(); i++) {
	    VmTarget vmt = (VmTarget) vtgts.elementAt(i);
	    if (vmt != null) {
		selectedTargets.add(vmt.getId());
	    }
	}
	return true;

    }

    protected void okAction(ActionEvent e)
    {
	// Validation runs before the wait cursor is set, so a rejected selection returns with the
	// cursor unchanged and the dialog still open.
	if (checkValidation() == false) {
	    return;
	}
	this.setWaitCursor(true);

	// The operation runs synchronously on the calling thread, so super.okAction closes the dialog
	// only after it returns.
	performOperation();
	super.okAction(e);
	this.setWaitCursor(false);
    }

    protected void helpAction(ActionEvent e)
    {
	VxVmCommon.showDocument("UnassignLunFromTargetDialog");
    }

    protected void cancelAction(ActionEvent e)
    {
	super.cancelAction(e);
    }

    public void performOperation()
    {
	// A failed unassign is logged and reported to the user; the dialog then closes.
	try {
	    UnassignLunFromTarget ult = new UnassignLunFromTarget(lun);
	    ult.setTargetsId(selectedTargets);
	    ult.doOperation();
	} catch (XError e) {
	    Bug.log(e);
	    VOptionPane.showMessageDialog(this, e.getMessage(), VxVmCommon.resource.getText("PRODUCT_NAME"),
		    JOptionPane.WARNING_MESSAGE);
	}
    }

}
