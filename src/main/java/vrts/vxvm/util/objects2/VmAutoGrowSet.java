/*
 * Builds a request under Codes.SET_AUTOGROW for one VmObject that sets volume auto-grow options.
 * These cover growth size and upper limit, the notification addresses, boolean switches for
 * thresholds and notifications, the disks to use, string mirror and stripe preferences, and track
 * alignment. Each setter writes one named value through setParameter, and the setters are
 * independent of one another.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmAutoGrowSet extends VmOperation
{
	public VmAutoGrowSet(VmObject o) {
		super(0, Codes.SET_AUTOGROW);
		setLegacyInterface("{8563097a-0530-4e22-43c9-96469d2b63bb}");
		setRbaInterface("{51635d94-37a3-4ed5-aa64-44cf8892775a}");
		setObject(o);
	}

	/**
	 * The volume is named here by a String id, separate from the VmObject given to the
	 * constructor.
	 */
	public final void setVolumeId(String s)
    	throws XError
    	{ setParameter("VolumeId", s); }

	 public final void setStateDescription(String s)
        throws XError
        { setParameter("StateDescription", s); }

	 /**
	  * The key is plural, "GrowthSizes", although a single long is stored.
	  */
	 public final void setGrowthSize(long s)
        throws XError
        { setParameter("GrowthSizes", s); }

	 /**
	  * Growth size and upper limit are both longs stored through setParameter, and this class does
	  * not compare them.
	  */
	 public final void setAutogrowUpperLimit(long s)
        throws XError
        { setParameter("AutogrowUpperLimit", s); }

	 /**
	  * This capacity-monitor address and the plain recipient address below are separate keys, and
	  * both can be set.
	  */
	 public final void setCapmonRecepientAddress(String s)
        throws XError
        { setParameter("CapmonRecepientAddress", s); }

	 public final void setRecepientAddress(String s)
        throws XError
        { setParameter("RecepientAddress", s); }

	 /**
	  * The key keeps its spelling ("notificaton"), and it must match exactly, like
	  * "Isgrowthnotificatonenabled" below.
	  */
	 public final void setIserrornotificatonenabled(boolean s)
        throws XError
        { setParameter("Iserrornotificatonenabled", s); }


	 public final void setIswarningthresholdenabled(boolean s)
        throws XError
        { setParameter("Iswarningthresholdenabled", s); }

	 public final void setIswarningnotificationenabled(boolean s)
        throws XError
        { setParameter("Iswarningnotificationenabled", s); }

	 public final void setIsgrowththresholdenabled(boolean s)
        throws XError
        { setParameter("Isgrowththresholdenabled", s); }

	 public final void setIsgrowthnotificatonenabled(boolean s)
        throws XError
        { setParameter("Isgrowthnotificatonenabled", s); }

	 /**
	  * This marks the request as an auto-grow call and is independent of the threshold and
	  * notification switches.
	  */
	 public final void setIsautogrowcall(boolean s)
        throws XError
        { setParameter("Isautogrowcall", s); }

	 public final void setDisks(Vector s)
        throws XError
        { setParameter("Disks", s); }

	 /**
	  * Mirror and stripe priority and the want_mirror and want_stripe options are passed as
	  * Strings, not as booleans or ints.
	  */
	 public final void setMirrorPpriority(String  s)
        throws XError
        { setParameter("mirror_priority", s); }

	 public final void setStripePriority(String s)
        throws XError
        { setParameter("stripe_priority", s); }

	 public final void setWantMirror(String s)
        throws XError
        { setParameter("want_mirror", s); }

	 public final void setWantStripe(String s)
        throws XError
        { setParameter("want_stripe", s); }

	// For track alignment
	public final void setDisabletrackalignment(boolean s)
        throws XError
        { setParameter("Disabletrackalignment", s); }

}
