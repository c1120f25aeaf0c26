/*
 * Builds the add-mirror operation for a volume, bound to the same legacy and RBA interface IDs as
 * the add-log operation. Most setters store their argument directly as a named parameter. The
 * stripe and mirror priority and want setters first convert an int through VxVmLibCommon and store
 * the converted value.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;

public class VmVolumeAddmirror extends VmOperation {

  public VmVolumeAddmirror(VmObject obj) {
    super(0, Codes.VOLOP_ADDMIRROR);
    setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
    setRbaInterface("{6b9cb4f4-1dd2-11b2-a80b-b2e4f00c69fc}");
    setObject(obj);
  }

  public final void setColumns(int columns) throws XError {
    setParameter("columns", columns);
  }
  public final void setDisks(Vector disks) throws XError {
    setParameter("disks", disks);
  }
  public final void setLayout(int layout) throws XError {
    setParameter("layout", layout);
  }
  public final void setMirror_disks(Vector mirror_disks) throws XError {
    setParameter("mirror_disks", mirror_disks);
  }
  public final void setNmirrors(int nmirrors) throws XError {
    setParameter("nmirrors", nmirrors);
  }
  public final void setOverride(boolean override) throws XError {
    setParameter("override", override);
  }
  public final void setRootvol(boolean rootvol) throws XError {
    setParameter("rootvol", rootvol);
  }
  public final void setStripe_disks(Vector stripe_disks) throws XError {
    setParameter("stripe_disks", stripe_disks);
  }
  public final void setUnitsize(int unitsize) throws XError {
    setParameter("unitsize", unitsize);
  }
  public final void setVerify(boolean verify) throws XError {
    setParameter("verify", verify);
  }
  public final void setStripeAcross(int stripeacross) throws XError {
    // Stripe priority is the only value converted with getStripeCommand; the converted result, not
    // the raw int, becomes stripe_priority.
    setParameter("stripe_priority", VxVmLibCommon.getStripeCommand(stripeacross));
  }
  public final void setWantStripe(int wantstripe) throws XError {
    // want_stripe is converted with getMirrorCommand, the same helper used for the mirror settings
    // below.
    setParameter("want_stripe", VxVmLibCommon.getMirrorCommand(wantstripe));
  }
  public final void setMirrorAcross(int mirrorAcross) throws XError {
    setParameter("mirror_priority", VxVmLibCommon.getMirrorCommand(mirrorAcross));
  }
  public final void setWantMirror(int wantmirror) throws XError {
    setParameter("want_mirror", VxVmLibCommon.getMirrorCommand(wantmirror));
  }
  public final void setIgnoreTrackAlignment(boolean ignoreTrackAlignment) throws XError {
    // Passing true stores Disabletrackalignment as true, which turns track alignment off.
    setParameter("Disabletrackalignment", ignoreTrackAlignment);
  }
  public final void setTPDiskOnly(boolean tpDiskOnly) throws XError {
    setParameter("tpDiskOnly", tpDiskOnly);
  }
}
