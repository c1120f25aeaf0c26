/*
 * Opens a rename dialog for a volume and passes the dialog the volume and its VM name; the
 * renaming itself is left to the dialog.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmRenameVolumeDialog;
import vrts.vxvm.util.objects2.VmVolume;

public class VolRenameAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    /**
     * Constructs a VolRenameAction.
     */
    public VolRenameAction(VmVolume volume)  {
        super(VxVmCommon.resource.getText("VOL_RENAME_ID"));
        volumes.add(volume);
    }

    /**
     * Constructs a VolRenameAction.
     */
    public VolRenameAction(Vector volumes)  {
        super(VxVmCommon.resource.getText("VOL_RENAME_ID"));
        this.volumes = volumes;
    }

    /**
     * Shows the rename volume dialog.
     */
    public void actionPerformed(ActionEvent e) {
	// Only the first volume is renamed. The vector must not be empty, and the parent frame must be
	// a VBaseFrame for the cast to succeed.
	VmVolume volume = (VmVolume)volumes.elementAt(0);
	String vmName = (volume).getVMName();
        java.awt.Frame parent = Environment.getParentFrame();
	VmRenameVolumeDialog rndg = new VmRenameVolumeDialog((VBaseFrame)parent, vmName, volume); 
	rndg.setVisible(true);
    }

    /**
     * Its initializer runs before either constructor body, so the single-volume constructor can
     * add to it even though it is declared last.
     */
    private Vector volumes = new Vector(); 
}
