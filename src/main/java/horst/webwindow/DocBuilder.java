/*
 * Turns the callbacks of an HTMLParser into a tree of View objects for an HTMLPane, each view
 * holding an Element with attributes and pointers into a shared text buffer. build checks the
 * source, resets the document, root view and stacks, and registers this object as the parser
 * callback. It then reacts to handleTag, handleContent and related calls until parsing ends, and
 * finally initialises the root view. Two stacks carry state between callbacks: m_stack holds the
 * open views, whose top is the parent of each new child, and m_charStack holds the TextAtts that
 * give new text its font, colour and decoration. Form controls, option lists and anchor groups are
 * tracked in fields that persist across callbacks, and objects from a recycled tree are reused
 * from pools during the next build.
 */
package horst.webwindow;

import horst.webwindow.controls.HCheckbox;
import horst.webwindow.controls.HChoice;
import horst.webwindow.controls.HChoiceModel;
import horst.webwindow.controls.HList;
import horst.webwindow.controls.HListModel;
import horst.webwindow.controls.HTextField;
import horst.webwindow.controls.ImageButton;
import horst.webwindow.parser.ChangedCharSetException;
import horst.webwindow.parser.CharBuffer;
import horst.webwindow.parser.HTMLAttributes;
import horst.webwindow.parser.HTMLDefs;
import horst.webwindow.parser.HTMLParser;
import horst.webwindow.parser.HTMLTags;
import horst.webwindow.parser.ParserCallback;
import horst.webwindow.parser.Tag;
import horst.webwindow.parser.TagGenerator;
import horst.webwindow.stylesheets.CSS;
import horst.webwindow.stylesheets.StyleSheet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

/**
 * This class is responsible for building a visual
 * representation of an HTML page. An HTMLParser is
 * created to parse the contents of an HTML page, and
 * as the parser provides data, this class builds
 * the view tree for that page.
 * <BR>Makes callbacks to receive the parsed contents<BR>
 * @see View
 * @see Form
 * @see ComponentView
 * @see Element
 * @see WebWindow
 */

public class DocBuilder implements ParserCallback {
	/**
	 * Shared by every instance and keyed by lower-cased family, style and size, so each distinct
	 * font is created once; see createFont.
	 */
	static Hashtable m_fontCache = new Hashtable();
	ViewFactory m_factory;
	TagGenerator m_tagGenerator;
	ContextChecker m_checker;
	HTMLParser m_parser;
	/**
	 * Offset in the document's text buffer where the next piece of content will start; it grows by
	 * each content length and is reset to zero by build.
	 */
	int m_txtBufPtr;
	/**
	 * Views opened by start tags and not yet closed; the top view is the parent of any new view.
	 */
	ViewStack m_stack = new ViewStack();
	/**
	 * TextAtts in effect for new views, pushed by character tags and styled block starts and
	 * popped at their end tags; when empty, new views get default attributes.
	 */
	Stack m_charStack = new Stack();
	/**
	 * First view created for a tag of id 1; rendering while parsing redraws only when this view is
	 * the parent of a block that just closed.
	 */
	View m_bodyView;
	Form m_form;
	StyledDocument m_doc;
	WebWindow m_window;
	HTMLPane m_pane;
	long m_startTime = 0;
	/**
	 * Parser state flags set by start tags and cleared by end tags; the content and space
	 * callbacks read them to decide whether text is dropped, saved or turned into views.
	 */
	boolean m_bInAnchor;
	boolean m_bInPreformat;
	boolean m_bInOption;
	boolean m_bOptionSelected;
	boolean m_bInFrameset;
	boolean m_bInTitle;
	boolean m_bInScript;
	boolean m_bInStyle;
	boolean m_bInFrame;
	/**
	 * Collects text that is not shown directly, namely option text and style sheet text, which is
	 * read when the option or style element ends.
	 */
	CharBuffer m_saveBuffer;
	Component m_formComp;
	Hashtable m_formCompAtts;
	URL m_baseURL;
	TextAtts m_defaultTextAtts;

	/**
	 * Reusable objects filled by recycleObjects and drawn from by createView and createElement;
	 * build empties them after each parse, so reuse only happens during the build that follows a
	 * recycle.
	 */
	Vector m_elementPool, m_textViewPool, m_brViewPool, m_imageViewPool;
	/**
	 * Collects elements through saveAnchor; it is added to the document's element groups when a
	 * new group starts or when a type 10 element ends.
	 */
	ElementGroup m_currElementGroup;
	/**
	 * Radio buttons share this group, so only one can be selected at a time; it is cleared at the
	 * end of a type 66 tag, so the next form starts a new group.
	 */
	ButtonGroup m_radioGrp;

	/**
	 * Single shared instances that createElement hands out for attribute-less type 7 and for every
	 * type 83; recycleObjects never pools them.
	 */
	Element m_breakElement, m_nbspElement;

	/**
	 * Model of the list or choice component of the open type 31 element; options are added to it
	 * as they end, and it is cleared at that element's end.
	 */
	Object m_compModel;

	/**
	 * Constructor<BR>
	 * @param pane The HTMLPane for which the page will be built
	 */
	public DocBuilder(HTMLPane pane) {
		super();
		m_factory = new ViewFactory();
		m_pane = pane;
		m_window = m_pane.getWebWindow();
		m_checker = new ContextChecker(m_doc, this);
		m_tagGenerator = new HTMLTags();
		// The tag generator must be set before createDocument runs, since the CSS object of each
		// document is built from it.
		m_doc = createDocument();
		m_parser = new HTMLParser();
		m_parser.setTagGenerator(m_tagGenerator);
		m_elementPool = new Vector(100);
		m_textViewPool = new Vector(100);
		m_brViewPool = new Vector();
		m_imageViewPool = new Vector();
		m_currElementGroup = new ElementGroup();
	}

	/**
	 * Break circular references to allow garbage collection
	 */
	public void dereference() {
		// After this call m_pane, m_parser and m_doc are null, so build must not be called again
		// on this builder.
		m_elementPool.removeAllElements();
		m_textViewPool.removeAllElements();
		m_brViewPool.removeAllElements();
		m_imageViewPool.removeAllElements();
		m_parser.dereference();
		m_parser = null;
		m_doc.dereference();
		m_doc = null;
		m_checker.dereference();
		m_checker = null;
		m_pane = null;
		m_window = null;
		m_tagGenerator = null;
		m_form = null;
		m_formComp = null;
		m_radioGrp = null;
	}

	/**
	 * Remove a view tree and return its values to the
	 * object pool for future use, which makes creating
	 * a new page more efficient.<BR>
	 * @param view The root view whose objects and values are to be reused
	 */
	public void recycle(View view) {
		// The whole tree is pooled by recycleObjects first; only then is dereference called on the
		// root view.
		recycleObjects(view);
		view.dereference();
	}

	void recycleObjects(View view) {
		// Only type 9, 7 and 11 views are pooled, matching the three view pools createView draws
		// from; views of other types are dropped, though their elements are still pooled.
		if (view.isType(9)) {
			m_textViewPool.addElement(view);
		} else if (view.isType(7)) {
			m_brViewPool.addElement(view);
		} else if (view.isType(11)) {
			m_imageViewPool.addElement(view);
		}
		Element elem = view.m_elem;
		// The shared break and nbsp elements are never recycled
		if (elem == m_nbspElement || elem == m_breakElement) {
			// Returning here also skips every child of this view, so nothing below a shared
			// element is pooled.
			return;
		}
		// The element is dereferenced before pooling; createElement later resets its type and
		// pointers and copies new attributes into its m_atts.
		elem.dereference();
		m_elementPool.addElement(elem);
		// Depth-first recursion, so every view and element of the subtree reaches its pool.
		for (int i=0;i<view.m_children.length;i++) {
			recycleObjects(view.m_children[i]);
		}
	}

	/**
	 * Build a page from character data supplied by a Reader<BR>
	 * @param reader The Reader object to access the character data
	 * @param baseURL The base URL of the file that the Reader accesses
	 */
	public void build(Reader reader, URL baseURL) throws IOException {
		// Per-page state is reset in the same order as in the URL variant: a new document, empty
		// stacks, and a fresh root view of type 82 pushed as the parent of the page's top-level
		// views.
		m_bodyView = null;
		m_baseURL = baseURL;
		m_doc = createDocument();
		m_charStack.removeAllElements();
		m_stack.removeAllElements();
		m_pane.m_rootView = createView(null, 82, null);
		m_stack.push(m_pane.m_rootView);
		m_doc.m_baseURL = m_baseURL;
		m_startTime = 0;
		// Buffer and pointer start together, because element start and length values index into
		// this buffer.
		m_doc.m_txtBuffer = new CharBuffer();
		m_saveBuffer = new CharBuffer();
		m_txtBufPtr = 0;
		m_bInOption = false;
		m_parser.setCallback(this);
		// Charset declarations inside the page are ignored here since the Reader already supplies
		// characters; the setting is restored after parsing.
		m_parser.setIgnoreCharsetSpecifications(true);
		m_pane.fireStatusEvent(1, m_baseURL);
		m_parser.parse(reader);
		m_parser.setCallback(null);
		m_parser.setIgnoreCharsetSpecifications(false);
		// Pools are emptied after each parse, so objects not reused during this page are released.
		m_textViewPool.removeAllElements();
		m_elementPool.removeAllElements();
		m_brViewPool.removeAllElements();
		m_imageViewPool.removeAllElements();
		// The tree is initialised once the whole page is parsed, in addition to any earlier init
		// done by displayPage while rendering during the parse.
		if (m_pane.m_rootView != null) {
			m_pane.m_rootView.init();
		}
	}

	/**
	 * Build and display an HTML page<br>
	 * @param baseURL The base URL for the page
	 * @param encoding The character encoding, or null
	 */
	public void build(URL baseURL, String encoding) throws IOException {
		// Delegates with charset declarations in the page honoured.
		build(baseURL, encoding, false);
	}

	/**
	 * Build and display an HTML page<br>
	 * @param baseURL The base URL for the page
	 * @param encoding The character encoding
	 * @param ignoreCharset true if any character encoding spec is to be ignored
	 */
	public void build(URL baseURL, String encoding, boolean ignoreCharset) throws IOException {
		URLConnection conn = null;
		m_parser.setIgnoreCharsetSpecifications(ignoreCharset);
		m_parser.setEncoding(encoding);
		m_pane.fireStatusEvent(0, baseURL);
		// A connection is opened through the pane's security handler first, only to learn the
		// content type before anything is unloaded.
		conn = m_pane.getSecurityHandler().openConnection(baseURL);
		String contentType = conn.getContentType();
		// A listener that returns false for the content-type status event stops the load while the
		// current page is still shown.
		if (!m_pane.fireStatusEvent(7, contentType)) {
			return;
		}
		// GIF and JPEG content is shown as an image through loadImage, and plain text through
		// loadTextFile, without parsing.
		if (contentType != null &&
		   (contentType.equalsIgnoreCase("image/gif") ||
		    contentType.equalsIgnoreCase("image/jpeg") ||
		    contentType.equalsIgnoreCase("image/jpg"))) {
			m_pane.loadImage(conn.getURL());
			return;
		}
		if (contentType != null && contentType.equalsIgnoreCase("text/plain")) {
			m_pane.loadTextFile(baseURL);
			return;
		}
		// A null type falls through and is parsed as HTML; any other type containing neither
		// text/html nor unknown raises ContentTypeException. For example "text/html;
		// charset=UTF-8" passes because indexOf finds text/html.
		if (contentType != null) {
			if (contentType.indexOf("text/html") == -1 && contentType.indexOf("unknown") == -1) {
				throw new ContentTypeException(contentType);
			}
		}
		// The current page is unloaded only after the content type has been accepted.
		m_pane.unLoadPage();
		m_bodyView = null;
		m_baseURL = baseURL;
		m_doc = createDocument();
		m_charStack.removeAllElements();
		m_stack.removeAllElements();
		m_pane.m_rootView = createView(null, 82, null);
		m_stack.push(m_pane.m_rootView);
		m_doc.m_baseURL = m_baseURL;
		m_startTime = 0;
		m_doc.m_txtBuffer = new CharBuffer();
		m_saveBuffer = new CharBuffer();
		m_txtBufPtr = 0;
		m_bInOption = false;
		m_parser.setCallback(this);
		m_pane.fireStatusEvent(1, m_baseURL);
		try {
			// A second connection is opened for parsing; the first one was used only for the
			// content type and the image URL.
			conn = m_pane.getSecurityHandler().openConnection(baseURL);
			m_parser.parse(conn, encoding);
		} catch (ChangedCharSetException e) {
			build(new URL(baseURL.toString()), e.getCharSetSpec(), true);
			return;
		}
		m_parser.setCallback(null);
		m_textViewPool.removeAllElements();
		m_elementPool.removeAllElements();
		m_brViewPool.removeAllElements();
		m_imageViewPool.removeAllElements();
		if (m_pane.m_rootView != null) {
			m_pane.m_rootView.init();
		}
	}

	/**
	 * Create the Document object that the DocBuilder will
	 * fill with the page data<br>
	 */
	StyledDocument createDocument() {
		// Each document gets a new CSS built from the tag generator, and its colours start from
		// the pane's defaults; a tag of id 1 can override them later in handleBlockStart.
		StyledDocument doc = new StyledDocument(new CSS(m_tagGenerator));
		doc.m_textColor = m_pane.m_props.m_defaultTextColor;
		doc.m_alinkColor = m_pane.m_props.m_defaultActiveLinkColor;
		doc.m_linkColor = m_pane.m_props.m_defaultLinkColor;
		return doc;
	}

	/**
	 * Write the view tree of the page to a file<BR>
	 * For debugging purposes<BR>
	 */
	void writeHTML(String filename) {
		// Nothing is written until a body view exists, and any failure while writing is swallowed;
		// the whole tree from the root view is printed, not only the body.
		if (m_bodyView != null) {
			try {
				FileOutputStream fos = new FileOutputStream(filename);
				PrintWriter pw = new PrintWriter(fos);
				printViewTree(pw, m_pane.m_rootView, 0);
				pw.close();
			} catch (Exception e) {}
		}
	}

	void printViewStructure() {
		if (m_pane.m_rootView != null) {
			try {
				// Writes to a fixed file name relative to the working directory, replacing any
				// earlier output.
				FileOutputStream fos = new FileOutputStream("viewtree.txt");
				PrintWriter pw = new PrintWriter(fos);
				printViewTree(pw, m_pane.m_rootView, 0);
				pw.close();
			} catch (Exception e) {}
		}
	}

	void printViewTree(PrintWriter pw, View rootView, int indent) {
		// Each level is indented four more spaces than its parent, and text views append their
		// text between x markers so leading and trailing spaces show. For example a text view just
		// under the root holding " hi" prints four spaces, its name, then "  x hix".
		String indentStr = "";
		for (int i=0;i<indent;i++) {
			indentStr = indentStr + " ";
		}
		String typeName = rootView.getName();
		String strToPrint = indentStr + typeName;
		if (rootView.isType(9)) {
			TextView textView = (TextView)rootView;
			typeName = "  x" + textView.getText() + "x";
			strToPrint += typeName;
		}
		pw.println(strToPrint);
		indent += 4;
		for (int i=0;i<rootView.m_children.length;i++) {
			printViewTree(pw, rootView.m_children[i], indent);
		}
		indent -= 4;
	}

	/**
	 * Callback method for processing of HTML tags<BR>
	 * @param tag The Tag object
	 * @param isStartTag true if tag is a start tag, false otherwise
	 */
	public void handleTag(Tag tag, boolean isStartTag) {
		// Tags needing only a flag or special handling are taken first; ids 44 and 63 return here,
		// and the rest go on to block or inline handling.
		switch (tag.getID()) {
			case 44 :
				handleAppletParam(tag, isStartTag);
				return;
			case 13 :
				// While this flag is set, handleContent and handleNoBreakSpace drop the text.
				m_bInTitle = isStartTag;
				break;
			case 49 :
				m_bInScript = isStartTag;
				break;
			case 62 :
				m_bInStyle = isStartTag;
				// Style text gathered in m_saveBuffer by handleContent and handleComment is added
				// to the document's style sheet at the end tag, and only when CSS is enabled.
				if (m_pane.m_props.m_bCSSEnabled) {
					if (!isStartTag && m_saveBuffer.length() > 0) {
						m_doc.appendStyles(m_saveBuffer.toString());
					}
				}
				break;
			case 63 :
				return;
			default :
				break;
		}
		if (tag.isBlockTag()) {
			boolean isBlock = true;
			if (tag.isCharacterTag()) {
				// Character tags are handled as blocks only for these tag types
				isBlock = false;
				handleCharacterTag(tag, isStartTag);
				switch (tag.getID()) {
					case 10 :
					case 14 :
					case 15 :
					case 16 :
					case 17 :
					case 18 :
					case 19 :
					case 64 :
						isBlock = true;
						break;
				}
			}
			if (m_pane.m_props.m_bCSSEnabled) {
				StyleSheet ss = m_doc.getStyleSheet();
				Hashtable table = ss.getStyles(HTMLDefs.getName(tag.getID()));
				if (table != null) {
					Enumeration keys = table.keys();
					while (keys.hasMoreElements()) {
						String prop = (String)keys.nextElement();
						if (ss.isTextStyle(prop)) {
							// When the stylesheet has a text style for this tag, one entry is
							// popped at the end tag to balance the TextAtts that handleTextStyles
							// pushed when the element was created; only the first text property
							// counts, as the loop then breaks.
							if (isBlock && !isStartTag && !m_charStack.empty()) {
								m_charStack.pop();
							}
							break;
						}
					}
				}
			}
			// At an end tag, handleBlockEnd pops m_stack only when the top view matches this tag;
			// otherwise handleBadStack repairs the stack.
			if (isBlock) {
				if (isStartTag) {
					handleBlockStart(tag);
				} else {
					handleBlockEnd(tag);
				}
			}
		} else {
			// Tags that are not block tags become leaf views or head data in handleInLineTag and
			// never push onto m_stack.
			handleInLineTag(tag);
		}
	}

	/**
	 * Callback method for processing of comments<BR>
	 * @param buf The CharBuffer containing the text of the comment
	 */
	public void handleComment(CharBuffer buf) {
		// Inside a style element the comment text is kept with the style text; every other comment
		// is dropped.
		if (m_bInStyle) {
			m_saveBuffer.append(buf);
		}
	}

	/**
	 * Callback method for processing character data<BR>
	 * @param buf The CharBuffer that contains the character data
	 * @param start Starting pointer into the CharBuffer 
	 * @param len Length of the character data
	 */
	public void handleContent(CharBuffer buf, int start, int len) {
		// Frameset and title text is discarded.
		if (m_bInFrameset || m_bInTitle) {
			return;
		}
		// Option and style text is gathered in m_saveBuffer instead of being shown, and is read at
		// the option or style end tag.
		if (m_bInOption || m_bInStyle) {
			m_saveBuffer.append(buf, start, len);
			return;
		}
		if (m_stack.empty()) {
			return;
		}
		View parent = (View)m_stack.peek();
		// The text is appended to the document buffer, and its element records where it starts.
		// For example with m_txtBufPtr 120 and len 5, the element covers offsets 120 to 124 and
		// the pointer moves to 125.
		int textPtr = m_txtBufPtr;
		m_txtBufPtr += len;
		m_doc.m_txtBuffer.append(buf, start, len);
		View child = null;
		child = createView(parent, textPtr, len, 9, null);
		parent.addChild(child);
		// Text inside an anchor joins the current element group and the document's anchor list.
		saveAnchor(child.m_elem);
	}

	/**
	 * Callback for a non-breaking space (&amp;nbsp;)
	 */
	public void handleNoBreakSpace() {
		if (m_bInFrameset || m_bInScript || m_bInTitle || m_bInStyle) {
			return;
		}
		// Uses the shared type 83 element, whose pointers are fixed, so neither the text buffer
		// nor m_txtBufPtr changes.
		if (!m_stack.empty()) {
			int textPtr = m_txtBufPtr;
			View parent = (View)m_stack.peek();
			View child = createView(parent, textPtr, textPtr, 83, null);
			parent.addChild(child);
			saveAnchor(child.m_elem);
		}
	}

	/**
	 * Callback to indicate the start of parsing<BR>
	 * @param base The base URL for the page
	 */
	public void startingParsing(URL base) {
		// A null base keeps the URL that was passed to build.
		if (base != null) {
			m_baseURL = base;
		}
	}

	/**
	 * Callback to indicate the end of parsing<BR>
	 */
	public void finishedParsing() {
		// Both stacks are cleared, so views left open by unclosed tags stay in the tree but are no
		// longer parents.
		m_charStack.removeAllElements();
		m_stack.removeAllElements();
		m_doc.m_baseURL = m_baseURL;
	}

	void handleBlockStart(Tag tag) {
		// A context check result of 2 drops the tag and creates no view.
		if (m_checker.checkContext(tag) == 2) {
			return;
		}
		int tagid = tag.getID();
		switch (tagid) {
			case 1: {
				// Document colours are updated from this tag's attributes before its view is
				// created, so TextAtts made afterwards by createDefaultTextAtts use the new text
				// colour.
				Hashtable table = tag.getAttributes();
				if (table != null) {
					m_doc.m_linkColor = Util.setColorProperty(m_doc.m_linkColor, "link", table);
					m_doc.m_textColor = Util.setColorProperty(m_doc.m_textColor, "text", table);
					m_doc.m_alinkColor = Util.setColorProperty(m_doc.m_alinkColor, "alink", table);
				}
				break;
			}
			// These push default attributes, and type 4 a bold default font, so text inside starts
			// from defaults instead of inheriting; handleBlockEnd pops the entry.
			case 2:
			case 5:
				m_charStack.push(createDefaultTextAtts());
				break;
			case 4: {
				TextAtts atts = createDefaultTextAtts();
				atts.m_font = createFont(getDefaultFontFace(), Font.BOLD, getDefaultFontSize());
				m_charStack.push(atts);
				break;
			}
			case 28:
				m_bInPreformat = true;
				break;
			case 31:
				m_saveBuffer.setLength(0);
				break;
			case 35:
				m_bInFrameset = true;
				break;
			case 54:
				// An option left open is finished first: its view is popped and its text is added
				// to the model before the new option's selected state and empty text are set up.
				checkIfInOption();
				m_bInOption = true;
				m_bOptionSelected = tag.isAttributeDefined(HTMLAttributes.SELECTED);
				m_saveBuffer.setLength(0);
				break;
			case 66: {
				// A new Form is built from a copy of the tag's attributes; later controls are
				// added to it until another tag of this id replaces it.
				Hashtable table = tag.getAttributesCopy();
				m_form = new Form(m_doc, table, m_pane);
				break;
			}
			default:
				break;
		}
		// The view is created after the first switch so that any TextAtts pushed there apply to
		// it; it then becomes the parent for following content.
		Hashtable table = tag.getAttributes();
		View parent = null;
		if (!m_stack.empty()) {
			parent = (View)m_stack.peek();
		}
		View child = createView(parent, tagid, table);
		if (parent != null) {
			parent.addChild(child);
		}
		m_stack.push(child);
		// Only the first tag of id 1 is taken as the body view.
		if (m_bodyView == null && tag.getID() == 1) {
			m_bodyView = child;
		}
		switch (tagid) {
			// Each start of these types begins a new anchor group, after storing the previous
			// group in the document.
			case 10:
			case 50:
				if (m_currElementGroup != null) {
					m_doc.m_elementGroups.addElement(m_currElementGroup);
				}
				m_currElementGroup = new ElementGroup();
				saveAnchor(child.m_elem);
				break;
			case 31:
				// A MULTIPLE attribute gives a bordered HList, limited to SIZE visible rows when
				// that is given; otherwise a HChoice is used. The model is kept in m_compModel so
				// option end tags can fill it.
				JComponent comp;
				if (tag.isAttributeDefined(HTMLAttributes.MULTIPLE)) {
					comp = new HList();
					((HList)comp).setBorder(LineBorder.createBlackLineBorder());
					m_compModel = new HListModel();
					int nRows = Util.setIntegerProperty(-1, HTMLAttributes.SIZE, tag.getAttributes());
					if (nRows != -1) {
						((HList)comp).setVisibleRowCount(nRows);
					}
				} else {
					comp = new HChoice();
					m_compModel = new HChoiceModel();
				}
				child.m_elem.setAttribute(HTMLAttributes.COMPONENT, comp);
				((ComponentView)child).loadComponent();
				child.m_elem.setAttribute(HTMLAttributes.MODEL, m_compModel);
				// Controls outside any form are still shown but are not registered with a Form.
				if (m_form != null) {
					m_form.addComponent(child.m_elem);
				}
				break;
			case 47:
				m_doc.m_mapElements.addElement(child.m_elem);
				break;
		}
	}

	void handleBlockEnd(Tag tag) {
		switch (tag.getID()) {
			case 2:
			case 4:
			case 5:
				// Pops the TextAtts pushed at the start of types 2, 4 and 5; an empty stack is
				// left alone.
				if (!m_charStack.empty()) {
					m_charStack.pop();
				}
				break;
			case 10:
				// Closes the current anchor group, after which saveAnchor does nothing until a new
				// group starts.
				if (m_currElementGroup != null) {
					m_doc.m_elementGroups.addElement(m_currElementGroup);
					m_currElementGroup = null;
				}
				break;
			case 35:
				m_bInFrameset = false;
				break;
			case 54:
				m_bInOption = false;
				// The option text collected since its start becomes one entry of the current model
				// with its selected flag; an option with no text adds nothing.
				boolean select = m_bOptionSelected;
				m_bOptionSelected = false;
				if (m_saveBuffer.length() > 0) {
					if (m_compModel != null) {
						if (m_compModel instanceof HChoiceModel) {
							((HChoiceModel)m_compModel).addElement(m_saveBuffer.toString(), select);
						} else if (m_compModel instanceof HListModel) {
							((HListModel)m_compModel).addElement(m_saveBuffer.toString(), select);
						}
					}
				}
				m_formCompAtts = null;
				break;
			case 28:
				m_bInPreformat = false;
				break;
			case 31:
				// An option still open when its list ends is finished first, then the model is
				// dropped so later options cannot go to it.
				checkIfInOption();
				m_compModel = null;
				m_bInOption = false;
				break;
			case 66:
				m_radioGrp = null;
				break;
		}
		// The stack is popped only when its top view has this tag's type; any mismatch goes to
		// handleBadStack.
		if (!m_stack.empty()) {
			View view = (View)m_stack.peek();
			if (view.getElementType() != tag.getID()) {
				handleBadStack(view, tag);
			} else {
				m_stack.pop();
				// With rendering while parsing on, the page is redrawn when a block directly under
				// the body closes and over 2000 ms have passed since the last redraw; m_startTime
				// starts at zero, so the first such close redraws at once.
				if (m_pane.getRenderWhileParsing()) {
					if (!m_stack.empty()) {
						if (m_bodyView == (View)m_stack.peek()) {
							if (System.currentTimeMillis() - m_startTime > 2000) {
								displayPage();
							}
						}
					}
				}
			}
		}
	}

	void handleBadStack(View view, Tag tag) {
		switch (tag.getID()) {
			// Looks up the first open view of type 1 or 0 and closes it only when it is of type 1.
			case 1: {
				int[] types = {1, 0};
				View tmp = m_stack.getFirstViewType(types);
				if (tmp != null && tmp.getElementType() == 1) {
					m_stack.popView(tmp);
				}
				break;
			}
			case 3:
			case 5:
			case 8:
			case 12: {
				// When a type 6 view is on top and the view below it matches the end tag, both are
				// popped; otherwise the type 6 view is pushed back. For example a stack ending in
				// 5 then 6 loses both at an end tag of type 5.
				if (view.getElementType() == 6 && m_stack.size() > 1) {
					View tmpView = (View)m_stack.pop();
					View nextView = (View)m_stack.peek();
					if (nextView.getElementType() == tag.getID()) {
						m_stack.pop();
					} else {
						m_stack.push(tmpView);
					}
				}
				break;
			}
			// An unmatched end of type 6 is ignored.
			case 6:
				break;
			default:
			{
				// Any other unmatched end tag closes the nearest open view of its type through
				// popView; when none is open the tag is ignored.
				View tmpView = m_stack.getViewType(tag.getID());
				if (tmpView != null) {
					m_stack.popView(tmpView);
				}
				break;
			}
		}
	}

	private void displayPage() {
		if (m_bodyView != null) {
			// Initialises the partial tree, lays out the window and repaints, then restarts the
			// 2000 ms interval checked in handleBlockEnd.
			m_pane.m_rootView.init();
			WebWindow pane = m_pane.getWebWindow();
			pane.invalidate();
			pane.validate();
			m_pane.repaint();
			m_startTime = System.currentTimeMillis();
		}
	}

	private void handleInLineTag(Tag tag) {
		Element newElem = null;
		switch (tag.getID()) {
			// This tag becomes a child element of the open view's element and the document's base
			// element, with no view of its own.
			case 53:
				if (!m_stack.empty()) {
					Element parentElem = ((View)m_stack.peek()).getElement();
					if (parentElem != null) {
						newElem = createElement(53, tag.getAttributesCopy());
						parentElem.addElement(newElem);
						m_doc.m_baseElement = newElem;
					}
				}
				return;
			case 39:
				handleMeta(tag);
				return;
		}
		if (!m_stack.empty()) {
			View parent = (View)m_stack.peek();
			// Every other inline tag becomes a child view of the open view, with a copy of the
			// tag's attributes.
			View child = createView(parent, tag.getID(), tag.getAttributesCopy());
			parent.addChild(child);
			switch (tag.getID()) {
				case 11:
					saveAnchor(child.m_elem);
					break;
				case 30:
					handleInput(tag, child);
					break;
			}
		}
	}

	private void handleInput(Tag tag, View view) {
		// The TYPE attribute picks the Swing component; a missing TYPE gives a text field, as does
		// any unrecognised type other than hidden.
		String type = (String)view.m_elem.getAttribute(HTMLAttributes.TYPE);
		if (type == null) {
			HTextField field = new HTextField();
			String sizeStr = (String)tag.getAttribute(HTMLAttributes.SIZE);
			if (sizeStr != null) {
				Integer nCols = Util.getInteger(sizeStr);
				if (nCols != null && nCols.intValue() > 0) {
					// SIZE sets the column count only when it parses to a positive number.
					field.setColumns(nCols);
				}
			}
			String value = (String)view.m_elem.getAttribute(HTMLAttributes.VALUE);
			if (value != null) {
				// The VALUE text is applied later on the event dispatch thread through
				// TextFieldLoader.
				SwingUtilities.invokeLater(new TextFieldLoader(field, value));
			}
			view.m_elem.setAttribute(HTMLAttributes.COMPONENT, field);
		} else if (type.equalsIgnoreCase("submit") ||
			type.equalsIgnoreCase("reset") ||
			type.equalsIgnoreCase("button")) {
			String value = (String)view.m_elem.getAttribute(HTMLAttributes.VALUE);
			// Without VALUE, submit and reset buttons get default labels, while a plain button
			// gets a null label.
			if (value == null) {
				if (type.equalsIgnoreCase("submit")) {
					value = "Submit";
				} else if (type.equalsIgnoreCase("reset")) {
					value = "Reset";
				}
			}
			view.m_elem.setAttribute(HTMLAttributes.COMPONENT, new JButton(value));
		} else if (type.equalsIgnoreCase("image")) {
			// SRC is resolved against the document's base URL; a malformed URL still yields an
			// ImageButton, just without an image.
			String src = (String)tag.getAttribute(HTMLAttributes.SRC);
			ImageButton button = null;
			try {
				URL base = m_doc.m_baseURL;
				URL url = new URL(base, src);
				button = new ImageButton();
				button.setImage(Util.loadImage(button, url));
			} catch (MalformedURLException e) {
				button = new ImageButton();
			}
			view.m_elem.setAttribute(HTMLAttributes.COMPONENT, button);
		} else if (type.equalsIgnoreCase("checkbox")) {
			HCheckbox cb = new HCheckbox();
			// No border and no painted background, so only the box itself is drawn.
			cb.setBorder(null);
			cb.setOpaque(false);
			if (tag.isAttributeDefined(HTMLAttributes.CHECKED)) {
				cb.setInitData(true);
				cb.setSelected(true);
			}
			view.m_elem.setAttribute(HTMLAttributes.COMPONENT, cb);
		} else if (type.equalsIgnoreCase("radio")) {
			JRadioButton rb = new JRadioButton();
			// Every radio button created since the last form end joins this one group, whatever
			// its name attribute.
			if (m_radioGrp == null) {
				m_radioGrp = new ButtonGroup();
			}
			m_radioGrp.add(rb);
			rb.setBorder(null);
			rb.setOpaque(false);
			if (tag.isAttributeDefined(HTMLAttributes.CHECKED)) {
				rb.setSelected(true);
			}
			view.m_elem.setAttribute(HTMLAttributes.COMPONENT, rb);
		} else if (type.equalsIgnoreCase("password")) {
			JPasswordField field = new JPasswordField();
			String value = (String)tag.getAttribute(HTMLAttributes.VALUE);
			if (value != null) {
				field.setText(value);
			}
			String sizeStr = (String)tag.getAttribute(HTMLAttributes.SIZE);
			// SIZE falls back to 8 columns when it is missing or is not a number.
			Integer nCols = null;
			if (sizeStr != null) {
				nCols = Util.getInteger(sizeStr);
				if (nCols == null) {
					nCols = new Integer(8);
				}
			} else {
				nCols = new Integer(8);
			}
			int DEFAULT_HEIGHT = 25;
			int MARGIN = 4;
			FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(field.getFont());
			// Width is the column count times the width of W, and height is the font height plus
			// 4; for example 8 columns with a 9-pixel W give a width of 72.
			int width = nCols.intValue()*fm.charWidth('W');
			field.setPreferredSize(new Dimension(width, fm.getHeight()+MARGIN));
			view.m_elem.setAttribute(HTMLAttributes.COMPONENT, field);
		} else if (!type.equalsIgnoreCase("hidden")) {
			HTextField field = new HTextField();
			String sizeStr = (String)tag.getAttribute(HTMLAttributes.SIZE);
			if (sizeStr != null) {
				Integer nCols = Util.getInteger(sizeStr);
				if (nCols != null && nCols.intValue() > 0) {
					field.setColumns(nCols);
				}
			}
			String value = (String)view.m_elem.getAttribute(HTMLAttributes.VALUE);
			if (value != null) {
				SwingUtilities.invokeLater(new TextFieldLoader(field, value));
			}
			view.m_elem.setAttribute(HTMLAttributes.COMPONENT, field);
		}
		((ComponentView)view).loadComponent();
		if (m_form != null) {
			m_form.addComponent(view.m_elem);
		}
	}

	private final void saveAnchor(Element elem) {
		// Acts only while the anchor flag is set and a group is open; the element then goes into
		// both the group and the document's anchor list.
		if (m_bInAnchor) {
			if (m_currElementGroup != null) {
				m_currElementGroup.addElement(elem);
				m_doc.m_anchors.addElement(elem);
			}
		}
	}

	private final TextAtts getTextAtts(int viewType) {
		TextAtts textAtts = null;
		// Starts from a copy of the TextAtts on top of m_charStack, or from defaults when the
		// stack is empty, so changes never touch the pushed entry; then applies style sheet color
		// and italic font-style for the given type when CSS is enabled.
		if (!m_charStack.empty()) {
			TextAtts tmpAtts = (TextAtts)m_charStack.peek();
			textAtts = new TextAtts(tmpAtts);
			// The current preformat flag overrides the copied one.
			textAtts.m_bInPreformat = m_bInPreformat;
		} else {
			textAtts = createDefaultTextAtts();
		}
		if (m_pane.m_props.m_bCSSEnabled) {
			String elemName = HTMLDefs.getName(viewType);
			if (elemName != null) {
				StyleSheet ss = m_doc.getStyleSheet();
				Hashtable table = ss.getTextStyles(elemName);
				if (table != null) {
					Enumeration keys = table.keys();
					while (keys.hasMoreElements()) {
						String prop = (String)keys.nextElement();
						if (prop.equals("color")) {
							Color color = Util.stringToColor((String)table.get(prop));
							if (color != null) {
								textAtts.m_color = color;
							}
						} else if (prop.equals("font-style")) {
							String value = (String)table.get(prop);
							if (value.equalsIgnoreCase("italic")) {
								String name = textAtts.m_font.getName();
								int style = textAtts.m_font.getStyle()|Font.ITALIC;
								textAtts.m_font = new Font(name, style, textAtts.m_font.getSize());
							}
						}
					}
				}
			}
		}
		return textAtts;
	}

	private void checkIfInOption() {
		// Does nothing unless an option is open; pops the option view only if it is still on top,
		// then adds the saved text to the model, leaving m_bInOption for the caller to reset.
		if (m_bInOption) {
			if (!m_stack.empty() && ((View)m_stack.peek()).getElementType() == 54) {
				m_stack.pop();
			}
			if (m_compModel != null) {
				if (m_saveBuffer.length() > 0) {
					if (m_compModel instanceof HChoiceModel) {
						((HChoiceModel)m_compModel).addElement(m_saveBuffer.toString(), m_bOptionSelected);
					} else if (m_compModel instanceof HListModel) {
						((HListModel)m_compModel).addElement(m_saveBuffer.toString(), m_bOptionSelected);
					}
				}
			}
		}
	}

	private void handleAppletParam(Tag tag, boolean isStart) {
		// Only a start tag inside an open view whose element is of type 43 adds a child element,
		// with no view; elsewhere the tag is dropped.
		if (!isStart || m_stack.empty()) {
			return;
		}
		Element elem = ((View)m_stack.peek()).getElement();
		if (elem != null && elem.isType(43)) {
			Element newElem = createElement(tag.getID(), tag.getAttributesCopy());
			elem.addElement(newElem);
		}
	}

	private void handleMeta(Tag tag) {
		Hashtable table = tag.getAttributes();
		// Only an http-equiv of refresh with a content value sets the document's refresh URL.
		String type = (String)table.get(HTMLAttributes.HTTP_EQUIV);
		if (type != null && type.equalsIgnoreCase("refresh")) {
			String contents = (String)table.get(HTMLAttributes.CONTENT);
			if (contents != null) {
				// The "url=" search ignores case and the URL taken from it keeps its case; an
				// absolute URL is tried first and then one relative to the base URL.
				int idx = contents.toLowerCase().indexOf("url=");
				if (idx >= 0) {
					// For example content "5; URL=next.html" leaves "next.html".
					contents = contents.substring(idx+4).trim();
					m_doc.m_refreshURL = Util.getURL(contents);
					if (m_doc.m_refreshURL == null) {
						m_doc.m_refreshURL = Util.getURL(m_baseURL, contents);
					}
				}
			}
		}
	}

	/**
	 * Handle tags that have stylistic properties
	 */
	private final void handleCharacterTag(Tag tag, boolean isStart) {
		if (isStart) {
			handleCharacterStart(tag);
		} else {
			handleCharacterEnd(tag);
		}
	}

	private final void handleCharacterStart(Tag tag) {
		// Attributes are derived from the top of m_charStack, changed by the case for this tag and
		// pushed, so the matching end tag pops them.
		TextAtts textAtts = getTextAtts(tag.getID());
		switch (tag.getID()) {
			case 10:
				// Anchors replace the copy with the TextAtts built by handleAnchor.
				textAtts = handleAnchor(tag, true);
				break;
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				textAtts = handleHeadingStart(textAtts, tag);
				break;
			case 28:
				m_bInPreformat = true;
				textAtts.m_bInPreformat = true;
				// Fall through
			case 56:
			case 57:
				// These get a fixed 12-point plain Monospaced font, replacing any inherited size
				// and style.
				String family = "Monospaced";
				int style = Font.PLAIN;
				int size = 12;
				textAtts.m_font = createFont(family, style, size);
				break;
			case 38:
			case 60:
			case 64:
				// Italic and bold are OR'd into the current style, so nested tags keep both.
				style = textAtts.m_font.getStyle()|Font.ITALIC;
				textAtts.m_font = createFont(textAtts.m_font.getName(), style, textAtts.m_font.getSize());
				break;
			case 40:
			case 42:
				style = textAtts.m_font.getStyle()|Font.BOLD;
				textAtts.m_font = createFont(textAtts.m_font.getName(), style, textAtts.m_font.getSize());
				break;
			case 52:
			case 72:
				textAtts = handleFont(textAtts, tag, true);
				break;
			case 48:
				// Size grows or shrinks by one point per nesting level relative to the inherited
				// font.
				textAtts.m_font = createFont(
										textAtts.m_font.getFamily(),
										textAtts.m_font.getStyle(),
										textAtts.m_font.getSize()+1);
				break;
			case 41:
				textAtts.m_font = createFont(
										textAtts.m_font.getFamily(),
										textAtts.m_font.getStyle(),
										textAtts.m_font.getSize()-1);
				break;
			case 58:
				textAtts.m_bSubScript = true;
				break;
			case 59:
				textAtts.m_bSuperScript = true;
				break;
			case 68:
				textAtts.m_font = createFont(
										"sansserif", Font.PLAIN, 12);
				break;
			case 55:
				textAtts.m_bUnderLine = true;
				break;
		}
		if (textAtts != null) {
			m_charStack.push(textAtts);
		}
	}

	private final void handleCharacterEnd(Tag tag) {
		switch (tag.getID()) {
			// Tag 28 clears the flag and pops the attributes that handleCharacterStart pushed
			// for it.
			case 28:
				m_bInPreformat = false;
				if (!m_charStack.empty()) {
					m_charStack.pop();
				}
				break;
			default:
				// Any character end tag pops the top entry, whichever tag pushed it.
				if (!m_charStack.empty()) {
					m_charStack.pop();
				}
				break;
		}
	}

	private final TextAtts handleAnchor(Tag tag, boolean bStart) {
		TextAtts atts = null;
		// Sets the flag that saveAnchor checks before collecting elements.
		m_bInAnchor = bStart;
		if (bStart) {
			String href = (String)tag.getAttribute(HTMLAttributes.HREF);
			atts = getTextAtts(tag.getID());
			// Only with HREF does the text get link colour and underline; the stored href is
			// resolved against the base URL, or kept as written when that fails.
			if (href != null) {
				atts.m_color = m_doc.m_linkColor;
				atts.m_bUnderLine = true;

				URL url = Util.getURL(m_doc.m_baseURL, href);
				if (url != null) {
					atts.m_href = url.toString();
				} else {
					atts.m_href = href;
				}
			}
			String target = (String)tag.getAttribute(HTMLAttributes.TARGET);
			if (target != null) {
				atts.m_target = target;
			}
		}
		return atts;
	}

	private final TextAtts handleFont(TextAtts atts, Tag tag, boolean isStart) {
		if (isStart) {
			// Starts from the inherited family, size and style; the COLOR, FACE and SIZE
			// attributes and then font-size and color inside STYLE override them, and one new font
			// is built at the end.
			Hashtable table = tag.getAttributes();
			String family = atts.m_font.getFamily();
			int nSize = atts.m_font.getSize();
			int style = atts.m_font.getStyle();
			if (table != null) {
				String color = (String)table.get("color");
				if (color != null) {
					Color col = Util.stringToColor(color);
					if (col != null) {
						atts.m_color = col;
					}
				}
				String attrStr = (String)table.get(HTMLAttributes.FACE);
				if (attrStr != null) {
					family = parseFontFace(attrStr);
				}
				attrStr = (String)table.get(HTMLAttributes.SIZE);
				if (attrStr != null) {
					// SIZE is converted against the pane's default font by TextAtts.getFontSize.
					nSize = atts.getFontSize(m_pane.m_props.m_defaultFont, attrStr);
				}
				attrStr = (String)table.get(HTMLAttributes.STYLE);
				int idxSemi, idxPt, idxFd;
				String item = null;
				// Walk the semicolon separated "property: value" pairs of the style attribute
				do {
					if (attrStr != null) {
						idxSemi = attrStr.indexOf(';');
						// True when a semicolon remains or any text is left to read.
						if (idxSemi != -1 || (idxSemi == -1 && attrStr.length() > 0)) {
							if (idxSemi != -1) {
								item = attrStr.substring(0, idxSemi);
							} else {
								item = attrStr;
							}
							idxFd = item.indexOf(':');
							if (idxFd != -1) {
								String prop = item.substring(0, idxFd).trim();
								String value = null;
								if (idxFd != item.length()-1) {
									value = item.substring(idxFd+1).trim();
								}
								if (value != null) {
									if (prop.equalsIgnoreCase("font-size")) {
										// Only point sizes are taken: "14pt" gives 14, while
										// values without pt or with a non-number before it are
										// ignored.
										idxPt = value.indexOf("pt");
										if (idxPt != -1) {
											try {
												nSize = Integer.parseInt(value.substring(0, idxPt));
											} catch (NumberFormatException e) {}
										}
									} else if (prop.equalsIgnoreCase("color")) {
										Color col = Util.stringToColor(value);
										if (col != null) {
											atts.m_color = col;
										}
									}
								}
							}
							// After a semicolon the rest of the string is read next, and a
							// trailing semicolon or a last item without one ends the loop; for
							// example "color: red; font-size: 10pt" is read as two items.
							if (idxSemi != -1) {
								if (idxSemi == attrStr.length()-1) {
									break;
								} else {
									attrStr = attrStr.substring(idxSemi+1);
									continue;
								}
							}
						}
					}
					break;
				} while (idxSemi != -1);
			}
			atts.m_font = createFont(family, style, nSize);
		} else {
			if (!m_charStack.empty()) {
				m_charStack.pop();
			}
		}
		return atts;
	}

	String parseFontFace(String str) {
		// The first recognised name in the comma separated list wins: arial and helvetica map to
		// sansserif, a font Util.haveFont finds is used in lower case, courier and monospaced map
		// to courier, and Serif is the fallback. For example "Verdana, Arial" gives "verdana" when
		// Util.haveFont finds it, else sansserif.
		String TIMES = "Serif";
		String HELVETICA = "sansserif";
		String COURIER = "courier";

		String family = TIMES;

		if (str != null) {
			str = str.toLowerCase();
		} else {
			return family;
		}
		StringTokenizer tok = new StringTokenizer(str, ",");
		while (tok.hasMoreTokens()) {
			String fontFace = tok.nextToken().trim();
			if (fontFace.equals("arial")) {
				family = HELVETICA;
				break;
			} else if (Util.haveFont(fontFace)) {
				family = fontFace;
				break;
			} else if (fontFace.equals("courier") || fontFace.equals("monospaced")) {
				family = COURIER;
				break;
			} else if (fontFace.equals("helvetica")) {
				family = HELVETICA;
				break;
			}
		}
		return family;
	}

	static final Font createFont(String family, int style, int size) {
		Font font = null;
		// For example family "Serif", Font.BOLD and size 14 give the key "serif_1_14".
		String key = family.toLowerCase()+"_"+style+"_"+size;
		font = (Font)m_fontCache.get(key);
		if (font == null) {
			font = new Font(family, style, size);
			m_fontCache.put(key, font);
		}
		return font;
	}

	private final Font getDefaultFont() {
		return m_pane.m_props.m_defaultFont;
	}

	private final int getDefaultFontSize() {
		return m_pane.m_props.m_defaultFont.getSize();
	}

	private final String getDefaultFontFace() {
		return m_pane.m_props.m_defaultFont.getFamily();
	}

	private final TextAtts createDefaultTextAtts() {
		// Uses the pane's default font for both font arguments and the document's current text
		// colour, so colours set by an earlier tag of id 1 change later defaults.
		TextAtts atts = new TextAtts(getDefaultFont(), getDefaultFont());
		atts.m_color = m_doc.m_textColor;
		atts.m_bInPreformat = m_bInPreformat;
		return atts;
	}

	private final View createView(View parent, int viewType, Hashtable atts) {
		// Views created this way get a zero-length element at the current buffer position.
		return createView(parent, m_txtBufPtr, 0, viewType, atts);
	}

	private final View createView(View parent, int start, int len, int viewType, Hashtable atts) {
		View view = null;

		// The element is created before the TextAtts because createElement may push a style sheet
		// TextAtts through handleTextStyles, which getTextAtts then copies.
		Element elem = createElement(viewType, atts, start, len);
		TextAtts textAtts = getTextAtts(viewType);

		// Text, break and image views are reused from the end of their pools and reset with
		// setToNewState; all other views, and these when their pool is empty, come from the
		// ViewFactory.
		if (viewType == 9 && m_textViewPool.size() > 0) {
			int idx = m_textViewPool.size();
			view = (View)m_textViewPool.elementAt(idx-1);
			view.setToNewState(elem, parent, m_doc, textAtts, m_pane);
			m_textViewPool.removeElementAt(idx-1);
		} else if (viewType == 7 && m_brViewPool.size() > 0) {
			int idx = m_brViewPool.size();
			view = (View)m_brViewPool.elementAt(idx-1);
			view.setToNewState(elem, parent, m_doc, textAtts, m_pane);
			m_brViewPool.removeElementAt(idx-1);
		} else if (viewType == 11 && m_imageViewPool.size() > 0) {
			int idx = m_imageViewPool.size();
			view = (View)m_imageViewPool.elementAt(idx-1);
			view.setToNewState(elem, parent, m_doc, textAtts, m_pane);
			m_imageViewPool.removeElementAt(idx-1);
		} else {
			view = m_factory.createView(elem, parent, m_doc, textAtts, m_pane);
		}
		return view;
	}

	private final Element createElement(int tagId, Hashtable atts) {
		return createElement(tagId, atts, m_txtBufPtr, 0);
	}

	private final Element createElement(int tagId, Hashtable atts, int start, int len) {
		// A break with no attributes and every type 83 share one element each, created on first
		// use, with pointers fixed at -1 and 0.
		if (tagId == 7 && atts == null) {
			if (m_breakElement == null) {
				m_breakElement = new Element(7, null, -1, 0);
			}
			return m_breakElement;
		} else if (tagId == 83) {
			if (m_nbspElement == null) {
				m_nbspElement = new Element(83, null, -1, 0);
			}
			return m_nbspElement;
		}

		Element elem = null;
		// With CSS on, the first text property in the tag's style table makes handleTextStyles
		// push a TextAtts built from the whole table; every other property, later text ones
		// included, is added to the attributes unless the tag already sets it, so tag attributes
		// win.
		if (m_pane.m_props.m_bCSSEnabled) {
			StyleSheet ss = m_doc.getStyleSheet();
			Hashtable table = ss.getStyles(HTMLDefs.getName(tagId));
			if (table != null) {
				boolean bHandled = false;
				boolean bTextStyle = false;
				Enumeration keys = table.keys();
				while (keys.hasMoreElements()) {
					String prop = (String)keys.nextElement();
					bTextStyle = ss.isTextStyle(prop);
					if (!bHandled && bTextStyle) {
						handleTextStyles(table);
						bHandled = true;
					} else {
						if (atts == null) {
							// A missing attribute table is created here so style sheet properties
							// can be added to a tag that had none.
							atts = new Hashtable();
						}
						if (!atts.containsKey(prop)) {
							atts.put(prop, (String)table.get(prop));
						}
					}
				}
			}
		}
		// A pooled element is taken from the end of the pool, given the new type and pointers, and
		// the new attributes are copied into its existing table.
		int size = m_elementPool.size();
		if (size > 0) {
			elem = (Element)m_elementPool.elementAt(size-1);
			elem.m_type = tagId;
			elem.setPointers(start, len);
			m_elementPool.removeElementAt(size-1);
			if (atts != null) {
				Enumeration keys = atts.keys();
				while (keys.hasMoreElements()) {
					Object key = keys.nextElement();
					Object value = atts.get(key);
					elem.m_atts.put(key, value);
				}
			}
		} else {
			// A fresh element gets its own copy of the attributes, sized to at least one entry.
			Hashtable elemAtts = null;
			if (atts != null) {
				elemAtts = new Hashtable(Math.max(1, atts.size()));
				Enumeration keys = atts.keys();
				while (keys.hasMoreElements()) {
					Object key = keys.nextElement();
					elemAtts.put(key, atts.get(key));
				}
			} else {
				elemAtts = new Hashtable(1);
			}
			elem = m_doc.createElement(tagId, elemAtts, start, len);
		}
		// Elements of type 10 are offered to the open anchor group as soon as they are created.
		if (elem.isType(10)) {
			saveAnchor(elem);
		}
		if (m_form != null) {
			switch (tagId) {
				default:
					break;
			}
		}
		return elem;
	}

	void handleTextStyles(Hashtable styles) {
		TextAtts textAtts = null;
		// Builds on a copy of the top of m_charStack like getTextAtts, applies color, font-family,
		// font-size and font-style from the table and pushes the result; handleTag pops it at the
		// matching block end.
		if (!m_charStack.empty()) {
			TextAtts tmpAtts = (TextAtts)m_charStack.peek();
			textAtts = new TextAtts(tmpAtts);
			textAtts.m_bInPreformat = m_bInPreformat;
		} else {
			textAtts = createDefaultTextAtts();
		}
		int textSize = textAtts.m_font.getSize();
		// The style restarts at plain, so inherited bold or italic is dropped unless font-style
		// italic is given, which ORs italic into the inherited style.
		int textStyle = Font.PLAIN;
		String textFamily = textAtts.m_font.getFamily();

		Enumeration keys = styles.keys();
		while (keys.hasMoreElements()) {
			String prop = (String)keys.nextElement();
			if (prop.equals("color")) {
				Color color = Util.stringToColor((String)styles.get(prop));
				if (color != null) {
					textAtts.m_color = color;
				}
			} else if (prop.equals("font-family")) {
				textFamily = parseFontFace((String)styles.get(prop));
			} else if (prop.equals("font-size")) {
				// For example "12PT" is lower-cased and cut to "12" before conversion.
				String value = ((String)styles.get(prop)).toLowerCase();
				int idx = value.indexOf("pt");
				if (idx != -1) {
					value = value.substring(0, idx);
				}
				Integer nSize = Util.getInteger(value);
				if (nSize != null) {
					textSize = nSize.intValue();
				}
			} else if (prop.equals("font-style")) {
				String value = (String)styles.get(prop);
				if (value.equalsIgnoreCase("italic")) {
					textStyle = textAtts.m_font.getStyle()|Font.ITALIC;
				}
			}
		}
		textAtts.m_font = createFont(textFamily, textStyle, textSize);
		m_charStack.push(textAtts);
	}

	private final TextAtts handleHeadingStart(TextAtts atts, Tag tag) {
		String family = atts.m_font.getFamily();
		// Headings are bold on top of the inherited style and sized from the pane default rather
		// than the inherited size: with a 12-point default, 14 gives 18, 15 gives 16, 16 gives 14,
		// 17 gives 12, 18 gives 11 and 19 gives 10.
		int style = atts.m_font.getStyle()|Font.BOLD;
		int size = getDefaultFontSize();

		switch (tag.getID()) {
			case 14 : {
				size = size+6;
				break;
			}
			case 15 : {
				size = size+4;
				break;
			}
			case 16 : {
				size = size+2;
				break;
			}
			case 17 : {
				break;
			}
			case 18 : {
				size = size-1;
				break;
			}
			case 19 : {
				size = size-2;
				break;
			}
		}
		atts.m_font = createFont(family, style, size);
		return atts;
	}

	/**
	 * Sets the initial text of a text field on the event dispatch thread
	 */
	class TextFieldLoader implements Runnable {
		HTextField m_field;
		String m_text;

		TextFieldLoader(HTextField field, String text) {
			m_field = field;
			m_text = text;
		}

		public void run() {
			int DEFAULT_HEIGHT = 25;
			// Stores the text with setInitData, then shows it with setText.
			m_field.setInitData(m_text);
			m_field.setText(m_text);
		}
	}

}
