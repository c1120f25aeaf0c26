/*
 * Opens a VmMapLogicalDiskDialog for the stored object, parented to the active frame from
 * VISISCommon; each click builds a new dialog and mapDialog keeps only the latest one.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.util.VISISCommon;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.VmMapLogicalDiskDialog;
import vrts.vxvm.util.objects2.VmObject;

public class MapLogicalDiskAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;

    VmObject object;

    private VmMapLogicalDiskDialog mapDialog;

    public MapLogicalDiskAction(VmObject object) {
        super(VxVmCommon.resource.getText("MAP_LOGICAL_DISK_ID"));
        this.object = object;
    }

    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = VISISCommon.getActiveFrame();
        mapDialog = new VmMapLogicalDiskDialog(parentFrame, object);
        mapDialog.setVisible(true);
    }

}
