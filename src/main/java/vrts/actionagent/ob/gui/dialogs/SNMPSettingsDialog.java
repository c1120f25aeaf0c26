/*
 * Builds a modal dialog with host name and port fields, pre-filled from
 * SNMPSettings.getDefaultSNMPSettings, and saves the trimmed values back through
 * setDefaultSNMPSettings when OK passes validation. Both constructors build everything at once in
 * initComponents, which creates the JDialog with whatever m_parent holds at that moment; callers
 * then take the dialog from getDialog and show it. OK first runs snmpValuesCheck, which reports an
 * empty field or a non-numeric port through XErrorHelper and keeps the dialog open; Cancel
 * disposes without saving. One SNMPSettings instance both supplies the defaults and saves the new
 * ones.
 */
package vrts.actionagent.ob.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.action.SNMPSettings;
import vrts.common.ui.util.DialogUtility;
import vrts.ob.common.core.XErrorCommon;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.utils.XErrorHelper;

/**
 * The SNMP Settings Dialog contains the SNMP Destination hostname and
 * Port number. When Ok button is pressed the Settings are saved 
 * as the default SNMP settings.
 */	


public class SNMPSettingsDialog
{

    public SNMPSettingsDialog( Frame parent )
    {
	super();
	m_parent = parent;		
	initComponents();
    }
    
    /**
     * Leaves m_parent null, so the JDialog is created with a null owner frame.
     */
    public SNMPSettingsDialog()
    {
	super();			
	initComponents();
    }

    /*
      initComponents()
      */
    private void initComponents()
    {
	// Uses m_parent as it stands now; a later setParentFrame call does not change this dialog's
	// owner.
	m_snmpSettingsDialog	= new JDialog( m_parent );
	m_okButton 		= new JButton();
	m_cancelButton      	= new JButton();
	m_topPanel          	= new JPanel();	
	m_centerPanel       	= new JPanel();
	m_topPanel 			= new JPanel();
	m_buttonPanel       	= new JPanel(); 		      	
	m_hostnameLabel    	= new JLabel();
	m_hostnameField 	= new JTextField();
	m_snmpPortLabel   	= new JLabel();
	m_snmpPortField 	= new JTextField();
	
	m_dialogDescriptionLabel 	= DialogUtility.getHTMLLabel( 
		    L10NUtility.getLocalString(
			 "LABEL.SNMPSETTING_DESCRIPTION"), 40 );
			
	m_topPanel.add(m_dialogDescriptionLabel);
	m_topPanel.setBorder
		(new EmptyBorder(new Insets (5,10,0,10)));
	m_topPanel.setFocusable(false);		

	// HostName Label and TextField				
	m_hostnameLabel.setLabelFor(m_hostnameField);
	m_hostnameLabel.setText(L10NUtility.getLocalString(
	    "LABEL.HOSTNAME"));
	m_hostnameLabel.setFont(UIManager.getFont("Label.font")); 

	m_instance 						= new SNMPSettings();

	// Index 0 holds the host name and index 1 the port; saveSettings writes them back in the same
	// order.
	String[] tempSnmpSettings 	= m_instance.getDefaultSNMPSettings();	
	m_hostnameField.setCaretPosition(0);
	m_hostnameField.setText( tempSnmpSettings[0] );
	m_hostnameField.setEnabled( true );		
	m_hostnameField.setColumns(20);					
		
	// Port Number Label and TextField
	m_snmpPortLabel.setLabelFor(m_snmpPortField);
	m_snmpPortLabel.setText(L10NUtility.getLocalString(
					"LABEL.SNMP_PORT"));
	m_snmpPortLabel.setFont(UIManager.getFont("Label.font")); 
	
	
	m_hostnameField.setCaretPosition(0);
	m_snmpPortField.setEnabled(true);
	m_snmpPortField.setText(tempSnmpSettings[1]);	
	m_snmpPortField.setColumns(5);	

       	// Sets the starting OK state: disabled if either pre-filled value is blank after trimming,
       	// e.g. a host made only of spaces; handleAddDocumentListener later receives both fields
       	// with this button for later edits.
       	if ( m_hostnameField.getText().trim().equals("") ||
                 m_snmpPortField.getText().trim().equals("")  )
        {
            m_okButton.setEnabled(false);
        } 
	else
        {		
		m_okButton.setEnabled( true );	
        }

       	m_okButton.setText( I18NUtility.getOKString() );
        m_okButton.setDefaultCapable(true);

	m_okButton.setMnemonic(
			     L10NUtility.getMnemonic("BUTTON.OK.MNEMONIC") );

	m_okButton.addActionListener(
	    new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    // Validation runs at click time, so a rejected value keeps the dialog open and nothing
		    // is saved.
		    if(snmpValuesCheck(m_snmpSettingsDialog)) 
		    {
			// Values are trimmed, so a port typed as " 162 " is stored as 162, the same form
			// snmpValuesCheck validated.
			saveSettings( m_hostnameField.getText().trim(),
				m_snmpPortField.getText().trim() );
		        m_snmpSettingsDialog.dispose();		    
		    }
		}
	    });	


	m_cancelButton.setText( I18NUtility.getCancelString() );
	m_cancelButton.setEnabled(true);
        m_cancelButton.setDefaultCapable(true);

	m_cancelButton.setMnemonic(
				L10NUtility.getMnemonic("BUTTON.CANCEL.MNEMONIC") );

	m_cancelButton.addActionListener(
	    new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    m_snmpSettingsDialog.dispose();		    
		}
				    
	    });

	m_buttonPanel.add(m_okButton);
	m_buttonPanel.add(m_cancelButton);
	
	m_buttonPanel.setBorder(BorderFactory.
				createEtchedBorder(EtchedBorder.RAISED ));

	m_buttonPanel.setFocusable(false);				

	m_centerPanel.add(m_hostnameLabel);
	m_centerPanel.add(m_hostnameField);		
	m_centerPanel.add(m_snmpPortLabel);
	m_centerPanel.add(m_snmpPortField);

	m_centerPanel.setBorder
		(new EmptyBorder(new Insets ( 0,10,0,10) ) );

	m_centerPanel.setFocusable( false );		

	JTextField[] textFieldArray = new JTextField[2];		
	textFieldArray[0] =  m_hostnameField;		
	textFieldArray[1] = m_snmpPortField;	

	// Both fields are handed over with m_okButton, so edits in either one can drive the button
	// state.
	DialogUtility.handleAddDocumentListener (textFieldArray, m_okButton);
	
	DialogUtility.handleEscapeSequence ( m_snmpSettingsDialog );				
	DialogUtility.handleEnterSequence ( m_snmpSettingsDialog, m_okButton );

	m_snmpSettingsDialog.setTitle(
		L10NUtility.getLocalString( "DIALOG.TITLE.SNMPSETTING" ) );

	m_snmpSettingsDialog.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );

	m_snmpSettingsDialog.setResizable( true );

	m_snmpSettingsDialog.setModal( true );		
	
	// Description on top, fields in the middle and buttons at the bottom, with a 5-pixel vertical
	// gap between them.
	m_snmpSettingsDialog.getContentPane().setLayout( new BorderLayout (0,5) );	
		
	m_snmpSettingsDialog.getContentPane().add( m_topPanel,BorderLayout.NORTH );
	
	m_snmpSettingsDialog.getContentPane().add( 
		m_centerPanel,BorderLayout.CENTER );

	m_snmpSettingsDialog.getContentPane().add(
		m_buttonPanel,BorderLayout.SOUTH );

	m_snmpSettingsDialog.pack();		
    }


    /**
     * @param hostname
     * @param port
     * stores host and port as the default SNMP settings when the 
     * ok button is pressed
     */
    private void saveSettings(String hostname,String port)
    {	
	// Packs the pair into the same two-slot layout that getDefaultSNMPSettings returns: host at 0,
	// port at 1.
	String tempSnmpSetting[]   	= new String[2] ; 

	tempSnmpSetting[0] 			= hostname ;
	tempSnmpSetting[1] 			= port ;
	m_instance.setDefaultSNMPSettings( tempSnmpSetting );			
    }

    /**
     * Set the parent frame
     */
    public void setParentFrame( Frame parent ) 
    {
	// Only stores the frame; the JDialog was already created in the constructor with the earlier
	// parent.
	m_parent = parent;
    }	




        /**
     * getDialog
     * 
     * @return dialog object.
     */
    public JDialog getDialog()
    {
        return m_snmpSettingsDialog;
    }

    /*
     * Checks the snmp values entered by user for validity
     */
    private boolean snmpValuesCheck(Component parentDialog)
    {
        
        String desthostStr = m_hostnameField.getText().trim();
        String portStr = m_snmpPortField.getText().trim();
	        
        // A blank field fails before the port is parsed; both failure cases report through
        // XErrorHelper with parentDialog as the owner.
        if ((desthostStr.length() == 0)
            || (portStr.length() == 0))
        {
            // hostname or port is empty
	    XErrorCommon err = new XErrorCommon(-805437367);
            XErrorHelper.processXError(L10NUtility.getLocalString("STRING.OPERATION_INCOMPLETE"),
                                       err,parentDialog);
            return false;
        }
        else
        {
            try
    	    {
        	// Only whether parseInt succeeds matters: 162 passes, while 16a or a number beyond the
        	// int range throws NumberFormatException and goes to the catch.
        	Integer.valueOf("" + Integer.parseInt(portStr));
    		return true;
    	    }
    	    catch(NumberFormatException ex)
    	    {
		// port is not a number
		XErrorCommon err = new XErrorCommon(-805437366);
                XErrorHelper.processXError(L10NUtility.getLocalString("STRING.OPERATION_INCOMPLETE"),
                              		   err,parentDialog );
                // The bad port is cleared and given focus so the user can retype it; the host
                // field is left as entered.
                m_snmpPortField.setText("");
		m_snmpPortField.requestFocus(true);                              		   
                return false;
            }                            
        }        
    }

    private Frame m_parent       	= null ;
    private JButton m_okButton;
    private JButton m_cancelButton;
    private JPanel m_topPanel;		
    private JPanel m_centerPanel;		
    private JPanel m_buttonPanel;		
    private JLabel m_dialogDescriptionLabel;		
    private JTextField m_hostnameField; 
    private JLabel m_hostnameLabel; 		
    private JTextField m_snmpPortField;	
    private JLabel m_snmpPortLabel;			
    /**
     * Created once in initComponents and used both to load the defaults and to save the accepted
     * values.
     */
    private SNMPSettings m_instance;
    private JDialog m_snmpSettingsDialog =null ;
}
