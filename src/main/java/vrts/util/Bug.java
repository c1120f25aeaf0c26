package vrts.util;

import java.awt.Dimension;
import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import vrts.common.util.StringVector;
import vrts.ob.ci.utils.CILogPreferences;
import vrts.ob.ci.utils.logging.VEALogManager;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.VoBug;

/**
 * Static debug switchboard. Each category has a public flag, an enable method, an is method and an
 * output method that writes only while the flag is on. Console output goes to standard output, and
 * log output goes through a logger created on first use.
 */
public final class Bug {
    private static Bug instance;
    private static Logger logger;

    public static final String LOG = "log";
    public static final String STACK = "stack";

    public static final String OPERATION = "operation";
    public static final String ARRAY = "array";
    public static final String TRACE = "trace";
    public static final String THREAD = "thread";
    public static final String I18N = "i18n";
    public static final String FINALIZE = "finalize";
    public static final String WARN = "warn";
    public static final String TEST = "test";

    /**
     * Logging is the only category on by default. All the flags are public and mutable, so any
     * class can change them directly without the enable methods.
     */
    public static boolean DEBUGLOG = true;
    public static boolean DEBUGSTACK = false;

    public static boolean DEBUGOPERATION = false;
    public static boolean DEBUGARRAY = false;
    public static boolean DEBUGTRACE = false;
    public static boolean DEBUGTHREAD = false;
    public static boolean DEBUGI18N = false;
    public static boolean DEBUGFINALIZE = false;
    public static boolean DEBUGWARN = false;
    public static boolean DEBUGTEST = false;

    public final static String VXVM = "vxvm";
    public final static String CVM = "cvm";
    public final static String CFS = "cfs";
    public final static String VVR = "vvr";
    public final static String SEARCH = "search";
    public final static String VXFS = "vxfs";
    public final static String WINFS = "winfs";


    public static boolean DEBUGVXVM = false;
    public static boolean DEBUGCVM = false;
    public static boolean DEBUGCFS = false;
    public static boolean DEBUGVVR = false;
    public static boolean DEBUGSEARCH = false;
    public static boolean DEBUGVXFS = false;
    public static boolean DEBUGWINFS = false;

    //developer debug options
    public static final String DEVELOPER = "developer";
    public static final String ELENAG = "jdoe";
    public static final String RMITCHELL = "asmith";

    private static boolean debugDeveloper = false;
    private static boolean debugElenag = false;
    private static boolean debugRMitchell = false;

    //developer debug prefixes. bspPrefix is used when the object's class name is included
    private static String developerPrefix = ".";
    /**
     * This prefix is used by developer(Object, String), where the object's class name follows it.
     */
    private static String bspPrefix = ".";
    private static String elenagPrefix = "^^";
    private static String rmitchellPrefix = "^^";

    //future debugging
    private static boolean debugFuture = false;
    public static final String FUTURE = "future";

    // Trace messages with a level at or below traceLevel are printed.
    private static int traceLevel = 5;

    /**
     * Creates a new <code>Bug</code> instance.
     *
     */
    private Bug() {
        super();
    }

    /**
     * Gets the only object of this class.
     *
     * @return	a <code>Bug</code> object (the only one).
     */
    public static Bug getInstance() {
        // The logger field is only ever assigned here, so it stays null until the first call.
        // Every method that writes to the logger calls getInstance first for that reason. Removing
        // one of those calls would make the first logged message fail with a NullPointerException.
        if (instance == null) {
            instance = new Bug();
            CILogPreferences p = CILogPreferences.getInstance();
            p.logToConsole(Level.INFO);
            logger = VEALogManager.getInstance()
                    .getLogger("vrts.ob.ci.utils", p);
        }
        return instance;
    }

    /** Prints the specified message to standard output and logs it.
    @param msg message to be printed.
    */
    public static void fail(String msg) {
        // fail ignores every flag. It always writes to standard output and to the log.
        Bug.getInstance();
        System.out.println(msg);
        System.out.flush();
        logger.log(Level.INFO, msg);
    }

    /**
     * Logs the specified message.
     *
     * @param msg message to be logged.
     */
    public static void log(String msg) {
        Bug.getInstance();
        // Unlike the category methods, the log methods write only to the logger and never to the
        // console.
        if (Bug.DEBUGLOG) {
            logger.log(Level.INFO, msg);
        }
    }

    public static void log(String where, String msg) {
        Bug.getInstance();
        if (Bug.DEBUGLOG) {
            StringBuffer sb = new StringBuffer();
            sb.append(where).append(": ").append(msg);
            logger.log(Level.INFO, sb.toString());
        }
    }

    /**
     * The where argument must not be null, because its class name is read.
     */
    public static void log(Object where, String msg) {
        Bug.getInstance();
        if (Bug.DEBUGLOG) {
            StringBuffer sb = new StringBuffer();
            sb.append(where.getClass().getName());
            sb.append(": ").append(msg);
            logger.log(Level.INFO, sb.toString());
        }
    }

    public static void log(String where, Exception ex) {
        Bug.getInstance();
        if (Bug.DEBUGLOG) {
            StringBuffer sb = new StringBuffer();
            sb.append(where).append(": ");
            sb.append(Bug.getStackTrace(ex));
            logger.log(Level.INFO, sb.toString());
        }
        // The exception's toString is logged even when DEBUGLOG is off. Only the full stack trace
        // depends on the flag, so with the flag on the exception appears twice.
        logger.log(Level.INFO, ex.toString());
    }

    public static void log(Object where, Exception ex) {
        Bug.getInstance();
        if (Bug.DEBUGLOG) {
            StringBuffer sb = new StringBuffer();
            sb.append(where.getClass().getName()).append(": ");
            sb.append(Bug.getStackTrace(ex));
            logger.log(Level.INFO, sb.toString());
        }
        // Same rule as above: the one-line form of the exception is always logged.
        logger.log(Level.INFO, ex.toString());
    }

    public static void log(Exception ex) {
        Bug.getInstance();
        if (Bug.DEBUGLOG) {
            logger.log(Level.INFO, Bug.getStackTrace(ex));
        }
        // Same rule as above: the one-line form of the exception is always logged.
        logger.log(Level.INFO, ex.toString());
    }

    public static void enableLog(boolean v) {
        Bug.DEBUGLOG = v;
    }

    public static boolean isLog() {
        return Bug.DEBUGLOG;
    }

    /**
     * Finalize notifications.
     *
     * @param	msg	the message to be stored.
     */
    public static void finalize(String msg) {
        Bug.getInstance();
        // Output goes to the console whenever this flag is set. It reaches the log only if
        // DEBUGLOG is also on.
        if (Bug.DEBUGFINALIZE) {
            StringBuffer s = new StringBuffer();
            s.append("(").append(msg).append(")");
            System.out.println(s.toString());
            if (Bug.DEBUGLOG) {
                logger.log(Level.INFO, s.toString());
            }
        }
    }

    /**
     * Activates/deactivates logging of finalize operations
     *
     * @param v true to enable logging, false otherwise.
     */
    public static void enableFinalize(boolean v) {
        Bug.DEBUGFINALIZE = v;
    }

    /**
     * Checks whether debugging for finalization is enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isFinalize() {
        return Bug.DEBUGFINALIZE;
    }

    /**
     * Prints a WARNING message.
     *
     * @param msg message to be stored.
     */
    public static void warn(String msg) {
        Bug.getInstance();
        if (Bug.DEBUGWARN) {
            StringBuffer s = new StringBuffer();
            s.append("WARNING: ").append(msg);
            System.out.println(s.toString());
            System.out.flush();
            logger.log(Level.INFO, s.toString());
        }
    }

    /**
     * Logs an exception as a warning.
     *
     * @param ex exception to be logged.
     */
    public static void warn(Exception ex) {
        Bug.getInstance();
        if (Bug.DEBUGWARN) {
            StringBuffer s = new StringBuffer();
            s.append(Bug.getStackTrace(ex));
            logger.log(Level.INFO, s.toString());
        }
        // The one-line form is logged even when warnings are disabled. The stack trace is logged
        // only with DEBUGWARN.
        logger.log(Level.INFO, ex.toString());
    }

    /**
     * Logs an exception as a warning along with the object's class name.
     *
     * @param object the object the warning relates to.
     * @param ex exception to be logged.
     */
    public static void warn(Object object, Exception ex) {
        Bug.getInstance();
        if (Bug.DEBUGWARN) {
            StringBuffer s = new StringBuffer();
            s.append(object.getClass().getName()).append(": ");
            s.append(Bug.getStackTrace(ex));
            logger.log(Level.INFO, s.toString());
        }
        // The one-line form is logged regardless of DEBUGWARN.
        logger.log(Level.INFO, ex.toString());
    }

    /**
     * Prints a WARNING message along with the object's name.
     *
     * @param msg message to be stored.
     */
    public static void warn(Object object, String msg) {
        Bug.getInstance();
        if (Bug.DEBUGWARN) {
            StringBuffer s = new StringBuffer();
            s.append("WARNING: ");
            s.append(object.getClass().getName()).append(": ");
            s.append(msg);
            System.out.println(s.toString());
            System.out.flush();
            logger.log(Level.INFO, s.toString());
        }
    }

    /**
     * Activates/deactivates warning messages
     *
     * @param v true to enable warnings, false otherwise.
     */
    public static void enableWarn(boolean v) {
        Bug.DEBUGWARN = v;
    }

    /**
     * Checks whether warning messages are enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isWarn() {
        return Bug.DEBUGWARN;
    }

    /**
     * Displays informational message to screen.
     *
     * @param msg message to be stored.
     */
    public static void test(String msg) {
        Bug.getInstance();
        // The console output depends only on DEBUGTEST, and the log copy additionally needs
        // DEBUGLOG. The same two-flag rule holds for the other category methods.
        if (Bug.DEBUGTEST) {
            System.out.println(msg);
            System.out.flush();
            if (Bug.DEBUGLOG) {
                logger.log(Level.INFO, msg);
            }
        }
    }

    public static void test(Object object, String msg) {
        Bug.getInstance();
        if (Bug.DEBUGTEST) {
            StringBuffer s = new StringBuffer();
            s.append(object.getClass().getName()).append(": ");
            s.append(msg);
            System.out.println(s.toString());
            System.out.flush();
            if (Bug.DEBUGLOG) {
                logger.log(Level.INFO, s.toString());
            }
        }
    }

    public static void test(int msg) {
        Bug.getInstance();
        if (Bug.DEBUGTEST) {
            System.out.println(msg);
            System.out.flush();
            if (Bug.DEBUGLOG) {
                // The int is boxed only to get its decimal text, so 42 is logged as "42".
                logger.log(Level.INFO, new Integer(msg).toString());
            }
        }
    }

    public static void test(Object msg) {
        Bug.getInstance();
        if (Bug.DEBUGTEST) {
            System.out.println(msg);
            System.out.flush();
            if (Bug.DEBUGLOG) {
                // msg must not be null when logging is on, because toString is called on it
                // directly.
                logger.log(Level.INFO, msg.toString());
            }
        }
    }

    /**
     * Activates/deactivates test messages
     *
     * @param v true to enable test messages, false otherwise.
     */
    public static void enableTest(boolean v) {
        Bug.DEBUGTEST = v;
    }

    /**
     * Checks whether test messages are enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public static boolean isTest() {
        return Bug.DEBUGTEST;
    }

    /**
     * Prints an i18n debugging message.
     *
     * @param msg message to be printed.
     */
    public static void i18n(String msg) {
        Bug.getInstance();
        if (Bug.DEBUGI18N) {
            System.out.println(msg);
            System.out.flush();
            if (Bug.DEBUGLOG) {
                logger.log(Level.INFO, msg);
            }
        }
    }

    public static void enableI18n(boolean v) {
        Bug.DEBUGI18N = v;
    }

    public static boolean isI18n() {
        return Bug.DEBUGI18N;
    }

    /**
     * Prints the specified message tagged with the current thread.
     * @param msg message to be stored.
     */
    public static void thread(String msg) {
        Bug.getInstance();
        if (Bug.DEBUGTHREAD) {
            StringBuffer s = new StringBuffer();
            Thread t = Thread.currentThread();
            // The thread's own toString is wrapped with its priority in parentheses. For example,
            // a main thread of priority 5 gives "-<Thread[main,5,main](5)>-" followed by a tab and
            // the message.
            s.append("-<").append(t).append("(");
            s.append(t.getPriority());
            s.append(")").append(">-\t").append(msg);

            System.out.println(s.toString());
            System.out.flush();
            if (Bug.DEBUGLOG) {
                logger.log(Level.INFO, s.toString());
            }
        }
    }

    /**
     * Activates/deactivates logging of thread-related operations.
     *
     * @param v true to enable logging, false otherwise.
     */
    public static void enableThread(boolean v) {
        Bug.DEBUGTHREAD = v;
    }

    /**
     * Checks whether debugging for threads is enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isThread() {
        return Bug.DEBUGTHREAD;
    }

    /**
     * Stores the trace message.
     *
     * @param level level of the message.
     * @param msg message to be stored.
     */
    public static void trace(int level, String msg) {
        Bug.getInstance();
        // Output needs both the trace flag and a level at or below traceLevel. With the default of
        // 5, level 3 prints and level 7 does not. Lower numbers are therefore more important.
        if (Bug.DEBUGTRACE && level <= Bug.traceLevel) {
            StringBuffer s = new StringBuffer();
            s.append("++").append(level).append(">");
            s.append(msg);
            // The thread suffix is appended only when thread debugging is also on, so trace lines
            // change format depending on a second flag.
            if (Bug.DEBUGTHREAD) {
                Thread t = Thread.currentThread();
                s.append("\t-<").append(t);
                s.append("(");
                s.append(t.getPriority());
                s.append(")").append(">-");
            }
            System.out.println(s.toString());
            if (Bug.DEBUGLOG) {
                logger.log(Level.INFO, s.toString());
            }
        }
    }

    /**
     * Activates/deactivates logging of trace messages.
     *
     * @param v true to enable logging, false otherwise.
     */
    public static void enableTrace(boolean v) {
        Bug.DEBUGTRACE = v;
    }

    /**
     * Checks whether debugging for tracing is enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isTrace() {
        return Bug.DEBUGTRACE;
    }

    /**
     * Sets the selection of which levels to debug or not debug.
     *
     * @param level the selection of debugging or not debugging certain levels.
     */
    public static void setTraceLevel(int level) {
        traceLevel = level;
    }

    /**
     * Returns the selection of which levels to debug or not debug.
     *
     * @return the selection of debugging or not debugging certain levels.
     */
    public static int getTraceLevel() {
        return traceLevel;
    }

    /**
     * Stores the operation message.
     *
     * @param msg the message to be logged.
     */
    public static void operation(String msg) {
        Bug.getInstance();
        if (Bug.DEBUGOPERATION) {
            System.out.println(msg);
            System.out.flush();
            if (Bug.DEBUGLOG) {
                logger.log(Level.INFO, msg);
            }
        }
    }

    /**
     * Activates/deactivates logging of operation messages
     *
     * @param v true to enable logging, false otherwise.
     */
    public static void enableOperation(boolean v) {
        Bug.DEBUGOPERATION = v;
    }

    /**
     * Checks whether debugging for operations is enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isOperation() {
        return Bug.DEBUGOPERATION;
    }

    /*** future debugging ***/

    /**
     * Prints a future debugging message.
     *
     * @param msg message to be logged
     */
    public static void future(String msg) {
        Bug.getInstance();
        // Future messages are never logged, only printed. The flag is private, so it can only be
        // changed through enableFuture.
        if (debugFuture) {
            System.out.println(msg);
            System.out.flush();
        }
    }

    /**
     * Checks whether debugging for future debugging is enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isFuture() {
        return debugFuture;
    }


    /**
     * Enables future logging
     */
    public static void enableFuture(boolean someBoolean) {
        debugFuture = someBoolean;
    }


    /**
     * Stores informational message for stack info.
     *
     * @param msg information to be logged
     */
    public static void stackTrace(String msg) {
        Bug.getInstance();
        if (Bug.DEBUGSTACK) {
            System.out.println(msg);
            System.out.flush();
            // System.err is swapped for System.out so the stack trace lands in the same stream as
            // the message before it. The original stream is put back straight after. While
            // swapped, output from any thread writing to System.err also goes to standard output.
            PrintStream tmp = System.err;
            System.setErr(System.out);
            (new Exception()).printStackTrace();
            System.setErr(tmp);
            if (Bug.DEBUGLOG) {
                logger.log(Level.INFO, msg);
            }
        }
    }

    /**
     * Prints the stack trace of the given error.
     *
     * @param err error object do be printed.
     */
    public static void stackTrace(Throwable err) {
        Bug.getInstance();
        if (Bug.DEBUGSTACK) {
            // Uses the same swap as above, so the stack trace of the given throwable interleaves
            // correctly with other standard-output debug lines.
            PrintStream tmp = System.err;
            System.setErr(System.out);
            err.printStackTrace();
            System.setErr(tmp);
        }
    }

    /**
     * Checks whether stack debugging is enabled.
     *
     * @return true if stack debugging is enabled, false otherwise.
     */
    public static boolean isStack() {
        return Bug.DEBUGSTACK;
    }

    /**
     * Prints the current stack trace.
     */
    public static void stackTrace() {
        Bug.getInstance();
        if (Bug.DEBUGSTACK) {
            PrintStream tmp = System.err;
            System.setErr(System.out);
            (new Exception()).printStackTrace();
            System.setErr(tmp);
        }
    }

    /**
     * Activates/deactivates logging of stack operations
     *
     * @param v true to enable logging, false otherwise.
     */
    public static void enableStack(boolean v) {
        Bug.DEBUGSTACK = v;
    }

    /**
     * Prints an array of objects as a string, separated by spaces.
     *
     * @param	objects	the array of objects to be printed.
     *
     * @return	the string representing the input vector.
     */
    public static String printArray(java.lang.Object[] objects) {
        Bug.getInstance();
        // When array debugging is off, the placeholder "[...]" is returned instead of the
        // contents. Callers can therefore build the string unconditionally. The array must not be
        // null when the flag is on.
        if (Bug.DEBUGARRAY) {
            StringBuffer s = new StringBuffer();
            for (int i = 0; i < objects.length; i++) {
                // Every element is followed by a space, so {"a","b"} yields "a b ", with a
                // trailing space. Null elements appear as "null".
                s.append(objects[i] + " ");
            }
            return s.toString();
        }
        return "[...]";
    }

    /**
     * Activates/deactivates printing arrays
     *
     * @param v true to enable logging, false otherwise.
     */
    public static void enableArray(boolean v) {
        Bug.DEBUGARRAY = v;
    }

    /**
     * Checks whether debugging for arrays is enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isArray() {
        return Bug.DEBUGARRAY;
    }

    /**
     * Stores info messages relating to VXVM.
     *
     * @param msg message to be stored.
     */
    public static void vxvm(String msg) {
        Bug.getInstance();
        if (Bug.DEBUGVXVM) {
            StringBuffer s = new StringBuffer();
            s.append("Vxvm: ").append(msg);
            System.out.println(s.toString());
            System.out.flush();
            if (Bug.DEBUGLOG) {
                logger.log(Level.INFO, s.toString());
            }
        }
    }

    /**
     * Activates/deactivates VXVM messages
     *
     * @param v true to enable logging, false otherwise.
     */
    public static void enableVxvm(boolean v) {
        Bug.DEBUGVXVM = v;
    }

    /**
     * Checks whether debugging for VXVM messages are enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isVxvm() {
        return Bug.DEBUGVXVM;
    }

    /**
     * Stores info messages relating to CFS.
     *
     * @param msg message to be stored.
     */
    public static void cfs(String msg) {
        Bug.getInstance();
        if (Bug.DEBUGCFS) {
            StringBuffer s = new StringBuffer();
            s.append("CFS: ").append(msg);
            System.out.println(s.toString());
            System.out.flush();
            if (Bug.DEBUGLOG) {
                logger.log(Level.INFO, s.toString());
            }
        }
    }

    /**
     * Activates/deactivates CFS messages
     *
     * @param v true to enable logging, false otherwise.
     */
    public static void enableCfs(boolean v) {
        Bug.DEBUGCFS = v;
    }

    /**
     * Checks whether debugging for CFS messages are enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isCfs() {
        return Bug.DEBUGCFS;
    }

    /**
     * Stores info messages relating to VVR.
     *
     * @param msg message to be stored.
     */
    public static void vvr(String msg) {
        Bug.getInstance();
        if (Bug.DEBUGVVR) {
            StringBuffer s = new StringBuffer();
            s.append("VVR: ").append(msg);
            System.out.println(s.toString());
            System.out.flush();
            if (Bug.DEBUGLOG) {
                logger.log(Level.INFO, s.toString());
            }
        }
    }

    /**
     * Activates/deactivates VVR messages
     *
     * @param v true to enable logging, false otherwise.
     */
    public static void enableVvr(boolean v) {
        Bug.DEBUGVVR = v;
    }

    /**
     * Checks whether debugging for VVR messages are enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isVvr() {
        return Bug.DEBUGVVR;
    }

    /**
     * Stores info messages relating to Search.
     *
     * @param msg message to be stored.
     */
    public static void search(String msg) {
        Bug.getInstance();
        if (Bug.DEBUGSEARCH) {
            StringBuffer s = new StringBuffer();
            s.append("SEARCH: ").append(msg);
            System.out.println(s.toString());
            System.out.flush();
            if (Bug.DEBUGLOG) {
                logger.log(Level.INFO, s.toString());
            }
        }
    }

    /**
     * Activates/deactivates Search messages
     *
     * @param v true to enable logging, false otherwise.
     */
    public static void enableSearch(boolean v) {
        Bug.DEBUGSEARCH = v;
    }

    /**
     * Checks whether debugging for Search messages are enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isSearch() {
        return Bug.DEBUGSEARCH;
    }

    /**
     * Stores info messages relating to CVM.
     *
     * @param msg message to be stored.
     */
    public static void cvm(String msg) {
        Bug.getInstance();
        if (Bug.DEBUGCVM) {
            StringBuffer s = new StringBuffer();
            s.append("CVM: ").append(msg);
            System.out.println(s.toString());
            System.out.flush();
            if (Bug.DEBUGLOG) {
                logger.log(Level.INFO, s.toString());
            }
            System.out.println(msg);
        }
    }

    /**
     * Activates/deactivates CVM messages
     *
     * @param v true to enable logging, false otherwise.
     */
    public static void enableCvm(boolean v) {
        Bug.DEBUGCVM = v;
    }

    /**
     * Checks whether debugging for CVM messages are enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isCvm() {
        return Bug.DEBUGCVM;
    }

    /**
     * Stores info messages relating to VxFS.
     *
     * @param msg message to be stored.
     */
    public static void vxfs(String msg) {
        Bug.getInstance();
        if (Bug.DEBUGVXFS) {
            StringBuffer s = new StringBuffer();
            s.append("VXFS: ").append(msg);
            System.out.println(s.toString());
            System.out.flush();
            if (Bug.DEBUGLOG) {
                logger.log(Level.INFO, s.toString());
            }
            System.out.println(msg);
        }
    }

    /**
     * Activates/deactivates VXFS messages
     *
     * @param v true to enable logging, false otherwise.
     */
    public static void enableVxfs(boolean v) {
        Bug.DEBUGVXFS = v;
    }

    /**
     * Checks whether debugging for VXFS messages are enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isVxfs() {
        return Bug.DEBUGVXFS;
    }

    /**
     * Stores info messages relating to WinFS.
     *
     * @param msg message to be stored.
     */
    public static void winfs(String msg) {
        Bug.getInstance();
        if (Bug.DEBUGWINFS) {
            StringBuffer s = new StringBuffer();
            s.append("WINFS: ").append(msg);
            System.out.println(s.toString());
            System.out.flush();
            if (Bug.DEBUGLOG) {
                logger.log(Level.INFO, s.toString());
            }
            System.out.println(msg);
        }
    }

    /**
     * Activates/deactivates WINFS messages
     *
     * @param v true to enable logging, false otherwise.
     */
    public static void enableWinfs(boolean v) {
        Bug.DEBUGWINFS = v;
    }

    /**
     * Checks whether debugging for WINFS messages are enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isWinfs() {
        return Bug.DEBUGWINFS;
    }


    /**
     * Developer debugging.
     *
     * @param	msg	the message to be stored.
     */
    public static void developer(String msg) {
        debugString(Bug.debugDeveloper, developerPrefix, msg);
    }

    //same as above, but can be saved into log file too
    public static void developer(String msg, boolean toLog) {
        debugLogString(Bug.debugDeveloper, developerPrefix, msg, toLog);
    }

    /**
     * Developer debugging including the object's class name.
     *
     * @param	message	the message to be stored.
     */
    public static void developer(Object object, String message) {
        debugWhereString(Bug.debugDeveloper, bspPrefix, object, message);
    }


    /**
     * Activates/deactivates logging of developer operations
     *
     * @param v true to enable logging, false otherwise.
     */
    public static void enableDeveloper(boolean v) {
        Bug.debugDeveloper = v;
    }

    /**
     * Checks whether developer debugging is enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isDeveloper() {
        return Bug.debugDeveloper;
    }

    /**
     * Per-developer debugging.
     *
     * @param	msg	the message to be stored.
     */
    public static void elenag(String msg) {
        debugString(Bug.debugElenag, elenagPrefix, msg);
    }

    //same as above, but can be saved into log file too
    public static void elenag(String msg, boolean toLog) {
        debugLogString(Bug.debugElenag, elenagPrefix, msg, toLog);
    }

    /**
     * Per-developer debugging including the object's class name.
     *
     * @param	message	the message to be stored.
     */
    public static void elenag(Object object, String message) {
        debugWhereString(Bug.debugElenag, elenagPrefix, object, message);
    }


    /**
     * Activates/deactivates this per-developer debugging
     *
     * @param v true to enable logging, false otherwise.
     */
    public static void enableElenag(boolean v) {
        Bug.debugElenag = v;
    }

    /**
     * checks whether this per-developer debugging is enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isElenag() {
        return Bug.debugElenag;
    }

    /**
     * Per-developer debugging.
     *
     * @param	msg	the message to be stored.
     */
    public static void rmitchell(String msg) {
        debugString(Bug.debugRMitchell, rmitchellPrefix, msg);
    }

    //same as above but can be saved into log file too
    public static void rmitchell(String msg, boolean toLog) {
        debugLogString(Bug.debugRMitchell, rmitchellPrefix, msg, toLog);
    }

    //same but can specify the object to include in string
    public static void rmitchell(Object object, String message, boolean toLog) {
        StringBuffer s = new StringBuffer();
        s.append(object.getClass().getName()).append(": ");
        s.append(message);

        // The class name is part of the message for both destinations here.
        debugLogString(Bug.debugRMitchell, rmitchellPrefix, s.toString(), toLog);
    }

    /**
     * Per-developer debugging including the object's class name.
     *
     * @param	message	the message to be stored.
     */
    public static void rmitchell(Object object, String message) {
        debugWhereString(Bug.debugRMitchell, rmitchellPrefix, object, message);
    }


    /**
     * Activates/deactivates this per-developer debugging
     *
     * @param v true to enable logging, false otherwise.
     */
    public static void enableRmitchell(boolean v) {
        Bug.debugRMitchell = v;
    }

    /**
     * checks whether this per-developer debugging is enabled.
     *
     * @return true if logging is enabled, false otherwise.
     */
    public static boolean isRmitchell() {
        return Bug.debugRMitchell;
    }

    /**
     * General debugging method that will check if debugging is enabled, and if it
     * is will print out the message passed with the given prefix so that it
     * is easily identifiable on screen.
     */
    private static void debugString(boolean whetherToDebug, String prefix, String msg) {

        // The console-only path of the per-developer helpers never needs the logger, so it skips
        // getInstance.
        if (whetherToDebug) {
            System.out.println(prefix + msg);
            System.out.flush();
        }

    }

    /**
     * Similar to debugString method above except prints out the class name of the
     * object that is being passed in.
     */
    private static void debugWhereString(boolean whetherToDebug, String prefix, Object object, String message) {
        debugWhereString(whetherToDebug, prefix, object, message, false);

    }

    /**
     * With toLog the logged text is prefix plus message only, while the console text also carries
     * the object's class name. Nothing in this class calls the five-argument form with true.
     */
    private static void debugWhereString(boolean whetherToDebug, String prefix, Object object, String message, boolean toLog) {
        if (whetherToDebug) {

            StringBuffer s = new StringBuffer();
            s.append(prefix);
            s.append(object.getClass().getName()).append(": ");
            s.append(message);

            if (toLog) {
                // The logged text leaves out the class name that the console branch includes.
                logger.log(Level.INFO, prefix + message);
            } else {
                System.out.println(s.toString());
                System.out.flush();
            }
        }
    }

    /**
     * getInstance is only needed on the toLog path, because the console path never touches the
     * logger. Flags can therefore be tested and printed before the logger exists.
     */
    private static void debugLogString(boolean whetherToDebug, String prefix, String message, boolean toLog) {
        if (whetherToDebug) {
            if (toLog) {
                Bug.getInstance();
                logger.log(Level.INFO, prefix + message);
            } else {
                System.out.println(prefix + message);
                System.out.flush();

            }
        }

    }

    /**
     * Closing the PrintWriter flushes its buffer into the byte stream. Without the close, toString
     * could return an empty or partial trace. The bytes are decoded with the platform default
     * charset.
     */
    public static String getStackTrace(Throwable throwable) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter(bos);
        throwable.printStackTrace(pw);
        pw.close();
        return bos.toString();
    }

    /**
     * Any exception, including an interrupt, is swallowed. The thread's interrupted status is not
     * restored, and the sleep may end early.
     */
    public static void sleep(int ms) {
        try { Thread.sleep(ms); } catch (Exception e) {};
    }

    /**
     * The file is opened in append mode and closed on every call, so each line is written through
     * immediately. Failures are printed to the console and not rethrown.
     */
    public static void debugToFile(String fileName, String text) {
        try {
            FileWriter f = new FileWriter(fileName, true);
            f.write(text + '\n');
            f.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller owns the writer. It is flushed after each line but never closed here.
     */
    public static void debugToFile(FileWriter f, String text) {
        try {
            f.write(text + '\n');
            f.flush();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the -vmdebug command-line argument and switches on each debug category it names. It
     * does nothing in web mode or when the argument is absent. A comma takes precedence over a
     * space as the separator: "log,stack" and "log stack" both give two tokens, but "log, stack"
     * gives "log" and " stack", and the second never matches because tokens are compared with
     * exact equals. Tokens that match no category are ignored without notice.
     */
    public static void processDebugging() {
        if (VISISCommon.getWeb()) return; //no debugging options in web mode
        String vmDebugCommand = null;
        vmDebugCommand = Environment.getCommandLineArgument("-vmdebug");
        if(vmDebugCommand == null) return; //returns here if -vmdebug command missing

        StringVector tokens = null;
        String token = null;

        try {
            // Any exception while splitting abandons all options, not just the bad token, because
            // the return skips the whole loop.
            if (vmDebugCommand.indexOf(",") >= 0)
                 tokens = splitStringOnChar(vmDebugCommand, ",");
            else if (vmDebugCommand.indexOf(" ") >= 0)
                 tokens = splitStringOnChar(vmDebugCommand, " ");
            else {
                 // With no comma and no space, the whole argument is a single token.
                 tokens = new StringVector();
                 tokens.addElement(vmDebugCommand);
            }
        }
        catch (Exception e) {
            return;
        }
        if (tokens == null) return;
        int num = tokens.size();

        for (int i = 0; i < num; i++) {
            token = tokens.elementAt(i);

            // Each branch enables its flag before emitting the confirmation message, since the
            // matching output method prints nothing while its flag is off. The message then serves
            // as proof that the category is live.
            if (token.equals(Bug.LOG)) {
                Bug.enableLog(true);
                Bug.log("LOG debugging enabled");
            }
            else  if (token.equals(Bug.STACK)) {
                // The common categories also turn on the matching VoBug switch, so the two debug
                // classes stay in step. The filesystem, developer and future categories only
                // change flags in this class.
                Bug.enableStack(true);
                VoBug.enableStack(true);
                System.out.println("STACK debugging enabled");
            }
            else if (token.equals(Bug.OPERATION)) {
                Bug.enableOperation(true);
                Bug.operation("OPERATION debugging enabled");
            }
            else  if (token.equals(Bug.ARRAY)) {
                Bug.enableArray(true);
                VoBug.enableArr(true);
                System.out.println("ARRAY debugging enabled");
            }
            else if (token.equals(Bug.TRACE)) {
                Bug.enableTrace(true);
                VoBug.enableTrace(true);
                System.out.println("TRACE debugging enabled");
            }
            else if (token.equals(Bug.THREAD)) {
                Bug.enableThread(true);
                VoBug.enableThread(true);
                Bug.thread("THREAD debugging enabled");
            }
            else  if (token.equals(Bug.I18N)) {
                Bug.enableI18n(true);
                VoBug.enableI18n(true);
                Bug.i18n("I18N debugging enabled");
            }
            else if (token.equals(Bug.FINALIZE)) {
                Bug.enableFinalize(true);
                VoBug.enableFinalize(true);
                Bug.finalize("FINALIZE debugging enabled");
            }
            else  if (token.equals(Bug.WARN)) {
                Bug.enableWarn(true);
                VoBug.enableWarn(true);
                Bug.warn("WARN debugging enabled");
            }
            else if (token.equals(Bug.TEST)) {
                Bug.enableTest(true);
                VoBug.enableTest(true);
                Bug.test("TEST debugging enabled");
            }
            else if (token.equals(Bug.VXVM)) {
                Bug.enableVxvm(true);
                Bug.vxvm("VXVM debugging enabled");
            }
            else if (token.equals(Bug.CVM)) {
                Bug.enableCvm(true);
                Bug.cvm("CVM debugging enabled");
            }
            else if (token.equals(Bug.CFS)) {
                Bug.enableCfs(true);
                Bug.cfs("CFS debugging enabled");
            }
            else if (token.equals(Bug.VVR)) {
                Bug.enableVvr(true);
                Bug.vvr("VVR debugging enabled");
            }
            else if (token.equals(Bug.SEARCH)) {
                Bug.enableSearch(true);
                Bug.search("SEARCH debugging enabled");
            }
            else if (token.equals(Bug.VXFS)) {
                Bug.enableVxfs(true);
                Bug.vxfs("VXFS debugging enabled");
            }
            else if (token.equals(Bug.WINFS)) {
                Bug.enableWinfs(true);
                Bug.winfs("WINFS debugging enabled");
            }
            else if (token.equals(Bug.DEVELOPER)) {
                Bug.enableDeveloper(true);
                Bug.developer("DEVELOPER debugging enabled");
            }
            else if (token.equals(Bug.ELENAG)) {
                Bug.enableElenag(true);
                Bug.elenag("JDOE debugging enabled");

            }
            else if (token.equals(Bug.RMITCHELL)) {
                Bug.enableRmitchell(true);
                Bug.rmitchell("ASMITH debugging enabled");
            }
            else if (token.equals(Bug.FUTURE)) {
                Bug.enableFuture(true);
                Bug.future("FUTURE debugging enabled");

            }
        }
    }

    /**
     * Only the public category flags are set. The developer, per-developer and future switches,
     * the trace level and the VoBug flags are left unchanged.
     */
    public static void enableDebugging() {
       Bug.DEBUGSTACK = true;
       Bug.DEBUGOPERATION = true;
       Bug.DEBUGARRAY = true;
       Bug.DEBUGTEST = true;
       Bug.DEBUGI18N = true;
       Bug.DEBUGTRACE = true;
       Bug.DEBUGTHREAD = true;
       Bug.DEBUGFINALIZE = true;
       Bug.DEBUGLOG = true;
       Bug.DEBUGWARN = true;
       Bug.DEBUGVXVM = true;
       Bug.DEBUGVVR = true;
       Bug.DEBUGCVM = true;

       Bug.DEBUGSEARCH = true;
       Bug.DEBUGCFS = true;
       Bug.DEBUGVXFS = true;
       Bug.DEBUGWINFS = true;
    }

    /**
     * Clears the same set of flags that enableDebugging sets, including DEBUGLOG, which is on by
     * default. After this call, only fail and the always-logged exception lines still reach the
     * logger.
     */
    public static void disableDebugging() {
       Bug.DEBUGSTACK = false;
       Bug.DEBUGOPERATION = false;
       Bug.DEBUGARRAY = false;
       Bug.DEBUGTRACE = false;
       Bug.DEBUGI18N = false;
       Bug.DEBUGTEST = false;
       Bug.DEBUGTHREAD = false;
       Bug.DEBUGFINALIZE = false;
       Bug.DEBUGLOG = false;
       Bug.DEBUGWARN = false;
       Bug.DEBUGVXVM = false;
       Bug.DEBUGVVR = false;
       Bug.DEBUGCVM = false;
       Bug.DEBUGCFS = false;

       Bug.DEBUGSEARCH = false;
       Bug.DEBUGVXFS = false;
       Bug.DEBUGWINFS = false;
    }

    /** Generates a Dimension as String */
    private static String shortDimension(Dimension dim) {
        // Formats width and height as "[w,h]", for example 640 by 480 gives "[640,480]".
        StringBuffer s = new StringBuffer();
        s.append("[");
        s.append(dim.width);
        s.append(",");
        s.append(dim.height);
        s.append("]");
        return s.toString();
    }

    /** Generates a Point as String */
    private static String shortPoint(Point p) {
        // Formats x and y as "[x,y]", for example (3,-2) gives "[3,-2]".
        StringBuffer s = new StringBuffer();
        s.append("[");
        s.append(p.x);
        s.append(",");
        s.append(p.y);
        s.append("]");
        return s.toString();
    }

    /**
     * StringTokenizer treats runs of separators as one and drops empty tokens, so "log,,stack"
     * gives two entries. A string made only of separators gives an empty vector.
     */
    private static StringVector splitStringOnChar(String source, String separator) {
        StringVector v = new StringVector();
        StringTokenizer tok = new StringTokenizer(source, separator);
        String token = null;
        while (tok.hasMoreTokens()) {
            token = tok.nextToken();
            v.addElement(token);
        }
        return v;
    }
}
