/*
 * Sets or clears the no-hot-use flag on disks and keeps a check-box menu item in step with the
 * result. actionPerformed reads the box's new state as the wanted value, picks enable or disable
 * prompts, and asks QueryConfirmation which disks to change. diskNoHotUse applies
 * VmDiskSetnohotuse to each accepted disk and records in failed whether any call raised XError. On
 * cancel or on any failure the box goes back to its old state; otherwise it stays at the requested
 * state.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JOptionPane;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskSetnohotuse;

public class DiskNoHotUseAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private Vector disks;
    JCheckBoxMenuItem cbmSpare;
    /**
     * The wanted value, taken from the check box at the start of actionPerformed and read by
     * diskNoHotUse, so diskNoHotUse relies on actionPerformed having set it.
     */
    boolean enableNoHotUse;
    /**
     * Reset at the start of diskNoHotUse, set when any disk fails, and read by actionPerformed
     * right afterwards.
     */
    private boolean failed;
    
    public DiskNoHotUseAction(Vector disks, JCheckBoxMenuItem cbmSpare) {
        super(VxVmCommon.resource.getText("NO_HOTUSE_ID"));
        this.disks = disks;
        this.cbmSpare = cbmSpare;
    }
    
    public DiskNoHotUseAction(VmDisk disk, JCheckBoxMenuItem cbmSpare) {
        super(VxVmCommon.resource.getText("NO_HOTUSE_ID"));
        disks = new Vector();
        disks.add(disk);
        this.cbmSpare = cbmSpare;
    }

    public void actionPerformed(ActionEvent event) {
        enableNoHotUse = cbmSpare.getState();
        String title = VxVmCommon.getLocalizedDialogTitle("NO_HOTUSE_ID",((VmDisk) disks.elementAt(0)).getIData());
        Vector toNoHotUse = new Vector();
        String single = "";
        String multi  = "";
        if(enableNoHotUse) {
        	single = VxVmCommon.resource.getText("ENABLE_NOHOTUSE");
        	multi  = VxVmCommon.resource.getText("MULTI_ENABLE_NOHOTUSE");
        }
        else {
        	single = VxVmCommon.resource.getText("DISABLE_NOHOSTUSE");
        	multi  = VxVmCommon.resource.getText("MULTI_DISABLE_NOHOSTUSE");
        }
        toNoHotUse = (new QueryConfirmation(title, single, multi, disks)).makeQuery();

        if (toNoHotUse == null ) {
        	// Cancel reverses the toggle the menu item already made; for example, a click that
        	// checked the box unchecks it again.
        	cbmSpare.setState(!enableNoHotUse);
        	return;        
        }
        else {
        	diskNoHotUse(toNoHotUse);
        	// For example, enabling three disks where one fails shows one error and leaves the box
        	// unchecked, even though two disks changed.
        	cbmSpare.setState(failed ? !enableNoHotUse : enableNoHotUse);
        }

    }

    public void diskNoHotUse(Vector disks) {
        int i;
        VmDiskSetnohotuse op;
        VmDisk dsk;
        failed = false;
        for (i = 0; i < disks.size(); i++) {
            dsk = (VmDisk) disks.elementAt(i);
            // Each disk has its own try, so one failure does not stop the rest.
            try {
                op = new VmDiskSetnohotuse(dsk);
                op.setValue(enableNoHotUse);
                op.doOperation();
            } catch (XError e) {
                failed = true;
                JOptionPane.showMessageDialog(null, e.getMessage(),
                        VxVmCommon.resource.getText("NO_HOTUSE_ID"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
