/*
 * Lets the user assign a LUN to more of the targets of its subsystem. The constructor computes the
 * subsystem's targets that the LUN does not already have and lists them in the left pane of a
 * List2ListPanel. On OK, checkValidation warns and stops if the right pane is empty; otherwise it
 * collects the IDs of the chosen targets into selectedTargets. performOperation then sends those
 * IDs through AssignLunToTarget, and the dialog proceeds to super.okAction whether or not that
 * call succeeds.
 */
package vrts.vxvm.ce.gui.iscsitasks;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.AssignLunToTarget;
import vrts.vxvm.util.objects2.VmLun;
import vrts.vxvm.util.objects2.VmSubsystem;
import vrts.vxvm.util.objects2.VmTarget;
import vrts.util.resource.VLocalizedResource;

public class AssignLunToTargetDialog extends VDialog
{
    private static final long     serialVersionUID = 1L;

    private VmLun                 lun;
    private Vector                vTargets         = new Vector();
    /**
     * Target IDs from getId(), appended by checkValidation and read by performOperation; the two
     * must run in that order.
     */
    private Vector                selectedTargets  = new Vector();
    /**
     * Candidates shown in the left pane; computed once in the constructor and not refreshed later.
     */
    private Vector                validTargets     = new Vector();
    private List2ListPanel        list2list;

    /**
     * Constructor of this dialog that takes a LUN object.
     */
    public AssignLunToTargetDialog(VBaseFrame frame, VmLun lun)
    {
        super(frame, VxVmCommon.resource.getText("AssignLunToTargetDialog_TITLE"), false, false);

        this.lun  = lun;

        // get all valid targets.
        validTargets = getValidTargets();

        // Initialize the top-level panel.
        VContentPanel rootPanel = new VContentPanel();

        // Set the layout manager for the panel.
        rootPanel.setLayout(new BorderLayout());

        // Add the label.
        String ddName = VxVmCommon.resource.getText("AssignLunToTargetDialog_LUN") + this.lun.getName();
        VLabel name = new VLabel(ddName);
        rootPanel.add(name, BorderLayout.NORTH);

        // Add the list to list2list panel.
        list2list = new List2ListPanel();
        // Only unassigned targets start in the left pane; the right pane starts empty.
        list2list.addList1Objects(validTargets);

        // Set text descriptions for List1 and List2
        list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_TARGETS_LIST"));
        list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_TARGETS_LIST"));

        list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_TARGETS_LIST"));
        list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_TARGETS_LIST"));

        list2list.setPreferredSize(new Dimension(500, 250));

        rootPanel.add(list2list, BorderLayout.CENTER);

        // Set up the panels.
        setVContentPanel(rootPanel);
        setVActionPanel(new VActionPanel(true, false, false, true, false, true));

        // Do layout preparation for contained panels.
        pack();
    }

    /**
     * Returns the subsystem's targets minus those already assigned to the LUN. For example, if the
     * subsystem has T1, T2 and T3 and the LUN already has T2, the result is T1 and T3. A null
     * subsystem, or a null or empty target list, gives an empty result.
     */
    private Vector getValidTargets()
    {
        Vector ret = new Vector();

        VmSubsystem subsystem = lun.getSubsystem();

        if (subsystem != null) {
            Vector targets = subsystem.getTargets();
            if (targets != null && targets.size() > 0) {
                for (int i = 0; i < targets.size(); i++) {
                    VmTarget target = (VmTarget)targets.elementAt(i);
                    boolean isValid = isTargetExist(target);
                    if (!isValid) {
                        ret.add(target);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Matches by equals() on getId(), not by object identity, so a different VmTarget instance
     * with the same ID counts as assigned. Each call rescans lun.getTargets().
     */
    private boolean isTargetExist(VmTarget target)
    {
        boolean ret     = false;
        Vector  targets = lun.getTargets();

        if (targets != null && targets.size() > 0) {
            for (int i = 0; i < targets.size(); i++) {
                VmTarget t = (VmTarget)targets.elementAt(i);
                if (t.getId().equals(target.getId())) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Verify whether the user pressed OK but
     * did not specify any targets yet.
     *
     * @return whether validation was successful.
     */
    private boolean checkValidation()
    {
        boolean valid   = true;
        Vector laVec = list2list.getAllList2Objects();

        // A null or empty right pane shows a warning and returns false, so okAction returns early
        // and the dialog stays open.
        if(laVec == null || laVec.size() < 1) {
            VOptionPane.showMessageDialog(this,
                    VxVmCommon.resource.getUMIMessage("AssignLunToTargetDialog_ERROR", VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    VOptionPane.WARNING_MESSAGE);
            valid = false;
        } else {
            for (int i = 0; i < laVec.size(); i++) {
                VmTarget target = (VmTarget)laVec.elementAt(i);
                // Null entries are skipped, so selectedTargets can hold fewer IDs than there are
                // rows in the right pane.
                if (target != null) {
                    selectedTargets.add(target.getId());
                }
            }
        }

        return valid;
    }

    protected void okAction(ActionEvent actionevent)
    {
        // Validate data before closing the dialog.
        if (!checkValidation()) {
            return;
        }

        setWaitCursor(true);

        performOperation();

        // The dialog closes even if the assignment throws XError, which is logged and shown to the user.
        super.okAction(actionevent);

        setWaitCursor(false);
    }

    /**
     * Respond to the Help Button.
     */
    protected void helpAction(ActionEvent e)
    {
        VxVmCommon.showDocument("AssignLunToTargetDialog");
    }

    protected void cancelAction(ActionEvent actionevent)
    {
        super.cancelAction(actionevent);
    }

    /**
     * An XError is logged and shown as a warning, not rethrown, so okAction still calls
     * super.okAction afterwards.
     */
    public void performOperation()
    {
        try {
            AssignLunToTarget assign = new AssignLunToTarget(lun);
            assign.setTargetsId(selectedTargets);
            assign.doOperation();
        } catch (XError e) {
            Bug.log(e);
            VOptionPane.showMessageDialog(this,
                    e.getMessage(),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    VOptionPane.WARNING_MESSAGE);
        }
    }
}
