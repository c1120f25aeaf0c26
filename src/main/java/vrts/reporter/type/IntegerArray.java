/*
 * Holds an int array that can be parsed from a comma-separated string or printed back as one,
 * using the same delimiter both ways.
 */
package vrts.reporter.type;

import java.util.Vector;

public class IntegerArray {
    private int[] myIntArray = new int[0];
    private String myDelimitor = ",";
    
    public IntegerArray() {};

    public IntegerArray(String s) {
        myIntArray = parseArray(s);
    }
    
    /**
     * Keeps a reference to the caller's array, and getArray hands out that same array.
     */
    public IntegerArray(int[] intArray) {
        myIntArray = intArray;
    }
    
    public static IntegerArray decode(String s) {
        return new IntegerArray(s);
    }
    
    public int[] getArray() { return myIntArray; }
    
    /**
     * return a string representation of this class.
     * @return a string representation of this class
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        
        // An empty array prints as an empty string. Otherwise every element but the last is
        // followed by a comma, so [1, 2, 3] prints as 1,2,3.
        if (myIntArray.length > 0) {
            int i;
            for (i =0; i < myIntArray.length - 1; i++) {
                buffer.append(myIntArray[i]).append(myDelimitor);
            }
            buffer.append(myIntArray[i]);
        }

        return buffer.toString();
    }
    
    /**
     * Consumes the string one delimiter at a time and skips empty pieces from leading or doubled
     * commas. Each other piece is trimmed and parsed, so " 1,,2" yields [1, 2]. A blank or
     * non-numeric piece throws NumberFormatException.
     */
    private int[] parseArray(String s) {
        Vector result = new Vector();
        String number = null;
        
        while (s.length() > 0) {
            int firstCommaIdx = s.indexOf(myDelimitor);
                        
            if (firstCommaIdx < 0) {
                number = s;
                s = "";
            } else if (firstCommaIdx == 0){
                number = null;
                s = s.substring(firstCommaIdx + 1);
            } else {
                number = s.substring(0, firstCommaIdx);
                s = s.substring(firstCommaIdx + 1);
            }            
            if (number != null) {                
                result.addElement(new Integer(number.trim()));
            }
        }
        
        int[] returnArray = new int[result.size()];        
        for (int i = 0; i < result.size(); i++) {
            returnArray[i] = ((Integer) result.elementAt(i)).intValue();
        }
        
        return returnArray;
    }
}
