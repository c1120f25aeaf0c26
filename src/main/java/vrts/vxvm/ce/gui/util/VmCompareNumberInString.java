package vrts.vxvm.ce.gui.util;

import java.util.Comparator;

import vrts.util.Bug;

/**
 *  Compares number imbedded in a String.
 */
public class VmCompareNumberInString implements Comparator{

    /**
     * Compares names as a non-digit prefix plus a numeric tail. When the prefixes match, the tails
     * are compared as integers, so "disk9" sorts before "disk10". Otherwise the names are compared
     * as case-insensitive text.
     */
    public int compare(Object value1, Object value2) {
	String str1 = value1.toString();
	String str2 = value2.toString();
	String str1A = null;
	String str1B = null;
	String str2A = null;
	String str2B = null;
	
	/*
	 * Some Objects may append some other information. Remove it
	 * and then compare.
	 */
	int index = str1.indexOf((int)' ');
	// Only the text before the first space is compared.
	if (index > 0) {
	    str1 = str1.substring(0, index);
	}

	index = str2.indexOf((int)' ');
	if (index > 0) {
	    str2 = str2.substring(0, index);
	}
	
        // Get a substring of str1 up to where the integer appears.
        int index1 = 0;
        for (index1 = 0; index1 < str1.length(); index1++) {
            if (Character.isDigit(str1.charAt(index1))) {
                break;
            }
        }
        
        str1A = str1.substring(0, index1);
        str1B = str1.substring(index1);


        int index2 = 0;
        for (index2 = 0; index2 < str2.length(); index2++) {
            if (Character.isDigit(str2.charAt(index2))) {
                break;
            }
        }
        str2A = str2.substring(0, index2);
        str2B = str2.substring(index2);
        
        // Do we have identical strings without the numeric.  Compare with
        // the numeric values as integers.
        if (((str1A.length()) == (str2A.length())) && (str1A.equals(str2A))){
            try {
                // Text after the digits, as in "disk1a", or digits too large for an int, throws
                // NumberFormatException. In that case the whole strings are compared as text.
                int number1 = Integer.parseInt(str1B.trim());
                int number2 = Integer.parseInt(str2B.trim());

                if (number1 < number2) {
                    return -1;
                } else if (number1 > number2) {
                    return 1;
                } else {
                    return 0;
                }
                
            } catch (NumberFormatException e) {
                    
            } catch (Exception e) {
                Bug.log("Exception in CompareNumberInString: ");
                Bug.warn(e);
            }
        }
        
	if (str1.compareToIgnoreCase(str2) < 0) {
	    return -1;
	} else if (str1.compareToIgnoreCase(str2) > 0) {
	    return 1;
	}
	return 0;
    }
}
