/*
 * Wraps a file-system data object, exposing its free space and using the object's name as its text
 * form.
 */
package vrts.fs.util.objects;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;

public class VxFileSystem extends VISISObject {
    public VxFileSystem(IData ddata) throws InvalidTypeException {
        super(ddata);
    }

    /*
     * @return the free space left on this file system.
     */
    public Uint64 getFreeSpace() {
        // Precondition: the data carries a "FREE SPACE" property holding a Uint64; otherwise the
        // null dereference or the cast throws.
        Property p = data.getProperty("FREE SPACE");
        return ((Uint64) p.getValue());
    }

    public String toString() {
        return getName();
    }
}
