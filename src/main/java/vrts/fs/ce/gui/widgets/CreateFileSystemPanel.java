/*
 * Builds a Swing panel where the user chooses a file system type, allocation unit size, volume
 * label, quick format and compression, and turns those choices into a property set and a
 * create-file-system operation for the target object. The type list comes from the object's
 * creatable "vrts_fs_type" entries, and picking a type refills the allocation sizes and recomputes
 * the size hint in the bottom info area through setInfoMessage. The finish path is actOnOk →
 * ValidateInput → confirmation dialogs → WindowsCreateFileSystem → constructWindosFSPropset. That
 * path leaves its result in FSOp and pFSSet, which callers read through getOperation and
 * getFSPropertySet. Creation mode 0 pre-fills the label and type from an existing file system
 * child; mode 1 adds a checkbox that turns formatting off and takes the LDM type from the
 * constructor or from setInfoForValidateInput.
 */
package vrts.fs.ce.gui.widgets;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.fs.util.FSCodes;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Create file system panel
 */

public class CreateFileSystemPanel extends JPanel {

    private static final long serialVersionUID = 1L;
    /**
     * Target volume or object; every lookup of file system types, labels and sizes goes through
     * it, and setParentVolume can replace it after construction.
     */
    private IData object;
    /**
     * Each entry is an FSCheckableItem; its own selected flag is kept in step with the list
     * selection, and constructWindosFSPropset reads that flag, not the JList selection.
     */
    private JList fsysList;
    private VoCheckBox enableFmtChk;
    private VoTextField volumeLable;
    private JComboBox allocationSizeCombo;
    private VoCheckBox quickFmtChk;
    private VoCheckBox compressionChk;
    private JLabel lblAllSize, lblVol;
    private VInfoArea bottomPanel;
    /**
     * Id of the checked file system type, filled by constructWindosFSPropset; if no item is
     * checked it keeps its earlier value, which starts as null.
     */
    private VxObjID fsysId;

    private int nCreationMode = 0; /* 0 : Create FS on selected Obj,
                                    * 1 : Create FS from init disk, extend screens */

    private boolean FormatEnable = true;
    /**
     * Reset to true at the start of each ValidateInput and cleared on the first failing check;
     * actOnOk stops when it is false.
     */
    private boolean nFSLableValidate = true;
    /**
     * Read by setInfoMessage only in creation mode 1; a value of 1 selects the larger NTFS
     * minimum.
     */
    private int nLDMType;


    /**
     * Stays null until constructWindosFSPropset runs.
     */
    public PropertySet pFSSet;

    protected VmProgress task;
    /**
     * Stays null until WindowsCreateFileSystem finds the matching interface on the object.
     */
    protected ISISOperation FSOp;
    /**
     * Shared by constructWindosFSPropset and WindowsCreateFileSystem; the first sets it to false
     * in mode 1, the second sets it again before inserting it.
     */
    protected Property propForce = new Property();

    // file-system size limits
    long minFAT32size = 33;
    long maxFAT32size = 2048;
    long maxFATsize = 4;
    long minNTFSsize = 3145728; // 3MB
    /**
     * 8388608 bytes is 8 × 2^20, shown by setInfoMessage as an NTFS minimum of "8.000" MB when the
     * LDM type is 1.
     */
    long minNTFSPartsize = 8388608;
    /**
     * Disks checked by isTP; isTPConfirmation overwrites this with its own argument, which changes
     * what a later actOnOk sees.
     */
    Vector vDisks;
    /**
     * Set by the list listener when the NTFS entry is picked; both TP warnings use it to choose
     * which message to show.
     */
    boolean bNTFS = false;
    boolean bTPConfirm = true;


    /**
     * Creates file system panel depending on creation mode
     * @param object the IData for which File System needs to be created
     * @param nCreationMode 0 : Creation from right-click on Simple/Mirror obj
     * 1 : Creation after disk init
     * @param nLDMType LDM type, used only in creation mode 1
     * @param vDisks vector of VmDisk selected for operation
     */
    public CreateFileSystemPanel(IData object, int nCreationMode, int nLDMType, Vector vDisks) {

        this.object = object;
        this.nCreationMode = nCreationMode;
        // nLDMType is stored only in mode 1; in mode 0, setInfoMessage reads the LDM type from the
        // volume's properties instead.
        if (nCreationMode == 1)
            this.nLDMType = nLDMType;
        setLayout(new BorderLayout(5, 0));
        this.vDisks = vDisks;
        JPanel pnlfmtEnable = new JPanel();

        pnlfmtEnable.setLayout(new BoxLayout(pnlfmtEnable, BoxLayout.Y_AXIS));
        JPanel fileSystemPanel = new JPanel(new BorderLayout(5, 0));
        // The format toggle exists only in mode 1, so enableFmtChk is null in mode 0 and may be
        // touched only under a mode 1 check.
        if (nCreationMode == 1) {
            enableFmtChk = new VoCheckBox(FSCommon.resource.getText("FORMAT_VOLUME_ID"), true);
            // The listener reaches controls built later in this constructor; this works because
            // the checkbox is created already selected and fires no change until the user clicks
            // it.
            enableFmtChk.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {

                    // Turning formatting off greys out every option control and both labels
                    // together; turning it on enables them all, including compressionChk, even
                    // when the current type is not NTFS.
                    if (enableFmtChk.isSelected())
                        FormatEnable = true;
                    else
                        FormatEnable = false;
                    fsysList.setEnabled(FormatEnable);
                    allocationSizeCombo.setEnabled(FormatEnable);
                    quickFmtChk.setEnabled(FormatEnable);
                    compressionChk.setEnabled(FormatEnable);
                    volumeLable.setEnabled(FormatEnable);
                    volumeLable.setEditable(FormatEnable);
                    lblAllSize.setEnabled(FormatEnable);
                    lblVol.setEnabled(FormatEnable);

                }
            });

            fileSystemPanel.add(enableFmtChk, BorderLayout.NORTH);
        }
        // createFSData runs before any listener is attached, so filling the list fires no
        // selection events.
        fsysList = new JList(createFSData());
        fsysList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fsysList.setBorder(new EmptyBorder(0, 4, 0, 0));
        fsysList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Runs on every selection change. It keeps one checked item, enables compression
                // only for NTFS, refills the allocation combo from the chosen type and refreshes
                // the info text.
                int selected = fsysList.getSelectedIndex();
                Vector vectorValues = null;

                // A cleared selection reports index -1, so this handler does nothing when the
                // selection is emptied.
                if (selected < 0 || selected >= fsysList.getModel().getSize())
                    return;

                // All flags are cleared before the new item is marked, so at most one item has its
                // flag set.
                for (int i = 0; i < fsysList.getModel().getSize(); i++)
                    ((FSCheckableItem) fsysList.getModel().getElementAt(i))
                            .setSelected(false);


                FSCheckableItem item = (
                        FSCheckableItem) fsysList.getModel().getElementAt(selected);
                item.setSelected(true);
                // Enable/Disable compression CB for NTFS
                if (item.toString().equals(FSCommon.resource.getText("NTFS_ID"))) {
                    compressionChk.setEnabled(true);
                    bNTFS = true;
                } else {
                    compressionChk.setEnabled(false);
                    bNTFS = false;
                }

                // The type's allocation sizes are a Vector of Uint32; if the type has no such
                // property, the combo is left empty.
                Property property = item.getDataObject().getProperty(
                        "allocation unit size in bytes");
                vectorValues = new Vector();
                if (property != null)
                    vectorValues = (Vector) property.getValue();
                allocationSizeCombo.removeAllItems();
                // A null Vector from the property ends the loop at once and leaves the combo
                // empty.
                for (int i = 0; (vectorValues != null && i < vectorValues.size()); i++) {
                    Uint32 oLong = (Uint32) vectorValues.elementAt(i);
                    // A size of 0 is shown as the localized Default text; later parses of that
                    // text fail, and the value falls back to 0.
                    if (oLong.intValue() == 0)
                        allocationSizeCombo.addItem(FSCommon.resource.getText("Default_ID"));
                    else
                        allocationSizeCombo.addItem(oLong.toString());
                }

                Dimension d = allocationSizeCombo.getPreferredSize();
                allocationSizeCombo.setMinimumSize(d); // to avoid unncessary wrapping of text in combobox
                // Selecting index 0 fires the combo's action listener, so the info message is
                // refreshed once here and again below.
                if (allocationSizeCombo.getItemCount() > 0)
                    allocationSizeCombo.setSelectedIndex(0);
                setInfoMessage();


            }
        });

        VScrollPane scrollPane = new VScrollPane(fsysList);
        Border selectFSBorder = new TitledBorder(FSCommon.resource.getText("Select_File_System_ID"));
        scrollPane.setBorder(selectFSBorder);

        fileSystemPanel.add(scrollPane, BorderLayout.CENTER);
        pnlfmtEnable.add(fileSystemPanel);

        JPanel fsOptionsPanel = new JPanel(new GridLayout(2, 1));
        fsOptionsPanel.setBorder(new TitledBorder(FSCommon.resource.getText("File_System_Options_ID")));
        JPanel sizeLabelPanel = new JPanel(new GridBagLayout());
        lblVol = new JLabel(FSCommon.resource.getText("Volume_Label_ID"));
        // The label field is narrower in mode 1, where the format checkbox shares the panel.
        if (nCreationMode == 0) {
            volumeLable = new VoTextField(29);
        } else {
            volumeLable = new VoTextField(25);
        }
        lblAllSize = new JLabel(FSCommon.resource.getText("Allocation_Size_ID"));
        allocationSizeCombo = new JComboBox();
        allocationSizeCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The guard skips action events that arrive with no item selected, such as while
                // the combo is being emptied and refilled; setInfoMessage would fail on the null
                // item.
                if (allocationSizeCombo.getSelectedItem() != null)
                    setInfoMessage();
            }
        });

        // Two-column grid: labels in column 0, controls in column 1, with the label field spanning
        // three columns.
        sizeLabelPanel.add(lblAllSize,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 5, 0, 0), 0, 0));
        sizeLabelPanel.add(allocationSizeCombo,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 5, 0, 0), 0, 0));
        sizeLabelPanel.add(lblVol,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(5, 5, 0, 0), 0, 0));
        sizeLabelPanel.add(volumeLable,
                new GridBagConstraints(1, 1, 3, 1, 1.0, 1.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(5, 5, 0, 0), 0, 0));
        fsOptionsPanel.add(sizeLabelPanel);

        JPanel compPanel = new JPanel(new GridBagLayout());
        quickFmtChk = new VoCheckBox(FSCommon.resource.getText("Perform_Quick_Format_ID"), true);
        compressionChk = new VoCheckBox(FSCommon.resource.getText("Enable_Compression_ID"));
        // Quick format starts checked; compression starts unchecked, and its enabled state follows
        // the file system type.
        compPanel.add(quickFmtChk, new GridBagConstraints(0, 0, 1, 1, 1.0,
                1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                new Insets(0, 5, 0, 0), 0, 0));
        compPanel.add(compressionChk, new GridBagConstraints(0, 1, 1, 1, 1.0,
                1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 5, 0, 0), 0, 0));
        fsOptionsPanel.add(compPanel);

        pnlfmtEnable.add(fsOptionsPanel);
        // Holds the size hint that setInfoMessage writes for the selected type.
        bottomPanel = new VInfoArea("");
        bottomPanel.hideSeparator();
        add(pnlfmtEnable, BorderLayout.CENTER);
        add(bottomPanel, BorderLayout.SOUTH);

        // Default selection for NTFS and MSG update
        if (fsysList.getModel().getSize() > 0) {
            // The loop does not stop at the first match, so if several entries read as NTFS, the
            // last one is selected. Each setSelectedIndex also runs the list listener.
            for (int i = 0; i < fsysList.getModel().getSize(); i++)
                if (((FSCheckableItem) fsysList.getModel().getElementAt(i)).toString().equals(FSCommon.resource.getText("NTFS_ID"))) {
                    fsysList.setSelectedIndex(i);
                    setInfoMessage();
                }
        }

        // Populate volume label and FS type
        if (nCreationMode == 0) {
            // In mode 0 an existing file system's label and type are carried over; each falls back
            // to "-" when none is found.
            String lable = getFileSystemLable();
            volumeLable.setText(lable);
            String strFs_Type = getFileSystemType();

            // Set previous FS type selection ,if any
            if (fsysList.getModel().getSize() > 0 &&
                    strFs_Type.length() > 0)
                for (int i = 0; i < fsysList.getModel().getSize(); i++)
                    if (((FSCheckableItem) fsysList.getModel().getElementAt(i)).toString().equals(strFs_Type)) {
                        // The earlier type overrides the NTFS default chosen above when an entry
                        // has the same name.
                        fsysList.setSelectedIndex(i);
                    }


        }
        // enableFmtChk exists only in mode 1, so its mnemonic and description are set only there.
        if (nCreationMode == 1) {
            MnemonicUtil.setMnemonicToControl(
                    FSCommon.resource.getMnemonic("FORMAT_VOLUME_ID"), enableFmtChk);
            enableFmtChk.getAccessibleContext().setAccessibleDescription(
                    FSCommon.resource.getText("FORMAT_VOLUME_DESCR"));
        }

        lblAllSize.setLabelFor(allocationSizeCombo);
        lblVol.setLabelFor(volumeLable);

        MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("Perform_Quick_Format_ID"), quickFmtChk);
        MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("Enable_Compression_ID"), compressionChk);

        MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("Allocation_Size_ID"), lblAllSize);

        MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("Volume_Label_ID"), lblVol);

        quickFmtChk.getAccessibleContext().setAccessibleDescription(
                FSCommon.resource.getText("Perform_Quick_Format_DESCR"));
        compressionChk.getAccessibleContext().setAccessibleDescription(
                FSCommon.resource.getText("Enable_Compression_DESCR"));
        lblAllSize.getAccessibleContext().setAccessibleDescription(
                FSCommon.resource.getText("Allocation_Size_DESCR"));

        lblVol.getAccessibleContext().setAccessibleDescription(
                FSCommon.resource.getText("Volume_Label_DESCR"));

        // With an empty list nothing is selected and getFSType would fail, so the final refresh is
        // skipped.
        if (fsysList.getSelectedValue() != null)
            setInfoMessage();
    } //End Constructor

    /*
     * Returns true if the disk selected for formating is TP disk.
     */
    boolean isTP() {
        // Returns true when any disk in vDisks reports isTPDisk; a null or empty vector gives
        // false.
        if (vDisks != null && vDisks.size() > 0)
            for (int i = 0; i < vDisks.size(); i++) {
                VmDisk disk = (VmDisk) vDisks.elementAt(i);
                if (disk.isTPDisk())
                    return true;
            }
        return false;
    } // *** End - isTP() ***


    /**
     * User selection for file system type and allocation change
     * will add proper information text message.
     */
    private void setInfoMessage() {
        // Builds the size hint for the selected type. NTFS shows a minimum, FAT shows a maximum
        // capped at 4 GB, and FAT32 shows both; any other type clears the message.
        String msg = ""; //$NON-NLS$
        String strFs_Type = getFSType();
        //Please don't modify these values(macro is not possible)
        long OVERHEAD_FAT32_BYTES = 529408;                     //< 517 kb = 529408 bytes
        long nFAT32_MIN_BYTES = 34603008;                    //< 33 Mb = 34603008 bytes
        // The FAT32 maximum is displayed as no more than 32 GB, whatever the computed value.
        long nFAT32_MAX_GB = 32;
        long nNTFS_ALLOCATION_MIN = 512;
        long nNTFS_ALLOCATION_MAX = 65536;
        // 4.294967296e9 bytes is 2^32, which divided by 2^30 displays as 4 GB.
        double fFAT_MAX = 4.294967296e9;
        long blockSize = 0;
        // Divisors of 2^30, 2^20 and 2^10 convert bytes into GB, MB and KB for display.
        long VOLUME_BLOCK_SIZE_BYTES = (long) Math.pow(2, 30);
        long VOLUME_BLOCK_SIZE_MBYTES = (long) Math.pow(2, 20);
        long VOLUME_BLOCK_SIZE_KBYTES = (long) Math.pow(2, 10);
        // The type's size limits are treated as cluster counts, since they are multiplied by the
        // cluster size in bytes below; a missing limit reads as 0.
        long MAX_VOLUME_SIZE = getFileSystemMaxSize(strFs_Type);
        long MIN_VOLUME_SIZE = getFileSystemMinSize(strFs_Type);
        // blockSize becomes the NTFS minimum in bytes. In mode 0 it stays 0 unless the object is a
        // volume with both a size and an LDM VOLUME TYPE property.
        if (nCreationMode == 1) {
            //Min size for NTFS depends upon LDM type
            if (nLDMType == 1)
                blockSize = minNTFSPartsize;
            else
                blockSize = minNTFSsize;
        } else {
            // Only vrts_vxvm_volume objects carry the LDM type used here; other object types leave
            // blockSize at 0.
            String type = object.getType();
            if (object.getProperty("size") != null) {
                if (type.equals("vrts_vxvm_volume")) {
                    //Min size for NTFS depends upon LDM volume type
                    Property property = object.getProperty("LDM VOLUME TYPE");
                    
                    if (property != null) {
                        if (((Uint32) property.getValue()).longValue() == 1)
                            blockSize = minNTFSPartsize;
                        else
                            blockSize = minNTFSsize;
                    }
                }
            }
        }

        // Get the selected allocation size
        long clusterSize = 0;
        try {               //Value may already be localized
            // A numeric item such as "4096" gives 4096; the Default text throws, and clusterSize
            // keeps 0.
            clusterSize = Long.parseLong(allocationSizeCombo.getSelectedItem().toString());
        } catch (NumberFormatException err) {
        }       // So leave clusterSize at 0 ==> Default

        double fMax, fMin;
        // For the default size, the maximum uses the largest cluster (65536) and the minimum the
        // smallest (512); clusterSize becomes 512 so the FAT32 branch treats it like the default.
        if (clusterSize == 0) {
            fMax = (double) MAX_VOLUME_SIZE * nNTFS_ALLOCATION_MAX;
            fMin = (double) MIN_VOLUME_SIZE * nNTFS_ALLOCATION_MIN;
            // Example: a FAT32 maximum of 4194304 clusters gives 4194304 × 65536 = 2^38 bytes,
            // which is 256 GB before the FAT32 cap.
            clusterSize = nNTFS_ALLOCATION_MIN;
        } else {
            fMax = (double) MAX_VOLUME_SIZE * clusterSize;
            fMin = (double) MIN_VOLUME_SIZE * clusterSize;
        }

        // ######################################################################################### //
        // NTFS mesage->To display minimum disk space requirement
        if (strFs_Type.equalsIgnoreCase(FSCommon.resource.getText("NTFS_ID"))) {
            // Example: blockSize 3145728 / 1048576 = 3.0, shown as "3.000"; 8388608 gives "8.000".
            double fNTFS_Min = (double) blockSize / VOLUME_BLOCK_SIZE_MBYTES;
            String sFormat = FSCommon.resource.getText("FORMAT_NTFS_INFO");
            String formatedValue = RoundOff(fNTFS_Min);
            msg = MessageFormat.format(sFormat, formatedValue);
        }


//######################################################################################### //
// FAT Message->Bounded to 4GB

        if (strFs_Type.equalsIgnoreCase(FSCommon.resource.getText("FAT_ID"))) {
            // A zero maximum means the type gave no limit, so FAT falls back to the 4 GB cap.
            if ((MAX_VOLUME_SIZE == 0) || (fMax > fFAT_MAX))
                fMax = fFAT_MAX;
            // Values above 1 GB are shown in GB; otherwise in MB. For example, a maximum of 2^29
            // bytes is 0.5 GB and is shown as "512.000" MB.
            double fMax_Disp = fMax / VOLUME_BLOCK_SIZE_BYTES;
            String sUnitsMax = "";
            if (fMax_Disp > 1) {
                sUnitsMax = FSCommon.resource.getText("UNIT_GB_ID");
            } else {
                fMax_Disp = fMax / VOLUME_BLOCK_SIZE_MBYTES;
                sUnitsMax = FSCommon.resource.getText("UNIT_MB_ID");
            }

            String formatedValue = RoundOff(fMax_Disp);
            Object[] arguments = {
                    formatedValue, sUnitsMax
            };

            String sFormat = FSCommon.resource.getText("FORMAT_FAT_INFO");
            msg = MessageFormat.format(sFormat, arguments);
        }

// ######################################################################################### //
// FAT32
// ######################################################################################### //

        if (strFs_Type.equalsIgnoreCase(FSCommon.resource.getText("FAT32_ID"))) {
            String unitMin = "", unitMax = "";
            //Compute the minimum and maximum volume size to be displayed
            double nMinBytes_Disp;
            // At the default or 512-byte cluster, the FAT32 minimum is the fixed 34603008 bytes,
            // shown as "33.000" MB; other clusters use the type's minimum times the cluster size
            // plus the overhead.
            if ((clusterSize == 0) || (clusterSize == 512))
                nMinBytes_Disp = nFAT32_MIN_BYTES;
            else
                nMinBytes_Disp = fMin + OVERHEAD_FAT32_BYTES;

            double fMax_Disp = fMax / VOLUME_BLOCK_SIZE_BYTES;
            // Example: the 256 GB computed from 2^38 bytes is shown as "32.000".
            if (fMax_Disp > nFAT32_MAX_GB)
                fMax_Disp = nFAT32_MAX_GB;

            unitMin = FSCommon.resource.getText("UNIT_GB_ID");
            String MaxValue = RoundOff(fMax_Disp);
            // Out value will be in Mb as minimum volume size is fixed, and begins from 33 Mb
            double fMin_Disp = nMinBytes_Disp / (double) VOLUME_BLOCK_SIZE_MBYTES;
            // FORMAT_FAT32_INFO takes, in order, the minimum value, its unit, the maximum value
            // and its unit.
            if (fMin_Disp > 1) {
                unitMax = FSCommon.resource.getText("UNIT_MB_ID");
            } else {
                fMin_Disp = fMax / VOLUME_BLOCK_SIZE_KBYTES;
                unitMax = FSCommon.resource.getText("UNIT_KB_ID");
            }
            String MinValue = RoundOff(fMin_Disp);
            Object[] arguments = {
                    MinValue, unitMax, MaxValue, unitMin
            };


            String sFormat = FSCommon.resource.getText("FORMAT_FAT32_INFO");
            msg = MessageFormat.format(sFormat, arguments);
        }

        // An empty msg, for a type with no rule above, clears the info area.
        bottomPanel.setInfoMessage(msg);
    }  //*** End - setInfoMessage() ***


    /**
     * Returns null until the finish path has built the property set.
     */
    public PropertySet getFSPropertySet() {
        return pFSSet;
    }

    /**
     * Action event handler for Finish ACtion
     */

    public void actOnOk() {

        // Validation shows its own error dialog, so a failed check only needs to stop here.
        ValidateInput();
        if (nFSLableValidate == false)
            return;

        // OS type 0 takes the Windows path and 1 the Unix path; for any other value nothing is
        // built.
        int nOsType = VxVmLibCommon.getOSType(object);
        try {
            if (nOsType == 0) {
                String sFormatTitle = FSCommon.getLocalizedDialogTitle(
                        "Create_File_System_ID", object);
                String sText = FSCommon.resource.getText("FORMAT_WARNING");
                JFrame pFrame = (JFrame) Environment.getParentFrame();
                // Access point objects skip the cluster check because it needs a VmVolume built
                // from the object.
                if (!object.getType().equals("vrts_vxvm_volume_access_point")) {
                    VmVolume vol;
                    vol = new VmVolume(object);

                    // A non-SAN volume whose disk group is an MSCS resource gets the cluster
                    // format warning in place of the plain one.
                    if (!vol.isSANVolume() && vol.getDiskGroup().isMSCSResource()) {
                        sText = FSCommon.resource.getText("VCS_FORMAT_WARNING");
                    }//if clustered
                }//if obj not access point

                // Any answer other than Yes, including closing the dialog, cancels before anything
                // is built.
                if (VOptionPane.YES_OPTION != VOptionPane.showConfirmDialog(pFrame,
                        sText, sFormatTitle,
                        VOptionPane.YES_NO_OPTION,
                        VOptionPane.QUESTION_MESSAGE)) {
                    return;
                }//if user cancells
                // Thin-provisioned disks trigger a second warning: one text for non-NTFS types and
                // another for NTFS without quick format; NTFS with quick format shows none.
                if (isTP()) {
                    boolean bShowWarn = false;
                    int nResponse;
                    if (!bNTFS) {
                        sText = FSCommon.resource.getText("TP_FORMAT_TYPE_WARNING");
                        bShowWarn = true;
                    } else if (!quickFmtChk.isSelected()) {
                        sText = FSCommon.resource.getText("TP_FORMAT_WARNING");
                        bShowWarn = true;
                    }

                    if (bShowWarn) {
                        nResponse = VOptionPane.showConfirmDialog(pFrame,
                                sText, sFormatTitle,
                                VOptionPane.YES_NO_OPTION,
                                VOptionPane.QUESTION_MESSAGE);
                        if (VOptionPane.YES_OPTION != nResponse) {
                            return;
                        }//if canceled
                    }//if show message
                }//if TP
                // Builds FSOp and pFSSet; callers then read them with getOperation and
                // getFSPropertySet.
                WindowsCreateFileSystem();
            }//if windows
            else if (nOsType == 1) {
                // The Unix path builds no operation, so FSOp keeps its previous value.
                UnixCreateFileSystem();
            }  //Unix
        } catch (Exception e) {
        }
    }

    public void actOnCancel() {
    }

    public void actOnPrevious() {
    }

    public void actOnNext() {
        ValidateInput();
    }

    /**
     * Runs the same thin-provisioning warnings as actOnOk under a confirm title. The result is
     * true only when a warning is shown and the answer is not Yes; with no TP disk or no warning
     * it is false.
     */
    public boolean isTPConfirmation(Vector vDisks) {

        JFrame pFrame = null;
        String sText;

        // Stores the given disks in vDisks, so isTP and any later actOnOk see this vector.
        this.vDisks = vDisks;
        bTPConfirm = false;
        if (isTP()) {
            sText = "";
            String sFormatTitle = FSCommon.getLocalizedDialogTitle(
                    "CONFIRM_ID", object);
            pFrame = (JFrame) Environment.getParentFrame();
            boolean bShowWarn = false;
            int nResponse;
            if (!bNTFS) {
                sText = FSCommon.resource.getText("TP_FORMAT_TYPE_WARNING");
                bShowWarn = true;
            } else if (!quickFmtChk.isSelected()) {
                sText = FSCommon.resource.getText("TP_FORMAT_WARNING");
                bShowWarn = true;
            }

            if (bShowWarn) {
                nResponse = VOptionPane.showConfirmDialog(pFrame, sText,
                        sFormatTitle, VOptionPane.YES_NO_OPTION,
                        VOptionPane.QUESTION_MESSAGE);
                bTPConfirm = false;
                if (VOptionPane.YES_OPTION != nResponse)
                    bTPConfirm = true;
            }
        }
        return bTPConfirm;
    } // *** End - isTPConfirmation() ***

    public void actOnFinish() {
        actOnOk();
    }


    /**
     * Formats a value with three digits after the point and stops rounding there. Example: 1.23456
     * has more than three fraction digits, so 0.001 is added and "1.235" is kept; 2.5 has one, so
     * 0.0001 is added and "2.500" is kept.
     */
    public String RoundOff(double fValue) {
        int nFraction = 3;
        String sValue = Double.toString(fValue);
        int ndigit;
        int nLen = sValue.length();
        int nDecimal;

        try {
            // When toString gives no decimal point, the string is returned unchanged.
            nDecimal = sValue.indexOf(".");
        } catch (NullPointerException e) {
            nDecimal = -1;
        }
        if (nDecimal != -1) {
            int i = nDecimal + 1; //Start after decimal point
            // Counts fraction digits up to four; the loop only has to tell whether there are more
            // than three.
            for (ndigit = 0; i < nLen; i++) {
                ndigit++;
                if (ndigit == nFraction + 1)
                    break;
            }
            // Both branches cut the new string at the old point position plus four characters, so
            // the integer part must have the same length after the addition.
            if (ndigit > nFraction)
                sValue = Double.toString(fValue + 0.001).substring(0, nDecimal + 4);
            else
                sValue = Double.toString(fValue + 0.0001).substring(0, nDecimal + 4);
        }
        return sValue;
    } ////*** End - RoundOff() ***

    /**
     * validate the file system, which User entered, is valid or not
     */

    public void ValidateInput() {

        // Checks length first, then characters, and reports only the first failure. A maximum
        // length of 0 turns off the length check; an empty illegal-character string turns off the
        // character check.
        nFSLableValidate = true;
        String slable = this.volumeLable.getText();
        String strFs_Type = getFSType();
        String sMaxIChars = getFileSystemLableIllegalChars(strFs_Type);
        JFrame pFrame = (JFrame) Environment.getParentFrame();
        int nMaxLen = getFileSystemLableMaxLength(strFs_Type);

        /* Check length of label */
        if (slable.length() > nMaxLen
                && nMaxLen > 0) {
            // Example: with a maximum of 11, a 12-character label fails here before any character
            // is checked.
            nFSLableValidate = false;
            VOptionPane.showMessageDialog(pFrame,
                    MessageFormat.format(FSCommon.resource.getText("FSYS_LABEL_ERROR2"),
                            new Integer(nMaxLen)),
                    FSCommon.resource.getText("Error_ID"),
                    VOptionPane.WARNING_MESSAGE);
            return;
        }
        /* Check illegal chars */
        for (int i = 0; i < slable.length(); i++)
            if (sMaxIChars.lastIndexOf(slable.charAt(i)) != -1) {
                // Example: with illegal characters "*?", the label "a*b" fails at its second
                // character, and the message lists all the illegal characters.
                nFSLableValidate = false;
                VOptionPane.showMessageDialog(pFrame,
                        FSCommon.resource.getText("FSYS_LABEL_ERROR1") + sMaxIChars,
                        FSCommon.resource.getText("Error_ID"),
                        VOptionPane.WARNING_MESSAGE);
                return;
            }
    } // *** End - ValidateInput() ***


    /**
     * Only the LDM type is stored; setInfoMessage reads it in mode 1 to choose the NTFS minimum.
     */
    public void setInfoForValidateInput(int nLDMType, long nPartition) {
        this.nLDMType = nLDMType;
    } // *** End- setInfoForValidateInput() ***


    private void UnixCreateFileSystem() {

    } // *** End - UnixCreateFileSystem() ***


    public void constructWindosFSPropset() {

        // The checked type is found from the items' own flags, which the list listener keeps to a
        // single item.
        ListModel model = fsysList.getModel();

        int len = model.getSize();
        for (int i = 0; i < len; i++) {
            FSCheckableItem data = (FSCheckableItem) model.getElementAt(i);

            if (data.isSelected()) {
                fsysId = data.getDataObject().getId();
                break;
            }
        }
        // Builds a new set on each call, so earlier contents of pFSSet are dropped.
        pFSSet = new PropertySet();

        Property fsProperty = new Property();
        fsProperty.setKey("type objid");
        fsProperty.setPropertyType(11);
        fsProperty.setValue(fsysId);

        Property compProperty = new Property();
        compProperty.setKey("compress");
        compProperty.setPropertyType(1);
        // Compression is sent only while its checkbox is enabled, which the list listener allows
        // only for NTFS; getCompression follows the same rule.
        if (compressionChk.isEnabled())
            compProperty.setValue(new Bool(compressionChk.isSelected()));
        else
            compProperty.setValue(new Bool(false));

        Property quickProperty = new Property();
        quickProperty.setKey("quick format");
        quickProperty.setPropertyType(1);
        quickProperty.setValue(new Bool(quickFmtChk.isSelected()));

        Property allocProperty = new Property();
        allocProperty.setKey("allocation unit size in bytes");
        allocProperty.setPropertyType(2);
        int intAlloc = 0; // If default value we need to set 0

        // The Default text fails to parse and leaves 0; the key matches the one the list listener
        // reads from the type.
        try {
            intAlloc = Integer
                    .parseInt(allocationSizeCombo.getSelectedItem().toString());
        } catch (NumberFormatException err) {
        } // Leave it 0
        allocProperty.setValue(new Int32(intAlloc));

        // In mode 1 the force flag goes in here as false; WindowsCreateFileSystem changes
        // propForce and inserts it again later.
        if (nCreationMode == 1) {
            propForce.setKey("force operation");
            propForce.setPropertyType(1);
            propForce.setValue(new Bool(false));
        }

        Property labelProperty = new Property();
        labelProperty.setKey("label");
        labelProperty.setPropertyType(7);
        labelProperty.setValue(new UnicodeString(volumeLable.getText()));
        // Insert errors are dropped, so the set may lack some properties.
        try {
            pFSSet.insert(fsProperty);
            pFSSet.insert(compProperty);
            pFSSet.insert(quickProperty);
            pFSSet.insert(allocProperty);
            if (nCreationMode == 1)
                pFSSet.insert(propForce);
            pFSSet.insert(labelProperty);
        } catch (XError err) {
        }
    } // *** End - constructWindosFSPropset() ***


    public ISISOperation getOperation() {
        return FSOp;
    } // *** End - getOperation() ***


    /**
     * Builds the Windows create file system operation
     */

    private void WindowsCreateFileSystem() {
        // The parent frame is fetched only in mode 0; in mode 1 the force dialog gets a null
        // parent.
        VBaseFrame pFrame = null;
        if (nCreationMode == 0)
            pFrame = (VBaseFrame) Environment.getParentFrame();

        // The operation is built only when the object exposes the interface whose GUID string is
        // given below; otherwise FSOp is left unchanged.
        Vector v = object.queryInterfaces();
        GUID guid;
        String s = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";

        for (int i = 0; i < v.size(); i++) {
            guid = (GUID) v.elementAt(i);
            if (guid.toString().equalsIgnoreCase(s)) {
                try {
                    // Requests FS_CREATE on the object through the matched interface, with the
                    // input property set attached last.
                    FSOp = new ISISOperation(0, FSCodes.FS_CREATE);  // Create FS

                    FSOp.setOperationValue("ObjectId", object.getId());
                    FSOp.setOperationValue("InterfaceId", guid);
                    FSOp.setOperationValue("OperationFlag", new Uint32(1));

                    // Builds pFSSet from the controls before the force flag is decided.
                    constructWindosFSPropset();

                    // Force defaults to true, so a volume that is neither open nor SAN keeps force
                    // on without a prompt.
                    propForce.setKey("force operation");
                    propForce.setPropertyType(1);
                    propForce.setValue(new Bool(true));
                    try {
                        VmVolume vol;
                        // Access points skip the open-volume check because it needs a VmVolume.
                        if (!object.getType().equals("vrts_vxvm_volume_access_point")) {
                            vol = new VmVolume(object);
                            boolean prompt = false;
                            // Basic volumes and other volumes use different checks for whether the
                            // volume is open; SAN volumes skip the check and keep force.
                            if (!vol.isSANVolume()) {
                                if (vol.isBasicVolume())
                                    prompt = vol.isBasicVolumeOpened();
                                else
                                    prompt = vol.isVolumeOpened();
                            } else
                                propForce.setValue(new Bool(true));
                            // For an open volume the user must confirm a forced format; declining
                            // returns before the property set is attached.
                            if (prompt) {
                                // prompt for force operation
                                String[] msgArgs = {
                                        vol.getName()
                                };
                                String message = MessageFormat.format(FSCommon.resource.getText("FORCE_OPERATION_ID"), (Object[]) msgArgs);
                                String title = FSCommon.getLocalizedDialogTitle("Create_File_System_ID", object);
                                int answer = VOptionPane.showConfirmDialog(pFrame, message, title, VOptionPane.YES_NO_OPTION, VOptionPane.QUESTION_MESSAGE);
                                if (answer == VOptionPane.YES_OPTION)
                                    propForce.setValue(new Bool(true));
                                else
                                    return;
                            }
                        }
                    } catch (InvalidTypeException err) {
                    }

                    // The force flag is always the last property inserted on this path.
                    pFSSet.insert(propForce);

                    // A failing XError at any step above returns without attaching the input set.
                    FSOp.setOperationValue("InputPropertySet", pFSSet);
                    return;
                } catch (XError err) {
                    return;
                }
            }
        }
    }


    /**
     * Builds the name-sorted list of file system types that can be created
     */
    private FSCheckableItem[] createFSData() {
        // Two passes: the first collects and sorts the names of creatable types, and the second
        // places each item at its name's sorted index, so the list appears in name order.
        Vector fsMessageIDVector = new Vector();
        Vector fsMessages = FSCommon.getObjects(object, "vrts_fs_type");
        // No type data gives an empty array, which leaves the list empty and no type selected.
        if (fsMessages == null || fsMessages.size() == 0)
            return new FSCheckableItem[0];
        int count = 0;
        // Only types whose "can create" Bool is true are counted; count sizes the array.
        for (int j = 0; j < fsMessages.size(); j++) {
            Property prop = ((IData) fsMessages.elementAt(j)).getProperty("can create");
            if (prop != null && ((Bool) prop.getValue()).booleanValue()) {
                fsMessageIDVector.addElement(FSCommon.getObjectName(
                        (IData) fsMessages.elementAt(j)));
                count++;
            }
        }
        // Sorting uses String natural order, so "FAT", "FAT32" and "NTFS" land at indexes 0, 1 and
        // 2.
        Collections.sort(fsMessageIDVector);
        FSCheckableItem fsCellArray[] = new FSCheckableItem[count];
        IData data = null;
        for (int iCounter = 0; iCounter < fsMessages.size(); iCounter++) {
            Property prop = ((IData) fsMessages.elementAt(iCounter)).getProperty("can create");
            if (prop != null && ((Bool) prop.getValue()).booleanValue()) {
                data = (IData) fsMessages.elementAt(iCounter);
                // Each name is matched without regard to case against the sorted names, and the
                // first match sets the slot.
                for (int k = 0; k < fsMessageIDVector.size(); k++) {
                    String sortedName = (String) fsMessageIDVector.elementAt(k);
                    if (FSCommon.getObjectName(data).compareToIgnoreCase(sortedName) == 0) {
                        fsCellArray[k] = new FSCheckableItem(FSCommon.getObjectName(data), data);
                        fsCellArray[k].setSelected(false);
                        break;
                    }
                }
            }
        }
        return fsCellArray;
    }  //*** End - createFSData() ***


    /**
     * Later lookups, the label checks and the operation all use the new object; the list built in
     * the constructor is not refreshed.
     */
    public void setParentVolume(IData vol) {
        object = vol;
    }


    public boolean getFormatEnable() {return FormatEnable ;}


    /**
     * Reports false while compression is disabled, whatever the checkbox shows.
     */
    public boolean getCompression() {
        if (compressionChk.isEnabled())
            return compressionChk.isSelected();
        else
            return false;
    }

    public boolean getQuickFormat() {return quickFmtChk.isSelected() ;}

    public String getFSLabel() {return volumeLable.getText();}

    public void setFSLabel(String sVolName) {volumeLable.setText(sVolName);}

    /**
     * Requires a selected entry; with none, getSelectedValue is null and toString fails.
     */
    public String getFSType() {return fsysList.getSelectedValue().toString();}

    /**
     * Returns the shown text, which may be the localized Default entry and not a number.
     */
    public String getAllocUnitSize() {return allocationSizeCombo.getSelectedItem().toString();}

    /**
     * Reads the label of the first "vrts_fs_nt" child found through the parent container; "-" is
     * returned when none is found or on XError.
     */
    public String getFileSystemLable() {
        String sLable = "-";
        try {
            IContainer c = object.getParentContainer();
            Vector v = object.getChildren("vrts_fs_nt");
            if (v == null)
                return sLable;
            v = c.getObjects(v);
            if (v == null || v.size() <= 0)
                return sLable;
            Property lProp =
                    ((IData) v.elementAt(0)).getProperty("label");
            if (lProp == null)
                return sLable;
            sLable = lProp.getValue().toString();
        } catch (XError e) {
        }
        return sLable;
    }

    /**
     * Finds the type whose "Name" matches without regard to case and returns its illegal
     * characters; an empty string means no character is rejected.
     */
    public String getFileSystemLableIllegalChars(String strFs_Type) {
        String strIChars = "";
        Vector fsTypes = FSCommon.getObjects(object, "vrts_fs_type");
        for (int i = 0; i < fsTypes.size(); i++) {
            String strName = "";
            IData idata = (IData) fsTypes.elementAt(i);
            Property idata_Name = idata.getProperty("Name");
            if (idata_Name != null)
                strName = idata_Name.getValue().toString();
            Property idata_IChars = idata.getProperty("label illegal chars");
            if (idata_IChars != null && strFs_Type.equalsIgnoreCase(strName))
                return idata_IChars.getValue().toString();
        }
        return strIChars;
    }

    /**
     * Returns the matching type's "label max length"; 0, meaning no limit in ValidateInput, when
     * no type matches or the property is absent.
     */
    public int getFileSystemLableMaxLength(String strFs_Type) {
        Vector fsTypes = FSCommon.getObjects(object, "vrts_fs_type");
        for (int i = 0; i < fsTypes.size(); i++) {
            String strName = "";
            IData idata = (IData) fsTypes.elementAt(i);
            Property idata_Name = idata.getProperty("Name");
            if (idata_Name != null)
                strName = idata_Name.getValue().toString();
            Property idata_MaxLen = idata.getProperty("label max length");
            if (idata_MaxLen != null && strFs_Type.equalsIgnoreCase(strName))
                return ((Uint32) idata_MaxLen.getValue()).intValue();
        }
        return 0;
    }

    /**
     * Returns the matching type's "min size" as a cluster count, or 0 when it is absent.
     */
    public long getFileSystemMinSize(String strFs_Type) {
        Vector fsTypes = FSCommon.getObjects(object, "vrts_fs_type");
        for (int i = 0; i < fsTypes.size(); i++) {
            String strName = "";
            IData idata = (IData) fsTypes.elementAt(i);
            Property idata_Name = idata.getProperty("Name");
            if (idata_Name != null)
                strName = idata_Name.getValue().toString();
            Property idata_MaxLen = idata.getProperty("min size");
            if (idata_MaxLen != null && strFs_Type.equalsIgnoreCase(strName))
                return ((Uint64) idata_MaxLen.getValue()).longValue();
        }
        return 0;
    }

    /**
     * Returns the matching type's "max size"; 0 is read by the FAT rule as no limit.
     */
    public long getFileSystemMaxSize(String strFs_Type) {
        Vector fsTypes = FSCommon.getObjects(object, "vrts_fs_type");
        for (int i = 0; i < fsTypes.size(); i++) {
            String strName = "";
            IData idata = (IData) fsTypes.elementAt(i);
            Property idata_Name = idata.getProperty("Name");
            if (idata_Name != null)
                strName = idata_Name.getValue().toString();
            Property idata_MaxLen = idata.getProperty("max size");
            if (idata_MaxLen != null && strFs_Type.equalsIgnoreCase(strName))
                return ((Uint64) idata_MaxLen.getValue()).longValue();
        }
        return 0;
    }

    /**
     * Same lookup as getFileSystemLable but reads "type of file system"; the result is matched
     * against list entries in mode 0.
     */
    public String getFileSystemType() {
        String sType = "-";
        try {
            IContainer c = object.getParentContainer();
            Vector v = object.getChildren("vrts_fs_nt");
            if (v == null)
                return sType;
            v = c.getObjects(v);
            if (v == null || v.size() <= 0)
                return sType;
            Property typeProp = ((IData) v.elementAt(0)).getProperty("type of file system");
            if (typeProp == null)
                return sType;
            sType = typeProp.getValue().toString();
        } catch (XError e) {}
        return sType;
    }

    public boolean getFSLabelValidate() {return nFSLableValidate;}

    /**
     * Reads the block size from the first "vrts_vxvm_misc" object; it stays 512 when none exists
     * or when VmMisc rejects the data, which logs a warning.
     */
    public static int getBlockSize(IData create_obj) {
        int blockSize = 512;
        try {
            Vector vVolumeMisc = FSCommon.getObjects(create_obj, "vrts_vxvm_misc");
            if ((vVolumeMisc != null) && (vVolumeMisc.size() > 0)) {
                VmMisc volMisc = new VmMisc((IData) vVolumeMisc.elementAt(0));
                blockSize = volMisc.getBlocksize();
            }
        } catch (InvalidTypeException e) {
            Bug.warn("getBlockSize() : Invalid block size. " + e.getMessage());
        }
        return blockSize;
    } // *** End - getBlockSize() ***
} //End Class CreateFileSystemPanel
