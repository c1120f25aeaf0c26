package vrts.vxvm.util.event;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Listener for the subdisks of a plex and for its attachment to and dissociation from a volume, as
 * reported by VmPlexWatcher.
 */
public interface VmPlexListener extends VmObjectListener {

    public void addSubdisk(VmPlex plex, VmSubdisk subdisk);

    public void removeSubdisk(VmPlex plex, VxObjID subdiskId);

    public void attachPlex(VmVolume volume, VmPlex plex);

    /**
     * Same signature as VmDiskGroupListener.dissociatePlex, so a class that implements both
     * interfaces has one method serving both.
     */
    public void dissociatePlex(VmPlex plex);
}
