/*
 * Converts a disk group to an SFW group and then offers a system restart. It extends
 * AbstractAction, so it does not use the task configuration step the other actions call. Only the
 * first group in the vector is named in the prompt and upgraded. The restart question appears only
 * after the upgrade returns a response.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupUpgrade;

public class DGConvertToSFWAction extends AbstractAction {

    private static final long serialVersionUID = 1L;
    private Vector diskgroups ;

    
    public DGConvertToSFWAction(VmDiskGroup diskgroup){
	super(VxVmCommon.resource.getText("CONVERT_TOSFW_DISK_GROUP_ID"));
	diskgroups = new Vector();
	diskgroups.add(diskgroup);
        }

        
    public DGConvertToSFWAction(Vector ds ) {	
	super(VxVmCommon.resource.getText("CONVERT_TOSFW_DISK_GROUP_ID"));
	diskgroups = ds;
	}

    public void actionPerformed(ActionEvent e){

	VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();

	String title = VxVmCommon.getLocalizedDialogTitle(
				     "CONVERT_TOSFW_DISK_GROUP_ID", 
                    			((VmDiskGroup)diskgroups.elementAt(0)).getIData());

	 String msg = VxVmCommon.resource.getText("CONVERT_TOSFW_DG_MSG");

	 // Later entries in the vector are ignored even when the list constructor was used.
	 VmDiskGroup dgroup  = (VmDiskGroup)diskgroups.elementAt(0);
	 String dgName = dgroup.getName();

	 Object[] args = {
	    dgName
	 };
	 // MessageFormat places the group name into the message's first argument placeholder.
	 String formatstr = MessageFormat.format(msg,args);
	 VmDiskGroup dg ;
	 OperationResponse response = null;

 	int option = VOptionPane.showConfirmationDialog(
	    	frame, title,formatstr,false,false);

	if (option == VOptionPane.YES_ANSWER) {
		     dg  = (VmDiskGroup)diskgroups.elementAt(0);

		     try {
			    VmDiskGroupUpgrade upgradeOper = new
				    VmDiskGroupUpgrade(dg);

			    upgradeOper.setConvertToSFW(true);
		    // If an XError is thrown, response stays null, and the reboot question below is
		    // skipped.
		    response = upgradeOper.doOperation();
              	   }
		      catch (XError xer) {
   
		  }

		   if (response != null) {
			   msg   = VxVmCommon.resource.getText(
				       "CONVERT_DG_REBOOT_MSG");
			   // A second confirmation is required; the system that holds the group restarts only
			   // on YES.
			   option = VOptionPane.showConfirmationDialog(
			   frame, title, msg, false, false);

			 if (option == VOptionPane.YES_ANSWER) {
			    VxVmCommon.RestartSystem(dg.getIData());
				}
		    }
	 }
    }	
}
