/*
 * Opens the disks a user picks in a disk view frame. On each action it shows a wait cursor and
 * swaps a disk for its disk group, so the browse dialog starts from the group. It then runs
 * BrowseDisk on that data. The first chosen disk replaces the frame's current disk, and each
 * further choice opens a new VmDiskFrame for its own disk group.
 */
package vrts.vxvm.ce.gui.objview.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;
import vrts.vxvm.ce.gui.voltasks.BrowseDisk;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VmDVOpenAction extends AbstractAction implements ActionListener
{

	private static final long serialVersionUID = 1L;
	private VmDiskFrame component;
	private IData idata;

	public VmDVOpenAction(VmDiskFrame component, IData idata)
	{
	    super(VxVmCommon.resource.getText("OPEN_MENU_ITEM"));
		this.component = component;
		this.idata = idata;
		putValue("Name", VxVmCommon.resource.getText("OPEN_MENU_ITEM"));
		putValue("ShortDescription", VxVmCommon.resource.getText("ViewOPEN_TOOLTIP"));
	}

  public void actionPerformed(ActionEvent ae)
  {
	VBaseFrame frame = VGuiUtil.getVFrameParent(this.component);

	// The wait cursor goes on the component itself when it is a frame, otherwise on the enclosing
	// frame found just above.
	if (this.component instanceof VBaseFrame)
		((VBaseFrame)this.component).setWaitCursor(true);
    else frame.setWaitCursor(true);

    // A disk is browsed through its disk group
    if (idata.isA("vrts_vxvm_disk")) {
        try
          {
            VmDisk disk = VmObjectFactory.createDisk(idata);
            VmDiskGroup dg = disk.getDiskGroup();
            if(dg != null) {
                // The field itself is reassigned, so later invocations of this action start from
                // the disk group instead of the disk.
                idata = dg.getIData();
            }

          }
        catch (InvalidTypeException e)
          {
            // If the data can't be made into a disk, the failure is logged and the unchanged data
            // is browsed.
            Bug.log(e);
          }
    }
    BrowseDisk browse = new BrowseDisk(this.component, idata, null);
    Vector v = browse.getSelectedObjects();
    // An empty selection leaves the frame showing its current disk.
    if(v.size() > 0)
    {
		this.component.setDisk((VmDisk)v.elementAt(0));
		for(int i=1; i < v.size(); i++)
		{
			VmDiskFrame dvf = new VmDiskFrame(component, ((VmDisk)v.elementAt(i)).getDiskGroup());
			dvf.setVisible(true);		}
    }
		if (this.component instanceof VBaseFrame)
			((VBaseFrame)this.component).setWaitCursor(false);
	    else frame.setWaitCursor(false);
  }

}
