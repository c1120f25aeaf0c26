/*
 * Lets the user restore chosen files on a volume from one of its snapshots. The constructor builds
 * the layout, fills the snapshot combo box through fillSnapList and isSnapReadyToUse, and shows
 * the dialog only if at least one snapshot qualifies. The Browse button fills the file list from a
 * chooser opened on the selected snapshot's stored location. OK runs validateInput, then claims
 * the volume's fast_file_resync_ffr object, dispatches a restore built from the master volume, the
 * selected snapshot and the file list, and releases the object. The arrays sDL and vSnaps and the
 * combo box share one index per accepted snapshot, which ties these steps together.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import vrts.HelpFinder;
import vrts.common.ui.VLabel;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmVolume;

public class FFRVolumeDialog extends VDialog
        implements ActionListener {
    private static final long serialVersionUID = 1L;
    /**
     * Volume whose files are restored; it is the master in the restore request and the source of
     * both the snapshot list and the FFR object.
     */
    private VmVolume volume;


    /**
     * Reused for every row the constructor adds, so each row resets the fields it needs before it
     * is added.
     */
    private GridBagConstraints gbc;

    /**
     * Holds the chosen file paths as strings, each beginning with a backslash once the chooser's
     * first two characters are cut off; restoreOperation reads them from here.
     */
    private JList fileList = new JList(new DefaultListModel());
    private vrts.common.ui.VLabel lblVolume =
            new vrts.common.ui.VLabel(VxVmCommon.resource.getText("FFRDialog_VOLUME_NAME"));

    private VLabel description =
            new VLabel(VxVmCommon.resource.getText("FFRDialog_FILE_SELECT"),
                    SwingConstants.LEFT);

    private vrts.onegui.vm.widgets.VButton btnBrowse =
            new vrts.onegui.vm.widgets.VButton(VxVmCommon.resource.getText("FFRDialog_BROWSE"));

    private vrts.onegui.vm.widgets.VoComboBox cmbSnap =
            new VoComboBox(10);
    private final JFileChooser fc = new JFileChooser();
    /**
     * Indexed like the combo box and vSnaps: entry n holds the DRIVE LETTER value of the n-th
     * accepted snapshot, and actionPerformed uses it as the chooser's start directory.
     */
    private String sDL[] = new String[100]; /* 100 max snapshot for one volume */
    /**
     * Accepted snapshots in combo-box order, so a combo index maps straight to its VmVolume in
     * getSelectedSnap.
     */
    private Vector vSnaps = new Vector();
    /**
     * Interface id sent with the claim, restore and release operations; the three must match.
     */
    String interfaceGUID = new String("{579F122A-FBF3-4F6D-0E6C-04158B987740}");

    public FFRVolumeDialog(vrts.common.ui.frame.VBaseFrame parent, VmVolume volume) {
        super(parent, VxVmCommon.resource.getText("FFRDialog_Title"), true, false);
        this.volume = volume;

        this.gbc = new GridBagConstraints();

        vrts.onegui.vm.widgets.VContentPanel cp = new vrts.onegui.vm.widgets.VContentPanel();

        int i = 0;
        int j = 0;

        vrts.common.ui.VLabel lblVolumeValue = new vrts.common.ui.VLabel(volume.getName());

        cp.placeComponentCaption(this.lblVolume, lblVolumeValue, i, j, 1, 1);

        cp.placeSeparator(8, 2);

        j++;

        vrts.common.ui.VPanel panel = new vrts.common.ui.VPanel();

        panel.add(description);
        panel.add(btnBrowse);
        btnBrowse.addActionListener(this);
        j++;
        gbc.gridy = j;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 0.0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = vrts.onegui.vm.util.VGuiGlobals.insets_10_0_0_0;
        cp.add(panel, gbc);

        fileList.setBorder(new EmptyBorder(0, 4, 0, 0));
        vrts.onegui.vm.widgets.VScrollPane filePane = new vrts.onegui.vm.widgets.VScrollPane(fileList);

        j++;
        gbc.gridx = i;
        gbc.gridy = j;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 2;
        gbc.insets = vrts.onegui.vm.util.VGuiGlobals.emptyInsets;
        cp.add(filePane, gbc);

        vrts.onegui.vm.widgets.VContentPanel cpSnap = new vrts.onegui.vm.widgets.VContentPanel();

        vrts.common.ui.VLabel lblSnap = new vrts.common.ui.VLabel(VxVmCommon.resource.getText("FFRDialog_SNAP"));

        cpSnap.placeComboBoxCaption(lblSnap, cmbSnap, 0, 0, vrts.onegui.vm.util.VGuiGlobals.emptyInsets);

        j++;
        gbc.gridy = j;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 0.0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = vrts.onegui.vm.util.VGuiGlobals.insets_10_0_0_0;
        cp.add(cpSnap, gbc);

        this.btnBrowse.setMnemonic(VxVmCommon.resource.getMnemonic("FFRDialog_BROWSE"));

        lblSnap.setLabelFor(this.cmbSnap);
        lblSnap.setDisplayedMnemonic(
                VxVmCommon.resource.getMnemonic("FFRDialog_SNAP"));
        lblSnap.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("FFRDialog_SNAP_DESCRIPTION"));
        // Must run before the emptiness check below, because that check counts what this call put
        // in the combo box.
        fillSnapList();

        /* if no snapshot found return */
        if (cmbSnap.getItemCount() == 0) {
            vrts.onegui.vm.dialogs.VOptionPane.showMessageDialog(this,
                    VxVmCommon.resource.getText("FFRDialog_ERROR1"),
                    VxVmCommon.resource.getText("ERROR_ID"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        setVActionPanel(new VActionPanel(true, false, false, true, false, true));
        setVContentPanel(cp);
        pack();
        setVisible(true);
    }

    /**
     * Each click clears the list first, so the list always holds the latest chooser selection and
     * never a merge of several.
     */
    public void actionPerformed(ActionEvent ev) {
        if (ev.getSource().equals(this.btnBrowse)) {
            ((DefaultListModel) fileList.getModel()).clear();
            int iIndex = this.cmbSnap.getSelectedIndex();
            // The start directory is the stored value for the selected snapshot with a backslash
            // added, so sDL must hold an entry at the combo index.
            File f = new File(sDL[iIndex] + "\\");

            fc.setMultiSelectionEnabled(true);
            fc.setCurrentDirectory(f);
            if (this.fc.showDialog(this, VxVmCommon.resource.getText("FFRDialog_SELECT"))
                    == JFileChooser.APPROVE_OPTION) {
                File files[] = this.fc.getSelectedFiles();
                for (int k = 0; k < files.length; k++) {
                    try {
                        // Drops the first two characters of the canonical path, so a path such as
                        // C:\dir\a.txt is stored as \dir\a.txt.
                        String sFile = files[k].getCanonicalPath().substring(2);
                        ((DefaultListModel) fileList.getModel()).addElement(sFile);
                    } catch (IOException ex) {
                        // One unreadable path is reported through Bug.fail and the loop moves on
                        // to the next selected file.
                        Bug.fail("Error accessing file system");
                    }
                }
            }
        }
    }

    /**
     * Turns each of the volume's snapshot IData into a VmVolume and keeps only those
     * isSnapReadyToUse accepts. idx grows only for accepted snapshots, so the third accepted one
     * lands at combo index 2, vSnaps index 2 and sDL[2], whatever its place in snapVec. Entries
     * whose data the VmVolume constructor rejects with InvalidTypeException are skipped.
     */
    public void fillSnapList() {
        Vector snapVec = volume.getSnapShots();
        int idx = 0;
        for (int i = 0; i < snapVec.size(); i++) {
            try {
                IData data = (IData) snapVec.elementAt(i);
                VmVolume vol = new VmVolume(data);
                if (isSnapReadyToUse(vol, idx)) {
                    cmbSnap.addItem(vol.toString());
                    vSnaps.add(vol);
                    idx++;
                }
            } catch (InvalidTypeException e) {
            }
        }
    }

    /**
     * Returns null when the index is at or past the number of accepted snapshots.
     */
    public VmVolume getSelectedSnap(int iIndex) {
        if (iIndex < vSnaps.size())
            return ((VmVolume) vSnaps.elementAt(iIndex));
        else
            return (null);
    }

    /**
     * Accepts a snapshot that has a DRIVE LETTER property with a non-empty value, or an empty
     * value together with at least one mount point. It writes sDL[idx] before it decides, but a
     * rejected snapshot does not advance idx, so the next accepted one overwrites that slot.
     */
    public boolean isSnapReadyToUse(VmVolume vol, int idx) {
        Property p = vol.getIData().getProperty("DRIVE LETTER");
        if (p == null)
            return false;
        sDL[idx] = p.getValue().toString();
        if (sDL[idx].length() == 0) {
            Vector vecMP = VxVmLibCommon.getMountPoint(vol.getIData());
            if (vecMP == null || vecMP.size() == 0)
                return false;
        }
        return true;
    }

    /**
     * Claim, restore and release run in that order on one FFR object, and the dialog closes only
     * after a successful claim. If the claim fails, the dialog stays open with the error message.
     */
    protected void okAction(ActionEvent event) {
        setWaitCursor(true);
        if (!validateInput()) {
            setWaitCursor(false);
            return;
        }

        Vector FFRObj = VxVmCommon.getObjects(volume.getIData(), "fast_file_resync_ffr");
        // Only the first object returned for the volume is used.
        IData oFFR = (IData) FFRObj.elementAt(0);
        if (this.claimOperation(oFFR)) {
            this.restoreOperation(oFFR);
            // Release runs even after a failed restore, because restoreOperation reports its own
            // errors and returns nothing.
            this.releaseOperation(oFFR);
            super.okAction(event);
            setWaitCursor(false);
        } else {
            setWaitCursor(false);
            vrts.onegui.vm.dialogs.VOptionPane.showMessageDialog(this,
                    VxVmCommon.resource.getText("FFRDialog_ERROR3"),
                    VxVmCommon.resource.getText("ERROR_ID"),
                    JOptionPane.ERROR_MESSAGE);

        }

    }


    /**
     * Returns true only when building and dispatching the claim raise nothing. Dispatch errors are
     * shown to the user; setup errors are only logged.
     */
    protected boolean claimOperation(IData oFFR) {
        boolean bOpStatus = true;
        PropertySet psIn = new PropertySet();
        ISISOperation opFFRClaim;

        try {
            opFFRClaim = new ISISOperation(0, 1);
            opFFRClaim.setOperationValue("ObjectId", oFFR.getId());
            opFFRClaim.setOperationValue("InterfaceId",
                    new GUID(interfaceGUID));
            opFFRClaim.setOperationValue("InputPropertySet", psIn);
            try {
                oFFR.callDispatch(opFFRClaim);
            } catch (XError xe) {
                XErrorHelper.processXError(
                        VxVmCommon.resource.getText("ERROR_ID"),
                        xe, this);
                bOpStatus = false;
            }
        } catch (XError xe) {
            bOpStatus = false;
            Bug.log("Claim Xerror" + xe);
        } catch (Exception e) {
            bOpStatus = false;
            Bug.log("Claim Exception" + e);
        }
        return bOpStatus;
    }


    /**
     * Builds an input set with the master and snapshot device names, the file lists and a
     * direction flag, then dispatches it. Any exception while building the set is dropped by the
     * inner catch, and the dispatch below still runs.
     */
    protected void restoreOperation(IData oFFR) {
        ISISOperation opFFRRestore;
        Property p = null;
        PropertySet psIn = new PropertySet();

        try {
            opFFRRestore = new ISISOperation(0, 3);
            opFFRRestore.setOperationValue("ObjectId", oFFR.getId());
            opFFRRestore.setOperationValue("InterfaceId",
                    new GUID(interfaceGUID));

            try {
                p = new Property();
                p.setKey("Mastervolume");
                p.setPropertyType(7);
                p.setValue(new UnicodeString(volume.getNTVolumeDeviceName()));
                psIn.insert(p);
                p = new Property();
                p.setKey("Snapvolume");
                p.setPropertyType(7);
                int iIndex = this.cmbSnap.getSelectedIndex();
                p.setValue(new UnicodeString(
                        this.getSelectedSnap(iIndex).getNTVolumeDeviceName()));
                psIn.insert(p);
                Vector vecUStr = new Vector();
                for (int i = 0; i < ((DefaultListModel) fileList.getModel()).getSize(); i++) {
                    /* remove the 1st '\' from file string */
                    String sFile = ((String) ((DefaultListModel) fileList.getModel()).getElementAt(i)).substring(1);
                    UnicodeString mfile = new UnicodeString(sFile);
                    if (mfile.getSize() != 0) {
                        vecUStr.add(mfile);
                    }
                }
                p = new Property();
                p.setKey("Mfilelist");
                p.setPropertyType(7);
                // The same vector is sent as both the master and the snapshot file list, so both
                // sides name the same relative paths.
                p.setValue(vecUStr);
                psIn.insert(p);
                p = new Property();
                p.setKey("Sfilelist");
                p.setPropertyType(7);
                p.setValue(vecUStr);
                psIn.insert(p);
                p = new Property();
                p.setKey("Direction");
                p.setPropertyType(1);
                p.setValue(new Bool(true));
                psIn.insert(p);
                opFFRRestore.setOperationValue("InputPropertySet", psIn);
            } catch (Exception e) {
            }
            try {
                oFFR.callDispatch(opFFRRestore);
            } catch (XError xe) {
                XErrorHelper.processXError(
                        VxVmCommon.resource.getText("ERROR_ID"),
                        xe, this);
            }
        } catch (XError xe) {
            Bug.log("Restore XError 2" + xe);
        } catch (Exception e) {
            Bug.log("Restore Exception 2" + e);
        }
    }

    protected void releaseOperation(IData oFFR) {
        PropertySet psIn = new PropertySet();
        ISISOperation opFFRRelease;

        try {
            // The release uses the same object id and interface id as the claim it undoes;
            // dispatch errors are shown, setup errors only logged.
            opFFRRelease = new ISISOperation(0, 2);
            opFFRRelease.setOperationValue("ObjectId", oFFR.getId());
            opFFRRelease.setOperationValue("InterfaceId",
                    new GUID(interfaceGUID));
            opFFRRelease.setOperationValue("InputPropertySet", psIn);
            try {
                oFFR.callDispatch(opFFRRelease);
            } catch (XError xe) {
                XErrorHelper.processXError(
                        VxVmCommon.resource.getText("ERROR_ID"),
                        xe, this);
            }
        } catch (XError xe) {
            Bug.log("Release XError " + xe);
        } catch (Exception e) {
            Bug.log("Release Exception " + e);
        }

    }

    protected void cancelAction(ActionEvent event) {
        super.cancelAction(event);
    }

    public void helpAction(ActionEvent event) {
        VRTSHelp.showDocument(HelpFinder.getHelpID() + "FastFileResyncDialog");
    }

    /**
     * Only checks that at least one file is listed; okAction stops here before claiming anything.
     */
    public boolean validateInput() {
        if (((DefaultListModel) fileList.getModel()).getSize() == 0) {
            vrts.onegui.vm.dialogs.VOptionPane.showMessageDialog(this,
                    VxVmCommon.resource.getText("FFRDialog_ERROR2"),
                    VxVmCommon.resource.getText("ERROR_ID"),
                    JOptionPane.ERROR_MESSAGE);

            return false;
        } else
            return true;
    }
}
