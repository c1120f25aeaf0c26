/*
 * Carries the inherited text styling of an element (font, default font, color, link href and
 * target, underline, script and preformat flags), copied whole by the copy constructor, and turns
 * font size values "1" to "7" or "+n"/"-n" into point sizes. Named sizes scale from the default
 * font in fixed steps: smaller sizes use the down step, larger ones the up step.
 */
package horst.webwindow;

import java.awt.Color;
import java.awt.Font;

public class TextAtts {
	static Color m_defaultColor = Color.black;

    String m_href;
	String m_target;

    Color m_color = m_defaultColor;
    Font m_font;
    Font m_defaultFont;

    boolean m_bUnderLine = false;
    boolean m_bSuperScript = false;
    boolean m_bSubScript = false;
    boolean m_bInPreformat = false;

    /**
     * Points per size step: 2 when shrinking, 4 when growing.
     */
    private static int m_downSizeIncrement = 2;
    private static int m_upSizeIncrement = 4;

    public TextAtts(Font font, Font defaultFont) {
	m_defaultFont = defaultFont;
	m_font = font;
    }

    public TextAtts(TextAtts atts) {	
	m_font = atts.m_font;
	m_defaultFont = atts.m_defaultFont;
	m_bUnderLine = atts.m_bUnderLine;
	m_bSuperScript = atts.m_bSuperScript;
	m_bSubScript = atts.m_bSubScript;
	m_color = atts.m_color;
	m_bInPreformat = atts.m_bInPreformat;
	m_href = atts.m_href;
	m_target = atts.m_target;
    }

    /**
     * Steps are counted from size "3", the default font size: with a 12 point default, "1" gives
     * 8, "2" 10, "4" 16 and "7" 28; any other string gives 12.
     */
    public int mapSize(String size) {
		int sizei = m_defaultFont.getSize();
		if (size.equals("1")) {
			return sizei - (2 * m_downSizeIncrement);
		} else if (size.equals("2")) {
			return sizei - m_downSizeIncrement;
		} else if (size.equals("3")) {
			return sizei;
		} else if (size.equals("4")) {
			return sizei + m_upSizeIncrement;
		} else if (size.equals("5")) {
			return sizei + (2 * m_upSizeIncrement);
		} else if (size.equals("6")) {
			return sizei + (3 * m_upSizeIncrement);
		} else if (size.equals("7")) {
			return sizei + (4 * m_upSizeIncrement);
		} else {
			return sizei;
		}
    }
    
    /**
     * A "+n" or "-n" value is relative to the given font, not the default: font 14 with "+2" gives
     * 22. Shrinking stops at the size of "1", so 14 with "-4" gives 8 for a 12 point default. An
     * unparsable number leaves the size unchanged, and a plain value goes through mapSize,
     * ignoring the font argument.
     */
    public int getFontSize(Font font, String size) {
		int sizei = font.getSize();
		String s2 = size.trim();
		int index;
		
		// Check for '+' or '-'.
		if ((index = s2.indexOf('+')) != -1) {
			Integer n = Util.getInteger(s2.substring(index + 1));
			
			if (n != null) {
				sizei += (m_upSizeIncrement * n.intValue());
			}
		} else if ((index = s2.indexOf('-')) != -1) {
			int minSize = mapSize("1");
			Integer n = Util.getInteger(s2.substring(index + 1));
			
			if (n != null) {
				sizei -= (m_downSizeIncrement * n.intValue());
				if (sizei < minSize) {
					sizei = minSize;
				}
			}
		} else {
			sizei = mapSize(s2);
		}
		return sizei;
    }
}
