/*
 * Restores a volume from a COW snapshot through VolCowRestoreWizard. actionPerformed opens the
 * wizard for the volume's IData. doOperation takes the wizard's VSSRestore operation, configures
 * it, turns off its error display, schedules it to run asynchronously and returns null at once.
 * Only one volume is used: the one given to the single-volume constructor, or element 0 of the
 * Vector.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.VolCowRestoreWizard;
import vrts.vxvm.util.objects2.VSSRestore;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmVolume;

public class VolCowRestoreAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    VolCowRestoreWizard wizard;
    Vector volumes = new Vector();
    VmVolume volume;

    public VolCowRestoreAction(VmVolume volume)
    {
	super(VxVmCommon.resource.getText("VOL_COW_RESTORE_ID"));
	// This constructor leaves volumes as an empty Vector.
	this.volume = volume;
    }

    public VolCowRestoreAction(Vector volumes)
    {
	super(VxVmCommon.resource.getText("VOL_COW_RESTORE_ID"));
	// A null or empty Vector leaves volume null, and actionPerformed then throws
	// NullPointerException on getIData.
	if(volumes != null && volumes.size() > 0){
		this.volume = (VmVolume) volumes.elementAt(0);
	}
	this.volumes = volumes;
    }

    public void actionPerformed(ActionEvent e)
    {
	wizard = new VolCowRestoreWizard(this, volume.getIData());
	wizard.setVisible(true);
    }

    public OperationResponse doOperation() throws XError
    {
	OperationResponse response = null;
	// wizard is assigned in actionPerformed, so that must have run before this call.
	VSSRestore restoreOp = wizard.getVSSOp();
	configureOperation(restoreOp);
	restoreOp.setShowErrors(false);
	VmScheduler sched = new VmScheduler(restoreOp);
	VmTaskCallback testCallback = new VmTaskCallback();
	AsynchUtility.scheduleAsynchronousTask(testCallback, sched);

	return response;
      }

}
