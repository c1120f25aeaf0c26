package vrts.vxvm.util.event;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Listener for the disk groups and volumes under the VmMisc object, and for the server's cache
 * listen event, as reported by VmMiscWatcher.
 */
public interface VmMiscListener extends VmObjectListener {

    /**
     * No disk group argument: these are the volumes directly under the VmMisc object.
     */
    public void addVolume(VmVolume volume);

    public void removeVolume(VxObjID volumeId);

    public void addDiskGroup(VmDiskGroup dg);

    public void removeDiskGroup(VxObjID dgId);

    /**
     * Takes no arguments.
     */
    public void listen();
}
