/*
 * Answers, for a selection of disk groups, whether each contextual operation applies in the
 * group's current state, running ordered checks on the first group and returning false at the
 * first failure. Most methods take a Vector whose element 0 is a VmDiskGroup and refuse a
 * multi-group selection; canCreatePartition and canCreateLogicalDrive take one group and defer
 * per-disk tests to DiskOpValidator. Several checks branch on VxVmLibCommon.getOSType, and split,
 * join and move also consult a license flag from VmObjectFactory.getMiscObject. Some methods
 * record why they refused in the shared static nError, which callers read right after the call.
 */
package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Validator for disk group operations.  A validator is simply a set of
 * methods that return a boolean indicating whether a particular contextual
 * operation is applicable in the current state to the given set of disk
 * groups.
 *
 * @see VmDiskGroup
 */
public final class DiskGroupOpValidator {

	/**
	 * Reason code of the latest refusal, written only by methods that assign it; those reset it to
	 * 0 on entry, while the others leave the previous value in place, so it is meaningful only
	 * after a method that sets it. Being static, one value is shared by every caller.
	 */
	public static int nError = 0;

	/**
 	* Private constructor to prevent accidental instantiation.
 	*/
	private DiskGroupOpValidator() {
	}

	/**
 	* @return Indicates whether Add Disks can be performed.
 	*/
	public static boolean canAddDisk(Vector vdg) {
		// elementAt(0) runs before the size check, so the vector must hold at least one group or
		// ArrayIndexOutOfBoundsException is thrown. In this method nError stays 0 on every
		// refusal.
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		nError = 0;
		if (vdg.size() > 1)
			return false;
		if (vmdg.isBasicDiskGroup())
			return false;
		if (vmdg.getDisabled())
			return false;
		if (!vmdg.getImported())
			return false;
		return true;
	}

	/**
 	* @return Indicates whether Remove Disks can be performed.
 	*/
	public static boolean canRemoveDisk(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		nError = 0;
		if (vdg.size() > 1)
			return false;
		if (vmdg.isBasicDiskGroup())
			return false;
		// A disabled or not-imported group gives nError 1; the earlier size and basic-group
		// refusals leave it at 0.
		if (vmdg.getDisabled()) {
			nError = 1;
			return false;
		}
		if (!vmdg.getImported()) {
			nError = 1;
			return false;
		}
		// A group named rootdg with fewer than two disks is refused with nError 0.
		if ((vmdg.getNumdisks() < 2) && ((vmdg.getName()).equals("rootdg")))
			return false;
		Vector disks = vmdg.getDisks();
		VmDisk disk = null;
		boolean foundEmptyDisk = false;
		// Removal needs at least one disk with nothing allocated: publen 1000 and unallocated 1000
		// gives 0 and qualifies, while unallocated 900 gives 100 and does not. The first match is
		// enough, hence the break; finding none gives nError 2.
		for(int i = 0; i < disks.size(); i++) {
			disk = (VmDisk)disks.elementAt(i);
			if ((disk.getPublen() - disk.getUnallocated()) == 0) {
				foundEmptyDisk = true;
				break;
			}
		}
		if (foundEmptyDisk == false) {
			nError = 2;
			return false;
		}
		return true;
	}

	/**
 	* @return Indicates whether Create Volume can be performed.
 	*/
	public static boolean canCreateVolume(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		nError = 0;
		if (vdg.size() > 1)
			return false;
		if (vmdg.isBasicDiskGroup())
			return false;
		// Here a disabled group gives nError 1 and a not-imported one gives 2, unlike
		// canRemoveDisk where both give 1.
		if (vmdg.getDisabled()) {
			nError = 1;
			return false;
		}
		if (!vmdg.getImported()) {
			nError = 2;
			return false;
		}
		return true;
	}

	/**
 	* @return Indicates whether Migrate Storage can be performed.
 	*/
	public static boolean canMigrateStorage(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		nError = 0;
		if (vdg.size() > 1)
			return false;
		if (vmdg.isBasicDiskGroup())
			return false;
		// Unlike canCreateVolume, LDM groups are also refused, with nError left at 0.
		if (vmdg.isLDMGroup())
			return false;
		if (vmdg.getDisabled()) {
			nError = 1;
			return false;
		}
		if (!vmdg.getImported()) {
			nError = 2;
			return false;
		}
		return true;
	}

	/**
	 * @return Indicates whether Create Partition can be
	 * performed.
	 */
	public static boolean canCreatePartition(VmDiskGroup vmdg) {
		nError = 0;
		// Only a basic group qualifies; any other gives nError 1.
		if (vmdg.isBasicDiskGroup() != true) {
			nError = 1;
			return false;
		}
		Vector disks = vmdg.getAllDisks();
		if (disks == null || disks.size() == 0) {
			nError = 2;
			return false;
		}
		// The group passes as soon as one disk passes DiskOpValidator.canCreatePartition; the
		// vector only counts matches. No disks, or none passing, both give nError 2.
		Vector dontcares = new Vector();
		for (int i = 0; i < disks.size(); i++) {
			VmDisk disk = (VmDisk)disks.elementAt(i);
			if (DiskOpValidator.canCreatePartition(disk))
				dontcares.add(disk);
		}
		if (dontcares.size() == 0) {
			nError = 2;
			return false;
		}
		return true;
	}

	/**
	 * @return Indicates whether Create Logical Drive can be
	 * performed.
	 */
	public static boolean canCreateLogicalDrive(VmDiskGroup vmdg) {
		nError = 0;
		if (vmdg.isBasicDiskGroup() != true) {
			nError = 1;
			return false;
		}
		Vector disks = vmdg.getAllDisks();
		if (disks == null || disks.size() == 0) {
			nError = 2;
			return false;
		}
		// Same rule as canCreatePartition, with DiskOpValidator.canCreateLogicalDrive as the
		// per-disk test.
		Vector dontcares = new Vector();
		for (int i = 0; i < disks.size(); i++) {
			VmDisk disk = (VmDisk)disks.elementAt(i);
			if (DiskOpValidator.canCreateLogicalDrive(disk))
				dontcares.add(disk);
		}
		if (dontcares.size() == 0) {
			nError = 2;
			return false;
		}
		return true;
	}

	/**
 	* @return Indicates whether Rename can be performed.
 	*/
	public static boolean canRename(Vector vdg) {
		// This method never writes nError.
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		if (vdg.size() > 1)
			return false;
		if (vmdg.isLDMGroup())
			return false;
		if (vmdg.isBasicDiskGroup())
			return false;
		if (vmdg.getDisabled())
			return false;
		if (!vmdg.getImported())
			return false;
		// For a non-zero OS type only a group named rootdg is refused; for type 0, primary,
		// MSCS-resource and shared groups are refused instead.
		int osType = VxVmLibCommon.getOSType(vmdg.getIData());
		if (osType != 0) {
			if ((vmdg.getName()).equals("rootdg"))
				return false;
		}
		else {
			if ((vmdg.isPrimaryGroup()) || (vmdg.isMSCSResource()))
				return false;
			if (vmdg.getShared())
				return false;
		}
		return true;
	}

	/**
 	* @return Indicates whether Set Activation can be performed.
 	*/
	public static boolean canSetactivation(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		if (vdg.size() > 1)
			return false;
		if (vmdg.getDisabled())
			return false;
		if (!vmdg.getImported())
			return false;
		// Activation is offered only when the OS type is exactly 3; any other type returns false
		// even for an enabled, imported group.
		int osType = VxVmLibCommon.getOSType(vmdg.getIData());
		if (osType == 3)
			return true;
		else
			return false;

	}

	/**
 	* @return Indicates whether Recover can be performed.
 	*/
	public static boolean canRecover(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		if (vdg.size() > 1)
			return false;
		// For OS type 0 the answer depends only on the group being non-basic and flagged for
		// recovery, skipping the disabled and imported checks below; other types need an enabled,
		// imported group.
		int osType = VxVmLibCommon.getOSType(vmdg.getIData());
		if (osType == 0) {
			if (vmdg.isBasicDiskGroup())
				return false;
			if (vmdg.getNeedRecovery())
				return true;
			else
				return false;
		}
		if (vmdg.getDisabled())
			return false;
		if (!vmdg.getImported())
			return false;
		return true;
	}

	/**
 	* @return Indicates whether Deport can be performed.
 	*/
	public static boolean canDeport(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		if (vdg.size() > 1)
			return false;
		if (!vmdg.getImported())
			return false;
		// Disabled groups are not refused here. On a non-zero OS type rootdg is refused; on type
		// 0, MSCS-resource, LDM and basic groups are.
		int osType = VxVmLibCommon.getOSType(vmdg.getIData());
		if (osType != 0) {
			if ((vmdg.getName()).equals("rootdg"))
				return false;
		}
		else {
			if (vmdg.isMSCSResource())
				return false;
			if (vmdg.isLDMGroup())
				return false;
			if (vmdg.isBasicDiskGroup())
				return false;
		}
		return true;
	}
	
	/**
 	* @return Indicates whether Destroy can be performed.
 	*/
	public static boolean canDestroy(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		if (vdg.size() > 1)
			return false;
		if (!vmdg.getImported())
			return false;
		// LDM and basic groups are refused on every OS type, before the OS branch adds the rootdg
		// or primary and MSCS refusals.
		if (vmdg.isLDMGroup())
			return false;
		if (vmdg.isBasicDiskGroup())
			return false;
		int osType = VxVmLibCommon.getOSType(vmdg.getIData());
		if (osType != 0) {
			if ((vmdg.getName()).equals("rootdg"))
				return false;
		}
		else {
			if ((vmdg.isPrimaryGroup()) || (vmdg.isMSCSResource()))
				return false;
		}
		return true;
	}
	 
	/**
 	* @return Indicates whether Import can be performed.
 	*/
	public static boolean canImport(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		nError = 0;
		if (vdg.size() > 1)
			return false;
		// Reason codes: 2 for a basic, LDM or unknown group, 1 for a group already imported, 3 for
		// an OS-type-0 group needing recovery.
		if (vmdg.isBasicDiskGroup()) {
			nError = 2;
			return false;
		}
		if (vmdg.getImported()) {
			nError = 1;
			return false;
		}
		if (vmdg.isLDMGroup()) {
			nError = 2;
			return false;
		}
		if (vmdg.isUnknownGroup()) {
			nError = 2;
			return false;
		}
		int osType = VxVmLibCommon.getOSType(vmdg.getIData());
		if (osType == 0) {
			if (vmdg.getNeedRecovery()) {
				nError = 3;
				return false;
			}
		}
		return true;
	}

	/**
 	* @return Indicates whether Disk View can be performed.
 	*/
	public static boolean canDiskView(Vector vdg) {
		// Accepts any number of groups and is true if at least one is imported and not disabled;
		// an empty vector yields false without reading element 0.
		for (int i=0; i<vdg.size(); i++) {
			VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(i);
			if (vmdg.getImported() && !vmdg.getDisabled())
				return true;
		}
		return false;
	}

	/**
 	* @return Indicates whether Vol-Disk View can be performed.
 	*/
	public static boolean canVolDiskView(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		if (vdg.size() > 1)
			return false;
		if (!vmdg.getImported())
			return false;
		if (vmdg.getDisabled())
			return false;
		return true;
	}

	/**
 	* @return Indicates whether Volume View can be performed.
 	*/
	public static boolean canVolumeView(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		// A multi-group selection is accepted with no checks; a single group must be imported and
		// enabled.
		if (vdg.size() <= 1) {	
			if (!vmdg.getImported())
				return false;
			if (vmdg.getDisabled())
				return false;
		}
		return true;
	}

	/**
 	* @return Indicates whether Dissociated Plex View can be performed.
 	*/
	public static boolean canDissociatedPlexView(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		if (vdg.size() > 1)
			return false;
		if (vmdg.getDisabled())
			return false;
		if (!vmdg.getImported())
			return false;
		return true;
	}

	/**
 	* @return Indicates whether Upgrade can be performed.
 	*/
	public static boolean canUpgrade(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		if (vdg.size() > 1)
			return false;
		if (vmdg.isLDMGroup())
			return false;
		if (vmdg.isBasicDiskGroup())
			return false;
		if (vmdg.getDisabled())
			return false;
		if (!vmdg.getImported())
			return false;
		// A group whose getCurrent is true is refused.
		if (vmdg.getCurrent())
			return false;
		return true;
	}
	
	/**
	 * @return Indicates whether ConvertToSFW can be performed.
	 */
	public static boolean canConvertToSFW(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup)vdg.elementAt(0);
		if(vdg.size() > 1)
			return false;
		if(vmdg.getDisabled())
			return false;
		if(!vmdg.getImported())
			return false;
		Vector vVolumes=vmdg.getVolumes();
		// Any boot or system volume in the group blocks conversion, however many other volumes it
		// has.
		for(int i=0;i<vVolumes.size();i++){
			VmVolume volume=(VmVolume)vVolumes.elementAt(i);
			if(volume.isBoot() || volume.isSystemVolume())
				return false;
		}
		return true;
	}

    public static boolean canSplit(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		int size = vdg.size();

	// nError is reset only after element 0 is read, so an empty vector throws with the previous
	// value still in place.
	nError = 0;
		
		if (size > 1)
			return false;
		
		// Reason codes in order: 1 license flag off, 2 not imported, 3 LDM or basic group, 4
		// unknown, primary or failing isDGSJSupported, 5 fewer than two disks. The first failing
		// check sets the code.
		if(!VmObjectFactory.getMiscObject(vmdg.getIData()).getLic_dg_sj()){
			nError=1;
			return false;
		}			
		if (!vmdg.getImported()) {
			nError = 2;
			return false;
		}

		if (vmdg.isLDMGroup()) {
			nError=3;
			return false;
		}
	
		if (vmdg.isLDMDiskGroup()) {
			nError=3;
			return false;
		}

		if (vmdg.isBasicDiskGroup()) {
			nError=3;
			return false;
		}

		if (vmdg.isUnknownGroup() ||
			vmdg.isPrimaryGroup() ||
			!vmdg.isDGSJSupported()) {
			nError=4;
			return false;
		}

		if((vmdg.getNumdisks() < 2)) {
			nError = 5;
			return false;
		}

		return true;
		 
    }

    public static boolean canJoin(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		nError=0;
	int size = vdg.size();
	// The misc object is fetched before the size check and serves both branches.
	VmMisc misc=VmObjectFactory.getMiscObject(vmdg.getIData());
		
		// A multi-group selection returns true here, with nError 1 when the license flag is set.
		if (size > 1) {
		
		if(misc.getLic_dg_sj()){
		nError = 1;
		return true;
		}
		
		} else {
		
	// Join candidates are every disk group known for this data; for OS type 0 removeNTBasicGroup
	// drops basic groups first, so they do not count toward the two needed below.
	Vector divisions=VmObjectFactory.getDiskGroups(vmdg.getIData());
	if (VxVmLibCommon.getOSType(vmdg.getIData()) == 0)	
	divisions=VxVmLibCommon.removeNTBasicGroup(divisions);
		
	if(!misc.getLic_dg_sj()) {
			nError = 1;
			return false;
		}
		
	// Only on a non-zero OS type must the group be enabled and imported; these refusals keep
	// nError 0.
	if (VxVmLibCommon.getOSType(vmdg.getIData()) != 0) {
	if (vmdg.getDisabled())
	return false;
	if (!vmdg.getImported())
	return false;
	}
	
	// Fewer than two candidate groups gives nError 2.
	if (divisions.size() < 2) {
			nError = 2;
			return false;
		}
	
	// Unknown, LDM-disk, primary, MSCS-resource or isDGSJSupported-failing groups give nError 3,
	// as do basic groups below.
	if (vmdg.isUnknownGroup() ||
		vmdg.isLDMDiskGroup() ||
		vmdg.isPrimaryGroup() ||
		vmdg.isMSCSResource() ||
		!vmdg.isDGSJSupported()) {
			nError = 3;
			return false;
		}
	
	if (vmdg.isLDMDiskGroup()) {
			nError = 3;
			return false;
		}
	
	if (vmdg.isBasicDiskGroup()) {
			nError = 3;
			return false;
		}

	// On OS type 0 a group with getVersion below 30 gives nError 4 and one needing recovery gives
	// 5; version 30 itself passes on to the recovery test.
	if (VxVmLibCommon.getOSType(vmdg.getIData()) == 0) { 
	if(vmdg.getVersion() < 30) {
	nError=4;
	return false;
	} else if (vmdg.getNeedRecovery()) {
	nError=5;
	return false;
	}
	}
	}
	
	return true;
    }

    /**
     * canMove never writes nError, so after this call it still holds the value from an earlier
     * check.
     */
    public static boolean canMove(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);

		if (vdg.size() > 1)
			return false;

		VmMisc misc=VmObjectFactory.getMiscObject(vmdg.getIData());
		Vector divisions=VmObjectFactory.getDiskGroups(vmdg.getIData());

		if(!misc.getLic_dg_sj())
		 return false;
			
		if (!vmdg.getImported()) {
			return false;
		}

		if (vmdg.isLDMGroup()) {
			return false;
		}

		if (vmdg.isUnknownGroup() ||
		vmdg.isLDMDiskGroup() ||
		vmdg.isPrimaryGroup() ||
		vmdg.isMSCSResource() ||
		!vmdg.isDGSJSupported()) {
			return false;

		}

		if((vmdg.getNumdisks() < 2)) {
			return false;
		}
		
		// The raw group count must reach two before the finer count below.
		if(divisions.size() < 2)
			return false;
			
		// Counts groups that are not primary, LDM-disk, unknown or MSCS resources: three groups
		// with one primary count 2 and pass, while two groups with one MSCS resource count 1 and
		// fail.
		int size=0;
			
		for(int i=0; i<divisions.size(); i++){
			
			VmDiskGroup divs=(VmDiskGroup)divisions.elementAt(i);
			if(!divs.isPrimaryGroup() && !divs.isLDMDiskGroup() && !divs.isUnknownGroup() && !divs.isMSCSResource())
			size++;
				
		}
			
		if(size < 2)
		 return false;

		return true;
    }
    
   /**
 	* @return Indicates whether Unrelocate can be performed.
 	*/
	public static boolean canUnrelocate(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		if (vdg.size() > 1)
			return false;
		
		// No imported check here, unlike canClearRelocationInfo; for a non-LDM group the relocated
		// flag alone decides.
		if(vmdg.isLDMGroup())
			return false;
			
		if(vmdg.getRelocated())
			return true;
		else 
			return false;

	}
    
    /**
     * @return Indicates whether Clear Relocation Info can be performed.
     */
    public static boolean canClearRelocationInfo(Vector vdg ) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		if (vdg.size() > 1)
			return false;
			
		if(!vmdg.getImported())
			return false;
		
		if(vmdg.isLDMGroup())
			return false;
		
		if(vmdg.getRelocated())
			return true;
		else
			return false;	
    }
    
    /**
 	* @return Indicates whether Add ChkDisk Protection can be performed.
 	*/
	public static boolean canAddProtection(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		
		// The OS type must be 0. Adding and removing protection are complementary on getPrivate:
		// adding needs it false, removing needs it true, both for an imported group.
		int osType = VxVmLibCommon.getOSType(vmdg.getIData());
		if(osType != 0)
			return false;
			
		if (vdg.size() > 1)
			return false;
		
		if (vmdg.isLDMGroup())
			return false;
		
		if (vmdg.isBasicDiskGroup())
			return false;
		
		if (vmdg.isPrimaryGroup())
			return false;	
		
		if (vmdg.getPrivate())
			return false;
			
		if (vmdg.getShared())
			return false;
		
		if (!vmdg.getImported())
			return false;
		
		return true;
	}
	public static boolean canRemoveProtection(Vector vdg) {
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		
		int osType = VxVmLibCommon.getOSType(vmdg.getIData());
		if(osType != 0)
			return false;
			
		if (vdg.size() > 1)
			return false;
		
		if (vmdg.isLDMGroup())
			return false;
		
		if (vmdg.isBasicDiskGroup())
			return false;
		
		if (vmdg.isPrimaryGroup())
			return false;
		
		if (vmdg.getPrivate() && vmdg.getImported())
			return true;
		else
			return false;
	}
	
    public static boolean canUpgradeType(Vector vdg)
	{
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		if (vdg.size() > 1)
		{
            return false;
        }
        
        // Type upgrade needs VxVmCommon.checkCVMSupport to pass; unlike canUpgrade, basic groups
        // are not refused here.
        if( !VxVmCommon.checkCVMSupport(vmdg.getIData()))
        {
            return false;
        }

		if (vmdg.isLDMGroup())
			return false;
        if (vmdg.getShared())
            return false;
		if (vmdg.getDisabled())
			return false;
        if (!vmdg.getImported())
            return false;
        if ( vmdg.getCurrent())
            return false;
        
		return true;
    }

	/** 
	* Is backup possible .
	*/
     public static boolean canBackup(Vector vdg)
	{
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		if (vdg.size() > 1)
		{
			return false;
		}
		if (vmdg.isLDMGroup())
			return false;
		if (vmdg.isBasicDiskGroup())
			return false;		
		if (vmdg.getDisabled())
			return false;
		if (!vmdg.getImported())
			return false;
			return true;
	}
	/** 
	* Is adding comment is possibile .
	*/
	public static boolean canAddComment(Vector vdg)
	{
		// Only the selection size and group kind are checked; disabled or not-imported groups
		// still qualify.
		VmDiskGroup vmdg = (VmDiskGroup) vdg.elementAt(0);
		if (vdg.size() > 1)
		{
			return false;
		}
		if (vmdg.isLDMGroup())
			return false;
		if (vmdg.isBasicDiskGroup())
			return false;	
		return true;
	}

    public static boolean canReclaimAbort(Vector vdg) {
	// A null vector returns false, but an empty one still throws on elementAt(0).
	if (vdg == null) 
	    return false;
	VmDiskGroup vmdg = (VmDiskGroup)vdg.elementAt(0);
	if (vdg.size() > 1)
	    return false;
	if (vmdg.isReclaiming()) 
	    return true;
	return false;
    }
    
    /**
     * Reclaim and its abort are complementary on isReclaiming: a group already reclaiming can be
     * aborted but not reclaimed again.
     */
    public static boolean canReclaim(Vector vdg) {
	if (vdg == null) 
	    return false;
	VmDiskGroup vmdg = (VmDiskGroup)vdg.elementAt(0);
	if (vdg.size() > 1)
	    return false;
	if (vmdg.isReclaiming()) 
	    return false;
	return true;
    }
}
