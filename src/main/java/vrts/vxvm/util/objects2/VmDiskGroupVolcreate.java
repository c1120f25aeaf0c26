package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * Generated class for 'diskgroup volcreate' operation
 */
public class VmDiskGroupVolcreate extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskGroupVolcreate(VmObject obj) {
        // Volume create; most setters pass values straight through, but the stripe and mirror
        // setters first map codes through VxVmLibCommon.
        super(0, Codes.DGOP_VOLCREATE);

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");

		setRbaInterface("{cefab8cc-8918-4c14-8a54-299807b7f4fc}");


        setObject(obj);
    }
    /**
     * Set the 'comment' parameter.
     */
    public final void setComment(String v)throws XError {
        setParameter("comment", v);
    }
    /**
     * Set the 'disks' parameter.
     */
    public final void setDisks(Vector v)throws XError {
        // disks, mirror_disks and stripe_disks are separate vectors, so the caller fills only
        // those that match the layout.
        setParameter("disks", v);
    }
    /**
     * Set the 'enable_logging' parameter.
     */
    public final void setEnable_logging(boolean v)throws XError {
        setParameter("enable_logging", v);
    }
    /**
     * Set the 'initzero' parameter.
     */
    public final void setInitzero(boolean v)throws XError {
        setParameter("initzero", v);
    }
    /**
     * Set the 'layout' parameter.
     */
    public final void setLayout(int v)throws XError {
        // The layout is passed as a plain int, not as an unsigned 32-bit value.
        setParameter("layout", v);
    }
    /**
     * Set the 'maxsize' parameter.
     */
    public final void setMaxsize(boolean v)throws XError {
        // When maxsize is set, the computed size can be read back with getMaxsizeout.
        setParameter("maxsize", v);
    }
    /**
     * Set the 'mirror_disks' parameter.
     */
    public final void setMirror_disks(Vector v)throws XError {
        setParameter("mirror_disks", v);
    }
    /**
     * Set the 'mirrored' parameter.
     */
    public final void setMirrored(boolean v)throws XError {
        setParameter("mirrored", v);
    }
    /**
     * Set the 'ncolumns' parameter.
     */
    public final void setNcolumns(int v)throws XError {
        setParameter("ncolumns", v);
    }
    /**
     * Set the 'nmirrors' parameter.
     */
    public final void setNmirrors(int v)throws XError {
        setParameter("nmirrors", v);
    }
    /**
     * Set the 'notlayered' parameter.
     */
    public final void setNotlayered(boolean v)throws XError {
        setParameter("notlayered", v);
    }
    /**
     * Set the 'nstripe_disks' parameter.
     */
    public final void setNstripe_disks(int v)throws XError {
        setParameter("nstripe_disks", v);
    }
    /**
     * Set the 'override' parameter.
     */
    public final void setOverride(boolean v)throws XError {
        setParameter("override", v);
    }
    /**
     * Set the 'size' parameter.
     */
    public final void setSize(String v)throws XError {
        // The size is passed as a string, so any units are part of the text.
        setParameter("size", v);
    }
    /**
     * Set the 'stripe_disks' parameter.
     */
    public final void setStripe_disks(Vector v)throws XError {
        setParameter("stripe_disks", v);
    }
    /**
     * Set the 'stripeunit' parameter.
     */
    public final void setStripeunit(int v)throws XError {
        setParameter("stripeunit", v);
    }
    /**
     * Set the 'verify' parameter.
     */
    public final void setVerify(boolean v)throws XError {
        setParameter("verify", v);
    }
    /**
     * Set the 'volname' parameter.
     */
    public final void setVolname(String v)throws XError {
        setParameter("volname", v);
    }

    /**
     * Set the 'stripe_priority' parameter.
     */
    public final void setStripeAcross(int v)throws XError {
        // Maps the int through getStripeCommand before sending it.
        setParameter("stripe_priority", VxVmLibCommon.getStripeCommand(v));
    }

    /**
     * Set the 'want_stripe' parameter.
     */
    public final void setWantStripe(int v)throws XError {
        // The want_stripe value goes through getMirrorCommand, not getStripeCommand, unlike
        // stripe_priority.
        setParameter("want_stripe", VxVmLibCommon.getMirrorCommand(v));
    }

    /**
     * Set the 'mirror_priority' parameter.
     */
    public final void setMirrorAcross(int v)throws XError {
        // The int is mapped by getMirrorCommand before it is sent.
        setParameter("mirror_priority", VxVmLibCommon.getMirrorCommand(v));
    }
    /**
     * Set the 'want_mirror' parameter.
     */
    public final void setWantMirror(int v)throws XError {
        // The int is mapped by getMirrorCommand before it is sent.
        setParameter("want_mirror", VxVmLibCommon.getMirrorCommand(v));
    }

    /**
     * Set the 'Disabletrackalignment' parameter.
     */
    public final void setIgnoreTrackAlignment(boolean v)throws XError {
        // The method name says ignore, but the parameter key is Disabletrackalignment; true is
        // sent unchanged.
        setParameter("Disabletrackalignment", v);
    }

    /**
     * Set the 'tpDiskOnly' parameter.
     */
    public final void setTPDiskOnly(boolean v)throws XError {
        setParameter("tpDiskOnly", v);
    }

    /**
     * Set the 'ordered' parameter.
     */
    public final void setOrdered(boolean ordered)throws XError {
        setParameter("ordered", ordered);
    }

    /**
     * Get the 'maxsizeout' parameter.
     */
    public final String getMaxsizeout() throws XError {
        // An output of the operation, read only after it has run.
        return this.getParameterString("maxsizeout");
    }
    /**
     * Get the 'objectid' parameter.
     */
    public final Object getObjectid() throws XError {
        // The created object is returned untyped, so callers must cast it.
        return this.getParameterObject("objectid");
    }

    /**
     * Set the 'SiteType' parameter.
     */
    public final void setVolumeType(int v)throws XError {
        // The method name says volume type, but the key sent is SiteType.
        setParameter("SiteType", v);
    }
}
