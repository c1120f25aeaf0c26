package vrts.vxvm.ce.gui.objview.dnd;

import vrts.vxvm.util.objects2.VmObject;

/**
 * Holds the object being dragged between the start of a drag and its drop.
 */
public final class VmClipContainer {

    /**
     * Only one dragged object is held at a time; each setContents replaces the last.
     */
    private static VmObject contents;

    private VmClipContainer() {
    }

    public static synchronized void setContents(VmObject object) {
        contents = object;
    }

    public static synchronized VmObject getContents() {
        return contents;
    }
}
