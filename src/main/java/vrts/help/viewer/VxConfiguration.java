package vrts.help.viewer;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;

/**
 *  
 * This is the helpset manager that manages the states of the application and
 * helpsets thouorghpout the life time.  It works like a central clearing house.
 */
class VxConfiguration   
{
	String              m_title          = "VxHelp Viewer";
	String              m_currentHelpId  = null;
	Vector              m_helpSets       = new Vector ();	
    String              m_MasterHelpFileName = null;
    JLabel              m_statusView;
    // Default selected  helpset name in the index search tab
    String              m_selHelpSetName = VxHelpUISettings.RESOURCE.getString("sv_all");
    
    /**
     * Public constructor
     */
    public VxConfiguration (){
    }
    
    /**
     * Sets the master help file
     *
     * @param fileName The master help file name to set.
     */
    public void setMasterHelpFile(String fileName)
    {
        VxTrace.debug("VxConfiguration::setMasterHelpFile("+fileName+")");
        if (fileName == null)
            return;
        
        // replace all '\' with '/' to support URL format
        m_MasterHelpFileName = fileName.replace('\\', '/');
    }
    
    /**
     * Gets the master help file
     *
     * @return The master help file name
     */
    public String getMasterHelpFile()
    {
        VxTrace.debug("VxConfiguration::getMasterHelpFile");
        return m_MasterHelpFileName;
    }
    
    /**
     * Loads all the data to be used across the application.  This function works closely with
     * the <P>VxHelpSet</P> class that load each individual helpset.
     * This loads the main helpset.
     *
     * @return true for success and false for failure
     */
    public boolean load()
    {
        VxTrace.debug("VxConfiguration::load");
        try
        {
            if (m_MasterHelpFileName == null)
                return false;
            
            VxHelpSet helpSet = new VxHelpSet(m_MasterHelpFileName);
            m_helpSets.add(helpSet);
            m_searchDataUptoDate = false;
            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
    }
    
    /**
     * This is cleared whenever a helpset is added or loaded, so the next loadSearchData call
     * reloads search data for every helpset, old and new.
     */
    private boolean m_searchDataUptoDate = false;
    
    /**
     * This loads the search data of all the helpset only on demand.
     */
    public void loadSearchData()
    {   
        // Search data is loaded at most once until the helpset list changes; a failure inside a
        // helpset load still leaves the flag unset.
        if (m_searchDataUptoDate) return;
        Vector helpSets = getHelpSets();
        for (int i = 0; i < helpSets.size(); i++)
            ((VxHelpSet)helpSets.elementAt(i)).loadSearchData();
        
        m_searchDataUptoDate = true;
    }
    
    /**
     * This returns the whole helpset tree.
     *
     * @return The tree of the entire helpset tree.
     */
    public Vector getHelpSets()
    {
        VxTrace.debug("VxConfiguration::getHelpSets");
        // This builds a flat copy that lists each root helpset followed by its direct
        // sub-helpsets, one level deep, so callers may iterate it while the roots change.
        Vector helpSets = new Vector ();
        for (int i = 0; i < m_helpSets.size(); i++)
        {
            VxHelpSet helpSet = (VxHelpSet)m_helpSets.elementAt(i);
            helpSets.add(helpSet);
            Vector subHelpSets = helpSet.getSubHelpSets();
            for (int j = 0; j < subHelpSets.size(); j++)
                helpSets.add(subHelpSets.elementAt(j));
        }
        return helpSets;
    }
    
    /**
     * This returns the only the top level.
     *
     * @return The root level of all the helpset.
     */
    public Vector getRootNodes()
    {
        VxTrace.debug("VxConfiguration::getRootNodes");
        Vector nodes = new Vector ();
        for (int i = 0; i < m_helpSets.size(); i++)
            nodes.add((VxHelpSet)m_helpSets.elementAt(i));

        return nodes;
    }
    
    /**
     * Since each helpset holds its own title, this fires a main title held by the application.
     *
     * @return The title of the main helpset
     */
    public String getHelpTitle()
    {
        VxTrace.debug("VxConfiguration::getHelpTitle");
        if (m_helpSets.size() == 0) 
            return m_title;
        // The first root helpset is always treated as the main one, so its title wins over any
        // helpsets added later.
        String title = ((VxHelpSet)m_helpSets.elementAt(0)).getTitle();
        if (title == null) 
            title = m_title;
        return title;
    }
    
    /**
     * Shows a status message in the registered status view
     *
     * @param message The status message.
     */
    public void setStatus(String message)
    {    
        VxTrace.debug("VxConfiguration::setStatus");
        // registerStatusView must be called first, or this throws a NullPointerException.
        m_statusView.setText(message);
    }
    
    /**
     * Registers the label that displays the status messages
     *
     * @param view The status label.
     */
    public void registerStatusView(JLabel view)
    {
        VxTrace.debug("VxConfiguration::registerStatusView");
    	m_statusView = view;
    }
    
    /**
     * Reads in another helpset at runtime and adds it to the top level helpsets.
     *
     * @param helpSetFileName The helpset data file to read on at runtime.
     * @return true for success and false for failure.
     */
    public boolean addHelpSet(String helpSetFileName)
    {
        VxTrace.debug("VxConfiguration::addHelpSet("+helpSetFileName+")");
        if (helpSetFileName == null)
            return false;
        try
        {
            // Backslashes become slashes, just as for the master file, so names compare the same
            // way in removeHelpSet.
            VxHelpSet helpSet = new VxHelpSet(helpSetFileName.replace('\\', '/'));
            m_helpSets.add(helpSet);
            m_searchDataUptoDate = false;
            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
    }
    
    /**
     * Returns the file path from the passed string, which could be a file name
     * including a absolute or relative URL, or a full URL path.
     */
    private String getFile( String fileName ) throws IOException{
        // find the last separator
        int lastSep = fileName.lastIndexOf('/') ;
        
        // nothing found. The only file specified. No URL
        if ( lastSep == -1 )
            return fileName ;
        
        // get the file name
        String onlyFile = fileName.substring( lastSep+1 ) ;
        
        // get the url part
        String url = fileName.substring( 0, lastSep ) ;
        
        // get the URL class loader
        URL urls[] = new URL[1] ;
        
        try{
            // A string that is not already a URL is taken as a file path, so for example
            // "docs/help" becomes "file:docs/help/".
            urls[0] = new URL( url+"/" ) ;
        }
        catch ( MalformedURLException t ){
            urls[0] = new URL( "file:"+url+"/" ) ;
        }
        
        // The class loader is used only to resolve the name relative to the directory URL; when
        // nothing is found the input is returned unchanged.
        URLClassLoader ucl = new URLClassLoader( urls ) ;
        
        // find the resource in the above context
        URL resource = ucl.findResource( onlyFile ) ;
        
		if ( resource == null )
		 	return fileName ; // no resource found
        return resource.getFile() ; // file for the resource
    }
    
    /**
     * Removes the helpset from the chain.  Garbage collection will wipe out the data
     * of this helpset.
     *
     * @param helpSetFileName The name of the helpset to remove.
     * @return true for success and false for failure.
     */
    public boolean removeHelpSet(String helpSetFileName)
    {
        if (helpSetFileName == null)
            return false;
        helpSetFileName = helpSetFileName.replace('\\', '/');
        VxTrace.debug("VxConfiguration::removeHelpSet("+helpSetFileName+")");
        // Only root helpsets can be removed; a sub-helpset name never matches here.
        Enumeration e = getRootNodes().elements();
        
        // Check if it is in the root nodes.
        while (e.hasMoreElements())
        {
            VxHelpSet helpSet = (VxHelpSet)e.nextElement();
            // A match returns at once, so of several helpsets with the same name only the first is
            // removed.
            if (helpSet.compareTo(helpSetFileName) == 0)
            {
                m_helpSets.remove(helpSet);
                helpSet = null;
                System.gc();        // Garbage collect it, if possible.
                return true;
            }
        }
        return false;
    }
    
    /**
     * Checks to to see whether any of the other helpsets have the content data
     *
     * @return true if content data is available, false if it is not.
     */
    public boolean isContentDataAvailable()
    {
        VxTrace.debug("VxConfiguration::isContentDataAvailable");
        Enumeration e = getHelpSets().elements();   
        while (e.hasMoreElements())
        {
            if (((VxHelpSet)e.nextElement()).isContentDataAvailable() )
                return true;
        }
        return false;
    }
    
    /**
     * Checks to to see whether any of the other helpsets have the index data
     *
     * @return true if index data is available, false if it is not.
     */
    public boolean isIndexDataAvailable()
    {
        VxTrace.debug("VxConfiguration::isIndexDataAvailable");
        Enumeration e = getHelpSets().elements();
        while (e.hasMoreElements())
        {
            if (((VxHelpSet)e.nextElement()).isIndexDataAvailable() )
                return true;
        }    
        return false;
    }
    
    /**
     * Checks to to see whether any of the other helpsets have the search data
     *
     * @return true if search data is available, false if it is not.
     */
    public boolean isSearchDataAvailable()
    {
        VxTrace.debug("VxConfiguration::isSearchDataAvailable");
        Enumeration e = getHelpSets().elements();
        while (e.hasMoreElements())
        {
            if (((VxHelpSet)e.nextElement()).isSearchDataAvailable() )
                return true;
        }
        return false;
    }
    
    /**
     * Sets the current help id selected at a point in time.
     *
     * @param helpId The help is to set current at this time.
     */
    public void setCurrentHelpId(String helpId)
    {
        VxTrace.debug("VxConfiguration::setCurrentHelpId");
        m_currentHelpId = helpId;
    }
    
    /**
     * Gets the current help id
     *
     * @return The help id of the current in context.
     */
    public String getCurrentHelpId()
    {
        VxTrace.debug("VxConfiguration::getCurrentHelpId");
        return m_currentHelpId;
    }
    
    /**
     * Searches all the helpsets for the help id and returns the url of the
     * first match.
     *
     * @param helpId The help it to find.
     * @return The URL returned, and this may be used to navigate the page.
     */
    public URL getURLForId(String helpId)
    {
        VxTrace.debug("VxConfiguration::getURLForId("+helpId+")");
        URL url = null;
        // The search covers root helpsets and their sub-helpsets in list order, and the first
        // helpset that knows the id wins.
        if (helpId != null && m_helpSets != null)
        {
            Enumeration e = getHelpSets().elements();
            while (e.hasMoreElements())
            {
                VxHelpSet helpSet = (VxHelpSet)e.nextElement();
                url = helpSet.getURL(helpId);
                if (url != null)
                    break;
            }
        }
        if (url != null) VxTrace.debug(url.toString());
        else VxTrace.debug("Page not found for the given ID");
    	return url;
    }
    
    /**
     * Searches the helpsets for the ids mapped to the page of the url
     *
     * @param url The URL of the page
     * @return The help id of the url passed
     */
    public Vector getIdForURL(URL url)
    {
        VxTrace.debug("VxConfiguration::getIdForURL(url)");
        return getIdForURL(url,false);
    }
    
    /**
     * Finds the page of the help id and returns all the ids mapped to
     * that same page.
     *
     * @param helpId The help id to look up
     * @return The list of all help ids mapped to the same page
     */
    public Vector getMatchingIds(String helpId)
    {
        Vector ids = null;
        
    
        if (helpId != null && m_helpSets != null)
        {
            Enumeration e = getHelpSets().elements();
            while (e.hasMoreElements())
            {
                VxHelpSet helpSet = (VxHelpSet)e.nextElement();
                MapInfo mapData = helpSet.getMapData();
                URL url = helpSet.getURL(helpId);
                // The map data of the helpset that resolved the id is used, and the search stops
                // at that helpset even when the list of ids is empty.
                if ( url != null) {
                    VxTrace.debug("getMatchingIds for the URL : " + url);
                    String foundFile=url.getFile();
                    // Only the last path segment is kept, plus any "#ref", so ids are looked up by
                    // page name, e.g. "/a/b/page.htm#s2" becomes "page.htm#s2".
                    int eql=foundFile.lastIndexOf('/');
                    foundFile=foundFile.substring(eql+1);
                    String sectionRef=url.getRef();
                    if (sectionRef==null){
                        ids = mapData.getId(foundFile, false);
                    } else{
                        ids = mapData.getId(foundFile + "#" + sectionRef, false);
                    }
                    break;
                }
            }
        }
        
        return ids;
    }
    
    /**
     * Searches the helpsets the url belongs to for the ids mapped to its page.
     *
     * @param url The URL of the page
     * @param bStrictMatch strict match
     * @return The help id of the url passed
     */
    public Vector getIdForURL(URL url, boolean bStrictMatch)
    {
        VxTrace.debug("VxConfiguration::getIdForURL(url)");
        Vector ids = null;
        if (url != null)
        {
            String file=url.getFile();
            int eql=file.lastIndexOf('/');
            file=file.substring(eql+1);
            String sectionRef=url.getRef();
            if (m_helpSets != null)
            {
                Enumeration e = getHelpSets().elements();
                while (e.hasMoreElements())
                {
                    VxHelpSet helpSet = (VxHelpSet)e.nextElement();
                    // check if the URL belongs to the current helpset
                    if ( helpSet.isValidURL(url)){
                        if (sectionRef==null){
                            ids = helpSet.getMapData().getId(file, bStrictMatch);
                        } else{
                            ids = helpSet.getMapData().getId(file + "#" + sectionRef, bStrictMatch);
                        }
                        // This assumes getId never returns null for a helpset that accepts the
                        // URL.
                        if (ids.size() >0) {
                            break;
                        }
                    }
                }
            }
        }
        return ids;
    }
    
    protected void finalize()
    {
        // Clearing the fields here drops references early; the shared helpset objects are emptied
        // from this list only.
        m_title         = null;
        m_currentHelpId = null;
        m_helpSets.removeAllElements();
        m_helpSets      = null;
    	m_MasterHelpFileName = null;
        m_statusView    = null;
    }
}
