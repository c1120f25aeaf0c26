/*
 * Builds the snapshot-start operation for one volume, which has the most options of these classes.
 * Disk choices can be given as plain, mirror and stripe disk vectors. Stripe and mirror settings
 * are converted by VxVmLibCommon before they are stored. Layout shape goes in as the ints columns,
 * layout and unitsize, with switches for track alignment and tpDiskOnly. Options never set are
 * simply absent.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;

public class VmVolumeSnapstart extends VmOperation {
    
    public VmVolumeSnapstart(VmObject vmobject) {
        super(0, Codes.VOLOP_SNAPSTART);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{cee182e2-1dd1-11b2-b5ab-2e63b7552775}");	
        setObject(vmobject);
    }
    
    final public void setDisks(Vector disks) throws XError {
        setParameter("disks", disks);
    }
        
    /**
     * Separate from setDisks: this vector goes under mirror_disks, so the disk list and the mirror
     * disk list can be sent independently.
     */
    final public void setMirror_disks(Vector mirror_disks) throws XError {
        setParameter("mirror_disks", mirror_disks);
    }

    final public void setStripe_disks(Vector stripe_disks) throws XError {
        setParameter("stripe_disks", stripe_disks);
    }
    
    /**
     * The int goes through getStripeCommand, and the converted value is stored as stripe_priority.
     */
    final public void setStripeAcross(int stripeAcross) throws XError {
        setParameter("stripe_priority", VxVmLibCommon.getStripeCommand(stripeAcross));
    }
    
    final public void setWantStripe(int want_stripe) throws XError {
        setParameter("want_stripe", VxVmLibCommon.getMirrorCommand(want_stripe));
    }
    
    /**
     * The int goes through getMirrorCommand before being stored as mirror_priority.
     */
    final public void setMirrorAcross(int mirrorAcross) throws XError {
        setParameter("mirror_priority", VxVmLibCommon.getMirrorCommand(mirrorAcross));
    }
    
    final public void setWantMirror(int want_mirror) throws XError {
        setParameter("want_mirror", VxVmLibCommon.getMirrorCommand(want_mirror));
    }
    
    /**
     * The string is stored under the key type.
     */
    final public void setSnapType(String snapType) throws XError {
        setParameter("type", snapType);
    }
    
    /**
     * The columns, layout and unitsize ints are sent without validation, so zero or negative
     * values reach the request unchanged.
     */
    final public void setColumns(int columns) throws XError {
        setParameter("columns", columns);
    }
    
    final public void setLayout(int layout) throws XError {
        setParameter("layout", layout);
    }
    
    final public void setUnitsize(int unitsize) throws XError {
        setParameter("unitsize", unitsize);
    }
    
    /**
     * The boolean is sent unchanged under Disabletrackalignment, matching the key used by resize,
     * shrink and repair.
     */
    final public void setIgnoreTrackAlignment(boolean Disabletrackalignment) throws XError {
        setParameter("Disabletrackalignment", Disabletrackalignment);
    }

    final public void setTPDiskOnly(boolean tpDiskOnly) throws XError {
        setParameter("tpDiskOnly", tpDiskOnly);
    }
}
