package vrts.onegui.comparators;

import java.util.Comparator;

import vrts.onegui.vm.util.VoConstants;

/**
 * Orders size strings such as "1.5 GB" by their value in bytes.
 */
public class VmCompareSize implements Comparator {

    private static String TB = VoConstants.guiLocalizedResource.getText("UNIT_TB_ID");
    private static String GB = VoConstants.guiLocalizedResource.getText("UNIT_GB_ID");
    private static String MB = VoConstants.guiLocalizedResource.getText("UNIT_MB_ID");
    private static String KB = VoConstants.guiLocalizedResource.getText("UNIT_KB_ID");
    private static String SECTOR = VoConstants.guiLocalizedResource.getText("UNIT_SECTOR_ID");
    private static String BYTE = VoConstants.guiLocalizedResource.getText("UNIT_BYTE_ID");

    private String getModifier(String strToTest) {
        String returnValue = null;
        // A null input reaches length() through the non-short-circuit "|" and throws.
        if ((strToTest == null) | (strToTest.length() == 0)) {
            returnValue = BYTE;
        } else {
            int indexOfSpace = strToTest.indexOf(' ');
            // strToTest does not contain a space
            if (indexOfSpace < 0) {
                returnValue = BYTE;
            } else {
                // strToTest only contains number,no string
                if (indexOfSpace >= strToTest.length()) {
                    returnValue = BYTE;
                } else {
                    String toTest = strToTest.substring(indexOfSpace + 1);
                    // Unknown unit text ends as BYTE, so "5 XB" counts as 5 bytes.
                    if (toTest.equals(TB) || toTest.equals(GB) || toTest.equals(MB) || toTest.equals(KB)
                            || toTest.equals(SECTOR) || toTest.equals(BYTE)) {
                        returnValue = toTest;
                    }
                }
            }
        } // end of if-else

        if (returnValue == null) {
            returnValue = BYTE;
        }
        return returnValue;
    }

    // get number. always return Double.MAX_VALUE if string being passed in is not a number
    private double getNumber(String strToTest) {
        String returnValue = null;
        int indexOfSpace = strToTest.indexOf(' ');
        if (indexOfSpace > 0) {
            returnValue = strToTest.substring(0, indexOfSpace);
        } else {
            returnValue = strToTest;
        }

        // Unparsable numbers become the largest value and sort last.
        double size = Double.MAX_VALUE;

        try {
            size = Double.valueOf(returnValue);
        } catch (NumberFormatException nfe) {
        }

        return size;
    }

    private long getSize(String stringSize) {
        // size. Will be used return value
        double size = 0.0;
        // get modifier. modifier is TB,GB ...etc
        String modifier = getModifier(stringSize);
        size = getNumber(stringSize);

        if (modifier.equals(TB)) {
            // E.g. "2 GB" gives 2 * 1024^3 = 2147483648 bytes; conversion to long caps huge values
            // at Long.MAX_VALUE.
            size = size * 1024 * 1024 * 1024 * 1024;
        } else if (modifier.equals(GB)) {
            size = size * 1024 * 1024 * 1024;
        } else if (modifier.equals(MB)) {
            size = size * 1024 * 1024;
        } else if (modifier.equals(KB)) {
            size = size * 1024;
        } else if (modifier.equals(SECTOR)) {
            size = size * 512;
        } else if (modifier.equals(BYTE)) {
            // do nothing
        }
        else {
            size = Double.MAX_VALUE; // bigger values always at the bottom
        }

        return (long) size;
    }

    public int compare(Object o1, Object o2) {
        // Both arguments must be Strings or the casts throw.
        String str1 = (String) o1;
        String str2 = (String) o2;

        long firstSize = getSize(str1);
        long secondSize = getSize(str2);

        // Comparison , if sizes are equal, returns 0 , less than 0 when o1 is
        // smaller than o2, more than 0 if o1 is larger than o2
        return (firstSize <= secondSize) ? (firstSize == secondSize) ? 0 : -1 : 1;

    }

}
