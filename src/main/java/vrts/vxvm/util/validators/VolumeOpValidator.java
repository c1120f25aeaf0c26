/*
 * Decides, for a selected set of volume objects, whether each volume action may be offered, and
 * answers with a boolean per action. Most checks take a Vector of VmVolume, read its first
 * element, and reject selections of more than one volume unless the action allows batches. Each
 * then runs a chain of early-return state tests whose order decides which rule rejects a volume
 * first. Several checks write a reason code into the shared static nError, which callers read
 * right after the call. A second group takes one VmVolume and covers file system, drive letter,
 * partition and capacity options, and many rules apply only when getOSType returns 0.
 */
package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.util.VolType;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Holds only static members; the one piece of state is nError, shared by every caller across all
 * checks.
 */
public class VolumeOpValidator
{ //{{{

  /**
   * Only canResize, canAddMirror, canAddLog, canRemove, canShred, canChangeFS,
   * canChangeDriveLetter and canDeletePartition set it to 0 on entry; other checks never touch it,
   * so after them it still holds an earlier check's code, and a later resetting call overwrites
   * it.
   */
  public static int nError = 0; //> error code of the last check.

  /**
   * True only for a single volume whose OS type is 0 and that is local, not shredding, shrinking
   * or formatting, whose disk group is imported or absent, and that is mounted; the remaining
   * tests run only after the OS type test has passed.
   */
  public static boolean canExplore(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    // Read before the size check, so the Vector must hold at least one element; an empty Vector
    // makes elementAt(0) throw ArrayIndexOutOfBoundsException instead of returning false.
    VmVolume volume = (VmVolume)volumes.elementAt(0);

    if(VxVmLibCommon.getOSType(volume.getIData()) !=0)
       return false;

    if (volume.isShredding())
       return false;


    if (volume.isShrinking())
       return false;

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(volume.getIData()) == 0 &&
        volume.isFormatting() )
       return false;


    // The size test comes after the per-volume tests, so a selection of two volumes returns false
    // at one step or another, whatever their state.
    int nVolume = volumes.size();
    if (nVolume>1)
      return false;

    if (!VxVmLibCommon.IsLocalHost(volume.getIData()))
       return false;

    //The Disk Group must be imported.
    VmDiskGroup theDG = volume.getDiskGroup();
    // A null disk group passes this test; only a known disk group that is not imported rejects the
    // volume.
    if (theDG!=null && !theDG.getImported())
       return false;

    //The volume must be mounted.
    Property propObj = volume.getIData().getProperty("DRIVE LETTER");
    // A volume with no DRIVE LETTER property at all is rejected outright, without a mount point
    // lookup.
    if ( propObj == null )
      return false;
    String mmPointName = propObj.getValue().toString();
    // An empty drive letter still counts as mounted if the volume has a mount point: value "" with
    // one mount point returns true, value "" with an empty or null list returns false.
    if ( mmPointName.length() == 0 ) { //Check for mounted mountpoint.
      Vector mount_list = VxVmLibCommon.getMountPoint(volume.getIData());
      if ( mount_list == null || mount_list.size() == 0 )
        return false;
    }
    return true;
  } //}}}

  /**
   * On false, nError gives the reason: 3 for a basic or dco volume, 1 shredding, 2 shrinking, 4 an
   * LDM DG volume of type 1 or 2, 5 private, 6 not started, and, when the OS type is 0, 7
   * formatting, 8 read-only, 9 not NTFS or RAW. A multi-volume selection and a missing, unusable
   * or degraded volume return false with nError left at 0.
   */
  public static boolean canResize(Vector volumes)
  { //{{{
    nError = 0;
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1) {
       return false;
    }

    if ( theVolume.isBasicVolume()) {
       nError = 3;
       return false;
    }

    if ( theVolume.isShredding() ) {
       nError = 1;
       return false;
    }
    if ( theVolume.isShrinking() ) {
       nError = 2;
       return false;
    }
    if ( theVolume.isdco() ) {
       nError = 3;
       return false;
    }

    // Types 1 and 2 block resizing only inside an LDM disk group; the same types elsewhere pass
    // this step.
    if ( theVolume.isBelongToLDMDG() ) {
       int nType = theVolume.getType();
       if ( nType == 1 ||
            nType == 2 ) {
          nError = 4;
          return false;
       }
    }

    if ( theVolume.isPrivateVolume() ) {
       nError = 5;
       return false;
    }

    if (!theVolume.isStarted()) {
       nError = 6;
       return false;
    }

    // These three states share one branch and set no code, so callers see nError 0 for them.
    if ( theVolume.isMissing() ||
         theVolume.isUnusable() ||
         theVolume.isDegraded() ) {
        return false;
    }

    // Only NTFS or RAW volumes can be resized.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0) {
      if(theVolume.isFormatting()){
        nError = 7;
        return false;
      }

      if(theVolume.isReadOnly()){
        nError = 8;
        return false;
      }

      if (!theVolume.isNTFSRAW()) {
         nError = 9;
         return false;
      }
    }

    return true;
  } //}}}

  /**
   * Sets no error code. Unlike canResize it also rejects reclaiming and replicator-log volumes,
   * applies the formatting, read-only and NTFS/RAW tests whatever the OS type, and in an LDM DG
   * also rejects volumes with more than one mirror.
   */
  public static boolean canShrink(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1) {
       return false;
    }

    if ( theVolume.isBasicVolume()) {
       return false;
    }

    if ( theVolume.isShredding() ) {
       return false;
    }

    if ( theVolume.isShrinking() ) {
       return false;
    }

    if ( theVolume.isdco() ) {
       return false;
    }

    if ( theVolume.isPrivateVolume() ) {
       return false;
    }

    if ( theVolume.isReclaiming() ) {
       return false;
    }

    if (!theVolume.isStarted()) {
       return false;
    }

    if ( theVolume.isMissing() ||
         theVolume.isUnusable() ||
         theVolume.isDegraded() ) {
        return false;
    }

    if ( theVolume.isFormatting()) {
      return false;
    }

    if ( theVolume.isReadOnly()) {
      return false;
    }

    if (!theVolume.isNTFSRAW()) {
       return false;
    }

    if (theVolume.isReplicatorLog()) {
       return false;
    }

    // Example: an LDM DG volume of type 3 with two mirrors is rejected by getNummirrors()>1; the
    // same volume with one mirror passes and the method returns true.
    if ( theVolume.isBelongToLDMDG() ) {
       int nType = theVolume.getType();
       if ( nType == 1 ||
            nType == 2 ||
            theVolume.getNummirrors()>1
          ) {
          return false;
       }
    }
    return(true);
  } //}}}

  /**
   * Offered only for one volume that is shrinking now and lies outside an LDM disk group; the LDM
   * test lets a shrink there stay without a cancel option.
   */
  public static boolean canShrinkCancel(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1) {
       return false;
    }

    if (theVolume.isShrinking() && !theVolume.isBelongToLDMDG() ) {
       return true;
    } else {
       return false;
    }
  } //}}}

  /**
   * A selection of more than one volume returns true as soon as the size is known, so only a
   * single volume goes through the state and file system tests below.
   */
  public static boolean canReclaim(Vector volumes)
  { //{{{
    if (volumes==null) {
      return false;
    }

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1) {
       return true;
    }

    if ( theVolume.isBasicVolume()) {
       return false;
    }

    if ( theVolume.isShredding() ) {
       return false;
    }

    if (theVolume.isShrinking()) {
       return false;
    }

    if (theVolume.isReclaiming() ) {
       return false;
    }

    // Boot, private and system volumes are rejected together, before the layout and file system
    // tests.
    if ( theVolume.isBoot() ||
         theVolume.isPrivateVolume() ||
         theVolume.isSystemVolume()
       ) {
      return false;
    }

    if (theVolume.getType() == VolType.raid5) {
      return false;
    }

    // Only NTFS qualifies; any other file system type, RAW included, returns false.
    int nFsysType = VxVmLibCommon.getFileSysType(theVolume.getIData());
    if (nFsysType!=VxVmLibCommon.FSYS_NT_NTFS) {
       return false;
    }
    return(true);
  } //}}}

  /**
   * With several volumes, returns true as soon as one of them is reclaiming and false if none is;
   * with one volume the answer is that volume's reclaiming state.
   */
  public static boolean canReclaimAbort(Vector volumes)
  { //{{{
    if (volumes==null) {
      return false;
    }

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1) {
      for (int i = 0; i < nVolume; i++ ) {
        VmVolume aVolume = (VmVolume)volumes.elementAt(i);
        if (aVolume.isReclaiming()) return(true);
      }
      return(false);
    }

    if (theVolume.isReclaiming() ) {
       return true;
    }
    return(false);
  } //}}}

  /**
   * Rejects type 6 volumes and volumes whose disk group is an LDM group, in addition to the common
   * state tests; a null disk group skips that last test.
   */
  public static boolean canRename(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1)
      return false;

    if ( theVolume.isBasicVolume()) {
       return false;
    }

    if ( theVolume.isShredding() ) {
       return false;
    }

    if ( theVolume.isShrinking() ) {
       return false;
    }

    if ( theVolume.isdco() ) {
       return false;
    }

    if ( theVolume.isPrivateVolume() ) {
       return false;
    }

    int nType = theVolume.getType();
    if ( nType == 6 ) {
      return false;
    }

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0 &&
        theVolume.isFormatting() )
       return false;

    VmDiskGroup theDG = theVolume.getDiskGroup();
    if (theDG != null && theDG.isLDMGroup()) {
      return false;
    }
    return true;
 } //}}}

  /**
   * On false, nError is 2 for basic volumes, LDM layout limits, type 6 and type 1; 1 for
   * shredding, shrinking, stopped, missing, unusable, offline or formatting volumes; 3 when
   * mirroring is not licensed; 4 for a one-disk disk group. A multi-volume selection and the two
   * plex-count limits return false with nError 0.
   */
  public static boolean canAddMirror(Vector volumes)
  { //{{{
    nError = 0;
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1) {
       return false;
    }

    if (theVolume.isBasicVolume()) {
      nError = 2;
      return false;
    }

    if ( theVolume.isShredding() ) {
       nError = 1;
       return false;
    }

    if ( theVolume.isShrinking() ) {
       nError = 1;
       return false;
    }

    // When no misc object is found the license test is skipped and the volume is treated as
    // licensed.
    VmMisc theMisc = VmObjectFactory.getMiscObject(theVolume.getIData());
    if (theMisc!=null && theMisc.getLic_mirror()==false) {
       nError = 3;
      return false;
    }

    int nType = theVolume.getType();
    // Inside an LDM DG, a type 3 volume spanning more than one disk is rejected: a type 3 volume
    // on two disks gives nError 2, while one on a single disk passes on to the type 2 test.
    if (theVolume.isBelongToLDMDG()) {
       if (nType == 3) {
         Vector vDisk = theVolume.getDisksForVolume();
         if (vDisk!=null && vDisk.size()>1) {
            nError = 2;
            return false;
         }
       }
       if ( nType == 2 ) {
         nError = 2;
         return false;
       }
    }

    // Leaves nError at 0, so a caller cannot tell this case from a multi-volume selection by the
    // code alone.
    if ( (theVolume.isBelongToW2k3LDMDG()) && (theVolume.getPlexNumber() > 1) ) {
      return false;
    }

    if ( nType == 6 ) {
       nError = 2;
       return false;
    }
    if ( nType == 1 ) {
       nError = 2;
       return false;
    }

    if (theVolume.isStopped()) {
       nError = 1;
       return false;
    }

    if ( theVolume.isMissing() ||
         theVolume.isUnusable() ||
         theVolume.isOffline() ) {
        nError = 1;
        return false;
    }

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0) {
      if (theVolume.isFormatting() ) {
         nError = 1;
         return false;
      }

      //If the volume is part of 1-disk disk group.
      VmDiskGroup theDG = theVolume.getDiskGroup();
      if ( theDG!=null && theDG.getNumdisks() == 1 ) {
        nError = 4;  //"1 disk dg"
        return false;
      }
      if ((theDG!=null) && (theDG.isLDMDiskGroup()) && (theVolume.getPlexNumber() > 1)) {
        return false;
      }
    }
    return(true);
  } //}}}

  /**
   * Sets no error code; for OS type 0 the volume must also have a type in the range 2 to 3 and at
   * most one mirror.
   */
  public static boolean canChangeLayout(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;
    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1) {
       return false;
    }
    if ( theVolume.isShredding() ) {
       return false;
    }
    if ( theVolume.isShrinking() ) {
       return false;
    }
    if ( theVolume.isdco() ) {
       return false;
    }
    if ( theVolume.isPrivateVolume() ) {
       return false;
    }

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0) {
      if (theVolume.isFormatting() )
        return false;
 
      // Logs the layout type before it is tested, so a rejection can be traced in the debug log.
      Bug.log("  Type: " + theVolume.getType());
      // Example: type 1 fails the lower bound and type 4 the upper one; type 3 with two mirrors
      // fails the mirror count; type 2 with one mirror passes.
      if (theVolume.getType() < 2 ||
          theVolume.getType() > 3  ||
          theVolume.getNummirrors() > 1 ) {
        return false;
      }
    }
    return(true);
  } //}}}

  /**
   * Needs a started, healthy, non-basic volume of a type other than 1 or 6 with at least two
   * mirrors; the mirror count is tested after the state tests, so a stopped two-mirror volume is
   * still rejected.
   */
  public static boolean canRemoveMirror(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1) {
       return false;
    }
    if ( theVolume.isBasicVolume()) {
       return false;
    }
    if ( theVolume.isShredding() ) {
       return false;
    }
    if ( theVolume.isShrinking() ) {
       return false;
    }

    int nType = theVolume.getType();
    if ( nType == 6 ) {
      return false;
    }
    if ( nType == 1 ) {
      return false;
    }
    if (theVolume.isStopped()) {
      return false;
    }
    if ( theVolume.isMissing() ||
         theVolume.isUnusable() ) {
      return false;
    }
    // can't remove the plex if num of mirror < 2
    if (theVolume.getNummirrors() < 2) {
      return false;
    }

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0 &&
        theVolume.isFormatting() )
      return false;

    return(true);
  } //}}}

  /**
   * Differs from canRemoveMirror in that any OS type other than 0 is rejected first, dco volumes
   * are rejected, and type 6 is not tested.
   */
  public static boolean canBreakMirror(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;
    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    if(VxVmLibCommon.getOSType(theVolume.getIData()) !=0)
      return false;

    int nVolume = volumes.size();
    if (nVolume>1) {
      return false;
    }

    if ( theVolume.isBasicVolume()) {
       return false;
    }
    if ( theVolume.isShredding() ) {
       return false;
    }
    if ( theVolume.isShrinking() ) {
       return false;
    }
    if ( theVolume.isdco() ) {
       return false;
    }

    int nType = theVolume.getType();
    if ( nType == 1 ) {
      return false;
    }
    if (theVolume.isStopped()) {
      return false;
    }
    if ( theVolume.isMissing() ||
         theVolume.isUnusable() ) {
      return false;
    }
    // can't remove the plex if num of mirror < 2
    if (theVolume.getNummirrors() < 2) {
      return false;
    }

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0 &&
        theVolume.isFormatting() )
      return false;

    return(true);
  } //}}}

  /**
   * Rejects basic, primary-DG, shredding, shrinking, dco, private, stopped, missing and unusable
   * volumes, type 6, volumes with no disk group and volumes in either kind of LDM group; for OS
   * type 0 it also rejects type 1 and one-disk disk groups.
   */
  public static boolean canSnapStart(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1)
      return false;

    if ( theVolume.isBasicVolume()) {
       return false;
    }

    if ( theVolume.isBelongToPrimaryDG() ) {
       return false;
    }

    if ( theVolume.isShredding() ) {
       return false;
    }

    if ( theVolume.isShrinking() ) {
       return false;
    }

    if ( theVolume.isdco() ) {
       return false;
    }

    if ( theVolume.isPrivateVolume() ) {
       return false;
    }

    int nType = theVolume.getType();

    if (theVolume.isStopped()) {
       return false;
    }

    if ( theVolume.isMissing() ||
         theVolume.isUnusable() ) {
        return false;
    }

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0) {
      // Type 1 is rejected only for OS type 0; for other OS types it passes on to the type 6 test.
      if (nType == 1) {
        return false;
      }

      if (theVolume.isFormatting() ) {
        return false;
      }
      if (theVolume.isShrinking()) {
       return false;
      }
    }

    if ( nType == 6 ) {
      return false;
    }

    Vector logDisks = theVolume.getDisksForVolumeExcludeLog();
    VmDiskGroup theDG = theVolume.getDiskGroup();

    // Unlike most checks here, a missing disk group rejects the volume rather than skipping the
    // disk group tests.
    if (theDG==null) {
      return false;
    }
    if (theDG.isLDMGroup()) {
      return false;
    }

    if (theDG.isLDMDiskGroup()) {
      return false;
    }

    int nDisks =  theDG.getNumdisks();
    //Disable the option for DG with only one drive.
    if ( VxVmLibCommon.getOSType(theVolume.getIData()) == 0 && nDisks == 1 ) {
      return false;
    }
    if (nDisks>logDisks.size()) {
      return(true);
    }

    return(true);
  } //}}}

  /**
   * Rejects volumes in the primary DG, an LDM DG or a W2k3 LDM DG, and in a disk group that is an
   * LDM group or not imported; a null disk group skips the last two tests.
   */
  public static boolean canCowRestore(Vector volumes) {
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1)
      return false;

    if ( theVolume.isBasicVolume()) {
       return false;
    }

    // Disable this for primary of Primary DG.
    if ( theVolume.isBelongToPrimaryDG() ) {
       return false;
    }

    //Disable this for LDM volumes.
    if ( theVolume.isBelongToLDMDG() ) {
       return false;
    }
    //Disable this for win2003 volumes.
    if ( theVolume.isBelongToW2k3LDMDG() ) {
       return false;
    }

    if ( theVolume.isShredding() ) {
       return false;
    }
    if ( theVolume.isShrinking() ) {
       return false;
    }
    if ( theVolume.isdco() ) {
       return false;
    }
    if ( theVolume.isPrivateVolume() ) {
       return false;
    }

    int nType = theVolume.getType();

    if (theVolume.isStopped()) {
       return false;
    }
    if ( theVolume.isMissing() ||
         theVolume.isUnusable() ) {
        return false;
    }

    if ( nType == 6 ) {
      return false;
    }

    VmDiskGroup theDG = theVolume.getDiskGroup();

    if (theDG!=null) {
      if (theDG.isLDMGroup()) {
        return false;
      }

      //See if the DG is imported.
      if (!theDG.getImported()) {
        return(false);
      }
    }

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0 &&
        theVolume.isFormatting() ) {
      return false;
    }

    return(true);
  }

  /**
   * Runs the same tests as canCowRestore and in addition needs the volume to have diff areas; that
   * test comes after the state tests and before the disk group tests.
   */
  public static boolean canCowSnapShot(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1)
      return false;

    if ( theVolume.isBasicVolume()) {
       return false;
    }

    // Disable this for primary of Primary DG.
    if ( theVolume.isBelongToPrimaryDG() ) {
       return false;
    }

    //Disable this for LDM volumes.
    if ( theVolume.isBelongToLDMDG() ) {
       return false;
    }
    //Disable this for win2003 volumes.
    if ( theVolume.isBelongToW2k3LDMDG() ) {
       return false;
    }

    if ( theVolume.isShredding() ) {
       return false;
    }
    if ( theVolume.isShrinking() ) {
       return false;
    }
    if ( theVolume.isdco() ) {
       return false;
    }
    if ( theVolume.isPrivateVolume() ) {
       return false;
    }

    int nType = theVolume.getType();

    if (theVolume.isStopped()) {
       return false;
    }

    if ( theVolume.isMissing() ||
         theVolume.isUnusable() ) {
        return false;
    }

    if ( nType == 6 ) {
      return false;
    }

    if ( !theVolume.hasDiffAreas() )
      return false;


    VmDiskGroup theDG = theVolume.getDiskGroup();

    if (theDG!=null) {
      if (theDG.isLDMGroup()) {
        return false;
      }

      //See if the DG is imported.
      if (!theDG.getImported()) {
        return(false);
      }
    }

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0 &&
        theVolume.isFormatting() ) {
      return false;
    }

    return(true);
  } //}}}

  /**
   * Each volume is wrapped in a one-element Vector so canCowSnapShot takes its single-volume path;
   * the first failure returns false, and an empty Vector returns true because the loop never runs.
   */
  public static boolean canMultiCowSnapShot(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    for(int i = 0; i < volumes.size(); i++){
      VmVolume theVolume = (VmVolume)volumes.elementAt(i);
      Vector vTmp = new Vector();
      vTmp.addElement(theVolume);
      if(!canCowSnapShot(vTmp)){
        Bug.log(" FALSE : "+theVolume);
        return false;
      }
    }
    Bug.log(" TRUE : ");
    return true;
  }//}}}

  /**
   * Besides the common state tests, the volume must have a snapshot that is ready, and in VSS mode
   * 1 it must not be read-only.
   */
  public static boolean canSnapShot(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1)
      return false;

    if ( theVolume.isBasicVolume()) {
       return false;
    }

    // Disable this for primary of Primary DG.
    if ( theVolume.isBelongToPrimaryDG() ) {
       return false;
    }

    //Disable this for LDM volumes.
    if ( theVolume.isBelongToLDMDG() ) {
       return false;
    }
    //Disable this for win2003 volumes.
    if ( theVolume.isBelongToW2k3LDMDG() ) {
       return false;
    }

    if ( theVolume.isShredding() ) {
       return false;
    }
    if ( theVolume.isShrinking() ) {
       return false;
    }
    if ( theVolume.isdco() ) {
       return false;
    }
    if ( theVolume.isPrivateVolume() ) {
       return false;
    }

    int nType = theVolume.getType();

    if (theVolume.isStopped()) {
       return false;
    }

    if ( theVolume.isMissing() ||
         theVolume.isUnusable() ) {
        return false;
    }

    if ( nType == 6 ) {
      return false;
    }

    if ( !theVolume.getHassnap() )
      return false;

    //The snapshot must be ready.
    if (!theVolume.isSnapReady())
       return false;

    // getVSSmode returns 0 on the WIN32 platform, so there the read-only test never applies.
    if ( (getVSSmode(theVolume)==1L) && theVolume.isReadOnly())
       return false;

    VmDiskGroup theDG = theVolume.getDiskGroup();

    if (theDG!=null) {
      if (theDG.isLDMGroup()) {
        return false;
      }
    }

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0 &&
        theVolume.isFormatting() ) {
      return false;
    }

    return(true);
  } //}}}

  /**
   * Runs canSnapShot on each volume alone and stops at the first failure; an empty Vector passes
   * and returns true.
   */
  public static boolean canMultiSnapShot(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    for(int i = 0; i < volumes.size(); i++){
      VmVolume theVolume = (VmVolume)volumes.elementAt(i);
      Vector vTmp = new Vector();
      vTmp.addElement(theVolume);
      if(!canSnapShot(vTmp)){
        Bug.log(" FALSE : "+theVolume);
        return false;
      }
    }
    Bug.log(" TRUE : ");
    return true;
  }//}}}

  /**
   * Returns true only from the snapshot-relation branch; if neither branch returns true, the
   * method ends with false whatever the formatting test gives.
   */
  public static boolean canSnapBack(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1)
      return false;

    if ( theVolume.isBasicVolume()) {
       return false;
    }

    //Disable this for primary of Primary DG.
    if ( theVolume.isBelongToPrimaryDG() ) {
       return false;
    }

    if ( theVolume.isShredding() ) {
       return false;
    }
    if ( theVolume.isShrinking() ) {
       return false;
    }
    if ( theVolume.isdco() ) {
       return false;
    }
    if ( theVolume.isPrivateVolume() ) {
       return false;
    }

    int nType = theVolume.getType();

    if (theVolume.isStopped()) {
       return false;
    }

    if ( theVolume.isMissing() ||
         theVolume.isUnusable() ) {
        return false;
    }

    if ( nType == 6 ) {
      return false;
    }

    //Disable the option for LDM DG.
    VmDiskGroup theDG = theVolume.getDiskGroup();
    if (theDG!=null) {
      if (theDG.isLDMGroup()) {
        return false;
      }
      if (theDG.isLDMDiskGroup()) {
        return false;
      }
    }

    // A snapshot volume qualifies when it has no snapshots of its own and at least one snap
    // parent: getNumsnaps() 1 gives false, 0 snaps with one parent gives true. A non-snapshot
    // volume qualifies when it has at least one snapshot.
    if (theVolume.isSnap()) {
      if (theVolume.getNumsnaps()>0)
        return false;

      Vector snaps=theVolume.getSnapParents();
      if(snaps!=null && snaps.size()>0)
        return true;
    }else{
      Vector snaps=theVolume.getSnapShots();
      if(snaps!=null && snaps.size()>0)
        return true;
    }

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0 &&
        theVolume.isFormatting() ) {
      return false;
    }

    return(false);
  } //}}}

  /**
   * Requires exactly one volume, so an empty Vector returns false here instead of throwing; the
   * whole body is wrapped so any exception also gives false.
   */
  public static boolean canSnapClear(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;
    if (volumes.size()!=1)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    try{
      if ( theVolume.isBasicVolume()) {
        return false;
      }

      //Disable this for primary of Primary DG.
      if ( theVolume.isBelongToPrimaryDG() ) {
         return false;
      }

      if ( theVolume.isShredding() ) {
         return false;
      }
      if ( theVolume.isShrinking() ) {
         return false;
      }
      if ( theVolume.isdco() ) {
         return false;
      }
      if ( theVolume.isPrivateVolume() ) {
         return false;
      }

      int nType = theVolume.getType();

      if (theVolume.isStopped()) {
         return false;
      }

      if ( theVolume.isMissing() ||
           theVolume.isUnusable() ) {
      return false;
      }

      if ( nType == 6 )
        return false;

      // A positive snapshot count returns true before the LDM and formatting tests, so those tests
      // only affect volumes with no snapshots.
      int nSnapshots = theVolume.getSnapshotsNumber();

      if (nSnapshots>0) return true;

      //Disable the option for LDM DG.
      VmDiskGroup theDG = theVolume.getDiskGroup();
      if ( theDG!=null ) {
        if (theDG.isLDMGroup()) {
          return false;
        }
        if (theDG.isLDMDiskGroup()) {
          return false;
        }
      }

      //Disable the option for formatting volume.
      if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0 &&
          theVolume.isFormatting() )
         return false;

      return(false);
      }catch(Exception e){
         return false;
      }
  } //}}}

  /**
   * True only for a volume that has a snapshot and either has OS type 0 or has its snapshot ready;
   * a volume with no snapshot always ends with false.
   */
  public static boolean canSnapAbort(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1)
      return false;

    if ( theVolume.isBasicVolume()) {
       return false;
    }

    //Disable this for primary of Primary DG.
    if ( theVolume.isBelongToPrimaryDG() ) {
       return false;
    }

    if ( theVolume.isShredding() ) {
       return false;
    }
    if ( theVolume.isShrinking() ) {
       return false;
    }
    if ( theVolume.isdco() ) {
       return false;
    }
    if ( theVolume.isPrivateVolume() ) {
       return false;
    }

    int nType = theVolume.getType();

    if (theVolume.isStopped()) {
       return false;
    }

    if ( theVolume.isMissing() ||
         theVolume.isUnusable() ) {
        return false;
    }

    if ( nType == 6 ) {
      return false;
    }

    //Disable the option for LDM DG.
    VmDiskGroup theDG = theVolume.getDiskGroup();
    if ( theDG!=null ) {
      if (theDG.isLDMGroup()) {
        return false;
      }
      if (theDG.isLDMDiskGroup()) {
        return false;
      }
    }

    if ( theVolume.getHassnap() ) {
       if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0) return(true);
       if (theVolume.isSnapReady()) {
         return(true);
       }
    }

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0 &&
        theVolume.isFormatting() )
      return false;

    return(false);
  } //}}}

  /**
   * On false, nError is 3 for basic volumes, type 6 and too few mirrors; 1 for shredding or
   * shrinking; 2 for LDM groups, stopped, missing, unusable or formatting volumes. A multi-volume
   * selection and a dco volume return false with nError 0.
   */
  public static boolean canAddLog(Vector volumes)
  { //{{{
    nError = 0;
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1)
      return false;

    if ( theVolume.isBasicVolume()) {
       nError = 3;
       return false;
    }

    if ( theVolume.isShredding() ) {
       nError = 1;
       return false;
    }

    if ( theVolume.isShrinking() ) {
       nError = 1;
       return false;
    }

    if ( theVolume.isdco() ) {
       return false;
    }

    //Disable the option for LDM DG.
    VmDiskGroup theDG = theVolume.getDiskGroup();
    if (theDG!=null) {
      if (theDG.isLDMGroup()) {
        nError = 2;
        return false;
      }
      if (theDG.isLDMDiskGroup()) {
        nError = 2;
        return false;
      }
    }

    int nType = theVolume.getType();
    if (nType == 6) {
       nError = 3;
       return false;
    }

    if (theVolume.isStopped()) {
       nError = 2;
       return false;
    }

    if ( theVolume.isMissing() ||
         theVolume.isUnusable() ) {
       nError = 2;
       return false;
    }


    // A single-mirror volume is allowed only if its snapshot is ready;
    // otherwise a volume with at most one mirror needs type 1.
    if (theVolume.getNummirrors() == 1 && theVolume.getHassnap()) {
      // A single mirror with a ready snapshot returns true here, skipping the formatting test
      // further down.
      boolean isActive = theVolume.isSnapReady();
      if(isActive){
        return true;
      }
    }

    // Example: two mirrors pass; one mirror of type raid5 passes; one mirror of another type with
    // no ready snapshot sets nError 3; zero mirrors fall into the same rule.
    if ( (theVolume.getNummirrors() <= 1) &&
         (theVolume.getType() != VolType.raid5) ) {
      nError = 3;
      return false;
    }

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0 &&
        theVolume.isFormatting() ) {
      nError = 2;
       return false;
    }

    return(true);
  } //}}}

  /**
   * After the state, type and disk group tests, the answer is whether the volume already has a
   * log.
   */
  public static boolean canRemoveLog(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1)
      return false;

    if ( theVolume.isShredding() ) {
       return false;
    }

    if ( theVolume.isShrinking() ) {
       return false;
    }

    if ( theVolume.isdco() ) {
       return false;
    }

    int nType = theVolume.getType();
    if (nType == 6) {
       return false;
    }

    if (theVolume.isStopped()) {
       return false;
    }

    if ( theVolume.isMissing() ||
         theVolume.isUnusable() ) {
       return false;
    }

    //Disable the option for LDM DG.
    VmDiskGroup theDG = theVolume.getDiskGroup();
    if (theDG!=null) {
      if (theDG.isLDMGroup()) {
        return false;
      }
      if (theDG.isLDMDiskGroup()) {
        return false;
      }
    }

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0 &&
        theVolume.isFormatting() ) {
       return false;
    }

    // Only a volume that already has a log can have one removed, so getHaslog alone decides the
    // result.
    return( theVolume.getHaslog() );
  } //}}}

  /**
   * On false, nError is 3 when the first volume's disk group is absent or not imported, 1 for
   * basic, boot, system, page file, dco, log device and private volumes, and 2 for formatting or
   * shredding volumes.
   */
  public static boolean canRemove(Vector volumes)
  { //{{{
    nError = 0;


    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    // The disk group of the first volume is tested for every selection, single or multiple, before
    // any other rule.
    VmDiskGroup theDG = theVolume.getDiskGroup();
    if (theDG == null) {
       nError = 3;
       return(false);
    }

    if (!theDG.getImported()) {
       nError = 3;
       return(false);
    }

    int nVolume = volumes.size();

    // Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0) {
      if ( theVolume.isBasicVolume()) {
        nError = 1;
        return false;
      }

      if ( theVolume.isFormatting() ) {
        nError = 2;
        return false;
      }
    }

    // With several volumes, only the first one's disk group and OS type 0 tests have been applied;
    // the rest of the selection is accepted unchecked.
    if (nVolume>1) {
      return(true);
    }

    if ( theVolume.isBootVolume()) {
       nError = 1;
       return false;
    }

    if ( theVolume.isSystemVolume() ) {
       nError = 1;
       return false;
    }
    if ( theVolume.isPageFileVolume() ) {
       nError = 1;
       return false;
    }
    if ( theVolume.isShredding() ) {
       nError = 2;
       return false;
    }
    if ( theVolume.isdco() ) {
       nError = 1;
       return false;
    }
    if ( theVolume.isQLogDevice() ) {
       nError = 1;
       return false;
    }

    //Never remove private volume
    if ( theVolume.isPrivateVolume() ) {
       nError = 1;
       return false;
    }

    return(true);
  } //}}}

  /**
   * Follows canRemove's structure, and also rejects an LDM group disk group (nError 3) and, for OS
   * type 0, a shrinking volume (nError 2); a log device returns false with nError left at 0.
   */
  public static boolean canShred(Vector volumes)
  { //{{{
    nError = 0;
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();

    VmDiskGroup theDG = theVolume.getDiskGroup();
    if ( theDG == null) {
       nError = 3;
       return(false);
    }

    if (!theDG.getImported()) {
       nError = 3;
       return(false);
    }

    if (theDG.isLDMGroup()) {
       nError = 3;
       return(false);
    }

    // Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0) {
      if ( theVolume.isBasicVolume()) {
        nError = 1;
        return false;
      }

      if ( theVolume.isFormatting() ) {
        nError = 2;
        return false;
      }
      if (theVolume.isShrinking()) {
        nError = 2;
        return false;
      }
    }

    // As in canRemove, a multi-volume selection returns true after only the first volume's disk
    // group and OS type 0 tests.
    if (nVolume>1) {
      return(true);
    }

    if ( theVolume.isBootVolume()) {
       nError = 1;
       return false;
    }

    if ( theVolume.isSystemVolume() ) {
       nError = 1;
       return false;
    }
    if ( theVolume.isPageFileVolume() ) {
       nError = 1;
       return false;
    }
    if ( theVolume.isShredding() ) {
       nError = 2;
       return false;
    }
    if ( theVolume.isdco() ) {
       nError = 1;
       return false;
    }
    if ( theVolume.isQLogDevice() ) {
      return(false);
    }

    //Never shred private volume
    if ( theVolume.isPrivateVolume() ) {
       nError = 1;
       return false;
    }


    return(true);
  } //}}}

  /**
   * Never offered for OS type 0. With several volumes it is offered as soon as one of them is
   * started; with one volume it also rejects dco, log device, type 6, stopped and private volumes.
   */
  public static boolean canStop(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    if(VxVmLibCommon.getOSType(theVolume.getIData()) == 0)
      return(false);

    int nVolume = volumes.size();
    if (nVolume>1) {
      for(int i = 0; i < nVolume; i++) {
         // Reuses theVolume as the loop variable; the loop returns on the first started volume.
         theVolume = (VmVolume)volumes.elementAt(i);
         if (theVolume.isStarted()) {
            return(true);
         }
      }
      return(false);
    }

    if ( theVolume.isdco() ) {
       return(false);
    }
    int nType = theVolume.getType();
    if ( theVolume.isQLogDevice() ) {
       return(false);
    }
    if ( nType == 6 ) {
      return(false);
    }

    if (!theVolume.isStarted()) {
       return(false);
    }

    //Never stop private volume
    if ( theVolume.isPrivateVolume() ) {
      return(false);
    }

    return(true);
  } //}}}

  /**
   * Mirrors canStop for stopped volumes: never offered for OS type 0, offered for a batch when any
   * volume is stopped, and for one volume it needs a stopped volume that is neither dco nor type
   * 6.
   */
  public static boolean canStart(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    if(VxVmLibCommon.getOSType(theVolume.getIData()) == 0)
      return(false);

    int nVolume = volumes.size();
    if (nVolume>1) {
      for(int i = 0; i < nVolume; i++) {
         theVolume = (VmVolume)volumes.elementAt(i);
         if (theVolume.isStopped()) {
            return(true);
         }
      }
      return(false);
    }

    if ( theVolume.isdco() ) {
       return false;
    }

    if ( theVolume.getType() == 6 ) {
      return false;
    }

    if (!theVolume.isStopped()) {
       return false;
    }
    return true;
  } //}}}

  /**
   * Never offered for OS type 0. With one volume it is refused only for dco, type 6 and LDM group
   * volumes; every other volume returns true.
   */
  public static boolean canRecover(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);
    if(VxVmLibCommon.getOSType(theVolume.getIData()) == 0)
      return(false);

    int nVolume = volumes.size();
    if (nVolume>1) {
      // Scans in order and returns at the first decisive volume: for [alerted, shrinking] it
      // returns true at the first element, while [shrinking, alerted] returns false.
      for(int i = 0; i < nVolume; i++) {
         theVolume = (VmVolume)volumes.elementAt(i);
         if (theVolume.isShrinking()) {
            return(false);
         }
         if (theVolume.getAlertflags()!=0) {
            return(true);
         }
      }
      return(false);
    }

    if ( theVolume.isdco() ) {
       return false;
    }
    int nType = theVolume.getType();
    if ( nType == 6 ) {
       return false;
    }
    //Disable the option for LDM DG.
    VmDiskGroup theDG = theVolume.getDiskGroup();
    if (theDG!=null && theDG.isLDMGroup()) {
      return false;
    }
    return true;
  } //}}}

  /**
   * Only for OS type 0 and a single volume in an imported, non-LDM-group disk group; it returns
   * true only when the volume is stopped, unusable or missing.
   */
  public static boolean canReactivate(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    if(VxVmLibCommon.getOSType(theVolume.getIData()) != 0)
      return(false);

    int nVolume = volumes.size();
    if (nVolume>1) {
      return(false);
    }

    if ( theVolume.isShredding() ) {
       return false;
    }
    if ( theVolume.isShrinking() ) {
       return false;
    }

    if ( theVolume.isdco() ) {
       return false;
    }
    int nType = theVolume.getType();
    if ( nType == 6 ) {
       return false;
    }

    VmDiskGroup theDG = theVolume.getDiskGroup();

    if ( theDG == null)
       return(false);

    if (!theDG.getImported()) {
       return(false);
    }

    if (theDG.isLDMGroup()) {
       return false;
    }

    // A volume in none of the three states always returns false here, whatever the formatting test
    // gives.
    if (!theVolume.isStopped() &&
        !theVolume.isUnusable() &&
        !theVolume.isMissing()
       ) {
       //Disable the option for formatting volume.
       if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0 &&
           theVolume.isFormatting() ) {
          return false;
       }
       return(false);
    }

    return(true);
  } //}}}

  /**
   * Only for OS type 0; a degraded volume qualifies when it is of type 1, or when it has more than
   * one mirror and lies outside an LDM DG. Every volume that does not qualify returns false.
   */
  public static boolean canRepair(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);
    if(VxVmLibCommon.getOSType(theVolume.getIData()) != 0)
      return(false);

    int nVolume = volumes.size();
    if (nVolume>1) {
      return(false);
    }

    if ( theVolume.isShredding() ) {
       return(false);
    }
    if ( theVolume.isShrinking() ) {
       return(false);
    }

    if ( theVolume.isDegraded()) {
       int nType = theVolume.getType();
       if (nType == 1)
          return(true);
       if (theVolume.getNummirrors()>1 && !theVolume.isBelongToLDMDG())
          return(true);
    }

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0 &&
        theVolume.isFormatting() ) {
       return(false);
    }

    return(false);
  } //}}}

  /**
   * True only for a started volume with more than one plex, after LDM, W2k3 LDM, raid5, shredding
   * and shrinking volumes are rejected; every other volume ends with false.
   */
  public static boolean canChangeUsage(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1) {
      return(false);
    }

    //Disable this for LDM DG.
    if ( theVolume.isBelongToLDMDG() ) {
       return false;
    }

    //Disable this for win2003 LDM DG.
    if ( theVolume.isBelongToW2k3LDMDG()) {
        return false;
    }

    if (theVolume.isRaid5()) {
       return(false);
    }

    if ( theVolume.isShredding() ) {
       return false;
    }

    if ( theVolume.isShrinking() ) {
       return false;
    }

    // Example: a started volume with two plexes returns true here, before the LDM group and
    // formatting tests run; a volume with one plex falls through to false.
    if (theVolume.isStarted() && theVolume.getPlexes()!=null &&
        theVolume.getPlexes().size()>1) {
       return(true);
    }

    //Disable the option for LDM DG.
    VmDiskGroup theDG = theVolume.getDiskGroup();
    if (theDG!=null) {
      if (theDG.isLDMGroup()) {
        return false;
      }
    }

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0 &&
        theVolume.isFormatting() ) {
       return(false);
    }

    return(false);
  } //}}}

  /**
   * For OS types other than 0 the volume must have no dco child and no snapshot; for OS type 0 it
   * must not be formatting, must have no dco and needs at least two mirrors.
   */
  public static boolean canEnableFMR(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1) {
      return(false);
    }

    if ( theVolume.isShredding() ) {
       return false;
    }

    if ( theVolume.isShrinking() ) {
       return false;
    }

    if ( theVolume.isdco() ) {
       return false;
    }

    int nType = theVolume.getType();
    if ( nType == 6 ) {
       return false;
    }
    // This branch and the OS type 0 branch below are mutually exclusive, so each volume meets only
    // one set of dco and snapshot rules.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) != 0) {
      if (theVolume.hasdcoChild())
       return(false);

      if (theVolume.getHassnap())
         return(false);
    }

    if ( theVolume.isMissing() ||
         theVolume.isUnusable()) {
       return false;
    }

    VmDiskGroup theDG = theVolume.getDiskGroup();
    if ( theDG==null ) {
      return(false);
    }

    if (!theDG.getImported()) {
       return(false);
    }

    //Disable the option for LDM DG.
    if (theDG.isLDMGroup()) {
      return false;
    }

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0) {
      if (theVolume.isFormatting() )
        return(false);
 
      if (theVolume.hasdco()) return false;
      if (theVolume.getNummirrors() <= 1 ) {
        return(false);
      }
    }

    return(true);
  } //}}}

  /**
   * Returns true only for a volume with a dco that passes the state and disk group tests; a volume
   * without a snapshot is rejected first if it is itself a snapshot or its snapshot is ready.
   */
  public static boolean canDisableFMR(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1) {
      return(false);
    }

    if ( theVolume.isShredding() ) {
       return false;
    }

    if ( theVolume.isShrinking() ) {
       return false;
    }

    if ( theVolume.isdco() ) {
       return false;
    }

    int nType = theVolume.getType();
    if ( nType == 6 ) {
       return false;
    }
    if ( theVolume.isMissing() ||
         theVolume.isUnusable()) {
       return false;
    }

    VmDiskGroup theDG = theVolume.getDiskGroup();
    if ( theDG == null) {
      return(false);
    }

    if (!theDG.getImported()) {
       return(false);
    }

    //Disable the option for LDM DG.
    if (theDG.isLDMGroup()) {
      return false;
    }

    // Example: no snapshot and isSnap true gives false; no snapshot, not a snapshot and snap ready
    // gives false; no snapshot, not a snapshot and not ready goes on to the dco test.
    if (!theVolume.getHassnap()) {
       if (theVolume.isSnap()) {
        return false;
       } else {
        if (theVolume.isSnapReady()) return(false);
       }
    }

    if (theVolume.hasdco())
       return(true);

    //Disable the option for formatting volume.
    if (VxVmLibCommon.getOSType(theVolume.getIData()) == 0 &&
        theVolume.isFormatting() ) {
      return(false);
    }

    return(false);
  } //}}}

  /**
   * Never offered for OS type 0; for other OS types a single volume qualifies unless it is dco,
   * shrinking or type 6.
   */
  public static boolean canPrepareForRestore(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);
    if(VxVmLibCommon.getOSType(theVolume.getIData()) == 0)
      return(false);

    int nVolume = volumes.size();
    if (nVolume>1) {
      return(false);
    }

    if ( theVolume.isdco() ) {
       return false;
    }

    if ( theVolume.isShrinking() ) {
       return false;
    }

    int nType = theVolume.getType();
    if ( nType == 6 ) {
       return false;
    }

    return(true);
  } //}}}

  /**
   * Any non-null Vector with at most one element qualifies, an empty one included, since no
   * element is read.
   */
  public static boolean canDiskView(Vector volumes)
  { //{{{
    if (volumes==null)
      return false;

    int nVolume = volumes.size();
    if (nVolume>1) {
      return(false);
    }
    return(true);
  } //}}}

  /**
   * Accepts any non-null Vector, including an empty one or a batch.
   */
  public static boolean canVolumeView(Vector volumes)
   { //{{{
     if (volumes==null) {
       return false;
     }
     return(true);
   } //}}}

  /**
   * Rejects multi-volume selections and basic, shredding, shrinking, dco, log device, private and
   * SRL volumes, disk groups that are LDM groups or not imported, and hosts whose misc object
   * reports no cache driver; a null disk group or misc object skips its test.
   */
  public static boolean canVolumeVxCacheOperation(Vector volumes)
   { //{{{
    if (volumes==null) return false;
    VmVolume theVolume = (VmVolume)volumes.elementAt(0);
    int nVolume = volumes.size();
    if (nVolume>1) return(false);

    if ( theVolume.isBasicVolume()) return false;
    if ( theVolume.isShredding() ) return false;
    if ( theVolume.isShrinking() ) return false;
    if ( theVolume.isdco() ) return false;
    //Disable the option for Log vol
    if ( theVolume.isQLogDevice() ) return false;
    if ( theVolume.isPrivateVolume() ) return false;
    if ( theVolume.isSRLVolume() ) return false;

    //Disable the option for LDM DG.
    VmDiskGroup theDG = theVolume.getDiskGroup();
    if (theDG!=null) {
      if (theDG.isLDMGroup()) return false;
      if (!theDG.getImported()) return(false);
    }
    VmMisc theMisc = VmObjectFactory.getMiscObject(theVolume.getIData());
    if ( theMisc!=null ) {
      if ( !theMisc.isCacheDriverInstalled() ) return(false);
    }
    return(true);
  }  //}}}

  /**
   * Returns true when the volume has replicated-volume children, the container resolves them, and
   * one child's RV_FLAG property equals 4. Any exception, including a failed cast of the
   * property to Uint32, gives false.
   */
  private static boolean checkSRLVolume(VmVolume srlVol)//{{{
  {
    Vector srlConnected = null;
    int expectedValue = 4;
    try { 
      IData iData = srlVol.getIData();
      srlConnected = iData.getChildren("vrts_vvr_replicatedvolume");
      if(srlConnected != null && srlConnected.size() > 0){
        // The child references are turned into IData objects by the parent container; a null
        // result falls through to the final false.
        Vector objs = iData.getParentContainer().getObjects(srlConnected);
        if(objs != null){
          for (int i=0;i<objs.size();i++){
            // The property is read from each replicated-volume child in turn.
            Property prop = ((IData)objs.elementAt(i)).getProperty("RV_FLAG");
            if ((prop != null) && ((Uint32) prop.getValue()).intValue() == expectedValue) {
              return true;
            }
          }
          return false;
        }
      }
      return false;
     }catch(Exception ex) {
       return false;
     }
   }
  //}}}

  public static long getVSSmode(VmVolume theVolume)
  { //{{{
    long snapmode;

    if ( VxVmLibCommon.getPlatformType(theVolume.getIData())==VxVmLibCommon.PLATFORM_WIN32 )
      snapmode = 0L;
    else
      snapmode = VmObjectFactory.getMiscObject(theVolume.getIData()).getSnapPolicy();

    return(snapmode);
  } //}}}

  /**
   * On false, nError is 1 when the volume is stopped, unusable, missing, shrinking, read-only or
   * formatting, and 2 for dco, shadow, boot, system and page file volumes.
   */
  public static boolean canChangeFS(VmVolume theVolume)
  { //{{{
    nError = 0;
    // The state is a bit mask, so each flag is tested on its own: a state with the stopped bit set
    // gives a nonzero AND and sets nError 1, whatever other bits are set.
    int state = theVolume.getVxvmstate();
    //The volume must be started, usable, has no missing disk(s).
    if ( ((state & vrts.vxvm.util.VolState.stopped) != 0) ||
         ((state & vrts.vxvm.util.VolState.unusable) != 0) ||
         ((state & vrts.vxvm.util.VolState.missing)  != 0) ||
         ((state & vrts.vxvm.util.VolState.shrinking)!= 0)) {
      nError = 1;
      return(false);
    }
    if (theVolume.isReadOnly()) {
      nError = 1;
      return(false);
    }
    if (theVolume.isdco()) {
      nError = 2;
      return(false);
    }
    if (theVolume.isShadow()) {
      nError = 2;
      return(false);
    }
    if (theVolume.isFormatting()) {
      nError = 1;
      return(false);
    }
    if (theVolume.isBootVolume()) {
      nError = 2;
      return(false);
    }
    if (theVolume.isSystemVolume()) {
      nError = 2;
      return(false);
    }
    if (theVolume.isPageFileVolume()) {
      nError = 2;
      return(false);
    }
    return(true);
  } //}}}

  /**
   * Rejects only read-only and boot volumes; canSetFSLable also rejects a RAW file system.
   */
  public static boolean canSetFSLabel(VmVolume theVolume) //{{{
  {
    if (theVolume.isReadOnly()) return false;
    if (theVolume.isBootVolume()) return(false);
    return true;
  } //}}}

  /**
   * Rejects LDM DG, dco, stopped, unusable, missing, shrinking, formatting and shadow volumes, and
   * volumes whose disk group is an LDM group.
   */
  public static boolean canCapMonitoring(VmVolume theVolume)
  { //{{{
    if ( theVolume.isBelongToLDMDG() ) return false;

    if (theVolume.isdco()) {
      return(false);
    }

    // The same four state bits as in canChangeFS are tested, but no error code is recorded here.
    int state = theVolume.getVxvmstate();
    //The volume must be started, usable, has no missing disk(s).
    if ( ((state & vrts.vxvm.util.VolState.stopped) != 0) ||
         ((state & vrts.vxvm.util.VolState.unusable) != 0) ||
         ((state & vrts.vxvm.util.VolState.missing)  != 0) ||
         ((state & vrts.vxvm.util.VolState.shrinking)!= 0)) {
      return(false);
    }
    if (theVolume.isFormatting()) {
      return(false);
    }

    //Shadow volumes should not be monitored.
    if (theVolume.isShadow()) {
      return(false);
    }

    //Disable the option for LDM DG.
    VmDiskGroup theDG = theVolume.getDiskGroup();
    if (theDG!=null && theDG.isLDMGroup()) {
      return false;
    }
    return(true);
  } //}}}

  public static boolean canAutoGrow(VmVolume theVolume) 
  { //{{{
    //The capacity setting is applicable only in NTFS
    if (theVolume.isBasicVolume()) return false;
    if (theVolume.isBelongToLDMDG()) return false;
    if (theVolume.isSystem()) return false;
    if (theVolume.isBoot()) return false;
    if (theVolume.isPageFile()) return false;
    if (theVolume.isSRLVolume()) return false;
    if (theVolume.isReadOnly()) return false;
    if (theVolume.isFormatting()) return false;
    // After every rejection above, the volume qualifies only if it is NTFS and has capacity
    // monitoring enabled; any other file system returns false.
    if ( VxVmLibCommon.getFileSysType(theVolume.getIData())==VxVmLibCommon.FSYS_NT_NTFS && theVolume.isCapacityEnabled()) return true;
    return false;
  } //}}}

  /**
   * Uses canChangeFS's codes and order but does not test read-only, so a read-only volume can
   * still have its drive letter changed.
   */
  public static boolean canChangeDriveLetter(VmVolume theVolume) { //{{{
    nError = 0;
    int state = theVolume.getVxvmstate();
    //The volume must be started;
    if ( ((state & vrts.vxvm.util.VolState.stopped) != 0) ||
         ((state & vrts.vxvm.util.VolState.unusable) != 0) ||
         ((state & vrts.vxvm.util.VolState.missing)  != 0) ||
         ((state & vrts.vxvm.util.VolState.shrinking)!= 0)) {
      nError = 1;
      return(false);
    }
    if (theVolume.isdco()) {
      nError = 2;
      return(false);
    }
    if (theVolume.isShadow()) {
      nError = 2;
      return(false);
    }
    if (theVolume.isFormatting()) {
      nError = 1;
      return(false);
    }
    if (theVolume.isBootVolume()) {
      nError = 2;
      return(false);
    }
    if (theVolume.isSystemVolume()) {
      nError = 2;
      return(false);
    }
    if (theVolume.isPageFileVolume()) {
      nError = 2;
      return(false);
    }
    return(true);
  } //}}}

  /**
   * Comments are allowed on every volume outside LDM and W2k3 LDM disk groups that is not basic.
   */
  public static boolean canAddComment(VmVolume theVolume) //{{{
  {
    //Disable this for LDM DG.
    if ( theVolume.isBelongToLDMDG() ) return false;

    //Disable this for win2003 volumes.
    if (theVolume.isBelongToW2k3LDMDG()) return false;

    if(theVolume.isBasicVolume()) return false;

    return true;
  } //}}}

  /**
   * The single-volume counterpart of canRemove: it needs an imported disk group and rejects basic,
   * formatting, shredding, dco, log device and private volumes, without setting nError.
   */
  public static boolean canDelete(VmVolume theVolume)
  { //{{{
    VmDiskGroup theDG = theVolume.getDiskGroup();
    if (theDG==null)
      return false;

    if (!theDG.getImported()) {
      return false;
    }
    if(theVolume.isBasicVolume()) {
      return(false);
    }
    if (theVolume.isFormatting())
      return false;

    if ( theVolume.isShredding() ) {
       return false;
    }
    if ( theVolume.isdco() ) {
       return false;
    }

    //Disable the option for Log vol
    if ( theVolume.isQLogDevice() ) {
       return false;
    }
    if ( theVolume.isPrivateVolume() ) {
       return false;
    }
    return true;
  } //}}}

  /**
   * Partition actions apply only to basic volumes, the reverse of most checks here, which reject
   * basic volumes.
   */
  public static boolean canExpandPartition(VmVolume theVol)
  { //{{{
    if (!theVol.isBasicVolume()) { //Check if it is basic.
      return(false);
    }
    if (!theVol.isStarted()) {
      return(false);
    }
    if ( theVol.isFormatting() ) { //Check if the volume is in format.
      return(false);
    }
    if ( !theVol.isNTFSRAW()) { //Disable it for unformatted volume.
      return(false);
    }
    return(true);
  } //}}}

  /**
   * Applies exactly the same tests as canExpandPartition, in the same order.
   */
  public static boolean canShrinkPartition(VmVolume theVol)
  { //{{{
    if (!theVol.isBasicVolume()) { //Check if it is basic.
      return(false);
    }
    if (!theVol.isStarted()) {
      return(false);
    }
    if ( theVol.isFormatting() ) { //Check if the volume is in format.
      return(false);
    }
    if ( !theVol.isNTFSRAW()) { //Disable it for unformatted volume.
      return(false);
    }
    return(true);
  } //}}}

  /**
   * Only a basic, non-CD-ROM volume that is not already active qualifies, and only the first disk
   * holding the volume is consulted.
   */
  public static boolean canMakePartitionActive(VmVolume theVol)
  { //{{{
    theVol.getIData().getProperty("LDM VOLUME TYPE");

    if (!theVol.isBasicVolume()) { //Check if it is basic.
      return(false);
    }
    if (theVol.isCDRom()) {
      return(false);
    }
    if (theVol.isActive()) {
      return(false);
    }
    Vector disks = theVol.getDisksForVolume();
    VmDisk theDisk = null;

    if (disks!=null && disks.size()>0) {
      theDisk = (VmDisk)disks.elementAt(0);
      if (theDisk != null) {
        // A first disk with partition style 1 or LDM device type 2 blocks the action; a volume
        // with no disks skips both tests and returns true.
        if ( theDisk.getPartitionStyle() == 1L) {
          return false;
        }
        if (theDisk.getLDMDeviceType() == 2) {
          return false;
        }
      }
    }

    return(true);
  } //}}}

  /**
   * On false, nError is 1 for non-basic, CD-ROM, boot, system and page file volumes and 2 for
   * formatting; the partition-children, cluster resource and device type rejections leave nError
   * at 0.
   */
  public static boolean canDeletePartition(VmVolume theVol)
  { //{{{
    nError = 0;
    if (!theVol.isBasicVolume()) { //Check if it is basic.
      nError = 1;
      return(false);
    }
    if (theVol.isCDRom()) {
      nError = 1;
      return(false);
    }
    if ( theVol.isBootVolume() ) {
       nError = 1;
       return false;
    }
    if ( theVol.isSystemVolume() ) {
       nError = 1;
       return false;
    }
    if ( theVol.isPageFileVolume() ) {
       nError = 1;
       return false;
    }

    Vector disks = theVol.getDisksForVolume();
    VmDisk theDisk = null;

    if (disks!=null && disks.size()>0) {
      theDisk = (VmDisk)disks.elementAt(0);
    }

    // A volume of type 2 that still has vrts_vxvm_partition children cannot be deleted; an XError
    // while reading the children also returns false.
    if(theVol.getVolumeTypeInt() == 2) {
      Vector logicalDrives = null;
      try {
        logicalDrives = theVol.getIData().getChildren("vrts_vxvm_partition");
        if(logicalDrives!=null && logicalDrives.size()>0) {
          return(false);
        }
      } catch (XError xe) {
        return false;
      }
    }

    // Only the first disk of the volume is tested, and a volume with no disks skips these tests.
    if (theDisk!=null) {
      if (theDisk.isMSCSResource()) {
        return(false);
      }

      if (theDisk.getLDMDeviceType() == 2) {
        return false;
      }

    }
    if (theVol.isFormatting()) {
      nError = 2;
      return(false);
    }
    return(true);
  } //}}}

  /**
   * Attributes can be set only on a started, non-basic volume.
   */
  public static boolean canSetAttribute(VmVolume theVol) //{{{
  {
    if (theVol.isBasicVolume()) {
      return false;
    }

    if (!theVol.isStarted()) {
      return(false);
    }
    return true;
  } //}}}

  /**
   * The size is tested before the first element is read, but an empty Vector still reaches
   * elementAt(0) and throws.
   */
  public static boolean canAddSStorage(Vector volumes) //{{{
  {
    if (volumes==null) {
      return false;
    }

    int nVolume = volumes.size();
    if (nVolume>1) {
      return(false);
    }
    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    if (theVolume.isBasicVolume()) {
      return(false);
    }
    if ( theVolume.isBelongToPrimaryDG() ) {  //Don't add as cs for primary.
       return false;
    }
    if (theVolume.isdco()) {
      return(false);
    }

    if (theVolume.isStopped()) {
      return(false);
    }
    if ( theVolume.isMissing() ||
         theVolume.isUnusable() ) {
       return false;
    }

    //Add Snapshot option will be disabled for File System of RAW type.
    int nFileSysType = VxVmLibCommon.getFileSysType(theVolume.getIData());
    if (nFileSysType==VxVmLibCommon.FSYS_RAW)
      return(false);

    if (theVolume.hasDiffAreas())
      return(false);

    return(true);
  } //}}}

  /**
   * Offered only when the single selected volume already has diff areas; an empty Vector throws at
   * elementAt(0).
   */
  public static boolean canRemoveSStorage(Vector volumes) //{{{
  {
    if (volumes==null)
      return false;

    int nVolume = volumes.size();
    if (nVolume>1) {
      return(false);
    }
    VmVolume theVolume = (VmVolume)volumes.elementAt(0);
    if (theVolume.hasDiffAreas()) {
      return(true);
    }
    return(false);
  } //}}}

  /**
   * Applies the same rule as canRemoveSStorage: only a single volume with existing diff areas
   * qualifies.
   */
  public static boolean canResizeSStorage(Vector volumes) //{{{
  {
    if (volumes==null)
      return false;

    int nVolume = volumes.size();
    if (nVolume>1) {
      return(false);
    }

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);
    if (theVolume.hasDiffAreas()) {
      return(true);
    }
    return(false);
  } //}}}

  /**
   * Stricter than canSetFSLabel: a RAW file system is also rejected, between the read-only and
   * boot tests.
   */
  public static boolean canSetFSLable(VmVolume theVolume) //{{{
  {
    if (theVolume.isReadOnly()) {
      return false;
    }

    int nFileSysType = VxVmLibCommon.getFileSysType(theVolume.getIData());
    if (nFileSysType==VxVmLibCommon.FSYS_RAW) {
      return false;
    }
    if (theVolume.isBootVolume()) {
      return(false);
    }
    return true;
  } //}}}

  /**
   * Site-based properties are offered for one volume that is neither basic nor in an LDM DG.
   */
  public static boolean canChangeSiteBasedProperties(Vector volumes)
  { //{{{
    if ( volumes == null )
      return false;

    VmVolume theVolume = (VmVolume)volumes.elementAt(0);

    int nVolume = volumes.size();
    if (nVolume>1) {
      return(false);
    }

    if ( theVolume.isBasicVolume() ) {
      return(false);
    }

    if ( theVolume.isBelongToLDMDG() ) {
      return(false);
    }

    return(true);

  } //}}}

} //}}}
