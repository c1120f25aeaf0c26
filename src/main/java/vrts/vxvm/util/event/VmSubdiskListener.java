package vrts.vxvm.util.event;

/**
 * Listener for a subdisk; VmSubdiskWatcher reports only the object events of VmObjectListener.
 */
public interface VmSubdiskListener extends VmObjectListener {
}
