/*
 * Takes a shared secret for a VmInitiator, typed twice, and submits it through an
 * IscsiSetInitiatorSharedSecret operation. The layout matches the preshared-key dialog, with the
 * name on row 0 and the secret and confirmation on rows 1 and 2, and adds a general-information
 * text. OK runs checkValidation, which requires 12 to 16 characters and matching entries, then
 * performOperation. The dialog closes only when the operation returns without throwing. An XError
 * is shown to the user inside performOperation, while okAction only logs.
 */
package vrts.vxvm.ce.gui.iscsitasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.IscsiSetInitiatorSharedSecret;
import vrts.vxvm.util.objects2.VmInitiator;
import vrts.util.resource.VLocalizedResource;

public class InitiatorSharedSecretDialog extends VDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Initiator named in the header row and passed to the shared-secret operation; assigned once
	 * in the constructor.
	 */
	private VmInitiator object;

	private JPasswordField txtSecret;
	private JPasswordField txtConfirm;

	public InitiatorSharedSecretDialog(VBaseFrame vbaseframe, VmInitiator object)

	{
		super(vbaseframe, VxVmCommon.resource.getText("InitiatorSharedSecretDialog_TITLE"), false, false);

		// The password fields are created first so the layout and the label bindings below can
		// refer to them.
		txtSecret = new JPasswordField(null, 30);
		txtConfirm = new JPasswordField(null, 30);

		this.object = object;
		VContentPanel contentpanel = new VContentPanel();
		VLabel VLabelName = new VLabel(VxVmCommon.resource.getText("InitiatorSharedSecretDialog_NAME"));
		VLabel VLabelNameValue = new VLabel(this.object.getName());

		contentpanel.setConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		contentpanel.add(VLabelName);
		contentpanel.setConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		contentpanel.add(VLabelNameValue);

		// Unlike the preshared-key dialog, these labels are locals, because nothing outside the
		// constructor uses them.
		VLabel lblS = new VLabel(VxVmCommon.resource.getText("InitiatorSharedSecretDialog_SECRET"));
		contentpanel.setConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		contentpanel.add(lblS);
		contentpanel.setConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		contentpanel.add(txtSecret);

		VLabel lblC = new VLabel(VxVmCommon.resource.getText("InitiatorSharedSecretDialog_CONFIRM"));
		contentpanel.setConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		contentpanel.add(lblC);
		contentpanel.setConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		contentpanel.add(txtConfirm);

		lblS.setLabelFor(txtSecret);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("InitiatorSharedSecretDialog_SECRET"),
				lblS);
		lblS.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("InitiatorSharedSecretDialog_SECRET"));

		lblC.setLabelFor(txtConfirm);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("InitiatorSharedSecretDialog_CONFIRM"),
				lblC);
		lblC.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("InitiatorSharedSecretDialog_CONFIRM"));

		setVContentPanel(contentpanel);
		setVActionPanel(new VActionPanel(true, false, false, true, false, true));
		// The general-information text is turned on before it is set, and both happen before
		// pack() so the packed size includes it.
		showGeneralInformation(true);
		setGeneralInformationText(VxVmCommon.resource
				.getText("InitiatorSharedSecretDialog_GENINFO"));
		pack();
	}

	/**
	 * A failed validation leaves the dialog open without a wait cursor. After that, an exception
	 * from the operation or from closing is only logged, and the cursor is reset either way.
	 */
	protected void okAction(ActionEvent actionevent) {

		if (!checkValidation())
			return;

		setWaitCursor(true);
		try {

			performOperation();
			super.okAction(actionevent);
		} catch (Exception ex) {
			Bug.log(ex);
		}
		setWaitCursor(false);
	}

	protected void helpAction(ActionEvent actionevent) {
		VxVmCommon.showDocument("InitiatorSharedSecretDialog");
	}

	protected void cancelAction(ActionEvent a) {
		super.cancelAction(a);
	}

	/**
	 * Length is tested before the confirmation, so a secret of the wrong length never reaches the
	 * match check. Examples: a 12- or 16-character secret passes the length test, while an 11- or
	 * 17-character one shows the length warning. A valid length then needs an identical
	 * confirmation, compared without trimming.
	 */
	private boolean checkValidation() {

		char[] pass = txtSecret.getPassword();
		char[] conPass = txtConfirm.getPassword();

		// the secret must be 12 to 16 characters long
		if (pass.length == 0 || pass.length > 16 || pass.length < 12) {
			String msg = VxVmCommon.resource
					.getText("InitiatorSharedSecretDialog_ERROR");
			VOptionPane
					.showMessageDialog(
							this,
							VxVmCommon.resource.getUMIMessage(
									"InitiatorSharedSecretDialog_ERROR", msg,
									VLocalizedResource.WARNING), VxVmCommon.resource
									.getText("PRODUCT_NAME"),
							JOptionPane.WARNING_MESSAGE);
			return false;
		}

		else if ((new String(pass)).compareTo(new String(conPass)) != 0) {
			String msg = VxVmCommon.resource
					.getText("InitiatorSharedSecretDialog_CONFIRM_ERROR");
			VOptionPane
					.showMessageDialog(
							this,
							VxVmCommon.resource.getUMIMessage(
									"InitiatorSharedSecretDialog_CONFIRM_ERROR",
									msg, VLocalizedResource.WARNING), VxVmCommon.resource
									.getText("PRODUCT_NAME"),
							JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * The secret is re-read from the field and passed as a String; the confirmation field is not
	 * consulted here.
	 */
	private void performOperation() throws Exception {
		char[] pass = txtSecret.getPassword();
		String tempPass = new String(pass);

		try {
			IscsiSetInitiatorSharedSecret iscsiIntiatorOP = new IscsiSetInitiatorSharedSecret(
					object);
			iscsiIntiatorOP.setSharedSecret(tempPass);
			// setTargetid receives a newly constructed GUID on each call; the dialog itself
			// collects no target.
			iscsiIntiatorOP.setTargetid(new GUID());
			iscsiIntiatorOP.doOperation();
		} catch (XError we) {

			Bug.log(we);
			// The error box is raised here before rethrowing because okAction only logs what
			// reaches it. The rethrow is what keeps the dialog open after a failure.
			VOptionPane.showMessageDialog(this, we.getMessage(),
					VxVmCommon.resource.getText("PRODUCT_NAME"),
					JOptionPane.ERROR_MESSAGE);
			throw we;
		}
	}
}
