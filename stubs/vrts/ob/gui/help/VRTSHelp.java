package vrts.ob.gui.help;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.net.URL;
import java.util.Vector;

import javax.swing.SwingUtilities;

import vrts.help.api.IVxHelp;
import vrts.ob.ci.lang.dom.GUID;

/**
 * Stand-in for the host console's help: the help sets the plug-ins add, and the display of a
 * help topic by its id in the help viewer the host sets (setViewer); a topic asked for from a
 * modal dialog gets the viewer's window put over that dialog.
 */
public class VRTSHelp {
    private static final Vector helpSets = new Vector();
    private static IVxHelp viewer;

    public static void setViewer(IVxHelp helpViewer) {
        viewer = helpViewer;
    }

    /** The help sets (URL) added, in the order added. */
    public static Vector getHelpSets() {
        return helpSets;
    }

    public static void addHelpSet(URL helpSet) {
        if (helpSet != null && !helpSets.contains(helpSet)) {
            helpSets.addElement(helpSet);
        }
    }

    public static void addHelpSet(URL helpSet, GUID owner) {
        addHelpSet(helpSet);
    }

    public static void removeHelpSet(URL helpSet) {
        helpSets.removeElement(helpSet);
    }

    public static void removeHelpSet(URL helpSet, GUID owner) {
        removeHelpSet(helpSet);
    }

    public static void showDocument(String helpId) {
        showDocument(helpId, null);
    }

    public static void showDocument(String helpId, Component parent) {
        if (viewer == null) {
            return;
        }
        Window window = parent instanceof Window ? (Window) parent
                : parent == null ? null : SwingUtilities.getWindowAncestor(parent);
        if (window instanceof Dialog && ((Dialog) window).isModal()) {
            viewer.setParentWindow((Dialog) window);
        }
        viewer.displayHelpTopic(helpId);
    }
}
