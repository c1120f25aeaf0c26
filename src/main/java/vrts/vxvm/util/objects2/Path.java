package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.util.exceptions.InvalidTypeException;

/**
*  Representation of the path to the device level component in the VISIS
*  Device Hierarchy.
*/
public class Path extends PathAbs {

    /** Constructs a Path object.
     *  @param path IData object representing a Path
     */
    public Path(IData path) throws InvalidTypeException {
        super(path);
        if (!(path.isA("vrts_dmp_path")))
            throw new InvalidTypeException();
    }

    /** Returns an string representation of this Path object
     *  @return string representation of component's name
     */
    public String toString() {
        return getName();
    }
	
	/** Returns the name of this Path component
     *  @return component name
     */
    public String getName() {
        return super.getName();
    }	
		
	/** Returns whether the Path component is enabled
     *  @return enable status
     */
    public boolean getEnabled() {
        boolean retval = false;
        // Property names here are lower case ("enabled", "primary", "secondary"), unlike the
        // capitalised MPIO names; each returns false when missing.
        Property  prop = data.getProperty("enabled");
        if (prop != null) {
            retval = ((Bool)prop.getValue()).booleanValue();
        }
        return retval;
    }
	
	public boolean getPrimary() {
        boolean retval = false;
        Property  prop = data.getProperty("primary");
        if (prop != null) {
            retval = ((Bool)prop.getValue()).booleanValue();
        }
        return retval;
    }
	
	/**
	 * Primary and secondary are read as separate flags; this code does not make them exclusive.
	 */
	public boolean getSecondary() {
        boolean retval = false;
        Property  prop = data.getProperty("secondary");
        if (prop != null) {
            retval = ((Bool)prop.getValue()).booleanValue();
        }
        return retval;
    }
}
