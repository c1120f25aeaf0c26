package vrts.vxvm.util;

/**
 *  This class provides the volume type (layout) names for display.
 *  The codes are those of the volume's "type" property, as the volume search lists them.
 */

public class VolType {

    /**
     * These constants double as switch labels in toString, so they must stay distinct compile-time
     * constants. There is none for 6, so that code shows "-".
     */
    public static final int raid5      = 1;
    public static final int striped    = 2;
    public static final int concat     = 3;
    public static final int stripedpro = 4;
    public static final int concatpro  = 5;
    public static final int root       = 7;
    public static final int mixed      = 8;

    /**
	Get the corresponding volume type string to a volume type integer.
	@param type a volume type integer
	@return the string name corresponding to type, or "-" for an unknown type
     */
    public static String toString(int type) {
	// Unlike DiskType and PlexState, an unknown code gets a fixed "-" instead of a resource
	// lookup.
	switch (type) {
	case raid5:
	    return VxVmLibCommon.resource.getText("VOLTYPE_RAID5");
	case striped:
	    return VxVmLibCommon.resource.getText("VOLTYPE_STRIPED");
	case concat:
	    return VxVmLibCommon.resource.getText("VOLTYPE_CONCAT");
	case stripedpro:
	    return VxVmLibCommon.resource.getText("VOLTYPE_STRIPEDPRO");
	case concatpro:
	    return VxVmLibCommon.resource.getText("VOLTYPE_CONCATPRO");
	case root:
	    return VxVmLibCommon.resource.getText("VOLTYPE_ROOT");
	case mixed:
	    return VxVmLibCommon.resource.getText("VOLTYPE_MIXED");
	default:
	    return "-";
	}
    }
}
