/*
 * Answers, for a set of selected disks, whether each disk operation may be offered, by reading
 * each VmDisk's numeric state code, flags, disk group and the OS type from
 * VxVmLibCommon.getOSType. Most predicates take a Vector of VmDisk and read element 0 before
 * looking at the size, so an empty vector throws ArrayIndexOutOfBoundsException; the partition
 * checks take one disk instead. A common pattern splits into a multi-disk path that tests each
 * disk and a single-disk path that adds disk group rules. Several predicates reset the shared
 * static nError and set it as they go, so a caller must read it directly after the call.
 */
package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmWinPartition;

public class DiskOpValidator {
	/**
	 * Reason code from the last validator that writes it; those validators reset it to 0 on entry
	 * and set a small positive number before some returns. Being static, one value is shared by
	 * every caller and thread, and validators that never touch it leave the previous value in
	 * place.
	 */
	static public int nError = 0;
	/**
	 * Allows only a single selected disk that is not in an LDM group and whose state code is 4 or
	 * 0; a disk with no group skips the LDM test.
	 */
	public static boolean canRename(Vector vVmDisks) {

		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);
	
		if(vVmDisks.size() > 1) {
			return false;
		}
		
		int state = vmdisk.getVxvmstate();
		VmDiskGroup dg = vmdisk.getDiskGroup();
		if(dg != null) {
			if (dg.isLDMGroup())
				return false;
		}

		if(state != 4 &&
			 	state != 0) {
			return false;
		}
		return true;
	}

	/**
	 * Import is offered only where getOSType returns 0, for one disk whose group exists, is not
	 * LDM, is not an unknown group and is not yet imported.
	 */
	public static boolean canImport(Vector vVmDisks) {
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);

		if (VxVmLibCommon.getOSType(vmdisk.getIData()) != 0)
			return false;
		
		if(vVmDisks.size() > 1) {
			return false;
		}
		VmDiskGroup dg = vmdisk.getDiskGroup(); 

		if ( dg == null)
			return false;

		if (dg.isLDMGroup())
			return false;
	
		if(!dg.isUnknownGroup() && !dg.getImported())
			return true;
		else
			return false;
	}

	/**
	 * Opposite OS test to canImport: requires a non-zero OS type, one disk, no LDM group and state
	 * code 0.
	 */
	public static boolean canRecover(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);

		if (VxVmLibCommon.getOSType(vmdisk.getIData()) == 0)
			return false;

		if(vVmDisks.size() > 1) {
			return false;
		}
		
		VmDiskGroup dg = vmdisk.getDiskGroup();
		if(dg != null) {
			if (dg.isLDMGroup())
				return false;
		}
		
		if(vmdisk.getVxvmstate() == 0) 
			return true;
		else 
			return false;		
	}
	/**
	 * Needs at least one imported group to add into; on OS type 0 the group removeNTBasicGroup
	 * filters out does not count, so with only that group the result is false with nError 0.
	 */
	public static boolean canAddToDiskGroup(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);
		nError=0;
		Vector allImportedDGs = VmObjectFactory.getImportedDiskGroups(vmdisk.getIData());
		int osType = VxVmLibCommon.getOSType(vmdisk.getIData());
		if ( osType == 0) 
			allImportedDGs = VxVmLibCommon.removeNTBasicGroup(allImportedDGs);

		if (allImportedDGs.size() == 0)
			return false;

		int currentsize = vVmDisks.size();

		// With several disks every disk must pass and the first failing disk decides both the
		// result and nError; the disk group test of the single path is not applied here.
		if (currentsize > 1) {
			for(int i=0;i<currentsize;i++) {
				VmDisk disk = (VmDisk) vVmDisks.elementAt(i);
				//vVmDisks whose the state is "no native"
				if (disk.isDiskNoNative())		// if one of the disks fulfills the conditions, disable "add disk to disk group"
					return false;
				// The OS type is taken from the first disk, even while the loop checks the other
				// disks.
				if ( VxVmLibCommon.getOSType(vmdisk.getIData()) == 0 &&
					 disk.isDiskNoSignature()) {
					 	nError=1;
						return false;
				}
				// Checks run in a fixed order, so nError names the first that fails: no-native
				// returns with 0, a missing signature on OS type 0 with 1, and state code 4, 7, 8,
				// 1, 0 or 11 or an MSCS resource with 2.
				int state = disk.getVxvmstate();
				if ( state == 4 ||
				     state == 7 ||
				     state == 8 || 
					 state == 1 ||
					 state == 0 ||
					 state == 11 ||
			 		 disk.isMSCSResource() ) {
					nError=2;
				 	return false;
				}
			}
		} else {
			if ( vmdisk.isDiskNoNative()) 
				return false;

			if ( VxVmLibCommon.getOSType(vmdisk.getIData()) == 0 &&
				 vmdisk.isDiskNoSignature()) {
				nError=1;
				return false;
			}
			
			int state = vmdisk.getVxvmstate();
			
			if ( state == 4 ||
			     state == 7 ||
			     state == 8 || 
				 state == 1 ||
				 state == 0 ||
				 state == 11 ||
				 vmdisk.isMSCSResource() ){
				nError=2;
				return false;
			}
			
			// A disk with no group can be added; one in an unknown group cannot, and any other
			// group falls through to true.
			VmDiskGroup dg = vmdisk.getDiskGroup();
			if (dg == null)
				return true;
			if (dg.isUnknownGroup()) 
				return false;
		}//end of (vVmDisks.size() > 1)
		return true;
	}

	/**
	 * Same disk checks as canAddToDiskGroup without needing an existing imported group. In the
	 * multi-disk loop failures return false with nError left at 0; only the single-disk path sets
	 * 1 or 2.
	 */
	public static boolean canCreateDiskGroup(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);

		int currentsize = vVmDisks.size();
		nError=0;
		if (currentsize > 1) {
			for(int i=0;i<currentsize;i++) {
				VmDisk disk = (VmDisk) vVmDisks.elementAt(i);
				//vVmDisks whose the state is "no native"
				if (disk.isDiskNoNative())		// if one of the disks fulfills the conditions, disable "create disk group"
					return false;
				if ( VxVmLibCommon.getOSType(vmdisk.getIData()) == 0 &&
					 disk.isDiskNoSignature()) 
				 	return false;

				int state = disk.getVxvmstate();
				if ( state == 4 ||
				     state == 7 ||
				     state == 8 || 
					 state == 1 ||
					 state == 0 ||
					 state == 11 ||
			 		 disk.isMSCSResource() ) 
				 	return false;
			}
		} else {
			if ( vmdisk.isDiskNoNative()) 
				return false;

			if ( VxVmLibCommon.getOSType(vmdisk.getIData()) == 0 &&
				 vmdisk.isDiskNoSignature()) {
				nError=1;
				return false;
			}
			int state = vmdisk.getVxvmstate();
			if ( state == 4 ||
			     state == 7 ||
			     state == 8 || 
				 state == 1 ||
				 state == 0 ||
				 state == 11 ||
				 vmdisk.isMSCSResource() ) {
				nError=2;
				return false;
			}

			VmDiskGroup dg = vmdisk.getDiskGroup();
			if (dg == null)
				return true;
			if (dg.isUnknownGroup()) 
				return false;
		}//end of (vVmDisks.size() > 1)
		return true;
	}
	/**
	 * With several disks, those already offline per isVDSOffline are skipped; the result is true
	 * only if at least one online disk exists and no online disk is in an LDM group or an MSCS
	 * resource. Example: two offline disks give false, one offline plus one plain online disk give
	 * true.
	 */
	public static boolean canOffline(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);
		int currentsize = vVmDisks.size();
		
		if (currentsize > 1) {			
			boolean valid = false;
			for(int i=0;i<currentsize;i++) {
				VmDisk disk = (VmDisk) vVmDisks.elementAt(i);
				if (disk.isVDSOffline()) 
					continue;
				else //Exists at least one online disk.
					valid = true;

				if (disk.isBelongToLDMDG() || disk.isMSCSResource())
					return false;
			}
			return valid;				
		} else {
			if (vmdisk.isVDSOffline()) 
				return false;
			if (vmdisk.isBelongToLDMDG()	||
				 vmdisk.isMSCSResource())
				return false;
		} //end of (vVmDisks.size() > 1)

		return true;			
	}
	/**
	 * Inverse of canOffline: online disks are skipped, at least one offline disk is needed, and an
	 * offline MSCS resource blocks it; LDM membership is not checked here.
	 */
	public static boolean canOnline(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);
		int currentsize = vVmDisks.size();
		
		if (currentsize > 1) {
			boolean valid = false;
			for(int i=0;i<currentsize;i++) {
				VmDisk disk = (VmDisk) vVmDisks.elementAt(i);
				if (!disk.isVDSOffline())
					continue;
				else //Exists at least one offline disk.
					valid = true;
				if (disk.isMSCSResource()) 
					return false;
			}
			return valid;			
		} else {
			if (!vmdisk.isVDSOffline())
			 	return false;
			if (vmdisk.isMSCSResource())
			 	return false; 
		} //end of (vVmDisks.size() > 1)
		
		return true;
	}
	
	/**
	 * Requires a non-zero OS type and every selected disk in state 8, 2, 3, 10 or 9. The
	 * multi-disk loop keeps going after a failing disk, and only the single-disk path rejects
	 * members of an LDM group.
	 */
	public static boolean canInit(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);
		if (VxVmLibCommon.getOSType(vmdisk.getIData()) == 0)
			return false;

		int currentsize = vVmDisks.size();
		if (currentsize > 1) {
//check all the selected vVmDisks. If the state of any disk is not one of the accepted states, disable "initialize disk"			
			boolean valid = true;
			for(int i=0;i<currentsize;i++) {
				VmDisk disk = (VmDisk) vVmDisks.elementAt(i);
				int state = disk.getVxvmstate();
				if ( state == 8  ||
				     state == 2  ||
			     	 state == 3    ||
		 		 	 state == 10 || 
				     state == 9)
					continue;
				else
					valid = false;					
			}
			return valid;			
		} else {
			VmDiskGroup dg = vmdisk.getDiskGroup();
			if ((dg != null) && (dg.isLDMGroup()))
				return false;
			int state = vmdisk.getVxvmstate();
			if ( state == 8  ||
			     state == 2  ||
		     	 state == 3    ||
	 		 	 state == 10 || 
			     state == 9)
				 return true;
			else
				return false;
		}		
	}

	/**
	 * Only for OS type 0 and one disk; a disk with no group passes, while a group must be non-LDM
	 * and imported.
	 */
	public static boolean canActivate(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);
		if (VxVmLibCommon.getOSType(vmdisk.getIData()) != 0)
			return false;
		
		if(vVmDisks.size() > 1) {
			return false;
		}
		VmDiskGroup dg = vmdisk.getDiskGroup(); 
		if (dg!= null) {
			if (dg.isLDMGroup())
				return false;
			if (!dg.getImported()) {
				return false;
			}
		}
		return true;
	}
	/**
	 * Every disk must be in an imported group and have no used space, computed as publen minus
	 * unallocated: publen 1000 with unallocated 1000 gives 0 and passes, unallocated 900 gives 100
	 * and fails.
	 */
	public static boolean canRemoveFromDiskGroup(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);

		nError=0;
		int currentsize = vVmDisks.size();
		if (currentsize > 1) {
//check all the selected vVmDisks. If one of the disks is not in an imported group or is in use, disable "remove disk from group".
			boolean valid = true;
			for(int i=0;i<currentsize;i++) {
				VmDisk disk = (VmDisk) vVmDisks.elementAt(i);
				VmDiskGroup dg = disk.getDiskGroup();
				if (dg == null || !dg.getImported())
					return false;
				long unallocated = disk.getUnallocated();
				long publen = disk.getPublen();
				if ((publen-unallocated)>0)		// if one of the disks is used
					return false;
			}
			return valid;			
		} else {
			int state = vmdisk.getVxvmstate();
			VmDiskGroup dg = vmdisk.getDiskGroup();
			// A disk with no group skips this block and goes on to the state and usage checks. On
			// OS type 0 a disk in an unknown, non-imported group returns true at once, before
			// those checks; any other non-imported group gives nError 1.
			if (dg != null && !dg.getImported()) {
				if(VxVmLibCommon.getOSType(vmdisk.getIData())==0 && dg.isUnknownGroup())
					return true;
				nError=1;
				return false;				
			}
			// State codes 1, 2, 3, 6, 8, 7 and 11 give nError 2, and after them any used space
			// gives nError 3, so nError names the first check that failed.
			if ((state == 1) ||
				 (state == 2) ||
				 (state == 3) ||
				 (state == 6)  ||
				 (state == 8) ||
				 (state == 7) ||
				 (state == 11)
				 ){
				nError=2;
				return false;
			}
			long unallocated = vmdisk.getUnallocated();
			long publen = vmdisk.getPublen();
			if ((publen-unallocated)>0) {
				nError=3;
				return false;
			}
		} //end if (vVmDisks.size() > 1)
		return true;		
	}
	
	/**
	 * Needs one disk in state 4 that holds used space (publen above unallocated) and sits in a
	 * non-LDM group whose getDisks returns more than one entry, so there is another disk to move
	 * data to.
	 */
	public static boolean canEvacuate(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);

		if(vVmDisks.size() > 1)
		{
			return false;
		}
		int state = vmdisk.getVxvmstate();
		if (state != 4) 
			return false;
		
		if (vmdisk.getPublen() - vmdisk.getUnallocated() == 0 )		// if the selected disk is nofree
				return false;

		VmDiskGroup dg = vmdisk.getDiskGroup();
		if (dg == null) return false;
		
		if(dg.isLDMGroup()) return false;
		
		Vector disksWithinSameDG = dg.getDisks();
		if ( disksWithinSameDG == null || disksWithinSameDG.size() <= 1)
			return false;
		else 
			return true;	
	}
	/**
	 * Rules depend on the group: with one, it must be imported and neither LDM nor basic, and
	 * state 4 is refused; without one, the OS type picks the rule below.
	 */
	public static boolean canReplace(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);

		if(vVmDisks.size() > 1)
		{
			return false;
		}
		int state = vmdisk.getVxvmstate();
		VmDiskGroup dg = vmdisk.getDiskGroup();

		if (dg != null) {
			if ( !dg.getImported())
				return false;
			if ((state == 4))
				return false;
			if (dg.isLDMGroup() || dg.isBasicDiskGroup())
				return false;
		}
		else {
			// On OS type 0, a groupless disk qualifies only when it is neither unknown nor in
			// state 1 and has a non-empty dm name with an empty da name.
			if ( VxVmLibCommon.getOSType(vmdisk.getIData()) == 0) { 
				String daname = vmdisk.getDaname();
				String dmname = vmdisk.getDmname();
				if (vmdisk.isDiskUnknown() || (state == 1))
					return false;//cannot replace unknown disk
				if(dmname.length() > 0 && daname.length() == 0)
					return true;
				else
					return false;					
			}
			else {
				// On other OS types a groupless disk must be in state 0.
				if (state != 0)	
					return false;
			} 
		} //end if (dg != null)
		
		return true;		
	}
	
	/**
	 * One disk, not in an LDM group, in state 4.
	 */
	public static boolean canChangeUsage(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);

		if(vVmDisks.size() > 1)
		{
			return false;
		}
		VmDiskGroup dg = vmdisk.getDiskGroup();
		if (dg != null) {
			if (dg.isLDMGroup())
				return false;
		}
		int state = vmdisk.getVxvmstate();
		if (state != 4)
			return false;
		else 
			return true;		
	}
	
/**
 * Only on OS type 0, for one disk whose LDM device type is neither 4 nor 5 and whose group exists
 * and is not LDM. True when the disk is in state 8, or when its group is unknown and an imported
 * group, after removeNTBasicGroup, has the same dgid ignoring case.
 */
public static boolean canMerge(Vector vVmDisks) {
	VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);

	if (VxVmLibCommon.getOSType(vmdisk.getIData()) != 0)
		return false;
	
	if(vVmDisks.size() > 1)	{
		return false;
	}
	long deviceType = vmdisk.getLDMDeviceType();
		
	if (deviceType == 4 || 
			 deviceType == 5 ) 
		return false;
	
	int state = vmdisk.getVxvmstate();
	VmDiskGroup dg = vmdisk.getDiskGroup();
	boolean valid = false;

	Vector allImportedDGs = VmObjectFactory.getImportedDiskGroups(vmdisk.getIData());
	allImportedDGs = VxVmLibCommon.removeNTBasicGroup(allImportedDGs);

	String selectDgid = vmdisk.getDgid();
	if (dg == null)
		return false;
	if (dg.isLDMGroup())
		return false;	
 	// A match only sets valid; the loop still visits every imported group.
 	if (dg.isUnknownGroup()&& allImportedDGs!=null) {
	 	for(int i=0;i<allImportedDGs.size();i++) {
			if (((VmDiskGroup) allImportedDGs.elementAt(i)).getDgid().equalsIgnoreCase(selectDgid))
				valid = true;
		}
	}
	
	if (state == 8) 
		valid = true;			

	return valid;				

}
/**
 * Every selected disk must be in state 4; the first disk in another state ends the check with
 * false.
 */
public static boolean canCreateVolume(Vector vVmDisks)	{
	VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);

	int currentsize = vVmDisks.size();
	if (currentsize > 1) {
//: check all the vVmDisks, if one of the disks's state is not 4, disble "create volume"
		boolean valid = false;
		for(int i=0;i<currentsize;i++) {
				VmDisk disk = (VmDisk) vVmDisks.elementAt(i);
				int state = disk.getVxvmstate();
				if (state != 4) 
					return false;
				else 
					valid=true;
		}
		return valid;
	} else {
		int state = vmdisk.getVxvmstate();
		if (state != 4) 
			return false;
	}
	return true;
}
	/**
	 * Needs a non-zero OS type, one disk and state 4.
	 */
	public static boolean canDisconnect(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);

		if (VxVmLibCommon.getOSType(vmdisk.getIData()) == 0)
			return false;
		
		if (vVmDisks.size() > 1) {
			return false;
		}
		int state = vmdisk.getVxvmstate();
		if (state == 4)
			return true;
		else
			return false;
	}
	/**
	 * Needs a non-zero OS type and one disk whose state is outside 1, 2, 3, 6, 8, 7 and 11 and
	 * whose publen differs from its unallocated size, meaning some space is in use.
	 */
	public static boolean canMirror(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);

		if (VxVmLibCommon.getOSType(vmdisk.getIData()) == 0)
			return false;
		
		if(vVmDisks.size() > 1)
			return false;
			
		int state = vmdisk.getVxvmstate();
		if ( state == 1	||
			 state == 2	||
			 state == 3	||
			 state == 6	||
			 state == 8	||
			 state == 7 ||
			 state == 11) //invalid disk status for "mirror disks"
			return false;

		if(vmdisk.getPublen()-vmdisk.getUnallocated()==0)//if the selected disk is nofree
			return false;		
		
		return true;
	}
	/**
	 * True for any selection; the vector is not read, so even an empty one passes.
	 */
	public static boolean canDiskView(Vector vVmDisks)	{
		return true;
	}
	public static boolean canVolumeView(Vector vVmDisks)	{
		return true;
	}
	/**
	 * Needs one disk that is not no-native, is in a known, existing group and reports
	 * isDeviceSMART; every disk failing any of these returns false.
	 */
	public static boolean canMonitoring(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);
		if(vVmDisks.size() > 1) {
			return false;
		}
		if ( vmdisk.isDiskNoNative())
			return false;
		VmDiskGroup dg = vmdisk.getDiskGroup();
		if (dg == null)
			return false;
		if ( dg.isUnknownGroup())
			return false;
		if (vmdisk.isDeviceSMART())
			return true;
		else 
			if ( dg.isLDMGroup())
				return false;
		
		return false;
	}
	/**
	 * Needs a non-zero OS type and every selected disk in state 6.
	 */
	public static boolean canUninitialize(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);

		if (VxVmLibCommon.getOSType(vmdisk.getIData()) == 0)
			return false;
		
		int currentsize = vVmDisks.size();
		if (currentsize > 1) {
			for(int i=0;i<currentsize;i++) {
				VmDisk disk = (VmDisk) vVmDisks.elementAt(i);
				if (disk.getVxvmstate() != 6)
					return false;
			}
			return true;
		}
		if (vmdisk.getVxvmstate() == 6)
			return true;
		
		return false;
	}
	/**
	 * OS type 0, one disk that is not missing, partition style 0 and an empty disk;
	 * canConvertToMBR below applies the same test with partition style 1.
	 */
	public static boolean canConvertToGPT(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);

		if (VxVmLibCommon.getOSType(vmdisk.getIData()) != 0)
			return false;
		
		if(vVmDisks.size() > 1)	{
				return false;
		}
		if ( vmdisk.isMissing()) 
			return false;

		if (( vmdisk.getPartitionStyle() == 0L && vmdisk.isDiskEmpty()))
			return true;
		else
			return false;
	}
	public static boolean canConvertToMBR(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);

		if (VxVmLibCommon.getOSType(vmdisk.getIData()) != 0)
			return false;
		
		if(vVmDisks.size() > 1)	{
				return false;
		}

		if ( vmdisk.isMissing()) 
			return false;

		if (( vmdisk.getPartitionStyle() == 1L && vmdisk.isDiskEmpty()))
			return true;
		else
			return false;
	}
	/**
	 * OS type 0 and one disk; an NT disk or a disk in an LDM group sets nError 2, and a disk
	 * already in state 16 sets nError 1.
	 */
	public static boolean canDetach(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);
		nError=0;
		if (VxVmLibCommon.getOSType(vmdisk.getIData()) != 0)
			return false;
		
		if (vVmDisks.size() > 1) {
			return false;
		}
		if (vmdisk.isNTDisk()) {
			nError = 2;
			return false;
		}
		if (vmdisk.getVxvmstate() == 16) {
			nError=1;
			return false;
		}
		VmDiskGroup dg = vmdisk.getDiskGroup();
		if (dg!=null && dg.isLDMGroup()) {
			nError=2;
			return false;
		}
		
		return true;
	}
	/**
	 * Counterpart of canDetach: the disk must be in state 16. Only the NT-disk case sets nError 2;
	 * the state and LDM failures leave it at 0.
	 */
	public static boolean canAttach(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);
		nError=0;
		if (VxVmLibCommon.getOSType(vmdisk.getIData()) != 0)
			return false;
		
		if (vVmDisks.size() > 1) {
			return false;
		}
		if (vmdisk.isNTDisk()) {
			nError = 2;
			return false;
		}
		
		if (vmdisk.getVxvmstate() != 16) {
			return false;
		}
		VmDiskGroup dg = vmdisk.getDiskGroup();
		if (dg!=null && dg.isLDMGroup()) {
			return false;
		}
		return true;
	}
	
	/**
	 * One disk that does not belong to an LDM disk group.
	 */
	public static boolean canPing(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);
		if(vVmDisks.size() > 1) {
			return false;
		}
		if ( vmdisk.isBelongToLDMDG())
			return false;
		else
			return true;
	}
	
	/**
	 * Same as canPing but also refuses NT disks.
	 */
	public static boolean canAddComment(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);
		if(vVmDisks.size() > 1) {
			return false;
		}
		if ( vmdisk.isNTDisk()) 
			return false;

		if ( vmdisk.isBelongToLDMDG())
			return false;

		else
			return true;
	}
	
	/**
	 * One disk that is not offline (nError 1 otherwise) and is either no-native or has no
	 * signature; a disk with a signature that is not no-native gives nError 2, and several disks
	 * give false with nError 0.
	 */
	public static boolean canWriteSignature(Vector vVmDisks)	{
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);
		int currentsize = vVmDisks.size();
		nError=0;
		if (currentsize > 1)
			return false;
		
		if (vmdisk.isVDSOffline()) 	{
			nError=1;
			return false;
		}
		if (vmdisk.isDiskNoNative() || vmdisk.isDiskNoSignature()) 
			return true;
		else {
			if (!vmdisk.isDiskNoSignature())
				nError = 2;
			return false;
		}
	}
/**
 * Takes one disk. A no-native disk or an LDM device type other than 4 gives nError 1, state 1
 * gives nError 2, and a disk with no extended partition gives nError 3; only the first partition
 * from getExtPartitions is examined.
 */
public static boolean canCreateLogicalDrive(VmDisk disk)  {
	int maxPartitionNum = 4;
	nError = 0;
	if (disk.isDiskNoNative()) {
			nError = 1;
			return  false;
		}

	if (disk.getLDMDeviceType() != 4) {
		nError = 1;
		return false; 
	}
	
	if (disk.getPartitionStyle() == 1L) {
		nError = 1;
		maxPartitionNum = 128;
	}

	if (disk.getVxvmstate() == 1) {
		nError = 2;
		return false;
	}

	long mindiskSpace;				
	Vector exist = new Vector();

	//find free region in Extended partition("free block in pool")
	Vector extPartitions = disk.getExtPartitions();
 	if (extPartitions == null || extPartitions.size() == 0) {
 		nError = 3;
 		return false;
 	}
	VmWinPartition ep = (VmWinPartition)extPartitions.elementAt(0);

	if (!ep.isExtendedPartitionHasFreeSpace()) return false;

	// Logical partitions are counted as the extended partition's children of type
	// vrts_vxvm_partition; 64 or more gives nError 4.
	exist = VmObjectFactory.getChildren(ep.getIData(), "vrts_vxvm_partition");
	if (exist != null && exist.size() >= 64) {
		nError = 4;
		return false;
	}
	
	int disk_blockSize = VxVmLibCommon.getBlockSize(disk.getIData());
	// The minimum is the disk's minimum partition size times its block size, e.g. 2048 with block
	// size 512 gives 1048576, and getFreeSpace below that value gives nError 5.
	mindiskSpace = disk.getMinPartitionSize() * disk_blockSize;

	Vector VmPartitions  = disk.getPartitions();
	
	if(disk.getFreeSpace() < mindiskSpace) { //free block in pool is less than maxRequireSpce.
		nError = 5;	
		return false;
	}					 
	return true;
}

	/**
	 * A null vector returns false; several disks always return true, and one disk only when it is
	 * not already reclaiming.
	 */
	public static boolean canReclaim(Vector vVmDisks) {
			
		if (vVmDisks == null)
			return false;

		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);
		int size = vVmDisks.size();

		if (size > 1) {
			return true;
		}
		else {
			if (vmdisk.isReclaiming())
				return false;
			else
				return true;
		}
	}

	/**
	 * True when at least one selected disk is reclaiming; the loop stops at the first such disk.
	 */
	public static boolean canReclaimAbort(Vector vVmDisks) {
		 
		if (vVmDisks == null)
			return false;
		
		VmDisk vmdisk = (VmDisk) vVmDisks.elementAt(0);
		int size = vVmDisks.size();

		if (size > 1) {
			boolean bValid = false;
			for(int i=0;i<size;i++) {
				VmDisk disk = (VmDisk) vVmDisks.elementAt(i);
				if (disk.isReclaiming()) {
					bValid = true;
					break;
				}
			}
			return bValid;
		}
		else {
			if (vmdisk.isReclaiming())
				return true;
			else
				return false;
		}
	}

	/**
	 * A no-native disk returns false with nError 0; an LDM device type other than 4 gives 1, and
	 * state 1 gives 2.
	 */
	public static boolean canCreatePartition(VmDisk disk) {
		
		nError = 0;
		
		if (disk.isDiskNoNative()) {
			return false;
		}

		if (disk.getLDMDeviceType() != 4) {
			nError = 1;
			return false;
		}

		if (disk.getVxvmstate() == 1) {
			nError = 2;
			return false;
		}
		
		int maxPartitionNum = 4;

		// Partition style 1 raises the limit from 4 to 128 and sets nError 3, which stays set if
		// the later checks pass. Example: style 1 with 5 partitions passes the count test, while
		// another style with 4 partitions fails it with nError 5.
		if (disk.getPartitionStyle() == 1L) {
			nError = 3;
			maxPartitionNum = 128;
		}
		
		int disk_blockSize = VxVmLibCommon.getBlockSize(disk.getIData());
		// Same minimum as in canCreateLogicalDrive; less free space than this gives nError 4.
		long mindiskSpace = disk.getMinPartitionSize() * disk_blockSize;

		Vector VmPartitions  = disk.getPartitions();
		int exist = 0;

		// A null partition list counts as zero partitions.
		if (VmPartitions != null)
			exist = VmPartitions.size();

		if (disk.getFreeSpace() < mindiskSpace) {
			nError = 4;
			return false;
		}
		
		//make sure not exceed max primary partition limitation
		if (exist >= maxPartitionNum) {
			nError = 5;
			return false;
		}
		
		return true;
	}

	/**
	 * Applies the no-native, device-type and state checks of canCreateLogicalDrive with nError 1
	 * and 2, and nError 3 when no extended partition exists. Only the first extended partition is
	 * examined, and deletion is allowed only when it has no children of type vrts_vxvm_partition,
	 * a null child list counting as none.
	 */
	public static boolean canDeleteExtendedPartition(VmDisk vmDisk) {
		
		nError = 0;

		if (vmDisk.isDiskNoNative()) {
			nError = 1;
			return false;
		}

		if (vmDisk.getLDMDeviceType() != 4) {
			nError = 1;
			return false;
		}

		if (vmDisk.getVxvmstate() == 1) {
			nError = 2;
			return false;
		}

		VmWinPartition paExtendedPartition = null;
		Vector vExtendedPartitions = new Vector();
		vExtendedPartitions = vmDisk.getExtPartitions();
		if (vExtendedPartitions == null || vExtendedPartitions.size() == 0) {
			nError = 3;
			return false;
		}
		paExtendedPartition = (VmWinPartition)vExtendedPartitions.elementAt(0);

		Vector vLogicalPartitions = VmObjectFactory.getChildren(paExtendedPartition.getIData(), "vrts_vxvm_partition");

		if (vLogicalPartitions == null || vLogicalPartitions.size() <= 0)
			return true;
		else			
			return false;
	}

}
