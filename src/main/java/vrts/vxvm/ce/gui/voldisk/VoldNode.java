package vrts.vxvm.ce.gui.voldisk;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.util.VCleanup;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Base node of the disk view; subclasses set type to one of the constants below.
 */
class VoldNode implements VCleanup {

    public VoldNode(VoldiskData vdata) {
        this.vdata = vdata;
    }
    
    public VoldNode() {
    }
    public String dispString() {
        return ""; 
    }

    /**
     * Releases object references only; type, ranks and offsets keep their values.
     */
    public void cleanup() {
        dmnode = null;
        vdata = null;
        id = null;
        volid = null;
        props = null;
    }

    // type of the node
    int SD = 1;
    /**
     * These are instance fields, not static, so they are compared through a node, for example
     * bv.GAP.
     */
    int GAP = 2;
    int DM = 3;
    int VOL = 4;

    /**
     * Zero matches none of the type constants, so it marks a node whose type was never set.
     */
    int type = 0;

    // for ranks of the joined dm 
    int readrank = -1;
    int writerank = -1;

    VoldiskData vdata;
    DmNode dmnode;
    VxObjID id = null;

    // id of the linked volume
    VxObjID volid = null;

    VmObject props;

    // offsets to draw
    long offset = -1;
    long size = -1;
    String name = "";
}
