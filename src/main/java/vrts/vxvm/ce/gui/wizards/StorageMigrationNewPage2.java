/*
 * Builds a wizard page where the user picks what storage to migrate: an imported disk group, a
 * virtual machine found by a server query, or an enclosure. Each choice is a radio button paired
 * with a combo box. buildUI fills the three combos once and caches the panel, and actionPerformed
 * keeps only the combo of the selected radio enabled while passing each selection to the parent
 * wizard. On Next, actOnNext adds the page set for the chosen migration type, builds a fresh
 * read-only table model with matching headers and fills it with the volumes or disks that can be
 * migrated. It then hands the model to the wizard and rebuilds the third page. The mObject field
 * starts as the wizard disk group's data object, is used by the lookups in buildUI, and is
 * replaced by the chosen disk group when that group's volumes are listed.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.onegui.vm.widgets.CheckableItem;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.Virtual_Machine_object;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscQueryVirtualMachines;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * <BR>   The StorageMigrationNewPage2 class is the second page in the
 * <BR>   Storage Migration Wizard.  This page lets the user choose the
 * <BR>   disk group, virtual machine or enclosure whose storage is migrated.
 * <BR>
 */

public class StorageMigrationNewPage2 extends DefaultWizardPage
implements ActionListener, ItemListener, MouseMotionListener
{
    private static final long serialVersionUID = 1L;
    /**
     * Parent wizard. It receives the migration type, the chosen disk group, the virtual machine
     * name, the source enclosure and the filled table model, and it owns the third page that
     * actOnNext rebuilds.
     */
    private StorageMigrationWizard mParentHandle;
    /**
     * Data object that anchors the object lookups. The constructor sets it from the wizard's disk
     * group, and updateVolumeList(VmDiskGroup) overwrites it with the disk group the user chose.
     */
    private IData mObject;
    public static final String PAGE_ID = "StorageMigrationPage2";
    JTextField txtSiteName;
    private VBaseFrame frame;
    
    /**
     * Selects virtual machine migration, which actOnNext records as HYPER_V_MIGRATION; it is
     * paired with cmbSiteList1.
     */
    private VoRadioButton radioNewSiteName;
    /**
     * Selects disk group migration, which actOnNext records as DISK_GROUP_MIGRATION; it is paired
     * with cmbSiteList.
     */
    private VoRadioButton radioExistingSites;
    /**
     * Selects array migration, recorded as ARRAY_MIGRATION; it is paired with
     * cmbListArrayMigration.
     */
    private VoRadioButton radioArrayMigration;
    private ButtonGroup buttonGroupSites;
    
    /**
     * Disk-group combo. Each item is a CheckableItem holding a disk group's name and its IData,
     * which actOnNext and actionPerformed turn back into a VmDiskGroup.
     */
    private VoComboBox cmbSiteList;    
    /**
     * Virtual machine combo. Its items are plain name strings, deduplicated and sorted ignoring
     * case, or a single empty string when the query gave no response.
     */
    private VoComboBox cmbSiteList1;
    /**
     * Enclosure combo. Its items are Enclosure objects sorted by lower-cased name, and a selected
     * item is cast straight back to Enclosure.
     */
    private VoComboBox cmbListArrayMigration;
    /**
     * Panel built by the first buildUI call and returned unchanged by every later call.
     */
    VPanel cp = null;
    
    private JPanel topPanel;
    private JTable table;
    /**
     * Table model created anew on each actOnNext, given columns by one fill method, given rows by
     * one update method, and then passed to the wizard through setModel.
     */
    private DefaultTableModel model;
    private JScrollPane scrollPane;
    private VmDiskGroup diskgroup = null;
    /**
     * Rows gathered by the update methods before they are copied into model. Each row is a Vector
     * whose first cell is the volume or disk object itself, not its name.
     */
    private    Vector rowData;
    private    Vector columnNames;
    private Vector columndata;
    private Vector volumes;
    private Vector SelectedVolList;
    /**
     * Volumes resolved from the query's "volumeids" list, kept in query order; ids that do not
     * resolve to a volume are left out.
     */
    private Vector vVolumes;
    /**
     * Virtual machine names from the query's "VmNames" property, indexed in step with the original
     * volume id list and with vhdPaths.
     */
    private Vector virtualMachines;
    /**
     * VHD file paths from the query's "vhdPaths" property, indexed the same way as
     * virtualMachines.
     */
    private Vector vhdPaths;
    /**
     * One entry per resolved volume, pairing its virtual machine name, the volume and its VHD
     * path. It stays null until a query returns all three lists.
     */
    private Virtual_Machine_object[] vmListVector;
    
    /**
     * The constructor of the StorageMigrationNewPage2 class.
     * <BR>
     *
     * @param parent            The parent wizard handle.
     * @param pageTitle         The title to be displayed on this page.
     * @param pageDescription   A one-line description about this page.
     * @param dg                The disk group the wizard was started for.
     */

    public StorageMigrationNewPage2 (StorageMigrationWizard parent,
            String   pageTitle,
            String   pageDescription, VmDiskGroup dg) {
        super(parent, pageTitle, pageDescription);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);

        // dg must be non-null: its IData becomes the starting mObject, and buildUI later uses its
        // name to pick the default disk-group entry.
        mObject = dg.getIData();

        setTitle(VxVmCommon.resource.getText(
                "StorageMigrationPage2_TITLE"));
        setDescription(VxVmCommon.resource.getText(
                "StorageMigrationPage2_DESCRIPTION"));
        setWaterMark(VxVmImages.ADD_DISK_BANNER);
        this.diskgroup = dg;
        mParentHandle = parent;

    }

    /**
     * Builds the UI for this page.
     * <BR>
     *
     * @return the panel with all the contents.
     */

    public VPanel buildUI() {

        // Returning the cached panel stops the combos from being filled a second time when the
        // page is shown again.
        if (cp != null) {
            return cp;
        }
        cp = new VPanel();

        // The three combos get the same fixed preferred size so they line up under their radio
        // buttons.
        cmbSiteList = new VoComboBox();        
        cmbSiteList.setPreferredSize(new Dimension(200, 22));
        cmbSiteList1 = new VoComboBox();        
        cmbSiteList1.setPreferredSize(new Dimension(200, 22));
        cmbListArrayMigration = new VoComboBox();
        cmbListArrayMigration.setPreferredSize(new Dimension(200, 22));
        
        VPanel panel = new VPanel();
        panel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        radioExistingSites = new VoRadioButton(
                VxVmCommon.resource.getText(
                    "StorageMigrationWizard_DiskGroup_Page2"));
        
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("StorageMigrationWizard_DiskGroup_Page2"), radioExistingSites);
            radioExistingSites.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("StorageMigrationWizard_DiskGroup_Page2"));                
        radioExistingSites.addActionListener(this);
        radioNewSiteName = new VoRadioButton(
                VxVmCommon.resource.getText(
                    "StorageMigrationWizard_Virtual_Machine"));
        
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("StorageMigrationWizard_Virtual_Machine"), radioNewSiteName);
            radioNewSiteName.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("StorageMigrationWizard_Virtual_Machine"));
                
        radioNewSiteName.addActionListener(this);

        radioArrayMigration = new VoRadioButton(
                VxVmCommon.resource.getText(
                    "StorageMigrationWizard_Array_Migration"));
        
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("StorageMigrationWizard_Array_Migration"), radioArrayMigration);
            radioArrayMigration.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("StorageMigrationWizard_Array_Migration"));                
        radioArrayMigration.addActionListener(this);
        // One ButtonGroup holds all three radios, so selecting one clears the other two.
        buttonGroupSites = new ButtonGroup();
        buttonGroupSites.add(radioExistingSites);
        buttonGroupSites.add(radioNewSiteName);
        buttonGroupSites.add(radioArrayMigration);

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth    = 1;
        gbc.gridheight   = 1;
        gbc.weightx      = 1;
        gbc.weighty      = 1;
        gbc.insets       = new Insets(15,  0,  0,  0);
        gbc.anchor       = GridBagConstraints.WEST;
        radioExistingSites.setPreferredSize(new Dimension(550, 20));
        panel.add(radioExistingSites, gbc);
        gbc.gridy = 1;
        // The negative top inset pulls each info label up toward the radio button above it, and
        // the left inset of 20 indents the label under that button.
        gbc.insets       = new Insets(-15, 20,  0,  0);
        JLabel infoLabel1 = new JLabel(
                VxVmCommon.resource.getText(
                "StorageMigrationPage2_InfoVolumes"));
        infoLabel1.setPreferredSize(new Dimension(530, 40));
        panel.add(infoLabel1, gbc);

        gbc.insets       = new Insets(5,  20,  0,  350);
        // The gridy values skip rows on purpose. GridBagLayout gives empty rows no height, so only
        // the order of these values decides the vertical layout.
        gbc.gridy = 4;
        panel.add(cmbSiteList, gbc);
       
        gbc.gridy = 8;
                gbc.insets       = new Insets(35,  0,  0,  0);
        radioNewSiteName.setPreferredSize(new Dimension(550, 20));
        
        panel.add(radioNewSiteName, gbc);
        
        gbc.gridy = 9;
        gbc.insets       = new Insets(-15,  20,  0,  0);
        JLabel infoLabel = new JLabel(
                VxVmCommon.resource.getText(
                "StorageMigrationPage2_InfoHyperV"));
        infoLabel.setPreferredSize(new Dimension(550, 60));
        panel.add(infoLabel, gbc);

        gbc.insets = new Insets(5,  20,  0, 350);        
        gbc.gridy = 12;
            
        panel.add(cmbSiteList1, gbc);
        gbc.gridy = 16;
        gbc.insets = new Insets(35, 0, 0, 0);
        
        radioArrayMigration.setPreferredSize(new Dimension(550, 20));
        panel.add(radioArrayMigration, gbc);        
        gbc.gridy = 17;
        gbc.insets       = new Insets(-15,  20,  0,  0);
        JLabel infoLabel2 = new JLabel(
                VxVmCommon.resource.getText(
                "StorageMigrationPage2_InfoDisks"));
        infoLabel2.setPreferredSize(new Dimension(550, 40));
        panel.add(infoLabel2, gbc);
      
        gbc.insets = new Insets(5,  20,  0, 350);        
        gbc.gridy = 21;            
        panel.add(cmbListArrayMigration, gbc);        
        
        cmbSiteList.addActionListener(this);
        cmbSiteList1.addActionListener(this);
        cmbListArrayMigration.addActionListener(this);
        radioExistingSites.addActionListener(this);
        radioNewSiteName.addActionListener(this);
        cmbSiteList.addItemListener(this);

        Vector siteNames = new Vector();
        // If any createDiskGroup call throws InvalidTypeException, the catch below ends the whole
        // fill before the sort or any addItem, which leaves the disk-group combo empty.
        try {
            Vector allSites = new Vector();
            // Takes every disk group object reachable from mObject and keeps only the non-WinNT
            // ones that are imported and not disabled.
            Vector allDgObs = VxVmCommon.getObjects(mObject, "vrts_vxvm_diskgroup");
            if(allDgObs != null) {
                String currentSiteName = diskgroup.getName();
                for(int i = 0; i < allDgObs.size(); i++)  {
                    IData dgObj = (IData) allDgObs.elementAt(i);
                    if(!VxVmCommon.isWinNTObject(dgObj)) {
                        VmDiskGroup dg =
                                VmObjectFactory.createDiskGroup(dgObj);
                        if( !dg.getImported() || dg.getDisabled()) {
                            continue;
                        }
                        allSites.add(dgObj);
                    }
                }
                // DgNameComparator compares lower-cased names, so "alpha", "Beta" and "gamma" sort
                // in that order whatever their case.
                Collections.sort(allSites, new DgNameComparator());
                for(int i = 0; i < allSites.size(); i++) {
                    IData dgObj = (IData) allSites.get(i);
                    String dgName = VxVmCommon.getObjectName(dgObj);

                    CheckableItem siteName =
                            new CheckableItem(dgName, dgObj);
                    cmbSiteList.addItem(siteName);
                    // The entry whose name exactly matches the wizard's disk group becomes the
                    // selection. The match is case-sensitive, and when nothing matches, no
                    // selection is made here.
                    if (0 == currentSiteName.compareTo(dgName))
                    {
                        cmbSiteList.setSelectedItem(siteName);    
                    }                    
                }
            }
        } catch (InvalidTypeException ite) {
            // nothing to be done
        }

        // queryVirtualMachines returns false only when the query throws XError or returns no
        // response. In that case one empty-string entry is added instead of any names.
        if(!queryVirtualMachines())
        {
            cmbSiteList1.addItem("");
        }
        else if (vmListVector!=null)
        {
            
            // A virtual machine with several volumes appears once per volume in vmListVector, so
            // its names are deduplicated before being sorted ignoring case.
            Vector vmList = new Vector();
            Vector vmListWithoutDuplication = new Vector();
            for(int i=0;i<vmListVector.length;i++)
            {                
                vmList.add(vmListVector[i].get_virtual_machine_name());    
                
            }
            Vector vecUniqueVirtualMachines = removeDuplicates(vmList);
            for(int i=0;i<vecUniqueVirtualMachines.size();i++)
            {
                vmListWithoutDuplication.add(vecUniqueVirtualMachines.elementAt(i).toString());    
            }            
            Collections.sort(vmListWithoutDuplication, String.CASE_INSENSITIVE_ORDER);
             
            for(int i=0;i<vmListWithoutDuplication.size();i++)
            {                
                cmbSiteList1.addItem(vmListWithoutDuplication.get(i));    
            }
            
            // The first sorted name is selected whenever at least one name was found.
            if(vecUniqueVirtualMachines.size()>0)
            {
                cmbSiteList1.setSelectedIndex(0);
            }
                
        }


        Vector vecEnclosures = new Vector();
        // Enclosures are looked up from the same mObject anchor as the disk groups.
        vecEnclosures = VmObjectFactory.getEnclosures(mObject);

        Enclosure enclo = null;
        boolean split = false;

        // When the wizard already holds a source enclosure, that enclosure is selected instead of
        // the first one in the sorted list.
        if (mParentHandle.getSouceEnclosure()!=null)
        {
            enclo =  mParentHandle.getSouceEnclosure();
            split = true;
        }
        Iterator iter = vecEnclosures.iterator();
        // The enclosures are copied into a new Vector, and the sort reorders only that copy.
        Vector vecEnclure = new Vector();
        while(iter.hasNext())
        {
            Object obj = iter.next();
            vecEnclure.add((Enclosure)obj);
        }

        Collections.sort(vecEnclure, new EnclosureNameComparator());
        for(int i=0;i<vecEnclure.size();i++)
        {            
            cmbListArrayMigration.addItem(vecEnclure.get(i));
        }
        if (split)
        {
            cmbListArrayMigration.setSelectedItem(enclo);
            cmbListArrayMigration.setToolTipText(((Enclosure)cmbListArrayMigration.getSelectedItem()).getName());
        }
        
        // With no stored enclosure, the first enclosure by name is selected as long as the list is
        // not empty.
        if (split == false && vecEnclure.size()>0)
        {
            
            cmbListArrayMigration.setSelectedIndex(0);
            cmbListArrayMigration.setToolTipText(((Enclosure)cmbListArrayMigration.getSelectedItem()).getName());
        }
        
        GridBagConstraints gbc1 = new GridBagConstraints();
        

        gbc1.gridx = 0;
        gbc1.gridy = 0;
        gbc1.gridwidth    = 1;
        gbc1.gridheight   = 1;
        gbc1.weightx      = 1;
        gbc1.weighty      = 1;
        gbc1.insets       = new Insets(5,  0,  0,  0);        
        gbc1.anchor       = GridBagConstraints.WEST;

        cp.add(panel, gbc1);
        // launch_point_for_wizard sets the starting choice: 1 selects disk group migration, 2
        // selects virtual machine migration and any other value selects array migration. Only the
        // matching combo is enabled, and only when it has items.
        if (mParentHandle.launch_point_for_wizard == 1)
        {
            radioExistingSites.setSelected(true);
            cmbSiteList.setEnabled(true);
            if(cmbSiteList.getItemCount() == 0)
            {                
                cmbSiteList.setEnabled(false);
            }
            cmbSiteList1.setEnabled(false);
            cmbListArrayMigration.setEnabled(false);
        }
        else if(mParentHandle.launch_point_for_wizard == 2)
        {
            radioNewSiteName.setSelected(true);
            cmbSiteList1.setEnabled(true);
            if(cmbSiteList1.getItemCount() == 0)
            {                
                cmbSiteList1.setEnabled(false);
            }
            cmbSiteList.setEnabled(false);
            cmbListArrayMigration.setEnabled(false);
        }
        else
        {
            radioArrayMigration.setSelected(true);
            cmbListArrayMigration.setEnabled(true);
            if(cmbListArrayMigration.getItemCount() == 0)
            {                
                cmbListArrayMigration.setEnabled(false);
            }
            cmbSiteList1.setEnabled(false);
            cmbSiteList.setEnabled(false);
        }
        return cp;
    }
    

    /**
     * This method returns the names of the next page as string, on
     * clicking the NEXT button. This method is called when the
     * "NEXT" button is clicked. The page id for the next page is
     * returned. This page id is used by the wizard to display the
     * next page.
     * <BR>
     * @return Id of the next  page to navigate to.
     */

    public String actOnNext() {
        
        
        // Model and table are rebuilt on every Next so that headers from an earlier choice are not
        // added on top of the new ones. The overridden isCellEditable makes every cell read-only.
        model = new DefaultTableModel() ;
             table = new JTable(model) {
                 public boolean isCellEditable(int row, int col) {
                     return false;
                 }
             };

        if (radioExistingSites.isSelected())
        {
            // An empty combo shows a warning and returns this page's own id, so the wizard stays
            // on this page and nothing is stored in it.
            if(cmbSiteList.getItemCount() == 0)
            {
                String errMsg = VxVmCommon.resource.
                        getUMIMessage(
                        "StorageMigrationPage2_WarningEmptyDiskgroups", 
                        VLocalizedResource.WARNING);                
                VOptionPane.showMessageDialog(
                        this,
                        errMsg,
                        VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                return PAGE_ID;
            }
            // Adds the volume page set before recording the migration type and the chosen disk
            // group, then builds headers and rows for that group.
            mParentHandle.addPagesForVolumeMigration();
            mParentHandle.setMigrationType(StorageMigrationWizard.DISK_GROUP_MIGRATION);

            try
            {
                VmDiskGroup obselectedDG =  VmObjectFactory.createDiskGroup(
                        ((CheckableItem) cmbSiteList.getSelectedItem()).getDataObject());                
                mParentHandle.setDiskGroup(obselectedDG);
                // fill_column_info must run before the rows are added. DefaultTableModel.addRow
                // trims each row to the current column count, so with no columns every row would
                // be cut to nothing.
                fill_column_info();
                updateVolumeList(obselectedDG);
            }        
            catch (InvalidTypeException itex)
            {
                // nothing to be done
            }
            
        }
        else if (radioNewSiteName.isSelected()) {
            if(cmbSiteList1.getItemCount() == 0)
            {                
                String errMsg = VxVmCommon.resource.
                        getUMIMessage(
                        "StorageMigrationPage2_WarningEmptyHyperV", 
                        VLocalizedResource.WARNING);
                VOptionPane.showMessageDialog(
                        this,
                        errMsg,
                        VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                return PAGE_ID;
            } 
            mParentHandle.addPagesForVolumeMigration();
            mParentHandle.setMigrationType(StorageMigrationWizard.HYPER_V_MIGRATION);
            // The virtual machine name is stored in the wizard before the volume headers and rows
            // are built for it.
            mParentHandle.setVirtualMachineName((String)cmbSiteList1.getSelectedItem());
            
            fill_column_info();
            
            String vmName = (String)cmbSiteList1.getSelectedItem();
            if (vmName!="")
            {
                updateVolumeList(vmName);
            }
        } 
        else if (radioArrayMigration.isSelected()) {
            if(cmbListArrayMigration.getItemCount() == 0)
            {                
                String errMsg = VxVmCommon.resource.
                        getUMIMessage("StorageMigrationPage2_WarningEmptyEnclosures", VLocalizedResource.WARNING);
                
                VOptionPane.showMessageDialog(
                        this,
                        errMsg,
                        VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                return PAGE_ID;
            }

            // Array migration uses its own page set and disk-oriented headers. The chosen
            // enclosure is stored as the wizard's source enclosure before its disks fill the
            // model.
            mParentHandle.addPagesForArrayMigration();
            
            mParentHandle.setMigrationType(StorageMigrationWizard.ARRAY_MIGRATION);           
            Enclosure enclObject = (Enclosure) cmbListArrayMigration.getSelectedItem();
            mParentHandle.setSouceEnclosure(enclObject);
            fill_column_info_Array_Migration();
            updateDiskList(enclObject);
        } 
                
        // The model is handed over only after it is filled, and pageNew3.buildUI runs after that
        // under a wait cursor, so the third page is rebuilt from the current selection.
        mParentHandle.setModel(this.model);
        WaitCursorUtility.showWaitCursor(this);
        mParentHandle.pageNew3.setUIPanel(
                mParentHandle.pageNew3.buildUI());
        WaitCursorUtility.hideWaitCursor(this);
        // m_nextPage is inherited from DefaultWizardPage and names the page the wizard shows next.
        return m_nextPage;
    }

    
    /**
     * Handles the help button.
     * <BR>
     */

    public void actOnHelp() {
        // Opens the help document for the storage migration wizard, with the parent wizard as
        // owner.
        VxVmCommon.showDocument("StorageMigrationWizard", mParentHandle);
    }

    /**
     * Handles the three radios and the three combos. A radio enables its own combo, provided the
     * combo has items, and disables the other two. A combo passes its current selection to the
     * wizard.
     */
    public void actionPerformed(ActionEvent evt)
    {
        if(evt.getSource() == radioExistingSites) {
            cmbSiteList1.setEnabled(false);
            cmbListArrayMigration.setEnabled(false);
            cmbSiteList.setEnabled(true);
            if(cmbSiteList.getItemCount() == 0)
            {                
                cmbSiteList.setEnabled(false);
            }
            // Choosing disk group migration re-reads the selected disk group at once, so the
            // wizard's disk group and the Next button state follow the new choice.
            VmDiskGroup obselectedDG;
            try            
            {
                obselectedDG =  VmObjectFactory.createDiskGroup(
                        ((CheckableItem) cmbSiteList.getSelectedItem()).getDataObject());
                mParentHandle.setMigrationType(StorageMigrationWizard.DISK_GROUP_MIGRATION);
                
                if (obselectedDG != null)
                {
                    mParentHandle.setDiskGroup(obselectedDG);                    
                    // LDM disk groups cannot be migrated
                    if(obselectedDG.isLDMGroup()) {
                        // The Next button flag is set to 2 for an LDM group and to 0 for any other
                        // group; the cmbSiteList branch below applies the same rule.
                        setNextButtonFlags(2);
                    } else {
                        setNextButtonFlags(0);
                    }                
                }
            }        
            catch (InvalidTypeException itex)
            {
                // nothing to be done
            }

        }
        // This radio changes only which combo is enabled. Its migration type is recorded later, in
        // actOnNext.
        if(evt.getSource() == radioNewSiteName) {
            cmbSiteList1.setEnabled(true);
            cmbListArrayMigration.setEnabled(false);
            cmbSiteList.setEnabled(false);
            if(cmbSiteList1.getItemCount() == 0)
            {                
                cmbSiteList1.setEnabled(false);
            }
        }
        if(evt.getSource() == radioArrayMigration) {
            cmbSiteList1.setEnabled(false);
            cmbListArrayMigration.setEnabled(true);
            cmbSiteList.setEnabled(false);
            if(cmbListArrayMigration.getItemCount() == 0)
            {                
                cmbListArrayMigration.setEnabled(false);
            }

            // Array migration is recorded as soon as the radio is chosen, and actOnNext records it
            // again.
            mParentHandle.setMigrationType(StorageMigrationWizard.ARRAY_MIGRATION);
            
        }

        // Each new disk-group choice is stored in the wizard and checked against the same LDM rule
        // as the radio handler.
        if(evt.getSource() == cmbSiteList)
        {
            VmDiskGroup obselectedDG;
            try            
            {
                obselectedDG =  VmObjectFactory.createDiskGroup(
                        ((CheckableItem) cmbSiteList.getSelectedItem()).getDataObject());
                
                if (obselectedDG != null)
                {
                    mParentHandle.setDiskGroup(obselectedDG);                    
                    if(obselectedDG.isLDMGroup()) {
                        setNextButtonFlags(2);
                    } else {
                        setNextButtonFlags(0);
                    }                
                }
            }        
            catch (InvalidTypeException itex)
            {
                // nothing to be done
            }
        }
        else if(evt.getSource() ==    cmbSiteList1)
        {
            // Items in this combo are Strings, so the selected item is stored as the virtual
            // machine name with no conversion.
            mParentHandle.setVirtualMachineName((String)cmbSiteList1.getSelectedItem());
        }
        else if(evt.getSource() ==    cmbListArrayMigration)
        {
            // The chosen enclosure becomes the wizard's source enclosure. The tooltip is refreshed
            // only when a selection exists.
            mParentHandle.setSouceEnclosure((Enclosure)cmbListArrayMigration.getSelectedItem());
            if((Enclosure)cmbListArrayMigration.getSelectedItem()!= null)
            {
                cmbListArrayMigration.setToolTipText(((Enclosure)cmbListArrayMigration.getSelectedItem()).getName());
            }
        }
        
    }

    /**
     * This page is registered as an item listener only on the disk-group combo, and the body is
     * empty because selection changes are handled in actionPerformed.
     */
    public void itemStateChanged(ItemEvent evt)
    {
        
    }

    /**
     * Fills model with the migratable volumes of the given disk group. Each row has seven cells,
     * in the same order as the headers from fill_column_info.
     */
    void updateVolumeList(VmDiskGroup diskgroup)            {
        rowData = new Vector();
        columndata = new Vector();
        
        // Replaces the shared mObject with this disk group's data object. buildUI has already
        // cached its panel, so its lookups are not run again against this object.
        mObject=diskgroup.getIData();
        volumes = new Vector();
        volumes = VmObjectFactory.createVolumes(
                 VxVmCommon.getChildren(mObject,"vrts_vxvm_volume" )); 
        for(int i=0; i<volumes.size();i++) 
        {
            VmVolume volume = (VmVolume)volumes.elementAt(i);
            // Basic, offline and RAID-5 volumes are never offered for migration.
            if(volume.isBasicVolume() || volume.isOffline() || volume.isRaid5()) {
                continue;
            }
            columndata = new Vector();
            columndata.addElement((VmVolume) volumes.elementAt(i)) ;
            String dgName = "";
            if(((VmVolume)volumes.elementAt(i)).getDiskGroup() != null) {
                dgName  = ((VmVolume)volumes.elementAt(i)).getDiskGroup().getName();
            } else {
                dgName = new String("-");
            }
            columndata.addElement(dgName);
            columndata.addElement(
                ((VmVolume) volumes.elementAt(i)).getVolumeType() );
            String siteVolumeTypeName = "";
            // Site types 0, 1 and 2 map to the site-less, site-separated and site-confined labels.
            // Any other value leaves the site cell as an empty string.
            if(((VmVolume)volumes.elementAt(i)).getVolumeSiteType() == 0) {
                 siteVolumeTypeName = VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteLess");
            }
            else if(((VmVolume)volumes.elementAt(i)).getVolumeSiteType() == 1) {
                 siteVolumeTypeName = VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteSeparated");
            }
            else if(((VmVolume)volumes.elementAt(i)).getVolumeSiteType() == 2) {
                 siteVolumeTypeName = VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteConfined");
            }
            columndata.addElement(siteVolumeTypeName);
            Long volSize = new Long(((VmVolume) volumes.
                        elementAt(i)).getSize());                    
            // The raw size is turned into display text using the block size read from the volume's
            // own data object.
            int blockSize = VxVmCommon.getBlockSize(volume.getIData());
            String sizeStr = VNumUtil.sizeToGridDisplayUnits(
                    volSize.longValue(), (byte)5, VNumUtil.SHORT_DISPLAY, 3 , blockSize);
            columndata.addElement(sizeStr);     

            columndata.addElement(new Integer (((VmVolume)volumes.elementAt(i)).
                getNummirrors()).toString());
            // The VHD column holds "-" because a disk group volume has no VHD path in this
            // listing.
            columndata.addElement("-");

            rowData.addElement(columndata);
        }
        try
        {
            // Existing rows are removed from last to first so the indices still to be removed stay
            // valid. With the fresh model from actOnNext, there is nothing to remove. New rows are
            // then added in rowData order.
            for(int i = model.getRowCount()-1; i >= 0; i--)
            {
                model.removeRow(i);
            }
            for(int i=0; i < rowData.size(); i++)
            {
                Vector   row = (Vector) rowData.elementAt(i);
                model.addRow(row);
            }

        }catch(Exception e){}

    }
    
    /**
     * Fills model with the disks of the enclosure that can be migrated. Each row has five cells,
     * in the same order as the headers from fill_column_info_Array_Migration.
     */
    private void updateDiskList (Enclosure enclObject)         {
        rowData = new Vector();
        columndata = new Vector();
        
        Vector vecPhysicalDisks = enclObject.getDisks();
        
        for(int i = 0; i < vecPhysicalDisks.size(); i++)  {
            VmDisk disk = (VmDisk) vecPhysicalDisks.elementAt(i);
            Vector volumesList = disk.getVolumesOnDisk();
            // A single RAID-5 volume anywhere on the disk excludes the whole disk.
            boolean isRAID5 = false;
            for(int j = 0; j < volumesList.size(); j++) {
                if(((VmVolume)(volumesList.get(j))).isRaid5())
                {
                    isRAID5 = true;
                    break;
                }
            }
            // A disk is kept only when its type matches the DISK_DYNAMIC_ID resource text,
            // ignoring case. It must also not belong to an LDM disk group, not be empty, not
            // report a Vxvmstate of 1, not be missing and carry no RAID-5 volume.
            if(false == VxVmLibCommon.resource.getText("DISK_DYNAMIC_ID").equalsIgnoreCase(disk.getDiskType()) ||
                      disk.isBelongToLDMDG() || disk.isDiskEmpty()
                      || disk.getVxvmstate() == 1
                      || disk.isMissing()
                      || isRAID5) {
                      continue;
            }
            columndata = new Vector();
            columndata.addElement((VmDisk) vecPhysicalDisks.elementAt(i)) ;
            String dgName = "";
            if(((VmDisk)vecPhysicalDisks.elementAt(i)).getDiskGroup() != null) {
                dgName  = ((VmDisk)vecPhysicalDisks.elementAt(i)).getDiskGroup().getName();
            } else {
                dgName = new String("-");
            }
            columndata.addElement(dgName);
            
                 String siteVolumeTypeName = ((VmDisk)vecPhysicalDisks.elementAt(i)).getSiteName();

            columndata.addElement(siteVolumeTypeName);
            // used space of the disk
            Long volSize = ((VmDisk)vecPhysicalDisks.elementAt(i)).getPublen() - ((VmDisk)vecPhysicalDisks.elementAt(i)).getUnallocated();
            int blockSize = VxVmCommon.getBlockSize(disk.getIData());
            String sizeStr = VNumUtil.sizeToGridDisplayUnits(
                    volSize.longValue(), (byte)5, VNumUtil.SHORT_DISPLAY, 3 , blockSize);
            columndata.addElement(sizeStr);     
            
            // The string form of each volume is appended after a space. Volumes vol1 and vol2 give
            // " vol1 vol2", and a disk with no volumes gets an empty string.
            String volumes = "";
            for(int j = 0; j < volumesList.size(); j++) {
                volumes += " " + volumesList.get(j);
            }
            
            columndata.addElement(volumes);            
            
            rowData.addElement(columndata);
        }
        try
        {
            for(int i = model.getRowCount()-1; i >= 0; i--)
            {
                model.removeRow(i);
            }
            for(int i=0; i < rowData.size(); i++)
            {
                Vector   row = (Vector) rowData.elementAt(i);
                model.addRow(row);
            }

        }catch(Exception e){}

    }

    
    /**
     * Runs the virtual machine query against mObject and joins the returned name, volume id and
     * VHD path lists into vmListVector.
     */
    private boolean queryVirtualMachines()     {
        OperationResponse or = null;
        try
        {
            VmObject vmobj = VmObjectFactory.createVmObject(mObject);
             VmMiscQueryVirtualMachines vm_qry_vm =
                     new VmMiscQueryVirtualMachines(vmobj);                          
             // An XError from building or running the query makes the method return false, and no
             // field is touched.
             or = vm_qry_vm.doOperation();
        }
        catch(XError ex)
        {            
            return false;
        }
        if (or == null)
        {           
            return false;
        }
        PropertySet pSet       =   new PropertySet();
        Property    prop       =   null;
        pSet  =  or.getPropertySet();

        prop  = pSet.getProperty("VmNames");
        if(prop != null)
        {           
            virtualMachines = new Vector();
            Vector vect_vm_names = 
                    (Vector) prop.getValue();
            for(int i=0; i < vect_vm_names.size();i++)
            {                
                virtualMachines.add(vect_vm_names.elementAt(i));
            }
        }
        // volIndexes records where each resolved volume sat in the original id list, so names and
        // paths stay paired when ids are dropped. For example, ids [a, b, c] with b unresolved
        // give vVolumes [A, C] and volIndexes [0, 2], so C pairs with VmNames[2] and vhdPaths[2].
        Vector volIndexes = new Vector();
        prop  = pSet.getProperty("volumeids");
        if(prop != null)
        {
            vVolumes = new Vector();
            Vector vect_vm_vol_names = 
                    (Vector) prop.getValue ();
            for(int i=0; i < vect_vm_vol_names.size();i++)
            {                
                IData vol_obj = VmObjectFactory.getIDataFromId(this.mObject,
                 (VxObjID)vect_vm_vol_names.
                 elementAt(i));
                // Ids with no data object are dropped, and so are objects that VmVolume rejects
                // with InvalidTypeException; neither adds an index.
                if (vol_obj!= null)
                {
                    try
                    {
                        VmVolume vol = new VmVolume(vol_obj);
                        volIndexes.add(new Integer(i));
                        vVolumes.add(vol);                        
                    }
                    catch(InvalidTypeException ie)
                    {                                             
                    }
                    
                }
            }            
        }
        prop  = pSet.getProperty("vhdPaths");
        if(prop != null)
        {
            vhdPaths = new Vector();
            Vector vect_vm_vhd_names = 
                    (Vector) prop.getValue ();
            for(int i=0; i < vect_vm_vhd_names.size();i++)
            {                    
                vhdPaths.add(vect_vm_vhd_names.elementAt(i));                
            }
        }
        if (vVolumes != null && virtualMachines != null && vhdPaths != null)
        {
            Vector vmEntries = new Vector();
            for(int i=0; i < vVolumes.size();i++)
            {   
                int idx = ((Integer)volIndexes.elementAt(i)).intValue();
                // An index past the end of the name list or the path list is skipped, so no entry
                // is built from missing data.
                if (idx >= virtualMachines.size() || idx >= vhdPaths.size())
                {
                    continue;
                }
                Virtual_Machine_object vm_vol_vhd = new
                        Virtual_Machine_object(
                        virtualMachines.elementAt(idx).toString(),
                        (VmVolume)vVolumes.elementAt(i),
                        vhdPaths.elementAt(idx).toString());
                
                vmEntries.add(vm_vol_vhd);
            }
            this.vmListVector = (Virtual_Machine_object[])
                    vmEntries.toArray(new Virtual_Machine_object[vmEntries.size()]);
            
        }        
        // True here only means the query ran and returned a response. If any of the three lists was absent,
        // vmListVector keeps its previous value, which may still be null.
        return true;
    }  
    
     /**
      * Appends seven headers to model: volume name, group, layout, site, size, number of copies
      * and VHD file. Their order must match the seven cells built by both updateVolumeList
      * methods, and each call adds the columns again, so it is called once per fresh model.
      */
     public void fill_column_info(){
           
           columnNames    = new Vector();

           columnNames.addElement(VxVmCommon.resource.getText("VOL_NAME_ID"));
           columnNames.addElement(VxVmCommon.resource.getText("VOL_GROUP_NAME_ID"));
           columnNames.addElement(VxVmCommon.resource.getText("VOL_LAYOUT_ID"));
           columnNames.addElement(VxVmCommon.resource.getText("VOL_SITE_ID"));
           columnNames.addElement(VxVmCommon.resource.getText("VOL_SIZE_ID"));
           columnNames.addElement(VxVmCommon.resource.getText("VOL_#_COPIES_ID"));
           columnNames.addElement(VxVmCommon.resource.getText("VOL_VHD_FILE"));

           for(int j=0; j < columnNames.size(); j++) {
               model.addColumn( columnNames.elementAt(j));
           }
     }
     
     
     
     /**
      * Appends five headers to model: disk, group, site name, used space and volumes. Their order
      * must match the cells built by updateDiskList.
      */
     public void fill_column_info_Array_Migration(){
           
           columnNames    = new Vector();

           columnNames.addElement(VxVmCommon.resource.getText("DISK_ID"));
           columnNames.addElement(VxVmCommon.resource.getText("VOL_GROUP_NAME_ID"));
           columnNames.addElement(VxVmCommon.resource.getText("DiskPropertyPanel_SiteName"));
           columnNames.addElement(VxVmCommon.resource.getText("StorageMigrationPage2_DISK_USED_SPACE"));
           columnNames.addElement(VxVmCommon.resource.getText("VOLUMES_ID"));

           for(int j=0; j < columnNames.size(); j++) {
               model.addColumn( columnNames.elementAt(j));
           }
     }
     
     /**
      * Lists the volumes that vmListVector maps to the named virtual machine, so a machine with
      * several volumes yields several rows. The volume filter and the first six cells match the
      * disk-group version, and the seventh cell is the VHD path. The method reads vmListVector,
      * which a successful query must have filled.
      */
     void updateVolumeList(String vmName)            {
        rowData = new Vector();
        columndata = new Vector();
        
         for(int  i=0;i<vmListVector.length;i++)
        {
            columndata = new Vector();
            if(vmName.equals(vmListVector[i].get_virtual_machine_name()))
            {
                VmVolume volume = vmListVector[i].get_virtual_machine_volume();
                if(volume.isBasicVolume() || volume.isOffline()  || volume.isRaid5() ) {
                continue;
                }   
                columndata.addElement(volume) ;
                String dgName = "";
                if(volume.getDiskGroup() != null) {
                    dgName  = volume.getDiskGroup().getName();
                } else {
                    dgName = new String("-");
                }
                columndata.addElement(dgName);
                columndata.addElement(
                    volume.getVolumeType() );
                String siteVolumeTypeName = "";
                if(volume.getVolumeSiteType() == 0) {
                     siteVolumeTypeName = VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteLess");
                }
                else if(volume.getVolumeSiteType() == 1) {
                     siteVolumeTypeName = VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteSeparated");
                }
                else if(volume.getVolumeSiteType() == 2) {
                     siteVolumeTypeName = VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteConfined");
                }
                columndata.addElement(siteVolumeTypeName);
                Long volSize = new Long(volume.getSize());                    
                int blockSize = VxVmCommon.getBlockSize(volume.getIData());
                String sizeStr = VNumUtil.sizeToGridDisplayUnits(
                        volSize.longValue(), (byte)5, VNumUtil.SHORT_DISPLAY, 3 , blockSize);
                columndata.addElement(sizeStr);     

                columndata.addElement(new Integer (volume.
                    getNummirrors()).toString());
                String tmp1 = "";
                String tmp2 = vmListVector[i].get_virtual_machine_vhdname(); 
                columndata.addElement(tmp2);
                
                rowData.addElement(columndata);
            }                
        }
        try
        {
            for(int i = model.getRowCount()-1; i >= 0; i--)
            {
                model.removeRow(i);
            }
            for(int i=0; i < rowData.size(); i++)
            {
                Vector   row = (Vector) rowData.elementAt(i);
                model.addRow(row);
            }

        }catch(Exception e){}

    }
    
    /**
     * Orders disk group data objects by lower-cased name. A pair that is not both IData compares
     * as equal.
     */
    private class DgNameComparator implements Comparator {
         /**
          * Compares two IData objects.
          * @param o1 First IData.
          * @param o2 Second IData.
          * @return Returns negative, zero or positive integer
          *         depending on the comparison.
          */
        public int compare(Object o1, Object o2) {
            if(o1 instanceof IData && o2 instanceof IData) { 
                return(VxVmCommon.getObjectName((IData) o1).toLowerCase()).compareTo(
                        VxVmCommon.getObjectName((IData) o2).toLowerCase());
            }
        return 0;
        }
    }
    
    /**
     * Orders enclosures by lower-cased name. A pair that is not both Enclosure compares as equal.
     */
    private class EnclosureNameComparator implements Comparator {
         /**
          * Compares two Enclosure objects by name.
          * @param o1 First Enclosure.
          * @param o2 Second Enclosure.
          * @return Returns negative, zero or positive integer
          *         depending on the comparison.
          */
        public int compare(Object o1, Object o2) {
            if(o1 instanceof Enclosure && o2 instanceof Enclosure) { 
                return(((Enclosure) o1).getName().toLowerCase()).compareTo(
                        ((Enclosure) o2).getName().toLowerCase());
            }
        return 0;
        }
    }
    
    /**
     * Returns a new Vector holding each distinct string once, in first-seen order; null or empty
     * input gives an empty Vector. Every element after the first is compared with all earlier
     * ones, which takes quadratic time. For example, ["vm1", "vm2", "vm1"] gives ["vm1", "vm2"],
     * because the third element matches at k = 0 and the break leaves k less than j. Elements must
     * be Strings because of the casts.
     */
    private Vector removeDuplicates(Vector vectorWithDup)
    {
        boolean flag = true;                            //initialize the flag as true
        Vector vectornoDuplicates = new Vector();        //create an empty vector

        String st1; 
        String st2;
        int i=0, k;

        if ( (vectorWithDup!= null) && (vectorWithDup.size() > 0) )        
        {   
            vectornoDuplicates.add(vectorWithDup.elementAt(0));
            for(int j=1; j<vectorWithDup.size(); j++)
            {
                st2 = (String)vectorWithDup.elementAt(j);
                for(k=0; k<j; k++)
                {
                    st1 = (String)vectorWithDup.elementAt(k);
                    if(st2.equals(st1)) 
                    {
                        flag=false;
                        break;
                    }

                }
                if(j==k)           //no earlier element matched
                {
                    vectornoDuplicates.add(vectorWithDup.elementAt(j));
                }
           }   
    }    
    return vectornoDuplicates;
    }
    
    /**
     * This class never registers itself as a mouse motion listener, and these handlers have empty
     * bodies; mouseReleased belongs to no interface this class implements.
     */
    public void mouseMoved(java.awt.event.MouseEvent   e) 
    {
        
    }

    public void mouseDragged(java.awt.event.MouseEvent   e) 
    {
        
    }        

    public void mouseReleased(java.awt.event.MouseEvent   e) 
    {
        
    }    
}
