package vrts.web.javascript;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import vrts.ob.ci.utils.Debug;

/**
 * Class for miscellaneous JavaScript utilities.
 *
 */
public class JSUtility {

    /**
     * Hashmap containing script contents loaded from classpath resources.
     */
    private static HashMap scripts = new HashMap();

    /**
     * Created lazily by getInstance; used only as the owner object for debug output and as the
     * class used to find script resources.
     */
    private static JSUtility m_instance = null;

    /**
     * Method to create a JavaScript array declaration for use on a web page
     *
     * @param aname     the name of the array to be created
     * @param data      the array of data to store
     * @param isStrings the flag to indicate whether the data is a string array
     *                  or not.
     *
     * @return String -- the JavaScript code
     */
    public static String createJSArray(String aname, Vector data, boolean isStrings) {
        // Example: aname "x", data [1, 2], isStrings false gives "var x = new Array( 1,2);".
        StringBuffer strBuffer = new StringBuffer("var ").append(aname)
                                                              .append(" = new Array( ");
        int i;
        String current;

        // An empty vector gives "var x = new Array( );", an empty array declaration.
        for (i = 0; i < data.size(); i++) {

            /* add delimeters for each element after first */
            if (i > 0) {
                strBuffer.append(",");
            }

            current = data.elementAt(i).toString();

            /* add quotes to the array element */
            if (isStrings) {
                // Elements are wrapped in double quotes as they stand, so a value holding a quote
                // or backslash changes the generated script.
                strBuffer.append("\"").append(current).append("\"");
            }

            /* add the element as is */
            else {
                strBuffer.append(current);
            }
        }

        strBuffer.append(");");

        return strBuffer.toString();
    }

    /**
     * Method to retrieve a script file from the cache.
     *
     * @param scriptname name of the script
     *
     * @return String contents of the script file
     */
    public static synchronized String getScript(String scriptname) {

        // The cache is never cleared, so a script is read from the classpath once per name and
        // kept for the life of the class.
        if (scripts.containsKey(scriptname)) {

            //debug
            Debug.write(getInstance(), "found script, reusing: " + scriptname);

            return scripts.get(scriptname).toString();
        }

        // debug
        Debug.write(getInstance(), "loading script: " + scriptname);

        // A failed read yields "" and that empty content is cached too, so later calls will not
        // retry the load.
        String scriptcontents = readInScript(scriptname);
        scripts.put(scriptname, scriptcontents);

        return scriptcontents;
    }

    public static final String NAME_CHECK = "/vrts/web/javascript/name_check.jsc";
    public static final String FILTER_SIZE = "/vrts/web/javascript/filter_size.jsc";

    /**
     * Method to retrieve the filter size JavaScript code, with the locale specific decimal
     * character.
     *
     * @param locale - the locale of the script to return
     *
     * @return String filter size script
     */
    public static synchronized String getFilterSize(Locale locale) {
        // The script body comes from the shared cache; only the prefix below varies with the
        // locale.
        String script = getScript(FILTER_SIZE);
        DecimalFormatSymbols symbol = new DecimalFormatSymbols(locale);

        // Example: for a locale using a comma as decimal separator this emits "var DECIMAL_CHAR =
        // ',';" ahead of the script.
        String str = "var DECIMAL_CHAR = '" + symbol.getDecimalSeparator() + "'; \n\n";

        str += script;

        return str;
    }

    /**
     * Method to read the contents of the JavaScript file
     *
     * @param scriptname the name of the script to cache
     *
     * @return String the script.
     */
    private static String readInScript(String scriptname) {

        JSUtility util = JSUtility.getInstance();

        try {
            // The path is absolute from the classpath root; an unknown name returns a null stream,
            // which fails when the reader reads it.
            InputStream ins = util.getClass().getResourceAsStream(scriptname);
            BufferedReader br = new BufferedReader(new InputStreamReader(ins));
            StringBuffer buff = new StringBuffer();
            int c;

            // Reading stops as soon as the reader reports no ready input, as well as at end of
            // stream.
            while (br.ready()) {

                if ((c = br.read()) == -1) {
                    break;
                }

                buff.append((char)c);
            }

            // Reached only when reading succeeds; the reader is not closed when an IOException is
            // thrown.
            br.close();

            return buff.toString();
        } catch (IOException ioe) {
            Debug.write(util, ioe);
        }

        return "";
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    private static synchronized JSUtility getInstance() {

        if (m_instance == null) {
            m_instance = new JSUtility();
        }

        return m_instance;
    }
}
