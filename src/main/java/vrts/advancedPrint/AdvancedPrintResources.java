package vrts.advancedPrint;

import java.awt.event.KeyEvent;
import java.util.PropertyResourceBundle;

import vrts.ob.gui.utils.I18NUtility;

/**
 * The localized strings of the advanced print dialogs (page setup, print options, table
 * footers), from the AdvancedPrintResources bundle.
 */
public class AdvancedPrintResources
{
	/**
	 * The bundle is loaded once, when the class is first used. A missing bundle makes class
	 * initialization fail, and every use of the class then fails.
	 */
	static PropertyResourceBundle prb = (PropertyResourceBundle)
		PropertyResourceBundle.getBundle("AdvancedPrintResources");

	public static String getString(String name)
	{
		return I18NUtility.getLocalString(name, prb);
	}

	/**
	 * The key code of the first letter of the mnemonic string, or 0 when the string is blank.
	 */
	public static Integer getMnemonicKeyCode(String name)
	{
		String mnemonic = getString(name).trim();
		if (mnemonic.length() == 0)
			return new Integer(0);
		// The letter is upper-cased first, so "p" and "P" give the same key code, VK_P.
		return new Integer(KeyEvent.getExtendedKeyCodeForChar(
			Character.toUpperCase(mnemonic.charAt(0))));
	}
}
