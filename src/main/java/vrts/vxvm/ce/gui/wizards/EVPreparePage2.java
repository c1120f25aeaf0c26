/*
 * Shows the Enterprise Vault objects under the wizard's farm as a multi-select tree and hands the
 * chosen nodes back to the wizard. The constructor copies the farm from the parent wizard. buildUI
 * then creates the tree once: getGenealogyGraph fills it by calling createGenerationNodes
 * recursively, with createChild turning each child IData into a typed VmObject, and the node for
 * the object given to the constructor is preselected. On Next, checkValidations demands at least
 * one selected node, and actOnNext stores the selected nodes in the wizard and asks it to build
 * the finish-page summary. The tree exists only after buildUI, so setSelectedObject,
 * checkValidations and actOnNext depend on it having run.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmCompareName;
import vrts.vxvm.ce.gui.widgets.renderers.ComponentCellRenderer;
import vrts.vxvm.ce.util.treetable.ComponentTree;
import vrts.vxvm.ce.util.treetable.ComponentTreeModel;
import vrts.vxvm.ce.util.treetable.PersonItem;
import vrts.vxvm.util.objects2.VmEnterpriseVaultFarm;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.util.resource.VLocalizedResource;

/**
 * Page 2 - selection of the Enterprise Vault components.
 */
public class EVPreparePage2 extends DefaultWizardPage implements ActionListener {
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "EVPreparePage2"; //NOI18N
    private EVPrepareWizard	mParentHandle;
	/**
	 * Orders each level of child objects by name in createGenerationNodes before they become tree
	 * nodes.
	 */
	private VmCompareName   nameComparator = new VmCompareName ();
    /**
     * Object to preselect in the tree; buildUI passes it to setSelectedObject.
     */
    private IData selObj;
    /**
     * Root object of the tree built by getGenealogyGraph.
     */
    private VmEnterpriseVaultFarm farm;
    private String writerName="EV";
    // UI
    private VPanel uiPane;
    /**
     * Its resource key also supplies the accessible description and mnemonic set in buildUI, and
     * setLabelFor binds it to the tree.
     */
    private VLabel lblListTitle = new VLabel (VxVmCommon.resource.getText("EVPrepareWizard_LIST_TITLE"), SwingConstants.LEFT);
    private ComponentTree tree;

    /**
     * Constructs a <code>EVPreparePage2</code>, setting the various flags.
     */
    public EVPreparePage2(EVPrepareWizard parent, String nextpage, String finishpage, IData obj) {
	super(parent, nextpage, finishpage);

	// set finish flag vss prepare
	this.setSkipButtonFlags(1);
	this.setFinishButtonFlags(1);
	this.setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
	selObj = obj;
	mParentHandle = parent;
	// Read once here, so the wizard must have resolved its farm before this constructor runs.
	farm = mParentHandle.getFarm();
	this.setTitle(VxVmCommon.resource.getText("EVPrepareWizard_TITLE2"));
	this.setDescription(VxVmCommon.resource.getText("EVPrepareWizard_DESCRIPTION2"));
	this.setPreferredSize(new Dimension (200, 114));

    }


    /**
     * Construct the basic UI of the Wizard page.
     */
    public final VPanel buildUI() {
	// Later calls return the same panel, so the tree is built and the preselection applied only on
	// the first call.
	if (uiPane != null) {
	    return uiPane;
	}
	uiPane = new VPanel ();
	uiPane.setLayout (new BorderLayout());
	VContentPanel pan = new VContentPanel ();
	GridBagConstraints gbc = new GridBagConstraints ();
	int row = 0;
	int col = 0;

	// Row 0: the title label spans both columns, keeps its natural size and takes no extra
	// vertical space.
	gbc.gridy = row;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.weighty = 0.0;
	gbc.gridwidth = 2;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = vrts.onegui.vm.util.VGuiGlobals.insets_10_0_0_0;
	pan.add (lblListTitle, gbc);
	
	
	// The whole object hierarchy is read and turned into nodes here, before any selection handling
	// is set up.
	tree = new ComponentTree(getGenealogyGraph());

	tree.setCellRenderer(new ComponentCellRenderer());
	tree.setShowsRootHandles(false);
	tree.setExpandsSelectedPaths(true);
	tree.setEditable(false);
	// Lets the user pick several nodes anywhere in the tree; actOnNext passes every selected node
	// on.
	tree.getSelectionModel().setSelectionMode(
	    TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

	tree.setExpandsSelectedPaths(true);
	tree.addTreeSelectionListener(new TreeSelectionListener() {
	    public void valueChanged(TreeSelectionEvent tse)
	    {
	    // getSelectionPaths returns null when the selection is cleared, hence the early return
	    // below.
	    TreePath tp[] = tree.getSelectionPaths();
	    int i;

	    // nothing is selected any more
	    if (tp == null)
		return;

	    for (i = 0; i < tp.length; i++) {
	    PersonItem person = (PersonItem)tp[i].getLastPathComponent();
	    }

	    }
	});
	// Runs after the listener is attached, so selecting the preselected row also reaches that
	// listener.
	setSelectedObject(selObj);

	tree.setCellRenderer(new ComponentCellRenderer());

	VScrollPane treeScroll = new VScrollPane(tree);

	lblListTitle.setLabelFor (tree);
	lblListTitle.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("EVPrepareWizard_LIST_TITLE"));	
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("EVPrepareWizard_LIST_TITLE"), lblListTitle); //NOI18N
	
	// Row 1: the scrolled tree fills both directions and takes all extra width and height through
	// the 1.0 weights.
	treeScroll.setPreferredSize(new Dimension (438, 400));
    	row++;
	gbc.gridx = col;
	gbc.gridy = row;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.gridwidth = 2;
	gbc.insets = vrts.onegui.vm.util.VGuiGlobals.emptyInsets;

	pan.add (treeScroll, gbc);
	row++;

	uiPane.add (pan, BorderLayout.CENTER);

	return uiPane;
    }

    /**
     * Selects the node whose object's IData equals obj. The first pass checks only the rows
     * visible now and expands a match. If nothing matches, every row is expanded and a second pass
     * searches the whole tree. Each match replaces the selection, so with duplicates the last
     * matching row stays selected. A null obj never matches, so the tree ends up fully expanded
     * with nothing selected.
     */
    public void setSelectedObject(IData obj) {
	PersonItem	root =
		(PersonItem)((ComponentTreeModel)tree.getModel()).getRoot();
	int row = -1;
	int i;

	// The count is taken once, so rows revealed by expandRow in this loop are not visited in this
	// pass.
	int tcount = tree.getRowCount();
	for (i = 0; i < tcount; i++) {
	    TreePath tpath = tree.getPathForRow(i);
	    PersonItem node = (PersonItem)tpath.getLastPathComponent();
	    VmObject mobj = node.getObject();
	    IData idata = mobj.getIData();
	    if (idata != null && idata.equals(obj)) {
		row = i;
	    	tree.expandRow(row);
		tree.setSelectionRow(row);
    		tree.setSelectionPath(tpath);
	    }
	}

	// not found among the visible rows: expand all and search again
	if (row == -1) {
		// getRowCount is re-read on each step, so rows uncovered by expanding a node are expanded
		// in turn, opening every level below the farm before the search.
		for (i = 0; i < tree.getRowCount(); i++) {
			tree.expandRow(i);
		}
		for (i = 0; i < tree.getRowCount(); i++) {
			TreePath tpath = tree.getPathForRow(i);
			PersonItem node = (PersonItem)tpath.getLastPathComponent();
			VmObject mobj = node.getObject();
			IData idata = mobj.getIData();
			if (idata != null && idata.equals(obj)) {
				row = i;
    				tree.setSelectionRow(row);
    				tree.setSelectionPath(tpath);
			}
		}
	}
    }

    public final void actionPerformed(ActionEvent e) {
    }

    public final void UpdateSnapShotSet() {
    }

    private void updateView(String comment) {
    }

    /**
     * Returns false and shows a warning dialog when no node is selected; otherwise returns true.
     */
    private boolean checkValidations() {
	TreePath     paths[] = tree.getSelectionPaths ();

	if (paths == null || paths.length == 0) {
	    String msg = VxVmCommon.resource.getText("VSSSqlSnapshotWizard_COMPONENT_ERROR");
	    VOptionPane.showMessageDialog(EVPreparePage2.this,
		VxVmCommon.resource.getUMIMessage("VSSSqlSnapshotWizard_COMPONENT_ERROR",
		msg, VLocalizedResource.WARNING),
		VxVmCommon.resource.getText("PRODUCT_NAME"), //NOI18N
		2);
	    return false;
	}
	return true;
    }
    /**
     * Take some action (optional method)
     */
    public final String actOnNext() {
        // Set selected components
        Vector vComponents = new Vector();

	// Returning this page's own ID keeps the wizard on this page after the warning.
	if (!checkValidations())
	   return PAGE_ID;

	TreePath     paths[] = tree.getSelectionPaths ();

	// Nodes are collected in the order getSelectionPaths returns them, and the wizard summary
	// lists them in that order.
	for (int i = 0; i < paths.length; i++) {
	    PersonItem node = (PersonItem)paths[i].getLastPathComponent();
	    vComponents.add (node);
	}

	// Now we will set these objects to parent
        mParentHandle.setSelectedComponents(vComponents);
	// Runs after setSelectedComponents because it reads the stored components to fill the finish
	// page.
	mParentHandle.setSpecification ();

        return m_nextPage;
    }

    /**
     * Display relevant help (optional method)
     */
    public final void actOnHelp() {
	VxVmCommon.showDocument("EVPrepareWizard", mParentHandle); //NOI18N
    }


    /*
     * Generate genealogy graph
     * Level 0 - EnterpriseVault
     */
    public PersonItem getGenealogyGraph() {
	PersonItem gen0;
	Vector gen1;


	// The farm becomes the root node; its filtered, name-sorted descendants are linked under it
	// only when at least one exists, so an empty farm gives a lone root.
	gen0 = new PersonItem(farm, VxVmImages.APP_EV_NODE);
	gen1 = createGenerationNodes(farm.getIData(), gen0);
	if (gen1 != null && gen1.size() > 0)
		PersonItem.linkFamily(gen0, gen1);

	return gen0;
    }

    /*
     * Generate the child nodes of the given object, recursively
     */
    private Vector createGenerationNodes(IData parent, PersonItem parentNode) {
	// Builds one node for each child of parent that is an IData, passes isEVObject and maps to a
	// type in createChild, then recursively builds that node's own children and links them under
	// it. Returns null rather than an empty vector when parent has no children, which is why
	// callers check both null and size.
	Vector child = null;
	Vector vNodes = null;
	VmObject mObj = null;
	Vector vChild;

	// Get all childrens
	vChild = VxVmCommon.getChildren(parent, "VRTS_Object"); //NOI18N
	//sort by name
	Collections.sort(vChild, nameComparator);

	if (vChild != null && vChild.size() > 0) {
		child = new Vector();
	}
	else {
		return child;
	}

	// make nodes from child and append to parentNode
	for (int i = 0; i < vChild.size(); i++) {
		// Children are sorted before filtering, so the kept nodes stay in name order.
		if (!(vChild.elementAt(i) instanceof IData))
		    continue;

		if (!VxVmCommon.isEVObject((IData)vChild.elementAt(i)))
			continue;
		mObj = createChild((IData)vChild.elementAt(i));

		if (mObj != null) {
		PersonItem pItem = new PersonItem(mObj,VxVmCommon.vxvmIcon.getIcon(
																																				mObj));
		child.add(pItem);
	  // Recursion stops at objects with no children; the grandchildren it returns are linked under
	  // pItem, not under parentNode.
	  vNodes = createGenerationNodes(mObj.getIData(), parentNode);
		if (vNodes != null && vNodes.size() > 0) {
	    PersonItem.linkFamily(pItem, vNodes);
		}
		}
	}
	return child;
    }


	/*
	 * Returns mObj conform to idata type
	 */
	private VmObject createChild(IData idata) {

		// The isA checks run in this order and the first match decides the object type. An
		// unmatched type or an InvalidTypeException yields null, which leaves that object and its
		// whole subtree out of the tree.
		try {
			if (idata.isA("vrts_vxvm_ev_site")) {
				return (VmObjectFactory.createEnterpriseVaultSite(idata));
			} else if (idata.isA("vrts_vxvm_ev_vaultstore_group")) {
				return(VmObjectFactory.createEnterpriseVaultVSG(idata));
			} else if (idata.isA("vrts_vxvm_ev_vaultstore")) {
				return(VmObjectFactory.createEnterpriseVaultVS(idata));
			} else if (idata.isA("vrts_vxvm_ev_partition")) {
				return(VmObjectFactory.createEnterpriseVaultPartition(idata));
			} else if (idata.isA("vrts_vxvm_ev_all_partition")) {
				return(VmObjectFactory.createEnterpriseVaultAllPartition(idata));
			} else if (idata.isA("vrts_vxvm_ev_indexlocation")) {
				return(VmObjectFactory.createEnterpriseVaultIndexLoc(idata));
			} else if (idata.isA("vrts_vxvm_ev_db")) {
				return(VmObjectFactory.createEnterpriseVaultDB(idata));
			}
		} catch (InvalidTypeException ite) {
			return null;
		}
		return null;
	}
}
