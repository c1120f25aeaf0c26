package vrts.vxvm.util;

/**
 *  This class provides the plex type names for display.
 *  The codes are those of the plex's "type" property, grouped as the plex icons group them:
 *  0, 1 and 6 are log plexes, 5 snapshot plexes, and the others data (mirror) plexes.
 */

public class PlexType {

    /**
	Get the corresponding plex type string to a plex type integer.
	@param type a plex type integer
	@return the string name corresponding to type
     */
    public static String toString(int type) {
	// Any code not listed, negative ones included, is shown as data. Only 5 is shown as a
	// snapshot.
	switch (type) {
	case 0:
	case 1:
	case 6:
	    return VxVmLibCommon.resource.getText("PLEXTYPE_LOG");
	case 5:
	    return VxVmLibCommon.resource.getText("PLEXTYPE_SNAPSHOT");
	default:
	    return VxVmLibCommon.resource.getText("PLEXTYPE_DATA");
	}
    }
}
