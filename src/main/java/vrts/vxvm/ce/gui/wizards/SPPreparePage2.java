/*
 * Builds the component-selection step of the SharePoint prepare wizard. It shows a tree of
 * SharePoint objects rooted at the wizard's farm and lets the user pick several of them. On Next,
 * the picked nodes are handed to the wizard and the next page's table is rebuilt from them. The
 * farm and the preselected object come from the owning wizard at construction. The tree exists
 * only after buildUI has run, and setSelectedObject, checkValidations and actOnNext all read it,
 * so buildUI must come first.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.gui.widgets.renderers.ComponentCellRenderer;
import vrts.vxvm.ce.util.treetable.ComponentTree;
import vrts.vxvm.ce.util.treetable.ComponentTreeModel;
import vrts.vxvm.ce.util.treetable.PersonItem;
import vrts.vxvm.util.objects2.VmObject;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class SPPreparePage2 extends vrts.ob.gui.widgets.wizard.DefaultWizardPage {

    private static final long serialVersionUID = 1L;

    /**
     * Key under which the wizard registers this page; actOnNext also returns it to keep the wizard
     * on this page when no component is selected.
     */
    public static final String PAGE_ID = "SPPreparePage2"; // NO18N

    /**
     * Owning wizard: it supplies the farm and the preselected object, receives the selected
     * components, and holds the page3 that actOnNext rebuilds.
     */
    private SPPrepareWizard mParentHandle;

    /**
     * Orders the children at every tree level before nodes are built, so siblings appear in the
     * order this comparator defines.
     */
    private vrts.vxvm.ce.gui.util.VmCompareSPName nameComparator = new vrts.vxvm.ce.gui.util.VmCompareSPName();

    /**
     * Object to select when the tree is first built; the constructor ends up taking it from the
     * wizard's preselected object.
     */
    private IData selObj;

    /**
     * Root of the tree; read from the wizard at construction, so the wizard must have resolved it
     * before creating this page, and it must be non-null when buildUI runs because
     * getGenealogyGraph dereferences it.
     */
    private vrts.vxvm.util.objects2.VmSharePointFarm farm;

    private String sWriterName = "SharePoint Services Writer"; // NO18N

    /**
     * Built once by buildUI and cached, so later calls return the same panel.
     */
    private VPanel uiPane;

    private vrts.common.ui.VLabel lblListTitle = new vrts.common.ui.VLabel(vrts.vxvm.ce.VxVmCommon.resource.getText("SPPrepareWizard_LIST_TITLE"), // NO18N
            SwingConstants.LEFT);

    String sSelName = "";

    /**
     * Created in buildUI; read by selection, validation and Next handling.
     */
    private ComponentTree tree;

    public SPPreparePage2(SPPrepareWizard parent, String back, String next, IData sel) {
        super(parent, back, next);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(vrts.vxvm.ce.VxVmImages.VSS_SNAPSHOT_BANNER);
        selObj = sel;
        mParentHandle = parent;
        farm = mParentHandle.getFarm();
        // This overwrites the constructor argument with the wizard's preselected object; addPages
        // passes the same object, so both sources agree there.
        selObj = mParentHandle.getPreSelectedObject();
        setTitle(vrts.vxvm.ce.VxVmCommon.resource.getText("SPPrepareWizard_TITLE2")); // NO18N
        setDescription(vrts.vxvm.ce.VxVmCommon.resource.getText("SPPrepareWizard_DESCRIPTION2")); // NO18N
        this.setPreferredSize(new Dimension(200, 114));
    }

    /*
     * If the previously created info panel object exists, that's what we'll
     * just use for the UI panel.
     */
    public final VPanel buildUI() {
        // Returning the cached panel keeps the existing tree and its selection when the page is
        // shown again.
        if (uiPane != null)
            return uiPane;
        uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());
        VContentPanel vct = new VContentPanel();

        GridBagConstraints gbc = new GridBagConstraints();
        int row = 0;
        int column = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = vrts.onegui.vm.util.VGuiGlobals.insets_10_0_0_0;
        vct.add(lblListTitle, gbc);

        // The model has the farm at the root, then menu-level SharePoint objects, then up to two
        // further levels of SharePoint objects.
        tree = new ComponentTree(getGenealogyGraph());
        tree.setCellRenderer(new ComponentCellRenderer());
        tree.setShowsRootHandles(false);
        tree.setExpandsSelectedPaths(true);
        tree.setEditable(false);
        // Discontiguous selection lets the user pick any set of components; actOnNext forwards
        // every selected path.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        tree.setExpandsSelectedPaths(true);

        tree.addTreeSelectionListener(new TreeSelectionListener() {

            @Override
            public void valueChanged(final TreeSelectionEvent tse) {
                TreePath path[] = tree.getSelectionPaths();
                if (path == null)
                    return;
                for (int pathLoop = 0; pathLoop < path.length; pathLoop++) {
                    PersonItem data = (PersonItem) path[pathLoop].getLastPathComponent();
                }

            }

        });

        // Preselection has to happen after the tree is assigned, because setSelectedObject reads
        // the tree's model and rows.
        setSelectedObject(selObj);

        tree.setCellRenderer(new ComponentCellRenderer());
        VScrollPane scr = new VScrollPane(tree);
        lblListTitle.setLabelFor(tree);
        lblListTitle.getAccessibleContext().setAccessibleDescription(vrts.vxvm.ce.VxVmCommon.resource.getText("SPPrepareWizardWizard_LIST_TITLE")); // NO18N
        vrts.onegui.util.MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("SPPrepareWizardWizard_LIST_TITLE"), // NO18N
                lblListTitle);
        // The scroll pane, not the tree, carries the preferred size, so a large tree scrolls
        // inside a fixed area.
        scr.setPreferredSize(new Dimension(438, 400));

        row++;
        column = 0;
        gbc.gridx = column;
        gbc.gridy = row;

        // The tree row fills both directions with full weight, so extra space goes to the list
        // rather than to the title label.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 2;
        gbc.insets = vrts.onegui.vm.util.VGuiGlobals.emptyInsets;
        vct.add(scr, gbc);

        row++;
        vct.placeSeparator(6 + 2, 2);
        uiPane.add(vct, BorderLayout.CENTER);
        return uiPane;
    }

    /**
     * Selects the node holding data and then any visible row whose name matches it, ignoring case.
     * With duplicate names the last matching row stays selected. If data is not in the tree,
     * nothing is selected.
     */
    public void setSelectedObject(IData data) {
        PersonItem root = (PersonItem) ((ComponentTreeModel) tree.getModel()).getRoot();
        PersonItem item = findNode(root, data);
        int row = -1;
        // The row count is taken before the search, so the first pass scans only the rows visible
        // at this moment; rows revealed by expandRow inside the loop are not scanned.
        int rowcount = tree.getRowCount();
        item = findNode(root, data);
        if (item == null)
            return;
        // With setExpandsSelectedPaths(true) set in buildUI, selecting this path also expands its
        // ancestors so the node becomes visible.
        tree.setSelectionPath(new TreePath(item.getPath()));
        String nodeName = item.getName();

        for (int cntr = 0; cntr < rowcount; cntr++) {
            PersonItem pItem = (PersonItem) tree.getPathForRow(cntr).getLastPathComponent();
            if (pItem.getName().equalsIgnoreCase(nodeName)) {
                row = cntr;
                tree.expandRow(row);
                tree.setSelectionRow(row);
            }
        }

        // If no visible row matched, every row is expanded and all rows are rescanned. getRowCount
        // is re-read on each iteration, so rows revealed by earlier expansions are also expanded
        // and searched.
        if (row == -1) {
            for (int cntr = 0; cntr < tree.getRowCount(); cntr++)
                tree.expandRow(cntr);

            for (int cntr = 0; cntr < tree.getRowCount(); cntr++) {
                PersonItem pItem = (PersonItem) tree.getPathForRow(cntr).getLastPathComponent();
                if (pItem.getName().equalsIgnoreCase(nodeName)) {
                    row = cntr;
                    tree.setSelectionRow(row);
                }
            }
        }
    }

    /**
     * Depth-first pre-order search that compares each node's IData with equals and returns the
     * first match, or null. For a tree farm → web app → database, searching for the database
     * visits the farm, then the web app, then the database. A null data returns null without
     * visiting any node.
     */
    private PersonItem findNode(PersonItem root, IData data) {
        if (data == null)
            return null;
        PersonItem item = null;
        int childCount = root.getChildCount();
        IData data1 = root.getObject().getIData();
        if (data1 != null && data1.equals(data))
            return root;
        for (int cntr = 0; cntr < childCount; cntr++) {
            item = findNode(root.getChild(cntr), data);
            if (item != null)
                break;
        }
        return item;
    }

    /**
     * Shows a warning dialog and returns false when the tree has no selected path; otherwise
     * returns true.
     */
    private boolean checkValidations() {
        TreePath[] path = tree.getSelectionPaths();
        String sMsg;
        if (path == null || path.length == 0) {
            sMsg = vrts.vxvm.ce.VxVmCommon.resource.getText("SPPrepareWizard_COMPONENT_ERROR");
            sMsg = vrts.vxvm.ce.VxVmCommon.resource.getUMIMessage("SPPrepareWizard_COMPONENT_ERROR", sMsg, VLocalizedResource.WARNING); // NO18N
            vrts.onegui.vm.dialogs.VOptionPane.showMessageDialog(this, sMsg, vrts.vxvm.ce.VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE); // NO18N
            return false;
        }
        return true;
    }

    @Override
    public final String actOnNext() {
        // Returning this ID instead of m_nextPage keeps the wizard on this page after a failed
        // validation.
        String curPg = SPPreparePage2.this.PAGE_ID;
        Vector vtComp = new Vector();
        if (!checkValidations())
            return curPg;

        // Validation above guarantees this array is non-null and non-empty.
        TreePath[] TnList = tree.getSelectionPaths();
        for (int listCount = 0; listCount < TnList.length; listCount++) {
            PersonItem TNode = (PersonItem) TnList[listCount].getLastPathComponent();
            // The vector holds the tree nodes themselves (not their data objects); page3 later
            // reads each node's name.
            vtComp.add(TNode);
        }

        // This must run before page3.buildUI, because page3's fillTable reads the selection back
        // from the wizard.
        mParentHandle.setSelectedComponents(vtComp);
        WaitCursorUtility.showWaitCursor(SPPreparePage2.this);
        // Rebuilding page3 here, under a wait cursor, refreshes its table each time Next is
        // pressed, so it always reflects the current selection.
        mParentHandle.page3.setUIPanel(mParentHandle.page3.buildUI());
        WaitCursorUtility.hideWaitCursor(SPPreparePage2.this);
        return m_nextPage;
    }

    public final void actOnHelp() {
        vrts.vxvm.ce.VxVmCommon.showDocument("SPPrepareWizard", mParentHandle); // NO18N
    }

    /**
     * The root wraps the farm with the farm icon. Second-level nodes are linked only when at least
     * one exists, so a farm without qualifying children yields a lone root.
     */
    public PersonItem getGenealogyGraph() {
        PersonItem root = new PersonItem(farm, vrts.vxvm.ce.VxVmImages.FARM);

        Vector levelTwoItems = create2GenerationNodes(farm.getIData(), root);
        if (levelTwoItems != null && levelTwoItems.size() > 0)
            PersonItem.linkFamily(root, levelTwoItems);

        return root;
    }

    /**
     * Fetches the parent's children, sorts them, and keeps only those that pass
     * isSharePointMenuObject and that createChild can map to a VmObject. Each kept child gets its
     * own third-level subtree. The method returns null when the parent has no children, and an
     * empty vector when children exist but none qualify.
     */
    private Vector create2GenerationNodes(IData parent, PersonItem parentNode) {
        IData[] children = null;
        PersonItem personItem = null;
        VmObject vmChild;

        Vector nodesList = null;
        Vector retVect = vrts.vxvm.ce.VxVmCommon.getChildren(parent, "VRTS_Object");
        java.util.Collections.sort(retVect, nameComparator);
        if (null != retVect && retVect.size() > 0) {
            nodesList = new Vector();
            for (int nodeCntr = 0; nodeCntr < retVect.size(); nodeCntr++) {
                Object child = retVect.elementAt(nodeCntr);
                if (child instanceof IData && vrts.vxvm.ce.VxVmCommon.isSharePointMenuObject((IData) child)) {

                    vmChild = createChild((IData) child);
                    if (vmChild != null) {
                        personItem = new PersonItem(vmChild, vrts.vxvm.ce.VxVmCommon.vxvmIcon.getIcon(vmChild));
                        // The subtree is built from the wrapped object's IData, so grandchildren
                        // are looked up from the same object the node displays.
                        Vector levelThreeItems = create3GenerationNodes(vmChild.getIData(), parentNode);
                        if (levelThreeItems != null && levelThreeItems.size() > 0)
                            PersonItem.linkFamily(personItem, levelThreeItems);
                        nodesList.add(personItem);
                    }
                }
            }
        }

        return nodesList;
    }

    /**
     * Same filtering and sorting as the second level, except that children must pass
     * isSharePointObject rather than the menu-object test. Each kept child gets a fourth-level
     * subtree.
     */
    private Vector create3GenerationNodes(IData parent, PersonItem parentNode) {
        IData[] children = null;
        PersonItem personItem = null;
        VmObject vmChild;

        Vector nodesList = null;
        Vector retVect = vrts.vxvm.ce.VxVmCommon.getChildren(parent, "VRTS_Object");
        java.util.Collections.sort(retVect, nameComparator);
        if (null != retVect && retVect.size() > 0) {
            nodesList = new Vector();
            for (int nodeCntr = 0; nodeCntr < retVect.size(); nodeCntr++) {
                Object child = retVect.elementAt(nodeCntr);
                if (child instanceof IData && vrts.vxvm.ce.VxVmCommon.isSharePointObject((IData) child)) {

                    vmChild = createChild((IData) child);
                    if (vmChild != null) {
                        personItem = new PersonItem(vmChild, vrts.vxvm.ce.VxVmCommon.vxvmIcon.getIcon(vmChild));
                        Vector levelFourItems = create4GenerationNodes(vmChild.getIData(), parentNode);
                        if (levelFourItems != null && levelFourItems.size() > 0)
                            PersonItem.linkFamily(personItem, levelFourItems);
                        nodesList.add(personItem);
                    }
                }
            }
        }

        return nodesList;
    }

    /**
     * Leaf level: qualifying children become nodes with no further lookup, so the tree is at most
     * four levels deep counting the farm.
     */
    private Vector create4GenerationNodes(IData parent, PersonItem parentNode) {
        IData[] children = null;
        PersonItem personItem = null;
        VmObject vmChild;

        Vector nodesList = null;
        Vector retVect = vrts.vxvm.ce.VxVmCommon.getChildren(parent, "VRTS_Object");
        java.util.Collections.sort(retVect, nameComparator);
        if (null != retVect && retVect.size() > 0) {
            nodesList = new Vector();
            for (int nodeCntr = 0; nodeCntr < retVect.size(); nodeCntr++) {
                Object child = retVect.elementAt(nodeCntr);
                if (child instanceof IData && vrts.vxvm.ce.VxVmCommon.isSharePointObject((IData) child)) {
                    vmChild = createChild((IData) child);
                    if (vmChild != null) {
                        personItem = new PersonItem(vmChild, vrts.vxvm.ce.VxVmCommon.vxvmIcon.getIcon(vmChild));
                        nodesList.add(personItem);
                    }
                }
            }
        }

        return nodesList;
    }

    /*
     * Create the matching SharePoint object for the given data object; null
     * if its type is not handled.
     */
    private VmObject createChild(IData child) {
        VmObject vmChild = null;
        try {
            // The type checks run in this order and the first match wins; a child matching none of
            // them leaves vmChild null, so callers skip it.
            if (child.isA("vrts_vxvm_sp_configuration_db")) {
                vmChild = vrts.vxvm.util.objects2.VmObjectFactory.createSharePointConfigDB(child);
            } else if (child.isA("vrts_vxvm_sp_webapp")) {
                vmChild = vrts.vxvm.util.objects2.VmObjectFactory.createSharePointWebApp(child);
            } else if (child.isA("vrts_vxvm_sp_admin_webapp")) {
                vmChild = vrts.vxvm.util.objects2.VmObjectFactory.createSharePointAdminWebApp(child);
            } else if (child.isA("vrts_vxvm_sp_ssp")) {
                vmChild = vrts.vxvm.util.objects2.VmObjectFactory.createSharePointServicesProvider(child);
            } else if (child.isA("vrts_vxvm_sp_webapp_db")) {
                vmChild = vrts.vxvm.util.objects2.VmObjectFactory.createSharePointWebAppDB(child);
            } else if (child.isA("vrts_vxvm_sp_admin_webapp_db")) {
                vmChild = vrts.vxvm.util.objects2.VmObjectFactory.createSharePointAdminWebAppDB(child);
            } else if (child.isA("vrts_vxvm_sp_ssp_db")) {
                vmChild = vrts.vxvm.util.objects2.VmObjectFactory.createSharePointServicesProviderDB(child);
            } else if (child.isA("vrts_vxvm_sp_spsearch")) {
                vmChild = vrts.vxvm.util.objects2.VmObjectFactory.createSharePointSPSearch(child);
            } else if (child.isA("vrts_vxvm_sp_osearch")) {
                vmChild = vrts.vxvm.util.objects2.VmObjectFactory.createSharePointOSearch(child);
            }
        } catch (InvalidTypeException ite) {
            vmChild = null;
        }
        return vmChild;
    }
}
