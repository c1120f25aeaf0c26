/*
 * Builds the asynchronous shrink operation for one volume, using the same interface identifiers as
 * VmVolumeResize. The setters use the same keys and the same VxVmLibCommon conversions for stripe
 * and mirror settings. Unlike VmVolumeResize, these setters are not final, so subclasses may
 * override them. The new size is sent as a string under newsize, and unset options are left out of
 * the request.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;

public class VmVolumeShrink extends VmOperation {

    public VmVolumeShrink(VmObject vmobject) {
	super(0, Codes.VOLOP_ASYNC_SHRINK);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");		
	setRbaInterface("{e3857438-1dd1-11b2-9b0a-205f4602d530}");				
        setObject(vmobject);
    }             

    public void setDisks(Vector disks) throws XError {
        setParameter("disks", disks);
    }

    public void setNewsize(String newsize) throws XError {
        setParameter("newsize", newsize);
    }

    public void setOverride(boolean override) throws XError {
        setParameter("override", override);
    }

    public void setForce(boolean force) throws XError {
        setParameter("force", force);
    }

    public void setVerify(boolean verify) throws XError {
        setParameter("verify", verify);
    }

    /**
     * The int passes through getStripeCommand, and the converted result is stored under
     * stripe_priority.
     */
    public void setStripeAcross(int stripeAcross) throws XError {
        setParameter("stripe_priority", VxVmLibCommon.getStripeCommand(stripeAcross));
    }

    public void setWantStripe(int want_stripe) throws XError {
        setParameter("want_stripe", VxVmLibCommon.getMirrorCommand(want_stripe));
    }

    /**
     * The int goes through getMirrorCommand before being stored under mirror_priority.
     */
    public void setMirrorAcross(int mirrorAcross) throws XError {
        setParameter("mirror_priority", VxVmLibCommon.getMirrorCommand(mirrorAcross));
    }

    public void setWantMirror(int want_mirror) throws XError {
        setParameter("want_mirror",  VxVmLibCommon.getMirrorCommand(want_mirror));
    }	

    /**
     * The boolean is sent unchanged under Disabletrackalignment; true turns that key on.
     */
    public void setIgnoreTrackAlignment(boolean Disabletrackalignment) throws XError {
	setParameter("Disabletrackalignment", Disabletrackalignment);
    }
}
