package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.treetable.VxVmAllObjectTreeTableFilter;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
   This is a list container which handles the creation and manipulation of an AllObjects
   list.
*/
public class VxVmAllObjectTreeTable2ListsPanel extends TreeTable2ListPanel
{
    private static final long serialVersionUID = 1L;

    IData object;

    /**
     * Fills the lists at once; object gives the scope for the disk, volume and disk group lookups.
     */
    public VxVmAllObjectTreeTable2ListsPanel( IData object )
    {
	super();
	this.object = object;
	update();
    }

    /**
     * Rebuilds the filter from the current disk groups, disks and volumes under object, then
     * recreates the lists with it.
     */
    public void update()
    {
	VxVmAllObjectTreeTableFilter filter = new VxVmAllObjectTreeTableFilter(object);
	// Get the disks as IData Vector, and convert it to VmDisk Vector.
	Vector disks = VmObjectFactory.createDisks(VxVmCommon.getObjects(object, "vrts_vxvm_disk"));
	// Get the volumes as IData Vector, and convert it to VmVolume Vector.
       Vector volumes = VmObjectFactory.createVolumes(VxVmCommon.getObjects(object, "vrts_vxvm_volume"));
        
        // The disk groups, disks and volumes are passed in that order as three separate lists.
        filter.addChildren( VmObjectFactory.createDiskGroups( VxVmCommon.getObjects(object, "vrts_vxvm_diskgroup")),
                disks,
                volumes);


	create( filter, VxVmCommon.resource.getText("ADD_BUTTON"), VxVmCommon.resource.getText("ADD_ALL_BUTTON"), 
	    VxVmCommon.resource.getText("REMOVE_BUTTON"), VxVmCommon.resource.getText("REMOVE_ALL_BUTTON"));
    }
}
