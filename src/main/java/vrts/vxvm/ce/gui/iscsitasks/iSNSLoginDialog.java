/*
 * Collects a user name, password and domain for logging in to the iSNS server that the given
 * VmiSNS object stands for, and shows that object's name as the host. Pressing OK runs
 * checkValidation and then performOperation, which copies the fields into an IsnsLoginIsnsServer
 * request and runs it. The dialog closes through the superclass okAction only when no exception
 * escapes. Validation failures and login errors show a message and leave the dialog open with the
 * entries kept.
 */
package vrts.vxvm.ce.gui.iscsitasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.VTextField;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.IsnsLoginIsnsServer;
import vrts.vxvm.util.objects2.VmiSNS;
import vrts.util.resource.VLocalizedResource;

public class iSNSLoginDialog extends VDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Set once by the constructor; its name is both the host shown in the dialog and the host sent
	 * in the login request.
	 */
	private VmiSNS object;
	// ui variables -----------
	private JPasswordField txtPassword = new JPasswordField(null, 20);
	VTextField txtUser = new VTextField(20);
	/**
	 * checkValidation never looks at this field, so a blank domain is sent as an empty string
	 * after trimming.
	 */
	VTextField txtDomain = new VTextField(20);

	public iSNSLoginDialog(VBaseFrame frame, VmiSNS object) {
		super(frame, VxVmCommon.resource.getText("iSNSLoginDialog_TITLE"), false, false);
		this.object = object;
		VContentPanel contentPanel = new VContentPanel();

		VLabel hostLbl = new VLabel(VxVmCommon.resource.getText("iSNSLoginDialog_HOST"));
		// The host is a read-only label rather than a field, so the login always targets the
		// object passed to the constructor.
		VLabel host = new VLabel(this.object.getName());

		// Rows 0 to 3 hold host, user, password and domain, each with its label in column 0 and
		// its value or input in column 1, anchored west and not stretched.
		contentPanel.setConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		contentPanel.add(hostLbl);
		contentPanel.setConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		contentPanel.add(host);

		VLabel userLbl = new VLabel(VxVmCommon.resource.getText("iSNSLoginDialog_USER"));
		contentPanel.setConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.insets_8_0_0_0, 0, 0);
		contentPanel.add(userLbl);
		contentPanel.setConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.insets_8_0_0_0, 0, 0);
		contentPanel.add(txtUser);

		VLabel passwordLbl = new VLabel(VxVmCommon.resource.getText("iSNSLoginDialog_PASSWORD"));
		contentPanel.setConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.insets_8_0_0_0, 0, 0);
		contentPanel.add(passwordLbl);
		contentPanel.setConstraints(1, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.insets_8_0_0_0, 0, 0);
		contentPanel.add(txtPassword);

		VLabel domainLbl = new VLabel(VxVmCommon.resource.getText("iSNSLoginDialog_DOMAIN"));
		contentPanel.setConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.insets_8_0_0_0, 0, 0);
		contentPanel.add(domainLbl);
		contentPanel.setConstraints(1, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.insets_8_0_0_0, 0, 0);
		contentPanel.add(txtDomain);

		// Each input field gets its label tied to it, plus a mnemonic and accessible description
		// from that field's resource key; the host row has no input, so it gets none.
		userLbl.setLabelFor(txtUser);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("iSNSLoginDialog_USER"), userLbl);
		userLbl.getAccessibleContext()
				.setAccessibleDescription(VxVmCommon.resource.getText("iSNSLoginDialog_USER"));
		passwordLbl.setLabelFor(txtPassword);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("iSNSLoginDialog_PASSWORD"), passwordLbl);
		passwordLbl.getAccessibleContext()
				.setAccessibleDescription(VxVmCommon.resource.getText("iSNSLoginDialog_PASSWORD"));
		domainLbl.setLabelFor(txtDomain);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("iSNSLoginDialog_DOMAIN"), domainLbl);
		domainLbl.getAccessibleContext()
				.setAccessibleDescription(VxVmCommon.resource.getText("iSNSLoginDialog_DOMAIN"));
		setVContentPanel(contentPanel);
		setVActionPanel(new VActionPanel(true, false, false, true, false, true));
		showGeneralInformation(true);
		setGeneralInformationText(VxVmCommon.resource.getText("iSNSLoginDialog_GENINFO"));
		// pack sizes the dialog to the finished content and action panels, so it has to follow
		// both set calls.
		pack();
	}

	/**
	 * super.okAction is reached only when performOperation returns normally; any exception is
	 * logged and the dialog stays open for another attempt.
	 */
	protected void okAction(ActionEvent e) {
		if (!checkValidation()) {
			return;
		}
		setWaitCursor(true);

		try {
			performOperation();
			super.okAction(e);
		} catch (Exception exception) {
			Bug.log(exception);
		}

		// Runs after both the success path and the caught-exception path, so the wait cursor is
		// cleared either way.
		setWaitCursor(false);

	}

	protected void helpAction(ActionEvent e) {
		VxVmCommon.showDocument("iSNSLoginDialog");
	}

	protected void cancelAction(ActionEvent e) {
		super.cancelAction(e);
	}

	/**
	 * Shows a warning and returns false for the first missing value found. The password is checked
	 * before the user, so with both empty only the password warning appears. The user is trimmed,
	 * so "   " counts as empty, but the password is tested untrimmed, so a password of spaces
	 * passes.
	 */
	private boolean checkValidation() {
		String user = txtUser.getText().trim();
		String password = new String(txtPassword.getPassword());

		if (password.length() == 0) {
			String defaultMessage = VxVmCommon.resource.getText("iSNSLoginDialog_PASSWORD_ERROR");
			VOptionPane.showMessageDialog(this,
					VxVmCommon.resource.getUMIMessage("iSNSLoginDialog_PASSWORD_ERROR", defaultMessage, VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if (user.length() == 0) {
			String defaultMessage = VxVmCommon.resource.getText("iSNSLoginDialog_USER_ERROR");
			VOptionPane.showMessageDialog(this,
					VxVmCommon.resource.getUMIMessage("iSNSLoginDialog_USER_ERROR", defaultMessage, VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * An XError from the login is logged, shown to the user and rethrown, so okAction keeps the
	 * dialog open in that case, as it does for other exceptions.
	 */
	private void performOperation() throws Exception {
		// User and domain are trimmed as in checkValidation; the password is passed exactly as
		// typed.
		String host = this.object.getName();
		String user = txtUser.getText().trim();
		String domain = txtDomain.getText().trim();
		String password = new String(txtPassword.getPassword());

		try {
			IsnsLoginIsnsServer map = new IsnsLoginIsnsServer(this.object);
			map.setHost(host);
			map.setUser(user);
			map.setDomain(domain);
			map.setPassword(password);
			// Only an XError gets a message box here; any other exception reaches okAction, where
			// it is logged without a message.
			map.doOperation();
		} catch (XError e) {
			Bug.log(e);
			VOptionPane.showMessageDialog(this, e.getMessage(),
					VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
			throw e;
		}
	}
}
