/*
 * Abstract base for task dialogs whose modality, in most constructors, comes from the
 * taskDialogsModal preference. Each constructor chooses between two VActionPanel layouts and
 * installs the result with setVActionPanel. The show methods and the action overrides then work on
 * that inherited actionPanel.
 */
package vrts.onegui.vm.dialogs;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;

public abstract class VoTaskDialog extends VDialog
{
	public VoTaskDialog( VBaseFrame parent )
	{
		// The preference is cast to Boolean; buildActionPanel then reads isModal() and so relies
		// on the modality set here.
		super( parent, ((Boolean)VGuiGlobals.vup.get ("taskDialogsModal")).booleanValue() );
		buildActionPanel();
	}
    
	public VoTaskDialog( VBaseFrame parent, String title )
	{
            super( parent, title, ((Boolean)VGuiGlobals.vup.get ("taskDialogsModal")).booleanValue() );
		this.buildActionPanel();
	}
	
    public VoTaskDialog (VBaseFrame parent, String title, boolean help)
    {
        // apply defaults to the opposite of the preference, so non-modal task dialogs get the
        // panel that is also chosen when apply is true.
        this (parent, title, help, ! ((Boolean)VGuiGlobals.vup.get ("taskDialogsModal")).booleanValue());
    }

    public VoTaskDialog (VBaseFrame parent, String title, boolean help, boolean apply)
    {
        super (parent, title, ((Boolean)VGuiGlobals.vup.get ("taskDialogsModal")).booleanValue(), help);
        // apply picks the panel whose second argument is true; otherwise the dialog gets the same
        // layout that buildActionPanel gives modal dialogs.
        if(apply)
           actionPanel = new VActionPanel( true, true, false, true, false, true );
        else 
           actionPanel = new VActionPanel( true, false, false, true, false, true );   
        setVActionPanel( actionPanel );
    }

    public VoTaskDialog( VBaseFrame parent, String title, boolean help, boolean apply, boolean modal )
    {
        super( parent, title, modal, help );
        if(apply)
           actionPanel = new VActionPanel( true, true, false, true, false, true );
        else 
           actionPanel = new VActionPanel( true, false, false, true, false, true );
        setVActionPanel( actionPanel );
    }

	private void buildActionPanel()
	{
        // Modal dialogs get the variant whose second argument is false; non-modal ones get the
        // variant used when apply is true.
        if (isModal()) 
        {   
            actionPanel = new VActionPanel( true, false, false, true, false, true );
        }
        else
        {
            actionPanel = new VActionPanel( true, true, false, true, false, true );
        }    
        
		setVActionPanel( actionPanel );
	}

	/**
	 * Each show method toggles one button on whichever panel the constructor installed.
	 */
	public void showOk( boolean vis )
	{
		actionPanel.showOk( vis );
	}

	public void showCancel( boolean vis )
	{
		actionPanel.showCancel( vis );
	}

	public void showApply( boolean vis )
	{
		actionPanel.showApply( vis );
	}

	public void showReset( boolean vis )
	{
		actionPanel.showReset( vis );
	}

	public void showPrint( boolean vis )
	{
		actionPanel.showPrint( vis );
	}

	public void showHelp( boolean vis )
	{
		actionPanel.showHelp( vis );
	}
    
	protected void okAction( ActionEvent ae )
	{super.okAction( ae );}

	protected void cancelAction( ActionEvent ae )
	{super.cancelAction( ae );}

	protected void applyAction( ActionEvent ae )
	{super.applyAction( ae );}
    
	public void dispose()
	{
		if( VoBug.DEBUGFINALIZE )
		{
			VoBug.finalize( "Dispose: " + this.getClass().getName() + "[" + this.getName() + "]" );
			VoBug.finalize( "\tdoes nothing, see dispose" );
		}
		super.dispose();
	}

	/**
	 * Only logs, and only when DEBUGFINALIZE is on; nothing else happens here.
	 */
	public void finalize()
	{
		if( VoBug.DEBUGFINALIZE )
		{
			VoBug.finalize( "Finalize: " + this.getClass().getName() + "[" + this.getName() + "]" );
			VoBug.finalize( "\tdoes nothing, see dispose" );
		}
	}    
    
} // end VoTaskDialog
