/*
 * Opens the add-node dialog for the object that VmObjectFactory.createDD builds from the given
 * data. That object is made once, when the action is constructed. Each invocation replaces the
 * stored dialog with a new one on the parent frame and shows it.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.iscsitasks.VmDDAddNodeDialog;
import vrts.vxvm.util.objects2.VmDomain;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Action class to handle ADD Node Action in DDs View
 * 
 */
  
public class AddNodeAction extends  VmDefaultTaskAction {
	private static final long serialVersionUID = 1L;
    private IData data = null;	 
    VmDomain    dd = null;
    private VmDDAddNodeDialog dlg;

    /**
    * Constructor.
    *
    */

    public AddNodeAction(IData obj){

	super(VxVmCommon.resource.getText("ADD_NODE"));
	data = obj;
		// On InvalidTypeException the error is only logged and dd stays null, so the dialog then
		// receives null.
		try {
			dd =  VmObjectFactory.createDD(data);
		} catch (InvalidTypeException e) {
			Bug.log(e);
		}
    }

    /**
    * Invoked when an action occurs.
    *
    * @param ae action event
    */     

    public void actionPerformed(ActionEvent ae){
	VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	dlg = new VmDDAddNodeDialog(parent, dd);
	dlg.setVisible(true);


    }
   
}
