/*
 * Builds the resize operation for one volume. Plain options are stored directly under their keys.
 * The stripe and mirror settings are first turned into command values by VxVmLibCommon and stored
 * under stripe_priority, want_stripe, mirror_priority and want_mirror. The new size travels as a
 * string under newsize, so any units or format it carries are passed through untouched.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;

public class VmVolumeResize extends VmOperation {
    
    public VmVolumeResize(VmObject vmobject) {
        super(0, Codes.VOLOP_RESIZE);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{e3857438-1dd1-11b2-9b0a-205f4602d530}");				
        setObject(vmobject);
    }
    
    final public void setDisks(Vector disks) throws XError {
        setParameter("disks", disks);
    }
    
    final public void setNewsize(String newsize) throws XError {
        setParameter("newsize", newsize);
    }
    
    final public void setOverride(boolean override) throws XError {
        setParameter("override", override);
    }
    
    final public void setForce(boolean force) throws XError {
        setParameter("force", force);
    }
    
    final public void setVerify(boolean verify) throws XError {
        setParameter("verify", verify);
    }
    
    /**
     * The int is not stored directly: getStripeCommand converts it first, and its result becomes
     * the stripe_priority value.
     */
    final public void setStripeAcross(int stripeAcross) throws XError {
        setParameter("stripe_priority", VxVmLibCommon.getStripeCommand(stripeAcross));
    }
    
    final public void setWantStripe(int want_stripe) throws XError {
        setParameter("want_stripe",  VxVmLibCommon.getMirrorCommand(want_stripe));
    }
    
    /**
     * The int is converted by getMirrorCommand before being stored as mirror_priority, so callers
     * pass the same int codes that helper accepts.
     */
    final public void setMirrorAcross(int mirrorAcross) throws XError {
        setParameter("mirror_priority", VxVmLibCommon.getMirrorCommand(mirrorAcross));
    }
    
    final public void setWantMirror(int want_mirror) throws XError {
        setParameter("want_mirror",  VxVmLibCommon.getMirrorCommand(want_mirror));
    }

    final public void setIgnoreTrackAlignment(boolean Disabletrackalignment) throws XError {
        setParameter("Disabletrackalignment", Disabletrackalignment);
    }
}
