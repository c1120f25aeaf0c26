package vrts.ob.ci.utils.logging;

import java.util.logging.ConsoleHandler;
import java.util.logging.Logger;

import vrts.ob.ci.utils.CILogPreferences;

/**
 * Stand-in for the server client's log manager: hands out java.util.logging loggers, set up from the
 * log settings given.
 */
public class VEALogManager {
    private static final VEALogManager INSTANCE = new VEALogManager();

    public static VEALogManager getInstance() {
        return INSTANCE;
    }

    public Logger getLogger(String name) {
        return Logger.getLogger(name);
    }

    public synchronized Logger getLogger(String name, CILogPreferences preferences) {
        Logger logger = Logger.getLogger(name);
        if (preferences.getConsoleLevel() != null) {
            logger.setLevel(preferences.getConsoleLevel());
            if (logger.getHandlers().length == 0) {
                ConsoleHandler console = new ConsoleHandler();
                console.setLevel(preferences.getConsoleLevel());
                logger.addHandler(console);
                logger.setUseParentHandlers(false);
            }
        }
        return logger;
    }
}
