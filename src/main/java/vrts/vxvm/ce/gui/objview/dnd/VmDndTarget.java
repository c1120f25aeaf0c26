package vrts.vxvm.ce.gui.objview.dnd;

/**
 * A box that accepts a drop; it reads what was dragged from VmClipContainer.
 */
public interface VmDndTarget {

    /**
     * The drop takes no argument: the dragged object comes only from VmClipContainer.
     */
    public void processDrop();
}
