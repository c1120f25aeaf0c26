package vrts.vxvm.ce.gui.schedule;

import java.util.Locale;

/**
 * 
 * <CODE>JLocalization</CODE> is an interface to access global resources,
 * which will help to retrieve resources bundle properties regarding
 * localization
 * 
 */

public interface JLocalization {

    /**
     * Used to set the locale to be used to retrieve resource strings
     * 
     * @param locale The locale value. 
     */
    public void setLocale ( Locale locale );
    
    /**
     * Used to get the locale already set 
     * 
     * @return The locale value
     */
    public Locale getLocale();

    /**
     * Used to set the package location, where the resource property file
     * is placed
     * 
     * @param location The package location. 
     */
    public void setResourceBundleLocation ( String location );
    
    /**
     * Used to get the package location already set 
     * 
     * @return The package location
     */
    public String getResourceBundleLocation();

    /**
     * Used to set the resource base name 
     * 
     * @param resBaseName The resource base name. 
     */
    public void setResourceBundleName ( String resBaseName );
    
    /**
     * Used to get the name of the resource which is being accessed currently 
     * 
     * @return The resource base name
     */
    public String getResourceBundleName();

}
