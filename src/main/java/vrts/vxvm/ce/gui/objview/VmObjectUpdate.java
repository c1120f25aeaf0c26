package vrts.vxvm.ce.gui.objview;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmRegion;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * A view of disks, their regions and volumes that follows the changes of the objects it shows;
 * VmDatabaseWatcher tells it to rebuild itself when they change.
 */
public interface VmObjectUpdate {

    public void changeView();

    public void setDisks(Vector disks);

    public void setObserveObject(IData data);

    public void setDiskGroup(VmDiskGroup dg);

    public void repaintAll();

    /**
     * removeDisk takes a disk group, not a disk.
     */
    public void removeDisk(VmDiskGroup dg);

    public boolean addDisk(VmDisk disk);

    public void changeDisk(VmDisk disk);

    public void changeSubdisk(VmDisk disk, VmRegion region);

    public boolean addSubdisk(VmDisk disk, VmRegion region);

    public boolean isSubdiskExist(VmDisk disk, VmRegion region);

    /**
     * Subdisks and partitions are removed by id alone, while adding or changing a subdisk takes
     * both the disk and the region.
     */
    public void removeSubdisk(VxObjID id);

    public void removePartition(VxObjID id);

    public void changePlexParent(VmPlex plex);

    public void changeVolume(VmVolume volume);

    public void changeDiskGroup(VmDiskGroup dg);

    public void removeVolume(VmVolume volume);
}
