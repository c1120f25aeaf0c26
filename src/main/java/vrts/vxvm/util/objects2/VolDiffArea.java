/*
 * Wraps a copy-on-write diff area object. It reports the maximum, allocated and used sizes from
 * signed 64-bit properties, and the names of the target and source volumes. It also counts the
 * snapshots held by the volume it belongs to.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int64;
import vrts.util.exceptions.InvalidTypeException;

public class VolDiffArea extends VmObject {
    /**
     * Objects failing the isA check throw InvalidTypeException once super has run.
     */
    public VolDiffArea(IData obj) throws vrts.util.exceptions.InvalidTypeException {
        super(obj);
        if(obj.isA("vrts_vxvm_cow_diff_area"))
            return;
        throw new InvalidTypeException();
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return super.getName();
    }

    /**
     * Returns the Int64 property exactly as stored, zero or negative included; 0 only when the
     * property is absent. The allocated and used getters follow the same pattern.
     */
    public long getMaxSize() {
        Property prop = data.getProperty("MaxDiffAreaSize");
        if (prop != null) {
            long size = ((Int64)prop.getValue()).longValue();
            if(size <= 0) {
                return size;
            }
            return size;
        }
        return 0;
    }

    public long getAllocatedSize() {
        Property prop = data.getProperty("AllocatedDiffAreaSize");
        if (prop != null) {
            long size = ((Int64)prop.getValue()).longValue();
            if(size <= 0) {
                return size;
            }
            return size;
        }
        return 0;
    }

    public long getUsedSize() {
        Property prop = data.getProperty("UsedDiffAreaSize");
        if (prop != null) {
            long size = ((Int64)prop.getValue()).longValue();
            if(size <= 0) {
                return size;
            }
            return size;
        }
        return 0;
    }

    /**
     * Name of the volume that holds the diff area, or "" when absent.
     */
    public String getTargetVolume() {
        Property pvName = data.getProperty("DiffAreaVolumeName");
        if(pvName != null) {
            return pvName.getValue().toString();
        } else {
            return "";
        }
    }

    /**
     * Name of the volume this diff area serves, read from "volumename".
     */
    public String getSourceVolume() {
        Property pvName = data.getProperty("volumename");
        if(pvName != null) {
            return pvName.getValue().toString();
        } else {
            return "";
        }
    }

    /**
     * Takes the first volume parent of this diff area and counts its cow snapshot children.
     */
    public int getNumCowSnapshots() {
        // We need to find the source volume.
        // and then the volume object.
        // Then get the list of cowsnapshots.
        IData volumeData = (IData)VmObjectFactory.getParents(data, "vrts_vxvm_volume").elementAt(0);
        return VmObjectFactory.getChildren(volumeData, "vrts_vxvm_cow_snapshot").size();
    }
}
