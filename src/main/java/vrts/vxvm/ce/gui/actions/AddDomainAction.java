/*
 * Opens an AddDDDialog for the object that VmObjectFactory.createDDS builds from the given data.
 * That object is created once, in the constructor, and each invocation shows a new dialog on the
 * console's parent frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.iscsitasks.AddDDDialog;
import vrts.vxvm.util.objects2.VmDomainSet;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Action class to handle ADD DomainAction in Domains View
 * 
 */
  
public class AddDomainAction extends VmDefaultTaskAction {
	 private static final long serialVersionUID = 1L;
    private IData data = null;	
	VmDomainSet dds = null;  

    public AddDomainAction (IData dataObj){

    	super (VxVmCommon.resource.getText("ADD_DD"));	
		data = dataObj;
		// An InvalidTypeException is only logged and leaves dds null, so the dialog is later given
		// null.
		try  {
			dds = VmObjectFactory.createDDS(data);
		} catch (InvalidTypeException e) {
			Bug.log(e);
		}		
    }

    public void actionPerformed(ActionEvent ae) {
    	
    	VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	    AddDDDialog ddDialog = new AddDDDialog(parent, dds);
		ddDialog.setVisible(true);
    }
}
