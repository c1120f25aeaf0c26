package horst.webwindow;

import horst.webwindow.event.HTMLPaneStatusEvent;
import horst.webwindow.event.HTMLPaneStatusListener;
import horst.webwindow.event.LinkEvent;
import horst.webwindow.event.LinkListener;
import horst.webwindow.parser.HTMLAttributes;
import horst.webwindow.parser.TagGenerator;
import horst.webwindow.protocols.http.HttpURLConnectionCookie;
import horst.webwindow.threads.ThreadPool;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleText;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.ToolTipManager;
import javax.swing.text.AttributeSet;

/**
 * This class implements an HTML Pane
 *
 */
public class HTMLPane extends JPanel implements MouseMotionListener, LinkListener, FocusListener, Accessible {
	protected HistoryManager m_history;
	protected DocBuilder m_docBuilder;
	protected Document m_doc;
	protected View m_rootView;
	protected Vector m_floaters;
	protected Vector m_statusListeners;
	protected Vector m_linkListeners;
	protected LayoutInfo m_layoutInfo;
	protected ModelInfo m_lastModelInfo;
	protected HTMLPaneProps m_props;
	protected ThreadPool m_pool;
	protected KeyHandler m_keyHandler;
	protected int m_lastLayoutWidth = -1;
	protected int m_lastLayoutHeight = -1;
	protected boolean m_bLoading;
	protected ResourceLoader m_resourceLoader;
	protected ElementGroup m_focusElementGroup;
	protected static ImageCache m_imageCache = new ImageCache();
	protected boolean m_bLayoutEnabled = true;
	protected static Object TASK = new Object();
	protected boolean m_tKeyMode = false;
	public boolean m_highcontrast = false;
	private static PrintWriter pwOut;
	private static int indent = 0;

/**
 * Changing the contrast mode reloads the current page synchronously, without adding it to the
 * history, so colours are chosen again. IO errors during the reload are ignored.
 */
public void setHighContrast(boolean highcontrast){
	m_highcontrast = highcontrast;
	// reload the current page, if any, without adding it to the history
	URL url = null;
	if (getDocument() == null) url = null;
	else
	url = getDocument().getBaseURL();
	try{
	syncLoadPage(url, false);
	}catch(IOException e){}
	repaint();

}
	/**
	 * The protected constructor
	 */
	protected HTMLPane(boolean bIsApplet) {
		// using protected double buffering so we don't
		// have to use it up here
		super(false);

		// set no layout manager
		setLayout(null);

		// get an props object
		m_props = new HTMLPaneProps();
		m_props.m_bIsApplet = bIsApplet;

		// init the system properties
		if (!bIsApplet)
			Util.initSystemProperties();

		// create the key handler object
		m_keyHandler = new KeyHandler(this);

		// enable a bunch of events
		enableEvents(
			   AWTEvent.COMPONENT_EVENT_MASK
					  | AWTEvent.MOUSE_EVENT_MASK
					  | AWTEvent.MOUSE_MOTION_EVENT_MASK
					  | AWTEvent.ACTION_EVENT_MASK
					  | AWTEvent.ADJUSTMENT_EVENT_MASK);

		// set the default background color
		if(m_highcontrast){
			setBackground(SystemColor.window);
		}
		else
			setBackground(Color.white);

		// create a default thread pool of one thread
		m_pool = new ThreadPool(1);

		// create the doc builder object
		m_docBuilder = new DocBuilder(this);
		m_layoutInfo = new LayoutInfo();
		m_floaters = new Vector();
		m_statusListeners = new Vector();
		m_linkListeners = new Vector();
		m_resourceLoader = new ResourceLoader();
		m_history = new HistoryManager();

		addFocusListener(this);
	}

	/**
	 * Set the flag to do wrapping on characters.
	 */
	public void setWrapOnCharacters(boolean bCharacterWrap) {
		m_props.m_bCharacterWrap = bCharacterWrap;
	}

	/**
	 * Get the flag to see if wrapping on characters is
	 * done or not
	 */
	public boolean getWrapOnCharacters() {
		return m_props.m_bCharacterWrap;
	}

	/**
	 * Set the security handler
	 */
	public void setSecurityHandler(SecurityHandler handler) {
		m_props.m_securityHandler = handler;
	}

	/**
	 * Get the security handler
	 */
	public SecurityHandler getSecurityHandler() {
		return m_props.m_securityHandler;
	}

	/**
	 * Set the tool tip foreground color
	 */
	public void setToolTipForeground(Color c) {
	}

	/**
	 * Set the tool tip background color
	 */
	public void setToolTipBackground(Color c) {
	}

	/**
	 * Set the default color for text in a page
	 */
	public void setDefaultTextColor(Color c) {
		if (c == null)
			throw new IllegalArgumentException("Null Color!");
		m_props.m_defaultTextColor = c;
	}

	/**
	 * Set the default color for links in a page
	 */
	public void setDefaultLinkColor(Color c) {
		if (c == null)
			throw new IllegalArgumentException("Null Color!");
		m_props.m_defaultLinkColor = c;
	}

	/**
	 * Set the default color for text selections
	 */
	public void setTextSelectionColor(Color c) {
		if (c == null)
			throw new IllegalArgumentException("Null Color!");
		m_props.m_textSelectionColor = c;
	}

	/**
	 * Set the View Factory for this HTML Document
	 */
	public void setViewFactory(ViewFactory factory) {
		m_docBuilder.m_factory = factory;
	}

	/**
	 * Set the tag generator for this HTML Document
	 */
	public void setTagGenerator(TagGenerator tagGenerator) {
		m_docBuilder.m_tagGenerator = tagGenerator;
		m_docBuilder.m_parser.setTagGenerator(tagGenerator);
	}

	/**
	 * Get the Image Cache
	 */
	public ImageCache getImageCache() {
		return m_imageCache;
	}

	/**
	 * Set the CSS Enabled flag
	 */
	public void setCSSEnabled(boolean bCSSEnabled) {
		m_props.m_bCSSEnabled = bCSSEnabled;
	}

	/**
	 * Set the error HTML to use with the WebWindow if a page
	 * cannot be loaded
	 */
	public void setErrorHTML(URL url) {
		m_props.m_errorURL = url;
	}

	/**
	 * Get the current document
	 */
	public Document getDocument() {
		return m_doc;
	}

	/**
	 * Enable Session Cookies
	 */
	public void enableCookies(boolean bEnable) {
		HttpURLConnectionCookie.enableCookies(bEnable);
	}

	/**
	 * Set the flag to allow just this frame
	 * to be resizable, even though frames
	 * aren't.
	 *
	 * @param bAlways if true then the frame will
	 * always be resizable.
	 */
	public void setAlwaysSizableFrames(boolean bAlways) {
		m_props.m_bAlwaysSizableFrames = bAlways;
	}

	/**
	 * Get if this frame is always resizable
	 */
	public boolean getAlwaysSizableFrames() {
		return m_props.m_bAlwaysSizableFrames;
	}

	/**
	 * Set the pages zoom factor
	 */
	public synchronized void setZoom(double zoom) {
		m_props.m_zoom = zoom;
		// Layout in getPreferredSize is held off while forceLayout validates the window, so the
		// new zoom is not applied partway through. After it is switched back on, the repaint picks
		// up the new scale.
		m_bLayoutEnabled = false;
		forceLayout();
		m_bLayoutEnabled = true;
		repaint();
	}

	/**
	 * Get the pages zoom factor
	 */
	public double getZoom() {
		return m_props.m_zoom;
	}

	/**
	 * An empty finalize method
	 */
	public void finalize() {
	}

	/**
	 * Check if the user can click on forward
	 */
	public boolean canMoveForward() {
		return m_history.canMoveForward();
	}

	/**
	 * Check if the user can click on back
	 */
	public boolean canMoveBack() {
		return m_history.canMoveBack();
	}

	/**
	 * Move forward in the history.
	 */
	public void forward() {
		if (m_history.canMoveForward())
			loadPage(m_history.forward(), false);
	}

	/**
	 * Move back in history
	 */
	public void back() {
		if (m_history.canMoveBack())
			loadPage(m_history.back(), false);
	}

	/**
	 * Clear the back-forward history.
	 */
	public void clearHistory() {
		m_history.clear();
	}

	/**
	 * Enable Debug Messages to standard out.
	 */
	public void enableDebugMessages(boolean bDebugging) {
		Util.m_bDebugging = bDebugging;
	}

	/**
	 * Searches for the text in the document. The search is case insensitive.
	 * @param text The text to search for.
	 * @param nStartingPos the start position for the search.
	 * @return the next position for the text after the starting position.
	 */
	int findText(String text, int nStartingPos) {
		int nPos = -1;
		if (m_doc == null || m_rootView == null) {
			return nPos;
		}
		// The search is done on a lower-cased copy of the whole text buffer. A start position that
		// is not negative continues the search after the previous match, skipping its length, and
		// the result is given as a position in the whole buffer. A start of -1 searches from the
		// beginning. If nothing is loaded, the result is -1.
		String txt = m_doc.getTextBuffer().toString().toLowerCase();
		String search = text.toLowerCase();
		int i = 0;
		if (nStartingPos >= 0) {
			i = nStartingPos + search.length();
			txt = txt.substring(i, txt.length());
		}
		nPos = txt.indexOf(search);
		if (nPos != -1)
			nPos = i + nPos;
		return nPos;

	}

	/**
	 * Searches for the text in the document. The search is case sensitive.
	 * @param text The text to search for.
	 * @param nStartingPos the start position for the search.
	 * @return the next position for the text after the starting position.
	 */
	int findTextCaseSensitive(String text, int nStartingPos) {
		int nPos = -1;
		if (m_doc == null || m_rootView == null) {
			return nPos;
		}
		String txt = m_doc.getTextBuffer().toString();
		int i = 0;
		if (nStartingPos >= 0) {
			i = nStartingPos + text.length();
			txt = txt.substring(i, txt.length());
		}
		nPos = txt.indexOf(text);
		if (nPos != -1)
			nPos = i + nPos;
		return nPos;
	}

	public void highlightAllOccurrences(
		Vector searchForeGrounds,
		Vector searchBackGrounds,
		boolean bCaseInsensitive) {
		m_doc.highlightAllOccurrences(
			searchForeGrounds,
			searchBackGrounds,
			bCaseInsensitive);
		repaint();
	}

	public void reload() {
		if (m_doc != null && m_doc.m_baseURL != null) {
			m_pool.run(this.new ParsingTask(m_doc.m_baseURL, true));
		}
	}

	public void setDefaultFont(Font font) {
		if (font != null)
			m_props.m_defaultFont = font;
	}

	public Font getDefaultFont() {
		return m_props.m_defaultFont;
	}

	public void setCharacterEncoding(String encoding) {
		m_props.m_encoding = encoding;
	}

	public String getCharacterEncoding() {
		return m_props.m_encoding;
	}

	public void setLoadApplets(boolean bLoadApplets) {
		m_props.m_bLoadApplets = bLoadApplets;
	}

	public boolean getLoadApplets() {
		return m_props.m_bLoadApplets;
	}

	/**
	 * Set the flag to load images or not.
	 */
	public void setLoadImages(boolean bLoadImages) {
		m_props.m_bLoadImages = bLoadImages;
	}

	/**
	 * Get the flag if images will be loaded or not.
	 */
	public boolean getLoadImages() {
		return m_props.m_bLoadImages;
	}

	/**
	 * Set the flag to show tooltips.
	 *
	 * @param bShowTooltip TRUE to show tooltips
	 */
	public void setToolTips(boolean bShowTooltip) {
		m_props.m_bShowTooltip = bShowTooltip;
		if (bShowTooltip)
			ToolTipManager.sharedInstance().registerComponent(this);
		else
			ToolTipManager.sharedInstance().unregisterComponent(this);
	}

	/**
	 * Get the flag if tooltips are shown or not.
	 */
	public boolean getToolTips() {
		return m_props.m_bShowTooltip;
	}

	/**
	 * Set the progressive image display flag.
	 * If this is set to TRUE then the page resources
	 * are loaded in a thread of the pool.
	 */
	public void setProgressiveImageDisplay(boolean progDisplay) {
		m_props.m_bProgressiveImageDisplay = progDisplay;
	}

	/**
	 * Get the progressive image display flag.
	 */
	public boolean getProgressiveDisplay() {
		return m_props.m_bProgressiveImageDisplay;
	}

	/**
	 * Set the flag to do layout reflows while the window
	 * is downloading page resources.
	 */
	public void setRenderWhileParsing(boolean bRenderWhileParsing) {
		m_props.m_bRenderWhileParsing = bRenderWhileParsing;
	}

	/**
	 * Get the flag if you are doing layout reflow
	 * while parsing.
	 */
	public boolean getRenderWhileParsing() {
		return m_props.m_bRenderWhileParsing;
	}

	/**
	 * Load an image.
	 */
	public void loadImage(URL url) {
		// Wraps the image URL in a small HTML page so that it goes through the normal parse and
		// layout path, with the URL as base.
		String buffer =
			"<html><body><img src='" + url.toString() + "'></body></html>";
		loadPage(new StringReader(buffer), url);
	}

	/**
	 * Load a text file
	 */
	public void loadTextFile(URL url) throws IOException {
		// Reads the stream one character at a time using the pane encoding, escapes the markup and
		// shows it inside a pre block.
		StringBuffer buffer = new StringBuffer();

		// get an inputstream to read
		InputStream stream =
			getSecurityHandler().openConnection(url).getInputStream();
		Reader reader = null;
		int b;

		reader = new InputStreamReader(stream, getCharacterEncoding());
		BufferedReader breader = new BufferedReader(reader, 8192);
		while ((b = reader.read()) > 0)
			buffer.append((char) b);
		String page =
			"<html><body><pre>" + escapeHTML(buffer.toString()) + "</pre></body></html>";
		loadPage(new StringReader(page), url);
	}

	/**
	 * Escape the markup characters of a plain text string
	 */
	private static String escapeHTML(String text) {
		if (text == null)
			return null;
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&' :
					out.append("&amp;");
					break;
				case '<' :
					out.append("&lt;");
					break;
				case '>' :
					out.append("&gt;");
					break;
				case '"' :
					out.append("&quot;");
					break;
				default :
					out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Load via a reader
	 */
	public void loadPage(Reader reader, URL url) {
		// submit a new task to the thread pool to parse
		// the current HTML stream, no history
		m_pool.run(this.new ParsingTask(reader, url));
	}

	/**
	 * Load via URL
	 */
	public void loadPage(URL url) {
		loadPage(url, true);
	}

	/**
	 * Load via URL
	 */
	public void loadPage(URL url, boolean bAddToHistory) {
		// When the URL only adds an anchor to the current document, and that anchor can be
		// scrolled to, the page is not parsed again. Only the history entry and status 6 are
		// issued.
		if (m_doc != null
			&& m_doc.m_baseURL != null
			&& Util.hasAnchor(url)
			&& Util
				.getAnchorlessURLString(url)
				.equals(Util.getAnchorlessURLString(m_doc.m_baseURL))
			&& checkDocumentAnchor(url)) {
			// anchor within the current document, already scrolled to it
			if (bAddToHistory)
				m_history.add(url);
			fireStatusEvent(6, url);
			return;
		}
		m_pool.run(this.new ParsingTask(url, bAddToHistory));
	}

	/**
	 * Listen to loading on this pane
	 */
	public void addHTMLPaneStatusListener(HTMLPaneStatusListener listener) {
		m_statusListeners.addElement(listener);
	}

	/**
	 * Stop listening to this pane
	 */
	public void removeHTMLPaneStatusListener(HTMLPaneStatusListener listener) {
		m_statusListeners.removeElement(listener);
	}

	/**
	 * Listen to link clicks
	 */
	public void addLinkListener(LinkListener listener) {
		m_linkListeners.addElement(listener);
	}

	/**
	 * Stop listening to link clicks
	 */
	public void removeLinkListener(LinkListener listener) {
		m_linkListeners.removeElement(listener);
	}

	/**
	 * Preload Page
	 */
	public synchronized void syncLoadPage(URL url) throws IOException {
		syncLoadPage(url, true);
	}

	/**
	 * Preload Page with history
	 */
	public synchronized void syncLoadPage(final URL url, boolean bAddToHistory)
		throws IOException {
		new ParsingTask(url, bAddToHistory).load();
	}

	/**
	 * UnLoad Page
	 */
	public void unLoadPage() {
		 // Holds the tree lock so that painting and layout never see a half-removed view tree.
		 // Resetting the last layout size to -1 forces a full layout for the next page.
		 synchronized(getTreeLock()) {
			if (m_rootView != null) {
				m_docBuilder.recycle(m_rootView);
				m_rootView.dereference();
				m_currentTextView = -1;
				m_tKeyMode = false;
				m_textViews.removeAllElements();

				m_rootView = null;
			}
			m_lastLayoutWidth = -1;
			m_lastLayoutHeight = -1;
			m_floaters.removeAllElements();
			removeAll();
			// Only a top-level pane puts the scrolling policy of its window back; frames leave
			// theirs alone.
			if (!m_props.m_bIsFrame)
				getWebWindow().setScrollingPolicy(
					m_props.m_horzScrollingPolicy,
					m_props.m_vertScrollingPolicy);
		}
	}

	/**
	 * Stop any threads from running
	 */
	public void stop() {
		m_pool.interruptThreads();
	}

	/**
	 * Paint by just calling paint now
	 */
	public void update(Graphics g) {
		paint(g);
	}

	/**
	 * Paint the component. Try a clip rect and only paint the
	 * child elements that are visible.
	 */
	public void paint(Graphics g) {
		synchronized (getTreeLock()) {

			Dimension dim = getSize();
			if(m_highcontrast)
				g.setColor(SystemColor.window);
			else
			g.setColor(getBackground()); // erase with background color
			g.fillRect(0, 0, dim.width, dim.height);
			// then paint the children
			paintChildren(g);
			// now paint for all the child viewers

				if (m_rootView != null) {
					Rectangle rect = g.getClipRect();
					Rectangle rcVisible = getVisibleRect();

					// paint the root view and then the floaters
					m_rootView.paint(g, rect);
					// Floaters are painted after the root view and in reverse order, so the first
					// floater in the list ends up on top.
					for (int i = m_floaters.size() - 1; i >= 0; i--) {
						View floater = (View) m_floaters.elementAt(i);
						Rectangle bounds = floater.getBounds();
						if (bounds != null)
							floater.paint(g, bounds);
					}
				}

		}
	}

	/**
	 * Overridden to relayout if necessary
	 */
	public void setSize(Dimension size) {
		synchronized (getTreeLock()) {
			if (m_rootView != null) {
				Dimension newSize = new Dimension(size);
				// The new size is converted into unzoomed layout units before it is compared with
				// the root view bounds, which are stored unzoomed.
				newSize.width /= getZoom();
				newSize.height /= getZoom();
				int nHeight = getPaneHeight();
				Dimension oldSize =
					new Dimension(
						m_rootView.getBounds().width,
						m_rootView.getBounds().height);
				// first check if we have to force layout.
				if ((newSize.width != oldSize.width)
					|| (m_props.m_bContainsFrames
						&& m_lastLayoutHeight != nHeight)) {
					layoutViews(newSize.width, false);
				}
				// call the super class
				super.setSize(size.width, size.height);
			} else
				super.setSize(size);
		}
	}

	public Dimension getPageSize() {
		Dimension size = new Dimension();
		if (m_rootView != null) {
			size.width = m_rootView.getBounds().width;
			size.height = m_rootView.getBounds().height;
			// Root view bounds are kept in unzoomed units, so they are scaled here to give the
			// size on screen.
			size.width *= getZoom();
			size.height *= getZoom();
		}
		return size;
	}

	/**
	 * Get the preferred size. Try  to relayout to
	 * current browser width.
	 */
	public Dimension getPreferredSize() {
		synchronized (getTreeLock()) {
			int width = getPaneWidth();
			int height = getPaneHeight();
			if (m_rootView == null)
				return new Dimension(width, height);
			// Layout is skipped while disabled, as during setZoom. Otherwise it reruns while a
			// page is loading, or when the viewport differs from the size of the last layout. The
			// -1 sentinels left by forceLayout and unLoadPage always force a rerun.
			if (m_bLayoutEnabled
				&& (m_bLoading
					|| m_lastLayoutWidth != width
					|| m_lastLayoutHeight != height)) {
				layoutViews(width, false);
			}
			Dimension outDimension = new Dimension(
				m_rootView.getBounds().width,
				m_rootView.getBounds().height);
			outDimension.width *= getZoom();
			outDimension.height *= getZoom();
			return outDimension;
		}
	}

	/**
	 * Force a relayout
	 */
	public void forceLayout() {
		 synchronized(getTreeLock()) {
			 m_lastLayoutWidth = -1;
			 m_lastLayoutHeight = -1;
			 invalidate();
			 WebWindow window = getWebWindow();
			 window.invalidate();
			 window.validate();
		 }
	}

	/**
	 * Model To View
	 */
	public View modelToView(int nPosition) {
		View view = null;

		if (m_rootView != null) {
			view = m_rootView.modelToView(nPosition);
		}

		return view;
	}

	/**
	 * Show a bad content type
	 */
	protected void showBadContentType(ContentTypeException e) {
		Toolkit.getDefaultToolkit().beep();
		String doc =
			  "<html><body bgcolor=blue text=white><font color=yellow face=Arial><h1>Unsupported Content Type</h1></font><br>"
			+ "The content type <i><font color=yellow>"
			+ escapeHTML(e.getContentType())
			+ "</font></i> is not support."
			+ "</body></html>";
		loadPage(new StringReader(doc), null);
	}

	/**
	 * Show a page not found
	 */
	protected void showPageNotLoaded(Exception e) {
		Toolkit.getDefaultToolkit().beep();
		if (m_props.m_errorURL == null) {
			String doc =
				  "<html><body bgcolor=blue text=white><font color=yellow face=Arial><h1>Page Not Loaded</h1></font><br>"
				+ "The page could not be loaded. The following are possible reasons:<br><br><ul>"
				+ " <li> The server is down. </li>"
				+ " <li> The URL specified is incorrect. </li>"
				+ " <li> The page contains HTML that is incorrect or not supported by the WebWindow. </li>"
				+ "</ul><br>"
				+ "Please check the exception message below for details.<br><hr><br>"
				+ "<font color=yellow face=Arial><h1>Exception Error</h1></font>"
				+ escapeHTML(e.toString())
				+ "</body></html>";
			loadPage(new StringReader(doc), null);
		} else
			loadPage(m_props.m_errorURL);
	}

	/**
	 * Create a frame
	 */
	protected WebWindow createFrame(boolean bCreateCanvas) {
		WebWindow window =
			new WebWindow(bCreateCanvas, new JScrollBar(JScrollBar.HORIZONTAL),
					new JScrollBar(JScrollBar.VERTICAL));
		window.getHTMLPane().addLinkListener(this);
		return window;
	}

	/**
	 * Dereference object. This should be overridden by user of
	 * this class when they have to cleanup in a much different way.
	 */
	protected void dereference() {
		 synchronized(getTreeLock()) {
			 unLoadPage();
			 m_resourceLoader = null;
			 m_docBuilder.dereference();
			 m_docBuilder = null;
			 m_floaters.removeAllElements();
			 m_statusListeners.removeAllElements();
			 m_linkListeners.removeAllElements();
			 m_pool.dereference();
			 m_pool = null;
			if (m_doc != null) {
				m_doc.dereference();
				m_doc = null;
			}
			// The view-line pool is static, so clearing it here affects every pane.
			ContainerView.m_viewlinePool.removeAllElements();
			m_history.clear();
			m_history = null;
			if (m_layoutInfo != null) {
				m_layoutInfo.dereference();
				m_layoutInfo = null;
			}
			if (m_lastModelInfo != null) {
				m_lastModelInfo.dereference();
				m_lastModelInfo = null;
			}
			m_props = null;
			m_keyHandler.dereference();
			m_keyHandler = null;
			removeFocusListener(this);
		}
	}

	/**
	 * Unlike fireLinkClicked, every listener is notified even after one has returned false.
	 */
	protected boolean fireFormEvent(
		int nStatus,
		Form form,
		URL baseURL,
		String params) {
		HTMLPaneStatusEvent event =
			new HTMLPaneStatusEvent(this, nStatus);
		event.setForm(form);
		event.setURL(baseURL);
		event.setFormParameters(params);
		Enumeration enumeration = m_statusListeners.elements();
		boolean bFinished = true;
		while (enumeration.hasMoreElements()) {
			HTMLPaneStatusListener target =
				(HTMLPaneStatusListener) enumeration.nextElement();
			if (!target.statusChanged(event))
				bFinished = false;
		}
		return bFinished;
	}

	/**
	 * Builds an event that carries the value which fits the status code. Codes 0, 1, 4 and 6 take
	 * a URL, 7 a content type, 8 an applet message and 10 an error text. Any other code carries no
	 * value. Every listener is called; the result is false if any listener returned false.
	 */
	protected boolean fireStatusEvent(int nStatus, Object value) {
		HTMLPaneStatusEvent event = null;

		switch (nStatus) {
			case 0 :
			case 1 :
			case 4 :
			case 6 :
				event = new HTMLPaneStatusEvent(this, nStatus);
				event.setURL((URL) value);
				break;

			case 10 :
				event = new HTMLPaneStatusEvent(this, nStatus);
				event.setErrorMessage((String) value);
				break;

			default :
				event = new HTMLPaneStatusEvent(this, nStatus);
				break;

			case 8 :
				event = new HTMLPaneStatusEvent(this, nStatus);
				event.setAppletStatusMessage((String)value);
				break;

			case 7 :
				event = new HTMLPaneStatusEvent(this, nStatus);
				event.setContentType((String) value);
				break;
		}

		Enumeration enumeration = m_statusListeners.elements();
		boolean bFinished = true;
		while (enumeration.hasMoreElements()) {
			HTMLPaneStatusListener target =
				(HTMLPaneStatusListener) enumeration.nextElement();
			if (!target.statusChanged(event))
				bFinished = false;
		}
		return bFinished;
	}

	/**
	 * Stops at the first listener that returns false and reports false, so later listeners are not
	 * called. A null event counts as allowed.
	 */
	protected boolean fireLinkClicked(LinkEvent event) {
		if (event != null) {
			Enumeration enumeration = m_linkListeners.elements();
			while (enumeration.hasMoreElements()) {
				LinkListener target = (LinkListener) enumeration.nextElement();
				if (!target.linkClicked(event))
					return false;
			}
		}
		return true;
	}

	/**
	 * Fire link event that we entered or exited this link
	 */
	protected void fireMouseEnteredExitedLink(
		ModelInfo info,
		boolean bEntered) {
		LinkEvent event = createLinkEvent(info);
		if (event != null) {
			Enumeration enumeration = m_linkListeners.elements();
			while (enumeration.hasMoreElements()) {
				LinkListener target = (LinkListener) enumeration.nextElement();
				if (bEntered)
					target.mouseEnteredLink(event);
				else
					target.mouseExitedLink(event);
			}
		}
	}

	/**
	 * Given a model information, create a link event
	 */
	LinkEvent createLinkEvent(ModelInfo modelInfo) {
		LinkEvent event = null;
		if ((modelInfo != null) && (m_doc != null)) {
			String href = modelInfo.m_href;
			URL newURL = Util.getURL(m_doc.m_baseURL, modelInfo.m_href);
			if (newURL != null)
				href = newURL.toString();

			event = new LinkEvent(this, href);
		}
		return event;
	}

	/**
	 * Returns the browser dimension
	 */
	Dimension getBrowserDimension() {
		WebWindow browser = getWebWindow();
		if (browser != null)
			return browser.getViewport().getSize();
		return new Dimension(500, 500);
	}

	/**
	 * Get the width of the pane.
	 */
	private int getPaneWidth() {
		WebWindow browser = getWebWindow();
		if (browser != null)
			return browser.getViewport().getSize().width;
		return 0;
	}
	/**
	 * Get the height of the pane
	 */
	private int getPaneHeight() {
		WebWindow browser = getWebWindow();
		if (browser != null)
			return browser.getViewport().getSize().height;
		return 0;
	}

	/**
	 * Walks up the parent chain to the nearest WebWindow, which can be several levels up when the
	 * pane is a frame. Returns null if there is none.
	 */
	protected WebWindow getWebWindow() {
		Component current;
		for (current = getParent(); current != null; current = current.getParent()) {
			if (current instanceof WebWindow)
				return (WebWindow) current;
		}
		return null;
	}

	protected Point getViewPosition() {
		return getWebWindow().getViewport().getViewPosition();
	}

	/**
	 * Rebuilds the floaters list and the layout info from scratch before laying out again. With
	 * useCached set, the stored last layout size is left untouched, so the next getPreferredSize
	 * still sees the old size.
	 */
	protected Rectangle layoutViews(int nLayoutWidth, boolean useCached) {
		if (m_rootView == null)
			return new Rectangle(0,0,0,0);
		// Returns an empty rectangle, not null, when no page is loaded, so callers can read its
		// fields without a check.
		m_layoutInfo.clear();
		m_floaters.removeAllElements();
		m_rootView.reset();
		m_rootView.layout(0, 0, nLayoutWidth, m_layoutInfo);
		if (!useCached) {
			int nHeight = getPaneHeight();
			m_rootView.setDimensions(getPaneWidth(), nHeight);
			m_lastLayoutWidth = nLayoutWidth;
			m_lastLayoutHeight = nHeight;
		}
		return m_rootView.getBounds();
	}

	/**
	 * Get the model information for a given x,y position
	 */
	private ModelInfo getModelInfo(int x, int y) {
		if (m_doc == null)
			return null;
		ModelInfo modelInfo = null;
		// try the curent floaters first
		if (m_rootView != null) {
			for (int i = m_floaters.size() - 1; i >= 0; i--) {
				View child = (View) m_floaters.elementAt(i);
				modelInfo = child.viewToModel(x, y);
				if (modelInfo != null)
					break;
			}
			// get the root view now
			if (modelInfo == null || !modelInfo.isLink())
				modelInfo = m_rootView.viewToModel(x, y);
			// Links without their own target inherit the target of the document base element, when
			// there is one.
			if (modelInfo != null && modelInfo.m_target == null) {
				Element baseElement = m_doc.getBaseElement();
				if (baseElement != null) {
					modelInfo.m_target =
						(String) baseElement.getAttribute(
							HTMLAttributes.TARGET);
				}
			}
		}

		// return the model info
		return modelInfo;
	}

	/**
	 * Image map hit test on the model info
	 */
	private void imageMapHitTest(MouseEvent e, ModelInfo modelInfo) {
		if (modelInfo.isImageMap() == false)
			return;
		// The offsets are measured from the view's content origin: its bounds plus its left and
		// top insets. The event position is divided by the zoom factor to match the view bounds.
		int x =
			(int) (e.getX() / getZoom())
				- (modelInfo.m_view.getBounds().x
					+ modelInfo.m_view.m_insets.left);
		int y =
			(int) (e.getY() / getZoom())
				- (modelInfo.m_view.getBounds().y
					+ modelInfo.m_view.m_insets.top);
		// perform the map test
		String mapName = modelInfo.getMapName();
		if (mapName != null && mapName.length() > 0) {
			while (true) {
				// Strips every leading '#' from the map name so that "#map" and "##map" both match
				// a map named "map". A name made of a single '#' is left as it is, which keeps
				// charAt(0) valid on the next loop pass.
				if ((mapName.charAt(0) != '#') || (mapName.length() <= 1))
					break;
				mapName = mapName.substring(1);
			}
			// see if we have this map elsewhere
			for (int i = 0; i < m_doc.m_mapElements.size(); i++) {
				Element mapElem = (Element) m_doc.m_mapElements.elementAt(i);
				String author =
					(String) mapElem.getAttribute(HTMLAttributes.NAME);
				// see if it is defined and if the name's are equal
				if ((author != null) && (author.equalsIgnoreCase(mapName))) {
					// this is the map, now iterate the map areas
					for (int j = 0; j < mapElem.m_children.size(); j++)
						{
						Element elem = (Element) mapElem.m_children.elementAt(j);
						// see if it is an area with an href to check
						if ((elem.m_type == 50)
							&& (elem.isAttributeDefined(HTMLAttributes.HREF))) {
							String shape =
								(String) elem.getAttribute(HTMLAttributes.SHAPE);
							String coords =
								(String) elem.getAttribute(HTMLAttributes.COORDS);
							if (coords != null) {
								Shape drawable = Util.createShape(shape, coords);
								if (drawable != null) {
									// The test uses the bounding rectangle of the area shape, not
									// the exact outline, so a click near a circle or polygon can
									// still count as inside it.
									if (drawable.getBounds().contains(x, y)) {
										modelInfo.m_href =
											(String) elem.getAttribute(
												HTMLAttributes.HREF);
										// set the target
										modelInfo.m_target =
											(String) elem.getAttribute(
												HTMLAttributes.TARGET);
										modelInfo.m_tooltipText =
											(String) elem.getAttribute(
												HTMLAttributes.ALT);
										break;
									}
								}
							}
						}
					}
					break;
				}
			}
		} else {
			// When no map name is given, the image is treated as a server-side map, and the click
			// offset inside the image is appended to the link in the form "?x,y". For example, a
			// click 12,40 pixels inside the image turns "a.cgi" into "a.cgi?12,40".
			String author = modelInfo.m_href;
			if (author != null) {
				String fragment = "?" + x + "," + y;
				modelInfo.m_href = author + fragment;
			}
		}
	}

	/**
	 * Handles "_self" and "_parent" first. Any other name is searched for in the frame sets of
	 * each enclosing WebWindow, moving outwards until there is no outer window. The comparison
	 * ignores case and surrounding spaces.
	 */
	final HTMLPane getFrame(String name) {
		WebWindow frame = getWebWindow();
		if (name.trim().equalsIgnoreCase("_self")) {
			return this;
		}
		// When no enclosing WebWindow exists, the name falls through to the ordinary frame search.
		if (name.trim().equalsIgnoreCase("_parent")) {
			Component comp = frame.getParent();
			while (comp != null) {
				if (comp instanceof WebWindow)
					return ((WebWindow) comp).getHTMLPane();
				else {
					comp = comp.getParent();
				}
			}
		}
		while (frame != null) {
			Component[] comps = frame.getHTMLPane().getComponents();
			for (int i = 0; i < comps.length; i++) {
				if (comps[i] instanceof FrameSetPanel) {
					HTMLPane foundFrame =
						findFrame(name, (FrameSetPanel) comps[i]);
					if (foundFrame != null)
						return foundFrame;
				}
			}
			Component curr = frame.getParent();
			while (curr != null) {
				if (curr instanceof WebWindow)
					break;
				curr = curr.getParent();
			}
			if (curr == null)
				break;
			frame = (WebWindow) curr;
		}
		return null;
	}

	/**
	 * Searches depth first through nested frame sets. Frame names are compared without regard to
	 * case.
	 */
	final HTMLPane findFrame(String name, FrameSetPanel panel) {
		HTMLPane htmlPane = null;
		Component[] frameSet = panel.getComponents();
		for (int i = 0; i < frameSet.length; i++) {
			if (frameSet[i] instanceof WebWindow) {
				htmlPane = ((WebWindow) frameSet[i]).getHTMLPane();
			} else if (frameSet[i] instanceof FrameSetPanel) {
				htmlPane = findFrame(name, (FrameSetPanel) frameSet[i]);
			}
			if ((htmlPane != null)
				&& (htmlPane.m_props.m_name.equalsIgnoreCase(name)))
				return htmlPane;
		}
		return null;
	}

	/**
	 * Returns true only if the anchor after '#' was found and scrolled to. It uses the laid-out
	 * view when there is one, and otherwise the model position of the element when that position
	 * is not negative. A URL without '#' returns false.
	 */
	private boolean checkDocumentAnchor(URL url) {
		boolean hasAnchor = false;
		if (url != null) {
			String strURL = url.toString();
			int nStartIndex = strURL.indexOf("#");
			if (nStartIndex != -1) {
				// try to find this anchor
				Element elem =
					m_doc.getAnchor(strURL.substring(nStartIndex + 1));
				View view = null;
				if (m_rootView != null)
					view = m_rootView.elementToView(elem);
				if (view != null) {
					Rectangle viewRect = view.getBounds();
					// View bounds are unzoomed, so they are scaled before scrolling the zoomed
					// viewport.
					viewRect.x *= getZoom();
					viewRect.y *= getZoom();
					getWebWindow().scrollTo(viewRect.x, viewRect.y);
					hasAnchor = true;
				} else if (elem != null && elem.m_p0 >= 0) {
					getWebWindow().scrollToPosition(elem.m_p0);
					hasAnchor = true;
				}
			}
		}
		return hasAnchor;
	}

	void clearFocusedAnchor() {
		if (m_focusElementGroup != null) {
			m_focusElementGroup.setFocus(false);
			m_focusElementGroup = null;
		}
	}

	/**
	 * Process Mouse Event
	 */
	protected void processMouseEvent(MouseEvent e) {
		// do not process when loading a page
		if (m_bLoading)
			return;
		super.processMouseEvent(e);
		int x, y;
		x = e.getX();
		y = e.getY();
		// Mouse positions are divided by the zoom factor so that they are in layout coordinates.
		// At zoom 2.0, a click at 300,100 hits the model at 150,50.
		x = (int) (e.getX() / getZoom());
		y = (int) (e.getY() / getZoom());
		ModelInfo modelInfo;
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			// grap focus now
			requestFocus();
			// clear any selections
			if (m_doc != null)
				m_doc.deSelectText();
			// first clear any focused link
			clearFocusedAnchor();
			modelInfo = getModelInfo(x, y);
			if (modelInfo != null) {
				// do an imagemap hit-test if it is necessary
				imageMapHitTest(e, modelInfo);
				if (modelInfo.isLink()) {
					// get the link element
					ElementGroup group =
						m_doc.getElementGroup(modelInfo.m_view.m_elem);
					if (group != null) {
						m_focusElementGroup = group;
						group.setFocus(true);
					}
				}
				// set selection now
				if (modelInfo.m_view != null
					&& modelInfo.m_view.m_elem != null
					&& modelInfo.m_view.m_elem.isType(9)) {
					TextView view = (TextView) modelInfo.m_view;
					m_doc.m_selectedP0 = view.computeModelPosition(x, y);
				}
			}
			repaint();
		} else if (
			e.getID() == MouseEvent.MOUSE_RELEASED
				&& (e.getModifiers() & InputEvent.BUTTON1_MASK) > 0) {
			clearFocusedAnchor();
			modelInfo = getModelInfo(x, y);
			if (modelInfo != null) {
				// set selection now
				if (modelInfo.m_view != null
					&& modelInfo.m_view.m_elem != null
					&& modelInfo.m_view.m_elem.isType(9)) {
					TextView view = (TextView) modelInfo.m_view;
					m_doc.m_selectedP1 = view.computeModelPosition(x, y);
					// A release at the same model position as the press selects nothing, so the
					// end is reset to -1. When the release lies after the start, the end is moved
					// back by one, so the character under the pointer is not included.
					if (m_doc.m_selectedP1 == m_doc.m_selectedP0)
						m_doc.m_selectedP1 = -1;
					else if (m_doc.m_selectedP1 > m_doc.m_selectedP0)
						m_doc.m_selectedP1 = m_doc.m_selectedP1 - 1;
					// Keeps the selection range ordered, so that P0 is never greater than P1 when
					// the selection is read, even after a backwards drag.
					if (m_doc.m_selectedP0 > m_doc.m_selectedP1) {
						int temp;
						temp = m_doc.m_selectedP1;
						m_doc.m_selectedP1 = m_doc.m_selectedP0;
						m_doc.m_selectedP0 = temp;
					}
					// When text has been selected, the release ends here. The same click is then
					// not also treated as a link activation.
					if (m_doc.isTextSelected()) {
						repaint();
						return;
					}
				}
				// do an imagemap hit-test if it is necessary
				imageMapHitTest(e, modelInfo);
				if (modelInfo.isLink()) {
					// get the href element
					LinkEvent event = createLinkEvent(modelInfo);
					if (fireLinkClicked(event)) {
						// URL would have been returned when created the link
						// event object
						URL url = Util.getURL(event.getLink());
						if (url != null) {
							// A link target is resolved to a named frame only when this pane is
							// itself a frame. If no frame with that name is found, the link loads
							// into this pane.
							if ((modelInfo.m_target != null)
								&& (m_props.m_bIsFrame == true)) {
								HTMLPane htmlPane =
									getFrame(modelInfo.m_target);
								if (htmlPane != null) {
									htmlPane.loadPage(url);
									htmlPane.repaint();
									return;
								}
							}
							loadPage(url);
						}
					}
				}
			}
			repaint();
		}

	}

	protected void processMouseMotionEvent(MouseEvent e) {
		if (m_bLoading)
			return;
		super.processMouseMotionEvent(e);
		int x, y;
		x = e.getX();
		y = e.getY();
		x = (int) (e.getX() / getZoom());
		y = (int) (e.getY() / getZoom());
		ModelInfo modelInfo = getModelInfo(x, y);
		if (modelInfo != null && modelInfo.m_view != null) {
			// check if we are currently dragging
			boolean bDragging =
				e.getID() == MouseEvent.MOUSE_DRAGGED
					&& (e.getModifiers() & InputEvent.BUTTON1_MASK) > 0;
			// Dragging with button 1 over text sets the start of the selection on the first move,
			// and the end on later moves.
			if (bDragging
				&& m_doc != null
				&& modelInfo.m_view.m_elem.isType(9)) {
				TextView mi = (TextView) modelInfo.m_view;
				if (m_doc.m_selectedP0 == -1)
					m_doc.m_selectedP0 = mi.computeModelPosition(x, y);
				else
					m_doc.m_selectedP1 = mi.computeModelPosition(x, y);
				if (m_doc.isTextSelected()) {
					setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
					repaint();
				}
				return;
			} else if (bDragging) {
				// we are draging to do a scroll
				WebWindow canvas = getWebWindow();
				Rectangle viewRect = canvas.getViewport().getViewRect();
				// Dragging outside the visible area scrolls 30 pixels towards the pointer, one
				// direction per event, and skips the cursor and link handling.
				if (!viewRect.contains(x, y)) {
					final int PIXELS = 30;
					if (y < viewRect.y) {
						canvas.scrollTo(viewRect.x, viewRect.y - PIXELS);
					} else if (y > viewRect.y + viewRect.height) {
						canvas.scrollTo(viewRect.x, viewRect.y + PIXELS);
					} else if (x < viewRect.x) {
						canvas.scrollTo(viewRect.x - PIXELS, viewRect.y);
					} else if (x > viewRect.x + viewRect.width) {
						canvas.scrollTo(viewRect.x + PIXELS, viewRect.y);
					}
					return;
				}
			}

			// do an imagemap hit-test if it is necessary
			imageMapHitTest(e, modelInfo);
			if (modelInfo.isLink()) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fireMouseEnteredExitedLink(modelInfo, true);
			} else {
				// The exit event is raised only when the pointer leaves a link for a non-link
				// spot. Moving from one link to another raises only an enter event.
				if (m_lastModelInfo != null && m_lastModelInfo.isLink()) {
					fireMouseEnteredExitedLink(m_lastModelInfo, false);
				}
				if (modelInfo.m_view instanceof TextView) {
					setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
				} else {
					setCursor(Cursor.getDefaultCursor());
				}
			}
		}

		// save the last model info
		m_lastModelInfo = modelInfo;
	}

	/**
	 * Get Tool Tip location
	 */
	public Point getToolTipLocation(MouseEvent event) {

		// Suppresses the tooltip location wherever there is no tooltip text.
		if (event != null && getToolTipText(event) == null)
			return null;
		return super.getToolTipLocation(event);
	}

	/**
	 * Overridden to return tool tips
	 */
	public String getToolTipText(MouseEvent event) {
		if (!m_props.m_bShowTooltip)
			return null;
		if (event == null)
			return null;
		int x = event.getX(), y = event.getY();
		x = (int) (event.getX() / getZoom());
		y = (int) (event.getY() / getZoom());
		ModelInfo modelInfo = getModelInfo(x, y);
		if (modelInfo != null) {
			String tip = modelInfo.getToolTipText();
			// Tooltip text that is blank or only spaces counts as no tooltip.
			if (tip != null && tip.trim().length() > 0)
				return tip;
		}
		return null;
	}

	/// ----------------------------------
	///    Overridden Focus Methods
	/// ----------------------------------

	/**
	 * Override to get focus
	 */
	public boolean isFocusTraversable() {

		return true;
	}

	/**
	 * Override to get focus
	 */
	public boolean isFocusCycleRoot() {
		return true;
	}

	/**
	 * Overridden to set us as focus manager
	 */
	public boolean isManagingFocus() {
		return true;
	}

	/**
	 * Focus gained
	 */
	public void focusGained(FocusEvent evt) {
		if (m_doc != null && m_focusElementGroup == null) {
		}
	}

	/**
	 * Focus lost
	 */
	public void focusLost(FocusEvent evt) {
		this.clearFocusedAnchor();
		repaint(getBounds());
	}

	/// ----------------------------------------------
	///      MOUSE MOTION LISTENER INTERFACE METHODS
	/// ----------------------------------------------

	public void mouseMoved(MouseEvent event) {
		// Events from child components are moved into pane coordinates by adding the child's
		// origin before they are handled.
		Object component = event.getSource();
		if (component instanceof Component) {
			Component comp = (Component) component;
			event.translatePoint(comp.getBounds().x, comp.getBounds().y);
			processMouseMotionEvent(event);
		}
	}

	public void mouseDragged(MouseEvent event) {
		// required mouse motion listener
	}

	/// -----------------------------------
	/// Overridden LINK LISTENER Interface
	/// -----------------------------------

	public void mouseEnteredLink(LinkEvent e) {
		Enumeration enumeration = m_linkListeners.elements();
		while (enumeration.hasMoreElements()) {
			LinkListener target = (LinkListener) enumeration.nextElement();
			target.mouseEnteredLink(e);
		}
	}

	public void mouseExitedLink(LinkEvent e) {
		Enumeration enumeration = m_linkListeners.elements();
		while (enumeration.hasMoreElements()) {
			LinkListener target = (LinkListener) enumeration.nextElement();
			target.mouseExitedLink(e);
		}
	}

	public boolean linkClicked(LinkEvent e) {
		Enumeration enumeration = m_linkListeners.elements();
		while (enumeration.hasMoreElements()) {
			LinkListener target = (LinkListener) enumeration.nextElement();
			if (!target.linkClicked(e))
				return false;
		}
		return true;
	}

	/**
	 * Check if this html is paginated
	 */
	public boolean isPaginated() {
		return m_layoutInfo.bPaginate;
	}

	/**
	 * Remove any pagination from this object
	 */
	public void removePagination() {
		m_layoutInfo.bPaginate = false;
		forceLayout();
	}

	/**
	 * Page this HTML document
	 */
	public int paginate(int nWidth, int nHeight) {
		// Always returns at least 1, including when no page is loaded.
		int nPages = 1;
		if (m_rootView != null) {
			// set up the pagination characteristics
			m_layoutInfo.clear();
			m_layoutInfo.bPaginate = true;
			m_layoutInfo.pageHeight = nHeight;
			m_layoutInfo.pageWidth = nWidth;
			m_floaters.removeAllElements();
			m_rootView.reset();
			Rectangle rect = m_rootView.layout(0, 0, nWidth, m_layoutInfo);
			int nHeightLeft = m_layoutInfo.pageHeight;
			int nPageTop = nHeightLeft + m_layoutInfo.pageBreakHeight;
			// Counts pages by walking page boundaries down the laid-out height. Each page covers
			// pageHeight pixels and is followed by a gap of pageBreakHeight before the next page
			// starts. For example, with pageHeight 500, pageBreakHeight 20 and content ending at y
			// 1100, the page ends fall at 500, 1020 and 1540, which gives three pages.
			while (nHeightLeft < rect.y + rect.height) {
				// increment the page count
				nPages++;

				nHeightLeft = nPageTop + m_layoutInfo.pageHeight;
				nPageTop = nHeightLeft + m_layoutInfo.pageBreakHeight;
			}
			repaint();
		}
		return nPages;
	}

	/**
	 * Get the pages image
	 */
	public Image getPageImage(int nPage, int nWidth, int nHeight) {
		Image image = null;
		if (m_rootView == null)
			return null;
		int nPages = paginate(nWidth, nHeight);
		Rectangle rcBounds = m_rootView.getBounds();
		Frame frame = Util.getFrame(this);
		// The frame must have a native peer before createImage can return an image.
		frame.addNotify();
		image = frame.createImage(rcBounds.width, m_layoutInfo.pageHeight);
		Graphics g = image.getGraphics();
		g.setColor(getBackground());
		g.fillRect(0, 0, image.getWidth(null), image.getHeight(null));
		g.setClip(
			0,
			0,
			rcBounds.width,
			m_layoutInfo.pageHeight);
		// Shifts the drawing up so that page nPage, counted from 1, lands at y 0 in the image.
		// Page 1 is not shifted. With pageHeight 500 and pageBreakHeight 20, page 3 starts at 2 *
		// 520 = 1040 pixels.
		g.translate(
			0,
			-((nPage - 1)
				* (m_layoutInfo.pageHeight + m_layoutInfo.pageBreakHeight)));
		renderPage(g);
		// Pagination is switched off again and the layout is forced to rebuild, so the on-screen
		// pane goes back to one continuous layout after the image has been rendered.
		m_layoutInfo.bPaginate = false;
		forceLayout();
		return image;
	}

	/**
	 * Render this page onto a graphics context
	 */
	void renderPage(Graphics g) {
		// paint the root view
		m_rootView.paint(g, g.getClipRect());
		// Exceptions from painting child components are ignored, so rendering the page image still
		// finishes.
		try {
			paintChildren(g);
		} catch (IllegalArgumentException e) {
		}
		// paint floaters
		Enumeration enumeration = m_floaters.elements();
		while (enumeration.hasMoreElements()) {
			View child = (View) enumeration.nextElement();
			Rectangle bounds = child.getBounds();
			if (bounds != null)
				child.paint(g, bounds);
		}
	}

	/// -------------------------------------
	///       DEBUG MESSAGES
	/// -------------------------------------

	public static void toLog(String strLog, int nIndent) {
		// The log file is opened on first use under the working directory. If it cannot be opened,
		// the messages are dropped.
		if (pwOut == null) {
			try {
				String homeDir = System.getProperty("user.dir");
				FileOutputStream fos =
					new FileOutputStream(homeDir + "\\viewtree.log");
				pwOut = new PrintWriter(fos);
			} catch (IOException e) {
			}
		}
		// A positive indent widens the margin before this line is written; a negative one narrows
		// it only after writing. This lets matching calls bracket a nested block.
		if (nIndent > 0)
			indent += nIndent;
		String strIndent = "";
		for (int i = 0; i < indent; i++)
			strIndent += " ";
		if (pwOut != null)
			pwOut.println(strIndent + strLog);
		if (nIndent < 0)
			indent += nIndent;
	}

	public static void closeLog() {
		if (pwOut != null) {
			pwOut.close();
			pwOut = null;
		}
	}

	private void printViewTree(View view, int nIndent) {
		// create the indent string
		String strIndent = "";
		for (int i = 0; i < nIndent; i++)
			strIndent += ' ';
		// get the class name
		String strName = view.getClass().getName();
		toLog(strIndent + strName, 0);
		// now print for each of the children
		nIndent += 2;
		for (int i = 0, nSize = view.m_children.length; i < nSize; i++)
			printViewTree(view.m_children[i], nIndent);
	}

	/**
	 * Shows an expiry message and exits after two hours
	 */
	class Timer implements Runnable {
		public Timer() {
		}

		public void run() {
			System.out.println("Evaluation timer started...");
			try {
				Thread.sleep(120 * (60 * 1000));
			} catch (Exception e) {
				return;
			} finally {
				String msg = "This is an evaluation copy of the WebWindow! Time has expired.";
				Component parent;
				for (parent = HTMLPane.this.getParent(); parent != null && !(parent instanceof Frame); parent = parent.getParent())
					;
				if (parent == null)
					parent = new Frame();
				new MessageBox((Frame) parent, "Evaluation Edition", msg).show();
				System.exit(0);
			}
		}
	}

	public class ParsingTask implements Runnable {
		URL m_url;
		Reader m_reader;
		boolean m_bAddToHistory;

		public ParsingTask(Reader reader, URL url) {
			m_reader = reader;
			m_url = url;
		}

		public ParsingTask(URL url, boolean bAddToHistory) {
			m_url = url;
			m_bAddToHistory = bAddToHistory;
		}

		public void load() {
			// All parsing tasks synchronize on the static TASK lock, so at most one page load runs
			// at a time across every pane, including nested frames.
			synchronized (TASK) {
				try {
					m_bLoading = true;
					// set the wait cursor
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					// build from the reader if there is one, else from the url
					if (m_reader != null) {
						m_docBuilder.build(m_reader, m_url);
					} else {
						m_docBuilder.build(m_url, getCharacterEncoding());
					}
					m_doc = m_docBuilder.m_doc;
					if (m_doc != null) {
						// A refresh URL that differs from the base URL is loaded at once, in place
						// of laying out this document. Comparing with the base URL keeps a page
						// that refreshes to itself from loading over and over.
						if (m_doc.m_refreshURL != null
							&& (!m_doc.m_refreshURL.equals(m_doc.m_baseURL))) {
							syncLoadPage(m_doc.m_refreshURL, m_bAddToHistory);
						} else {
							// do the layout here
							forceLayout();
						}
						// put this into the history now
						if (m_bAddToHistory)
							m_history.add(m_doc.m_baseURL);
						// load any image resources for the page, using
						// a pool thread for progressive display
						if (!m_props.m_bProgressiveImageDisplay
							&& m_rootView != null) {
							m_rootView.loadResources();
						} else {
							m_pool.run(m_resourceLoader);
						}

						// When the base URL carries no anchor that can be reached, the view goes
						// back to the top of the new page.
						if (!checkDocumentAnchor(m_doc.m_baseURL))
							getWebWindow().scrollTo(0, 0);
						fireStatusEvent(
							6,
							m_doc.m_baseURL);

					}
				} catch (ContentTypeException e) {
					fireStatusEvent(
						10,
						e + ": " + e.getMessage());
					showBadContentType(e);
				} catch (IOException e) {
					fireStatusEvent(
						10,
						e + ": " + e.getMessage());
					showPageNotLoaded(e);
				} catch (Exception e) {
					showPageNotLoaded(e);
				} finally {
					// set the default cursor
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					m_bLoading = false;
					repaint();
				};
			}

		}

		public void run() {
			load();
		}
	}

	class ResourceLoader implements Runnable {
		public void run() {
			if (m_rootView != null)
				m_rootView.loadResources();
		}
	}
	Vector m_textViews = new Vector(10);
	int m_currentTextView = -1;
	
	/**
	 * Gathers the text of each container into m_textViews. Direct text children whose trimmed
	 * length is more than one character are joined with spaces, and other children are searched
	 * recursively.
	 */
	protected void prepareListOfAllTextView(View view) {	    
		if(view instanceof ContainerView){ 
			String textToSkip = null;
		    View[] children = ((ContainerView)view).m_children;
		    for (int i = 0; i < children.length; i++) {
		    	if(children[i].isTextViewer()){
		    	TextView tView = (TextView)children[i];
		    	String temp = new String(tView.getText());
		    	if(temp.trim().length() > 1) {
		    		if(textToSkip == null) textToSkip = temp;
		    		else 
		    			textToSkip = textToSkip.concat(" " + temp);
		    	 	}
		    	}
		    	else
		    		prepareListOfAllTextView(children[i]);
		    	}
		    if(textToSkip != null)
		    m_textViews.add(textToSkip);
		}			
	}
	
	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null)
			accessibleContext = new AccessibleHTMLPane(this);
		return accessibleContext;
	}
	
	protected static class AccessibleHTMLPane extends JComponent.AccessibleJComponent implements AccessibleText {
		
		private boolean debug = false;
		private final HTMLPane m_pane;
		public AccessibleHTMLPane(HTMLPane pane){
			pane.super();
			m_pane = pane;
		}		
		
		public String getAccessibleName(){
			if(debug)
			System.out.println("getAccessibleName");
			ElementGroup oldGroup = null;
			// In key mode, the name read out is the text block at the current index in
			// m_textViews.
			if(m_pane.m_tKeyMode){
				return (String)m_pane.m_textViews.elementAt(m_pane.m_currentTextView);
			}
			else{
			oldGroup = m_pane.m_focusElementGroup;
			//get the view for the focused group
			if(oldGroup != null){
				Element elem = (Element)oldGroup.elementAt(0);
				View view = null;
				// Looks for the first element of the focused group, searching from the end, that
				// has a laid-out view. That view's tooltip is used as the name, and the group text
				// is used when the tooltip is null or empty.
				for (int i = oldGroup.size() - 1; i >= 0; i--) {			
					view = m_pane.m_rootView.elementToView((Element)oldGroup.elementAt(i));
					if (view != null) 
						break;
				}
				String accessName = null;
				if(view != null)
					accessName = view.getToolTipText();
				if(accessName != null)
					if(accessName.length() == 0)
						accessName = oldGroup.getText(m_pane);
					else {
				}
				else
					accessName = oldGroup.getText(m_pane);
				return accessName;
			}
			else return accessibleName;
			}
		}
		
		public String getAccessibleDescription(){
			if(debug)
			System.out.println("getAccessibleDescription");
			if (m_pane.m_doc == null)
				return accessibleDescription;
			String docStr = m_pane.m_doc.getTextBuffer().toString();
			return docStr;
		}
		
		public AccessibleRole getAccessibleRole(){
			if(debug)
			System.out.println("getAccessibleRole");
			return AccessibleRole.TEXT;
		}
		
		public String getAfterIndex(int part, int index){
			if(debug)
			System.out.println("getAfterIndex");
			return null;
		}
		
		public String getAtIndex(int part, int index){
			if(debug)
			System.out.println("getAtIndex");
			return null;
		}
		
		public String getBeforeIndex(int part, int index){
			if(debug)
			System.out.println("getBeforeIndex");
			return null;
		}
		
		public int getCaretPosition(){
			if(debug)
			System.out.println("getCaretPosition");
			return -1;
		}
		
		public AttributeSet getCharacterAttribute(int index){
			if(debug)
			System.out.println("getCharacterAttribute");
			return null;
		}
		
		public Rectangle getCharacterBounds(int index){
			if(debug)
			System.out.println("getCharacterBounds");
			return null;
		}
		
		public int getCharCount(){
			if(debug)
			System.out.println("getCharCount");
			return -1;
		}
		
		public int getIndexAtPoint(Point point){
			if(debug)
			System.out.println("getIndexAtPoint");
			return -1;
		}
		
		public String getSelectedText(){
			if(debug)
			System.out.println("getSelectedText");
			return null;
		}
		
		public int getSelectionEnd(){
			if(debug)
			System.out.println("getSelectionEnd");
			return -1;
		}
		
		public int getSelectionStart(){
			if(debug)
			System.out.println("getSelectionStart");
			return -1;
		}
	}
	
}
