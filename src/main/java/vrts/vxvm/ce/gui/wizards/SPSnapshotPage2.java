/*
 * Second page of a snapshot wizard: the user picks farm components from a tree, chooses a backup
 * type and names the XML file and directory for the snapshot set. buildUI builds the tree once
 * through getGenealogyGraph and its per-level helpers. It preselects the parent wizard's object
 * and fills the directory field from getXMLFiles. Selecting nodes regenerates the file name from
 * the first selected node and the current time. actOnNext validates the input, hands components,
 * backup type, file name and directory to the parent, then builds page three. The tree field is
 * assigned only in buildUI, so setSelectedObject, UpdateSnapShotSet, checkValidations and
 * actOnNext need buildUI to have run first.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Collections;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmCompareSPName;
import vrts.vxvm.ce.gui.widgets.renderers.ComponentCellRenderer;
import vrts.vxvm.ce.util.treetable.ComponentTree;
import vrts.vxvm.ce.util.treetable.ComponentTreeModel;
import vrts.vxvm.ce.util.treetable.PersonItem;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSharePointFarm;
import vrts.vxvm.util.objects2.VmVSSProvService;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class SPSnapshotPage2 extends DefaultWizardPage implements
		ActionListener {

	/**
	 * actOnNext returns this when validation fails, so the wizard stays on this page.
	 */
	public static final String PAGE_ID = "SPSnapshotPage2";

	private SPSnapshotWizard mParentHandle;
	/**
	 * Sorts the children at each tree level by name before their nodes are created.
	 */
	private VmCompareSPName nameComparator = new VmCompareSPName();

	/**
	 * Object to preselect in the tree and the starting point for the service lookups in
	 * validateDirectory and getXMLFiles.
	 */
	private IData selObj = null;
	private VmSharePointFarm farm;
	/**
	 * Writer name passed to every XML-files operation in this class.
	 */
	private String sWriterName = "SharePoint Services Writer";

	/**
	 * Built once; buildUI returns this cached panel on later calls.
	 */
	private VPanel uiPane = null;

	// UI widgets on the panel

	private VLabel lblListTitle = new VLabel(VxVmCommon.resource
			.getText("SPSnapshotWizard_LIST_TITLE"), SwingConstants.LEFT);

	private VLabel lblDir = new VLabel(VxVmCommon.resource
			.getText("SPSnapshotWizard_DIR"));
	private VLabel lblBackup = new VLabel(VxVmCommon.resource
			.getText("SPSnapshotWizard_BACKUP"));

	private VoTextField txtDir = new VoTextField(60);
	private VoTextField txtBackup = new VoTextField(60);

	private VLabel lblType = new VLabel(VxVmCommon.resource
			.getText("SPSnapshotWizard_TYPE"));
	private VoRadioButton rbtnFull = new VoRadioButton(VxVmCommon.resource
			.getText("VSSSqlSnapshotWizard_FULL"));
	/**
	 * Copy starts selected, which is why buildUI shows the copy info text at first.
	 */
	private VoRadioButton rbtnCopy = new VoRadioButton(VxVmCommon.resource
			.getText("SPSnapshotWizard_COPY"), true);

	private ButtonGroup rbGroup = new ButtonGroup();

	private VInfoArea infoArea = new VInfoArea("");

	private static final long serialVersionUID = 1L;

	/**
	 * Name of the first selected node that the current backup file name came from; empty until
	 * something is selected.
	 */
	String sSelName = "";

	private ComponentTree tree;

	/**
	 * Holds the directory reported by getXMLFiles for display in txtDir. actOnNext then replaces
	 * it with the user's value, ending in a backslash.
	 */
	private String sDir;

	/**
	 * Localized prefix placed at the start of each generated backup file name.
	 */
	private String snapshotSet = VxVmCommon.resource
			.getText("SPSnapshotWizard_SNAPSHOTSET");

	/**
	 * Reads the farm and the preselected object from the parent wizard, so the parent must have
	 * them ready before this page is constructed.
	 */
	public SPSnapshotPage2(SPSnapshotWizard parentHandle, String title,
			String description, IData node) {
		super(parentHandle, title, description);

		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
		selObj = node;
		mParentHandle = parentHandle;
		farm = mParentHandle.getFarm();
		// Replaces the value taken from the node argument, so only the parent's preselected object
		// is used from here on.
		selObj = mParentHandle.getPreSelectedObject();

		setTitle(VxVmCommon.resource.getText("SPSnapshotWizard_TITLE2"));
		setDescription(VxVmCommon.resource
				.getText("SPSnapshotWizard_DESCRIPTION2"));
		setPreferredSize(new Dimension(200, 114));
	}

	/**
	 * Tree, snapshot options and info area are created on the first call only; later calls return
	 * the same panel without rebuilding.
	 */
	public final VPanel buildUI() {
		if (uiPane != null)
			return uiPane;

		uiPane = new VPanel();
		uiPane.setLayout(new BorderLayout());
		VContentPanel panel = new VContentPanel();

		GridBagConstraints c = new GridBagConstraints();

		int row = 0;

		int col = 0;

		c.gridy = row;
		c.anchor = GridBagConstraints.WEST;
		c.weighty = 0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.NONE;
		c.insets = VGuiGlobals.insets_10_0_0_0;

		panel.add(lblListTitle, c);

		// Tree of farm components to choose from
		tree = new ComponentTree(getGenealogyGraph());

		tree.setCellRenderer(new ComponentCellRenderer());
		tree.setShowsRootHandles(false);
		tree.setExpandsSelectedPaths(true);
		tree.setEditable(false);
		// Components anywhere in the tree can be selected together, and actOnNext passes every
		// selected one to the parent.
		tree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		tree.setExpandsSelectedPaths(true);
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent event) {
				TreePath[] paths = tree.getSelectionPaths();
				if (paths == null) {
					return;
				}
				for (int i = 0; i < paths.length; i++) {
					PersonItem person = (PersonItem) paths[i]
							.getLastPathComponent();
				}
				// Regenerates the file name only when the first selected node changes.
				UpdateSnapShotSet();
			}
		});

		// The selection listener is already attached, so selecting the preselected node here also
		// fills txtBackup with a generated name.
		setSelectedObject(selObj);
		tree.setCellRenderer(new ComponentCellRenderer());
		VScrollPane sp = new VScrollPane(tree);

		lblListTitle.setLabelFor(tree);
		lblListTitle.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("SPSnapshotWizard_LIST_TITLE"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("SPSnapshotWizard_LIST_TITLE"), lblListTitle);

		sp.setPreferredSize(new Dimension(438, 400));

		row++;
		c.gridx = col;
		c.gridy = row;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty = 1;
		c.gridwidth = 2;
		c.insets = VGuiGlobals.emptyInsets;
		panel.add(sp, c);

		row += 1;
		panel.placeSeparator(8, 2);

		// Now to add the panel for snapshot options
		VContentPanel pnlShot = new VContentPanel();
		VContentPanel pnlFile = new VContentPanel();

		// Must run before txtDir is filled so that sDir holds the directory the service reports.
		getXMLFiles();

		txtDir.setText(sDir);
		txtDir.setEditable(true);
		pnlFile.placeCaption(lblDir, txtDir, 0, 0);
		pnlFile.placeCaption(lblBackup, txtBackup, 0, 2);

		pnlShot.setConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		pnlShot.add(pnlFile);

		pnlShot.setConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_10_0_0_0, 0, 0);
		pnlShot.add(lblType);

		VContentPanel pnlRadio = new VContentPanel();
		pnlRadio.setConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST,
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		pnlRadio.add(rbtnFull);

		pnlRadio.setConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		pnlRadio.add(rbtnCopy);
		pnlRadio.setConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_0_10_0_0, 0, 0);

		// Adding mnemonics to buttons
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("SPSnapshotWizard_FULL"), rbtnFull);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("SPSnapshotWizard_COPY"), rbtnCopy);

		// Grouping makes the two options exclusive, and actionPerformed swaps the info text
		// whenever either one fires.
		rbGroup.add(rbtnFull);
		rbGroup.add(rbtnCopy);
		rbtnFull.addActionListener(this);
		rbtnCopy.addActionListener(this);

		pnlShot.setConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		pnlShot.add(pnlRadio);

		row += 1;
		c.gridy = row;
		c.anchor = GridBagConstraints.WEST;
		c.weighty = 0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.NONE;
		c.insets = VGuiGlobals.insets_10_0_0_0;
		panel.add(pnlShot, c);
		// Matches rbtnCopy, the option selected at start.
		infoArea.setInfoMessage(VxVmCommon.resource
				.getText("SPSnapshotWizard_COPY_INFO"));

		uiPane.add(panel, BorderLayout.CENTER);
		uiPane.add(infoArea, BorderLayout.SOUTH);
		return uiPane;

	}

	/**
	 * Sets the selected object in the tree view
	 * 
	 * @param obj
	 *            The object to be selected in the view
	 */
	public void setSelectedObject(IData obj) {
		// First finds the node holding obj; if none exists, the tree is left unchanged. Otherwise
		// that node is selected, then visible rows are scanned for a name equal to it ignoring
		// case. A matching row is expanded and selected. When no visible row matches, the whole
		// tree is expanded and the scan runs again.
		int nRow = -1;

		PersonItem farmNode = (PersonItem) ((ComponentTreeModel) tree
				.getModel()).getRoot();
		PersonItem wantedFN = findNode(farmNode, obj);

		boolean f = false;

		String name = "";
		int pos = 0;
		int rows = tree.getRowCount();
		PersonItem item = findNode(farmNode, obj);
		if (item == null) {
			return;
		}
		// With expandsSelectedPaths on, selecting this path also expands its ancestors.
		tree.setSelectionPath(new TreePath(item.getPath()));
		name = item.getName();

		for (int i = 0; i < rows; i++) {
			TreePath p = tree.getPathForRow(i);
			PersonItem temp = (PersonItem) p.getLastPathComponent();
			if (temp.getName().equalsIgnoreCase(name)) {

				pos = i;
				f = true;
				nRow = pos;
				tree.expandRow(nRow);
				// setSelectionRow replaces the selection, so when several rows share the name, the
				// last one scanned stays selected.
				tree.setSelectionRow(nRow);
			}
		}

		if (f == false) {
			// getRowCount is read again on each pass, so rows revealed by one expansion are
			// expanded later in the loop, and the whole tree ends up open.
			for (int i = 0; i < tree.getRowCount(); i++) {
				tree.expandRow(i);
			}
		} else {
			return;
		}

		for (int i = 0; i < tree.getRowCount(); i++) {
			TreePath p = tree.getPathForRow(i);
			PersonItem temp = (PersonItem) p.getLastPathComponent();
			if (temp.getName().equalsIgnoreCase(name)) {

				pos = i;
				f = true;
				nRow = pos;
				tree.setSelectionRow(nRow);
			}
		}

	}

	/**
	 * Depth-first search: returns the first node, in child order, whose object's IData equals obj.
	 * Returns null when obj is null or nothing matches.
	 */
	private PersonItem findNode(PersonItem node, IData obj) {
		if (obj == null) {
			return null;
		}
		IData data = node.getObject().getIData();
		if (data != null && data.equals(obj)) {
			return node;
		} else {
			int i;
			int c = node.getChildCount();
			for (i = 0; i < c; i++) {
				PersonItem n = findNode(node.getChild(i), obj);
				if (n != null) {
					return n;
				}
			}
		}
		return null;
	}

	/**
	 * Shows the info text for whichever backup-type button fired; the text is empty if that button
	 * is not selected.
	 */
	public final void actionPerformed(ActionEvent ev) {
		String sMsg = "";

		if (ev.getSource().equals(rbtnFull)) {
			if (rbtnFull.isSelected()) {
				sMsg = VxVmCommon.resource.getText("SPSnapshotWizard_FULL_INFO");
			}
			updateView(sMsg);

		}
		if (ev.getSource().equals(rbtnCopy)) {
			if (rbtnCopy.isSelected()) {
				sMsg = VxVmCommon.resource.getText("SPSnapshotWizard_COPY_INFO");
			}
			updateView(sMsg);

		}

	}

	/**
	 * Uses only the first selection path. If its name equals sSelName ignoring case, the current
	 * file name is kept, including any user edits. Otherwise sSelName is updated and a new
	 * time-stamped name replaces the text.
	 */
	public final void UpdateSnapShotSet() {
		TreePath[] paths = tree.getSelectionPaths();
		if (paths == null || paths.length == 0) {
			return;
		}
		PersonItem person = null;
		for (int i = 0; i < paths.length; i++) {
			person = (PersonItem) paths[i].getLastPathComponent();
		}

		person = (PersonItem) paths[0].getLastPathComponent();
		String sTemp = person.getName();
		if (sSelName.equalsIgnoreCase(sTemp)) {
			return;
		}
		sSelName = sTemp;
		txtBackup.setText(generateName());
	}

	private void updateView(String msg) {
		infoArea.setInfoMessage(msg);
	}

	/**
	 * Checks, in order: at least one selected component, a non-empty file name, no illegal
	 * characters, and a directory the service accepts. The first failure stops the checks. The
	 * first three show a warning dialog; the directory check shows none here.
	 */
	private boolean checkValidations() {

		TreePath[] paths = tree.getSelectionPaths();
		if (paths == null || paths.length == 0) {

			String msg = VxVmCommon.resource
					.getText("VSSSqlSnapshotWizard_COMPONENT_ERROR");

			VOptionPane.showMessageDialog(this, VxVmCommon.resource
					.getUMIMessage("VSSSqlSnapshotWizard_COMPONENT_ERROR", msg,
							VLocalizedResource.WARNING), VxVmCommon.resource
					.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);

			return false;
		}

		// XML file not specified
		String xmlFile = txtBackup.getText();
		if (xmlFile.length() == 0) {
			String msg = VxVmCommon.resource
					.getText("VSSSqlSnapshotWizard_XMLFILE_ERROR");
			VOptionPane.showMessageDialog(this, VxVmCommon.resource
					.getUMIMessage("VSSSqlSnapshotWizard_XMLFILE_ERROR", msg,
							VLocalizedResource.WARNING), VxVmCommon.resource
					.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			return false;
		}

		// Does the file have illegal characters?
		if (checkFilename(xmlFile) == false) {
			String msg = VxVmCommon.resource
					.getText("VSSSqlSnapshotWizard_INVALID_FILENAME_ERROR");
			VOptionPane.showMessageDialog(this, VxVmCommon.resource
					.getUMIMessage("VSSSqlSnapshotWizard_INVALID_FILENAME_ERROR",
							msg, VLocalizedResource.WARNING), VxVmCommon.resource
					.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			return false;
		}

		// Is the directory valid?
		String sTemp = txtDir.getText().trim();

		// Make sure the directory ends with a separator
		if (!sTemp.endsWith("\\")) {
			sTemp = sTemp.concat("\\");
		}

		if (validateDirectory(sTemp) == false) {
			return false;
		}
		return true;
	}

	/**
	 * True only when sFile contains none of \ / : * ? > < |; for example "set1.xml" passes and
	 * "c:set1" fails.
	 */
	private boolean checkFilename(String sFile) {
		boolean bReturn = false;

		if ((sFile.indexOf("\\") == -1) && (sFile.indexOf("/") == -1)
			       && (sFile.indexOf(":") == -1) && (sFile.indexOf("*") == -1)
					&& (sFile.indexOf("?") == -1) && (sFile.indexOf(">") == -1)
					&& (sFile.indexOf("<") == -1) && (sFile.indexOf("|") == -1)) {
			bReturn = true;
		}

		return bReturn;
	}

	/**
	 * The result depends only on whether the XML-files operation for sDir throws XError; any
	 * completed operation counts as valid.
	 */
	private boolean validateDirectory(final String sDir) {
		OperationResponse response = null;
		VmVSSProvService service = VmObjectFactory.getVSSProvServiceObject(selObj);
		try {
			VmMiscXMLFilesGet miscop = new VmMiscXMLFilesGet(service);
			miscop.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
			miscop.setWriterName(sWriterName);
			miscop.setDirectory(sDir);

			response = miscop.doOperation();
		} catch (XError e) {
			return false;
		}
		return true;
	}

	/**
	 * On failed validation it returns PAGE_ID to stay here. Otherwise it hands the selection and
	 * file settings to the parent, rebuilds page three under a wait cursor and returns m_nextPage.
	 */
	public final String actOnNext() {

		if (checkValidations() == false) {
			return PAGE_ID;
		} else {
			// Get all the components
			TreePath[] paths = tree.getSelectionPaths();
			Vector vComp = new Vector();
			for (int i = 0; i < paths.length; i++) {
				vComp.add((PersonItem) paths[i].getLastPathComponent());
			}

			mParentHandle.setSelectedComponents(vComp);
			// The parent receives backup type code 2 for copy and 1 for full.
			if (rbtnCopy.isSelected())
				mParentHandle.setBackupType(2);
			if (rbtnFull.isSelected())
				mParentHandle.setBackupType(1);

			String sNewName = "";
			int nIndex = txtBackup.getText().trim().indexOf(".xml");
			// ".xml" is appended unless the trimmed name ends with it. "set1.xml" is kept and
			// "set1" becomes "set1.xml". "a.xml.bak" has its ".xml" at index 1, not at 9 - 4 = 5,
			// so it becomes "a.xml.bak.xml".
			if (nIndex != -1 && nIndex == txtBackup.getText().trim().length() -4 )
				sNewName = txtBackup.getText().trim();
			else
				sNewName = txtBackup.getText().trim() + ".xml";
			mParentHandle.setXMLfilename(sNewName);

			sDir = txtDir.getText().trim();

			// Applies the same trailing-backslash rule as checkValidations, so the parent gets the
			// directory in the form that was validated.
			if (!sDir.endsWith("\\")) {
				sDir = sDir.concat("\\");
			}
			mParentHandle.setXMLDirectory(sDir);

		}
		WaitCursorUtility.showWaitCursor(this);
		// Page three is rebuilt after the parent holds the new choices, so it reflects this page's
		// latest selection.
		mParentHandle.page3.setUIPanel(mParentHandle.page3.buildUI());
		WaitCursorUtility.hideWaitCursor(this);

		return m_nextPage;
	}

	public final void actOnHelp() {
		VxVmCommon.showDocument("VSSSqlSnapshotWizard", mParentHandle);
	}

	/**
	 * Reads the XML directory configured for the SharePoint writer
	 */
	public final void getXMLFiles() {
		// If doOperation throws XError, or the response lacks an XMLDirectory property, sDir keeps
		// its previous value.
		OperationResponse response = null;
		VmVSSProvService service = VmObjectFactory.getVSSProvServiceObject(selObj);
		try {
			VmMiscXMLFilesGet miscop = new VmMiscXMLFilesGet(service);
			miscop.setWriterName(sWriterName); // SharePoint Services Writer
			response = miscop.doOperation();

		} catch (XError e) {

		}

		if (response != null) {
			PropertySet ps = new PropertySet();
			Property prop = null;

			ps = response.getPropertySet();

			prop = ps.getProperty("XMLDirectory");
			if (prop != null) {
				sDir = prop.getValue().toString();
			}

		}

		return;

	}

	/**
	 * Builds "prefix.node.yyyyMMdd.HHmmss" from the current local time, padding each part to two
	 * digits. For example, 3 seconds past 9:07 gives the time part "090703".
	 */
	private String generateName() {
		String sName = "";

		Calendar now = Calendar.getInstance();
		String sYear = Integer.toString(now.get(Calendar.YEAR));
		// Calendar months start at zero, so one is added to get the calendar month number.
		String sMonth = Integer.toString(now.get(Calendar.MONTH) + 1);
		String sDay = Integer.toString(now.get(Calendar.DAY_OF_MONTH));
		String sHour = Integer.toString(now.get(Calendar.HOUR_OF_DAY));
		String sMin = Integer.toString(now.get(Calendar.MINUTE));
		String sSec = Integer.toString(now.get(Calendar.SECOND));

		if (sMonth.length() == 1) {
			sMonth = "0" + sMonth;
		}
		if (sDay.length() == 1) {
			sDay = "0" + sDay;
		}
		if (sHour.length() == 1) {
			sHour = "0" + sHour;
		}
		if (sMin.length() == 1) {
			sMin = "0" + sMin;
		}
		if (sSec.length() == 1) {
			sSec = "0" + sSec;
		}

		sName = snapshotSet + "." + sSelName + "." + sYear + sMonth + sDay
				+ "." + sHour + sMin + sSec;

		return sName;
	}

	/**
	 * The root node wraps the farm. Its children are built down to three levels below it, and the
	 * children are linked only when at least one exists.
	 */
	public PersonItem getGenealogyGraph() {
		PersonItem item = new PersonItem(farm, VxVmImages.FARM);
		// creating the children
		Vector marySChildren = create2GenerationNodes(farm.getIData(), item);

		if (marySChildren != null && marySChildren.size() > 0)
			PersonItem.linkFamily(item, marySChildren);
		return item;
	}

	/**
	 * Builds the first level below the farm from children that VxVmCommon.isSharePointMenuObject
	 * accepts, each with its own subtree attached. Returns null when data has no children, and an
	 * empty vector when none qualify.
	 */
	private Vector create2GenerationNodes(IData data, PersonItem item) {
		java.util.Vector vList = null;
		VmObject vObject = null;
		Vector c = VxVmCommon.getChildren(data,
				"VRTS_Object");
		Collections.sort(c, nameComparator);
		if (c != null && c.size() > 0) {
			vList = new Vector();
			for (int i = 0; i < c.size(); i++) {
				if (c.elementAt(i) instanceof IData
						&& VxVmCommon.isSharePointMenuObject(((IData) c
								.elementAt(i)))) {
					vObject = createChild(((IData) c.elementAt(i)));
					if (vObject != null) {
						// Children for which createChild returns null are skipped, so unrecognized
						// types never appear in the tree.
						PersonItem m = new PersonItem(vObject, VxVmCommon.vxvmIcon
								.getIcon(vObject));
						Vector marySChildren = create3GenerationNodes(vObject
								.getIData(), item);

						if (marySChildren != null && marySChildren.size() > 0)
							PersonItem.linkFamily(m, marySChildren);

						vList.add(m);
					}
				}
			}// end of for

		}

		return vList;
	}

	/**
	 * Builds the second level from children that VxVmCommon.isSharePointObject accepts. Each node
	 * gets the leaf children produced by create4GenerationNodes.
	 */
	private Vector create3GenerationNodes(IData data, PersonItem item) {
		java.util.Vector vList = null;
		VmObject vObject = null;

		Vector c = VxVmCommon.getChildren(data,
				"VRTS_Object");
		Collections.sort(c, nameComparator);
		if (c != null && c.size() > 0) {
			vList = new Vector();
			for (int i = 0; i < c.size(); i++) {
				if (c.elementAt(i) instanceof IData
						&& VxVmCommon.isSharePointObject(((IData) c.elementAt(i)))) {
					vObject = createChild(((IData) c.elementAt(i)));
					if (vObject != null) {
						PersonItem m = new PersonItem(vObject, VxVmCommon.vxvmIcon
								.getIcon(vObject));

						Vector marySChildren = create4GenerationNodes(vObject
								.getIData(), item);
						if (marySChildren != null && marySChildren.size() > 0) {
							PersonItem.linkFamily(m, marySChildren);

						}
						vList.add(m);
					}
				}
			}// end of for

		}

		return vList;
	}

	/**
	 * Builds the deepest level from children that isSharePointObject accepts. Nodes here get no
	 * children of their own, so the tree ends at this depth.
	 */
	private Vector create4GenerationNodes(IData data, PersonItem item) {
		java.util.Vector vList = null;
		VmObject vObject = null;

		Vector c = VxVmCommon.getChildren(data,
				"VRTS_Object");
		Collections.sort(c, nameComparator);
		if (c != null && c.size() > 0) {
			vList = new Vector();
			for (int i = 0; i < c.size(); i++) {
				if (c.elementAt(i) instanceof IData
						&& VxVmCommon.isSharePointObject(((IData) c.elementAt(i)))) {
					vObject = createChild(((IData) c.elementAt(i)));
					if (vObject != null) {
						PersonItem m = new PersonItem(vObject, VxVmCommon.vxvmIcon
								.getIcon(vObject));
						vList.add(m);

					}
				}
			}// end of for

		}

		return vList;
	}

	/**
	 * Picks the factory method for the first type in this list that dataObject reports through
	 * isA. An unmatched type or an InvalidTypeException yields null, which callers skip.
	 */
	private VmObject createChild(IData dataObject) {
		VmObject childObject = null;
		try {
			if (dataObject.isA("vrts_vxvm_sp_configuration_db")) {
				childObject = VmObjectFactory.createSharePointConfigDB(dataObject);
			} else if (dataObject.isA("vrts_vxvm_sp_webapp")) {
				childObject = VmObjectFactory.createSharePointWebApp(dataObject);
			} else if (dataObject.isA("vrts_vxvm_sp_admin_webapp")) {
				childObject = VmObjectFactory.createSharePointAdminWebApp(dataObject);
			} else if (dataObject.isA("vrts_vxvm_sp_ssp")) {
				childObject = VmObjectFactory.createSharePointServicesProvider(dataObject);
			} else if (dataObject.isA("vrts_vxvm_sp_webapp_db")) {
				childObject = VmObjectFactory.createSharePointWebAppDB(dataObject);
			} else if (dataObject.isA("vrts_vxvm_sp_admin_webapp_db")) {
				childObject = VmObjectFactory.createSharePointAdminWebAppDB(dataObject);
			} else if (dataObject.isA("vrts_vxvm_sp_ssp_db")) {
				childObject = VmObjectFactory.createSharePointServicesProviderDB(dataObject);
			} else if(dataObject.isA("vrts_vxvm_sp_spsearch")){
				childObject = VmObjectFactory.createSharePointSPSearch(dataObject);
			} else if(dataObject.isA("vrts_vxvm_sp_osearch")){
				childObject = VmObjectFactory.createSharePointOSearch(dataObject);
			}
		} catch (InvalidTypeException e) {
			childObject = null;
		}

		return childObject;
	}

}
