/*
 * Finds the Action Agent help set on the classpath and registers it with the shared help system
 * when the extension starts. It removes the help set on shutdown. init keeps the URL it
 * registered, so shutdown only removes a help set that init actually found.
 */
package vrts.actionagent.help;

import java.net.URL;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.utils.Debug;

public class VxAAHelpEntryPoint extends ClientExtensionAdapter {
    /**
     * Stays null when no help set resource was found, which makes shutdown do nothing.
     */
    private URL m_helpSetURL = null;

    public VxAAHelpEntryPoint() {
    }

    public void init(Environment env) {
        URL helpsetURL = getHelpSetURL();

        if (helpsetURL != null) {
            m_helpSetURL = helpsetURL;
            VRTSHelp.addHelpSet(helpsetURL);
        }
    }

    public void shutdown() {
        if (m_helpSetURL != null)
            VRTSHelp.removeHelpSet(m_helpSetURL);
    }

    public URL getHelpSetURL() {
        URL helpsetURL = null;

        String localLanguage = Environment.getCurrentLocale().getLanguage();
        String helpsetName = "aahlp50";
        // For example, a French locale gives "aahlp50_fr.vxh".
        String helpsetLanguage = helpsetName+"_"+localLanguage+".vxh";
        String helpSetEnglish = helpsetName+"_"+"en"+".vxh";

        // Try the help set for the current locale first, then fall back to English
        try {
            // The leading slash resolves the name from the classpath root, not from this class's
            // package.
            helpsetURL = getClass().getResource("/"+helpsetLanguage);
        } catch (Exception ex) {
            if (Environment.debug) {
                Debug.write("Exception while creating the URL for the VxAA HelpSet");
            }

            Debug.write(ex);
        }

        if (helpsetURL == null) {
            try {
                helpsetURL = getClass().getResource("/"+helpSetEnglish);
            } catch (Exception ex) {
                if (Environment.debug) {
                    Debug.write("Exception while creating the URL for the VxAA_en HelpSet");
                }

                Debug.write(ex);
            }
        }

        // Null when neither the localized nor the English resource exists.
        return helpsetURL;
    }

}
