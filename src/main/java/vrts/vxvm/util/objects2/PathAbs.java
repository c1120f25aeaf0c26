package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

/**
*  Representation of the path to the device level component in the VISIS
*  Device Hierarchy.
*/
abstract class PathAbs extends VmObject {

    /** Returns whether this Path component has been enabled
     *  @return enabled
     */
	abstract boolean getEnabled();

    /** Constructs a Path object.
     *  @param path IData object representing a Path
     */
    PathAbs(IData path) throws InvalidTypeException {
        // Base for path wrappers; each subclass checks its own type in its constructor.
        super(path);
    }

    /** Returns the Disk which this path decribes
     *  @return disk associated with this path
     */
    public VmDisk getDisk() {
        // Uses the first vrts_vxvm_disk parent; only InvalidTypeException becomes null, and an
        // empty result throws when the first element is read.
        Vector result = VmObjectFactory.getParents(data, "vrts_vxvm_disk");
        VmDisk disk = null;
		try
		{
			disk =
                     VmObjectFactory.createDisk((IData)result.elementAt(0));
		}
		catch (InvalidTypeException ite)
		{
			// no disk; return null
		}
		return disk;
    }
	
	/** Returns the controller which this path is associated with
     *  @return parent controller
     */
	public Controller getController() {
        // Same rule as getDisk(): first controller parent, and null only for a type mismatch.
        Vector result = VmObjectFactory.getParents(data,
                                "vrts_dmp_controller");
                                
        Controller cntrl = null;
		
		try
		{
			cntrl = VmObjectFactory.createController(
                                     (IData)result.elementAt(0));
		}
		catch (InvalidTypeException ite)
		{
			// no controller; return null
		}
		return cntrl;
    }

} /* class PathAbs */
