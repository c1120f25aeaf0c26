/*
 * Collects an IPsec tunnel address, a destination address and a persist choice for one
 * VmInitiator, and submits them as a single IscsiPortalSetIpsecTunnelAddress operation. The
 * constructor lays out a grid: the initiator name on row 0, a separator, the tunnel and
 * destination fields on rows 2 and 3, and the persist check box on row 4. OK runs checkValidation,
 * then performOperation, and closes the dialog only if the operation completes without throwing.
 * Validation and the operation both trim the same two text fields, so the values checked are the
 * values sent.
 */
package vrts.vxvm.ce.gui.iscsitasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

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
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.IscsiPortalSetIpsecTunnelAddress;
import vrts.vxvm.util.objects2.VmInitiator;
import vrts.util.resource.VLocalizedResource;

public class InitiatorSetAllIpsecTunnelAddressesDialog extends VDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Initiator whose name fills the header row and which is handed to the tunnel-address
	 * operation; assigned once in the constructor.
	 */
	private VmInitiator object;
	private VTextField txtTunnel;

	private VTextField txtDestination;

	private VoCheckBox chkPersist;

	public InitiatorSetAllIpsecTunnelAddressesDialog(VBaseFrame vbaseframe, VmInitiator object)

	{
		super(vbaseframe, VxVmCommon.resource.getText("InitiatorSetAllIpsecTunnelAddressesDialog_TITLE"), false, false);
		// The fields are created before layout so the constructor can add them to the grid and
		// bind labels to them; each is 30 columns wide and starts with no text.
		txtTunnel = new VTextField(null, 30);
		txtDestination = new VTextField(null, 30);
		chkPersist = new VoCheckBox(VxVmCommon.resource.getText("InitiatorSharedSecretDialog_PERSIST"));

		this.object = object;
		VContentPanel contentpanel = new VContentPanel();
		VLabel VLabelName = new VLabel(VxVmCommon.resource.getText("InitiatorSharedSecretDialog_NAME"));
		// getName() is called here, so a null initiator makes the constructor throw a
		// NullPointerException before any layout happens.
		VLabel VLabelNameValue = new VLabel(this.object.getName());

		contentpanel.setConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		contentpanel.add(VLabelName);
		contentpanel.setConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		contentpanel.add(VLabelNameValue);
		// The input rows start at grid row 2, below the separator placed here.
		contentpanel.placeSeparator(8, 8);

		VLabel labelTunnel = new VLabel(VxVmCommon.resource.getText("InitiatorSetAllIpsecTunnelAddressesDialog_TUNNEL"));
		contentpanel.setConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		contentpanel.add(labelTunnel);
		contentpanel.setConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		contentpanel.add(txtTunnel);

		VLabel labelDestination = new VLabel(VxVmCommon.resource.getText("InitiatorSetAllIpsecTunnelAddressesDialog_DESTINATION"));
		contentpanel.setConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		contentpanel.add(labelDestination);
		contentpanel.setConstraints(1, 3, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		contentpanel.add(txtDestination);

		// The check box takes column 0 only and gets the 8 inset instead of the 5 used by the text
		// rows, which sets it apart from the address inputs.
		contentpanel.setConstraints(0, 4, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				VGuiGlobals.insets_8_0_0_0, 0, 0);
		contentpanel.add(chkPersist);

		// Each label is bound to its field, and one resource key supplies that field's label text,
		// mnemonic and accessible description.
		labelDestination.setLabelFor(txtDestination);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("InitiatorSetAllIpsecTunnelAddressesDialog_DESTINATION"),
				labelDestination);
		labelDestination.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("InitiatorSetAllIpsecTunnelAddressesDialog_DESTINATION"));

		labelTunnel.setLabelFor(txtTunnel);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("InitiatorSetAllIpsecTunnelAddressesDialog_TUNNEL"),
				labelTunnel);
		labelTunnel.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("InitiatorSetAllIpsecTunnelAddressesDialog_TUNNEL"));

		// The check box has no separate label, so its mnemonic and description go on the box
		// itself, taken from the shared-secret dialog's PERSIST key.
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("InitiatorSharedSecretDialog_PERSIST"),
				chkPersist);
		chkPersist.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("InitiatorSharedSecretDialog_PERSIST"));

		// The content and action panels are installed before pack() so the packed size covers
		// every row.
		setVContentPanel(contentpanel);
		setVActionPanel(new VActionPanel(true, false, false, true, false, true));
		showGeneralInformation(true);
		setGeneralInformationText(VxVmCommon.resource
				.getText("InitiatorSetAllIpsecTunnelAddressesDialog_GENINFO"));
		pack();
	}

	/**
	 * A failed validation returns before the wait cursor is set, so the dialog stays open with its
	 * input intact. Any exception from performOperation or the closing call is passed to Bug.log
	 * and goes no further.
	 */
	protected void okAction(ActionEvent actionevent) {

		if (!checkValidation())
			return;

		setWaitCursor(true);
		try {
			performOperation();
			// The dialog closes only if performOperation returns normally; an XError is reported
			// inside performOperation and rethrown, so the dialog stays open in that case.
			super.okAction(actionevent);
		} catch (Exception ex) {
			Bug.log(ex);
		}
		// Reached on success and on failure alike, because the catch above swallows the exception.
		setWaitCursor(false);
	}

	protected void helpAction(ActionEvent actionevent) {
		VxVmCommon.showDocument("InitiatorSetAllIpsecTunnelAddressesDialog");
	}

	protected void cancelAction(ActionEvent a) {
		super.cancelAction(a);
	}

	private boolean checkValidation() {
		String destination = txtDestination.getText().trim();


		if (txtTunnel.getText().trim().length() == 0) {
			String msg = VxVmCommon.resource
					.getText("InitiatorSetAllIpsecTunnelAddressesDialog_TUNNEL_ERROR");
			VOptionPane
					.showMessageDialog(
							this,
							VxVmCommon.resource.getUMIMessage(
									"InitiatorSetAllIpsecTunnelAddressesDialog_TUNNEL_ERROR",
									msg, VLocalizedResource.WARNING),
							VxVmCommon.resource.getText("PRODUCT_NAME"),
							JOptionPane.WARNING_MESSAGE);

			return false;
		}

		if (destination.length() == 0) {
			String msg = VxVmCommon.resource
					.getText("InitiatorSetAllIpsecTunnelAddressesDialog_DESTINATION_ERROR");
			VOptionPane
					.showMessageDialog(
							this,
							VxVmCommon.resource.getUMIMessage(
									"InitiatorSetAllIpsecTunnelAddressesDialog_DESTINATION_ERROR",
									msg, VLocalizedResource.WARNING),
							VxVmCommon.resource.getText("PRODUCT_NAME"),
							JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Only XError gets an error box here. Other Exception types go straight to okAction, which
	 * logs them without telling the user.
	 */
	private void performOperation() throws Exception {

		String destination = txtDestination.getText().trim();
		String tunnel 	   = txtTunnel.getText().trim();

		try {

			// A new operation object is built on each OK press, so no settings from a failed
			// attempt carry over to the next one.
			IscsiPortalSetIpsecTunnelAddress iscsiSetinitiator = new IscsiPortalSetIpsecTunnelAddress(object);
			iscsiSetinitiator.setTunnelAddress(tunnel);
			iscsiSetinitiator.setDestinationAddress(destination);
			iscsiSetinitiator.setPersistFlag(chkPersist.isSelected());
			iscsiSetinitiator.doOperation();
		} catch (XError we) {

			VOptionPane.showMessageDialog(this, we.getMessage(),
					VxVmCommon.resource.getText("PRODUCT_NAME"),
					JOptionPane.ERROR_MESSAGE);
			throw we;
		}
	}
}
