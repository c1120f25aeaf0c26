/*
 * Asks twice for an IPsec preshared key for a VmInitiator and, once the two entries match, submits
 * the key through an IscsiSetIpsecGroupPresharedKey operation. The constructor puts the initiator
 * name on row 0 and the two password fields with their labels on rows 1 and 2. OK validates, then
 * runs performOperation. Any exception raised there is logged and shown in an error box by
 * okAction, and the dialog closes only on success. Unlike the shared-secret dialog, the key has no
 * length bound beyond being non-empty.
 */
package vrts.vxvm.ce.gui.iscsitasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.IscsiSetIpsecGroupPresharedKey;
import vrts.vxvm.util.objects2.VmInitiator;
import vrts.util.resource.VLocalizedResource;

public class InitiatorSetIpsecPresharedKeyDialog extends VDialog {

	private static final long serialVersionUID = 1L;
	private VmInitiator object;

	/**
	 * Masked entry fields. The key is read from txtSecret; txtConfirm is used only to check that
	 * the key was typed the same way twice.
	 */
	private JPasswordField txtSecret;
	private JPasswordField txtConfirm;

	/**
	 * The labels are instance fields initialized before the constructor body runs, so they already
	 * exist when the constructor lays them out and binds them to the fields.
	 */
	VLabel lblS = new VLabel(VxVmCommon.resource
			.getText("InitiatorSetIpsecPresharedKeyDialog_KEY"));
	VLabel lblC = new VLabel(VxVmCommon.resource
			.getText("InitiatorSetIpsecPresharedKeyDialog_CONFIRM"));

	public InitiatorSetIpsecPresharedKeyDialog(VBaseFrame vbaseframe,
			VmInitiator object)

	{
		super(vbaseframe, VxVmCommon.resource
				.getText("InitiatorSetIpsecPresharedKeyDialog_TITLE"), false,
				false);

		txtSecret = new JPasswordField(null, 30);
		txtConfirm = new JPasswordField(null, 30);

		this.object = object;
		VContentPanel contentpanel = new VContentPanel();
		VLabel VLabelName = new VLabel(VxVmCommon.resource
				.getText("InitiatorSharedSecretDialog_NAME"));
		// getName() is read during construction, so the initiator must be non-null before the
		// dialog is built.
		VLabel VLabelNameValue = new VLabel(this.object.getName());

		contentpanel.setConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				VGuiGlobals.emptyInsets, 0, 0);
		contentpanel.add(VLabelName);
		contentpanel.setConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				VGuiGlobals.emptyInsets, 0, 0);
		contentpanel.add(VLabelNameValue);

		contentpanel.setConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		contentpanel.add(lblS);
		contentpanel.setConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		contentpanel.add(txtSecret);
		contentpanel.setConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		contentpanel.add(lblC);
		contentpanel.setConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		contentpanel.add(txtConfirm);

		lblS.setLabelFor(txtSecret);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("InitiatorSetIpsecPresharedKeyDialog_KEY"), lblS);
		lblS.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("InitiatorSetIpsecPresharedKeyDialog_KEY"));

		lblC.setLabelFor(txtConfirm);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("InitiatorSetIpsecPresharedKeyDialog_CONFIRM"),
				lblC);
		lblC.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("InitiatorSetIpsecPresharedKeyDialog_CONFIRM"));

		setVContentPanel(contentpanel);
		// The action panel and content panel are set before pack() so the dialog is sized around
		// both.
		setVActionPanel(new VActionPanel(true, false, false, true, false, true));
		pack();
	}

	/**
	 * Errors are reported to the user here, not in performOperation, which only logs and rethrows.
	 * The wait cursor is cleared after the catch in every outcome.
	 */
	protected void okAction(ActionEvent actionevent) {

		if (!checkValidation())
			return;

		setWaitCursor(true);
		try {

			performOperation();
			// The dialog closes only when performOperation returns normally; an XError is logged
			// inside it and then thrown, so the dialog stays open and the error is shown.
			super.okAction(actionevent);
		} catch (Exception ex) {
			Bug.log(ex);
			VOptionPane.showMessageDialog(this, ex.getMessage(),
					VxVmCommon.resource.getText("PRODUCT_NAME"),
					JOptionPane.ERROR_MESSAGE);
		}
		setWaitCursor(false);
	}

	protected void helpAction(ActionEvent actionevent) {
		VxVmCommon.showDocument("InitiatorSetIpsecPresharedKeyDialog");
	}

	protected void cancelAction(ActionEvent a) {
		super.cancelAction(a);
	}

	/**
	 * An empty key is rejected first. Otherwise the two entries must match character for character
	 * (compareTo equals 0). Nothing is trimmed, so leading or trailing spaces count. Example:
	 * "abc" against "abd" gives a nonzero result and the confirm warning; "abc" against "abc"
	 * passes.
	 */
	private boolean checkValidation() {

		char[] pass = txtSecret.getPassword();
		char[] conPass = txtConfirm.getPassword();

		if (pass.length == 0) {
			String msg = VxVmCommon.resource
					.getText("InitiatorSetIpsecPresharedKeyDialog_ERROR");
			VOptionPane
					.showMessageDialog(
							this,
							VxVmCommon.resource.getUMIMessage(
									"InitiatorSetIpsecPresharedKeyDialog_ERROR",
									msg, VLocalizedResource.WARNING),
							VxVmCommon.resource.getText("PRODUCT_NAME"),
							JOptionPane.WARNING_MESSAGE);
			return false;
		}

		else if ((new String(pass)).compareTo(new String(conPass)) != 0) {
			String msg = VxVmCommon.resource
					.getText("InitiatorSetIpsecPresharedKeyDialog_CONFIRM_ERROR");
			VOptionPane
					.showMessageDialog(
							this,
							VxVmCommon.resource.getUMIMessage(
									"InitiatorSharedSecretDialog_CONFIRM_ERROR",
									msg, VLocalizedResource.WARNING),
							VxVmCommon.resource.getText("PRODUCT_NAME"),
							JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Reads the key again from the field instead of reusing the arrays from validation, and
	 * converts it to a String for setKey. The confirm field is not read here. An XError is logged
	 * and rethrown so okAction can display it and keep the dialog open.
	 */
	private void performOperation() throws Exception {
		char[] pass = txtSecret.getPassword();
		String tempPass = new String(pass);

		try {
			IscsiSetIpsecGroupPresharedKey iscsiSetIpsecGroupPresharedKey = new IscsiSetIpsecGroupPresharedKey(
					object);
			iscsiSetIpsecGroupPresharedKey.setKey(tempPass);
			iscsiSetIpsecGroupPresharedKey.doOperation();
		} catch (XError we) {

			Bug.log(we);
			throw we;
		}
	}
}
