/*
 * Opens VmAddSStorageDialog for a single volume, passing this action to it. Later it runs the
 * shadow-storage operation the dialog prepared. doOperation relies on dlg having been created by
 * actionPerformed; it configures the operation before running it and returns its response.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmAddSStorageDialog;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeAddSStorage;

public class VolAddSStorageAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    protected VmVolume volume;
    protected VmAddSStorageDialog dlg;

    public VolAddSStorageAction(VmVolume volume)
    {
	super(VxVmCommon.resource.getText("ADD_SHADOW_STORAGE_ID"));
	this.volume = volume;
    }

    public void actionPerformed(ActionEvent e)
    {
	// A null volume makes the action do nothing and leaves dlg unset.
	if (volume != null)
        {
            VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
            dlg = new VmAddSStorageDialog(frame, volume, this);
            dlg.setVisible(true);
	}
    }

    public OperationResponse doOperation() throws XError
    {
	VmVolumeAddSStorage volumeAddSStorageOp = dlg.getAddSStorageOp();
	configureOperation(volumeAddSStorageOp);
	return volumeAddSStorageOp.doOperation();
    }
}
