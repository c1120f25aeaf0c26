/*
 * Represents one run of document text, the characters from m_p0 for m_len taken from the Document
 * buffer, drawn in a single font, colour and underline style. The constructor records the
 * element's range, and init() later copies the style out of TextAtts once and drops it. Line
 * layout measures the run with getPreferredSpan (axis 1 is width, axis 0 is height) and asks
 * canSplit and split to wrap it, which yields new TextViews over sub-ranges that carry the
 * resolved style. paint() draws the focus box, selection and highlight-all rectangles, the text at
 * normal, raised or lowered position, and an optional underline, then restores the Graphics state.
 */
package horst.webwindow;

import horst.webwindow.parser.CharBuffer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.text.BreakIterator;
import java.util.Locale;

import javax.swing.UIManager;

public class TextView extends View {

	/**
	 * Style source read only by init(); it is set to null afterwards, so views built by the copy
	 * constructor never read it.
	 */
	TextAtts m_textAtts;
	/**
	 * Start offset into the document text buffer; getText reads m_len characters from here, and
	 * setToLineStarter and reset move it.
	 */
	int m_p0;
	int m_len;
	/**
	 * Set through setCanWrap; when false, canSplit refuses every split whatever the width.
	 */
	boolean m_bSplittable = true;
	/**
	 * When true, setToLineStarter keeps leading whitespace and reports a line starter.
	 */
	boolean m_bInPreformat;
	/**
	 * True only for views created by split through the copy constructor.
	 */
	boolean m_bSplit;
	boolean m_bSuperScript;
	boolean m_bSubScript;
	/**
	 * Cached pixel width of the widest word, where -1 means not yet measured; reset and
	 * setToNewState clear it.
	 */
	int m_maxTokenLength = -1;
	/**
	 * Smaller font for sub- and superscript text; while it is non-null, getFontMetrics measures
	 * with it instead of m_font.
	 */
	Font m_SubSuperScriptFont;

	Color m_color = Color.black;

	Font m_font;

	boolean m_bUnderLine = false;

	/**
	 * Only the range is set here; colour, font and flags stay at their defaults until init() reads
	 * textAtts.
	 */
	public TextView(Element elem, View parent, Document doc,
			TextAtts textAtts, HTMLPane pane) {
		super(elem, parent, doc, textAtts, pane);

		m_textAtts = textAtts;
		m_p0 = m_elem.m_origP0;
		m_len = m_elem.m_origLen;
	}

	/**
	 * Passes null attributes to the superclass and copies the already resolved style, including
	 * m_bInitialized, so the piece can paint without init() rereading anything.
	 */
	public TextView(Element elem, TextView tv, int p0, int len,
			HTMLPane pane) {
		super(elem, null, tv.m_doc, null, pane);

		m_p0 = p0;
		m_len = len;

		m_font = tv.m_font;
		m_color = tv.m_color;
		m_bUnderLine = tv.m_bUnderLine;
		m_bInitialized = tv.m_bInitialized;
		m_bInPreformat = tv.m_bInPreformat;
		m_bSuperScript = tv.m_bSuperScript;
		m_bSubScript = tv.m_bSubScript;
		m_href = tv.m_href;
		m_target = tv.m_target;

		m_bSplit = true;
	}

	/**
	 * Reinitialises a reused view for a new element: every cached span goes back to -1 and
	 * m_bInitialized is cleared, so the next init() rereads the attributes.
	 */
	protected void setToNewState(Element elem, View parent, Document doc,
			TextAtts textAtts, HTMLPane pane) {
		m_SubSuperScriptFont = null;
		m_pane = pane;
		m_elem = elem;
		if (textAtts != null) {
			m_target = textAtts.m_target;
			m_href = textAtts.m_href;
		}
		m_parent = parent;
		m_children = new View[0];
		m_doc = doc;
		m_bCanWrap = true;
		m_alignment = 0;
		m_prefWidth = -1;
		m_prefHeight = -1;
		m_minWidth = -1;
		m_minHeight = -1;
		m_textAtts = textAtts;
		m_p0 = m_elem.m_origP0;
		m_len = m_elem.m_origLen;
		m_bInitialized = false;

		m_maxTokenLength = -1;
		m_bSplittable = true;
		m_bInPreformat = false;
		m_bSplit = false;

		m_bSuperScript = false;
		m_bSubScript = false;
	}

	/**
	 * Runs once per m_bInitialized cycle; setToNewState is what allows it to run again.
	 */
	protected void init() {
		if (!m_bInitialized) {
			m_p0 = m_elem.m_origP0;
			m_len = m_elem.m_origLen;
			if (m_textAtts != null) {
				m_color = m_textAtts.m_color;
				m_font = m_textAtts.m_font;
				m_bUnderLine = m_textAtts.m_bUnderLine;
				m_bInPreformat = m_textAtts.m_bInPreformat;
				m_bSuperScript = m_textAtts.m_bSuperScript; 
				m_bSubScript = m_textAtts.m_bSubScript;
				if (m_textAtts.m_bSubScript || m_textAtts.m_bSuperScript) {
					// The script font keeps m_font's name and style and takes the size
					// TextAtts.getFontSize derives from the relative value "-2".
					int fontSize = m_textAtts.getFontSize(m_font, "-2"); 
					m_SubSuperScriptFont = new Font(m_font.getName(), m_font.getStyle(), fontSize);
				}
				m_textAtts = null;
			}
			setInsets((short) 0, (short) 0, (short) 0, (short) 0);
			
			// sample some characters; fall back to the menu font if the font cannot display them
			if (System.getProperty("os.name").indexOf("Linux") == -1) {
				// Samples at most 30 characters; a run shorter than 30 uses step length/10+1, so
				// 25 characters check indices 0, 3, …, 24, and longer runs check every third of
				// the first 30.
				char[] ch = getText();
				int limit = 30;
				int increment = 3;
				if (ch.length < limit) {
					limit = ch.length;
					increment = (ch.length / 10) + 1;
				}
				for (int i = 0; i < limit; i += increment) {
					if (!m_font.canDisplay(ch[i])) {
						Font defaultFont = (Font) UIManager.getDefaults().get(
						"Menu.font");
						// Only the family is taken from the menu font; style and size stay those
						// of the current font.
						m_font = DocBuilder.createFont(defaultFont.getName(), m_font.getStyle(), m_font.getSize());
						break;
					}
				}
			} else {
				// On Linux the menu font family is used without sampling the text.
				Font defaultFont = (Font) UIManager.getDefaults().get(
				"Menu.font");
				m_font = DocBuilder.createFont(defaultFont.getName(), m_font.getStyle(), m_font.getSize());
			}
			m_bInitialized = true;
		}
	}

	/**
	 * Restores the element's original range after trimming or splitting and drops the cached word
	 * width.
	 */
	protected void reset() {
		m_p0 = m_elem.m_origP0;
		m_len = m_elem.m_origLen;
		m_maxTokenLength = -1;
	}

	protected boolean isTextViewer() {
		return true;
	}

	protected boolean isContainerView() {
		return false;
	}

	/**
	 * finds whether or not this TextView is a
	 * a linestarter (i.e. if it starts with
	 * whitespace.  If so...return true, 
	 * otherwise return false
	 * 
	 * @return
	 */
	protected boolean setToLineStarter() {
		// Leading whitespace is dropped from the range; for "  ab" eatThis becomes 2, so m_p0
		// grows by 2 and m_len shrinks by 2. A run that is empty or all whitespace returns false,
		// and otherwise the result is whether characters remain.
		if (m_bInPreformat)
			return true;

		char[] ch = getText();
		boolean bAllWhite = true;
		int i = 0;
		int eatThis = -1;
		while (i < ch.length) {
			if (!Character.isWhitespace(ch[i++])) {
				bAllWhite = false;
				break;
			}
			else
				eatThis = i;
		}
		if (bAllWhite)
			return false;
		else if (eatThis >= 0) {
			m_p0 += eatThis;
			m_len -= eatThis;
			// The trimmed text is narrower, so the cached width is cleared for the next
			// getPreferredSpan.
			m_prefWidth = -1;
		}
		return m_len > 0;
	}

	protected int getDescent() {
		return getFontMetrics().getDescent();
	}

	public int getStartingModelPosition() {
		return m_p0;
	}

	/**
	 * Matches when pos lies in the element's original range, end inclusive, but only while the
	 * element has a positive length.
	 */
	protected View modelToView(int pos) {
		if (m_elem.m_len > 0)
			if (pos >= m_elem.m_origP0 && pos <= m_elem.m_origP0
					+ m_elem.m_origLen)
				return this;
		return null;
	}

	protected ModelInfo viewToModel(int x, int y) {
		ModelInfo mi = null;
		if (getBounds().contains(x, y))
			mi = new ModelInfo(this);
		return mi;
	}

	/**
	 * Adds character widths from the left edge until x is passed and returns the index before the
	 * one that crossed. With 5-pixel characters, bounds.x 10 and x 17, the widths reach 5, 10,
	 * then 15 > 7 stops with i = 3, giving m_p0 + 2.
	 */
	protected int computeModelPosition(int x, int y) {
		int p0 = m_p0;
		Rectangle bounds = getBounds();

		FontMetrics fm = getFontMetrics();

		char[] c = getText();
		if (c != null && c.length > 0) {
			int i = 0;
			int cw = 0;
			while (i < c.length && bounds.x + cw <= x) {
				cw += fm.charWidth(c[i++]);
			}

			p0 = m_p0;
			if (i > 0) {
				p0 += i - 1;
			}
		}
		return p0;
	}

	protected void setCanWrap(boolean bCanWrap) {
		m_bSplittable = bCanWrap;
	}

	/**
	 * Always true; the real decision for a given width is made in canSplit.
	 */
	protected boolean isSplittable() {
		return true;
	}

	/**
	 * Outside the en_US locale it splits only if the first BreakIterator word is narrower than
	 * width. For en_US it needs at least two characters and a whitespace character reached before
	 * the running width exceeds width; the scan also stops at a second whitespace.
	 */
	protected boolean canSplit(int width) {

		if (!m_bSplittable)
			return false;

		if (!Locale.getDefault().equals(new Locale("en", "US"))) {
			FontMetrics fm = getFontMetrics();
			char[] c = getText();
			String text = new String(c);
			BreakIterator bi = BreakIterator.getWordInstance(Locale.getDefault());
			bi.setText(text);
			int i1 = bi.first();
			int i2 = bi.next();
			int l = i2 - i1;
			char[] token = new char[l];

			text.getChars(i1, i2, token, 0);
			int w = fm.charsWidth(token, 0, token.length);

			return w < width;
		}
		
		char[] c = getText();
		FontMetrics fm = getFontMetrics();

		int alij = -1;
		int i = 0;
		int breaker = -1;
		int l = c.length;
		if (l < 2)
			return false;
		else {
			i = 0;
			int cw = 0;
			while (i < l) {
				cw += fm.charWidth(c[i]);
				if (cw > width) {
					break;
				} else if (Character.isWhitespace(c[i])) {
					if (alij != -1) {
						break;
					} else {
						alij = i;
					}
				}
				++i;
			}
			if (i == l && alij == -1)
				return false;
		}
		if (alij == -1) {
			return false;
		}
		return true;
	}

	protected boolean isSplitView() {
		return m_bSplit;
	}

	/**
	 * Returns the part that fits plus the remainder, or the part and null when nothing is left.
	 * The new elements reuse this element's attributes, and for links they join the same
	 * ElementGroup and copy its focus flag, so focus spans both pieces.
	 */
	protected View[] split(int width) {

		// Whole words are added while the running width stays below width; if even the first word
		// does not fit, it is still taken (splitPos == 0), so every split moves forward.
		if (!Locale.getDefault().equals(new Locale("en", "US"))) {
			FontMetrics fm = getFontMetrics();
			char[] c = getText();
			char[] token = new char[c.length];

			String text = new String(c);
			BreakIterator bi = BreakIterator.getWordInstance(Locale.getDefault());
			bi.setText(text);
			int splitPos = 0;
			int i1 = bi.first();
			splitPos = i1;
			int w = 0;
			int i2 = bi.next();
			while (i2 != BreakIterator.DONE) {
				text.getChars(i1, i2, token, 0);
				w += fm.charsWidth(token, 0, i2 - i1);
				if (w< width) {
					splitPos = i2;
					i1 = i2;
					i2 = bi.next();
				} else {
					if (splitPos == 0)
						splitPos = i2;
					break;
				}
			}

			Element el = new Element(9, m_elem
					.getAttributes(), m_p0, splitPos);
			boolean bLink = isLink();
			ElementGroup eg = m_doc.getElementGroup(m_elem);
			if (bLink && eg != null) {
				eg.addElement(el);
				el.m_bHasFocus = m_elem.m_bHasFocus;
			}
			TextView tv0 = new TextView(el, this, m_p0, splitPos, m_pane);
			if (splitPos >= m_len) {
				return new View[] { tv0, null };
			} else {
				int l2 = Math.max(0, m_len - splitPos);
				Element el1 = new Element(9, m_elem.getAttributes(),
						el.m_p0 + el.m_len, l2);
				if (bLink && eg != null) {
					eg.addElement(el1);
					el1.m_bHasFocus = m_elem.m_bHasFocus;
				}
				TextView tv1 = new TextView(el1, this, el.m_p0 + el.m_len, l2,
						m_pane);
				return new View[] { tv0, tv1 };
			}
		}

		// Breaks after the last whitespace seen before the width overflows. For "ab cd ef" with
		// 10-pixel characters and width 45, the width passes 45 at index 4 with alij = 2, so the
		// first part is "ab " (length 3) and the rest "cd ef".
		char[] c = getText();
		FontMetrics fm = getFontMetrics();

		int alij = -1;
		int cw = 0;
		int breaker = -1;
		int l = c.length;
		int limit = l - 1;
		int i;
		for (i = 0; i < l; ++i) {
			cw += fm.charWidth(c[i]);
			if (cw > width && alij > -1)
				break;
			else if (Character.isWhitespace(c[i])) {
				alij = i;
			}
		}
		// With no whitespace, l1 is 0 and the result is a zero-length first piece with null.
		int l1 = alij == -1 ? 0 : alij + 1;

		Element el = new Element(9, m_elem.getAttributes(),
				m_p0, l1);
		boolean bLink = isLink();
		ElementGroup eg = m_doc.getElementGroup(m_elem);
		if (bLink && eg != null) {
			eg.addElement(el);
			el.m_bHasFocus = m_elem.m_bHasFocus;
		}
		TextView tv0 = new TextView(el, this, m_p0, l1, m_pane);
		if (l1 == m_len || alij == -1) {
			return new View[] { tv0, null };
		} else {
			l1 = Math.max(0, m_len - l1);
			Element el1 = new Element(9, m_elem.getAttributes(),
					el.m_p0 + el.m_len, l1);
			if (bLink && eg != null) {
				eg.addElement(el1);
				el1.m_bHasFocus = m_elem.m_bHasFocus;
			}

			TextView tv1 = new TextView(el1, this, el.m_p0 + el.m_len, l1,
					m_pane);

			return new View[] { tv0, tv1 };
		}
	}

	/**
	 * High-contrast mode uses system colours; otherwise a focused link takes the document's
	 * active-link colour.
	 */
	protected Color getColor() {
		if (m_pane.m_highcontrast) {
			if (isLink())
				return SystemColor.textInactiveText;
			else
				return SystemColor.windowText;
		}
		if (isLink() && m_elem.m_bHasFocus) {
			return m_doc.m_alinkColor;
		}
		return m_color;
	}

	protected boolean isUnderlined() {
		return m_bUnderLine;
	}

	/**
	 * The font and colour of g are saved first and restored at the end, because every branch below
	 * changes them.
	 */
	public void paint(Graphics g, Rectangle r) {
		char[] ch = getText();
		if (!m_bounds.intersects(r) || ch == null || ch.length <= 0) {
			return;
		}
		Font currentFont = g.getFont();
		Color currentColor = g.getColor();
			if (m_pane.m_highcontrast) {
				Font winFont =
					(Font)Toolkit.getDefaultToolkit().getDesktopProperty(
							"win.messagebox.font");
				g.setFont(new Font(
						m_font.getName(), m_font.getStyle(), winFont.getSize()));
			} else {
				g.setFont(m_font);
			}
			// These metrics belong to the main or high-contrast font, not the script font, and are
			// used for selection widths and underline length.
			FontMetrics fm = g.getFontMetrics();
			if (m_elem.m_bHasFocus) {
				if (m_pane.m_highcontrast) {
					g.setColor(SystemColor.infoText);
				} else {
					g.setColor(m_doc.m_textColor);
				}
				paintFocusBox(g, r);
			}
			if (m_pane.m_highcontrast) {
				if (isLink()) {
					g.setColor(SystemColor.textInactiveText);
				} else {
					g.setColor(SystemColor.windowText);
				}
			} else {
				g.setColor(getColor());
			}
			// Endpoints are ordered first; the four cases cover a selection that starts inside the
			// run, ends inside it, encloses it, or lies inside it.
			if (m_doc.isTextSelected()) {
				int dsi0 = m_doc.m_selectedP0;
				int dse0 = m_doc.m_selectedP1;
				int op0;
				if (dsi0 > dse0) {
					op0 = dsi0;
					dsi0 = dse0;
					dse0 = op0;
				}
				boolean bPaintSelection = false;
				int selectionStart = 0;
				int selectionEnd = 0;
				int end = m_p0 + m_len;
				if (m_p0 <= dsi0 && end >= dsi0 && end <= dse0) {
					selectionStart = dsi0;
					selectionEnd = end;
					bPaintSelection = true;
				} else if (dsi0 <= m_p0 && dse0 >= m_p0 && dse0 <= end) {
					selectionStart = m_p0;
					selectionEnd = dse0;
					bPaintSelection = true;
				} else if (m_p0 >= dsi0 && end <= dse0) {
					selectionStart = m_p0;
					selectionEnd = end;
					bPaintSelection = true;
				} else if (m_p0 <= dsi0 && end >= dse0) {
					selectionStart = dsi0;
					selectionEnd = dse0;
					bPaintSelection = true;
				}
				if (bPaintSelection) {

					//get selected text
					int l = selectionEnd - selectionStart + 1;
					char[] c = new char[l];

					CharBuffer charBuffer = m_doc.getTextBuffer();
					int k = 0;
					int i = selectionStart;
					int limit = charBuffer.length();
					while (k < l && i < limit) {
						c[k++] = charBuffer.charAt(i++);
					}

					int width = fm.charsWidth(c, 0, c.length);

					//now get the width of the text from m_p0 to selectionStart
					int offset = 0;
					if (selectionStart > m_p0) {
						l = selectionStart - m_p0;
						c = new char[l];
						k = 0;
						i = m_p0;
						while (k < l) {
							c[k++] = charBuffer.charAt(i++);
						}
						offset = fm.charsWidth(c, 0, c.length);
					}
					if (m_pane.m_highcontrast) {
						g.setColor(Color.gray);
					} else {
						g.setColor(m_pane.m_props.m_textSelectionColor);
					}
					g.fillRect(m_bounds.x + offset, m_bounds.y, width,
							m_bounds.height + getDescent());
					g.setColor(getColor());
				}
			}
			// Repeats the same overlap test and highlight for each stored search match.
			if (m_doc.m_highlightAll) {
				int sz = m_doc.m_selection.size();
				for (int i = 0; i < sz; i++) {
					Document.SelectionPos sel = (Document.SelectionPos) m_doc.m_selection
							.elementAt(i);
					int dsi0 = sel.start;
					int dse0 = sel.end;
					int op0;
					if (dsi0 > dse0) {
						op0 = dsi0;
						dsi0 = dse0;
						dse0 = op0;
					}
					boolean bPaintSelection = false;
					int selectionStart = 0;
					int selectionEnd = 0;
					int end = m_p0 + m_len;
					if (m_p0 <= dsi0 && end >= dsi0 && end <= dse0) {
						selectionStart = dsi0;
						selectionEnd = end;
						bPaintSelection = true;
					} else if (dsi0 <= m_p0 && dse0 >= m_p0 && dse0 <= end) {
						selectionStart = m_p0;
						selectionEnd = dse0;
						bPaintSelection = true;
					} else if (m_p0 >= dsi0 && end <= dse0) {
						selectionStart = m_p0;
						selectionEnd = end;
						bPaintSelection = true;
					} else if (m_p0 <= dsi0 && end >= dse0) {
						selectionStart = dsi0;
						selectionEnd = dse0;
						bPaintSelection = true;
					}
					if (bPaintSelection) {

						//get selected text
						int l = selectionEnd - selectionStart + 1;
						char[] c = new char[l];

						CharBuffer charBuffer = m_doc.getTextBuffer();
						int k = 0;
						int i2 = selectionStart;
						int limit = charBuffer.length();
						while (k < l && i2 < limit) {
							c[k++] = charBuffer.charAt(i2++);
						}

						int width = fm.charsWidth(c, 0, c.length);

						//now get the width of the text from m_p0 to selectionStart
						int offset = 0;
						if (selectionStart > m_p0) {
							l = selectionStart - m_p0;
							c = new char[l];
							k = 0;
							i2 = m_p0;
							while (k < l) {
								c[k++] = charBuffer.charAt(i2++);
							}
							offset = fm.charsWidth(c, 0, c.length);
						}
						if (m_pane.m_highcontrast) {
							g.setColor(Color.gray);
						} else {
							g.setColor(m_pane.m_props.m_textSelectionColor);
						}
						g.fillRect(m_bounds.x + offset, m_bounds.y, width,
								m_bounds.height + getDescent());
						g.setColor(getColor());
					}
				}
			}
			// Superscript is raised by the script ascent minus leading, less the main font
			// descent; subscript is drawn one descent below the normal baseline.
			if (m_bSuperScript && m_SubSuperScriptFont != null) {
				g.setFont(m_SubSuperScriptFont);
				g.getFontMetrics();
				FontMetrics scriptFM = g.getFontMetrics(); 
				g.drawChars(ch, 0, ch.length, m_bounds.x, m_bounds.y
						+ scriptFM.getAscent() 
						- scriptFM.getLeading() - fm.getDescent());
			} else if (m_bSubScript && m_SubSuperScriptFont != null) {
				g.setFont(m_SubSuperScriptFont);
				g.getFontMetrics();
				g.drawChars(ch, 0, ch.length, m_bounds.x, m_bounds.y
						+ m_bounds.height + getDescent());
			} else {
				// The baseline sits at the bottom of the bounds because the preferred height is
				// the ascent alone.
				g.drawChars(ch, 0, ch.length, m_bounds.x, m_bounds.y
						+ m_bounds.height);
			}

			// Drawn only when both the run and the pane properties ask for underlining, half a
			// descent below the baseline.
			if (isUnderlined() && m_pane.m_props.m_bUnderLineLinks) {
				int y0 = m_bounds.y + m_bounds.height + getDescent() / 2;
				g.drawLine(m_bounds.x, y0, m_bounds.x
						+ fm.charsWidth(ch, 0, ch.length), y0);
			}
		g.setFont(currentFont);
		g.setColor(currentColor);
	}

	/**
	 * Sizes the bounds from the preferred spans; alignment and lyInfo do not affect the result.
	 */
	protected Rectangle layout(int x, int y, int alignment, LayoutInfo lyInfo) {
		setBounds(x, y, getPreferredSpan(1), getPreferredSpan(0));
		return m_bounds;
	}

	protected int getMinimumSpan(int axis) {
		return getPreferredSpan(axis);
	}

	/**
	 * Splits the text with a default-locale word iterator and keeps the widest trimmed word;
	 * whitespace segments trim to empty and count as 0.
	 */
	public int getMaximumWordLength() {
		if (m_maxTokenLength > -1) {
			return m_maxTokenLength;
		}
		m_maxTokenLength = 0;
		char[] c = getText();
		FontMetrics fm = getFontMetrics();

		int i = 0;
		BreakIterator bi = BreakIterator.getWordInstance();
		String text = new String(c);
		bi.setText(text);
		int i1 = bi.first();
		int i2 = bi.next();
		while (i2 != BreakIterator.DONE) {
			String word = text.substring(i1, i2);
			word = word.trim();
			char[] token = word.toCharArray();
			int w = fm.charsWidth(token, 0, token.length);
			if (w > m_maxTokenLength) {
				m_maxTokenLength = w;
			}
			i1 = i2;
			i2 = bi.next();
		}
		return m_maxTokenLength;
	}

	/**
	 * Each axis caches its own value; a different axis returns 0 without caching.
	 */
	protected int getPreferredSpan(int axis) {
		if (axis == 1 && m_prefWidth != -1)
			return m_prefWidth;
		else if (axis == 0 && m_prefHeight != -1)
			return m_prefHeight;

		FontMetrics fm = null;
		if (axis == 1 && m_SubSuperScriptFont != null
				&& (m_bSubScript || m_bSuperScript)) {
			fm = Toolkit.getDefaultToolkit().getFontMetrics(m_SubSuperScriptFont);
		} else {
			fm = getFontMetrics();
		}

		switch (axis) {
		case 1:
			char[] c = getText();
			m_prefWidth = fm.charsWidth(c, 0, c.length);
			return m_prefWidth;
		case 0:
			// Height is the ascent only, so paint adds the descent itself when filling highlights.
			m_prefHeight = fm.getAscent();
			return m_prefHeight;
		}
		return 0;
	}

	char[] getText() {
		return m_doc.getText(m_p0, m_len);
	}

	/**
	 * Chooses the script font first, then the font name and style at the system message-box size
	 * in high-contrast mode, and otherwise m_font.
	 */
	FontMetrics getFontMetrics() {
		if (m_SubSuperScriptFont != null) {
			return Toolkit.getDefaultToolkit().getFontMetrics(m_SubSuperScriptFont);
		}
		else if (m_pane.m_highcontrast) {
			Font winFont =
				(Font)Toolkit.getDefaultToolkit().getDesktopProperty(
						"win.messagebox.font");
			Font f = new Font(
					m_font.getName(), m_font.getStyle(), winFont.getSize());
			return Toolkit.getDefaultToolkit().getFontMetrics(f);
		} else {
			return Toolkit.getDefaultToolkit().getFontMetrics(m_font);
		}
	}

	/**
	 * Drops the attribute reference after the superclass releases its own references.
	 */
	protected void dereference() {
		Util.debugOut("start TextView.deref");
		super.dereference();
		m_textAtts = null;
		Util.debugOut("end TextView.deref");
	}

}
