/*
 * Base for gap objects that walks from the wrapped data object to its parent disk in the same
 * container. getDisk does the only lookup, and the other three methods call it, giving null or ""
 * when no disk is found. Each call repeats the container query, so nothing is cached between
 * calls.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;

abstract class VmGapAbs extends VmObject {
    VmGapAbs(IData obj) throws InvalidTypeException {
        super(obj);
    }

    public VmDisk getDisk() {
        IContainer container = data.getParentContainer();

        Vector parents = null;
        VmDisk parentDisk = null;

        try {
            // Only parents of type "vrts_vxvm_disk" are asked for, and just the first one returned
            // is used.
            parents = container.getObjects(data.getParents("vrts_vxvm_disk"));
            // A null vector, an XError or a parent that VmDisk rejects all leave parentDisk null,
            // which the callers below check for.
            if (parents != null) {
                try {
                    parentDisk = new VmDisk((IData) parents.elementAt(0));
                } catch (InvalidTypeException ite) {
                    /* 
                     * if isn't of vrts_vxvm_disk type 
                     * then return null. should not happen 
                     */
                }
            }
        } catch (XError exc) {
        }

        return (parentDisk);
    }

    public VmDiskGroup getDiskGroup() {
        VmDisk diskObj = this.getDisk();

        // Without a disk there is no way to reach a group, so null is passed on rather than
        // calling through.
        if (diskObj == null) {
            return (null);
        }

        return (diskObj.getDiskGroup());
    }

    /**
     * get name of the disk 
     *
     * @return The diskname
     */
    public String getDiskName() {
        String diskName = "";
        VmDisk diskObj = getDisk();

        if (diskObj != null) {
            diskName = diskObj.getName();
        }

        return (diskName);
    }

    /**
     * get name of the Diskgroup
     *
     * @return the diskgroup name
     */
    public String getDGName() {
        String dgName = "";
        VmDisk diskObj = getDisk();

        if (diskObj != null) {
            dgName = diskObj.getDgname();
        }

        return (dgName);
    }
}
