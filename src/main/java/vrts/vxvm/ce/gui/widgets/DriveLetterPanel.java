package vrts.vxvm.ce.gui.widgets;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Panel that shows the drive letters not in use and allows the selection of a
 * drive letter, no drive letter, or a mount folder. The option is selected
 * using a radio button.
 */
public class DriveLetterPanel extends JPanel implements ActionListener
{
   /**
    * Java serialization version marker for this panel.
    */
   private static final long serialVersionUID = 1L;
   private IData currentObject;
	 private ButtonGroup bg = new ButtonGroup();
	 private VoRadioButton assignButton = new VoRadioButton( "Assign a drive letter.", true );
	 private VoRadioButton notAssignButton = new VoRadioButton( "Do not assign a drive letter." );
	 private VoRadioButton mountButton = new VoRadioButton( "Mount as an empty NTFS folder" );
	 private JComboBox letters = new JComboBox();
	 private VoTextField textField = new VoTextField( 20 );
	 private JButton browseButton = new JButton( "Browse..." );
	 private int nSelOption;

	 public DriveLetterPanel( IData currentObject )
	 {
		 this.currentObject = currentObject;
		 // The option numbers are 1 for assign, 2 for no letter and 3 for mount folder; 1 matches
		 // the radio button selected at start.
		 nSelOption = 1;
		 create();
	 }

	 /**
	  * creation method
	  */
	 public void create()
	 {
		bg.add( assignButton );
		bg.add( notAssignButton );
		bg.add( mountButton );
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout( new GridBagLayout() );

		gbc.anchor = GridBagConstraints.WEST;
		add( assignButton, gbc );
		gbc.gridx = 1;
		gbc.gridwidth = 1;
		letters.setPreferredSize( new Dimension( 50, 20 ) );
		add( letters, gbc );

		// The no-letter row spans all four columns, while rows 0 and 2 put controls in those
		// columns.
		gbc.gridx = 0; gbc.gridwidth = 4; gbc.gridy = 1;
		add( notAssignButton, gbc );

		gbc.gridy = 2; gbc.gridwidth = 2;
		add( mountButton, gbc );
		gbc.gridx = 2; gbc.gridwidth = 1;
		add( textField, gbc );
		gbc.gridx = 3; add( browseButton, gbc );

		assignButton.addActionListener( this );
		notAssignButton.addActionListener( this );
		mountButton.addActionListener( this );
		browseButton.addActionListener( this );

		// The mount folder field starts disabled because the assign option is selected first.
		disableMount( false );
		fillDriveLetter();
	 }

	 private void disableMount( boolean b )
	 {
		textField.setEnabled( b );
     browseButton.setEnabled( b );
	 }

	 private void fillDriveLetter()
	 {
		// get the current drive letters in use and the ones not in use
		Vector vVec = new Vector();
		// With no drive-letter object, the combo box stays empty and getDriveLetter under option 1
		// fails on a null selection.
		Vector letterVec = VxVmCommon.getObjects( currentObject,
		    "vrts_vxvm_driveletters" );
		String strLetters = null;
		// get the first drive letter object
		if ( letterVec.size() > 0 )
		{
		 // get the drive letters in use property
		 Property prop = ( ( IData )letterVec.elementAt( 0 ) ).getProperty( "DRIVE_LETTERS_IN_USE" );
		 // without the property, treat a fixed set of letters as in use
		 if ( prop == null )
		    strLetters = "ABCDEFGXYZ";
		 else
			 strLetters = prop.getValue().toString();
		 // Lists A to Z that do not appear in the in-use string; for example "ACD" leaves B:, E:,
		 // F: and the letters after them.
		 for ( char bloop = 'A'; bloop <= 'Z'; ++bloop )
		 {
			 // Matches case-sensitively, so lowercase letters in the property do not mark a drive
			 // as in use.
			 if ( strLetters.lastIndexOf( bloop ) == -1 )
			 {
				 // not in use so add to the combo box
         String sBloop = new String( bloop + ":" );
			   letters.addItem( sBloop );
			 }
		 }
		}
	  // set default to first object
	  if ( letters.getModel().getSize() > 0 )
       this.letters.setSelectedIndex( 0 );
	 }

	 /**
	  * @returns the users assign drive letter option
	  */
	 public int getAssignOption ()
	 {
		return nSelOption;
	 }

	 /**
	  * @returns a string of the selected drive letter or null if not use
	  */
	 public String getDriveLetter()
	 {
		 // Also returns the selection when the combo box is empty, which ends in a null
		 // dereference.
		 if ( nSelOption == 1 )
			return letters.getSelectedItem().toString();
		 else
			return null;
	 }

	 /**
	  * Sets the string that is to be used as the mount point
	  */
	 public void setMountObject( Object obj )
	 {
		 // obj must not be null; it is shown through toString().
		 textField.setText( obj.toString() );
	 }

	 /**
	  * Returns the string of the mount point
	  */
	 public String getMountPoint()
	 {
		 return textField.getText();
	 }

	 public void actionPerformed( ActionEvent evt )
	 {
		// The browse button does nothing here, so the mount path can only be typed.
		if ( evt.getSource().equals( assignButton ) )
		{
		  nSelOption = 1;
			letters.setEnabled( true );
	    disableMount( false );
		}
		else if ( evt.getSource().equals( notAssignButton ) )
		{
		  nSelOption = 2;
			letters.setEnabled( false );
			disableMount( false );
		}
		else if ( evt.getSource().equals( mountButton ) )
		{
		  nSelOption = 3;
			letters.setEnabled( false );
			disableMount( true );
		}
		else if ( evt.getSource().equals( browseButton ) )
		{
			// browsing is not implemented
		}
	 }
}
