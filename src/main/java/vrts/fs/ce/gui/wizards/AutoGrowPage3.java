/*
 * Presents the auto-growth step of a volume-capacity wizard: a checkbox that turns growth on, a
 * grow-size combo, a choice between unrestricted and restricted growth with a maximum-size combo,
 * e-mail notification with recipients, and, for cluster disk groups, a cluster-state checkbox.
 * buildUI creates the panel once and then, on each call, refreshes it in two steps. updateData
 * reads the existing capacity policy of a single selected volume into fields and controls, and
 * setCtrlsEnable works out which controls are usable from those fields. actionPerformed keeps
 * enablement in step as the user clicks. actOnNext runs checkValidations, copies the accepted
 * values into the parent AutoGrowWizard and picks the next page, which is the disk-selection page
 * only for one volume with growth on.
 */
package vrts.fs.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.fs.ce.CapMonCommon;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerVolumeCapacityPolicy;
import vrts.fs.util.FSCodes;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Wizard page that both loads auto-growth settings from the parent wizard and stores them back
 * into it, and listens to its own checkboxes and radio buttons.
 */
public class AutoGrowPage3 extends DefaultWizardPage implements ActionListener {
	private static final long serialVersionUID = 1L;
	public final static String PAGE_ID = "AutoGrowPage3";

	/**
	 * Parent wizard. It supplies the selected volumes, the CapMonCommon helper and the volume
	 * data, and it receives the values accepted in actOnNext.
	 */
	AutoGrowWizard m_parentHandle;
	private VoCheckBox chkAutoGrow = new VoCheckBox(FSCommon.resource.getText("ENABLE_AUTOGROWTH"));
	private VoCheckBox chkAutogrowEmail = new VoCheckBox(FSCommon.resource.getText("AUTOGROWTH_MAIL_NOTIFICATION"));
	private VoTextField txtRecipients = new VoTextField(25);
	/**
	 * Created in buildUI, so updateData and setCtrlsEnable, which both call setText on it, must
	 * not run before the first buildUI call.
	 */
	private VDecIntTextCombo cmbVolGrow;
	private VDecIntTextCombo cmbMaxVolGrow;
	private VoRadioButton btnUnrestrict = new VoRadioButton(
			FSCommon.resource.getText("UNRESTRICTED_GROWTH"), true);
	private VoRadioButton btnRestrict = new VoRadioButton(FSCommon.resource.getText("RESTRICTED_GROWTH"),
			false);
	/**
	 * Created only when a selected volume is in a cluster disk group and null otherwise, which is
	 * why every use below checks for null first.
	 */
	private VoCheckBox chkClusterState;
	private VPanel uiPane;

	private VInfoArea infoArea = new VInfoArea("");

	int autoGrowThreshold_int = 0;
	boolean autogrowEnable = false;
	/**
	 * Values accepted by checkValidations and handed to the wizard in actOnNext; lMaxGrow is set
	 * to 0 whenever growth is unrestricted.
	 */
	long lGrowSize = 0, lMaxGrow = 0;
	boolean maxGrowEnable = false;
	int growThreshold = 0, warnThreshold = 0;
	/**
	 * Policy values loaded by updateData and reset at the start of each load, so a selection of
	 * several volumes shows zero sizes and unticked boxes.
	 */
	boolean isAutogrowEnabled = false;
	boolean isEmailAutogrowEnabled = false;
	long nGrowSize = 0;
	boolean isRestrictedGrow = false;
	long maxGrow = 0;
	String sRecipients = "";
	/**
	 * Starts at 1, so the cluster-state box is ticked unless a policy read for a cluster disk
	 * group returns 0 or less; updateData does not reset it between loads.
	 */
	int nClusterState = 1;

	public AutoGrowPage3(AutoGrowWizard parent, String id, String pageName) {
		super(parent, id, pageName);
		this.setSkipButtonFlags(1);
		this.setFinishButtonFlags(1);
		setWaterMark(VxVmImages.AUTOGROW_BANNER);
		m_parentHandle = parent;
		this.setTitle(FSCommon.resource.getText("AutoGrowWizard_TITLE3"));
		this.setDescription(FSCommon.resource
				.getText("AutoGrowWizard_DESCRIPTION3"));
	}

	// folowing method will be used to update the data , internal variables
	private void updateData() {
		// Clears the loaded values first, so that unless exactly one volume is selected the
		// controls below fall back to zero sizes and unticked options; nClusterState is
		// deliberately not part of this reset.
		growThreshold = 0;
		warnThreshold = 0;
		isAutogrowEnabled = false;
		isEmailAutogrowEnabled = false;
		nGrowSize = 0;
		isRestrictedGrow = false;
		maxGrow = 0;
		String sRecipientsLocal = "";

		VxVmCommon
				.getBlockSize(((VmVolume) m_parentHandle.getSelectedVolumes()
						.elementAt(0)).getIData());

		// Policy values are read only for a single volume. The policy object is null when the
		// volume has no capacity-monitor object, and that null is passed on to each CapMonCommon
		// getter.
		if (m_parentHandle.getSelectedVolumes().size() == 1) {
			IData vol = ((VmVolume) (m_parentHandle.getSelectedVolumes()
					.elementAt(0))).getIData();

			CapMonCommon commonObj = m_parentHandle.getCommonObj();
			IData capMonObj = commonObj.getCapMonObj(vol);
			VxPolicyManagerVolumeCapacityPolicy vxPolicy = capMonObj == null ? null
					: new VxPolicyManagerVolumeCapacityPolicy(capMonObj);

			growThreshold = commonObj.getAutoGrowThreshold(vxPolicy);
			warnThreshold = commonObj.getWarningThreshold(vxPolicy);
			isAutogrowEnabled = commonObj.isAutogrowEnabled(vxPolicy);
			Bug.log("+++** isAutogrowEnabled: " + isAutogrowEnabled);
			isEmailAutogrowEnabled = commonObj
					.isEmailAutogrowEnabled(vxPolicy);
			Vector diskIds = commonObj.getDisks(vxPolicy);

			// Converts each stored disk id to a VmDisk; data that is not a disk raises
			// InvalidTypeException and is left out, so the list can be shorter than diskIds. A
			// null id list clears the wizard's disk selection instead.
			if(diskIds != null){
				Vector disks = new Vector();
				for (int d = 0; d < diskIds.size(); d++) {
					IData diskData = VmObjectFactory.getIDataFromId(m_parentHandle.getVolumeData(),
							(VxObjID) diskIds.elementAt(d));
					VmDisk disk = null;
					try{
					disk = new VmDisk(diskData);
					disks.add(disk);
					}catch(InvalidTypeException e)
					{
					}
				}
				m_parentHandle.setSelectedDisks(disks);
			}else
				m_parentHandle.setSelectedDisks(null);

			nGrowSize = commonObj.getGrowSize(vxPolicy);
			isRestrictedGrow = commonObj.isRestrictedGrow(vxPolicy);
			maxGrow = commonObj.getMaxGrow(vxPolicy);
			sRecipientsLocal = commonObj.getRecipients(vxPolicy);
			// The cluster state is taken from the policy only for cluster disk groups; otherwise
			// nClusterState keeps whatever value it already had.
			if (isClusterDG())
				nClusterState = commonObj.getClusterState(vxPolicy);

			String sMirrorAcross = commonObj.getMirrorAcross(vxPolicy);
			String sStripeAcross = commonObj.getStripeAcross(vxPolicy);
			// Empty mirror or stripe strings leave the wizard's current layout codes unchanged;
			// non-empty ones are translated to codes before they are stored.
			if (sMirrorAcross.length() > 0) {
				int nMirrorCode = VxVmLibCommon.getMirrorCode(sMirrorAcross);
				m_parentHandle.setMirrorAcross(nMirrorCode);
			}

			if (sStripeAcross.length() > 0) {
				int nStripeCode = VxVmLibCommon.getStripeCode(sStripeAcross);
				m_parentHandle.setStripeAcross(nStripeCode);
			}
			// ignore track alignment setting from the policy
	        boolean isDisabletrackalignment = commonObj.getDisabletrackalignment(vxPolicy);
	        m_parentHandle.setIgnoreTrackAlignment(isDisabletrackalignment);

		}

		// updating control values
		chkAutoGrow.setSelected(isAutogrowEnabled);

		// A positive size is written with one pair of trailing arguments and zero with another;
		// every size combo on this page follows this same pattern.
		if (nGrowSize > 0) {
			cmbVolGrow.setText(Long.valueOf(nGrowSize).toString(),
					0, 5);
		} else {
			cmbVolGrow.setText(Long.valueOf(0).toString(),
					2, 2);
		}

		if (maxGrow > 0)
			cmbMaxVolGrow.setText(Long.valueOf(maxGrow).toString(),
					0, 5);
		else
			cmbMaxVolGrow.setText(Long.valueOf(0).toString(),
					2, 2);

		// Both buttons are set explicitly; they belong to the ButtonGroup built in buildUI.
		btnRestrict.setSelected(isRestrictedGrow);
		btnUnrestrict.setSelected(!isRestrictedGrow);
		chkAutogrowEmail.setSelected(isEmailAutogrowEnabled);
		txtRecipients.setText(sRecipientsLocal);
		// Only ever ticks the box here; unticking for a non-positive state happens in
		// setCtrlsEnable, and only when growth is off.
		if (chkClusterState != null && nClusterState > 0)
			chkClusterState.setSelected(true);
	}

	// this method will be used to set various controls enabling
	private void setCtrlsEnable() {

		// Email and cluster controls follow the loaded isAutogrowEnabled, while the size and radio
		// controls follow the checkbox; updateData sets both to the same value just before this
		// runs. The e-mail box stays ticked only if the policy had it ticked.
		if (isAutogrowEnabled) {
			chkAutogrowEmail.setEnabled(true);
			chkAutogrowEmail.setSelected(isEmailAutogrowEnabled);
			txtRecipients.setEnabled(chkAutogrowEmail.isSelected());
			if (chkClusterState != null)
				chkClusterState.setEnabled(true);
		} else {
			chkAutogrowEmail.setSelected(false);
			chkAutogrowEmail.setEnabled(false);
			txtRecipients.setEnabled(false);
			if (chkClusterState != null) {
				if (nClusterState > 0)
					chkClusterState.setSelected(true);
				else
					chkClusterState.setSelected(false);
				chkClusterState.setEnabled(false);
			}
		}

		cmbVolGrow.setEnabled(chkAutoGrow.isSelected());
		// Under unrestricted growth the maximum combo is reset to the loaded maxGrow (or 0) and
		// locked, discarding anything typed there earlier.
		if (isRestrictedGrow)
			cmbMaxVolGrow.setEnabled(chkAutoGrow.isSelected());
		else {
			if (maxGrow > 0)
				cmbMaxVolGrow.setText(Long.valueOf(maxGrow).toString(),
						0, 5);
			else
				cmbMaxVolGrow.setText(Long.valueOf(0).toString(),
						2, 2);
			cmbMaxVolGrow.setEnabled(false);
		}

		btnUnrestrict.setEnabled(chkAutoGrow.isSelected());
		btnRestrict.setEnabled(chkAutoGrow.isSelected());

	}

	/**
	 * Returns true as soon as any selected volume belongs to a cluster disk group, and false for
	 * an empty selection. This decides whether the cluster-state checkbox is built and whether
	 * updateData reads the policy's cluster state.
	 */
	private boolean isClusterDG() {
		Vector volumes = m_parentHandle.getSelectedVolumes();
		for (int m = 0; m < volumes.size(); m++) {
			VmVolume vmv = ((VmVolume) m_parentHandle.getSelectedVolumes()
					.elementAt(m));
			if (vmv.getDiskGroup().isClusterDiskGroup())
				return true;
		}

		return false;
	}

	// building the ui if it is not created alrady, else updating the ui panel
	public VPanel buildUI() {

		// On later visits the existing panel is reused: only values and enablement are refreshed,
		// and the listener registration further down is not repeated.
		if (uiPane != null) {
			updateData();
			setCtrlsEnable();
			return uiPane;
		}
		// ui panel creation
		uiPane = new VPanel();
		uiPane.setLayout(new BorderLayout());
		VPanel localPane = new VPanel();
		localPane.setLayout(new GridBagLayout());

		// variable declaraion
		VLabel lblVolGrow;
		JPanel AutoGroupPanelLocal1;
		JPanel AutoGroupPanelLocal2;
		JPanel panelRestrictedGrow;

		ButtonGroup btnGrp = null;

		chkAutoGrow.setSelected(false);
		// updating controls values
		chkAutoGrow.setSelected(isAutogrowEnabled);
		// volume growth label and size combo
		lblVolGrow = new VLabel(FSCommon.resource.getText("VOLUME_GROWTH"));
		cmbVolGrow = new VDecIntTextCombo(8);
		if (nGrowSize > 0)
			cmbVolGrow.setText(Long.valueOf(nGrowSize).toString(),
					0, 5);
		else
			cmbVolGrow.setText("0", 2,
					2);

		AutoGroupPanelLocal1 = new JPanel();// with check box...
		AutoGroupPanelLocal2 = new JPanel();// without checkbox... with labels
		// textfields, units..

		// set components to panels
		AutoGroupPanelLocal2.add(lblVolGrow, new GridBagConstraints(0, 2, 1,
				1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		AutoGroupPanelLocal2.add(cmbVolGrow, new GridBagConstraints(1, 2, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		AutoGroupPanelLocal1.setLayout(new GridBagLayout());
		AutoGroupPanelLocal1.add(chkAutoGrow, new GridBagConstraints(0, 0, 1,
				1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		AutoGroupPanelLocal1.add(AutoGroupPanelLocal2,
				new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0,
						0));

		// The group makes the two radio buttons mutually exclusive, so selecting one deselects the
		// other.
		btnGrp = new ButtonGroup();
		btnGrp.add(btnUnrestrict);
		btnGrp.add(btnRestrict);
		btnRestrict.setSelected(isRestrictedGrow);
		btnUnrestrict.setSelected(!isRestrictedGrow);

		cmbMaxVolGrow = new VDecIntTextCombo(8);
		if (maxGrow > 0)
			cmbMaxVolGrow.setText(Long.valueOf(maxGrow).toString(),
					0, 5);
		else
			cmbMaxVolGrow.setText(Long.valueOf(0).toString(),
					2, 2);

		panelRestrictedGrow = new JPanel(new BorderLayout());
		panelRestrictedGrow.setBorder(new TitledBorder(FSCommon.resource
				.getText("MAXIMUM_VOLUME_SIZE")));

		JPanel tempPanel = new JPanel(new GridBagLayout());

		tempPanel.add(btnUnrestrict, new GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		tempPanel.add(btnRestrict, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		tempPanel.add(cmbMaxVolGrow, new GridBagConstraints(1, 1, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		panelRestrictedGrow.add(tempPanel, BorderLayout.CENTER);

		JPanel emailAlignmentPan = new JPanel(new GridBagLayout());
		chkAutogrowEmail.setSelected(false);
		emailAlignmentPan.add(chkAutogrowEmail,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0,
						0));

		JPanel recipPan = new JPanel(new GridBagLayout());
		VLabel reciplbl = new VLabel(
				FSCommon.resource.getText("RECIPIENTS"));
		// Placeholder only; updateData, called further down, replaces this text with the policy's
		// recipients or an empty string.
		txtRecipients.setText(sRecipients);
		recipPan.add(reciplbl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		recipPan.add(txtRecipients, new GridBagConstraints(1, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		emailAlignmentPan.add(recipPan, new GridBagConstraints(0, 1, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// The cluster row is added as grid row 2 of the e-mail panel, below the recipients, with
		// extra top spacing.
		if (isClusterDG()) {
			chkClusterState = new VoCheckBox(
					FSCommon.resource.getText("Capacity_CLUSTER_STATE"));
			MnemonicUtil.setMnemonicToControl(FSCommon.resource
					.getMnemonic("Capacity_CLUSTER_STATE"), chkClusterState);
			chkClusterState.getAccessibleContext().setAccessibleDescription(
					FSCommon.resource.getText("Capacity_CLUSTER_STATE_DESCR"));

			JPanel cPanel = new JPanel(new GridBagLayout());
			cPanel.add(chkClusterState, new GridBagConstraints(0, 0, 1, 1,
					0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

			emailAlignmentPan.add(cPanel, new GridBagConstraints(0, 2, 1, 1,
					0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(8, 0, 0, 0), 0, 0));
		}

		localPane.add(AutoGroupPanelLocal1, new GridBagConstraints(0, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		localPane.add(panelRestrictedGrow, new GridBagConstraints(0, 1, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		localPane.add(emailAlignmentPan, new GridBagConstraints(0, 2, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));

		// listeners
		chkAutoGrow.addActionListener(this);
		chkAutogrowEmail.addActionListener(this);
		btnRestrict.addActionListener(this);
		btnUnrestrict.addActionListener(this);

		// update values...
		updateData();
		// Enablement must be worked out after updateData, because it reads the freshly loaded
		// isAutogrowEnabled, isRestrictedGrow and maxGrow.
		setCtrlsEnable();

		// accessibility settings
		// for checkbox
		MnemonicUtil.setMnemonicToControl(FSCommon.resource
				.getMnemonic("ENABLE_AUTOGROWTH"), chkAutoGrow);
		chkAutoGrow.getAccessibleContext().setAccessibleDescription(
				FSCommon.resource.getText("ENABLE_AUTOGROWTH"));

		// for volume growth
		lblVolGrow.setLabelFor(cmbVolGrow.getTextfield());
		MnemonicUtil.setMnemonicToControl(FSCommon.resource
				.getMnemonic("VOLUME_GROWTH"), lblVolGrow);
		lblVolGrow.getAccessibleContext().setAccessibleDescription(
				FSCommon.resource.getText("VOLUME_GROWTH"));
		// for unrestricted growth
		MnemonicUtil.setMnemonicToControl(FSCommon.resource
				.getMnemonic("UNRESTRICTED_GROWTH"), btnUnrestrict);
		btnUnrestrict.getAccessibleContext().setAccessibleDescription(
				FSCommon.resource.getText("UNRESTRICTED_GROWTH"));
		// for restricted growth..
		MnemonicUtil.setMnemonicToControl(FSCommon.resource
				.getMnemonic("RESTRICTED_GROWTH"), btnRestrict);
		btnRestrict.getAccessibleContext().setAccessibleDescription(
				FSCommon.resource.getText("RESTRICTED_GROWTH"));

		// for autogrowth mail notification
		MnemonicUtil.setMnemonicToControl(FSCommon.resource
				.getMnemonic("AUTOGROWTH_MAIL_NOTIFICATION"),
				chkAutogrowEmail);
		chkAutogrowEmail.getAccessibleContext().setAccessibleDescription(
				FSCommon.resource.getText("AUTOGROWTH_MAIL_NOTIFICATION"));

		// for recipients..
		reciplbl.setLabelFor(txtRecipients);
		MnemonicUtil.setMnemonicToControl(FSCommon.resource
				.getMnemonic("RECIPIENTS"), reciplbl);
		reciplbl.getAccessibleContext().setAccessibleDescription(
				FSCommon.resource.getText("RECIPIENTS"));
		// ending accessibility settings

		infoArea
				.setInfoMessage(FSCommon.resource
						.getText("AutoGrowWizard_UNRESTRICTED_GROWTH_INFO"));

		// The info area starts with the unrestricted-growth text and only changes when a radio
		// button is clicked. A loaded restricted policy therefore still shows this text until the
		// user clicks.
		uiPane.add(localPane, BorderLayout.CENTER);
		uiPane.add(infoArea, BorderLayout.SOUTH);

		return uiPane;
	}

	/**
	 * Method for ActionListener interface
	 * @param ae Action Event
	 */
	public void actionPerformed(ActionEvent ae) {
		// Unticking growth clears and disables the e-mail option and locks the restriction
		// controls; the cluster box is reset to the loaded nClusterState and disabled. Ticking it
		// re-enables them, enabling the maximum combo only when restricted growth is selected. The
		// e-mail box is re-enabled but not re-ticked, so the recipients field stays disabled until
		// that box is clicked.
		if (ae.getSource() == chkAutoGrow) {
			if (!chkAutoGrow.isSelected()) {
				chkAutogrowEmail.setSelected(false);
				chkAutogrowEmail.setEnabled(false);
				txtRecipients.setEnabled(false);
				btnRestrict.setEnabled(false);
				btnUnrestrict.setEnabled(false);
				cmbMaxVolGrow.setEnabled(false);
				if (chkClusterState != null) {
					if (nClusterState > 0)
						chkClusterState.setSelected(true);
					else
						chkClusterState.setSelected(false);
					chkClusterState.setEnabled(false);
				}
			} else {
				chkAutogrowEmail.setEnabled(true);
				cmbVolGrow.setEnabled(chkAutoGrow.isSelected());
				btnUnrestrict.setEnabled(chkAutoGrow.isSelected());
				btnRestrict.setEnabled(chkAutoGrow.isSelected());
				if (btnRestrict.isSelected())
					cmbMaxVolGrow.setEnabled(true);

				if (chkClusterState != null)
					chkClusterState.setEnabled(true);
			}
		}

		if (ae.getSource() == chkAutogrowEmail) {
			if (chkAutogrowEmail.isSelected())
				txtRecipients.setEnabled(true);
			else
				txtRecipients.setEnabled(false);
		}

		// Selecting restricted growth only enables the maximum combo and keeps whatever value it
		// currently holds.
		if (ae.getSource() == btnRestrict) {
			if (btnRestrict.isSelected())
				cmbMaxVolGrow.setEnabled(true);

			updateInfoMessage();
		}

		// Switching back to unrestricted drops any accepted maximum by setting lMaxGrow to 0 and
		// restores the combo to the loaded maxGrow, so a value the user typed is lost.
		if (ae.getSource() == btnUnrestrict) {
			lMaxGrow = 0;
			if (maxGrow > 0)
				cmbMaxVolGrow.setText(Long.valueOf(maxGrow).toString(),
						0, 5);
			else
				cmbMaxVolGrow.setText(Long.valueOf(0).toString(),
						2, 2);
			cmbMaxVolGrow.setEnabled(false);
			updateInfoMessage();
		}
	}

	// updating info area message..
	private void updateInfoMessage() {
		// Restricted takes precedence if both buttons report selected; with neither selected the
		// area is cleared to an empty message.
		String sMsg = "";
		if (btnUnrestrict.isSelected())
			sMsg = FSCommon.resource
					.getText("AutoGrowWizard_UNRESTRICTED_GROWTH_INFO");

		if (btnRestrict.isSelected())
			sMsg = FSCommon.resource
					.getText("AutoGrowWizard_RESTRICTED_GROWTH_INFO");

		infoArea.setInfoMessage(sMsg);
	}

	// checking validations
	private boolean checkValidations() {
		// Runs the checks in a fixed order and stops at the first failure after showing a warning.
		// With growth off it returns true at once, leaving lGrowSize, lMaxGrow and maxGrowEnable
		// at their previous values.
		autogrowEnable = chkAutoGrow.isSelected();
		if (autogrowEnable) {

			// A ticked cluster box is confirmed through checkClusterState; when that fails the box
			// is unticked, so the next press of Next does not repeat this check.
			if (chkClusterState != null && chkClusterState.isSelected())
				if (!checkClusterState()) {

					VOptionPane.showMessageDialog(this, FSCommon.resource
							.getText("CLUSTER_ERROR"), FSCommon.resource
							.getText("ERROR_ID"),
							VOptionPane.WARNING_MESSAGE);

					chkClusterState.setSelected(false);
					return false;

				}

			if (chkAutogrowEmail.isSelected()) {
				// When the wizard's isSMTP() is false, the e-mail option is unticked and the
				// recipients are cleared before the page stays put.
				if (!m_parentHandle.isSMTP()) {
					VOptionPane.showMessageDialog(this, FSCommon.resource
							.getText("SMTP_ERROR"), FSCommon.resource
							.getText("ERROR_ID"),
							VOptionPane.WARNING_MESSAGE);
					chkAutogrowEmail.setSelected(false);
					txtRecipients.setText("");
					return false;
				}

				String recip = txtRecipients.getText();
				// Recipients only need to be non-empty and contain an '@': text with one '@'
				// passes and text without one is rejected. The e-mail box is left ticked so the
				// user can correct the text.
				if (recip.length() <= 0 || recip.indexOf('@') == -1) {

					VOptionPane.showMessageDialog(this, FSCommon.resource
							.getText("SPECIFY_RECIPIENTS"),
							FSCommon.resource.getText("ERROR_ID"),
							VOptionPane.WARNING_MESSAGE);

					return false;
				}
			}
			maxGrowEnable = btnRestrict.isSelected();

			// Both the text and its sector value must be non-empty and non-zero; an empty combo,
			// or an entry that converts to 0 sectors, brings up the grow-size warning.
			String sGrowSize = cmbVolGrow.getSectorString();
			lGrowSize = cmbVolGrow.getSectorValue();

			if (sGrowSize.length() == 0 || lGrowSize == 0) {

				VOptionPane.showMessageDialog(this, FSCommon.resource
						.getText("SPECIFY_THE_GROWSIZE"), FSCommon.resource
						.getText("ERROR_ID"), VOptionPane.WARNING_MESSAGE);

				return false;
			}

			lGrowSize = cmbVolGrow.getSectorValue();

			if (maxGrowEnable) {
				String sMaxGrowSize = cmbMaxVolGrow.getSectorString();
				lMaxGrow = cmbMaxVolGrow.getSectorValue();

				if (sMaxGrowSize.length() == 0 || lMaxGrow == 0) {

					VOptionPane.showMessageDialog(this, FSCommon.resource
							.getText("SPECIFY_THE_MAXSIZE"), FSCommon.resource
							.getText("ERROR_ID"),
							VOptionPane.WARNING_MESSAGE);

					return false;
				}
				try {
					VmVolume vm = new VmVolume(m_parentHandle.getVolumeData());
					long volSize = vm.getSize();
					// The maximum is compared directly with getSize() of a volume built from the
					// wizard's volume data and must be strictly larger. If the size is 4096, a
					// maximum of 4096 is refused and 4097 is accepted.
					if (lMaxGrow <= volSize) {
						VOptionPane.showMessageDialog(this, FSCommon.resource
								.getText("SPECIFY_VALID_VOLUME"),
								FSCommon.resource.getText("ERROR_ID"),
								VOptionPane.WARNING_MESSAGE);
						return false;
					}
				} catch (Exception ex) {
					// volume size unavailable; accept the maximum size
				}
			} else
				lMaxGrow = 0;
		}
		return true;
	}

	// Method to check for cluster state
	private boolean checkClusterState() {
		// Sends a capacity-monitor property request through the volume's own dispatcher and
		// returns true only when the response has a ClusterState property greater than 0. A failed
		// GUID creation, an XError while building or dispatching, a null response or a missing
		// property all give false.
		IData volumeIData = ((VmVolume) m_parentHandle.getSelectedVolumes()
				.elementAt(0)).getIData();

		// Fixed interface id sent with the request, set alongside the volume's ObjectId and an
		// empty InputPropertySet.
		String interfaceId = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";

		OperationResponse getValueOp = null;
		try {
			ISISOperation op = new ISISOperation(0,
					FSCodes.FS_CONTROL_GET_CAPMON_PROPERTY);
			PropertySet pset = new PropertySet();
			op.setOperationValue("ObjectId", volumeIData
					.getId()); // set object id
			try {
				op.setOperationValue("InterfaceId",
						new GUID(interfaceId)); // set interface id
			} catch (Exception e) {
				return false;
			}

			op.setOperationValue("InputPropertySet", pset); // set
			// Input
			// PropertySet
			getValueOp = volumeIData.callDispatch(op); // call getvalue dispatch
		} catch (XError e) {
			return false;
		}
		Property property = null;
		if (getValueOp != null) {
			PropertySet propertySet = new PropertySet();

			propertySet = getValueOp.getPropertySet(); // get
			// propertyset
			// from
			// response

			property = propertySet.getProperty("ClusterState");
			if (property != null) {
				int cState = ((Int32) property.getValue()).intValue();
				if (cState > 0)
					return true;
			}
		}
		return false;
	}

	// done when next action performed
	public String actOnNext() {
		// Returning this page's own id keeps the wizard on this page after a failed check; the
		// warning dialog has already been shown by then.
		if (!checkValidations())
			return AutoGrowPage3.PAGE_ID;

		else {
			Bug.log("+++ lMaxGrow = " + lMaxGrow);

			// Values reach the wizard only after every check has passed, so a failed Next leaves
			// the wizard's earlier settings unchanged.
			m_parentHandle.setAutogrowEnable(autogrowEnable);
			m_parentHandle.setAutogrowEmail(chkAutogrowEmail.isSelected());
			m_parentHandle.setRecipients(txtRecipients.getText());
			m_parentHandle.setVolGrowSize(lGrowSize);
			m_parentHandle.setMaxGrowSize(lMaxGrow);
			m_parentHandle.setMaxGrowEnable(maxGrowEnable);

			// Also passes the raw combo texts and their selected unit items, alongside the sector
			// values set above.
			m_parentHandle.setMaxGrowForSertification(cmbMaxVolGrow.getText(),
					cmbMaxVolGrow.getSelectedItem());
			m_parentHandle.setVolGrowForSertification(cmbVolGrow.getText(),
					cmbVolGrow.getSelectedItem());

			// The cluster state is written as 1 or 0 only when the checkbox exists; for
			// non-cluster disk groups the wizard's value is left alone.
			if (chkClusterState != null) {
				if (chkClusterState.isSelected())
					m_parentHandle.setClusterState(1);
				else
					m_parentHandle.setClusterState(0);
			}
			// skipping the Select disks page for more than one volume or when autogrow is off
			if (m_parentHandle.getSelectedVolumes().size() > 1 || (!autogrowEnable))
			{
				// With several volumes, or with growth off, there is no disk choice: any loaded
				// disks are cleared and the wizard builds its specification before moving on to
				// m_nextPage.
				m_parentHandle.setSelectedDisks(null);
				m_parentHandle.setSpecification();
				return m_nextPage;
			}

			// Otherwise the disk-selection page is rebuilt now, after updateData has stored the
			// policy's disks in the wizard, and its id is returned.
			m_parentHandle.pageSD.setUIPanel(m_parentHandle.pageSD.buildUI());
			return ("AutoGrowSelDiskPage");
		}
	}

	/**
	 * Opens the help document for the AutoGrowWizard topic, passing the parent wizard.
	 */
	public void actOnHelp() {
		VxVmCommon.showDocument("AutoGrowWizard", m_parentHandle);
	}
}
