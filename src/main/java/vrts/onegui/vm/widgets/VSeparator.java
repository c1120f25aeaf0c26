package vrts.onegui.vm.widgets;

import java.awt.Color;

import javax.swing.JSeparator;

import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.util.VOrientation;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VUpdatePreferences;

/**
 *
 *  A VSeparator has a specific orientation of either vertical or horizontal.
 *
 **/
public class VSeparator extends JSeparator implements VUpdatePreferences {

    private static final long serialVersionUID = 1L;
	/**
	 * Set only by updatePreferences.
	 */
	private Color background;
    /**
     * Mirrors the int orientation held by JSeparator; both setters keep the two in step. It is
     * null after the no-argument constructor.
     */
    private VOrientation orientation;

    /**
    *
    * VSeparator Constructor
    *
    **/
    public VSeparator() {
        super();
    }

    /**
    *
    * VSeparator Constructor with orientation.
    *
    * @parm VOrientation
    *
    **/
    public VSeparator(VOrientation orientation) {
        super();
        setOrientation(orientation);
    }

    /**
    *
    * Set VOrientation of the VSeparator.
    *
    * @parm VOrientation
    *
    **/
    public void setOrientation(VOrientation orientation) {
        // Anything but VERTICAL, including null, maps to HORIZONTAL.
        this.orientation = orientation;
        int orientationInt = JSeparator.HORIZONTAL;

        if(VOrientation.VERTICAL.equals(orientation)) {
            orientationInt = JSeparator.VERTICAL;
        }

        super.setOrientation(orientationInt);
    }

    /**
    *
    * Set VSeparator orientation with an integer.
    *
    * @parm int
    *
    **/
    public void setOrientation(int orientation) {
        // Any value other than JSeparator.VERTICAL is recorded as HORIZONTAL here, but it is
        // passed unchanged to JSeparator, which throws IllegalArgumentException for anything but
        // HORIZONTAL or VERTICAL.
        VOrientation hook = VOrientation.HORIZONTAL;

        if(orientation == JSeparator.VERTICAL) {
            hook = VOrientation.VERTICAL;
        }

        this.orientation = hook;

        super.setOrientation(orientation);
    }

    /**
    *
    * Return a String of JSeparator parameters.
    *
    * @return String
    *
    **/
    public String paramString() {
        // Appends the orientation's string form, which is "null" if no setter has run.
        return( super.paramString() + this.orientation );
    }

    /**
    *
    * Implementation of the VUpdatePreferences interface.  Listens
    * for color change events.
    *
    * @parm PreferenceEvent
    *
    **/
    public void updatePreferences(PreferenceEvent event) {
        // Any ColorEvent, whatever its name, re-reads the background preference.
        if(event instanceof ColorEvent)
        {
            background = (Color) VGuiGlobals.vup.get("background");
            setBackground(background);
            repaint();
        }
    }

    /**
    *
    * Debug finalize() method to ensure no leakage problems.  Prints out the
    * finalize command if the VoBug.DEBUGFINALIZE flag is set.
    *
    **/
    public void finalize() {
        if(VoBug.DEBUGFINALIZE)
            VoBug.finalize("Finalize: " + getClass().getName() + "[" + getName() + "]");
    }
}
