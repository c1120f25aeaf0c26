/*
 * Opens the layout UI for one volume: a volume of type 6 gets RelayoutMonitorDialog, and any other
 * type gets ChangeVolLayoutDialog. It extends AbstractAction directly rather than
 * VmDefaultTaskAction, so it has no doOperation and runs no operation itself.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.ChangeVolLayoutDialog;
import vrts.vxvm.ce.gui.voltasks.RelayoutMonitorDialog;
import vrts.vxvm.util.objects2.VmVolume;

public class VolChangeLayoutAction extends AbstractAction
implements ActionListener {

    private static final long serialVersionUID = 1L;
    protected VmVolume volume;
    protected ChangeVolLayoutDialog dialog;
    protected RelayoutMonitorDialog monitorDialog;

    /**
     * Variant that also gives the action an icon.
     */
    public VolChangeLayoutAction(VmVolume volume, ImageIcon icon)
    {
	super(VxVmCommon.resource.getText("VolChangeLayoutAction_CHANGE_LAYOUT_ID"), icon);
	this.volume = volume;
    }

    public VolChangeLayoutAction(VmVolume volume)
    {
	super(VxVmCommon.resource.getText("VolChangeLayoutAction_CHANGE_LAYOUT_ID"));
	this.volume = volume;
    }

    public void actionPerformed(ActionEvent e)
    {
	if (volume != null)
        {
            VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
            // The chosen dialog is kept in its own field, and the other field keeps its earlier
            // value. setVisible is not called on either dialog here.
            if (volume.getType() == 6)
                    monitorDialog = new RelayoutMonitorDialog(frame, null, volume, null);
            else
                    dialog = new ChangeVolLayoutDialog(frame, volume);
	}
    }
}
