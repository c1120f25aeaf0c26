/*
 * Tests the bit flags of a disk's extended state and joins the localized names of the set flags
 * with the resource comma.
 */
package vrts.vxvm.util;

/**
 *  This class tells the extended state of a disk.
 *
 */

public class DiskExtState {

    public static final  int  reclaiming                   = 0x00000001;
    public static final  int  reclaim_abort                = 0x00000002;

    /**
     * True when any bit of base is set in state.
     */
    private static boolean isState(int state, int base){
	if ((state & base) != 0){
	    return true;
	}
	return false;
    }
    
    public static boolean isReclaiming(int state){
	return isState(state, reclaiming);
    }

    public static boolean isReclaimAbort(int state){
	return isState(state, reclaim_abort);
    }

    public static String toString(int state) {
	String string = "";
	String comma  = VxVmLibCommon.resource.getText("COMMA");
	if (isReclaiming(state)){
	    string +=  VxVmLibCommon.resource.getText("DISKSTATE_RECALIMING" )+comma;
	}
	if (isReclaimAbort(state)){
	    string +=  VxVmLibCommon.resource.getText("DISKSTATE_RECALIM_ABORT")+comma;
	}
	// Drops the trailing separator; state 3 builds "reclaiming, abort," and returns it without the
	// last comma, while state 0 returns an empty string.
	if (string.lastIndexOf(comma) != -1)
	    string = string.substring(0, string.lastIndexOf(comma));
	
	return  string;
    }
}
