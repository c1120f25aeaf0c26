/*
 * Marks one or more disk groups as protected after a confirmation prompt. actionPerformed titles
 * the dialog from the first group and lets QueryConfirmation return the groups the user accepted.
 * addDGProtection then sends a DGOP_PROTECT_PRIVATE_DG operation for each accepted group.
 * doOperation does no work of its own.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmOperation;

public class DGAddProtectedAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    private Vector diskgroups;

    public DGAddProtectedAction(VmDiskGroup diskgroup){
	super(VxVmCommon.resource.getText("ADD_PROTECTED_GROUP_ID"));
	diskgroups = new Vector();
	diskgroups.add(diskgroup);
        }

    public DGAddProtectedAction(Vector ds ) {	
	super(VxVmCommon.resource.getText("ADD_PROTECTED_GROUP_ID"));
	diskgroups = ds;
	}

 public void actionPerformed(ActionEvent e) {
	 // The title comes from the first group, so an empty vector throws here.
	 String title = VxVmCommon.getLocalizedDialogTitle(
	       "ADD_PROTECTED_GROUP_ID", 
	     ((VmDiskGroup)diskgroups.elementAt(0)).getIData());

	 String msg = VxVmCommon.resource.getText("ADD_PROTECTED_MSG");
	 String multiMsg =
	    VxVmCommon.resource.getText("MULTI_ADD_PROTECTED_MSG");

	 Vector allDGs = new Vector();

	    QueryConfirmation qc =
		 new QueryConfirmation(title, msg,
			           multiMsg, diskgroups);

	    Vector dgs = qc.makeQuery();

	    if (dgs != null)
		 addDGProtection(dgs);
	}


  /**
   * Each group gets its own VmOperation, configured and bound to that group before it runs. A
   * single try surrounds the whole loop, so one XError stops the remaining groups and is swallowed
   * without notice.
   */
  public void addDGProtection(Vector dgs) {
        try {
            VmDiskGroup current = null;
            int ndgs = dgs.size();
            for (int i = 0; i < ndgs; i++) {
                current = (VmDiskGroup)dgs.elementAt(i);
                VmOperation vmo = new VmOperation(0,Codes.DGOP_PROTECT_PRIVATE_DG);
                configureOperation(vmo);
                vmo.setObject(current);
                vmo.doOperation();
                                             }
       }catch (XError e) {
                          }
            
  }
	    
 /**
  * Returns null because the protect operations already ran directly in addDGProtection.
  */
 public OperationResponse doOperation()
           throws XError
    {

             return null;	  }
}
