package vrts.reporter;

import vrts.reporter.util.AbstractVersion;

/**
 *	Version class for the current code base
 *
 */
public final class Version extends AbstractVersion {

	/**
	 *	Used to let the version initialization occur in one place
	 */
	private static boolean m_IsInitialized = false;

	/**
	 *	Initializes the variables used for returning version information
	 */
	private static void init() {
		// initialize only once
		if (!m_IsInitialized) {
			// The values are written into the shared static fields of AbstractVersion before
			// getVersionString reads them.
			PACKAGE 		= "vrts.reporter";
			BUILD_VERSION 	= "2.00.031";
			BUILD_DATE 		= "Thu Dec 20 16:15:06  2001";
			// Set last, so a second call does not assign the fields again; the check and the set
			// are not synchronized.
			m_IsInitialized = true;
		}
	}

	//--------------------------------------------------------------------

	/**
	 *	Returns all version information in a friendly, single-line format.
	 */
	public static String getVersionInfo() {
		init();
		return vrts.reporter.util.AbstractVersion.getVersionString();
	}

	//--------------------------------------------------------------------

	/**
	 *	Returns the version information as a friendly, single-line format.
	 */
	public static String getVersionNumber() {
		init();
		// Returns the same single-line text as getVersionInfo; the init call before it is a no-op
		// at that point.
		return getVersionInfo();
	}

	//--------------------------------------------------------------------

	/**
	 *	Prints the version information.
	 */
	public static final void main(String args[]) {
		System.out.println( getVersionInfo() );
	}

}
