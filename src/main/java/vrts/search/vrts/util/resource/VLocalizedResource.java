package vrts.search.vrts.util.resource;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.KeyStroke;

import vrts.common.ui.VOptionPane;
import vrts.ob.gui.core.Environment;

/**
 * Methods to return the resource information for requested languages.
 */

public class VLocalizedResource 
{
	/**
	 * System Locale object
	 */
	private Locale locale = Locale.getDefault();

	/**
	 * Locale resource bundle currently utilized
	 */
	private Locale	utilized_locale;

	/**
	 * Package name of resource bundles
	 */
	private String pkgName = "vrts.resource.";

 
  /**
      * Resource bundle file name
	 */
	private String baseName = "vrts.resource.en.VmResourceBundle";

 
  /**
            * Default resource bundle file name
	 */
	private String default_baseName = "vrts.resource.en.VmResourceBundle";



	/**
	 * ResourceBundle object that maps resource keys to resource locale strings
	 */
	private ResourceBundle resource;
  /**
   * Loader passed to ResourceBundle.getBundle, so bundles are looked up on this loader's class
   * path.
   */
  private ClassLoader classloader;

	/**
	 * Flag indicating that resource errors should be displayed
	 */
	private boolean showResourceErrors;

	//Reused buffer for building error messages about missing resources
	StringBuffer sb = new StringBuffer();

	/**
	 * Constant string appended to resource key to indicate UMI number
	 */
	public static final String UMI_POSTFIX = "_UMI";

	/** 
	 * UMI log message type and source identifier. Used to indicate an informational message
	 */
	public static final int INFO = 0;

	/** 
	 * UMI log message type and source identifier. Used to indicate a warning message
	 */
	public static final int WARNING = 1;

	/** 
	 * UMI log message type and source identifier. Used to indicate an error message
	 */
	public static final int ERROR = 2;


	/**
	 * @param locale Locale being requested
	 * @param bundleName Name of the properties file
	 */
	public VLocalizedResource(Locale locale, String bundleName)
	{
		//Set requested locale
		this.locale = locale;

		//Set the resource bundle name
		baseName = pkgName + this.locale.getLanguage() + "." + bundleName;

		//Set default resource bundle name
		default_baseName = pkgName + "en." + bundleName;

    // Default loader is the one that loaded this class; the three-argument constructor lets
    // callers supply another.
    classloader = getClass().getClassLoader();

		//Try to load resource bundle for the locale requested
		initResourceBundle();

		// Wraps system properties as defaults, so any -Dvrts.showResourceErrors value still wins.
		Properties props = new Properties(System.getProperties());
    String val = "false";
    // Debug mode shows resource errors unless the property turns them off; otherwise they stay
    // hidden unless turned on.
    if (Environment.getDebug()) {
        val = props.getProperty("vrts.showResourceErrors", "true");
    } else {
        val = props.getProperty("vrts.showResourceErrors", "false");
    }

		// Any value other than "true" (case ignored) gives false.
		showResourceErrors = (new Boolean(val)).booleanValue();
	}

	/**
	 * @param locale Locale being requested
	 * @param bundleName Name of the properties file
	 * @param classloader ClassLoader
	 */
	public VLocalizedResource(Locale locale, String bundleName, ClassLoader classloader)
	{
		//Set requested locale
		this.locale = locale;

		//Set the resource bundle name
		baseName = pkgName + this.locale.getLanguage() + "." + bundleName;

		//Set default resource bundle name
		default_baseName = pkgName + "en." + bundleName;

		this.classloader = classloader;

		//Try to load resource bundle for the locale requested
		initResourceBundle();

		Properties props = new Properties(System.getProperties());
    String val = "false";
    if (Environment.getDebug()) {
        val = props.getProperty("vrts.showResourceErrors", "true");
    } else {
         val = props.getProperty("vrts.showResourceErrors", "false");
    }

		showResourceErrors = (new Boolean(val)).booleanValue();
	}




	/**
	 * Retrieve the requested resource string associated with this key.
	 * @param key Resource string key
	 * @return String
	 */
	public String getText(String key) {
		// A null bundle means neither the requested locale nor English could be loaded.
		if (resource != null) {
			String txt = "";
			try {
				txt = resource.getString(key);
				txt = trimQuotes(txt);
				// Entries have the form text|mnemonic|accelerator|width; each getter reads one
				// field, so the order of fields must not change.
				StringTokenizer st = new StringTokenizer(txt, "|", false);
				// An empty value has no token and falls into the NoSuchElementException branch
				// below.
				txt = st.nextToken();
			} catch (MissingResourceException e) {
				if (showResourceErrors) {
					sb.setLength(0);
					sb.append("String identified by key: '");
					sb.append(key);
					sb.append("' not found in '");
					// The message shows the bundle name plus language, which may not be the file
					// actually searched.
					sb.append(baseName).append("_" );
					sb.append(locale.getLanguage());
					sb.append(".properties").append("'");
					VOptionPane.showMessageDialog(null, sb.toString(), "Error", 0);
					// On any failure the key itself is returned, so the UI shows the key rather
					// than an empty label.
					txt = key;
				} else {
					txt = key;
				}
			} catch (NoSuchElementException e) {
				if (showResourceErrors) {
					sb.setLength(0);
					sb.append("String identified by key: '");
					sb.append(key);
					sb.append("' not found in '");
					sb.append(baseName).append("_" );
					sb.append(locale.getLanguage());
					sb.append(".properties").append("'");
					VOptionPane.showMessageDialog(null, sb.toString(), "Error", 0);
					txt = key;
				} else {
					txt = key;
				}
			}

			return txt;
		} else {
			// Returned as display text rather than thrown, so callers never get null.
			return "ERROR Resource not initialized!";
		}
	}

	/**
	 * Retrieve the requested resource UMI number string associated with this key.
	 * @param key Resource UMI key. Key will have '_UMI' automatically added to the end.
	 */
	public String getUMI(String key) {

		//Facility code
		String facility = getText("UMI_FACILITY_CODE");

		//Resource ID
		String resource_id = getText("UMI_RESOURCE_ID");

		//Build UMI string
		String umi = new StringBuffer().append(key).append(VLocalizedResource.UMI_POSTFIX).toString();

		//Get UMI number
		String umi_number = getText(umi);

		//Build UMI return string
		String id = new StringBuffer().append("V-").append(facility).append("-").append(resource_id).append("-").append(umi_number).toString();

		// Example: facility "ABC", resource id "12", key_UMI "345" gives "V-ABC-12-345"; missing
		// keys put the key names in their place.
		return id;
	}

        /**
         * Retrieve the requested resource mnemonic associated with this string.
         * @param key Resource mnemonic string key
         * @return char
         */
	public char getMnemonic(String key) {
		if (resource != null) {
			// A space means no mnemonic, both on failure and when the bundle is missing.
			char mnemonic = ' ';
			try {
				String txt = resource.getString(key);
				txt = trimQuotes(txt);
				StringTokenizer st = new StringTokenizer(txt, "|", false);
				st.nextToken();
				// Only the first character of the second field is used.
				mnemonic = (st.nextToken()).charAt(0);
			} catch (MissingResourceException e) {
				if (showResourceErrors) {
					sb.setLength(0);
					sb.append("String identified by key: '");
					sb.append(key).append("' not found in '");
					sb.append(baseName).append("_" );
					sb.append(locale.getLanguage());
					sb.append(".properties").append("'");
					VOptionPane.showMessageDialog(null, sb.toString(), "Error", 0);
				}
			} catch (NoSuchElementException e) {
				if (showResourceErrors) {
					sb.setLength(0);
					sb.append("Mnemonic identified by key: '");
					sb.append(key).append("' not found in '");
					sb.append(baseName).append("_" );
					sb.append(locale.getLanguage());
					sb.append(".properties").append("'");
					VOptionPane.showMessageDialog(null, sb.toString(), "Error", 0);
				}
			}

			return mnemonic;
		} else {
			 return ' ';
		}
	}

        /**
	 * Retrieve the requested resource accelerator KeyStroke associated with this key.
	 * @param key Resource accelerator string key
	 * @return KeyStroke
	 */
	public KeyStroke getAccelerator(String key) {

		if (resource != null) {
			// Stays null when the third field is missing; KeyStroke.getKeyStroke also returns null
			// for text it cannot parse.
			KeyStroke accelerator = null;
			try {
				String txt = resource.getString(key);
				txt = trimQuotes(txt);
				StringTokenizer st = new StringTokenizer(txt, "|", false);
				st.nextToken();
				st.nextToken();
				accelerator = KeyStroke.getKeyStroke(st.nextToken());
			} catch (MissingResourceException e) {
				if (showResourceErrors) {
					sb.setLength(0);
					sb.append("String identified by key: '");
					sb.append(key).append("' not found in '");
					sb.append(baseName).append("_" );
					sb.append(locale.getLanguage());
					sb.append(".properties").append("'");
					VOptionPane.showMessageDialog(null, sb.toString(), "Error", 0);
				}
			} catch (NoSuchElementException e) {
				if (showResourceErrors) {
					sb.setLength(0);
					sb.append("Accelerator identified by key: '");
					sb.append(key).append("' not found in '");
					sb.append(baseName).append("_" );
					sb.append(locale.getLanguage());
					sb.append(".properties").append("'");
					VOptionPane.showMessageDialog(null, sb.toString(), "Error", 0);
				}

			}

			return accelerator;
		} else {
			 return null;
		}
	}

        /**
         * Retrieve the requested column width integer associated with this key.
         * @param key Resource key
         * @return int
         */
	public int getColumnWidth(String key) {
		if (resource != null) {
			// 25 is the fallback width for a missing key, a missing fourth field or a non-numeric
			// one.
			int width = 25;
			try {
				String txt = resource.getString(key);
				txt = trimQuotes(txt);
				StringTokenizer st = new StringTokenizer(txt, "|", false);
				st.nextToken();
				st.nextToken();
				st.nextToken();
				String txt_width = st.nextToken();
				try {
				Integer Iwidth = new Integer(txt_width);
				width = Iwidth.intValue();
				} catch (NumberFormatException e) {
					// A bad number is silently replaced, without an error dialog.
					width = 25;
				}

			} catch (MissingResourceException e) {
				if (showResourceErrors) {
					sb.setLength(0);
					sb.append("String identified by key: '");
					sb.append(key).append("' not found in '");
					sb.append(baseName).append("_" );
					sb.append(locale.getLanguage());
					sb.append(".properties").append("'");
					VOptionPane.showMessageDialog(null, sb.toString(), "Error", 0);
				}
			} catch (NoSuchElementException e) {
				if (showResourceErrors) {
					sb.setLength(0);
					sb.append("Column width identified by key: '");
					sb.append(key).append("' not found in '");
					sb.append(baseName).append("_" );
					sb.append(locale.getLanguage());
					sb.append(".properties").append("'");
					VOptionPane.showMessageDialog(null, sb.toString(), "Error", 0);
				}
			}

			return width;
		} else {
			 return 25;
		}
	}





	/**
	 * Retrieve the requested resource string associated with this key.
	 * @param key Resource string key
	 * @return String
	 */
	public String getString(String key) {
		// Alias kept so callers can use either name.
		return getText(key);
	}




	/**
	 * Initialize the ResourceBundle for the appropriate Locale. If the requested Locale can't be loaded
	 * use English as a default. If the English Locale can't be loaded then return a null ResourceBundle
	 * and log error.
	 */
	private void	initResourceBundle() {
		//Try to load resource bundle for the Locale requested
		try {
			// Must run after baseName, default_baseName and classloader are set, since it reads
			// all three.
			resource = ResourceBundle.getBundle(baseName, locale, this.classloader);
			// Recorded so callers can tell whether the English fallback was used.
			utilized_locale = locale;
		} catch (MissingResourceException e) {
			//Try to load English as a default
			StringBuffer sb = new StringBuffer();
			// Local buffer shadows the shared field sb, so this message stays separate.
			sb.setLength(0);
			sb.append("Resource Bundle '").append(baseName);
			sb.append("_").append(locale.getLanguage());
			sb.append(".properties' not found.");


			try {
				// Fallback uses the "en" package path, not the requested language's.
				resource = ResourceBundle.getBundle(default_baseName,
	Locale.ENGLISH, this.classloader);

				utilized_locale = Locale.ENGLISH;
			} catch (MissingResourceException ee) {
				sb.append("Resource Bundle '").append(baseName);
				sb.append("_en").append(".properties' not found.");

				// Constructors call this before showResourceErrors is assigned, so the flag is
				// still false here and this dialog never appears during construction.
				if (showResourceErrors) {
					VOptionPane.showMessageDialog(null, sb.toString(), "Error", 0);
				}

				resource = null;
			}

		}
	}


	/**
	 * Trim leading and trailing quotes from string if they match. Quotes will match
	 * if the beginning quote and ending quote are both double quotes or if both quotes
	 * are signle quotes.
	 * @param str String to trim
	 * @return String
	 */
	private String trimQuotes(String str) {

		// Only a matching pair is removed, one level deep; a lone quote or mixed quotes stay.
		if (str.startsWith("\"") && str.endsWith("\"")) {
			// A value that is just one quote character satisfies both tests and becomes an empty
			// string.
			str = str.substring(1, str.length()-1);
		} else if (str.startsWith("'") && str.endsWith("'")) {
			str = str.substring(1, str.length()-1);
		}

		return str;
	}




	/**
	 * Retrieve the locale of the resource bundle utilzed.
	 * @return Locale
	 */
	public Locale getUtilizedLocale() {
		// Null after cleanup-free construction only if no bundle loaded at all.
		return utilized_locale;
	}




	/**
	 * Retrieve the UMI Message associated with the key and logging type.
	 * The key will be used to retrieve both the UMI number from a property called key_UMI and
	 * the message from a property called key.
	 * @param key UMI key string
	 * @param type The message type. Can be VLocalizedResource.INFO, VLocalizedResource.WARNING or VLocalizedResource.ERROR
	 * @return String
	 */
	public String getUMIMessage(String key, int type) {
		// The key names both the message text and, with "_UMI" appended, its number.
		return getUMIMessage(key, getText(key), type);
	}




	/**
	 * Retrieve the UMI Message associated with the key and type. The UMI number will
	 * will be retrieved from the property id_UMI but the actual message passed will be used
	 * instead. This method is used if the message was build programmatically instead of
	 * being retrieved from the property.
	 * @param id UMI string. Used to retrieve the UMI number from a property called id_UMI
	 * @param msg String message to be used.
	 * @param type The message type. Can be VLocalizedResource.INFO, VLocalizedResource.WARNING or VLocalizedResource.ERROR
	 * @return String
	 */
	public String getUMIMessage(String id, String msg, int type) {

		String umi_msg = "";
		String umi_id = getUMI(id);

		// An unknown type yields an empty string, not the bare message.
		switch (type) {
			case INFO:
				String info = getText("INFO_ID");
				// Example: "Error V-ABC-12-345" then a newline then the message.
				umi_msg = umi_msg + info + " " + umi_id + "\n" + msg;
				break;
			case WARNING:
				String warning = getText("WARNING_ID");
				umi_msg = umi_msg + warning + " " + umi_id + "\n" + msg;
				break;
			case ERROR:
				String error = getText("ERROR_ID");
				umi_msg = umi_msg + error + " " + umi_id + "\n" + msg;
				break;
			default:
				//Do nothing if invalid type passed
				break;
		}

		return umi_msg;
	}


  /**
   * Releases references; after this, getText and the other getters fall into their uninitialized
   * branch, and a failing lookup with errors shown would hit the null buffer.
   */
  public void cleanup() {

     locale = null;
     pkgName = null;
     
       baseName = null;

 
             default_baseName = null;



     resource = null;
     classloader = null;
     sb = null;

  }
}
