package vrts.onegui.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Properties;

import vrts.common.util.VStringUtil;

/**
 * vrts properties<br>
 * (similar to java.util.Properties, but has convenient static methods for
 * our commonly used property types).
 * <p>
 * property values will be got in this order:
 * <li> vrts properties files
 * <li> system properties defined on the local computer
 * <p>
 * Note: all properties are read once, when first requested.
 */
public class VRTSProperties {
    private static Properties props  = null;
    

    public static String getProperty(String name) {
        return getProperty(name, null);
    }
    
    public static String getProperty(String name, String str) {
        if (props == null) getProperties();
        // The first call of any getter loads all property files, and may call System.exit.
        return props.getProperty(name, str);
    }
    
    public static boolean getBoolProperty(String name) {
        return getBoolProperty(name, false);
    }
    
    public static boolean getBoolProperty(String name, boolean def) {
        if (props == null) getProperties();
        String s = props.getProperty(name);
        if (s != null) {
            return VStringUtil.stringToBoolean(s);
        } else {
            return def;
        }
    }
    
    //uses defValue = Integer.MIN_VALUE
    public static int getIntProperty(String name) {
        return getIntProperty(name, Integer.MIN_VALUE);
    }
    
    public static int getIntProperty(String name, int defValue) {
        if (props == null) getProperties();
        String s = props.getProperty(name);
        if (s != null) {
            // A value that is not a number throws NumberFormatException; it does not fall back to
            // the default.
            return Integer.parseInt(s.trim());
        } else {
            return defValue;
        }
    }
    
    private static boolean loadPropsFile(String file) {
        if (loadProps(file)) {
            VoBug.warn("Loaded properties from: " + file);
        } else {
            return false;
        }
        return true;
    }
    
    private static boolean loadProps(String file) {
        try {
            File f = new File(file);
            if (!f.exists())
                return false;
            // The stream is never closed. Later files override keys with the same name.
            props.load(new FileInputStream(f));
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    
    /**
     * get the vrts properties (generic and OS-specific) from the properties files.
     */
    public static Properties getProperties() {
        if (props != null)
            return props;
        // props is assigned before loading, so a reentrant call sees the partial object. The
        // method is unsynchronized.
        props = new Properties();
		char sep = File.separatorChar;
        
        boolean loadedGeneric = false;
        boolean loadedOS      = false;
		boolean isClient = false;
		int ngetProps = 0;
        
		String codebase      = null;
		String homedir       = null;
		String userdir       = null;
		String propertiesDir = null;

		try {
			isClient = VStringUtil.stringToBoolean(System.getProperty("vrts.client"));
			propertiesDir = System.getProperty("vrts.propertiesDir");
			codebase = System.getProperty("vrts.codebase");
			homedir = System.getProperty("user.home");
			userdir = System.getProperty("user.dir");
		}
		catch (RuntimeException ex) {
		}

		// By default, base codebase on user.dir
		if (codebase == null) {
			codebase = userdir;
			// A missing vrts.codebase is set to user.dir and stored in props. A null directory
			// becomes the literal text "null" in the prefixes.
			props.put("vrts.codebase", codebase);
		}

		String prefixList[] = {propertiesDir+sep,
							   userdir+sep,
							   homedir+sep,
							   codebase+sep+".."+sep
                              };
		/**
	    *  Look for generic & OS-specific properties files in
	    *  vrts.propertiesDir, user.dir, user.home and the parent
	    *  of the codebase, in that order.
	    */

		loadedOS = isClient;       // true for client
		
		for (int i = 0; i < prefixList.length; i++) {
			String dir = prefixList[i];
			// if generic properties files not loaded, try to load them
			if (! loadedGeneric ) {
				// Each file type stops at the first directory where it loads. The directories are
				// tried in prefixList order.
				loadedGeneric = loadPropsFile(dir + "properties");
			}
			// if OS specific properties files not loaded, try to load them.
			if (! loadedOS ) {
				loadedOS = loadPropsFile(dir + "os_properties");
			}
		}
		
		//check all loads succeeded, else: print exception list.
		if (loadedGeneric == false ||
			loadedOS == false ||
			props.size() == 0) {
            System.err.println("FATAL!!  Unable to load properties.");
			if (!loadedGeneric) {
				System.err.println("\t  Failed to load default generic properties from:");
				for (int i = 0; i < prefixList.length; i++) {
					System.err.println("\t\t" + prefixList[i] + "properties");
				}
			}
			if (!loadedOS) {
				System.err.println("\t  Failed to load default OS-specific properties from:");
				for (int i = 0; i < prefixList.length; i++) {
					System.err.println("\t\t" + prefixList[i] + "os_properties");
				}
			}
			System.err.println("Exiting...");
			// The process exits when either required file is missing or no properties were loaded.
			System.exit(1);
		}

		//now set some stuff from the system properties, in case
		//the user has overridden it from the command-line
		
		try {
			// System properties are copied last, so command-line settings override the values from
			// the files.
			Properties systemprops = System.getProperties();
			for (Enumeration e = systemprops.propertyNames(); e.hasMoreElements(); ) {
				String prop = (String)e.nextElement();
				try {
					String s = System.getProperty(prop);
					if (s != null)
						props.put(prop, s);
				}
				catch (Exception e2) {
					// probably got a SecurityException, so just ignore it.
				}
			}
		}
		catch (Exception e) {
			// probably got a SecurityException, so just ignore it.
		}
		return(props);
	}


	/** save the properties object out to disk. */
	public static void saveProperties(Properties properties, String dir) {
        
		try {
			// The file is written as dir + "properties", so dir needs a trailing separator. The
			// stream is not closed.
			properties.store(new FileOutputStream(dir + "properties"),
                "These are the resources for vrts");
		}
		catch (Exception e) {
			VoBug.fail(e + " error saving server properties in "+dir);
		}
	}
	
    
}
