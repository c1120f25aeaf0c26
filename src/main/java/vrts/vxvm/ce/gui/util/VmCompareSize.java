/*
 * Orders size strings as shown in the GUI, such as "2.5 GB", by turning each into a byte count.
 * The unit labels come from the resource bundle, so a unit only counts when its text exactly
 * matches the localized label.
 */
package vrts.vxvm.ce.gui.util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Comparator;

import vrts.vxvm.ce.VxVmCommon;

/**
 *  Compares sizes as displayed.
 */
public class VmCompareSize implements Comparator{

    private static final String TB = VxVmCommon.resource.getText("UNIT_TB_ID");
    private static final String GB = VxVmCommon.resource.getText("UNIT_GB_ID");
    private static final String MB = VxVmCommon.resource.getText("UNIT_MB_ID");
    private static final String KB = VxVmCommon.resource.getText("UNIT_KB_ID");
    private static final String SECTOR = VxVmCommon.resource.getText("UNIT_SECTOR_ID");
    private static final String BYTE = VxVmCommon.resource.getText("UNIT_BYTE_ID");

    /**
     * The unit is the text after the first space; a missing space or an unknown label counts as
     * bytes.
     */
    private String getModifier(String str) {
	String modifier = null;

	if (str == null | str.length() == 0) {
	    return BYTE;
	} else {
	    //
	    // Should have the form:
	    //   <size> <modifier>
	    //
	    int index = str.indexOf((int)' ');

	    if (index < 0) {
		//
		// Assuming in bytes
		//
		return BYTE;
	    }

	    if (index >= str.length()) {
		// Assuming bytes
		return BYTE;
	    }
	    modifier = str.substring(index + 1);
	    if (modifier.equals(TB) ||
		modifier.equals(GB) ||
		modifier.equals(MB) ||
		modifier.equals(KB) ||
		modifier.equals(SECTOR) ||
		modifier.equals(BYTE)) {
		return modifier;
	    } else {
		// assuming bytes
		return BYTE;
	    }
	}
    }

    /**
     * Parses the text before the first space with the default locale's number format; text that
     * does not parse becomes Double.MAX_VALUE, so it sorts after every real size.
     */
    private double getNumber(String str) {
	double number = 0;
	String tempStr = null ;

	int index = str.indexOf((int)' ');

	if (index > 0) {
	    tempStr = str.substring(0, index);
	} else {
	    tempStr = str;
	}

	// Got the number; now to extract the Double value
	try {
	    NumberFormat nf = NumberFormat.getInstance();
	    Number nl = nf.parse(tempStr);
	    number = nl.doubleValue();
	} catch (ParseException ex1) {
	    number = Double.MAX_VALUE;
	}
	return number;
    }
    
    private long getSize(String str) {
	double number = 0;
	String modifier = null;

	modifier = getModifier(str);
	number = getNumber(str);
	
	// The TB factor starts from a long because 1024 to the fourth power does not fit in an int;
	// the GB factor, 1073741824, still does. For example, "2.5 GB" gives 2.5 * 1073741824 =
	// 2684354560.
	if (modifier.equals(TB)) {
	    number *= 1024L * 1024 * 1024 * 1024;
	} else if (modifier.equals(GB)) {
	    number *= 1024 * 1024 * 1024;
	} else if (modifier.equals(MB)) { 
	    number *= 1024 * 1024;
	} else if (modifier.equals(KB)) { 
	    number *= 1024;
	} else if (modifier.equals(SECTOR)) { 
	    number *= 512;
	} else if (modifier.equals(BYTE)) { 
	    // noop
	} else {
	    number = Double.MAX_VALUE;
	}

	// Casting Double.MAX_VALUE to long clamps it to Long.MAX_VALUE, so unparsable sizes all tie at
	// the top.
	return (long)number;
    }

    /**
     * Both values are cast to String, so other types throw ClassCastException here.
     */
    public int compare(Object value1, Object value2) {
	long size1 = getSize((String)value1);
	long size2 = getSize((String)value2);

	return size1 <= size2 ? (size1 < size2 ? -1 : 0) : 1;
    }

}
