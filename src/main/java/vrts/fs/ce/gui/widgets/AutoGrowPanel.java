/*
 * Shows and edits one volume's capacity-monitoring policy: a warning threshold, automatic growth
 * with its threshold, growth size and optional maximum size, the polling and trigger intervals,
 * and the mail recipients. The constructor gets the policy data and an update method for the
 * volume from the shared CapMonCommon singleton, then builds the nested sub-panels, listens to its
 * own check boxes and radio buttons, and observes the singleton. setValue copies the stored
 * settings into the widgets, both at construction and whenever the singleton notifies.
 * actionPerformed keeps the enabled state of dependent fields in step with their check boxes.
 * checkValidations is meant to pass before doOperation runs, because doOperation parses the fields
 * without checking them, converts sizes through sizeConvert, loads every setting into the update
 * method and dispatches it.
 */
package vrts.fs.ce.gui.widgets;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.fs.ce.CapMonCommon;
import vrts.fs.ce.gui.dialogs.capmon.methods.MethodVolumeCapacityPolicyUpdatecapmonsettings;
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerVolumeCapacityPolicy;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.gui.core.Environment;
import vrts.obguiGraphics.layoutManagers.PropertyLayout;
import vrts.obguiGraphics.layoutManagers.SingleColumnLayout;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;

/**
 * Serves as its own ActionListener for the check boxes and radio buttons, and as an Observer of
 * CapMonCommon so stored values can be reloaded into the widgets.
 */
public class AutoGrowPanel extends JPanel implements ActionListener, Observer {

    private static final long serialVersionUID = 1L;
    /**
     * The volume whose policy is edited; its "size" property is used during validation and its
     * "volumename" property when saving.
     */
    private IData volIData = null;
	private VDialog parent;

	private CapMonCommon common_obj = CapMonCommon.getCapMonCommon();
	/**
	 * Stays null when CapMonCommon has no capacity data for the volume; the null is still passed
	 * to every CapMonCommon getter in setValue.
	 */
	private VxPolicyManagerVolumeCapacityPolicy capObj;
	/**
	 * The update call that doOperation fills with every setting and dispatches through
	 * CapMonCommon.
	 */
	private MethodVolumeCapacityPolicyUpdatecapmonsettings capMethod;

	/**
	 * sectorSize is used by sizeConvert for unit index 0, so one unit there counts as 512 bytes.
	 */
	int blockSize = 512;
	int sectorSize = blockSize;

    VoCheckBox chkWarning = new VoCheckBox(CapMonCommon.getString("ENABLE_WARNING"));
	VIntegerTextField txtWarning = new VIntegerTextField(10);

    VoCheckBox chkWarningEmail = new VoCheckBox(CapMonCommon.getString("WARNING_MAIL_NOTIFICATION"));

    VoCheckBox chkAutoGrow = new VoCheckBox(CapMonCommon.getString("ENABLE_AUTOGROWTH"));
	VIntegerTextField txtGrowThreshold = new VIntegerTextField(10);

    VoCheckBox chkAutogrowEmail = new VoCheckBox(CapMonCommon.getString("AUTOGROWTH_MAIL_NOTIFICATION"));

	private VDecIntTextCombo cmbVolGrow;
	private VDecIntTextCombo cmbMaxVolGrow;

    VoRadioButton btnUnrestrict = new VoRadioButton(CapMonCommon.getString("UNRESTRICTED_GROWTH"), true);
    VoRadioButton btnRestrict = new VoRadioButton(CapMonCommon.getString("RESTRICTED_GROWTH"), false);

	VIntegerTextField txtTrigger = new VIntegerTextField(10);
	VIntegerTextField txtPolling = new VIntegerTextField(10);

	VoTextField txtRecipient = new VoTextField(25);

	// create the panel
	public AutoGrowPanel(IData volIData, VDialog parent) {

		this.parent = parent;
		this.volIData = volIData;

		// get IData object of capacity
		IData dataObj = common_obj.getCapMonObj(this.volIData);

		// A missing policy object is kept as null rather than wrapped.
		if (dataObj == null)
			capObj = null;
		else
			capObj = new VxPolicyManagerVolumeCapacityPolicy(dataObj);

		// The update method is requested even when capObj is null.
		capMethod = common_obj.getCapMethod(capObj, this.volIData);


		// set the layout for the overall panel
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(new EmptyBorder(10,20,20,20));


		// sub panel for warning notification
		JPanel wpnl = new JPanel(new SingleColumnLayout(10));
		wpnl.setBorder(new TitledBorder(CapMonCommon.getString("WARNING_NOTIFICATION")));

		chkWarning.setMnemonic(CapMonCommon.getChar("ENABLE_WARNING"));
		chkWarning.setSelected(false); // default off

		wpnl.add(chkWarning);

		// the warning threshold field
		JPanel wthrsrd = new JPanel(new PropertyLayout(10,10,20));
		JPanel wthrshd = new JPanel(new PropertyLayout(10,10));

		VLabel wthrsld = new VLabel(CapMonCommon.getString("WARNING_THRESHOLD"));
		wthrsld.setDisplayedMnemonic(CapMonCommon.getChar("WARNING_THRESHOLD"));
		wthrsld.setLabelFor(txtWarning);

		wthrshd.add(wthrsld);
		wthrshd.add(txtWarning);
		wthrsrd.add(wthrshd);
		wthrsrd.add(new VLabel());

		// a check box appears below the warning fields
		JPanel wethrsld = new JPanel(new PropertyLayout(10,10,20));

		// warning email notification, on by default
		chkWarningEmail.setSelected(true);
		chkWarningEmail.setMnemonic(CapMonCommon.getChar("WARNING_MAIL_NOTIFICATION"));
		wethrsld.add(chkWarningEmail);


		wpnl.add(wthrsrd);
		wpnl.add(wethrsld);

		add(wpnl);

		// sub panel for the growing part
		JPanel growpnl = new JPanel();
		growpnl.setBorder(new TitledBorder(CapMonCommon.getString("AUTOMATIC_GROWTH")));
		growpnl.setLayout(new SingleColumnLayout(10));

		chkAutoGrow.setSelected(false);
		chkAutoGrow.setMnemonic(CapMonCommon.getChar("ENABLE_AUTOGROWTH"));
		growpnl.add(chkAutoGrow);

		// below this is the autogrowth threshold
		JPanel gthrsrd = new JPanel(new PropertyLayout(10,10,20));
		JPanel gthrshd = new JPanel(new PropertyLayout(10,10));

		VLabel gthrsld = new VLabel(CapMonCommon.getString("GROWTH_THRESHOLD"));
		gthrsld.setDisplayedMnemonic(CapMonCommon.getChar("GROWTH_THRESHOLD"));
		gthrsld.setLabelFor(txtGrowThreshold);

		gthrshd.add(gthrsld);
		gthrshd.add(txtGrowThreshold);
		gthrsrd.add(gthrshd);
		gthrsrd.add(new VLabel());

		growpnl.add(gthrsrd);

		// autogrowth email notification, on by default
		JPanel gethrsld = new JPanel(new PropertyLayout(10,10,20));

		chkAutogrowEmail.setSelected(true);
		chkAutogrowEmail.setMnemonic(CapMonCommon.getChar("AUTOGROWTH_MAIL_NOTIFICATION"));
		gethrsld.add(chkAutogrowEmail);

		growpnl.add(gethrsld);

		// growth size and maximum size, placed inside growpnl
		JPanel volgrowsrd = new JPanel(new PropertyLayout(10,10,20));
		JPanel volgrowshd = new JPanel(new PropertyLayout(10,5));

		// autogrowth volgrow
  		Dimension sdim = new Dimension(200,80); 
 	 	// One Dimension instance sets the preferred size of both the growth-size box and the
 	 	// maximum-size box, so the two render at the same 200 by 80 size.
 	 	volgrowshd.setPreferredSize(sdim);   
		volgrowshd.setBorder(new TitledBorder(CapMonCommon.getString("VOLUME_GROWTH")));

		cmbVolGrow = 	new VDecIntTextCombo(13);

		volgrowshd.add(cmbVolGrow);
		volgrowsrd.add(volgrowshd);

		JPanel maxpanel = new JPanel(new PropertyLayout(0,5));
 		maxpanel.setPreferredSize(sdim);
 	 	maxpanel.setBorder(new TitledBorder(CapMonCommon.getString("MAXIMUM_VOLUME_SIZE")));
		// FILL_ROW gives the unrestricted button a row to itself, so the restricted button and the
		// maximum-size combo go beneath it.
		maxpanel.add(btnUnrestrict, PropertyLayout.FILL_ROW);
		maxpanel.add(btnRestrict);
		// The group makes the two growth modes mutually exclusive; constructing the unrestricted
		// button as selected makes it the default.
		ButtonGroup volloc = new ButtonGroup();
		volloc.add(btnUnrestrict);
		btnUnrestrict.setMnemonic(CapMonCommon.getChar("UNRESTRICTED_GROWTH"));
		volloc.add(btnRestrict);
		btnRestrict.setMnemonic(CapMonCommon.getChar("RESTRICTED_GROWTH"));
		JPanel subpanel2 = new JPanel(new PropertyLayout(0,5));

		maxpanel.add(subpanel2);
		// Starts enabled; setValue and actionPerformed turn it on only while restricted growth and
		// automatic growth are both selected.
		cmbMaxVolGrow = 	new VDecIntTextCombo(8);
		// for the controlling of this look at the ActionListener for this

		subpanel2.add(cmbMaxVolGrow);

		volgrowsrd.add(maxpanel);


		growpnl.add(volgrowsrd);
		add(growpnl);

		// the polling and trigger intervals
		JPanel pntr = new JPanel(new GridLayout(1,2,10,10));
		pntr.setBorder(new TitledBorder(CapMonCommon.getString("POLLING_INTERVAL_PNL")));

		JPanel polling = new JPanel(new PropertyLayout(10,5));

		VLabel polllbl = new VLabel(CapMonCommon.getString("POLLING_INTERVAL"));
		polling.add(polllbl);
		polllbl.setDisplayedMnemonic(CapMonCommon.getChar("POLLING_INTERVAL"));
		polllbl.setLabelFor(txtPolling);
		polling.add(txtPolling);

		JPanel trigger = new JPanel(new PropertyLayout(10,5));

		VLabel trigglbl = new VLabel(CapMonCommon.getString("TRIGGER_INTERVAL"));
		trigger.add(trigglbl);
		trigglbl.setDisplayedMnemonic(CapMonCommon.getChar("TRIGGER_INTERVAL"));
		trigglbl.setLabelFor(txtTrigger);
		trigger.add(txtTrigger);

		pntr.add(polling);
		pntr.add(trigger);

		add(pntr);

		// the e-mail recipients
		JPanel recrd = new JPanel(new PropertyLayout(10,5));

		VLabel reclbl = new VLabel(CapMonCommon.getString("RECIPIENTS"));
		reclbl.setDisplayedMnemonic(CapMonCommon.getChar("RECIPIENTS"));
		reclbl.setLabelFor(txtRecipient);

		recrd.add(reclbl);
		recrd.add(txtRecipient);

		add(Box.createRigidArea(new Dimension(20,15)));
		add(recrd);

		// listen to the check boxes and radio buttons
		chkWarning.addActionListener(this);
		chkWarningEmail.addActionListener(this);
		chkAutoGrow.addActionListener(this);
		chkAutogrowEmail.addActionListener(this);
		btnRestrict.addActionListener(this);
		btnUnrestrict.addActionListener(this);


		// refresh the values when the common data changes
		common_obj.addObserver(this);

		// fill in the current values
		setValue();
	}

	// this method gets the current values from common_obj
	public void setValue() {

		// Every stored setting is read first, then written into the widgets; capObj may be null
		// here.
		int warningT = common_obj.getWarningThreshold(capObj);
		int autogrowT = common_obj.getAutoGrowThreshold(capObj);


		boolean warningE = common_obj.isWarningEnabled(capObj);
		boolean emailWarningE = common_obj.isEmailWarningEnabled(capObj);
		boolean autogrowE = common_obj.isAutogrowEnabled(capObj);
		boolean emailAutogrowE = common_obj.isEmailAutogrowEnabled(capObj);

		int growthType = common_obj.getGrowthUnit(capObj);
		long growsize = common_obj.getGrowSize(capObj);
		boolean restrictedG = common_obj.isRestrictedGrow(capObj);
		String recipients = common_obj.getRecipients(capObj);

		int pollinterval = common_obj.getPollinterval(capObj);
		int triggerinterval = common_obj.getTriggerinterval(capObj);

		// warning threshold
		txtWarning.setText(String.valueOf(warningT));
		chkWarning.setSelected(warningE);
		// The threshold field and its mail box are enabled only if warnings are on and the stored
		// threshold is above 0, so an enabled warning with threshold 0 still shows greyed-out
		// fields.
		if (chkWarning.isSelected() && warningT > 0) {
			txtWarning.setEnabled(true);
			chkWarningEmail.setEnabled(true);
		} else {
			txtWarning.setEnabled(false);
			chkWarningEmail.setEnabled(false);
			chkWarningEmail.setSelected(false);
		}

		// The stored mail flag is applied after the branch above, so it replaces the false set
		// there.
		chkWarningEmail.setSelected(emailWarningE);
		Bug.log("++ isEmailWarningEnabled = " + emailWarningE);
		// With warnings off, the field shows 80 instead of the stored threshold, giving a starting
		// value if the user turns warnings on.
		if (!chkWarning.isSelected()) {
			txtWarning.setEnabled(false);
			txtWarning.setText(String.valueOf(80));
		}

		// growth threshold
		txtGrowThreshold.setText(String.valueOf(autogrowT));
		chkAutoGrow.setSelected(autogrowE);
		// Same rule as for the warning: automatic growth must be on and its stored threshold above
		// 0 for the field and mail box to be enabled.
		if (autogrowE && autogrowT > 0) {
			chkAutogrowEmail.setEnabled(true);
			txtGrowThreshold.setEnabled(true);
		} else {
			chkAutogrowEmail.setEnabled(false);
			txtGrowThreshold.setEnabled(false);
		}

		chkAutogrowEmail.setSelected(emailAutogrowE);
		Bug.log("++ isEmailAutogrowEnabled = " + emailAutogrowE);
		// With growth off, the field shows 90 and the mail box is checked, overriding the stored
		// mail flag just applied.
		if (!chkAutoGrow.isSelected()) {
			txtGrowThreshold.setEnabled(false);
			txtGrowThreshold.setText(String.valueOf(90));
			chkAutogrowEmail.setSelected(true);
		}


		txtPolling.setText(Integer.toString(pollinterval));
		txtTrigger.setText(Integer.toString(triggerinterval));

		// The growth size is shown in the unit index stored with the policy; the same unit indexes
		// are read back by sizeConvert.
		cmbVolGrow.setText(Long.toString(growsize), growthType, 5);
		cmbVolGrow.setEnabled(chkAutoGrow.isSelected());

		// Both buttons are set explicitly, so the stored restricted flag replaces the unrestricted
		// default.
		btnRestrict.setSelected(restrictedG);
		btnUnrestrict.setSelected(!restrictedG);
		// The maximum-size field is filled from the stored maximum, 0 for unrestricted growth.
		cmbMaxVolGrow.setText(Long.toString(common_obj.getMaxGrow(capObj)), common_obj.getMaxGrowthUnit(capObj), 5);
		// The maximum-size combo is editable only when restricted growth and automatic growth are
		// both on.
		if (restrictedG)
			cmbMaxVolGrow.setEnabled(chkAutoGrow.isSelected());
		else
			cmbMaxVolGrow.setEnabled(false);
		txtRecipient.setText(recipients);

		// The growth-mode buttons follow the automatic-growth check box, matching what
		// actionPerformed does on a click.
		btnUnrestrict.setEnabled(chkAutoGrow.isSelected());
		btnRestrict.setEnabled(chkAutoGrow.isSelected());
	}

	@Override
	public void update(Observable o, Object arg) {
		// Any notification from CapMonCommon reloads every widget, which replaces values the user
		// has typed but not saved.
		setValue();
	}

	/**
	 * Checks run in a fixed order; the first failure shows a warning dialog over the parent dialog
	 * and returns false, so at most one message appears per call.
	 */
	public boolean checkValidations() {

		// ignoring disabled things!
		boolean warningE = chkWarning.isSelected();
		String warningT = txtWarning.getText();
		int warningTnum = 0;

		if (warningE) {
			if (warningT.length() <= 0) {
				VOptionPane.showMessageDialog(parent, CapMonCommon.getString("SEPCIFY_WARNING_THRESHOLD"), CapMonCommon.getString("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
				return false;
			}
			// Integer.parseInt throws NumberFormatException on text that is not a whole number;
			// only emptiness is checked before it.
			warningTnum = Integer.parseInt(warningT);

			// The threshold must lie between 0 and 100 inclusive.
			if (warningTnum < 0 || warningTnum > 100) {
				VOptionPane.showMessageDialog(parent, CapMonCommon.getString("SEPCIFY_WARNING_THRESHOLD"), CapMonCommon.getString("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}

		boolean autogrowE = chkAutoGrow.isSelected();
		String autogrowT = txtGrowThreshold.getText();
		int autogrowTnum = 0;

		if (autogrowE) {
			if (autogrowT.length() <= 0) {
				VOptionPane.showMessageDialog(parent, CapMonCommon.getString("SPECIFY_AUTOGROW_THRESHOLD"), CapMonCommon.getString("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
				return false;
			}
			autogrowTnum = Integer.parseInt(autogrowT);

			// Same 0 to 100 range as the warning threshold.
			if (autogrowTnum < 0 || autogrowTnum > 100) {
				VOptionPane.showMessageDialog(parent,
					CapMonCommon.getString("SPECIFY_AUTOGROW_THRESHOLD"),
					CapMonCommon.getString("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}

		// the autogrowth threshold must be above the warning threshold
		if (warningE && autogrowE && autogrowTnum <= warningTnum) {
			// Applies only when both features are on; with a warning of 80 a growth threshold of
			// 80 is rejected and 81 passes.
			VOptionPane.showMessageDialog(parent,
					CapMonCommon.getString("AUTOGROW_WARNING_THRESHOLD_ERROR"),
					CapMonCommon.getString("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
			return false;
		}

		// Mail is required only for a notification that is enabled, so a checked mail box under a
		// disabled feature adds no recipient demand.
		boolean sendEmail = false;

		// email is sent only if an enabled notification has email on
		if ((chkWarning.isSelected() && chkWarningEmail.isSelected()) ||
			(chkAutoGrow.isSelected() && chkAutogrowEmail.isSelected()))
			sendEmail = true;

		// The intervals are only checked for being non-empty; doOperation parses them.
		String polling = txtPolling.getText();
		if (polling.length() <= 0) {
			VOptionPane.showMessageDialog(parent,
					CapMonCommon.getString("SEPCIFY_POLLING_INTERVAL"),
					CapMonCommon.getString("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
			return false;
		}

		String trigger = txtTrigger.getText();
		if (trigger.length() <= 0) {
			VOptionPane.showMessageDialog(parent,
					CapMonCommon.getString("SEPCIFY_TRIGGER_INTERVAL"),
					CapMonCommon.getString("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
			return false;
		}

		long growsize = 0;
		int growtype = 0;

		// Growth sizes are validated only while automatic growth is selected.
		if (autogrowE) {

			String gsize = cmbVolGrow.getText().trim();
			growtype = cmbVolGrow.getSelectedUnit();

			if (gsize.length() == 0) {
				VOptionPane.showMessageDialog(parent,
						CapMonCommon.getString("SPECIFY_THE_GROWSIZE"),
						CapMonCommon.getString("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
				return false;
			}

			// max growth
			if (btnRestrict.isSelected()) {
				String sizet = cmbMaxVolGrow.getText().trim();
				int unitt = cmbMaxVolGrow.getSelectedUnit();

				if (sizet.length() == 0) {
					VOptionPane.showMessageDialog(parent,
							CapMonCommon.getString("SPECIFY_THE_MAXSIZE"),
							CapMonCommon.getString("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
					return false;
				}

				// sizeConvert shows its own dialog and returns -1 for empty or non-positive input;
				// otherwise the converted maximum is compared with the volume's "size" property
				// divided by 2048, so a size of 4194304 rejects any maximum below 2048.
				long metatexth = sizeConvert(sizet, unitt, CapMonCommon.getString("SPECIFY_THE_MAXSIZE"));
				// the size cannot be below current size
				if (metatexth < ((Uint64) volIData.getProperty("size").getValue()).longValue()/2048) {
					VOptionPane.showMessageDialog(parent,
							CapMonCommon.getString("SPECIFY_VALID_VOLUME"),
							CapMonCommon.getString("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
					return false;
				}

				if (metatexth == -1)
					return false;
			}

		}

		String recipients = txtRecipient.getText();
		// When mail is needed the recipient text must be non-empty and contain at least one '@';
		// for example "ops@host" passes and "ops" fails.
		if (sendEmail &&
		// atleast one recipient
		(recipients.length() <= 0 ||
		 recipients.indexOf('@') == -1)) {

			// recipients is a must when email is enabled for warning or autogrowth
			VOptionPane.showMessageDialog(parent,
					CapMonCommon.getString("SPECIFY_RECIPIENTS"),
					CapMonCommon.getString("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
			return false;
		}

		return true;
	}

	// all settings are saved

	public boolean doOperation() {

		// The volume name is set on the update method before the settings, taken from the volume's
		// "volumename" property.
		common_obj.setVolumeName(capMethod, volIData.getProperty("volumename").getValue().toString());

		boolean warningE = chkWarning.isSelected();
		String warningT = txtWarning.getText();
		int warningTnum = 0;
		if (warningE) {
			// Parsed without checks, so empty or non-numeric text throws here unless
			// checkValidations has passed first.
			warningTnum = Integer.parseInt(warningT);
		}

		boolean autogrowE = chkAutoGrow.isSelected();
		String autogrowT = txtGrowThreshold.getText();
		int autogrowTnum = 0;
		if (autogrowE) {
			autogrowTnum = Integer.parseInt(autogrowT);
		}	

		boolean emailWarningE = chkWarningEmail.isSelected();
		boolean emailAutogrowE = chkAutogrowEmail.isSelected();

		boolean dynamicG = false;
		long growthsize = 20;

		// Both intervals are parsed unconditionally, so they must hold whole numbers even when
		// every feature is off.
		int polling = Integer.parseInt(txtPolling.getText());
		int trigger = Integer.parseInt(txtTrigger.getText());

		long metatext = 0;
		long maxSize = 0;
		boolean maxSet = false;

		if (autogrowE) {
			String gsize = cmbVolGrow.getText().trim();
			int unit = cmbVolGrow.getSelectedUnit();
			// The growth size is converted by sizeConvert into the size value sent to the policy;
			// it stays 0 when automatic growth is off.
			metatext = sizeConvert(gsize, unit, CapMonCommon.getString("SPECIFY_THE_GROWSIZE"));

			maxSet = btnRestrict.isSelected();
			if (maxSet) {
				String sizet = cmbMaxVolGrow.getText().trim();
				int unitt = cmbMaxVolGrow.getSelectedUnit();
				// The maximum is read only when restricted growth is selected; otherwise maxSize
				// stays 0.
				maxSize = sizeConvert(sizet, unitt, CapMonCommon.getString("SPECIFY_THE_MAXSIZE"));
			}

		}

		String recipients = txtRecipient.getText();

		// A disabled feature sends a threshold of 0 rather than the text still shown in its field.
		CapMonCommon.setWarningThreshold(capMethod, warningTnum);
		CapMonCommon.setGrowthThreshold(capMethod, autogrowTnum);

		if (dynamicG) {
			CapMonCommon.setGrowthSize(capMethod, growthsize);
			CapMonCommon.setGrowthType(capMethod, 0); // dynamic growth block
		} else {
			// The converted growth size is sent with growth type 1.
			CapMonCommon.setGrowthSize(capMethod, metatext);
			CapMonCommon.setGrowthType(capMethod, 1); // fixed growth block
		}


		// A maximum of 0 is sent for unrestricted growth, which is also how setValue receives it
		// back.
		if (! maxSet)
			maxSize = 0;

		CapMonCommon.warningEnable(capMethod, warningE);
		CapMonCommon.emailWarningEnable(capMethod, emailWarningE);

		CapMonCommon.autogrowEnable(capMethod, autogrowE);
		common_obj.emailAutogrowEnable(capMethod, emailAutogrowE);

		common_obj.setPollinterval(capMethod, polling);
		common_obj.setTriggerinterval(capMethod, trigger);


		common_obj.setMaximumSize(capMethod, maxSize);

		common_obj.setRecipients(capMethod, recipients);

		// The dispatch comes after every setter so the call carries the complete settings; the
		// method returns true whatever the dispatch does.
		common_obj.callDispatch(capMethod);
		return true;
	}


	@Override
	public void actionPerformed(ActionEvent e) {

		// the warning check box
		if (e.getSource() == chkWarning) {
			// Turning warnings off also clears the warning mail box, so the mail rule in
			// checkValidations no longer counts it.
			if (!chkWarning.isSelected())
				chkWarningEmail.setSelected(false);
			txtWarning.setEnabled(chkWarning.isSelected());
			chkWarningEmail.setEnabled(chkWarning.isSelected());
		}

		// the growth check box
		else if (e.getSource() == chkAutoGrow) {
			// Turning growth off clears its mail box, then enables or disables the threshold, mail
			// box, growth size and growth-mode buttons together.
			if (!chkAutoGrow.isSelected())
				chkAutogrowEmail.setSelected(false);
			txtGrowThreshold.setEnabled(chkAutoGrow.isSelected());
			chkAutogrowEmail.setEnabled(chkAutoGrow.isSelected());

			cmbVolGrow.setEnabled(chkAutoGrow.isSelected());

			// restricted growth settings
			btnUnrestrict.setEnabled(chkAutoGrow.isSelected());
			btnRestrict.setEnabled(chkAutoGrow.isSelected());

			// The maximum-size combo is re-enabled only if restricted growth was already chosen
			// before growth was switched back on.
			if (btnRestrict.isSelected())
				cmbMaxVolGrow.setEnabled(chkAutoGrow.isSelected());
			else
				cmbMaxVolGrow.setEnabled(false);

		}

		// the radio buttons for restricted growth
		else if (e.getSource() == btnRestrict) {
			// Selecting restricted growth enables the maximum-size combo only while automatic
			// growth is on.
			if (btnRestrict.isSelected())
				cmbMaxVolGrow.setEnabled(chkAutoGrow.isSelected());
			else
				cmbMaxVolGrow.setEnabled(false);
		}

		else if (e.getSource() == btnUnrestrict) {
			// A deselected unrestricted button means restricted growth is chosen, so this mirrors
			// the restricted-button branch.
			if (!btnUnrestrict.isSelected())
				cmbMaxVolGrow.setEnabled(chkAutoGrow.isSelected());
			else
				cmbMaxVolGrow.setEnabled(false);
		}
	}

        
	/**
	 * Converts a size typed in the unit at index into the value stored in the policy, showing err
	 * in a dialog over the application's parent frame and returning -1 when the text is empty or
	 * the number is not above 0; an index not handled by the switch returns the number unchanged.
	 */
	private long sizeConvert(String metat, int index, String err) {

		// get the meta in mega bytes
		// return -1 if error
		if (metat.length() <= 0) {
			JOptionPane.showMessageDialog((JFrame)Environment.getParentFrame(), err,
			"Error", JOptionPane.INFORMATION_MESSAGE);
		// error
			return -1;
		}

		// Text that is not a whole number makes this throw NumberFormatException instead of
		// returning -1.
		long metatexth = new Long(metat).longValue();

		if (metatexth <= 0) {
			JOptionPane.showMessageDialog((JFrame)Environment.getParentFrame(), err,
				"Error", JOptionPane.INFORMATION_MESSAGE);
			return -1;
		}

		// Each case multiplies before dividing by VNumUtil.MEGA, and integer division drops the
		// remainder, so a small value in sectors or kilobytes can come out as 0; for index 0, 4096
		// sectors become 4096 * 512 / MEGA.
		switch(index) {
			case 0: metatexth = (metatexth * sectorSize)/VNumUtil.MEGA; break;
			case 1: metatexth = (metatexth*VNumUtil.KILO)/VNumUtil.MEGA; break;
			case 3: metatexth = (metatexth*VNumUtil.GIGA)/VNumUtil.MEGA; break;
			case 4: metatexth = (metatexth*VNumUtil.TERA)/VNumUtil.MEGA; break;
			default: break;
		}

		return metatexth;
	}

}
