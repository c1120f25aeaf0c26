package vrts.onegui.vm.plaf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.InsetsUIResource;

/**
 Event handler for LookAndFeel PropertyChangeEvents. Ensures
 that the current LookAndFeel specifies the matching custom
 combo box UI and button margins.
 */
public
class VoLookAndFeel 
	implements PropertyChangeListener
{

	/**
	    Constructor. This method automatically adds itself as a
	    UIManager property change listener.
	*/

	public VoLookAndFeel() {
		// The listener stays registered on UIManager for the life of the process; each instance
		// adds another listener, so each one reinstalls the defaults again on every change.
		UIManager.addPropertyChangeListener(this);
	}


	/**
    	Invoked when a property changes.
    	<p>
    	Reinstalls the look and feel specific defaults.

		@see java.beans.PropertyChangeListener#propertyChange
	*/
	public void propertyChange(PropertyChangeEvent e) {
        // Fires on any UIManager property change, not only "lookAndFeel", so defaults are
        // reinstalled more often than strictly needed; the puts are idempotent.
        installLookAndFeelDefaults();
	}

	private static void installMotifDefaults(UIDefaults f) {
		Object[] defaults = {
     		"VoComboBoxUI", 
			"vrts.onegui.vm.plaf.motif." + "VMotifComboBoxUI",

			"Button.margin", new InsetsUIResource(2, 4, 2, 4),
            "RadioButton.margin", new InsetsUIResource(2, 2, 2, 2)
		};
	
		// putDefaults takes alternating key/value pairs, so the array length must stay even.
		f.putDefaults(defaults);
	}

	private void installWindowsDefaults(UIDefaults f) {
		Object[] defaults = {
     		"VoComboBoxUI", 
			"vrts.onegui.vm.plaf.windows." + "VWindowsComboBoxUI",

			"Button.margin", new InsetsUIResource(0, 14, 0, 14)
		};
	
		f.putDefaults(defaults);

	}


    private void installMetalDefaults(UIDefaults f) {
		Object[] defaults = {
     		"VoComboBoxUI", 
			"vrts.onegui.vm.plaf.metal." + "VMetalComboBoxUI",

			 "Button.margin", new InsetsUIResource(2, 4, 2, 4)
		};
	
		f.putDefaults(defaults);
	}


	/**
		Installs look and feel specific resources: the combo box UI
		class and button margins for the current look and feel.
	*/
	public void installLookAndFeelDefaults () { 

		LookAndFeel lf = UIManager.getLookAndFeel ();
		UIDefaults f = UIManager.getLookAndFeelDefaults ();

		// Both can be null before any look and feel is set; in that case nothing is installed.
		if (lf != null && f != null) {
	        // The ID is compared case-sensitively, and any ID not listed here falls through to the
	        // Metal defaults.
	        if (lf.getID().equals("VMotif")) { 
				installMotifDefaults(f);
	        }
			else if (lf.getID().equals("Windows")) {
				installWindowsDefaults(f);
	        }
			else if (lf.getID().equals("VWindows")) {
				installWindowsDefaults(f);
	        }
			else if (lf.getID().equals("Motif")) {
				installMotifDefaults(f);
	        }
	        else {  
		    	// any other look and feel gets the Metal defaults
	            installMetalDefaults(f);
	        }
		}
    }
}
