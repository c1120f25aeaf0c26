/*
 * Builds a Swing property tab that lets a user choose whether to share a folder and set its share
 * name, comment and user limit. create lays out a description, a share/do-not-share radio pair and
 * a bordered bottom panel, and one listener method, actionPerformed, handles clicks from the radio
 * buttons and the spinner arrows. The user count lives in nusers and is copied into txtNusers by
 * updateNuser. The enabled flag records what setShareEnabled last applied to the bottom controls,
 * and gbl and gbc must exist before create runs, since it reuses one constraints object for every
 * cell.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.text.AttributedCharacterIterator;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * A panel providing user interface for sharing local drives.
 * It implements IPropertyPage to be able to display this panel as a tab
 * on the Tabbed Property dialog
 */ 
public class SharePropertyPanel extends JPanel 
	implements IPropertyPage, ActionListener, InputMethodListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * Layout and a single constraints object reused for every cell of the bottom panel; any field
	 * set for one cell carries over to the next cell unless it is reset.
	 */
	private GridBagLayout gbl;
	private GridBagConstraints gbc;
	private JButton cmdPermissions;
	private JButton cmdCaching;
	private VoRadioButton rbShare;
	private VoRadioButton rbShareNot;
	private VoRadioButton rbAllowMax;
	private VoRadioButton rbAllow;
	private ButtonGroup bgShare;
	private ButtonGroup bgAllow;
	private JComboBox cbShareNames;
	private VoTextField txtComment;
	private VoTextField txtNusers;
	/**
	 * Entries backing the share-name combo box.
	 */
	private Vector shares;
	private Spinner spinner;
	/**
	 * Current user limit, starting at 10; the spinner handlers in actionPerformed keep it between
	 * 0 and 32767.
	 */
	private int nusers;
	/**
	 * Caption labels of the bottom panel, collected so that setShareEnabled can enable or disable
	 * them all together.
	 */
	private Vector labels;
	/**
	 * True while the share controls are enabled; actionPerformed reads it to avoid calling
	 * setShareEnabled when the state would not change.
	 */
	private boolean enabled;	

	/**
	 * Sets the starting user limit and enabled flag, then creates gbl and gbc, which create
	 * depends on.
	 */
	public SharePropertyPanel(VmVolume v)
	{
		super();	
		nusers = 10;
		enabled = true;
		
		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		create();		
	}

	public void create()
	{
		setPreferredSize(new Dimension(400, 600));

		shares = new Vector();
		labels = new Vector(4);
		
		// create sample share
		String share = new String("C$");
		// The only entry in the share list, so the combo box starts with a single choice.
		shares.addElement(share);
		
		//==============================================================================================
		
		//create top component		
		JPanel topPanel = new JPanel(new FlowLayout());
		JTextArea initLabel = new JTextArea("You can share this folder among other users on your\n" +
			"network. To enable sharing for this folder, click Share this\n" +
			"folder.");

		initLabel.setBorder(new EmptyBorder(5, 10, 5, 10));
		
		initLabel.setEditable(false);
		// Giving the read-only text area the panel's background makes it look like a plain label.
		initLabel.setBackground(this.getBackground());
				
		//format to font
		initLabel.setFont(new Font("Arial", Font.PLAIN, 12));				
		
		topPanel.add(new JLabel(VxVmImages.FOLDER));
		topPanel.add(initLabel);

		// Create radio button group
		bgShare = new ButtonGroup();
		
		rbShareNot = new VoRadioButton("Do not share this folder", false);
		rbShare = new VoRadioButton("Share this folder", true);
		// Both share buttons report to actionPerformed, which turns the bottom controls on or off.
		rbShare.addActionListener(this);
		rbShareNot.addActionListener(this);
		
		bgShare.add(rbShare);
		bgShare.add(rbShareNot);
		
		JPanel radioPanel = new JPanel(new GridLayout(2, 1));		
		radioPanel.setPreferredSize(new Dimension(325, 50));
		// The order of adding to the 2x1 grid puts the do-not-share choice above the share choice.
		radioPanel.add(rbShareNot);
		radioPanel.add(rbShare);
				
		add(topPanel);
		add(radioPanel);
		
		//==============================================================================================

		// Create bottom panel
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(gbl);
		labels.addElement(new JLabel("Share Name:"));
		JLabel label = ((JLabel)labels.elementAt(0));
		// gridx and gridy still hold their default RELATIVE values for this first cell; later
		// cells set them explicitly.
		gbc.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(label, gbc);
		bottomPanel.add(label);
		
		// Create combo boxes
		cbShareNames = new JComboBox(shares);
		cbShareNames.setPreferredSize(new Dimension(200, 20));
		gbc.gridx = 1;
		// Spans columns 1 to 3, so the combo box lines up with the comment field placed below it.
		gbc.gridwidth = 3;
		gbc.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(cbShareNames, gbc);
		bottomPanel.add(cbShareNames);
		
		labels.addElement(new JLabel("Comment:"));
		label = ((JLabel)labels.elementAt(1));
		gbc.gridx = 0;
		gbc.gridy = 1;
		// gridwidth is reset to 1 because the shared gbc still carries the 3 set for the combo
		// box.
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(label, gbc);
		bottomPanel.add(label);
		
		// Create text boxes
		txtComment = new VoTextField();
		txtComment.setPreferredSize(new Dimension(200, 20));
		gbc.gridwidth = 3;
		gbc.gridx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(txtComment, gbc);
		bottomPanel.add(txtComment);
		
		labels.addElement(new JLabel("User limit:"));
		label = ((JLabel)labels.elementAt(2));
		gbc.gridwidth = 1;
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(label, gbc);		
		bottomPanel.add(label);
		
		// Create button group
		bgAllow = new ButtonGroup();
		
		// Maximum allowed starts selected. nusers is written into the text field only when Allow
		// is chosen, an arrow is clicked or setNusers runs.
		rbAllowMax = new VoRadioButton("Maximum allowed", true);
		rbAllow = new VoRadioButton("Allow", false);
		rbAllowMax.addActionListener(this);
		rbAllow.addActionListener(this);
		
		bgAllow.add(rbAllowMax);
		bgAllow.add(rbAllow);
		
		gbc.gridx = 1;
		gbc.gridwidth = 2;	
		gbl.setConstraints(rbAllowMax, gbc);
		bottomPanel.add(rbAllowMax);
		
		// gridx stays 1, so Allow sits directly under Maximum allowed in row 3.
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		gbl.setConstraints(rbAllow, gbc);
		bottomPanel.add(rbAllow);
		
		JPanel spinnerPanel = new JPanel(new FlowLayout());
		// Create text box
		txtNusers = new VoTextField(4);
		spinner = new Spinner();
		// Arrow clicks go to actionPerformed, which changes nusers by one and refreshes the text
		// field.
		spinner.getIncrementButton().addActionListener(this);
		spinner.getDecrementButton().addActionListener(this);
		spinnerPanel.add(txtNusers);
		// Text composed through an input method is screened by inputMethodTextChanged.
		txtNusers.addInputMethodListener(this);
		spinnerPanel.add(spinner);
		
		// The text field and spinner go in column 2 of row 3, next to Allow, and the Users label
		// follows in column 3.
		gbc.gridx = 2;
		gbl.setConstraints(spinnerPanel, gbc);		
		bottomPanel.add(spinnerPanel);
		
		labels.addElement(new JLabel("Users"));
		label = ((JLabel)labels.elementAt(3));
		gbc.gridx = 3;
		gbc.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(label, gbc);
		label.setForeground(Color.black);
		bottomPanel.add(label);
		
		
		JPanel permissionPanel = new JPanel(new FlowLayout());
		JTextArea permissionLabel = new JTextArea("To set permissions for how users access this\n" +
				"folder over the network, click Permissions.");
		
		permissionLabel.setBorder(new EmptyBorder(5, 4, 1, 4));
		
		permissionLabel.setEditable(false);
		permissionLabel.setBackground(this.getBackground());
		permissionLabel.setFont(new Font("Arial", Font.PLAIN, 11));
		permissionPanel.add(permissionLabel);
		gbc.gridy = 4;
		gbc.gridx = 0;
		gbc.gridwidth = 3;
		gbl.setConstraints(permissionPanel, gbc);
		bottomPanel.add(permissionPanel);
		
		JPanel cachingPanel = new JPanel(new FlowLayout());
		JTextArea cachingLabel = new JTextArea("To configure settings for Offline access to\n" +
				"this shared folder, click Caching.");
		
		cachingLabel.setBorder(new EmptyBorder(1, 4, 5, 4));
		
		cachingLabel.setEditable(false);
		cachingLabel.setBackground(this.getBackground());
		cachingLabel.setFont(new Font("Arial", Font.PLAIN, 11));
		cachingPanel.add(cachingLabel);
		gbc.gridy = 5;
		gbl.setConstraints(cachingPanel, gbc);
		bottomPanel.add(cachingPanel);
		
		cmdCaching = new JButton("Caching");
		cmdPermissions = new JButton("Permissions");
		
		JPanel buttonPanel = new JPanel(new GridLayout(2,1));
		buttonPanel.add(cmdCaching);
		buttonPanel.add(cmdPermissions);
		
		// The two buttons span rows 4 and 5 in column 3, beside the two explanation texts.
		// gridwidth is still 3, carried over from the permission panel.
		gbc.gridy =4;
		gbc.gridx=3;
		gbc.gridheight = 2;
		gbc.anchor = GridBagConstraints.EAST;
		gbl.setConstraints(buttonPanel, gbc);
		
		bottomPanel.add(buttonPanel);		
		
		bottomPanel.setBorder(new EtchedBorder());
		//============================================================================
		add(bottomPanel);		
	}	// end create 
	
	/**
	 * Only passes a message to Bug.test; none of the panel's settings are read or applied here.
	 */
	public void onConfirm()
	{
		Bug.test("Performing onconfirm action");
	}	

	public String getTitle()
	{
		return "Sharing";
	}	

	/**
	 * Returns the panel itself, so it serves directly as the tab content.
	 */
	public JComponent getComponent()
	{
		return this;
	}
	
	/**
	 * Dispatches on the event source. Either spinner arrow first switches the limit choice to
	 * Allow, then moves nusers by one within 0..32767; for example, 10 becomes 11 on increment and
	 * the field shows "11". Choosing Maximum allowed clears the field, and choosing Allow shows
	 * nusers. The share radios call setShareEnabled only when the requested state differs from
	 * enabled.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		if (ae.getSource().equals(spinner.getIncrementButton()))
		{
			if (rbAllowMax.isSelected())
				rbAllow.setSelected(true);
			
			// 32767 is the upper cap: below it the count rises by one, and at the cap nusers is
			// held at 32767.
			if (nusers < 32767)
			{
				nusers++;
				updateNuser();
			}
			else
			{	
				nusers = 32767;
			}
		}
		else if (ae.getSource().equals(spinner.getDecrementButton()))
		{
			if (rbAllowMax.isSelected())
				rbAllow.setSelected(true);
			
			// Decrement stops at 0, so the count never goes negative from the spinner.
			if (nusers > 0)
			{
				nusers--;	
				updateNuser();
			}
		}
		else if (ae.getSource().equals(rbAllowMax))
		{
			txtNusers.setText("");
		}
		else if (ae.getSource().equals(rbAllow))
		{
			updateNuser();
		}
		else if (ae.getSource().equals(rbShare))
		{
			if (!enabled)
			{		
				setShareEnabled(true);
			}
		}
		else if (ae.getSource().equals(rbShareNot))
		{
			if (enabled)
				setShareEnabled(false);
		}
		
		return;		
	}
	
	/**
	 * Update the nuser VoTextField
	 */
	public void updateNuser()
	{
		txtNusers.setText(java.lang.Integer.toString(nusers));
	}
	
	/**
	 * Set the nuser
	 */
	public void setNusers(int nu)
	{
		nusers = nu;
		updateNuser();
	}
	
	/**
	 * Return the current number of users.
	 */
	public int getNusers()
	{
		return nusers;
	}
	
	/**
	 * Checks only the first character of the text composed through an input method and consumes
	 * the event unless it is an ASCII digit 0-9. For example, "7" passes and "a" is consumed.
	 * Empty composed text yields DONE from first(), which is not a digit, so that event is
	 * consumed too.
	 */
	public void inputMethodTextChanged(InputMethodEvent ime)
	{
		if (ime.getSource().equals(txtNusers))
		{
			AttributedCharacterIterator ac = ime.getText();
			char c = ac.first();
			
			// disallow non-digits
			boolean isNumeric = false;
			isNumeric |= c == '0';
			isNumeric |= c == '1';
			isNumeric |= c == '2';
			isNumeric |= c == '3';
			isNumeric |= c == '4';
			isNumeric |= c == '5';
			isNumeric |= c == '6';
			isNumeric |= c == '7';
			isNumeric |= c == '8';
			isNumeric |= c == '9';
			
			if (!isNumeric)
				ime.consume();
		}
		
		return;
	}
	
	/**
	 * Caret movement needs no handling; the method exists to satisfy InputMethodListener.
	 */
	public void caretPositionChanged(InputMethodEvent ime)
	{
		return;
	}
	
	/**
	 * Enable/disable all components on the panel
	 */
	public void setShareEnabled(boolean newEnabled)
	{
		cbShareNames.setEnabled(newEnabled);
		txtComment.setEnabled(newEnabled);
		rbAllow.setEnabled(newEnabled);
		rbAllowMax.setEnabled(newEnabled);
		txtNusers.setEnabled(newEnabled);
		spinner.setEnabled(newEnabled);
		cmdPermissions.setEnabled(newEnabled);
		cmdCaching.setEnabled(newEnabled);
		
		Enumeration e = labels.elements();
		while (e.hasMoreElements())
		{
			JLabel label = (JLabel)e.nextElement();
			label.setEnabled(newEnabled);
		}
		txtNusers.setEnabled(newEnabled);
		txtComment.setEnabled(newEnabled);
				
		enabled = newEnabled;	
	}	
}
