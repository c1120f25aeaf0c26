/*
 * Wraps a system-group data object and maps its provider's VERSION string to one of the
 * operating-system codes declared here.
 */
package vrts.util.system;

import vrts.util.objects.VISISObject;

public class ISISSystem extends VISISObject {

	public static final int WINDOWS_NT = 0;
	public static final int SOLARIS = 1;
	public static final int DYNIX_PTX = 2;
	public static final int HPUX = 3;
	public static final int DEC = 4;
	public static final int LINUX = 5;
	public static final int AIX = 6;

	public static final int UNKNOWN = 10;

	public ISISSystem(vrts.ob.ci.dom.IData icImpl)
	throws vrts.util.exceptions.InvalidTypeException
	{
		super(icImpl);
		
		try
		{
			// Uses the first VRTS_SystemGroup object in icImpl's parent container; an XError is
			// only logged, so construction still succeeds.
			vrts.ob.ci.dom.IData group = (vrts.ob.ci.dom.IData)icImpl.getParentContainer()
				.getObjects("VRTS_SystemGroup").elementAt(0);
			
			setIData(group);

			if (!group.getType().equals("VRTS_SystemGroup"))
				throw new vrts.util.exceptions.InvalidTypeException();

			setIData(group);
		}
		catch(vrts.ob.ci.utils.XError xErr)
	  {
			vrts.util.Bug.warn(xErr);
	  }
	}

	/**
	 * @return int The value of one of the fields UNKNOWN, WINDOWS_NT, SOLARIS, DYNIX_PTX
 	 *       HPUX, DEC, LINUX or AIX, or the default value UNKNOWN.
 	 */

	public int getServerVersion()
	{
		vrts.ob.ci.dom.IData data = getIData();
		// After construction the current data is that group, so its creator provider supplies
		// VERSION.
		vrts.ob.ci.dom.Property property = data.getCreatorProvider().getProperty("VERSION");

		if (property != null)
		{
			String version = property.getValue().toString();

			// Matching is by prefix and case-sensitive: SunOS 5.10 gives SOLARIS, a missing
			// property or unmatched prefix gives UNKNOWN, and DYNIX_PTX and DEC are never
			// produced.
			if (version.startsWith("Windows"))
				return WINDOWS_NT;
			else
				if (version.startsWith("SunOS"))
					return SOLARIS;
				else
					if (version.startsWith("AIX"))
						return AIX;
					else
						if (version.startsWith("Linux"))
							return LINUX;
						else
							if (version.startsWith("HP"))
								return HPUX;
		}

		return UNKNOWN;
	}
}
