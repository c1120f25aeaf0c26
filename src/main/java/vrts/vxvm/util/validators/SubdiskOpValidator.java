/*
 * Static checks decide whether join, move, split or remove is allowed for subdisks selected in a
 * Vector of VmSubdisk objects. Each method reads element 0, so the vector must not be empty. Only
 * canJoin accepts several subdisks, and it requires them to be contiguous and to share one disk
 * and one plex. The other methods need a single subdisk, and several reject subdisks for which
 * isBelongToLDMDG() is true.
 */
package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

public class SubdiskOpValidator {

    public static boolean canJoin(Vector vSubdisks){
       VmSubdisk subdisk=(VmSubdisk)vSubdisks.elementAt(0);
       if(vSubdisks.size()>1){
           Vector vDisks=new Vector();
           Vector Plexes=new Vector();
           long totalsize=0;
           long mindex=0;
           long maxdex=0;
           long offset,size;
           // One pass collects each subdisk's disk and plex and tracks the lowest offset, the
           // highest end (offset + size) and the summed size. The first subdisk seeds the lowest
           // offset.
           for(int i=0;i<vSubdisks.size();i++){
               VmSubdisk sd=(VmSubdisk)vSubdisks.elementAt(i);
               if(sd.isBelongToLDMDG())
                   return false;
               vDisks.add(sd.getDisk());
               Plexes.add(sd.getPlex());
               offset=sd.getOffset();
               size=sd.getSize();
			   if(i==0||offset<mindex)
                   mindex=offset;
               if((offset+size)>maxdex)
                   maxdex=offset+size;
		 	   totalsize=totalsize+size;
		   }
		   // The selection is contiguous only when the span equals the summed size. Example:
		   // offsets 0 and 100 with sizes 100 and 50 span 150 and total 150, so they pass. Moving
		   // the second to offset 200 spans 250 against 150, and an overlap at offset 50 spans 150
		   // against 200, so both of those fail.
		   if(maxdex-mindex!=totalsize)
		       return false;
		   // Each disk is compared with the first one. A null on either side is skipped rather
		   // than counted as a mismatch.
		   for(int i=1;i<vDisks.size();i++){
		       VmDisk disk0,disk1;
		       disk0=(VmDisk)vDisks.elementAt(0);
		       disk1=(VmDisk)vDisks.elementAt(i);
		       if(disk1==null||disk0==null)continue;
		       if(!disk0.equals(disk1))
		           return false;
		   }
		   // Every plex is compared with each plex from index 1 on, so all non-null plexes must be
		   // equal. A null p1 is skipped.
		   for(int i=0;i<Plexes.size();i++){
		       VmPlex p0,p1;
               p0=(VmPlex)Plexes.elementAt(i);
		       for(int j=1;j<Plexes.size();j++){
		           p1=(VmPlex)Plexes.elementAt(j);
		           if(p1==null)continue;
		           if(!p1.equals(p0))
		               return false;
               }
           }
       }else  {
           // A single subdisk passes only if its plex holds at least two subdisks on the same disk
           // as this one, counting itself if it is in the plex's list.
           VmPlex plex=subdisk.getPlex();
           if(plex==null)return false;
           VmDisk disk;
           int count=0;
           Vector subdisks=plex.getSubdisks();
           disk=subdisk.getDisk();
           for(int i=0;i<subdisks.size();i++){
               VmSubdisk sd=(VmSubdisk)subdisks.elementAt(i);
               VmDisk sddisk=sd.getDisk();
               // The loop skips any subdisk whose disk is null.
               if(sddisk==null)continue;
               if(sddisk.equals(disk)) count++;
            }
           if(count<2)return false;
		// On OS type 0, a subdisk of a volume for which isdco() is true is also rejected.
		if(VxVmLibCommon.getOSType(subdisk.getIData()) == 0) {
		    VmVolume vol=subdisk.getVolume();
		    if(vol!=null&&vol.isdco())
			    return false;
           }
	   }
		return true;
	}


	public static boolean canMove(Vector vSubdisks){
		if(vSubdisks.size()>1)
			return false;
		if(((VmSubdisk)vSubdisks.elementAt(0)).isBelongToLDMDG())
			return false;
		return true;
	}


	/**
	 * Any single subdisk passes except on OS type 0. There, subdisks in an LDM disk group and
	 * subdisks of a volume with isdco() true are rejected.
	 */
	public static boolean canSplit(Vector vSubdisks){
		VmSubdisk subdisk=(VmSubdisk)vSubdisks.elementAt(0);
           if(vSubdisks.size()>1)
               return false;
		if(VxVmLibCommon.getOSType(subdisk.getIData()) == 0) {
		    if(subdisk.isBelongToLDMDG())
			return false;
		    VmVolume vol=subdisk.getVolume();
		    if(vol!=null&&vol.isdco()) return false;
		}
		return true;
    }


    /**
     * Returns true only for a single subdisk that is outside an LDM disk group and belongs to no
     * plex.
     */
    public static boolean canRemove(Vector vSubdisks){
        VmSubdisk subdisk=(VmSubdisk)vSubdisks.elementAt(0);
        if(vSubdisks.size()>1)
            return false;
        if(subdisk.isBelongToLDMDG())
            return false;
        VmPlex plex = subdisk.getPlex();
        if(plex == null) return true;
        else return false;
    }
}
