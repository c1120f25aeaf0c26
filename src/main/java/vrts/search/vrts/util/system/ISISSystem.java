/*
 * Wraps the VRTS_SystemGroup object taken from the given object's parent container and reports the
 * operating system of the provider that created it. The constructor swaps the wrapped data for the
 * first VRTS_SystemGroup in that container. If the lookup throws XError, the error is swallowed
 * and the original data stays wrapped.
 */
package vrts.search.vrts.util.system;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.search.vrts.util.exceptions.InvalidTypeException;
import vrts.search.vrts.util.objects.VISISObject;

public class ISISSystem extends VISISObject {
	
	public static final int WINDOWS_NT = 0;
	public static final int SOLARIS = 1;
	public static final int DYNIX_PTX = 2;
	public static final int HPUX = 3;
	public static final int DEC = 4;
	public static final int LINUX = 5;
	public static final int AIX = 6;
	public static final int UNKNOWN = 10;

	public ISISSystem(IData data) throws InvalidTypeException {
		super(data);
		try {
			this.data = (IData)data.getParentContainer().getObjects("VRTS_SystemGroup").elementAt(0);
			if (!this.data.getType().equals("VRTS_SystemGroup"))
				throw new InvalidTypeException();
			setIData(this.data);
		} catch (XError e) {}
	}
	
	//Map the provider's VERSION string to an operating system constant
	public int getServerVersion() {
		Property prop = data.getCreatorProvider().getProperty("VERSION");
		if (prop != null) {
			String version = prop.getValue().toString();
			if (version.startsWith("Windows"))
				return WINDOWS_NT;
			else if (version.startsWith("SunOS"))
				return SOLARIS;
			else if (version.startsWith("AIX"))
				return AIX;
			else if (version.startsWith("Linux"))
				return LINUX;
			else if (version.startsWith("HP"))
				return HPUX;
		}
		
		// Reached when VERSION is absent or matches no prefix. The match is case-sensitive, so
		// "sunos 5.8" yields UNKNOWN.
		return UNKNOWN;
	}
}
