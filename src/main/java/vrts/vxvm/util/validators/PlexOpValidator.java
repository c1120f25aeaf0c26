/*
 * Static checks decide whether a plex operation may be offered for the plexes selected in a Vector
 * of VmPlex objects. Each check reads the plex type, VxVM state, owning volume and mirror count,
 * and returns false as soon as one rule fails. Only canRemoveMirror and canRemoveLog accept
 * several plexes. Every other check requires exactly one. The vector must not be empty, because
 * each check reads element 0.
 */
package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Strictly check the validity of plex operations.
 * Support single plex or multiple plex, but only for the cases of removeMirror and removeLog.
 *
 */

public class PlexOpValidator {

    /**
     * Passes only a single plex of type 2 or 3 whose volume has at least two mirrors and whose
     * state is neither 13 nor 7. OS type 0 is rejected before the selection count is looked at.
     */
    public static boolean canDisableMirror(Vector vPlexes) {
	VmPlex plex = (VmPlex) vPlexes.elementAt(0);
	if (VxVmLibCommon.getOSType(plex.getIData()) == 0)
	    return false;
	if (vPlexes.size() > 1) {
	    return false;
	}
	int t_plexType = plex.getType();
	int t_plexState = plex.getVxvmstate();
	if (t_plexType != 2
		&& t_plexType != 3) { 
	    return false; 
	}
	VmVolume volume = plex.getVolume();
	if (volume == null) { 
	    return false; 
	}
	if (volume.getNummirrors() < 2) { 
	    return false; 
	}
	// States 13 and 7 are exactly the states that canAttach requires, so a plex can pass at most
	// one of the two checks.
	if (t_plexState == 13 || t_plexState == 7) { 
	    return false; 
	}
	return true;
    }

    /**
     * With several plexes, every one must be type 2 or 3 and the per-volume count below must leave
     * a mirror behind. A single plex needs a non-null volume with more than one mirror.
     */
    public static boolean canRemoveMirror(Vector vPlexes) {
	VmPlex plex = (VmPlex) vPlexes.elementAt(0);
	int plexnum = vPlexes.size();
	if (plexnum > 1) {
	    VmVolume volume = null;
	    for (int i = 0; i < plexnum; i++) {
		int t_plexType = ((VmPlex) vPlexes.elementAt(i)).getType();
		if (t_plexType != 2
			&& t_plexType != 3) { 
		    return false; 
		}
	    }
	    // Each plex's volume must keep at least one mirror after all selected plexes of that
	    // volume are removed; a null volume is rejected as in the single-plex path.
	    for (int i = 0; i < plexnum; i++) {
		volume = ((VmPlex) vPlexes.elementAt(i)).getVolume();
		if (volume == null)
		    return false;
		int selected = 0;
		for (int j = 0; j < plexnum; j++) {
		    if (volume.equals(((VmPlex) vPlexes.elementAt(j)).getVolume()))
			selected++;
		}
		// Example: a volume with 3 mirrors and 2 selected plexes gives 3 > 2 and passes, while
		// selecting all 3 gives 3 <= 3 and fails. The count is recomputed for each plex, so plexes
		// of different volumes are each checked against their own volume.
		if (volume.getNummirrors() <= selected)
		    return false;
	    }
	    return true;
	}
	int t_plexType = plex.getType();
	if (t_plexType != 2
		&& t_plexType != 3) { 
	    return false; 
	}

	VmVolume volume = plex.getVolume();
	// A volume with one or zero mirrors fails here. A null volume is rejected just below, so the
	// outcome matches checking for null first.
	if (volume != null && volume.getNummirrors() <= 1) { 
	    return false; 
	}
	if (volume == null) { 
	    return false; 
	}
	return true;
    }

    // support single plex or multiple plex, but only when all of them are log plexes
    public static boolean canRemoveLog(Vector vPlexes) {
	VmPlex plex = (VmPlex) vPlexes.elementAt(0);
	int plexnum = vPlexes.size();
	if (plexnum > 1) {
	    // Every selected plex must be type 1 or 0. A single plex gets the same test in the else
	    // branch.
	    int t_plexType = -1;
	    for (int i = 0; i < plexnum; i++) {
		t_plexType = ((VmPlex) vPlexes.elementAt(i)).getType();
		if (t_plexType != 1
			&& t_plexType != 0) { 
		    return false; 
		}
	    }

	} else { // only one plex is selected
	    int t_plexType = plex.getType();
	    if (t_plexType != 1
		    && t_plexType != 0) { 
		return false; 
	    }
	}
	return true;
    }

    /**
     * Requires one plex in state 13 or 7 with at least one subdisk. Only the first subdisk's disk
     * is followed to its disk group, and that group must hold at least one volume.
     */
    public static boolean canAttach(Vector vPlexes) {
	VmPlex plex = (VmPlex) vPlexes.elementAt(0);
	int plexnum = vPlexes.size();
	if (plexnum > 1) {
	    return false;
	}
	int t_plexState = plex.getVxvmstate();
	if (t_plexState != 13
		&& t_plexState != 7) { 
	    return false; 
	}
	Vector vSubdisks = plex.getSubdisks();
	if (vSubdisks == null || vSubdisks.size() == 0) { 
	    return false; 
	}
	VmSubdisk subdisk = (VmSubdisk) vSubdisks.elementAt(0);
	VmDisk disk = subdisk.getDisk();

	Vector vVolumes = disk.getDiskGroup().getVolumes();
	if (vVolumes == null || vVolumes.size() == 0) { 
	    return false; 
	}
	return true;
    }

    public static boolean canDetached(Vector vPlexes) {
	VmPlex plex = (VmPlex)vPlexes.elementAt(0);
	int plexnum = vPlexes.size();
	if (plexnum > 1) {
	    return false;
	}
	int t_plexState = plex.getVxvmstate();
	int t_plexType = plex.getType();
	if (t_plexType != 2
	    && t_plexType != 3) { 
	    return false; 
	}
	VmVolume volume = plex.getVolume();
	if (volume == null) 
	    return false;
	if (volume.getNummirrors() <2) 
	    return false;
	// After the type and mirror checks, only state 0 returns true. Every other state, 13 and 7
	// included, returns false.
	if (t_plexState == 0) {
	    return true;
	} else if (t_plexState == 13 || t_plexState == 7) {
	    return false;
	}
	return false;
    }
 
    public static boolean canRepair(Vector vPlexes) {
	if (vPlexes.size() > 1) {
	    return false;
	}
	VmPlex plex = (VmPlex)vPlexes.elementAt(0);
	int t_plexState = plex.getVxvmstate();
	int t_plexType = plex.getType();
	if (   t_plexType  == 1
	    || t_plexType == 0) { 
	    return false; 
	}
	// Types 1 and 0 are already excluded, so types 2 and 3 always pass and any other type passes
	// only with a nonzero state. For example, type 4 in state 0 returns false.
	if (t_plexType == 2
	    || t_plexType == 3 
	    || t_plexState  != 0 ) {
	    return true;
	}
	return false;
    }

    /**
     * Returns true only for a single plex whose getVolume() is null.
     */
    public static boolean canRemove(Vector vPlex) {
        VmPlex plex=(VmPlex)vPlex.elementAt(0);
        if (vPlex.size()>1)
            return false;
        VmVolume vol=plex.getVolume();
        if (vol==null) return true;
        else return false;
    }
}
