package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.AlertState;
import vrts.vxvm.util.event.VmSubdiskListener;
import vrts.vxvm.util.event.VmSubdiskWatcher;

/**
 * Abstract class that implements some behavior common to the different
 * forms of a subdisk.
 */

abstract class VmSubdiskAbs extends VmObject implements VmSubdiskListener {

	/**
	 * Created lazily with the first listener and released by cleanup once the last listener is
	 * removed.
	 */
	protected VmSubdiskWatcher sdwatcher;
	protected Vector sdlisteners = new Vector();

	/**
	 * Constructor
	 */
	VmSubdiskAbs(IData data) throws InvalidTypeException {
		super(data);
	} // VmSubdiskAbs

	/**
	 * Returns the subdisk's alertflags. Subclasses need to implement this.
	 */
	abstract int getAlertflags();

	/**
	 * Returns alertflags as a String. This method works on the
	 * value returned from getAlertflags(), which is implemented differently in
	 * different subclasses.
	 */
	public String getAlertflagsString() {
		return (AlertState.toString(getAlertflags()));
	} // getAlertflagsString

	/**
	 * Returns the disk that houses this subdisk. Returns null if the parent
	 * disk can't be created.
	 */
	public VmDisk getDisk() {
		VmDisk disk = null;
		IContainer container = data.getParentContainer();

		try {
			// Only the first parent disk is used; an empty parent list makes elementAt throw
			// ArrayIndexOutOfBoundsException, which is not caught here.
			Vector diskobj = container.getObjects(data
					.getParents("vrts_vxvm_disk"));

			disk = VmObjectFactory.createDisk((IData)diskobj.elementAt(0));
			// There's only one disk
		} catch (InvalidTypeException ige) {
			disk = null;
		} catch (XError xe) {
			disk = null;
		}

		return (disk);
	} // getDisk

	/**
	 * Returns the disk group that houses this subdisk. If no parent disk
	 * group, returns null.
	 */
	public VmDiskGroup getDiskGroup() {
		VmDisk disk = null;
		VmDiskGroup dg = null;

		// Goes through the disk, so a subdisk whose disk cannot be built also reports no disk
		// group.
		disk = getDisk();
		if (disk != null) {
			dg = disk.getDiskGroup();
		}

		return (dg);
	} // getDiskGroup

	/**
	 * Returns the plex that this subdisk is associated with. Returns null if
	 * there is none or the parent plex can't be created.
	 */
	public VmPlex getPlex() {
		VmPlex plex = null;
		IContainer container = data.getParentContainer();

		try {
			Vector plexobj = container.getObjects(data
					.getParents("vrts_vxvm_plex"));

			// The first parent plex; a dissociated subdisk has none.
			if (plexobj.size() > 0)
				plex = VmObjectFactory.createPlex((IData)plexobj.elementAt(0));
		} catch (InvalidTypeException ite) {
			plex = null;
		} catch (XError xe) {
			plex = null;
		}

		return (plex);
	} // getPlex

	/**
	 * Returns the volume that this subdisk is associated with. Returns null if
	 * there is no parent plex.
	 */
	public VmVolume getVolume() {
		VmPlex plex = null;
		VmVolume parentVolume = null;
		IContainer container = null;

		plex = getPlex();
		if (plex != null) {
			parentVolume = plex.getVolume();
		}

		return (parentVolume);
	} // getVolume

	/**
	 * Returns the subdisk's administrator-specified comment
	 */
	public String getComment() {
		Property prop = data.getProperty("comment");

		// An absent comment yields the empty string, not null.
		return ((prop != null) ? prop.getValue().toString() : "");
	} // getComment

	/**
	 * Returns a Vector of the relocated subdisk objects of this subdisk. An
	 * empty vector is returned if none are found.
	 */
	public Vector getUnallocatedSD() {
		IContainer ic = data.getParentContainer();
		Vector ids = new Vector(), sdLst = new Vector();

		try {
			// Lookup errors are swallowed, so a failed query and a subdisk with no relocated
			// children both return an empty Vector.
			ids = data.getChildren("vrts_vxvm_subdisk_relocated");
		} catch (XError xe) {

		}
		if (ids != null && ids.size() > 0) {
			try {
				sdLst = ic.getObjects(ids);
			} catch (XError e) {

			}

		}
		return sdLst;
	}// getUnallocatedSD

	/**
	 * Adds a subdisk listener to a VmSubdisk instance. The watcher is created
	 * when the first listener is added.
	 */
	public void addSubdiskListener(VmSubdiskListener vmsdl) {
		super.addObjectListener(vmsdl);

		// The watcher is created before the first listener is stored, and this object registers as
		// its listener, so watcher events reach this instance rather than the caller directly.
		if (sdlisteners.size() == 0) {
			sdwatcher = new VmSubdiskWatcher((VmSubdisk) this);
			sdwatcher.addSubdiskListener(this);
		} // if

		sdlisteners.add(vmsdl);
	} // addSubdiskListener

	/**
	 * Removes a VmSubdiskListener from VmSubdisk.
	 */
	public void removeSubdiskListener(VmSubdiskListener vmsdl) {
		// Removing an unknown listener still runs cleanup if the list is already empty.
		sdlisteners.remove(vmsdl);
		super.removeObjectListener(vmsdl);

		if (sdlisteners.size() == 0) {
			cleanup();
		}
	} // removeSubdiskListener

	/**
	 * Releases the listener registrations before garbage collection.
	 */
	protected void finalize() throws Throwable {
		// Runs cleanup in case listeners were never removed; cleanup tolerates a null watcher, so
		// repeated calls are harmless here.
		cleanup();
		super.finalize();
	} // finalize

	/**
	 * Closes the listener registrations.
	 */
	public void cleanup() {
		// The watcher is nulled so a second cleanup does not release it twice.
		if (sdwatcher != null) {
			sdwatcher.cleanup();
			sdwatcher = null;
		}

		super.cleanup();
	} // cleanup

	/**
	 * Returns whether instant stat flag is on for this subdisk.
	 */
	public boolean isInstantStatOn() {
		Property prop = data.getProperty("instant_stat_flag");
		boolean is_on = false;

		if (prop != null) {
			is_on = ((Bool) prop.getValue()).booleanValue();
		}

		return (is_on);
	} // isInstantStatOn

	/**
	 * Returns whether historical stat flag is on for this subdisk.
	 */
	public boolean isHistoricalStatOn() {
		Property prop = data.getProperty("historical_stat_flag");
		boolean is_on = false;

		if (prop != null) {
			is_on = ((Bool) prop.getValue()).booleanValue();
		}

		return (is_on);
	} // isHistoricalStatOn
	
	
	/** Return whether this subdisk is a DRL log
	 */
	public boolean isDRL() {
		boolean b=false;
		Property prop = data.getProperty("usage");
		
		// Usage is a bit mask; bit 0x1 marks a DRL log. Several role bits may be set at once.
		if ( (prop!=null) && ( ((Uint32)prop.getValue()).longValue() & 0x1L ) !=0 ) {
			b = true;
		}
		
		return b;
	}//isDRL
	

	/** Return whether this subdisk is a Raid5 log
	 */
	public boolean isRaid5Log() {
		boolean b=false;
		Property prop = data.getProperty("usage");
		
		if ( (prop!=null) && ( ((Uint32)prop.getValue()).longValue() & 0x2L ) !=0 ) {
			b = true;
		}
		
		return b;
	}//isRaid5Log
	
	/** Return whether this subdisk is a DCM log
	 */
	public boolean isDCM() {
		boolean b=false;
		Property prop = data.getProperty("usage");
		
		if ( (prop!=null) && ( ((Uint32)prop.getValue()).longValue() & 0x40L ) !=0 ) {  
			b = true;
		}
		
		return b;
	}//isDCM	
	
	/**
	 * Check if the subdisk is concat data
	 * @return true if the subdisk is neither striped nor raid5 data;otherwise false.
	 */
	public boolean isConcatData(){
		// Any subdisk without the striped or raid5 data bits counts as concat, including one with
		// no usage property or one used only as a log.
		if(isStripedData() == false && isRaid5Data() == false) return true;
		else return false;
	}
	
	/** Return whether this subdisk is striped data
	 */
	public boolean isStripedData() {
		boolean b=false;
		Property prop = data.getProperty("usage");
		
		// Bit 0x8 of usage marks striped data; for example usage 0x9 is both striped data and a
		// DRL log.
		if ( (prop!=null) && ( ((Uint32)prop.getValue()).longValue() & 0x8L ) !=0 ) { 
			b = true;
		}
		
		return b;
	}//isStripedData
	
	/** Return whether this subdisk is raid5 data
	 */
	public boolean isRaid5Data() {
		boolean b=false;
		Property prop = data.getProperty("usage");
		
		if ( (prop!=null) && ( ((Uint32)prop.getValue()).longValue() & 0x10L ) !=0 ) { 
			b = true;
		}
		
		return b;
	}//isRaid5Data		

	/** Return whether this subdisk is a DCO log
	 */
	public boolean isDCO() {
		boolean b=false;
		Property prop = data.getProperty("usage");
		
		if ( (prop!=null) && ( ((Uint32)prop.getValue()).longValue() & 0x4L ) !=0 ) {
			b = true;
		}
		
		return b;
	}//isDCO
	
	/** This subdisk belongs to LDM diskgroup	 */
	public boolean isBelongToLDMDG() {
		boolean result = false;
		// Walks up through disk and disk group; false when either cannot be resolved.
		VmDiskGroup parentDg = getDiskGroup();
		if( parentDg != null && parentDg.isLDMGroup()){
			result = true;
		}
		return result;
	}

	/** Return whether this subdisk is a snapshot log
	 */
	public boolean isSnapshot() {
		boolean b=false;
		Property prop = data.getProperty("usage");
		
		if ( (prop!=null) && ( ((Uint32)prop.getValue()).longValue() & 0x20L ) !=0 ) { 
			b = true;
		}
		
		return b;
	}//isSnapshot
	
	/**
	 * Getter for the "aligned" property of VmSubdisk.
	 */
	public boolean getAligned() {

		Property prop = data.getProperty("aligned");
		boolean b = false;

		if (prop != null) {
			b = ((Bool) prop.getValue()).booleanValue();
		} // if
		return b;
	}
	
} // class VmSubdiskAbs
