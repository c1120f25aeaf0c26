/*
 * Supplies default values for the disk view's preferences. initPreferences fills a table with the
 * window size, drawing colors, layout numbers and on/off flags, then passes it to the given map
 * through mergeDefaults. The option menu and the show submenu cast keys such as
 * diskViewVolumeDetail, diskViewShowFullVolumeInfo and diskViewSdVolumeMap to Boolean without a
 * null check, so they rely on these entries.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Color;
import java.awt.Dimension;

import vrts.common.preferences.VHashMap;
import vrts.onegui.util.VoHashtable;

public class VmDiskViewPreferences {

    public void initPreferences (VHashMap pm) {
        VoHashtable h = new VoHashtable();

        // The default disk view size is 500 wide by 300 high.
        h.put("diskViewSize", new Dimension(500, 300));
        
        // Colors are RGB triples. The dissociated subdisk grey (163,163,163) is reused below for
        // dissociated plexes.
        h.put("dissociatedSubdiskColor", new Color(163, 163, 163));
        h.put("diskBarColor", new Color(230, 230, 230));
        h.put("diskBodyColor", new Color(200, 200, 200));
        h.put("oddColumnColor", new Color(200, 250, 250));
        h.put("evenColumnColor", new Color(250, 250, 250));


	// color for the dissociated plex
        h.put("dissociatedPlexColor", new Color(163, 163, 163));


        h.put("volumeBarColor", new Color(230, 230, 230));
        h.put("volumeBodyColor", new Color(200, 200, 200));
        h.put("volumeUnavailableColor", new Color(200, 200, 200));

        h.put("plexBodyColor", new Color(230, 230, 230));


	// One color per layout kind, looked up by key name. gapColor is black (0,0,0).
	h.put("concatProColor", new Color(255, 0, 10));
	h.put("concatColor", new Color(128, 0, 128));	
	h.put("mirroredConcatColor", new Color(128, 0, 0)); 	
	h.put("stripeProColor", new Color(0, 140, 255));   
	h.put("stripeColor", new Color(0, 128, 128)); 
	h.put("mirroredStripeColor", new Color(159, 181, 21));
	h.put("raid5Color", new Color(0, 255, 255));
	h.put("mixedColor", new Color(255, 255, 0));
	h.put("unknownColor", new Color(82, 56, 163));
	h.put("rootColor", new Color(72, 46, 143));
	h.put("relayoutColor", new Color(120, 120, 255));	
	h.put("dissociatedColor", new Color(81, 19, 123));
	h.put("gapColor", new Color(0, 0, 0));
	h.put("primaryPartitionColor", new Color(0, 0, 128));
	h.put("extendedPartitionColor", new Color(0, 128, 0));
	h.put("logicalVolumeColor", new Color(0, 0, 255));

        h.put("layeredColumnGapAdjustment", new Integer(2));
        h.put("standardColumnGapAdjustment", new Integer(0));

        h.put("subdiskVolumeBarHeight", new Integer(5));
        h.put("subdiskVolumeBarHeightFull", new Integer(8));
        h.put("expandedViewSubdiskFill", new Boolean(true));

        h.put("volumeBasicMode", new Boolean(false));
        h.put("volumeExpanded", new Boolean(false));


        // drag and drop is enabled by default
        h.put("enableSubdiskMoveDnd", new Boolean(true));

	// disk basic mode
	h.put("diskBasicMode", new Boolean(false));
	h.put("diskExpanded", new Boolean(true));
	// These disk-view flags default to true. A fresh setup therefore starts with volume details
	// and full volume info both on, which makes the show submenu select its volume details item.
	h.put("diskViewVolumeDetail", new Boolean("true"));
	h.put("diskViewShowFullVolumeInfo", new Boolean("true"));
        h.put("diskViewSdVolumeMap",new Boolean("true"));
	// default for the show legend checkbox state
        h.put("diskViewShowLegend",new Boolean("true") );
        h.put("subdiskOrientationHorizontal",new Boolean("true") );
	h.put("diskViewExpand", new Boolean("true"));
	h.put("diskViewPrintOrientation", new Integer(1));

        // mergeDefaults is the only place the table reaches the preference map; nothing is put
        // into pm directly.
        pm.mergeDefaults(h);
    }
}
