package vrts.vxvm.util.event;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmRegion;

/**
 * Listener for the regions (subdisks, gaps, partitions) of a disk, as reported by VmDiskWatcher.
 */
public interface VmDiskListener extends VmObjectListener {

    public void addRegion(VmDisk disk, VmRegion region);

    /**
     * A removed region is known only by its id, not as a VmRegion.
     */
    public void removeRegion(VmDisk disk, VxObjID regionId);
}
