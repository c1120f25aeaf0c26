/*
 * Carries a change to a VAlignment preference: the constructor hands both values to
 * PreferenceEvent, and the getters return them cast back to VAlignment.
 */
package vrts.onegui.vm.event;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.onegui.vm.util.VAlignment;

public class VAlignmentEvent extends PreferenceEvent {
	private final static long serialVersionUID = 1l;

	public VAlignmentEvent(Object source, String propertyName, VAlignment oldValue, VAlignment newValue) {
		super(source, propertyName, oldValue, newValue);
	}

	/**
	 * The cast throws ClassCastException if the stored value is not a VAlignment, and returns null
	 * if the value is null.
	 */
	public VAlignment getAlginmentValue() {
		return (VAlignment) getValue();
	}

	public VAlignment getOldAlginmentValue() {
		return (VAlignment) getOldValue();
	}

}
