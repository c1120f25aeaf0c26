package vrts.onegui.vm.util;

import vrts.common.preferences.VHashMap;
import vrts.common.util.VStringUtil;
import vrts.onegui.vm.event.VPrecisionEvent;

public class VPrecision {
    
    int precision;    
  
    /**
     * Construct one.
     */
    
    public VPrecision(int precision) {
	this.precision = precision;
    }
    
    public int getPrecision() {
	return precision;
    }
    
    public void setPrecision(int precision) {
	this.precision = precision;
    }  
    
    // Set the new value
    
    public static void setPrecisionPreference(VHashMap hm, Object source, String key, int newval) {
	
	// Read before the put so the event carries both the old and the new value; uses the new
	// value as the old one when no value and no default exist.
	int oldPrecision = (hm.get(key) == null && hm.getDefaults().get(key) == null)
	    ? newval : getPrecisionPreference(hm, key);

	hm.put(key, VStringUtil.intToString(newval));
	
	hm.firePreferenceChanged(new VPrecisionEvent(source, key,
	    new VPrecision(oldPrecision), new VPrecision(newval)));
	}
    
    // Get the value or default value if not present.
    // If default used, then sets the default value in the defaults table

    public static int getPrecisionPreference(VHashMap hm, String key, int defaultPrecision)
    throws NumberFormatException {
	
	String s = (String)hm.get(key);
	
	// A missing key stores the fallback in the defaults table, so later calls without a default
	// find it.
	if(s == null) {
            // value is unset.  Return the default.
	    VHashMap def = hm.getDefaults();
	    def.put(key, VStringUtil.intToString(defaultPrecision));
	    return defaultPrecision;
	}
	
        return VStringUtil.stringToInt(s);
    }
    
    public static int getPrecisionPreference(VHashMap hm, String key)
    throws NumberFormatException {
	
	String s = (String)hm.get(key);
	
	// Looks up the defaults table only when the main table has no value.
	if(s == null)
	    //value is unset.  Use the default.
	    s = (String)hm.getDefaults().get(key);
	
	// Thrown as IllegalArgumentException, not as the declared NumberFormatException.
	if (s == null) 
	    throw new IllegalArgumentException("Value for " + key + " not found.");
	
	return VStringUtil.stringToInt(s);
    }
    
    private VPrecision() {
    }
    
}
