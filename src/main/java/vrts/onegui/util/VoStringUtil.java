package vrts.onegui.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.text.Collator;
import java.text.DecimalFormatSymbols;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.util.StringVector;

/**
 * <p>
 * Utility functions for manipulating Strings.
 */

public final class VoStringUtil {

    /**
     * Compare two strings using locale based collating rules.
     *
     * @param a
     *            the first string
     * @param b
     *            the second string
     * @return < 0 if a comes before b in the sorted order, = 0 if a equals b,
     *         and > 0 if a comes after b.
     */

    public static int collate(String a, String b) {
        // A new Collator is built on every call from whatever locale I18NUtil reports at that
        // moment, so a locale change takes effect on the next comparison without any cache to
        // reset.
        Collator c = Collator.getInstance(I18NUtil.getLocale());
        return c.compare(a, b);
    }

    /**
     * Determines whether two string refs are equal; both can be null
     *
     * @param a
     *            the first string
     * @param b
     *            the second string
     * @return true if a equals b; false if a does not equal b; if both are null
     *         then equal; false if one is null and other isn't.
     */

    public static boolean equals(String a, String b) {
        if (a == null && b == null)
            return true;

        else if (a == null || b == null)
            return false;

        return a.equals(b);
    }

    /**
     * Splits up a string into its lines. Empty lines are skipped.
     *
     * @return a vector with lines of which the string splits itself up
     */

    public static StringVector splitStringLines(String instr) {
        // StringTokenizer merges consecutive delimiters, so blank lines vanish; "a\n\nb" gives two
        // elements, not three.
        return splitStringOnChar(instr, "\n");

    }

    /**
     * Splits a line into multiple lines according to a supplied delimiting character/
     */

    public static StringVector splitStringOnChar(String instr, String delim) {
        StringVector lines = new StringVector();
        // The delimiter string is a set of single characters, not a sequence: passing ", " splits
        // on every comma and on every space. A null instr throws here.
        StringTokenizer strtok = new StringTokenizer(instr, delim);
        String tokstr;

        while (strtok.hasMoreTokens()) {
            tokstr = strtok.nextToken();
            lines.addElement(tokstr);
        }

        return lines;
    }

    /**
     * Takes a long string and formats it as a multiline to not be longer than
     * 'length'-1 characters per line. Where in a line the word 'virtualcenter'
     * is longer than 'length'-1 this will overgenerate by a bit. <BR>
     * CAVEAT: no character which repreesents a tab, form field, nothing else
     * than a printing character is correctly handled (yet?).
     *
     * @param inputstr
     *            The original String object
     * @param length
     *            Maximum line length of the resulting string
     * @return Pretty formated multiline string
     */

    public static String splitString(String inputstr, int length) {

        String outputstr = "";
        String token;
        Double dtoken;

        int i, stokens, tokenlength;
        int cursorPos = 0;

        StreamTokenizer streamTokenizer;

        StringReader readerstr = new StringReader(inputstr);

        streamTokenizer = new StreamTokenizer(readerstr);
        streamTokenizer.eolIsSignificant(true);
        streamTokenizer.ordinaryChar('/');
        streamTokenizer.ordinaryChar('\'');
        streamTokenizer.ordinaryChar('"');

        try {
            // With eolIsSignificant on, line breaks come back as TT_EOL, so the input's own line
            // breaks are kept as hard breaks in the output.
            while ((stokens = streamTokenizer.nextToken()) != streamTokenizer.TT_EOF) {

                switch (stokens) {
                case StreamTokenizer.TT_NUMBER:
                    // StreamTokenizer parses digits itself, so "007" arrives as 7.0 and is written
                    // back as "7"; numeric text is not passed through unchanged.
                    dtoken = new Double(streamTokenizer.nval);
                    token = dtoken.toString();
                    i = dtoken.intValue();
                    // cut off the superfluous .0
                    if ((streamTokenizer.nval - (double) i) == 0)
                        token = new Integer(i).toString();
                    // Numbers are appended with a trailing space, like words.
                    tokenlength = token.length();

                    // The break happens when the line would reach length, not exceed it, so a line
                    // holds at most length-1 characters; a single token longer than that is still
                    // written whole on its own line.
                    if (cursorPos + tokenlength >= length) {
                        outputstr += "\n";
                        cursorPos = 0;
                    }
                    outputstr += token;
                    outputstr += " ";
                    cursorPos += tokenlength;
                    break;

                case StreamTokenizer.TT_WORD:
                    token = streamTokenizer.sval;
                    tokenlength = token.length();

                    if (cursorPos + tokenlength >= length) {
                        outputstr += "\n";
                        cursorPos = 0;
                    }
                    outputstr += token;
                    outputstr += " ";
                    // The trailing space added after each word is not counted in cursorPos, so
                    // real lines can run longer than the limit by one character per word.
                    cursorPos += tokenlength;
                    break;

                case StreamTokenizer.TT_EOL:
                    outputstr += "\n";
                    cursorPos = 0;
                    break;

                default:
                    // Ordinary characters such as punctuation, quotes and slashes count as one
                    // column each.
                    if ((cursorPos + 1) >= length) {
                        outputstr += "\n";
                        cursorPos = 0;
                    }
                    outputstr += ((char) stokens);
                    cursorPos += 1;
                }
            }

        }
        catch (IOException ie) {}

        // An IOException from a StringReader is not expected; if one happened the text built so
        // far would be returned.
        return outputstr;
    }

    /**
     * Returns a string containing the elements of the input vector separated by
     * newline characters. Each element must be a String.
     */

    public static String joinStringVector(Vector inVector) {
        return joinStringVector(inVector, "\n");
    }

    /**
     * Returns a string containing the elements of the input vector separated by
     * newline characters. Each element must be a String.
     */

    public static String joinStringVector(StringVector inVector) {
        return joinStringVector(inVector, "\n");
    }

    /**
     * Returns a string containing the elements of the input vector separated by
     * supplied separator characters. Each element must be a String.
     */

    public static String joinStringVector(Vector inVector, String sep) {
        // This overload and the StringVector one share the same rules: a null vector returns sep
        // itself, non-String elements are skipped silently, and an empty vector returns "".
        String wholeList = "";
        int ndx, vecSize;
        String listEntry;

        // return sep if null
        if (inVector == null)
            return sep;

        vecSize = inVector.size();

        for (ndx = 0; ndx < vecSize; ndx++) {
            if (inVector.elementAt(ndx) instanceof String) {
                listEntry = (String) inVector.elementAt(ndx);
                wholeList += listEntry + sep;
            }
        }

        // remove trailing separator characters.
        // the bad logic of this catches scenarios where the
        // last element is empty in the vector. It has a
        // hickup with scenarios where separator is multiple
        // characters

        int eol = wholeList.lastIndexOf(sep);

        // Only the last occurrence of sep is cut. With a multi-character sep whose last element
        // ends in part of sep, the cut point can fall inside that element instead of at the
        // appended separator.
        if (eol == -1) return wholeList;

        // With a one-character sep, the cut always lands on the separator appended after the last
        // element, so ["a","b"] with "," gives "a,b".
        return wholeList.substring(0, eol);

    }

    /**
     * Returns a string containing the elements of the input vector separated by
     * supplied separator characters. Each element must be a String.
     */

    public static String joinStringVector(StringVector inVector, String sep) {
        // Same joining rules as the Vector overload: null gives sep, non-Strings are skipped, and
        // one trailing sep is removed.
        String wholeList = "";
        int ndx, vecSize;
        String listEntry;

        // return sep if null
        if (inVector == null)
            return sep;

        vecSize = inVector.size();

        for (ndx = 0; ndx < vecSize; ndx++) {
            if (inVector.elementAt(ndx) instanceof String) {
                listEntry = inVector.elementAt(ndx);
                wholeList += listEntry + sep;
            }
        }

        // remove trailing separator characters.
        // the bad logic of this catches scenarios where the
        // last element is empty in the vector. It has a
        // hickup with scenarios where separator is multiple
        // characters

        int eol = wholeList.lastIndexOf(sep);

        if (eol == -1) return wholeList;

        return wholeList.substring(0, eol);

    }

    /**
     * Determines if a string is a number in recognizable java long
     * constant format (e.g. not exponential). Returns true if a string follows
     * above convention, false otherwise.
     *
     * @param str
     *            The String to be parsed.
     * @return true if number found, false otherwise.
     */

    public static boolean isLong(String str) {
        try {
            // Any failure counts as "not a long", including null input, overflow past the long
            // range, and decimal or exponent forms such as "1.0" or "1e3".
            Long.parseLong(str);
        }
        catch (Exception e) {
            return false;
        }

        return true;

    }

    /**
     * Removes leading whitespace from a string
     *
     * @return a String with leading whitespace removed
     */

    public static String stripLeadingWhite(String str) {
        int cnt, len;

        if (str == null) return null;

        len = str.length();

        for (cnt = 0; cnt < len; cnt++) {
            // Character.isWhitespace is narrower than the trim() used by stripWhite: it skips
            // no-break spaces but does treat some Unicode spaces as white, so the two strip
            // families can disagree.
            if (Character.isWhitespace(str.charAt(cnt)))
                continue;
            else return str.substring(cnt, str.length());
        }

        // it was all whitespace

        return "";
    }

    /**
     * Removes trailing whitespace from a string
     *
     * @return a String with trailing whitespace removed
     */

    public static String stripTrailingWhite(String str) {

        int cnt, len;

        if (str == null) return null;

        len = str.length();

        for (cnt = len; cnt > 0; cnt--) {
            if (Character.isWhitespace(str.charAt(cnt - 1)))
                continue;

            else return str.substring(0, cnt);

        }

        // it was all whitespace

        return "";
    }

    /**
     * Removes leading and trailing whitespace from a string.
     *
     * @return a String with leading and trailing whitespace removed
     */

    public static String stripWhite(String str) {
        if (str == null)
            return null;

        // trim() removes every character up to U+0020, control characters included, which the
        // strip...White methods above do not do.
        return str.trim();
    }

    /**
     * Removes trailing specified character from a string
     *
     * @return a String with trailing characters removed
     */

    public static String stripTrailingCharacter(String str, char ch) {
        int cnt, len;

        if (str == null) return null;

        len = str.length();

        for (cnt = len; cnt > 0; cnt--) {
            if (str.charAt(cnt - 1) == ch)
                continue;
            else return str.substring(0, cnt);

        }

        // it was all same char

        return "";
    }

    /**
     * Removes leading specified character from a string
     *
     * @return a String with leading characte removed
     */

    public static String stripLeadingCharacter(String str, char ch) {
        int cnt, len;

        if (str == null) return null;

        len = str.length();

        for (cnt = 0; cnt < len; cnt++) {
            if (str.charAt(cnt) == ch) {
                continue;
            }
            else
                return str.substring(cnt, str.length());
        }

        // it was all ch

        return "";

    }

    /**
     * Removes the leading string >pref< from a string, if it is present. If not
     * present, then null returned.
     *
     * @param str
     *            The String from which to remove the prefix
     * @param pref
     *            The prefix string to be removed
     * @return String with prefix removed, of if >pref< is not present, then
     *         null
     */

    public static String stripLeadingString(String str, String pref) {
        if (str == null || pref == null) return null;

        // Only a match at index 0 counts as a prefix; a later occurrence of pref also gives null.
        int ndx = str.indexOf(pref);

        if (ndx != 0) return null;

        else if (str.length() == pref.length())
            return "";

        return str.substring(pref.length());
    }

    /**
     * Removes the trailing string >trail< from a string, if it is present. If
     * not present, then null returned.
     *
     * @param str
     *            The String from which to remove trailing string
     * @param trail
     *            The string to be removed
     * @return string with trailing string removed, or if >trail< is not
     *         present, then null
     */

    public static String stripTrailingString(String str, String trail) {
        if (str == null || trail == null) return null;

        // Only a match at the end counts as a suffix; otherwise null is returned.
        int ndx = str.lastIndexOf(trail);

        if (ndx == -1 || ndx != str.length() - trail.length()) return null;
        else if (str.length() == trail.length())
            return "";

        return str.substring(0, ndx);
    }

    /**
     * Removes the specified character from both ends of a string.
     *
     * @return a String with specified character removed
     */

    public static String stripCharacter(String str, char ch) {
        if (str == null)
            return null;

        // Leading characters are stripped first, so an all-ch string becomes "" and the trailing
        // pass simply returns it.
        return stripTrailingCharacter(stripLeadingCharacter(str, ch), ch);
    }

    /**
     * Returns the index of the first white character in a string
     *
     * @param str
     *            The string in question
     * @return index of the the first whitespace character, or -1 if no
     *         whitespace
     */

    public static int indexOfWhite(String str) {
        int cnt, len;
        if (str == null) return -1;

        len = str.length();

        for (cnt = 0; cnt < len; cnt++) {
            if (Character.isWhitespace(str.charAt(cnt)))
                return cnt;
        }

        // it no whitespace
        return -1;
    }

    /**
     * Returns the number of lines found in a multi-line string
     *
     * @param str
     *            The string in question
     * @return number of lines found in the string
     */

    public static int numLines(String str) {
        if (str == null) return 0;

        StringTokenizer strtok = new StringTokenizer(str, "\n");
        // Empty lines are not counted, because the tokenizer merges consecutive newlines; "a\n\nb"
        // gives 2 and "" gives 0.
        return strtok.countTokens();
    }

    /**
     * Returns the length of the longest line in the multi-line string
     *
     * @param str
     *            The string in question
     * @return the length of the longest line in the multi-line string
     */

    public static int findMaxLineLength(String str) {
        int maxLength = 0;
        String tokstr;

        if (str == null) return 0;

        StringTokenizer strtok = new StringTokenizer(str, "\n");
        while (strtok.hasMoreTokens()) {
            tokstr = strtok.nextToken();
            if (maxLength < tokstr.length())
                maxLength = tokstr.length();
        }

        return maxLength;
    }

    /**
     * Returns the basename of a string representing a file path. <BR>
     * Example: <CODE>basename("/usr/openwin/include/foop.h");</CODE>
     * returns <CODE>foop.h</CODE>.
     * <P>
     *
     * @param str
     *            The string in question
     * @return The basename of the string
     */

    public static String basename(String str) {
        int lastSlash;

        if (str == null) return null;

        // Only '/' is treated as a separator. A path ending in '/' gives "", and a path with no
        // slash is returned whole.
        lastSlash = str.lastIndexOf("/");

        if (lastSlash == 0 && str.length() == 1) return "";

        return str.substring(lastSlash + 1);
    }

    /**
     * Useful for counting the number of specified characters in a string.
     *
     * @return count of occurances of the character
     */

    public static int countCharactersInString(String str, int ch) {
        int pos = 0;
        int count = 0;

        while (true) {
            // Searching again from pos+1 means overlapping matches of the same character are each
            // counted. A null str throws.
            pos = str.indexOf(ch, pos);
            if (pos == -1) break;
            else {
                pos++;
                count++;
            }
        }

        return count;

    }

    /**
     * Returns the first numlines lines of the input multi-line supplied string.
     * Example: <BR>
     * <CODE>getLines(text, 1)</CODE> would return the first line found in
     * 'text'.
     *
     * @param str
     *            The text in question
     * @param numlines
     *            The number of lines from text desired
     * @return The first numlines lines of the string, or an empty string if no
     *         lines found.
     */

    public static String getLines(String str, int numlines) {

        StringTokenizer strtok;
        String tokstr;
        int ndx;

        // Null or a nonpositive count gives null, but a string with no lines gives "" instead.
        // Each returned line ends in "\n", and blank lines are skipped.
        if (str == null || numlines <= 0)
            return null;

        String result = "";

        strtok = new StringTokenizer(str, "\n");

        for (ndx = 0; ndx < numlines && strtok.hasMoreTokens(); ndx++) {
            tokstr = strtok.nextToken();
            result += tokstr + "\n";
        }

        return result;
    }

    /**
     * Returns the contents of the file in the specified filename in a single
     * String object.
     *
     * @param filename
     *            Name of the file in question.
     * @exception IOException
     * @return The contents of the file as a String
     */

    public static String readFile(String filename) throws IOException {
        File f = new File(filename);
        String out = null;

        FileInputStream fi = null;

        if (!f.exists() || !f.canRead()) {

            // cannot read error
            throw new IOException("Cannot read file " + filename);
        }

        if (f.isDirectory()) {
            // For a directory, the entry names are joined with no separator between them, and
            // their order depends on the file system.
            String ld[] = f.list();
            out = "";
            for (int ndx = 0; ndx < ld.length; ndx++)
                out += ld[ndx];
            return out;
        }

        // the file definitly exists here and
        // is not a directory.
        try {
            fi = new FileInputStream(f);
            // The buffer is sized by available() and filled by a single read(), so a stream that
            // reports less than the file size, or returns early, truncates the text. Bytes are
            // decoded with the platform default charset.
            byte[] b = new byte[fi.available()];
            fi.read(b);
            out = new String(b);

        }
        catch (IOException ie) {
            if (fi != null) fi.close();
            throw new IOException(filename + " Disappeared");
        }
        if (fi != null) fi.close();
        return out;
    }

    /**
     * Based on meta-naming conventions in vm, this method will return the a
     * meta device name by removing trailing 's' and any trailing digits (which
     * indicate a slice). NOTE: only returns a stripped name if both
     * conditions listed above are met.
     *
     * @param name
     *            txt name of device which may contain a meta slice
     * @return Same string, less trailing s and any following numbers if it
     *         looks like a meta.
     */

    public static String stripSlice(String name) {
        int i;
        int s;

        if (name == null) return null;

        s = name.lastIndexOf('s');
        // A name needs an 's' that is neither first nor last character; otherwise it is returned
        // unchanged.
        if (s == -1 || s == 0 || s == name.length() - 1) return name;

        // everything after the s must be digits
        try {
            // Only the last 's' is examined, so for "c0t0d0s2" the result is "c0t0d0", and "disks"
            // stays as it is.
            for (i = s + 1; i < name.length(); i++)
                if (!Character.isDigit(name.charAt(i))) return name;
        }
        catch (IndexOutOfBoundsException ieb) {
            return name;
        }
        return name.substring(0, s);
    }

    /**
     * Removes all extra consecutive separators and a trailing separator
     * from a pathname.
     *
     * @return Same string without extra separators.
     */
    public static String stripExtraSeparators(String newstr) {

        if (newstr == null) return null;
        if (newstr.indexOf(File.separator) == -1)
            return newstr;
        // Only the first character of File.separator is collapsed, so on Windows '\\' is handled
        // while '/' is left as it is.
        char myChar = File.separator.charAt(0);
        int stringLength = newstr.length();
        int offset = 0;
        StringBuffer tmpstrBuff = new StringBuffer();
        char currentChar;
        while (offset < stringLength) {
            currentChar = newstr.charAt(offset);
            if (currentChar == myChar) {
                int newOffset = offset + 1;
                tmpstrBuff.append(currentChar);
                while ((newOffset < stringLength)
                        && (newstr.charAt(newOffset) == myChar)) {

                    newOffset += 1;
                }
                offset = newOffset;
            }
            else {
                tmpstrBuff.append(currentChar);
                offset += 1;
            }
        }
        int buffLength = tmpstrBuff.length();
        // strip off trailing slash if there is one
        if (tmpstrBuff.charAt(buffLength - 1) == myChar) {
            tmpstrBuff.setLength(buffLength - 1);
        }
        return tmpstrBuff.toString();
    }

    /**
     * Gets a white space delimited column within a string. Can take 'delimeters'
     * other than whitespace.
     *
     * @param line
     *            String in question
     * @param column
     *            column within line desired
     * @param delimeters
     *            delimeters to use instead of whitespace, or null
     * @return The requested column within the string
     */

    public static String getColumn(String line, int column, String delimeters) {
        StringTokenizer st;

        if (delimeters != null)
            st = new StringTokenizer(line, delimeters);
        else st = new StringTokenizer(line);

        while (st.hasMoreTokens()) {
            String tok = st.nextToken();
            // Columns are numbered from 0; a column past the last token gives null. A null line
            // throws.
            if (column == 0) return tok;
            else column--;
        }

        return null;
    }

    /**
     * Determines if a String contains only 7 bit ASCII characters.
     *
     * @param str
     *            String in question
     * @return if passed String contains only 7 bit ASCII characters.
     */
    public static boolean isASCIIString(String str) {
        if (str == null) return true;
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            // A char is never below '\000', so only the upper bound of 127 decides the result; a
            // null string counts as ASCII.
            if (ch < '\000' || ch > 127) return false;
        }
        return true;
    }

    /**
     * Determines if a String is non-empty and contains only printable,
     * non-space 7 bit ASCII characters.
     *
     * @param str
     *            String in question
     * @return if passed String contains only printable, non-space 7 bit
     *         ASCII characters.
     */
    public static boolean isPrintableASCIIString(String str) {
        if ((str == null) || (str.length() == 0)) return false;
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            // The range 33..126 excludes space and DEL as well as all control characters.
            if (ch < 33 || ch > 126) return false;
        }
        return true;
    }

    public static Vector parseString(String str) {
        StringTokenizer strtok = new StringTokenizer(str);
        Vector parsedString = new Vector();

        while (strtok.hasMoreTokens()) {
            parsedString.add(strtok.nextToken());
        }
        return parsedString;
    }

    public static String UTF2Unicode(byte[] b) {
        StringBuffer sbResult = new StringBuffer();
        ByteArrayInputStream bain = new ByteArrayInputStream(b);
        try {
            InputStreamReader isReader = new InputStreamReader(bain, "UTF8");
            int chRead;
            // Characters are decoded one at a time through the reader. On a decoding failure the
            // stack trace is printed and whatever text was already read is returned.
            while ((chRead = isReader.read()) > -1) {
                char c = (char) chRead;
                sbResult.append(c);
            }
            isReader.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return sbResult.toString();
    }

    public static StringVector convertVectorToStringVector(Vector vec) {
      if (vec == null){
	return null;
      }
        int vectorSize = vec.size();
        StringVector srgStrV = new StringVector();

        if (vectorSize <= 0){
          return srgStrV;
        }
        for (int i = 0; i < vectorSize; i++) {
            if (vec.elementAt(i) instanceof String) {
                srgStrV.addElement((String) vec.elementAt(i));
            }
            else {
                // Unlike joinStringVector, any element that is not a String rejects the whole
                // vector; null elements fail too.
                throw new IllegalArgumentException("Vector element is not of type " + "String");
            }
        }

        return srgStrV;

    }

  public static boolean isEnglishCharacter(char ch) {
    // identifier characters outside 7 bit ASCII are not English
    if (Character.isJavaIdentifierPart(ch) && ch > 127) {
      return false;
    }
    return true;
  }

  public static String removeGroupChars(String str) {
    // DecimalFormatSymbols is built from the default JVM locale, not from I18NUtil, so the
    // separator can differ from the locale that collate uses.
    char groupSeparator = (new DecimalFormatSymbols()).getGroupingSeparator();
    String modifiedString = "";
    char[] charArray = str.toCharArray();
    int length = charArray.length;
    for (int i = 0; i < length; i++) {
     if (charArray[i] != groupSeparator) 
         modifiedString = modifiedString + charArray[i];
    }
    return modifiedString;
  }

  public static String removeDecimals(String str) {
    char decimalSeparator = (new DecimalFormatSymbols()).getDecimalSeparator();
    // Everything from the first decimal separator on is cut with no rounding, so "3.9" gives "3"
    // in a locale that uses '.'.
    int decimalIdx = str.indexOf(decimalSeparator);
    if(decimalIdx != -1){
      return str.substring(0, decimalIdx);
    }else{
      return str;}
  }

}
