/*
 * Builds a modal dialog that shows and changes the spare, reserved and no-hot-use flags of disks.
 * The constructor reads the original flags from the first disk and picks one of two layouts by
 * OSType: three hot-relocation radio buttons plus a reserve checkbox, or three checkboxes.
 * Listeners keep the info message and the mutual exclusions current as the user clicks. On OK or
 * Apply, setDiskUsageOps compares each control with the stored originals and runs one set
 * operation per changed flag; the radio layout touches only the first disk, the checkbox layout
 * every disk in the vector.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskSetnohotuse;
import vrts.vxvm.util.objects2.VmDiskSetreserve;
import vrts.vxvm.util.objects2.VmDiskSetspare;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscHotRelocationGet;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VmDiskUsageDialog extends VmTaskDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Must hold at least one VmDisk, because the constructor and checkHRSetting read elementAt(0)
     * without a size check; that first disk supplies the dialog's object, the OS type, the
     * original flags and the hot-relocation query.
     */
    private Vector disks;
    private VmIAction action;

    /**
     * Returned as-is by getDiskUsageOps; setDiskUsageOps runs its operations directly instead of
     * collecting them here.
     */
    private Vector diskUsageOps = new Vector();

    private VoCheckBox spareBox;
    private VoCheckBox noHotUseBox;
    private VoCheckBox reserveBox;
    private VoRadioButton btnHRBeused;
    private VoRadioButton btnHRCouldused;
    private VoRadioButton btnHRNoused;
    /**
     * Joins the three hot-relocation radio buttons so at most one is selected; used only in the
     * OSType 0 layout.
     */
    private ButtonGroup bg = new ButtonGroup();

    /**
     * Filled by checkHRSetting: true when the reported hot-relocation policy is nonzero, which
     * shows the On label.
     */
    private boolean bHRSetting = false;
    /**
     * Original flags captured from the first disk; setDiskUsageOps writes a flag only when its
     * control differs from these, so unchanged flags cause no operation.
     */
    private boolean bSpareOrig = false;
    private boolean bReserveOrig = false;
    private boolean bNoHotUseOrig = false;
    /**
     * True when the first disk is neither spare nor no-hot-use, which selects the middle radio
     * button; the reserved flag plays no part in it.
     */
    private boolean bNormalOrig = false;

    // 0 selects the hot-relocation radio button layout, anything else the checkbox layout
    private int OSType;

    /**
     * The action is only stored and handed back by getAction; the disks vector is kept for
     * checkHRSetting and setDiskUsageOps.
     */
    public VmDiskUsageDialog(VBaseFrame parentFrame, Vector disks, VmIAction action) {
        super(parentFrame, true, "DISK_USAGE_ID", (VmDisk) disks.elementAt(0));
        
        this.disks = disks;
        this.action = action;
        VContentPanel panel = new VContentPanel();
        VmDisk temp = (VmDisk) disks.elementAt(0);
        OSType = VxVmLibCommon.getOSType(temp.getIData());

        // Radio layout: the reserve checkbox is independent, while the three hot-relocation
        // choices share the ButtonGroup.
        if (OSType == 0) {
            reserveBox = new VoCheckBox(VxVmCommon.resource.getText("DiskUsageDialog_RESERVE_ID"));
            btnHRBeused = new VoRadioButton(VxVmCommon.resource.getText("DiskUsageDialog_HR_FIRST_ID"), false);
            btnHRCouldused = new VoRadioButton(VxVmCommon.resource.getText("DiskUsageDialog_HR_SECOND_ID"), false);
            btnHRNoused = new VoRadioButton(VxVmCommon.resource.getText("DiskUsageDialog_NOHOTUSE_ID"), false);
            bg.add(btnHRBeused);
            bg.add(btnHRCouldused);
            bg.add(btnHRNoused);

            // mnemonics
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DiskUsageDialog_HR_FIRST_ID"),
                    btnHRBeused);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DiskUsageDialog_HR_SECOND_ID"),
                    btnHRCouldused);
            MnemonicUtil.setMnemonicToControl(
                    VxVmCommon.resource.getMnemonic("DiskUsageDialog_NOHOTUSE_ID"),
                    btnHRNoused);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DiskUsageDialog_RESERVE_ID"), reserveBox);

            // set accessible description
            btnHRBeused.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DiskUsageDialog_HR_FIRST_DESCR"));
            btnHRCouldused.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DiskUsageDialog_HR_SECOND_DESCR"));
            btnHRNoused.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DiskUsageDialog_NOHOTUSE_DESCR"));
            reserveBox.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DiskUsageDialog_RESERVE_DESCR"));
        } else {
            // Checkbox layout: the three boxes are independent Swing controls, and the
            // spare/no-hot-use exclusion is enforced only by the listeners added further down.
            spareBox = new VoCheckBox(VxVmCommon.resource.getText("DiskUsageDialog_SPARE_ID_UNIX"));
            reserveBox = new VoCheckBox(VxVmCommon.resource.getText("DiskUsageDialog_RESERVE_ID_UNIX"));
            noHotUseBox = new VoCheckBox(VxVmCommon.resource.getText("DiskUsageDialog_NOHOTUSE_ID_UNIX"));

            // Set mnemonics and accessible descriptions
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DiskUsageDialog_SPARE_ID_UNIX"), spareBox);
            spareBox.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DiskUsageDialog_SPARE_DESCR_UNIX"));

            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DiskUsageDialog_RESERVE_ID_UNIX"), reserveBox);
            reserveBox.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DiskUsageDialog_RESERVE_DESCR_UNIX"));

            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DiskUsageDialog_NOHOTUSE_ID_UNIX"),
                    noHotUseBox);
            noHotUseBox.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DiskUsageDialog_NOHOTUSE_DESCR_UNIX"));
        }
        // Flags come from the first disk only, even with several disks; in the checkbox layout
        // each box is compared against these values, so a change is applied to all disks only when
        // the box differs from the first disk's flag.
        bSpareOrig = temp.getSpare();
        bReserveOrig = temp.getReserved();
        bNoHotUseOrig = temp.getNoHotUse();

        int row = 0;
        if (OSType == 0) {
            // Example: spare false and no-hot-use false gives bNormalOrig true; if either flag is
            // true it is false.
            if(bSpareOrig == false && bNoHotUseOrig == false) {            
                bNormalOrig = true;
            } else {
                bNormalOrig = false;
            }

            // Two-column grid: the disk label and name in row 0, the configured hot-relocation
            // setting and its On/Off text in row 1.
            VContentPanel upperPanel = new VContentPanel();
            VLabel discLabel = new VLabel(VxVmCommon.resource.getText("DiskUsageDialog_DISK"));
            VLabel discName = new VLabel(temp.getName());
            GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0);
            upperPanel.add(discLabel, gbc);
            gbc = new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
            upperPanel.add(discName, gbc);
                        
            // Has to run before label2 is filled, because it sets the bHRSetting value read just
            // below.
            checkHRSetting();
            VLabel label1 = new VLabel(VxVmCommon.resource.getText("DiskUsageDialog_CFG_SETTING"));
            VLabel label2 = new VLabel();
            if (bHRSetting == true) {
            	label2.setText(VxVmCommon.resource.getText("DiskUsageDialog_ON"));
            } else {
            	label2.setText(VxVmCommon.resource.getText("DiskUsageDialog_OFF"));
            }
            gbc = new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0);
            upperPanel.add(label1, gbc);
            gbc = new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                    GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0);
            upperPanel.add(label2, gbc);

            // The upper panel takes row 0; the extra increment after the separator skips a grid
            // row, so reserveBox and midPanel land further down.
            panel.setConstraints(0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
            panel.add(upperPanel);
            panel.placeSeparator(8, 8);
            row++;
            panel.setConstraints(0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    VGuiGlobals.insets_10_0_0_0, 0, 0);
            panel.add(reserveBox);
            reserveBox.setSelected(bReserveOrig);

            VContentPanel midPanel = new VContentPanel();
            midPanel.setBorder(new CompoundBorder(new TitledBorder(VxVmCommon.resource.getText("DiskUsageDialog_HR_FRIME")),
                    new EmptyBorder(VGuiGlobals.insets_10_10_10_10)));
            midPanel.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
                    GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
            midPanel.add(btnHRBeused);
            midPanel.setConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
                    GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
            midPanel.add(btnHRCouldused);
            midPanel.setConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
                    GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);

            midPanel.add(btnHRNoused);
            panel.setConstraints(0, row++, 1, 1, 0.0, 0.0,
            	      GridBagConstraints.WEST, GridBagConstraints.NONE,
                    VGuiGlobals.insets_10_0_0_0, 0, 0);
            panel.add(midPanel);
            
                        
            //  add listeners
             btnHRBeused.addItemListener(new ItemListener() {

                public void itemStateChanged(ItemEvent evt) {
                    updateInfoMessage();
                }

            });
            btnHRCouldused.addItemListener(new ItemListener() {

                public void itemStateChanged(ItemEvent evt) {
                    updateInfoMessage();
                }

            });
            btnHRNoused.addItemListener(new ItemListener() {

                public void itemStateChanged(ItemEvent evt) {
                    updateInfoMessage();
                }

            });
            // A reserved disk gets its hot-relocation buttons disabled; setHREnabled(false)
            // forces the third button on, so the selection from its flags is restored afterwards.
            if (bReserveOrig == false) {
                // In a ButtonGroup a setSelected(false) call cannot clear the selected button, so
                // the button whose flag is true ends up selected; if spare and no-hot-use were
                // both true, the later call leaves the third button selected.
                btnHRBeused.setSelected(bSpareOrig);
                btnHRCouldused.setSelected(bNormalOrig);
                btnHRNoused.setSelected(bNoHotUseOrig);
                setHREnabled(true);
            } else {
                setHREnabled(false);
                btnHRBeused.setSelected(bSpareOrig);
                btnHRCouldused.setSelected(bNormalOrig);
                btnHRNoused.setSelected(bNoHotUseOrig);
            }
            
        } else {                  
            // Each checkbox sits on its own row with a 10-pixel left inset.
            panel.setConstraints(0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, VGuiGlobals.insets_0_10_0_0, 0, 0);
            panel.add(spareBox);
            // Initial states are set before any listener is attached, so loading them does not run
            // the exclusion logic or disable the other box.
            spareBox.setSelected(bSpareOrig);

            panel.setConstraints(0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, VGuiGlobals.insets_0_10_0_0, 0, 0);
            panel.add(noHotUseBox);
            noHotUseBox.setSelected(bNoHotUseOrig);

            panel.setConstraints(0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, VGuiGlobals.insets_0_10_0_0, 0, 0);
            panel.add(reserveBox);
            reserveBox.setSelected(bReserveOrig);
            
            //  add listeners
            spareBox.addItemListener(new ItemListener() {

                // Checking spare clears and disables no-hot-use. Clearing it fires the no-hot-use
                // listener, which re-enables spare and refreshes the message, then control returns
                // here and the no-hot-use box is disabled.
                public void itemStateChanged(ItemEvent evt) {
                    if (spareBox.isSelected()) {
                        if (noHotUseBox.isSelected()) {
                            //unSelect noHotUse
                            noHotUseBox.setSelected(false);
                        }
                        noHotUseBox.setEnabled(false);
                    } else {
                        noHotUseBox.setEnabled(true);
                    }
                    updateInfoMessage();

                }

            });
            noHotUseBox.addItemListener(new ItemListener() {

                // Mirror of the spare listener: checking no-hot-use clears and disables spare, and
                // unchecking it enables spare again.
                public void itemStateChanged(ItemEvent evt) {
                    if (noHotUseBox.isSelected()) {
                        if (spareBox.isSelected()) {
                            spareBox.setSelected(false);
                        }
                        spareBox.setEnabled(false);
                    } else {
                        spareBox.setEnabled(true);
                    }
                    updateInfoMessage();
                }

            });
        }

        // One listener serves both layouts. In the radio layout, checking reserve disables the
        // hot-relocation buttons and forces the third on; unchecking re-enables them but leaves
        // the third button selected.
        reserveBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent event) {
                if (OSType == 0) {
                    setHREnabled(!reserveBox.isSelected());
                }
                updateInfoMessage();
            }

        });
        
        //  set default info message
        updateInfoMessage();

        // show general information
        if (OSType == 0) {
            // The general information text is shown only in the radio layout.
            this.showGeneralInformation(true);
            this.setGeneralInformationText(VxVmCommon.resource.getText("DiskUsageDialog_GENINFO"));
        }
        //  set the panel
        setVContentPanel(panel);
    }

    /**
     * Queries the hot-relocation policy through the first disk's misc object. If the operation
     * throws XError, returns nothing, or lacks the property, hrpolicy stays 0 and the setting
     * reads Off; any nonzero value reads On.
     */
    private void checkHRSetting() {
        VmMisc misc = VmObjectFactory.getMiscObject(((VmDisk)disks.elementAt(0)).getIData());
        VmMiscHotRelocationGet getPolicy = null;
        OperationResponse opResponse = null;
        PropertySet propertyset;
        int hrpolicy = 0;

        try{
            getPolicy = new VmMiscHotRelocationGet(misc);
            opResponse = getPolicy.doOperation();
        }
        catch(vrts.ob.ci.utils.XError xce){
            Bug.log(xce);
        }

        if(opResponse != null){
            propertyset = new PropertySet();
            propertyset = opResponse.getPropertySet();
            // The policy is read as an Int32 under this property name.
            Property hr = propertyset.getProperty("hot_relocation_policy");
            if (hr != null)
                hrpolicy = ((Int32)hr.getValue()).intValue();
        }
        if (hrpolicy == 0) {
            bHRSetting = false;
        } else {
            bHRSetting = true;
        }
    }

    /**
     * Enables or disables all three hot-relocation buttons together. Disabling also selects the
     * third button, which fires its listener and refreshes the info message; enabling leaves the
     * current selection untouched.
     */
    private void setHREnabled(boolean bEnabled) {
        btnHRBeused.setEnabled(bEnabled);
        btnHRCouldused.setEnabled(bEnabled);
        //for hr policy disable, btnHRNoused always set selected
        btnHRNoused.setEnabled(bEnabled);
        if (bEnabled == false) {
            btnHRNoused.setSelected(true);
        }
    }

    /**
     * Checks run in order and the last match wins, so a checked reserve box overrides any radio
     * message. Example: third button selected and reserve checked gives the reserve text. In the
     * checkbox layout nothing is matched, so info stays empty and the generic message is shown.
     */
    private void updateInfoMessage() {
        String info = "";

        //	clear info message
        this.clearMessage();
        if (OSType == 0) {
            if (btnHRBeused.isSelected()) {
                info = VxVmCommon.resource.getText("DiskUsageDialog_HR_FIRST_INFO");
            }
            if (btnHRCouldused.isSelected()) {
                info = VxVmCommon.resource.getText("DiskUsageDialog_HR_SECOND_INFO");
            }
            if (btnHRNoused.isSelected()) {
                info = VxVmCommon.resource.getText("DiskUsageDialog_NOHOTUSE_INFO");
            }
            if (reserveBox.isSelected()) {
                info = VxVmCommon.resource.getText("DiskUsageDialog_RESERVE_INFO");
            }
        }
        // The generic message depends on the layout: the usage text for OSType 0, or its
        // checkbox-layout variant otherwise.
        if (info.length() == 0) {
            if(OSType == 0) {
                info = VxVmCommon.resource.getText("DiskUsageDialog_USAGE_INFO");
            } else {
                info = VxVmCommon.resource.getText("DiskUsageDialog_USAGE_INFO_UNIX");
            }
        }
        // set info
        this.setInfoMessage(info); 
    }
    
    /**
     * The disk operations run before the base OK handling, all under the wait cursor.
     */
    protected void okAction(ActionEvent ae) {
        setWaitCursor(true);
        setDiskUsageOps();
        super.okAction(ae);
        setWaitCursor(false);
    }

    /**
     * Opens the help document for this dialog's page.
     */
    public void helpAction(ActionEvent ae) {
        showHelpDocument("SetDiskUsageDialog");
    }

    public VmIAction getAction() {
        return action;
    }

    /**
     * Same order as okAction. Each call compares against the flags read when the dialog was built,
     * so pressing Apply again with unchanged controls repeats the same writes.
     */
    protected void applyAction(ActionEvent ae) {
        setWaitCursor(true);
        setDiskUsageOps();
        super.applyAction(ae);
        setWaitCursor(false);
    }

    /**
     * Hands back the vector that setDiskUsageOps never fills.
     */
    public Vector getDiskUsageOps() {
        return diskUsageOps;
    }

    /**
     * Any XError from one operation skips all later ones and is only logged, with no rethrow;
     * operations already run stay applied. The radio layout writes reserve, spare and no-hot-use
     * in that order, and the checkbox layout writes spare, reserve and no-hot-use.
     */
    public void setDiskUsageOps() {
        try {
            if (OSType == 0) {           
                // Only the first disk is updated in the radio layout, whatever the size of the
                // vector.
                VmDisk disk = (VmDisk) disks.elementAt(0);
                if (reserveBox.isSelected() != bReserveOrig) {
                    VmDiskSetreserve set_reserve = new VmDiskSetreserve(disk);
                    if (reserveBox.isSelected()) {
                        set_reserve.setValue(true);
                    } else {
                        set_reserve.setValue(false);
                    }
                    set_reserve.doOperation();
                }
                // Example: a spare disk switched to the middle button gives btnHRBeused false
                // against true, so spare is cleared; btnHRNoused false equals false, so no-hot-use
                // is left alone. The normal state is thus expressed by clearing both flags.
                if (btnHRBeused.isSelected() != bSpareOrig) {
                    VmDiskSetspare set_spare = new VmDiskSetspare(disk);
                    if (btnHRBeused.isSelected()) {
                        set_spare.setValue(true);
                    } else {
                        set_spare.setValue(false);
                    }
                    set_spare.doOperation();
                }
                // Reserving a disk forces this button on, so a reserved disk that was not
                // no-hot-use also gets no-hot-use set here.
                if (btnHRNoused.isSelected() != bNoHotUseOrig) {
                    VmDiskSetnohotuse set_noHotUse = new VmDiskSetnohotuse(disk);
                    if (btnHRNoused.isSelected()) {
                        set_noHotUse.setValue(true);
                    } else {
                        set_noHotUse.setValue(false);
                    }
                    set_noHotUse.doOperation();
                }
            } else {
                // Each disk receives the same writes, chosen by comparing the boxes with the first
                // disk's flags, not with that disk's own flags.
                for (int i = 0; i < disks.size(); i++) {
                    VmDisk disk = (VmDisk) disks.elementAt(i);
                    if (spareBox.isSelected() != bSpareOrig) {
                        VmDiskSetspare set_spare = new VmDiskSetspare(disk);
                        if (spareBox.isSelected()) {
                            set_spare.setValue(true);
                        } else {
                            set_spare.setValue(false);
                        }
                        set_spare.doOperation();
                    }
                    if (reserveBox.isSelected() != bReserveOrig) {
                        VmDiskSetreserve set_reserve = new VmDiskSetreserve(disk);
                        if (reserveBox.isSelected()) {
                            set_reserve.setValue(true);
                        } else {
                            set_reserve.setValue(false);
                        }
                        set_reserve.doOperation();
                    }
                    if (noHotUseBox.isSelected() != bNoHotUseOrig) {
                        VmDiskSetnohotuse set_noHotUse = new VmDiskSetnohotuse(disk);
                        if (noHotUseBox.isSelected()) {
                            set_noHotUse.setValue(true);
                        } else {
                            set_noHotUse.setValue(false);
                        }
                        set_noHotUse.doOperation();
                    }
                }
            }
        } catch (XError xe) {
            // The failure is logged and the method returns normally, so okAction and applyAction
            // go on to the base handling anyway.
            Bug.log(xe);
        }
    }
}
