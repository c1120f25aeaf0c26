package vrts.onegui.util;

import java.io.Serializable;

/** Class for interface to operating system. */
public class OS implements Serializable {

    private static final long serialVersionUID = 1L;
	// Types of Operating Systems
	public static final int UNKNOWN = 0;
	public static final int SOLARIS = 1;
	public static final int DYNIX_PTX = 2;
	public static final int HPUX = 3;
	public static final int DEC  = 4;
	public static final int LINUX = 5;
	public static final int AIX = 6;

	

	/** Name of Operating System */
	public String name;
	public String java_name;
	/** Type of Operating System, see definitions at top of this file */
	public int type = UNKNOWN;
	/** OS version */
	public String version;
	/** Machine architecture e.g. "sparc" */
	public String arch;
	/** Character to separate element in path e.g. '/' for Unix */
	public String fileSeparator;
	/** Line separator character(s) e.g. \n for Unix */
	public String lineSeparator;
	/** Path separator character(s) e.g. : for UNIX */
	public String pathSeparator;
	/** Reference to the OS object for this system */
	static private OS localOS = null;

	public OS() {
	}

	/**
	 * Lazy singleton with no synchronization, so two threads calling at once may each build an OS.
	 */
	public static OS getLocalOS() {
		if (localOS != null)
			return localOS;
		localOS = new OS();
		localOS.setLocalOSParams();
		return localOS;
	}

	/** Fill in/set the attributes of this object to describe this system */
	public void setLocalOSParams() {
		try {
			java_name  = System.getProperty("os.name");
			// The vrts.osname property overrides the JVM's os.name. Loading VRTSProperties here
			// may exit the JVM if the property files are missing.
			name = vrts.onegui.util.VRTSProperties.getProperty("vrts.osname", null);

			// in case we don't have a value for "vrts.osname",
			// fall back to the "os.name" system property.
			if (name == null)
				name = java_name;

			// A null name falls into the empty catch, leaving type UNKNOWN and arch, version and
			// the separators null. AIX is never assigned.
			if (name.equalsIgnoreCase("Solaris"))
				type = SOLARIS;
			else if (name.equalsIgnoreCase("HP-UX"))
				type = HPUX;
			else if (name.equalsIgnoreCase("Digital UNIX"))
				type = DEC;
			else if (name.equalsIgnoreCase("DYNIX/ptx"))
				type = DYNIX_PTX;
			else if (name.equalsIgnoreCase("Linux"))
				type = LINUX;
			else
				type = UNKNOWN;
			arch	  = System.getProperty("os.arch");
			version   = System.getProperty("os.version");
			pathSeparator = System.getProperty("path.separator");
			fileSeparator = System.getProperty("file.separator");
			lineSeparator = System.getProperty("line.separator");
		}
		catch (Exception e) {
		}
	}

	public String toString() {
		return name + " " + version + " " + arch;
	}
}
