/*
 * Collects the string type names and integer operation codes for file-system objects. The object
 * factory matches each object's type against vrts_fsys_fs and vrts_fsys_type. Each operation minor
 * code is an offset from a base of 500.
 */
package vrts.fs.util;

public class FSCodes {
    public final static String vrts_vcprov_volume = "vrts_vxvm_volume_access_point";
    public final static String VRTS_Task = "VRTS_Task";

    public final static String vrts_fsys_type = "vrts_fsys_type";
    public final static String vrts_fsys_fs = "vrts_fsys_fs";
    public final static String vrts_fs_capability = "vrts_fs_capability";
    public final static String vrts_fs_type = "vrts_fs_type";

    public final static String vrts_fs_nt = "vrts_fs_nt";
    public final static String vrts_fs_guid = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";

    // MAJOR CODES
    public static final int FS_CONTROL_MAJOR = 0x0000;

    // MINOR CODES
    public static final int FS_CONTROL_MINOR = 500;
    public static final int FS_CONTROL_MINOR_PROPERTY = 1000;
    /**
     * Each operation code is FS_CONTROL_MINOR plus a fixed step, so FS_REFRESH is 501 and
     * FS_SETLABEL is 509; changing the base shifts every code below.
     */
    public static final int FS_REFRESH = FS_CONTROL_MINOR + 1;
    public static final int FS_CREATE = FS_CONTROL_MINOR + 2;
    public static final int FS_REMOVE = FS_CONTROL_MINOR + 3;
    public static final int FS_MOUNT = FS_CONTROL_MINOR + 4;
    public static final int FS_UNMOUNT = FS_CONTROL_MINOR + 5;
    public static final int FS_CHECKFS = FS_CONTROL_MINOR + 6;
    public static final int FS_EXTEND = FS_CONTROL_MINOR + 7;
    public static final int FS_DEFRAG = FS_CONTROL_MINOR + 8;
    public static final int FS_SETLABEL = FS_CONTROL_MINOR + 9;
    /**
     * The steps are not contiguous: FS_CONTROL_CAPMON is 513, FS_CONTROL_GET_CAPMON_PROPERTY is
     * 526 and FS_CONTROL_CANCEL_CREATE is 527.
     */
    public static final int FS_CONTROL_CAPMON = FS_CONTROL_MINOR + 13;
    public static final int FS_CONTROL_GET_CAPMON_PROPERTY = FS_CONTROL_MINOR + 26;
    public static final int FS_CONTROL_CANCEL_CREATE = FS_CONTROL_MINOR + 27;
}
