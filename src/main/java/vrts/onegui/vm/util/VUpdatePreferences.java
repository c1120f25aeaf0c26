package vrts.onegui.vm.util;

import vrts.common.preferences.event.PreferenceEvent;

/**
 * By implementing this interface a class must implement a 'updatePreferences' method that will 
 * update the preferences to the given preference type indicated by the passed PreferenceEvent object.
 *
 */
public interface VUpdatePreferences {
  /**
   * The PreferenceEvent says which preference type has changed.
   */
  public void updatePreferences(PreferenceEvent pe);
}
