/*
 * Defines a data-transfer flavor type; its shared static instance marks transferred data as a
 * VxObjID object.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.datatransfer.DataFlavor;

import vrts.ob.ci.lang.dom.VxObjID;

public class BoxFlavor extends DataFlavor {

    private static final long serialVersionUID = 1L;

    public static final BoxFlavor VxObjIDFlavor = new BoxFlavor(
            VxObjID.class, "VxObjID Flavor");

    public BoxFlavor(Class representationClass, String humanPresentableName) {
        super(representationClass, humanPresentableName);
    }
}
