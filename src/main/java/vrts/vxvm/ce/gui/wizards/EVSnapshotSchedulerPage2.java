/*
 * Wizard page where the user picks the Enterprise Vault components to snapshot and sets the XML
 * file name, its directory and the backup type. buildUI builds a tree of the farm's children once.
 * Selecting in the tree renames the suggested snapshot file, and the radio buttons change the info
 * text. getXMLFiles asks the VSS provider service for the default directory. On Next, actOnNext
 * validates the input, asking the service for the files already in the chosen directory, then
 * passes the components, type, file name and directory to the parent wizard and builds page3.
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
import vrts.vxvm.ce.gui.util.VmCompareName;
import vrts.vxvm.ce.gui.widgets.renderers.ComponentCellRenderer;
import vrts.vxvm.ce.util.treetable.ComponentTree;
import vrts.vxvm.ce.util.treetable.ComponentTreeModel;
import vrts.vxvm.ce.util.treetable.PersonItem;
import vrts.vxvm.util.objects2.VmEnterpriseVaultFarm;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class EVSnapshotSchedulerPage2
extends DefaultWizardPage
implements ActionListener
{
	private static final long serialVersionUID = 1;
	public static final String PAGE_ID = "EVSnapshotSchedulerPage2";
	/**
	 * Owning wizard: it supplies the farm in the constructor and receives every choice made in
	 * actOnNext.
	 */
	private EVSnapshotSchedulerWizard mParentHandle;
	private VmCompareName nameComparator = new VmCompareName();
	private IData selObj;
	private VmEnterpriseVaultFarm farm;
	/**
	 * Writer name passed to both service queries, in getXMLFiles and validateDirectory.
	 */
	private String sWriterName = "EnterpriseVault";
	private VPanel uiPane;
	private VLabel lblListTitle = new VLabel(VxVmCommon.resource.getText("EVSnapshotWizard_LIST_TITLE"),2);
	private VLabel lblDir = new VLabel(VxVmCommon.resource.getText("EVSnapshotWizard_DIR"));
	private VLabel lblBackup = new VLabel(VxVmCommon.resource.getText("EVSnapshotWizard_BACKUP"));
	private VoTextField txtDir = new VoTextField(60);
	private VoTextField txtBackup = new VoTextField(40);
	private VLabel lblType = new VLabel(VxVmCommon.resource.getText("EVSnapshotWizard_TYPE"));
	private VoRadioButton rbtnFull = new VoRadioButton(VxVmCommon.resource.getText("EVSnapshotWizard_FULL"));
	/**
	 * Copy starts selected, and buildUI shows the copy info text to match.
	 */
	private VoRadioButton rbtnCopy = new VoRadioButton(VxVmCommon.resource.getText("EVSnapshotWizard_COPY"), true);
	private ButtonGroup rbGroup = new ButtonGroup();
	private VInfoArea infoArea = new VInfoArea("");
	/**
	 * Name of the single selected component, or "EV"; UpdateSnapShotSet compares new selections
	 * against it and generateName may shorten it in place.
	 */
	String sSelName = "";
	private ComponentTree tree;
	/**
	 * Default directory from getXMLFiles, later replaced by the user's text with a trailing
	 * backslash added.
	 */
	private String sDir;
	private String snapshotSet = VxVmCommon.resource.getText("EVSnapshotWizard_SNAPSHOTSET");
	/**
	 * File names found in the chosen directory; only validateDirectory replaces it, and only when
	 * the service reply carries "XMLFilez".
	 */
	private Vector vXMLFiles;

	/**
	 * Only stores references and page text; no widgets are built until buildUI.
	 */
	public EVSnapshotSchedulerPage2(EVSnapshotSchedulerWizard parent, String id, String previousId, IData obj)
	{
		super(parent, id, previousId);
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER); 
		selObj = obj;
		this.mParentHandle = parent;
		this.farm = this.mParentHandle.getFarm();
		setTitle(VxVmCommon.resource.getText("EVSnapshotSchedulerWizard_TITLE2"));
		setDescription(VxVmCommon.resource.getText("EVSnapshotSchedulerWizard_DESCRIPTION2"));
		setPreferredSize(new Dimension(200, 114));
	}

	/**
	 * Builds the page once and caches it in uiPane, so later calls return the same panel without
	 * rebuilding the tree or querying the service again.
	 */
	public final VPanel buildUI()
	{
		if (this.uiPane != null) {
			return this.uiPane;
		}
		this.uiPane = new VPanel();
		this.uiPane.setLayout(new BorderLayout());
		VContentPanel listCont = new VContentPanel();
		GridBagConstraints gbc = new GridBagConstraints();
		int row = 0;
		int col = 0;
		gbc.gridy = row;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weighty = 0.0D;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = VGuiGlobals.insets_10_0_0_0;
		listCont.add(this.lblListTitle, gbc);
		this.tree = new ComponentTree(getGenealogyGraph());
		this.tree.setCellRenderer(new ComponentCellRenderer());
		this.tree.setShowsRootHandles(false);
		this.tree.setExpandsSelectedPaths(true);
		this.tree.setEditable(false);
		this.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		this.tree.setExpandsSelectedPaths(true);
		// The listener is attached before setSelectedObject runs, so the initial selection already
		// fills txtBackup with a generated name.
		this.tree.addTreeSelectionListener(new TreeSelectionListener()
		{
			public void valueChanged(TreeSelectionEvent event)
			{
				TreePath[] tempSelections = EVSnapshotSchedulerPage2.this.tree.getSelectionPaths();
				if (tempSelections != null)
				{
					for (int i = 0; i < tempSelections.length; i++)
					{
						PersonItem tempSelectedItem = (PersonItem)tempSelections[i].getLastPathComponent();
					}
				}
				EVSnapshotSchedulerPage2.this.UpdateSnapShotSet();
			}
		});
		// The tree must exist here, because setSelectedObject reads its model and rows.
		setSelectedObject(this.selObj);
		this.tree.setCellRenderer(new ComponentCellRenderer());
		VScrollPane scrollPane = new VScrollPane(this.tree);
		this.lblListTitle.setLabelFor(this.tree);
		this.lblListTitle.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("EVSnapshotWizard_LIST_TITLE"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("EVSnapshotWizard_LIST_TITLE"),
				this.lblListTitle);
		scrollPane.setPreferredSize(new Dimension(438, 400));
		row++;
		gbc.gridx = col;
		gbc.gridy = row;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0D;
		gbc.weighty = 1.0D;
		gbc.gridwidth = 2;
		gbc.insets = VGuiGlobals.emptyInsets;
		listCont.add(scrollPane, gbc);
		row++;
		listCont.placeSeparator(8, 2);
		VContentPanel snapContent = new VContentPanel();
		VContentPanel textCont = new VContentPanel();
		// Fills sDir from the service before it is copied into the directory field.
		getXMLFiles();
		this.txtDir.setText(sDir);
		this.txtDir.setEditable(true);

		textCont.placeCaption(this.lblDir, this.txtDir, 0, 0);
		textCont.placeCaption(this.lblBackup, this.txtBackup, 0, 2);

		snapContent.setConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);

		snapContent.add(textCont);

		snapContent.setConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.insets_10_0_0_0, 0, 0);
		snapContent.add(this.lblType);

		VContentPanel typePane = new VContentPanel();

		typePane.setConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);

		typePane.add(this.rbtnFull);

		typePane.setConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		
		typePane.add(this.rbtnCopy);

		typePane.setConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, VGuiGlobals.insets_0_10_0_0, 0, 0);

		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("EVSnapshotWizard_FULL"), this.rbtnFull);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("EVSnapshotWizard_COPY"), this.rbtnCopy);

		// The group makes the two buttons exclusive, so actOnNext sees exactly one of them
		// selected.
		this.rbGroup.add(this.rbtnFull);
		this.rbGroup.add(this.rbtnCopy);

		this.rbtnFull.addActionListener(this);
		this.rbtnCopy.addActionListener(this);

		snapContent.setConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		snapContent.add(typePane);
		row++;
		gbc.gridy = row;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weighty = 0.0D;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = VGuiGlobals.insets_10_0_0_0;
		listCont.add(snapContent, gbc);

		this.infoArea.setInfoMessage(VxVmCommon.resource.getText("EVSnapshotWizard_COPY_INFO"));

		this.uiPane.add(listCont, "Center");

		this.uiPane.add(this.infoArea, "South");
		return this.uiPane;
	}

	/**
	 * Selects the row whose item wraps the given object, comparing with equals. The first pass
	 * checks only the rows visible now. If none matches, the whole tree is expanded and searched
	 * again. setSelectionRow replaces the selection, so if several rows match, the last one stays
	 * selected.
	 */
	public void setSelectedObject(IData object)
	{
		PersonItem root = (PersonItem)((ComponentTreeModel)this.tree.getModel()).getRoot();

		int fillRow = -1;
		int numRows = this.tree.getRowCount();
		for (int i = 0; i < numRows; i++)
		{
			TreePath path = this.tree.getPathForRow(i);

			PersonItem item = (PersonItem)path.getLastPathComponent();
			

			IData prop = item.getObject().getIData();
			if ((prop != null) && 
					(prop.equals(object)))
			{
				fillRow = i;
				this.tree.expandRow(i);
				this.tree.setSelectionRow(i);
				this.tree.setSelectionPath(path);
			}
		}
		if (fillRow == -1) {
			// getRowCount is read on each pass, so rows revealed by an expansion are reached and
			// expanded too, which opens every level.
			for (int i = 0; i < this.tree.getRowCount(); i++) {
				this.tree.expandRow(i);
			}
			for (int i = 0; i < this.tree.getRowCount(); i++)
			{
				PersonItem item = (PersonItem)this.tree.getPathForRow(i).getLastPathComponent();

				IData prop = item.getObject().getIData();
				if ((prop != null) && 
						(prop.equals(object)))
				{
					fillRow = i;
					this.tree.setSelectionRow(i);
				}
			}
		}

	}

	/**
	 * Shows the info text for whichever radio button fired; if the source is not selected, the
	 * text is cleared to "".
	 */
	public final void actionPerformed(ActionEvent ae)
	{
		String strMsg = "";
		if (ae.getSource().equals(this.rbtnFull))
		{
			if (this.rbtnFull.isSelected()) {
				strMsg = VxVmCommon.resource.getText("EVSnapshotWizard_FULL_INFO");
			}
			updateView(strMsg);
		}
		if (ae.getSource().equals(this.rbtnCopy))
		{
			if (this.rbtnCopy.isSelected()) {
				strMsg = VxVmCommon.resource.getText("EVSnapshotWizard_COPY_INFO");
			}
			updateView(strMsg);
		}
	}

	/**
	 * Suggests a new file name only when the selected name really changes. A single selection uses
	 * that item's name; no selection or several give "EV". The comparison ignores case, so
	 * reselecting the same item keeps any name the user typed.
	 */
	public final void UpdateSnapShotSet()
	{
		TreePath[] tempSelections = this.tree.getSelectionPaths();
		String sNewSelName = "EV";
		if ((tempSelections != null) && (tempSelections.length == 1)) {
			PersonItem tempSelectedItem = (PersonItem)tempSelections[0].getLastPathComponent();

			sNewSelName = tempSelectedItem.getName();
		}
		if (sSelName.equalsIgnoreCase(sNewSelName)) {
			return;
		}
		sSelName = sNewSelName;
		this.txtBackup.setText(generateName());
	}

	private void updateView(String text)
	{
		this.infoArea.setInfoMessage(text);
	}

	/**
	 * Checks run in this order, and the first failure shows its warning and stops: some tree
	 * selection, a non-empty name, no forbidden characters, a directory the service accepts, and a
	 * name not already in that directory.
	 */
	private boolean checkValidations()
	{
		TreePath[] tempSelections = this.tree.getSelectionPaths();
		if ((tempSelections == null) || (tempSelections.length == 0))
		{
			String s1 = VxVmCommon.resource.getText("VSSSqlSnapshotWizard_COMPONENT_ERROR");
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("VSSSqlSnapshotWizard_COMPONENT_ERROR", s1, VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);

			return false;
		}
		// ".xml" is appended unless it is already the suffix: "a.xml" stays as it is (pos 1 equals
		// 5 - 4), while "a.xml.bak" becomes "a.xml.bak.xml".
		int pos = this.txtBackup.getText().trim().indexOf(".xml");
		String xmlFile = "";
		if ((pos == -1) || 
				(pos != this.txtBackup.getText().trim().length() - 4)) {
			xmlFile = this.txtBackup.getText().trim() + ".xml";
		}
		else {
			xmlFile = this.txtBackup.getText().trim();
		}
		// Tested on the box, since xmlFile already carries ".xml".
		if (this.txtBackup.getText().trim().length() == 0)
		{
			String strMsg = VxVmCommon.resource.getText("VSSSqlSnapshotWizard_XMLFILE_ERROR");
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("VSSSqlSnapshotWizard_XMLFILE_ERROR", strMsg, VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);

			return false;
		}
		// The name is tested after the suffix is added; the suffix itself has none of the rejected
		// characters.
		if (!checkFilename(xmlFile))
		{
			String strMsg = VxVmCommon.resource.getText("VSSSqlSnapshotWizard_INVALID_FILENAME_ERROR");
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("VSSSqlSnapshotWizard_INVALID_FILENAME_ERROR", strMsg, VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);

			return false;
		}
		String tempStr = this.txtDir.getText().trim();
		// The directory is normalized the same way as in actOnNext, so "D:\snaps" is looked up as
		// "D:\snaps\".
		if (!tempStr.endsWith("\\")) {
			tempStr = tempStr.concat("\\");
		}
		if (!validateDirectory(tempStr)) {
			return false;
		}
		// vXMLFiles is only refreshed by validateDirectory when the service returns an "XMLFilez"
		// property; if it never did, there is no list and the duplicate check is skipped.
		if ((this.vXMLFiles != null) && this.vXMLFiles.contains(xmlFile))
		{
			String strMsg = VxVmCommon.resource.getText("SnapshotSchedulerWizard_FILENAME_EXISTS_ERROR");
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("SnapshotSchedulerWizard_FILENAME_EXISTS_ERROR", strMsg, VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);

			return false;
		}
		return true;
	}

	/**
	 * Rejects a name holding any of \ / : * ? > < |, checking each character with indexOf.
	 */
	private boolean checkFilename(String backupFileName)
	{
		if ((backupFileName.indexOf("\\") != -1) || (backupFileName.indexOf("/") != -1) || (backupFileName.indexOf(":") != -1) || (backupFileName.indexOf("*") != -1) || (backupFileName.indexOf("?") != -1) || (backupFileName.indexOf(">") != -1) || (backupFileName.indexOf("<") != -1) || (backupFileName.indexOf("|") != -1)) {
			return false;
		}
		return true;
	}

	/**
	 * Asks the VSS provider service which XML files the writer has in the directory. A service
	 * error gives false. A null reply, or a reply without "XMLFilez", gives true and leaves
	 * vXMLFiles unchanged. Otherwise vXMLFiles is replaced with the string form of each returned
	 * entry.
	 */
	private boolean validateDirectory(String directory)
	{
		OperationResponse response = null;
		VmMiscXMLFilesGet xmlfilesget = null;
		VmVSSProvService vssProv = VmObjectFactory.getVSSProvServiceObject(this.selObj);
		try
		{
			xmlfilesget = new VmMiscXMLFilesGet(vssProv);
			xmlfilesget.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");

			xmlfilesget.setWriterName(this.sWriterName);
			xmlfilesget.setDirectory(directory);
			response = xmlfilesget.doOperation();
		}
		catch (XError xe)
		{
			return false;
		}
		if (response == null) {
			return true;
		}
		PropertySet propSet = new PropertySet();
		propSet = response.getPropertySet();
		Property prop = propSet.getProperty("XMLFilez");
		if (prop == null) {
			return true;
		}
		this.vXMLFiles = new Vector();

		Vector temp = (Vector)prop.getValue();
		for (int i = 0; i < temp.size(); i++) {
			this.vXMLFiles.add(temp.elementAt(i).toString());
		}
		return true;
	}

	/**
	 * Returning PAGE_ID keeps the wizard on this page after a failed check; checkValidations has
	 * already shown the warning.
	 */
	public final String actOnNext() {
		Vector tempVect = new Vector();
		if (!checkValidations()) {
			return PAGE_ID;
		}
		// checkValidations guarantees at least one selected path here, so the loop needs no null
		// check.
		TreePath[] tempSelections = this.tree.getSelectionPaths();
		for (int i = 0; i < tempSelections.length; i++) {
			PersonItem tempSelectedItem = (PersonItem)tempSelections[i].getLastPathComponent();
			tempVect.add(tempSelectedItem);
		}
		this.mParentHandle.setSelectedComponents(tempVect);

		// Copy maps to type 2 and full to type 1; the button group ensures only one of the two
		// calls is made.
		if (this.rbtnCopy.isSelected()) {
			this.mParentHandle.setBackupType(2);
		}
		if (this.rbtnFull.isSelected()) {
			this.mParentHandle.setBackupType(1);
		}
		// Same suffix rule as in checkValidations, so the name that was checked for duplicates is
		// the one stored.
		int pos = this.txtBackup.getText().trim().indexOf(".xml");
		String xmlFile = "";
		if ((pos == -1) || 
				(pos != this.txtBackup.getText().trim().length() - 4)) {
			xmlFile = this.txtBackup.getText().trim() + ".xml";
		}
		else {
			xmlFile = this.txtBackup.getText().trim();
		}
		this.mParentHandle.setXMLfilename(xmlFile);

		this.sDir = this.txtDir.getText().trim();
		if (!this.sDir.endsWith("\\")) {
			this.sDir = this.sDir.concat("\\");
		}
		this.mParentHandle.setXMLDirectory(this.sDir);

		WaitCursorUtility.showWaitCursor(this);

		// Page three is built now, under a wait cursor, using the values just stored on the
		// parent.
		this.mParentHandle.page3.setUIPanel(this.mParentHandle.page3.buildUI());

		WaitCursorUtility.hideWaitCursor(this);

		return m_nextPage;
	}

	public final void actOnHelp() {
		VxVmCommon.showDocument("EVSnapshotSchedulerWizard", this.mParentHandle);
	}

	/**
	 * Queries the service with only the writer name set and takes "XMLDirectory" from the reply.
	 * On an error, a null reply or a missing property, sDir keeps its previous value.
	 */
	public final void getXMLFiles()
	{
		OperationResponse response = null;
		VmVSSProvService vssProv = VmObjectFactory.getVSSProvServiceObject(this.selObj);
		VmMiscXMLFilesGet xmlfilesget = null;
		try
		{
			xmlfilesget = new VmMiscXMLFilesGet(vssProv);

			xmlfilesget.setWriterName(this.sWriterName);
			response = xmlfilesget.doOperation();
		}
		catch (XError xe) {}
		if (response != null)
		{
			PropertySet propSet = new PropertySet();
			propSet = response.getPropertySet();
			Property prop = propSet.getProperty("XMLDirectory");
			if (prop != null) {
				this.sDir = prop.getValue().toString();
			}
		}
	}

	/**
	 * Builds snapshotSet + "." + name + "." + yyyyMMdd + "." + HHmmss from the local clock.
	 * Calendar month is zero-based, so index 2 becomes "03", and a time of 9:05:07 becomes
	 * "090507".
	 */
	private String generateName()
	{
		String sYear = "";
		String sMonth = "";
		String sDay = "";
		String sHour = "";
		String sMinute = "";
		String sSecond = "";
		Calendar now = Calendar.getInstance();
		// Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; 11, 12 and 13 below are
		// HOUR_OF_DAY, MINUTE and SECOND.
		sYear = Integer.toString(now.get(1));
		sMonth = Integer.toString(now.get(2) + 1);
		sDay = Integer.toString(now.get(5));

		sHour = Integer.toString(now.get(11));

		sMinute = Integer.toString(now.get(12));

		sSecond = Integer.toString(now.get(13));
		if (sMonth.length() == 1) {
			sMonth = "0" + sMonth;
		}
		if (sDay.length() == 1) {
			sDay = "0" + sDay;
		}
		if (sHour.length() == 1) {
			sHour = "0" + sHour;
		}
		if (sMinute.length() == 1) {
			sMinute = "0" + sMinute;
		}
		if (sSecond.length() == 1) {
			sSecond = "0" + sSecond;
		}
		// A name holding "(", ":" and ")" is cut before the character that precedes "(", then "-"
		// and the character after "(" are added, so "Vol (E:)" becomes "Vol-E". The result is
		// written back to sSelName.
		if ((this.sSelName.indexOf("(") != -1) && 
				(this.sSelName.indexOf(":") != -1) && 
				(this.sSelName.indexOf(")") != -1))
		{
			int pos1 = this.sSelName.indexOf("(");
			this.sSelName = (this.sSelName.substring(0, pos1 - 1) + "-" + String.valueOf(this.sSelName.charAt(pos1 + 1)));
		}
		return this.snapshotSet + "." + this.sSelName + "." + sYear + sMonth + sDay + "." + sHour + sMinute + sSecond;
	}

	/**
	 * The root node wraps the farm; the rest of the tree comes from createGenerationNodes, and an
	 * empty result leaves the root as a lone node.
	 */
	public PersonItem getGenealogyGraph()
	{
		PersonItem grandmother = new PersonItem(this.farm, VxVmImages.APP_EV_NODE);

		Vector childrenVector = createGenerationNodes(this.farm.getIData(), grandmother);
		if ((childrenVector != null) && 
				(childrenVector.size() > 0)) {
			PersonItem.linkFamily(grandmother, childrenVector);
		}
		return grandmother;
	}

	/**
	 * Returns the sorted child nodes of one level, recursing into each child first, or null when
	 * there are no children. Children that are not IData, not Enterprise Vault objects, or not
	 * mapped by createChild are skipped along with their whole subtree.
	 */
	private Vector createGenerationNodes(IData mainParentObj, PersonItem grandmother)
	{
		Vector currGenerationNodes = null;
		Vector children = VxVmCommon.getChildren(mainParentObj, "VRTS_Object");

		Collections.sort(children, this.nameComparator);
		
		if ((children != null) && 
				(children.size() > 0))
		{
			currGenerationNodes = new Vector();
			for (int dd = 0; dd < children.size(); dd++)
			{
				IData child = null;
				Object obj = children.elementAt(dd);
				if ((obj instanceof IData)) {
					child = (IData)children.elementAt(dd);
				}
				if (child == null) {
					continue;
				}
				if (!VxVmCommon.isEVObject(child)) {
					continue;
				}
				VmObject childObject = null;
				childObject = createChild(child);
				if (childObject != null)
				{
					PersonItem childItem = new PersonItem(childObject, VxVmCommon.vxvmIcon.getIcon(childObject));

					currGenerationNodes.add(childItem);
					// Descends through the wrapped object's IData, so the depth of the tree
					// follows the object hierarchy.
					Vector lowerGeneration = createGenerationNodes(childObject.getIData(), grandmother);
					if ((lowerGeneration != null) && 
							(lowerGeneration.size() > 0))
					{
						PersonItem.linkFamily(childItem, lowerGeneration);
					}
				}
			}
		}
		return currGenerationNodes;
	}

	/**
	 * Maps the child's type to a factory call, and the first type that matches in this order wins.
	 * An unmatched type or an InvalidTypeException gives null, which makes createGenerationNodes
	 * skip the child.
	 */
	private VmObject createChild(IData child)
	{
		try
		{
			if (child.isA("vrts_vxvm_ev_site")) {
				return VmObjectFactory.createEnterpriseVaultSite(child);
			}
			if (child.isA("vrts_vxvm_ev_vaultstore_group")) {
				return VmObjectFactory.createEnterpriseVaultVSG(child);
			}
			if (child.isA("vrts_vxvm_ev_vaultstore")) {
				return VmObjectFactory.createEnterpriseVaultVS(child);
			}
			if (child.isA("vrts_vxvm_ev_partition")) {
				return VmObjectFactory.createEnterpriseVaultPartition(child);
			}
			if (child.isA("vrts_vxvm_ev_all_partition")) {
				return VmObjectFactory.createEnterpriseVaultAllPartition(child);
			}
			if (child.isA("vrts_vxvm_ev_indexlocation")) {
				return VmObjectFactory.createEnterpriseVaultIndexLoc(child);
			}
			if (child.isA("vrts_vxvm_ev_db")) {
				return VmObjectFactory.createEnterpriseVaultDB(child);
			}
		}
		catch (InvalidTypeException e)
		{
			return null;
		}
		return null;
	}
}
