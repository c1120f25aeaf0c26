/*
 * Content panel of radio buttons for picking a disk group activation mode, held as one of the
 * short codes off, rw, ro, ew, sw or sr. build always creates off, read-write and read-only, adds
 * the three shared modes only for shared groups, and then selects a starting mode. Clicks update
 * mode through actionPerformed, setActivationMode moves the selection to match a code, and
 * setShowShared enables the buttons that fit shared or private use. saveActMode checks the mode
 * with checkMode and, if it is accepted, hands it to the owning CreateDGActivateDialog.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

class ActivateDGCP extends VContentPanel implements ActionListener {

    private static final long serialVersionUID = 1L;
    private CreateDGActivateDialog dialog;
    private boolean isShared;
    /**
     * OS type code read from the owning dialog's data; build picks off as the default mode when it
     * equals 3.
     */
    private int OSType;

    /**
     * Current mode code, kept in step with the selected button by actionPerformed,
     * setActivationMode and setShowShared.
     */
    private String mode = null;

    private VButtonGroup activateGroup;

    private VoRadioButton off;

    private VoRadioButton readwrite;

    private VoRadioButton readonly;

    private VoRadioButton exclusivewrite;

    private VoRadioButton sharedwrite;

    private VoRadioButton sharedread;

    /**
     * Mode codes are compared with equals throughout; actionPerformed writes the literal off
     * rather than modeoff, which holds the same text.
     */
    private String modeoff = "off";

    private String moderw = "rw";

    private String modero = "ro";

    private String modeew = "ew";

    private String modesw = "sw";

    private String modesr = "sr";

    public ActivateDGCP(VBaseFrame frame, CreateDGActivateDialog parentDialog,
            boolean shared, String initialMode) {
        // The owning dialog must already have its IData set, because getData is read here for the
        // OS type.
        dialog = parentDialog;
        OSType = VxVmCommon.getOSType(parentDialog.getData());
        isShared = shared;
        mode = initialMode;
        build();
    }

    public void build() {
        GridBagLayout gridbaglayout = new GridBagLayout();
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        setLayout(gridbaglayout);
        VContentPanel vcontentpanel = new VContentPanel();
        VBox vbox = new VBox(vcontentpanel, VxVmCommon.resource
                .getText("ActivateDGDialog_BOX_TITLE"));
        activateGroup = new VButtonGroup();
        off = new VoRadioButton(VxVmCommon.resource
                .getText("ActivateDGDialog_OFF"), true);
        activateGroup.add(off);
        off.addActionListener(this);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.weightx = 0.0D;
        // The first button gets 10 pixels of space above it; the later rows use 5.
        gridbagconstraints.insets = new Insets(10, 15, 0, 15);
        gridbagconstraints.anchor = GridBagConstraints.WEST;
        vcontentpanel.add(off, gridbagconstraints);
        readwrite = new VoRadioButton(VxVmCommon.resource
                .getText("ActivateDGDialog_READ_WRITE"), false);
        activateGroup.add(readwrite);
        readwrite.addActionListener(this);
        gridbagconstraints.gridy = 1;
        gridbagconstraints.insets = new Insets(5, 15, 0, 15);
        vcontentpanel.add(readwrite, gridbagconstraints);
        readonly = new VoRadioButton(VxVmCommon.resource
                .getText("ActivateDGDialog_READ_ONLY"), false);
        activateGroup.add(readonly);
        readonly.addActionListener(this);
        gridbagconstraints.gridy = 2;
        gridbagconstraints.insets = new Insets(5, 15, 0, 15);
        vcontentpanel.add(readonly, gridbagconstraints);
        // The shared-mode buttons exist only for shared groups; for private groups these fields
        // stay null, and setShowShared tests sharedread for null before touching them.
        if (isShared) {
            exclusivewrite = new VoRadioButton(VxVmCommon.resource
                    .getText("ActivateDGDialog_EXCLUSIVE_WRITE"), false);
            activateGroup.add(exclusivewrite);
            exclusivewrite.addActionListener(this);
            gridbagconstraints.gridy = 3;
            gridbagconstraints.insets = new Insets(5, 15, 0, 15);
            vcontentpanel.add(exclusivewrite, gridbagconstraints);
            exclusivewrite.setEnabled(isShared);
            sharedwrite = new VoRadioButton(VxVmCommon.resource
                    .getText("ActivateDGDialog_SHARED_WRITE"), false);
            activateGroup.add(sharedwrite);
            sharedwrite.addActionListener(this);
            gridbagconstraints.gridy = 4;
            gridbagconstraints.insets = new Insets(5, 15, 0, 15);
            vcontentpanel.add(sharedwrite, gridbagconstraints);
            sharedwrite.setEnabled(isShared);
            sharedread = new VoRadioButton(VxVmCommon.resource
                    .getText("ActivateDGDialog_SHARED_READ"), false);
            activateGroup.add(sharedread);
            sharedread.addActionListener(this);
            gridbagconstraints.gridy = 5;
            gridbagconstraints.insets = new Insets(5, 15, 0, 15);
            vcontentpanel.add(sharedread, gridbagconstraints);
            sharedread.setEnabled(isShared);
        }
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 1.0D;
        gridbagconstraints.anchor = GridBagConstraints.CENTER;
        // The box sits in the single cell of this panel, centred with 70-pixel side insets and
        // with weights so it takes the spare space.
        gridbagconstraints.insets = new Insets(10, 70, 0, 70);
        add(vbox, gridbagconstraints);
        // A non-empty initial mode wins; otherwise the default is off when the OS type code is 3,
        // sw for shared groups and rw for private ones. For example, a shared group with an empty
        // current mode gets sw.
        if (mode != null && mode.length() > 0) {
            setActivationMode(mode);
        } else if (OSType == 3) {
            setActivationMode(modeoff);
            mode = modeoff;
        } else {
            if (isShared) {
                setActivationMode(modesw);
                mode = modesw;
            } else {
                setActivationMode(moderw);
                mode = moderw;
            }
        }
        // Runs after the initial selection, so a mode whose button is disabled falls back to off;
        // for example, a shared group whose current mode is rw ends with off selected.
        setShowShared(isShared);
        MnemonicUtil
                .setMnemonicToControl(VxVmCommon.resource
                        .getMnemonic("ActivateDGDialog_OFF"), off);
        off
                .getAccessibleContext()
                .setAccessibleDescription(
                        VxVmCommon.resource
                                .getText("ActivateDGDialog_OFF_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("ActivateDGDialog_READ_WRITE"), readwrite);
        readwrite
                .getAccessibleContext()
                .setAccessibleDescription(
                        VxVmCommon.resource
                                .getText("ActivateDGDialog_READ_WRITE_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("ActivateDGDialog_READ_ONLY"), readonly);
        readonly
                .getAccessibleContext()
                .setAccessibleDescription(
                        VxVmCommon.resource
                                .getText("ActivateDGDialog_READ_ONLY_DESCR"));
        if (isShared) {
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                    .getMnemonic("ActivateDGDialog_EXCLUSIVE_WRITE"),
                    exclusivewrite);
            exclusivewrite.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource
                            .getText("ActivateDGDialog_EXCLUSIVE_WRITE_DESCR"));
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                    .getMnemonic("ActivateDGDialog_SHARED_WRITE"), sharedwrite);
            sharedwrite.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource
                            .getText("ActivateDGDialog_SHARED_WRITE_DESCR"));
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                    .getMnemonic("ActivateDGDialog_SHARED_READ"), sharedread);
            sharedread.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource
                            .getText("ActivateDGDialog_SHARED_READ_DESCR"));
        }
    }

    boolean checkMode() {
        boolean sharedMode = modeIsShared();
        // For a shared group, any mode other than off must be ro, ew, sw or sr, so rw brings up
        // the warning and returns false; private groups always pass.
        if (!mode.equals(modeoff) && isShared && !sharedMode) {
            VOptionPane
                    .showMessageDialog(
                            this,
                            VxVmCommon.resource
                                    .getUMIMessage(
                                            "CreateDGActivateDialog_CLUSTERMODEERR",
                                            VLocalizedResource.WARNING), VxVmCommon.resource
                                    .getText("PRODUCT_NAME"),
                            JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * True only for ro, ew, sw and sr; off, rw and any other string give false.
     */
    private boolean modeIsShared() {
        if (mode.equals(modero))
            return true;
        if (mode.equals(modeew))
            return true;
        if (mode.equals(modesw))
            return true;
        return mode.equals(modesr);
    }

    public void setShowShared(boolean shared) {
        // readwrite is disabled for shared groups and enabled otherwise; these toggles happen only
        // when the shared buttons were built.
        isShared = shared;
        if (sharedread != null) {
            sharedread.setEnabled(isShared);
            sharedwrite.setEnabled(isShared);
            exclusivewrite.setEnabled(isShared);
            readwrite.setEnabled(!isShared);
        }
        // If the selected button is now disabled, the selection moves to off and mode becomes off.
        if (!(radioButtonSelected()).isEnabled()) {
            activateGroup.setSelected(off.getModel(), true);
            mode = modeoff;
        }
    }

    public VoRadioButton radioButtonSelected() {
        // Checks the buttons in the order off, readonly, readwrite, exclusivewrite, sharedwrite,
        // and returns sharedread when none of those match.
        if (activateGroup.isSelected(off.getModel()))
            return off;
        if (activateGroup.isSelected(readonly.getModel()))
            return readonly;
        if (activateGroup.isSelected(readwrite.getModel()))
            return readwrite;
        if (activateGroup.isSelected(exclusivewrite.getModel()))
            return exclusivewrite;
        if (activateGroup.isSelected(sharedwrite.getModel()))
            return sharedwrite;
        else
            return sharedread;
    }

    public boolean saveActMode() {
        // The owning dialog receives the mode only after checkMode accepts it.
        if (!checkMode())
            return false;
        dialog.setActivationMode(mode);
        return true;
    }

    public void actionPerformed(ActionEvent actionevent) {
        // Any click enables the owning dialog's action before mode is updated from the clicked
        // button.
        dialog.enableDoAction(true);
        if (actionevent.getSource().equals(off)) {
            mode = "off";
        } else if (actionevent.getSource().equals(readwrite)) {
            mode = moderw;
        } else if (actionevent.getSource().equals(readonly)) {
            mode = modero;
        } else if (actionevent.getSource().equals(exclusivewrite)) {
            mode = modeew;
        } else if (actionevent.getSource().equals(sharedwrite)) {
            mode = modesw;
        } else if (actionevent.getSource().equals(sharedread)) {
            mode = modesr;
        }
    }

    /**
     * Returns the code held in mode, which build always sets to the initial or default value.
     */
    public String getActivationMode() {
        return mode;
    }

    public void setActivationMode(String newMode) {
        // mode is stored even when the code matches no button, and in that case the selection is
        // left unchanged.
        mode = newMode;
        if (mode.equals(modeoff)) {
            off.setSelected(true);
        } else if (mode.equals(modero)) {
            readonly.setSelected(true);
        } else if (mode.equals(moderw)) {
            readwrite.setSelected(true);
        } else if (mode.equals(modeew)) {
            exclusivewrite.setSelected(true);
        } else if (mode.equals(modesw)) {
            sharedwrite.setSelected(true);
        } else if (mode.equals(modesr)) {
            sharedread.setSelected(true);
        }
    }

}
