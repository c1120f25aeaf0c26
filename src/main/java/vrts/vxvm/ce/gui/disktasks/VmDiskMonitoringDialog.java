/*
 * Reads and changes one disk's SMART settings: whether monitoring is on, whether the SMART check
 * is on, and the monitoring rate. On construction getMonitoringData runs two get operations,
 * stores their results in three fields and sets the widgets from them; resetAction later uses
 * those fields as its baseline. The two check boxes drive actionPerformed, which keeps the rate
 * field enabled only while at least one box is checked. OK validates the rate, then
 * performOperation sends a set-check and a set-monitoring operation built from the widget state,
 * not from the stored fields.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGetSmartCheck;
import vrts.vxvm.util.objects2.VmDiskGetSmartMonitoring;
import vrts.vxvm.util.objects2.VmDiskSetSmartCheck;
import vrts.vxvm.util.objects2.VmDiskSetSmartMonitoring;
import vrts.util.resource.VLocalizedResource;

public class VmDiskMonitoringDialog extends VmTaskDialog
                                    implements ActionListener
{
    private static final long serialVersionUID = 1L;
    private VmDisk              disk;
    private VmIAction             action;
    private VContentPanel	prefPnl;
    private VoCheckBox	chkEnableMonitor = new VoCheckBox(
						VxVmCommon.resource.getText(
						"VmDiskMonitoringDialog_ENABLE_MONIORING" ));
    private VoCheckBox	chkSmartCheck    = new VoCheckBox(
						VxVmCommon.resource.getText(
						"VmDiskMonitoringDialog_SMART_CHECK" ));
    private VLabel 	lblMonitoringRate = new VLabel(
				      	     VxVmCommon.resource.getText(
					     "VmDiskMonitoringDialog_RATE" ) );
    private VIntegerTextField txtMonitoringRate;

    /**
     * Settings as read from the disk when the dialog opened. They stay at false and 0 when a read
     * fails or a property is missing, and resetAction restores the widgets from them.
     */
    boolean	bEnableMonitor = false;
    int		nMonitorRate = 0;
    boolean	bEnableSmartCheck = false;

    public VmDiskMonitoringDialog( VBaseFrame frame, Vector disks, VmIAction action )
    {
        super( frame, false, "DISK_MONITORING_ID", (VmDisk)disks.elementAt( 0 ));

        this.action = action;

	int nRow = 0;
        VContentPanel pnl = new VContentPanel();
        // Only the first disk of the vector is configured; any further elements are ignored.
        disk = (VmDisk)disks.elementAt( 0 );

	//General pnl
	pnl.setConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				    GridBagConstraints.NONE,
				    VGuiGlobals.insets_5_0_0_0, 0, 0 );
	pnl.add( chkEnableMonitor );

	pnl.setConstraints( 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				    GridBagConstraints.NONE,
				    new Insets(8,8,0,0), 0, 0 );
	pnl.add( chkSmartCheck );

	// The rate label and field sit in their own sub-panel, which is placed on row 2 of the main
	// panel under the two check boxes.
	prefPnl = new VContentPanel();

	txtMonitoringRate = prefPnl.placeIntegerCaption(
                                    lblMonitoringRate, 0,  nRow++, 1, 1, 10,
				    null, VGuiGlobals.insets_5_0_0_0 );

	pnl.setConstraints( 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				    GridBagConstraints.NONE,
				    VGuiGlobals.insets_10_0_0_0, 0, 0 );
	pnl.add( prefPnl );

	// The dialog listens to both boxes so that it can enable, or clear and disable, the rate field
	// as they change.
	chkEnableMonitor.addActionListener( this );
	chkSmartCheck.addActionListener( this );

	lblMonitoringRate.setLabelFor( txtMonitoringRate );

	MnemonicUtil.setMnemonicToControl(
	    VxVmCommon.resource.getMnemonic( "VmDiskMonitoringDialog_RATE" ),
	    lblMonitoringRate );

	lblMonitoringRate.getAccessibleContext().setAccessibleDescription(
	    VxVmCommon.resource.getText( "VmDiskMonitoringDialog_RATE_DESCR" )
	);


	MnemonicUtil.setMnemonicToControl(
	    VxVmCommon.resource.getMnemonic(
	                "VmDiskMonitoringDialog_ENABLE_MONIORING" ),
	    chkEnableMonitor );

	chkEnableMonitor.getAccessibleContext().setAccessibleDescription(
	    VxVmCommon.resource.getText(
	                "VmDiskMonitoringDialog_ENABLE_MONIORING_DESCR" )
	);


	MnemonicUtil.setMnemonicToControl(
	    VxVmCommon.resource.getMnemonic(
	                "VmDiskMonitoringDialog_SMART_CHECK" ),
	    chkSmartCheck );

	chkSmartCheck.getAccessibleContext().setAccessibleDescription(
	    VxVmCommon.resource.getText(
	                "VmDiskMonitoringDialog_SMART_CHECK_DESCR" )
	);

	// This must run after the widgets exist, because it writes the values it reads straight into
	// them.
	getMonitoringData();

        setVActionPanel( new VActionPanel( true, false, true, true, false, true ));
        setVContentPanel( pnl );
	showGeneralInformation( true );
	setGeneralInformationText(
	        VxVmCommon.resource.getText( "VmDiskMonitoringDialog_GENINFO" ) );
    }

    /**
     * Each get operation is tried on its own, so a failed monitoring read does not stop the check
     * read. An XError is only logged and leaves ret null, so the matching fields keep their
     * defaults.
     */
    private void getMonitoringData()
    {
        OperationResponse ret =  null;

        try
        {
	    VmDiskGetSmartMonitoring    	oGetSmartMonOp;

	    oGetSmartMonOp = new VmDiskGetSmartMonitoring( disk );
	    ret = oGetSmartMonOp.doOperation();
        }
        catch ( XError e )
        {
            Bug.log( e );
        }

        if ( ret != null )
        {
	    PropertySet properties = new PropertySet();
	    Property property = null;

	    // Properties are looked up by name, and a missing one leaves its field at the default.
	    properties = ret.getPropertySet();
	    property = properties.getProperty( "smart monitor rate" );
 	    if ( property != null )
	        nMonitorRate = ((Int32)property.getValue()).intValue();

	    property = properties.getProperty( "enable smart monitor" );
 	    if ( property != null )
	        bEnableMonitor = ((Bool)property.getValue()).booleanValue();
        }

        // Cleared so that a failed second read is not mistaken for the first read's response.
        ret = null;

        try
        {
	    VmDiskGetSmartCheck	oGetSmartCheckOp;

	    oGetSmartCheckOp = new VmDiskGetSmartCheck( disk );
	    ret = oGetSmartCheckOp.doOperation();
        }
        catch ( XError e )
        {
            Bug.log( e );
        }

        if ( ret != null )
        {
	    PropertySet properties = new PropertySet();
	    Property property = null;

	    properties = ret.getPropertySet();
	    property = properties.getProperty( "smart check" );
 	    if ( property != null )
	        bEnableSmartCheck = ((Bool)property.getValue()).booleanValue();
        }

	chkEnableMonitor.setSelected( bEnableMonitor );
	txtMonitoringRate.setText( Integer.toString( nMonitorRate ) );
	chkSmartCheck.setSelected( bEnableSmartCheck );

	// With both features off, the rate is shown as an empty, disabled field even if a rate was
	// read. For example, with monitoring off, check off and a rate of 60 read, the field shows
	// nothing.
	if( bEnableSmartCheck == false && bEnableMonitor == false )
	{
	    lblMonitoringRate.setEnabled( false );
	    txtMonitoringRate.setText( "" );
	    txtMonitoringRate.setEnabled( false );
	    txtMonitoringRate.setEditable( false );
	}
	else
	{
	    lblMonitoringRate.setEnabled( true );
	    txtMonitoringRate.setText( Integer.toString( nMonitorRate ) );
	    txtMonitoringRate.setEnabled( true );
	    txtMonitoringRate.setEditable( true );
	}

    }

    public void actionPerformed( ActionEvent e )
    {
	if( e.getSource().equals(chkEnableMonitor) )
	{
	    if( chkEnableMonitor.isSelected() )
	    {
		// Turning monitoring on also checks the SMART check box; turning it off leaves that box as
		// it is.
		chkSmartCheck.setSelected( true );
		lblMonitoringRate.setEnabled( true );
		txtMonitoringRate.setEnabled( true );
		txtMonitoringRate.setEditable( true );
	    } else
	    {
		// The rate field is cleared and disabled only when neither box remains checked.
		if( ! chkSmartCheck.isSelected() )
		{
	    	    lblMonitoringRate.setEnabled( false );
		    txtMonitoringRate.setText( "" );
		    txtMonitoringRate.setEnabled( false );
		    txtMonitoringRate.setEditable( false );
		}
	    }
	}

	if( e.getSource().equals(chkSmartCheck) )
	{
	    if( chkSmartCheck.isSelected() )
	    {
	        lblMonitoringRate.setEnabled( true );
	        txtMonitoringRate.setEnabled( true );
	        txtMonitoringRate.setEditable( true );
	    } else
	    {
		if( ! chkEnableMonitor.isSelected() )
		{
	    	    lblMonitoringRate.setEnabled( false );
		    txtMonitoringRate.setText( "" );
		    txtMonitoringRate.setEnabled( false );
		    txtMonitoringRate.setEditable( false );
		}
	    }
	}
    }

    protected void okAction( ActionEvent e )
    {
	// The rate is validated only when a feature is on. With both boxes off no rate is needed, and
	// performOperation sends 0.
	if( chkEnableMonitor.isSelected() || 
	    		chkSmartCheck.isSelected() )
	{
	    String strrate = txtMonitoringRate.getText().trim();
	    // An empty rate is rejected with a warning, and the dialog stays open.
	    if( strrate.length() < 1 )
	    {
		VOptionPane.showMessageDialog(this,
		VxVmCommon.resource.getUMIMessage(
		    "VmDiskMonitoringDialog_NORATE_ERROR",VLocalizedResource.WARNING ),
		VxVmCommon.resource.getText( "PRODUCT_NAME" ),
		 JOptionPane.WARNING_MESSAGE);

	        return;
	    }
	    // The rate is limited to four characters before it is parsed; for example, 9999 passes and
	    // 10000 is rejected.
	    if( strrate.length() > 4 )
	    {
		VOptionPane.showMessageDialog(this,
		VxVmCommon.resource.getUMIMessage(
		    "VmDiskMonitoringDialog_VALIDRATE_ERROR",VLocalizedResource.WARNING ),
		VxVmCommon.resource.getText( "PRODUCT_NAME" ),
		 JOptionPane.WARNING_MESSAGE);

	        return;
	    }

	    Integer intrate = new Integer( strrate );
	    // Zero and negative values are rejected, so together with the length check a typed rate
	    // must fall between 1 and 9999.
	    if( (intrate.intValue()) < 1 )
	    {
		VOptionPane.showMessageDialog(this,
		VxVmCommon.resource.getUMIMessage(
		    "VmDiskMonitoringDialog_VALIDRATE_ERROR",VLocalizedResource.WARNING ),
		VxVmCommon.resource.getText( "PRODUCT_NAME" ),
		 JOptionPane.WARNING_MESSAGE);

	        return;
	    }
	}
        setWaitCursor( true );

	// Any exception that escapes the set operations, including a failed number parse, is printed,
	// and the dialog still closes.
	try
	{
	    performOperation();
	}
	catch( Exception exp )
	{
	    exp.printStackTrace();
	}
        super.okAction( e );

        setWaitCursor( false );
    }

    protected void cancelAction( ActionEvent ev )
    {
	super.cancelAction( ev );
    } // cancelAction

    /**
     * Restores the fields to the values read when the dialog was opened.
     */

    protected void resetAction( ActionEvent ev )
    {
	// Repeats the last step of getMonitoringData using the stored values, so the rate field is
	// blank and disabled again when both features were off at open.
	txtMonitoringRate.setText( Integer.toString( nMonitorRate ) );
	chkSmartCheck.setSelected( bEnableSmartCheck );
	chkEnableMonitor.setSelected( bEnableMonitor );

	if( bEnableSmartCheck == false && bEnableMonitor == false )
	{
	    lblMonitoringRate.setEnabled( false );
	    txtMonitoringRate.setText( "" );
	    txtMonitoringRate.setEnabled( false );
	    txtMonitoringRate.setEditable( false );
	}
	else
	{
	    lblMonitoringRate.setEnabled( true );
	    txtMonitoringRate.setText( Integer.toString( nMonitorRate ) );
	    txtMonitoringRate.setEnabled( true );
	    txtMonitoringRate.setEditable( true );
	}
    } // resetAction


    // Shows the help document for this dialog
    public void helpAction( ActionEvent event )
    {
        showHelpDocument( "SmartMonitoringDialog" );
    }

    public VmIAction getAction()
    {
        return action;
    }

    /**
     * Builds the new settings from the widgets. Its locals shadow the same-named fields, so the
     * values read at open stay untouched for resetAction.
     */
    private void performOperation() throws Exception
    {
	boolean	bEnableMonitor = false;
	int	nMonitorRate = 0;
	boolean	bEnableSmartCheck = false;

	if( chkSmartCheck.isSelected() )
	{
	    bEnableSmartCheck = true;
	}

	if( chkEnableMonitor.isSelected() )
	{
	    bEnableMonitor = true;
	}

	// Set the SMART check state
        try
        {
	    // The check state is sent first; an XError here is logged, and the monitoring update below
	    // is still attempted.
	    VmDiskSetSmartCheck	oSetSmartCheckOp;

	    oSetSmartCheckOp = new VmDiskSetSmartCheck( disk );
	    oSetSmartCheckOp.setSmartCheck( bEnableSmartCheck );
	    oSetSmartCheckOp.doOperation();
        }
        catch ( XError e )
        {
            Bug.log( e );
        }

	// Set the SMART monitoring state and rate
	String strrate = "";

	// The rate is parsed only when a feature is on; with both off the text is empty and 0 is sent.
	// If only the SMART check is on, the parsed rate is sent with monitoring disabled.
	if( bEnableSmartCheck || bEnableMonitor )
	{
	    strrate = txtMonitoringRate.getText().trim();
	    nMonitorRate = new Integer( strrate ).intValue();
	}

        try
        {
	    VmDiskSetSmartMonitoring	oSetSmartMonOp;

	    oSetSmartMonOp = new VmDiskSetSmartMonitoring( disk );
	    oSetSmartMonOp.setEnable( bEnableMonitor );
	    oSetSmartMonOp.setRate( nMonitorRate );
	    oSetSmartMonOp.doOperation();
        }
        catch ( XError e )
        {
            Bug.log( e );
        }
    }

}
