package vrts.ob.ci.utils;

import java.util.logging.Level;

/**
 * Stand-in for the server client's log settings: the level from which log records go to the console
 * (none unless logToConsole is called).
 */
public class CILogPreferences {
    private static final CILogPreferences INSTANCE = new CILogPreferences();

    private Level consoleLevel;

    public static CILogPreferences getInstance() {
        return INSTANCE;
    }

    public void logToConsole(Level level) {
        consoleLevel = level;
    }

    public Level getConsoleLevel() {
        return consoleLevel;
    }
}
