/*
 * Stand-in for the host console framework's ISISUtility (vrts.ob.common.utils): finds server
 * objects by id and the ids of an object's children.
 */
package vrts.ob.common.utils;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

public class ISISUtility
{
    private ISISUtility()
    {
    }

    /** The object with the id in the container. */
    public static IData getObject(IContainer container, VxObjID id) throws XError
    {
        return container.getObject(id);
    }

    /**
     * The ids of all the object's children, of every type.
     *
     * @param flags the server's query flags; the callers pass 0
     */
    public static Vector getChildren(IData data, int flags) throws XError
    {
        return data.getChildren("VRTS_Object");
    }
}
