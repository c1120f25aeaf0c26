package vrts.vxvm.util.event;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Listener for the plexes of a volume, as reported by VmVolumeWatcher.
 */
public interface VmVolumeListener extends VmObjectListener {

    public void addPlex(VmVolume volume, VmPlex plex);

    /**
     * As in the other listeners, a removal carries only the plex's id.
     */
    public void removePlex(VmVolume volume, VxObjID plexId);
}
