package vrts.vxvm.ce.gui.util;

import java.util.Comparator;

import vrts.util.Bug;

/**
 *  Compares device names of format PnCnTnLn
 */
public class VmCompareDevice implements Comparator{

    /**
     * Parses both names as PnCnTnLn and orders them by P, then C, then T, then L numerically, so
     * "P1C2T3L10" sorts after "P1C2T3L9". If either name does not fully match, both are compared
     * as case-insensitive text.
     */
    public int compare(Object value1, Object value2) {
	String str1 = value1.toString();
	String str2 = value2.toString();

	/*
	 * Some Objects may append some other information. Remove it
	 * and then compare.
	 */
	int index = str1.indexOf((int)' ');
	// Cuts at the first space, so "P1C2T3L4 (extra)" is compared as "P1C2T3L4". A leading space
	// (index 0) keeps the whole string.
	if (index > 0) {
	    str1 = str1.substring(0, index);
	}

	index = str2.indexOf((int)' ');
	if (index > 0) {
	    str2 = str2.substring(0, index);
	}

	// PnCnTnLn

	int p1 = 0, c1 = 0, t1 = 0, l1 = 0, p2 = 0, c2 = 0, t2 = 0, l2 = 0;

	// scanner() reads and consumes from this field, so the field must point at the name being
	// parsed before each run of calls. Because of this shared field, a single instance should not
	// be used from several threads at once.
	remaining = str1;
	if (remaining.startsWith("P")) {
	    p1 = scanner();
	    if (p1 != -1 && remaining.startsWith("C")) {
		c1 = scanner();
		if (c1 != -1 && remaining.startsWith("T")) {
		    t1 = scanner();
		    if (t1 != -1 && remaining.startsWith("L")) {
			l1 = scanner();
			if (l1 != -1) {
			    // good number1 in pnctnln

			    remaining = str2;
			    if (remaining.startsWith("P")) {
				p2 = scanner();
				if (p2 != -1 && remaining.startsWith("C")) {
				    c2 = scanner();
				    if (c2 != -1 && remaining.startsWith("T")) {
					t2 = scanner();
					if (t2 != -1 && remaining.startsWith("L")) {
					    l2 = scanner();
					    if (l2 != -1) {
						// good number2

						if (p1 < p2) return -1;
						if (p1 > p2) return 1;
						if (c1 < c2) return -1;
						if (c1 > c2) return 1;
						if (t1 < t2) return -1;
						if (t1 > t2) return 1;
						if (l1 < l2) return -1;
						if (l1 > l2) return 1;
						return 0;
					    }
					}
				    }
				}
			    }
			}
		    }
		}
	    }
	}

	if (str1.compareToIgnoreCase(str2) < 0) {
	    return -1;
	} else if (str1.compareToIgnoreCase(str2) > 0) {
	    return 1;
	}
	return 0;
    }

    /**
     * Reads the digits right after the leading letter of remaining, then advances remaining past
     * the letter and the digits. For "P12C3", it returns 12 and leaves "C3".
     */
    private int scanner() {
	int number = 0;

	// Get a substring of String
	String numberStr = remaining.substring(1);

	// The value must start with a digit.
	if (!Character.isDigit(numberStr.charAt(0))) {
	    // A letter with no digit after it ends parsing, and the caller falls back to text
	    // comparison.
	    return -1;
	}

	// Scan through the numeric of the value.
	int scanner = 0;
	while (scanner < numberStr.length() && (Character.isDigit(numberStr.charAt(scanner)))) {
	    scanner++;
	}

	numberStr = numberStr.substring(0, scanner);
	remaining = remaining.substring(1);
	remaining = remaining.substring(scanner);

	try {
	    // A digit run that does not fit in an int gives NumberFormatException, and number stays 0
	    // rather than -1, so such names are still compared by their fields.
	    number = Integer.parseInt(numberStr.trim());	    
	} catch (NumberFormatException e) {
	    // no op. String will be compared instead
	} catch (Exception e) {
	    Bug.log("Exception in CompareNumberInString: ");
	    Bug.warn(e);
	}

	return number;
    }

    private String remaining;
}
