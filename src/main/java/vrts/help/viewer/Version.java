package vrts.help.viewer;

/**
 * Wrapper class for holding the version number of the product.
 * This class can also be used to get information about the product
 * name and also a standard copyright string.
 */
public class Version {
    
    private static String COMPONENT_NAME = "Example Help";
    /**
     * The surrounding spaces are part of the value and show up inside the brackets of getString.
     */
    private static String COMPONENT_VERSION = " 1.11.4.0 ";
    private static String COMPONENT_COPYRIGHT = "Copyright \u00a9 2000-2005 Example Software Inc.  All Rights Reserved.";
    private static String DESCRIPTION = "";
    
    public Version () {
    }
    
    public static String getVersion() {
    	return (COMPONENT_VERSION);
    }
    
    public static String getProductName() {
    	return (COMPONENT_NAME);
    }
    
    public static String getCopyrightString() {
        // the copyright text comes from the localized resources
        if (VxHelpUISettings.RESOURCE == null)
            VxHelpUISettings.InitializeUISettings(false);
        // RESOURCE is filled on first use, so this works before the viewer has initialized its
        // settings.
        return VxHelpUISettings.RESOURCE.getString("copyright");
    }
    
    public static String getString() {
        return (COMPONENT_NAME+" ("+COMPONENT_VERSION+")\n"+getCopyrightString());
    }
}
