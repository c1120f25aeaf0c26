package vrts.obguiPrint.extension;

import java.net.URL;
import java.util.PropertyResourceBundle;

import javax.swing.ImageIcon;

import vrts.ob.gui.utils.I18NUtility;

public class ObguiPrintResource {
	/**
	 * The bundle is loaded once when the class initializes; a missing bundle fails class loading
	 * instead of a later lookup.
	 */
	static PropertyResourceBundle prb = ((PropertyResourceBundle)
		PropertyResourceBundle.getBundle("ObguiPrintResource"));

	public static String getString (String stringToFind) {
                return I18NUtility.getLocalString(stringToFind, prb);
	}

    private static Class resourceClass;

    /**
     * The name is resolved under /images/ on the class path; a missing resource gives a null URL,
     * which is passed straight to ImageIcon.
     */
    public static ImageIcon getImage(String name) {
        String path = "/images/" + name;
        // The class is looked up lazily and cached in resourceClass, so Class.forName runs at most
        // once per class loader unless two threads race here.
        URL url = (resourceClass == null ? (resourceClass = classForName(
						       "vrts.obguiPrint.extension.ObguiPrintResource")) : resourceClass).getResource(path);
        return new ImageIcon(url);
    }

    static Class classForName(String className) {
        try {
	    return Class.forName(className);
	} catch (ClassNotFoundException x) {
	    // The checked exception is rethrown as an Error, so callers never have to catch it.
	    throw new java.lang.NoClassDefFoundError(x.getMessage());
	}
    }
}
