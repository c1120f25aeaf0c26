package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VSSQueryRestore;
import vrts.vxvm.util.objects2.VmMiscQueryVolumes;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * This is page3 for VSS restore operation. User can select restore options.
 * 
 */

public class VSSSqlRestorePage3 extends DefaultWizardPage implements
		ActionListener {

	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "VSSSqlRestorePage3";
	private VSSSqlRestoreWizard mParentHandle; // Handle To the Wizard.
	private VPanel uiPane = null;
	private VLabel txtBackupSet; // static text
	private VLabel txtComponent; // static text
	private VLabel lblBackupSet = new VLabel(
			VxVmCommon.resource.getText("VSSSqlRestoreWizard_BACKUP_SET")); // text
																			// display
																			// of
																			// backup
																			// file
	private VLabel lblComponent = new VLabel(
			VxVmCommon.resource.getText("VSSSqlRestoreWizard_COMPONENT")); // text
																			// display
																			// of
																			// component
																			// name
	private IData mObject; // object info
	private int snapshotType; // the type of snapshot used.
	private VInfoArea infoArea = new VInfoArea("");
	// Radio buttons for SQL Server restore options
	private VoRadioButton rbtnREC = new VoRadioButton(
			VxVmCommon.resource.getText("VSSSqlRestoreWizard_REC"));

	private VoRadioButton rbtnRECLOG = new VoRadioButton(
			VxVmCommon.resource.getText("VSSSqlRestoreWizard_RECLOG"));

	private VoRadioButton rbtnNOREC = new VoRadioButton(
			VxVmCommon.resource.getText("VSSSqlRestoreWizard_NOREC"));
	// check box for restoring parents
	private VoCheckBox checkParents = new VoCheckBox(
			VxVmCommon.resource.getText("VSSSqlRestoreWizard_PARENTS"));
	// button group for SQL Server restore options
	private ButtonGroup rbGroup = new ButtonGroup();
	// listbox to hold the transaction log files. Only used if "RECLOG" is selected.
	private VLabel lblLogFiles = new VLabel(
			VxVmCommon.resource.getText("VSSSqlRestoreWizard_LOG_FILES"));
	private JList listLogFiles; // holds the list of logs user has specified

	private DefaultListModel lModel; // model for list of transaction
													// logs
	private JTextField textField; // for user to key in the file nam
	private JButton addBtn, removeBtn, upBtn, downBtn; 
	private Vector vVolumes; // holds the volumes for the XML file
	private static final String NEWLINE = "\n";

	/**
	 * Constructor for the above panel
	 * 
	 * @param h
	 *            Parent Object
	 * @param nodeID
	 *            Node ID
	 * @param desc
	 *            Description for the Page.
	 * @param object
	 *            Selected object
	 */

	public VSSSqlRestorePage3(VSSSqlRestoreWizard h, String nodeID, String desc,
			IData object) {
		super(h, nodeID, desc);
		mParentHandle = h;
		mObject = object;
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
		String strHeader = VxVmCommon.resource
				.getText("VSSSqlRestoreWizard_TITLE3");
		setTitle(strHeader);
		setDescription(VxVmCommon.resource
				.getText("VSSSqlRestoreWizard_DESCRIPTION3"));
	}

	/**
	 * This method creates the UI for the wizard page. Returns VPanel.
	 */
	protected final VPanel buildUI() {

		// buildUI can run more than once; the existing panel is emptied and refilled so callers
		// holding uiPane keep the same object.
		if (uiPane != null) {
			uiPane.removeAll();
		} else {
			// Main Panel
			uiPane = new VPanel();
		}
		uiPane.setLayout(new BorderLayout());
		VContentPanel panel = new VContentPanel();
		GridBagConstraints gbc = new GridBagConstraints();
		int ypos = 0;
		/** * Label showing the backup set ** */
		txtBackupSet = new VLabel(mParentHandle.getXMLfilename());
		panel.placeComponentCaption(lblBackupSet, txtBackupSet, 0, ypos++, 1,
				1);
		txtBackupSet.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VSSSqlRestoreWizard_BACKUP_SET"));
		ypos++;
		/** * Label showing the component name ** */
		txtComponent = new VLabel(mParentHandle.getComponentName());
		panel.placeComponentCaption(lblComponent, txtComponent, 0, ypos++, 1, 1);
		txtComponent.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VSSSqlRestoreWizard_COMPONENT"));
		ypos++;
		/** * Radio buttons for REC/RECLOG/NOREC options ** */
		VContentPanel rbPanel = new VContentPanel();

		rbPanel.setConstraints(0, 0, 1, 1, 0.1, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		rbPanel.add(rbtnREC);
		rbPanel.setConstraints(1, 0, 1, 1, 0.1, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_0_10_0_0, 0, 0);
		rbPanel.add(rbtnRECLOG);
		rbPanel.setConstraints(2, 0, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				VGuiGlobals.insets_0_10_0_0, 0, 0);
		rbPanel.add(rbtnNOREC);
		snapshotType = mParentHandle.getSnapshotType();
		// The parents checkbox is added and wired only when the snapshot type is not 1. It is
		// still created and toggled by the radio handlers, so it gets enabled or cleared even when
		// it is not on screen.
		if (snapshotType != 1) {
			rbPanel.setConstraints(0, 1, 3, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					VGuiGlobals.insets_0_10_0_0, 0, 0);
			rbPanel.add(checkParents);
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
					.getMnemonic("VSSSqlRestoreWizard_PARENTS"),
					checkParents);
			checkParents.addActionListener(this);
		}

		gbc.gridy = ypos;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weighty = 0.0;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = VGuiGlobals.insets_10_0_0_0;

		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VSSSqlRestoreWizard_REC"), rbtnREC);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VSSSqlRestoreWizard_RECLOG"), rbtnRECLOG);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VSSSqlRestoreWizard_NOREC"), rbtnNOREC);
		
		rbGroup.add(rbtnREC);
		rbGroup.add(rbtnRECLOG);
		rbGroup.add(rbtnNOREC);
		rbtnREC.addActionListener(this);
		rbtnRECLOG.addActionListener(this);
		rbtnNOREC.addActionListener(this);
		panel.add(rbPanel, gbc);
		ypos++;
		gbc.gridy = ypos;

		/** * creating transaction log panel ** */

		VContentPanel listPanel = new VContentPanel();
		textField = new JTextField(60);
		
		lModel = new DefaultListModel();
		listLogFiles = new JList(lModel);
		listLogFiles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listLogFiles.setLayoutOrientation(JList.VERTICAL);
		listLogFiles.setVisibleRowCount(6);
		JScrollPane listScroller = new JScrollPane(listLogFiles,
				javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		// The fixed preferred size keeps the list area at 400 by 80 whatever the lengths of the
		// file names; both scroll bars are always shown for longer paths.
		listScroller.setPreferredSize(new Dimension(400, 80));
		GridBagConstraints flagGbc = new GridBagConstraints();
		flagGbc.gridwidth = GridBagConstraints.REMAINDER;
		flagGbc.fill = GridBagConstraints.HORIZONTAL;
		listPanel.add(lblLogFiles, flagGbc);
		
		listPanel.add(textField, flagGbc);
		
		flagGbc.fill = GridBagConstraints.BOTH;
		flagGbc.weightx = 1.0;
		flagGbc.weighty = 1.0;
		flagGbc.gridwidth = GridBagConstraints.RELATIVE;
		// The list spans seven rows so the four buttons stack beside it in the remaining column.
		flagGbc.gridheight = 7;
		lblLogFiles.setLabelFor(textField);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VSSSqlRestoreWizard_LOG_FILES"), lblLogFiles);
		
		listPanel.add(listScroller, flagGbc);
		flagGbc.gridwidth = GridBagConstraints.REMAINDER;
		flagGbc.gridheight = 1;
		flagGbc.weighty = 0.0;
		flagGbc.insets = VGuiGlobals.insets_3_3_3_3;
		
		addBtn = new JButton(VxVmCommon.resource
				.getText("VSSSqlSnapShot_ADD_BUTTON"));
		listPanel.add(addBtn, flagGbc);
		addBtn.addActionListener(this);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				   .getMnemonic("VSSSqlSnapShot_ADD_BUTTON"), addBtn);
		removeBtn = new JButton(VxVmCommon.resource
				.getText("VSSSqlSnapShot_REMOVE_BUTTON"));
		listPanel.add(removeBtn, flagGbc);
		
		removeBtn.addActionListener(this);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				   .getMnemonic("VSSSqlSnapShot_REMOVE_BUTTON"), removeBtn);
		
		upBtn = new JButton(VxVmCommon.resource
				.getText("VSSSqlSnapShot_UP_BUTTON"));
		
		listPanel.add(upBtn, flagGbc);
		upBtn.addActionListener(this);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				   .getMnemonic("VSSSqlSnapShot_UP_BUTTON"), upBtn);
		downBtn = new JButton(VxVmCommon.resource
				.getText("VSSSqlSnapShot_DOWN_BUTTON"));
		
		listPanel.add(downBtn, flagGbc);
		
		downBtn.addActionListener(this);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				   .getMnemonic("VSSSqlSnapShot_DOWN_BUTTON"), downBtn);
		panel.add(listPanel, gbc);

		/** * end of list panel ** */

		uiPane.add(panel, BorderLayout.CENTER);
		uiPane.add(infoArea, BorderLayout.SOUTH);
		// Runs before the REC click so the checkbox holds the wizard's stored parents flag when
		// the info message is first built.
		updateView();
		// Clicking REC last makes it the default choice every time the UI is built. Its handler
		// disables the log controls, clears the list and sets restore type 32, so a rebuilt page
		// never keeps earlier RECLOG entries.
		rbtnREC.doClick();
		return uiPane;
	}

	/**
	 * updates the view to display the previous settings chosen.
	 * 
	 */
	private void updateView() {
		if (mParentHandle.getParentsFlag()) {
			checkParents.setSelected(true);
		} else {
			checkParents.setSelected(false);
		}
	}

	/**
	 * This method gets called when an action occurs on the panel.
	 * 
	 * @param evt
	 *            ActionEvent
	 */

	public final void actionPerformed(ActionEvent evt) {
		/** set restore type based on choice made by the user **/
		if (evt.getSource().equals(rbtnREC)) {
			textField.setEnabled(false);
			listLogFiles.setEnabled(false);
			listLogFiles.setBackground(getBackground());
			lModel.clear();
			addBtn.setEnabled(false);
			removeBtn.setEnabled(false);
			upBtn.setEnabled(false);
			downBtn.setEnabled(false);
			textField.setText("");
			checkParents.setEnabled(true);
			// REC and RECLOG both send restore type 32; only NOREC sends 16. What tells them apart
			// later is the log file list, which actOnNext stores only for RECLOG.
			mParentHandle.setRestoreType(32);
			updateInfoMessage();
		}
		if (evt.getSource().equals(rbtnRECLOG)) {
			textField.setEnabled(true);
			listLogFiles.setEnabled(true);
			listLogFiles.setBackground(Color.WHITE);
			// Switching options always empties the log list and the text field, so entries typed
			// under RECLOG are lost once another option is chosen.
			lModel.clear();
			addBtn.setEnabled(true);
			removeBtn.setEnabled(true);
			upBtn.setEnabled(true);
			downBtn.setEnabled(true);
			textField.setText("");
			// RECLOG and NOREC cannot restore parents, so the checkbox and the wizard flag are
			// both forced off; only REC re-enables the box.
			checkParents.setEnabled(false);
			checkParents.setSelected(false);
			mParentHandle.setParentsFlag(false);
			mParentHandle.setRestoreType(32);
			updateInfoMessage();
		}
		if (evt.getSource().equals(rbtnNOREC)) {
			textField.setEnabled(false);
			listLogFiles.setEnabled(false);
			listLogFiles.setBackground(getBackground());
			lModel.clear();
			addBtn.setEnabled(false);
			removeBtn.setEnabled(false);
			upBtn.setEnabled(false);
			downBtn.setEnabled(false);
			textField.setText("");
			checkParents.setEnabled(false);
			checkParents.setSelected(false);
			mParentHandle.setParentsFlag(false);
			mParentHandle.setRestoreType(16);
			updateInfoMessage();
		}
	
		/** user has toggled the checkbox for restoring parents **/
		if (evt.getSource().equals(checkParents)) {
			mParentHandle.setParentsFlag(checkParents.isSelected());
			updateInfoMessage();
		}
	
		/** Add button has been pressed. Add to the list **/
		if (evt.getSource().equals(addBtn)) {
			String textString = textField.getText();
			// Empty input is ignored silently. Duplicates are matched by exact string, so paths
			// that differ only in case or spacing count as different entries.
			if (textString != null && textString.length() > 0) {
				if (lModel.contains(textString)) {
					VOptionPane
							.showMessageDialog(
									this,
									VxVmCommon.resource
											.getText("VSSSqlRestoreWizard_FILE_EXISTS_IN_LIST"),
									VxVmCommon.resource
											.getText("PRODUCT_NAME"),
									JOptionPane.WARNING_MESSAGE);
				} else {
					lModel.addElement(textString);
					// The field is cleared only after a successful add, so a rejected duplicate
					// stays there for the user to edit.
					textField.setText("");
				}
			}
		}
		/** Remove button has been pressed. Remove from the list **/
		if (evt.getSource().equals(removeBtn)) {
			if (lModel.getSize() > 0) {
				int index = listLogFiles.getSelectedIndex();
				if(index >= 0 ) {
					lModel.removeElementAt(index);
				}
			}
		}
		/** UP button has been pressed. **/
		if (evt.getSource().equals(upBtn)) {
			if (lModel.getSize() > 1) {
				int index = listLogFiles.getSelectedIndex();
				
				// Index 0 cannot move up, and -1 (no selection) is also excluded. The item is
				// removed and reinserted one place earlier, for example index 3 becomes index 2.
				// The selection is not moved with it.
				if (index > 0 ) {
					Object fileName = lModel.getElementAt(index);
					lModel.removeElementAt(index);
					lModel.insertElementAt(fileName, index-1);
				}	
			}
			
		}
		/** Down button has been pressed. **/
		if (evt.getSource().equals(downBtn)) {
			if (lModel.getSize() > 1) {
				int index = listLogFiles.getSelectedIndex();
				// The last item cannot move down. For example, with 4 entries only indexes 0 to 2
				// move, each to index+1.
				if (index >= 0 && index < (lModel.size()-1) ) {
					Object fileName = lModel.getElementAt(index);
					lModel.removeElementAt(index);
					lModel.insertElementAt(fileName, index+1);
				}
			}
		}
	}

	/**
	 * activates the infoArea to display the informational messages for each
	 * option selected by the user.
	 * 
	 */
	private void updateInfoMessage() {
		String infoMessage = "";
		if (rbtnREC.isSelected()) {
			infoMessage = VxVmCommon.resource
					.getText("VSSSqlRestoreWizard_REC_INFO");
			// The parents text is added only under REC, the one option that leaves the checkbox
			// enabled.
			if (checkParents.isSelected()) {
				infoMessage += (" " + VxVmCommon.resource
						.getText("VSSSqlRestoreWizard_REC_INFO2"));
			}
		}
		if (rbtnRECLOG.isSelected()) {
			infoMessage = VxVmCommon.resource
					.getText("VSSSqlRestoreWizard_RECLOG_INFO");
		}
		if (rbtnNOREC.isSelected()) {
			infoMessage = VxVmCommon.resource
					.getText("VSSSqlRestoreWizard_NOREC_INFO");
		}
		infoArea.setInfoMessage(infoMessage);
	}

	/**
	 * This method gets the VMVolume objects as VmVolumes vector and sets them
	 * on the mParentHandle.
	 * 
	 * @return boolean Returns true if successful; false otherwise.
	 */

	private boolean queryVolumes() {
		OperationResponse or = null;
		PropertySet outPropertySet = null;
		VmVSSProvService vSvsp = VmObjectFactory
				.getVSSProvServiceObject(mObject);
		String xmlDirectory = mParentHandle.getXMLDirectory();
		String fileName = mParentHandle.getXMLfilename();
		// The directory is joined to the file name with no separator added, so the directory
		// string must already end with one.
		String fullPath = xmlDirectory + fileName;
		try {
			// Create and instantiate a query volumes operation object
			VmMiscQueryVolumes vmqVolumes = new VmMiscQueryVolumes(vSvsp);
			vmqVolumes.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
			vmqVolumes.setWriterName(mParentHandle.getWriterName());
			vmqVolumes.setXMLFileName(fullPath);
			vmqVolumes.setComponentName(mParentHandle.getComponentName());
			Bug.log("+++ VmMiscQueryVolumes = " + vmqVolumes + "  " + vmqVolumes.getInputPropertySet());
			// Perform the operation
			or = vmqVolumes.doOperation();
			Bug.log("+++ or = " + or);
		} catch (XError e) {
			Bug.log("exp " + e);
			return false;
		}
		// doOperation returning null counts as a failure and keeps the wizard on this page.
		if (or == null) {
			return false;
		}
		outPropertySet = new PropertySet();
		outPropertySet = or.getPropertySet();
		// When the response has no Volumeids property, the wizard's volume list is left unchanged
		// and the method still returns true.
		Property vV = outPropertySet.getProperty("Volumeids");
		if (vV != null) {
			vVolumes = new Vector();
			Vector vVol = (Vector) vV.getValue();
			for (int i = 0; i < vVol.size(); i++) {
				IData iVolData = vSvsp.getIData();
				VxObjID vObj = (VxObjID) vVol.elementAt(i);
				iVolData = VmObjectFactory.getIDataFromId(iVolData, vObj);
				// Ids that resolve to null, or to data that is not a volume, are skipped, so the
				// stored vector may hold fewer entries than the id list.
				try {
					if (iVolData != null)
						vVolumes.add(new VmVolume(iVolData));
				} catch (InvalidTypeException ite) {
				}
			}
			mParentHandle.setVolumes(vVolumes);
			Bug.log("++++ Volumes = " + vVolumes);
		}

		return true;
	}

	/**
	 * This method checks if the volume are locked. If yes give the command for
	 * force dismount. Also sets flag on the mParentHandle to true or false.
	 * 
	 * @return boolean Returns true if successful; false otherwise.
	 */
	private boolean checkLocked() {
		OperationResponse or = null;
		// Reset first so a force choice made on an earlier Next press is not carried into this
		// attempt when the volumes are no longer locked.
		mParentHandle.setForceFlag(false);
		String xmlDirectory = mParentHandle.getXMLDirectory();
		String fileName = mParentHandle.getXMLfilename();

		String fullPath = xmlDirectory + fileName;
		VmVSSProvService vSvsp = VmObjectFactory
				.getVSSProvServiceObject(mObject);
		Bug.log("+++** VSSProvService = " + vSvsp);
		try {
			// Create and instantiate a restore operation object
			VSSQueryRestore vssQueryRestore = new VSSQueryRestore(vSvsp);
			vssQueryRestore.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
			vssQueryRestore.setXMLFileName(fullPath);
			vssQueryRestore.setRestoreType(mParentHandle.getRestoreType());
			vssQueryRestore.setForceFlag(false);
			/** User has selected restore the parent object that may contain
			 * other user databases **/
			if (mParentHandle.getParentsFlag()) {
				// Set only when the parents checkbox is on; otherwise the flags are left at
				// whatever the query object starts with.
				vssQueryRestore.setFlags(4);
			}
			Bug.log("+++** vssQueryRestore = " + vssQueryRestore + "  "
					+ vssQueryRestore.getInputPropertySet());
			// Perform the operation
			or = vssQueryRestore.doOperation();
			Bug.log("+++ or = " + or);
			Bug.log("+++ getResult = " + or.getResult());
			// result code reported when the volumes are locked
			if (or.getResult() == VSSQueryRestore.VSSPROV_VOLUME_IN_USE_NORESTORE) {
				Bug.log("+++ OutProp = " + or.getPropertySet());
				int answer = VOptionPane.showConfirmationDialog(this,
						VxVmCommon.resource.getText("CONFIRM_ID"),
						VxVmCommon.resource.getText("VSSSqlRestoreWizard_FORCE"), false,
						false);
				// Any answer other than the dialog's confirm value cancels the restore and keeps
				// the user on this page; the force flag stays false because it was reset on entry.
				if (answer != VOptionPane.YES_ANSWER) {
					return false;
				}
				mParentHandle.setForceFlag(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Bug.log("+++ Exception = " + e);
			return false;
		}
		return true;
	}

	/**
	 * This method is called after this panel is displayed when user presses the
	 * next button. Do not show the message box if user successfully curries out
	 * all the following operations, otherwise warn user based on outcome and
	 * return to the same page.
	 * 
	 * 
	 */

	public final String actOnNext() {
		/** Query volumes from the server **/
		if (queryVolumes() == false) {
			return PAGE_ID;
		}
		/** Check if volumes are locked on the server **/
		if (checkLocked() == false) {
			return PAGE_ID;
		}
		
		if (rbtnRECLOG.isSelected()) {
			Vector<String> listOfLogFiles = new Vector<String>();
			int listCount = lModel.size();
			for (int i =0; i < listCount; i++) {
				// List order is kept as shown, so the Up and Down buttons decide the order passed
				// to the wizard.
				listOfLogFiles.add((String)lModel.elementAt(i));
			}	
			// RECLOG needs at least one log file. This is checked only after the server queries,
			// so an empty list still costs both round trips before the error shows.
			if (listOfLogFiles.isEmpty()) {
				String error = VxVmCommon.resource.getText("VSSSqlRestoreWizard_NO_LOGS_ERROR");
				VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
						"VSSSqlRestoreWizard_NO_LOGS_ERROR",
						error, VLocalizedResource.ERROR), VxVmCommon.resource
						.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
				return PAGE_ID;
			}
			mParentHandle.setLogFileNames(listOfLogFiles);
		} else {
			// Other options carry no log files, so any list stored by an earlier RECLOG pass is
			// dropped.
			mParentHandle.setLogFileNames(null);
		}
		/** GUI part finished. Set the specification based on values set **/
		mParentHandle.setSpecification();
		return m_nextPage;
	}

	/**
	 * This method gets called when the help button is clicked.
	 * 
	 */
	public final void actOnHelp() {
		VxVmCommon.showDocument("VSSSqlRestoreWizard", mParentHandle);
	}
	
	/**
	 * Mirrors the default list rendering with a null value shown as empty text. Its constructor is
	 * private, so only this page can create one.
	 */
	public final class MyListCellRenderer extends DefaultListCellRenderer 
	{
		private static final long serialVersionUID = 1L;

		private MyListCellRenderer() {
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus){
            setComponentOrientation(list.getComponentOrientation());
            if(isSelected){
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }else{
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setText(value == null ? "" : value.toString());
            setEnabled(list.isEnabled());
            setFont(list.getFont());
            // Only the cell with focus gets the look-and-feel focus border; all other cells use
            // the renderer's no-focus border.
            setBorder(hasFocus ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
            return this;
        }
	}
}
