/*
 * Maps a disk group state code to localized text by exact value; any other value, including 0,
 * returns the DG_IMPORT_ID text.
 */
package vrts.vxvm.util;

/**
 *  This class tell the state of DiskGroup.
 *
 */

public class DiskGroupState {

    public static final  int  reclaiming                   = 1;
    public static final  int  reclaim_abort                = 2;

    public static String toString(int state) {
        switch (state) {
	case reclaiming: 
	    return VxVmLibCommon.resource.getText("DG_RECALIMING");
	case reclaim_abort:
	    return VxVmLibCommon.resource.getText("DG_RECALIM_ABORT");
	default:
	    return VxVmLibCommon.resource.getText("DG_IMPORT_ID");
	}	

    }
}
