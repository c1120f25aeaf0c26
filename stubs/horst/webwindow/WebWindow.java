// Stand-in for a missing part of the horst.webwindow HTML view library: the browser window, a scroll
// pane showing an HTML pane. The library's own layout engine is not rebuilt: the pane it makes
// (WebWindow.SwingPane, an HTMLRenderer) hands the loading and rendering of pages to Swing's
// JEditorPane and HTML editor kit, and keeps the HTMLPane's behaviour for its callers: loading with
// status events (0 contacting, 1 loading, 6 loaded, 10 failed, with the error page), link events,
// the history (back, forward, reload), the page's Document (its text for finding, selecting and
// copying, and its highlights), and printing.
package horst.webwindow;

import horst.webwindow.event.LinkEvent;
import horst.webwindow.parser.CharBuffer;

import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

public class WebWindow extends WebWindowBase {

    public WebWindow(boolean isCacheable, Adjustable horizontal, Adjustable vertical) {
        super(isCacheable, horizontal, vertical);
    }

    protected HTMLPane createHTMLPane(boolean isCacheable) {
        return new SwingPane(isCacheable);
    }

    public void scrollToPosition(int pos) {
        if (m_pane instanceof SwingPane) {
            ((SwingPane) m_pane).scrollToOffset(pos);
        } else {
            super.scrollToPosition(pos);
        }
    }

    protected void highlightText(int p0) {
        if (m_pane instanceof SwingPane && m_pane.m_doc != null) {
            m_pane.m_doc.m_selectedP0 = p0;
            m_pane.m_doc.m_selectedP1 = p0 + m_findText.length() - 1;
            ((SwingPane) m_pane).scrollToOffset(p0);
            m_pane.repaint();
        } else {
            super.highlightText(p0);
        }
    }

    /** The HTML pane of a WebWindow: an HTMLRenderer whose pages a JEditorPane shows. */
    public static class SwingPane extends HTMLRenderer implements Scrollable {

        protected final JEditorPane editor = new JEditorPane();
        protected URL loadingURL;
        private int shownP0 = -2;
        private int shownP1 = -2;
        private Object shownHighlights;
        private final java.util.List highlightTags = new java.util.ArrayList();

        public SwingPane(boolean isCacheable) {
            super(isCacheable);
            editor.setEditable(false);
            editor.setContentType("text/html");
            editor.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
            add(editor);
            editor.addPropertyChangeListener("page", new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent e) {
                    pageLoaded();
                }
            });
            editor.addHyperlinkListener(new HyperlinkListener() {
                public void hyperlinkUpdate(HyperlinkEvent e) {
                    link(e);
                }
            });
            editor.addCaretListener(new CaretListener() {
                public void caretUpdate(CaretEvent e) {
                    if (m_doc == null) {
                        return;
                    }
                    int a = Math.min(e.getDot(), e.getMark());
                    int b = Math.max(e.getDot(), e.getMark());
                    m_doc.m_selectedP0 = a == b ? -1 : a;
                    m_doc.m_selectedP1 = a == b ? -1 : b - 1;
                    shownP0 = m_doc.m_selectedP0;
                    shownP1 = m_doc.m_selectedP1;
                }
            });
            // The pane's own mouse listeners (pop-up menus) hear the clicks on the page.
            editor.addMouseListener(new MouseListener() {
                public void mouseClicked(MouseEvent e) {
                    MouseListener[] l = SwingPane.this.getMouseListeners();
                    for (int i = 0; i < l.length; i++) {
                        l[i].mouseClicked(convert(e));
                    }
                }

                public void mousePressed(MouseEvent e) {
                    MouseListener[] l = SwingPane.this.getMouseListeners();
                    for (int i = 0; i < l.length; i++) {
                        l[i].mousePressed(convert(e));
                    }
                }

                public void mouseReleased(MouseEvent e) {
                    MouseListener[] l = SwingPane.this.getMouseListeners();
                    for (int i = 0; i < l.length; i++) {
                        l[i].mouseReleased(convert(e));
                    }
                }

                public void mouseEntered(MouseEvent e) {
                }

                public void mouseExited(MouseEvent e) {
                }
            });
        }

        private MouseEvent convert(MouseEvent e) {
            return SwingUtilities.convertMouseEvent(editor, e, this);
        }

        // ----- loading

        public void loadPage(URL url, boolean bAddToHistory) {
            if (url == null) {
                return;
            }
            fireStatusEvent(0, url);
            if (bAddToHistory) {
                m_history.add(url);
            }
            URL current = m_doc != null ? m_doc.m_baseURL : null;
            if (current != null && url.getRef() != null
                    && Util.getAnchorlessURLString(url).equals(Util.getAnchorlessURLString(current))) {
                editor.scrollToReference(url.getRef());
                m_doc.m_baseURL = url;
                fireStatusEvent(6, url);
                return;
            }
            loadingURL = url;
            fireStatusEvent(1, url);
            try {
                // A page shown again is read again.
                editor.getDocument().putProperty(javax.swing.text.Document.StreamDescriptionProperty, null);
                editor.setPage(url);
            } catch (IOException e) {
                loadFailed(e.toString());
            }
        }

        public synchronized void syncLoadPage(URL url, boolean bAddToHistory) throws IOException {
            loadPage(url, bAddToHistory);
        }

        public void loadPage(Reader reader, URL url) {
            try {
                editor.setContentType("text/html");
                editor.read(reader, url);
                loadingURL = url;
                pageLoaded();
            } catch (IOException e) {
                loadFailed(e.toString());
            }
        }

        private void loadFailed(String message) {
            fireStatusEvent(10, message);
            URL error = m_props.m_errorURL;
            if (error != null && !error.equals(loadingURL)) {
                try {
                    loadingURL = error;
                    editor.setPage(error);
                } catch (IOException e) {
                    editor.setText("<html><body><h2>The page cannot be shown.</h2>" + message + "</body></html>");
                }
            } else {
                editor.setText("<html><body><h2>The page cannot be shown.</h2>" + message + "</body></html>");
            }
        }

        /** The page is in: the Document gets its text, and the listeners are told. */
        protected void pageLoaded() {
            Document doc = new Document();
            javax.swing.text.Document d = editor.getDocument();
            String text = "";
            try {
                text = d.getText(0, d.getLength());
            } catch (BadLocationException e) {
                // an empty text then
            }
            doc.m_txtBuffer = new CharBuffer(text);
            doc.m_baseURL = loadingURL != null ? loadingURL : editor.getPage();
            m_doc = doc;
            shownP0 = -2;
            shownP1 = -2;
            shownHighlights = null;
            revalidate();
            if (getWebWindow() != null) {
                getWebWindow().validate();
                if (doc.m_baseURL == null || doc.m_baseURL.getRef() == null) {
                    getWebWindow().scrollTo(0, 0);
                }
            }
            repaint();
            fireStatusEvent(6, doc.m_baseURL);
        }

        public void unLoadPage() {
            m_doc = null;
            editor.setText("");
        }

        // ----- links

        private void link(HyperlinkEvent e) {
            URL url = e.getURL();
            String s = url != null ? url.toString() : e.getDescription();
            LinkEvent le = new LinkEvent(this, s);
            if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) {
                mouseEnteredLink(le);
            } else if (e.getEventType() == HyperlinkEvent.EventType.EXITED) {
                mouseExitedLink(le);
            } else if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && linkClicked(le)) {
                if (e instanceof HTMLFrameHyperlinkEvent && editor.getDocument() instanceof HTMLDocument) {
                    ((HTMLDocument) editor.getDocument()).processHTMLFrameHyperlinkEvent((HTMLFrameHyperlinkEvent) e);
                } else if (url != null) {
                    loadPage(url, true);
                }
            }
        }

        // ----- finding and selecting

        int findText(String text, int nStartingPos) {
            return find(text, nStartingPos, false);
        }

        int findTextCaseSensitive(String text, int nStartingPos) {
            return find(text, nStartingPos, true);
        }

        /** As the pane's own search: from after the match at start (-1: from the top). */
        private int find(String text, int start, boolean caseSensitive) {
            if (m_doc == null || text == null || text.length() == 0) {
                return -1;
            }
            String all = m_doc.getTextBuffer().toString();
            String s = text;
            if (!caseSensitive) {
                all = all.toLowerCase();
                s = s.toLowerCase();
            }
            int from = start >= 0 ? start + s.length() : 0;
            return from > all.length() ? -1 : all.indexOf(s, from);
        }

        void scrollToOffset(int pos) {
            try {
                Rectangle r = editor.modelToView(Math.max(0, Math.min(pos, editor.getDocument().getLength())));
                if (r != null && getWebWindow() != null) {
                    r = SwingUtilities.convertRectangle(editor, r, this);
                    r.grow(0, 20);
                    getWebWindow().getViewport().scrollRectToVisible(r);
                }
            } catch (BadLocationException e) {
                // nothing to scroll to
            }
        }

        /** Shows the Document's selection and highlights in the editor. */
        private void syncSelection() {
            if (m_doc == null) {
                return;
            }
            int len = editor.getDocument().getLength();
            if (m_doc.m_selectedP0 != shownP0 || m_doc.m_selectedP1 != shownP1) {
                shownP0 = m_doc.m_selectedP0;
                shownP1 = m_doc.m_selectedP1;
                if (shownP0 >= 0 && shownP1 >= shownP0) {
                    editor.getCaret().setDot(Math.min(shownP0, len));
                    editor.getCaret().moveDot(Math.min(shownP1 + 1, len));
                    editor.getCaret().setSelectionVisible(true);
                } else {
                    editor.getCaret().setDot(editor.getCaret().getDot());
                }
            }
            if (m_doc.m_selection != shownHighlights) {
                shownHighlights = m_doc.m_selection;
                Highlighter h = editor.getHighlighter();
                for (int i = 0; i < highlightTags.size(); i++) {
                    h.removeHighlight(highlightTags.get(i));
                }
                highlightTags.clear();
                if (m_doc.m_selection != null) {
                    Highlighter.HighlightPainter p =
                        new DefaultHighlighter.DefaultHighlightPainter(m_props.m_textSelectionColor);
                    for (int i = 0; i < m_doc.m_selection.size(); i++) {
                        Document.SelectionPos sp = (Document.SelectionPos) m_doc.m_selection.elementAt(i);
                        try {
                            highlightTags.add(h.addHighlight(Math.min(sp.start, len), Math.min(sp.end + 1, len), p));
                        } catch (BadLocationException e) {
                            // past the text: left out
                        }
                    }
                }
            }
        }

        // ----- painting, size and focus

        public void update(Graphics g) {
            paint(g);
        }

        public void paint(Graphics g) {
            syncSelection();
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            paintChildren(g);
        }

        public void setBounds(int x, int y, int w, int h) {
            super.setBounds(x, y, w, h);
            editor.setBounds(0, 0, w, h);
        }

        public void setSize(Dimension d) {
            setBounds(getX(), getY(), d.width, d.height);
        }

        public void doLayout() {
            editor.setBounds(0, 0, getWidth(), getHeight());
        }

        public Dimension getPreferredSize() {
            int w = getWidth() > 0 ? getWidth() : 600;
            if (editor.getWidth() != w) {
                editor.setSize(w, Math.max(1, editor.getHeight()));
            }
            Dimension d = editor.getPreferredSize();
            return new Dimension(w, d.height);
        }

        public void requestFocus() {
            editor.requestFocus();
        }

        public boolean requestFocusInWindow() {
            return editor.requestFocusInWindow();
        }

        // ----- printing

        public void printPage() {
            printPage(true, true, true, true, true);
        }

        public void printPage(boolean showDialog, boolean printFooterHeader, boolean underLineLinks,
                              boolean paintBackground, boolean scaleToFit) {
            try {
                java.text.MessageFormat footer = printFooterHeader ? new java.text.MessageFormat("{0}") : null;
                editor.print(null, footer, showDialog, null, null, true);
            } catch (PrinterException e) {
                fireStatusEvent(10, e.toString());
            }
        }

        // ----- Scrollable: as wide as the window, as high as the page

        public Dimension getPreferredScrollableViewportSize() {
            return getPreferredSize();
        }

        public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction) {
            return 16;
        }

        public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction) {
            return orientation == javax.swing.SwingConstants.VERTICAL ? visible.height - 16 : visible.width - 16;
        }

        public boolean getScrollableTracksViewportWidth() {
            return true;
        }

        public boolean getScrollableTracksViewportHeight() {
            return false;
        }
    }
}
