/*
 * Looks up localized strings and mnemonics in a resource bundle that is loaded on first use and
 * cached. On any failure, lookups return the key itself or '\0', so they never throw.
 */
package vrts.actionagent.ob.gui;

import java.util.Locale;
import java.util.ResourceBundle;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.Debug;

/**
 * This is the Localization Utility class for actionagent code. 
 *  
 */
public class L10NUtility {

	/**
	 * Stays null after a failed load, so the next lookup tries loading again.
	 */
	static ResourceBundle actionagentRB = null;

	/**
	 * Loads the resource bundle for the current locale, falling back to the
	 * package-qualified bundle name if the plain name cannot be loaded.
	 */
	private static void initializeResourceBundle()
	{
		Locale l = Environment.getCurrentLocale();
		
		try {
			if (l == null) {
				actionagentRB = ResourceBundle.getBundle("actionagentgui");
			} else {
				actionagentRB = ResourceBundle.getBundle("actionagentgui", l);
			}
		}
		catch (Exception e) {
			if (l != null) {
				actionagentRB = ResourceBundle.getBundle("vrts.actionagent.ob.gui.actionagentgui", l);
				
			} else {
				actionagentRB = ResourceBundle.getBundle("vrts.actionagent.ob.gui.actionagentgui");
			}
		}		
	}

	/**
	 * A missing key or bundle returns the key, so "LABEL.X" becomes "LABEL.X".
	 */
	public static String getLocalString(String key) {

		try {

			if (actionagentRB == null)  {
				initializeResourceBundle();
			}			

			return actionagentRB.getString(key);

		} catch (Exception e) {
			Debug.log("Exception while looking up action agent resource bundle. " + e.toString());
		}
		return key;
	}

	/**
	 * Returns the first character of the value, or '\0' when the value is empty or the lookup
	 * fails.
	 */
	public static char getMnemonic(String key) {

		try {

			if (actionagentRB == null) {
				initializeResourceBundle();
			}

			String lookUpString = actionagentRB.getString(key);
			if (lookUpString.length() < 1)
				return '\0';
			return lookUpString.charAt(0);

		} catch (Exception e) {
			Debug.log("Exception while looking up action agent resource bundle. " + e.toString());
		}
		return '\0';
	}

}
