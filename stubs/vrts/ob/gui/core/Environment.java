package vrts.ob.gui.core;

import java.awt.Frame;
import java.util.Locale;

import javax.swing.Action;

import vrts.ob.ci.dom.IContainer;

/**
 * Stand-in for the host console's environment: what the host hands its plug-ins. The host
 * makes one for the server it is connected to (the container that holds the server's objects)
 * and sets, with the static setters, its main frame, its main window's tree and connect action,
 * the locale, the version, the command line and the debug flag.
 */
public class Environment {
    private static Frame parentFrame;
    public static boolean debug;
    private static Locale currentLocale = Locale.getDefault();
    private static String currentVersion = "1.0";
    private static String[] commandLine = new String[0];
    private static final Skin currentSkin = new Skin();

    private final IContainer container;

    public Environment(IContainer container) {
        this.container = container;
    }

    /** The container of the server's objects. */
    public IContainer getContainer() {
        return container;
    }

    public static Frame getParentFrame() {
        return parentFrame;
    }

    public static void setParentFrame(Frame frame) {
        parentFrame = frame;
    }

    public static boolean getDebug() {
        return debug;
    }

    public static Locale getCurrentLocale() {
        return currentLocale;
    }

    /** The console's version, "major.minor". */
    public static String getCurrentVersion() {
        return currentVersion;
    }

    /** The value that follows the given option on the command line, or null. */
    public static String getCommandLineArgument(String option) {
        for (int i = 0; i < commandLine.length - 1; i++) {
            if (commandLine[i].equals(option)) {
                return commandLine[i + 1];
            }
        }
        return null;
    }

    public static void setCommandLine(String[] args) {
        commandLine = args;
    }

    /** The host's main window: its navigation tree and its connect action. */
    public static Skin getCurrentSkinObject() {
        return currentSkin;
    }

    /** The parts of the host's main window that the plug-ins reach. */
    public static class Skin {
        private INavigationView navigationalView;
        private Action connectAction;

        public INavigationView getNavigationalView() {
            return navigationalView;
        }

        public void setNavigationalView(INavigationView view) {
            navigationalView = view;
        }

        public Action getConnectAction() {
            return connectAction;
        }

        public void setConnectAction(Action action) {
            connectAction = action;
        }
    }
}
