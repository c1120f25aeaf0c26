package vrts.vxvm.ce.gui.objview.disview;

import java.awt.Dimension;

import vrts.common.preferences.VHashMap;
import vrts.onegui.util.VoHashtable;

/**
 * The purpose of this class is to initialize and store the
 * "Preference" information for this package.  The VUp class
 * stores the information, and the VxVmCommon class uses it.
 * The access is used throughout this package to provide the
 * look and default behavior of this package (colors, fonts,
 * etc.).
 *
 */
public class VmDissociatedViewPreferences
{
    /**
     * Initializes the preferences for this class using the
     * VUp class (which stores the actual values).
     */
    public void initPreferences( VHashMap vup )
    {
		// Only defaults are given here; mergeDefaults lets values already in vup take the lead.
		VoHashtable defaults = new VoHashtable();
		
		// This is default size of the visible canvas of the disvew.
        Dimension dissize = new Dimension(400, 250);
		defaults.put( "dissociatedViewSize", dissize);
		
		vup.mergeDefaults( defaults );
    }
}
