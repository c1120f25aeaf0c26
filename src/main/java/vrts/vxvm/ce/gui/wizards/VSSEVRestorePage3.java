/*
 * Wizard page that turns the components recorded in the snapshot set chosen on page 2 into a
 * multi-select list and passes the chosen ones on. buildUI lays out the page once. On later visits
 * it rebuilds the list only when the snapshot set has changed. buildRestoreComponentListFromXML
 * walks the parent wizard's parallel site, group, store, component and type vectors. It resolves
 * each entry to a child object under mObject, forms a slash-joined path, and stores the paths and
 * ids back on the wizard, where updateComponentList reads them to fill the list. actOnNext keeps
 * only the selected rows that resolved, writes them to the wizard, and builds page 4 before moving
 * there.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.util.resource.VLocalizedResource;

/**
 * Most page state lives in the parent wizard: this page reads the parallel vectors and the
 * snapshot-set name from it, and writes the component list, ids and types back to it.
 */
public class VSSEVRestorePage3 extends DefaultWizardPage implements ActionListener {
    /**
     * The version ID for serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Returned by actOnNext whenever the page must stay open, for example on an empty or
     * all-invalid selection.
     */
    public static final String PAGE_ID = "VSSEVRestorePage3";

    /**
     * Wizard that holds the shared selection data; set once in the constructor and used by nearly
     * every method.
     */
    private VSSEVRestoreWizard	mParentHandle = null;
    private VPanel			    uiPane = null;
    private VLabel			    txtBackupSet, lblBackupSet;
    private VLabel		        lblListTitle;
    private JList		        componentList;
    /**
     * Root object under which the site, group, store and component objects are looked up by name.
     */
    private IData			    mObject = null;
    /**
     * Logical paths, one per entry of the wizard's site vector and in the same order; position i
     * here matches position i of vecXMLComponentIdz and row i of componentList.
     */
    private Vector              vecXMLComponentz = new Vector();
    /**
     * Resolved object id for each path, or null when any step of its lookup failed; actOnNext uses
     * the null to reject a selected row.
     */
    private Vector              vecXMLComponentIdz = new Vector();
    /**
     * Refers to the wizard's type vector as it stood after the last build, so actOnNext can still
     * map list rows to types after handing the wizard a shorter, filtered type vector.
     */
    private Vector              vecXMLComponentTypez = new Vector();
    /**
     * Static, so its value is shared by every instance of this page; holds the page 2 row the list
     * was last built for, with -1 meaning none yet.
     */
    private static int	        indexSnapshotSet = -1;
    /**
     * Directory plus file name of the snapshot set the list was last built for; compared together
     * with indexSnapshotSet to decide on a rebuild.
     */
    private String              sSnapshotSet = null;

    /**
     * Class Constructor
     * @param parent VSSEVRestoreWizard
     * @param title String Page Title
     * @param desc String Page Description
     */
    public VSSEVRestorePage3(VSSEVRestoreWizard parent, String title, String desc, IData obj) {
        super(parent, title, desc);
        lblBackupSet = new VLabel(VxVmCommon.resource.getText("EVSnapbackWizard_BACKUP_SET"));
        lblListTitle = new VLabel(VxVmCommon.resource.getText("EVSnapbackWizard_SELECT_COMPONENTS"), VLabel.LEFT);
        componentList = new JList();
        mParentHandle = parent;
        mObject = obj;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
        setTitle(VxVmCommon.resource.getText("VSSEVRestoreWizard_TITLE3"));
        setDescription(VxVmCommon.resource.getText("VSSEVRestoreWizard_DESCRIPTION3"));
        // Resets the shared marker so that a value left by an earlier instance cannot be mistaken
        // for the current snapshot set.
        indexSnapshotSet = -1;
    }

    /**
     * Builds the panel on the first call and returns the same panel afterwards; each later call
     * refreshes the backup-set label from the wizard before returning.
     */
    protected final VPanel buildUI() {
        if(uiPane != null) {
            txtBackupSet.setText(mParentHandle.getXMLfilename());
            // The list is rebuilt only when the snapshot set chosen on page 2 has changed (row or
            // file), so the user's selection survives back/next navigation otherwise.
            String sSet = mParentHandle.getXMLDirectory() + mParentHandle.getXMLfilename();
            // Example: page 2 row 3 with file a.xml gives indexSnapshotSet 3 and sSnapshotSet
            // directory plus "a.xml"; going back and picking row 5, or a different file, fails one
            // of the tests and forces a rebuild.
            if (indexSnapshotSet != VSSEVRestorePage2.indexSelectedSS || !sSet.equals(sSnapshotSet)) {
                indexSnapshotSet = VSSEVRestorePage2.indexSelectedSS;
                sSnapshotSet = sSet;
                buildRestoreComponentListFromXML();
                updateComponentList();
            }
            return uiPane;
        }
        // Grid layout: backup-set line at row 0, list title at row 2, scrolling list at row 4
        // spanning two columns; only the list gets weight, so it takes all spare space.
        uiPane = new VPanel();	
        uiPane.setLayout(new BorderLayout());
        VContentPanel centerpane = new VContentPanel();
        GridBagConstraints gc = new GridBagConstraints();
        int row = 0;
        int col = 0;

        txtBackupSet = new VLabel(mParentHandle.getXMLfilename());
        txtBackupSet.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("EVSnapbackWizard_BACKUP_SET"));

        VPanel bs = new VPanel(new FlowLayout(FlowLayout.LEFT));
        bs.add(lblBackupSet);
        bs.add(txtBackupSet);
        centerpane.add(bs,
                new GridBagConstraints(col,row,1,1,0.0,0.0,GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
        row = row + 2;

        VPanel lt = new VPanel(new FlowLayout(FlowLayout.LEFT));
        lt.add(lblListTitle);
        centerpane.add(lt,
                new GridBagConstraints(col,row,1,1,0.0,0.0,GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
        ++row;

        ++row;
        gc.gridy = row;
        gc.anchor = GridBagConstraints.WEST;
        gc.weighty = 0.0;
        gc.gridwidth = 2;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = VGuiGlobals.insets_10_0_0_0;
        // Any combination of rows may be chosen; actOnNext handles each selected index on its own.
        componentList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        componentList.setBorder(new EmptyBorder(0, 4, 0, 0));
        MyListCellRenderer myListCellRenderer = new MyListCellRenderer();
        componentList.setCellRenderer(myListCellRenderer);
        JScrollPane jsp = new JScrollPane();
        jsp.getViewport().setView(componentList);
        // This scroll pane, not jsp, is the one added to centerpane below, so it is what the page
        // shows.
        VScrollPane spane = new VScrollPane(componentList);

        // Tying the label to the list lets the mnemonic set below move focus to the list.
        lblListTitle.setLabelFor(componentList);
        lblListTitle.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("EVSnapbackWizard_SELECT_COMPONENTS"));
        row = row + 1;
        gc.gridx = col;
        gc.gridy = row;
        gc.fill = GridBagConstraints.BOTH;
        gc.weightx = 1.0;
        gc.weighty = 1.0;
        gc.gridwidth = 2;
        gc.insets = VGuiGlobals.emptyInsets;
        centerpane.add(spane, gc);

        uiPane.add(centerpane,BorderLayout.CENTER);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("EVSnapbackWizard_SELECT_COMPONENTS"), lblListTitle);
        // Records which snapshot set the first build used, so later calls to buildUI can tell when
        // to rebuild.
        indexSnapshotSet = VSSEVRestorePage2.indexSelectedSS;
        sSnapshotSet = mParentHandle.getXMLDirectory() + mParentHandle.getXMLfilename();
        // Order matters: the build stores the path vector on the wizard, and updateComponentList
        // then reads it back from there to fill the list.
        buildRestoreComponentListFromXML();
        updateComponentList();
        return(uiPane);
    }

    /**
     * Shows the wizard's current component list as the rows of componentList; any exception is
     * only printed and logged.
     */
    private void updateComponentList() {
        try {
            if ((mParentHandle.getComponentList() != null) && mParentHandle.getComponentList().size() > 0) {
                componentList.setListData(mParentHandle.getComponentList());
            } else {
                // the list model is not a DefaultListModel, so clear it by setting empty data
                componentList.setListData(new Vector());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Bug.log("+++ Exception = "+ex);
        }
    }

    /**
     * For entry i of the wizard's vectors, descends from mObject one level per non-empty name:
     * site, then vault store group, then vault store, then the component, each matched on Name,
     * while joining the names with "/". Example: site S, group G, store V and component D of type
     * vrts_vxvm_ev_db give "S/G/V/D" and, if every level has exactly one match, the id of the D
     * object.
     */
    private void buildRestoreComponentListFromXML() {
        try {
            // vecXMLComponentTypez is not cleared here; its reference is replaced at the end
            // instead.
            vecXMLComponentz.clear();
            vecXMLComponentIdz.clear();
            // Every wizard vector is read at index i, so each needs at least as many entries as
            // the site vector; a shorter one throws, the catch logs it, and the wizard's lists are
            // not updated.
            for (int i = 0; i < mParentHandle.getSites().size(); i++) {
                IData tempObj = mObject;
                IData childSiteObj = null;
                IData childVSGObj = null;
                IData childVSObj = null;
                IData childComponentObj = null;
                String tempComponentLogicalPath = "";
                String tempVSGLogicalPath = "";
                String tempVSLogicalPath = "";
                Vector tempChildl1 = null;
                Vector tempChildl2 = null;
                String componentType = "";
                // Stays true only while every lookup so far found exactly one non-null child; once
                // false, deeper lookups in the main chain are skipped, but the path is still
                // extended so the row is still listed.
                boolean flag = true;
                Bug.log("+++ Object Details at " +i+" Site="+mParentHandle.getSites().elementAt(i).toString()+ " VSG="+ mParentHandle.getVSGs().elementAt(i).toString()+ " VS="+mParentHandle.getVSs().elementAt(i).toString()+ " Comp="+mParentHandle.getComponentz().elementAt(i).toString());
                if (!(mParentHandle.getSites().elementAt(i)).toString().equals("") ) {
                    String tempSiteLogicalPath = mParentHandle.getSites().elementAt(i).toString();
                    tempChildl1 = VmObjectFactory.getChildren(tempObj,"vrts_vxvm_ev_site","Name", tempSiteLogicalPath);
                    // Zero matches and several matches both count as failure.
                    if ((tempChildl1.size() == 1) && (tempChildl1.elementAt(0) != null)) {
                        childSiteObj = (IData)tempChildl1.elementAt(0);
                        tempObj = childSiteObj;
                        Bug.log("+++ childSiteObj.size() = "+tempChildl1.size());
                        Bug.log("+++ childSiteObj = " +childSiteObj.getId().toString()+"+++ tempObj = " +tempObj.getId().toString());
                    } else
                        flag = false;
                    // The path is built from the names whatever the lookup outcome.
                    tempVSGLogicalPath = tempSiteLogicalPath;

                    if (!(mParentHandle.getVSGs().elementAt(i)).toString().equals("") ) {
                        String tempVSGName= mParentHandle.getVSGs().elementAt(i).toString();
                        tempVSGLogicalPath = tempVSGLogicalPath + "/" +tempVSGName;
                        if (flag) {
                            tempChildl1 = VmObjectFactory.getChildren(tempObj,"vrts_vxvm_ev_vaultstore_group","Name", tempVSGName);
                            if ((tempChildl1.size() == 1) && (tempChildl1.elementAt(0) != null)) {
                                childVSGObj = (IData)tempChildl1.elementAt(0);
                                tempObj = childVSGObj;
                                Bug.log("+++ childVSGObj.size() = "+tempChildl1.size());
                                Bug.log("+++ childVSGObj = " +childVSGObj.getId().toString()+"+++ tempObj = " +tempObj.getId().toString());
                            } else
                                flag = false;
                        }
                        tempVSLogicalPath = tempVSGLogicalPath;
                        if (!(mParentHandle.getVSs().elementAt(i)).toString().equals("") ) {
                            String tempVSName= mParentHandle.getVSs().elementAt(i).toString();
                            tempVSLogicalPath = tempVSLogicalPath + "/" +tempVSName;
                            if (flag) {
                                tempChildl1 = VmObjectFactory.getChildren(tempObj,"vrts_vxvm_ev_vaultstore","Name", tempVSName);
                                if ((tempChildl1.size() == 1) && (tempChildl1.elementAt(0) != null)) {
                                    childVSObj = (IData)tempChildl1.elementAt(0);
                                    tempObj = childVSObj;
                                    Bug.log("+++ childVSObj.size() = "+tempChildl1.size());
                                    Bug.log("+++ childVSObj = " +childVSObj.getId().toString()+"+++ tempObj = " +tempObj.getId().toString());
                                } else
                                    flag = false;
                            }
                            tempComponentLogicalPath = tempVSLogicalPath;
                            // With an empty component name, tempObj stays the vault store object
                            // and that object's id is recorded.
                            if (!(mParentHandle.getComponentz().elementAt(i)).toString().equals("") ) {
                                String tempComponentName= mParentHandle.getComponentz().elementAt(i).toString();
                                tempComponentLogicalPath = tempComponentLogicalPath + "/" +tempComponentName;
                                if (flag) {
                                    tempChildl2 = new Vector();
                                    componentType = mParentHandle.getComponentTypez().elementAt(i).toString();
                                    // Only database and partition types are looked up at this
                                    // depth; any other type leaves tempChildl2 empty, so the check
                                    // below fails and the row gets a null id.
                                    if (componentType.equals("vrts_vxvm_ev_db")) {
                                        tempChildl2 = VmObjectFactory.getChildren(tempObj,"vrts_vxvm_ev_db","Name", tempComponentName);
                                        Bug.log("+++ tempComponentType = "+componentType+ "+++ childComponentObj.size() = "+tempChildl2.size());
                                    } else if (componentType.equals("vrts_vxvm_ev_partition")) {
                                        // A partition is searched for by name only inside the
                                        // all-partitions child, and there must be exactly one such
                                        // child.
                                        tempChildl2 = VmObjectFactory.getChildren(tempObj,"vrts_vxvm_ev_all_partition");
                                        if ((tempChildl2.size() == 1) && (tempChildl2.elementAt(0) != null)) {
                                            tempObj = (IData)tempChildl2.elementAt(0);
                                            tempChildl2 = VmObjectFactory.getChildren(tempObj,"vrts_vxvm_ev_partition","Name", tempComponentName);
                                            Bug.log("+++ tempComponentType = "+componentType+ "+++ childComponentObj.size() = "+tempChildl2.size());
                                        } else
                                            flag = false;
                                    }
                                    if ((tempChildl2.size() == 1) && (tempChildl2.elementAt(0) != null)) {
                                        childComponentObj = (IData)tempChildl2.elementAt(0);
                                        tempObj = childComponentObj;
                                        Bug.log("+++ childComponentObj = " +childComponentObj.getId().toString()+"+++ tempObj = " +tempObj.getId().toString());
                                    } else
                                        flag = false;
                                }
                            }
                        } else {
                            // Group given but no vault store: the path is site/group/component,
                            // and only a database type is looked up under the current object; any
                            // other type keeps the group object as the result. An earlier failure
                            // still leaves the row invalid, since flag is never set back to true.
                            String tempComponentName= mParentHandle.getComponentz().elementAt(i).toString();
                            tempComponentLogicalPath = tempVSGLogicalPath + "/" +tempComponentName;
                            componentType = mParentHandle.getComponentTypez().elementAt(i).toString();
                            if (componentType.equals("vrts_vxvm_ev_db")) {
                                tempChildl1 = VmObjectFactory.getChildren(tempObj, "vrts_vxvm_ev_db", "Name", tempComponentName);
                                if ((tempChildl1.size() == 1) && (tempChildl1.elementAt(0) != null)) {
                                    tempObj = (IData)tempChildl1.elementAt(0);
                                } else {
                                    flag = false;
                                }
                            }
                        }

                    } else {
                        // Site given but no group: the path is site/component, and only an index
                        // location type is looked up under the site.
                        String tempComponentName= mParentHandle.getComponentz().elementAt(i).toString();
                        tempComponentLogicalPath = tempSiteLogicalPath + "/" +tempComponentName;
                        componentType = mParentHandle.getComponentTypez().elementAt(i).toString();
                        if (componentType.equals("vrts_vxvm_ev_indexlocation")) {
                            tempChildl1 = VmObjectFactory.getChildren(tempObj,"vrts_vxvm_ev_indexlocation","Name", tempComponentName);
                            if ((tempChildl1.size() == 1) && (tempChildl1.elementAt(0) != null)) {
                                childVSObj = (IData)tempChildl1.elementAt(0);
                                tempObj = childVSObj;
                            } else
                                flag = false;
                        }
                    }
                } else {
                    // Empty site name: the path is the component name alone, and a database
                    // component is searched for directly under mObject.
                    String tempComponentName= mParentHandle.getComponentz().elementAt(i).toString();
                    tempComponentLogicalPath=tempComponentName;
                    componentType = mParentHandle.getComponentTypez().elementAt(i).toString();
                    if (componentType.equals("vrts_vxvm_ev_db")) {
                        tempChildl1 = VmObjectFactory.getChildren(tempObj, "vrts_vxvm_ev_db", "Name", tempComponentName);
                        if ((tempChildl1.size() == 1) && (tempChildl1.elementAt(0) != null)) {
                            tempObj = (IData)tempChildl1.elementAt(0);
                        } else {
                            flag = false;
                        }
                    }
                }
                Bug.log("+++ tempComponentLogicalPath = " +tempComponentLogicalPath);
                Bug.log("+++ isValidComponent = " +flag);
                // Every entry gets a path, valid or not, so the list shows all components and
                // stays index-aligned with the id vector.
                vecXMLComponentz.add((tempComponentLogicalPath).trim());
                if(!flag)
                    vecXMLComponentIdz.add(null);
                else
                    vecXMLComponentIdz.add(tempObj.getId());
            }
            Bug.log("+++ vecXMLComponentz.size() = " +vecXMLComponentz.size());
            for (int i = 0; i < vecXMLComponentz.size(); i++) {
                Bug.log("+++ vecXMLComponentz.elementAt(i) = " +vecXMLComponentz.elementAt(i)+"+++ vecXMLComponentIdz.elementAt(i) = "+vecXMLComponentIdz.elementAt(i));
            }
            // The wizard's type vector is captured by reference before the paths and ids are
            // published; updateComponentList reads the path vector back from the wizard.
            vecXMLComponentTypez = mParentHandle.getComponentTypez();
            mParentHandle.setComponentList(vecXMLComponentz);
            mParentHandle.setComponentIDz(vecXMLComponentIdz);                
        }catch (Exception ex) {
            ex.printStackTrace();
            Bug.log("+++ VSSEVRestorePage3: Exception in buildRestoreComponentListFromXML = "+ex);
        }
    }

    /**
     * Validates the selection and keeps only rows that resolved to an object. Example: rows 0, 2
     * and 3 selected with ids [A, null, B, null] keeps rows 0 and 2, warns about row 3, and goes
     * on with two components.
     */
    public final String actOnNext() {
        // With nothing selected, warn and stay on this page.
        if(  componentList.getSelectionModel().isSelectionEmpty()) {
            String errmsg = VxVmCommon.resource.getText("VSSEVRestoreWizard_COMPONENT_ERROR");
            VOptionPane.showMessageDialog
                (
                this, VxVmCommon.resource.getUMIMessage("VSSEVRestoreWizard_COMPONENT_ERROR", errmsg, VLocalizedResource.WARNING),
                VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE
                );
            return(PAGE_ID);
        }
        try {
            // get the indices from list
            int[] selectedIndices = componentList.getSelectedIndices();
            Vector tempCmpList = new Vector();
            Vector tempCompIdz = new Vector();
            Vector tempCompTypez = new Vector();
            boolean isInvalidObject = false;
            for (int index = 0; index < selectedIndices.length; index++) {
                Bug.log("+++ selectedIndices[i] = " +selectedIndices[index]);
                // The selected indices are row positions, which equal positions in
                // vecXMLComponentz and vecXMLComponentIdz because the list was filled from the
                // same path vector.
                if (vecXMLComponentIdz.elementAt(selectedIndices[index]) != null ) {
                    tempCmpList.add(vecXMLComponentz.elementAt(selectedIndices[index]));
                    tempCompIdz.add(vecXMLComponentIdz.elementAt(selectedIndices[index]));
                    tempCompTypez.add((vecXMLComponentTypez.elementAt(selectedIndices[index])).toString());
                } else {
                    isInvalidObject = true;
                }
            }
            // Every selected row failed to resolve, so there is nothing to pass on and the page
            // stays open.
            if ( tempCmpList.size() == 0) {
                String errmsg = VxVmCommon.resource.getText("VSSEVRestoreWizard_INVALID_COMPONENT_SELECTION_ERROR");
                VOptionPane.showMessageDialog
                    (
                    this, VxVmCommon.resource.getUMIMessage("VSSEVRestoreWizard_INVALID_COMPONENT_SELECTION_ERROR", errmsg, VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE
                    );
                return(PAGE_ID);
            }
            // Some rows were dropped; warn, but continue with the rest.
            if (isInvalidObject) {
                VOptionPane.showMessageDialog
                    (
                    this, VxVmCommon.resource.getUMIMessage("VSSEVRestoreWizard_INVALID_COMPONENT_ERROR", VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE
                    );
            }
            // Replaces the wizard's full lists with the filtered ones, which stay index-aligned
            // with each other.
            mParentHandle.setComponentList(tempCmpList);
            mParentHandle.setComponentIDz(tempCompIdz);
            mParentHandle.setComponentTypez(tempCompTypez);

            Vector tempCompIdz_temp = mParentHandle.getComponentIDz();
            Vector tempCompTypez_temp = mParentHandle.getComponentTypez();
            for (int j = 0; j < tempCompIdz_temp.size(); j++) {
                Bug.log("+++ tempCompIdz.elementAt("+j+") = " + tempCompIdz_temp.elementAt(j));
                Bug.log("+++ tempCompTypez.elementAt("+j+") = " + tempCompTypez_temp.elementAt(j));
            } 
        }catch (Exception ex) {
            ex.printStackTrace();
            Bug.log("+++ VSSEVRestorePage3: Exception in actOnNext = "+ex);
            // Any failure while filtering keeps the user on this page.
            return(PAGE_ID);
        }
        // Page 4's panel is built only now, after the filtered lists are stored on the wizard,
        // with a wait cursor shown while it builds.
        WaitCursorUtility.showWaitCursor(this);
        mParentHandle.page4.setUIPanel(mParentHandle.page4.buildUI());
        WaitCursorUtility.hideWaitCursor(this);
        return("VSSEVRestorePage4");
    }

    public final void actionPerformed(ActionEvent ae) {
    }

    public final void actOnHelp() {
        // Opens the wizard's help topic, with the wizard as the owner.
        VxVmCommon.showDocument("VSSEVRestoreWizard", mParentHandle);
    }
    
    /**
     * Draws each row as the value's text, using the list's colors, font, orientation and enabled
     * state.
     */
    public class MyListCellRenderer extends DefaultListCellRenderer{
        /**
         * The version ID for serialization.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Returns this same label for every row, reconfigured on each call; the superclass method
         * is not called, so every property shown is set here.
         */
        public final Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            setComponentOrientation(list.getComponentOrientation());
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            // A null row value is drawn as empty text.
            setText((value == null) ? "" : value.toString());
            setEnabled(list.isEnabled()); 
            setFont(list.getFont());
            // noFocusBorder is inherited from DefaultListCellRenderer; the focused cell gets the
            // look-and-feel's focus border.
            setBorder(cellHasFocus ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
            return this;
        }
    }
}
