/*
 * Static helpers for replicated volumes and their replication groups. Flag checks read a Uint32
 * property and test one bit, returning false when the property is missing. Lookups walk parent and
 * child IDs through the object's container and swallow XError as null. The string builders turn
 * group, host and volume names into command text. In that text, snapshot names come from
 * generateSnapshotVolName applied to a name cut down by filterXmlFileName.
 */
package vrts.vxvm.ce.gui.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmVolume;

public class SyncSnapshotUtils {

	/**
	 * Read the RVG_FLAGS to find whether the RVG containing this VM is an
	 * Primary or not
	 */	
	public static final boolean isRVGPrimary (IData dmRvg)
	{
		// If RVG_FLAGS is 0x801, both this check (mask 1) and isDCMActive (mask 0x800) return
		// true.
		Property rvgFlags = dmRvg.getProperty("RVG_FLAGS");
	    if (rvgFlags == null || rvgFlags.getValue() == null)
	    {
			return false;
	    }
	    long flag = ((Uint32)(rvgFlags.getValue())).intValue();
	    if ((flag & 1) != 0)
	    {
	    	return true;	// Is a primary RVG
	    }
	    return false;
	}
	
	/**
	 * Read the RVG_FLAGS to find whether the RVG containing this VM is an
	 * DCM Active.
	 */	
	public static final boolean isDCMActive (IData dmRvg)
	{
		Property rvgFlags = dmRvg.getProperty("RVG_FLAGS");
	    if (rvgFlags == null || rvgFlags.getValue() == null)
	    {
			return false;
	    }
	    long flag = ((Uint32)(rvgFlags.getValue())).intValue();
	    if ((flag & 0x800) != 0)
	    {
	    	return true;	// Is a DCM Active
	    }
	    return false;
	}
	
	/**
	 * returns the parent RVG if all vols are under one RVG,
	 * null otherwise
	 */
	public static IData allVolsUnderOneRVG(Vector vmVols)
	{
		// Returns null when any volume is not replicated, when the list is empty, when any volume
		// has no group, or when two groups differ by equals.
		Vector datasetVols =  getReplVolsFromVMVols(vmVols);
		
		if (datasetVols == null || datasetVols.size() == 0) return null;
		
		IData prevRVG = getRVG((IData) datasetVols.elementAt(0));
		if (prevRVG == null) return null;
		
		for(int i=1;i<datasetVols.size(); i++) {
			IData currVol = (IData) datasetVols.elementAt(i);
			IData currRVG = getRVG(currVol);
			if (currRVG == null) return null;
			if (!currRVG.equals(prevRVG)) return null;
		}
		return prevRVG;
	}
	
	/**
	 * Given a vector of VM volumes, this will return an equivalent vector of
	 * replicated volumes, or null if any volume is not replicated
	 */
	public static Vector getReplVolsFromVMVols (Vector vmVols) {
		Vector result = new Vector();
		
		for (int i=0;i<vmVols.size(); i++) {
			VmVolume vol = (VmVolume) vmVols.elementAt(i);
			IData replVol = vol.getReplicatedVolume();
			
			// A single non-replicated volume drops the whole result, not just that entry.
			if (replVol == null) return null;
			
			result.add(replVol);
		}
		
		return result;
	}
	
	/**
	 * return the RVG DM Object 
	 */
	public static IData getRVG(IData vol){
		try {
			Vector parents = vol.getParents("vrts_vvr_replicatedvolumegroup");
			
			if (parents == null || parents.size() == 0) return null;
			// Only the first parent of the replicated-volume-group type is used.
			VxObjID rvgID = (VxObjID) parents.elementAt(0);
			return vol.getParentContainer().getObject(rvgID);
		}
		catch (XError e) {}
		return null;
	}
	
	public static String getRemoteHost (IData rlink) {
		Property rhost = rlink.getProperty("RLINK_REMOTE_HOST_NAME");
		
		if (rhost == null || rhost.getValue() == null) return null;
		
		return rhost.getValue().toString();
	}
	
	public static String getRlinkName (IData rlink) {
		Property prop = rlink.getProperty("Name");
		
		if (prop == null || prop.getValue() == null) return null;
		
		return prop.getValue().toString();
	}	
	

	public static boolean isBunkerRlink(IData rlink)
	{
		Property rlFlags = rlink.getProperty("RLINK_FLAGS");
		
	    if (rlFlags == null || rlFlags.getValue() == null)
	    {
			return false;
	    }
	    long flag = ((Uint32)(rlFlags.getValue())).intValue();
	    if ((flag & 0x80000) != 0)
	    {
	    	return true;	// Is a Bunker Rlink
	    }
	    return false;		
	}
	
	public static boolean isRlinkAttached(IData rlink) {
		Property rlFlags = rlink.getProperty("RLINK_FLAGS");
		
	    if (rlFlags == null || rlFlags.getValue() == null)
	    {
			return false;
	    }
	    long flag = ((Uint32)(rlFlags.getValue())).intValue();
	    
	    // Attached means mask 4 is clear, but a missing RLINK_FLAGS still returns false.
	    if ((flag & 4) == 0)
	    {
	    	return true;	// Is attached
	    }
	    return false;		
	}
	

	public static String getDGName(IData rlink)
	{
		Property dg = rlink.getProperty("DG_NAME");
	    if (dg == null || dg.getValue() == null)
	    {
			// Returns an empty string, not null as getRlinkName does, so the result can go
			// straight into command text.
			return "";
	    }
	    String sDgName = dg.getValue().toString();
	    // Lowercased, so names that differ only in case give the same command text.
	    return sDgName.toLowerCase();
	}

	public static String getRVGName(IData rlink)
	{
		Property rvg = rlink.getProperty("Name");
	    if (rvg == null || rvg.getValue() == null)
	    {
			return "";
	    }
	    String sRVGName = rvg.getValue().toString();
	    return sRVGName.toLowerCase();
	}
	
	public static String prepareVxIbcCommand(String sRvgName, String sDgName,
			String sEvent, String sHost, String sMessage)
	{
		// Produces: vxibc -g dg -m "message" regsend rvg event host; the message is wrapped in
		// double quotes exactly as passed.
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("vxibc").append(" -g ").append(sDgName);
		sbuf.append(" -m \"");
		sbuf.append(sMessage).append("\" ");
		sbuf.append("regsend ").append(sRvgName).append(" ");
		sbuf.append(sEvent).append(" ").append(sHost);
		return sbuf.toString();
	}
	
	public static String filterXmlFileName(String xmlFileName)
	{
		// Strip the directory part, the extension and a leading dot
		String forName = xmlFileName;
		// Only backslash separators are stripped; a path using forward slashes keeps its
		// directories up to the last dot.
		String s1 = "\\";
		int seq1 = forName.lastIndexOf(s1);
		if (seq1 != -1) {
			forName = forName.substring(seq1+1);
		}
		
		String s2 = ".";
		int seq2 = forName.lastIndexOf(s2);
		if (seq2 != -1) {
			forName = forName.substring(0,seq2);
		}
		
		// The name left after stripping must be non-empty, because its first character is read.
		// For example, C:\dir\.snap.xml gives .snap.xml, then .snap, then snap.
		if(forName.charAt(0)=='.') {
			forName = forName.substring(1);
		}
		
		return forName;
	}
	
	public static String generateSnapshotVolName(String key, String volName)
	{
		// Name is <volName>_<key>, shortened to at most 7 + 1 + 10 characters
		StringBuffer sbuf = new StringBuffer();
		int maxLen = 17;
		
		// The test leaves out the underscore. With key nightlybackup01 (15 characters) and volume
		// datavolume (10), 25 exceeds 17, so the tails avolume and lybackup01 are kept and the
		// result is avolume_lybackup01. If only one part is long, just that part is cut.
		if ((key.length() + volName.length()) > maxLen) {
			if (volName.length() > 7) {
				volName = volName.substring((volName.length()-7), volName.length());
			}
			
			if (key.length() > 10) {
				key = key.substring((key.length()-10), key.length());
			}
			
			sbuf.append(volName).append("_").append(key);
		}
		else {
			sbuf.append(volName).append("_").append(key);
		}
		
		return sbuf.toString();
	}
		
	public static String prepareSnapbackCommand(String sDgName, String xmlFileName, Vector volIds)
	{
		String forName = filterXmlFileName(xmlFileName);
		
		StringBuffer sbuf = new StringBuffer();
		// Names are joined by semicolons with none at the end. For example, volumes v1 and v2 with
		// file a.xml give 1;v1_a;v2_a.
		sbuf.append("1").append(";");
		
		for (int i=0; i<volIds.size(); i++)
		{
			VmVolume volData = (VmVolume) volIds.elementAt(i);
			String volName = volData.getVMName(); 
			sbuf.append(generateSnapshotVolName(forName, volName));
			if(i != (volIds.size()-1)) sbuf.append(";");
		}
		return sbuf.toString();
	}
	
	public static String prepareSnapshotCommand(String sDgName, String xmlFileName, String sPlex, Map m)
	{
		String fromFileName = filterXmlFileName(xmlFileName);
		
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("#sec=").append(sPlex).append(";");
		
		Iterator i = m.keySet().iterator();
		while (i.hasNext()) {
			String volName = (String) i.next();
			// Values are cast to String, so the map must hold String versions. For plex p, entry
			// vol1 to v2 and file snap.xml, the result is #sec=p;vol1 plex=v2 vol1_snap; with a
			// trailing semicolon. Entry order follows the map's iteration order.
			String version = (String) m.get(volName);
			
			sbuf.append(volName).append(" ");
			if (version != null && version.length() > 0) {
				sbuf.append("plex=").append(version).append(" ");
			}
			sbuf.append(generateSnapshotVolName(fromFileName, volName));
			
			sbuf.append(";");
		}
		
		return sbuf.toString();
	}
	
	public static Vector getSecondaryRVGs(IData pRvg)
	{
		try {
			Vector parents = pRvg.getParents("vrts_vvr_replicateddataset");
			
			if (parents.size() == 0) return null;
			
			// Only the first replicated dataset parent is used, and its groups are taken as
			// candidates.
			IData repDS = (IData) pRvg.getParentContainer().getObjects(parents).elementAt(0);
			parents = repDS.getChildren("vrts_vvr_replicatedvolumegroup");
			
			if (parents.size() == 0) return null;
			
			Vector secRvgs = pRvg.getParentContainer().getObjects(parents);
			
			// Remove primary and bunker rvgs
			for (int i=secRvgs.size()-1; i>=0; i--)	{
				IData rvg = (IData) secRvgs.elementAt(i);
				Property propFlags = rvg.getProperty("RVG_FLAGS");
				long longVal = ((Uint32)(propFlags.getValue())).longValue();
				if (((longVal & 1L) == 1L) 
					|| ((longVal & 0x80000L) == 0x80000L))
				{
					secRvgs.remove(i);
				}
			}
			
			return secRvgs;
		}
		catch (XError e) {}
		return null;		
	}
	
	/**
	 * Given a RVG and a set of VM volumes, this method returns a map from
	 * the name of each matching replicated volume (the SRL volume excluded)
	 * to the list of its snapshot plex names.
	 */
	public static Map getVolToPlexMap(Vector volIds, IData rvgObj) {
		// names of the given VM volumes
		Vector vmvolNames = new Vector(volIds.size());
		
		for(int i=0; i<volIds.size(); i++) {
			vmvolNames.add(((VmVolume)volIds.elementAt(i)).getVMName());
		}
		
		Map m = new HashMap();
		Vector replVols = getRepVolObjects(rvgObj);
		
		// Returns an empty map, not null, when the group has no replicated volumes.
		if (replVols == null) return m;
		
		for (int i=0;i<replVols.size(); i++) {
			IData rVol = (IData) replVols.elementAt(i);
			Property rflag = rVol.getProperty("RV_FLAG");
			
			if (rflag != null && rflag.getValue() != null) {
				long flag1 =((Uint32)(rflag.getValue())).longValue();
				if ((flag1 & 4L) != 0 ) {
					// This is the SRL volume
					continue;
				}
			}
			
			String vName = getRepVolName(rVol);
			
			// Matching is by exact, case-sensitive name against each VM volume's getVMName.
			if (vmvolNames.contains(vName)) {
				List plexNames = getSnapPlexList(rVol);
				// Volumes without a SNAP_PLEXES value are left out. An empty value still adds an
				// entry with an empty list.
				if (plexNames != null) {
					m.put(vName, plexNames);
				}
			}
		}
		
		return m;
	}	


	/** 
	 * From the Sec. object list, get the secondary IData corres to secHost
	 * list is not null!
	 */
	public static IData getSecObj(String secHost, Vector list) {
		for(int i=0;i<list.size(); i++) {
			IData sec = (IData)list.elementAt(i);
			// Each entry must have a HOST_NAME value. Hosts compare ignoring case, and the first
			// match wins.
			String host = sec.getProperty("HOST_NAME").getValue().toString();
			if (host.equalsIgnoreCase(secHost)) return sec;
		}
		
		return null;
	}
	
	private static String getRepVolName(IData repVol)
	{
		Property prop = repVol.getProperty("Name");
		
		if (prop == null || prop.getValue() == null) return null;
		
		return prop.getValue().toString();
	}
	
	private static Vector getRepVolObjects(IData rvgObj)
	{
		try {
			
			IContainer conn = rvgObj.getParentContainer();
			Vector children = rvgObj.getChildren("vrts_vvr_replicatedvolume");
			// Returns null both when there are no children and when the lookup throws XError.
			if (children.size()==0) return null;
			
			return conn.getObjects(children);
		}
		catch (XError e) {}
		return null;
	}
	
	private static List getSnapPlexList(IData rVol)
	{
		Property prop = rVol.getProperty("SNAP_PLEXES");
		
		if (prop == null) return null;
		
		Object propValue = prop.getValue();
		
		if (propValue == null) return null;
		
		String value = propValue.toString();
		// Empty tokens are skipped, so a;;b gives the list a, b.
		StringTokenizer st = new StringTokenizer(value, ";", false);
		List plexNameList = new ArrayList();
		while (st.hasMoreElements())
		{
			plexNameList.add(st.nextElement());
		}
		return plexNameList;
	}
	
}
