/*
 * Shows a modal dialog in which the user edits the path of the action log file. The constructor
 * builds an ActionLogSettings helper from the agent object and the parent frame, then
 * initComponents fills the text field from that helper. The caller gets the JDialog through
 * getDialog and shows it. On OK the trimmed path is screened by actionLogFileNameCheck, stored
 * through saveSettings and confirmed in a message box, and then the dialog is disposed; Cancel and
 * the close box only dispose it.
 */
package vrts.actionagent.ob.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.actionagent.ob.gui.ActionAgentExtension;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.action.ActionLogSettings;
import vrts.common.ui.util.DialogUtility;
import vrts.ob.gui.utils.I18NUtility;

public class ActionLogSettingsDialog {
    private Frame m_parent;
    private JButton m_okButton;
    private JButton m_cancelButton;
    private JTextField m_logLocationField;
    private JLabel m_logLocationLabel;
    private JLabel m_dialogDescriptionLabel;
    private JDialog m_actionLogSettingsDialog = null;
    private JPanel m_centerPanel;
    private JPanel m_buttonPanel;
    private JPanel m_topPanel;
    private ActionLogSettings m_instance;

    public ActionLogSettingsDialog(Frame parent) {
	m_parent = parent;
	// The helper must exist before initComponents runs, because the field's initial text is read
	// from it.
	m_instance = new ActionLogSettings
		     (ActionAgentExtension.getActionAgentObject(), m_parent);
	initComponents();
    }

    /**
     * This constructor leaves m_parent null, so the ActionLogSettings helper and the JDialog are
     * created without a parent frame.
     */
    public ActionLogSettingsDialog() {
	m_instance = new ActionLogSettings
		     (ActionAgentExtension.getActionAgentObject(), m_parent);
	initComponents();
    }

    private void initComponents() {
	// m_parent is read here, so the dialog's owner is whatever frame the constructor held at this
	// point.
	m_actionLogSettingsDialog = new JDialog(m_parent);
	m_topPanel = new JPanel();
	m_buttonPanel = new JPanel();
	m_centerPanel = new JPanel();
	m_logLocationLabel = new JLabel();
	m_dialogDescriptionLabel = new JLabel();
	m_logLocationField = new JTextField();
	m_okButton = new JButton();
	m_cancelButton = new JButton();

	m_dialogDescriptionLabel =
	     DialogUtility.getHTMLLabel(L10NUtility.getLocalString(
		      "LABEL.ACTIONLOG_DESCRIPTION"), 50);

	m_logLocationLabel.setLabelFor(m_logLocationField);
	m_logLocationLabel
	   .setText(L10NUtility.getLocalString("LABEL.LOG_FILELOCATION"));
	m_logLocationLabel.setFont(UIManager.getFont("Label.font"));

	m_logLocationField.setEnabled(true);
	m_logLocationField.setColumns(35);
	m_logLocationField.setText(m_instance.getActionLogFileName());

	m_okButton.setText(I18NUtility.getOKString());
	m_okButton.setEnabled(true);
	m_okButton.setDefaultCapable(true);
	m_okButton.setMnemonic(L10NUtility.getMnemonic(
	    "BUTTON.OK.MNEMONIC"));

	// Each step gates the next. A name that fails the character check shows its own error and
	// stops. If setActionLogFileName reports false, the dialog stays open and this listener shows
	// nothing. Only a stored path leads to the confirmation and dispose.
	m_okButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		if (actionLogFileNameCheck(
		    m_logLocationField.getText().trim())) {
		    if (saveSettings()) {
			JOptionPane.showMessageDialog(m_actionLogSettingsDialog,
			    new StringBuffer().append(L10NUtility.getLocalString(
			    "MESSAGE.INFO_ACTIONLOG.MSGSTRING"))
			    .append(m_logLocationField.getText().trim())
			    .toString(),
			L10NUtility.getLocalString(
			    "MESSAGE.INFO_ACTIONLOG.MSGTITLE"),
			JOptionPane.INFORMATION_MESSAGE);
			m_actionLogSettingsDialog.dispose();
		    }
		}
	    }
	});

	m_cancelButton.setText(I18NUtility.getCancelString());
	m_cancelButton.setEnabled(true);
	m_cancelButton.setDefaultCapable(true);
	m_cancelButton.setMnemonic(L10NUtility.getMnemonic(
	    "BUTTON.CANCEL.MNEMONIC"));

	m_cancelButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		m_actionLogSettingsDialog.dispose();
	    }
	});

	m_buttonPanel.add(m_okButton);
	m_buttonPanel.add(m_cancelButton);
	m_buttonPanel.setBorder(BorderFactory
	   .createEtchedBorder(EtchedBorder.LOWERED));
	m_buttonPanel.setFocusable(false);

	m_topPanel.setBorder(new EmptyBorder(new Insets(5,10,0,10)));
	m_topPanel.add(m_dialogDescriptionLabel);

	m_centerPanel.setBorder(new EmptyBorder(new Insets(0,10,0,10)));
	// JPanel's default FlowLayout places the label and field side by side in the order they are
	// added; the BorderLayout constraints passed here do not position them.
	m_centerPanel.add(m_logLocationLabel, BorderLayout.CENTER);
	m_centerPanel.add(m_logLocationField, BorderLayout.EAST);

	DialogUtility.handleAddDocumentListener(
	    new JTextField[] { m_logLocationField }, m_okButton);

	DialogUtility.handleEscapeSequence(m_actionLogSettingsDialog);
	DialogUtility.handleEnterSequence(m_actionLogSettingsDialog,
	    m_okButton);

	m_actionLogSettingsDialog.setTitle(L10NUtility.getLocalString(
	    "DIALOG.TITLE.ACTIONLOG"));
	m_actionLogSettingsDialog.setDefaultCloseOperation
	   (WindowConstants.DISPOSE_ON_CLOSE);
	m_actionLogSettingsDialog.setResizable(true);
	// Because the dialog is modal, showing it from getDialog blocks the caller until a button or
	// the close box disposes it.
	m_actionLogSettingsDialog.setModal(true);
	m_actionLogSettingsDialog.getContentPane().setLayout
				  (new BorderLayout(0,5));

	// Layout dialog
	m_actionLogSettingsDialog.getContentPane().add
				  (m_topPanel, BorderLayout.NORTH);
	m_actionLogSettingsDialog.getContentPane().add
				  (m_centerPanel, BorderLayout.CENTER);
	m_actionLogSettingsDialog.getContentPane().add
				  (m_buttonPanel, BorderLayout.SOUTH);
	m_actionLogSettingsDialog.pack();
    }

    private boolean saveSettings() {
	// Trims the same way the OK listener does before checking, so the validated string and the
	// stored one match; the helper's boolean result is passed back unchanged.
	return (m_instance.setActionLogFileName(
		m_logLocationField.getText().trim()));
    }

    public void setParentFrame(Frame parent) {
	// Updates only the field; the JDialog and helper built in the constructor keep the owner they
	// were given then.
	m_parent = parent;
    }

    public JDialog getDialog() {
	return m_actionLogSettingsDialog;
    }

    // Rejects file names with reserved or non-ASCII characters.
    public boolean actionLogFileNameCheck(String fileName) {
	// Each character of the name is compared against this table, and the first match shows the
	// localized error and returns false. For example "logs/run#1.log" fails at '#', while
	// "C:\logs\a.log" passes because ':', '\' and '.' are not listed.
	char invalidChars[] =
	 { '"', ';', '?', '!', '(', ')', '[', ']', '{', '}',
	   '^', '|', '%', '*', '+', '~', '`', '=',
	   '#', '$', '&', '@'  };
	int i = 0, j = 0;

	for (i = 0; i < fileName.length(); i++) {
	    for (j = 0; j < invalidChars.length; j++) {
		if (fileName.charAt(i) == invalidChars[j]) {
		    JOptionPane.showMessageDialog(m_actionLogSettingsDialog,
			L10NUtility.getLocalString(
			"MESSAGE.STRING.ACTIONLOGFILENAME.INVALID.CHAR.ERROR"));
		    return false;
		}
	    }
	}

	// A second pass rejects any char above 127 with the same message. An empty name passes both
	// loops and returns true.
	for (i = 0; i < fileName.length(); i++) {
	    if (fileName.charAt(i) >127) {
		JOptionPane.showMessageDialog(m_actionLogSettingsDialog,
		    L10NUtility.getLocalString(
		    "MESSAGE.STRING.ACTIONLOGFILENAME.INVALID.CHAR.ERROR"));
		return false;
	    }
	}

	return true;
    }

}
