/*
 * Orders volume names by the part from the first "(" onward, then by the text before it, both
 * ignoring case. A name without "(" uses "." as its suffix, so "vol2 (x)" sorts before "vol1"
 * because '(' comes before '.'.
 */
package vrts.vxvm.ce.gui.util;

import java.util.Comparator;

public class VmCompareVolumeName implements Comparator {
        
    public int compare(Object value1,Object value2) {
        String str1 = value1.toString();
	String str2 = value2.toString();
        String str1A = str1;
        String str1B = ".";
        String str2A = str2;
        String str2B = ".";

        int index1 = str1.indexOf("(");
        if (index1 >= 0) {
            str1A = str1.substring(0, index1);
            str1B = str1.substring(index1);
        }
        
	
        int index2 = str2.indexOf("(");
        if (index2 >= 0) {
            str2A = str2.substring(0, index2);
            str2B = str2.substring(index2);
        }
    
        if (str1B.compareToIgnoreCase(str2B) < 0) {
	    return -1;
	} else if (str1B.compareToIgnoreCase(str2B) > 0) {
	    return 1;
	}
        
        if (str1A.compareToIgnoreCase(str2A) < 0) {
	    return -1;
	} else if (str1A.compareToIgnoreCase(str2A) > 0) {
	    return 1;
	}
        
	return 0;
    }
}
