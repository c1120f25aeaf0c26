package vrts.vxvm.ce.gui.util;

import java.util.Comparator;

import vrts.util.Bug;

public class VmCompareLunNames implements Comparator {

    /**
     * Compares names whose text part before the first digit matches by the integer value of the
     * rest, so "lun2" sorts before "lun10". In every other case, including non-numeric tails, the
     * names are compared as case-insensitive text.
     */
    public int compare(Object value1,Object value2) {
	String name1 = value1.toString();
	String name2 = value2.toString();
	String str1 = null;
	String str1A = null;
	String str2 = null;
	String str2A = null;
	
	name1 = name1.trim();
	name2 = name2.trim();

	/*
	 * Some Objects may append some other information. Remove it
	 * and then compare.
	 */
	int index = name1.indexOf((int)' ');
	if (index > 0) {
	    // Unlike the other comparators, this keeps the part from the first space onward, leading
	    // space included, and drops the part before it.
	    name1 = name1.substring(index, name1.length());
	}

	index = name2.indexOf((int)' ');
	if (index > 0) {
	    name2 = name2.substring(index, name2.length());
	}
        
        // Get a substring of name1 up to where the lun integer appears.
        int index1 = 0;
        for (index1 = 0; index1 < name1.length(); index1++) {
            if (Character.isDigit(name1.charAt(index1))) {
                break;
            }
        }
        
        // The prefix is everything before the first digit. If there is no digit, the prefix is the
        // whole name and the tail is empty.
        str1 = name1.substring(0, index1);
        str1A = name1.substring(index1);

      
        // Get a substring of name2 up to where the lun integer appears.
        int index2 = 0;
        for (index2 = 0; index2 < name2.length(); index2++) {
            if (Character.isDigit(name2.charAt(index2))) {
                break;
            }
        }

        str2 = name2.substring(0, index2);
        str2A = name2.substring(index2);
        
        // If the Strings without the numeric are identical, compare with
        // the numeric values as integers. 
        if (((str1.length()) == (str2.length())) && (str1.equals(str2))){
            try {
                // An empty tail, or one with non-digits such as "3a", throws
                // NumberFormatException, and the catch lets the code fall through to the text
                // comparison.
                int number1 = Integer.parseInt(str1A.trim());
                int number2 = Integer.parseInt(str2A.trim());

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
        
	if (name1.compareToIgnoreCase(name2) < 0) {
	    return -1;
	} else if (name1.compareToIgnoreCase(name2) > 0) {
	    return 1;
	}
	return 0;
    }
}
