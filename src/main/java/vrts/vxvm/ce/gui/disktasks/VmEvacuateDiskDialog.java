/*
 * Builds a dialog that evacuates one disk, letting the user either leave the target choice
 * automatic or pick a single destination disk from a list. The constructor gathers candidate disks
 * through EnumerateDiskListBySite, drops the source disk, and lays out two radio buttons, the list
 * and an optional track-alignment checkbox. actionPerformed keeps bAutoSelect and the list's
 * enabled state in step with the radio buttons. okAction and applyAction refuse an empty manual
 * selection and then run the bound action, while getDiskEvacuateOp turns the current dialog state
 * into a VmDiskEvacuate operation for that action.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JOptionPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskEvacuate;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

public class VmEvacuateDiskDialog extends VmTaskDialog implements ActionListener {

    private static final long serialVersionUID = 1L;
    private VmDisk object;

    private VoRadioButton aadRB = new VoRadioButton(VxVmCommon.resource.getText("VmEvacuateDiskDialog_AUTO"));
    private VoRadioButton madRB = new VoRadioButton(VxVmCommon.resource.getText("VmEvacuateDiskDialog_MANUAL"));
    private ButtonGroup groupBG = new ButtonGroup();
    private VoCheckBox chkTrackAlignment;

    /**
     * True while automatic placement is chosen. It starts true to match aadRB being selected, and
     * getDiskEvacuateOp, okAction and applyAction read it to decide whether the list selection
     * matters.
     */
    private boolean bAutoSelect = true;
    private VmIAction action;
    /**
     * OS type read from the disk's data in the constructor; any nonzero value switches the list to
     * dm names and makes the operation asynchronous.
     */
    private int osType = 1;
    private ImageList diskList = new ImageList();

    /**
     * The action passed here is the one later configured and run; object must be non-null because
     * its data is queried at once.
     */
    public VmEvacuateDiskDialog(VBaseFrame parent, VmDisk object, VmIAction action) {
        super(parent, false, "VmEvacuateDiskDialog_TITLE", object);
        this.action = action;
        this.object = object;
        this.osType = VxVmCommon.getOSType(this.object.getIData());

        VContentPanel panel = new VContentPanel();

        // Exclude selected disk.
        Vector vTempVect = new Vector();
        // Holds only the source disk and serves as the exclusion list for getExcludedDisksLists,
        // so the disk cannot be offered as its own evacuation target.
        vTempVect.add(this.object);

        VmDiskGroup grp = this.object.getDiskGroup();
        Vector vTargetDisks = new Vector();
        if (grp != null) {
            vTargetDisks = grp.getDisks();
        }
        // The site-aware candidate list replaces the group list fetched above; for a disk whose
        // volumes carry no site type, it is every other disk in its group.
        vTargetDisks = EnumerateDiskListBySite(this.object);
        vTargetDisks = VxVmCommon.getExcludedDisksLists(vTargetDisks, vTempVect);

        // add a buttongroup to the radiobuttons
        groupBG.add(aadRB);
        // Auto is selected by default, which is why the list is disabled below and bAutoSelect
        // starts true.
        aadRB.setSelected(true);
        aadRB.addActionListener(this);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmEvacuateDiskDialog_AUTO"), aadRB);
        aadRB.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmEvacuateDiskDialog_AUTO_DESCR"));
        groupBG.add(madRB);
        madRB.addActionListener(this);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmEvacuateDiskDialog_MANUAL"), madRB);
        madRB.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmEvacuateDiskDialog_MANUAL_DESCR"));

        // Running row index for the grid layout; each num++ puts the next control on a new row, so
        // the checkbox row exists only when the checkbox is added.
        int num = 0;

        panel.setConstraints(0, num++, 1, 1, 0, 0.0, GridBagConstraints.WEST,
                             GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        panel.add(aadRB);

        panel.setConstraints(0, num++, 1, 1, 0, 0.0, GridBagConstraints.WEST,
                             GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        panel.add(madRB);

        if (osType != 0) {
            // Display the disks by their dm name.
            VxVmCommon.setDmNameAsDefault(vTargetDisks, true);
        }
        diskList.setSortEnabled(true);
        diskList.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        diskList.setBorder(new EmptyBorder(0, 4, 0, 0));
        diskList.updateList(vTargetDisks);
        // The list stays disabled until manual selection is chosen.
        diskList.setListEnabled(false);
        // Preselecting the first entry means that switching to manual mode already has a target,
        // so the empty-selection warning in okAction fires only when the list is empty or the
        // selection is cleared.
        if (diskList.getModel().getSize() > 0) {
            diskList.setSelectedIndex(0);
        }

        VScrollPane scrollPane = new VScrollPane
         (ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setViewportView(diskList);
        scrollPane.setBorder(new EtchedBorder());
        // The scroll pane is the only row with nonzero weights and BOTH fill, so it takes any
        // extra space when the dialog is resized.
        panel.setConstraints(0, num++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                             GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
        panel.add(scrollPane);

        /* If enabled, add the track alignment checkbox. */
        if (VmObjectFactory.getMiscObject(this.object.getIData()).isEnableTrackAlignment()) {
            // The checkbox field stays null when the feature is off, and getDiskEvacuateOp uses
            // that null to leave the operation's track-alignment flag unset.
            chkTrackAlignment = new VoCheckBox(VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
            panel.setConstraints(0, num++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                 GridBagConstraints.NONE,
                                 VGuiGlobals.emptyInsets, 0, 0);
            panel.add(chkTrackAlignment);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("TASKALIGNMENT_PARAM"), chkTrackAlignment);
            chkTrackAlignment.getAccessibleContext()
             .setAccessibleDescription(VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
        }

        showGeneralInformation(true);
        setGeneralInformationIcon(VxVmImages.DISK_LARGE);
        setGeneralInformationText(VxVmCommon.resource.getText("VmEvacuateDiskDialog_GENINFO"));

        setVContentPanel(panel);
    }

    public final VmDiskEvacuate getDiskEvacuateOp() {
        Vector vTemp = new Vector();

        // In automatic mode the targets stay an empty vector; in manual mode they hold the single
        // selected list entry.
        if (!bAutoSelect) {
            vTemp = diskList.getSelectedObjects();
        }

        VmDiskEvacuate op = null;
        try {
            // If building the operation throws, the error is logged and null is returned; if a
            // later step throws, the partly configured op is still returned.
            op = new VmDiskEvacuate(object);
            op.setTargets(vTemp);

            /* Process the track alignment parameter. */
            if (chkTrackAlignment != null) {
                // A checked box means ignore track alignment, so the flag simply mirrors
                // isSelected.
                if (chkTrackAlignment.isSelected()) {
                    op.setIgnoreTrackAlignment(true);
                } else {
                    op.setIgnoreTrackAlignment(false);
                }
            }

            // The action receives the op only after targets and flags are set, so it sees the
            // final configuration.
            action.configureOperation(op);
            if (osType != 0) {
                op.setAsynchronous(true);
            }
        } catch (XError e) {
            Bug.log(e);
        }

        return op;
    }

    public final void doOperation() {
        try {
            // Errors from the action are only logged, so okAction and applyAction go on with the
            // parent's handling even when the operation failed.
            action.doOperation();
        } catch (XError e) {
            Bug.log(e);
        }
    } //end doOperation

    public final void actionPerformed(ActionEvent e) {
        // Each radio button sets both the mode flag and the list's enabled state, so the list can
        // be used only in manual mode.
        if (e.getSource().equals(aadRB)) {
            bAutoSelect = true;
            diskList.setListEnabled(false);
        } else if (e.getSource().equals(madRB)) {
            bAutoSelect = false;
            diskList.setListEnabled(true);
        }
    }

    protected final void okAction(ActionEvent e) {
        // In manual mode with nothing selected, a warning is shown and the method returns early,
        // leaving the dialog open and running nothing.
        if (!bAutoSelect) {
            Vector vect = diskList.getSelectedObjects();
            if (vect == null || vect.size() == 0) {
                VOptionPane.showMessageDialog(this,
                                              VxVmCommon.resource.getUMIMessage("VmEvacuateDiskDialog_ERROR", VLocalizedResource.WARNING),
                                              VxVmCommon.resource.getText("PRODUCT_NAME"),
                                              JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        // The wait cursor is cleared only after super.okAction returns, so it covers the whole
        // operation.
        setWaitCursor(true);
        doOperation();
        super.okAction(e);
        setWaitCursor(false);
    } //end okAction

    protected final void applyAction(ActionEvent e) {
        // Repeats the empty-selection check and run sequence of okAction, but ends in the parent's
        // apply handling instead of its OK handling.
        if (!bAutoSelect) {
            Vector vect = diskList.getSelectedObjects();
            if (vect == null || vect.size() == 0) {
                VOptionPane.showMessageDialog(this,
                                              VxVmCommon.resource.getUMIMessage("VmEvacuateDiskDialog_ERROR", VLocalizedResource.WARNING),
                                              VxVmCommon.resource.getText("PRODUCT_NAME"),
                                              JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        setWaitCursor(true);
        doOperation();
        super.applyAction(e);
        setWaitCursor(false);
    } //end applyAction


    public final void helpAction(ActionEvent e) {
        showHelpDocument("EvacuateDiskDialog");
    } //end helpAction

    /**
     * This function Enumerates Disks in the same Site, i.e. given
     * Disk is having tag "site". and other disks in the same site
     * can be used for evacuation
     * For e.g.
     * volume vol1 (site = site1)
     * volume vol2 (site = site2)
     * volume vol3 (site = site3)
     *
     * Now if we want to evacuate disk of vol1, we should enumerate disks
     * in the site 1 only.
     */
    public Vector EnumerateDiskListBySite(VmDisk dsk) {
        // Example: if disk d1 holds a volume with a nonzero site type and its group has d1 and d2
        // on site1 and d3 on site2, the result is d2 only. If no volume on d1 has a site type, the
        // result is d2 and d3.
        VmDiskGroup grp = null;

        // Assume no site.
        boolean bSet = false;
        Vector vDisks = new Vector();
        Vector vReturn = new Vector();
        Vector vVols = dsk.getVolumesOnDisk();

        // Check whether any volume on the disk is bound to a site.
        if (vVols != null && vVols.size() > 0) {
            for (int nCount = 0; nCount < vVols.size(); nCount++) {
                VmVolume vol = (VmVolume) vVols.elementAt(nCount);
                // One volume with a nonzero site type is enough to limit targets to the disk's own
                // site, so the loop stops at the first such volume.
                if (vol.getVolumeSiteType() != 0) {
                    bSet = true;
                    break;
                }
            }
        }

        // So, if there are volumes and it points to a Site, only
        // those disks having the site, in which, given disk has site,
        // should be shown.
        if (bSet) {
            // In the site-bound case, a disk with no group yields no candidates.
            grp = dsk.getDiskGroup();
            if (grp != null) {
                vDisks = grp.getDisks();
            } else {
                vDisks = new Vector();
            }

            // Keep only the disks which belong to the same site.
            for (int nCount = 0; nCount < vDisks.size(); nCount++) {
                VmDisk diskObj = (VmDisk) vDisks.elementAt(nCount);
                // Site names are matched with String.equals, so the match is exact and
                // case-sensitive; the source disk matches its own site and is removed after the
                // loop.
                if (diskObj.getSiteName().equals(dsk.getSiteName())) {
                    vReturn.add((VmDisk) vDisks.elementAt(nCount));
                }
            }
            // Now remove the disk from which evacuation is to be done.
            vReturn.remove(dsk);
        } else if (bSet == false) {
            // No site-bound volumes, so all other disks of the group
            // should be shown.

            vReturn = dsk.getDiskGroup().getDisks();
            // Removes the source disk from the group's disk vector before that vector is returned.
            vReturn.remove(dsk);
        }
        return vReturn;
    }

} //end class
