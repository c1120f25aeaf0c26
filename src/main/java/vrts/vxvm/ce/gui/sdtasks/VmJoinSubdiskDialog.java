/*
 * Lets the user pick subdisks to join with the first subdisk passed in, then runs the join through
 * the supplied action. The constructor offers the plex's subdisks that sit on the same disk and
 * are contiguous with that subdisk. They appear in a two-pane picker, with the passed-in subdisks
 * already on the selected side. OK and Apply both require at least two selected subdisks. They
 * then build a VmSubdiskJoin from the selected list, store it for getJoinSubdiskOp, and only then
 * call the action's doOperation.
 */
package vrts.vxvm.ce.gui.sdtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskJoin;
import vrts.util.resource.VLocalizedResource;

public class VmJoinSubdiskDialog extends VmTaskDialog {

    private static final long serialVersionUID = 1L;
    /**
     * Element 0 supplies the dialog title and the reference subdisk whose neighbours are offered,
     * so an empty vector throws at construction.
     */
    private java.util.Vector selSubdiskList = new java.util.Vector();
    private IData object;
    private TreeTable2ListPanel tree2list;
    private VmDisk disk;
    private VmSubdisk selSubdisk;
    private VmIAction action;
    /**
     * Join request built by performOperation; null until OK or Apply passes validation.
     */
    private VmSubdiskJoin joinSubdiskOp;

    public VmJoinSubdiskDialog(VBaseFrame mainFrame, java.util.Vector subdiskList,
                               VmIAction action) {
        super(mainFrame, false, "JoinSubdisk_TITLE", (VmSubdisk)subdiskList.elementAt(0));
        this.action = action;
        selSubdiskList = subdiskList;
        object = ((VmSubdisk)selSubdiskList.elementAt(0)).getIData();

        VContentPanel panelParent = new VContentPanel();
        Vector subdisklist = new Vector();
        // If the factory rejects the object's type, a warning is logged and the left pane is built
        // from the still-empty vector.
        try {
            selSubdisk = VmObjectFactory.createSubdisk(object);
            disk = selSubdisk.getDisk();
            subdisklist = getSDiskEnabledForJoin(selSubdisk.getPlex().getSubdisks());
        } catch (InvalidTypeException e) {
            Bug.warn(e);
        }

        VContentPanel panelSubdiskList = new VContentPanel();
        tree2list = new VxVmDiskTreeTable2ListPanel(subdisklist, true, false, true, "vrts_vxvm_subdisk");
        // Pre-fills the selected pane with the passed-in subdisks, so two or more adjacent ones
        // handed in can be confirmed straight away.
        tree2list.setListObjects(selSubdiskList);
        panelSubdiskList.add(tree2list, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panelSubdiskList.setPreferredSize(new Dimension(550, 200));

        VLabel joinSubdiskLabel = new VLabel(VxVmCommon.resource.getText("JoinSubdisk_SELECT"));
        panelParent.add(joinSubdiskLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
        panelParent.add(panelSubdiskList, new GridBagConstraints(0, 1, 1, 2, 1.0, 2.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 0, 10, 10), 0, 0));

        tree2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_SUBDISK_LIST"));
        tree2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_SUBDISK_LIST_DESCR"));
        tree2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_SUBDISK_LIST"));
        tree2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_SUBDISK_LIST_DESCR"));

        this.setVContentPanel(panelParent);
    }

    /**
     * Walks the plex's subdisks once, in vector order, and keeps those on the same disk that touch
     * the range grown so far, plus the reference subdisk itself. Example: reference offset 100,
     * size 50 gives range 100..150. A subdisk at 150, size 20 is kept and moves the end to 170;
     * one at 80, size 20 ends at 100 and moves the start to 80. Because the range only grows as
     * the loop proceeds, a subdisk at 170 listed before the one at 150 is not kept.
     */
    private java.util.Vector getSDiskEnabledForJoin(java.util.Vector allSubDisks) {
        VmSubdisk subDisk;
        java.util.Vector enableSubDisks = new java.util.Vector();
        long startOff, tempStartOff;
        long endOff, tempEndOff;
        long tempSize;

        if ((allSubDisks.size() == 0)) {
            return enableSubDisks;
        }

        startOff = selSubdisk.getOffset();
        endOff = startOff + selSubdisk.getSize();
        for (int i = 0; i < allSubDisks.size(); i++) {
            subDisk = (VmSubdisk) allSubDisks.elementAt(i);
            if (subDisk.getDisk().equals(disk)) {
                tempStartOff = subDisk.getOffset();
                tempSize = subDisk.getSize();
                tempEndOff = tempStartOff + tempSize;
                if (tempStartOff == endOff) {
                    // this subdisk could be joined at the end
                    enableSubDisks.addElement(subDisk);
                    endOff = tempEndOff;
                } else if (tempEndOff == startOff) {
                    // this subdisk could be joined in the beginning
                    enableSubDisks.addElement(subDisk);
                    startOff = tempStartOff;
                } else if (subDisk.equals(selSubdisk)) {
                    enableSubDisks.addElement(subDisk);
                }
            }
        }
        return enableSubDisks;
    }


    /**
     * A failed validation returns before the wait cursor is set. After that, the cursor is cleared
     * whether the operation succeeds, returns false or throws, and the superclass OK handling runs
     * only on success.
     */
    protected void okAction(java.awt.event.ActionEvent event) {

        if (!validateData())
            return;
        setWaitCursor(true);

        try {
            if (performOperation())
                super.okAction(event);
        } catch (Exception e) {
            Bug.log(e);
        }

        setWaitCursor(false);
    }

    /**
     * Same sequence as okAction, but success goes to the superclass Apply handling.
     */
    protected void applyAction(java.awt.event.ActionEvent event) {

        if (!validateData())
            return;
        setWaitCursor(true);

        try {
            if (performOperation())
                super.applyAction(event);
        } catch (Exception e) {
            Bug.log(e);
        }

        setWaitCursor(false);
    }

    protected boolean validateData() {
        Vector selSDList = new Vector();
        Vector allListObj = tree2list.getAllListObjects();

        // A join needs at least two subdisks in the selected pane; fewer shows a warning and stops
        // OK or Apply before any operation is built.
        if (allListObj == null || allListObj.size() < 2) {
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("JoinSubdisk_ERROR", VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"),
                                          JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    protected void cancelAction(java.awt.event.ActionEvent event) {
        super.cancelAction(event);
    }

    public void helpAction(java.awt.event.ActionEvent event) {
        showHelpDocument("SubdiskJoinHeader");
    }

    public VmSubdiskJoin getJoinSubdiskOp() {
        return joinSubdiskOp;
    }

    private boolean performOperation() throws Exception {
        Vector selSDList = new Vector();
        Vector allListObj = tree2list.getAllListObjects();

        if (allListObj == null || allListObj.size() == 0) {
            return false;
        }
        // The first selected subdisk anchors the join, and the whole selected list, including it,
        // is passed as the subdisk ids.
        VmSubdisk subdisk = (VmSubdisk) allListObj.elementAt(0);
        try {
            joinSubdiskOp = new VmSubdiskJoin(subdisk);
            joinSubdiskOp.setSdids(allListObj);
            // The operation field is set before this call, so the action can read it through
            // getJoinSubdiskOp. An XError is logged and reported as failure, while other
            // exceptions reach the caller's catch.
            action.doOperation();
            return true;
        } catch (XError e) {
            Bug.log(e);
            return false;
        }
    }
}
