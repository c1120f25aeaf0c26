/*
 * Shows a modal dialog for the agent's SMTP settings: mail server, default sender, an enable flag
 * and, when the server runs Windows, an SMTP port. initComponents first reads OS_NAME from the
 * domain container into OS_Name, which later decides whether the port row is built, loaded,
 * validated and saved. initializeData then copies the shared SMTPSettings object into the
 * controls. The enable check box's listener toggles the inputs and the OK button. On OK,
 * saveSettings validates server and sender, writes the values into the settings object and calls
 * saveEmailSettings, and the dialog is disposed only when that succeeds.
 */
package vrts.actionagent.ob.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import vrts.actionagent.ob.gui.ActionAgentExtension;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.common.ui.util.DialogUtility;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.utils.XError;
import vrts.ob.common.actionagent.SMTPSettings;
import vrts.ob.common.core.XErrorCommon;
import vrts.obguiGraphics.layoutManagers.SingleColumnLayout;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.utils.Debug;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.utils.XErrorHelper;

/**
 * Dialog for configuring the e-mail (SMTP) settings.
 */
public class EmailConfigDialog  {

    /** mail server field */
    private JTextField mailServerField;
    /** mail server label */
    private JLabel mailServerLabel;
    /** cancel button */
    private JButton cancelButton;
    /** tabbed pane */
    private JTabbedPane centreTabbedPane;
    /** configure tab panel */
    private JPanel configPanel;
    /** enable check box */
    JCheckBox enableCheckBox;
    /** help button */
    private JButton helpButton;
    /** the dialog */
    private JDialog m_mailSettingsDialog = null;
    /** ok button */
    private JButton okButton;
    /** button panel */
    private JPanel buttonPanel;
    /** sender name field */
    private JTextField senderField;
    /** sender name label */
    private JLabel senderLabel;
    /** mail server panel */
    private JPanel mailServerPanel;
    /** parent frame */
    private Frame m_parent;

    /** Server OS name */
    private String OS_Name = "non-Windows";

    /** smtp port text field */
    private JTextField smtpPortField;
    /** smtp port label */
    private JLabel smtpPortLabel;

    /**
     * Loaded in initializeData and written by saveSettings; it stays null if
     * getSMTPSettingsInstance throws.
     */
    private SMTPSettings instance = null;

    /**
     * Constructs an instance of this class with
     * the specified parent frame
     *
     */
    public EmailConfigDialog(Frame parent) {
        m_parent = parent;
	// initComponents must run first: it sets OS_Name and registers the check box listener that
	// initializeData triggers when it selects the box.
	initComponents();
	initializeData();
    }

    public EmailConfigDialog() {
	initComponents();
	initializeData();
    }

    public void setParentFrame(Frame parent) {
	// Stores the frame only; the JDialog created in the constructor keeps the owner it was given
	// there.
	m_parent = parent;
    }

    /**
     * initialize components
     *
     */
    private void initComponents() {

	m_mailSettingsDialog = new JDialog(m_parent);
	buttonPanel = new JPanel();
	okButton = new JButton();
	cancelButton= new JButton();
	helpButton = new JButton();
	centreTabbedPane = new JTabbedPane();
	configPanel = new JPanel();
	enableCheckBox = new JCheckBox();
	mailServerPanel = new JPanel();
	mailServerLabel = new JLabel();
	mailServerField = new JTextField();
	senderLabel = new JLabel();
	senderField = new JTextField();
	smtpPortLabel = new JLabel();
	smtpPortField = new JTextField();
	// Server, sender and port controls start disabled, and only the enable check box listener
	// turns them on.
	mailServerLabel.setEnabled(false);
	mailServerLabel.setLabelFor(mailServerField);
        mailServerLabel
        .setDisplayedMnemonic(L10NUtility.getMnemonic(
            "LABEL.MAIL_SERVER.MNEMONIC"));
        mailServerField.setEnabled(false);
	senderField.setEnabled(false);
	senderLabel.setEnabled(false);
        senderLabel.setDisplayedMnemonic(L10NUtility.getMnemonic(
            "LABEL.SENDER.MNEMONIC"));
        senderLabel.setLabelFor(senderField);


	// The server OS decides whether the port row exists. If the lookup throws XError, OS_Name
	// stays "non-Windows" and the port field is hidden. A null OS_NAME also leaves
	// OS_Name as "non-Windows".
	try {
	    IContainer currentDB = ActionAgentExtension.
		    getActionAgentObject().getDomainContainer();
	    String server_OS_Name = (String)currentDB.
		 getProperty("OS_NAME", null);
	    if(server_OS_Name != null && (server_OS_Name.toLowerCase()).indexOf("windows")!= -1 ) {
		OS_Name = "Windows";
	    }
	}
	catch (XError e) {
	    Debug.write("Exception occurred during determining the Server OS. " + e.getErrorDescription());
	}

	JTextField[] textFieldArray;

	// On Windows the port field is included in the fields handed to DialogUtility with the OK
	// button below; on other systems only server and sender are.
	if(OS_Name.equalsIgnoreCase("Windows")) {
		textFieldArray = new JTextField[3];
		textFieldArray[0] = mailServerField;
		textFieldArray[1] = senderField;
		textFieldArray[2] = smtpPortField;
	} else {
		textFieldArray = new JTextField[2];
		textFieldArray[0] = mailServerField;
		textFieldArray[1] = senderField;
	}


	// The port label and field are configured only on Windows; on other systems they are never
	// added to the panel.
	if(OS_Name.equalsIgnoreCase("Windows")) {
		smtpPortField.setEnabled(false);
		smtpPortLabel.setEnabled(false);
		smtpPortLabel.setText(L10NUtility.getLocalString("LABEL.SMTP_PORT"));
                smtpPortLabel.setDisplayedMnemonic(L10NUtility.getMnemonic(
                            "LABEL.SMTP_PORT.MNEMONIC"));
                smtpPortLabel.setLabelFor(smtpPortField);
		smtpPortField.setColumns(16);
	}

	m_mailSettingsDialog.getContentPane().setLayout(new BorderLayout(0,5));
	m_mailSettingsDialog.setDefaultCloseOperation
				      (WindowConstants.DISPOSE_ON_CLOSE);
	m_mailSettingsDialog.setTitle(L10NUtility.getLocalString(
	    "DIALOG.TITLE.EMAIL"));
	m_mailSettingsDialog.setResizable(false);

	// Add the Button Panel.
	buttonPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
	buttonPanel.setFocusable(false);
	okButton.setText(I18NUtility.getOKString());
	okButton.setEnabled(true);
	okButton.setDefaultCapable(true);
	buttonPanel.add(okButton);
	okButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		// A failed save has already shown its own message, so the dialog simply stays open.
		if(saveSettings()) {
			m_mailSettingsDialog.dispose();
		}
	    }
	});
		okButton.setMnemonic(L10NUtility.getMnemonic(
		    "BUTTON.OK.MNEMONIC"));

		cancelButton.setText(I18NUtility.getCancelString());
		cancelButton.setMnemonic(L10NUtility.getMnemonic(
		    "BUTTON.CANCEL.MNEMONIC"));
		cancelButton.setEnabled(true);
		buttonPanel.add(cancelButton);
		cancelButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    m_mailSettingsDialog.dispose();
		}
	});

	// add Help Button
	helpButton.setText(I18NUtility.getLocalString("BTN.HELP"));
	helpButton.setMnemonic(
            L10NUtility.getMnemonic("BUTTON.HELP.MENMONIC"));
	helpButton.setEnabled(true);
	helpButton.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent evt) {
	    VRTSHelp.showDocument("configure_smtp", m_mailSettingsDialog);
	}
	});
	buttonPanel.add(helpButton);

	m_mailSettingsDialog.getContentPane().add(buttonPanel,
					    BorderLayout.SOUTH);

	centreTabbedPane.setToolTipText(L10NUtility.getLocalString(
	    "TOOLTIP.TAB.CONFIGURE"));

	// To add the Configure tab on the Central panel
	configPanel.setLayout(new SingleColumnLayout(5));
	configPanel.setBorder(BorderFactory.createEmptyBorder(10,20,10,20));

	enableCheckBox.setText(L10NUtility.getLocalString(
	    "CHECKBOX.LABEL.ENABLE"));
	enableCheckBox.setMnemonic(L10NUtility.getMnemonic(
	        "CHKBOX.ENABLE.MNEMONIC"));
	enableCheckBox.setBorder(BorderFactory.createEmptyBorder(1,0,1,0));
	configPanel.add(enableCheckBox);
	enableCheckBox.addItemListener(new ItemListener() {
	public void itemStateChanged(ItemEvent itemEvent) {
	    // When checked, OK is enabled only if both the trimmed server and the trimmed sender are
	    // non-empty. For example, server "smtp.example.com" with a blank sender leaves OK
	    // disabled. The port is not part of this test. Unchecking disables the inputs and always
	    // re-enables OK.
	    if(enableCheckBox.isSelected()) {
		mailServerLabel.setEnabled(true);
		mailServerField.setEnabled(true);
		senderField.setEnabled(true);
		senderLabel.setEnabled(true);
		String server = mailServerField.getText().trim();
		String sender = senderField.getText().trim();
		if(server.equals("") || sender.equals("")) {
		    okButton.setEnabled(false);
		}
		else {
		    okButton.setEnabled(true);
		}
		if(OS_Name.equalsIgnoreCase("Windows")) {
				smtpPortField.setEnabled(true);
				smtpPortLabel.setEnabled(true);
		}
	    }
	    else {
		mailServerLabel.setEnabled(false);
		mailServerField.setEnabled(false);
		senderField.setEnabled(false);
		senderLabel.setEnabled(false);
		okButton.setEnabled(true);
			if(OS_Name.equalsIgnoreCase("Windows")) {
			smtpPortField.setEnabled(false);
			smtpPortLabel.setEnabled(false);
		}
	    }
	}
	});

	// Add the Mail server panel.
	if(OS_Name.equalsIgnoreCase("Windows")) {
		  // The row count matches the label and field pairs added below: three on Windows, two
		  // elsewhere, with a 20-pixel vertical gap between rows.
		  mailServerPanel.setLayout(new GridLayout(3,2,0,20));
	} else {
		  mailServerPanel.setLayout(new GridLayout(2,2,0,20));
	}
	mailServerPanel.setBorder(BorderFactory.createEmptyBorder(1,0,1,0));

	mailServerLabel.setText(L10NUtility.getLocalString(
	    "LABEL.MAIL_SERVER"));
	mailServerPanel.add(mailServerLabel);
	mailServerField.setColumns(16);
	mailServerField.setEditable(true);
	mailServerField.setCaretPosition(0);
	mailServerField.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	    }
	});

	mailServerPanel.add(mailServerField);

	senderLabel.setText(L10NUtility.getLocalString("LABEL.DEFAULT_SENDER"));
	mailServerPanel.add(senderLabel);
	senderField.setColumns(16);
	mailServerPanel.add(senderField);

	if(OS_Name.equalsIgnoreCase("Windows")) {
		  mailServerPanel.add(smtpPortLabel);
		  mailServerPanel.add(smtpPortField);
	}

	configPanel.add(mailServerPanel);
	centreTabbedPane.addTab(L10NUtility.getLocalString
			("LABEL.TAB.CONFIGURE"), null,
			 configPanel, L10NUtility.getLocalString("LABEL.TAB.CONFIGURE"));

	m_mailSettingsDialog.getContentPane().add(centreTabbedPane, BorderLayout.NORTH);
	// Enter reaches OK both through this default button and through handleEnterSequence below.
	m_mailSettingsDialog.getRootPane().setDefaultButton(okButton);
	m_mailSettingsDialog.addWindowListener(new WindowAdapter(){
	    // Focus goes back to the check box each time the dialog is activated, not only when it
	    // first opens.
	    public void windowActivated(WindowEvent e) {
		enableCheckBox.requestFocusInWindow();
	    }
	});

	DialogUtility.handleAddDocumentListener(textFieldArray, okButton);
	DialogUtility.handleEnterSequence(m_mailSettingsDialog, okButton);
	DialogUtility.handleEscapeSequence(m_mailSettingsDialog);

	m_mailSettingsDialog.setModal(true);
	m_mailSettingsDialog.setResizable(true);
	m_mailSettingsDialog.pack();
    }

    /**
     * Get the JDialog instance
     *
     */
    public JDialog getDialog() {
	return m_mailSettingsDialog;
    }

    /**
     * Save the Mail settings
     *
     */
    private boolean saveSettings() {
	try {
	    // The server's characters are checked first, then the sender's format, and each failure
	    // returns false so OK leaves the dialog open. These checks run whether or not e-mail is
	    // enabled, so a blank sender with the box unchecked still fails emailCheck and shows the
	    // incomplete-address error.
	    boolean flag = true;
	    String server,sender;

	    server = mailServerField.getText().trim();
	    sender = senderField.getText().trim();
	    flag = mailServerAddressCheck(server);
	    if(!flag) {
		    mailServerField.setFocusable(true);
		    return false;
	    }
	    else {
		    flag = emailCheck(sender);
		    if(!flag) {
			JOptionPane.showMessageDialog(m_mailSettingsDialog,
				L10NUtility.getLocalString(
				"MESSAGE.STRING.EMAIL.INCOMPLETE.ERROR"),
				L10NUtility.getLocalString(
				"MESSAGE.TITLE.ERROR"),
				JOptionPane.ERROR_MESSAGE);
				senderField.setFocusable(true);
	    
			    return false;
		    }
	    }
			
	    // These setters run before the port is checked. A rejected port therefore leaves these
	    // values already set on the shared settings object, although saveEmailSettings is not
	    // reached.
	    instance.setMailServer(server);
	    instance.setSender(sender);
	    instance.setEmailEnabled(enableCheckBox.isSelected());

	    if(OS_Name.equalsIgnoreCase("Windows")) {
			// The untrimmed text goes to parseInt. "25" and "0" pass because only negatives are
			// rejected, while "" or " 25" throw NumberFormatException. Both rejections raise the
			// same XErrorCommon code, which the handler below reports.
			String port = smtpPortField.getText();
			try{
				int p = Integer.parseInt(port);
				if(p < 0 ) {
					XErrorCommon err = new XErrorCommon(
						-805437366);
					throw err;
				}
			} catch (NumberFormatException e)
			{
				XErrorCommon err = new XErrorCommon(
					 -805437366);
				throw err;
			}
			instance.setSMTPPort(port);
	    }
	    instance.saveEmailSettings();
	}
	catch (XError e) {
		// Any XError, whether from the settings object or from the port check, is reported under
		// one localized failure message, and the dialog stays open.
		XErrorHelper.processXError(
			L10NUtility.getLocalString("STRING.EMAIL_CONFIG_OPERATION_FAILED"), 
			e, m_mailSettingsDialog);
		return false;
	}

	return true;
    }

    /**
     * Initialize the interface settings
     *
     */
    private void initializeData() {

	try {
	    instance = ActionAgentExtension.getSMTPSettingsInstance();
	    // When nothing is configured, the fields stay empty and the box stays unchecked. Selecting
	    // a box that is already unselected fires no item event, so the controls stay disabled.
	    if(!instance.isEmailConfigured()) {
		enableCheckBox.setSelected(false);
	    }
	    else {
		// The text is filled before the box is selected, so the item listener sees the stored
		// server and sender when it decides whether OK is enabled.
		mailServerField.setText(instance.getMailSeverName());
		senderField.setText(instance.getSendersAddress());
		enableCheckBox.setSelected(instance.isEmailEnabled());
		if(OS_Name.equalsIgnoreCase("Windows")) {
		    String port = instance.getSMTPPort();
		    // With no stored port, the field shows 25, which saveSettings then accepts.
		    if(port != null) {
			smtpPortField.setText(port);
		    }
		    else {
			smtpPortField.setText("25");
		    }
		}
	    }
	}
	catch (XError e) {
		// A load failure is reported but not rethrown, and the dialog keeps whatever fields were
		// set before the error.
		XErrorHelper.processXError(
			L10NUtility.getLocalString(
			"STRING.OPERATION_FAILED"), e, m_mailSettingsDialog);
	}
    }

    /**
     * Checks whether the sender's email address is valid or not
     * @param emailAddress the address to check
     * @return true if the address is valid
     */
    public boolean emailCheck(String emailAddress) {
	// Any listed character or any char above 127 returns false with no message; saveSettings shows
	// the error.
	char invalidChars[] = { ' ', '\r', '\t', '\n', '\\' ,'"' ,';', 
		':','?', '!', '(', ')', '[', ']', '{', '}', '^', 
	   	'|', '%', '*', '+', '~', '`', '=', 
	   	'#', '$', '&', ' '  };
	int i=0, j=0 , atPos, dotPos;

	for (i=0; i < emailAddress.length(); i++) {
	    for (j=0; j < invalidChars.length; j++) {
		if (emailAddress.charAt(i) == invalidChars[j]) {
		    return false;
		}
	    }
	}
	for (i = 0; i < emailAddress.length(); i++) {
		if(emailAddress.charAt(i)>127) 
			return false;
	}
	atPos = emailAddress.indexOf('@');
	dotPos = emailAddress.indexOf('.');

	if (atPos == -1)
		return false;
	if (atPos == 0)
		return false;
	// A second '@' anywhere after the first rejects the address.
	if (emailAddress.indexOf('@', atPos+1) > -1)
		return false;
	if (emailAddress.indexOf('.', atPos) == -1)
		return false;
         int dummy = atPos + 1;
	// Rejects an address whose first dot directly follows the '@', e.g. "a@.com".
	if (dummy == dotPos)
		return false;
	if (emailAddress.charAt(dummy) == '@')
		return false;
	dummy = dotPos+1;
	if (dummy == atPos)
		return false;

	// A trailing dot, or a final segment shorter than two characters, fails.
	if (emailAddress.charAt(emailAddress.length()-1) == '.')
		return false;
	else {
		String suffix = emailAddress.substring( emailAddress.lastIndexOf('.') + 1);
		if (suffix.length() < 2)
		{
			return false;
		}
	}
    return true;
    }

    /**
     * Checks whether the Mail server address is valid or not. 
     * @param mailServerAddress the address to check
     * @return true if the address is valid
     */
    public boolean mailServerAddressCheck(String mailServerAddress) {
	// Unlike emailCheck, spaces and control characters are not listed, and each rejection shows
	// its own message. An empty server passes and returns true.
	char invalidChars[] = {'\\' ,'"' ,';', 
		':','?', '!', '(', ')', '[', ']', '{', '}', '^', 
	   	'|', '%', '*', '+', '~', '`', '=', 
	   	'#', '$', '&' };
	int i=0, j=0 ;

	for (i=0; i < mailServerAddress.length(); i++) {
	    for (j=0; j < invalidChars.length; j++) {
		if (mailServerAddress.charAt(i) == invalidChars[j]) {
		    JOptionPane.showMessageDialog(m_mailSettingsDialog, L10NUtility.getLocalString(
			"MESSAGE.STRING.MAILSERVER.INVALID.CHAR.ERROR"));
		    
		    return false;
		}
	    }
	}
	for (i = 0; i < mailServerAddress.length(); i++) {
	    if(mailServerAddress.charAt(i)>127) { 
		JOptionPane.showMessageDialog(m_mailSettingsDialog, L10NUtility.getLocalString(
			"MESSAGE.STRING.MAILSERVER.INVALID.CHAR.ERROR"));
		  return false;
	    }
	}
	return true;
    }
}
