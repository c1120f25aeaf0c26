package vrts;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import vrts.vxvm.VxVmHelpEntryPoint;

/**
 * Finds the console's online help: the help id that the panels prefix to their topic names, and
 * the help set, by the same location that VxVmHelpEntryPoint loads.
 */
public class HelpFinder {

	/**
	 * Location of the help set: a resource on the class path, or else a file (the build token
	 * $HELP_LOC once).
	 */
	private static final String HELP_LOC = "/vxvmhelp/vxvm.vxh";

	private HelpFinder() {
	}

	/**
	 * The panels put this id before their topic names. It comes from VxVmHelpEntryPoint, so the
	 * topics resolve against the help set that class loads.
	 */
	public static String getHelpID() {
		return VxVmHelpEntryPoint.getHelpID();
	}

	public static String getHelpLoc() {
		return HELP_LOC;
	}

	/**
	 * Returns the URL of the help set at the location, or null when there is none.
	 */
	public static URL getHelpURL(String location) {
		// The class path is tried first, so a resource there wins over a file with the same path.
		// The leading "/" makes the path start at the class path root, not at package vrts.
		URL url = HelpFinder.class.getResource(location);
		if (url == null) {
			File file = new File(location);
			if (file.exists()) {
				try {
					url = file.toURI().toURL();
				} catch (MalformedURLException e) {
					// A file whose path cannot form a URL counts as missing, so the method returns
					// null.
					url = null;
				}
			}
		}
		return url;
	}
}
