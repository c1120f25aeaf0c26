/*
 * Reads a whole text file at construction into a Vector of lines, each line a Vector of String
 * tokens. Commas separate tokens, '#' starts a comment and double quotes delimit strings. Both
 * constructors reject a missing file before parsing; the second also makes extra character codes
 * into word characters. Callers can then find a line by its first token, step through lines with
 * an internal cursor, or take the whole Vector.
 */
package vrts.vxvm.ce.gui.report;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.io.StreamTokenizer;
import java.util.Vector;

// This class will read the tokens of an ASCII file.
// The tokens are organized in a vector of records (Vector).
public class FileTokenizer implements Serializable {

	private static final long serialVersionUID = 1L;

	private Vector lines = null;
    private String fileName = null;
    private int currentIndex = 0;
    private int[] tokenStreamList;

    /**
     * The existence check comes first, so a missing file raises FileNotFoundException with the
     * file name as its message. Here tokenStreamList is null, so no extra word characters are
     * added.
     */
    public FileTokenizer(String fileName) throws FileNotFoundException, IOException {
    	
    	File file = new File(fileName);
    	
    	if (!file.exists()) {
            throw new FileNotFoundException(fileName);
        }
        
        lines = readFileTokensByLine(file);
        this.fileName = fileName;
    }
    
    public FileTokenizer(String fileName, int[] tokenStreamList) throws FileNotFoundException, IOException {
    	File file = new File(fileName);
  	
    	if (!file.exists()) {
            throw new FileNotFoundException(fileName);
        }
    	
        // This must be set before readFileTokensByLine runs, because that method reads it while
        // setting up the tokenizer.
        this.tokenStreamList = tokenStreamList;
        lines = readFileTokensByLine(file);
        this.fileName = fileName;
    }

    public Vector getFileTokensByLine() {
        return lines;
    }

    /**
     * Scans the lines in order and compares the key with each line's first token, so the first
     * match wins and later duplicates are never returned. An unmatched key raises IOException
     * instead of returning null.
     */
    public Vector getARecord(String key) throws IOException {
        Vector line;
        for (int i = 0; i < lines.size(); i++) {
            line = (Vector) lines.elementAt(i);
            if (line.elementAt(0).equals(key)) {
                return line;
            }
        }
        // If we can't find the key, then complain loudly
        throw new IOException("Key==" + key + " doesn't exist in " + fileName + " INI file.");
    }

    public int getSize() {
        return lines.size();
    }

    /**
     * The cursor only moves forward and is never reset, so after every line has been returned each
     * call gives null.
     */
    public Object getNext() {
        if (currentIndex < lines.size()) {
            return lines.elementAt(currentIndex++);
        } else {
            return null;
        }
    }

    // Read the ASCII file by line, and store only the tokens.
    public Vector readFileTokensByLine(File filename) throws IOException {
        StreamTokenizer st = null;
        Vector tmpLine = null;
        Vector vec = new Vector();
        FileReader in = new FileReader(filename);

        st = new StreamTokenizer(in);

        st.eolIsSignificant(true);

        // Codes 20 through 126, including space and the digits, become word characters, and then
        // the comma is made whitespace. So "Disk 1, 10 GB" yields the two tokens "Disk 1" and " 10
        // GB", with the space after the comma kept in the second token.
        st.ordinaryChars(20, 126);
        st.wordChars(20, 126);
        st.whitespaceChars(44, 44);
        // The comment and quote characters are set after the wordChars call, which would
        // otherwise make them part of a word.
        st.commentChar('#');
        st.quoteChar('"');

        // Each listed code becomes a word character, so it stays inside a token instead of
        // separating tokens or acting as a comment or quote mark.
        if (tokenStreamList != null) {
            for (int i = 0; i < tokenStreamList.length; i++) {
                st.wordChars(tokenStreamList[i], tokenStreamList[i]);
            }
        }

        int token = 0;
        do {
            tmpLine = new Vector();
            while (((token = st.nextToken()) != StreamTokenizer.TT_EOL) && (token != StreamTokenizer.TT_EOF)) {
                if (token == StreamTokenizer.TT_NUMBER) {
                    tmpLine.addElement(new Double(st.nval).toString());
                } else {
                    tmpLine.addElement(st.sval);
                }
            }

            // Blank and comment-only lines produce no tokens and are dropped, so an index into the
            // result does not match a line number in the file.
            if (tmpLine.size() > 0) {
                tmpLine.trimToSize();
                vec.addElement(tmpLine);
            }
        } while (token != StreamTokenizer.TT_EOF);
        
        vec.trimToSize();
        in.close();
        return vec;
    }

}
