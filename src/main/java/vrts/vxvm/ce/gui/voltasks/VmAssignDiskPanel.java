/*
 * Offers a choice between automatic and manual disk selection for a volume task, with a two-pane
 * chooser of disks drawn from a disk group. The constructor stores the group, volume and flags,
 * then calls buildPanel once to lay out the radio buttons, the chooser and, when
 * isEMCRunning(object) holds, an override check box. Radio clicks go through actionPerformed,
 * which sets bAutoSelect and enables or disables the chooser. getSelectedDisks reads bAutoSelect
 * to decide whether to return the chooser's contents. changeTree, displayTP and changeDisksTree
 * later refill the chooser, the first two from the disk group built from object.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;

import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/* this panel lets the user choose disks automatically or manually */
public class VmAssignDiskPanel extends VContentPanel implements ActionListener {
    private static final long serialVersionUID = 1L;
    // which one radios is selected
    public VoRadioButton rbAutoDisk = new VoRadioButton(VxVmCommon.resource.getText(
            "CreateVolumeWizard_AUTO_DISK_SELECTION"));
    public VoRadioButton rbManualDisk = new VoRadioButton(VxVmCommon.resource
            .getText("CreateVolumeWizard_MANUAL_DISK_SELECTION"));
    private ButtonGroup bgDiskSelection = new ButtonGroup();
    /**
     * Starts true to match the auto radio being selected by buildPanel; actionPerformed,
     * buildPanel's LDM branch and setEnabledAutoSelect all write it.
     */
    private boolean bAutoSelect = true;// default

    /**
     * Added to the layout only in the EMC branch of buildPanel, but getOverride reads it either
     * way.
     */
    private VoCheckBox override = new VoCheckBox(VxVmCommon.resource.getText("OVERRIDE_OPTION"));

    /**
     * Created in buildPanel; its left pane lists available disks and its right pane the chosen
     * ones.
     */
    public VxVmDiskTreeTable2ListPanel tree2list;
    private VContentPanel tablePane = new VContentPanel();
    // non-zero selects the stacked radio button layout; reset after each build
    public static int mirror_flag_for_ui = 0;
    boolean bMirror = false;
    boolean showExcluded = false;
    Vector alldisks;
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    /**
     * Starts as the group's IData; isEMCRunning and the disk-group rebuild in changeTree and
     * displayTP read it, so resetSelectionObject changes what those later calls use.
     */
    IData object;
    VmVolume volume;
    VmDiskGroup dg;
    /**
     * Set by setSelDisks; only the disk names are used, to refill the chooser's right pane on a
     * switch to manual.
     */
    Vector selDisks = new Vector();// selected disk objects
    /**
     * Filled only by buildPanel, which the constructor calls once; getDisplayedDisks hands out
     * this same vector.
     */
    Vector disksForDisplay = new Vector();

    JLabel lblEmpty = new JLabel();// filler
    
    /**
     * No volume is passed, so excluded-disk filtering in buildPanel never applies.
     */
    public VmAssignDiskPanel(VmDiskGroup group,boolean theMirror) {
    	this(group,null,theMirror,false);
    }
    
    /**
     * theDG must be non-null: its getIData is called here before buildPanel's null check.
     */
    public VmAssignDiskPanel(VmDiskGroup theDG, VmVolume theVolume, boolean theMirror,boolean showExcludedDisks) {
        bMirror = theMirror;
        object = theDG.getIData();
        dg = theDG;
        showExcluded = showExcludedDisks;
        volume = theVolume;
        // Runs last because it reads dg, volume, showExcluded and bMirror.
        buildPanel();
    }

    public void resetSelectionObject(IData theObject) {
        object = theObject;
    }

    /**
     * Returns this panel itself, after adding children in grid rows.
     */
    VContentPanel buildPanel() {

        Vector theDisks = new Vector();
        if (dg != null) {
            theDisks = dg.getDisks();
            // The excluded-disk list is applied only when excluded disks are asked for and a
            // volume exists.
            if (showExcluded && volume != null) {
                theDisks = VxVmCommon.getExcludedDisksLists(theDisks, volume.getDisksForVolumeExcludeLog());
            }
        }        
        // only disks with free space are offered
        for (int i = 0; i < theDisks.size(); i++) {
            VmDisk disk = (VmDisk) theDisks.elementAt(i);
            Vector gaps = disk.getGaps();
            // A disk whose gap vector is null or empty is dropped; a disk with two gaps is kept.
            if (gaps != null && gaps.size() > 0) {
                disksForDisplay.addElement(disk);
            }
        }
        
        tree2list = new VxVmDiskTreeTable2ListPanel(disksForDisplay, true, true, false);

        // radio buttons for automatic or manual disk selection
        VContentPanel selDiskRB = new VContentPanel();
        bgDiskSelection.add(rbAutoDisk);
        // Auto is the initial mode, matching bAutoSelect.
        rbAutoDisk.setSelected(true);
        rbAutoDisk.addActionListener(this);

        // auto disk selection mirror button
        if (mirror_flag_for_ui == 0) {
            // Side-by-side layout: auto at column 0 and manual at column 1 of row 0, with a
            // 265-pixel left inset on manual.
            selDiskRB.setConstraints(0,
                                     0,
                                     1,
                                     1,
                                     0,
                                     0,
                                     GridBagConstraints.SOUTHWEST,
                                     GridBagConstraints.NONE,
                                     new Insets(3, 0, 1, 0),
                                     0,
                                     0);

            rbAutoDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText(
                    "CreateVolumeWizard_AUTO_DISK_SELECTION_DESCR"));

            selDiskRB.add(rbAutoDisk);

            selDiskRB.setConstraints(1,
                                     0,
                                     1,
                                     1,
                                     0,
                                     0,
                                     GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.NONE,
                                     new Insets(3, 265, 1, 1),
                                     0,
                                     0);

            selDiskRB.add(rbManualDisk);
        } else {
            // Stacked layout: auto on row 0 and manual on row 1. A gridwidth of -1 equals
            // GridBagConstraints.RELATIVE.
            GridBagConstraints mainGbc = new GridBagConstraints();
            mainGbc.gridx = 0;
            mainGbc.gridy = 0;
            mainGbc.weightx = 1;
            mainGbc.weighty = 1;
            mainGbc.insets = new Insets(0, 2, 2, 0);
            mainGbc.fill = GridBagConstraints.HORIZONTAL;
            mainGbc.anchor = GridBagConstraints.EAST;
            mainGbc.gridwidth = -1;
            selDiskRB.add(rbAutoDisk, mainGbc);
            mainGbc.gridx = 0;
            mainGbc.gridy = 1;
            mainGbc.weightx = 1;
            mainGbc.weighty = 1;
            mainGbc.insets = new Insets(0, 2, 2, 0);
            mainGbc.fill = GridBagConstraints.HORIZONTAL;
            mainGbc.anchor = GridBagConstraints.EAST;
            mainGbc.gridwidth = -1;
            selDiskRB.add(rbManualDisk, mainGbc);

            // Resets the static flag, so the next panel built uses the side-by-side layout unless
            // a caller sets it again.
            mirror_flag_for_ui = 0;
        }

        // Registered after the layout in both branches, so the manual radio gets exactly one
        // listener.
        rbManualDisk.addActionListener(this);
        bgDiskSelection.add(rbManualDisk);

        tree2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
        tree2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
        tree2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
        tree2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));

        rbManualDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText(
                "CreateVolumeWizard_MANUAL_DISK_SELECTION_DESCR"));

        // count numbers the rows: 0 for the radios, 1 for the chooser, 2 for the override box when
        // it is shown.
        int count = 0;
        this.setConstraints(0,
                            count++,
                            1,
                            1,
                            .5,
                            0,
                            GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE,
                            VGuiGlobals.emptyInsets,
                            0,
                            0);
        this.add(selDiskRB);
        // Weights of 1 and fill BOTH let the chooser take the panel's spare space.
        this.setConstraints(0,
                            count++,
                            1,
                            1,
                            1,
                            1,
                            GridBagConstraints.CENTER,
                            GridBagConstraints.BOTH,
                            VGuiGlobals.emptyInsets,
                            0,
                            0);
        this.add(tree2list);

        if (VxVmCommon.isEMCRunning(object)) {
            // weighty 100 gives this row most of the spare vertical space relative to the
            // chooser's weight of 1.
            this.setConstraints(0,
                                count++,
                                1,
                                1,
                                0,
                                100,
                                GridBagConstraints.CENTER,
                                GridBagConstraints.BOTH,
                                VGuiGlobals.emptyInsets,
                                0,
                                0);

            override.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText(
                    "OVERRIDE_OPTION_DESCR"));
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("OVERRIDE_OPTION"),
                                              override);
            this.add(override);

        }
        // Disabled because auto mode is active; choosing manual enables it.
        tree2list.enableAll(false);

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("CreateVolumeWizard_AUTO_DISK_SELECTION"), rbAutoDisk);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("CreateVolumeWizard_MANUAL_DISK_SELECTION"), rbManualDisk);
        // LDM groups only allow manual disk selection
        if (bMirror) {
            // For mirrors, LDM membership is tested on the volume, and only when one was given.
            if (volume != null && volume.isBelongToLDMDG()) {
                rbAutoDisk.setSelected(false);
                rbAutoDisk.setEnabled(false);
                rbManualDisk.setSelected(true);
                tree2list.enableAll(true);
                // Forcing manual mode here makes getSelectedDisks return the chooser's list.
                bAutoSelect = false;
            }
        } else {
            // dg is known non-null here, since the constructor already dereferenced it.
            if (dg.isLDMGroup()) {
                rbAutoDisk.setSelected(false);
                rbAutoDisk.setEnabled(false);
                rbManualDisk.setSelected(true);
                tree2list.enableAll(true);
                bAutoSelect = false;
            }
        }
        return this;
    }

    public void resetMirrorOption(boolean theMirror) {
        bMirror = theMirror;
    }

    /**
     * Either radio's click, from the user or from doClick, ends up here and keeps bAutoSelect and
     * the chooser state in step.
     */
    public void actionPerformed(ActionEvent e) { // implements ActionListener
        Object src = e.getSource();
        if (src.equals(rbAutoDisk)) { // auto selected disks
            bAutoSelect = true;
            // Leaving manual mode clears the right pane's selection before disabling the chooser.
            tree2list.rightPaneClearSelection();
            tree2list.enableAll(false);
            tablePane.updateUI();

        } else if (src.equals(rbManualDisk)) { // manual selected disks
            bAutoSelect = false;
            tree2list.enableAll(true);
            // For example, two stored disks give a vector of two names, which getSelDisksObjects
            // turns into chooser objects that become the right-pane list.
            if (selDisks != null && selDisks.size() > 0) {
                Vector st = new Vector();
                for (int i = 0; i < selDisks.size(); i++) {
                    st.addElement(((VmDisk) selDisks.elementAt(i)).getName());
                }
                Vector list = tree2list.getSelDisksObjects(st);
                tree2list.setListObjects(list);
            }
            tablePane.updateUI();
        }
    }

    // get override option selected or not
    public boolean getOverride() {
        // Reports the check box state even when the box was never added to the panel.
        if (override.isSelected())
            return true;
        else
            return false;
    }

    public boolean getAutoSelect() {
        return bAutoSelect;
    }

    public void doAutoSelect(boolean autoSelect) {
        // doClick fires actionPerformed, so the mode flag and the chooser change just as for a
        // user click.
        if (autoSelect)
            rbAutoDisk.doClick();
        else
            rbManualDisk.doClick();
    }

    /**
     * In auto mode the result is empty. In manual mode each right-pane object is wrapped in a new
     * VmDisk; one of the wrong type is reported and skipped, so the result can be shorter than the
     * list.
     */
    public Vector getSelectedDisks() {
        Vector list = new Vector();
        if (!bAutoSelect) {
            Vector selectedDisks = new Vector();
            // get all objects from tree2list
            Vector selObjects = tree2list.getAllListObjects();
            for (int i = 0; i < selObjects.size(); i++) {
                try {
                    list.addElement(new VmDisk(((VISISObject) selObjects.elementAt(i)).getIData()));
                } catch (InvalidTypeException e) {
                    Bug.warn(e);
                }
            }
        }
        return list;
    }

    public void setSelDisks(Vector selDisks) {
        this.selDisks = selDisks;
        // Must follow the assignment: the click runs actionPerformed, which reads this.selDisks.
        rbManualDisk.doClick();// manual mode
    }

    /**
     * Rebuilds the chooser from object's disk group without buildPanel's free-space filter; on
     * InvalidTypeException the chooser is given an empty vector.
     */
    public void changeTree() {
        Vector theDisks = new Vector();
        try {
            VmDiskGroup theDG = VmObjectFactory.createDiskGroup(object);
            if (theDG != null) {
                theDisks = theDG.getDisks();
                if (showExcluded && volume != null) {
                    theDisks = VxVmCommon.getExcludedDisksLists(theDisks, volume.getDisksForVolumeExcludeLog());
                }
            }
        } catch (InvalidTypeException e2) {
            Bug.warn(e2);
        }

        tree2list.changeTreeTable(theDisks, true, true, false);
        // Only the chooser is disabled here; bAutoSelect and the radio selection stay as they
        // were.
        tree2list.enableAll(false);
    }

    /**
     * Like changeTree, but keeps only disks whose isTPDisk is true.
     */
    public void displayTP() {
        Vector theDisks = new Vector();
        Vector tpList = new Vector();
        try {
            VmDiskGroup theDG = VmObjectFactory.createDiskGroup(object);
            if (theDG != null) {
                theDisks = theDG.getDisks();
                if (showExcluded && volume != null) {
                    theDisks = VxVmCommon.getExcludedDisksLists(theDisks, volume.getDisksForVolumeExcludeLog());
                }
            }
        } catch (InvalidTypeException e2) {
            Bug.warn(e2);
        }
        if (theDisks != null && theDisks.size() > 0) {
            for (int i = 0; i < theDisks.size(); i++) {
                VmDisk diskTmp = (VmDisk) theDisks.elementAt(i);
                if (diskTmp.isTPDisk()) {
                    tpList.add(diskTmp);
                }
            }
        }
        tree2list.changeTreeTable(tpList, true, true, false);
        tree2list.enableAll(false);
    }
    

    public void setEnabledAutoSelect(boolean enabled) {
        // Writes the mode flag as well as the radio's enablement; false neither selects manual nor
        // enables the chooser.
        bAutoSelect = enabled;
        rbAutoDisk.setEnabled(bAutoSelect);
    }

    public void addTree2ListListener(Tree2ListListener l) {
        tree2list.addTree2ListListener(l);
    }

    public boolean isAutoSelect() {
        return bAutoSelect;
    }
    
    public Vector getDisplayedDisks(){
        // Returns the internal vector, so changes made by a caller show up here.
        return disksForDisplay;
    }

    public void changeDisksTree(Vector disks) {
        // Shows the caller's disks unfiltered and leaves the chooser disabled.
        tree2list.changeTreeTable(disks, true, true, false);
        tree2list.enableAll(false);
    }
}
