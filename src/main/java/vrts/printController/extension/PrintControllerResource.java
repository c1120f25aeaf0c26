/*
 * Static helpers for the localized strings, mnemonics and icons used by the print controller. The
 * "PrintControllerResource" bundle is loaded once in the static initializer; if getBundle throws,
 * the first use of this class fails with ExceptionInInitializerError. Strings and mnemonics are
 * resolved through I18NUtility, and icons are loaded from the classpath.
 */
package vrts.printController.extension;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.PropertyResourceBundle;

import javax.swing.ImageIcon;

import vrts.ob.gui.utils.I18NUtility;

/**
 * Class PrintControllerResource
 */
public class PrintControllerResource
{
	//----------------------------------------------------------------	
	static PropertyResourceBundle prb = null;
	static {
		prb = (PropertyResourceBundle)PropertyResourceBundle.getBundle("PrintControllerResource");
		
	}
	
	//----------------------------------------------------------------	
	public static String getString(String name) 
	{
		return I18NUtility.getLocalString(name, prb);
	}
	//----------------------------------------------------------------	
	public static char getMnemonic(String name) 
	{	
		return I18NUtility.getMnemonic(name, prb);
	}
	//----------------------------------------------------------------	
	public static Integer getMnemonicKeyCode(String name) 
	{	
		String mnemonic = I18NUtility.getLocalString(name, prb);
		// A blank mnemonic, after trimming, maps to key code 0.
		mnemonic = mnemonic.trim();
		if (mnemonic.length()==0)
			return new Integer(0);
			
		//-- get the keycode from the mnemonic string
		String keyCodeStr = mnemonic.toUpperCase().substring(0,1);
		// Only the first character is used; for example "p" becomes "VK_P", which is then looked
		// up as a KeyEvent constant.
		keyCodeStr = "VK_"+keyCodeStr;
		Integer keyCode = null;
		//-- look up the KeyEvent constant by name
		try
		{
			Class localKeyEventClass = java.awt.event.KeyEvent.class;
      
			// Characters with no VK_ constant, such as "?", throw NoSuchFieldException here, and
			// the method falls back to 0.
			Field keyEventField = localKeyEventClass.getField(keyCodeStr);
			// The field is static, so the object passed to getInt is ignored.
			int keyCodePrimitive = keyEventField.getInt(localKeyEventClass);
			keyCode = new Integer(keyCodePrimitive);
		}
		catch(Exception e)
		{
			keyCode = new Integer(0);
		}		
		return keyCode;
	}
	//----------------------------------------------------------------	
	public static ImageIcon getImage(String name)
	{
		String imagePath = "/images/"+name;
		ImageIcon icon = null;
		// The leading slash makes the path resolve from the classpath root, not from this class's
		// package.
		URL imageURL = PrintControllerResource.class.getResource(imagePath);
		icon = new ImageIcon(imageURL);	
		return icon;
	}
}
