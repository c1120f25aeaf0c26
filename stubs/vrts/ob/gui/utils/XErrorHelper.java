package vrts.ob.gui.utils;

import java.awt.Component;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;

/**
 * Stand-in for the host console's error reporter: shows a server error in an error dialog, the
 * caller's message above the error's description (from the given catalog when it has the
 * error's code) and code.
 */
public class XErrorHelper {
    public static void processXError(String message, XError error) {
        processXError(message, error, Environment.getParentFrame());
    }

    public static void processXError(String message, XError error, Component parent) {
        show(message, error, error == null ? null : error.getErrorDescription(), parent);
    }

    public static void processXError(String message, XError error, ResourceBundle catalog) {
        String description = error == null ? null : error.getErrorDescription();
        if (error != null && catalog != null) {
            try {
                description = catalog.getString(error.getHexErrorCodeString());
            } catch (MissingResourceException e) {
            }
        }
        show(message, error, description, Environment.getParentFrame());
    }

    private static void show(String message, XError error, String description, Component parent) {
        StringBuffer text = new StringBuffer();
        if (message != null && message.length() > 0) {
            text.append(message).append('\n');
        }
        if (description != null && description.length() > 0) {
            text.append(description).append('\n');
        }
        if (error != null) {
            text.append(error.getHexErrorCodeString());
        }
        JOptionPane.showMessageDialog(parent, text.toString(), I18NUtility.getLocalString("TITLE.ERROR"),
                JOptionPane.ERROR_MESSAGE);
    }
}
