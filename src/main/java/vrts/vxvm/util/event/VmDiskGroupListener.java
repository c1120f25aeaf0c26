package vrts.vxvm.util.event;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Listener for the volumes, disks and dissociated plexes of a disk group, as reported by
 * VmDiskGroupWatcher.
 */
public interface VmDiskGroupListener extends VmObjectListener {

    public void addVolume(VmDiskGroup dg, VmVolume volume);

    /**
     * Removals get only the id of the volume or disk, while additions get the wrapped object.
     */
    public void removeVolume(VmDiskGroup dg, VxObjID volumeId);

    public void addDisk(VmDiskGroup dg, VmDisk disk);

    public void removeDisk(VmDiskGroup dg, VxObjID diskId);

    /**
     * Takes only the plex, with no disk group argument, unlike the other methods here.
     */
    public void dissociatePlex(VmPlex plex);
}
