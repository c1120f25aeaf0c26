/*
 * Block view for a list that picks a label style from its TYPE attribute, or numbering for element
 * type 23 without TYPE. On the first init of an element type 23 list, it gives each ListItemView
 * child a label ("1.", "a." or "A.") and one left inset wide enough for the widest label. Numbers
 * start at START or at 1, and letters wrap back to a after z. BlockView.init runs afterwards in
 * every case.
 */
package horst.webwindow;

import horst.webwindow.parser.HTMLAttributes;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.util.Hashtable;

class ListView extends BlockView
{
  private static final int NUMBERED_LIST = 0;
  private static final int UPPERCASE_ALPHABET_LIST = 1;
  private static final int LOWERCASE_ALPHABET_LIST = 2;
  private static final int UNORDERED_LIST = 3;

  /**
   * Raw START text, parsed only for numbered lists in init.
   */
  String m_start;
  Font m_font;

  int m_listType;

  static char alphabet[] = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
      'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x',
      'y', 'z' };

  ListView(Element elem, View parent, Document doc, TextAtts atts,
      HTMLPane pane)
  {
    super(elem, parent, doc, atts, pane);
    m_font = atts.m_font;
    initFromAtts();
  }

  protected void initFromAtts()
  {
    // Stays unordered unless TYPE is exactly "A", "a" or "1".
    m_listType = UNORDERED_LIST;
    Hashtable attrs = m_elem.getAttributes();
    if (attrs != null)
    {
      m_start = (String)attrs.get(HTMLAttributes.START);
      String s = (String)attrs.get(HTMLAttributes.TYPE);
      if (s != null)
      {
        if (s.equals("A"))
          m_listType = UPPERCASE_ALPHABET_LIST;
        else if (s.equals("a"))
          m_listType = LOWERCASE_ALPHABET_LIST;
        else if (s.equals("1"))
          m_listType = NUMBERED_LIST;
      }
      else
      {
        int elemType = getElementType();
        if(elemType == 23)
          m_listType = NUMBERED_LIST;
      }
    }
  }

  protected void init()
  {
    // The flag is set only for element type 23, so for other types this block runs again on each
    // call, and then it only resets the insets.
    if (!m_bInitialized)
    {
      {

        setInsets(0, 15, 0, 0);
        // Determine widest label, using each list item's font
        int elemType = getElementType();
        if (elemType == 23)
        {
          if (m_children != null)
          {
            int startIndex = 1;
            int listNumberSpan = 0;
            if (m_listType == NUMBERED_LIST)
            {
              // the list may start at a given number
              if (m_start != null)
              {
                // A START that cannot be parsed or is not positive leaves numbering at 1.
                Integer s = Util.getInteger(m_start);
                if (s != null && s.intValue() > 0)
                {
                  startIndex = s.intValue();
                }
              }

              // Only ListItemView children take numbers, each measured in its own font; START "3"
              // labels three items "3.", "4." and "5.".
              for (int i = 0; i < m_children.length; i++)
              {
                if (m_children[i] instanceof ListItemView)
                {
                  Font f = ((ListItemView)m_children[i]).m_font;
                  FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(f);
                  String s1 = new StringBuffer().append(startIndex).append(".").toString() ;
                  listNumberSpan = Math.max(fm.stringWidth(s1),
                      listNumberSpan);
                  ((ListItemView)m_children[i]).setInsetText(s1);
                  startIndex++;
                }
              }
            }
            else if (m_listType == UPPERCASE_ALPHABET_LIST
                || m_listType == LOWERCASE_ALPHABET_LIST)
            {
              // Letter labels begin at "a" or "A" and advance through getNextLetter, which returns
              // lowercase, so the case is restored after each step.
              String s1 = "a";
              if (m_listType == UPPERCASE_ALPHABET_LIST)
              {
                s1 = s1.toUpperCase();
              }
              for (int i = 0; i < m_children.length; i++)
              {
                if (m_children[i] instanceof ListItemView)
                {
                  Font f = ((ListItemView)m_children[i]).m_font;
                  FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(f);
                  String s2 = new StringBuffer().append(s1).append(".").toString();
                  listNumberSpan = Math.max(fm.stringWidth(s2),
                      listNumberSpan);
                  ((ListItemView)m_children[i]).setInsetText(s2);
                  s1 = getNextLetter(s1);
                  if (m_listType == UPPERCASE_ALPHABET_LIST)
                  {
                    s1 = s1.toUpperCase();
                  }
                }
              }
            }
            // The widest label plus 6 pixels becomes every item's left inset, replacing the one
            // set in ListItemView.initFromAtts; a widest label of 18 pixels gives 24.
            listNumberSpan = listNumberSpan + 6;
            for (int i = 0; i < m_children.length; i++)
            {
              if (m_children[i] instanceof ListItemView)
                ((ListItemView)m_children[i]).setLeftInset(listNumberSpan);
            }
          }
          m_bInitialized = true;
        }
      }
    }
    super.init();
  }

  protected boolean isWrappable()
  {
    return true;
  }

  /**
   * Finds the letter in either case and returns its lowercase successor, wrapping z to a; a
   * character that is not a letter is returned unchanged.
   */
  private String getNextLetter(String startRange)
  {
    char currentChar = startRange.charAt(0);
    int i = 0;
    for (i = 0; i < alphabet.length; i++)
    {
      if (currentChar == alphabet[i])
      {
        break;
      }
      else if (currentChar == Character.toUpperCase(alphabet[i]))
      {
        break;
      }
    }
    if (i >= alphabet.length)
      return startRange;
    int index = i + 1;
    if (index < alphabet.length)
      return ("" + alphabet[index]);
    else
      return ("" + alphabet[0]);

  }

}
