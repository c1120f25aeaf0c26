/*
 * Carries a change to a VPrecision preference, and returns either the VPrecision objects or the
 * int each one wraps.
 */
package vrts.onegui.vm.event;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.onegui.vm.util.VPrecision;

public class VPrecisionEvent extends PreferenceEvent{
    private final static long serialVersionUID = 1l;

    /**
     * The constructor sets this flag to true, so every instance built through it reports true.
     */
    public boolean isPrecision = false;

    public VPrecisionEvent(Object source, String propertyName, VPrecision oldValue, VPrecision newValue) {
	super(source, propertyName, oldValue, newValue);
	isPrecision = true;
    }

    public VPrecision getPrecisionValue() {
	return (VPrecision) getValue();
    }

    public VPrecision getOldPrecisionValue() {
	return (VPrecision) getOldValue();
    }

    /**
     * Calls getPrecision() on the cast value, so a null value throws NullPointerException here
     * rather than returning a default.
     */
    public int getPrecisionAsInt() {
	return ((VPrecision) getValue()).getPrecision();
    }

    public int getOldPrecisionAsInt() {
	return ((VPrecision) getOldValue()).getPrecision();
    }
}
