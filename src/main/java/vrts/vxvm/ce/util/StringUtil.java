package vrts.vxvm.ce.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.text.Collator;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.onegui.util.I18NUtil;

public final class StringUtil
{
    /**
     * Collates the given strings based on the language of the current
     * locale.
     */
    public static int
    collate(
        final String	str1,
        final String	str2
    )
    {
		// A new Collator is fetched on every call, so a change of locale through I18NUtil takes
		// effect on the next comparison. The result follows the Comparator sign convention.
		return Collator.getInstance(I18NUtil.getLocale()).compare(str1, str2);
    }

    /**
     * Compares two strings. They are equal if they contain the same
     * characters.
     */
    public static boolean
    equals(
        String	str1,
        String	str2
    )
    {
        // Two nulls count as equal, and a null never equals a non-null string. This lets callers
        // compare optional values without guarding each side.
        if (str1 == null && str2 == null)
            return true;
        if (str1 == null || str2 == null)
            return false;
        return str1.equals(str2);
    }

    /**
     * Splits a string up according to the newline character and converts
     * it into a StringVector.
     */
    public static vrts.common.util.StringVector
    splitStringLines(
        String	str
    )
    {
        return splitStringOnChar(str, "\n");
    }

    /**
     * Splits a string up according to the given tokens and converts
     * it into a StringVector.
     */
    public static vrts.common.util.StringVector
    splitStringOnChar(
        String	str,
        String	tokens
    )
    {
        vrts.common.util.StringVector	stringV = new vrts.common.util.StringVector();

        // StringTokenizer merges runs of delimiters and drops empty tokens. For example, "a\n\nb"
        // gives two elements, not three.
        StringTokenizer	tok = new StringTokenizer(str, tokens);
        while (tok.hasMoreTokens())
            {
                stringV.addElement(tok.nextToken());
            }
        return stringV;
    }

    /**
     * Takes in a block of text that is delimited using spaces and carriage
     * returns only and splits it in such a way that no line is longer
     * than the maxWidth characters.
     */
    public static String
    splitString(
        String	str,
        int	maxWidth
    )
    {
        String		pretty = "";
	int		curLineWidth = 0;
	StringReader	bR = new StringReader(str);
	// With the default syntax, the tokenizer parses numbers, words and single characters.
	// Whitespace is consumed, so the spacing between tokens is rebuilt below rather than copied.
	StreamTokenizer	sT = new StreamTokenizer(bR);
	// Line ends in the input must survive as forced breaks, so EOL is reported as its own token
	// instead of being treated as whitespace.
	sT.eolIsSignificant(true);
	// Slashes and quotes are plain characters, so comment and quoted text are kept.
	sT.ordinaryChar('/');
	sT.ordinaryChar('\'');
	sT.ordinaryChar('"');
	try
	{
	    while ((true))
	    {
		switch (sT.nextToken()) {
		case StreamTokenizer.TT_NUMBER:
		    Double          nbr = new Double(sT.nval);
		    String          nbrStr;
		    int             intVal;

		    nbrStr = nbr.toString();
		    intVal = nbr.intValue();
		    // Integral numbers are printed without a fraction. For example, 3.0 becomes "3" while
		    // 2.5 stays "2.5".
		    if ((sT.nval - intVal) == 0)
			nbrStr = new Integer(intVal).toString();
		    // The width test uses >=, so a token that would bring the line to exactly maxWidth
		    // also starts a new line.
		    if ((curLineWidth + nbrStr.length()) >= maxWidth)
		    {
			pretty += "\n";
			curLineWidth = 0;
		    }
		    pretty += nbrStr + " ";
		    curLineWidth += nbrStr.length();
		    break;
		case StreamTokenizer.TT_WORD:
		    String word = sT.sval;
		    {
			if ((curLineWidth + word.length()) >= maxWidth)
			{
			    pretty += "\n";
			    curLineWidth = 0;
			}
			// A space follows every word, but only the word's length is added to curLineWidth.
			pretty += word + " ";
			curLineWidth += word.length();
		    }
		    break;
		case StreamTokenizer.TT_EOF:
		    return(pretty);
		case StreamTokenizer.TT_EOL:
		    pretty += "\n";
		    curLineWidth = 0;
		    break;
		default:
		    /* It is a normal character */
		    if ((curLineWidth + 1) >= maxWidth)
		    {
			pretty += "\n";
			curLineWidth = 0;
		    }
		    // Any other token is a single character whose code is held in ttype.
		    pretty += (char)sT.ttype;
		    curLineWidth++;
		    break;
		}
	    }
	}
	catch (IOException ioe) { }

	return(pretty);
    }

    /**
     * Creates a string separating each string contained in the elements of the
     * given vector 'v' with a newline.
     *
     * The strings that are appended to the result are done so only if 
     * the class of the object returned by the 'v.elementAt('i') method
     * is a String. If this is not the case, the operation does not
     * add the last separator (the newline) to the padded string.
     */
    public static String
    joinStringVector(
        Vector	v
    )
    {    
        return joinStringVector(v, "\n");
    }

    /**
     * Creates a string separating each string contained in the elements of the
     * given vector 'v' with a newline.  Identical to the above method except
     * for the fact that a String Vector is being passed in instead of a general
     * vector.
     */

    public static String
    joinStringVector(
        vrts.common.util.StringVector	v
    )
    {
        return joinStringVector(v, "\n");
    }

    /**
     * Creates a string separating each string contained in the elements of the
     * given vector 'v' with the given separators found in 'separator'.
     *
     * The strings that are appended to the result are done so only if
     * the class of the object returned by the 'v.elementAt('i') method
     * is a String. If this is not the case, the operation does not
     * add the last separator (the separator string) to the padded
     * string.
     */
    public static String
    joinStringVector(
        Vector	v,
        String	separator
    )
    {
        String	ret = "";

        for (int i = 0; i < v.size(); i++)
            {
                if (v.elementAt(i) instanceof String)
                    ret += (String)(v.elementAt(i)) + separator;
            }

        // Each kept element was followed by the separator, so cutting at the last separator
        // removes exactly that trailing copy. For example, ["a","b"] with "," gives "a,b,", which
        // becomes "a,b".
        int	lastIndex = ret.lastIndexOf(separator);
        
        // if we did not find a match it means that we were not able to find
        // a separator
        if (lastIndex == -1)
            return ret;
        else
            return ret.substring(0, lastIndex);
    }

    /**
     * Creates a string separating each string contained in the elements
     * of the given vector 'v' with the given separators found in 'separator'.
     */
    public static String
    joinStringVector(
        vrts.common.util.StringVector	v,
        String		separator
    )
    {
        String	ret = "";

        for (int i = 0; i < v.size(); i++)
            {
                if (v.elementAt(i) instanceof String)
                    ret += v.elementAt(i) + separator;
            }
        // This trims the trailing separator the same way as the Vector overload.
        int	lastIndex = ret.lastIndexOf(separator);
        
        // if we did not find a match it means that we were not able to find
        // a separator
        if (lastIndex == -1)
            return ret;
        else
            return ret.substring(0, lastIndex);
    }

    /**
     * Tests to see if the given string represents a long value.
     *	
     * @return - True if it can be parsed to a long.  False otherwise.
     */
    public static boolean
    isLong(
        String	str
    )
    {
        try {
            // Any parse failure counts as not a long, including null, empty, overflow and a
            // leading '+' where the runtime rejects it.
            Long.parseLong(str);
            return true;
        } catch (Exception e) {
            return false;                
        }
    }

    /**
     * Strips out any leading white space from the given
     * string.
     */
    public static String
    stripLeadingWhite(
        String	str
    )
    {
        if (str == null) 
            return null;

        for (int i = 0 ; i < str.length() ; i ++)
            if (!Character.isWhitespace(str.charAt(i)))
                return str.substring(i, str.length());

        return "";
    }

    /**
     * Strips out any trailing white space from the given
     * string.
     */
    public static String
    stripTrailingWhite(
        String	str
    )
    {
        if (str == null)
            return null;
        
        // The loop counts down from length, so i is an end index for substring. An all-whitespace
        // string falls through to "".
        for (int i = str.length() ; i > 0 ; i --) 
            if (!Character.isWhitespace(str.charAt(i - 1)))
                return str.substring(0, i);

        return "";
    }

    /**
     * Strips out any leading and trailing white space from
     * the given string.
     */
    public static String
    stripWhite(
        String	str
    )
    {
	if (str == null)
	    return null;
        
        return str.trim();
    }

    /**
     * Strips out a trailing character from a string.
     * For example: "hello::" with a colon would return "hello"
     */
    public static String
    stripTrailingCharacter(
        String	str,
        char	c
    )
    {
        if (str == null)
            return null;
	
        // Only copies of c at the end are removed. For example, "hello::" with ':' gives "hello",
        // and a string made only of c gives "".
        for (int i = str.length(); i > 0; i--) 
            if (str.charAt(i - 1) != c) 
                return str.substring(0, i);
        
        return "";
    }

    /**
     * Strips out leading instances of a given character from a string.
     */
    public static String
    stripLeadingCharacter(
        String	str,
        char	c
    )
    { 
        if (str == null) 
            return null;
        
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != c) {
                return str.substring(i, str.length());
            }
        }
            return "";
    }

    /**
     * Strips out leading and trailing instances of a given character
     * from a string.
     */
    public static String
    stripCharacter(
        String	str,
        char	c
    )
    {
        if (str == null)
            return null;
        
        // Leading copies are removed first, and then trailing ones are removed from that result.
        return stripTrailingCharacter(stripLeadingCharacter(str, c), c);
    }

    /**
     * Returns the index of the first white space in the string.
     *
     * @return returns -1 if string is null or if there is no white space.
     * Index of the white space otherwise.
     */
    public static int
    indexOfWhite(
        String	str
    )
    {
        if (str == null)
            return -1;
        
        for (int i = 0 ; i < str.length() ; i ++)
            if (Character.isWhitespace(str.charAt(i)))
                return i;

        return -1;
    }

    /**
     * Returns the number of lines that are present in the given string.
     * This is done by finding the number of tokens that can be parsed
     * out of the string delimited by the newline character.
     *
     * @param str The string in which the number of lines are to be counted.
     */
    public static int
    numLines(
        String	str
    )
    {
        if (str == null)
            return 0;
        
        // Empty lines are not counted, because consecutive newlines form one delimiter. For
        // example, "a\n\nb\n" counts 2.
        StringTokenizer	tok = new StringTokenizer(str, "\n");
        return tok.countTokens();
    }

    /**
     * Returns the basename based off a path.
     * For example, if path = "/apps/avc/file", this returns "file".
     */
    public static String
    basename(
        String	path
    )
    {
        if (path == null)
            return null;
        
        // A path without '/' gives index -1, so the whole path is returned. A trailing '/' gives
        // "", as does the root path "/".
        int	index = path.lastIndexOf("/");
        if (index == 0 && path.length() == 1)
            return "";
        
        return path.substring(index + 1);
    }

    /**
     * Returns a count of the number of occurrences of character c
     * in the input string.
     */
    public static int
    countCharactersInString(
        String	str,
        int	c
    )
    {
        int	index;
        int 	count;
        
        index = 0;
        count = 0;
        
        while (true) {
            // str must not be null. Moving index one past each hit makes the next search continue
            // after it, so "aaa" with 'a' counts 3.
            index = str.indexOf(c, index);
            if (index == -1) {
                break;
            } else {
                index ++;
                count ++;
            }
        }
        return count;
    }

    /**
     * Returns the first "num" lines in string "str", or fewer if not
     * that many are available.
     * Returns null if str is null or num is not positive.
     */
    public static String
    getLines(
        String	str,
        int	num
    )
    {
        if (str == null || num <= 0)
            return null;
        
        String	line;
        int	n = 0;
        String	subString = "";
        // Blank lines are skipped, as in numLines. Every returned line ends with "\n", and a
        // string with no tokens returns "".
        StringTokenizer	tok = new StringTokenizer(str, "\n");
        
        while (n < num) {
            if (tok.hasMoreTokens()) {
                line = tok.nextToken();
                subString += line + "\n";
                n ++;
            } else
                break;
        }
        
        return subString;
    }

    /**
     * Reads the contents of the given file and returns them as a
     * String. For a directory, the concatenated entry names are returned.
     */
    public static String
    readFile(
        String	fileName
    ) 
        throws IOException
    {
        File		f;
        FileInputStream	fis = null;
        int		len;
        byte		buf[];
        String		ret;
        
        f = new File(fileName);
        
        if (!f.exists() || !f.canRead()) {
            throw new IOException("Cannot read file " + fileName);
        }
        
        if (f.isDirectory()) {
            // Entry names are joined with no separator between them.
            String[] files = f.list();
            ret = "";
            for (int i = 0; i < files.length; i ++)
                ret += files[i];
        } else {   
            try {
                fis = new FileInputStream(f);
                // available() sets the buffer size and a single read() fills it. The bytes are
                // decoded with the platform default charset.
                len = fis.available();
                buf = new byte[len];
                fis.read(buf);
                ret = new String(buf);
            } catch (IOException ioe) {
                if (fis != null)
                    fis.close();
                // The stream is closed before the error is rethrown, so the normal close below is
                // reached only on success.
                throw new IOException(fileName + " Disappeared");
            }
        }
        
        if (fis != null)
            fis.close();
        
        return ret;
    }

    /**
     * Writes the given string out to the given file name.
     * The appendFile flag can be set to true or false to
     * either append data to the end of the file name or overwrite
     * all of the data contained in it with new data.
     */
    public static void
    writeFile(
        String		fileName,
        String		str,
        boolean		appendFile
    )
        throws IOException
    {
        // FileWriter uses the platform default charset. Passing append=false truncates an existing
        // file.
        FileWriter fw = new FileWriter(fileName, appendFile);
        fw.write(str);
        fw.close();
    }

    /**
     * Takes in an on or off string and returns a boolean value.
     *
     * @param str the string to evaluate the true or false value of
     * @return true if string is set to on, yes, true, enabled, active
     * 	       or 1.  Any other setting will return false.
     */
    public static boolean
    stringToBoolean(
        String	str
    )
    {
        if (str == null)
            return false;

        // Matching ignores case and surrounding whitespace, so " YES " is true.
        str = str.toLowerCase().trim();
        return (str.equals("on") ||
		str.equals("yes") ||
                str.equals("true") ||
                str.equals("enabled") ||
                str.equals("active") ||
                str.equals("1"));
    }

    /**
     * If there is a slice attached to the device, this method
     * removes it. Otherwise it returns the same given string.
     */
    public static String
    stripSlice(
	String	devName
    )
    {
	if (devName == null)
	    return null;
	
	// The slice is the digits after the last 's'. For example, "c0t0d0s2" gives "c0t0d0". A name
	// whose last 's' is the first or last character is returned unchanged.
	int	slNum = devName.lastIndexOf('s');
	if (slNum == -1 || slNum == 0 || slNum == (devName.length() - 1))
	    return devName;
	
	// try and see if all the remaining character are digits
	for (int i = (slNum + 1); i < devName.length(); i++)
	{
	    try {
		// Any non-digit after the last 's' means there is no slice suffix.
		if (!Character.isDigit(devName.charAt(i)))
		    return devName;
	    }
	    
	    // just return the original string since something went wrong.
	    catch (IndexOutOfBoundsException iobe)
	    {
		return devName;
	    }
	}
	return devName.substring(0, slNum);
    }
    
    
    /**
     * Collapses consecutive file separators into one and removes a
     * trailing separator.
     */
    public static String
    stripExtraSeparators(
	String	str
    )
    {
	if (str == null)
	    return null;

	// A string with no separator is returned as is, and it is never rebuilt.
	if (str.indexOf(File.separator) == -1)
	    return str;
	
	// Only the first character of File.separator is used as the separator.
	char	separator = File.separator.charAt(0);
	int	curPos = 0, strLen = str.length();

	StringBuffer	strBuf = new StringBuffer();

	while (curPos < strLen)
	{
	    char	curCh = str.charAt(curPos);

	    // if we come across a separator, strip out all of
	    // the remaining consecutive separators and add only one 
	    // of those.
	    if (curCh == separator)
	    {
		strBuf.append(curCh);
		int	nonEqPos = curPos + 1;
		while (nonEqPos < strLen)
		{    
		    if (str.charAt(nonEqPos) != separator)
			break; 
		    nonEqPos ++;
		}
		// This skips the whole run of separators, so exactly one separator is kept per run.
		curPos = nonEqPos;
	    }
	    else
	    {
		// append this character
		strBuf.append(curCh);
		curPos ++;
	    }
	}

	// now get rid of the last separator if it exists
	int	finalLen = strBuf.length();
	
	// strBuf is non-empty here because str held at least one separator. For example, with "/" as
	// separator, "a//b/" becomes "a/b" and "/" alone becomes "".
	if (strBuf.charAt(finalLen - 1) == separator)
	    strBuf.setLength(finalLen - 1);

	return strBuf.toString();
    }


    /**
     * Returns a string that represents a column from the
     * given string's text lines.
     *
     * @param str the string to search in
     * @param column the column number to return (where 0 is the first column)
     * @param delim the delimiter to use for separating columns.  If null,
     * 	    then the delimiter defaults to the whitespace delimeter.
     */
    public static String
    getColumn(
        String	str,
        int	column,
        String	delim
    )
    {
        StringTokenizer	st = null;

        if (delim != null)
            st = new StringTokenizer(str, delim);
        else
            st = new StringTokenizer(str);

        while (st.hasMoreTokens()) {
            String	t = st.nextToken();
            // Columns are counted across all lines, not within one line. For example, "a b\nc d"
            // with column 2 gives "c".
            if (column == 0)
                return t;
            else
                column -= 1;
        }
        return null;
    }

    /**
     * Checks to see if all characters are java identifier parts inside the
     * input string object.
     */
    public static boolean
    isASCIIString(
        String	str
    )
    {
        // The test is Java identifier parts, not 7-bit ASCII. A null string counts as true.
        boolean	isASCII = true;

        if (str == null)
            return isASCII;
            
        for (int i = 0; i < str.length(); i++)
            if (!Character.isJavaIdentifierPart(str.charAt(i))) {
                isASCII = false;
                break;
            }
        return isASCII;
    }

    /**
     * Converts a UTF byte array into unicode string.
     */
    static public String
    UTF2Unicode(
        byte	b[]
    )
    {
        int		c;
        StringBuffer	sb = new StringBuffer();
        ByteArrayInputStream	bi = new ByteArrayInputStream(b);
        
        try {
            // Each char read is one UTF-16 unit. On a decoding error the text decoded so far is
            // returned.
            InputStreamReader ir = new InputStreamReader(bi, "UTF8");
            while ((c = ir.read()) > -1)
                sb.append((char)c);
            ir.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
