package vrts.vxvm.ce.gui.configtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IDatabaseListener;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.util.PlatformType;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSystemLicenseGet;
import vrts.vxvm.util.objects2.VmSystemLicenseUpgrade;
import vrts.util.resource.VLocalizedResource;

/**
 * This class presents a dialog box for managing the system license.
 * 
 */
public class VmSystemLicenseDialog extends VmConfigDialog implements
		ActionListener, IDatabaseListener, Runnable {
	private static final long serialVersionUID = 1L;

	// Background event the dialog registers for.
	public final static String LicenseEvent = "event.vrts.sysprov.license.change";

	// The VmObject for which to manage the license.
	private VmObject object;

	// The base frame of the GUI
	VBaseFrame frame = null;

	// Whether the system has a permanent Licesnse?
	private boolean bPermanentLicense = false;

	// Whether the system has a Valid Licesnse?
	private boolean bValidnentLicense = false;

	// Saves the old license type which is used for Downgrade check.
	private long oldLicenseType = 0;

	// Saves the new license type which is used for Downgrade check.
	private long newLicenseType = 0;

	// List of elements in this panel.
	private VLabel lblCurrentLicenseKeys = new VLabel(
			VxVmCommon.resource.getText("VmSystemLicense_CURRENT_LICENSE_KEY"));
	private VLabel lblLicenseType = new VLabel(
			VxVmCommon.resource.getText("VmSystemLicense_LICENSE_TYPE"));
	private VLabel lblLicenseStatus = new VLabel(
			VxVmCommon.resource.getText("VmSystemLicense_LICENSE_STATUS"));
	private VLabel lblLicensePlatform = new VLabel(
			VxVmCommon.resource.getText("VmSystemLicense_LICENSE_PLATFORM"));
	private VLabel lblEnterLicenseKey = new VLabel(
			VxVmCommon.resource.getText("VmSystemLicense_ENTER_LICENSE_KEY"));

	// The containers used and controls in this panel.
	private JList licenseKeysList;
	private DefaultListModel licenseKeys;
	private VLabel lblTypeValue = new VLabel();
	private VLabel lblStatusValue = new VLabel();
	private VLabel lblPlatformValue = new VLabel();
	private VoTextField txtEnterLicenseKey = new VoTextField(40);

	// The Add/Replace buttons instantiated.
	private VButton addButton = new VButton(
			VxVmCommon.resource.getText("VmSystemLicense_ADD_BTN"));
	private VButton replaceButton = new VButton(
			VxVmCommon.resource.getText("VmSystemLicense_REPLACE_BTN"));

	// Key string parsed from the dataobject.
	private String sKeys = "";

	// Whether the operation replaces an existing key rather than adds one.
	private boolean bReplace = false;
	
	// Licensing information
	public int LICKEY_UNKNOWN = 0;
	public int LICKEY_LICENSED = 1;
	/**
	 * Status bits as reported in "LICENSE STATUS LL". For example, a status of 6 (2 | 4) means
	 * valid and permanent, and 38 (2 | 4 | 32) also carries the demo bit.
	 */
	public int LICKEY_VALID = 1<<1;
	public int LICKEY_PERMANENT = 1<<2;
	public int LICKEY_NODELOCK = 1<<3;
	public int LICKEY_NODELOCK_MAC = 1<<4;
	public int LICKEY_DEMO = 1<<5;
	public int LICKEY_DEMO_EXTENSION = 1<<6;
	public int LICKEY_NFR = 1<<7;
	public int LICKEY_NETWORK_DUPLICATED = 1<<15;
	/**
	 * Computed as the int 16777216 and widened to long. It fits, because bit 24 is below the sign
	 * bit.
	 */
	public long LICKEY_INSTALLATION_REQUIRED = 1<<24;

	private IContainer m_Container;

	/**
	 * Constructs a new VmSystemLicenseDialog object.
	 * 
	 * @param frame
	 *            Parent window.
	 * @param dg
	 *            VmObject used when launching the dialog box.
	 */
	public VmSystemLicenseDialog(VBaseFrame frame, VmObject dg) {
		super(frame, false, "VmSystemLicense_TITLE", dg);
		m_Container=dg.getIContainer();
		// Registers before the panels are built. A failure is only logged, and the dialog then
		// works without live refresh.
		try {
			m_Container.registerForEvent(this,LicenseEvent );
		} catch (XError xerror) {
			Bug.log(xerror);
		}
		this.frame = frame;

		// Creates the Content panel.
		VContentPanel contentPane = new VContentPanel();
		this.object = dg;
		addButton.addActionListener(this);
		replaceButton.addActionListener(this);
		addButton.setEnabled(false);
		// Replace starts enabled and Add disabled. getLicenseData then sets both from the server's
		// addable and replaceable flags.
		replaceButton.setEnabled(true);


		// Adding the list of the licenses to the panel.
		VContentPanel subPane2 = new VContentPanel();

		subPane2.setConstraints(0, 0, // Position
				1, 1, // Size
				0.0, 0.0, // Weight
				GridBagConstraints.WEST, // Anchor
				GridBagConstraints.NONE, // Fill
				VGuiGlobals.emptyInsets, // Insets
				0, 0); // Padding
		subPane2.add(lblCurrentLicenseKeys);

		// Initilaize - Set the current list box as empty
		// unless something comes up later.
		licenseKeys = new DefaultListModel();
		licenseKeysList = new JList(licenseKeys);
		licenseKeysList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		licenseKeysList.setBorder(new EmptyBorder(0, 4, 0, 0));
		JScrollPane sp = new JScrollPane(licenseKeysList);

		subPane2.setConstraints(0, 1, // Position
				1, 1, // Size
				0.0, 0.0, // Weight
				GridBagConstraints.WEST, // Anchor
				GridBagConstraints.NONE, // Fill
				VGuiGlobals.emptyInsets, // Insets
				0, 0); // Padding
		subPane2.add(sp);

		// Adding the panel which represents the currently installed license
		// type, status, etc., into the content pane.
		VContentPanel subPane1 = new VContentPanel();
		subPane1
				.setBorder(new CompoundBorder(new TitledBorder(
						VxVmCommon.resource
								.getText("VmSystemLicense_SYSTEM_LICENSE_PNL")),
						new EmptyBorder(VGuiGlobals.insets_10_10_10_10)));
		subPane1.placeComponentCaption(lblLicenseType, lblTypeValue, 0, 0, 1,
				1, VGuiGlobals.insets_1_1_1_1);
		subPane1.placeComponentCaption(lblLicenseStatus, lblStatusValue, 0, 1,
				1, 1, VGuiGlobals.insets_1_1_1_1);
		subPane1.placeComponentCaption(lblLicensePlatform, lblPlatformValue, 0,
				2, 1, 1, VGuiGlobals.insets_1_1_1_1);


		// Adding the panel which is used to facilitate in license update.
		VContentPanel subPane3 = new VContentPanel();
		subPane3
				.setBorder(new CompoundBorder(new TitledBorder(
						VxVmCommon.resource
								.getText("VmSystemLicense_UPDATE_LICENSE_PNL")),
						new EmptyBorder(VGuiGlobals.insets_10_10_10_10)));

		subPane3.setConstraints(0, 0, // Position
				1, 1, // Size
				0.0, 0.0, // Weight
				GridBagConstraints.WEST, // Anchor
				GridBagConstraints.NONE, // Fill
				VGuiGlobals.emptyInsets, // Insets
				0, 0); // Padding
		subPane3.add(lblEnterLicenseKey);
		subPane3.setConstraints(0, 1, // Position
				1, 1, // Size
				0.0, 0.0, // Weight
				GridBagConstraints.WEST, // Anchor
				GridBagConstraints.NONE, // Fill
				VGuiGlobals.insets_1_0_1_0, // Insets
				0, 0); // Padding
		subPane3.add(txtEnterLicenseKey);

		VContentPanel subPane4 = new VContentPanel();
		subPane4.setConstraints(0, 2, // Position
				1, 1, // Size
				0.0, 0.0, // Weight
				GridBagConstraints.EAST, // Anchor
				GridBagConstraints.NONE, // Fill
				VGuiGlobals.insets_1_0_1_0, // Insets
				0, 0); // Padding
		subPane4.add(addButton);
		subPane4.setConstraints(1, 2, // Position
				1, 1, // Size
				0.0, 0.0, // Weight
				GridBagConstraints.EAST, // Anchor
				GridBagConstraints.NONE, // Fill
				VGuiGlobals.insets_1_0_1_0, // Insets
				0, 0); // Padding
		subPane4.add(replaceButton);

		subPane3.setConstraints(0, 2, // Position
				1, 1, // Size
				0.0, 0.0, // Weight
				GridBagConstraints.WEST, // Anchor
				GridBagConstraints.NONE, // Fill
				VGuiGlobals.insets_1_0_1_0, // Insets
				0, 0); // Padding
		subPane3.add(subPane4);

		// Give the license list and the status panel the size of the update panel.
		Dimension pref = subPane3.getPreferredSize();
		subPane1.setPreferredSize(pref);
		sp.setPreferredSize(pref);

		// Placing all the three panels into the Content panel of the frame.
		contentPane.setConstraints(0, 0, // Position
				1, 1, // Size
				0.0, 0.0, // Weight
				GridBagConstraints.WEST, // Anchor
				GridBagConstraints.NONE, // Fill
				VGuiGlobals.insets_10_0_0_0, // Insets
				0, 0); // Padding
		contentPane.add(subPane2);
		contentPane.setConstraints(0, 1, // Position
				1, 1, // Size
				0.0, 0.0, // Weight
				GridBagConstraints.WEST, // Anchor
				GridBagConstraints.NONE, // Fill
				VGuiGlobals.insets_10_0_0_0, // Insets
				0, 0); // Padding
		contentPane.add(subPane1);
		contentPane.setConstraints(0, 2, // Position
				1, 1, // Size
				0.0, 0.0, // Weight
				GridBagConstraints.WEST, // Anchor
				GridBagConstraints.NONE, // Fill
				VGuiGlobals.insets_10_0_0_0, // Insets
				0, 0); // Padding
		contentPane.add(subPane3);

		// Assigning the mnemonics for all the components that need it in 
		// the panels added.
		lblCurrentLicenseKeys.setLabelFor(licenseKeysList);
		MnemonicUtil
				.setMnemonicToControl(
						VxVmCommon.resource
								.getMnemonic("VmSystemLicense_CURRENT_LICENSE_KEY"),
						lblCurrentLicenseKeys);
		lblCurrentLicenseKeys
				.getAccessibleContext()
				.setAccessibleDescription(
						VxVmCommon.resource
								.getText("VmSystemLicense_LICENSE_KEY_DESCR"));
		lblEnterLicenseKey.setLabelFor(txtEnterLicenseKey);
		MnemonicUtil
				.setMnemonicToControl(
						VxVmCommon.resource
								.getMnemonic("VmSystemLicense_ENTER_LICENSE_KEY"),
						lblEnterLicenseKey);
		lblEnterLicenseKey
				.getAccessibleContext()
				.setAccessibleDescription(
						VxVmCommon.resource
								.getText("VmSystemLicense_ENTER_LICENSE_KEY_DESCR"));
		MnemonicUtil
				.setMnemonicToControl(
						VxVmCommon.resource.getMnemonic("VmSystemLicense_ADD_BTN"),
						addButton);
		addButton
				.getAccessibleContext()
				.setAccessibleDescription(
						VxVmCommon.resource.getText("VmSystemLicense_ADD_DESCR"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VmSystemLicense_REPLACE_BTN"), replaceButton);
		replaceButton.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VmSystemLicense_REPLACE_DESCR"));

		// All the components have been placed into the Content panel
		// and sets it into the VContentPanel of the frame.
		setVContentPanel(contentPane); 
		// The cancel action only closes. Changes are applied at once by the Add and Replace
		// buttons, not on close.
		getVActionPanel().setCancelLabel(VxVmCommon.resource.getText("CLOSE_BTN_ID")); // Instead of "Cancel", we'll have the Close button instead.
		// Loads after the layout is complete, so the list model and labels already exist. The
		// first key is then selected, so a single-key replace has a selection.
		getLicenseData();
		if (licenseKeysList.getModel().getSize() > 0) // This is to have the first element in the License list selected.
			licenseKeysList.setSelectedIndex(0);
	}

	/**
	 * Retrieves the licenses from the License manager and updates the current
	 * panel.
	 */
	private void getLicenseData() {

		OperationResponse opResponse = null;
		PropertySet opPropertySet;
		Property p;
		int status;
		boolean replaceable, addable;
		boolean bValid = false;
		String valid, licenseType = "";

		VmObject obj1 = null;
		// The first vrts_system object from the data model is the target of the license query.
		// With no system object, the panel keeps its empty defaults.
		Vector allSystemList = VmObjectFactory.getObjects(this.object.getIData(), "vrts_system");
        Vector systemList = null;
        if (allSystemList != null) {
            systemList = VmObjectFactory.createVmObjects(allSystemList);
        }
        if (systemList != null) {
        	obj1 = (VmObject) systemList.elementAt(0);
		}
		if (obj1 == null)
			return;


		try {
			VmSystemLicenseGet licenseGetOp = new VmSystemLicenseGet(obj1);

			licenseGetOp.setInterface("{9452c1d7-9a89-4cdf-b3df-1ee1d7d002d9}");
			opResponse = licenseGetOp.doOperation();

		} catch (XError e) {
			Bug.log(e);
		}

		if (opResponse != null) {
			opPropertySet = new PropertySet();
			opPropertySet = opResponse.getPropertySet();

			// Get total licenses.
			if ((p = opPropertySet.getProperty("LICENSE TOTAL LICENSE")) != null) {
			}

			//
			// Get Serial Keys
			if ((p = opPropertySet.getProperty("LICENSE KEY")) != null) {
				sKeys = (String) p.getValue().toString();
				UpdateKeyList(licenseKeys, sKeys);
			}

			//
			// Get status of license
			if ((p = opPropertySet.getProperty("LICENSE STATUS LL")) != null) {
				// The Uint64 is narrowed to int. Only the flag bits below 32 tested here survive
				// the cast.
				status = (int) ((Uint64) p.getValue()).intValue();

				//
				// Set License Status according to values retrieved.
				licenseType = "";
				String statusData = "";

				// A valid bit with the network-duplicated bit shows the duplicate message, and it
				// does not count as valid for enabling Add.
				if ((status & LICKEY_VALID) != 0) // it is boolean check
				{
					bValid = true;
					valid = VxVmCommon.resource.getText("VmSystemLicense_VALID_LICENSE");

					if ((status & LICKEY_NETWORK_DUPLICATED) != 0) {
						valid = VxVmCommon.resource.getText("VmSystemLicense_NETWORK_DUPLICATED");
					} else
						bValidnentLicense = true;
				} else {
					valid = VxVmCommon.resource.getText("VmSystemLicense_ERROR_LICENSE");
				}

				lblStatusValue.setText(valid);
				// Compares the whole word, not a bit, so only a status of exactly 0 reads as
				// unknown.
				if (status == LICKEY_UNKNOWN) {
					licenseType = VxVmCommon.resource.getText("VmSystemLicense_LICKEY_UNKNOWN");
					lblLicensePlatform.setText(" ");
				} 
				else {

					Object o = null;
					// The permanent bit wins over the demo bits. A status with both is shown as
					// permanent, and newLicenseType records that for the downgrade check after an
					// upgrade.
					if ((status & LICKEY_PERMANENT) != 0) {
                        newLicenseType = LICKEY_PERMANENT;

						licenseType = VxVmCommon.resource.getText("VmSystemLicense_PERMANENT_LICENSE");
						bPermanentLicense = true;

						if ((status & LICKEY_NODELOCK) != 0) {
							String localStr = VxVmCommon.resource.getText("VmSystemLicense_NODELOCK_LICENSE");
							licenseType = licenseType + ", " + localStr;
						}
						
						// Displays the Platform type in which the 
						// License Manager is being installed.
						String label = VxVmCommon.resource.getText("VmSystemLicense_LICENSE_PLATFORM");
						lblLicensePlatform.setText(label);

						p = opPropertySet.getProperty("LICENSE PLATFORM UL");
						if (p != null) {
							statusData = PlatformType.toString(((Uint32) p.getValue()).intValue());
							lblPlatformValue.setText(statusData);
						}
					} 
					else if ((status & LICKEY_DEMO) != 0
							|| (status & LICKEY_DEMO_EXTENSION) != 0
							|| (status & LICKEY_NFR) != 0) {
                        newLicenseType = LICKEY_DEMO;

						// Precedence is demo extension, then demo, then NFR. All three record
						// LICKEY_DEMO as the type.
						if ((status & LICKEY_DEMO_EXTENSION) != 0) {
							licenseType = VxVmCommon.resource.getText("VmSystemLicense_EXT_DEMO_LICENSE");
						} else if ((status & LICKEY_DEMO) != 0) {
							licenseType = VxVmCommon.resource.getText("VmSystemLicense_DEMO_LICENSE");
						} else {
							licenseType = VxVmCommon.resource.getText("VmSystemLicense_NFR_LICENSE");
						}

						// Displays the remaining days of the demo license.
						String label;
						// Valid demos show the days left. Expired ones show the days overused,
						// taken from a different property.
						if (bValid) {
							label = VxVmCommon.resource.getText("VmSystemLicense_DEMO_DAYS_LEFT");
							p = opPropertySet.getProperty("LICENSE DAYS ALLOWED UL");
						} 
						else {
							label = VxVmCommon.resource.getText("VmSystemLicense_DEMO_DAYS_OVERUSED");
							p = opPropertySet.getProperty("LICENSE EXPIRED OVER DAYS UL");
						}
						lblLicensePlatform.setText(label);
						if (p != null) {
							// Converts the uint32 number to string for which
							// label setText is being used.
							statusData = Integer.toString(((Uint32) p.getValue()).intValue());
							lblPlatformValue.setText(statusData);
						}
					}
				}
				lblTypeValue.setText(licenseType);

				//
				// Whether keys may be replaced or added.
				Property pRep = opPropertySet.getProperty("LICENSE REPLACEABLE BOOL");
				Property pAdd = opPropertySet.getProperty("LICENSE ADDABLE BOOL");
				addable = false;
				replaceable = false;
				if (pRep != null) {
					replaceable = ((Bool) pRep.getValue()).booleanValue();
				}

				if (pAdd != null) {
					addable = ((Bool) pAdd.getValue()).booleanValue();
				}
				// A missing replaceable property disables Replace, overriding the constructor's
				// initial enabled state.
				replaceButton.setEnabled(replaceable);
				// Add is offered only when the server says keys are addable and the current
				// license is permanent and valid without network duplication. Otherwise it stays
				// disabled.
				if (addable) {
					if (bPermanentLicense && bValidnentLicense)
						addButton.setEnabled(true);
					else
						addButton.setEnabled(false);
				}
				else
					addButton.setEnabled(false);
			}
		}
	}

	/**
	 * Updates the licensing list initially brought from getLicenseData.
	 */
	private void UpdateKeyList(DefaultListModel listmodel, String readkeys) {

		// Leaves the model untouched when there is no model; readkeys must not be null, since its
		// length is read below.
		if (listmodel == null) {
			return;
		}

		// Clears old entries first, so a refresh after a license event replaces the list rather
		// than appending to it.
		if (!listmodel.isEmpty()) {
			listmodel.removeAllElements();
		}

		// Keys are separated by ';'.
		String str = readkeys;
		int pos;
		// Splits on ';' and trims each piece. For example, "K1; K2 ;K3" gives K1, K2 and K3. A
		// trailing ';' adds nothing more, and an empty string adds no element at all.
		do {
			pos = str.indexOf(';');
			if (pos != -1) {
				listmodel.addElement(str.substring(0, pos).trim());
				str = str.substring(pos + 1, str.length()).trim();
			} else {
				String str_val = str;
				if (str_val.length() > 0)
					listmodel.addElement(str_val);
				str = "";
			}
		} while (str.length() > 0);

	}

	/**
	 * Invoked when an action occurs.
	 * 
	 * @param event
	 *            ActionEvent
	 */
	public void actionPerformed(ActionEvent event) {
		boolean bRunOp = false;

		// Only the Add and Replace buttons run the operation. bReplace records which one was
		// pressed, and performOperation reads it.
		if (event.getSource().equals(addButton)) {
			bReplace = false;
			bRunOp = true;
		} else if (event.getSource().equals(replaceButton)) {
			bReplace = true;
			bRunOp = true;
		}

		if (bRunOp == true)
			try {
				performOperation();
			} catch (Exception e) {
				Bug.log(e);
			}
	}

	/**
	 * The Action that is performed when Cancel Button is pressed.
	 * 
	 * @param event 
	 *            ActionEvent
	 */
	protected void cancelAction(ActionEvent event) {
		super.cancelAction(event);
	}

	/**
	 * Displays the help document.
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void helpAction(ActionEvent e) {
		super.showHelpDocument("SystemLicenseDialog");
	}

	/**
	 * Performs the operation to update the license manager with the Add or
	 * Replace of the license keys for feature addition or upgrade respectively.
	 */
	private void performOperation() throws Exception {
		int len = 0;
		String readKeyFromList = "", newKey = "";

		// Getting the new key from the text field.
		newKey = txtEnterLicenseKey.getText();

		// Checking for the appropriate length of the license keys.
		len = newKey.length();
		// The key must be 1 to 110 characters long. Either bound stops the operation with a
		// warning before anything is sent.
		if (len < 1) {
			VOptionPane
					.showMessageDialog(
							this,
							VxVmCommon.resource
									.getUMIMessage(
											"VmSystemLicense_ERROR_ENTER", VLocalizedResource.WARNING),
							VxVmCommon.resource.getText("PRODUCT_NAME"),
							JOptionPane.WARNING_MESSAGE);
			return;
		} else if (len > 110) {
			VOptionPane.showMessageDialog(this, VxVmCommon.resource
					.getUMIMessage("VmSystemLicense_ERROR_LICENSE", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"),
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		boolean bConfirm = true;
        String cautionCaption = VxVmCommon.getLocalizedDialogTitle(
                "VmSystemLicense_TITLE", object);

		String confirmation ="";
		
		if (bReplace == false) { // Version upgrade operation, key added.
			Object[] argument = { newKey };
			confirmation = MessageFormat.format(VxVmCommon.resource
					.getText("VmSystemLicense_ADD_CONFIRM"), argument);
		} else { // Version upgrade operation, key replaced.
			int countKey = licenseKeysList.getModel().getSize();
			String msg2 = "";

			// With a single key, the confirmation is skipped when nothing is selected or the
			// selection is blank. With several keys, a selection is required and the operation
			// stops without one.
			if (countKey == 1) { // If only one key present, get the key.
				if (licenseKeysList.isSelectionEmpty() == true)
					readKeyFromList = "";
				else {
					readKeyFromList = (String) licenseKeysList.getSelectedValue();
					readKeyFromList = readKeyFromList.trim();
				}

				if (readKeyFromList.length() == 0) {
					readKeyFromList = "";
					bConfirm = false;
				}
			} else {// If none selected, throw a warning.
				if (licenseKeysList.isSelectionEmpty() == true) {
					Object[] args2 = { readKeyFromList, newKey };
					msg2 = MessageFormat.format(VxVmCommon.resource
							.getText("VmSystemLicense_LICENSE_NOT_SELECTED"),
							args2);
					String msg3 = VxVmCommon.resource.getUMIMessage(
							"VmSystemLicense_LICENSE_NOT_SELECTED", msg2, VLocalizedResource.WARNING);

					VOptionPane.showMessageDialog(this, msg3, VxVmCommon.resource
							.getText("PRODUCT_NAME"),
							JOptionPane.WARNING_MESSAGE);
					return;				
				} else
					readKeyFromList = (String) licenseKeysList.getSelectedValue();
			}
			Object[] argument = { readKeyFromList, newKey };
			confirmation = MessageFormat.format(VxVmCommon.resource
					.getText("VmSystemLicense_REPLACE_CONFIRM"), argument);
		}
		
		if (bConfirm == true) {
			//
			// Show a confirmation dialogue box before performing the operation.
			int response = VOptionPane.showConfirmDialog(this,
					confirmation, cautionCaption, JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);

			// The user declined, so nothing is changed.
			if (response == JOptionPane.NO_OPTION)
				return;
		}



		VmObject obj = null;
		Vector allSystemList = VmObjectFactory.getObjects(this.object.getIData(), "vrts_system");
        Vector systemList = null;
        if (allSystemList != null) {
            systemList = VmObjectFactory.createVmObjects(allSystemList);
        }
        if (systemList != null) {
        	obj = (VmObject) systemList.elementAt(0);
		}
		if (obj == null)
			return;

		OperationResponse oppose = null;
		// Snapshots the type read before this operation, so the check below compares the license
		// before and after the upgrade.
		oldLicenseType = newLicenseType;
		try {
			VmSystemLicenseUpgrade licenseUpgradeOp = new VmSystemLicenseUpgrade(obj);
			licenseUpgradeOp.setInterface("{9452c1d7-9a89-4cdf-b3df-1ee1d7d002d9}");
			licenseUpgradeOp.setReplaceable(bReplace);
			licenseUpgradeOp.setNewLicense(newKey);
			if (bReplace == true) {
				licenseUpgradeOp.setReplacedLicense(readKeyFromList);
			}
			oppose = licenseUpgradeOp.doOperation();

		} catch (XError e) {
			// A failed operation leaves no response, so no message is shown.
		}
		// No response means no result message is shown. The list is refreshed only when the
		// license event arrives.
		if (oppose != null) {
			PropertySet ps1 = new PropertySet();
			ps1 = oppose.getPropertySet();

			Property pStatus = ps1.getProperty("LICENSE STATUS LL");
			int status = 0;
			if (pStatus != null) {
				status = (int) ((Uint64) pStatus.getValue()).intValue();

				// Only a permanent result updates newLicenseType. Otherwise it keeps the value
				// from the last getLicenseData.
				if ((status & LICKEY_PERMANENT) != 0) {
                    newLicenseType = LICKEY_PERMANENT;

				}

              String msg_local = "";
              int key = 0;
              String ikey;
				// The message key number is built from bits: 0 for replace or 1 for add, plus 2
				// when installation is required, or else plus 4 for the demo-to-permanent case.
				// For example, an add that needs installation uses "VmSystemLicense_3".
				if (bReplace) {
					msg_local = VxVmCommon.resource.getText("VmSystemLicense_LICENSE_REPLACE_OK");
					key = 0;
				} else {
					msg_local = VxVmCommon.resource.getText("VmSystemLicense_LICENSE_ADD_OK");
					key = 1;
				}

				// Installation required takes precedence. The downgrade text is added only when
				// that bit is clear.
				if ((status & LICKEY_INSTALLATION_REQUIRED) != 0) {
					msg_local = msg_local + "  " + VxVmCommon.resource.getText("VmSystemLicense_ISTALL_REQIRED");
					key = key + 2;
				}
				else if (oldLicenseType == LICKEY_DEMO && newLicenseType == LICKEY_PERMANENT){
					msg_local = msg_local + " "+ VxVmCommon.resource.getText("VmSystemLicense_FEATURE_DOWNGRADE");
					key = key + 4;
				} 
				ikey = Integer.toString(key);
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
                  "VmSystemLicense_" + ikey, msg_local, VLocalizedResource.WARNING), VxVmCommon.resource.getText(
                  "PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	/**
	 * Runnable class's run method.
	 */
	public void run() {
		getLicenseData();
	}

	public void onChange(ChangeNotification notification) {
	}

	/**
	 * Only the registered license event triggers a reload, which runs getLicenseData on a new
	 * thread through run().
	 */
	public void onEvent(EventNotification notification) {
		if(EventTreeModel.eventMatch(m_Container, notification.getNotificationId(), LicenseEvent)){
			new Thread(this).start();
		}
		
	}

	/**
	 * A fixed listener identifier returned to the event framework.
	 */
	public long getId() {
		return 8921236;
	}

	public void onConnectionBreak(IContainer ic) {
	}
	/**
	 * Pairs with the registration in the constructor. Without this call the dialog stays a
	 * listener on the container.
	 */
	public void unRegisterEvent(){
		try {
			m_Container.unRegisterForEvent(this, LicenseEvent);
		} catch (XError xerror) {
			Bug.log(xerror);
		}
	}
}
