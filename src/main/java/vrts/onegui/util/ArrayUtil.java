package vrts.onegui.util;

/**
 * Miscellaneous array utilities.
 */

public class ArrayUtil {
    public static void print(Object[] a) {
        print(a, true);
    }

    /**
     * With newline false the items are space-separated on one line, ended by a single newline.
     */
    public static void print(Object[] a, boolean newline) {
        for (int i = 0; i < a.length; i++) {
            System.out.print(a[i]);
            System.out.print(newline ? "\n" : " ");
        }
        System.out.println();
    }

    public static void print(byte[] a) {
        print(a, 0, a.length);
    }

    /**
     * Prints a byte array range with a space after each item,
     * followed by a newline.
     */

    public static void print(byte[] a, int off, int len) {
        // The range is off to off+len-1; a range past the array end throws
        // ArrayIndexOutOfBoundsException.
        for (int i = off, e = i + len; i < e; i++) {
            System.out.print(a[i] + " ");
        }
        System.out.println();
    }

    /**
     * Return true if both arrays are the same length and have
     * equal corresponding elements.
     */

    public static boolean equals(int[] a, int[] b) {
        if (a.length != b.length) {
            return false;
        }
        // The loop stops at the first difference; empty arrays of equal length are equal.
        for (int i = a.length - 1; i >= 0; i--) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Return true if both arrays are the same length and have
     * equal corresponding elements.
     */

    public static boolean equals(byte[] a, byte[] b) {
        if (a.length != b.length) {
            return false;
        }
        for (int i = a.length - 1; i >= 0; i--) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Prints the given range of (assumed ascii) chars.
     */
    public static void printChars(byte[] a, int off, int len) {
        for (int i = off, e = i + len; i < e; i++) {
            // Control bytes below space print as '.', except whitespace such as tab and newline;
            // negative bytes also count as below space.
            System.out.print(a[i] < ' ' && ! Character.isWhitespace((char) a[i]) ? '.' : (char) a[i]);
        }
    }

    /**
     * Prints in hex and as ascii on the right (replacing byte values
     * below 0x20 with '.').
     */

    public static void printHex(byte[] a) {
        printHex(a, 0, a.length);
    }

    /**
     * Prints in hex and as ascii on the right (replacing byte values
     * below 0x20 with '.').
     */

    public static void printHex(byte[] a, int off, int len) {

        // Prints 16 bytes a line, with an extra space after every 8 and the ASCII text after a
        // tab.
        int count = 0;
        byte[] temp = new byte[16];

        int end = off + len;
        for (int i = off; i < end; i++) {
            // Masking with 0xff turns a signed byte into 0..255, e.g. -1 becomes "ff" not
            // "ffffffff".
            String hex = Integer.toHexString(a[i] & 0xff);
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            System.out.print(hex + " ");
            // Bytes 0x80 and up are negative and so also become '.'.
            temp[count] = (a[i] < 0x20) ? (byte)'.' : a[i];
            if ((count + 1) % 8 == 0) {
                System.out.print(' ');
            }
            count = (count + 1) % 16;
            if (count == 0) {
                System.out.print('\t');
                System.out.println(new String(temp));
            }
        }

        // Pads a short last line with three spaces per missing byte so its ASCII column lines up.
        if (count != 0) {
            int i = count;
            while (count < 16) {
                if ((count + 1) % 8 == 0) {
                    System.out.print(' ');
                }
                System.out.print("   ");
                count++;
            }
            System.out.print('\t');
            System.out.println(new String(temp, 0, i));
        }

        System.out.println();

    }

    /**
     * Prints the whole range in hex if it holds 32 bytes or fewer,
     * otherwise only the first and last 16 bytes separated by "...".
     */

    public static void printHexBrief(byte[] a) {
        printHexBrief(a, 0, a.length);
    }

    /**
     * Example: len 40 prints bytes off..off+15, "...", then off+24..off+39.
     */
    public static void printHexBrief(byte[] a, int off, int len) {
        if (len <= 32) {
            printHex(a, off, len);
        } else {
            printHex(a, off, 16);
            System.out.println("...");
            printHex(a, off + len - 16, 16);
        }
    }

    /**
     * Print the given byte in hex.
     */
    public static void printHex(byte a) {
        String hex = Integer.toHexString(a & 0xff);
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        System.out.print(hex);
    }

    public static void print(int[] a) {
        print(a, 0, a.length);
    }

    /**
     * Prints an int array range with a space after each item,
     * followed by a newline.
     */
    public static void print(int[] a, int off, int len) {
        for (int i = off, e = i + len; i < e; i++) {
            System.out.print(a[i] + " ");
        }
        System.out.println();
    }
}
