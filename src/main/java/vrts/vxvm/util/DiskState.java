/*
 * Maps a disk state code to localized text, matching exact values rather than bits. A static flag
 * changes the label shown for the notinitialized code. Values 0 through 0x0D run in sequence, and
 * detached sits apart at 0x10, so 0x0E and 0x0F have no name of their own.
 */
package vrts.vxvm.util;

/**
 *  This class provides the diskstate names for display.
 *
 */

public class DiskState {
    public static final int disconnected      = 0x00000000;
    public static final int offline           = 0x00000001;
    public static final int notsetup          = 0x00000002;
    public static final int notinitialized    = 0x00000003;
    public static final int imported           = 0x00000004;
    public static final int noattrs           = 0x00000005;
    public static final int free              = 0x00000006;
    public static final int deported          = 0x00000007;
    public static final int locked            = 0x00000008;
    public static final int inactive          = 0x00000009;
    public static final int importfailed      = 0x0000000A;
    public static final int foreignowned      = 0x0000000B;
    public static final int failing           = 0x0000000C;
    public static final int unreadable        = 0x0000000D;
	public static final int detached          = 0x00000010;
    
    /**
     * Static and shared by every caller in the JVM; it defaults to true, and setNT changes the
     * result of every later toString call.
     */
    public static boolean bIsNT = true;
    
    public static void setNT(boolean bNT) {
        bIsNT=bNT;
    }

    
    /**
	Get the corresponding diskstate string to an diskstate integer.
	@param diskstate an diskstate integer
	@return the string name corresponding to diskstate
     */
    
    public static String toString(int diskstate) {
	switch (diskstate) {
	case disconnected:
		return VxVmLibCommon.resource.getText("DISKSTATE_DISCONNECTED");
	case offline:
		return VxVmLibCommon.resource.getText("DISKSTATE_OFFLINE");
	case notsetup:
		return VxVmLibCommon.resource.getText("DISKSTATE_NOTSETUP");
	case notinitialized:
        // With the flag true, code 3 shows the ONLINE text instead of the NOTINITIALIZED text.
        if (bIsNT) {
            return  VxVmLibCommon.resource.getText("DISKSTATE_ONLINE");
        }
        else {
		    return VxVmLibCommon.resource.getText("DISKSTATE_NOTINITIALIZED");
        }
	case imported:
		return VxVmLibCommon.resource.getText("DISKSTATE_IMPORTED");
	case noattrs:
		return  VxVmLibCommon.resource.getText("DISKSTATE_NOATTRS");
	case free:
		return  VxVmLibCommon.resource.getText("DISKSTATE_FREE");
	case deported:
		return  VxVmLibCommon.resource.getText("DISKSTATE_DEPORTED");
	case locked:
		return  VxVmLibCommon.resource.getText("DISKSTATE_LOCKED");
	case inactive:
		return  VxVmLibCommon.resource.getText("DISKSTATE_INACTIVE");
	case importfailed:
		return  VxVmLibCommon.resource.getText("DISKSTATE_IMPORTFAILED");
	case foreignowned:
		return  VxVmLibCommon.resource.getText("DISKSTATE_FOREIGNOWNED");
	case failing:
		return  VxVmLibCommon.resource.getText("DISKSTATE_FAILING");
	case unreadable:
		return  VxVmLibCommon.resource.getText("DISKSTATE_UNREADABLE");
	case detached:
		return  VxVmLibCommon.resource.getText("DISKSTATE_DETACHED");
	// Any value without a case, such as 0x0E or 0x11, returns the default text.
	default:
		return VxVmLibCommon.resource.getText("DISKSTATE_DEFAULT");		

	}
    
    }
    
}
