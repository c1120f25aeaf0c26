/*
 * Dialog that shows a text message, optionally with an image or icon, above a row of action
 * buttons. Constructors only store the message, the picture and, in some overloads, a caller's
 * VActionPanel; Vector messages are joined into one string. The content is built lazily by
 * setVisible the first time the dialog is shown, so setMessage, setImage and setIcon take effect
 * only if called before that first show. Button presses reach buttonAction, which dispatches to
 * overridable action methods: Cancel hides and disposes the dialog, and OK disposes it.
 */
package vrts.onegui.vm.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;

import vrts.onegui.util.VoStringUtil;
import vrts.onegui.util.VoSystemUtil;
import vrts.onegui.vm.util.VAction;
import vrts.onegui.vm.util.VButtonAction;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VImageIcon;

public class VTextMessageDialog extends VBaseDialog implements VButtonAction
{
	private static final long serialVersionUID = 1L;
	/**
	 * Text for the panel; it stays empty until a constructor or setMessage supplies one.
	 */
	protected String message = "";
	/**
	 * A raw image takes precedence over messageIcon when the content is built, and it is flushed
	 * on dispose.
	 */
	protected Image messageImage = null;
	protected VImageIcon messageIcon = null  ;
	/**
	 * Set once the content has been built, so later shows reuse it instead of adding a second
	 * copy.
	 */
	private boolean built = false;

	/**
	 * Default button panel. The constructors that take a VActionPanel replace it before anything
	 * is built.
	 */
	protected VActionPanel action_panel = new VActionPanel( true, false, false, true, false, true );

	//***************************************************************
	//***************************************************************
	// *** Constructors with a JDialog parent ***
	//***************************************************************

	public VTextMessageDialog( JDialog parent, String title, boolean modal )
	{
		super( parent, title, modal );
	}

	public VTextMessageDialog( JDialog parent, String title, Vector mess, boolean modal )
	{
		super( parent, title, modal );
		message = VoStringUtil.joinStringVector( mess );
	}

	public VTextMessageDialog( JDialog parent, String title, String mess, boolean modal )
	{
		super( parent, title, modal );
		message = mess;
	}

	public VTextMessageDialog( JDialog parent, String title, Vector mess, boolean modal, Image image )
	{
		super( parent, title, modal );
		message = VoStringUtil.joinStringVector( mess );
		messageImage = image;
	}
    
	public VTextMessageDialog( JDialog parent, String title, Vector mess, boolean modal, VImageIcon image )
    {
    	super( parent, title, modal );
    	message = VoStringUtil.joinStringVector( mess );    
    	messageIcon = image;
    }
    
	public VTextMessageDialog( JDialog parent, String title, String mess, boolean modal, Image image )
	{
		super( parent, title, modal );
		messageImage = image;
		message = mess;
	}
    
	public VTextMessageDialog( JDialog parent, String title, String mess, boolean modal, VImageIcon image )
    {
    	super( parent, title, modal );
    	messageIcon = image;
    	message = mess;
    } 

	// ***
	// *** The following constructors take an action panel ********
	// ***
    
	public VTextMessageDialog( JDialog parent, String title, String mess, boolean modal, VActionPanel vap, Image image )
	{
		super( parent, title, modal );
		messageImage = image;
		message = mess;
		action_panel = vap;
	}

	public VTextMessageDialog( JDialog parent, String title, String mess, boolean modal, VActionPanel vap, VImageIcon image )
    {
    	super( parent, title, modal );
    	messageIcon = image;
    	message = mess;
    	action_panel = vap;
    }
    
	//***************************************************************
	//***************************************************************
	// *** Constructors with a JFrame parent ***
	//***************************************************************

	public VTextMessageDialog( JFrame parent, String title, boolean modal )
	{
		super( parent, title, modal );
	}

	public VTextMessageDialog( JFrame parent, String title, Vector mess, boolean modal )
	{
		super( parent, title, modal );
		message = VoStringUtil.joinStringVector( mess );
	}

	public VTextMessageDialog( JFrame parent, String title, String mess, boolean modal )
	{
		super( parent, title, modal );
		message = mess;
	}

	public VTextMessageDialog( JFrame parent, String title, Vector mess, boolean modal, Image image )
	{
		super( parent, title, modal );
		message = VoStringUtil.joinStringVector( mess );
		messageImage = image;
	}
    
	public VTextMessageDialog( JFrame parent, String title, Vector mess, boolean modal, VImageIcon image )
    {
    	super( parent, title, modal );
    	message = VoStringUtil.joinStringVector( mess );
    	messageIcon = image;
    }
    
	public VTextMessageDialog( JFrame parent, String title, String mess, boolean modal, Image image )
	{
		super( parent, title, modal );
		messageImage = image;
		message = mess;
	}

	public VTextMessageDialog( JFrame parent, String title, String mess, boolean modal, VImageIcon image )
    {
    	super( parent, title, modal );
    	messageIcon = image;
    	message = mess;
    }
    
	// ***
	// *** The following constructors take an action panel ********
	// ***
    
	public VTextMessageDialog( JFrame parent, String title, String mess, boolean modal, VActionPanel vap, Image image )
	{
		super( parent, title, modal );
		messageImage = image;
		message = mess;
		action_panel = vap;
	}

	public VTextMessageDialog( JFrame parent, String title, String mess, boolean modal, VActionPanel vap, VImageIcon image )
	{
		super( parent, title, modal );
		messageIcon = image;
		message = mess;
		action_panel = vap;
	}
    
	/**
	 * Runs once, from the first setVisible(true).
	 */
	private void buildVTextMessageDialog()
	{
        int uiStyle = VoSystemUtil.getSystemUtil().getUIStyle();
        super.getContentPane().setLayout( new BorderLayout() );
		// Registers this dialog as the handler for each button kind on the panel.
		action_panel.setCancelAction( this );
		action_panel.setOkAction(this);
		action_panel.setApplyAction(this);
		action_panel.setResetAction(this);
		action_panel.setHelpAction(this);
		action_panel.setYesAction(this);
		action_panel.setNoAction(this);
        	
		// Picks the panel variant: a raw image is wrapped in a new VImageIcon, otherwise the
		// stored icon is used, otherwise text only.
		if( messageImage != null )
			super.getContentPane().add( "Center", new VTextMessagePanel( message, new VImageIcon( messageImage ) ) );
        else if (messageIcon != null) 
            super.getContentPane ().add ("Center", new VTextMessagePanel (message, messageIcon));
		else
			super.getContentPane().add( "Center", new VTextMessagePanel( message ) );

		super.getContentPane().add( "South", action_panel );		
		// Packs before showing so the window takes the preferred size of the panels.
		this.pack();						
		// OK is made the default after packing; with the Windows UI style the buttons are also
		// right-aligned.
		action_panel.setDefaultButton( VAction.OK );
        if (uiStyle == VoSystemUtil.WINDOWS) 
            action_panel.setAlignment (FlowLayout.RIGHT);
		built = true;
	}

	/**
	 * Joins the vector into one string. Like the other setters, this only changes what a later
	 * first build shows.
	 */
	public void setMessage( Vector mess )
	{
		message = VoStringUtil.joinStringVector( mess );
	}
    
	public void setMessage( String mess )
	{
		message = mess;
	}

	public void setImage( Image img )
	{
		messageImage = img;
	}

	public void setIcon( VImageIcon img )
	{
		messageIcon = img;
	}

	/**
	 * Fires whichever button the action panel treats as its default.
	 */
	public void activateDefault()
	{
		action_panel.activateDefault();
	}
    
	/**
	 * OK only disposes; unlike cancelAction, it does not call setVisible(false) first.
	 */
	protected void okAction(ActionEvent ae)
	{
		this.dispose();
	}

	protected void applyAction(ActionEvent ae)
	{}

	protected void resetAction(ActionEvent ae)
	{}

	protected void cancelAction( ActionEvent ae )
	{
		hideAndDispose();
	}  

	/**
	 * Flushes the raw image's resources before the window is released; an icon set with setIcon is
	 * not flushed here.
	 */
	public void dispose()
	{
		if( messageImage != null )
			messageImage.flush();
		super.dispose();
	}

	public void hideAndDispose()
	{
		this.setVisible( false );
		this.dispose();
	}

	/**
	 * Building before delegating makes sure the content exists and is packed by the time the
	 * window appears; hiding never builds.
	 */
	public void setVisible( boolean vis )
	{
		if( vis == true && built == false )
			buildVTextMessageDialog();
		super.setVisible( vis );
	}

	protected void helpAction(ActionEvent ae)
	{}

	/**
	 * Dispatches by button type, and after OK the default is set back to OK. Types other than the
	 * five listed fall through with no action.
	 */
	public void buttonAction(ActionEvent ae, VAction type )
	{
		if( type == VAction.CANCEL )
			cancelAction( ae );
		else if( type == VAction.OK )
		{
			okAction( ae );
			action_panel.setDefaultButton( VAction.OK );
		}
		else if( type == VAction.APPLY )
			applyAction( ae );
		else if( type == VAction.RESET )
			resetAction( ae );
		else if( type == VAction.HELP )
			helpAction( ae );
	}

	public void setDefaultButton( VAction type )
	{
		action_panel.setDefaultButton( type );
	}

} // end VTextMessageDialog
