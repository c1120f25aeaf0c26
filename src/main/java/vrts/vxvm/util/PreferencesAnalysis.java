package vrts.vxvm.util;

import java.util.Vector;

import vrts.common.preferences.VHashMap;

/**
 * This class is here to have a place for function with static methods that
 * are used in several classes to analyze the preferencesInfo strings.  
 */
public class PreferencesAnalysis {
	
    
    /** Tests whether the value part of a name=value parameter string is
     * "true". The value is trimmed of whitespace and compared ignoring case.
     *@param param a string form preferencesInfo.xml holding the values of the 
     *preference.  
     *@return returns true if the value is "true".  Returns false otherwise.
     */    
    public static boolean booleanAnalysis(String param){
    	// An '=' at index 0 means there is no name, so that input is treated like input with no
    	// '=' at all and gives false. Only the text after the first '=' is examined.
    	int paramIndex = param.indexOf("=");
    	if (paramIndex > 0){
    		String tempParam = (param.substring(paramIndex + 1, param.length())).trim();
    		if (tempParam.equalsIgnoreCase("true")){
    			return true;
    		}
    		return false;
    	}
    	return false;    	    	    	
    }
    
    /** Looks at the value part of a name=value parameter string.  The value
     * is not parsed.
     *@param param a string form preferencesInfo.xml holding the values of the 
     *preference.  
     *@return always returns 0.
     */    
    public static int intAnalysis(String param){
    	// The value is trimmed but never converted. Every path returns 0.
    	int paramIndex = param.indexOf("=");
    	if (paramIndex > 0){
    		String tempParam = (param.substring(paramIndex + 1, param.length())).trim();
    		if (tempParam.length() > 0){
            }    		
    		return 0;    		    
    	}
    	return 0;
    }
    
    /**
     * Method that returns the name of the param in the form param=value int 
     * string passed in.  It should be noted that this method relies on the 
     * format that the Preferences use, ie name=value, and does not work for 
     * any other forms.
     * @param param The paramater string in PreferencesInfo format
     * @return returns the paramater name trimmed of whitespace or null
     */
    public static String getParamName(String param){
        // The name is everything before the first '='. Null is returned when there is no '=' or
        // the name part would be empty.
        int paramIndex = param.indexOf("=");
    	if (paramIndex > 0){
    		return (param.substring(0, paramIndex)).trim();
    	}
    	return null;    	
    }
    
    /**
     * returns a vector of all the parameters included in the string
     * that is listed under the preference name in the passed hashmap.
     * @param prefName the name of the preference to search for.  
     * @param prefs a VHashMap of the ObjectGUI preference instance that holds the
     * information of the preference that is being examined.
     * @return returns a vector of all Strings in the preferences (seperated
     * by commas) or null
     */
	public static Vector getParameters(String prefName, VHashMap prefs){
		// A missing or empty preference gives null rather than an empty vector. A value of a
		// different type throws ClassCastException.
		String paramValue = (String) prefs.get(prefName);
		if (paramValue != null && !paramValue.equalsIgnoreCase("")){
			Vector paramList = new Vector();
			int location = 0;
			String newParam = paramValue;
			// Splits on every comma without trimming, and keeps empty pieces. For example, "a,,b"
			// gives "a", "", "b".
			while (location != -1){
				location = newParam.indexOf(",");
				if (location >= 0){
					String param = newParam.substring(0, location);
					paramList.addElement(param);
					newParam = newParam.substring(location+1, newParam.length());
				}
			}
        // Whatever follows the last comma is always added, so a trailing comma adds an empty
        // string.
        paramList.addElement(newParam);
		return paramList;
		}
		return null;
	}
}
