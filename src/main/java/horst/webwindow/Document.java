package horst.webwindow;

import horst.webwindow.parser.CharBuffer;
import horst.webwindow.parser.HTMLAttributes;
import horst.webwindow.parser.HTMLTags;

import java.awt.Color;
import java.net.URL;
import java.text.BreakIterator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Holds the text buffer, anchors, element groups and text selection of a loaded page.
 */
public class Document 
{
	Color m_linkColor = Color.blue;
	Color m_textColor = Color.black;
	Color m_alinkColor = Color.red;

	/* classes */
	public class SelectionPos
	{
		int start, end;
	} // inner class SelectionPos

	/* vars */
	static HTMLTags		 m_tags;				// definition of HTML tags
	URL m_baseURL, m_refreshURL; 		// base URL, refresh URL

	Vector m_mapElements;					// used for storing map elements (AREA tags)
	Vector					m_anchors;					// vector of anchors (<a name=...> tags )

	/**
	 * Selection positions are inclusive character offsets into m_txtBuffer, and -1 means unset. A
	 * selection counts only when both ends are set.
	 */
	int		m_selectedP0 = -1;				// start pos of current text selection
	int		m_selectedP1 = -1;				// end pos ||     ||      ||      ||
	
	CharBuffer				m_txtBuffer;				// text Buffer

	Element					m_baseElement;

	Vector		m_elementGroups = new Vector();	// vector of element groups

	boolean		m_highlightAll = false;
	Vector 		m_selection = null;


	/* ---------------------------------------- methods ---------------------------------------- */

	public Document()
	{
		m_mapElements = new Vector(5);
		m_anchors = new Vector(10);
	}

	/** returns base element of whole document */
	public Element getBaseElement()
	{
		return m_baseElement;
	}
	
	/**
	 * get state of Text selection in this document
	 * @return true if you select any text in this document else false.
	 * @see Document#getSelectedText
	 */
	public boolean isTextSelected()
	{
		boolean res = false;

		if ( m_selectedP0 != -1 && m_selectedP1 != -1)
			res = true;

		return res;
	}

	/**
	 * get String of selected text in this document 
	 * @return selected text in this document as String or null (if there is no selected text in document).
	 * @see Document#isTextSelected
	 */
	public String	getSelectedText()
	{
		String res = null;
		char[] cb;

		if ( isTextSelected() == true )
		{
			// The end is inclusive, so the length is P1 - P0 + 1. For example, P0 = 4 and P1 = 6
			// give 3 chars, copied from 4 up to the exclusive end 7.
			cb = new char[m_selectedP1 - m_selectedP0 + 1];
			try {
				m_txtBuffer.getChars(m_selectedP0, m_selectedP1 + 1, cb, 0);
			} catch (StringIndexOutOfBoundsException sioob) {}
			res = new String(cb);
		}
		return res;
	}

	/* text search support */
	void highlightAllOccurrences(Vector aWords, Vector aPhrases, boolean aCaseSensitive)
	{
		SelectionPos second;
		Locale  currentLocale = Locale.getDefault();

		try {
			m_selectedP0 = -1;
			m_selectedP1 = -1;
			if (m_selection != null )
				m_selection.removeAllElements();

			String word = "";
			if ( aWords.size() > 0 )
			{
				String all = getTextBuffer().toString();
				// In case-insensitive mode only the text is lowercased, so the search words must
				// already be lowercase to match.
				if ( aCaseSensitive == false )
				{
					all = all.toLowerCase();
					word.toLowerCase();
				}

				boolean wasSelected = false;
				BreakIterator iterator = BreakIterator.getWordInstance( Locale.getDefault() );
				iterator.setText( all );
				int start = iterator.first();

				// The loop walks word segments, and whitespace-only segments are dropped by trim.
				// A segment matches only if it equals a search word exactly.
				for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) 
				{
					word = all.substring(start,end).trim();
					if ( word.length() > 0 )
					{
						boolean found = false;
						for ( int q = 0; q < aWords.size(); q++)
						{
							if ( ((String) aWords.elementAt(q)).compareTo( word ) == 0 )
							{
								found = true;
							}
						}
						if ( found == true )
						{
							// The first hit sets highlight-all mode, so a later deSelectText drops
							// the whole match list.
							if ( m_selection == null )
							{
								m_selection = new Vector();
								m_highlightAll = true;
							}
							second = new SelectionPos();
							second.start = start;
							// The end is inclusive. For example, "cat" found at 10 gives 10 to 12.
							second.end = start + word.length() - 1;							
							m_selection.add( second );
						}
					}
				}
			}
		} catch (Exception e) {}


		// Any exception above abandons only the word search, and phrases are still searched.
		if ( aPhrases != null )
			highlightAllPhrases( aPhrases, aCaseSensitive);
	}

	public void highlightAllPhrases(Vector aPhrases, 
		boolean aCaseSensitive)
	{
		String choice, buffer, original;
		int start;
		// The old matches are kept when highlight-all mode is already on, so phrase hits are
		// appended to the word hits from highlightAllOccurrences.
		if ( m_highlightAll == false )
		{
			m_selectedP0 = -1;
			m_selectedP1 = -1;
			if (m_selection != null )
				m_selection.removeAllElements();
		}
		original = getTextBuffer().toString();
		buffer = original;
		if ( aCaseSensitive == false )
			buffer = original.toLowerCase();


		for (int q = 0; q < aPhrases.size(); q++)
		{
			choice = (String) aPhrases.elementAt(q);
			if ( choice.length() == 0 )
				continue;
			start = 0;
			while (true)
			{
				// The search resumes after each hit, so overlapping occurrences are not counted.
				// For example, "aa" in "aaa" matches once, at 0.
				start = buffer.indexOf(choice, start);
				if ( start != -1)
				{
					SelectionPos second = new SelectionPos();
					second.start = start;
					second.end = start + choice.length() -1;
					if ( m_selection == null )
						m_selection = new Vector();
					m_selection.add( second );
					start += choice.length();
					m_highlightAll = true;
				}
				else
					break;
			}
		}
	}

	/** deselects text */
	public void deSelectText()
	{
		m_selectedP0 = -1;
		m_selectedP1 = -1;

		// The match list is discarded only in highlight-all mode.
		if ( m_highlightAll )
		{
			m_selection = null;
			m_highlightAll = false;
		}
	}

	public void selectAll()
	{
		m_selectedP0 = 0;
		// On an empty buffer P1 becomes -1, so nothing counts as selected.
		m_selectedP1 = m_txtBuffer.length() - 1;
	}
	
	/** returns text buffer */
	public CharBuffer getTextBuffer() { return m_txtBuffer; }

	/** returns the base URL used to resolve relative URL's */
	public URL getBaseURL()
	{
		return m_baseURL;
	}

	public Element getAnchor(String anchName)
	{
		Element res = null;

		int len = m_anchors.size(), q;
		Element ele;
		String val;

		for (q = 0; q < len; q++)
		{
			ele = (Element)m_anchors.elementAt(q);
			val = (String)ele.getAttribute(HTMLAttributes.NAME);
			if ( val != null )
			{
				// Leading '#' chars are stripped, but a lone "#" is kept. Names compare ignoring
				// case, so "##Top" matches "top".
				while ( val.length() > 1 && val.charAt(0) == '#' )
					val = val.substring(1);
				if ( val.equalsIgnoreCase( anchName ) == true )
				{
					res = ele;
					break;
				}
			}
		}
		return res;
	}

	/* ---------- TEXT RELATED METHODS ---------- */

	
	/**
	 * get part of the document text as char array.
	 * @param start position of the first character 
	 * @param len    number of characters to return
	 * @return         returns array of chars, empty if the range is out of the text buffer
	 */
	public char[] getText(int start, int len)
	{
		char[] res = null;

		// Any range that is negative, empty or runs past the buffer yields an empty array instead
		// of an exception.
		if ( start < 0 || len <= 0 || start + len > m_txtBuffer.length() )
			res = new char[0];
		else
		{
			res = new char[len];
			m_txtBuffer.getChars(start, start + len, res, 0);
		}

		return res;
	}

	/**
	 * @return Returns a new Element with the passed tag, attributes, position and length
	 */
	public Element createElement( int tag, Hashtable atts, int p0, int len )
	{
		Element dupEl = new Element(tag, atts, p0, len);
				
		return dupEl;
	}

	ElementGroup getElementGroup(Element ele)
	{
		ElementGroup eG = null;

		Enumeration  groups = m_elementGroups.elements();

		while (groups.hasMoreElements())
		{
			eG = (ElementGroup) groups.nextElement();
			// Returns the first group holding the element, or null if no group does.
			if ( eG.contains( ele ) == true )
				break;
			eG = null;
		}

		return eG;
	}

	protected void dereference()
	{
		m_mapElements.removeAllElements();

		m_anchors.removeAllElements();

		m_elementGroups.removeAllElements();

		// m_tags is static, so this clears it for every Document.
		m_tags = null;
	}
}
