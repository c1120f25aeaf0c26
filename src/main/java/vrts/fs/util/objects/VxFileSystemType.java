/*
 * Wraps a file-system type data object, using the object's name as its text form.
 */
package vrts.fs.util.objects;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;

public class VxFileSystemType extends VISISObject {

    public VxFileSystemType(IData ddata) throws InvalidTypeException {
        super(ddata);
    }

    public String toString() {
        return getName();
    }
}
