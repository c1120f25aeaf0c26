/*
 * Builds a modal dialog that lists failed rule entries from the given vector, with an OK button
 * that closes it and a Copy button that puts every entry, one per line, on the system clipboard.
 * The constructor does all building through initializeComponents, so the vector must be non-null
 * when the object is created; the caller then gets the JDialog from getDialog and shows it. The
 * dialog width follows the longest entry, measured in pixels with the view font from
 * PreferenceManager.
 */
package vrts.actionagent.ob.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.actionagent.ob.gui.L10NUtility;
import vrts.common.ui.util.DialogUtility;
import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.ob.gui.utils.I18NUtility;

/**
 * This Dialog class lists the rules that failed to import and lets
 * the user copy them to the system clipboard.
 */
	
public class ImportStatusDialog 
{


    private Frame			m_dialogParent	 	    = null;
    private JDialog			importStatusDialog;   
    private JPanel			buttonPanel;
    private JButton			okButton;
    private JButton			m_copyButton;
    /**
     * Shown in the list and read again on each Copy click, so the clipboard text reflects the
     * vector's contents at click time.
     */
    private Vector			faileddRuleVector	= null;    
    private JPanel			ruleFailedPanel;
    private JList			ruleFailedList;
    private JScrollPane		ruleFailedScrollPane;
    private JLabel 			ruleFailedLabel;
    private PreferenceManager	preferenceManager;
    /**
     * Pixel width of the longest entry, starting at 0; the top panel's preferred width is this
     * plus 100.
     */
    private int 			dialogWidth;
    /**
     * Looked up afresh on every Copy click.
     */
    private Clipboard			system;
	
    
    public ImportStatusDialog( Frame parent, Vector fVector )
    {		
	m_dialogParent 			        = parent;
	faileddRuleVector 			= fVector;
	dialogWidth 				= 0;			
	initializeComponents();
    }	    
	
	/**
	 * Initializes the dialog components.
	 */
	
	private void initializeComponents() {		
		importStatusDialog 			= new JDialog( m_dialogParent );
		ruleFailedPanel   			= new JPanel();		
		buttonPanel 				= new JPanel();
		okButton 					= new JButton();						
		ruleFailedList            		= new JList();		
		ruleFailedScrollPane      		= new JScrollPane( ruleFailedList );		
																								
		ruleFailedLabel 	= DialogUtility.getHTMLLabel(L10NUtility.getLocalString
					("LABEL.IMPORT.CONFIRM.DIALOG.FAILED"), 32 );
			
		preferenceManager	= PreferenceManager.getPreferenceManager();
		
		// With an empty vector the list, label and layout are skipped, so the top panel holds an
		// empty panel and the preferred width falls to 100 pixels (0 + 100).
		if ( ! faileddRuleVector.isEmpty() )
		{				
			ruleFailedList.setListData( faileddRuleVector );           
			ruleFailedList.setEnabled(true);
			ruleFailedList.setBackground(
				UIManager.getColor("Label.background") );

			ruleFailedList.setVisibleRowCount(10);
			
			// Picks the longest entry by character count, then converts it to pixels with the view
			// font; for entries a and rule-12, rule-12 is measured.
			String element = maximumElementOfVector( faileddRuleVector );
			int headerWidth = SwingUtilities.computeStringWidth (
				importStatusDialog.getFontMetrics (
					preferenceManager.getViewFont () ),
					element );
																																																																											
			     
			// dialogWidth is still 0 here, so any measured width replaces it.
			if (  dialogWidth  <= headerWidth )
			{
				dialogWidth = headerWidth;
			}
			
		    ruleFailedPanel.setLayout(new BorderLayout(5,3));		
			ruleFailedPanel.add( ruleFailedLabel,"North");
			ruleFailedPanel.add(ruleFailedScrollPane,BorderLayout.CENTER);
			ruleFailedPanel.setBorder(new EmptyBorder(new Insets(5,10,5,10)));
			ruleFailedPanel.setFocusable(false);			
		}
		
		okButton.setText( I18NUtility.getOKString() );
        okButton.setDefaultCapable(true);

	okButton.setMnemonic(
			    L10NUtility.getMnemonic("BUTTON.OK.MNEMONIC") );

		okButton.addActionListener (new ActionListener() {
			public void actionPerformed (ActionEvent _anEvent) {
				importStatusDialog.dispose();
			}
		});
		
		m_copyButton         = new JButton(
			I18NUtility.getLocalString("BTN.COPY.NORMAL") );

        m_copyButton.setDefaultCapable(true);
		
		m_copyButton.setMnemonic( 
			I18NUtility.getMnemonic("BTN.COPY.MNEMONIC") );

		m_copyButton.addActionListener (new ActionListener() {
			public void actionPerformed (ActionEvent _anEvent) 
			{				
				String textSelection = "";

				// For entries r1 and r2 the clipboard text is r1, newline, r2, newline, with a
				// trailing newline after the last entry.
				for( int i = 0 ; i< faileddRuleVector.size() ; i++ )
				{
					textSelection = 
						( textSelection + 
						faileddRuleVector.elementAt( i ) +
						"\n" );
				}

				StringSelection copyString = 
					new StringSelection( textSelection );

				system = Toolkit.getDefaultToolkit().
					getSystemClipboard();

                // The StringSelection is passed as its own owner, whose lostOwnership does
                // nothing, so losing the clipboard later has no effect on this dialog.
                system.setContents( copyString, copyString );
			}
		});
		
		buttonPanel.add (okButton);    
		buttonPanel.add (m_copyButton);
		buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));      
		buttonPanel.setFocusable(false);      		    		
		
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BorderLayout (0,5));
		topPanel.add(ruleFailedPanel,BorderLayout.CENTER);
		topPanel.add(buttonPanel, BorderLayout.SOUTH);
		// Height is fixed at 250 pixels; only the width depends on the entries.
		topPanel.setPreferredSize( new Dimension( dialogWidth + 100, 250 ));
	
		DialogUtility.handleEscapeSequence (importStatusDialog);
		// Enter handling is tied to okButton, the button that disposes the dialog.
		DialogUtility.handleEnterSequence (importStatusDialog, okButton);
		  
  	    importStatusDialog.getContentPane().add(topPanel);
        importStatusDialog.setLocationRelativeTo (m_dialogParent);

		importStatusDialog.setTitle( L10NUtility.getLocalString( 
							"TITLE.DIALOG.IMPORT.CONFIRM" ));
        importStatusDialog.setDefaultCloseOperation(
						JDialog.DISPOSE_ON_CLOSE );

		importStatusDialog.setResizable (true);
		// Being modal, showing the dialog blocks the caller until the dialog is disposed.
		importStatusDialog.setModal (true);		
		importStatusDialog.pack();
    }

	/**
	 * This Method returns the maximum sized element from the vector
	 * Note That is used to fix the initial width for the dialog.
	 */
	private String maximumElementOfVector(  Vector tempVector  )
	{
		// Uses >= so that on a tie the later entry wins, e.g. abc then xyz gives xyz; an empty
		// vector would return null, but initializeComponents only calls this with a non-empty one.
		Enumeration e = tempVector.elements();
		String element	= null;
		String tempString = null;
		int maximum 	= 0;
		int temp	= 0;
	
	
		while ( e.hasMoreElements() )
		{
			tempString = e.nextElement().toString();
			temp = tempString.length();

			if ( temp >= maximum )
			{
				maximum =  temp;
				element =  tempString;
			}
		}

		return element;
	}

	/**
	 * @ return Dialog Object to the calling method
	 */
	
	public JDialog getDialog()
	{
		// Returns the dialog already built by the constructor; the caller is expected to show it.
		return importStatusDialog;
	}
}
