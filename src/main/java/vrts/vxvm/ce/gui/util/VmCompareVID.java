/*
 * Orders track alignment entries by vendor ID, ignoring case, and treats a pair as equal while no
 * entry has been stored for one side.
 */
package vrts.vxvm.ce.gui.util;

import java.util.Comparator;

import vrts.vxvm.util.objects2.VmTrackAlignment;

/**
 *  Compares track alignment entries by vendor ID.
 */
public class VmCompareVID implements Comparator {
    /**
     * These fields keep their values between calls, so an argument of another type leaves the
     * entry from an earlier call in place.
     */
    VmTrackAlignment ta1;
    VmTrackAlignment ta2;

    public int compare(Object value1, Object value2) {
	if (value1 instanceof VmTrackAlignment) {
	    ta1 = (VmTrackAlignment) value1;
	}

	if (value2 instanceof VmTrackAlignment) {
	    ta2 = (VmTrackAlignment) value2;
	}
	
	if (ta1 == null || ta2 == null) {
	    // Nothing to compare so just return equal
	    return 0;
	}

	String obj1 = ta1.getVendor();
	String obj2 = ta2.getVendor();

	if (obj1.compareToIgnoreCase(obj2) < 0) {
	    return -1;
	} else if (obj1.compareToIgnoreCase(obj2) > 0) {
	    return 1;
	}
	return 0;
    }
}
