/*
 * Opens the iSNS login dialog for a server object. The constructor wraps the given data as an iSNS
 * object. If the factory rejects the data's type, the error is only logged and iSNS stays null,
 * and actionPerformed still opens the dialog with that null value.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.iscsitasks.iSNSLoginDialog;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmiSNS;

public class iSNSLoginAction extends VmDefaultTaskAction
{
    private static final long  serialVersionUID = 1L;
    private IData              data = null;
    private VmiSNS iSNS;
    
    public iSNSLoginAction(IData data){   
	super(VxVmCommon.resource.getText("iSNS_LOGIN"));
        this.data = data;
        try{
	    iSNS = VmObjectFactory.createiSNS(this.data);
	}catch (InvalidTypeException e){
            Bug.log (e);
        }
    }

    public void actionPerformed(ActionEvent evt)
      {
        // Creating iSNS Login Dialog object
        iSNSLoginDialog dlg = new iSNSLoginDialog((VBaseFrame)Environment.getParentFrame(), iSNS);
        dlg.setVisible(true);
        
        return;
    }

}
