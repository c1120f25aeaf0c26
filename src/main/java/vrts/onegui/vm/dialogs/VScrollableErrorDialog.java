/*
 * Error dialog that shows its message in the text dialog's scrollable layout, with an error icon
 * and a single Close button. The constructors fall into JDialog-parent, JFrame-parent and
 * parentless groups, and each chains down to one of the two four-argument constructors; the
 * parentless ones supply a new VBaseFrame. Those two constructors set the icon and then adjust the
 * inherited action panel, and setVisible asks for Cancel as the default button on every show.
 */
package vrts.onegui.vm.dialogs;

import javax.swing.JDialog;
import javax.swing.JFrame;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VAction;
import vrts.onegui.vm.util.VIcons;
import vrts.onegui.vm.widgets.VImageIcon;

public class VScrollableErrorDialog extends VTextMessageDialog
{
	private static final long serialVersionUID = 1L;

    /**
     * The icon set is created per dialog and errorIcon is read from it. Both initializers run
     * after the superclass constructor returns but before the rest of the constructor body, so
     * errorIcon is ready when setIcon uses it.
     */
    VIcons icons = new VIcons();
    VImageIcon errorIcon = icons.DLG_ERROR_IMG;

    //***************************************************************
    //***************************************************************
    // *** Constructors with a JDialog parent ***
    //***************************************************************

    public VScrollableErrorDialog( JDialog parent, String message )
	{
		// The title defaults to the text looked up under the ERROR key, and the dialog is modal.
		this( parent, guiResource.getText( "ERROR" ), message, true );
	}

    public VScrollableErrorDialog( JDialog parent, String title, String message )
	{
		this( parent, title, message, true );
	}
    
    public VScrollableErrorDialog( JDialog parent, Exception e )
	{
		// The shown text is the exception's full stack trace, whereas the titled Exception
		// overloads show only getMessage().
		this( parent, VoBug.getStackTrace( e ) );
	}

    public VScrollableErrorDialog( JDialog parent, String title, Exception e )
	{
		this( parent, title, e.getMessage(), true );
	}
    
    public VScrollableErrorDialog( JDialog parent, String title, Exception e, boolean modal )
    {
    	this( parent, title, e.getMessage(), modal );
    }
    //***************************************************************
    //***************************************************************
    // *** Constructors with a JFrame parent ***
    //***************************************************************

    public VScrollableErrorDialog( JFrame parent, String message )
	{
		this( parent, guiResource.getText( "ERROR" ), message, true );
	}

    public VScrollableErrorDialog( JFrame parent, String title, String message )
	{
		this( parent, title, message, true );
	}
    
    public VScrollableErrorDialog( JFrame parent, Exception e )
	{
		this( parent, VoBug.getStackTrace( e ) );
	}

    public VScrollableErrorDialog( JFrame parent, String title, Exception e )
	{
		this( parent, title, e.getMessage(), true );
	}
    
    public VScrollableErrorDialog( JFrame parent, String title, Exception e, boolean modal )
    {
    	this( parent, title, e.getMessage(), modal );
    }

    public VScrollableErrorDialog( Exception throwable, String title, boolean modal )
	{
		// A new VBaseFrame serves as parent because no window is given.
		this( new VBaseFrame(), title, throwable.getMessage(), modal );
	}

    //***************************************************************
    //***************************************************************
    // *** Constructors without a parent ***
    //***************************************************************

    public VScrollableErrorDialog( String message )
	{
		this( new VBaseFrame(), message );
	}
    
    public VScrollableErrorDialog( Exception throwable )
	{
		this( new VBaseFrame(), throwable.getMessage() );
	}

    //***************************************************************
    //***************************************************************
    // ****************** LOCAL METHODS *****************************
    //***************************************************************

    public VScrollableErrorDialog( JFrame parent, String title, String message, boolean modal )
    {
    	super( parent, title, message, modal );
        
        // Only stores the icon; the superclass places it when it builds its content on the first
        // show.
        super.setIcon( errorIcon );
    	buildDialog();
    }
    
    public VScrollableErrorDialog( JDialog parent, String title, String message, boolean modal )
    {
    	super( parent, title, message, modal );
        
    	super.setIcon( errorIcon );
    	buildDialog();
    }
    
	private void buildDialog()
	{
        // Hides OK and Help and relabels Cancel as Close, so Cancel, whose handler hides and
        // disposes the dialog, is the visible way out.
        super.action_panel.showOk(false);
        super.action_panel.setCancelLabel( guiResource.getText( "CLOSE_BUTTON" ));
        super.action_panel.showHelp(false);
	}

    /**
     * Requests Cancel as the default before the superclass shows the dialog; on the first show the
     * superclass then builds the content.
     */
    public void setVisible (boolean flag)
    {

        if (flag == true)
        {
            super.action_panel.setDefaultButton (VAction.CANCEL);
        }
        super.setVisible (flag);
    }

} // VScrollableErrorDialog
