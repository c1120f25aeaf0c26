/*
 * Shows a dialog that lists each disk that a disk group's relocated subdisks came from, lets the
 * user pick one with a radio button, and runs an unrelocate operation for it. The constructor
 * reads the group's relocated subdisks and builds one table row per distinct orig_dmname. When
 * OSType is nonzero it also adds a column of relocated subdisk names, an alternate-disk field and
 * an exact-offsets box. OK and Apply call validateData first, which stores the chosen dmname and
 * any alternate disk object in fields that performOperation then passes to a new
 * VmDiskGroupUnrelocate_disk. If no relocated subdisk carries an orig_dmname, the constructor
 * warns, disposes itself and sets bNoOp instead of building the table.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.renderers.VoRadioButtonRenderer;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.voltasks.BrowseDisk;
import vrts.vxvm.ce.gui.widgets.RadioButtonEditor;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupUnrelocate_disk;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.util.resource.VLocalizedResource;

// This class handles display of the Unrelocate disk dialog

public//
    class VmUnrelocateDiskDialog extends VmTaskDialog implements ActionListener {

    private static final long serialVersionUID = 1L;
    private VLabel dgnLabel = new VLabel(VxVmCommon.resource.getText("Unrelocate_MSG_ID"));
    private JTable table;
    private IData object;
    private VmIAction action;
    /**
     * The dmname chosen in the table, stored by validateData and read by performOperation, so
     * validation must run before each operation.
     */
    private String selDisk;
    /**
     * Set to true when the constructor finds no original disks and disposes the dialog before
     * building its widgets; being public, callers can test it to skip showing the dialog.
     */
    public boolean bNoOp = false;
    private VBaseFrame frame;
    /**
     * Zero gives the three-column table with no alternate-disk controls; any other value adds the
     * relocated-subdisk column, the alternate-disk field and the exact-offsets box, which
     * otherwise stay null.
     */
    private int OSType;
    private VoCheckBox cbExact;
    private VoTextField newDisk;
    private VButton disksBrowse;
    private VLabel lblNewDisk;
    /**
     * Alternate target set by validateData; it is reset to null when the field is empty, so an
     * earlier choice is not reused on a later run.
     */
    private VmObject newDiskObject = null;
    private VmDiskGroup currentDg = null;
    /**
     * Replaced by a fresh operation on every performOperation call, so the getter returns the most
     * recently built one.
     */
    private VmDiskGroupUnrelocate_disk unrelocateDiskOp;

    public VmUnrelocateDiskDialog(VBaseFrame parent,
                                  VmDiskGroup currentDg,
                                  VmIAction invokingAction) {

        super(parent, false, "Unrelocate_Disk", currentDg);

        this.object = currentDg.getIData();
        this.currentDg = currentDg;

        this.action = invokingAction;
        frame = parent;

        OSType = VxVmCommon.getOSType(object);

        VContentPanel dialogPanel = new VContentPanel();

        // To hold VLabel
        JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        labelPanel.add(dgnLabel);

        JPanel tablePanel = new JPanel();

        /* CheckRadio button FOCUS colour */
        UIManager.put("RadioButton.focus",
                      UIManager.getLookAndFeel().getDefaults().getColor("control"));

        int nDisks = 0;
        Vector detailFields = new Vector();
        Vector disks = currentDg.getDisks();
        Vector dataVector = new Vector();

        Object[][] rowData = null;

        Vector subdisks = currentDg.getRelocatedSubdisks();

        // Count the distinct original disks of the relocated subdisks
        for (int i = 0; i < subdisks.size(); i++) {
            IData subdisk = (IData) subdisks.elementAt(i);
            String orig_dmname = "";
            String dmname;
            Property origDmnameProperty = subdisk.getProperty("orig_dmname");

            if (origDmnameProperty != null) {

                orig_dmname = (origDmnameProperty.getValue()).toString();
            }

            // isRepeated is true while the same name still appears later in the list, so only the
            // last occurrence of each name is counted; for names a, b, a only indexes 1 and 2
            // count, giving nDisks 2.
            if (orig_dmname.length() > 0 && !isRepeated(subdisks, orig_dmname, i)) {
                for (int k = 0; k < disks.size(); k++) {
                    VmDisk vmDisk = (VmDisk) disks.elementAt(k);
                    dmname = vmDisk.getDmname();

                    if (orig_dmname.equals(dmname)) {
                        break;
                    }
                }

                nDisks++;
            }
        }

        if (currentDg != null) {

            if (OSType != 0) {
                // The row count must equal nDisks because the fill loop below applies the same
                // last-occurrence test and writes exactly one row per counted name.
                rowData = new Object[ nDisks ][ 4 ];
            } else {
                rowData = new Object[ nDisks ][ 3 ];
            }

            int nRow = 0;

            // Rows come out in the order of each name's last occurrence, so for a, b, a the table
            // lists b, then a.
            for (int i = 0; i < subdisks.size(); i++) {

                IData subdisk = (IData) subdisks.elementAt(i);

                String orig_dmname = "";
                Property origDmnameProperty = subdisk.getProperty("orig_dmname");

                if (origDmnameProperty != null) {

                    orig_dmname = (origDmnameProperty.getValue()).toString();
                }

                if (orig_dmname.length() > 0 && !isRepeated(subdisks, orig_dmname, i)) {

                    String name = null;
                    String dmname;
                    String disk_name = "-";
                    boolean found = false;

                    // Finds the group disk whose dmname matches; the device shown is its name when
                    // OSType is zero and its daname otherwise, or "-" when no disk in the group
                    // matches.
                    for (int k = 0; k < disks.size(); k++) {

                        VmDisk vmDisk = (VmDisk) disks.elementAt(k);
                        dmname = vmDisk.getDmname();

                        if (orig_dmname.equals(dmname)) {
                            if (OSType == 0) {
                                disk_name = vmDisk.getName();
                            } else {
                                disk_name = vmDisk.getDaname();
                            }

                            found = true;

                            break;
                        }
                    }

                    // Column 0 holds the radio button object itself, which the renderer and editor
                    // draw and getSelDisk reads back; column 2 holds the dmname that becomes the
                    // operation's target.
                    rowData[ nRow ][ 0 ] = new VoRadioButton("");
                    rowData[ nRow ][ 2 ] = orig_dmname;

                    if (found) {
                        rowData[ nRow ][ 1 ] = disk_name;
                    } else {
                        rowData[ nRow ][ 1 ] = "-";
                    }

                    if (OSType != 0) {
                        rowData[ nRow ][ 3 ] = searchRelocatedSubdisksName(orig_dmname);
                    }

                    nRow++;
                }
            }
        }

        // With no rows there is nothing to unrelocate, so the dialog returns before table, newDisk
        // and cbExact are created; bNoOp reports this to the caller.
        if (nDisks == 0) {
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("Unrelocate_ERROR_ID", VLocalizedResource.WARNING),
                                          VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            this.setVisible(false);
            dispose();
            bNoOp = true;

            return;
        }

        // Only the radio-button column is editable, so clicks reach the RadioButtonEditor while
        // the text columns stay read-only.
        DefaultTableModel model = new DefaultTableModel() {

            private static final long serialVersionUID = 1L;

            public boolean isCellEditable(int row, int col) {
                if (col == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        };

        String[] columnNames = null;

        if (OSType != 0) {
            String[] titles = new String[ 4 ];
            columnNames = titles;
        } else {
            String[] titles = new String[ 3 ];
            columnNames = titles;
        }

        columnNames[ 0 ] = "";
        columnNames[ 1 ] = VxVmCommon.resource.getText("DISK_DEVICE_ID");
        columnNames[ 2 ] = VxVmCommon.resource.getText("DISK_NAME_ID");

        model.addColumn(columnNames[ 0 ]);
        model.addColumn(columnNames[ 1 ]);
        model.addColumn(columnNames[ 2 ]);

        if (OSType != 0) {
            columnNames[ 3 ] = VxVmCommon.resource.getText("VmUnrelocateDiskDialog_RELOCATED_SUBDISK");

            model.addColumn(columnNames[ 3 ]);
        }

        // rowData and columnNames both take their width from OSType, so headers and cells stay
        // aligned at three or four columns.
        model.setDataVector(rowData, columnNames);

        table = new JTable(model);

        // Grouping the row buttons makes them mutually exclusive, so at most one disk is selected
        // when getSelDisk scans the rows.
        ButtonGroup selectRadioButton = new ButtonGroup();

        for (int k = 0; k < nDisks; k++) {
            selectRadioButton.add((VoRadioButton) model.getValueAt(k, 0));
        }

        // Columns are looked up by header text, so column 0 is found by its empty header.
        table.getColumn(columnNames[ 0 ]).setCellRenderer(new VoRadioButtonRenderer());
        table.getColumn(columnNames[ 0 ]).setCellEditor(new RadioButtonEditor(new VoCheckBox()));

        ImageIcon[] headerIcons = null;

        if (OSType != 0) {
            ImageIcon[] icons = new ImageIcon[ 4 ];

            icons[ 0 ] = VxVmImages.CHECK_SMALL;
            icons[ 1 ] = VxVmImages.DISK;
            icons[ 2 ] = VxVmImages.DISK;
            icons[ 3 ] = VxVmImages.SUBDISK;

            headerIcons = icons;
        } else {
            ImageIcon[] icons = new ImageIcon[ 3 ];

            icons[ 0 ] = VxVmImages.CHECK_SMALL;
            icons[ 1 ] = VxVmImages.DISK;
            icons[ 2 ] = VxVmImages.DISK;

            headerIcons = icons;
        }

        VDifTableCellRenderer vdtcr = new VDifTableCellRenderer();

        vdtcr.setIcon(headerIcons[ 0 ]);
        vdtcr.setBorder(new BevelBorder(BevelBorder.RAISED));
        table.getColumn(columnNames[ 0 ]).setHeaderRenderer(vdtcr);

        vdtcr = new VDifTableCellRenderer();
        vdtcr.setIcon(headerIcons[ 1 ]);
        vdtcr.setBorder(new BevelBorder(BevelBorder.RAISED));
        table.getColumn(columnNames[ 1 ]).setHeaderRenderer(vdtcr);

        vdtcr = new VDifTableCellRenderer();
        vdtcr.setIcon(headerIcons[ 2 ]);
        vdtcr.setBorder(new BevelBorder(BevelBorder.RAISED));
        table.getColumn(columnNames[ 2 ]).setHeaderRenderer(vdtcr);

        // The four-column layout replaces this with a 400-pixel viewport below to fit the wider
        // subdisk column.
        table.setPreferredScrollableViewportSize(new Dimension(300, 100));

        table.getColumn(columnNames[ 0 ]).setPreferredWidth(16);
        table.getColumn(columnNames[ 1 ]).setPreferredWidth(180);
        table.getColumn(columnNames[ 2 ]).setPreferredWidth(180);

        if (OSType != 0) {
            vdtcr = new VDifTableCellRenderer();
            vdtcr.setIcon(headerIcons[ 3 ]);
            vdtcr.setBorder(new BevelBorder(BevelBorder.RAISED));
            table.getColumn(columnNames[ 3 ]).setHeaderRenderer(vdtcr);

            table.setPreferredScrollableViewportSize(new Dimension(400, 100));

            table.getColumn(columnNames[ 3 ]).setPreferredWidth(300);
        }

        // sssss accessibility ssssssssssssssssssssss
        table.getAccessibleContext().setAccessibleName(VxVmCommon.resource.getText("Unrelocate_TABLE"));
        table.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("Unrelocate_TABLE_DESCR"));

        // eeeee accessibility eeeeeeeeeeeeeeeeeeeeeeee

        JScrollPane scrollpane = new JScrollPane(table);

        tablePanel.add(scrollpane);

        // Label in row 0, table in row 1 and, when present, the alternate-disk panel in row 2; a
        // width of 0 is GridBagConstraints.RELATIVE.
        dialogPanel.add(labelPanel, new GridBagConstraints(0, 0, // x, y
                                                           0, 1, // width, height
                                                           1.0, 1.0, // weight x, y
                                                           GridBagConstraints.WEST, // anchor position
                                                           GridBagConstraints.NONE, // fill type
                                                           new Insets(0, 0, 0, 0), // insets (top, left,
                                                           // bottom, right)
                                                           0, 0)); // padx, pady

        dialogPanel.add(tablePanel, new GridBagConstraints(0, 1, // x, y
                                                           0, 1, // width, height
                                                           1.0, 1.0, // weight x, y
                                                           GridBagConstraints.SOUTHWEST, // anchor position
                                                           GridBagConstraints.NONE, // fill type
                                                           new Insets(0, 0, 0, 0), // insets (top, left,
                                                           // bottom, right)
                                                           0, 0)); // padx, pady

        // Alternate disk field and Exact Offsets check box
        if (OSType != 0) {
            JPanel newDiskPanel = new JPanel(new GridBagLayout());

            GridBagConstraints gc2 = new GridBagConstraints();

            lblNewDisk = new VLabel(VxVmCommon.resource.getText("VmUnrelocateDiskDialog_ALTERNATE_DISK"));
            gc2.gridx = 0;
            gc2.gridy = 0;
            gc2.anchor = GridBagConstraints.WEST;
            gc2.insets = new Insets(5, 4, 0, 0);

            lblNewDisk.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("VmUnrelocateDiskDialog_ALTERNATE_DISK"));

            lblNewDisk.getAccessibleContext()
                .setAccessibleDescription(VxVmCommon.resource.getText("VmUnrelocateDiskDialog_ALTERNATE_DISK_DESCR"));

            newDiskPanel.add(lblNewDisk, gc2);

            newDisk = new VoTextField(15);
            // Any typing or deletion in the alternate-disk field calls enableDoAction(true); the
            // entry itself is checked only later, in validateData.
            newDisk.getDocument().addDocumentListener(new DocumentListener () {
                public void insertUpdate(DocumentEvent de) {
                    enableDoAction(true);
                }
                public void changedUpdate(DocumentEvent de) { /* unused */ }
                public void removeUpdate(DocumentEvent de) {
                    enableDoAction(true);
                }
            });
            gc2.gridx = 1;
            gc2.insets = new Insets(5, 0, 0, 0);
            newDiskPanel.add(newDisk, gc2);
            disksBrowse = new VButton(VxVmCommon.resource.getText("BROWSE_ID"));
            disksBrowse.addActionListener(this);
            gc2.gridx = 2;
            gc2.insets = new Insets(5, 4, 0, 0);
            newDiskPanel.add(disksBrowse, gc2);

            // Exact offsets starts checked; its state is passed to setExact when the operation
            // runs.
            cbExact = new VoCheckBox(VxVmCommon.resource.getText("VmUnrelocateDiskDialog_EXACT_OFFSETS"), true);
            cbExact.setMnemonic(VxVmCommon.resource.getMnemonic("VmUnrelocateDiskDialog_EXACT_OFFSETS"));

            cbExact.getAccessibleContext()
                .setAccessibleDescription(VxVmCommon.resource.getText("VmUnrelocateDiskDialog_EXACT_OFFSETS_DESCR"));

            gc2.gridx = 0;
            gc2.gridy = 1;
            gc2.insets = new Insets(0, 3, 0, 0);
            newDiskPanel.add(cbExact, gc2);

            dialogPanel.add(newDiskPanel, new GridBagConstraints(0, 2, // x, y
                                                                 0, 1, // width, height
                                                                 1.0, 1.0, // weight x, y
                                                                 GridBagConstraints.WEST, // anchor position
                                                                 GridBagConstraints.NONE, // fill type
                                                                 new Insets(0, 0, 0, 0), // insets (top, left,
                                                                 // bottom, right)
                                                                 0, 0)); // padx, pady
        }

        // Reached only on the path where at least one row was built.
        setVContentPanel(dialogPanel);
    }

    /**
     * Validation and the operation run under the wait cursor; only a run without exception reaches
     * super.okAction, so on failure the dialog stays open, and in every case the cursor is
     * restored and enableDoAction(true) is called afterwards.
     */
    protected void okAction(ActionEvent event) {
        setWaitCursor(true); // show the progress cursor and correct message
        if (validateData()) {

            try {
                performOperation();
                // success
                super.okAction(event);
            } catch (Exception e) {
                Bug.log(this , e);
            }
        }

        setWaitCursor(false); // restore cursor and message
        enableDoAction(true);
    }


    /**
     * Same flow as okAction, except that enableDoAction(true) is called only when validation
     * fails, not after an exception from performOperation.
     */
    protected void applyAction(ActionEvent event) {
        setWaitCursor(true); // show the progress cursor and correct message
        if (validateData()) {

            try {
                performOperation();
                // success
                super.applyAction(event);
            } catch (Exception e) {
                Bug.log(this , e);
            }
        } else {
            // validation failed

            enableDoAction(true);
        }

        setWaitCursor(false); // restore cursor and message

    }

    protected void cancelAction(ActionEvent event) {
        super.cancelAction(event);
    }

    // Implementing Help
    public void helpAction(ActionEvent event) {
        showHelpDocument("UnrelocateDiskDialog");
    }

    public void setUnrelocateDiskOp(VmDiskGroupUnrelocate_disk op) {
        unrelocateDiskOp = op;
    }

    public VmDiskGroupUnrelocate_disk getUnrelocateDiskOp() {
        return unrelocateDiskOp;
    }

    public VmIAction getAction() {
        return action;
    }

    /**
     * Counts entries from currentIndex to the end whose nonempty orig_dmname equals dmname,
     * including the entry at currentIndex, and returns true for two or more; earlier entries are
     * ignored, which is what makes callers keep only the last occurrence of each name.
     */
    private boolean isRepeated(Vector subdisks, String dmname,
                               int currentIndex) {
        int count = 0;

        for (int i = currentIndex; i < subdisks.size(); i++) {
            IData subdisk = (IData) subdisks.elementAt(i);
            String orig_dmname1 = "";
            Property origDmnameProperty = subdisk.getProperty("orig_dmname");

            if (origDmnameProperty != null) {
                orig_dmname1 = (origDmnameProperty.getValue()).toString();
            }

            if (orig_dmname1.length() > 0 && dmname.equals(orig_dmname1)) {
                count++;
            }
        }

        if (count > 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the column-2 dmname of the first row whose radio button is selected, or an empty
     * string when none is, which validateData treats as no selection.
     */
    private String getSelDisk() {
        String selectedValue = "";
        DefaultTableModel model = (DefaultTableModel) table.getModel();

        for (int index = 0; index < model.getRowCount(); index++) {
            boolean isSelected = ((VoRadioButton) model.getValueAt(index, 0)).isSelected();

            if (isSelected) {
                selectedValue = model.getValueAt(index, 2).toString();

                break;
            }
        }

        return selectedValue;
    }

    /**
     * XError is logged, shown to the user and rethrown, so callers do not treat it as success;
     * other exceptions reach the caller's handler.
     */
    private void performOperation() throws Exception {
        // Builds a new operation from the fields validateData filled; exact offsets and the
        // alternate disk are set only when OSType is nonzero, and the alternate disk only when one
        // was entered.
        try {
            unrelocateDiskOp = new VmDiskGroupUnrelocate_disk(currentDg);
            unrelocateDiskOp.setDmname(selDisk);

            if (OSType != 0) {
                // Exact offsets and the optional alternate disk
                unrelocateDiskOp.setExact(cbExact.isSelected());
                if (newDiskObject != null)
                    unrelocateDiskOp.setNew_dm(newDiskObject);
            }
            unrelocateDiskOp.doOperation();
        } catch (XError e) {
            Bug.log(this , e);
            VOptionPane.showMessageDialog(this, e.getMessage(),
                                          VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            throw e;
        }
    }

    /**
     * Checks run in order: a row must be selected, which is enough when OSType is zero; otherwise
     * an empty alternate-disk field is accepted, and a nonempty one must hold a single name that
     * passes the name check and exists before its disk object is stored.
     */
    public boolean validateData() {
        selDisk = getSelDisk();

        if (selDisk.length() > 0) {
            // Success case
            if (OSType == 0)
                return true;
            // Check the alternate disk, if one was entered
            String disk = newDisk.getText();
            if (disk.length() <= 0) {
                newDiskObject = null;
                return true;
            }
            // Commas become spaces before splitting, so "d1,d2" and "d1 d2" both give two names
            // and are rejected.
            Vector disknames = VoStringUtil.parseString(disk.replace(',', ' '));
            if (disknames.size() > 1) {
                VOptionPane.showMessageDialog(this,
                                              VxVmCommon.resource.getUMIMessage("VmUnrelocateDiskDialog_TOOMANY_DISKS",
                                                                                VLocalizedResource.WARNING),
                                              VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
                return false;
            }
            // The name and existence checks use the whole field text, not the parsed token.
            if (!VxVmCommon.validateObjectName(VxVmCommon.resource.getText("VxGuiUtil_DISK"), disk, object)) {
                return false;
            }
            if (!VxVmCommon.diskExists(object, disk)) {
                showWarning(VxVmCommon.resource.getText("Unrelocate_Disk"),
                            VxVmCommon.resource.getText("ChangeVolLayoutDialog_INVALID_DISK") + disk);
                return false;
            }
            newDiskObject = VxVmCommon.getDiskObjectByName(object, disk);
        } else {
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("Unrelocate_SELECT_ERROR_ID", VLocalizedResource.WARNING),
                                          VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;

    }

    /**
     * Any action calls enableDoAction(true); only the Browse button opens a disk chooser, and the
     * dmname of the first chosen disk is written into the alternate-disk field.
     */
    public void actionPerformed(ActionEvent e) {
        enableDoAction(true);

        if (e.getSource().equals(disksBrowse)) {
            Vector disks = (new BrowseDisk(frame, object, null)).getSelectedObjects();

            if (disks.size() != 0) {
                VmDisk disk = (VmDisk) disks.elementAt(0);
                newDisk.setText(disk.getDmname());
            }
        }
    }

    /**
     * Collects the names of every subdisk on the group's disks whose first relocated child has an
     * orig_dmname equal to dmname; for matches sd1 and sd2 the buffer holds "sd1 sd2 ", which trim
     * and replace turn into "sd1,sd2".
     */
    public String searchRelocatedSubdisksName(String dmname) {
        String recoverSource = dmname;

        StringBuffer recoverSubdiskName = new StringBuffer();

        Vector vctVmRelocatedSubdiskObjects = null;

        // This lookup only gates the scan: when no relocated subdisk objects are found, the result
        // is an empty string.
        vctVmRelocatedSubdiskObjects = VmObjectFactory.getObjects(object, "vrts_vxvm_subdisk_relocated");

        if ((vctVmRelocatedSubdiskObjects != null) && (vctVmRelocatedSubdiskObjects.size() > 0)) {
            Vector disks = currentDg.getDisks();

            if ((disks != null) && (disks.size() > 0)) {
                for (int i = 0; i < disks.size(); i++) {
                    VmDisk vmDisk = (VmDisk) disks.elementAt(i);
                    Vector vctSubdisks = vmDisk.getSubdisks();

                    for (int j = 0; j < vctSubdisks.size(); j++) {
                        VmSubdisk subdisk = (VmSubdisk) vctSubdisks.elementAt(j);

                        Vector children = VmObjectFactory.getChildren(subdisk.getIData(), "vrts_vxvm_subdisk_relocated");

                        if ((children != null) && (children.size() > 0)) {
                            String orig_dmname = "";
                            // Only the first relocated child of each subdisk is checked against
                            // dmname.
                            IData disk = (IData) children.elementAt(0);
                            Property origDmnameProperty = disk.getProperty("orig_dmname");

                            if (origDmnameProperty != null) {
                                orig_dmname = (origDmnameProperty.getValue()).toString();
                            }

                            if (orig_dmname.equals(recoverSource)) {
                                recoverSubdiskName.append(subdisk.getName() + " ");
                            }
                        }
                    }
                }
            }
        }

        return recoverSubdiskName.toString().trim().replace(' ', ',');
    }
}
