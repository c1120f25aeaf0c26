/*
 * Carries a change to a VUnits preference, passing both values to PreferenceEvent and returning
 * them cast back to VUnits.
 */
package vrts.onegui.vm.event;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.onegui.vm.util.VUnits;

public class VUnitsEvent extends PreferenceEvent {
    private final static long serialVersionUID = 1l;

    public VUnitsEvent(Object source, String propertyName, VUnits oldValue, VUnits newValue) {
	super(source, propertyName, oldValue, newValue);
    }

    /**
     * A value that is not a VUnits throws ClassCastException here.
     */
    public VUnits getUnitsValue() {
	return (VUnits) getValue();
    }

    public VUnits getOldUnitsValue() {
	return (VUnits) getOldValue();
    }
}
