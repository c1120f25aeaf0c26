package vrts.vxvm.ce.gui.objview.volview;

import java.awt.Color;
import java.awt.Dimension;

import vrts.common.preferences.VHashMap;
import vrts.onegui.util.VoHashtable;

/**
 * A class for initializing volume view properties.
 */
public class VmVolumeViewPreferences {
    public VmVolumeViewPreferences() {
    }

    public void initPreferences(VHashMap preferences) {
	VoHashtable defaults = new VoHashtable();

	// plex columns
	defaults.put("volumeViewSize", new Dimension(500, 300));
	defaults.put("oddColumnColor", new Color(230, 230, 230));
	defaults.put("evenColumnColor", new Color(250, 250, 250));
	defaults.put("plexColor", new Color(240, 240, 240));
	defaults.put("dissociatedPlexColor", new Color(163, 163, 163));

	// volume boxes
	defaults.put("volumeBarColor", new Color(230, 230, 230));
	defaults.put("volumeBodyColor", new Color(200, 200, 200));
	defaults.put("volumeUnavailableColor", new Color(163, 163, 163));

	// distance between plex columns which are part of a layered volume
	defaults.put("layeredColumnGapAdjustment", new Integer(2));

	// distance between plexes which are NOT part of a layered volume
	defaults.put("standardColumnGapAdjustment", new Integer(0));

	defaults.put("plexGap", new Integer(3));
	defaults.put("volumePlexMarginHeight", new Integer(5));
	defaults.put("volumePlexMarginWidth", new Integer(5));
	// Starting splitter position for the object view.
	defaults.put("objectViewSplitterPosition", new Integer(50));
	defaults.put("volumeIconGap", new Integer(4));

	defaults.put("expandedViewSubdiskFill", new Boolean(true));

	defaults.put("volumeBasicMode", new Boolean(false));

	defaults.put("volumeExpanded", new Boolean(false));

        defaults.put("volumeViewShowLegend", new Boolean("true"));

	// Only keys not already set are meant to take these defaults, so saved user preferences stay
	// in place.
	preferences.mergeDefaults(defaults);
    }
}
