/*
 * Wraps a partition data object and reads its size, offset, number and length. It also finds the
 * parent disk and parent volume through the parent container. Missing numeric properties read as
 * 0, and lookup failures yield null.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;

/** VmPartition class represents a partition object in the domain
 */

public class VmPartition extends VmObject {

    public VmPartition(vrts.ob.ci.dom.IData v) 
        throws InvalidTypeException 
            {
                super(v);
                // The type name must match exactly; any other type is rejected with
                // InvalidTypeException.
                if(!v.getType().equals("vrts_vxvm_partition")) throw new InvalidTypeException();
            }
  
    public final String getName() 
    {
        return super.getName();
    }

        /**
         * get the size of the partition
         * @return size
         */
    public final long getSize() 
    {
        vrts.ob.ci.dom.Property p = data.getProperty("size");
        // A missing size property gives 0.
        if(p != null) return ((Uint64) p.getValue()).longValue();
        else return 0;
    }
        
        /**
         * get the offset of the partition
         * @return offset
         */

    public final long getOffset() 
    {
        vrts.ob.ci.dom.Property p = data.getProperty("offset");
        // A missing offset property gives 0.
        if(p != null) return ((Uint64) p.getValue()).longValue();
        else return 0;
    }

    public final long getPartitionNumber() 
    {
        vrts.ob.ci.dom.Property p = data.getProperty("PARTITION NUMBER");
        // The partition number is stored as Uint32 and widened to a long; if it is absent, 0 is
        // returned.
        if(p != null) return ((Uint32) p.getValue()).longValue();
        else return 0;
    }
    public final vrts.ob.ci.lang.dom.Uint64 getLength() 
    {
        // Unlike the other getters, this returns the Uint64 wrapper itself and has no default.
        return (Uint64)data.getProperty("LENGTH LL").getValue();
    }
       /**
         * get a disk corresponding to this partition
         * @return VmDisk
         */
    public final VmDisk getDisk()
    {
        try {
            // The first parent disk returned by the container is used; wrapping or container
            // errors give null.
            java.util.Vector v = data.getParentContainer().getObjects(data.getParents("vrts_vxvm_disk"));
                return new VmDisk((vrts.ob.ci.dom.IData)v.elementAt(0));
        } catch (InvalidTypeException e) {
            return null;
        } catch (XError e) {
            return null;
        }
    }


    public final String toString() { return getName(); }

    public final VmVolume getVolume() 
    {
        vrts.ob.ci.dom.IContainer container = data.getParentContainer();
        java.util.Vector vec = new java.util.Vector();
        java.util.Vector vols = new java.util.Vector();

        try {
                // The container is asked for objects only when there is at least one parent volume
                // ID; otherwise vols stays empty.
                vec = data.getParents("vrts_vxvm_volume");
                if ( vec != null && vec.size() > 0 ) {
                    vols = container.getObjects(vec); 
                }
            } catch(XError x) {
                // A failed parent or container lookup returns null.
                return null;
            }

        if ( vols != null && vols.size() > 0 ) {

            try {
        // Only the first parent volume is wrapped.
        return new VmVolume((vrts.ob.ci.dom.IData) vols.elementAt(0));
            } catch (InvalidTypeException e) {
                // A failed wrap is logged and reported as no volume.
                Bug.log(this,"Unable to create VmVolume");
                return null;
            }
        }    
        // A partition with no parent volume gives null.
        return null;
    }
}
