/*
 * Looks up localized strings in the ObguiPrintResource property bundle and loads image icons from
 * the classpath images folder.
 */
package vrts.obguiPrint.extension;

import java.net.URL;
import java.util.PropertyResourceBundle;

import javax.swing.ImageIcon;

import vrts.ob.gui.utils.I18NUtility;

public class ObguiPrintResource {
	/**
	 * Loaded once when the class initializes and shared by every getString call.
	 */
	static PropertyResourceBundle prb = ((PropertyResourceBundle)
		PropertyResourceBundle.getBundle("ObguiPrintResource"));

	public static String getString (String stringToFind) {
                return I18NUtility.getLocalString(stringToFind, prb);
	}

    public static ImageIcon getImage(String name) {
        String path = "/images/" + name;
        URL url = ObguiPrintResource.class.getResource(path);
        return new ImageIcon(url);
    }

}
