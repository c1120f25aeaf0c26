/*
 * Wraps an IData record of type vrts_vxvm_diskgroup and exposes its properties as typed values. It
 * also provides factories for the operation objects that act on the group. Each instance getter
 * reads one named property from the wrapped data and falls back to false, 0 or an empty string
 * when the property is absent. Static twins do the same lookup on any IData without wrapping or
 * type-checking it. Two methods scan the group's disks to find out whether any of them reports a
 * given TP type.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;

public class VmDiskGroup extends VmDiskGroupAbs {
    /**
     * Runs the base constructor first and checks the type afterwards. Data of any other type makes
     * construction fail with InvalidTypeException after super has already seen it.
     */
    public VmDiskGroup(IData idata) throws InvalidTypeException {
        super(idata);
        if(!idata.isA("vrts_vxvm_diskgroup"))
            throw new InvalidTypeException();
    }
    
    /**
     * Final, and delegates to getName, so the displayed text of a group is exactly its base-class
     * name.
     */
    public final String toString() {
        return getName();
    }
    /**
     * Only forwards to the base implementation. Because it is declared final, subclasses cannot
     * change the name that toString shows.
     */
    public final String getName()
    {
       return super.getName();
    }

    /**
     * The value is cast to Bool, so a value of another type throws ClassCastException. When the
     * property is absent the result is false, which looks the same as a stored false.
     */
    public final boolean getCurrent()
    {
        boolean flag = false;
        Property property = data.getProperty("current");
        if(property != null)
            flag = ((Bool)property.getValue()).booleanValue();
        return flag;
    }

    /**
     * Returns the dgid text, or an empty string when the property is missing.
     */
    public final String getDgid()
    {
        String s = "";
        Property property = data.getProperty("dgid");
        if(property != null)
            s = property.getValue().toString();
        return s;
    }

    /**
     * Reads freespace as a Uint64 and returns 0L when it is absent. The same pattern holds for
     * getSize.
     */
    public final long getFreespace()
    {
        long l = 0L;
        Property property = data.getProperty("freespace");
        if(property != null)
            l = ((Uint64)property.getValue()).longValue();
        return l;
    }

    public final boolean getHasalert()
    {
        boolean flag = false;
        Property property = data.getProperty("hasalert");
        if(property != null)
            flag = ((Bool)property.getValue()).booleanValue();
        return flag;
    }

    public final boolean getImported()
    {
        boolean flag = false;
        Property property = data.getProperty("imported");
        if(property != null)
            flag = ((Bool)property.getValue()).booleanValue();
        return flag;
    }

    /**
     * The numdisks and numvolumes counts are read as Int32 values. A missing property gives 0, so
     * an empty group and a record without the property cannot be told apart.
     */
    public final int getNumdisks()
    {
        int i = 0;
        Property property = data.getProperty("numdisks");
        if(property != null)
            i = ((Int32)property.getValue()).intValue();
        return i;
    }

    public final int getNumvolumes()
    {
        int i = 0;
        Property property = data.getProperty("numvolumes");
        if(property != null)
            i = ((Int32)property.getValue()).intValue();
        return i;
    }
    /**
     * Uses the static getDgversion on this object's IData, so the instance and static forms cannot
     * disagree. A missing dgversion gives 0.
     */
    public final int getDgversion()
    {
       return getDgversion( getIData());
    }
   
    public final boolean getRelocated()
    {
        boolean flag = false;
        Property property = data.getProperty("relocated");
        if(property != null)
            flag = ((Bool)property.getValue()).booleanValue();
        return flag;
    }

    public final boolean getSanflag()
    {
        boolean flag = false;
        Property property = data.getProperty("sanflag");
        if(property != null)
            flag = ((Bool)property.getValue()).booleanValue();
        return flag;
    }

    public final boolean getShared()
    {
        boolean flag = false;
        Property property = data.getProperty("shared");
        if(property != null)
            flag = ((Bool)property.getValue()).booleanValue();
        return flag;
    }

    public final boolean getDisabled()
    {
        boolean flag = false;
        Property property = data.getProperty("disabled");
        if(property != null)
            flag = ((Bool)property.getValue()).booleanValue();
        return flag;
    }
    
    public final long getSize()
    {
        long size = 0;
        Property property = data.getProperty("size");
        if(property != null)
            size = ((Uint64)property.getValue()).longValue();
        return size;
    }
    
    /**
     * Walks getAllDisks in order and stops at the first disk whose TP type is 1. For example,
     * types [0, 2, 1] give true at index 2. A null or empty list gives false. Every element is
     * cast to VmDisk, so any other kind of element throws ClassCastException.
     */
    public final boolean isThinDisks() {
	boolean isThin = false;
	Vector allDisks = getAllDisks();
	if (allDisks != null && allDisks.size() > 0) {
	    for (int i=0; i<allDisks.size(); i++) {
		VmDisk diskModel = (VmDisk) allDisks.elementAt(i);
		// TP type 1: thin disk
		if (diskModel.getTPType() == 1) {
		    isThin = true;
		    break;
		}
	    }
	}
	return isThin;
    }
        
    /**
     * Uses the same scan as isThinDisks but looks for type 2. For the types [0, 2, 1] it stops at
     * index 1. A group can answer true to both methods when its disks have mixed types.
     */
    public final boolean isThinReclaimableDisks() {
	boolean isThin = false;
	Vector allDisks = getAllDisks();
	if (allDisks != null && allDisks.size() > 0) {
	    for (int i=0; i<allDisks.size(); i++) {
		VmDisk diskModel = (VmDisk) allDisks.elementAt(i);
		// TP type 2: thin reclaimable disk
		if (diskModel.getTPType() == 2) {
		    isThin = true;
		    break;
		}
	    }
	}
	return isThin;
    }

    /**
     * This and each following xxxOp factory creates a new operation object on every call, with
     * this group as its target. Nothing is cached between calls.
     */
    public final VmDiskGroupClearUnrelocation clearUnrelocationOp()
    {
        return new VmDiskGroupClearUnrelocation(this);
    }

    public final VmDiskGroupDeport deportOp()
    {
        return new VmDiskGroupDeport(this);
    }

    public final VmDiskGroupDestroy destroyOp()
    {
        return new VmDiskGroupDestroy(this);
    }

    public final VmDiskGroupDowngrade_sandg downgradeSandgOp()
    {
        return new VmDiskGroupDowngrade_sandg(this);
    }

    public final VmDiskGroupImport importOp()
    {
        return new VmDiskGroupImport(this);
    }

    public final VmDiskGroupJoin joinOp()
    {
        return new VmDiskGroupJoin(this);
    }

    public final VmDiskGroupMove moveOp()
    {
        return new VmDiskGroupMove(this);
    }

    public final VmDiskGroupRecover recoverOp()
    {
        return new VmDiskGroupRecover(this);
    }

    public final VmDiskGroupRename renameOp()
    {
        return new VmDiskGroupRename(this);
    }

    public final VmDiskGroupSetactivation setactivationOp()
    {
        return new VmDiskGroupSetactivation(this);
    }

    public final VmDiskGroupSetcomment setcommentOp()
    {
        return new VmDiskGroupSetcomment(this);
    }

    public final VmDiskGroupSplit splitOp()
    {
        return new VmDiskGroupSplit(this);
    }

    public final VmDiskGroupUnrelocate_disk unrelocateDiskOp()
    {
        return new VmDiskGroupUnrelocate_disk(this);
    }

    public final VmDiskGroupUpgrade upgradeOp()
    {
        return new VmDiskGroupUpgrade(this);
    }

    public final VmDiskGroupUpgrade_sandg upgradeSandgOp()
    {
        return new VmDiskGroupUpgrade_sandg(this);
    }

    public final VmDiskGroupVolcreate volcreateOp()
    {
        return new VmDiskGroupVolcreate(this);
    }
    
    /**
     * The static getters read a raw IData without the vrts_vxvm_diskgroup check the constructor
     * makes. They use the same keys and defaults as the instance getters.
     */
    public static final boolean getCurrent(IData idata)
    {
        boolean flag = false;
        Property property = idata.getProperty("current");
        if(property != null)
            flag = ((Bool)property.getValue()).booleanValue();
        return flag;
    }

    public static final long getFreespace(IData idata)
    {
        long l = 0L;
        Property property = idata.getProperty("freespace");
        if(property != null)
            l = ((Uint64)property.getValue()).longValue();
        return l;
    }

    public static final boolean getImported(IData idata)
    {
        boolean flag = false;
        Property property = idata.getProperty("imported");
        if(property != null)
            flag = ((Bool)property.getValue()).booleanValue();
        return flag;
    }

    public static final int getNumdisks(IData idata)
    {
        int i = 0;
        Property property = idata.getProperty("numdisks");
        if(property != null)
            i = ((Int32)property.getValue()).intValue();
        return i;
    }

    public static final int getNumvolumes(IData idata)
    {
        int i = 0;
        Property property = idata.getProperty("numvolumes");
        if(property != null)
            i = ((Int32)property.getValue()).intValue();
        return i;
    }

    public static final boolean getShared(IData idata)
    {
        boolean flag = false;
        Property property = idata.getProperty("shared");
        if(property != null)
            flag = ((Bool)property.getValue()).booleanValue();
        return flag;
    }

    public static final boolean getDisabled(IData idata)
    {
        boolean flag = false;
        Property property = idata.getProperty("disabled");
        if(property != null)
            flag = ((Bool)property.getValue()).booleanValue();
        return flag;
    }

    public static final int getDgversion(IData idata)
    {
        int i = 0;
        Property property = idata.getProperty("dgversion");
        if(property != null)
            i = ((Int32)property.getValue()).intValue();
        return i;
    }

    public static final long getSize(IData idata)
    {
        long size = 0;
        Property property = idata.getProperty("size");
        if(property != null)
            size = ((Uint64)property.getValue()).longValue();
        return size;
    }
    
    /**
     * A bits value exists only in this static form. It casts the value to Uint64 and returns 0
     * when the key is missing.
     */
    public static final long getBits(IData idata)
    {
         long bits = 0;
         Property property = idata.getProperty("bits");
         if(property != null)
              bits = ((Uint64)property.getValue()).longValue();
       return bits;
    }


    /**
     * Returns a new request object for the group's fields, bound to this group. Like the other
     * factories, it creates a fresh object on each call.
     */
    public final VmDiskGroupGetfields getfieldsOp()
    {
        return new VmDiskGroupGetfields(this);
    }

    public final VmDiskGroupStatistics statisticsOp()
    {
        return new VmDiskGroupStatistics(this);
    }

}
