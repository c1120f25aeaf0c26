/*
 * Modal dialog that collects search text and a case-sensitivity choice, then passes both to the
 * VxHTMLWindow's find method. Each constructor stores the target window and the owner, then calls
 * initDialog, which builds the layout, centers the dialog over the owner, wires the listeners and
 * shows it. Because the dialog is modal, the show call blocks the constructor until the dialog
 * closes. Pressing Enter in the field or clicking Find runs the search, while Cancel or Escape
 * only disposes the dialog.
 */
package vrts.help.viewer;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
*This dialog displays a search text field.
*/

public class FindTextDialog extends JDialog implements ActionListener
{

    /**
     * Created at field initialization and final, so the anonymous listeners built in initDialog
     * can read it.
     */
    final JTextField m_text = new JTextField(25);
    JButton m_find;
    private JButton m_cancel;
    private VxHTMLWindow m_htmlWindow;
    private Window m_parentWindow;
    private JCheckBox m_Case;

	/**
	 *Constructor
	 *@param parentWindow the owner dialog
	 *@param htmlWindow the window to search in
	 */
    public FindTextDialog(JDialog parentWindow, VxHTMLWindow htmlWindow)
    {
	// The third argument makes the dialog modal.
	super(parentWindow, VxHelpUISettings.RESOURCE.getString("ftd_find_text"), true);
	m_htmlWindow = htmlWindow;
	m_parentWindow = parentWindow;
	initDialog();
    }

	/**
	 *Constructor
	 *@param parentWindow the owner frame
	 *@param htmlWindow the window to search in
	 */
    public FindTextDialog(JFrame parentWindow, VxHTMLWindow htmlWindow)
    {
	super(parentWindow, VxHelpUISettings.RESOURCE.getString("ftd_find_text"), true);
	m_htmlWindow = htmlWindow;
	m_parentWindow = parentWindow;
	initDialog();
    }

    /**
     * Must run after m_parentWindow is set, because the centering step reads the owner's size and
     * position.
     */
    private void initDialog()
    {
	addKeyListener(new EscapeListener());

	JLabel textLabel = new JLabel(VxHelpUISettings.RESOURCE.getString("ftd_text") + " :");
	m_find = new JButton(VxHelpUISettings.RESOURCE.getString("button_find"));
	// Enabled by the key listener below only once the field holds text.
	m_find.setEnabled(false);
	m_cancel = new JButton(VxHelpUISettings.RESOURCE.getString("button_cancel"));
	// Enter in the field fires actionPerformed with the field as source, so a search can start
	// without the Find button; actionPerformed still ignores empty text.
	m_text.addActionListener(this);
	// Fires on release of Escape anywhere in the focused dialog, not only in the field.
	m_text.registerKeyboardAction(escapeAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
		    JComponent.WHEN_IN_FOCUSED_WINDOW);

	m_find.addActionListener(this);
	m_cancel.addActionListener(this);
	ResourceBundle RESOURCE = VxHelpUISettings.RESOURCE;
	m_find.setMnemonic(RESOURCE.getString("button_find_mnemonic").charAt(0));
	m_cancel.setMnemonic(RESOURCE.getString("button_cancel_mnemonic").charAt(0));
	textLabel.setDisplayedMnemonic(RESOURCE.getString("label_text_mnemonic").charAt(0));
	textLabel.setLabelFor(m_text);

	Box labelBox = Box.createHorizontalBox();
	labelBox.add(textLabel);
	labelBox.add(Box.createHorizontalGlue());

	Box textFieldBox = Box.createHorizontalBox();
	textFieldBox.add(m_text);

	Box buttonBox = Box.createHorizontalBox();
	buttonBox.add(m_find);
	buttonBox.add(Box.createHorizontalStrut(5));
	buttonBox.add(m_cancel);

	m_Case = new JCheckBox(RESOURCE.getString("sv_case_sensitive"));
	m_Case.setSelected(false);
	m_Case.setMnemonic(RESOURCE.getString("sv_case_sensitive_mnemonic").charAt(0));
	Box checkBox = Box.createHorizontalBox();
	checkBox.add(m_Case);

	Box vBox = Box.createVerticalBox();
	vBox.add(Box.createVerticalStrut(10));
	vBox.add(labelBox);
	vBox.add(Box.createVerticalStrut(2));
	vBox.add(textFieldBox);
	vBox.add(Box.createVerticalStrut(5));
	vBox.add(checkBox);
	vBox.add(Box.createVerticalStrut(10));
	vBox.add(buttonBox);
	vBox.add(Box.createVerticalStrut(10));

	Box hBox = Box.createHorizontalBox();
	hBox.add(Box.createHorizontalStrut(10));
	hBox.add(vBox);
	hBox.add(Box.createHorizontalStrut(10));

	getContentPane().add(hBox);

	pack();
	// Centering needs the packed size, so this comes after pack(); e.g. an owner at (100,50) sized
	// 600x400 and a 300x150 dialog give a location of (250,175).
	Dimension dim = m_parentWindow.getSize();
	int w = getWidth(), h = getHeight();
	setLocation(m_parentWindow.getX() + (dim.width - w) / 2, m_parentWindow.getY() + (dim.height - h) / 2);


	// Puts the caret in the search field each time the dialog becomes active.
	addWindowListener(new WindowAdapter()
	    {
		public void windowActivated(WindowEvent e)
		{
		    m_text.requestFocus();
		}
	    }
	);

	m_text.addKeyListener(new KeyAdapter()
	    {
		public void keyReleased(KeyEvent e)
		{
		    if (m_text.getText().length() > 0) {
			m_find.setEnabled(true);
		    } else {
			m_find.setEnabled(false);
		    }
		}
	    }
	);

	// Blocks here until the dialog is disposed, since it is modal.
	show();
    }


    /**
     * Shared by all instances; it closes whatever JDialog is the top-level ancestor of the
     * component that fired the event.
     */
    private static ActionListener escapeAction = new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		((JDialog)((JComponent) e.getSource()).getTopLevelAncestor()).dispose();
	    }
	};

    /**
     * Interface implemented methods
     */
    public void actionPerformed(ActionEvent e)
    {
	String search;
	// Cancel only closes the dialog; no search runs.
	if (e.getSource() == m_cancel) {
	    dispose();
	}
	else if ((e.getSource() == m_find) || (e.getSource() == m_text)) {
	    search = m_text.getText();
	    if ((search != null) && (search.length() > 0)) {
		// The dialog is disposed before the search call, so find runs with the dialog already
		// closed.
		dispose();
		m_htmlWindow.find(search, m_Case.isSelected());
	    } else {
		return;
	    }
	}
    }

    /**
     * Drops the references to the buttons and windows.
     */
    protected void finalize()
    {
	m_find = null;
	m_cancel = null;
	m_htmlWindow = null;
	m_parentWindow = null;
    }
}
