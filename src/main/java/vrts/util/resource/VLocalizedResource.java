package vrts.util.resource;

import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.ob.ci.utils.Debug;
import vrts.util.Bug;
import vrts.util.VISISCommon;

/**
 * VLocalizedResource is a Localized resource handler that encapsulates
 * the existing ResourceBundle and adds some more features.
 *
 * A resource value has the form "text|mnemonic|accelerator|columnwidth",
 * where every part after the text is optional.
 * <PRE>
 *
 *   lres = new VLocalizedResource(Locale.getDefault(), "vrts.util.MyTexts");
 *
 *   // resource contains line BUTTONS="One|O|1F1A|158"
 *   text = lres.getText("BUTTONS");
 *   mnemonic = lres.getMnemonic("BUTTONS");
 *   accelerator = lres.getAccelerator("BUTTONS");
 *   columnwidth = lres.getColumnWidth("BUTTONS");
 * </PRE>
 *
 * This class uses the ResourceBundle class
 *
 * @see java.util.ResourceBundle
 */
public class VLocalizedResource {

    /**
     * Used only by the locale constructor; the name-based constructor leaves it at the default and
     * never loads a current bundle.
     */
    private Locale locale = Locale.getDefault();
    /**
     * Static, so the last bundle loaded by any instance sets the value every instance reports.
     */
    private static Locale utilizedLocale;
    private String pkgName = "vrts.resource.";
    private String baseName = "vrts.resource.en.MyResourceBundle";

    // Base name of the English resources used as fallback.
    private String defaultBasename = "vrts.resource.en.MyResourceBundle";
    private String resName = "MyResourceBundle";
    private String language;
    private ResourceBundle resource;
    private ResourceBundle defaultResource;
    private ClassLoader classloader;
    private boolean showResourceErrors;
    /**
     * Shared message buffer reset with setLength(0) before each use; concurrent unsynchronized
     * callers would mix messages.
     */
    private StringBuffer sb = new StringBuffer();
    /**
     * Cache of bundles keyed by Locale, filled by getResource so each locale is looked up once.
     */
    private Hashtable resources = new Hashtable();
    private boolean usePackage = false;

    // Custom extension for resource UMI
    public final static String UMI_POSTFIX   = "_UMI";

    // Constants representing the type of a message
    public final static int INFO    = 0;
    public final static int WARNING = 1;
    public final static int ERROR   = 2;

    public VLocalizedResource (Locale l, String b) {
	this (l, b, null);
    }
    
    /**
     * This constructor initializes the resource bundle with the particular.
     * base name and locale.
     * If resource is not found in this locale then it uses the English
     * resource bundle.
     *<P>The Resource Bundle must be inside the Application classpath.
     *<p>The Locale must be SUPPORTED in the system.
     * @param   l   The locale to use for the ResourceBundle.
     * @param   b   The base name (filename) of the ResourceBundle.
     * @param   cl  The classloader used to load the resources. If this is null then
     *              it uses the classloader of this class.
     */
    public VLocalizedResource (Locale l, String b, ClassLoader cl) {

	Debug.write (this,"Constructor, l = "+l+", b = "+b+", cl = "+cl);

	if (l != null)
	    locale = l;

	language = locale.getLanguage();
	baseName = b;
        // Both names take the same value, so the English fallback loads the same base name with
        // Locale.ENGLISH.
        defaultBasename = b;
        resName = b;

	if (cl != null)
	    classloader = cl;
	else
	    classloader = getClass().getClassLoader();

	// Initialize the resource bundle.
	Debug.write (this,"Trace 1");
	// The bundle is loaded before showResourceErrors is assigned, so dialogs during initialization
	// follow the field's default of false.
	initResourceBundle();
	Debug.write (this,"Trace 2");

	new Properties(System.getProperties());
	Debug.write (this,"Trace 3");

	showResourceErrors = (new Boolean("false")).booleanValue();
	Debug.write (this,"Trace 4");
   }


    /**
     * This Constructor will initialize the default resources for a Class.
     *<P>The Resource Bundle must be inside the Application classpath.
     *<p>The Locale must be SUPPORTED in the system.
     *<P>In this case the defaultLocale used will be "en".
     *   Resources for each locale must be like "NAME_LOCALE.properties",
     *   Example <I>MyTexts_en.properties</I>
     * @param   name The resource (file) to get the strings from.
     *                   It must have the string ".properties" omitted.
     * @param   cl  The classloader used to load the resources. If this is null then
     *              the default one of ResourceBundle is used.
     * @param   usePkg Use packages to access resources, in this case name is the classname.
     */
    public VLocalizedResource (String name, ClassLoader cl, boolean usePkg) {
        // With packages, English fallback lives at "vrts.resource.en.<name>"; without, name is
        // used as the plain bundle base name.
        usePackage = usePkg;
        if (usePackage) {
            defaultBasename = pkgName+"en."+name;
        } else {
            defaultBasename  = name;
        }
        resName = name;
        if (cl != null)
            classloader = cl;
        else
            classloader = null;
        try {
            Debug.write (this,"defaultBasename = "+defaultBasename+", cl = "+cl);
            // A null loader uses ResourceBundle's own default rather than this class's loader.
            if (cl != null)
                defaultResource = ResourceBundle.getBundle(defaultBasename,Locale.ENGLISH,classloader);
            else
                defaultResource = ResourceBundle.getBundle(defaultBasename,Locale.ENGLISH);
        } catch (MissingResourceException mre) {
            Debug.write (this,"Couldn't load english default resource.");
        }
        new Properties(System.getProperties());
        showResourceErrors = (new Boolean("false")).booleanValue();
    }


    /**
     * The value is split on '&': the first part is used on OS type 0, the second elsewhere. For
     * "&Open&Load" this gives "Open" or "Load". A value with only one part throws
     * NoSuchElementException here.
     */
    private String getAlternateString(String str) {
        StringTokenizer st = new StringTokenizer(str,"&",false);

        String win = st.nextToken();

        // Windows
        if(VISISCommon.getOSType()==0)
            return win;

        return st.nextToken();
    }

    /**
     * This method returns the string for a resource identified by key.
     *<P>The method will get the ResourceBundle using the current Locale.
     * @param   key   The key of the resource string.
     * @return A String read from the resource file.
     */
    public final String getText (String key) {

	Debug.write (this,"getText key = "+key);
	return getText (key, resource);

    } // getText-key


    /**
     * Returns the text part before the first '|'. A missing key falls back to the English bundle
     * once, then to the key itself; a null bundle yields a fixed error string.
     */
    private String getText (String key, ResourceBundle res) {

	if (res != null) {

	    String	testString = "";

	    try {
		testString = trimQuotes(res.getString(key));

                // we have to check for every application version,
                // whether some alternate strings are defined as follows:
                // first string represents the windows string, 
                // following strings represent the motif versions.

                if (testString.length() > 0 && testString.charAt(0)=='&')
                    testString = getAlternateString(testString);

		StringTokenizer st = new StringTokenizer(testString,"|",false);
		return st.nextToken();

	    } catch (MissingResourceException mrex) {

		if (showResourceErrors) {

		    Locale loc = res.getLocale();

		    sb.setLength(0);
		    sb.append("String identified by key: '");
		    sb.append(key);
		    sb.append("' not found in '");
		    sb.append(baseName).append("_");
		    sb.append(loc.getLanguage());
		    sb.append(".properties").append("'");

		    VOptionPane.showMessageDialog(null,
			sb.toString(),"Error",JOptionPane.ERROR_MESSAGE);

		    Bug.fail(sb.toString());

		    // The check against defaultResource stops the recursion after one fallback step.
		    if (res != defaultResource && defaultResource != null) {
			return (getText (key, defaultResource));

		    } else {
			return (key);
		    }

		} else {

		    Locale loc = res.getLocale();
		    Bug.fail("String identified by key: '"+key+"' not found " +
			"in '"+baseName+"_"+loc.getLanguage()+".properties"+"'");

		    if (res != defaultResource && defaultResource != null) {
			return (getText (key, defaultResource));

		    } else {
			return (key);
		    }
		}

	    } catch (NoSuchElementException nsex) {

		if (showResourceErrors) {

		    sb.setLength(0);
		    sb.append("String identified by key: '");
		    sb.append(key);
		    sb.append("' not found in '");
		    sb.append(baseName).append("_");
		    sb.append(language);
		    sb.append(".properties").append("'");

		    VOptionPane.showMessageDialog(null,
			sb.toString(),"Error",JOptionPane.ERROR_MESSAGE);
		    Bug.fail(sb.toString());
    
		} else {
		    Bug.fail("String identified by key: '"+key+"' not found " +
			"in '"+baseName+"_"+language+".properties"+"'");
		}

		// An empty text part (such as a value of "|O") makes nextToken fail and returns the key
		// instead.
		return (key);

	    } // try
	} else {

	    return "ERROR Resource not initialized!";
	}

    }  // getText-key,res

    /**
     * This method returns the string for a resource identified by key.
     *<P>The method will get the ResourceBundle using the passed Locale.
     * @param   key   The key of the resource string.
     * @param   l	 The locale to use when geting the resource.
     * @return A String read from the resource file.
     */
    public final synchronized String getText (String key, Locale l) {
	// Replaces the current bundle for all later calls without a locale, not just this one;
	// synchronized so the swap and the read are paired.
	resource = getResource(l);
	return (getText (key));

    } // getText-key,l


    /**
     * This method returns a string used to display resource id 
     * information in UMI format.
     *<P>The method will get the ResourceBundle using the current Locale.
     *<P>A typical line in the ResourceBundle for example would be:
     *<P>UMI_LOOKUP_UMI=0007
     * @param   key   The key of the resource string.
     * @return A String read from the resource file.
     */
    public final String getUMI (String key) {

	// Three lookups against the same bundle; a missing key puts that key's own name into the
	// result.
	String facility = getText ("UMI_FACILITY_CODE");
	String resource = getText ("UMI_RESOURCE_ID");
	String code = getText (key+UMI_POSTFIX);

	// UMI format is:
	// V-FACILITY_CODE-RESOURCE_ID-CODE
	// Example: V-0-632-4302
	return ("V-"+facility+"-"+resource+"-"+code);

    } // getUMI-key


    /**
     * This method returns a string used to display resource id 
     * information in UMI format.
     *<P>The method will get the ResourceBundle using the passed Locale.
     *<P>A typical line in the ResourceBundle for example would be:
     *<P>UMI_LOOKUP_UMI=0007
     * @param   key   The key of the resource string.
     * @param   l	 The locale to use when geting the resource.
     * @return A String read from the resource file.
     */
    public final synchronized String getUMI (String key, Locale l) {

	resource = getResource(l);
	return (getUMI (key));

    } // getUMI-key,l


    /**
     * This method returns the mnemonic for a resource identified by key.
     *<P>The method will get the ResourceBundle using the current Locale.
     * @param   key   The key of the mnemonic string.
     * @return A character read from the resource file.
     */
    public final char getMnemonic (String key) {

	if (resource != null) {
	    char mnm = ' ';
	    try {

		String testString = trimQuotes(resource.getString(key));

                if (testString.charAt(0)=='&')
                    testString = getAlternateString(testString);

		StringTokenizer st = new StringTokenizer(testString,"|",false);
		st.nextToken();
		mnm = st.nextToken().charAt(0);

	    } catch (MissingResourceException mrex) {

		if (showResourceErrors) {

		    sb.setLength(0);
		    sb.append("String identified by key: '");
		    sb.append(key).append("' not found in '");
		    sb.append(baseName).append("_");
		    sb.append(language);
		    sb.append(".properties").append("'");

		    VOptionPane.showMessageDialog(null,
			sb.toString(),"Error",JOptionPane.ERROR_MESSAGE);
		    Bug.fail(sb.toString());

		} else {

		    Bug.fail("String identified by key: '"+key+"' not found " +
			"in '"+baseName+"_"+language+".properties"+"'");
		}

	    } catch (NoSuchElementException nsex) {

		if (showResourceErrors) {

		    sb.setLength(0);
		    sb.append("Mnemonic identified by key: '");
		    sb.append(key).append("' not found in '");
		    sb.append(baseName).append("_");
		    sb.append(language);
		    sb.append(".properties").append("'");

		    VOptionPane.showMessageDialog(null,
			sb.toString(),"Error",JOptionPane.ERROR_MESSAGE);
		    Bug.fail(sb.toString());

		} else {

		    Bug.fail("Mnemonic identified by key: '"+key+"' not found " +
			"in '"+baseName+"_"+language+".properties"+"'");
		}
	    }

	    return (mnm);
    
	}

	return (' ');

    } // getMnemonic-key


    /**
     * This method returns the mnemonic for a resource identified by key.
     *<P>The method will get the ResourceBundle using the passed Locale.
     * @param   key   The key of the mnemonic string.
     * @param   l	 The locale to use when geting the resource.
     * @return A character read from the resource file.
     */
    public final synchronized char getMnemonic (String key, Locale l) {

	resource = getResource(l);
	return (getMnemonic (key));

    } // getMnemonic-key,l


    /**
     * This method returns KeyStroke for a resource identified by key.
     *<P>The method will get the ResourceBundle using the current Locale.
     *<P>Example of value for a label in a resource:<br>
     *el_second_path=Second Path|S|1F12
     * @param   key   The key of the KeyStroke string.
     * @return Keystroke corresponding to this key.
     */
    public final KeyStroke getAccelerator (String key) {

	if (resource != null) {

	    KeyStroke ks = null;

	    try {

		String testString = trimQuotes(resource.getString(key));
                
                if (testString.charAt(0)=='&')
                    testString = getAlternateString(testString);

		StringTokenizer st = new StringTokenizer(testString,
		    "|",false);
		st.nextToken();
                st.nextToken();
		ks = KeyStroke.getKeyStroke(st.nextToken());

	    } catch (MissingResourceException mrex) {

		if (showResourceErrors) {

		    sb.setLength(0);
		    sb.append("String identified by key: '");
		    sb.append(key).append("' not found in '");
		    sb.append(baseName).append("_");
		    sb.append(language);
		    sb.append(".properties").append("'");

		    VOptionPane.showMessageDialog(null,
			sb.toString(),"Error",JOptionPane.ERROR_MESSAGE);
		    Bug.fail(sb.toString());

		} else {

		    Bug.fail("String identified by key: '"+key+"' not found " +
			"in '"+baseName+"_"+language+".properties"+"'");
		}

	    } catch (NoSuchElementException nsex) {

		if (showResourceErrors) {

		    sb.setLength(0);
		    sb.append("Accelerator identified by key: '");
		    sb.append(key).append("' not found in '");
		    sb.append(baseName).append("_");
		    sb.append(language);
		    sb.append(".properties").append("'");

		    VOptionPane.showMessageDialog(null,
			sb.toString(),"Error",JOptionPane.ERROR_MESSAGE);
		    Bug.fail(sb.toString());

		} else {

		    Bug.fail("Accelerator identified by key: '"+key+"' not found " +
			"in '"+baseName+"_"+language+".properties"+"'");
		}

	    }

	    return ks;

	}

	return null;

    } // getAccelerator-key


    /**
     * This method returns KeyStroke for a resource identified by key.
     *<P>The method will get the ResourceBundle using the passed Locale.
     * @param   key   The key of the KeyStroke string.
     * @param   l	 The locale to use when geting the resource.
     * @return keystroke corresponding to this key.
     */
    public final synchronized KeyStroke getAccelerator (String key, Locale l) {

	resource = getResource(l);
	return (getAccelerator (key));

    } // getAccelerator-key,l


    /**
     * This method returns the column width for a resource identified by key.
     * This is used when the property is in a button resource
     *<P>The method will get the ResourceBundle using the current Locale.
     * @param   key   The key of the resource string.
     * @return The column width, or 25 if it can't be read.
     */
    public final int getColumnWidth (String key) {

	if (resource != null) {

	    int colw = 25;
	    try {

		String testString = trimQuotes(resource.getString(key));

                if (testString.charAt(0)=='&')
                    testString = getAlternateString(testString);

		StringTokenizer st = new StringTokenizer(testString,"|",false);
		st.nextToken();
		st.nextToken();
		st.nextToken();
		String cwid = st.nextToken();

		try {
		    // Whitespace around the number is not trimmed, so " 158" falls back to 25.
		    Integer ic = new Integer(cwid);
		    colw = ic.intValue();
		} catch (NumberFormatException nfe) {
		    colw = 25;
                }

	    } catch (MissingResourceException mrex) {

		if (showResourceErrors) {

		    sb.setLength(0);
		    sb.append("String identified by key: '");
		    sb.append(key).append("' not found in '");
		    sb.append(baseName).append("_");
		    sb.append(language);
		    sb.append(".properties").append("'");

		    VOptionPane.showMessageDialog(null,
			sb.toString(),"Error",JOptionPane.ERROR_MESSAGE);
		    Bug.fail(sb.toString());

                } else {

		    Bug.fail("String identified by key: '"+key+"' not found " +
			"in '"+baseName+"_"+language+".properties"+"'");
		}

	    } catch (NoSuchElementException nsex) {

		if (showResourceErrors) {

		    sb.setLength(0);
		    sb.append("Column width identified by key: '");
		    sb.append(key).append("' not found in '");
		    sb.append(baseName).append("_");
		    sb.append(language);
		    sb.append(".properties").append("'");

		    VOptionPane.showMessageDialog(null,
			sb.toString(),"Error",JOptionPane.ERROR_MESSAGE);
		    Bug.fail(sb.toString());

		} else {

		    Bug.fail("Column width identified by key: '"+key+"' not found " +
			"in '"+baseName+"_"+language+".properties"+"'");
		}

	    }
	    return (colw);
	}
	return (25);

    } // getColumnWidth-key


    /**
     * This method returns the column width for a resource identified by key.
     * This is used when the property is in a button resource
     *<P>The method will get the ResourceBundle using the passed Locale.
     * @param   key   The key of the resource string.
     * @param   l	 The locale to use when geting the resource.
     */
    public final synchronized int getColumnWidth (String key, Locale l) {

	resource = getResource(l);
	return (getColumnWidth (key));

    } // getColumnWidth-key,l

    public final String getString (String key) {
	return (getText(key));
    } // getString-key


    /**
     * English fallback is preloaded only for non-English locales; an English locale never gets a
     * separate default bundle.
     */
    private void initResourceBundle () {

	try {
	    resource = ResourceBundle.getBundle(baseName,locale,classloader);
	    utilizedLocale = locale;
	    if (!language.equals("en")) {
		defaultResource = ResourceBundle.getBundle(defaultBasename,
		    Locale.ENGLISH,classloader);
	    }

	} catch (MissingResourceException mrex) {

	    sb.setLength(0);
	    sb.append("Resource Bundle '").append(baseName);
	    sb.append("_").append(language);
	    sb.append(".properties' not found.");
	    Bug.warn(sb.toString());
	    Bug.warn("Using english resources.");

	    try {
		resource = ResourceBundle.getBundle(defaultBasename,
		    Locale.ENGLISH,classloader);

		utilizedLocale = Locale.ENGLISH;
		// Error messages built later report "en" as the language after this fallback.
		language = utilizedLocale.getLanguage();

	    } catch (MissingResourceException e) {

		Debug.write (this, "RMM - MissingResourceException 2");

		sb.setLength(0);
		sb.append("Resource Bundle '").append(defaultBasename);
		sb.append("_en").append(".properties' not found.");

		if (showResourceErrors) {
		    VOptionPane.showMessageDialog(null,
			sb.toString(),"Error",JOptionPane.ERROR_MESSAGE);
		}

		Bug.fail(sb.toString());
		// Leaving resource null makes every getter return its fixed default instead of throwing.
		resource = null;
	    }
	}
    } // initResourceBundle


    /**
     * Strips one matching pair of double or single quotes around the whole value; "'a" stays
     * unchanged. A value of exactly one quote character becomes empty.
     */
    private String trimQuotes(String str) {
        String trimmed = str;
        if ((trimmed.startsWith("\"")) && (trimmed.endsWith("\"")))
            trimmed = trimmed.substring(1,trimmed.length()-1);
        else
            if ((trimmed.startsWith("'")) && (trimmed.endsWith("'")))
                trimmed = trimmed.substring(1,trimmed.length()-1);
        return trimmed;
    }


    /**
     * Returns the utilized locale, this is the locale that is actually
     * used for getting a resource.
     *<P>When a specific ResourceBundle is not found for the current locale
     * a defaultLocale is used (en).
     * @return Locale The Locale that is current getting the resources.
     */
    public final Locale getUtilizedLocale () {

	return (utilizedLocale);
    
    } // getUtilizedLocale


    /*
     * The following methods will returna full UMI message include the proper UMI
     * format and text.
     * Example an Info message would be like:
     * "Info: V-0-632-15050 File do not exist.
     * Note that the key for these methods can be internationalized but not the UMI
     * code, it will consists only of ASCI characters.
     * example:
     * <PRE>
     *   VOptionPane.showMessageDialog(null,
     *      mres.getUMIMessage ("ASSOCIATION_ERROR", mres.ERROR),
     *          mres.getText("TITLE"), JOptionPane.ERROR_MESSAGE);
     * </PRE>
     */

    /**
      * Returns the UMI message as UMI codes.
      *<p><B>Example:</B></br>
      *<PRE>
      * Error: V-0-632-15050 File do not exist.
      *</PRE>
      * <P>A typical line in the ResourceBundle for example would be:
      *<PRE>
      * UMI_LOOKUP_UMI=1501
      *</PRE>
      * @param key   The key of the resource string.
      * @param type  The type of the message: INFO, WARNING or ERROR.
      * @return A String read from the resource file.
      */
    public final String getUMIMessage(String key, int type) {

	return (getUMIMessage (key, getText(key), type, false));

    } // getUMIMessage-key,type


    /**
      * Returns the UMI message as UMI codes.
      *<p><B>Example:</B></br>
      *<PRE>
      * Error: V-0-632-15050 File do not exist.
      *</PRE>
      * <P>A typical line in the ResourceBundle for example would be:
      *<PRE>
      * UMI_LOOKUP_UMI=1501
      *</PRE>
      * @param key   The key of the resource string.
      * @param type  The type of the message: INFO, WARNING or ERROR.
      * @param escaped Indicates if the characters "\n" are escaped
      * @return A String read from the resource file.
      */
    public final String getUMIMessage(String key, int type, boolean escaped) {

	return (getUMIMessage (key, getText(key), type, escaped));

    } // getUMIMessage-key,type,escaped


    /**
      * Returns the UMI message as UMI codes.
      *<p><B>Example:</B></br>
      *<PRE>
      * Error: V-0-632-15050 File do not exist.
      *</PRE>
      * <P>A typical line in the ResourceBundle for example would be:
      *<PRE>
      * UMI_LOOKUP_UMI=1501
      *</PRE>
      * @param key   The key of the resource string.
      * @param message The message to display.
      * @param type  The type of the message: INFO, WARNING or ERROR.
      * @return A String read from the resource file.
      */
    public final String getUMIMessage(String key, String message, int type) {

	return (getUMIMessage (key, message, type, false));

    } // getUMIMessage-key,message,type


    /**
      * Returns the UMI message as UMI codes.
      *<p><B>Example:</B></br>
      *<PRE>
      * Error: V-0-632-15050 File do not exist.
      *</PRE>
      * <P>A typical line in the ResourceBundle for example would be:
      *<PRE>
      * UMI_LOOKUP_UMI=1501
      *</PRE>
      * @param key   The key of the resource string.
      * @param message The message to display.
      * @param type  The type of the message: INFO, WARNING or ERROR.
      * @param escaped Indicates if the characters "\n" are escaped
      * @return A String read from the resource file.
      */
    public final String getUMIMessage(String key, String message, int type, boolean escaped) {

	// An unknown type falls through the switch and returns an empty string.
	String result = "";
	String umi = getUMI(key);

	switch (type) {

	case INFO:
	    String label = getText("INFO_ID");
	    if (escaped)
		result = label+" "+umi+(char)92+(char)110+message;
	    else
		result = label+" "+umi+(char)10+message;
	    break;

	case WARNING:
	    label = getText("WARNING_ID");
	    if (escaped)
		result = label+" "+umi+(char)92+(char)110+message;
	    else
		result = label+" "+umi+(char)10+message;
	    break;

	case ERROR:
	    label = getText("ERROR_ID");
	    if (escaped)
		result = label+" "+umi+(char)92+(char)110+message;
	    else
		result = label+" "+umi+(char)10+message;
	    break;
	}

	return (result);

    } // getUMIMessage-key,message,type,escaped


    /**
     * Returns the UMI message as UMI codes.
     *<p><B>Example:</B></br>
     *<PRE>
     * Error: V-0-632-15050 File do not exist.
     *</PRE>
     * <P>A typical line in the ResourceBundle for example would be:
     *<PRE>
     * UMI_LOOKUP_UMI=1501
     *</PRE>
     * @param key   The key of the resource string.
     * @param type  The type of the message: INFO, WARNING or ERROR.
     * @param l  The locale to use when geting the resource
     * @return A String read from the resource file.
     */
    public final synchronized String getUMIMessage(String key, int type, Locale l) {

	resource = getResource(l);
	return (getUMIMessage (key, type));

    } // getUMIMessage-key,type,l


    /**
     * Returns the UMI message as UMI codes.
     *<p><B>Example:</B></br>
     *<PRE>
     * Error: V-0-632-15050 File do not exist.
     *</PRE>
     * <P>A typical line in the ResourceBundle for example would be:
     *<PRE>
     * UMI_LOOKUP_UMI=1501
     *</PRE>
     * @param key   The key of the resource string.
     * @param type  The type of the message: INFO, WARNING or ERROR.
     * @param l  The locale to use when geting the resource
     * @param escaped Indicates if the characters "\n" are escaped
     * @return A String read from the resource file.
     */
    public final synchronized String getUMIMessage(String key, int type, Locale l, boolean escaped) {

	resource = getResource(l);
	return (getUMIMessage (key, getText(key), type, escaped));

    } // getUMIMessage-key,type,l,escaped


    /**
     * Returns the UMI message as UMI codes.
     *<p><B>Example:</B></br>
     *<PRE>
     * Error: V-0-632-15050 File do not exist.
     *</PRE>
     * <P>A typical line in the ResourceBundle for example would be:
     *<PRE>
     * UMI_LOOKUP_UMI=1501
     *</PRE>
     * @param key   The key of the resource string.
     * @param message The message to display.
     * @param type  The type of the message: INFO, WARNING or ERROR.
     * @param l  The locale to use when geting the resource
     * @return A String read from the resource file.
     */
    public final synchronized String getUMIMessage(String key, String message, int type, Locale l) {

	resource = getResource(l);
	return (getUMIMessage (key, message, type));

    } // getUMIMessage-key,message,type,l


    /**
     * Rewrites baseName and language as a side effect, so later error messages name the last
     * requested locale even when a cached bundle is returned.
     */
    private ResourceBundle getResource(Locale l) {

	ResourceBundle res = (ResourceBundle)resources.get(l);
	if (res == null) {

	    language = l.getLanguage();
            if (usePackage) {
                baseName = pkgName+language+"."+resName;
            } else {
                baseName = resName;
            }

	    try {
		if (classloader != null)
			res = ResourceBundle.getBundle(baseName,l,classloader);
		else
			res = ResourceBundle.getBundle(baseName,l);

		// Caches under the requested locale, but the English fallback below is cached only under
		// Locale.ENGLISH, so a missing locale is looked up again on every call.
		resources.put (l, res);
		// For English the separate fallback is dropped, since getText would otherwise fall back to
		// a bundle of the same language.
		if (language.equals("en"))
		    defaultResource = null;

	    } catch (MissingResourceException mrex) {

		sb.setLength(0);
		sb.append("Resource Bundle '").append(baseName);
		sb.append("_").append(language);
		sb.append(".properties' not found.");
		Bug.warn(sb.toString());
		Bug.warn("Using english resources.");
		try {
		    if (classloader != null)
			res = ResourceBundle.getBundle(defaultBasename,
			    Locale.ENGLISH,classloader);
		    else
			res = ResourceBundle.getBundle(defaultBasename,Locale.ENGLISH);
		    resources.put (Locale.ENGLISH, res);

		} catch (MissingResourceException e) {

		    sb.setLength(0);
		    sb.append("Resource Bundle '").append(defaultBasename);
		    sb.append("_en").append(".properties' not found.");

		    if (showResourceErrors) {
			VOptionPane.showMessageDialog(null,
			    sb.toString(),"Error",JOptionPane.ERROR_MESSAGE);
		    }

		    Bug.fail(sb.toString());
		    // Clears the current bundle field, yet the null returned below is assigned to it
		    // anyway by every caller.
		    resource = null;
		}
	    }
	}
	
	return (res);

    } // getResource


    /**
      * Pre-loads resource for a given locale
      * @param l  The locale to use when geting the resource
      */
    public final synchronized void setResource(Locale l) {
	resource = getResource(l);
    }


    /**
      * Releases all variables to null, to make Garbage Collection easy
      * for this class.
      */
    public final void cleanup() {
	locale        = null;
        pkgName       = null;
	baseName      = null;
	defaultBasename = null;
	resource      = null;
	resources     = null;
	classloader   = null;
	sb            = null;
    }

}
