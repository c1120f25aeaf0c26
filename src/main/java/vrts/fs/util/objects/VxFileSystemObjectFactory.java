/*
 * Builds file-system and file-system-type wrappers from raw data objects, deciding the wrapper by
 * comparing the object's type string with the codes in FSCodes. The single-object methods throw on
 * a type mismatch. The Vector methods instead filter, keeping only matching elements in their
 * original order.
 */
package vrts.fs.util.objects;

import vrts.fs.util.FSCodes;
import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

public class VxFileSystemObjectFactory {
    /*
     * Result is a VxFileSystem wrapping the IData.
     * Throws InvalidTypeException if the IData is not a file system.
     */
    public static VxFileSystem createFileSystem(IData ddata) throws InvalidTypeException {
        // Only an exact, case-sensitive match on vrts_fsys_fs is accepted; any other type ends in
        // InvalidTypeException.
        if (ddata.getType().equals(FSCodes.vrts_fsys_fs))
            return new VxFileSystem(ddata);
        throw (new InvalidTypeException());
    }

    /**
     * Every element must be an IData, or the cast throws ClassCastException; an empty input gives
     * an empty Vector.
     */
    public static java.util.Vector createFilesystems(java.util.Vector v) {
        java.util.Vector ret = new java.util.Vector();
        for (int counter = 0; counter < v.size(); counter++) {
            IData a = (IData) v.elementAt(counter);
            if (a.getType().equals(FSCodes.vrts_fsys_fs)) {
                try {
                    // If the wrapper's constructor rejects the data, that element is dropped and
                    // the loop goes on with the next.
                    ret.add(new VxFileSystem(a));
                } catch (vrts.util.exceptions.InvalidTypeException e) {
                }
            }
        }
        return ret;
    }

    public static VxFileSystemType createFileSystemType(IData ddata) throws InvalidTypeException {
        if (ddata.getType().equals(FSCodes.vrts_fsys_type))
            return new VxFileSystemType(ddata);
        throw (new InvalidTypeException());
    }

    /**
     * Same filtering as createFilesystems but keyed on vrts_fsys_type, so a mixed list of
     * filesystems and types splits cleanly between the two methods.
     */
    public static java.util.Vector createFileSystemTypes(java.util.Vector v) {
        java.util.Vector ret = new java.util.Vector();
        for (int counter = 0; counter < v.size(); counter++) {
            IData a = (IData) v.elementAt(counter);
            if (a.getType().equals(FSCodes.vrts_fsys_type)) {
                try {
                    ret.add(new VxFileSystemType(a));
                } catch (vrts.util.exceptions.InvalidTypeException e) {
                }
            }
        }
        return ret;
    }
}
