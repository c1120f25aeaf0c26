/*
 * A free hole in a disk's offset range, shown as a "<gap>" row under its DmNode with its offset
 * and size. DmNode creates, stretches, merges and removes these nodes.
 */
package vrts.vxvm.ce.gui.voldisk;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.util.VCleanup;
import vrts.vxvm.util.objects2.VmSubdisk;

class GapNode extends VoldNode implements VCleanup {

    // the DmNode this gap belongs to
    DmNode dmnode;
    VxObjID dmid = null;

    public GapNode(long offset, long size, DmNode dmnode) {
        type = GAP;
        name = "<gap>";
        this.offset = offset;
        this.size = size;
        this.dmnode = dmnode;
    }

    public void change(VmSubdisk sub) {
        size = sub.getSize();
        offset = sub.getOffset();
        name = sub.getName();

        // we need the volume id to check for mapping change
        volid = null;
        // volid is set only when the subdisk has a plex with a volume; otherwise it stays null.
        if (sub.getPlex() != null && sub.getPlex().getVolume() != null) {
            volid = sub.getPlex().getVolume().getId();
        }
    }

    public VxObjID getMapping() {
        return volid;
    }

    public void change(long size, long offset) {
        this.size = size;
        this.offset = offset;
    }

    public void printOut() {
    }

    @Override
    public String dispString() {
        // For example, offset 300 and size 200 show as "<gap> (300 : 200)".
        return name + " (" + offset + " : " + size + ")";
    }

    // VCleanup Item
    @Override
    public void cleanup() {
        super.cleanup();
        dmnode = null;
        dmid = null;
    }
}
