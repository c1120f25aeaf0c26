/*
 * Comparator that splits each string, after cutting at the first space, into a leading non-digit
 * prefix and the remainder. Equal prefixes are ordered by the remainder's integer value.
 */
package vrts.onegui.comparators;

import java.util.Comparator;

import vrts.util.Bug;

public class VmCompareNumberInString implements Comparator {

    /*
     * Compares two Strings If both have the same Strings and different numbers, compares numbers. Otherwise, just
     * compares strings ignoring the case
     */
    public int compare(Object o1, Object o2) {
        String s1;
        String s2;
        s1 = o1.toString();
        s2 = o2.toString();
        // Cutting only when the space is past position 0 keeps a leading-space string whole, so
        // "disk1 (primary)" compares as "disk1".
        int index = s1.indexOf(' ');
        if (index > 0) {
            s1 = s1.substring(0, index);
        }

        index = s2.indexOf(' ');
        if (index > 0) {
            s2 = s2.substring(0, index);
        }

        // The prefix stops at the first digit and the remainder keeps everything after it, so
        // "disk1p2" yields "disk" and "1p2".
        int j = 0;
        // get s1
        while (j < s1.length() && !(Character.isDigit(s1.toCharArray()[j]))) {
            j++;
        }

        String st1 = s1.substring(0, j);
        String num1 = s1.substring(j);

        j = 0;
        // get s2
        while (j < s2.length() && !(Character.isDigit(s2.toCharArray()[j]))) {
            j++;
        }

        String st2 = s2.substring(0, j);
        String num2 = s2.substring(j);

        boolean strCmp = false;
        // This default is always replaced, either by the numeric branch or by the string
        // comparison below.
        int result = 1;
        int n1, n2;
        if (st1.length() != st2.length()) {
            strCmp = true;
        } else {
            if (st1.equals(st2)) {
                try {
                    // A remainder that is empty or contains non-digits, such as "1p2", throws
                    // NumberFormatException and falls through to string order. "disk9" against
                    // "disk10" parses as 9 and 10 and gives -1.
                    n1 = Integer.parseInt(num1.trim());
                    n2 = Integer.parseInt(num2.trim());
                    if (n1 < n2) {
                        result = -1;
                    } else if (n1 > n2) {
                        result = 1;
                    } else if (n1 == n2) {
                        result = 0;
                    }
                    return result;
                } catch (NumberFormatException e) {
                    // Just treat as string and fall through
                } catch (Exception e) {
                    Bug.log("Exception in CompareNumberInString: ");
                    Bug.warn(e);
                }

                strCmp = true;
            } else {
                strCmp = true;
            }
        }

        // Reached whenever the prefixes differ or a remainder is not a plain integer; this
        // compares the space-truncated strings, ignoring case.
        if (strCmp) {
            if (s1.compareToIgnoreCase(s2) < 0) {
                result = -1;
            } else if (s1.compareToIgnoreCase(s2) > 0) {
                result = 1;
            } else {
                result = 0;
            }
        }

        return result;

    }

}
