/*
 * Lets the user pick, per object type, which table columns are shown and in what order, and saves
 * the choice as user preferences. Construction loads each type's shown and hidden column names,
 * from preferences or hard-coded defaults, into paired Vectors. It then picks the starting type
 * from the selected node and fills two drag-and-drop lists: the right one for shown columns in
 * order, the left one for hidden ones. Switching type, OK or Apply copies edited lists back into
 * the Vectors when they differ and flags that type as changed. OK and Apply write every flagged
 * type to preferences, and Reset restores the current type's defaults.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.common.ui.VLabel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableView;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.DNDList;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.onegui.dnd.IDNDMain;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmObject;

/******************************************************************************
 * This is the dialog that allows a user to change the selected data items and
 * the order data items are rendered in the VXVM View.
 ******************************************************************************/
public class VmColumnSettingDialog extends VmConfigDialog implements
        ActionListener, MouseListener, ListDataListener {

    private static final long serialVersionUID = 1L;
    /**
     * Add and Remove move the selected columns between the two lists; Up and Down reorder only the
     * right-hand list of shown columns.
     */
    private VButton addButton;
    private VButton removeButton;
    private VButton upButton;
    private VButton downButton;

    /**
     * Left-hand list of hidden columns; it is filled from the current type's No vector and read
     * back into it by columsChanged.
     */
    private DNDList dndList1 = new DNDList();
    /**
     * Right-hand list of shown columns; its order is the order saved for the table, filled from
     * and read back into the current type's Yes vector.
     */
    private DNDList dndList2 = new DNDList();
    private VoComboBox comboType = new VoComboBox();
    private VLabel lblType = new VLabel(VxVmCommon.resource
            .getText("ColumnSettings_TYPE"));

    /**
     * IData of the node the dialog was opened for; it decides OSType and, through getSelItem, the
     * type shown first.
     */
    private IData object;
    // column type: 0 CD-ROM, 1 controller, 2 disk, 3 disk group, 4 enclosure,
    // 5 fs, 6 path, 7 plex, 8 subdisk, 9 volume, 10 DMP
    private int nSelType;
    /**
     * User preference store for the application; the get*PreferencesInfo methods read saved column
     * strings from it and setPreferences writes them back with put.
     */
    private VHashMap vup = null;

    /**
     * Each type has a Yes vector of shown column names in display order and a No vector of hidden
     * ones. Both stay null until that type is first loaded, and a non-null Yes vector is what the
     * get*PreferencesInfo methods treat as already loaded. columsChanged may replace either
     * reference with the Vector returned by a list's getAllObjects.
     */
    public Vector DiskColumnsYes = null; // save disk columns that show in the
                                         // table
    public Vector DiskColumnsNo = null; // save disk columns that hide in the
                                        // table
    public Vector CDRomColumnsYes = null; // save CD-ROM columns that show in the
                                          // table
    public Vector CDRomColumnsNo = null; // save CD-ROM columns that hide in the
                                         // table
    public Vector VolumeColumnsYes = null; // save volume columns that show in
                                           // the table
    public Vector VolumeColumnsNo = null; // save volume columns that hide in the
                                          // table
    public Vector DGColumnsYes = null; // save disk group columns that show in
                                       // the table
    public Vector DGColumnsNo = null; // save disk group columns that hide in the
                                      // table
    public Vector PlexColumnsYes = null; // save plex column s that show in the
                                         // table
    public Vector PlexColumnsNo = null; // save plex columns that hide in the
                                        // table
    public Vector SubdiskColumnsYes = null; // save subdisk columns that show
                                            // in the table
    public Vector SubdiskColumnsNo = null; // save subdisk columns that hide in
                                           // the table
    public Vector EnclosureColumnsYes = null; // save enclosure columns that
                                              // show in the table
    public Vector EnclosureColumnsNo = null; // save enclosure columns that hide
                                             // in the table
    public Vector ControllerColumnsYes = null; // save controller columns that
                                               // show in the table
    public Vector ControllerColumnsNo = null; // save controller columns that
                                              // hide in the table
    public Vector PathColumnsYes = null; // save path columns that show in the
                                         // table
    public Vector PathColumnsNo = null; // save path columns that hide in the
                                        // table
    public Vector FSColumnsYes = null; // save fs columns that show in the table
    public Vector FSColumnsNo = null; // save fs columns that hide in the table
    public Vector DMPColumnsYes = null; // save dmp columns that show in the
                                        // table
    public Vector DMPColumnsNo = null; // save dmp columns that hide in the
                                       // table

    // for marking if the columns has been changed
    public boolean DiskColumnsChange = false;
    /**
     * columsChanged sets a type's flag when it writes that type's lists back, and performOperation
     * saves only flagged types. Nothing in this class clears a flag, so once set, that type is
     * rewritten on every later OK or Apply.
     */
    public boolean CDRomColumnsChange = false;
    public boolean VolumeColumnsChange = false;
    public boolean DGColumnsChange = false;
    public boolean PlexColumnsChange = false;
    public boolean SubdiskColumnsChange = false;
    public boolean EnclosureColumnsChange = false;
    public boolean ControllerColumnsChange = false;
    public boolean PathColumnsChange = false;
    public boolean FSColumnsChange = false;
    public boolean DMPColumnsChange = false;

    /**
     * Shared by Add, Remove and Down; Up gets a 20-pixel top inset instead, so it sits apart from
     * the Add/Remove pair.
     */
    private static Insets buttonInsets = new Insets(1, 1, 5, 5);

    /**
     * For saving the OperationSystem Type
     */
    private int OSType = 1;

    /**
     * Constructor
     * 
     * @param parent
     *            - Parent Frame
     * @param vmrep -
     *            Represents node selected in the object tree.
     */
    public VmColumnSettingDialog(VBaseFrame parent, VmObject vmrep) {
        // The title is given as a resource key, and vmrep is also handed to the base dialog.
        super(parent, false, true, "VmColumnSettingsDialog_TITLE", vmrep);
        // vup must be ready before getPreferencesInfo, which reads every type's saved columns from
        // it.
        if (vup == null)
            vup = VPreferences.getUserPreferences(VxVmCommon.appname);
        vup.addPreferenceListener(this);
        showApply(true);

        VContentPanel vcp = new VContentPanel();
        VContentPanel type = null;
        VContentPanel vcpButtons = null;
        VContentPanel vcpList = null;

        // object and OSType must be set before getPreferencesInfo and getSelItem run: the default
        // column sets depend on OSType, and the starting type depends on object.
        object = vmrep.getIData();
        OSType = VxVmCommon.getOSType(object);

        // get info from preferences
        getPreferencesInfo();

        // prepare type choice
        type = new VContentPanel();
        comboType = new VoComboBox();
        // add items into combobox
        if (OSType == 0)
            comboType.addItem(VxVmCommon.resource
                    .getText("ColumnSettings_CDROM"));
        // The combo's items depend on OSType: with 0 it offers CD-ROM and DMP but not FS,
        // otherwise FS but neither CD-ROM nor DMP. Item positions therefore shift between systems,
        // which is why a selection is mapped back to a type number by its text in getType rather
        // than by its index.
        comboType.addItem(VxVmCommon.resource
                .getText("ColumnSettings_CONTROLLER"));
        comboType.addItem(VxVmCommon.resource.getText("ColumnSettings_DISKS"));
        comboType.addItem(VxVmCommon.resource.getText("ColumnSettings_DG"));
        if (OSType == 0)
            comboType.addItem(VxVmCommon.resource.getText("ColumnSettings_DMP"));
        comboType
                .addItem(VxVmCommon.resource.getText("ColumnSettings_ENCLOSER"));
        if (OSType != 0)
            comboType.addItem(VxVmCommon.resource.getText("ColumnSettings_FS"));
        comboType.addItem(VxVmCommon.resource.getText("ColumnSettings_PATHS"));
        comboType.addItem(VxVmCommon.resource.getText("ColumnSettings_PLEX"));
        comboType
                .addItem(VxVmCommon.resource.getText("ColumnSettings_SUBDISKS"));
        comboType.addItem(VxVmCommon.resource.getText("ColumnSettings_VOLUMES"));

        // Widens the combo by 80 pixels beyond its preferred width, keeping the preferred height.
        Dimension d = comboType.getPreferredSize();
        d.setSize(d.getWidth() + 80.0, d.getHeight());
        comboType.setPreferredSize(d);
        // The listener is attached before the selection is set below, so that selection may reach
        // actionPerformed. It does nothing there, because getSelItem has already set nSelType to
        // the type of the chosen text.
        comboType.addActionListener(this);

        // set selected item in the combobox
        String SelItem = getSelItem();
        // getSelItem returns a resource text; if that text is empty, the first combo item is
        // selected instead.
        if (SelItem.length() > 0)
            comboType.setSelectedItem(SelItem);
        else
            comboType.setSelectedIndex(0);

        // Caption and combo share one row of the type panel, at cell 0,0.
        type.placeComponentCaption(lblType, comboType, 0, 0, 1, 1);
        lblType.setLabelFor(comboType);
        MnemonicUtil.setMnemonicToControl(
                VxVmCommon.resource.getMnemonic("ColumnSettings_TYPE"),
                lblType);
        lblType.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("ColumnSettings_TYPE_DESCR"));

        // prepare buttons
        vcpButtons = new VContentPanel();
        addButton = new VButton(VxVmCommon.resource
                .getText("ColumnSettings_ADD"));
        // Button mnemonics here are fixed letters, while the type caption and both list titles
        // take theirs from the resource bundle.
        MnemonicUtil.setMnemonicToControl('D', addButton);
        addButton.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("ColumnSettings_ADD_DESCR"));
        removeButton = new VButton(VxVmCommon.resource
                .getText("ColumnSettings_REMOVE"));
        MnemonicUtil.setMnemonicToControl('M', removeButton);
        removeButton.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("ColumnSettings_REMOVE_DESCR"));
        upButton = new VButton(VxVmCommon.resource.getText("ColumnSettings_UP"));
        MnemonicUtil.setMnemonicToControl('U', upButton);
        upButton.getAccessibleContext()
                .setAccessibleDescription(
                        VxVmCommon.resource.getText("ColumnSettings_UP_DESCR"));
        downButton = new VButton(VxVmCommon.resource
                .getText("ColumnSettings_DOWN"));
        MnemonicUtil.setMnemonicToControl('W', downButton);
        downButton.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("ColumnSettings_DOWN_DESCR"));

        // Add, Remove and Up take Down's preferred size, so all four buttons come out the same
        // size.
        addButton.setPreferredSize(downButton.getPreferredSize());
        removeButton.setPreferredSize(downButton.getPreferredSize());
        upButton.setPreferredSize(downButton.getPreferredSize());

        // bi counts rows, stacking the buttons in one column in the order Add, Remove, Up, Down.
        int bi = 0;
        vcpButtons.setConstraints(0, bi++, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, buttonInsets, 0,
                0);
        vcpButtons.add(addButton);
        vcpButtons.setConstraints(0, bi++, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, buttonInsets, 0,
                0);
        vcpButtons.add(removeButton);
        vcpButtons.setConstraints(0, bi++, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(20, 1,
                        5, 5), 0, 0);
        vcpButtons.add(upButton);
        vcpButtons.setConstraints(0, bi++, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, buttonInsets, 0,
                0);
        vcpButtons.add(downButton);

        addButton.addActionListener(this);
        removeButton.addActionListener(this);
        upButton.addActionListener(this);
        downButton.addActionListener(this);

        // Mouse clicks on either list go to mouseClicked, where a double-click moves the selected
        // columns across.
        dndList1.addMouseListener(this);
        dndList2.addMouseListener(this);
        // Any add, remove or change in either list model calls the ListDataListener methods below,
        // which enable the dialog's action buttons. These listeners are attached before
        // addListObjects fills the lists further down, so events from that first load also reach
        // them.
        dndList1.getModel().addListDataListener(this);
        dndList2.getModel().addListDataListener(this);
        // Sorting is turned off because the right-hand list's order is the column order that gets
        // saved.
        dndList1.setSortEnabled(false);
        dndList2.setSortEnabled(false);

        // select the first item of list1,2 if there is any
        if (dndList1.getModel().getSize() > 0)
            dndList1.setSelectedIndex(0);
        if (dndList2.getModel().getSize() > 0)
            dndList2.setSelectedIndex(0);

        // prepare list
        VThinBevelBorder border = new VThinBevelBorder();
        // Both scroll panes share one border object.
        VScrollPane scroll1 = new VScrollPane();
        scroll1.setBorder(border);
        VScrollPane scroll2 = new VScrollPane();
        scroll2.setBorder(border);
        scroll1.getViewport().add(dndList1);
        scroll2.getViewport().add(dndList2);
        VLabel l1 = new VLabel(VxVmCommon.resource
                .getText("ColumnSettings_LIST1_TITLE"));
        VLabel l2 = new VLabel(VxVmCommon.resource
                .getText("ColumnSettings_LIST2_TITLE"));
        l1.setLabelFor(dndList1);
        MnemonicUtil.setMnemonicToControl(
                VxVmCommon.resource.getMnemonic("ColumnSettings_LIST1_TITLE"),
                l1);
        l2.setLabelFor(dndList2);
        MnemonicUtil.setMnemonicToControl(
                VxVmCommon.resource.getMnemonic("ColumnSettings_LIST2_TITLE"),
                l2);

        l1.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("ColumnSettings_LIST1_DESCR"));
        l2.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("ColumnSettings_LIST2_DESCR"));

        // Both lists get the same fixed preferred size, so the panes stay equal.
        scroll1.setPreferredSize(new Dimension(200, 230));
        scroll2.setPreferredSize(new Dimension(200, 230));

        // enable drag and drop between the two lists
        new IDNDMain(dndList1, dndList2);
        new IDNDMain(dndList2, dndList1);

        // Both lists use a fixed cell width of 100 pixels instead of sizing cells from their
        // contents.
        dndList1.setFixedCellWidth(100);
        dndList2.setFixedCellWidth(100);
        // add orginal columns into list2
        addListObjects(nSelType);

        // prepare list content
        vcpList = new VContentPanel();
        // Grid layout: column 0 holds the hidden-list caption over its scroll pane, column 1 holds
        // the button stack in the list row, and column 2 holds the shown-list caption over its
        // pane. Only the scroll panes get weight 1.0, so extra space goes to the lists.
        vcpList.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, VGuiGlobals.insets_2_2_2_2, 0, 0);
        vcpList.add(l1);
        vcpList.setConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                VGuiGlobals.insets_2_2_2_2, 0, 0);
        vcpList.add(scroll1);
        vcpList.setConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 4, 0, 0), 0, 0);
        vcpList.add(vcpButtons);
        vcpList.setConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                VGuiGlobals.insets_2_2_2_2, 0, 0);
        vcpList.add(l2);
        vcpList.setConstraints(2, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                VGuiGlobals.insets_2_2_2_2, 0, 0);
        vcpList.add(scroll2);

        // add into dialog
        int ri = 0;
        // The type row takes no extra space; the list panel below gets weight 1.0 in both
        // directions and fills the dialog.
        vcp.setConstraints(0, ri++, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(10, 20, 10, 20), 0, 0);
        vcp.add(type);
        vcp.setConstraints(0, ri++, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                        0, 10, 10, 10), 0, 0);
        vcp.add(vcpList);

        setVContentPanel(vcp);
        setVActionPanel(new VActionPanel(true, true, true, true, false, true));

    }

    /**
     * find which item should be selected in the combo box according to the
     * current selected node
     */
    private String getSelItem() {
        // Fallback when nothing below matches: the CD-ROM text and type 0. The method also sets
        // nSelType as a side effect, so the constructor's first addListObjects call depends on it
        // having run.
        String SelItem = VxVmCommon.resource.getText("ColumnSettings_CDROM");
        nSelType = 0;
        // -1 stands for a node that is not a generic group, so none of the group-node comparisons
        // below can match.
        int nType = -1;

        // Branches are tested top-down and the first match wins. A generic group node is matched
        // by its group type alongside the object class test. Example: if nType equals
        // DG_GROUP_NODE and no earlier test matches, the disk group text and type 3 are returned.
        if (VxVmCommon.isGenericGroup(object))
            nType = VxVmCommon.getTypeOfGenericGroup(object);

        // find out selected data item type
        if (object.isA("vrts_vxvm_cdrom")) {
            SelItem = VxVmCommon.resource.getText("ColumnSettings_CDROM");
            nSelType = 0;
        } else if (object.isA("vrts_dmp_controller")
                || nType == VxVmCommon.CONTROLLER_GROUP_NODE) {
            SelItem = VxVmCommon.resource.getText("ColumnSettings_CONTROLLER");
            nSelType = 1;
        } else if (object.isA("vrts_vxvm_disk")
                || nType == VxVmCommon.DISK_GROUP_NODE) {
            SelItem = VxVmCommon.resource.getText("ColumnSettings_DISKS");
            nSelType = 2;
        } else if (object.isA("vrts_vxvm_diskgroup")
                || nType == VxVmCommon.DG_GROUP_NODE) {
            SelItem = VxVmCommon.resource.getText("ColumnSettings_DG");
            nSelType = 3;
        } else if (object.isA("vrts_dmp_enclosure")
                || nType == VxVmCommon.ENCLOSURE_GROUP_NODE) {
            SelItem = VxVmCommon.resource.getText("ColumnSettings_ENCLOSER");
            nSelType = 4;
        } else if (object.isA("vrts_fs_basic")
                || nType == VxVmCommon.FS_GROUP_NODE) {
            SelItem = VxVmCommon.resource.getText("ColumnSettings_FS");
            nSelType = 5;
        } else if (object.isA("vrts_dmp_path")) {
            // Paths, plexes and subdisks are matched only by object class; no group-node type is
            // checked for them.
            SelItem = VxVmCommon.resource.getText("ColumnSettings_PATHS");
            nSelType = 6;
        } else if (object.isA("vrts_vxvm_plex")) {
            SelItem = VxVmCommon.resource.getText("ColumnSettings_PLEX");
            nSelType = 7;
        } else if (object.isA("vrts_vxvm_subdisk")) {
            SelItem = VxVmCommon.resource.getText("ColumnSettings_SUBDISKS");
            nSelType = 8;
        } else if (object.isA("vrts_vxvm_volume")
                || nType == VxVmCommon.VOLUME_GROUP_NODE) {
            SelItem = VxVmCommon.resource.getText("ColumnSettings_VOLUMES");
            nSelType = 9;
        } else if (object.isA("vrts_dmp_prov_path"))
        {
            // Type 10 is DMP, whose text the combo offers only when OSType is 0.
            SelItem = VxVmCommon.resource.getText("ColumnSettings_DMP");
            nSelType = 10;
        }

        return SelItem;
    }

    /**
     * compare Columns with dialog's list according to the combo box
     * index,result shows if the two lists are the same
     */
    private boolean compareColumns(int OSType) {
        // Stays an empty Vector if the index falls outside 0 to 10.
        Vector Columns = new Vector();

        // Both callers pass nSelType, so this switch picks the stored shown columns by column
        // type.
        switch (OSType) {
        case 0:
            Columns = CDRomColumnsYes;
            break;
        case 1:
            Columns = ControllerColumnsYes;
            break;
        case 2:
            Columns = DiskColumnsYes;
            break;
        case 3:
            Columns = DGColumnsYes;
            break;
        case 4:
            Columns = EnclosureColumnsYes;
            break;
        case 5:
            Columns = FSColumnsYes;
            break;
        case 6:
            Columns = PathColumnsYes;
            break;
        case 7:
            Columns = PlexColumnsYes;
            break;
        case 8:
            Columns = SubdiskColumnsYes;
            break;
        case 9:
            Columns = VolumeColumnsYes;
            break;
        case 10:
            Columns = DMPColumnsYes;
            break;
        }

        // The right-hand list's current contents, compared against the type's stored shown
        // columns.
        Vector listElements = dndList2.getAllObjects();

        // Different lengths mean a column was added or removed, so the two cannot match.
        if (Columns.size() != listElements.size())
            return false;

        // The comparison is element by element, so order matters. Stored [Name, Size] against list
        // [Size, Name] fails at index 0 and returns false, so a reorder alone counts as a change.
        // Hidden columns are not compared; only the shown list decides.
        for (int i = 0; i < listElements.size(); i++) {
            if (((String) Columns.elementAt(i)).equals((String) listElements
                    .elementAt(i)))
                continue;
            else
                return false;
        }

        return true;
    }

    /**
     * set the colums changed according to the combo box index
     */
    private void columsChanged(int OSType) {
        // Copies the two lists back into the given type's Yes and No vectors and sets its change
        // flag. It is called when the lists differ from the stored columns (on a type switch and
        // before saving), and unconditionally after Reset.
        switch (OSType) {
        case 0:
            CDRomColumnsChange = true;
            // Both vectors are emptied first and replaced only when the matching list has entries,
            // so an empty list leaves an empty vector. Example: with every CD-ROM column moved to
            // the left list, CDRomColumnsYes ends empty and CDRomColumnsNo takes the left list's
            // objects.
            CDRomColumnsNo.removeAllElements();
            CDRomColumnsYes.removeAllElements();
            if (dndList2.getModel().getSize() > 0)
                CDRomColumnsYes = dndList2.getAllObjects();
            if (dndList1.getModel().getSize() > 0)
                CDRomColumnsNo = dndList1.getAllObjects();
            break;
        case 1:
            ControllerColumnsChange = true;
            ControllerColumnsNo.removeAllElements();
            ControllerColumnsYes.removeAllElements();
            if (dndList2.getModel().getSize() > 0)
                ControllerColumnsYes = dndList2.getAllObjects();
            if (dndList1.getModel().getSize() > 0)
                ControllerColumnsNo = dndList1.getAllObjects();
            break;
        case 2:
            DiskColumnsChange = true;
            DiskColumnsNo.removeAllElements();
            DiskColumnsYes.removeAllElements();
            if (dndList2.getModel().getSize() > 0)
                DiskColumnsYes = dndList2.getAllObjects();
            if (dndList1.getModel().getSize() > 0)
                DiskColumnsNo = dndList1.getAllObjects();
            break;
        case 3:
            DGColumnsChange = true;
            DGColumnsNo.removeAllElements();
            DGColumnsYes.removeAllElements();
            if (dndList2.getModel().getSize() > 0)
                DGColumnsYes = dndList2.getAllObjects();
            if (dndList1.getModel().getSize() > 0)
                DGColumnsNo = dndList1.getAllObjects();
            break;
        case 4:
            EnclosureColumnsChange = true;
            EnclosureColumnsNo.removeAllElements();
            EnclosureColumnsYes.removeAllElements();
            if (dndList2.getModel().getSize() > 0)
                EnclosureColumnsYes = dndList2.getAllObjects();
            if (dndList1.getModel().getSize() > 0)
                EnclosureColumnsNo = dndList1.getAllObjects();
            break;
        case 5:
            FSColumnsChange = true;
            FSColumnsNo.removeAllElements();
            FSColumnsYes.removeAllElements();
            if (dndList2.getModel().getSize() > 0)
                FSColumnsYes = dndList2.getAllObjects();
            if (dndList1.getModel().getSize() > 0)
                FSColumnsNo = dndList1.getAllObjects();
            break;
        case 6:
            PathColumnsChange = true;
            PathColumnsNo.removeAllElements();
            PathColumnsYes.removeAllElements();
            if (dndList2.getModel().getSize() > 0)
                PathColumnsYes = dndList2.getAllObjects();
            if (dndList1.getModel().getSize() > 0)
                PathColumnsNo = dndList1.getAllObjects();
            break;
        case 7:
            PlexColumnsChange = true;
            PlexColumnsNo.removeAllElements();
            PlexColumnsYes.removeAllElements();
            if (dndList2.getModel().getSize() > 0)
                PlexColumnsYes = dndList2.getAllObjects();
            if (dndList1.getModel().getSize() > 0)
                PlexColumnsNo = dndList1.getAllObjects();
            break;
        case 8:
            SubdiskColumnsChange = true;
            SubdiskColumnsNo.removeAllElements();
            SubdiskColumnsYes.removeAllElements();
            if (dndList2.getModel().getSize() > 0)
                SubdiskColumnsYes = dndList2.getAllObjects();
            if (dndList1.getModel().getSize() > 0)
                SubdiskColumnsNo = dndList1.getAllObjects();
            break;
        case 9:
            VolumeColumnsChange = true;
            VolumeColumnsNo.removeAllElements();
            VolumeColumnsYes.removeAllElements();
            if (dndList2.getModel().getSize() > 0)
                VolumeColumnsYes = dndList2.getAllObjects();
            if (dndList1.getModel().getSize() > 0)
                VolumeColumnsNo = dndList1.getAllObjects();
            break;
        case 10:
            DMPColumnsChange = true;
            DMPColumnsNo.removeAllElements();
            DMPColumnsYes.removeAllElements();
            if (dndList2.getModel().getSize() > 0)
                DMPColumnsYes = dndList2.getAllObjects();
            if (dndList1.getModel().getSize() > 0)
                DMPColumnsNo = dndList1.getAllObjects();
            break;

        // Any other index changes nothing and sets no flag.
        default:
            break;
        }
    }

    // overrides method in base class
    protected void okAction(ActionEvent e) {
        // The wait cursor shows while preferences are saved. A failure in performOperation is only
        // reported through Bug.warn, so the base OK handling still runs afterwards.
        setWaitCursor(true);

        try {
            performOperation();
        } catch (Exception ex) {
            Bug.warn(ex);
        }

        super.okAction(e);
        setWaitCursor(false);
    }

    // overrides method in base class
    protected void applyAction(ActionEvent e) {
        // Runs the same save as OK; the base apply handling runs whether or not performOperation
        // threw.
        setWaitCursor(true);

        try {
            performOperation();
        } catch (Exception ex) {
            Bug.warn(ex);
        }
        super.applyAction(e);
        setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent e) {
        // Delegates to the base class without calling performOperation, so nothing from this
        // dialog is written to preferences here.
        super.cancelAction(e);
    }

    // overrides method in base class
    protected void resetAction(ActionEvent e) {
        // Both lists are emptied first, so the defaults are not appended after the current
        // entries.
        removeList1Objects(); // remove all items from list1
        removeList2Objects(); // remove all items from list2
        // Only the type on show is reset: its vectors are refilled with the hard-coded defaults,
        // then the lists are reloaded from them. Other types keep their edited vectors and flags.
        switch (nSelType) {
        case 0:
            resetCDRomInfo();
            addCDRomColumns();
            break;

        case 1:
            resetControllerInfo();
            addControllerColumns();
            break;

        case 2:
            resetDiskInfo();
            addDiskColumns();
            break;

        case 3:
            resetDiskGroupInfo();
            addDiskGroupColumns();
            break;

        case 4:
            resetEnclosureInfo();
            addEnclosureColumns();
            break;

        case 5:
            resetFSInfo();
            addFSColumns();
            break;

        case 6:
            resetPathInfo();
            addPathColumns();
            break;

        case 7:
            resetPlexInfo();
            addPlexColumns();
            break;

        case 8:
            resetSubdiskInfo();
            addSubdiskColumns();
            break;

        case 9:
            resetVolumeInfo();
            addVolumeColumns();
            break;
        case 10:
            resetDMPInfo();
            addDMPColumns();
            break;
        }
        // Marks the type changed without comparing, so the restored defaults are written on the
        // next OK or Apply even if they equal what is stored.
        columsChanged(nSelType);

        super.resetAction(e);
    }

    // overrides method in base class
    public void helpAction(ActionEvent e) {
        // Opens the help topic for this dialog by its key.
        showHelpDocument("ColumnSettingDialog");
    }

    /**
     * handles all button actions
     */
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the event source: the four buttons edit the lists, and the combo switches
        // the type on show.
        if (e.getSource().equals(addButton)) // click Add button
        {
            // There is nothing to move from an empty left list.
            if (dndList1.getModel().getSize() == 0)
                return;

            // get selected items from list1
            Vector selectedValues = dndList1.getSelectedObjects();

            // put them into list2
            for (int i = 0; i < selectedValues.size(); i++)
                dndList2.addElement(selectedValues.elementAt(i));
            // Selection in the right list goes back to its first entry, not to the columns just
            // added.
            dndList2.setSelectedIndex(0);
            // remove them from list1
            dndList1.removeObjects(dndList1.getSelectedObjects());
        }
        else if (e.getSource().equals(removeButton)) // click Remove button
        {
            // There is nothing to hide when the right list is empty.
            if (dndList2.getModel().getSize() == 0)
                return;

            dndList2.getSelectedIndex();

            // put selected items of list2 into list1
            Vector selectedValues = dndList2.getSelectedObjects();
            for (int i = 0; i < selectedValues.size(); i++)
                dndList1.addElement(selectedValues.elementAt(i));
            // As with Add, the first entry of the receiving list is selected afterwards.
            dndList1.setSelectedIndex(0);

            // remove them from list2
            dndList2.removeObjects(dndList2.getSelectedObjects());
        }
        else if (e.getSource().equals(upButton)) // click Up button
        {
            // Up and Down act on the right list only, since only shown columns have an order that
            // is saved.
            if (dndList2.getModel().getSize() == 0)
                return;
            int selectedIndex = dndList2.getSelectedIndex();
            // sepIndex keeps the selected row's original index, which is where the neighbour above
            // is reinserted.
            int sepIndex = selectedIndex;
            if (selectedIndex == -1)
                return; // no item is selected
            if (selectedIndex == 0)
                return; // it's on the top,so couldn't up
            // The swap moves the neighbour rather than the selected item. Example: in [A, B, C]
            // with C selected at 2, B is taken from index 1 and removed, giving [A, C], then
            // reinserted at 2, giving [A, C, B]. removeElement drops the first equal element, so
            // this relies on column names being distinct.
            selectedIndex--;
            // switch the position of the selected item and it's above one
            Object objSel = dndList2.getModel().getElementAt(selectedIndex);
            ((DefaultListModel) dndList2.getModel()).removeElement(objSel);
            ((DefaultListModel) dndList2.getModel()).insertElementAt(objSel,
                    sepIndex);
        }
        else if (e.getSource().equals(downButton)) // click Down button
        {
            if (dndList2.getModel().getSize() == 0)
                return;
            // Example for Down: in [A, B, C] with A selected at 0, B is removed, giving [A, C],
            // and reinserted at 0, giving [B, A, C]. The selection then moves to index 1, where A
            // now sits.
            int selectedIndex = dndList2.getSelectedIndex();
            int sepIndex = selectedIndex;
            if (selectedIndex == -1)
                return; // no item is selected
            // The last row has no neighbour below.
            if (selectedIndex == dndList2.getModel().getSize() - 1)
                return; // it's on the bottom,so couldn't down

            // switch the position of the selected item and it's below one
            Object objSel = dndList2.getModel().getElementAt(selectedIndex + 1);
            ((DefaultListModel) dndList2.getModel()).removeElement(objSel);
            ((DefaultListModel) dndList2.getModel()).insertElementAt(objSel,
                    sepIndex);
            selectedIndex++;
            dndList2.setSelectedIndex(selectedIndex);
        }

        else if (e.getSource().equals(comboType)) {
            // The selection is mapped to a type index by its text; nothing happens when it is null
            // or the same type is chosen again.
            String sel_item = (String) ((VoComboBox) e.getSource())
                    .getSelectedItem();
            if (sel_item != null && getType(sel_item) != nSelType) {
                // Before the current type is left, edits in the lists are written back into its
                // vectors and flagged. They therefore survive the switch and are saved by a later
                // OK or Apply.
                if (!compareColumns(nSelType))
                    columsChanged(nSelType);

                nSelType = getType(sel_item);
                // Both lists are cleared before the new type is loaded, so its columns do not mix
                // with the old type's.
                dndList1.removeObjects(dndList1.getAllObjects());
                dndList2.removeObjects(dndList2.getAllObjects());

                // add objects into list2 according to nSelType
                addListObjects(nSelType);
            }
        }
    }

    /**
     * handles mouse double click action
     */
    public void mouseClicked(MouseEvent e) {
        // A double-click on either list moves its selected entries to the other list; single
        // clicks do nothing.
        if (e.getClickCount() == 2) // double clicked
        {
            if (e.getSource().equals(dndList1)) // double click on list1
            {
                // put selected items into list2
                if (dndList1.getSelectedObjects().size() > 0)
                    dndList2.addObjects(dndList1.getSelectedObjects());

                // remove selected items from list1
                dndList1.removeObjects(dndList1.getSelectedObjects());
            }
            if (e.getSource().equals(dndList2)) // double click on list2
            {
                // put selected items into list1
                dndList1.addObjects(dndList2.getSelectedObjects());

                // remove selected items from list2
                dndList2.removeObjects(dndList2.getSelectedObjects());
            }
        }
    }

    /**
     * Required by MouseListener; only mouseClicked does any work.
     */
    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Applies one renderer to both lists, so hidden and shown columns are drawn alike.
     */
    public void setListCellRenderer(ListCellRenderer LCR) {
        dndList1.setCellRenderer(LCR);
        dndList2.setCellRenderer(LCR);
    }

    /**
     * Public accessors that pass straight through to the lists: list1 holds hidden columns, list2
     * shown columns.
     */
    public Vector getSelectedList1Objects() {
        return dndList1.getSelectedObjects();
    }

    public Vector getAllList1Objects() {
        return dndList1.getAllObjects();
    }

    public Vector getSelectedList2Objects() {
        return dndList2.getSelectedObjects();
    }

    public Vector getAllList2Objects() {
        return dndList2.getAllObjects();
    }

    /**
     * Appends to the lists directly. These calls do not touch the Yes/No vectors, which only
     * columsChanged updates from the lists.
     */
    public void addList1Objects(Vector Objects) {
        dndList1.addObjects(Objects);
    }

    public void addList2Objects(Vector Objects) {
        dndList2.addObjects(Objects);
    }

    /**
     * Empties the shown list, skipping the call when it is already empty. The cast assumes the
     * list's model is a DefaultListModel, as the Up and Down handlers also do.
     */
    public void removeList2Objects() {
        if (((DefaultListModel) dndList2.getModel()).getSize() > 0)
            dndList2.removeObjects(dndList2.getAllObjects());
    }

    /**
     * Same as removeList2Objects, for the hidden list.
     */
    public void removeList1Objects() {
        if (((DefaultListModel) dndList1.getModel()).getSize() > 0)
            dndList1.removeObjects(dndList1.getAllObjects());
    }

    /**
     * reads the values of columns settings from preferences
     */
    private void getPreferencesInfo() {
        // get cdrom columns state
        if (OSType == 0)
            getCDRomPreferencesInfo();

        // get controller columns's state
        getControllerPreferencesInfo();

        // get path columns state
        getPathPreferencesInfo();

        // get disk columns state
        getDiskPreferencesInfo();

        // get disk group columns state
        getDiskGroupPreferencesInfo();

        // get enclosure columns state
        getEnclosurePreferencesInfo();

        // get plex columns state
        getPlexPreferencesInfo();

        // get subdisk columns states
        getSubdiskPreferencesInfo();

        // get volume columns state
        getVolumePreferencesInfo();

        // get fs columns state
        getFSPreferencesInfo();

        // get dmp columns state
        getDMPPreferencesInfo();
    }

    /**
     * get preferences info of CD-ROM
     */
    private void getCDRomPreferencesInfo() {
        // Each get*PreferencesInfo method follows this pattern and runs at most once per type for
        // the dialog's life, since a non-null Yes vector makes it return at once. Later edits live
        // in the vectors, not in preferences.
        Vector param = null;
        if (CDRomColumnsYes != null) // already got
            return;
        // No is cleared or created, so it starts empty alongside the fresh Yes vector.
        CDRomColumnsYes = new Vector();
        if (CDRomColumnsNo != null)
            CDRomColumnsNo.removeAllElements();
        else
            CDRomColumnsNo = new Vector();
        // get info from preferences

        param = PreferencesAnalysis.getParameters(
                VxVmCommon.resource.getText("CDRomColumns"), vup);

        // default column settings

        if (param != null && param.size() != 0) {
            // Each saved entry goes to Yes or No according to booleanAnalysis, with its column
            // name taken from getParamName. setPreferences writes entries as name=true or
            // name=false, and Yes is filled in the order getParameters returns them.
            for (int i = 0; i < param.size(); i++) {
                if (PreferencesAnalysis
                        .booleanAnalysis((String) param.elementAt(i)))

                    CDRomColumnsYes.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
                else
                    CDRomColumnsNo.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
            }
        } else {
            // With no saved entry (a null or empty result), the hard-coded defaults apply: five
            // shown CD-ROM columns and none hidden, the same list resetCDRomInfo restores.
            CDRomColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_DEVICE_ID"));
            CDRomColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_GROUP_NAME_ID"));
            CDRomColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_SIZE_ID"));
            CDRomColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_TYPE_ID"));
            CDRomColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_STATUS_ID"));
        }
    }

    /**
     * get preferences info of controller
     */
    private void getControllerPreferencesInfo() {
        Vector param = null;
        if (ControllerColumnsYes != null) // already got
            return;
        ControllerColumnsYes = new Vector();
        if (ControllerColumnsNo != null)
            ControllerColumnsNo.removeAllElements();
        else
            ControllerColumnsNo = new Vector();
        // get info from preferences
        param = PreferencesAnalysis.getParameters(
                VxVmCommon.resource.getText("ControllerColumns"), vup);

        // default column settings
        if (param != null && param.size() != 0) {
            for (int i = 0; i < param.size(); i++) {
                if (PreferencesAnalysis
                        .booleanAnalysis((String) param.elementAt(i)))
                    ControllerColumnsYes.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
                else
                    ControllerColumnsNo.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
            }
        } else {
            // Defaults: four shown controller columns and none hidden; resetControllerInfo holds
            // the same list.
            ControllerColumnsYes.addElement(VxVmCommon.resource
                    .getText("CTRL_NAME_ID"));
            ControllerColumnsYes.addElement(VxVmCommon.resource
                    .getText("CTRL_ENCLOSURE_ID"));
            ControllerColumnsYes.addElement(VxVmCommon.resource
                    .getText("CTRL_PHYSNAME_ID"));
            ControllerColumnsYes.addElement(VxVmCommon.resource
                    .getText("CTRL_ENABLED_ID"));
        }

    }

    /**
     * get preferences info of path
     */
    private void getPathPreferencesInfo() {
        Vector param = null;
        if (PathColumnsYes != null) // already got
            return;
        PathColumnsYes = new Vector();
        if (PathColumnsNo != null)
            PathColumnsNo.removeAllElements();
        else
            PathColumnsNo = new Vector();

        // get info from preferences
        param = PreferencesAnalysis.getParameters(
                VxVmCommon.resource.getText("PathColumns"), vup);

        // default column settings
        if (param != null && param.size() != 0) {
            for (int i = 0; i < param.size(); i++) {
                if (PreferencesAnalysis
                        .booleanAnalysis((String) param.elementAt(i)))
                    PathColumnsYes.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
                else
                    PathColumnsNo.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
            }
        } else {
            // Defaults: four shown path columns and none hidden, matching resetPathInfo.
            PathColumnsYes.addElement(VxVmCommon.resource.getText("PATH_NAME_ID"));
            PathColumnsYes.addElement(VxVmCommon.resource
                    .getText("PATH_PRIMARY_ID"));
            PathColumnsYes.addElement(VxVmCommon.resource
                    .getText("PATH_SECONDARY_ID"));
            PathColumnsYes.addElement(VxVmCommon.resource
                    .getText("PATH_ENABLED_ID"));
        }
    }

    /**
     * get preferences info of disk
     */
    private void getDiskPreferencesInfo() {
        Vector param = null;
        if (DiskColumnsYes != null) // already got
            return;
        DiskColumnsYes = new Vector();
        if (DiskColumnsNo != null)
            DiskColumnsNo.removeAllElements();
        else
            DiskColumnsNo = new Vector();

        // get info from preferences
        param = PreferencesAnalysis.getParameters(
                VxVmCommon.resource.getText("DiskColumns"), vup);
        // default column settings
        if (param != null && param.size() != 0) {
            for (int i = 0; i < param.size(); i++) {
                if (PreferencesAnalysis
                        .booleanAnalysis((String) param.elementAt(i)))

                    DiskColumnsYes.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
                else
                    DiskColumnsNo.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
            }
        } else {
            // Default disk columns depend on OSType. With 0 there are 17 shown, adding style,
            // device type, port, channel, target, LUN, vendor and paths but not spare; otherwise
            // there are 10 shown, including spare. Unallocated space starts hidden in both cases,
            // and resetDiskInfo repeats this list.
            DiskColumnsYes.addElement(VxVmCommon.resource.getText("DISK_DEVICE_ID"));
            DiskColumnsYes.addElement(VxVmCommon.resource.getText("DISK_VMNAME_ID"));
            DiskColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_GROUP_NAME_ID"));
            DiskColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_STATUS_ID"));
            DiskColumnsYes.addElement(VxVmCommon.resource.getText("DISK_SIZE_ID"));
            DiskColumnsYes.addElement(VxVmCommon.resource.getText("DISK_TYPE_ID"));
            DiskColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_CAPACITY_ID"));
            if (OSType != 0) {
                DiskColumnsYes.addElement(VxVmCommon.resource
                        .getText("DISK_SPARE_ID"));
            }
            DiskColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_RESERVED_ID"));
            DiskColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_NO_HOT_USE_ID"));
            if (OSType == 0) {
                DiskColumnsYes.addElement(VxVmCommon.resource
                        .getText("DISK_STYLE_ID"));
                DiskColumnsYes.addElement(VxVmCommon.resource
                        .getText("DISK_DEVICE_TYPE_ID"));

                DiskColumnsYes.addElement(VxVmCommon.resource
                        .getText("DISK_PORT_ID"));
                DiskColumnsYes.addElement(VxVmCommon.resource
                        .getText("DISK_CHANNEL_ID"));
                DiskColumnsYes.addElement(VxVmCommon.resource
                        .getText("DISK_TARGET_ID"));
                DiskColumnsYes.addElement(VxVmCommon.resource
                        .getText("DISK_LUN_ID"));
                DiskColumnsYes.addElement(VxVmCommon.resource
                        .getText("DISK_VENDOR_ID"));
                DiskColumnsYes.addElement(VxVmCommon.resource
                        .getText("DISK_PATHS_ID"));
            }
            // The single default hidden disk column, so it starts in the left list.
            DiskColumnsNo.addElement(VxVmCommon.resource
                    .getText("DISK_UNALLOCATED_ID"));
        }
    }

    /**
     * get preferences info of disk group
     */
    private void getDiskGroupPreferencesInfo() {
        Vector param = null;
        if (DGColumnsYes != null) // already got
            return;
        DGColumnsYes = new Vector();
        if (DGColumnsNo != null)
            DGColumnsNo.removeAllElements();
        else
            DGColumnsNo = new Vector();

        // get info from preferences
        param = PreferencesAnalysis.getParameters(
                VxVmCommon.resource.getText("DiskGroupColumns"), vup);

        // default column settings
        if (param != null && param.size() != 0) {
            for (int i = 0; i < param.size(); i++) {
                if (PreferencesAnalysis
                        .booleanAnalysis((String) param.elementAt(i)))
                    DGColumnsYes.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
                else
                    DGColumnsNo.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
            }
        } else {
            // Defaults: nine shown disk group columns and none hidden, as in resetDiskGroupInfo.
            DGColumnsYes.addElement(VxVmCommon.resource.getText("DG_NAME_ID"));
            DGColumnsYes.addElement(VxVmCommon.resource.getText("DG_STATUE_ID"));
            DGColumnsYes.addElement(VxVmCommon.resource.getText("DG_SIZE_ID"));
            DGColumnsYes.addElement(VxVmCommon.resource
                    .getText("DG_FREE_SPACE_ID"));
            DGColumnsYes.addElement(VxVmCommon.resource.getText("DG_TYPE_ID"));
            DGColumnsYes.addElement(VxVmCommon.resource.getText("DG_DISK_NUM_ID"));
            DGColumnsYes.addElement(VxVmCommon.resource.getText("DG_VOL_NUM_ID"));
            DGColumnsYes.addElement(VxVmCommon.resource.getText("DG_VERSION_ID"));
            DGColumnsYes.addElement(VxVmCommon.resource
                    .getText("DG_VERSION_NUMBER_ID"));
        }
    }

    /**
     * get preferences info of DMP
     */
    private void getDMPPreferencesInfo() {
        Vector param = null;
        if (DMPColumnsYes != null) // already got
            return;
        DMPColumnsYes = new Vector();
        if (DMPColumnsNo != null)
            DMPColumnsNo.removeAllElements();
        else
            DMPColumnsNo = new Vector();

        // get info from preferences
        param = PreferencesAnalysis.getParameters(
                VxVmCommon.resource.getText("DMPColumns"), vup);

        // default column settings
        if (param != null && param.size() != 0) {
            for (int i = 0; i < param.size(); i++) {
                if (PreferencesAnalysis
                        .booleanAnalysis((String) param.elementAt(i)))
                    DMPColumnsYes.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
                else
                    DMPColumnsNo.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
            }
        } else {
            // Defaults: seven shown DMP columns and none hidden, as in resetDMPInfo.
            DMPColumnsYes.addElement(VxVmCommon.resource.getText("DMP_NAME_ID"));
            DMPColumnsYes
                    .addElement(VxVmCommon.resource.getText("DMP_STATUS_ID"));
            DMPColumnsYes
                    .addElement(VxVmCommon.resource.getText("DMP_PREFF_ID"));
            DMPColumnsYes
                    .addElement(VxVmCommon.resource.getText("DMP_TARGET_ID"));
            DMPColumnsYes.addElement(VxVmCommon.resource.getText("DMP_ENABLED_ID"));
            DMPColumnsYes.addElement(VxVmCommon.resource.getText("DMP_LUN_ID"));
            DMPColumnsYes.addElement(VxVmCommon.resource.getText("DMP_PORT_ID"));
        }
    }

    /**
     * get preferences info of enclosure
     */
    private void getEnclosurePreferencesInfo() {
        Vector param = null;
        if (EnclosureColumnsYes != null) // already got
            return;
        EnclosureColumnsYes = new Vector();
        if (EnclosureColumnsNo != null)
            EnclosureColumnsNo.removeAllElements();
        else
            EnclosureColumnsNo = new Vector();

        // get info from preferences
        param = PreferencesAnalysis.getParameters(
                VxVmCommon.resource.getText("EnclosureColumns"), vup);

        // default column settings
        if (param != null && param.size() != 0) {
            for (int i = 0; i < param.size(); i++) {
                if (PreferencesAnalysis
                        .booleanAnalysis((String) param.elementAt(i)))
                    EnclosureColumnsYes.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
                else
                    EnclosureColumnsNo.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
            }
        } else {
            // Defaults: three shown enclosure columns, as in resetEnclosureInfo.
            EnclosureColumnsYes.addElement(VxVmCommon.resource
                    .getText("ENCL_NAME_ID"));
            EnclosureColumnsYes.addElement(VxVmCommon.resource
                    .getText("ENCL_SNO_ID"));
            EnclosureColumnsYes
                    .addElement(VxVmCommon.resource.getText("ENCL_TYPE_ID"));
        }
    }

    /**
     * get preferences info of fs
     */
    private void getFSPreferencesInfo() {
        Vector param = null;
        if (FSColumnsYes != null) // already got
            return;
        FSColumnsYes = new Vector();
        if (FSColumnsNo != null)
            FSColumnsNo.removeAllElements();
        else
            FSColumnsNo = new Vector();
        // get info from preferences
        param = PreferencesAnalysis.getParameters(
                VxVmCommon.resource.getText("FSColumns"), vup);
        // default column settings
        if (param != null && param.size() != 0) {
            for (int i = 0; i < param.size(); i++) {
                if (PreferencesAnalysis
                        .booleanAnalysis((String) param.elementAt(i)))

                    FSColumnsYes.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
                else
                    FSColumnsNo.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
            }
        } else {

            // Defaults: ten shown file system columns and none hidden, as in resetFSInfo.
            FSColumnsYes.addElement(VxVmCommon.resource.getText("FS_NAME_ID"));
            FSColumnsYes.addElement(VxVmCommon.resource
                    .getText("FS_MOUNT_POINT_ID"));
            FSColumnsYes.addElement(VxVmCommon.resource.getText("FS_TYPE_ID"));
            FSColumnsYes.addElement(VxVmCommon.resource.getText("FS_SIZE_ID"));
            FSColumnsYes.addElement(VxVmCommon.resource.getText("FS_FREE_ID"));
            FSColumnsYes.addElement(VxVmCommon.resource.getText("FS_USED_ID"));
            FSColumnsYes.addElement(VxVmCommon.resource.getText("FS_MOUNTED_ID"));
            FSColumnsYes.addElement(VxVmCommon.resource.getText("FS_FSTAB_ID"));
            FSColumnsYes.addElement(VxVmCommon.resource
                    .getText("FS_CAPACITY_ID"));
            FSColumnsYes.addElement(VxVmCommon.resource
                    .getText("FS_CAPMON_ENABLED_ID"));
        }
    }

    /**
     * get preferences info of plex
     */
    private void getPlexPreferencesInfo() {
        Vector param = null;
        if (PlexColumnsYes != null) // already got
            return;
        PlexColumnsYes = new Vector();
        if (PlexColumnsNo != null)
            PlexColumnsNo.removeAllElements();
        else
            PlexColumnsNo = new Vector();
        // get info from preferences
        param = PreferencesAnalysis.getParameters(
                VxVmCommon.resource.getText("PlexColumns"), vup);

        // default column settings
        if (param != null && param.size() != 0) {
            for (int i = 0; i < param.size(); i++) {
                if (PreferencesAnalysis
                        .booleanAnalysis((String) param.elementAt(i)))
                    PlexColumnsYes.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
                else
                    PlexColumnsNo.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
            }
        } else {

            // Defaults: five shown plex columns, plus a device column when OSType is 0;
            // resetPlexInfo repeats this.
            PlexColumnsYes.addElement(VxVmCommon.resource.getText("PLEX_NAME_ID"));
            PlexColumnsYes.addElement(VxVmCommon.resource.getText("PLEX_TYPE_ID"));
            PlexColumnsYes
                    .addElement(VxVmCommon.resource.getText("PLEX_STATE_ID"));
            PlexColumnsYes
                    .addElement(VxVmCommon.resource.getText("PLEX_COLUMN_ID"));
            PlexColumnsYes.addElement(VxVmCommon.resource
                    .getText("PLEX_STRIPE_SIZE_ID"));
            if (OSType == 0)
                PlexColumnsYes.addElement(VxVmCommon.resource
                        .getText("PLEX_DEVICE_ID"));
        }
    }

    /**
     * get preferences info of subdisk
     */
    private void getSubdiskPreferencesInfo() {
        Vector param = null;
        if (SubdiskColumnsYes != null) // already got
            return;
        SubdiskColumnsYes = new Vector();
        if (SubdiskColumnsNo != null)
            SubdiskColumnsNo.removeAllElements();
        else
            SubdiskColumnsNo = new Vector();
        // get info from preferences
        param = PreferencesAnalysis.getParameters(
                VxVmCommon.resource.getText("SubdiskColumns"), vup);

        // default column settings
        if (param != null && param.size() != 0) {
            for (int i = 0; i < param.size(); i++) {
                if (PreferencesAnalysis
                        .booleanAnalysis((String) param.elementAt(i)))
                    SubdiskColumnsYes.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
                else
                    SubdiskColumnsNo.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
            }
        } else {

            // Defaults: seven shown subdisk columns, as in resetSubdiskInfo.
            SubdiskColumnsYes.addElement(VxVmCommon.resource.getText("SD_NAME_ID"));
            SubdiskColumnsYes.addElement(VxVmCommon.resource.getText("SD_SIZE_ID"));
            SubdiskColumnsYes.addElement(VxVmCommon.resource
                    .getText("SD_COLUMN_ID"));
            SubdiskColumnsYes.addElement(VxVmCommon.resource
                    .getText("SD_OFFSET_ID"));
            SubdiskColumnsYes.addElement(VxVmCommon.resource
                    .getText("SD_PLEX_OFFSET_ID"));
            SubdiskColumnsYes.addElement(VxVmCommon.resource
                    .getText("SD_PLEX_NAME_ID"));
            SubdiskColumnsYes.addElement(VxVmCommon.resource.getText("SD_DISK_ID"));
        }
    }

    /**
     * get preferences info of volume
     */
    private void getVolumePreferencesInfo() {
        Vector param = null;
        if (VolumeColumnsYes != null) // already got
            return;
        VolumeColumnsYes = new Vector();
        if (VolumeColumnsNo != null)
            VolumeColumnsNo.removeAllElements(); // clear
        else
            VolumeColumnsNo = new Vector();
        // get info from preferences
        param = PreferencesAnalysis.getParameters(
                VxVmCommon.resource.getText("VolumeColumns"), vup);

        // default column settings
        if (param != null && param.size() != 0) {
            for (int i = 0; i < param.size(); i++) {
                if (PreferencesAnalysis
                        .booleanAnalysis((String) param.elementAt(i)))
                    VolumeColumnsYes.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
                else
                    VolumeColumnsNo.addElement(PreferencesAnalysis
                            .getParamName((String) param.elementAt(i)));
            }
        } else {

            // Defaults: 11 shown volume columns either way, with the mount point column when
            // OSType is not 0 and the VM name column when it is 0. Shared and file system capacity
            // start hidden, and resetVolumeInfo repeats this list.
            VolumeColumnsYes.addElement(VxVmCommon.resource.getText("VOL_NAME_ID"));

            VolumeColumnsYes.addElement(VxVmCommon.resource
                    .getText("VOL_GROUP_NAME_ID"));
            VolumeColumnsYes.addElement(VxVmCommon.resource
                    .getText("VOL_STATUS_ID"));
            VolumeColumnsYes.addElement(VxVmCommon.resource.getText("VOL_SIZE_ID"));
            VolumeColumnsYes.addElement(VxVmCommon.resource
                    .getText("VOL_FS_FREE_SPACE_ID"));
            VolumeColumnsYes.addElement(VxVmCommon.resource
                    .getText("VOL_LAYOUT_ID"));
            VolumeColumnsYes.addElement(VxVmCommon.resource
                    .getText("VOL_FILE_SYSTEM_ID"));
            if (OSType != 0) {
                VolumeColumnsYes.addElement(VxVmCommon.resource
                        .getText("VOL_FS_MOUNT_POINT_ID"));
            }
            if (OSType == 0)
                VolumeColumnsYes.addElement(VxVmCommon.resource
                        .getText("VOL_VMNAME_ID"));
            VolumeColumnsYes.addElement(VxVmCommon.resource
                    .getText("VOL_#_COPIES_ID"));
            VolumeColumnsYes.addElement(VxVmCommon.resource
                    .getText("VOL_HAS_LOG_ID"));

            VolumeColumnsYes.addElement(VxVmCommon.resource
                    .getText("VOL_CAPACITY_ID"));
            VolumeColumnsNo.addElement(VxVmCommon.resource
                    .getText("VOL_SHARED_ID"));
            VolumeColumnsNo.addElement(VxVmCommon.resource
                    .getText("VOL_FS_CAPACITY_ID"));
        }
    }

    /**
     * reset info of cd rom
     */
    private void resetCDRomInfo() {
        // The reset methods empty both vectors and refill them with the same defaults used when
        // preferences hold nothing, ignoring what is saved. They expect the vectors to exist,
        // which holds for the type on show once addListObjects has loaded it.
        CDRomColumnsYes.removeAllElements();
        CDRomColumnsNo.removeAllElements();
        CDRomColumnsYes.addElement(VxVmCommon.resource.getText("DISK_DEVICE_ID"));
        CDRomColumnsYes.addElement(VxVmCommon.resource
                .getText("DISK_GROUP_NAME_ID"));
        CDRomColumnsYes.addElement(VxVmCommon.resource.getText("DISK_SIZE_ID"));
        CDRomColumnsYes.addElement(VxVmCommon.resource.getText("DISK_TYPE_ID"));
        CDRomColumnsYes.addElement(VxVmCommon.resource.getText("DISK_STATUS_ID"));
    }

    /**
     * reset info of controller
     */
    private void resetControllerInfo() {
        ControllerColumnsYes.removeAllElements();
        ControllerColumnsNo.removeAllElements();
        ControllerColumnsYes.addElement(VxVmCommon.resource.getText("CTRL_NAME_ID"));
        ControllerColumnsYes.addElement(VxVmCommon.resource
                .getText("CTRL_ENCLOSURE_ID"));
        ControllerColumnsYes.addElement(VxVmCommon.resource
                .getText("CTRL_PHYSNAME_ID"));
        ControllerColumnsYes.addElement(VxVmCommon.resource
                .getText("CTRL_ENABLED_ID"));
    }

    /**
     * reset info of disk group
     */
    private void resetDiskGroupInfo() {
        DGColumnsYes.removeAllElements();
        DGColumnsNo.removeAllElements();
        DGColumnsYes.addElement(VxVmCommon.resource.getText("DG_NAME_ID"));
        DGColumnsYes.addElement(VxVmCommon.resource.getText("DG_STATUE_ID"));
        DGColumnsYes.addElement(VxVmCommon.resource.getText("DG_SIZE_ID"));
        DGColumnsYes.addElement(VxVmCommon.resource.getText("DG_FREE_SPACE_ID"));
        DGColumnsYes.addElement(VxVmCommon.resource.getText("DG_TYPE_ID"));
        DGColumnsYes.addElement(VxVmCommon.resource.getText("DG_DISK_NUM_ID"));
        DGColumnsYes.addElement(VxVmCommon.resource.getText("DG_VOL_NUM_ID"));
        DGColumnsYes.addElement(VxVmCommon.resource.getText("DG_VERSION_ID"));
        DGColumnsYes.addElement(VxVmCommon.resource
                .getText("DG_VERSION_NUMBER_ID"));
    }

    /**
     * reset info of disk
     */
    private void resetDiskInfo() {
        // Mirrors the disk defaults in getDiskPreferencesInfo, including the OSType split and the
        // hidden unallocated column.
        DiskColumnsYes.removeAllElements();
        DiskColumnsNo.removeAllElements();

        DiskColumnsYes.addElement(VxVmCommon.resource.getText("DISK_DEVICE_ID"));
        DiskColumnsYes.addElement(VxVmCommon.resource.getText("DISK_VMNAME_ID"));
        DiskColumnsYes.addElement(VxVmCommon.resource
                .getText("DISK_GROUP_NAME_ID"));
        DiskColumnsYes.addElement(VxVmCommon.resource.getText("DISK_STATUS_ID"));
        DiskColumnsYes.addElement(VxVmCommon.resource.getText("DISK_SIZE_ID"));
        DiskColumnsYes.addElement(VxVmCommon.resource.getText("DISK_TYPE_ID"));
        DiskColumnsYes.addElement(VxVmCommon.resource
                .getText("DISK_CAPACITY_ID"));
        if (OSType != 0) {
            DiskColumnsYes.addElement(VxVmCommon.resource.getText("DISK_SPARE_ID"));
        }
        DiskColumnsYes.addElement(VxVmCommon.resource
                .getText("DISK_RESERVED_ID"));
        DiskColumnsYes.addElement(VxVmCommon.resource
                .getText("DISK_NO_HOT_USE_ID"));
        if (OSType == 0) {
            DiskColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_STYLE_ID"));
            DiskColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_DEVICE_TYPE_ID"));

            DiskColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_PORT_ID"));
            DiskColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_CHANNEL_ID"));
            DiskColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_TARGET_ID"));
            DiskColumnsYes.addElement(VxVmCommon.resource.getText("DISK_LUN_ID"));
            DiskColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_VENDOR_ID"));
            DiskColumnsYes.addElement(VxVmCommon.resource
                    .getText("DISK_PATHS_ID"));
        }
        DiskColumnsNo.addElement(VxVmCommon.resource
                .getText("DISK_UNALLOCATED_ID"));
    }

    /**
     * reset info of DMP
     */
    private void resetDMPInfo() {
        DMPColumnsYes.removeAllElements();
        DMPColumnsNo.removeAllElements();
        DMPColumnsYes.addElement(VxVmCommon.resource.getText("DMP_NAME_ID"));
        DMPColumnsYes.addElement(VxVmCommon.resource.getText("DMP_STATUS_ID"));
        DMPColumnsYes.addElement(VxVmCommon.resource.getText("DMP_PREFF_ID"));
        DMPColumnsYes.addElement(VxVmCommon.resource.getText("DMP_TARGET_ID"));
        DMPColumnsYes.addElement(VxVmCommon.resource.getText("DMP_ENABLED_ID"));
        DMPColumnsYes.addElement(VxVmCommon.resource.getText("DMP_LUN_ID"));
        DMPColumnsYes.addElement(VxVmCommon.resource.getText("DMP_PORT_ID"));
    }

    /**
     * reset info of enclosure
     */
    private void resetEnclosureInfo() {
        EnclosureColumnsYes.removeAllElements();
        EnclosureColumnsNo.removeAllElements();
        EnclosureColumnsYes.addElement(VxVmCommon.resource.getText("ENCL_NAME_ID"));
        EnclosureColumnsYes.addElement(VxVmCommon.resource.getText("ENCL_SNO_ID"));
        EnclosureColumnsYes.addElement(VxVmCommon.resource.getText("ENCL_TYPE_ID"));
    }

    /**
     * reset info of fs
     */
    private void resetFSInfo() {
        FSColumnsYes.removeAllElements();
        FSColumnsNo.removeAllElements();
        FSColumnsYes.addElement(VxVmCommon.resource.getText("FS_NAME_ID"));
        FSColumnsYes.addElement(VxVmCommon.resource.getText("FS_MOUNT_POINT_ID"));

        FSColumnsYes.addElement(VxVmCommon.resource.getText("FS_TYPE_ID"));
        FSColumnsYes.addElement(VxVmCommon.resource.getText("FS_SIZE_ID"));
        FSColumnsYes.addElement(VxVmCommon.resource.getText("FS_FREE_ID"));
        FSColumnsYes.addElement(VxVmCommon.resource.getText("FS_USED_ID"));
        FSColumnsYes.addElement(VxVmCommon.resource.getText("FS_MOUNTED_ID"));
        FSColumnsYes.addElement(VxVmCommon.resource.getText("FS_FSTAB_ID"));

        FSColumnsYes.addElement(VxVmCommon.resource.getText("FS_CAPACITY_ID"));
        FSColumnsYes.addElement(VxVmCommon.resource
                .getText("FS_CAPMON_ENABLED_ID"));
    }

    /**
     * reset info of path
     */
    private void resetPathInfo() {
        PathColumnsYes.removeAllElements();
        PathColumnsNo.removeAllElements();

        PathColumnsYes.addElement(VxVmCommon.resource.getText("PATH_NAME_ID"));
        PathColumnsYes.addElement(VxVmCommon.resource.getText("PATH_PRIMARY_ID"));
        PathColumnsYes.addElement(VxVmCommon.resource.getText("PATH_SECONDARY_ID"));
        PathColumnsYes.addElement(VxVmCommon.resource.getText("PATH_ENABLED_ID"));
    }

    /**
     * reset info of plex
     */
    private void resetPlexInfo() {
        // Adds the device column only when OSType is 0, as the preference defaults do.
        PlexColumnsYes.removeAllElements();
        PlexColumnsNo.removeAllElements();

        PlexColumnsYes.addElement(VxVmCommon.resource.getText("PLEX_NAME_ID"));
        PlexColumnsYes.addElement(VxVmCommon.resource.getText("PLEX_TYPE_ID"));
        PlexColumnsYes.addElement(VxVmCommon.resource.getText("PLEX_STATE_ID"));
        PlexColumnsYes.addElement(VxVmCommon.resource.getText("PLEX_COLUMN_ID"));
        PlexColumnsYes.addElement(VxVmCommon.resource
                .getText("PLEX_STRIPE_SIZE_ID"));
        if (OSType == 0)
            PlexColumnsYes.addElement(VxVmCommon.resource
                    .getText("PLEX_DEVICE_ID"));
    }

    /**
     * reset info of subdisk
     */
    private void resetSubdiskInfo() {
        SubdiskColumnsYes.removeAllElements();
        SubdiskColumnsNo.removeAllElements();

        SubdiskColumnsYes.addElement(VxVmCommon.resource.getText("SD_NAME_ID"));
        SubdiskColumnsYes.addElement(VxVmCommon.resource.getText("SD_SIZE_ID"));
        SubdiskColumnsYes.addElement(VxVmCommon.resource.getText("SD_COLUMN_ID"));
        SubdiskColumnsYes.addElement(VxVmCommon.resource.getText("SD_OFFSET_ID"));
        SubdiskColumnsYes.addElement(VxVmCommon.resource
                .getText("SD_PLEX_OFFSET_ID"));
        SubdiskColumnsYes.addElement(VxVmCommon.resource
                .getText("SD_PLEX_NAME_ID"));
        SubdiskColumnsYes.addElement(VxVmCommon.resource.getText("SD_DISK_ID"));
    }

    /**
     * reset info of volume
     */
    private void resetVolumeInfo() {
        // Mirrors getVolumePreferencesInfo's defaults; shared and file system capacity go back to
        // hidden.
        VolumeColumnsYes.removeAllElements();
        VolumeColumnsNo.removeAllElements();

        VolumeColumnsYes.addElement(VxVmCommon.resource.getText("VOL_NAME_ID"));
        VolumeColumnsYes.addElement(VxVmCommon.resource
                .getText("VOL_GROUP_NAME_ID"));
        VolumeColumnsYes.addElement(VxVmCommon.resource.getText("VOL_STATUS_ID"));
        VolumeColumnsYes.addElement(VxVmCommon.resource.getText("VOL_SIZE_ID"));
        VolumeColumnsYes.addElement(VxVmCommon.resource
                .getText("VOL_FS_FREE_SPACE_ID"));
        VolumeColumnsYes.addElement(VxVmCommon.resource.getText("VOL_LAYOUT_ID"));
        VolumeColumnsYes.addElement(VxVmCommon.resource
                .getText("VOL_FILE_SYSTEM_ID"));
        if (OSType != 0) {
            VolumeColumnsYes.addElement(VxVmCommon.resource
                    .getText("VOL_FS_MOUNT_POINT_ID"));
        }
        if (OSType == 0)
            VolumeColumnsYes.addElement(VxVmCommon.resource
                    .getText("VOL_VMNAME_ID"));
        VolumeColumnsYes.addElement(VxVmCommon.resource
                .getText("VOL_#_COPIES_ID"));
        VolumeColumnsYes.addElement(VxVmCommon.resource
                .getText("VOL_HAS_LOG_ID"));

        VolumeColumnsYes.addElement(VxVmCommon.resource
                .getText("VOL_CAPACITY_ID"));
        VolumeColumnsNo.addElement(VxVmCommon.resource.getText("VOL_SHARED_ID"));
        VolumeColumnsNo.addElement(VxVmCommon.resource
                .getText("VOL_FS_CAPACITY_ID"));
    }

    /**
     * read a list of saved acolumns and add into list1,list2
     */
    private void addListObjects(int Type) {
        // get the selected type's preferences information
        switch (Type) {
        // For each type, the vectors are loaded first (a no-op if already loaded) and then copied
        // into the lists: Yes to the right list, No to the left. The indexes match getSelItem and
        // getType, and an index outside 0 to 10 leaves both lists untouched.
        case 0:
            getCDRomPreferencesInfo();
            addCDRomColumns();
            break;

        case 1:
            getControllerPreferencesInfo();
            addControllerColumns();
            break;

        case 2:
            getDiskPreferencesInfo();
            addDiskColumns();
            break;

        case 3:
            getDiskGroupPreferencesInfo();
            addDiskGroupColumns();
            break;

        case 4:
            getEnclosurePreferencesInfo();
            addEnclosureColumns();
            break;

        case 5:
            getFSPreferencesInfo();
            addFSColumns();
            break;

        case 6:
            getPathPreferencesInfo();
            addPathColumns();
            break;

        case 7:
            getPlexPreferencesInfo();
            addPlexColumns();
            break;

        case 8:
            getSubdiskPreferencesInfo();
            addSubdiskColumns();
            break;

        case 9:
            getVolumePreferencesInfo();
            addVolumeColumns();
            break;

        case 10:
            getDMPPreferencesInfo();
            addDMPColumns();
            break;

        }
    }

    /**
     * find the column type according to the string
     */
    private int getType(String value) {
        // Text that matches no combo item yields 0, the CD-ROM type.
        int type = 0;

        // The checks are independent ifs, so a later match would override an earlier one; with
        // distinct resource texts, at most one matches. These numbers must agree with getSelItem,
        // compareColumns, columsChanged, resetAction and addListObjects.
        if (value.equals(VxVmCommon.resource.getText("ColumnSettings_CDROM")))
            type = 0;
        if (value
                .equals(VxVmCommon.resource.getText("ColumnSettings_CONTROLLER")))
            type = 1;
        if (value.equals(VxVmCommon.resource.getText("ColumnSettings_PATHS")))
            type = 6;
        if (value.equals(VxVmCommon.resource.getText("ColumnSettings_DISKS")))
            type = 2;
        if (value.equals(VxVmCommon.resource.getText("ColumnSettings_DG")))
            type = 3;
        if (value.equals(VxVmCommon.resource.getText("ColumnSettings_ENCLOSER")))
            type = 4;
        if (value.equals(VxVmCommon.resource.getText("ColumnSettings_PLEX")))
            type = 7;
        if (value.equals(VxVmCommon.resource.getText("ColumnSettings_SUBDISKS")))
            type = 8;
        if (value.equals(VxVmCommon.resource.getText("ColumnSettings_VOLUMES")))
            type = 9;
        if (value.equals(VxVmCommon.resource.getText("ColumnSettings_FS")))
            type = 5;
        if (value.equals(VxVmCommon.resource.getText("ColumnSettings_DMP")))
            type = 10;
        return type;
    }

    /**
     * Yes goes to the right list and No to the left; every other add*Columns method does the same
     * for its own type.
     */
    private void addCDRomColumns() {
        dndList2.addObjects(CDRomColumnsYes);
        dndList1.addObjects(CDRomColumnsNo);
    }

    private void addDiskColumns() {
        dndList2.addObjects(DiskColumnsYes);
        dndList1.addObjects(DiskColumnsNo);
    }

    private void addDiskGroupColumns() {
        dndList2.addObjects(DGColumnsYes);
        dndList1.addObjects(DGColumnsNo);
    }

    private void addDMPColumns() {
        dndList2.addObjects(DMPColumnsYes);
        dndList1.addObjects(DMPColumnsNo);
    }

    private void addControllerColumns() {
        dndList2.addObjects(ControllerColumnsYes);
        dndList1.addObjects(ControllerColumnsNo);
    }

    private void addEnclosureColumns() {
        dndList2.addObjects(EnclosureColumnsYes);
        dndList1.addObjects(EnclosureColumnsNo);
    }

    private void addFSColumns() {
        dndList2.addObjects(FSColumnsYes);
        dndList1.addObjects(FSColumnsNo);
    }

    private void addPlexColumns() {
        dndList2.addObjects(PlexColumnsYes);
        dndList1.addObjects(PlexColumnsNo);
    }

    private void addSubdiskColumns() {
        dndList2.addObjects(SubdiskColumnsYes);
        dndList1.addObjects(SubdiskColumnsNo);
    }

    private void addVolumeColumns() {
        dndList2.addObjects(VolumeColumnsYes);
        dndList1.addObjects(VolumeColumnsNo);
    }

    private void addPathColumns() {
        dndList2.addObjects(PathColumnsYes);
        dndList1.addObjects(PathColumnsNo);
    }

    /**
     * saves the changed column settings into the preferences, used by OK and
     * Apply
     */
    private void performOperation() throws Exception {
        Vector YesColumns = new Vector();
        Vector NoColumns = new Vector();
        String propname = "";
        // The current type's lists are copied into its vectors first, since edits to the type on
        // show are otherwise held only in the lists.
        if (!compareColumns(nSelType)) // changed
            columsChanged(nSelType);
        // then save data according to the type value
        if (DiskColumnsChange) // set preferences
        {
            // Each flagged type is written separately under its own resource-text key; types that
            // were never flagged keep whatever is saved.
            YesColumns = DiskColumnsYes;
            NoColumns = DiskColumnsNo;
            setPreferences(VxVmCommon.resource.getText("DiskColumns"), YesColumns,
                    NoColumns);
        }
        if (CDRomColumnsChange) // set preferences
        {
            YesColumns = CDRomColumnsYes;
            NoColumns = CDRomColumnsNo;
            setPreferences(VxVmCommon.resource.getText("CDRomColumns"), YesColumns,
                    NoColumns);
        }
        if (VolumeColumnsChange) // set preferences
        {
            YesColumns = VolumeColumnsYes;
            NoColumns = VolumeColumnsNo;
            setPreferences(VxVmCommon.resource.getText("VolumeColumns"), YesColumns,
                    NoColumns);
        }
        if (DGColumnsChange) // set preferences
        {
            YesColumns = DGColumnsYes;
            NoColumns = DGColumnsNo;
            setPreferences(VxVmCommon.resource.getText("DiskGroupColumns"),
                    YesColumns, NoColumns);
        }
        if (PlexColumnsChange) // set preferences
        {
            YesColumns = PlexColumnsYes;
            NoColumns = PlexColumnsNo;
            setPreferences(VxVmCommon.resource.getText("PlexColumns"), YesColumns,
                    NoColumns);
        }
        if (SubdiskColumnsChange) // set preferences
        {
            YesColumns = SubdiskColumnsYes;
            NoColumns = SubdiskColumnsNo;
            setPreferences(VxVmCommon.resource.getText("SubdiskColumns"), YesColumns,
                    NoColumns);
        }
        if (EnclosureColumnsChange) // set preferences
        {
            YesColumns = EnclosureColumnsYes;
            NoColumns = EnclosureColumnsNo;
            setPreferences(VxVmCommon.resource.getText("EnclosureColumns"),
                    YesColumns, NoColumns);
        }
        if (ControllerColumnsChange) // set preferences
        {
            YesColumns = ControllerColumnsYes;
            NoColumns = ControllerColumnsNo;
            setPreferences(VxVmCommon.resource.getText("ControllerColumns"),
                    YesColumns, NoColumns);
        }
        if (PathColumnsChange) // set preferences
        {
            YesColumns = PathColumnsYes;
            NoColumns = PathColumnsNo;
            setPreferences(VxVmCommon.resource.getText("PathColumns"), YesColumns,
                    NoColumns);
        }
        if (FSColumnsChange) // set preferences
        {
            YesColumns = FSColumnsYes;
            NoColumns = FSColumnsNo;
            setPreferences(VxVmCommon.resource.getText("FSColumns"), YesColumns,
                    NoColumns);
        }

        if (DMPColumnsChange) // set preferences
        {
            YesColumns = DMPColumnsYes;
            NoColumns = DMPColumnsNo;
            setPreferences(VxVmCommon.resource.getText("DMPColumns"), YesColumns,
                    NoColumns);
        }
    }

    /**
     * construct preferences string
     */
    private void setPreferences(String propName, Vector YesColumns,
            Vector NoColumns) {
        // Builds one string: shown columns first, in list order, as name=true, then hidden ones as
        // name=false, joined by commas.
        String propValue = "";
        int index = 0;
        for (int i = 0; i < YesColumns.size(); i++) // get all column that
                                                    // selected in the dialog
        {
            // index becomes 1 after the first entry, so a comma goes before every entry but the
            // first. Example: Yes [A, B] and No [C] give A=true,B=true,C=false; if both are empty,
            // the result is an empty string.
            if (index == 1)
                propValue = propValue + ",";
            propValue = propValue + (String) YesColumns.elementAt(i) + "=true";
            index = 1;
        }
        for (int i = 0; i < NoColumns.size(); i++) // get all column that hide in
                                                   // the dialog
        {
            if (index == 1)
                propValue = propValue + ",";
            propValue = propValue + (String) NoColumns.elementAt(i) + "=false";
            index = 1;
        }
        // Written to the user preference store under the type's key, where get*PreferencesInfo
        // reads it back through getParameters on a later opening.
        vup.put(propName, propValue);
    }

    public void setCurrentView(ISISTableView view) {

    }

    /**
     * Any change in either list model enables the action buttons; there is no check here of
     * whether the lists really differ from the saved columns.
     */
    public void contentsChanged(ListDataEvent e) {
        enableDoAction(true);
    }

    /**
     * for list data changed evets
     * 
     * @param e --
     *            the list data event
     */
    public void intervalRemoved(ListDataEvent e) {

        // Removals from either list model also enable the action buttons.
        enableDoAction(true);
    }

    /**
     * for list data changed events
     * 
     * @param e --
     *            the list data event
     */
    public void intervalAdded(ListDataEvent e) {
        // Additions to either list model also enable the action buttons.
        enableDoAction(true);
    }
}
