/*
 * Registers the Volume Manager default preferences. It sets the application name and runs the
 * shared VoPreferences setup on the caller's map. It then builds a table of defaults: size
 * display, capacity slider colours and thresholds, a set of per-operation integer entries,
 * capacity alert settings and a file delimiter. That table is merged into the same map, after
 * which the disk, volume and dissociated view preference classes each add their own defaults to
 * it.
 */
package vrts.vxvm.ce;

import java.awt.Color;

import vrts.common.preferences.VHashMap;
import vrts.onegui.util.VoHashtable;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VUnits;
import vrts.onegui.vm.util.VoPreferences;
import vrts.vxvm.ce.gui.objview.VmDiskViewPreferences;
import vrts.vxvm.ce.gui.objview.disview.VmDissociatedViewPreferences;
import vrts.vxvm.ce.gui.objview.volview.VmVolumeViewPreferences;

/**
 * This class is for handling Volume Manager preferences.
 */
public class VxVmPreferences {

	public VxVmPreferences() {}

	public void initPreferences(VHashMap VxVmTable) {
		VGuiGlobals.setAppname(VxVmCommon.appname);

		VoHashtable vt = new VoHashtable();
		VoPreferences p = new VoPreferences();
		// The shared preference setup runs on the caller's map before any Volume Manager defaults
		// are merged into it.
		p.initPreferences(VxVmTable);

		vt.put("displaySizeUnit", VUnits.BESTCHOICE);
		vt.put("showDiskViewInTab", new Boolean("true"));
		vt.put("wizardMode", new Boolean("true"));
		vt.put("readableDiskOption", new Boolean("true"));
		vt.put("detailedSizePrecision", new Integer(3));

		vt.put("capacitySliderNormalColor", Color.blue);
		vt.put("capacitySliderHighColor", new Color(215, 180, 40));
		vt.put("capacitySliderCriticalColor", Color.red);
		vt.put("capacitySliderBackgroundColor", Color.lightGray);
		vt.put("capacitySliderTextColor", Color.white);

		// The high threshold (50) sits below the critical one (90), pairing with the normal, high
		// and critical slider colours above.
		vt.put("capacityHighThreshold", new Integer(50));
		vt.put("capacityCriticalThreshold", new Integer(90));

		vt.put("Global", new Integer(0));
		vt.put("MirrorCreate", new Integer(0));
		vt.put("MirrorAttach", new Integer(0));
		vt.put("VolumeZero", new Integer(0));
		vt.put("Resync", new Integer(0));
		vt.put("RAID5Recovery", new Integer(0));
		vt.put("ParityVerify", new Integer(0));
		vt.put("SDMove", new Integer(0));
		vt.put("DRLResync", new Integer(0));
		// Unlike the Integer entries above it, this value is stored as a String, so code reading
		// it must cast to String.
		vt.put("HotRelocation", "2");

		vt.put("CapRefreshRate", new Boolean(true));
		vt.put("CapRefreshRate", new Integer(20));
		vt.put("CapErrThreshold", new Integer(90));
		vt.put("CapWarnThreshold", new Integer(80));
		vt.put("CapAlertFlag", new Integer(1));
		vt.put("CapNumPopup", new Integer(20));
		vt.put("fileDelimiter", new String(","));

		// The defaults go into the caller's map, and the view preference objects below are handed
		// that same map.
		VxVmTable.mergeDefaults(vt);

		// Init preferences by view
		VmDiskViewPreferences diskViewPref = new VmDiskViewPreferences();
		diskViewPref.initPreferences(VxVmTable);

		VmVolumeViewPreferences volViewPref = new VmVolumeViewPreferences();
		volViewPref.initPreferences(VxVmTable);

		VmDissociatedViewPreferences dissociatedViewPref = new VmDissociatedViewPreferences();
		dissociatedViewPref.initPreferences(VxVmTable);
	}

	public static void save() {
	}

}
