package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

/**
 * This class represents disk controller.
 * Computed properties:
 * <BR>
 * <UL>
 * <LI>disks - returns the disks under this parent object</LI>
 * <LI>paths - return a list of paths under this controller</LI>
 * <LI>enclosures - return a list of enclosures that contain this controller.</LI>
 * </UL>
 */
abstract class ControllerAbs extends VmObject {

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    ControllerAbs(IData data) throws InvalidTypeException{
	super(data);
    }

    abstract boolean getEnabled();

    /**
     * Return a list of disks under this controller
     */
    public Vector getDisks() {

	Vector children;
	Vector parents;
	Vector disks = new Vector();

	// Disks are reached in two steps: first the path children of this controller, then the disk
	// parents of each path.
	children = VmObjectFactory.getChildren(data, "vrts_dmp_path");

	// the disks are the parents of each path of this controller
	for (int i = 0; i < children.size(); i++) {
	    parents = VmObjectFactory.getParents(
			(IData) children.elementAt(i),
			"vrts_vxvm_disk");

	    // A disk reached through several paths is added once per path, so the result can hold
	    // duplicates.
	    disks.addAll(VmObjectFactory.createDisks(parents));
	}

	return (disks);
    }

    /**
     * Returns a list of paths under this controller
     */

    public Vector getPaths() {

	Vector children;

	children = VmObjectFactory.getChildren(data, "vrts_dmp_path");

	// With no paths the list is empty, and getDisks also returns an empty Vector.
	return (VmObjectFactory.createPaths(children));
    }

    /**
     * Return a list of enclosures that contain this controller.
     */

    public Vector getEnclosures(){

	Vector parents;

	parents = VmObjectFactory.getParents(data, "vrts_dmp_enclosure");
	return(VmObjectFactory.createEnclosures(parents));
    }
} // end abstract class ControllerAbs
