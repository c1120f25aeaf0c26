/*
 * Builds a Swing property page that shows one volume's layout, status, device paths, size and,
 * depending on OSType, its file-system and read-only details, and writes edits to the label,
 * comment and read-only flag back to the volume. The constructor reads OSType and blockSize from
 * the volume's data and then calls buildUI. buildUI queries the volume and its getfields and
 * getdevpaths operations, fills the labels, and adds rows to a VContentPanel in a fixed order. The
 * loaded label, comment and read-only state are kept in fields so that onConfirm can compare them
 * with the edited controls and run only the operations whose values changed.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.fs.ce.CapMonCommon;
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerVolumeCapacityPolicy;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.SetVolumeLable;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeGetdevpaths;
import vrts.vxvm.util.objects2.VmVolumeGetfields;
import vrts.vxvm.util.objects2.VmVolumeSetReadOnly;
import vrts.vxvm.util.objects2.VmVolumeSetcomment;
import vrts.util.resource.VLocalizedResource;

/**
 * Acts as its own page component, so getComponent returns this panel; every control is created
 * once by buildUI from the constructor.
 */
public class VolumePropertyPanel extends VPanel implements IPropertyPage {
    private static final long serialVersionUID = 1L;
    /**
     * The volume whose properties are shown; every query and write operation on this page goes
     * through it.
     */
    private VmVolume volume;
    private VoTextField txtCommentValue;
    private VLabel lblVolumeNameValue;
    private VLabel lblDiskGroupValue;
    private VLabel lblCopiesValue;
    private VLabel lblColumnsValue;
    private VLabel lblHaslogValue;
    private VLabel lblFastResyncValue;
    private VLabel lblTypeValue;
    private VLabel lblStateValue;
    private VLabel lblStripeValue;
    private VLabel lblActiveValue;
    private VLabel lblReadPolicyValue;
    private VLabel lblSnapParentValue;
    private VLabel lblFSysLable;
    private VLabel lblQLogDevice;
    private VLabel lblQLogLogging;
    private VLabel lblDeviceName;
    private VLabel lblRawDeviceName;
    private VLabel lblBlockDeviceName;
    private VLabel lblAlignedValue;

    /**
     * Created when the field is initialised rather than in buildUI, so it exists for every OSType;
     * buildUI loads it with sFSysLable only when OSType is 0, and onConfirm reads it only then.
     */
    private VoTextField txtFSysLableValue = new VoTextField(10);
    /**
     * Label as loaded from the volume; onConfirm treats the label as changed only when the field
     * text differs from this value.
     */
    private String sFSysLable;
    /**
     * Set by onConfirm from getFileSystemLableIllegalChars before checkVolumeLable runs;
     * checkVolumeLable calls lastIndexOf on it, so it must be set first.
     */
    private String sIllegalChars;
    /**
     * Baseline for change detection in onConfirm; if no comment is loaded it stays empty, so a
     * field left empty counts as unchanged and no set-comment operation runs.
     */
    private String comment = ""; // it must be initialized
    private VDecIntTextCombo cmbLength;
    private VDecIntTextCombo usedSpaceStr, freeSpaceStr;
    private VoCheckBox chkReadOnly;
    /**
     * Replaced in the constructor; 0 takes the branch the code marks as WinNT and any other value
     * takes the non-WinNT branch, in both buildUI and onConfirm.
     */
    private int OSType = 1;
    /**
     * Replaced in the constructor; file-system sizes are divided by it, and it is handed to every
     * size combo.
     */
    private int blockSize = 512;
    /**
     * Set by buildUI only when the volume type qualifies; the Active row is placed only then,
     * because lblActiveValue is created under the same condition.
     */
    private boolean bActiveProp = false;
    /**
     * Read-only state captured when the checkbox is built; onConfirm runs the read-only operation
     * only when the checkbox no longer matches it.
     */
    private boolean bReadOnly = false;
    private VLabel lblVolumeSiteType;

    public VolumePropertyPanel(VmVolume volume) {
        this.volume = volume;
        // Both values must be set before buildUI, which branches on OSType and scales sizes by
        // blockSize.
        OSType = VxVmCommon.getOSType(this.volume.getIData());
        blockSize = VxVmCommon.getBlockSize(this.volume.getIData());
        buildUI();
    }

    private void buildUI() {
        ImageIcon volumeIcon;
        // create the icon
        {
            // Default icon. A SAN volume takes precedence over read-only, and a QLog device below
            // overrides both, so a read-only QLog volume shows a QLog icon.
            volumeIcon = VxVmImages.VOLUME_LARGE;

            if (this.volume.isSANVolume()) {
                volumeIcon = VxVmImages.SAN_VOLUME_LARGE;
            } else if (this.volume.isReadOnly()) {
                volumeIcon = VxVmImages.READONLY_VOLUME_LARGE;
            }

            if (this.volume.isQLogDevice()) {
                if (this.volume.isQLogDeviceAttached()) { // QLOG
                                                          // Device
                                                          // Attached
                    volumeIcon = VxVmImages.VOLUME_QLOG_LARGE;
                } else { // QLOG Device Detached
                    volumeIcon = VxVmImages.VOLUME_QLOG_DETACHED_LARGE;

                }

            }
        }

        VLabel lblVolumeImage = new VLabel(null, volumeIcon, SwingConstants.LEFT);

        lblVolumeNameValue = new VLabel(this.volume.getName());

        String strDgName;
        // The disk group can be absent; a dash is shown in place of its name.
        VmDiskGroup DG = this.volume.getDiskGroup();
        if (DG != null) {
            strDgName = DG.getName();
        } else {
            strDgName = new String("-");
        }

        lblDiskGroupValue = new VLabel(strDgName);

        String logtype = this.volume.getLogType();
        lblHaslogValue = new VLabel(logtype);

        lblCopiesValue = new VLabel((new Integer(this.volume.getNummirrors())).toString());
        lblColumnsValue = new VLabel((new Integer(this.volume.getNcol())).toString());

        lblTypeValue = new VLabel(this.volume.getVolumeType());
        lblStateValue = new VLabel(this.volume.getVolumeStatus());
        lblStripeValue = new VLabel((new Integer(this.volume.getStripe_size())).toString());

        lblReadPolicyValue = new VLabel();
        lblSnapParentValue = new VLabel();
        lblFastResyncValue = new VLabel();

        lblDeviceName = new VLabel(this.volume.getNTVolumeDeviceName());
        lblQLogDevice = new VLabel();
        lblQLogLogging = new VLabel();
        // For a volume where isdco is true, the device-name label is replaced with the
        // not-applicable text.
        if (this.volume.isdco()) {
            lblDeviceName.setText(VxVmCommon.resource.getText("NOT_APPLICABLE"));
        }

        // The Active property is shown only for these volume types.
        int voltype = volume.getVolumeTypeInt();
        // For any other type lblActiveValue stays null, so the row placement below tests
        // bActiveProp rather than the label.
        if (voltype == 100 || voltype == 102 || voltype == 106) {
            String strActive = VxVmCommon.resource.getText("NO_ID");
            if (this.volume.isActive())
                strActive = VxVmCommon.resource.getText("YES_ID");
            lblActiveValue = new VLabel(strActive);
            bActiveProp = true;
        }

        // Display-only size combo built from the volume size as a string; setBlockSize gives it
        // the same block size used elsewhere on this page.
        cmbLength = new VDecIntTextCombo(new Long(this.volume.getSize()).toString(), 8, 0, 5);

        cmbLength.setBlockSize(blockSize);
        cmbLength.enableEdit(false);
        cmbLength.enableConversion(true);
        txtCommentValue = new VoTextField(20);

        // Both operations are built here but run later: getfields only in the branch below, and
        // getdevpaths only for a non-zero OSType.
        VmVolumeGetdevpaths getdevpaths = new VmVolumeGetdevpaths(volume);
        VmVolumeGetfields getfields = new VmVolumeGetfields(volume);
        sFSysLable = this.volume.getFileSystemLable();

        setLayout(new GridBagLayout());

        // Get the getfields information for non-WinNT OS.
        boolean haveQLogDevice = false;

        // getfields runs only for volumes that are neither WinNT objects nor in an LDM disk group;
        // an XError is swallowed, which leaves the fast-resync and QuickLog labels empty.
        if (!VxVmCommon.isWinNTObject(this.volume.getIData()) && (!volume.isBelongToLDMDG())) {
            try {
                getfields.doOperation();

                boolean bFMR = getfields.getFmr();
                // With FMR on and a DCO child, the text depends on OSType: persistent for a
                // non-zero value and plain for 0. With FMR on, no DCO child and a non-zero OSType,
                // the next test picks non-persistent. With FMR off the label stays empty, and the
                // disabled default may fill it later.
                if (bFMR && this.volume.hasdcoChild()) {
                    if (OSType != 0) {
                        lblFastResyncValue.setText(VxVmCommon.resource
                                .getText("VolumePropertyPanel_PERSISTENT_FAST_RESYNC"));
                    } else {
                        lblFastResyncValue.setText(VxVmCommon.resource.getText("VolumePropertyPanel_FAST_RESYNC"));
                    }
                }
                if (bFMR && !this.volume.hasdcoChild() && OSType != 0) {
                    lblFastResyncValue.setText(VxVmCommon.resource.getText("VolumePropertyPanel_NON_PERSISTENT_FAST_RESYNC"));
                }

                haveQLogDevice = this.volume.isQLogDevice();
                if (haveQLogDevice) {
                    // The QLog device number comes from getfields, and the logging text follows
                    // whether the device is attached.
                    lblQLogDevice.setText(Integer.toString(getfields.getQlog_device_num()));
                    if (this.volume.isQLogDeviceAttached())
                        lblQLogLogging
                                .setText(VxVmCommon.resource.getText("VolumePropertyPanel_QUICKLOG_LOGGING_OPEN"));
                    else
                        lblQLogLogging.setText(VxVmCommon.resource
                                .getText("VolumePropertyPanel_QUICKLOG_LOGGING_CLOSED"));
                }
            } catch (XError e) {

            }
        }

        // In this branch the comment, read policy and device paths come from the operations; each
        // try block swallows XError, so a failure leaves its own labels empty while the rest of
        // the page still builds.
        if (OSType != 0) { // non-winNT OS

            // get comment from getfields
            try {
                comment = getfields.getComment();
                txtCommentValue.setText(comment);

                boolean bPrefer = getfields.getPrefer();
                boolean bRound = getfields.getRound();
                boolean bSelect = getfields.getSelect();

                // Read-policy precedence is round-robin, then select, then prefer, and the label
                // stays empty if none is set. For example, with round and prefer both true the
                // label shows round-robin.
                if (bRound) {
                    lblReadPolicyValue.setText(VxVmCommon.resource.getText("VolumePropertyPanel_ROUND_ROBIN"));
                } else if (bSelect) {
                    lblReadPolicyValue.setText(VxVmCommon.resource.getText("VolumePropertyPanel_BASED_ON_LAYOUTS"));
                } else if (bPrefer) {
                    try {
                        // Prefer appends the preferred plex's name when its data can be resolved
                        // from the id; otherwise only the prefer text is shown, and an
                        // InvalidTypeException leaves the label unset.
                        VxObjID plexId = (VxObjID) getfields.getPlex();
                        IData plexData = VmObjectFactory.getIDataFromId(volume.getIData(), plexId);
                        if (plexData != null) {
                            VmPlex plex = VmObjectFactory.createPlex(plexData);
                            lblReadPolicyValue.setText(VxVmCommon.resource.getText("VolumePropertyPanel_PREFER")
                                    + plex.getName());
                        } else {
                            lblReadPolicyValue.setText(VxVmCommon.resource.getText("VolumePropertyPanel_PREFER"));
                        }
                    } catch (InvalidTypeException ex) {
                        // Do nothing
                    }
                }
            } catch (XError e) {
            }

            // Get the device names
            try {
                // The raw and block path labels are created only here, after doOperation returns.
                getdevpaths.doOperation();
                lblRawDeviceName = new VLabel(getdevpaths.getRawpath());
                lblBlockDeviceName = new VLabel(getdevpaths.getBlockpath());
            } catch (XError e) {
            }

        } // end of non-WinNT OS

        else { // WinNT

            // For OSType 0 the comment is loaded only for a non-SAN VRTS object whose disk group
            // version is at least 40; the comment row later uses the same test, so the field is
            // shown only when it was loaded.
            if (!volume.isSANVolume() && VxVmCommon.isVRTSObject(volume.getIData())
                    && (volume.getDiskGroup().getVersion() >= 40)) {
                comment = volume.getComment();
                txtCommentValue.setText(comment);
            }
        }
        // The snap parent is read for every volume but placed only for snapshot or DCO volumes.
        lblSnapParentValue.setText(volume.getSnapParent());

        // Now time to build the UI in a VContentPanel.
        VContentPanel contentPanel = new VContentPanel();

        // nRow is the next free grid row; each placement ending with nRow++ takes one row, so a
        // row skipped by a false condition leaves no gap.
        int nRow = 0;

        // Image and name share the first row: the image uses nRow without incrementing it, and the
        // name then advances it.
        contentPanel.add(lblVolumeImage, new GridBagConstraints(0, nRow, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));
        contentPanel.add(lblVolumeNameValue, new GridBagConstraints(1, nRow++, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));

        // Separators span both columns so that they divide the caption and value columns together.
        contentPanel.placeComponent(new VoSeparator(), 0, nRow++, 2, 1);

        contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_LAYOUT"), lblTypeValue, 0,
                nRow++, 1, 1, new Insets(6, 0, 6, 0));
        contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_STATUS"), lblStateValue, 0,
                nRow++, 1, 1, new Insets(0, 0, 6, 0));
        if (bActiveProp) {
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_Active"),
                    lblActiveValue, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));
        }

        // CD-ROM volumes skip both the copies row and the disk group row.
        if (!this.volume.isCDRom()) {
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_COPIES"),
                    lblCopiesValue, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));
        }

        // The columns and stripe rows appear only when their values are positive; the stripe
        // caption switches to the _WIN text when OSType is 0.
        if (this.volume.getNcol() > 0) {
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_COLUMNS"),
                    lblColumnsValue, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));
        }

        contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_HASLOG"), lblHaslogValue, 0,
                nRow++, 1, 1, new Insets(0, 0, 6, 0));
        if (this.volume.getStripe_size() > 0) {
            String stripeCaptiion = VxVmCommon.resource.getText("VolumePropertyPanel_STRIPE");
            if (OSType == 0)
                stripeCaptiion = VxVmCommon.resource.getText("VolumePropertyPanel_STRIPE_WIN");
            contentPanel.placeComponentCaption(stripeCaptiion, lblStripeValue, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));
        }

        if (OSType != 0) {
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_READ_POLICY"),
                    lblReadPolicyValue, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));
        }

        if (!this.volume.isCDRom()) {
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_DISK_GROUP"),
                    lblDiskGroupValue, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));
        }

        // The fast-resync row needs a non-zero OSType and the FMR licence from checkFMRSupport; an
        // empty label, meaning no fast-resync case matched above, is shown as disabled.
        if (OSType != 0 && checkFMRSupport(this.volume.getIData()) == true) {
            if (lblFastResyncValue.getText().length() <= 0) {
                lblFastResyncValue.setText(VxVmCommon.resource.getText("VolumePropertyPanel_FAST_RESYNC_DISABLED"));
            }
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_FMR"),
                    lblFastResyncValue, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));
        }

        if (this.volume.isSnap() || this.volume.isdco()) {
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_ParentVol"),
                    lblSnapParentValue, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));
        }

        contentPanel.placeComponent(new VoSeparator(), 0, nRow++, 2, 1);

        // A non-zero OSType shows the raw and block paths from getdevpaths; OSType 0 shows the
        // single device name set near the top.
        if (OSType != 0) {

            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_RAW_PATH"),
                    lblRawDeviceName, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_BLOCK_PATH"),
                    lblBlockDeviceName, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));
        } else {
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_DEVICE_PATH"),
                    lblDeviceName, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));

        }

        contentPanel.placeComponent(new VoSeparator(), 0, nRow++, 2, 1);
        contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_LENGTH"), cmbLength, 0,
                nRow++, 1, 1, new Insets(6, 0, 6, 0));

        // add quicklog entries
        {
            // The QuickLog rows follow the length row only when getfields reported a QLog device.
            if (haveQLogDevice) {
                contentPanel.placeComponent(new VoSeparator(), 0, nRow++, 2, 1);
                contentPanel.placeComponentCaption(
                        VxVmCommon.resource.getText("VolumePropertyPanel_QUICKLOG_DEVICE"), lblQLogDevice, 0, nRow++,
                        1, 1, new Insets(6, 0, 6, 0));
                contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_QUICKLOG_LOGGING"),
                        lblQLogLogging, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));
            }
        }
        contentPanel.placeComponent(new VoSeparator(), 0, nRow++, 2, 1);

        VLabel lblComment = new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT"));

        // The comment row is always placed for a non-zero OSType; for OSType 0 it is placed only
        // under the same test that loaded the comment, followed by a separator.
        if (OSType != 0) {
            contentPanel.placeComponentCaption(lblComment, txtCommentValue, 0, nRow++, 1, 1, new Insets(6, 0, 6, 0));
        } else {
            if (!volume.isSANVolume() && VxVmCommon.isVRTSObject(volume.getIData())
                    && (volume.getDiskGroup().getVersion() >= 40)) {
                contentPanel.placeComponentCaption(lblComment, txtCommentValue, 0, nRow++, 1, 1, new Insets(6, 0, 6, 0));
                contentPanel.placeComponent(new VoSeparator(), 0, nRow++, 2, 1);
            }

            // The label ends up holding the volume's file-system type; a type equal to the
            // localized raw text, compared case-insensitively, makes the label field read-only.
            VLabel lblFSysTypeValue = new VLabel("-");
            lblFSysTypeValue = new VLabel(this.volume.getFileSystemType());
            lblFSysLable = new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_FSYS_LABEL"));

            txtFSysLableValue.setText(sFSysLable);

            if (VxVmCommon.resource.getText("RAW_ID").equalsIgnoreCase(lblFSysTypeValue.getText()))
                txtFSysLableValue.setEditable(false);

            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_FSYS_TYPE"),
                    lblFSysTypeValue, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));
            contentPanel.placeComponentCaption(lblFSysLable, txtFSysLableValue, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));
            long ulFSysCapacity = this.volume.getFileSystemCapacity();
            long ulFSysFreeSpace = this.volume.getFileSystemFreeSpace();

            // Capacity and free space are divided by blockSize using integer division before
            // display; for example, 1048576 with a block size of 512 becomes 2048, and 1000
            // becomes 1.
            ulFSysCapacity = ulFSysCapacity / blockSize;
            ulFSysFreeSpace = ulFSysFreeSpace / blockSize;

            usedSpaceStr = new VDecIntTextCombo((new Long(ulFSysCapacity)).toString(), 8, 0, 5);
            freeSpaceStr = new VDecIntTextCombo((new Long(ulFSysFreeSpace)).toString(), 8, 0, 5);
            usedSpaceStr.setBlockSize(blockSize);
            usedSpaceStr.enableEdit(false);
            usedSpaceStr.enableConversion(true);
            freeSpaceStr.setBlockSize(blockSize);
            freeSpaceStr.enableEdit(false);
            freeSpaceStr.enableConversion(true);

            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_FSYS_CAPACITY"),
                    usedSpaceStr, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_FSYS_FREE_SPACE"),
                    freeSpaceStr, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));

            {
                // Autogrow disks come from the capacity-monitor object for this volume; when none
                // exists, a null proxy is passed to getDisks.
                CapMonCommon capMonCommon = CapMonCommon.getCapMonCommon();
                IData capMonDO = capMonCommon.getCapMonObj(this.volume.getIData());
                VxPolicyManagerVolumeCapacityPolicy capMonProxy = null;
                if (capMonDO != null) {
                    capMonProxy = new VxPolicyManagerVolumeCapacityPolicy(capMonDO);
                }

                Vector disksVec = capMonCommon.getDisks(capMonProxy);

                // Disk names are joined with a trailing space after each one, so disks named a and
                // b give "a b "; an id whose data fails VmDisk construction is skipped, and the
                // row is added only when the vector has entries.
                if (disksVec != null && disksVec.size() > 0) {
                    String dnames = "";
                    for (int i = 0; i < disksVec.size(); i++) {
                        IData dataObj = VmObjectFactory.getIDataFromId(this.volume.getIData(),
                                (VxObjID) disksVec.elementAt(i));

                        VmDisk dsk;
                        try {
                            dsk = new VmDisk(dataObj);
                            dnames += (dsk.getName() + " ");
                        } catch (InvalidTypeException e) {
                        }
                    }
                    VLabel autogrowDisks;
                    autogrowDisks = new VLabel(dnames);
                    contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_AUTOGROW_DISKS"),
                            autogrowDisks, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));
                }
            }

            if (OSType == 0) {
                String strAlign = VxVmCommon.resource.getText("NO_ID");
                if (this.volume.getAligned())
                    strAlign = VxVmCommon.resource.getText("YES_ID");

                lblAlignedValue = new VLabel(strAlign);
                contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_ALIGNED"),
                        lblAlignedValue, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));

                String siteSupport = VxVmCommon.resource.getText("NO_ID");
                // Site types 0, 1 and 2 map to the site-less, site-separated and site-confined
                // texts; any other value shows a blank label.
                if (this.volume.getVolumeSiteType() == 0) {
                    lblVolumeSiteType = new VLabel(VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteLess"));
                } else if (this.volume.getVolumeSiteType() == 1) {
                    lblVolumeSiteType = new VLabel(VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteSeparated"));
                } else if (this.volume.getVolumeSiteType() == 2) {
                    lblVolumeSiteType = new VLabel(VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteConfined"));
                } else {
                    lblVolumeSiteType = new VLabel(" ");
                }

                contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_VolumeSiteType"),
                        lblVolumeSiteType, 0, nRow++, 1, 1, new Insets(0, 0, 6, 0));

            }

            // The read-only checkbox is offered only for OSType 0, a platform type above
            // PLATFORM_WIN32 and a non-basic volume; otherwise chkReadOnly stays null, which
            // onConfirm checks before using it.
            int agentPlatformType = VxVmCommon.getPlatformType(this.volume.getIData());
            if (OSType == 0 && agentPlatformType > VxVmCommon.PLATFORM_WIN32
                    && !volume.isBasicVolume()) {
                contentPanel.placeComponent(new VoSeparator(), 0, nRow++, 2, 1);
                chkReadOnly = new VoCheckBox(VxVmCommon.resource.getText("VolumePropertyPanel_READ_ONLY"));
                bReadOnly = volume.isReadOnly();
                chkReadOnly.setSelected(bReadOnly);

                MnemonicUtil.setMnemonicToControl(
                        VxVmCommon.resource.getMnemonic("VolumePropertyPanel_READ_ONLY"), chkReadOnly);

                contentPanel.placeComponentCaption(new VLabel(
                        VxVmCommon.resource.getText("VolumePropertyPanel_ATTRIBUTES")), chkReadOnly, 0, nRow++, 1, 1,
                        new Insets(6, 0, 6, 0));

                // A volume that is not started still shows the checkbox, but the checkbox is
                // disabled so its state cannot be changed.
                if (!this.volume.isStarted())
                    chkReadOnly.setEnabled(false);
            }
        }

        // set mnemonics for non-editable labels
        lblComment.setLabelFor(txtCommentValue);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumePropertyPanel_COMMENT"), lblComment);

        // lblFSysLable is created only when OSType is 0, so this guard keeps the code from
        // touching a null label.
        if (OSType == 0) {
            lblFSysLable.setLabelFor(txtFSysLableValue);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumePropertyPanel_FSYS_LABEL"),
                    lblFSysLable);
        }

        add(contentPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
        // For volumes in an LDM disk group the comment field and its caption are disabled;
        // onConfirm likewise skips the comment update for them.
        if (volume.isBelongToLDMDG()) {
            if (txtCommentValue != null) {
                txtCommentValue.setEnabled(false);
            }
            if (lblComment != null) {
                lblComment.setEnabled(false);
            }
        }
    }

    /**
     * On this page changes are applied only when OSType is 0. Any XError from the comment or
     * read-only operations ends the remaining steps and shows an error message.
     */
    public void onConfirm() {
        String strlabel = "";

        String strfilesystemType = volume.getFileSystemType();

        try {
            if (OSType == 0) { // winnt OS
                // Illegal characters are looked up for the volume's current file-system type here,
                // before the label check, because checkVolumeLable reads sIllegalChars.
                sIllegalChars = getFileSystemLableIllegalChars(strfilesystemType);

                // The label steps run only when the text differs from the loaded label. A selected
                // read-only checkbox blocks the change with a warning, going by the checkbox's
                // current state rather than bReadOnly. An invalid label shows a warning that lists
                // the illegal characters; otherwise the label is written.
                if (!txtFSysLableValue.getText().equals(sFSysLable)) {

                    if (chkReadOnly != null && chkReadOnly.isSelected()) { // readonly volume

                        VOptionPane
                                .showMessageDialog(
                                        this, VxVmCommon.resource
                                                .getUMIMessage(
                                                        "VolumePropertyPanel_RO_FSYS_LABEL_ERROR", // NOI18N
                                                        VxVmCommon.resource
                                                                .getText("VolumePropertyPanel_RO_FSYS_LABEL_ERROR"), // NOI18N
                                                        1),
                                        VxVmCommon.resource.getText("PRODUCT_NAME"), // NOI18N
                                        JOptionPane.WARNING_MESSAGE);
                    } else if (!checkVolumeLable()) { // invalid label
                        String msg = VxVmCommon.resource.getText("VolumePropertyPanel_FSYS_LABEL_ERROR") + sIllegalChars;

                        VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
                                "VolumePropertyPanel_FSYS_LABEL_ERROR", msg, VLocalizedResource.WARNING), VxVmCommon.resource
                                .getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);

                    } else {
                        // SetVolumeLable catches its own XError, so a label failure does not stop
                        // the comment and read-only steps below.
                        SetVolumeLable();
                    }
                }

                // The comment is written only outside LDM disk groups and only when the text
                // differs from the comment loaded by buildUI.
                if ((!volume.isBelongToLDMDG()) && !txtCommentValue.getText().equals(comment)) {
                    VmVolumeSetcomment setcom = new VmVolumeSetcomment(volume);
                    setcom.setValue(txtCommentValue.getText());
                    setcom.doOperation();
                }

                // set or clear read only for the volume
                if (chkReadOnly != null) {
                    boolean bChecked = chkReadOnly.isSelected();

                    // Nothing runs when the checkbox still matches the state loaded in buildUI.
                    if (bReadOnly != bChecked) {
                        VmVolumeSetReadOnly setReadOnly = new VmVolumeSetReadOnly(volume);
                        setReadOnly.setValue(bChecked);

                        // An opened volume needs confirmation. On yes the operation runs with
                        // force; on no nothing is sent, and the checkbox keeps its new state.
                        if (volume.isVolumeOpened()) {

                            Object oArgs[] = { volume.getName() };
                            int genOpt = VOptionPane.showConfirmDialog(
                                    this,
                                    MessageFormat.format(VxVmCommon.resource
                                            .getText("VolumePropertyPanel_FORCE_READONLY"), oArgs),
                                    VxVmCommon.getLocalizedDialogTitle("VolumePropertyPanel_READ_ONLY",
                                            volume.getIData()), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

                            if (genOpt == JOptionPane.YES_OPTION) {
                                setReadOnly.setForce(true);
                                setReadOnly.doOperation();
                            }
                        } else {
                            setReadOnly.doOperation();
                        }
                    }
                }

            } // winnt OS
        } catch (XError e) {
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("VolumePropertyPanel_ERROR",
                    VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Returns false if any character of the label text appears in sIllegalChars, scanning the
     * whole label without stopping early. For example, with illegal characters "*?" the label
     * "a*b" fails; an empty illegal set accepts every label.
     */
    private boolean checkVolumeLable() {
        String strtemp;
        boolean bcheck = true;

        strtemp = txtFSysLableValue.getText();
        int ilen = strtemp.length();

        for (int i = 0; i < ilen; i++) {
            int index = sIllegalChars.lastIndexOf(strtemp.charAt(i));
            if (index != -1)
                bcheck = false;

        }
        return bcheck;
    }

    /**
     * Writes the trimmed label text, so leading and trailing spaces are dropped; an XError shows
     * the generic error warning and the method returns normally.
     */
    private void SetVolumeLable() {
        // change volume lable;
        IData volumemd = volume.getIData();
        try {
            String strval = txtFSysLableValue.getText().trim();
            SetVolumeLable op = new SetVolumeLable(volume);
            op.setLabel(strval);
            op.doOperation();
        } catch (XError ex) {
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("VolumePropertyPanel_ERROR",
                    VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
        }

    }

    // Each property page returns its own title from the resource file.
    public String getTitle() {
        return VxVmCommon.resource.getText("VolumePropertyPanel_TITLE");
    }

    /**
     * Scans each vrts_fs_type object under the volume's data for one whose Name matches strfsType
     * case-insensitively and that has a label illegal chars property. The first such value is
     * returned, or an empty string when none matches; a matching name without the property is
     * passed over and the scan continues.
     */
    public String getFileSystemLableIllegalChars(String strfsType) {

        String sRet = "";

        Vector getAllFSobjs = new Vector();
        getAllFSobjs = VxVmCommon.getObjects(this.volume.getIData(), "vrts_fs_type");
        for (int count = 0; count < getAllFSobjs.size(); count++) {
            String strFStype = "";
            IData fsObjData = (IData) getAllFSobjs.elementAt(count);
            Property objProp1 = fsObjData.getProperty("Name");
            if (objProp1 != null) {
                strFStype = objProp1.getValue().toString();
            }

            Property objProp = fsObjData.getProperty("label illegal chars");
            if (objProp != null && strfsType.equalsIgnoreCase(strFStype)) {
                sRet = objProp.getValue().toString();
                break;
            }
        }
        return sRet;

    }

    /**
     * Runs the same scan as getFileSystemLableIllegalChars but returns the label max length
     * property as an int taken from its Uint32 value, or 0 when no matching object has it.
     */
    public int getFileSystemLableMaxLength(String strfsType) {

        int nRet = 0;

        Vector getAllFSobjs = new Vector();
        getAllFSobjs = VxVmCommon.getObjects(this.volume.getIData(), "vrts_fs_type");
        for (int count = 0; count < getAllFSobjs.size(); count++) {
            String strFStype = "";
            IData fsObjData = (IData) getAllFSobjs.elementAt(count);
            Property objProp1 = fsObjData.getProperty("Name");
            if (objProp1 != null) {
                strFStype = objProp1.getValue().toString();
            }

            Property objProp = fsObjData.getProperty("label max length");
            if (objProp != null && strfsType.equalsIgnoreCase(strFStype)) {
                nRet = ((Uint32) objProp.getValue()).intValue();
                break;
            }
        }

        return nRet;

    }

    /**
     * The panel itself is the component handed to the caller that displays the page.
     */
    public JComponent getComponent() {
        return this;
    }

    /**
     * True only when a misc object exists for the data and its FMR licence flag is set; a missing
     * misc object counts as unlicensed.
     */
    public boolean checkFMRSupport(IData iData) {

        VmMisc miscObject = VmObjectFactory.getMiscObject(iData);

        if (miscObject != null) {
            if (miscObject.getLic_fmr() == true) {
                return true;
            }
        }
        return false;

    }

}
