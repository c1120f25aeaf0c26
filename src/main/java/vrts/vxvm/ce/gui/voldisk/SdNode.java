/*
 * One row under a disk in the disks-by-volumes grid, built from a subdisk or, through the
 * five-argument constructor, as a gap. DmNode keeps these nodes in its offset-ordered list. It
 * reads getMapping before and after change to detect a subdisk moving to another volume.
 */
package vrts.vxvm.ce.gui.voldisk;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.util.VCleanup;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmSubdisk;

class SdNode extends VoldNode implements VCleanup {

    DmNode dmnode;
    VxObjID dmid = null;

    public SdNode(VoldiskData vd) {
        super(vd);
        vdata = vd;
    }

    /**
     * Takes the id, range, name and disk id from the subdisk; the disk id lets DmNode find the
     * owning disk's row.
     */
    public SdNode(VmSubdisk sp, VoldiskData vd) {
        super(vd);

        type = SD;

        props = sp;
        id = sp.getId();
        size = sp.getSize();
        offset = sp.getOffset();
        dmid = sp.getDisk().getId();
        name = sp.getName();
        try {
            // A missing plex or volume throws NullPointerException, which is caught, so volid
            // stays unset for a detached subdisk.
            volid = sp.getPlex().getVolume().getId();
        } catch (NullPointerException exc) {
            // the subdisk may not be attached to a volume yet
        }
    }

    // gap entry
    public SdNode(VmDisk dp, VmSubdisk sp, long fakesize, long fakeoffset, VoldiskData vd) {
        super(vd);

        type = GAP;
        props = sp;
        name = "<gap>";
        size = fakesize;
        offset = fakeoffset;
    }

    public void change(VmSubdisk sub) {
        props = sub;
        size = sub.getSize();
        offset = sub.getOffset();
        name = sub.getName();

        // we need the volume id to check for mapping change
        try {
            // Reads the volume straight from the subdisk; if that throws, volid keeps its earlier
            // value and DmNode sees no mapping change.
            volid = sub.getVolume().getId();
        } catch (NullPointerException exc) {
            // the subdisk may not be attached to a volume yet
        }
    }

    public VxObjID getMapping() {
        return volid;
    }

    public void change(long size, long offset) {
        this.size = size;
        this.offset = offset;
    }

    @Override
    public String dispString() {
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
