/*
 * Loads index entries from a list of index file URLs into one flat Vector of IndexItem objects,
 * each tagged with a nesting depth and the helpset name. loadIndexData reads a format built from
 * word, link and /word tags, and loadJavaIndexData reads indexitem elements. Both read each file
 * line by line with VxFileParser, split lines with StringTokenizer, and track depth across all
 * files without resetting it per file. An exception in one file is logged and the loop moves on to
 * the next file, keeping items already added. getListItems returns the list from the latest load,
 * or null before any load.
 */
package vrts.help.viewer;

import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Index Data class to storing index items
 */

public class IndexData
{

    /**
     * Vector list of IndexFiles
     */
    private Vector m_indexFiles = null;


    /**
     * Vector list of loaded IndexItems
     */
    private Vector m_list;


    private String m_helpsetFile = null;
    private String m_helpsetName = null;

	/**
	 * The file list must not be null, since both load methods call size() on it first.
	 */
	public IndexData(Vector indexFiles, String helpsetFile, String helpsetName)
    {
	m_indexFiles = indexFiles;
	m_helpsetFile = helpsetFile;
	m_helpsetName = helpsetName;
    }

    /**
     * Returns false when there are no files or when no item was loaded from any of them.
     */
    public boolean loadIndexData()
    {
	String token;
	int depth = 0;
	if (m_indexFiles.size() == 0) {
	    return false;
	}

	m_list = new Vector();

	VxFileParser parser = null;
	int loop = m_indexFiles.size();
	for(int i = 0; i<loop; i++) {
	    try {
		parser  = new VxFileParser((URL)m_indexFiles.elementAt(i));
		if (!parser.ready()) {
		    throw new IOException("File not ready");
		}

		// The first line is skipped; the second is split on double quotes and its second piece
		// must be "index", as in a line x="index" whose pieces are x= and index.
		token = parser.readLine();
		token = parser.readLine();
		StringTokenizer parse = new StringTokenizer(token, "\"");
		parse.nextToken();
		token = parse.nextToken();
		if (token.compareTo("index") != 0) {
		    throw new Exception("Invalid content file");
		}

		token = parser.readLine();
		for(; token != null; token = parser.readLine()) {
		    // Splits on spaces, angle brackets and tabs so the first token is the tag name; blank
		    // lines are skipped.
		    parse  = new StringTokenizer(token, " <>\t");
		    if (!parse.hasMoreTokens()) {
			continue;
		    }
		    String ua = parse.nextToken();
		    if (ua.compareTo("word") == 0) {
		    	parse  = new StringTokenizer(token, "\t\"");
		    	parse.nextToken();
		        String word = parse.nextToken();
		        // The word item takes the current depth, then depth rises so the following entries
		        // nest under it until its /word line.
		        IndexItem item = new IndexItem(word, depth, m_helpsetName);
			depth++;
		        m_list.add(item);
		    } else if (ua.compareTo("link") == 0) {
		    	// Splitting on tabs and quotes makes the line <link "t.html" "Name"> yield the
		    	// pieces <link, t.html, a space and Name, so the target and name are the second
		    	// and fourth pieces.
		    	parse  = new StringTokenizer(token, "\t\"");
		    	parse.nextToken();
		        String target = parse.nextToken();
			parse.nextToken();
		        String name = parse.nextToken();
		        IndexItem item = new IndexItem(name, target, depth, m_helpsetName);
		        m_list.add(item);
		    } else if (ua.compareTo("/word") == 0) {
			// Keeps depth from going negative on an unmatched closing tag.
			if (depth > 0) {
			    depth--;
			}
		    }
		}
		parser.close();
	    } catch (Exception e) {
		if (VxTrace.DEBUG) {
		    e.printStackTrace();
		}

		String msg =  VxHelpUISettings.RESOURCE.getString("e_invalid_index");
		String errCode = " V-23-3 ";
		// A read failure or a failed parser creation gets a generic note; any other error appends
		// the parser's current line number.
		if ( (e instanceof IOException) || (parser==null)){
		    msg = msg + "\n\n Error while reading file";
		}else {
		    msg = msg + "\n\n Error occure at line no : " + parser.getCurrentLineNumber() ;
		}
		// The message is formatted with the failing file's URL, or a fixed text when that entry is
		// null, and the helpset file.
		URL errFile = (URL)m_indexFiles.elementAt(i);

		if (errFile!=null){
		    Object[] args = { errFile.toString(), m_helpsetFile};
		    VxTrace.log(VxHelpUISettings.RESOURCE.getString("e_error"), errCode, MessageFormat.format(msg,args), false);
		}else {
		    Object[] args = { "...Unknown...", m_helpsetFile};
		    VxTrace.log(VxHelpUISettings.RESOURCE.getString("e_error"), errCode, MessageFormat.format(msg,args), false);
		}
	    }
	}

	if (m_list.size() == 0) {
	    return false;
	}

	return true;
    }


    /**
     * Use this method to load Java format index.
     */

    public boolean loadJavaIndexData()
    {

	int depth = 0;
	if (m_indexFiles.size() == 0) {
	    return false;
	}

	m_list = new Vector();
	VxFileParser parser = null;
	int loop = m_indexFiles.size();
	for(int i = 0; i<loop; i++) {
	    try {
		parser  = new VxFileParser((URL)m_indexFiles.elementAt(i));
		if (!parser.ready()) {
		    throw new IOException("File not ready");
		}

		parser.readLine();
		String token = parser.readLine();
		StringTokenizer parse = null;
		token = token.trim();
		// A DOCTYPE may span several lines, so lines are read until one ends with ">".
		if( token.startsWith("<!DOCTYPE")) {
		    //skip doctype
		    while(!token.endsWith(">")) {
			token = parser.readLine();
		    }
		}
		token = parser.readLine();
		parse  = new StringTokenizer(token, " <>");
		token = parse.nextToken();
		// A file whose next line is not the index tag makes the whole method return false at once,
		// skipping any remaining files.
		if (token.compareTo("index") != 0) {
		    return false;
    	    }
		token = parser.readLine();
		boolean incr = true;
		for(; token != null; token = parser.readLine()) {
		    parse  = new StringTokenizer(token, " <>\t");
		    if (!parse.hasMoreTokens()) {
			continue;
		    }
		    String ua = parse.nextToken();

		    String stemp = token;
		    stemp = stemp.trim();

		    incr = true;// increment the depth counter ?

		    // A self-closing element has no closing tag, so it must not raise the depth.
		    if(stemp.endsWith("/>")) { // doesn't increment depth
			incr = false;
		    }

		    if (ua.compareTo("indexitem") == 0) {
			// Splitting <indexitem text="Intro" target="intro"> on tabs and quotes gives
			// <indexitem text=, Intro, target=, intro, >; each piece naming an attribute is
			// followed by its value.
			parse  = new StringTokenizer(token, "\t\"");
			String target = null;
			String text = null;
			while(parse.hasMoreTokens()) {
			    token = parse.nextToken();
			    if(token.indexOf("target") != -1) {
				// read the target attribute
				target = parse.nextToken();
			    }
			    else if(token.indexOf("text") != -1) {
				text = parse.nextToken();
			    }
			}

			IndexItem item = null;
			// Without a target the entry is a heading with a null id.
			if(target == null)
			    item = new IndexItem(text, depth, m_helpsetName);
			else
			    item = new IndexItem(text, target, depth, m_helpsetName);

			m_list.add(item);

			if(incr)
			    depth++;
		    } else if (ua.compareTo("/indexitem") == 0) {
			if (depth > 0) {
			    depth--;
			}
		    }
		    else if (ua.compareTo("/index") == 0) {
			// Lines after the closing index tag are not read.
			break;
		    }
		}
		parser.close();
	    } catch (Exception e) {
		if (VxTrace.DEBUG) {
		    e.printStackTrace();
		}

		String msg =  VxHelpUISettings.RESOURCE.getString("e_invalid_index");
		String errCode = " V-23-3 ";
		if ( (e instanceof IOException) || (parser==null)){
		    msg = msg + "\n\n Error while reading file";
		}else {
		    msg = msg + "\n\n Error occure at line no : " + parser.getCurrentLineNumber() ;
		}
		URL errFile = (URL)m_indexFiles.elementAt(i);

		if (errFile!=null){
		    Object[] args = { errFile.toString(), m_helpsetFile};
		    VxTrace.log(VxHelpUISettings.RESOURCE.getString("e_error"), errCode, MessageFormat.format(msg,args), false);
		}else {
		    Object[] args = { "...Unknown...", m_helpsetFile};
		    VxTrace.log(VxHelpUISettings.RESOURCE.getString("e_error"), errCode, MessageFormat.format(msg,args), false);
		}
	    }
	}

	if (m_list.size() == 0) {
	    return false;
	}

	return true;
    }


	public Vector getListItems()
	{
    	return m_list;
	}

    /**
     * Releases the file list and the loaded items
     */
	protected void finalize()
	{
	m_indexFiles = null;
	m_list = null;
    }
}
