/*
 * Base for task dialogs tied to a volume manager object. Each constructor passes the frame, and
 * the name, modality and resizability where given, to VoTaskDialog. It then sets a title built by
 * VxVmCommon.getLocalizedDialogTitle from the dialog name and the object's data, so obj must not
 * be null. The OK, Cancel and Apply handlers only delegate to the superclass and give subclasses a
 * place to override. showHelpDocument passes the dialog itself to VxVmCommon.showDocument only
 * when the dialog is modal.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VoTaskDialog;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Base dialog for configuring a volume manager object; the title is
 * localized for the given object.
 */
public abstract class VmConfigDialog extends VoTaskDialog {
    
    
    public VmConfigDialog (VBaseFrame parent_frame, String dialogName, VmObject obj) {
	
	super (parent_frame);
	
	this.setTitle(VxVmCommon.getLocalizedDialogTitle(dialogName, obj.getIData()));
	
    }
    
    public VmConfigDialog (VBaseFrame parent_frame, boolean is_modal, String dialogName, VmObject obj) {
	
	super (parent_frame, dialogName, is_modal);
	
	this.setTitle(VxVmCommon.getLocalizedDialogTitle(dialogName, obj.getIData()));
	
    }
	
    
    public VmConfigDialog ( VBaseFrame parent_frame, boolean is_modal, boolean resizable, String dialogName, VmObject obj) {
	
	 super (parent_frame, dialogName, is_modal, resizable);
	
	this.setTitle(VxVmCommon.getLocalizedDialogTitle(dialogName, obj.getIData()));
	
   }
	
    
    
    
    protected void okAction (ActionEvent ae) {
	
	super.okAction (ae);
    }
    
    
    protected void cancelAction (ActionEvent ae) {
	
	super.cancelAction (ae);
    }
    
    
    protected void applyAction (ActionEvent ae) {
	
	super.applyAction (ae);
    }
    
    
    public void showHelpDocument (String docSpot) {
	
	if (isModal())
	    VxVmCommon.showDocument (docSpot, this);
	else 
	    VxVmCommon.showDocument (docSpot);
    }
	
    
    public void finalize() {}
    
    public void dispose() {
	super.dispose();
    }
}
