/*
 * Converts sizes between bytes and display units (KB, MB, GB and percent of a base) and loads a
 * size into a text field with a unit combo box. Unit labels come from FSCommon.resource, and each
 * method picks its branch by string equality with those labels. loadSize builds on scaleSize to
 * choose the largest unit the combo offers that gives a non-zero whole number.
 */
package vrts.fs.ce.util;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import vrts.fs.ce.FSCommon;

/**
 * Scale conversion utils.
 */

public class SfScaleConversions {
    /**
     * Unit labels that the conversions compare against. Combo box items must be these same strings
     * for a unit to be recognised.
     */
    public static final String SECTORS = FSCommon.resource.getText("Symbol.Sectors");
    public static final String KB = FSCommon.resource.getText("Symbol.KB");
    public static final String MB = FSCommon.resource.getText("Symbol.MB");
    public static final String GB = FSCommon.resource.getText("Symbol.GB");
    public static final String TB = FSCommon.resource.getText("Symbol.TB");
    public static final String PERCENT = FSCommon.resource.getText("Symbol.Percent");

    /**
     * Binary byte multipliers (powers of 1024).
     */
    public static final long kb = 1024L;
    public static final long mb = 1024L * 1024L;
    public static final long gb = 1024L * 1024L * 1024L;
    public static final long tb = 1024L * 1024L * 1024L * 1024L;

    /**
     * Passes base 0, so a PERCENT scale always yields 0.
     */
    static public long unscaleSize(long v, String scale) {
	return unscaleSize(v, scale, 0L);
    }

    static public long unscaleSize(double v, String scale) {
	return unscaleSize(v, scale, 0L);
    }

    /**
     * Multiplies by the unit size. PERCENT takes v percent of base and rounds half up, for example
     * 33.3% of 10 gives 3.33, then 3. Any other label, such as SECTORS or TB, returns v truncated.
     */
    static public long unscaleSize(double v, String scale, long base) {
	double newS = v;

	if(scale.equals(KB)) {
	    newS = v * 1024;
	} else if(scale.equals(MB)) {
	    newS = v * 1024 *1024;
	} else if(scale.equals(GB)) {
	    newS = v * 1024 * 1024 * 1024;
	} else if(scale.equals(PERCENT)) {
	    double testVal = (v * (double) base)/100;
	    newS = new Double(testVal).longValue();

	    if(testVal - newS >= .5) {
		++newS;
	    }	    
	}	

	return new Double(newS).longValue();
    }

    /**
     * Long arithmetic for KB, MB and GB, so v must be below Long.MAX_VALUE / 2^30 for GB to avoid
     * wrapping. PERCENT rounds half up as in the double version.
     */
    static public long unscaleSize(long v, String scale, long base) {
	long newV = v;
	if(scale.equals(KB)) {
	    newV = v * 1024;
	} else if(scale.equals(MB)) {
	    newV = v * 1024 *1024;
	} else if(scale.equals(GB)) {
	    newV = v * 1024 * 1024 * 1024;
	} else if(scale.equals(PERCENT)) {
	    double testVal = ((double) v * (double) base)/100;
	    newV = new Double(testVal).longValue();
	    if(testVal - newV >= .5) {
		++newV;
	    }
	}	    

	return newV;
    }

    /**
     * Passes a = 1, so PERCENT yields v * 100.
     */
    static public long scaleSize(long v, String scale) {
	return scaleSize(v, scale, 1L);
    }

    static public long scaleSize(long v, String scale, long a) {
	return scaleSize(v, scale, a, true);
    }

    /**
     * Divides bytes by the unit size, or gives v as a percent of a. The result is truncated and
     * then rounded half up when round is true. For example, 1536 bytes in KB is 1.5, giving 2 with
     * rounding and 1 without.
     */
    static public long scaleSize(long v, String scale, long a, boolean round) {
	double newV = v;

	if(scale.equals(KB)) {
	    newV = ((double) v)/1024;
	} else if(scale.equals(MB)) {
	    newV = ((double) v)/(1024 *1024);
	} else if(scale.equals(GB)) {
	    newV = ((double) v)/(1024 * 1024 * 1024);
	} else if(scale.equals(PERCENT)) {
	    newV = ((double) v * 100)/((double) a);
	}	    

	long ret = (new Double(newV)).longValue();

	if(round &&
	    (newV - ret) >= .5) {
	    ++ret;
	}

	return ret;

    }

    static public void loadSize(long v, JTextField field, 
				JComboBox sizeUnits) {
	loadSize(v, field, sizeUnits, null);
    }

    /**
     * Records which of KB, MB and GB the combo offers. When v is 0 and the previous unit is
     * offered, that unit is kept with 0. Otherwise GB is tried first, falling back to MB and then
     * KB while the truncated value is 0. For example, 512 MB gives 0 GB, so 512 MB is shown.
     */
    static public void loadSize(long v, JTextField field, 
				JComboBox sizeUnits, String prev) {
	long lSize = 0;
	String lType = null;
	boolean foundMb = false;
	boolean foundKb = false;
	boolean foundGb = false;
	for(int i=0; i < sizeUnits.getItemCount(); ++i) {
	    String u = (String) sizeUnits.getItemAt(i);
	    
	    if(u.equals(SfScaleConversions.KB)) {
		foundKb = true;
	    } else if(u.equals(SfScaleConversions.MB)) {
		foundMb = true;
	    } else if(u.equals(SfScaleConversions.GB)) {
		foundGb = true;
	    }
	}


	if(v == 0 && prev != null) {
		if(foundKb && prev.equals(SfScaleConversions.KB)) {
		    lSize = 0;
		    lType = SfScaleConversions.KB;
		} else if(foundMb && prev.equals(SfScaleConversions.MB)) {
		    lSize = 0;
		    lType = SfScaleConversions.MB;
		} else if(foundGb && prev.equals(SfScaleConversions.GB)) {
		    lSize = 0;
		    lType = SfScaleConversions.GB;
		} 
	}

	// The MB and KB fallbacks sit inside the GB branch, so if the combo has no GB entry, lType
	// stays null.
	if(lType == null &&
	    foundGb) {
	    lSize = scaleSize(v, SfScaleConversions.GB, 0, false);
	    lType = SfScaleConversions.GB;

	    if(lSize <= 0 &&
		foundMb) {
		lSize = scaleSize(v, SfScaleConversions.MB, 0, false);
		lType = SfScaleConversions.MB;

		if(lSize <= 0 &&
		    foundKb) {
		    lSize = scaleSize(v, SfScaleConversions.KB, 0, false);
		    lType = SfScaleConversions.KB;
		}
	    }
	}

	// With no unit chosen, the field shows 0 and the combo selection is left unchanged.
	if(lType == null) {
	    field.setText(String.valueOf(0));
	} else {
	    sizeUnits.setSelectedItem(lType);
	    field.setText(String.valueOf(lSize));
	}
		
    }
}
