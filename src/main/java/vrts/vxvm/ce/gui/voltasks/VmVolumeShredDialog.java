/*
 * Builds a modal dialog that shows one of three shred choices for a volume and, on OK, runs the
 * shred through the supplied action. The three radio buttons share a ButtonGroup, and each
 * selection change rebuilds the info message for the chosen button. On OK the selected button is
 * turned into an integer (0, 1 or 2) and stored in nAlgorithm, and only then is
 * VolShredAction.performShred called. Any code that calls getAlgorithm during or after that call
 * therefore sees the current choice.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.actions.VolShredAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmVolume;

public class VmVolumeShredDialog extends VmTaskDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * The VmVolume object being acted on.
	 */
	private VmVolume volume;
	private VolShredAction action;

	private VoRadioButton btnDefault;
	private VoRadioButton btn3Pass;
	private VoRadioButton btn7Pass;

	/**
	 * Makes the three buttons mutually exclusive; since btnDefault starts selected, exactly one
	 * button is selected at any time.
	 */
	private ButtonGroup bg = new ButtonGroup();

	/**
	 * Encodes the choice: 0 for default, 1 for 3-pass, 2 for 7-pass; it stays 0 until OK is
	 * pressed.
	 */
	private int nAlgorithm = 0;

	/**
	 * Create a volume dialog window for the specified volume.
	 * 
	 * @param owner
	 *            base frame of application
	 * @param v
	 *            volume
	 * @param a
	 *            associated action
	 */
	public VmVolumeShredDialog(VBaseFrame owner, VmVolume v, VolShredAction a) {
		// Passes true for modality along with the title resource key and the volume.
		super(owner, true, "VmVolumeShredDialog_TITLE", v);

		volume = v;
		action = a;

		VContentPanel panel = new VContentPanel();
		int row = 0;

		// -- Rad Buttons //
		btnDefault = new VoRadioButton(
				VxVmCommon.resource.getText("VmVolumeShredDialog_Default"),
				true);
		btn3Pass = new VoRadioButton(
				VxVmCommon.resource.getText("VmVolumeShredDialog_3Pass"),
				false);
		btn7Pass = new VoRadioButton(
				VxVmCommon.resource.getText("VmVolumeShredDialog_7Pass"),
				false);

		bg.add(btnDefault);
		bg.add(btn3Pass);
		bg.add(btn7Pass);

		// -- Mnemonics
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VmVolumeShredDialog_Default"), btnDefault);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VmVolumeShredDialog_3Pass"), btn3Pass);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VmVolumeShredDialog_7Pass"), btn7Pass);

		// -- Accessible Description
		btnDefault.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("VmVolumeShredDialog_Default_DESCR"));
		btn3Pass.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VmVolumeShredDialog_3Pass_DESCR"));
		btn7Pass.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VmVolumeShredDialog_7Pass_DESCR"));

		// ---- Radio Button Panel -------- //

		// -- Add Volume Name
		VContentPanel pVol = new VContentPanel();
		VLabel lblVolume = new VLabel(VxVmCommon.resource
				.getText("VmVolumeShredDialog_VOLUME"));
		VLabel lblVolName = new VLabel(volume.getName());

		pVol.add(lblVolume, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						0, 0, 0), 0, 0));
		pVol.add(lblVolName, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,
						0, 0, 0), 0, 0));

		// -- Add Radio Buttons
		VContentPanel p = new VContentPanel();
		p.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		p.add(btnDefault);
		p.setConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		p.add(btn3Pass);
		p.setConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		p.add(btn7Pass);

		// -- Insert Complete Panel
		panel.setConstraints(0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_10_0_0_0, 0, 0);
		panel.add(p);

		// -- Add Listener(s)
		btnDefault.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				updateInfoMessage();
			}
		});
		btn3Pass.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				updateInfoMessage();
			}
		});
		btn7Pass.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				updateInfoMessage();
			}
		});

		// -- Show Panel
		showGeneralInformation(true);
		// The general text is fixed, while the info message below it changes with the selected
		// button.
		setGeneralInformationText(VxVmCommon.resource
				.getText("VmVolumeShredDialog_GENINFO"));
		setVContentPanel(panel);

		// Shows the default choice's message before the user changes anything.
		updateInfoMessage();

	}

	/**
	 * Shows the informational message for the selected shred algorithm.
	 */
	private void updateInfoMessage() {
		String msg = "";
		// The old message is cleared first so that only the new text is shown.
		clearMessage();

		// - Update Informational Message
		if (btnDefault.isSelected())
			msg = VxVmCommon.resource.getText("VmVolumeShredDialog_Default_INFO");
		// The checks are independent, but the group lets only one pass; if none were selected, an
		// empty message would be set.
		if (btn3Pass.isSelected())
			msg = VxVmCommon.resource.getText("VmVolumeShredDialog_3Pass_INFO");
		if (btn7Pass.isSelected())
			msg = VxVmCommon.resource.getText("VmVolumeShredDialog_7Pass_INFO");
		setInfoMessage(msg);
	}

	/**
	 * Implements the "okAction" method for this subclass. It extracts the
	 * configuration data from the dialog box and saves it to use when the
	 * operation is performed.
	 */
	protected void okAction(ActionEvent evt) {

		// Example: with the 7-pass button selected, only the last check matches and nAlgorithm
		// becomes 2.
		if (btnDefault.isSelected())
			nAlgorithm = 0;
		if (btn3Pass.isSelected())
			nAlgorithm = 1;
		if (btn7Pass.isSelected())
			nAlgorithm = 2;

		// The wait cursor covers both the shred call and the close done by super.okAction.
		setWaitCursor(true);

		// nAlgorithm has already been assigned at this point, so a call to getAlgorithm from
		// within performShred returns the user's choice.
		action.performShred();

		super.okAction(evt);

		setWaitCursor(false);

	}

	/**
	 * Returns 0 before OK is pressed, and otherwise the value recorded by the last OK.
	 */
	public int getAlgorithm() {
		return nAlgorithm;
	}

	/**
	 * Shows the help document for this dialog.
	 */
	public void helpAction(ActionEvent evt) {
		// The key names the help topic of this dialog.
		showHelpDocument("VmVolumeShredDialog");

	}

	/**
	 * Return the associated action.
	 */

	public VmIAction getAction() {
		return action;
	}

}
