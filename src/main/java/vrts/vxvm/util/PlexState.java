package vrts.vxvm.util;

/**
 *  This class provides the plex state names for display.
 *  The codes are those of the plex's "vxvmstate" property (4 is a snapshot in progress, 5 a snapshot ready to split); each code's name is the
 *  resource text PLEXSTATE_<code>.
 */

public class PlexState {

    /**
	Get the corresponding plex state string to a plex state integer.
	@param code a plex state integer
	@return the string name corresponding to code
     */
    public static String toString(int code) {
	// Same scheme as DiskType: code 4 reads PLEXSTATE_4, so every state code needs its own
	// resource text.
	return VxVmLibCommon.resource.getText("PLEXSTATE_" + code);
    }
}
