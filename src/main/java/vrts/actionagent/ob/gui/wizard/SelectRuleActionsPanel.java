/*
 * Builds one step of a wizard in which the user picks what a rule does when it fires: send email,
 * send an SNMP trap, or run a command. The constructor lays out three sections, each opened by a
 * checkbox whose listener enables that section's inputs and sets a matching boolean flag. The
 * wizard later calls getProperties, which reads those flags, checks the inputs, and adds the
 * chosen settings to the caller's map, or shows an error and returns null. The SNMP host and port
 * start from stored defaults and can be saved back as new defaults. The command inputs exist only
 * when the server reports a Windows OS.
 */
package vrts.actionagent.ob.gui.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.actionagent.ob.gui.ActionAgentExtension;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.action.SNMPSettings;
import vrts.common.ui.VTextArea;
import vrts.common.ui.util.DialogUtility;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.common.core.XErrorCommon;
import vrts.obguiGraphics.layoutManagers.SingleColumnLayout;
import vrts.ob.common.preferences.ApplicationPreference;
import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.ob.gui.utils.Debug;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.utils.OS;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.ob.gui.widgets.wizard.Wizard;

public class SelectRuleActionsPanel extends JPanel {
	private JLabel				actionsLabel;
	private JPanel				actionsLabelPanel;
	private JPanel				centrePanel;
	private JPanel				commandExecPanel;
	private JTextArea			emailDescTextArea;
	private JScrollPane			emailScrollPane;
	private JPanel				emailInnerPanel;
	private JPanel				emailPanel;
	private JLabel				hostLabel;
	private JPanel				leftInnerPanel;
	private JLabel				portLabel;
	private JPanel				rightInnerPanel;
	private JPanel				snmpTrapInnerPanel;
	private JPanel				snmpTrapPanel;
	private JLabel				cmdParametersLabel;
	private JLabel				cmdScriptsLabel;
	private JCheckBox			showDialogCheckBox;

	/**
	 * Set only on a non-Windows client whose loaded locale language contains "ja", "zh" or "ko";
	 * it makes the SNMP field row and the save button row stack vertically.
	 */
	private boolean				m_isLanguageCJK	= false;

	SNMPSettings				m_snmpSettings;

	JButton						saveAsDefaultButton;
	JCheckBox					sendEmailCheckbox;
	JCheckBox					sendTrapCheckbox;
	JTextField					portField;
	JCheckBox					execCmdCheckbox;

	JTextArea					emailAddrsArea;
	JTextField					trapDestHost;
	JTextField					cmdParametersField;
	JTextField					cmdScriptsField;

	/**
	 * Each of these three flags mirrors the selected state of one action checkbox and is written
	 * only by that checkbox's change listener; getProperties trusts them instead of asking the
	 * checkboxes.
	 */
	private boolean				emailActionFlag	= false;
	private boolean				trapActionFlag	= false;
	private boolean				cmdActionFlag	= false;

	/**
	 * Becomes "Windows" only if the server's OS_NAME property contains "windows" in any case; it
	 * stays "non-Windows" if the property is missing or the lookup throws. It decides whether the
	 * command script and parameter inputs are built, enabled and read.
	 */
	private String				server_OS_Name	= "non-Windows";

	/**
	 * Preference holding a Boolean; the command info dialog shows while it is absent or false, and
	 * selecting the dialog's checkbox stores true.
	 */
	private final String		InfoDialogPreferenceKey	= "ShowInfoDialog";

	public SelectRuleActionsPanel() {
		initComponents();
	}

	private void initComponents() // GEN-BEGIN:initComponents
	{
		actionsLabelPanel = new JPanel();
		actionsLabel = new JLabel();
		emailPanel = new JPanel();
		sendEmailCheckbox = new JCheckBox();
		emailInnerPanel = new JPanel();
		emailDescTextArea = new JTextArea();
		emailAddrsArea = new JTextArea();
		emailScrollPane = new JScrollPane();
		snmpTrapPanel = new JPanel();
		sendTrapCheckbox = new JCheckBox();
		snmpTrapInnerPanel = new JPanel();
		hostLabel = new JLabel();
		trapDestHost = new JTextField();
		portLabel = new JLabel();
		portField = new JTextField();
		commandExecPanel = new JPanel();
		execCmdCheckbox = new JCheckBox();
		centrePanel = new JPanel();
		leftInnerPanel = new JPanel();
		rightInnerPanel = new JPanel();
		cmdParametersLabel = new JLabel();
		cmdScriptsLabel = new JLabel();
		cmdParametersField = new JTextField();
		cmdScriptsField = new JTextField();
		saveAsDefaultButton = new JButton();

		// The server OS must be known before the command section is built further down, because
		// that code adds the script and parameter rows only for a Windows server.
		try {
			IContainer currentDB = ActionAgentExtension.getActionAgentObject().getDomainContainer();
			String OS_Name = (String) currentDB.getProperty("OS_NAME", null);
			if (OS_Name != null && OS_Name.toLowerCase().indexOf("windows") != -1) {
				server_OS_Name = "Windows";
			}
		} catch (XError e) {
			Debug.write("Exception occurred during determining the Server OS. " + e.getErrorDescription());
		}

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		setBorder(BorderFactory.createEmptyBorder(2, 0, 5, 20));
		actionsLabelPanel.setLayout(new BorderLayout());

		actionsLabelPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 10)));
		actionsLabel.setText(L10NUtility.getLocalString("LABEL.ACTIONS"));
		actionsLabel.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
		actionsLabelPanel.add(actionsLabel, BorderLayout.CENTER);

		add(actionsLabelPanel);

		emailPanel.setLayout(new BorderLayout(0, 3));

		emailPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 20)));
		sendEmailCheckbox.setText(L10NUtility.getLocalString("CHKBOX.TEXT.EMAIL_ACTION"));
		sendEmailCheckbox.setMnemonic(L10NUtility.getMnemonic("CHKBOX.SEND_EMAIL.MNEMONIC"));
		emailPanel.add(sendEmailCheckbox, BorderLayout.NORTH);
		// A ChangeListener runs on every button-model change, such as rollover or press, not only
		// on selection. So it reads isSelected each time and sets the state outright rather than
		// toggling it.
		sendEmailCheckbox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent event) {
				if (sendEmailCheckbox.isSelected()) {
					emailDescTextArea.setEnabled(true);
					emailAddrsArea.setEnabled(true);
					emailActionFlag = true;
				} else {
					emailDescTextArea.setEnabled(false);
					emailAddrsArea.setEnabled(false);
					emailActionFlag = false;
				}
			}
		});

		emailInnerPanel.setLayout(new GridLayout(2, 1, 2, 0));

		emailInnerPanel.setBorder(new EmptyBorder(new Insets(0, 20, 5, 10)));
		emailDescTextArea.setBackground(UIManager.getColor("Label.background"));

		emailDescTextArea.setBorder(new EmptyBorder(new Insets(0, 0, 3, 0)));
		emailDescTextArea.setColumns(15);
		emailDescTextArea.setEditable(false);
		emailDescTextArea.setLineWrap(true);
		emailDescTextArea.setRows(3);
		emailDescTextArea.setText(L10NUtility.getLocalString("LABEL.EMAIL_ADDR_DESCRIPTION"));
		emailDescTextArea.setWrapStyleWord(true);
		emailDescTextArea.setEnabled(false);

		emailInnerPanel.add(emailDescTextArea);

		emailScrollPane.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
		emailAddrsArea.setColumns(13);
		emailAddrsArea.setLineWrap(true);
		emailAddrsArea.setWrapStyleWord(true);
		emailAddrsArea.setRows(3);
		emailAddrsArea.setBorder(new BevelBorder(BevelBorder.LOWERED));
		emailAddrsArea.setEnabled(false);
		emailAddrsArea.setEditable(true);
		emailScrollPane.setViewportView(emailAddrsArea);
		emailInnerPanel.add(emailScrollPane);

		emailPanel.add(emailInnerPanel, BorderLayout.CENTER);

		add(emailPanel);

		snmpTrapPanel.setLayout(new BorderLayout(0, 5));

		snmpTrapPanel.setBorder(new EmptyBorder(new Insets(0, 10, 10, 20)));
		sendTrapCheckbox.setText(L10NUtility.getLocalString("CHKBOX.TEXT.TRAP_ACTION"));
		sendTrapCheckbox.setMnemonic(L10NUtility.getMnemonic("CHKBOX.SEND_TRAP.MNEMONIC"));

		// Besides enabling the host and port inputs, this keeps the save button in step: on
		// selection the button is enabled only if both fields already hold text after trimming,
		// and deselecting always disables it.
		sendTrapCheckbox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent event) {
				if (sendTrapCheckbox.isSelected()) {
					trapDestHost.setEnabled(true);
					portField.setEnabled(true);
					hostLabel.setEnabled(true);
					portLabel.setEnabled(true);
					trapActionFlag = true;

					if (trapDestHost.getText().trim().equals("") || portField.getText().trim().equals("")) {
						saveAsDefaultButton.setEnabled(false);
					} else {
						saveAsDefaultButton.setEnabled(true);
					}
				} else {
					trapDestHost.setEnabled(false);
					portField.setEnabled(false);
					hostLabel.setEnabled(false);
					portLabel.setEnabled(false);
					saveAsDefaultButton.setEnabled(false);
					trapActionFlag = false;
				}
			}
		});

		snmpTrapPanel.add(sendTrapCheckbox, BorderLayout.NORTH);

		// The returned array is read as host at index 0 and port at index 1, the same order in
		// which the save button writes it back.
		m_snmpSettings = new SNMPSettings();
		String snmpSettings[] = m_snmpSettings.getDefaultSNMPSettings();
		if (!OS.isWindows()) {
			Locale locale = I18NUtility.getLoadedLocale();
			String langCode = locale.getLanguage();
			if (langCode.indexOf("ja") != -1 || langCode.indexOf("zh") != -1 || langCode.indexOf("ko") != -1) {
				m_isLanguageCJK = true;
			}
		}
		JPanel snmpTrapFieldPanel = new JPanel();
		snmpTrapFieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));

		// Both branches use the same border. The CJK GridLayout with two rows places the field
		// panel above the button panel, while the FlowLayout lets them sit side by side when width
		// allows.
		if (m_isLanguageCJK) {
			snmpTrapInnerPanel.setLayout(new GridLayout(2, 0, 0, 0));
			snmpTrapInnerPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 0)));
		} else {
			snmpTrapInnerPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));
			snmpTrapInnerPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 0)));
		}

		hostLabel.setText(L10NUtility.getLocalString("LABEL.HOSTNAME"));
		hostLabel.setEnabled(false);
		hostLabel.setDisplayedMnemonic(L10NUtility.getMnemonic("LABEL.TRAP_HOST.MNEMONIC"));
		hostLabel.setLabelFor(trapDestHost);
		snmpTrapFieldPanel.add(hostLabel);

		trapDestHost.setText(snmpSettings[0]);
		trapDestHost.setColumns(18);
		trapDestHost.setEnabled(false);

		// Every edit to the host text, including removals, re-runs somethingTyped, so the save
		// button's enabled state follows the field contents as the user types.
		trapDestHost.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				somethingTyped();
			}

			public void insertUpdate(DocumentEvent e) {
				somethingTyped();
			}

			public void removeUpdate(DocumentEvent e) {
				somethingTyped();
			}
		});

		snmpTrapFieldPanel.add(trapDestHost);

		portLabel.setText(L10NUtility.getLocalString("LABEL.PORT"));
		portLabel.setEnabled(false);
		portLabel.setDisplayedMnemonic(L10NUtility.getMnemonic("LABEL.TRAP_PORT.MNEMONIC"));
		portLabel.setLabelFor(portField);
		snmpTrapFieldPanel.add(portLabel);

		portField.setColumns(10);
		portField.setText(snmpSettings[1]);
		portField.setEnabled(false);
		portField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				somethingTyped();
			}

			public void insertUpdate(DocumentEvent e) {
				somethingTyped();
			}

			public void removeUpdate(DocumentEvent e) {
				somethingTyped();
			}
		});

		snmpTrapFieldPanel.add(portField);

		saveAsDefaultButton.setText(L10NUtility.getLocalString("BUTTON.TEXT.SAVEAS_DEFAULT"));
		saveAsDefaultButton.setMnemonic(L10NUtility.getMnemonic("BUTTON.SAVEAS_DEFAULT.MNEMONIC"));
		saveAsDefaultButton.setEnabled(false);
		// The values are validated against snmpTrapPanel first, so any error dialog is anchored on
		// this section. Defaults are written only after the user answers Yes, and the stored
		// values are trimmed, e.g. " host1 " is saved as "host1".
		saveAsDefaultButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (snmpValuesCheck(snmpTrapPanel)) // correct fields
				{
					int flag = JOptionPane.showConfirmDialog(snmpTrapPanel, L10NUtility.getLocalString("MESSAGE_BOX.TEXT.SAVE_AS_DEFAULT_CONFIRM_MESSAGE_STRING"), L10NUtility.getLocalString("MESSAGE_BOX.TEXT.SAVE_AS_DEFAULT_CONFIRM_MESSAGE_TITLE"), JOptionPane.YES_NO_OPTION);
					if (flag == JOptionPane.YES_OPTION) {
						String[] snmpSettings = new String[2];
						snmpSettings[0] = trapDestHost.getText().trim();
						snmpSettings[1] = portField.getText().trim();
						m_snmpSettings.setDefaultSNMPSettings(snmpSettings);
					}
				}
			}
		});

		JPanel snmpTrapButtonPanel = new JPanel();
		snmpTrapButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));
		snmpTrapButtonPanel.add(saveAsDefaultButton);

		snmpTrapInnerPanel.add(snmpTrapFieldPanel);
		snmpTrapInnerPanel.add(snmpTrapButtonPanel);
		snmpTrapPanel.add(snmpTrapInnerPanel, BorderLayout.CENTER);

		add(snmpTrapPanel);
		commandExecPanel.setLayout(new BorderLayout(0, 5));

		commandExecPanel.setBorder(new EmptyBorder(new Insets(0, 10, 10, 20)));
		execCmdCheckbox.setText(L10NUtility.getLocalString("CHKBOX.TEXT.COMMAND_ACTION"));
		execCmdCheckbox.setMnemonic(L10NUtility.getMnemonic("CHKBOX.EXEC_CMD.MNEMONIC"));
		// The command inputs exist only for a Windows server. For any other server, this listener
		// sets only cmdActionFlag, and the section shows just the checkbox.
		execCmdCheckbox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent event) {
				if (execCmdCheckbox.isSelected()) {
					cmdActionFlag = true;
					if (server_OS_Name.equalsIgnoreCase("Windows")) {
						cmdParametersField.setEnabled(true);
						cmdParametersLabel.setEnabled(true);
						cmdScriptsField.setEnabled(true);
						cmdScriptsLabel.setEnabled(true);
					}
				} else {
					cmdActionFlag = false;
					if (server_OS_Name.equalsIgnoreCase("Windows")) {
						cmdParametersField.setEnabled(false);
						cmdParametersLabel.setEnabled(false);
						cmdScriptsField.setEnabled(false);
						cmdScriptsLabel.setEnabled(false);
					}
				}
			}
		});

		// This uses an ActionListener rather than the ChangeListener above because it fires once
		// per user click, so the info dialog does not pop up on rollover. The dialog appears when
		// the box ends up selected on a Windows server and the preference is missing or false.
		execCmdCheckbox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (execCmdCheckbox.isSelected() && server_OS_Name.equalsIgnoreCase("Windows")) {
					ApplicationPreference appPref = PreferenceManager.getPreferenceManager().getAppPreferences();
					Object prefValue = appPref.getPreference(InfoDialogPreferenceKey);
					if (prefValue == null) {
						JOptionPane.showMessageDialog(getParent(), getInfoPanel(), L10NUtility.getLocalString("TITLE.INFO_DIALOG.STRING"), JOptionPane.INFORMATION_MESSAGE);
					} else {
						// The cast assumes the preference was stored as a Boolean, which is what
						// the info panel's checkbox writes.
						Boolean boolObj = (Boolean) prefValue;
						if (boolObj.booleanValue() == false) {
							JOptionPane.showMessageDialog(getParent(), getInfoPanel(), L10NUtility.getLocalString("TITLE.INFO_DIALOG.STRING"), JOptionPane.INFORMATION_MESSAGE);
						}
					}
				}
			}
		});

		commandExecPanel.add(execCmdCheckbox, BorderLayout.NORTH);

		centrePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		centrePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		leftInnerPanel.setLayout(new SingleColumnLayout(10));

		leftInnerPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 10)));
		// The labels on the left and the fields on the right sit in separate single-column panels
		// inside a FlowLayout. Rows line up only because each side adds script first, then
		// parameters, in the same order.
		if (server_OS_Name.equalsIgnoreCase("Windows")) {
			cmdScriptsLabel.setText(L10NUtility.getLocalString("LABEL.CMD_SCRIPTS"));
			cmdScriptsLabel.setEnabled(false);
			cmdScriptsLabel.setDisplayedMnemonic(L10NUtility.getMnemonic("LABEL.CMD_SCRIPTS.MNEMONIC"));
			leftInnerPanel.add(cmdScriptsLabel);

			cmdParametersLabel.setText(L10NUtility.getLocalString("LABEL.CMD_PARAMETERS"));
			cmdParametersLabel.setEnabled(false);
			cmdParametersLabel.setDisplayedMnemonic(L10NUtility.getMnemonic("LABEL.CMD_PARAMETERS.MNEMONIC"));
			leftInnerPanel.add(cmdParametersLabel);
		}
		centrePanel.add(leftInnerPanel);

		rightInnerPanel.setLayout(new SingleColumnLayout(5));

		rightInnerPanel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 0)));
		if (server_OS_Name.equalsIgnoreCase("Windows")) {
			cmdScriptsField.setColumns(35);
			cmdScriptsField.setEnabled(false);
			cmdScriptsLabel.setLabelFor(cmdScriptsField);
			rightInnerPanel.add(cmdScriptsField);

			cmdParametersField.setColumns(35);
			cmdParametersField.setEnabled(false);
			cmdParametersLabel.setLabelFor(cmdParametersField);
			rightInnerPanel.add(cmdParametersField);
		}
		centrePanel.add(rightInnerPanel);
		commandExecPanel.add(centrePanel, BorderLayout.CENTER);

		add(commandExecPanel);
	} // GEN-END:initComponents

	/**
	 * Validates the selected actions in order (email, trap, command) and adds their settings to
	 * the caller's properties map, which is changed in place and returned. On the first failure it
	 * reports the error against parentDialog and returns null. Settings from actions already
	 * checked stay in the map, e.g. the recipient list when the trap port is empty. With at least
	 * one action selected and all checks passing, the three action flags are always added last as
	 * Boolean values.
	 */
	HashMap getProperties(HashMap properties, Wizard parentDialog) {
		if (emailActionFlag == false && trapActionFlag == false && cmdActionFlag == false) {
			XErrorCommon err = new XErrorCommon(0xCFFE0047); // No actions selected
			XErrorHelper.processXError(L10NUtility.getLocalString("STRING.OPERATION_INCOMPLETE"), err, parentDialog);
			return null;
		}

		if (emailActionFlag) {
			Vector emailRecipientList = new Vector();
			String addressText = emailAddrsArea.getText().trim();
			if (addressText == null || addressText.length() == 0) {
				XErrorCommon err = new XErrorCommon(0xCFFE0048); // Email address field is empty
				XErrorHelper.processXError(L10NUtility.getLocalString("STRING.OPERATION_INCOMPLETE"), err, parentDialog);
				return null;
			} else {
				StringTokenizer tokens = new StringTokenizer(addressText, ",");
				while (tokens.hasMoreTokens()) {
					String address = tokens.nextToken().trim();
					if (!address.equals("")) {
						if (!emailCheck(address)) {
							JOptionPane.showMessageDialog(this, L10NUtility.getLocalString("MESSAGE.STRING.EMAIL.INCOMPLETE.ERROR"), L10NUtility.getLocalString("MESSAGE.TITLE.ERROR"), JOptionPane.ERROR_MESSAGE);
							return null;
						} else {
							emailRecipientList.add(address);
						}
					}
				}
				properties.put("Receipient_Address", emailRecipientList);
			}
		}
		if (trapActionFlag) {
			// snmpValuesCheck has already shown that the trimmed port parses as an int, so the
			// parseInt below cannot throw here.
			if (snmpValuesCheck(parentDialog)) {
				properties.put("Destination_Host", trapDestHost.getText().trim());
				properties.put("SNMP_Port", new Integer(Integer.parseInt(portField.getText().trim())));
			} else {
				return null;
			}
		}
		if (cmdActionFlag) {
			// On a non-Windows server nothing but the Other_Action flag records the command
			// action, because no script or parameter inputs exist there.
			if (server_OS_Name.equalsIgnoreCase("Windows")) {
				String cmdScript = cmdScriptsField.getText().trim();
				if (cmdScript.length() == 0) {
					XErrorCommon err = new XErrorCommon(0xCFFE004C); // Command Script field is empty
					XErrorHelper.processXError(L10NUtility.getLocalString("STRING.OPERATION_INCOMPLETE"), err, parentDialog);
					return null;
				} else {
					UnicodeString parameters = new UnicodeString(cmdScriptsField.getText());
					properties.put("Command_Script", parameters);
				}
				// The parameters are optional and split on commas, and each piece is trimmed. For
				// example, "-v, out.txt" gives ["-v", "out.txt"], and an empty field gives an
				// empty list. Pieces that are blank after trimming are still added.
				String cmdParams = cmdParametersField.getText();
				StringTokenizer tokens = new StringTokenizer(cmdParams, ",");
				Vector cmdParamVector = new Vector();
				while (tokens.hasMoreTokens()) {
					UnicodeString param = new UnicodeString(tokens.nextToken().trim());
					cmdParamVector.add(param);
				}
				properties.put("Argument_List", cmdParamVector);
			}
		}
		properties.put("Email_Action", emailActionFlag);
		properties.put("Trap_Action", trapActionFlag);
		properties.put("Other_Action", cmdActionFlag);
		return properties;
	}

	/**
	 * Built fresh on each call, so showDialogCheckBox always refers to the checkbox of the dialog
	 * shown most recently. Selecting it stores true under the preference key, after which the exec
	 * checkbox's action listener no longer shows the dialog.
	 */
	private JPanel getInfoPanel() {
		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(new SingleColumnLayout(3));
		infoPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		VTextArea textArea = new VTextArea();
		DialogUtility.getMultiLineTextAreaLabel(L10NUtility.getLocalString("MESSAGE.INFO_DIALOG.STRING"), 40, textArea);
		textArea.setBackground(PreferenceManager.getPreferenceManager().getBackgroundColor());
		infoPanel.add(textArea);
		showDialogCheckBox = new JCheckBox(L10NUtility.getLocalString("CHKBOX.TEXT.SHOW_INFO_DIALOG"));
		infoPanel.add(showDialogCheckBox);
		showDialogCheckBox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (showDialogCheckBox.isSelected()) {
					ApplicationPreference appPref = PreferenceManager.getPreferenceManager().getAppPreferences();
					appPref.setPreference(InfoDialogPreferenceKey, true);
				}
			}
		});
		return infoPanel;
	}

	/**
	 * Shared by the save button and getProperties, so errors go to whichever component is passed
	 * in. It returns true only when the trimmed host and port are non-empty and the port parses as
	 * an int. On a parse failure it clears the port field and asks for focus so the user can
	 * retype the value.
	 */
	private boolean snmpValuesCheck(Component parentDialog) {
		String desthostStr = trapDestHost.getText().trim();
		String portStr = portField.getText().trim();
		if (desthostStr.length() == 0 || portStr.length() == 0) {
			XErrorCommon err = new XErrorCommon(0xCFFE0049); // The host name or the port for sending trap is empty
			XErrorHelper.processXError(L10NUtility.getLocalString("STRING.OPERATION_INCOMPLETE"), err, parentDialog);
			return false;
		} else {
			try {
				Integer.parseInt(portStr);
				return true;
			} catch (NumberFormatException e) {
				XErrorCommon err = new XErrorCommon(0xCFFE004A);
				XErrorHelper.processXError(L10NUtility.getLocalString("STRING.OPERATION_INCOMPLETE"), err, parentDialog);
				portField.setText("");
				portField.requestFocus(true);
				return false;
			}
		}
	}

	/**
	 * Called from the document listeners of both SNMP fields. The save button is enabled only when
	 * the trimmed host and trimmed port are both non-empty, e.g. host "h" with port " " leaves it
	 * disabled.
	 */
	private void somethingTyped() {
		String hostname = trapDestHost.getText().trim();
		String port = portField.getText().trim();

		if (hostname.equals("") || port.equals("")) {
			saveAsDefaultButton.setEnabled(false);
		} else {
			saveAsDefaultButton.setEnabled(true);
		}
	}

	public boolean emailCheck(String emailAddress) {
		char[] invalidChars = { ' ', '\r', '\t', '\n', '\\', '"', ';', ':', '?', '!', '(', ')', '[', ']', '{', '}', '^', '|', '%', '*', '+', '~', '`', '=', '#', '$', '&' };

		int i = 0;
		int j = 0;

		for (i = 0; i < emailAddress.length(); i++) {
			for (j = 0; j < invalidChars.length; j++) {
				if (emailAddress.charAt(i) == invalidChars[j]) {
					return false;
				}
			}
		}

		for (i = 0; i < emailAddress.length(); i++) {
			if (emailAddress.charAt(i) > 127) { // non-ASCII check
				return false;
			}
		}

		int atPos = emailAddress.indexOf('@');
		int dotPos = emailAddress.indexOf('.');

		if (atPos == -1) { // AT-the-RATE is missing
			return false;
		}
		if (atPos == 0) { // Email starts with AT-the-RATE
			return false;
		}
		if (emailAddress.indexOf('@', atPos + 1) > -1) { // There is more than one AT-the-RATE
			return false;
		}
		// The search starts at atPos, so "ab@cd" fails here, while "a.b@cd" also fails because it
		// has no '.' after the '@'.
		if (emailAddress.indexOf('.', atPos) == -1) { // DOT is missing after AT-the-RATE
			return false;
		}

		// Worked case "a@.com": atPos 1 and dotPos 2, so index 2 equals dotPos and the address is
		// rejected.
		int index = atPos + 1;
		if (index == dotPos) { // DOT is found just after the AT-the-RATE
			return false;
		}
		if (emailAddress.charAt(index) == '@') { // There are two AT-the-RATEs side by side
			return false;
		}
		index = dotPos + 1;
		if (index == atPos) { // AT-the-RATE is found just after DOT
			return false;
		}
		// The last character is checked first, so that an address ending in '.' is rejected before
		// its empty suffix is measured.
		if (emailAddress.charAt(emailAddress.length() - 1) != '.') { // Suffix must have at least two characters
			String suffix = emailAddress.substring(emailAddress.lastIndexOf('.') + 1);
			if (suffix.length() < 2) {
				return false;
			}
		} else {
			return false; // email ends with "."
		}

		return true;
	}
}
