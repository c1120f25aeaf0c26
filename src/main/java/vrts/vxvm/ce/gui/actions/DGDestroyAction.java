/*
 * Destroys one disk group after two confirmations, a confirmation dialog and then a yes/no
 * warning, both built from the group's name. If the group is monitored an info dialog is shown
 * first, then destroyDG configures the destroy operation and schedules it asynchronously.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupDestroy;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

public class DGDestroyAction extends VmDefaultTaskAction {


    private static final long serialVersionUID = 1L;
    private VmDiskGroup dg;

    /**
     *
     * @param  dg	Diskgroup that will be targeted for the destroy
     * 		operation.
     */
    public DGDestroyAction(VmDiskGroup dg) {
	super(VxVmCommon.resource.getText("DESTROY_DISK_GROUP_ID"));
	this.dg = dg;
    }


    public void actionPerformed(ActionEvent ae) {

	//ask for confirmation

	String dialogTitle=VxVmCommon.getLocalizedDialogTitle("DGDESTROY_DG_TITLE",dg.getIData());
	Object args[] = {dg.getName()};
	String msg = VxVmCommon.resource.getText("DGDESTROY_MSG_ID");
	msg = MessageFormat.format(msg, args);

	String msg2 = VxVmCommon.resource.getText("DGDESTROY_INFO_MSG");
	msg2 = MessageFormat.format(msg2,args);

	VBaseFrame frame =(VBaseFrame) Environment.getParentFrame();

	// Both answers must be yes; declining either one leaves the group untouched.
	int res = VOptionPane.showConfirmationDialog(frame,dialogTitle ,msg , false, false);
	
	if (res == VOptionPane.YES_ANSWER) {

	res = JOptionPane.showConfirmDialog( frame, msg2,
		dialogTitle,
		JOptionPane.YES_NO_OPTION,
		JOptionPane.WARNING_MESSAGE);
	  if(res == JOptionPane.YES_OPTION){
	  	if (VxVmCommon.ifDiskGroupMonitoring(dg.getName())){
			String info= MessageFormat.format(VxVmCommon.resource.getText("Stat_Object_Removed_INFO"),new Object[] { dg.getName() });
			VOptionPane.showInfoDialog(frame, VxVmCommon.resource.getText("PRODUCT_NAME"), info, true);
	  	}
	  	destroyDG();
	  }
	}
    }

    /**
     * Called only after both confirmations; no further checks are made here.
     */
    public void destroyDG() {
	//create the operation
	VmDiskGroupDestroy dgDestroy
		= new VmDiskGroupDestroy(dg);
	configureOperation(dgDestroy);
	// The operation shows no errors itself, and its completion goes to a plain VmTaskCallback.
	dgDestroy.setShowErrors(false);
	
	VmScheduler scheduler = new VmScheduler(dgDestroy);
	AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(), scheduler);
    }

    
}
