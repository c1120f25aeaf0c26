/*
 * Shows help pages in an HTML pane and keeps the status label, wait cursor, back/forward controls
 * and page listeners in step with loading. The constructor sets up the pane and attaches a status
 * listener, a link listener and a right-click popup. loadPage records a loader token and starts
 * the load; when the pane reports the page as loaded, the status listener fires page listeners
 * with that token, applies any pending search highlights and re-enables or disables the registered
 * navigation controls. Buttons, menu items and the status label are supplied afterwards through
 * the register and setter methods, and status handling does nothing until a status label is set.
 */
package vrts.help.viewer;

import horst.webwindow.Document;
import horst.webwindow.HTMLPane;
import horst.webwindow.HTMLRenderer;
import horst.webwindow.WebWindow;
import horst.webwindow.event.HTMLPaneStatusEvent;
import horst.webwindow.event.HTMLPaneStatusListener;
import horst.webwindow.event.LinkEvent;
import horst.webwindow.event.LinkListener;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

/**
 * The VxHTMLWindow is a WebWindow with an HTMLPane.
 * It shows HTML pages.
 */
public class VxHTMLWindow extends WebWindow implements ActionListener {

    /**
     * The pane owned by the superclass, cached here so every listener and method below talks to
     * the same instance.
     */
    HTMLPane            m_htmlPane   = null;

    JLabel			    m_statusView = null;

    /**
     * Set to true when the user clicks a link and to false by loadPage, so callers can use
     * isLinkFollowed to tell user navigation from programmatic loads.
     */
    boolean             m_linkFollowed = false;

    // right-popup menu
    JPopupMenu			m_popupMenu;
    /**
     * Popup items that mirror the toolbar back/forward/print actions; their enabled state is
     * updated together with m_back/m_forward and the menu items.
     */
    JMenuItem			m_backPopupmenuItem;
    JMenuItem			m_forwardPopupmenuItem;
    JMenuItem			m_printPopupmenuItem;

    JButton			    m_back;
	JButton			    m_forward;
    JMenuItem		    m_backMenu;
    JMenuItem		    m_forwardMenu;
    /**
     * Page listeners, called in the order they were added; duplicates are not filtered, so a
     * listener added twice is notified twice.
     */
    Vector			    m_listPageListeners = new Vector(3);
	/**
	 * Opaque token from the last loadPage call, handed unchanged to PageListener.pageChanged; a
	 * link click resets it to null.
	 */
	Object			    m_loader = null;

	boolean		m_searchTextCase = false; //Search status wrt case sensitive
	Vector              m_st = null; //Highlight information
	Vector              m_sp = null; //Highlight information

	/**
	 * Remembered by find(String, boolean) and read by find(String), findNext and findPrevious to
	 * choose case-sensitive or case-insensitive search.
	 */
	public boolean	    m_isCaseSensitive = false;


    /**
     * Constructor which sets the properties of HTMLPane.
     */
    public VxHTMLWindow(boolean isSynchronous) {
        // Both scroll bars are VxScrollBar instances created here, one per orientation.
        super(isSynchronous,new VxScrollBar(SwingConstants.HORIZONTAL),new VxScrollBar(SwingConstants.VERTICAL));
        m_htmlPane = super.getHTMLPane();

        // Passes the focus on to the HTML pane.
		addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent fe){
				m_htmlPane.requestFocus();
			}
			public void focusLost(FocusEvent fe){
			}
		});

        //Sets current local for the components.
        VxTrace.debug("VxHTMLWindow::constructor" + " - " + "Locale : " + Locale.getDefault().toString());
        this.setLocale(Locale.getDefault());
        m_htmlPane.setLocale(Locale.getDefault());

        //Accessible name for HTMLPane
		m_htmlPane.getAccessibleContext().setAccessibleName(VxHelpUISettings.RESOURCE.getString("htmlpane_accessible_name"));
        
        m_htmlPane.setViewFactory(new VxViewFactory());

        // A cache size of 0 keeps images from being retained between pages.
        m_htmlPane.getImageCache().setCacheSize(0); // 0 means no cache

        m_htmlPane.setToolTips(true);

        m_htmlPane.enableDebugMessages(false);

        // progressive image
        m_htmlPane.setProgressiveImageDisplay(false);

        // error page
        java.net.URL url = ClassLoader.getSystemResource(VxHelpUISettings.RESOURCE.getString("error_page"));
        // Falls back to the bundled error page when the resource key names a file not found on the
        // system class path.
        if (url == null) {
            url = ClassLoader
                    .getSystemResource("vrts/help/viewer/errorpage.html");
        }

        m_htmlPane.setErrorHTML(url);

        // Render
        m_htmlPane.setRenderWhileParsing(true);

        // Tool tip foreground
        m_htmlPane.setToolTipForeground(Color.black);

        // Tool tip background
        m_htmlPane.setToolTipBackground(new Color(0xff, 0xff, 0xcc));
        // Highlight color
        m_htmlPane.setTextSelectionColor(new Color(0xcc, 0xcc, 0xcc));
        
        //Right-click popup menu
		m_popupMenu		 	= new JPopupMenu("Right Click");
		m_backPopupmenuItem	    = new JMenuItem(VxHelpUISettings.RESOURCE.getString("toolbar_back"));
		m_forwardPopupmenuItem  = new JMenuItem(VxHelpUISettings.RESOURCE.getString("toolbar_forward"));
		m_printPopupmenuItem	= new JMenuItem(VxHelpUISettings.RESOURCE.getString("toolbar_print"));
		m_backPopupmenuItem.addActionListener(this);
		m_forwardPopupmenuItem.addActionListener(this);
		m_printPopupmenuItem.addActionListener(this);
		m_popupMenu.add(m_forwardPopupmenuItem);
		m_popupMenu.add(m_backPopupmenuItem);
		m_popupMenu.add(m_printPopupmenuItem);
        
		m_htmlPane.add(m_popupMenu);
        
        // add HTMLPaneStatusListener
        m_htmlPane.addHTMLPaneStatusListener(new HTMLPaneStatusListener() {

            public boolean statusChanged(HTMLPaneStatusEvent e) {

                // Without a status label the listener returns false at once, so no page-changed
                // events fire, no highlights are applied and the navigation controls are not
                // updated.
                if (m_statusView == null) {
                    return false;
                }

                int id = e.getID();

                if (id == 6) { // page has loaded
                    m_statusView.setText(VxHelpUISettings.RESOURCE.getString("status_ready"));
                    VxHTMLWindow.this.setCursor(Cursor.getDefaultCursor());
                    // The loader passed here is the one stored by loadPage, or null if the load
                    // came from a link click.
                    VxHTMLWindow.this.firePageChanged(m_loader);

                    //Now highlight the search information
                    if(m_st != null || m_sp != null){
                    	// Pending highlights are applied once and then cleared, so they affect
                    	// only the first page that finishes loading after setSearchText.
                    	m_htmlPane.highlightAllOccurrences(m_st, m_sp, m_searchTextCase);
                    	m_st = null;
                    	m_sp = null;
                    	
                    }

                    // Only m_back is null-checked; m_backMenu and m_backPopupmenuItem are used
                    // directly, so the back menu item must be registered whenever a back button
                    // is.
                    if (m_back != null) { // for back button
                        if (VxHTMLWindow.this.canMoveBack()) {
                            m_back.setEnabled(true);
                            m_backMenu.setEnabled(true);
                            m_backPopupmenuItem.setEnabled(true);
                        } else {
                            m_back.setEnabled(false);
                            m_backMenu.setEnabled(false);
                            m_backPopupmenuItem.setEnabled(false);
                        }
                    }

                    if (m_forward != null) { // for forward button
                        if (VxHTMLWindow.this.canMoveForward()) {
                            m_forward.setEnabled(true);
                            m_forwardMenu.setEnabled(true);
                            m_forwardPopupmenuItem.setEnabled(true);
                        } else {
                            m_forward.setEnabled(false);
                            m_forwardMenu.setEnabled(false);
                            m_forwardPopupmenuItem.setEnabled(false);
                        }

                    }

                } else if (id == 0) { // page starts loading

                    // The wait cursor and contacting message are shown only when the event carries
                    // a URL; the message uses just the host, e.g. a URL on host help.local gives
                    // the contacting text followed by "help.local...".
                    java.net.URL url = e.getURL();

                    if (url != null) {
                        m_statusView.setText(VxHelpUISettings.RESOURCE.getString("status_contacting")
                                + url.getHost() + "...");
                        // cursor is "wait"
                        VxHTMLWindow.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    }
                } else if (id == 10) { // loading error
                    m_statusView.setText(VxHelpUISettings.RESOURCE.getString("status_load_page_error"));
                    // cursor is default
                    VxHTMLWindow.this.setCursor(Cursor.getDefaultCursor());
                } else if (id == 1) { // page is loading
                    m_statusView.setText(VxHelpUISettings.RESOURCE.getString("status_page_loading"));
                }

                return true;
            }
        }

        );

        // add LinkListener
        m_htmlPane.addLinkListener(new LinkListener() {
            // Clearing m_loader here means the page-changed event for a link navigation reports a
            // null loader rather than the previous loadPage token.
            public boolean linkClicked(LinkEvent e) {
				m_linkFollowed = true;
				m_loader = null;
                return true;
            }
			
            public void mouseEnteredLink(LinkEvent e) {
                // Link targets are written to the status bar only in debug mode; otherwise
                // hovering leaves the status text unchanged.
                if(!VxTrace.DEBUG){
                  return ;
                }
                String link = e.getLink();
                
                if (link == null) {
                    m_statusView.setText(VxHelpUISettings.RESOURCE.getString("status_ready"));
                } else {
                    m_statusView.setText(link);
                }

            }

            public void mouseExitedLink(LinkEvent e) {
                m_statusView.setText(VxHelpUISettings.RESOURCE.getString("status_ready"));
            }
        }

        );

        // MouseListenerAdapter to manage the right click of the mouse
	    m_htmlPane.addMouseListener(new MouseAdapter(){
	    	public void mousePressed(MouseEvent e){
	    		// The popup opens only when the modifiers equal META_MASK exactly, which AWT sets
	    		// for the right mouse button; the menu is placed 20 pixels above the press point.
	    		if(e.getModifiers() == Event.META_MASK){
	    			m_popupMenu.show(m_htmlPane, e.getX(), e.getY()-20);
	    		}
	    	}
	    });

    }

    /** Loads a page. */
    public void loadPage(URL url, Object loader) {
        // Any selection is cleared before the new load; the null check covers the case where no
        // page has been loaded yet.
        Document document = m_htmlPane.getDocument();
        if(document != null)
           document.deSelectText();
        // The flag and loader are set before loadPage is called, so they describe this load when
        // its "loaded" status arrives (during the call, when only the anchor changes) and
        // firePageChanged reads m_loader.
        m_linkFollowed = false;
        m_loader = loader;
        m_htmlPane.loadPage(url);
    }

    public void printPage(){
    	((HTMLRenderer)m_htmlPane).printPage();
    }
    /** Sets the status view to the VxHTMLWindow. */
    public void setStatusView(JLabel statusView) {
        m_statusView = statusView;
    }

    /** For back capability of HTMLPane. */
    public boolean canMoveBack() {
        return m_htmlPane.canMoveBack();
    }

    /** For back capability of HTMLPane. */
    public void back() {
        // After moving back the controls are synced immediately instead of waiting for the loaded
        // status; forward is only ever enabled here and back only ever disabled. Expects the back
        // and forward buttons, menu items and popup items all to be registered.
        m_htmlPane.back();
        if (!canMoveBack()) {
            m_back.setEnabled(false);
            m_backMenu.setEnabled(false);
            m_backPopupmenuItem.setEnabled(false);
        }

        if (canMoveForward()) {
            m_forward.setEnabled(true);
            m_forwardMenu.setEnabled(true);
            m_forwardPopupmenuItem.setEnabled(true);
        }
    }

    /** For forward capability of HTMLPane. */
    public boolean canMoveForward() {
        return m_htmlPane.canMoveForward();
    }

    /** For forward capability of HTMLPane. */
    public void forward() {
        // Mirror of back(): forward controls may only be disabled and back controls only enabled
        // by this step.
        m_htmlPane.forward();
        if (!canMoveForward()) {
            m_forward.setEnabled(false);
            m_forwardMenu.setEnabled(false);
            m_forwardPopupmenuItem.setEnabled(false);
        }

        if (canMoveBack()) {
            m_back.setEnabled(true);
            m_backMenu.setEnabled(true);
            m_backPopupmenuItem.setEnabled(true);
        }

    }

    /** Reloads a page. */
    public void reload() {
        // Unlike loadPage, this assumes a document is already present.
        m_htmlPane.getDocument().deSelectText();
        m_htmlPane.reload();
    }

    public String getSelectedText() {
        return null;
    }

    /** Finds a word in the page. */
    public int find(String s) {
    	
        int result;

        // Uses the case mode from the last find(String, boolean) call, false until one is made.
        if (m_isCaseSensitive == true)
            result = super.findCaseSensitive(s);
        else
            result = super.find(s);

        // A result of -1 means no match; the not-found pattern is formatted with the search string
        // as argument {0}, shown in the status bar and logged under message ID V-23-10.
        if (result == -1) {
        	MessageFormat mf = new MessageFormat(VxHelpUISettings.RESOURCE.getString("e_text_not_found" ));
			String messageID = " V-23-10 ";
			Object[] msgArgs = { s };
            m_statusView.setText(mf.format(msgArgs));
            VxTrace.log(VxHelpUISettings.RESOURCE.getString("e_warning"),messageID,mf.format(msgArgs),true);
        } else {
            // On a match the ready text is also run through MessageFormat with the search string
            // as argument {0}.
            MessageFormat mf = new MessageFormat(VxHelpUISettings.RESOURCE.getString("status_ready"));
			Object[] msgArgs = { s };
			m_statusView.setText(mf.format(msgArgs));
        }

        return result;
    }
    

    /** Finds a word in the page. */
    public int find(String s, boolean isCaseSensitive) {
    	
        int result;
        // Stored before searching so that findNext and findPrevious continue in the same case
        // mode.
        m_isCaseSensitive = isCaseSensitive;

        if (isCaseSensitive == false)
            result = super.find(s);
        else
            result = super.findCaseSensitive(s);

        if (result == -1) {

        	MessageFormat mf = new MessageFormat(VxHelpUISettings.RESOURCE.getString("e_text_not_found" ));
			String messageID = " V-23-10 ";
			Object[] msgArgs = { s };
            m_statusView.setText(mf.format(msgArgs));
            // Same reporting as find(String), except the last argument to VxTrace.log is false
            // here rather than true.
            VxTrace.log(VxHelpUISettings.RESOURCE.getString("e_warning"),messageID,mf.format(msgArgs),false);
            	            

        } else {
			MessageFormat mf = new MessageFormat(VxHelpUISettings.RESOURCE.getString("status_ready"));
			Object[] msgArgs = { s };
			m_statusView.setText(mf.format(msgArgs));
        }

        return result;
    }


    /** Finds next occurrence of the word in the page. */
    public int findNext() {
        // Continues the search in the case mode chosen by the last find call.
        if (m_isCaseSensitive == true)
            return super.findNextCaseSensitive();
        else
            return super.findNext();
    }

    /** Finds previous occurrence of the word in the page. */
    public int findPrevious() {
        if (m_isCaseSensitive == true)
            return super.findPreviousCaseSensitive();
        else
            return super.findPrevious();
    }

    /** Registers a Back button. */
    public void registerBackButton(JButton button) {
        m_back = button;
    }

    /** Registers a Forward button. */
    public void registerForwardButton(JButton button) {
        m_forward = button;
    }

    /** Registers a Back menu item. */
    public void registerBackMenu(JMenuItem item) {
        m_backMenu = item;
    }

    /** Registers a Forward menu item. */
    public void registerForwardMenu(JMenuItem item) {
        m_forwardMenu = item;
    }

    /**
     * Returns null before any page has loaded; otherwise the document's base URL.
     */
    public URL getURL() {
        if (m_htmlPane.getDocument() == null)
            return null;
        return m_htmlPane.getDocument().getBaseURL();
    }

    public boolean isLinkFollowed(){
        return m_linkFollowed;
    }

	/** Getting words info to highlight later */
	public void setSearchText(Vector st, Vector sp, boolean c){
		// Stored only; the vectors are handed to highlightAllOccurrences when the next page
		// reports loaded, together with the case flag c.
		m_st = st;
		m_sp = sp;
		m_searchTextCase = c;
	}
	
    /** Page listener */
    public void addPageListener(PageListener l) {
        // Null listeners are ignored, so firePageChanged never has a null entry to call.
        if (l==null)
            return;
        m_listPageListeners.add(l);
    }

    /** fire PageChanged */
    public void firePageChanged(Object loader) {
    	// The size is read once before the loop, so a listener added during notification is not
    	// called for this event.
    	int size = m_listPageListeners.size();
        for (int i=0;i<size;i++) {
            PageListener l = (PageListener)m_listPageListeners.elementAt(i);
            l.pageChanged(loader);
        }

		// Resets m_lastFindPos to 0 once all listeners have been notified.
		m_lastFindPos = 0;
    }

	public void selectAll() {
        m_htmlPane.getDocument().selectAll();
        m_htmlPane.repaint();
    }

    public void copySelectedTextToClipBoard(){
        // Nothing is copied when there is no document or no selected text, so the clipboard keeps
        // its previous contents.
        Document doc = m_htmlPane.getDocument();
        String selectedText = null;
        if(doc != null)
        {
            selectedText = doc.getSelectedText();
        }
        if(selectedText != null ){
            StringSelection ss = new StringSelection(selectedText);
            // The clipboard owner is null, so no callback is made when other content replaces this
            // text.
            this.getToolkit().getSystemClipboard().setContents(ss, null);
        }
    }

	public void clearHistory(){
		m_htmlPane.clearHistory();
	}

	public void actionPerformed(ActionEvent ae){
		// Only the three popup items are handled, matched by identity; any other source is
		// ignored.
		Object source = ae.getSource();
		if(source == m_backPopupmenuItem)
		{
			back();
		}
		else if(source == m_forwardPopupmenuItem)
		{
			forward();
		}
		else if(source == m_printPopupmenuItem)
		{
			printPage();
		}
	}
	
	public void finalize(){
		// History is cleared and the page unloaded while m_htmlPane is still set, then the
		// references are dropped before the superclass finalizer runs.
		clearHistory();
		m_htmlPane.unLoadPage();
		m_htmlPane = null;			
		m_statusView = null;			
		m_back = null;				
		m_forward = null;			
		m_backMenu = null;
		m_forwardMenu = null;
		m_listPageListeners = null;
		m_loader = null;
		super.finalize();
	}
	public void enableToolTips(boolean isEnable) {
	    // The null check lets this be called after finalize has cleared the pane.
	    if(m_htmlPane != null)
	        m_htmlPane.setToolTips(isEnable);
	}
	
	public void setHighContrastMode(boolean isHighContrast){
	   m_htmlPane.setHighContrast(isHighContrast);
	}
	
}
