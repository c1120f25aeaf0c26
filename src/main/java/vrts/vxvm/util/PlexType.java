package vrts.vxvm.util;

/**
 *  This class provides the plex type names for display.
 *  The codes are those of the plex's "type" property (0, 1 and 6 are log plexes, 2 to 4 data plexes, 5 snapshot plexes); each code's name is the
 *  resource text PLEXTYPE_<code>.
 */

public class PlexType {

    /**
	Get the corresponding plex type string to a plex type integer.
	@param code a plex type integer
	@return the string name corresponding to code
     */
    public static String toString(int code) {
	return VxVmLibCommon.resource.getText("PLEXTYPE_" + code);
    }
}
