package vrts.reporter.util;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Array;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;

import vrts.reporter.Resources;
import vrts.reporter.render.core.BaseRenderingManager;

/**
 * A Util is a collection of utility methods, it is never instantiated
 */

public final class Util {
    /**
     * These starting values last only while the class is being initialized, because the static
     * block below overwrites them.
     */
    private static boolean _debugOn = true;

    private static int _debugLevel = 1;

    /**
     * The doubled single quote prints a literal apostrophe before the two-digit year. Day and
     * month names follow the locale of the application's localization.
     */
    private static SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE, MMM d, ''yy", Resources.getLocalization().getLocale());

    /**
     * This buffer is shared across calls to insertNewLines, and each call clears it before use.
     */
    private static StringBuffer strbuf = new StringBuffer(256);

    private static final String NEWLINE = "\n";

    /**
     * This formatter is shared. formatNumber changes its fraction-digit settings on every call, so
     * the most recent precision stays in effect.
     */
    private static NumberFormat numberFormat = NumberFormat.getInstance();

    private final static Cursor DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);

    private final static Cursor HAND_CURSOR = new Cursor(Cursor.HAND_CURSOR);

    private final static Cursor WAIT_CURSOR = new Cursor(Cursor.WAIT_CURSOR);

    // debug output is off once class initialization has finished
    static {
        // After loading, nothing is printed until setDebug(true) is called, and a level above zero
        // is also needed for debug calls made with a positive level.
        _debugOn = false;
        _debugLevel = 0;
    }

    private static Boolean isJava2 = null;

    private static int[] javaVersionElements = null;

    // everything is static so don't allow instances
    private Util() {
    }

    /**
     * The string is read as a decimal integer of packed RGB, so "16711680" (0xFF0000) gives opaque
     * red. A null, hex or non-numeric string returns null.
     */
    public static Color makeColor(String colorStr) {
        int rgbValue;
        Color newColor = null;
        try { // get the string as an int and make a color from it.
            rgbValue = Integer.parseInt(colorStr);
            newColor = new Color(rgbValue);
        } catch (Exception e) { // it wasn't correct so return
            return null;
        }

        // it was correct, make a color.
        return newColor;
    }

    /**
     * The expected form is "name,style,size", so "Dialog,1,12" gives a bold 12-point font. The
     * tokenizer skips empty fields, so "Dialog,,12" has only two tokens and returns null.
     */
    public static Font makeFont(String fontStr) {
        StringTokenizer st;
        String name;
        int style = 0;
        int size = 0;
        Font newFont = null;

        // get the string and try to parse it into values.

        st = new StringTokenizer(fontStr, ",");
        if (st.countTokens() != 3) // it doesn't have 3 values
            return null; // so that's not a valid font

        name = st.nextToken();
        try { // get the values
            style = Integer.parseInt(st.nextToken());
            size = Integer.parseInt(st.nextToken());
        } catch (Exception e) { // it wasn't correct so return
            return null;
        }

        // it was correct, make a font
        return new Font(name, style, size);
    }

    /**
     * Sets the cursor to DEFAULT_CURSOR
     * 
     * @param comp
     *                   The component originating the request
     */
    public static void setDefaultCursor(Component comp) {
        // Returns without doing anything when comp has no Frame ancestor, for example before it
        // has been added to a window.
        Frame frame = findFrame(comp);

        if (frame == null)
            return;

        frame.setCursor(DEFAULT_CURSOR);
        // sync flushes pending window-system requests so the cursor change shows at once instead
        // of at the next event.
        comp.getToolkit().sync();
    }

    /**
     * Sets the cursor to HAND_CURSOR
     * 
     * @param comp
     *                   The component originating the request
     */
    public static void setHandCursor(Component comp) {
        Frame frame = findFrame(comp);

        if (frame == null)
            return;

        frame.setCursor(HAND_CURSOR);
        comp.getToolkit().sync();
    }

    /**
     * Sets the cursor to WAIT_CURSOR
     * 
     * @param comp
     *                   The component originating the request
     */
    public static void setWaitCursor(Component comp) {
        Frame frame = findFrame(comp);

        if (frame == null)
            return;

        frame.setCursor(WAIT_CURSOR);
        comp.getToolkit().sync();
    }

    /**
     * Display the message in the applet status bar
     * 
     * @param comp
     *                   The component originating the request
     * @param message
     *                   The status message.
     */
    public static void showStatusMessage(Component comp, String message) {
        Applet applet = findApplet(comp);

        if (applet == null)
            return;

        applet.showStatus(message);
    }

    /**
     * Finds the parent frame of this component
     */
    public static Frame findFrame(Component comp) {
        // The search starts at the parent, so a comp that is itself a Frame is never returned.
        // comp must not be null. The result is null when no ancestor is a Frame.
        comp = comp.getParent();

        while (comp != null && !(comp instanceof Frame))
            comp = comp.getParent();

        return (Frame) comp;
    }

    /**
     * Finds the parent applet of this component
     */
    public static Applet findApplet(Component comp) {
        // As with findFrame, the component itself is skipped, and the result is null outside an
        // applet.
        comp = comp.getParent();

        while (comp != null && !(comp instanceof Applet))
            comp = comp.getParent();
        return (Applet) comp;
    }

    /**
     * Copies a Hashtable.
     */
    public static Hashtable copyObject(Hashtable params) {
        // This is a shallow copy: keys and values are shared with params. A null table gives null.
        if (params != null) {
            Hashtable newParams = new Hashtable();
            for (Enumeration e = params.keys(); e.hasMoreElements();) {
                Object key = e.nextElement();
                debug(0, "CopyObject: key = " + key + " arg = " + params.get(key));
                newParams.put(key, params.get(key));
            }
            return newParams;
        } else {
            return null;
        }
    }

    /**
     * Format a java object representing a number so that it is displayed with a fixed number of decimal
     * 
     * @param num
     *                   the Number object
     * @param precision
     *                   the precision to be used
     * @return the formatted String
     */
    public static String formatNumber(Number num, int precision) {
        // Setting both bounds to the same value makes the output show exactly precision digits.
        // With two digits, 3 becomes "3.00" and 3.14159 becomes "3.14", using the default locale's
        // grouping and separators.
        numberFormat.setMaximumFractionDigits(precision);
        numberFormat.setMinimumFractionDigits(precision);
        return (numberFormat.format(num));
    }

    /**
     * Breaks a string into lines of specified character width. Uses simple word-wrap algorithm.
     * Arguments: n - chars per line text - the string
     */
    public static String wordWrap(int n, String text) {
        // last marks where the current line starts and space marks the most recent space on that
        // line, or -1. For n=5, "aaa bbb ccc" becomes "aaa\nbbb\nccc". If the line has no space, a
        // newline is inserted instead.
        int last = 0;
        int space = -1;
        StringBuffer string = new StringBuffer(text);

        for (int it = 0; it < string.length(); it++) {
            if (string.charAt(it) == ' ') {
                space = it;
            }
            // A newline already in the text starts a fresh line, so the width count restarts after
            // it.
            if (string.charAt(it) == '\n') {
                space = -1;
                last = it + 1;
            }
            if (it > last + n - 1) {
                if (space != -1) {
                    string.setCharAt(space, '\n');
                    last = space + 1;
                    space = -1;
                } else {
                    string.insert(it, '\n');
                    last = it + 1;
                }
            }
        }
        return string.toString();
    }

    /**
     * Inserts new line characters in a string. If the string is longer than the cut value, the string will be
     * broken up to keep as many characters on a line as possible while still keeping only whole words on a
     * line.
     */
    public static String insertNewLines(String str, int cut) {

        // A string of at most cut characters is returned as it is, without touching the shared
        // buffer.
        if (str.length() <= cut)
            return str;

        int index = 0;
        int start = 0;
        int lastSpace = 0;

        strbuf.setLength(0);

        index = str.indexOf(" ");

        while (index >= 0) {
            // Once a space lies more than cut characters past the line start, the line breaks at
            // the previous space, if the line has one. Scanning then resumes from that space so it
            // acts as the new boundary.
            if (index - start > cut && lastSpace > start) {
                strbuf.append(str.substring(start, lastSpace));
                strbuf.append(NEWLINE);
                start = lastSpace + 1;
                index = lastSpace;
            }
            lastSpace = index;
            index = str.indexOf(" ", index + 1);
        }

        if (str.length() - start > cut && lastSpace > start) {
            strbuf.append(str.substring(start, lastSpace));
            strbuf.append(NEWLINE);
            start = lastSpace + 1;
        }

        strbuf.append(str.substring(start, str.length()));
        return strbuf.toString();
    }

    /**
     * @return Integer input arg with zeros prepended out to specified length.
     */
    public static String zeroFill(int i, int length) {
        // For example, zeroFill(7, 3) gives "007". A value already at or beyond length is left
        // unchanged.
        String str = "" + i;
        for (int ii = str.length(); ii < length; ii++)
            str = "0" + str;

        return str;
    }

    /**
     * 
     * @param i
     * @return Integer input arg as a string with proper comma usage. Uses all locale settings other than
     *         positive and negative symbols. Currently just puts in comma every third digit.
     */

    public static String commaFormatedInt(int i) {

        // get a string version of the incoming argument
        String fmtStr = "" + i;

        // the string to be returned. Used to append comma formatted string
        // info to
        String retStr = "" + fmtStr.charAt(0);

        // A comma goes in before the digit at ii whenever the digits remaining from ii are a
        // multiple of three, so 1234567 becomes "1,234,567". Strings of four characters or fewer
        // are returned as they are.
        int lastIndex = fmtStr.length() - 1;
        char lastChar = fmtStr.charAt(lastIndex);

        if (lastIndex > 2) {
            for (int ii = 1; ii < lastIndex; ii++) {
                // extract each digit, format and append to retStr

                if (((fmtStr.length() - ii) % 3) == 0 && !(ii == 1 && i < 0))
                    retStr += ",";

                retStr += fmtStr.charAt(ii);
            }
            retStr += lastChar;
        } else {
            return fmtStr;
        }
        return retStr;
    }

    /**
     * Check to see if the debug level is set to output debugging information
     */
    public static boolean debugIsOn() {
        return _debugOn;
    }

    /**
     * Turn on debug messages
     * 
     * @param v
     */
    public static void setDebug(boolean v) {
        if (v)
            System.out.println("Debug is on");
        else
            System.out.println("Debug is off");

        _debugOn = v;
    }

    /**
     * Set the debug level
     * 
     * @param l
     */
    public static void setDebugLevel(int l) {
        // Negative levels are clamped to 0.
        if (l > 0)
            _debugLevel = l;
        else
            _debugLevel = 0;
        Util.debug(0, "Debug level reset to " + _debugLevel);
    }

    /**
     * @return The current debug level
     */
    public static int getDebugLevel() {
        return _debugLevel;
    }

    /**
     * prints the timestamp and a string for debugging
     * 
     * @param message
     */
    public static void debug(int debugLevel, Object message) {
        // A message prints only when debugging is on and its level is no higher than the current
        // level, so level-0 messages print whenever debugging is on. message must not be null.
        if (_debugOn && debugLevel <= _debugLevel) {
            System.out.print(getTimeStamp());
            System.out.println(message.toString());
        }
    }

    /**
     * Prints the timestamp plus two strings for debugging
     * 
     * @param message
     * @param message2
     */
    public static void debug(int debugLevel, Object message, Object message2) {
        if (_debugOn && debugLevel <= _debugLevel) {
            System.out.print(getTimeStamp());
            System.out.print(message.toString());
            System.out.println(message2.toString());
        }
    }

    /**
     * Prints the time stamp plus three strings for debugging
     * 
     * @param message
     * @param message2
     * @param message3
     */
    public static void debug(int debugLevel, Object message, Object message2, Object message3) {
        if (_debugOn && debugLevel <= _debugLevel) {
            System.out.print(getTimeStamp());
            System.out.print(message.toString());
            System.out.print(message2.toString());
            System.out.println(message3.toString());
        }
    }

    /**
     * @return A String describing the current time.
     */
    public static String getTimeStamp() {
        // GregorianCalendar.toString lists every internal calendar field rather than a short
        // formatted time.
        return (new GregorianCalendar().toString());
    }

    /**
     * Converty a vector into an array of objects.<p>
     * 
     *           Example:<br>
     * 
     *           <pre>
     * Vector v = new Vector();
     * v.addElement(&quot;One&quot;);
     * v.addElement(&quot;Two&quot;);
     * 
     * String[] array = (String[]) Util.vectorToArray(v, String.class);
     * </pre>
     * 
     * @param v
     *                   the vector of objects
     * @param clazz
     *                   the class type of the objects in the vector
     * @return Object[] an array of objects contained in the vector
     */
    public static Object[] vectorToArray(Vector v, Class clazz) {
        if (v == null)
            return null;

        // The array's runtime type is clazz, which lets callers cast the result, for example to
        // String[]. Every element must be an instance of clazz, or the store throws
        // ArrayStoreException.
        Object[] array = (Object[]) Array.newInstance(clazz, v.size());

        for (int i = 0; i < array.length; i++)
            array[i] = v.elementAt(i);

        return array;
    }

    /**
     * Converty an array of objects into a Vector<p>
     * 
     *           Example:<br>
     * 
     *           <pre>
     * String[] array = new String[5];
     * array[0] = &quot;One&quot;;
     * array[1] = &quot;Two&quot;;
     * 
     * Vector v = Util.arrayToVector(array);
     * </pre>
     * 
     * @param array an array of Objects
     * @return the vector of objects
     */
    public static Vector arrayToVector(Object[] array) {
        // A null array throws NullPointerException here, unlike vectorToArray, which returns null.
        Vector v = new Vector(array.length);

        for (int i = 0; i < array.length; i++)
            v.addElement(array[i]);

        return v;
    }

    /**
     * @return the major version number of the Java runtime the code is currently running on. e.g. in version
     *         4.3.1 4 is the major version number
     */
    public static int getJavaVersionMajor() {
        // This and the minor and revision getters need the version string to have enough dot,
        // underscore or hyphen separated parts, or the index throws.
        return (getJavaVersionElements()[0]);
    }

    /**
     * @return the minor version number of the Java runtime the code is currently running on. e.g. in version
     *         4.3.1 3 is the minor version number
     */
    public static int getJavaVersionMinor() {
        return (getJavaVersionElements()[1]);
    }

    /**
     * @return the revision version number of the Java runtime the code is currently running on. e.g. in
     *         version 4.3.1 1 is the revision version number
     */
    public static int getJavaVersionRevision() {
        return (getJavaVersionElements()[2]);
    }

    /**
     * @return true if the current Java runtime is at least the version specified by the input arguments
     */
    public static boolean isJavaVersionAtLeast(int major, int minor, int revision) {
        // The fields are compared in order and the first one that differs decides. On a 1.4.2
        // runtime, (1, 3, 0) gives true and (1, 4, 3) gives false.
        if (major != getJavaVersionMajor())
            return major < getJavaVersionMajor();

        if (minor != getJavaVersionMinor())
            return (minor < getJavaVersionMinor());

        if (revision > getJavaVersionRevision())
            return (false);

        return true;
    }

    /**
     * @return true if the runtime is a Java2 runtime
     */
    public static boolean isJava2() {
        if (isJava2 != null)
            return isJava2.booleanValue();

        int[] elements = getJavaVersionElements();

        // For example, "1.1.8" gives false and "1.4.2" gives true.
        if (elements[0] == 1 && elements[1] < 2)
            return false;

        // The version is at least 1.2 or higher
        // that means it is a Java2 runtime.

        return true;
    }

    /**
     * Find out what Java runtime version we are running on.
     * 
     * @return an array of ints representing each element of the version string. e.g. for 4.3.1 it's {4, 3,
     *         1} (an array with three elements and the value for each is 4, 3, and 1).
     * 
     * Returns -1 as value for each element if not parsable
     */
    public static int[] getJavaVersionElements() {
        if (javaVersionElements != null)
            return javaVersionElements;

        String version = System.getProperty("java.version");

        Vector elements = new Vector();
        // The separators split "1.4.2_05" into 1, 4, 2 and 05. Integer.decode reads a leading zero
        // as octal, so "05" is 5 but "08" is stored as -1, as is any non-numeric part.
        StringTokenizer st = new StringTokenizer(version, "._-");

        while (st.hasMoreElements()) {
            String subVersion = st.nextToken();
            elements.addElement(subVersion);
        }

        // The array is cached in a static field and shared by every caller, so callers must not
        // modify it.
        javaVersionElements = new int[elements.size()];

        for (int i = 0; i < javaVersionElements.length; i++) {
            try {
                Integer value = Integer.decode((String) elements.elementAt(i));
                javaVersionElements[i] = value.intValue();
            } catch (NumberFormatException e) {
                javaVersionElements[i] = -1;
            }
        }
        return javaVersionElements;
    }

    /**
     * Recursive routine to traverse getParent() starting from comp, looking for the parent
     * BaseRenderingManager
     */
    public static BaseRenderingManager getParentDisplayManager(Component comp) {
        BaseRenderingManager dc = null;

        // comp itself counts as a match. The result is null when neither comp nor any ancestor is
        // a BaseRenderingManager.
        if (comp instanceof BaseRenderingManager) {
            dc = (BaseRenderingManager) comp;
        } else if (comp != null) {
            dc = getParentDisplayManager(comp.getParent());
        }
        return (dc);
    }

    /*
     * recycleJComponent
     * Clean up JComponent so it can be reused
     */

    public static void recycleJComponent(JComponent jc) {
        // Clearing the size hints lets the layout manager ask the component's UI for fresh sizes,
        // and the bounds are reset to zero.
        jc.setMinimumSize(null);
        jc.setMaximumSize(null);
        jc.setPreferredSize(null);
        jc.setSize(new Dimension());
    }
}
