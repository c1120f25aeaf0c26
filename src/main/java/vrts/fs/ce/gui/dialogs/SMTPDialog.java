/*
 * Lets the user view and change the SMTP settings (server, port, sender name and sender address)
 * of the object that CapMonCommon returns for the given data object. The constructor lays out four
 * label and field rows. It loads the current values through getSMTPInfo into the four String
 * fields and copies them into the text fields. OK runs validateData, then performOperation, which
 * sends the trimmed field values through a MethodSmtpUserSetsmtpuser call. The dialog closes only
 * when both succeed, and Reset repeats the load, discarding unsaved edits.
 */
package vrts.fs.ce.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.CapMonCommon;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.capmon.methods.MethodSmtpUserSetsmtpuser;
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerSmtpUser;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;

public class SMTPDialog extends VDialog {

	/**
	 * so compiler doesn't complain about default serialVersionUID
	 */
	private static final long serialVersionUID = 1;

	/**
	 * Helper used only in the constructor, to look up the SMTP data object for the data object
	 * passed in.
	 */
	private CapMonCommon common_obj = CapMonCommon.getCapMonCommon();

	// General
	VoTextField txtServer;
	VIntegerTextField txtPort;
	VoTextField txtSender;
	VoTextField txtAddress;

	IData capIData;
	IData smtpIData;

	/**
	 * Values shown when there is no SMTP data or a property is missing: empty text for server,
	 * sender and address, and port 25. getSMTPInfo overwrites them, and the constructor and
	 * resetAction copy them into the text fields.
	 */
	String sServer = "";
	String sPort = "25";
	String sSender = "";
	String sAddress = "";

	/**
	 * Wrapper over smtpIData, rebuilt on every getSMTPInfo call and null when there is no SMTP
	 * data; performOperation hands it to the method call, so OK targets the object last read.
	 */
	private VxPolicyManagerSmtpUser smtpObj;
	private MethodSmtpUserSetsmtpuser smtpMethod;

	public SMTPDialog(VBaseFrame parent, IData IDataObj) {
		super(parent, FSCommon.getLocalizedDialogTitle("SMTP_TITLE_GLOBAL",
				IDataObj), true, false);

		VContentPanel pnl1 = new VContentPanel();
		pnl1.setLayout(new BorderLayout());
		JPanel genPanel = new JPanel();
		genPanel.setLayout(new GridBagLayout());

		VLabel label1 = new VLabel(FSCommon.resource.getText("Capacity_SMTP_SERVER"));
		txtServer = new VoTextField(15);
		MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_SMTP_SERVER"), label1);
		label1.setLabelFor(txtServer);
		// Column 0 holds labels and column 1 fields, and gridy gives the row (0 server, 1 port, 2
		// sender, 3 address). The 5-pixel top inset spaces the rows, and with weights 0 and fill
		// NONE neither column stretches.
		genPanel.add(label1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 0, 0, 0), 0, 0));
		genPanel.add(txtServer, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 0, 0, 0), 0, 0));

		VLabel label2 = new VLabel(FSCommon.resource.getText("Capacity_PORT"));
		txtPort = new VIntegerTextField(10);
		MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_PORT"), label2);
		label2.setLabelFor(txtPort);
		genPanel.add(label2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 0, 0, 0), 0, 0));
		genPanel.add(txtPort, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 0, 0, 0), 0, 0));

		VLabel label3 = new VLabel(FSCommon.resource.getText("Capacity_SENDER"));
		txtSender = new VoTextField(15);
		MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_SENDER"), label3);
		label3.setLabelFor(txtSender);
		genPanel.add(label3, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 0, 0, 0), 0, 0));
		genPanel.add(txtSender, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 0, 0, 0), 0, 0));

		VLabel label4 = new VLabel(FSCommon.resource.getText("Capacity_ADDRESS"));
		txtAddress = new VoTextField(15);
		MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_ADDRESS"), label4);
		label4.setLabelFor(txtAddress);
		genPanel.add(label4, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 0, 0, 0), 0, 0));
		genPanel.add(txtAddress, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 0, 0, 0), 0, 0));

		// Get the SMTP IData object
		smtpIData = common_obj.getSMTPObj(IDataObj);
		// Must follow the smtpIData assignment, since getSMTPInfo reads it, and come before the
		// setText calls, which show what it loaded.
		getSMTPInfo();
		txtServer.setText(sServer);
		txtPort.setText(sPort);
		txtSender.setText(sSender);
		txtAddress.setText(sAddress);

		pnl1.add(genPanel, BorderLayout.CENTER);

		setVActionPanel(new VActionPanel(true, false, true, true, false, true));
		setVContentPanel(pnl1);

		showGeneralInformation(true);
		setGeneralInformationText(FSCommon.resource
				.getText("Capacity_SMTP_DESCRIPTION"));
		// Sizes the dialog after the content panel and description text are in place, so the
		// window fits them.
		pack();
	}
	/**
	 * Reads the current SMTP settings into the dialog's fields
	 */
	private void getSMTPInfo() {
		// With no SMTP object the method returns at once and leaves the String fields as they
		// were, so the constructor shows the defaults.
		if (smtpIData == null) {
			smtpObj = null;
		} else {
			smtpObj = new VxPolicyManagerSmtpUser(smtpIData);
		}
		if (smtpObj == null) {
			return;
		}
		String tempString;
		UnicodeString uTemp = null;
		Uint32 uuTemp = null;

		// A field is overwritten only when its property is present, so a missing server, sender or
		// address keeps the earlier value. A missing port falls back to 25 on every read.
		uTemp = smtpObj.getServerName();
		if (uTemp != null) {
			this.sServer = uTemp.toString();
		}
		uuTemp = smtpObj.getPortNumber();
		if (uuTemp != null) {
			tempString = uuTemp.toString();
		} else {
			tempString = "25"; // default port
		}
		this.sPort = tempString;

		uTemp = smtpObj.getUserName();
		if (uTemp != null) {
			this.sSender = uTemp.toString();
		}
		uTemp = smtpObj.getUserEmail();
		if (uTemp != null) {
			this.sAddress = uTemp.toString();
		}
	}
	/**
	 * Validate data before send it onto smtp obj
	 *
	 * @return true if no errors,false otherwise.
	 */
	protected boolean validateData() {
		// Checks run in order and stop at the first failure, showing one warning and returning
		// false. The length tests use untrimmed text, so a server of only spaces passes here
		// although performOperation sends it trimmed to empty.
		if (txtServer.getText().length() <= 0) {
			VOptionPane.showMessageDialog(SMTPDialog.this,
					FSCommon.resource.getText("Capacity_SPECIFY_SERVER"),
					FSCommon.resource.getText("Error_ID"),
					VOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (txtPort.getText().length() <= 0) {
			VOptionPane.showMessageDialog(SMTPDialog.this,
					FSCommon.resource.getText("Capacity_SPECIFY_PORT"),
					FSCommon.resource.getText("Error_ID"),
					VOptionPane.WARNING_MESSAGE);
			return false;
		}
		// The address only needs an '@' somewhere, so "a@" passes; the sender field is not checked
		// and may be empty.
		if (txtAddress.getText().indexOf('@') == -1) {
			VOptionPane.showMessageDialog(SMTPDialog.this,
					FSCommon.resource.getText("Capacity_SPECIFY_ADDRESS"),
					FSCommon.resource.getText("Error_ID"),
					VOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * @param e - ActionEvent
	 */
	@Override
	protected void resetAction(ActionEvent e) {
		// Reloads from the same smtpIData, replacing unsaved edits with the stored values or the
		// defaults.
		getSMTPInfo();
		txtServer.setText(sServer);
		txtPort.setText(sPort);
		txtSender.setText(sSender);
		txtAddress.setText(sAddress);
	}
	/**
	 * @param e - ActionEvent
	 */
	@Override
	protected void okAction(ActionEvent e) {
		if (!validateData()) {
			return;
		}
		// The settings are sent before the dialog closes. A failure in performOperation is
		// reported to the user and the dialog stays open.
		if (!performOperation()) {
			return;
		}
		super.okAction(e);
	}
	/**
	 * Reset the Smtp object with the new information
	 *
	 * @return false when sending failed; the failure has then been shown
	 */
	private boolean performOperation() {
		try {
			// A fresh method object is built on each OK press, so every attempt starts from its
			// default property set. Any exception from building, filling or dispatching it is
			// shown as its text and yields false, keeping the dialog open.
			smtpMethod = new MethodSmtpUserSetsmtpuser(smtpObj);
			smtpMethod.setServername(txtServer.getText().trim());
			smtpMethod.setPortNumber(txtPort.getText().trim());
			smtpMethod.setUsername(txtSender.getText().trim());
			smtpMethod.setUseremail(txtAddress.getText().trim());
			smtpMethod.callDispatch();
		} catch (Exception e) {
			VOptionPane.showMessageDialog(SMTPDialog.this,
					e.toString(),
					FSCommon.resource.getText("Error_ID"),
					VOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}
	/**
	 * @param e - ActionEvent
	 */
	@Override
	protected void cancelAction(ActionEvent e) {
		super.cancelAction(e);
	}
	/**
	 * @param e - ActionEvent
	 */
	@Override
	protected void helpAction(ActionEvent e) {
		// Opens the help document keyed "SMTPDialog".
		VxVmCommon.showDocument("SMTPDialog", this);
	}
}
