/*
 * Orders strings by splitting each into up to four letter-run/digit-run pairs and comparing the
 * pairs in turn, numerically where the letter runs match. compare fills the instance fields with
 * both splits, then compareStrings reads them. The two calls must therefore happen in that order
 * on the same instance.
 */
package vrts.onegui.comparators;

import java.util.Comparator;

import vrts.util.Bug;

public class VmCompareMultiNumbersInString implements Comparator {

    /**
     * Per-call work state shared between compare and compareStrings; index i holds the i-th letter
     * run and the digit run that follows it.
     */
    private String alpha1[] = { "", "", "", "" };
    private String number1[] = { "", "", "", "" };
    private String alpha2[] = { "", "", "", "" };
    private String number2[] = { "", "", "", "" };
    private int count1 = 0, count2 = 0;
    private String str1 = null, str2 = null;

    public int compare(Object o1, Object o2) {
        String s1;
        String s2;
        s1 = o1.toString();
        s2 = o2.toString();
        str1 = s1;
        str2 = s2;
        // Only the text before the first space counts; a string that starts with a space keeps its
        // full text.
        int index = str1.indexOf(' ');
        if (index > 0) {
            s1 = s1.substring(0, index);
            str1 = s1;
        }

        index = str2.indexOf(' ');
        if (index > 0) {
            s2 = s2.substring(0, index);
            str2 = s2;
        }

        String st = s1;
        // Example "disk12p3": pass one takes "disk" and "12", pass two takes "p" and "3", the rest
        // is empty, so count1 becomes 2. Text past the fourth pair is ignored.
        for (int i = 0; i < 4; i++) {
            String al, num;
            int j = 0;
            while (j < st.length() && !(Character.isDigit(st.toCharArray()[j]))) {
                j++;
            }
            al = st.substring(0, j);
            alpha1[i] = al;
            number1[i] = "";
            st = st.substring(j);
            // A string ending in letters stores that pair with an empty number; an empty string
            // gives one empty pair and count 1.
            if (st.length() == 0) {
                count1 = i + 1;
                break;
            }
            j = 0;
            while (j < st.length() && (Character.isDigit(st.toCharArray()[j]))) {
                j++;
            }
            num = st.substring(0, j);
            number1[i] = num;

            st = st.substring(j);
            if (st.length() == 0) {
                count1 = i + 1;
                break;
            }
        }

        st = s2;
        for (int i = 0; i < 4; i++) {
            String al, num;
            int j = 0;
            while (j < st.length() && !(Character.isDigit(st.toCharArray()[j]))) {
                j++;
            }
            al = st.substring(0, j);
            alpha2[i] = al;
            number2[i] = "";
            st = st.substring(j);
            if (st.length() == 0) {
                count2 = i + 1;
                break;
            }

            j = 0;
            while (j < st.length() && (Character.isDigit(st.toCharArray()[j]))) {
                j++;
            }
            num = st.substring(0, j);
            number2[i] = num;
            st = st.substring(j);
            if (st.length() == 0) {
                count2 = i + 1;
                break;
            }
        }

        return (compareStrings());
    }

    /**
     * Walks the pairs up to the smaller count. On the first pair whose letters differ, or whose
     * numbers cannot be parsed, it falls back to a case-insensitive compare of the whole truncated
     * strings. "disk2" against "disk10" gives -1 here, where plain text order would give 1.
     */
    public int compareStrings() {

        boolean strCmp = false;
        int result = 0;
        int comp_count = count1;

        if (count1 > count2) {
            comp_count = count2;
        }

        for (int i = 0; i < comp_count; i++) {

            if (alpha1[i].length() != alpha2[i].length()) {
                strCmp = true;
            } else {
                if (alpha1[i].equals(alpha2[i])) {
                    result = compareNumbers(number1[i], number2[i]);

                    if (result == 0) {
                        continue;
                    }

                    // -2 is the marker from compareNumbers for an unparsable number, such as an
                    // empty one, and is never returned to callers.
                    if (result == -2) {
                        strCmp = true;
                    } else {
                        return result;
                    }
                } else {
                    strCmp = true;
                }
            }

            if (strCmp) {
                if (str1.compareToIgnoreCase(str2) < 0) {
                    result = -1;
                } else if (str1.compareToIgnoreCase(str2) > 0) {
                    result = 1;
                } else {
                    result = 0;
                }
                return result;
            }
        }

        // All compared pairs were equal, so the string with more pairs sorts later: "a1" against
        // "a1b2" gives -1.
        if (count1 > count2) {
            result = 1;
        } else if (count1 < count2) {
            result = -1;
        } else {
            result = 0;
        }

        return result;

    }

    /**
     * Returns 1, -1 or 0 by integer value, or -2 when either side is empty, not digits, or beyond
     * int range, after logging it.
     */
    public int compareNumbers(String num1, String num2) {
        int irc = 0;
        try {
            int n1 = Integer.parseInt(num1.trim());
            int n2 = Integer.parseInt(num2.trim());
            if (n1 > n2) {
                return 1;
            }
            if (n1 < n2) {
                return -1;
            }
            if (n1 == n2) {
                return 0;
            }

        } catch (NumberFormatException e) {
            irc = -2;
            Bug.log("VmCompareMultiNumbersInString: NumberFormatException");
        } catch (Exception e) {
            irc = -2;
            Bug.log("VmCompareMultiNumbersInString: " + e);
        }
        return irc;

    }

}
