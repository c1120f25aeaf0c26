/*
 * Turns a volume state word into flag tests and a readable label list. The state word is an int in
 * which each constant below owns one bit, so several states can be set at once. Each is-method
 * masks the word with one constant through isState. toString runs those tests in a fixed order and
 * joins the matching localized labels from VxVmLibCommon.resource with a comma.
 */
package vrts.vxvm.util;

public class VolState {
    /**
     * The values start at 0x1 and double each time up to 0x8000, so no two share a bit and any mix
     * can be ORed into one state word; for example started|degraded is 0x2|0x8 = 0xA.
     */
    static public int uninitialized = 0x1;

    static public int started       = 0x2;

    static public int stopped       = 0x4;

    static public int degraded      = 0x8;

    static public int unusable      = 0x10;

    static public int missing       = 0x20;

    static public int resyncing     = 0x40;

    static public int regenerating  = 0x80;

    static public int offline       = 0x100;

    static public int formatting    = 0x200;

    static public int failing       = 0x400;

    static public int shredding     = 0x800;// volume shredding in progress

    static public int shrinking     = 0x1000;// vol shrink in progress

    static public int shrink_abort  = 0x2000;// vol shrink aborted

    static public int reclaiming    = 0x4000;// vol reclaim in progress

    static public int reclaim_abort = 0x8000;/* vol reclaim aborted */


    /**
     * Every member is static, so an instance carries no state of its own.
     */
    public VolState() {}
    public static boolean isUninitialized(int state) { return isState(state, uninitialized);}
    public static boolean isStarted(int state)       { return isState(state, started);}
    public static boolean isStopped(int state)       { return isState(state, stopped);}
    public static boolean isDegraded(int state)      { return isState(state, degraded);}
    public static boolean isUnusable(int state)      { return isState(state, unusable);}
    public static boolean isMissing(int state)       { return isState(state, missing);}
    public static boolean isResyncing(int state)     { return isState(state, resyncing);}
    public static boolean isRegenerating(int state)  { return isState(state, regenerating);}
    public static boolean isOffline(int state)       { return isState(state, offline);}
    public static boolean isFormatting(int state)    { return isState(state, formatting);}
    public static boolean isShredding(int state)     { return isState(state, shredding);}
    public static boolean isFailing(int state)       { return isState(state, failing);}
    public static boolean isShrinking(int state)     { return isState(state, shrinking);}
    public static boolean isShrinkAbort(int state)   { return isState(state, shrink_abort);}


    /**
     * True when any bit of mask is also set in state. With the single-bit constants here, that
     * means exactly that flag; a mask of several bits would match on any one of them, so
     * isState(0x2, 0x6) is true.
     */
    private static boolean isState(int state, int mask) {
        if ((state & mask) != 0)
            return true;
        return false;
    }

    public static boolean isReclaiming(int state)    { return isState(state, reclaiming); }
    public static boolean isReclaimAbort(int state)  { return isState(state, reclaim_abort); }

    /**
     * Appends a label and a comma for each set flag, in the order of the checks below, so the
     * output order is fixed no matter how the bits were combined. For 0xA it builds the started
     * label, a comma, the degraded label and a comma, and the trailing comma is then cut. A state
     * with none of the tested bits gives an empty string.
     */
    public static String toString(int state) {
        String stateStr = "";
        // The same text serves as separator and as the search key for trimming, so both uses must
        // stay the same string.
        String comma = VxVmLibCommon.resource.getText("COMMA");

        if (isUninitialized(state))
            stateStr += VxVmLibCommon.resource.getText("VOLSTATE_UNINITIALIZED") + comma;

        if (isStarted(state))
            stateStr += VxVmLibCommon.resource.getText("VOLSTATE_STARTED") + comma;

        if (isStopped(state))
            stateStr += VxVmLibCommon.resource.getText("VOLSTATE_STOPPED") + comma;

        if (isDegraded(state))
            stateStr += VxVmLibCommon.resource.getText("VOLSTATE_DEGRADED") + comma;

        if (isUnusable(state))
            stateStr += VxVmLibCommon.resource.getText("VOLSTATE_UNUSABLE") + comma;

        if (isMissing(state))
            stateStr += VxVmLibCommon.resource.getText("VOLSTATE_MISSING") + comma;

        if (isResyncing(state))
            stateStr += VxVmLibCommon.resource.getText("VOLSTATE_RESYNC") + comma;

        if (isRegenerating(state))
            stateStr += VxVmLibCommon.resource.getText("VOLSTATE_REGEN") + comma;

        if (isOffline(state))
            stateStr += VxVmLibCommon.resource.getText("VOLSTATE_OFFLINE") + comma;

        if (isFormatting(state))
            stateStr += VxVmLibCommon.resource.getText("VOLSTATE_FORMATING") + comma;

        if (isFailing(state))
            stateStr += VxVmLibCommon.resource.getText("VOLSTATE_FAILING") + comma;

        if (isShredding(state))
            stateStr += VxVmLibCommon.resource.getText("VOLSTATE_SHREDDING") + comma;

        if (isShrinking(state))
            stateStr += VxVmLibCommon.resource.getText("VOLSTATE_SHRINKING") + comma;

        if (isReclaiming(state))
            stateStr += VxVmLibCommon.resource.getText("VOLSTATE_RECALIMING") + comma;

        if (isReclaimAbort(state))
            stateStr += VxVmLibCommon.resource.getText("VOLSTATE_RECALIM_ABORT") + comma;

        //take away the last comma added
        int commaIdx = stateStr.lastIndexOf(comma);
        // lastIndexOf finds the separator added after the final label. It returns -1 only when
        // nothing was appended, which leaves the empty string unchanged.
        if (commaIdx != -1)
            stateStr = stateStr.substring(0, commaIdx);

        return stateStr;
    }
}
