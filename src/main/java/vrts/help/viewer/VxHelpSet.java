package vrts.help.viewer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One help set: its title, its map of help ids to pages, its table of contents, its index,
 * its full text search data and the help sets it includes. The files are named in the help set
 * file, relative to it, in one of two forms:
 * <ul>
 * <li>the viewer's own (any name, such as "vmhelp.vxh"):
 * <pre>
 * &lt;vxhelp type="helpset"&gt;
 * &lt;title&gt;Volume Manager Help&lt;/title&gt;
 * &lt;map location="vmhelp.map"/&gt;
 * &lt;contents location="vmhelp_toc.xml"/&gt;
 * &lt;index location="vmhelp_idx.xml"/&gt;
 * &lt;search location="vmhelp_search"/&gt;
 * &lt;subhelpset location="other.vxh"/&gt;
 * &lt;/vxhelp&gt;
 * </pre>
 * whose map, contents and index files are in the viewer's own formats (see MapInfo.loadMapData,
 * ContentData.loadContentData and IndexData.loadIndexData) and whose search data is a Lucene
 * index folder (see SearchData);</li>
 * <li>a JavaHelp help set (&lt;helpset&gt;, with &lt;mapref location=.../&gt; and the data of its
 * TOC and index views), read with the Java loaders of the same classes.</li>
 * </ul>
 * The map, contents and index are read when the help set is made, the search data on demand.
 */
public class VxHelpSet
{
    private static final Pattern TITLE = Pattern.compile("<title>\\s*(.*?)\\s*</title>", Pattern.DOTALL);
    private static final Pattern VIEW = Pattern.compile("<view[^>]*>(.*?)</view>", Pattern.DOTALL);
    private static final Pattern VIEW_TYPE = Pattern.compile("<type>\\s*(.*?)\\s*</type>", Pattern.DOTALL);
    private static final Pattern VIEW_DATA = Pattern.compile("<data[^>]*>\\s*(.*?)\\s*</data>", Pattern.DOTALL);

    private String m_fileName;
    private URL m_url;
    private String m_title;
    private boolean m_javaHelp;
    private MapInfo m_mapData = null;
    private ContentData m_contentData = null;
    private IndexData m_indexData = null;
    private SearchData m_searchData = null;
    private boolean m_searchLoaded = false;
    private Vector m_subHelpSets = new Vector();

    /**
     * Reads the help set file (a URL, or a file path) and the map, contents and index it names.
     *
     * @throws Exception when the help set file cannot be read or has no map
     */
    public VxHelpSet(String fileName) throws Exception
    {
	m_fileName = fileName;
	m_url = toURL(fileName);
	String text = read(m_url);
	// Any "<helpset" in the file makes it a JavaHelp help set.
	m_javaHelp = text.indexOf("<helpset") != -1;

	Matcher title = TITLE.matcher(text);
	// Without a title element, the file name given is used as the title.
	m_title = title.find() ? title.group(1) : fileName;

	// Every map element found is read, not only the first.
	Vector mapFiles = locations(text, m_javaHelp ? "mapref" : "map");
	Vector tocFiles = new Vector();
	Vector indexFiles = new Vector();
	Vector searchFiles = new Vector();
	if (m_javaHelp) {
	    Matcher view = VIEW.matcher(text);
	    while (view.find()) {
		Matcher type = VIEW_TYPE.matcher(view.group(1));
		Matcher data = VIEW_DATA.matcher(view.group(1));
		if (!type.find() || !data.find())
		    continue;
		// A view lacking a type or data is skipped. Only the end of the type is checked, so any
		// class ending in TOCView or IndexView qualifies. The data is relative to the help set
		// file.
		if (type.group(1).endsWith("TOCView"))
		    tocFiles.add(new URL(m_url, data.group(1)));
		else if (type.group(1).endsWith("IndexView"))
		    indexFiles.add(new URL(m_url, data.group(1)));
	    }
	} else {
	    tocFiles = locations(text, "contents");
	    indexFiles = locations(text, "index");
	    // Only the viewer's own form names search data; JavaHelp help sets get none.
	    searchFiles = locations(text, "search");
	}

	m_mapData = new MapInfo(mapFiles);
	boolean mapLoaded = m_javaHelp ? m_mapData.loadJavaMapData() : m_mapData.loadMapData();
	// Without a map no help id can be shown, so the help set is not made at all.
	if (mapFiles.isEmpty() || !mapLoaded)
	    throw new IOException("No map data in help set " + fileName);

	if (!tocFiles.isEmpty()) {
	    ContentData content = new ContentData(tocFiles, m_title);
	    // Contents or an index that fail to load are left null, and the help set is still made.
	    if (m_javaHelp ? content.loadJavaContentData() : content.loadContentData())
		m_contentData = content;
	}
	if (!indexFiles.isEmpty()) {
	    IndexData index = new IndexData(indexFiles, fileName, m_title);
	    if (m_javaHelp ? index.loadJavaIndexData() : index.loadIndexData())
		m_indexData = index;
	}
	// Only the first search location is used.
	if (!searchFiles.isEmpty())
	    m_searchData = new SearchData((URL)searchFiles.firstElement(), m_title);

	// Sub help sets are read the same way, with locations resolved against this file and passed on
	// as URL strings. One that fails is left out, and the others still load.
	Vector subs = locations(text, "subhelpset");
	for (int i = 0; i < subs.size(); i++) {
	    try {
		m_subHelpSets.add(new VxHelpSet(subs.elementAt(i).toString()));
	    } catch (Exception e) {
		VxTrace.debug("sub help set not loaded: " + subs.elementAt(i) + " " + e);
	    }
	}
    }

    public String getTitle()
    {
	return m_title;
    }

    /**
     * 0 when this help set was read from the given file name.
     */
    public int compareTo(String fileName)
    {
	// Compares the name as it was given, not the resolved URL, so "a.vxh" and "./a.vxh" differ.
	return m_fileName.compareTo(fileName);
    }

    public Vector getSubHelpSets()
    {
	return m_subHelpSets;
    }

    public MapInfo getMapData()
    {
	return m_mapData;
    }

    public ContentData getContentData()
    {
	return m_contentData;
    }

    public IndexData getIndexData()
    {
	return m_indexData;
    }

    /**
     * The search data, once loadSearchData has opened it; null otherwise.
     */
    public SearchData getSearchData()
    {
	// Null until loadSearchData succeeds, even when the help set names search data.
	return m_searchLoaded ? m_searchData : null;
    }

    /**
     * Opens the search index, if the help set has one.
     */
    public void loadSearchData()
    {
	// A failed load leaves m_searchLoaded false, so a later call tries again.
	if (m_searchData != null && !m_searchLoaded)
	    m_searchLoaded = m_searchData.load();
    }

    public boolean isContentDataAvailable()
    {
	return m_contentData != null;
    }

    public boolean isIndexDataAvailable()
    {
	return m_indexData != null;
    }

    public boolean isSearchDataAvailable()
    {
	return m_searchData != null && m_searchData.isAvailable();
    }

    /**
     * The page of a help id, relative to the help set file; null when the id is not mapped here.
     */
    public URL getURL(String helpId)
    {
	String location = m_mapData.get(helpId);
	if (location == null)
	    return null;
	try {
	    return new URL(m_url, location);
	} catch (MalformedURLException e) {
	    return null;
	}
    }

    /**
     * True when the page lies in the folder of this help set (or below it).
     */
    public boolean isValidURL(URL url)
    {
	if (url == null)
	    return false;
	String base = m_url.toExternalForm();
	// The base keeps its trailing slash. For file:/h/vm.vxh the base is file:/h/, so
	// file:/h/a.html is valid and file:/hx/a.html is not.
	base = base.substring(0, base.lastIndexOf('/') + 1);
	return url.toExternalForm().startsWith(base);
    }

    public String toString()
    {
	return m_title;
    }

    /** The location attributes of the given elements, as URLs relative to the help set. */
    private Vector locations(String text, String element) throws MalformedURLException
    {
	Vector urls = new Vector();
	// Matches are collected in file order.
	Matcher m = Pattern.compile("<" + element + "\\b[^>]*\\blocation\\s*=\\s*\"([^\"]*)\"").matcher(text);
	while (m.find())
	    urls.add(new URL(m_url, m.group(1)));
	return urls;
    }

    private static URL toURL(String fileName) throws MalformedURLException
    {
	try {
	    // A string that does not parse as a URL is taken as a file path, relative to the working
	    // folder.
	    return new URL(fileName);
	} catch (MalformedURLException e) {
	    return new java.io.File(fileName).toURI().toURL();
	}
    }

    private static String read(URL url) throws IOException
    {
	InputStream in = url.openStream();
	try {
	    ByteArrayOutputStream out = new ByteArrayOutputStream();
	    byte[] buffer = new byte[4096];
	    for (int n; (n = in.read(buffer)) != -1;)
		out.write(buffer, 0, n);
	    // The help set file is always decoded as UTF-8.
	    return out.toString("utf-8");
	} finally {
	    in.close();
	}
    }
}
