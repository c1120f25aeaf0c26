package vrts.vxvm.ce.gui.objview.dnd;

/**
 * Marks the container within which VmDndWatcher looks for the drop target of a drag that started
 * inside it.
 */
public interface VmDndImplementer {
}
