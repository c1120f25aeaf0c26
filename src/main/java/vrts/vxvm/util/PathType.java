package vrts.vxvm.util;

/**
 *  This class provides the PathType  names for display.
 *
 */

public class PathType {
    
    /**
     * Any other value falls through to the default text.
     */
    public static final int primary = 1;
    public static final int secondary = 2;
    
    /**
     *  Get the corresponding pathtype string.
     *  @param type a pathtype integer
     *  @return the string name corresponding to the pathtype integer.
     */
    public static String toString(int type) {
    
	switch (type) {
     
	    case primary: return VxVmLibCommon.resource.getText("PATHTYPE_PRIMARY");
	    case secondary: return VxVmLibCommon.resource.getText("PATHTYPE_SECONDARY");

	    default:	        return VxVmLibCommon.resource.getText("PATHTYPE_DEFAULT");
        }
    
    }
    
}
