/*
 * Wraps a Windows partition or extended container volume from the IData object model, and the
 * constructor rejects every other type. Container volumes are handled specially: they take a fixed
 * localized name, their size is reduced and their offset advanced by the sizes of their child
 * partition objects, and they never report a volume. Plain partitions read size, offset and the
 * other properties straight from the inherited data. Disk, plex and volume lookups resolve parent
 * ids through the parent container, wrap the first match with VmObjectFactory, and return null on
 * lookup or type failures.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VolState;
import vrts.vxvm.util.VxVmLibCommon;

// Partition or extended (container) volume on a Windows disk
public class VmWinPartition extends VmObject implements VmRegion{
    /**
     * The IData passed to the constructor, kept so each type-dependent method can tell a container
     * volume from a plain partition.
     */
    IData object;
    /**
     * super runs before the type check, so a rejected object still passes through the VmObject
     * constructor before InvalidTypeException is thrown.
     */
    public VmWinPartition(IData obj) throws vrts.util.exceptions.InvalidTypeException {
        super(obj);
        this.object = obj;
        if(obj.getType().equals("vrts_vxvm_containervolume") ||
           obj.getType().equals("vrts_vxvm_partition")) {
            return;
        }
        throw new InvalidTypeException();
    }

    /**
     * Container volumes get a fixed resource label instead of their own name; all other objects
     * use the inherited name.
     */
    public String getName() {
        if(object.getType().equals("vrts_vxvm_containervolume")) {
              return VxVmLibCommon.resource.getText("VOLUME_BASIC_EXTENDED_ID");
        }
        return super.getName();
    }
    
    /**
     * For a container volume the result is its "size" minus the "size" of each child partition, so
     * only the space left over is counted; e.g. size 1000 with children of 300 and 200 gives 500.
     * Plain partitions return their own "size", or 0 when it is absent.
     */
    public long getSize() {
        if(object.getType().equals("vrts_vxvm_containervolume")) {
              long extendedPartitionSize = 0;
              Property propSize = object.getProperty("size");
              if(propSize != null)
                  extendedPartitionSize = ((Uint64)propSize.getValue()).longValue();
              // Children are only visited when the container has a positive size; a missing or
              // zero size returns 0 at once.
              if(extendedPartitionSize > 0) {
                  Vector v = new Vector();
                  Vector gaps = VmObjectFactory.getChildren(object, "vrts_vxvm_partition");
                  if(gaps != null && gaps.size() > 0) {
                      for(int i=0; i<gaps.size(); i++) {
                          Property properytSize = ((IData)gaps.elementAt(i)).getProperty("size");
                          // A child with no size property contributes nothing to the subtraction.
                          if(properytSize != null) {
                              extendedPartitionSize= extendedPartitionSize - ((Uint64)properytSize.getValue()).longValue();
                          }   
                      }
                  }
              }
              return extendedPartitionSize;
        } else {
              long size = 0;
              Property prop = data.getProperty("size");
              if (prop != null)
                  size = ((Uint64)prop.getValue()).longValue();
              return size;
        }
    }

    /**
     * Looks up the disk parent ids, fetches those objects from the parent container and wraps the
     * first one; a type or lookup error yields null.
     */
    public VmDisk getDisk() {
        try {
           return VmObjectFactory.
	          createDisk((IData)((data.getParentContainer()).
                  getObjects(data.getParents("vrts_vxvm_disk")).
                  elementAt(0)));
        } catch(vrts.util.exceptions.InvalidTypeException ite) {
            return null;
        } catch(vrts.ob.ci.utils.XError e) {
            return null;
        }
    }
    
    /**
     * Returns the first parent plex, or null when there is none or on a lookup or type failure.
     */
    public VmPlex getPlex() {
        try {
           Vector plexes = data.getParentContainer().getObjects(data.getParents("vrts_vxvm_plex"));
           // The size check avoids elementAt(0) on an empty result and returns null when no plex
           // parent exists.
           return plexes.size() > 0 ? VmObjectFactory.createPlex((IData)plexes.elementAt(0)) : null;
        } catch(vrts.util.exceptions.InvalidTypeException ite) {
            return null;
        } catch(vrts.ob.ci.utils.XError e) {
            return null;
        }
    }

    /**
     * Both menu hooks are empty, so a partition adds nothing to a menu bar or a popup.
     */
    public  void addMenuItems(JMenuBar menu) {
    }

    public  void addPopupMenuItems(JPopupMenu  popup) {
    }

    public String toString() {
	return getName();
    }

    /**
     * Reads the Int32 "alertflags" property, or 0 when it is absent.
     */
    public int getAlertflags() {
        Property property = data.getProperty("alertflags");
        if(property != null)
            return ((Int32)property.getValue()).intValue();
        else
        return 0x00;
    }

    public int getColumn() {
        Property property = data.getProperty("column");
        if (property != null)
            return ((Int32)property.getValue()).intValue();
        else
            return 0;
    }

    /**
     * For a container volume the result is its "offset" plus the "size" of each child partition;
     * e.g. offset 2048 with children of 100 and 50 gives 2198. A missing or zero offset returns 0
     * without visiting the children, and plain partitions return their own "offset".
     */
    public long getOffset() {
        if(object.getType().equals("vrts_vxvm_containervolume")) {
              long extendedPartitionOffset = 0;
              Property propOffset = object.getProperty("offset");
              if(propOffset != null)
                  extendedPartitionOffset = ((Uint64)propOffset.getValue()).longValue();
              if(extendedPartitionOffset > 0) {
                  Vector v = new Vector();
                  Vector gaps = VmObjectFactory.getChildren(object, "vrts_vxvm_partition");
                  if(gaps != null && gaps.size() > 0) {
                      for(int i=0; i<gaps.size(); i++) {
                          Property properytSize = ((IData)gaps.elementAt(i)).getProperty("size");
                          long gapOffset = 0;
                          if(properytSize != null) {
                              extendedPartitionOffset = extendedPartitionOffset + ((Uint64)properytSize.getValue()).longValue();
                          }   
                      }
                  }
              }
              return extendedPartitionOffset;
        } else {
              long offset = 0;
              Property prop = data.getProperty("offset");
              if (prop != null)
                  offset = ((Uint64)prop.getValue()).longValue();
              return offset;
        }
    }

	/**
	 * "pl_offset" is an unsigned 64-bit value read into a long, and 0 when it is absent.
	 */
	public long getPl_offset() {
		Property property =
				data.getProperty("pl_offset");
		long pl_offset = 0;
		if (property != null)
			pl_offset = ((Uint64)property.getValue()).longValue();
		return pl_offset;
	}

	/**
	 * Reads the Bool "ACTIVE" property; a missing property counts as inactive.
	 */
	public boolean isActive() {
		Property property =
				data.getProperty("ACTIVE");
		boolean active = false;
		if (property != null)
			active = ((Bool)property.getValue()).booleanValue();
		return active;
	}

    /**
     * Container volumes never map to a volume. Otherwise the method fetches the volume parents and
     * wraps the first; an XError or InvalidTypeException is logged through Bug and gives null, as
     * does having no parent.
     */
    public VmVolume getVolume(){
        if(object.getType().equals("vrts_vxvm_containervolume")) {
            return null;
        }
        IContainer cont = data.getParentContainer();
        Vector p = new Vector();
        Vector vol =  new Vector();
        try {
            p = data.getParents("vrts_vxvm_volume");
            // getObjects runs only when parent ids exist; otherwise vol stays empty and the method
            // ends with null.
            if(p!=null && p.size()>0)
            vol = cont.getObjects(p);
        } catch (XError e) {
            Bug.log(e);
            return null;
        }
        if(vol !=null && vol.size()>0) {
            try {
                return VmObjectFactory.createVolume((IData)vol.elementAt(0));
            } catch (InvalidTypeException e) {
                Bug.log(this, e);
                return null;
            }
        } else {
            return null;
        }
    }
    
    public int getVxvmstate() {
        Property property = data.getProperty("vxvmstate");
        if(property != null)
            return ((Int32)property.getValue()).intValue();
        else
            return 0x00;
    }
    
    /**
     * Maps the raw vxvmstate number (0 when the property is absent) to text through VolState.
     */
    public String getVxvmstateString() {
        return  VolState.toString(getVxvmstate());
    }

    /**
     * Checks children of type "vrts_vxvm_gap", not the partition children used by getSize; a null
     * or empty list means no free space.
     */
    public boolean isExtendedPartitionHasFreeSpace() {
       Vector v = VmObjectFactory.getChildren(getIData(), "vrts_vxvm_gap");
       if(v != null && v.size() != 0) // gaps present means free space
           return true;
       return false;
    }
}
