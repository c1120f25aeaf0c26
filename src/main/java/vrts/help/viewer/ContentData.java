package vrts.help.viewer;

import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * ContentData represents a loaded tree of the content data from a table of contents(toc) file.
 * */
public class ContentData {

    /**
     * One URL per table of contents file; loadContentData reads them in order and merges them into
     * one tree.
     */
    Vector m_contentFiles;
    DefaultMutableTreeNode m_root = null;
    VxFileParser m_contentData = null;
    /**
     * Maps a topic id to the tree node that shows it; a later entry with the same id replaces the
     * earlier one.
     */
    HashMap m_mapId2TreeNode = new HashMap();
    String m_helpset = null;

    public ContentData( Vector tocFiles, String name ) {
        m_contentFiles = tocFiles;
        m_helpset = name;
    }

    /**
     * Loads the contents of the table of contents file(s). 
     * @return <code>true</code> if data successfully loaded or false otherwise.
     * */
    public boolean loadContentData() {
      Object args[] = null;
      int fileCount = 0; 
      VxTrace.debug("ContentData::load");
      if (m_contentFiles.size() == 0)
	return false;

      fileCount = m_contentFiles.size();
      for (int count = 0; count < fileCount; count++) {
	try {
		m_contentData = new VxFileParser((URL) m_contentFiles.elementAt(count));
		if (!m_contentData.ready())
		    throw new IOException("File not ready");
		// The first line is skipped; the second must hold "contents" as its second quote-delimited
		// token, or the file is rejected.
		m_contentData.readLine();
		String contentLine = m_contentData.readLine();
		StringTokenizer st = new StringTokenizer(contentLine, "\"");
		// Throws NoSuchElementException when the line has no quote, which the catch below reports
		// with the line number.
		st.nextToken();
		if (st.nextToken().compareTo("contents") != 0) {
		    throw new Exception("Invalid content file");
		}

		// The root is kept across files, so later files add to the tree that the first file began.
		if(m_root == null)
		    m_root = new DefaultMutableTreeNode();
		loadContentTree(m_root);
		m_contentData.close();
	} // try
        catch(Exception e) {
		if (VxTrace.DEBUG) 
	    		e.printStackTrace();
		String errorMsg = VxHelpUISettings.RESOURCE.getString("e_invalid_toc");
	    	String errorCode = " V-23-2 ";
		String msg;
		
		// A failure before the parser exists or while reading gives no usable line number, so only
		// a read error is reported.
		if( e instanceof IOException || m_contentData == null ){
                	msg = new StringBuffer().append( errorMsg )
                    		.append( "\n\n Error while reading file" )
                    		.toString();
		}
		else {
                	msg = new StringBuffer().append( errorMsg )
                    		.append( "\n\n Error occure at line no : " )
                    		.append( m_contentData.getCurrentLineNumber() )
                    		.toString();
		}

                // The file URL and helpset name fill the {0} and {1} placeholders of the resource
                // message.
                URL errorFile = (URL)m_contentFiles.elementAt( count );
        	if( errorFile != null ) {
               		args = new Object[ 2 ];
               		args[0] = errorFile.toString();
               		args[1] = m_helpset;
               		VxTrace.log( VxHelpUISettings.RESOURCE.getString( "e_error" ) , errorCode, MessageFormat.format( msg, args), false );
        	}
       		else {
               		args = new Object[ 2 ];
               		args[0] = "...Unknown...";
               		args[1] = m_helpset;
               		VxTrace.log( VxHelpUISettings.RESOURCE.getString( "e_error" ) , errorCode, MessageFormat.format( msg, args), false );
        	}
	} // catch
      } // for

      // A root with no user object means no branch line was ever read, so nothing counts as
      // loaded.
      if(m_root != null) {
          if(m_root.getUserObject() == null)
              return false;
          else
              return true;
      }
      else
          return false;

    } // loadContentData

    /**
     * Loades the contents of the table of contents(toc) file 
     * into a tree structure. 
     * @return<code>true</code> if data gets loaded otherwise
     * return <code>false</code>
     * */
    private boolean loadContentTree(DefaultMutableTreeNode branch) throws IOException, NullPointerException, Exception {
	String rec;
	DefaultMutableTreeNode child;	

        // Fields come from splitting on tab and quote: the second token is the id and the fourth
        // is the display name.
        while (true) {
	    rec = m_contentData.readLine();
	    if(rec == null)
		return true;
	    StringTokenizer st0 = new StringTokenizer(rec, " <>\t");
	    if(!st0.hasMoreTokens())
		continue;
	    String token = st0.nextToken();

	    if(token.compareTo("/branch") == 0)
		return true;

	    if(token.compareTo("/vxhelp") == 0)
		return true;

	    ContentTreeNode ctnode;
            StringTokenizer st = new StringTokenizer(rec, "\t\"");

            // A line with no quote or tab is logged as a skipped level and ignored; the message
            // always names the first file, not the current one.
            if(st.countTokens() == 1) {
                ctnode = new ContentTreeNode("", "");
                String errorMsg = VxHelpUISettings.RESOURCE.getString("e_skipped_level");
                String errorCode = " V-23-17 ";
                Object args[] = new Object[ 1 ];
                args[0] = (URL)m_contentFiles.elementAt( 0 );
                VxTrace.log( VxHelpUISettings.RESOURCE.getString( "e_error" ) , errorCode, MessageFormat.format( errorMsg, args), true );
                continue;
            }
            st.nextToken();
            String id = st.nextToken();
            st.nextToken();
            ctnode = new ContentTreeNode(st.nextToken(), id);

            if (token.compareTo("branch") == 0) 
            {
 		// The first branch seen fills the empty root itself rather than becoming a child of it.
 		if(branch.getUserObject() == null) {
		    branch.setUserObject(ctnode);
		    m_mapId2TreeNode.put(ctnode.getId(), branch);
		    child = branch;
		}
		else {	
		    child= new DefaultMutableTreeNode(ctnode);
		    branch.add(child);
		    m_mapId2TreeNode.put(ctnode.getId(), child);
		}
            	
		if (!loadContentTree(child)) 
		    return false;            	
	    } 
            else if (token.compareTo("leaf") == 0) 
	    {
		child = new DefaultMutableTreeNode(ctnode);
		branch.add(child);

		m_mapId2TreeNode.put(ctnode.getId(), child);
 	    }
	}
    } // loadContentTree

     

    /**
     * Loads the contentData with the contents of
     * the table of contents files that are in Javahelp
     * format.
     * @return <code>true</code> if data is successfully loaded
     * else return <code>false</code>
     * */
    public boolean loadJavaContentData() {
        VxTrace.debug("ContentData::loadJavaContentData");

        if (m_contentFiles.size() == 0)
            return false;

        int fileCount = m_contentFiles.size();

      for(int count = 0; count < fileCount; count++) {

	try {
	    m_contentData = new VxFileParser((URL) m_contentFiles.elementAt(count));
	    if (!m_contentData.ready())
		throw new IOException("File not ready");
	    m_contentData.readLine();
	    String contentLine = m_contentData.readLine();

	    // check if there is DOCTYPE specified.
	    contentLine = contentLine.trim();
	    if (contentLine.startsWith("<!DOCTYPE")) {
		// A DOCTYPE may span several lines; reading goes on to the line ending in ">" and then one
		// more line, which must be the toc tag.
		while (!contentLine.endsWith(">"))
		    contentLine = m_contentData.readLine();

		// for javahelp contents has to be on the next line only.
		contentLine = m_contentData.readLine();
	    }

	    StringTokenizer st0 = new StringTokenizer(contentLine, " <>");

	    if ((st0.nextToken()).compareTo("toc") != 0)
		throw new Exception();

	    // As in loadContentData, the root is kept across files, so later files add to the tree
	    // that the first file began.
	    if(m_root == null)
		m_root = new DefaultMutableTreeNode();
	    loadJavaContentTree(m_root);
	    m_contentData.close();

	} 
        catch (Exception e) {
	   if (VxTrace.DEBUG) 
	    	e.printStackTrace();
	   String errorMsg = VxHelpUISettings.RESOURCE.getString("e_invalid_toc");
	   String errorCode = " V-23-2 ";
	   String msg;
	   Object args[];

	   if (e instanceof IOException || m_contentData == null) {
		msg = new StringBuffer().append( errorMsg )
                    		.append( "\n\n Error while reading file" )
                    		.toString();
	   }
	   else {
                	msg = new StringBuffer().append( errorMsg )
                    		.append( "\n\n Error occure at line no : " )
                    		.append( m_contentData.getCurrentLineNumber() )
                    		.toString();
	   }

           URL errorFile = (URL)m_contentFiles.elementAt( count );
           if( errorFile != null ) {
              	args = new Object[ 2 ];
              	args[0] = errorFile.toString();
              	args[1] = m_helpset;
              	VxTrace.log( VxHelpUISettings.RESOURCE.getString( "e_error" ) , errorCode, MessageFormat.format( msg, args), false );
           }
           else {
              	args = new Object[ 2 ];
              	args[0] = "...Unknown...";
              	args[1] = m_helpset;
              	VxTrace.log( VxHelpUISettings.RESOURCE.getString( "e_error" ) , errorCode, MessageFormat.format( msg, args), false );
           }
	}

      } // for

      // check whether there is any data loaded. If root.getUserObject is
     // null then no data has beeen loaded.
      if(m_root != null) {
          if(m_root.getUserObject() == null)
              return false;
          else
              return true;
      }
      else
          return false;

    } // loadJavaContentData    

    /**
     * Loades the contents of the table of contents(toc) file 
     * into a tree structure.
     * @return<code>true</code> if data gets loaded otherwise
     * return <code>false</code>
     * */
    private boolean loadJavaContentTree(DefaultMutableTreeNode branch) throws IOException, NullPointerException, Exception {
    boolean hasChildren = false;
    int depth = 1;

    DefaultMutableTreeNode child = null;
    ContentTreeNode ctnode = null;

    while (true) {
        String contentLine = m_contentData.readLine();

	// if there are no more lines to be read, simply return,
	// as no more data is available.
	if (contentLine == null)
		return true;

	StringTokenizer st0 = new StringTokenizer(contentLine, " <>\t");

	// A blank line is skipped and loading of this level goes on.
	if(st0.hasMoreTokens() == false)
		continue;
 
	String token = st0.nextToken(); 

	// check if </tocitem> reached, ready to go to previous level.
	if (token.compareTo("/tocitem") == 0) {
	    return true;
	}
	// check for </toc> is reached, ready to go back to
	// the containing tocitem node.
	else if (token.compareTo("/toc") == 0) {
	    return true;
	}
        else {
	    hasChildren = true;
	    contentLine = contentLine.trim();

	    if(contentLine.endsWith("/>"))
	        hasChildren = false;

	    st0 = new StringTokenizer(contentLine, "\t\"");
            String mapId = "";
            String name = "";
            ctnode = null;

            // Attribute values follow the token that holds their name, so target gives the id and
            // text gives the name; a missing attribute leaves "".
            while(st0.hasMoreTokens()) {
                token = st0.nextToken();
                // indexOf matches any token that contains "target", not only the attribute name
                // itself.
                if(token.indexOf("target") != -1) {
                    mapId = st0.nextToken();
                }
                else if(token.indexOf("text") != -1) {
                    name = st0.nextToken();
                }
            }
            ctnode = new ContentTreeNode(name, mapId);

	    if (hasChildren) {
            	if(branch.getUserObject() == null) {
		    branch.setUserObject(ctnode);
		    m_mapId2TreeNode.put(ctnode.getId(), branch);
		    child = branch;
		}
		else {	
		    child= new DefaultMutableTreeNode(ctnode);
		    branch.add(child);
		    m_mapId2TreeNode.put(ctnode.getId(), child);
		}

		if (!loadJavaContentTree(child))
		    return false;
	    }
            else {
		// this does not have children - simply add it
		child = new DefaultMutableTreeNode(ctnode);
		branch.add(child);

		m_mapId2TreeNode.put(ctnode.getId(), child);
	    }
	} // else
    } // while
    } // loadJavaContentTree


    public DefaultMutableTreeNode getTreeNodeForMapId(String id) {
	return (DefaultMutableTreeNode)m_mapId2TreeNode.get(id);
    }

    public DefaultMutableTreeNode getRootNode() {
	return m_root;
    }

    protected void finalize() {
        m_contentFiles = null;
        m_root = null;
        m_contentData = null;
        m_mapId2TreeNode = null;
    }

}
