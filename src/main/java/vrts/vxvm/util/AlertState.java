/*
 * Turns a VxVM alert state code into localized display text. The high bits of a code mark the
 * group given by its name suffix: _VOL 0x01xx, _PL 0x02xx, _SD 0x04xx, _DM 0x08xx, _DG 0x10xx. The
 * PROPAGATED bit may be set on top of any code and is removed before the lookup. The alert level
 * constants are a separate numbering that toString does not translate.
 */
package vrts.vxvm.util;

/**
 *  This class provides the alertstate names for display.
 *
 */

public class AlertState {

    // alert states
    public static final int DETACHED_VOL             = 0x0101;
    public static final int DISABLED_VOL             = 0x0102;
    public static final int DEGRADED_VOL             = 0x0103;

    public static final int FAILED_PL                = 0x0201;
    public static final int STOPPED_PL               = 0x0202;
    public static final int UNUSABLE_PL              = 0x0204;
    public static final int RECOVERABLE_PL           = 0x0208;

    public static final int DETACHED_SD              = 0x0401;
    public static final int RELOCATED_SD             = 0x0402;
    public static final int RELOCATING_SD            = 0x0404;

    public static final int FAILING_DM               = 0x0801;
    public static final int REMOVED_DM               = 0x0802;

    public static final int RECOVER_DG               = 0x1001; 

    /**
     * A single high bit that can be OR-ed onto any state code above.
     */
    public static final int PROPAGATED               = 0x8000;

    //alert level
    public static final int ALERT_CRITICAL           = 0x0001;
    public static final int ALERT_ERROR              = 0x0002;
    public static final int ALERT_WARNING            = 0x0003;
    public static final int ALERT_INFO               = 0x0004;


    /**
    Get the corresponding alertstate string to an alertstate integer.
    @param alertstate an alertstate integer
    @return the string name corresponding to alertstate
     */

    public static String toString(int alertstate) {
	int part;
	// Clears the propagated bit so the underlying code is looked up; for example, 0x8103 becomes
	// 0x0103 and yields the DEGRADED_VOL text.
	if ((alertstate & PROPAGATED) == PROPAGATED) { //by-passed propagated
	    part = (alertstate ^ PROPAGATED);
	} else {
	    part = alertstate;
	}

        // Matches exact values only, so a code with several low bits combined, such as 0x0203, is
        // not split apart and falls through to the default text.
        switch (part) {
        case DETACHED_VOL: return VxVmLibCommon.resource.getText("ALERTSTATE_DETACHED_VOL"); 
        case DISABLED_VOL: return VxVmLibCommon.resource.getText("ALERTSTATE_DISABLED_VOL");
        case DEGRADED_VOL: return VxVmLibCommon.resource.getText("ALERTSTATE_DEGRADED_VOL");

        case FAILED_PL:    return VxVmLibCommon.resource.getText("ALERTSTATE_FAILED_PL");
        case STOPPED_PL:   return VxVmLibCommon.resource.getText("ALERTSTATE_STOPPED_PL");
        case UNUSABLE_PL:  return VxVmLibCommon.resource.getText("ALERTSTATE_UNUSABLE_PL");
        case RECOVERABLE_PL:  return VxVmLibCommon.resource.getText("ALERTSTATE_RECOVERABLE_PL");

        case DETACHED_SD:  return VxVmLibCommon.resource.getText("ALERTSTATE_DETACHED_SD"); 
        case RELOCATED_SD: return VxVmLibCommon.resource.getText("ALERTSTATE_RELOCATED_SD"); 
        case RELOCATING_SD: return VxVmLibCommon.resource.getText("ALERTSTATE_RELOCATING_SD");

        case FAILING_DM:   return VxVmLibCommon.resource.getText("ALERTSTATE_FAILING_DM");
        case REMOVED_DM:   return VxVmLibCommon.resource.getText("ALERTSTATE_REMOVED_DM");

        case RECOVER_DG:   return VxVmLibCommon.resource.getText("ALERTSTATE_RECOVER_DG");

	case PROPAGATED:   return VxVmLibCommon.resource.getText("ALERTSTATE_PROPAGATED");

        default:
        }

        // Reached by every code that no case matches.
        return VxVmLibCommon.resource.getText("ALERTSTATE_DEFAULT");		

    }

}
