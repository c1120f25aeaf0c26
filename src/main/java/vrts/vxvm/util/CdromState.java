/*
 * Maps a CD-ROM state code to a localized label from VxVmLibCommon.resource: codes 14, 15 and 1
 * each get their own label, and every other value falls back to the online label.
 */
package vrts.vxvm.util;


/** Container class for Windows CD-ROM state. 
*/

public class CdromState {

    public static final int nomedia = 14;
    public static final long offline = 1;
    public static final int audiocd = 15;
    
    public static String toString(long i) {
	if (i == nomedia)
	    return VxVmLibCommon.resource.getText("CDROMSTATE_NOMEDIA");
	else if (i == audiocd)
	    return VxVmLibCommon.resource.getText("CDROMSTATE_AUDIOCD");
	else if (i == offline)
	    return VxVmLibCommon.resource.getText("CDROMSTATE_DEFAULT");
	else
	    return VxVmLibCommon.resource.getText("CDROMSTATE_ONLINE");
    }
}
