/*
 * Builds the content panel of the disk group activation dialog. It holds a name label for a group
 * being created, or a combo of existing groups, plus radio buttons for activation modes; three
 * cluster-only modes are added only for shared groups. Selecting a button stores its short mode
 * code in the mode field. doTask checks that code with checkMode, then either hands it back to the
 * owning dialog for a new group or applies it to the existing group with a set-activation
 * operation. For an existing group the starting mode is read from the group by doGetfields, and
 * picking another group in the combo rereads it and recomputes which buttons are enabled.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupGetfields;
import vrts.vxvm.util.objects2.VmDiskGroupSetactivation;
import vrts.util.resource.VLocalizedResource;

class ActivateDGCP extends VContentPanel implements ActionListener {
    private static final long serialVersionUID = 1L;

    /**
     * Owning dialog: it supplies the group list, receives the chosen mode for a new group, and has
     * its OK and Apply buttons enabled on any selection.
     */
    private ActivateDGDialog dialog;

    /**
     * Short activation mode code currently chosen, one of the six mode strings below; null until a
     * button event, setActivationMode or setShowShared sets it.
     */
    private String mode = null;

    /**
     * For an existing group this is replaced by the group's own flag in build and on each combo
     * change, so the constructor argument only counts for a new group.
     */
    private boolean isShared;
    private boolean newDG = false;
    private boolean showErrors = true;
    /**
     * Operating system type code read from the current group's data in build; the value 3 makes
     * off, rather than read-write, the default mode.
     */
    private int OSType;

    private String newDGName;
    private VmDiskGroup currentDG;

    private VButtonGroup activateGroup;

    /**
     * The last three buttons are created only when the group was shared at build time; otherwise
     * they stay null.
     */
    private VoRadioButton off, readwrite, readonly, exclusivewrite, sharedwrite, sharedread;
    private VoComboBox dgCombo;
    private VLabel dgName_l;
    private Vector allDG;

    /**
     * Mode codes passed to and read from the activation operations; each radio button maps onto
     * exactly one of them.
     */
    private String modeoff = "off";
    private String moderw = "rw";
    private String modero = "ro";
    private String modeew = "ew";
    private String modesw = "sw";
    private String modesr = "sr";

    /**
     * Constructor sets up all GUI components.
     */
    public ActivateDGCP(VBaseFrame parent, ActivateDGDialog dialog, VmDiskGroup dgName,
            boolean isShared, boolean newdg, String newDGName) {
        super();

        this.dialog = dialog;
        currentDG = dgName;
        this.isShared = isShared;
        newDG = newdg;
        this.newDGName = newDGName;

        build();
    }

    /**
     * Lays out the panel on a grid bag: row 0 holds the name label or combo, row 1 the titled box
     * of radio buttons, which uses rows 0 to 5 inside it. It reads currentDG, newDG and newDGName,
     * so the constructor sets those first. Choosing the initial mode and enabling buttons come
     * last, after every button exists.
     */
    public void build() {
        OSType = VxVmCommon.getOSType(currentDG.getIData());

        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(layout);

        dgName_l = new VLabel(VxVmCommon.resource.getText("AddDiskWizard_DGNAME"));
        if (newDG) {
            dgName_l.setText(VxVmCommon.resource.getText("AddDiskWizard_DGNAME") + "  "
                    + newDGName);
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.anchor = GridBagConstraints.CENTER;
            gbc.gridwidth = 2;
            add(dgName_l, gbc);
        } else {
            dgCombo = new VoComboBox(10);
            int dgNum = 0;
            allDG = dialog.getDGList();
            isShared = currentDG.getShared();
            // Fills the combo from the dialog's list and remembers the index of the entry whose
            // name matches the current group; if none matches, index 0 is selected. For example,
            // with groups a, b, c and current group b, dgNum becomes 1.
            for (int i = 0; i < allDG.size(); i++) {
                VmDiskGroup dg = (VmDiskGroup)allDG.elementAt(i);
                dgCombo.addItem(dg);
                if (currentDG.getName().equals(dg.getName()))
                    dgNum = i;
            }
            dgCombo.setSelectedIndex(dgNum);
            // The listener is attached after the initial setSelectedIndex, so that selection does
            // not reach actionPerformed and trigger a second field read.
            dgCombo.addActionListener(this);
            placeComboBoxCaption(dgName_l, dgCombo, 0, 0, VGuiGlobals.emptyInsets);
        }

        VContentPanel vcp = new VContentPanel();
        VBox activateVBox = new VBox(vcp, VxVmCommon.resource.getText("ActivateDGDialog_BOX_TITLE"));
        activateGroup = new VButtonGroup();

        off = new VoRadioButton(VxVmCommon.resource.getText("ActivateDGDialog_OFF"), true);
        activateGroup.add(off);
        off.addActionListener(this);

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0D;
        gbc.insets = new Insets(10, 15, 0, 15);
        gbc.anchor = GridBagConstraints.WEST;
        vcp.add(off, gbc);

        readwrite = new VoRadioButton(VxVmCommon.resource.getText("ActivateDGDialog_READ_WRITE"),
                false);
        activateGroup.add(readwrite);
        readwrite.addActionListener(this);

        gbc.gridy = 1;
        gbc.insets = new Insets(5, 15, 0, 15);

        vcp.add(readwrite, gbc);

        readonly = new VoRadioButton(VxVmCommon.resource.getText("ActivateDGDialog_READ_ONLY"),
                false);
        activateGroup.add(readonly);
        readonly.addActionListener(this);

        gbc.gridy = 2;
        gbc.insets = new Insets(5, 15, 0, 15);

        vcp.add(readonly, gbc);

        // Cluster-only buttons are created only for a shared group; their enabled state is set
        // here and again by setShowShared.
        if (isShared) {
            exclusivewrite = new VoRadioButton(VxVmCommon.resource.getText("ActivateDGDialog_EXCLUSIVE_WRITE"),
                    false);
            activateGroup.add(exclusivewrite);
            exclusivewrite.addActionListener(this);

            gbc.gridy = 3;
            gbc.insets = new Insets(5, 15, 0, 15);

            vcp.add(exclusivewrite, gbc);
            exclusivewrite.setEnabled(isShared);

            sharedwrite = new VoRadioButton(VxVmCommon.resource.getText("ActivateDGDialog_SHARED_WRITE"),
                    false);
            activateGroup.add(sharedwrite);
            sharedwrite.addActionListener(this);

            gbc.gridy = 4;
            gbc.insets = new Insets(5, 15, 0, 15);

            vcp.add(sharedwrite, gbc);
            sharedwrite.setEnabled(isShared);

            sharedread = new VoRadioButton(VxVmCommon.resource.getText("ActivateDGDialog_SHARED_READ"),
                    false);
            activateGroup.add(sharedread);
            sharedread.addActionListener(this);

            gbc.gridy = 5;
            gbc.insets = new Insets(5, 15, 0, 15);

            vcp.add(sharedread, gbc);
            sharedread.setEnabled(isShared);
        }

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0D;
        gbc.weighty = 1.0D;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(10, 60, 0, 60);

        add(activateVBox, gbc);

        // New group: the default is off when the OS type code is 3, else shared-write for a shared
        // group or read-write otherwise. Existing group: the current mode is read from the group.
        if (newDG) {
            if (OSType == 3) {
                setActivationMode(modeoff);
            } else if (isShared) {
                setActivationMode(modesw);
            } else {
                setActivationMode(moderw);
            }
        } else {
            doGetfields();
        }

        // Runs after the initial mode is set, so for a non-shared group the mode is reset to
        // read-write or off, and a selection on a disabled button falls back to off.
        setShowShared(isShared);

        // The label is tied to the combo only for an existing group, the only case where the combo
        // exists.
        if (!newDG) {
            dgName_l.setLabelFor(dgCombo);
            MnemonicUtil.setMnemonicToControl(
                    VxVmCommon.resource.getMnemonic("AddDiskWizard_DGNAME"), dgName_l);
            dgName_l.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("DG_NAME_DESCR"));
        }
        MnemonicUtil.setMnemonicToControl(
                VxVmCommon.resource.getMnemonic("ActivateDGDialog_OFF"), off);
        off.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("ActivateDGDialog_OFF_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("ActivateDGDialog_READ_WRITE"), readwrite);
        readwrite.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("ActivateDGDialog_READ_WRITE_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("ActivateDGDialog_READ_ONLY"), readonly);
        readonly.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("ActivateDGDialog_READ_ONLY_DESCR"));

        if (isShared) {
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                    .getMnemonic("ActivateDGDialog_EXCLUSIVE_WRITE"), exclusivewrite);
            exclusivewrite.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("ActivateDGDialog_EXCLUSIVE_WRITE_DESCR"));
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                    .getMnemonic("ActivateDGDialog_SHARED_WRITE"), sharedwrite);
            sharedwrite.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("ActivateDGDialog_SHARED_WRITE_DESCR"));
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                    .getMnemonic("ActivateDGDialog_SHARED_READ"), sharedread);
            sharedread.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("ActivateDGDialog_SHARED_READ_DESCR"));
        }

    }

    /**
     * Returns false after showing a warning when the group is shared and the chosen mode is
     * neither off nor one of ro, ew, sw or sr, which leaves only rw; it returns true otherwise.
     * For example, a shared group with rw chosen gives the warning and false, so doTask stops
     * there.
     */
    boolean checkMode() {
        boolean invalidMode = false;

        boolean modeShared = modeIsShared();
        if (!mode.equals(modeoff) && isShared && !modeShared) {
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
                    "CreateDGActivateDialog_CLUSTERMODEERR", VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            invalidMode = false;
        } else {
            invalidMode = true;
        }

        return invalidMode;
    }

    /**
     * Read-only counts alongside the three cluster modes; rw and off return false, though
     * checkMode excludes off before this result matters.
     */
    private boolean modeIsShared() {
        if (mode.equals(modero)) {
            return true;
        }
        if (mode.equals(modeew)) {
            return true;
        }
        if (mode.equals(modesw)) {
            return true;
        }
        if (mode.equals(modesr)) {
            return true;
        }
        return false;
    }

    /**
     * Stores the shared flag and toggles buttons: cluster modes enabled and read-write disabled
     * for a shared group, the reverse otherwise. The null check covers panels built without the
     * cluster buttons. For a non-shared group the mode is forced to off or read-write by the OS
     * type code, replacing any mode read earlier.
     */
    public void setShowShared(boolean shared) {
        isShared = shared;

        if (sharedread != null) {
            sharedread.setEnabled(isShared);
            sharedwrite.setEnabled(isShared);
            exclusivewrite.setEnabled(isShared);
            readwrite.setEnabled(!isShared);
        }
        if (!isShared) {
            if (OSType == 3) {
                off.setSelected(true);
                mode = modeoff;
            } else {
                readwrite.setSelected(true);
                mode = moderw;
            }
        }
        // if current button is disabled..change to the off button
        if (!radioButtonSelected().isEnabled()) {
            activateGroup.setSelected(off.getModel(), true);
            mode = modeoff;
        }
    }

    /**
     * Tests the buttons in a fixed order and falls back to sharedread when none of the first five
     * is selected.
     */
    public VoRadioButton radioButtonSelected() {
        if (activateGroup.isSelected(off.getModel())) {
            return off;
        }
        if (activateGroup.isSelected(readonly.getModel())) {
            return readonly;
        }
        if (activateGroup.isSelected(readwrite.getModel())) {
            return readwrite;
        }
        if (activateGroup.isSelected(exclusivewrite.getModel())) {
            return exclusivewrite;
        }
        if (activateGroup.isSelected(sharedwrite.getModel())) {
            return sharedwrite;
        }
        return sharedread;
    }

    /**
     * Checks the mode first. For a new group it only passes the mode up to the dialog, which
     * forwards it to its implementer. For an existing group it runs the set-activation operation
     * on currentDG. A true result lets the dialog's OK action close the dialog.
     */
    public boolean doTask() {
        if (!checkMode()) {
            return false;
        }

        if (newDG) {
            dialog.setActivationMode(mode);
            return true;
        } else {
            OperationResponse response = null;
            try {
                VmDiskGroupSetactivation task = new VmDiskGroupSetactivation(currentDG);
                task.setMode(mode);
                response = task.doOperation();
                return true;
            } catch (XError error) {
                if (response != null) {
                    PropertySet prop = response.getPropertySet();
                    if (prop != null && showErrors) {
                        VxVmLibCommon.handleTaskError(currentDG.getIData(), error, prop);
                    }
                }
                return false;
            }
        }
    }

    /**
     * Any button or combo event enables OK and Apply. Button events only record their mode code. A
     * combo change switches currentDG, reloads its mode, then reapplies the shared settings, which
     * can override the reloaded mode for a non-shared group.
     */
    public void actionPerformed(ActionEvent e) {
        dialog.enableOkApply(true);

        if (e.getSource().equals(off)) {
            mode = "off";
        } else if (e.getSource().equals(readwrite)) {
            mode = moderw;
        } else if (e.getSource().equals(readonly)) {
            mode = modero;
        } else if (e.getSource().equals(exclusivewrite)) {
            mode = modeew;
        } else if (e.getSource().equals(sharedwrite)) {
            mode = modesw;
        } else if (e.getSource().equals(sharedread)) {
            mode = modesr;
        } else if (e.getSource().equals(dgCombo)) {
            currentDG = (VmDiskGroup)dgCombo.getSelectedItem();
            doGetfields();
            isShared = currentDG.getShared();
            setShowShared(isShared);
        }
    }

    public String getActivationMode() {
        return mode;
    }

    /**
     * Stores the code and selects the matching button. Cluster codes select nothing when their
     * buttons were not built, and an unknown code is still stored but leaves the selection
     * unchanged.
     */
    public void setActivationMode(String currentMode) {
        mode = currentMode;
        if (mode.equals(modeoff)) {
            off.setSelected(true);
        } else if (mode.equals(modero)) {
            readonly.setSelected(true);
        } else if (mode.equals(moderw)) {
            readwrite.setSelected(true);
        } else if (mode.equals(modeew) && exclusivewrite != null) {
            exclusivewrite.setSelected(true);
        } else if (mode.equals(modesw) && sharedwrite != null) {
            sharedwrite.setSelected(true);
        } else if (mode.equals(modesr) && sharedread != null) {
            sharedread.setSelected(true);
        }
    }

    /**
     * Reads the group's current activation mode with a getfields operation and applies it. On
     * failure the error is logged, the mode and buttons stay as they were, and false is returned.
     */
    protected boolean doGetfields() {
        String dgactivation = "";

        try {
            VmDiskGroupGetfields task = new VmDiskGroupGetfields(currentDG);
            task.doOperation();
            dgactivation = task.getActivation_mode();
        } catch (XError xe) {
            Bug.log(xe);
            return false;
        }
        setActivationMode(dgactivation);
        return true;
    }

}
