/*
 * Plex properties built over a VmGeneratedPlexIData, whose getColumns, getVolume, getName and
 * getType return the package-visible fields instead of VmPlex's values; those fields stay 0 or
 * null until code in this package assigns them.
 */
package vrts.vxvm.ce.gui.objview.volview;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

public class VmGeneratedPlexProps extends VmPlex {
    int numcolumns;
    VmVolume volume;
    String name;
    VxObjID id;
    int type;

    public VmGeneratedPlexProps(VmGeneratedPlexIData pidata) throws InvalidTypeException {
        super(pidata);
    }


    public int getColumns() {
        return numcolumns;
    }

    public VmVolume getVolume() {
        return volume;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

}
