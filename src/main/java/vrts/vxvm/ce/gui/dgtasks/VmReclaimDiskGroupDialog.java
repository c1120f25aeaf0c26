/*
 * Builds a modal dialog where the user picks which part of a disk group to reclaim: volumes, disks
 * with gaps, or both. Three radio buttons in one ButtonGroup drive updateInfoMessage, which keeps
 * the info text, the confirmation text and the region code nRegion in step with the current
 * choice. On OK, doOperation asks for confirmation and, on yes, schedules an asynchronous reclaim
 * task for this disk group's id. The region passed to the task is whatever nRegion held when OK
 * was pressed.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscReclaim;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

/**
 * This class provides the UI for reclaiming the disk group
 * 
 * 
 */

public class VmReclaimDiskGroupDialog extends VmTaskDialog {
    private static final long    serialVersionUID = 1L;

    private VmDiskGroup          dg               = null;
    private VoRadioButton        btnVolumes, btnGaps, btnBoth;
    /**
     * Grouping the three buttons keeps at most one selected, so at most one branch in
     * updateInfoMessage applies.
     */
    private ButtonGroup          bg               = new ButtonGroup();
    /**
     * Holds the confirmation text with the disk group name already filled in; updateInfoMessage
     * rebuilds it on every selection change and doOperation shows it.
     */
    String sConfirmMsg = "";
    /**
     * Region code sent to the reclaim task: 1 for volumes, 2 for disks with gaps, 3 for both. The
     * default of 1 matches btnVolumes being selected at start.
     */
    int nRegion = 1;

    public VmReclaimDiskGroupDialog(VBaseFrame frame, VmDiskGroup obj) {
        super(frame, true, "DG_RECLAIM_TITLE", obj); // modal

        dg = obj;
        VContentPanel panel = new VContentPanel();
        
        VContentPanel pReclaimTo = new VContentPanel();
        VLabel lblReclaimTo = new VLabel(VxVmCommon.resource.getText("DG_RECLAIM_TYPE"));

        VContentPanel radioButtonPanel = new VContentPanel();

        // The true flag makes volumes the initial choice, which agrees with the default nRegion of
        // 1.
        btnVolumes = new VoRadioButton(VxVmCommon.resource.getText("DG_RECLAIM_VOLS"),
                true);
        btnGaps = new VoRadioButton(VxVmCommon.resource.getText("DG_RECLAIM_GAPS"),
                false);
        btnBoth = new VoRadioButton(VxVmCommon.resource.getText("DG_RECLAIM_BOTH"),
                false);

        bg.add(btnVolumes);
        bg.add(btnGaps);
        bg.add(btnBoth);

        // Set the mnemonics
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DG_RECLAIM_VOLS"), btnVolumes);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DG_RECLAIM_GAPS"), btnGaps);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DG_RECLAIM_BOTH"), btnBoth);

        // Set the desciptions
        btnVolumes.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("DG_RECLAIM_VOLS_DESCR"));
        btnGaps.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("DG_RECLAIM_GAPS_DESCR"));
        btnBoth.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("DG_RECLAIM_BOTH_DESCR"));
// Place the buttons

        radioButtonPanel.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        radioButtonPanel.add(btnVolumes);
        radioButtonPanel.setConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        radioButtonPanel.add(btnGaps);
        radioButtonPanel.setConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        radioButtonPanel.add(btnBoth);

        // Place contents
        panel.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        panel.add(lblReclaimTo);

        panel.setConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, VGuiGlobals.insets_4_4_0_0, 0, 0);
        panel.add(radioButtonPanel);
        
        // Swing fires item events on both selection and deselection, so one change can call
        // updateInfoMessage twice. Each call re-reads all three buttons, so the last call decides
        // the state.
        btnVolumes.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent itemEvent) {
                updateInfoMessage();
            }
        });

        btnGaps.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent itemEvent) {
                updateInfoMessage();
            }
        });

        btnBoth.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent itemEvent) {
                updateInfoMessage();
            }
        });

        showGeneralInformation(true);
        setGeneralInformationText(VxVmCommon.resource.getText("DG_RECLAIM_GENINFO"));
        // Called once here so sConfirmMsg, nRegion and the info text are valid even if the user
        // never changes the selection.
        updateInfoMessage();

        setVContentPanel(panel);
    }

    /**
     * Recomputes the info text, the confirmation text and nRegion from whichever button is
     * selected. If no button is selected, the confirmation text falls back to the "both" pattern,
     * the info text is empty and nRegion keeps its old value.
     */
    private void updateInfoMessage() {
        String sInfoMsg = "";
        clearMessage();
        // The disk group name fills the {0} placeholder of the chosen confirmation pattern when
        // MessageFormat runs below.
        Object[] arguments = { dg.getName() };
        sConfirmMsg = VxVmCommon.resource.getText("DG_RECLAIM_BOTH_MSG");
        if(btnVolumes.isSelected()) { // Volumes
                sInfoMsg = VxVmCommon.resource.getText("DG_RECLAIM_VOLS_INFO");
                sConfirmMsg = VxVmCommon.resource.getText("DG_RECLAIM_VOL_MSG");
                nRegion = 1;
        }
        if(btnGaps.isSelected()) { // Disks with gaps
                sInfoMsg = VxVmCommon.resource.getText("DG_RECLAIM_GAPS_INFO");
                sConfirmMsg = VxVmCommon.resource.getText("DG_RECLAIM_GAP_MSG");  
        nRegion = 2;        
        }
        if(btnBoth.isSelected()) { // All space
                sInfoMsg = VxVmCommon.resource.getText("DG_RECLAIM_BOTH_INFO");
                sConfirmMsg = VxVmCommon.resource.getText("DG_RECLAIM_BOTH_MSG");  
                nRegion = 3;
        }
        
        // Formatting happens after the branches, so only the final pattern choice is formatted.
        sConfirmMsg = MessageFormat.format(sConfirmMsg, arguments);
        setInfoMessage(sInfoMsg);
    }

    /**
     * Nothing runs unless the user answers yes. The reclaim target is a one-element list holding
     * this disk group's id. The operation is built on the misc object taken from the group's
     * IData, set to the disk group reclaim type with the current nRegion, and handed to the
     * scheduler. The method returns without waiting for the task to finish.
     */
    public final void doOperation() {
    	int vOption = VOptionPane.showConfirmationDialog(this,
                VxVmCommon.resource.getText("DG_RECLAIM_TITLE"), sConfirmMsg, false, false);

        if(vOption == VOptionPane.YES_ANSWER) {
            Vector idlist = new Vector ();
            idlist.add(dg.getId());

            VmMisc miscObject = VmObjectFactory.getMiscObject(dg.getIData());

            try {
                VmMiscReclaim reclaimOp = new VmMiscReclaim(miscObject);
                reclaimOp.ReclaimType(VxVmLibCommon.RECLAIM_DG);
                reclaimOp.setReclaimRegion(nRegion);
                reclaimOp.setReclaimObject(idlist);
                // Error display is turned off on the operation itself, and the task result goes to
                // the VmTaskCallback passed to the scheduler.
                reclaimOp.setShowErrors(false); // Disable showing the task errors
                VmScheduler reclaimAction = new VmScheduler(reclaimOp);
                AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(), reclaimAction);
            } catch (XError e) {
            }
        }
    }

    /**
     * doOperation returns nothing, so super.okAction runs whether the user confirmed or declined.
     */
    protected final void okAction(ActionEvent ae) {
        setWaitCursor(true);    
        doOperation();
        super.okAction(ae);
        setWaitCursor(false);
    }// end of okaction

    public final void helpAction(ActionEvent ae) {
        showHelpDocument("ReclaimDiskGroupDialog");
    }
}
