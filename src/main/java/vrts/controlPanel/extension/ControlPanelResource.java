package vrts.controlPanel.extension;

import java.util.PropertyResourceBundle;

import javax.swing.ImageIcon;

import vrts.ob.gui.utils.I18NUtility;

public class ControlPanelResource {

    /**
     * The bundle is loaded once, when the class is initialized; if it is missing, class
     * initialization fails.
     */
    static PropertyResourceBundle prb =
       (PropertyResourceBundle) PropertyResourceBundle.
        getBundle("ControlPanelResource");

    /**
      * Returns the localized value corresponding to the key passed
      * @param key - String
      * @return the localized value for the key passed
        **/
    public static String getString(String key) {
        return I18NUtility.getLocalString(key, prb);

    }

    public static ImageIcon getImage(String imageName) {
        String imagePath = "/images/" + imageName;
        // Resolves "/images/" + name against this class, so "controlPanel.gif" becomes
        // "/images/controlPanel.gif".
        return new ImageIcon(ControlPanelResource.class.getResource(imagePath));

    }
}
