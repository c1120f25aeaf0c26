/*
 * Vector of VoldNode entries that can be searched by object id.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.util.Vector;

import vrts.ob.ci.lang.dom.VxObjID;

class VoldVector extends Vector {
    private static final long serialVersionUID = 1L;

    /**
     * Performs a linear scan that skips GAP nodes and returns the first match, and a null id gives
     * -1. For example, the list [GAP with id a, SD with id a] gives 1.
     */
    public int indexOfId(VxObjID gid) {
	if (gid == null)
	    return -1;
	int size = size();
	for (int i = 0; i < size; i++) {
	    VoldNode bv = (VoldNode) elementAt(i);
	    if (bv.type == bv.GAP)
		continue;
	    if (bv.id != null && bv.id.equals(gid))
		return i;
	}
	return -1;
    }

    public boolean containsId(VxObjID gid) {
	if (indexOfId(gid) == -1)
	    return false;
	return true;
    }
}
