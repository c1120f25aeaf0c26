/*
 * Wraps a volume's IData, which must be of type vrts_vxvm_base_volume, and exposes its properties,
 * operation factories, and replication and snapshot queries. Instance getters read one named
 * property from the wrapped data and return 0, false or null when it is absent. The static forms
 * do the same for any IData passed in. Each ...Op method returns a new operation bound to this
 * volume, which is then filled with parameters and run. Replication and diff-area lookups resolve
 * related objects through the parent container, and lookup failures become null or false.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;

public class VmVolume extends VmVolumeAbs {

  
  /**
   * The base class receives the data before the type check, so InvalidTypeException is thrown only
   * after super(iData) has run.
   */
  public VmVolume(IData iData) throws InvalidTypeException {
    super(iData);
    if (!iData.isA("vrts_vxvm_base_volume"))
      throw new InvalidTypeException();
  }

  /** 
   * Display name is volume name
   */
  public String toString() {
    return getName();
  }

  /**
   * Returns the name of volume.
   */
  public String getName() {

    return super.getName();
  }

  // ----------------------------------------------------------------------------
  // Properties defined by this Interface:
  // ----------------------------------------------------------------------------


  public int getAlertflags() {
    Property p = data.getProperty("alertflags");
    // The value is cast to Int32, so the property must hold that type or the cast throws.
    if(p!= null) return ((Int32)p.getValue()).intValue();
    return 0;
  }

  public boolean getHasdco() {
    Property p = data.getProperty("hasdco");
    if(p!= null) return ((Bool)p.getValue()).booleanValue();
    return false;
  }

  public boolean getHaslog() {
    Property p = data.getProperty("haslog");
    if(p!= null) return ((Bool)p.getValue()).booleanValue();
    return false;
  }

  public boolean getHassnap() {
    Property p = data.getProperty("hassnap");
    if(p!= null) return ((Bool)p.getValue()).booleanValue();
    return false;
  }

  public boolean getEnablesnapback() {
    Property p = data.getProperty("enablesnapback");
    if(p!= null) return ((Bool)p.getValue()).booleanValue();
    return false;
  }

  public int getNcol() {
    Property p = data.getProperty("ncol");
    if(p!= null) return ((Int32)p.getValue()).intValue();
    return 0;
  }

  public int getNummirrors() {
    Property p = data.getProperty("nummirrors");
    if(p!= null) return ((Int32)p.getValue()).intValue();
    return 0;
  }

  /**
   * Volume size (in sectors) 
   */

  public long getSize() {
    // Size is read from a Uint64 into a signed long; a missing size returns 0L.
    Property p = data.getProperty("size");
    if(p!= null) return ((Uint64)p.getValue()).longValue();
    return 0L;
  }

  public int getStripe_size() {
    Property p = data.getProperty("stripe_size");
    if(p!= null) return ((Int32)p.getValue()).intValue();
    return 0;
  }

  public int getType() {
    Property p = data.getProperty("type");
    if(p!= null) return ((Int32)p.getValue()).intValue();
    return 0;
  }

  /**
   * Unlike the other getters, this returns null when volguid is absent, so callers must check
   * before use.
   */
  public GUID getVolguid() {
    Property p = data.getProperty("volguid");
    if(p!= null) return (GUID)p.getValue();
    return null;
  }

  public int getVxvmstate() {
    Property p = data.getProperty("vxvmstate");
    if(p!= null) return ((Int32)p.getValue()).intValue();
    return 0;
  }

  // ----------------------------------------------------------------------------
  // Operations defined in Interface:
  // ----------------------------------------------------------------------------

  public VmVolumeAddlog addlogOp() {
    // Each call builds a fresh operation, so parameters set on one instance do not carry over to
    // the next call.
    return new VmVolumeAddlog( this );
  }

  public VmVolumeAddmirror addmirrorOp() {
    return new VmVolumeAddmirror( this );
  }

  public VmVolumeChangelayout changelayoutOp() {
    return new VmVolumeChangelayout( this );
  }

  public VmVolumePrepforrestore prepforrestoreOp() {
    return new VmVolumePrepforrestore( this );
  }

  public VmVolumeRemovelog removelogOp() {
    return new VmVolumeRemovelog( this );
  }

  public VmVolumeRemovemirror removemirrorOp() {
    return new VmVolumeRemovemirror( this );
  }

  public VmVolumeRename renameOp() {
    return new VmVolumeRename( this );
  }

  public VmVolumeResize resizeOp() {
    return new VmVolumeResize( this );
  }

  public VmVolumeReverserelayout reverserelayoutOp() {
    return new VmVolumeReverserelayout( this );
  }

  public VmVolumeSetcomment setcommentOp() {
    return new VmVolumeSetcomment( this );
  }

  public VmVolumeSetrdpol setrdpolOp() {
    return new VmVolumeSetrdpol( this );
  }

  public VmVolumeSnapabort snapabortOp() {
    return new VmVolumeSnapabort( this );
  }

  public VmVolumeSnapback snapbackOp() {
    return new VmVolumeSnapback( this );
  }

  public VmVolumeSnapclear snapclearOp() {
    return new VmVolumeSnapclear( this );
  }

  public VmVolumeSnapshot snapshotOp() {
    return new VmVolumeSnapshot( this );
  }

  public VmVolumeSnapstart snapstartOp() {
    return new VmVolumeSnapstart( this );
  }

  public VmVolumeStart startOp() {
    return new VmVolumeStart( this );
  }

  public VmVolumeStartrelayout startrelayoutOp() {
    return new VmVolumeStartrelayout( this );
  }

  public VmVolumeStop stopOp() {
    return new VmVolumeStop( this );
  }

  public VmVolumeGetdevpaths getdevpathsOp() {
    return new VmVolumeGetdevpaths( this );
  }

  public VmVolumeGetfields getfieldsOp() {
    return new VmVolumeGetfields( this );
  }

  public VmVolumeGetstructure getstructureOp() {
    return new VmVolumeGetstructure( this );
  }

  public VmVolumeIsopen isopenOp() {
    return new VmVolumeIsopen( this );
  }

  public VmVolumeMaxgrow maxgrowOp() {
    return new VmVolumeMaxgrow( this );
  }

  public VmVolumeRelayoutstatus relayoutstatusOp() {
    return new VmVolumeRelayoutstatus( this );
  }

  /**
   * Finds the replicated volume linked to this one. Child links of type vrts_vvr_replicatedvolume
   * are resolved to objects through the parent container, and the first one found is returned. It
   * returns null when there is no container, no match, or any exception during the lookup.
   */
  public IData getReplicatedVolume() {
    IContainer container = data.getParentContainer();
    Vector replicatedVolumes = null;
    if (container != null) {
      try {
	replicatedVolumes = container.getObjects(data.getChildren("vrts_vvr_replicatedvolume"));
      }
      catch (Exception ex) {
	replicatedVolumes = null;
      }
    }

    if (replicatedVolumes != null && replicatedVolumes.size() > 0) {
      return (IData)replicatedVolumes.elementAt(0);
    }

    return null;
  }

  /**
   * True exactly when getReplicatedVolume finds a linked replicated volume.
   */
  public boolean isReplicated() {
    IData repVolume = getReplicatedVolume();

    if (repVolume != null) {
      return true;
    }

    return false;
  }

  /**
   * Goes from this volume to its replicated volume, then to that volume's
   * vrts_vvr_replicatedvolumegroup parents, resolved through the container. It then tests the
   * first group's RVG_FLAGS for the primary bit.
   */
  public boolean belongsToPrimaryRVG() {
    IContainer container = this.data.getParentContainer();
    Vector replicatedGroups = null;

    IData repVolume = getReplicatedVolume();
    
    if (repVolume != null && container != null) {
      try {
	replicatedGroups = container.getObjects(repVolume.getParents("vrts_vvr_replicatedvolumegroup"));
      }
      catch (Exception ex) {
	replicatedGroups = null;
      }
    }

    if (replicatedGroups != null && replicatedGroups.size() > 0) {
      IData repGroup = (IData)replicatedGroups.elementAt(0);

      // Bit 0x0001 of RVG_FLAGS marks a primary group. For example, flags 0x0005 give 0x0005 &
      // 0x0001 = 1, so the result is true. Flags 0x0004 give 0, so the result is false.
      int RVG_PRIMARY = 0x0001;
      Property rvgFlag = null;
      Uint32 uVal = null;
      rvgFlag = repGroup.getProperty("RVG_FLAGS");

      uVal = (Uint32)rvgFlag.getValue();
      if (uVal != null) {
	if ((uVal.intValue() & RVG_PRIMARY) != 0) {
	  return true;
	}
      }
    }
    return false;
  }

  /**
   * True when the linked replicated volume's RV_FLAG has bit 0x0004 set. For example, RV_FLAG
   * 0x0006 gives 0x0006 & 0x0004 = 4, so the result is true. A volume with no replicated volume
   * returns false.
   */
  public boolean isReplicatorLog() {
    IData repVolume = getReplicatedVolume();
    Property rvFlag = null;
    Uint32 uVal = null;
    int RV_LOG = 0x0004;
    if (repVolume != null) {
      rvFlag = repVolume.getProperty("RV_FLAG");
      uVal = (Uint32)rvFlag.getValue();
      if ((uVal.intValue() & RV_LOG) != 0) {
	/* This volume is a rlink log */
	return true;
      }
    }
    return false;
  }

  /**
   * Static forms of the instance getters, for callers holding only an IData; they apply the same
   * defaults when the property is missing.
   */
  public static boolean getHasdco(IData data) {
    Property p = data.getProperty("hasdco");
    if(p!= null) {
      return ((Bool)p.getValue()).booleanValue();
    }
    else return false;
  }

  public static int getType(IData data) {
    Property p = data.getProperty("type");
    if(p!= null)
      return ((Int32)p.getValue()).intValue();
    return 0;
  }

  public static int getVxvmstate(IData data) {
    Property p = data.getProperty("vxvmstate");
    if(p!= null)
      return ((Int32)p.getValue()).intValue();
    return 0;
  }

  public static int getNummirrors(IData data) {
    Property p = data.getProperty("nummirrors");
    if(p!= null)
      return ((Int32)p.getValue()).intValue();
    return 0;
  }

  /**
   * Volume size (in sectors) 
   */

  public static long getSize(IData data) {
    Property p = data.getProperty("size");
    if(p!= null)
      return ((Uint64)p.getValue()).longValue();
    return 0L;
  }

  public static int getStripe_size(IData data) {
    Property p = data.getProperty("stripe_size");
    if(p!= null)
      return ((Int32)p.getValue()).intValue();
    return 0;
  }

  public static int getNcol(IData data) {
    Property p = data.getProperty("ncol");
    if(p!= null)
      return ((Int32)p.getValue()).intValue();
    return 0;
  }

  public static boolean getHaslog(IData data) {
    Property p = data.getProperty("haslog");
    if(p!= null) {
      return ((Bool)p.getValue()).booleanValue();
    }
    else return false;
  }

  public static boolean getHassnap(IData data) {
    Property p = data.getProperty("hassnap");
    if(p!= null) {
      return ((Bool)p.getValue()).booleanValue();
    }
    else return false;
  }

  /**
   * Return boolean value for the property issnap.
   */
  public static boolean getIssnap(IData data) {
    // A missing issnap means isSnapshotted treats the data as a base volume.
    Property p = data.getProperty("issnap");
    if (p != null) {
      return(((Bool)p.getValue()).booleanValue());
    } 
    return false;
  }


  /**
   * Return boolean value representing whether the volume snapshot
   * is ready to be taken or not. 
   */
  public static boolean isSnapReady(IData data) {
    // Returns true or false depending on if the volume or the
    // sub-plexes are in ACTIVE state.
    Vector subDisks = VmObjectFactory.getPlexes(data, data);
    // Returns true as soon as one plex reports vxvmstate 5, which the code treats as ACTIVE. A
    // null or empty plex list gives false.
    if (subDisks != null && subDisks.size() > 0) {
      for (int i=0; i < subDisks.size(); i++) {
	VmPlex subDisk = (VmPlex)subDisks.elementAt(i);
	if (subDisk.getVxvmstate() == 5) { // ACTIVE
	  return true;
	}
      }
    }
    return false;
  }

  /**
   * Return true if the working volume also has a snap volume associated
   * with it. Otherwise return false.
   */
  
  public static boolean isSnapshotted(IData data) {
    // for either a normal volume or a snap volume
    if(getIssnap(data)) { //snapvolume
	// For a snap volume, numsnaps decides the path, and a missing property counts as 0.
	int no = 0;
	Property prop = data.getProperty("numsnaps");
	if (prop != null) {
	  no = ((Int32)prop.getValue()).intValue();
	}

	// A snap volume with zero or missing numsnaps is reported as snapshotted without checking its
	// parents.
	if (no == 0) {
	  return true;
	}
	// Otherwise the snap volume is snapshotted when it has at least one vrts_vxvm_volume parent; a
	// lookup error gives false.
	try {
	  Vector parents = data.getParents("vrts_vxvm_volume");
	  if (parents != null && parents.size() > 0) {
	    return true;
	  }
	  return false;
	} catch(XError xe) {
	    return false;
	}
    }
    else { //basevolume
      // A base volume is snapshotted when it has any vrts_vxvm_volume child link. The links are
      // not resolved through the container, and an XError gives false.
      try {
	Vector children = data.getChildren("vrts_vxvm_volume");
	if (children != null && children.size() > 0) {
	  return true;
	}
	else {
	  return false;
	}
      } catch(XError xe) {
	  return false;
      }
    }
  }

  /**
   * Returns the COW diff area objects of this volume, or null.
   */
  public Vector getDiffArea() {
    // Resolves vrts_vxvm_cow_diff_area children through the parent container. It returns null when
    // there is no container or on any exception, and otherwise returns whatever the container
    // returns, which may be empty.
    IContainer container = data.getParentContainer();
    Vector v = null;
    try {
      if (container != null) {
	v = container.getObjects(data.getChildren("vrts_vxvm_cow_diff_area"));
      }
    }
    catch (Exception ex) {
      v = null;
    }
    return v;
  }

  /**
   * Checks to see if there are any COW diff area devices associated
   * with a volume object.
   * Returns true if there is at least one COW diff area device
   * associated with this volume.
   */
  public boolean hasDiffAreas() {
    // Counts child links directly without using the container, so this can be true even when
    // getDiffArea returns null for lack of a container.
    Vector v = null;
    try {
      v = data.getChildren("vrts_vxvm_cow_diff_area");
      if (v != null && v.size() > 0) {
	return true;
      }
      else {
	return false;
      }
    }
    catch (XError ex) {
      return false;
    }
  }
}
