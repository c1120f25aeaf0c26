package vrts.vxvm.ce.gui.objview.volview;

import vrts.ob.ci.lang.dom.VxObjID;

/**
 * Id of an object the volume view makes up itself (such as the plex drawn for a layered volume),
 * unique within the running console.
 */
public class VmGeneratedVxvmId extends VxObjID {

    private static int next = 0;

    public VmGeneratedVxvmId() {
        super("generated." + nextNumber());
    }

    /**
     * Synchronized, so no two ids made at once share a number; the first is "generated.1".
     */
    private static synchronized int nextNumber() {
        return ++next;
    }
}
