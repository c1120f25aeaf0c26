/*
 * Builds the capacity-monitoring settings panel: a first tab with an enable/disable choice,
 * polling and trigger intervals and error/warning thresholds, plus an SMTP tab when
 * CapMonCommon.bCapMon is set. On construction it queries every base volume in the parent
 * container of the given object that has a file-system child, and merges the replies into one
 * shown setting: enabled if any volume is enabled, and the smallest non-zero value of each number.
 * actOnOk and actOnFinish write the SMTP settings, then send the same settings to every such
 * volume. ValidateInput only records its result for getValidated; performOperation never checks
 * it, so callers must validate first.
 */
package vrts.fs.ce.gui.widgets;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.fs.ce.CapMonCommon;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerSmtpUser;
import vrts.fs.util.FSCodes;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.util.VxVmLibCommon;

public class GlobalCapMonitoringPanel extends JTabbedPane {
	private static final long serialVersionUID = 1L;

	/**
	 * Data object whose parent container supplies the volume list. It is also used to find the
	 * SMTP object and to report task errors. setParentVolume replaces it.
	 */
	private IData object;

	/**
	 * Result of the last ValidateInput call. It starts true, so getValidated returns true before
	 * any validation has run.
	 */
	private boolean bCapMonValidate = true;

	VoRadioButton rbtnCapacityEnabled;

	VoRadioButton rbtnCapacityDisabled;

	/**
	 * Groups the two radio buttons so that selecting one deselects the other.
	 */
	ButtonGroup bg = new ButtonGroup();

	private JLabel lblPollingInterval = new JLabel(FSCommon.resource.getText("Capacity_POLLING_INTERVAL_ID"));

	private JLabel lblTriggerInterval = new JLabel(FSCommon.resource.getText("Capacity_TRIGGER_INTERVAL_ID"));

	private JLabel lblErrThreshold = new JLabel(FSCommon.resource.getText("Capacity_TRESHOLD_ERROR_ID"));

	private JLabel lblWarnThreshold = new JLabel(FSCommon.resource.getText("Capacity_TRESHOLD_WARN_ID"));

	/**
	 * The four SMTP fields are created only when CapMonCommon.bCapMon is true at construction, and
	 * stay null otherwise. Every later use sits behind the same flag.
	 */
	VoTextField txtServer;

	VIntegerTextField txtPort;

	VoTextField txtSender;

	VoTextField txtAddress;

	private VIntegerTextField txtPollingInterval = new VIntegerTextField(10);

	private VIntegerTextField txtTriggerInterval = new VIntegerTextField(10);

	private VIntegerTextField txtErrThreshold = new VIntegerTextField(10);

	private VIntegerTextField txtWarnThreshold = new VIntegerTextField(10);

	/**
	 * Becomes true if any volume reports monitoring enabled. Only actOnReset sets it back to
	 * false.
	 */
	boolean bEnbl = false;

	/**
	 * Limits error reporting to the first failing volume in each performOperation pass.
	 */
	boolean bShowError = false;

	/**
	 * Running minimum across volumes for each of these four numbers, where 0 means no volume has
	 * supplied a value yet. Writing 00 is simply zero.
	 */
	int poll = 00;

	int trigger = 00;

	int error = 00;

	int warning = 00;
	/**
	 * Holds the SMTP values that setSMTPConfiguration stores and callDispatchSMTP sends. It also
	 * reads back the current SMTP settings for display.
	 */
	private CapMonCommon common_obj = CapMonCommon.getCapMonCommon();

	/**
	 * Lays out both tabs, then calls SendDataToCtrls last, because that call fills text fields and
	 * selects radio buttons that must already exist.
	 */
	public GlobalCapMonitoringPanel(IData obj) {
		JPanel jpCapMon = new JPanel();
		object = obj;
		jpCapMon.setLayout(new GridBagLayout());
		rbtnCapacityEnabled = new VoRadioButton(FSCommon.resource.getText("Capacity_ALL_ENABLE_ID"), true);
		rbtnCapacityDisabled = new VoRadioButton(FSCommon.resource.getText("Capacity_ALL_DISABLE_ID"), false);
		bg.add(rbtnCapacityEnabled);
		bg.add(rbtnCapacityDisabled);
		// Binding the label to its field lets the label's mnemonic move focus to the field; the
		// same pattern repeats for each threshold and interval.
		lblPollingInterval.setLabelFor(txtPollingInterval);
		MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_POLLING_INTERVAL_ID"),
				lblPollingInterval);
		lblPollingInterval.getAccessibleContext()
				.setAccessibleDescription(FSCommon.resource.getText("Capacity_POLLING_INTERVAL_DESCR"));
		lblTriggerInterval.setLabelFor(txtTriggerInterval);
		MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_TRIGGER_INTERVAL_ID"),
				lblTriggerInterval);
		lblTriggerInterval.getAccessibleContext()
				.setAccessibleDescription(FSCommon.resource.getText("Capacity_TRIGGER_INTERVAL_DESCR"));
		lblErrThreshold.setLabelFor(txtErrThreshold);
		MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_TRESHOLD_ERROR_ID"),
				lblErrThreshold);
		lblErrThreshold.getAccessibleContext()
				.setAccessibleDescription(FSCommon.resource.getText("Capacity_TRESHOLD_ERROR_DESCR"));
		lblWarnThreshold.setLabelFor(txtWarnThreshold);
		MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_TRESHOLD_WARN_ID"),
				lblWarnThreshold);
		lblWarnThreshold.getAccessibleContext()
				.setAccessibleDescription(FSCommon.resource.getText("Capacity_TRESHOLD_WARN_DESCR"));
		JPanel jpTabGlbal = new JPanel();
		jpTabGlbal.setLayout(new GridBagLayout());
		// Item events fire on both selection and deselection, so this listener enables or disables
		// the setting fields to match the enable button whenever it changes.
		rbtnCapacityEnabled.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) {
				boolean bFlag = false;
				if (rbtnCapacityEnabled.isSelected())
					bFlag = true;
				controlEnabled(bFlag);
			}
		});
		MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_ENABLE_ID"), rbtnCapacityEnabled);
		rbtnCapacityEnabled.getAccessibleContext()
				.setAccessibleDescription(FSCommon.resource.getText("Capacity_ENABLE_DESCR"));
		rbtnCapacityDisabled.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) {
				boolean bFlag = false;
				if (rbtnCapacityDisabled.isSelected())
					bFlag = false;
				controlEnabled(bFlag);
			}
		});
		MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_ALL_DISABLE_ID"),
				rbtnCapacityDisabled);
		rbtnCapacityDisabled.getAccessibleContext()
				.setAccessibleDescription(FSCommon.resource.getText("Capacity_ENABLE_DESCR"));
		// Each control keeps its preferred size and is left-aligned in its cell.
		jpTabGlbal.add(rbtnCapacityEnabled, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		jpTabGlbal.add(rbtnCapacityDisabled, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		jpTabGlbal.add(lblPollingInterval, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		jpTabGlbal.add(txtPollingInterval, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		jpTabGlbal.add(lblTriggerInterval, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		jpTabGlbal.add(txtTriggerInterval, new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		// Threshold fields sit in their own titled group with a fixed preferred size of 500 by
		// 150.
		JPanel jpThreshold = new JPanel(new BorderLayout());
		jpThreshold.setBorder(new TitledBorder(FSCommon.resource.getText("Capacity_THRESHOLD_ID")));
		jpThreshold.setPreferredSize(new Dimension(500, 150));
		JPanel threshPanel = new JPanel(new GridBagLayout());
		threshPanel.add(lblErrThreshold, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		threshPanel.add(txtErrThreshold, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		threshPanel.add(lblWarnThreshold, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		threshPanel.add(txtWarnThreshold, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		jpThreshold.add(threshPanel, "Center");
		// Rows 0 and 2 are used and row 1 is empty. GridBagLayout gives an empty row no height, so
		// the threshold group sits directly below the mode and interval block.
		jpCapMon.add(jpTabGlbal, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		jpCapMon.add(jpThreshold, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		add(jpCapMon, FSCommon.resource.getText("Capacity_TAB1_TITLE"));
		// Checked once here; if the flag changes later, the SMTP tab does not appear or disappear.
		if (CapMonCommon.bCapMon) {
			JPanel jpSMTPConfiguration = new JPanel();
			jpSMTPConfiguration.setLayout(new GridBagLayout());
			add(jpSMTPConfiguration, FSCommon.resource.getText("Capacity_TAB2_TITLE"));
			VLabel lblServer = new VLabel(FSCommon.resource.getText("Capacity_SMTP_SERVER"));
			txtServer = new VoTextField(15);
			MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_SMTP_SERVER"), lblServer);
			lblServer.setLabelFor(txtServer);
			jpSMTPConfiguration.add(lblServer, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
			jpSMTPConfiguration.add(txtServer, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(5, 0, 0, 0), 0, 0));
			VLabel lblPort = new VLabel(FSCommon.resource.getText("Capacity_PORT"));
			txtPort = new VIntegerTextField(10);
			MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_PORT"), lblPort);
			lblPort.setLabelFor(txtPort);
			jpSMTPConfiguration.add(lblPort, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(5, 0, 0, 0), 0, 0));
			jpSMTPConfiguration.add(txtPort, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(5, 0, 0, 0), 0, 0));
			VLabel lblSender = new VLabel(FSCommon.resource.getText("Capacity_SENDER"));
			txtSender = new VoTextField(15);
			MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_PORT"), lblSender);
			lblSender.setLabelFor(txtSender);
			jpSMTPConfiguration.add(lblSender, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(5, 0, 0, 0), 0, 0));
			jpSMTPConfiguration.add(txtSender, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(5, 0, 0, 0), 0, 0));
			VLabel lblAddress = new VLabel(FSCommon.resource.getText("Capacity_ADDRESS"));
			txtAddress = new VoTextField(15);
			MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_ADDRESS"), lblAddress);
			lblAddress.setLabelFor(txtAddress);
			jpSMTPConfiguration.add(lblAddress, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(5, 0, 0, 0), 0, 0));
			jpSMTPConfiguration.add(txtAddress, new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(5, 0, 0, 0), 0, 0));
		}
		SendDataToCtrls();
	}

	/**
	 * Toggles only the interval and threshold labels and fields; the radio buttons and SMTP fields
	 * stay usable.
	 */
	private void controlEnabled(boolean b) {
		lblPollingInterval.setEnabled(b);
		txtPollingInterval.setEnabled(b);
		lblTriggerInterval.setEnabled(b);
		txtTriggerInterval.setEnabled(b);
		lblErrThreshold.setEnabled(b);
		txtErrThreshold.setEnabled(b);
		lblWarnThreshold.setEnabled(b);
		txtWarnThreshold.setEnabled(b);
	}

	/**
	 * Reads one volume's monitoring properties and merges them into bEnbl, poll, trigger, error
	 * and warning. It skips volumes without a file-system child. An XError from the call leaves
	 * the volume out of the merge. For example, volumes reporting poll 30, 60 and 0 give poll 30
	 * after the first, min(30, 60) = 30 after the second, and the third is ignored.
	 */
	private void getCapacityForVolume(IData volObj) {
		if (!isFSOjectExist(volObj))
			return;
		String objid = null;
		Vector interfaces = volObj.queryInterfaces();
		String interfId = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";
		for (int iCnt = 0; iCnt < interfaces.size(); iCnt++) {
		}
		ISISOperation volOp = null;
		OperationResponse volResp = null;
		try {
			volOp = new ISISOperation(0x0, FSCodes.FS_CONTROL_GET_CAPMON_PROPERTY);
			PropertySet inPS = new PropertySet();
			volOp.setOperationValue("ObjectId", volObj.getId());
			// If building the GUID throws, the operation is still dispatched, just without an
			// InterfaceId value.
			try {
				volOp.setOperationValue("InterfaceId", new GUID(interfId));
			} catch (Exception ex) {
			}
			volOp.setOperationValue("InputPropertySet", inPS);
			volResp = volObj.callDispatch(volOp);
		} catch (XError err) {
			return;
		}
		// A null response adds nothing; a property missing from the reply keeps its local default
		// of false or 0, and a 0 never replaces a stored value.
		if (volResp != null) {
			boolean enable = false;
			int intPoll = 0;
			int intTrigger = 0;
			int intErrorThresh = 0;
			int intWarningThresh = 0;
			PropertySet outPS = new PropertySet();
			Property prop = null;
			PropertySet ps = volResp.getPropertySet();
			prop = ps.getProperty("enable");
			if (prop != null)
				enable = ((Bool) prop.getValue()).booleanValue();
			prop = ps.getProperty("poll interval in secs");
			if (prop != null)
				intPoll = ((Uint32) prop.getValue()).intValue();
			prop = ps.getProperty("trigger interval in secs");
			if (prop != null)
				intTrigger = ((Uint32) prop.getValue()).intValue();
			prop = ps.getProperty("error threshold percent");
			if (prop != null)
				intErrorThresh = ((Uint32) prop.getValue()).intValue();
			prop = ps.getProperty("warning threshold percent");
			if (prop != null)
				intWarningThresh = ((Uint32) prop.getValue()).intValue();
			// Enable is merged as a logical OR: one enabled volume is enough to show monitoring as
			// enabled.
			if (enable)
				bEnbl = enable;
			if (intPoll != 0)
				if (poll == 0) {
					poll = intPoll;
				} else {
					poll = Math.min(poll, intPoll);
				}
			if (intTrigger != 0)
				if (trigger == 0) {
					trigger = intTrigger;
				} else {
					trigger = Math.min(trigger, intTrigger);
				}
			if (intErrorThresh != 0)
				if (error == 0) {
					error = intErrorThresh;
				} else {
					error = Math.min(error, intErrorThresh);
				}
			if (intWarningThresh != 0)
				if (warning == 0) {
					warning = intWarningThresh;
				} else {
					warning = Math.min(warning, intWarningThresh);
				}
		}
	}

	/**
	 * Gathers the current settings from all base volumes and shows them. An XError while listing
	 * volumes stops the loop, but values merged so far are kept.
	 */
	private void SendDataToCtrls() {
		Bug.log(" *** SendDataToCtrls ");
		try {
			Vector volList = object.getParentContainer().getObjects("vrts_vxvm_base_volume");
			if (volList != null && volList.size() > 0)
				for (int i = 0; i < volList.size(); i++)
					getCapacityForVolume((IData) volList.elementAt(i));
		} catch (XError xError) {
		}
		// Fields still at 0 get defaults. For example, with no volume carrying a file system the
		// panel shows 20, 100, 90 and 80, with monitoring disabled.
		if (poll == 0)
			poll = 20;
		if (trigger == 0)
			trigger = 100;
		if (error == 0)
			error = 90;
		if (warning == 0)
			warning = 80;
		txtPollingInterval.setText(Integer.toString(poll));
		txtTriggerInterval.setText(Integer.toString(trigger));
		txtErrThreshold.setText(Integer.toString(error));
		txtWarnThreshold.setText(Integer.toString(warning));
		if (bEnbl) {
			rbtnCapacityEnabled.setSelected(true);
		} else {
			rbtnCapacityDisabled.setSelected(true);
		}
		// Called directly because the enable button starts selected. Calling setSelected(true) on
		// it fires no item event, so the listener alone would not set the fields' state.
		controlEnabled(bEnbl);
		if (CapMonCommon.bCapMon) {
			VxPolicyManagerSmtpUser smtpUser = null;
			// When no SMTP object is found, smtpUser stays null and is passed as null to the four
			// getters that fill the SMTP fields.
			IData smtpObj = common_obj.getSMTPObj(object);
			if (smtpObj == null) {
				smtpUser = null;
			} else {
				smtpUser = new VxPolicyManagerSmtpUser(smtpObj);
			}
			String address = common_obj.getSmtpServer(smtpUser);
			txtServer.setText(address);
			address = common_obj.getServerPort(smtpUser);
			txtPort.setText(address);
			address = common_obj.getSender(smtpUser);
			txtSender.setText(address);
			address = common_obj.getSenderAddress(smtpUser);
			txtAddress.setText(address);
		}
	}

	/**
	 * Writes SMTP settings first (when the tab exists), then applies the panel's values to each
	 * base volume. Clearing bShowError lets the first failure of this pass show a dialog. No
	 * validation happens here.
	 */
	private void performOperation() {
		if (CapMonCommon.bCapMon)
			setSMTPConfiguration();
		bShowError = false;
		try {
			Vector volList = object.getParentContainer().getObjects("vrts_vxvm_base_volume");
			if (volList != null && volList.size() > 0)
				for (int i = 0; i < volList.size(); i++)
					SetCapacityMonitoringPerVolume((IData) volList.elementAt(i));
		} catch (XError xError) {
		}
	}

	/**
	 * Stores the trimmed SMTP field values. An exception while storing is swallowed, and
	 * callDispatchSMTP still runs with whatever was stored.
	 */
	private void setSMTPConfiguration() {
		try {
			common_obj.setSmtpServer(txtServer.getText().trim());
			common_obj.setServerPort(txtPort.getText().trim());
			common_obj.setSender(txtSender.getText().trim());
			common_obj.setSenderAddress(txtAddress.getText().trim());
		} catch (Exception ex) {
		}
		common_obj.callDispatchSMTP();
	}

	/**
	 * True only when the object has at least one vrts_fs_nt child; an XError from the lookup
	 * counts as false.
	 */
	public boolean isFSOjectExist(IData obj) {
		try {
			Vector ntFSList = obj.getChildren("vrts_fs_nt");
			if (ntFSList == null || ntFSList.size() == 0)
				return false;
			return true;
		} catch (XError e) {
			return false;
		}
	}

	/**
	 * Sends the panel's enable flag, intervals and thresholds to one volume that has a file-system
	 * child. The flag and the four numbers travel as properties typed 1 and 3, holding a Bool and
	 * Uint32 values, under the same keys getCapacityForVolume reads.
	 */
	private void SetCapacityMonitoringPerVolume(IData volObj) {
		if (!isFSOjectExist(volObj))
			return;
		Vector interfaces = volObj.queryInterfaces();
		String interfId = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";
		for (int iCnt = 0; iCnt < interfaces.size(); iCnt++) {
		}
		try {
			ISISOperation volOp = new ISISOperation(0x0, FSCodes.FS_CONTROL_CAPMON);
			PropertySet inPS = new PropertySet();
			volOp.setOperationValue("ObjectId", volObj.getId());
			try {
				volOp.setOperationValue("InterfaceId", new GUID(interfId));
			} catch (Exception ex) {
			}
			volOp.setOperationValue("InputPropertySet", inPS);
			Property prop1 = new Property();
			prop1.setKey("enable");
			prop1.setPropertyType(1);
			prop1.setValue(new Bool(rbtnCapacityEnabled.isSelected()));
			int intPoll = 0;
			int intTrigger = 0;
			int intErrorThresh = 0;
			int intWarningThresh = 0;
			String sPoll = "";
			Property prop2 = new Property();
			prop2.setKey("poll interval in secs");
			prop2.setPropertyType(3);
			// Empty text is sent as 0. Only XError is caught in this method, so a
			// NumberFormatException from non-numeric text propagates out of it.
			sPoll = txtPollingInterval.getText().trim();
			if (sPoll.length() < 1)
				sPoll = "0";
			intPoll = Integer.valueOf(sPoll).intValue();
			prop2.setValue(new Uint32(intPoll));
			Property prop3 = new Property();
			prop3.setKey("trigger interval in secs");
			prop3.setPropertyType(3);
			String sTrigger = txtTriggerInterval.getText().trim();
			int itrig = 0;
			if (sTrigger.length() < 1)
				sTrigger = "0";
			itrig = Integer.valueOf(sTrigger).intValue();
			prop3.setValue(new Uint32(itrig));
			Property prop4 = new Property();
			prop4.setKey("error threshold percent");
			prop4.setPropertyType(3);
			String sError = txtErrThreshold.getText().trim();
			int ierrthresh = 0;
			if (sError.length() < 1)
				sError = "0";
			ierrthresh = Integer.valueOf(sError).intValue();
			prop4.setValue(new Uint32(ierrthresh));
			Property prop5 = new Property();
			prop5.setKey("warning threshold percent");
			prop5.setPropertyType(3);
			String sWarning = txtWarnThreshold.getText().trim();
			int iwarnthresh = 0;
			if (sWarning.length() < 1)
				sWarning = "0";
			iwarnthresh = Integer.valueOf(sWarning).intValue();
			prop5.setValue(new Uint32(iwarnthresh));
			inPS.insert(prop1);
			inPS.insert(prop2);
			inPS.insert(prop3);
			inPS.insert(prop4);
			inPS.insert(prop5);
			OperationResponse oResp = volObj.callDispatch(volOp);
		} catch (XError err) {
			if (bShowError)
				return;
			Vector errorParms = err.getErrorParameters();
			if (errorParms != null && errorParms.size() > 0) {
				OperationResponse opRes = (OperationResponse) errorParms.elementAt(0);
				PropertySet ps = opRes.getPropertySet();
				if (ps != null)
					VxVmLibCommon.handleTaskError(object, err, ps);
			}
			bShowError = true;
			return;
		}
	}

	/**
	 * OK and Finish do the same work; Cancel sends nothing.
	 */
	public void actOnOk() {
		performOperation();
	}

	public void actOnCancel() {
	}

	public void actOnFinish() {
		performOperation();
	}

	/**
	 * Restores the defaults and selects Disabled, which through the listener disables the setting
	 * fields. Nothing is sent to the volumes and the SMTP fields are left as they are.
	 */
	public void actOnReset() {
		bEnbl = false;
		bShowError = false;
		poll = 20;
		trigger = 100;
		error = 90;
		warning = 80;
		txtPollingInterval.setText(Integer.toString(poll));
		txtTriggerInterval.setText(Integer.toString(trigger));
		txtErrThreshold.setText(Integer.toString(error));
		txtWarnThreshold.setText(Integer.toString(warning));
		rbtnCapacityDisabled.setSelected(true);
	}

	/**
	 * Later operations use this object's parent container. The displayed values are not reloaded.
	 */
	public void setParentVolume(IData object) {
		this.object = object;
	}

	/**
	 * Checks fields in a fixed order and stops at the first failure, showing one warning dialog
	 * and setting bCapMonValidate to false. When monitoring is disabled, input counts as valid
	 * without any checks.
	 */
	public void ValidateInput() {
		bCapMonValidate = true;
		// The frame from Environment parents every warning dialog shown below.
		JFrame parent = (JFrame) Environment.getParentFrame();
		if (!rbtnCapacityEnabled.isSelected()) {
			bCapMonValidate = true;
			return;
		}
		if (txtPollingInterval.getText().trim().length() < 1) {
			VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_NOPOLLING_ERROR"),
					FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
			bCapMonValidate = false;
			return;
		}
		int iPoll = 0;
		int iTrig = 0;
		try {
			iPoll = Integer.valueOf(txtPollingInterval.getText().trim()).intValue();
			// A polling value of 0 gets the same message as an empty field, while any other value
			// below 20, including negatives, gets the range message. For example, 15 fails and 20
			// passes.
			if (iPoll == 0) {
				VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_NOPOLLING_ERROR"),
						FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
				bCapMonValidate = false;
				return;
			}
			if (iPoll < 20) {
				VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_POLLING_ERROR"),
						FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
				bCapMonValidate = false;
				return;
			}
		} catch (Exception ne) {
			VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_INVALID_POLLING_ERROR"),
					FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
			bCapMonValidate = false;
			return;
		}
		try {
			String st = txtTriggerInterval.getText().trim();
			iTrig = Integer.valueOf(st).intValue();
			if (st.length() < 1) {
				VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_INCORRECT_MT_ERROR"),
						FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
				bCapMonValidate = false;
				return;
			}
			// Trigger must be at least the polling interval: poll 30 with trigger 20 fails, and
			// poll 30 with trigger 30 passes.
			if (iPoll > iTrig) {
				VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_INCORRECT_MT_ERROR"),
						FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
				bCapMonValidate = false;
				return;
			}
		} catch (Exception ne) {
			VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_INVALID_MT_ERROR"),
					FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
			bCapMonValidate = false;
			return;
		}
		String se = txtErrThreshold.getText().trim();
		if (se.length() < 1) {
			VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_NOTRESHERROR_ERROR"),
					FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
			bCapMonValidate = false;
			return;
		}
		int ir = 0;
		try {
			ir = Integer.valueOf(se).intValue();
			// The error threshold must be from 1 to 100 inclusive; its value is kept in ir for the
			// warning comparison below.
			if (ir < 1 || ir > 100) {
				VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_TRESHERROR_ERROR"),
						FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
				bCapMonValidate = false;
				return;
			}
		} catch (Exception ne) {
			VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_INVALID_TRESHERROR_ERROR"),
					FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
			bCapMonValidate = false;
			return;
		}
		String sw = txtWarnThreshold.getText().trim();
		if (sw.length() < 1) {
			VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_NOTRESHWARN_ERROR"),
					FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
			bCapMonValidate = false;
			return;
		}
		try {
			int iw = Integer.valueOf(sw).intValue();
			if (iw < 1 || iw > 100) {
				VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_TRESHWARN_ERROR"),
						FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
				bCapMonValidate = false;
				return;
			}
			// The warning threshold must be strictly below the error threshold. For example,
			// warning 90 with error 90 fails, and warning 80 with error 90 passes.
			if (iw >= ir) {
				VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_INCORRECT_TW_ERROR"),
						FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
				bCapMonValidate = false;
				return;
			}
		} catch (Exception ne) {
			VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_INVALID_TRESHWARN_ERROR"),
					FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
			bCapMonValidate = false;
			return;
		}
		if (CapMonCommon.bCapMon) {
			// These lengths are taken without trimming, so a server or port made of spaces passes.
			// The address check only requires an '@' somewhere in the text.
			if (txtServer.getText().length() <= 0) {
				VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_SPECIFY_SERVER"),
						FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
				bCapMonValidate = false;
				return;
			}
			if (txtPort.getText().length() <= 0) {
				VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_SPECIFY_PORT"),
						FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
				bCapMonValidate = false;
				return;
			}
			if (txtAddress.getText().indexOf('@') == -1) {
				VOptionPane.showMessageDialog(parent, FSCommon.resource.getText("Capacity_SPECIFY_ADDRESS"),
						FSCommon.resource.getText("WARNING_ID"), VOptionPane.WARNING_MESSAGE);
				bCapMonValidate = false;
				return;
			}
		}
	}

	/**
	 * These getters return the control state or trimmed text as it stands, with no parsing or
	 * validation.
	 */
	public boolean getCapacityMonEnable() {
		return rbtnCapacityEnabled.isSelected();
	}

	public String getPollingInterval() {
		return txtPollingInterval.getText().trim();
	}

	public String getTriggerInterval() {
		return txtTriggerInterval.getText().trim();
	}

	public String getErrThreshold() {
		return txtErrThreshold.getText().trim();
	}

	public String getWarnThreshold() {
		return txtWarnThreshold.getText().trim();
	}

	/**
	 * Returns the outcome of the most recent ValidateInput call, or true if it has never run.
	 */
	public boolean getValidated() {
		return bCapMonValidate;
	}
}
