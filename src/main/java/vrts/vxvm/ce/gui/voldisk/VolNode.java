/*
 * Volume node of type VOL. It is built either from a volume object's name, id and properties, or
 * from an id alone with an empty name and no properties.
 */
package vrts.vxvm.ce.gui.voldisk;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.util.VCleanup;
import vrts.vxvm.util.objects2.VmVolume;

/*
Node for a volume
*/
class VolNode extends VoldNode implements VCleanup {

    public VolNode(VmVolume mi) {
	type = VOL;
	name = mi.getName();
	id = mi.getId();
	props = mi;
    }

    public VolNode(VxObjID gid) {
	type = VOL;
	id = gid;
	name = "";
    }

    public void printOut() {

    }


    public void cleanup() {
        super.cleanup();
    }
}
