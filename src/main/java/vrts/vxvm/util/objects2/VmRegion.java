package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;

/**
 * A region of a disk: a subdisk, a gap or a partition, as the disk views and VmDiskWatcher
 * handle them alike.
 */
public interface VmRegion {

    public IData getIData();

    public VxObjID getId();

    public String getName();

    public long getOffset();

    public long getSize();

    /**
     * Every region, whatever its kind, can say which disk it lies on.
     */
    public VmDisk getDisk();
}
