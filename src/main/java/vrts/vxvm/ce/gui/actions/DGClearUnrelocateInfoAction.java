/*
 * Clears the hot-relocation information of one disk group after a yes/no confirmation. The
 * operation is configured and run directly inside actionPerformed, so doOperation only returns
 * null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmClearUnrelocateInfoDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupClearHotRelocationInfo;

public class DGClearUnrelocateInfoAction extends VmDefaultTaskAction {
    


    private static final long serialVersionUID = 1L;
    protected VmDiskGroup diskGroup;
    protected VmClearUnrelocateInfoDialog dialog;

    public DGClearUnrelocateInfoAction(VmDiskGroup dg) {
	super(VxVmCommon.resource.getText("CLEAR_RELOCATE_INFO_ID"));
	diskGroup =  dg;
        }

  public void actionPerformed(ActionEvent e){
    
        String title = VxVmCommon.getLocalizedDialogTitle(
                               "CLEAR_RELOCATE_INFO_ID", 
                                   diskGroup.getIData());

        String msg = VxVmCommon.resource.getText("CLEAR_RELO_MSG_ID");
    
      VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
        int option = VOptionPane.showConfirmationDialog(
	    	frame, title,msg,false,false);

        // Any answer other than YES leaves the group unchanged.
        if ( option == VOptionPane.YES_ANSWER){
	
		    VmDiskGroupClearHotRelocationInfo hri;
		try {

		// An XError from creating or running the clear operation is swallowed, so a failure
		// produces no message.
		hri = new VmDiskGroupClearHotRelocationInfo(diskGroup);
		configureOperation(hri);

		hri.doOperation();}
		catch (XError xe ) {
		   }
	 }	      
	
	    }

  public OperationResponse doOperation()
           throws XError
    {

             return null;
    }
	
}
