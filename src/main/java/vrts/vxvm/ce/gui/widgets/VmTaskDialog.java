package vrts.vxvm.ce.gui.widgets;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VoTaskDialog;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Base for task dialogs that title themselves from the target object and defer disposal to the
 * event dispatch thread; it is its own Runnable so that dispose can queue it.
 */
public abstract class VmTaskDialog extends VoTaskDialog implements Runnable
{
    /**
        Constructors.
    */
    public VmTaskDialog( VBaseFrame vbf, String orgName, VISISObject obj )
    {
	super( vbf );
	// The title is built from the object's data, so obj must not be null in any constructor.
	setTitle( VxVmCommon.getLocalizedDialogTitle(orgName, obj.getIData() ) );
    }

    public VmTaskDialog( VBaseFrame vbf, boolean modal, String orgName, VISISObject obj )
    {
	super( vbf, orgName, modal );
	setTitle( VxVmCommon.getLocalizedDialogTitle(orgName, obj.getIData() ) );
    }

    public VmTaskDialog( VBaseFrame vbf, boolean modal, String orgName, VISISObject obj, boolean showHelpButton_ )
    {
	// The two flags are opposites, so exactly one of them is set depending on whether the help
	// button is shown.
	super( vbf, orgName, modal, !showHelpButton_, showHelpButton_ );
	setTitle( VxVmCommon.getLocalizedDialogTitle(orgName, obj.getIData() ) );
    }
    /**
        Invokes when the user clicks OK.
    */
    protected void okAction( ActionEvent e ) { super.okAction(e); }

    /**
        Invokes when the user clicks Cancel. 
    */
    protected void cancelAction( ActionEvent e ) { super.cancelAction(e); }

    /**
        Invokes when the user clicks Apply.
    */
    protected void applyAction( ActionEvent e ) { super.applyAction(e); }

    /**
       Shows a window containing the help documentation.
    */ 
    public void showHelpDocument( String helpID ) 
    {
	// A modal dialog is passed as the owner so the help window is tied to it rather than hidden
	// behind it.
	if (isModal())
	{
	    VxVmCommon.showDocument( helpID, this );			
	}
	else
	{
	    VxVmCommon.showDocument( helpID );			
	}
    }
    /**
	Disposes the dialog later on the event dispatch thread.
    */
    public void dispose()
    {
	// Returns at once; the real disposal happens later in run, so the dialog is still live when
	// this call returns.
	SwingUtilities.invokeLater( this ); 
    }
    public void run()
    {
	// Runs on the event dispatch thread, queued by dispose.
	super.dispose();
    }
    public void finalize()
    {
    }
}
