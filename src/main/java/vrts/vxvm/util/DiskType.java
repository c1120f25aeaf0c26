package vrts.vxvm.util;

/**
 *  This class provides the disk device access type names for display.
 *  The codes are those of the disk's "datype" property; each code's name is the
 *  resource text DISKTYPE_<code>.
 */

public class DiskType {

    /**
	Get the corresponding disk device access type string to a disk device access type integer.
	@param code a disk device access type integer
	@return the string name corresponding to code
     */
    public static String toString(int code) {
	// The key is built from the code, so each code needs a matching resource text. For example, 3
	// looks up DISKTYPE_3.
	return VxVmLibCommon.resource.getText("DISKTYPE_" + code);
    }
}
