/*
 * Refreshes the disk view on demand. actionPerformed sets a wait cursor on the owning dialog or
 * frame, then calls refreshView on the owner if it is a VmDiskView or VmDiskFrame. Otherwise it
 * calls refreshView on the nearest enclosing VmDiskView. The selection argument to the constructor
 * is not kept.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

public class VmDiskViewRefreshAction extends AbstractAction
	implements ActionListener
{
    // Serial version UID
    private static final long serialVersionUID = 1L;

    private Component component = null;

    public VmDiskViewRefreshAction(Component c, VmObjectSelection OSel) 
    {
	super( VxVmCommon.resource.getText("VmDiskViewREFRESH_VIEW_ID"));

	component = c;
	// Name gets the same text that was passed to super, so the menu and toolbar labels match.
	putValue( "Name", VxVmCommon.resource.getText("VmDiskViewREFRESH_VIEW_ID"));
    }


    public void actionPerformed(ActionEvent event)
    {
     	// Set the wait cursor
        if ( component instanceof VDialog )
    	{
            ((VDialog) component).setWaitCursor(true);
        }
        else if ( component instanceof VBaseFrame )
		    {
    		((VBaseFrame) component).setWaitCursor(true);
    	    }

    if(component instanceof VmDiskView) {
	((VmDiskView) component).refreshView(); 
    } else if (component instanceof VmDiskFrame) {
	// else if the disk frame called this method
	((VmDiskFrame) component).refreshView();
    } else {
	// Otherwise fall back to the enclosing VmDiskView, if any
        VmDiskView parent = VmDiskView.getVmDiskViewParent(component);
        // If no enclosing VmDiskView is found, nothing is refreshed, but the wait cursor is still
        // reset below.
        if (parent != null)
	    parent.refreshView();
  	}

     // Reset the wait cursor
     if ( component instanceof VDialog )
     {
         ((VDialog) component).setWaitCursor(false);
     }
        else if ( component instanceof VBaseFrame )
             {
    		((VBaseFrame) component).setWaitCursor(false);
    	}
    }
}
