/*
 * A view for a horizontal rule that cannot hold children. It reads its thickness, shading,
 * alignment and width from the element attributes. Its height comes from the thickness, the border
 * and the insets. Layout gives it the available width, narrowed to a pixel width when one is set.
 * When painting, a percentage width takes precedence over a pixel width, and the rule is aligned
 * inside its bounds.
 */
package horst.webwindow;

import horst.webwindow.parser.HTMLAttributes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
* This class represents horizontal rulers.
* Note that the hr tag cannot be used as a container.
*/

public class HRView extends BlockView 
{
	int	m_size;
	int m_borderSize;
	int	m_width;
	boolean m_bNoShade;
	/**
	 * Width as a fraction of the bounds; paint applies it only when it lies in (0, 1]. The value
	 * -1 means unset.
	 */
	float	m_pctWidth;

	public HRView(Element elem, View parent, Document doc, TextAtts lAtts, HTMLPane pane) {
		super(elem, parent, doc, lAtts, pane);
		initFromAtts();
	}

	protected void initFromAtts() {
				
		Hashtable atts = m_elem.getAttributes();
		m_borderSize = 1;
		setInsets(2, 0, 2, 0);
		if (atts != null) {
			m_bNoShade = atts.containsKey(HTMLAttributes.NOSHADE);
		}
		// The WIDTH attribute is read twice, once as a percentage and once as pixels.
		m_size = Util.setIntegerProperty(1, HTMLAttributes.SIZE, atts);
		m_pctWidth = Util.setPercentageProperty(-1f, HTMLAttributes.WIDTH, atts);
		m_alignment = Util.setAlignmentProperty(false, 1, HTMLAttributes.ALIGN, atts);
		m_width = Util.setIntegerProperty(-1, HTMLAttributes.WIDTH, atts);
	}

	protected boolean isContainerView() {
		return false;
	}

	public void paint(Graphics g, Rectangle rectToPaint) {
		Color c = g.getColor();
		Color grey = Color.lightGray;
		g.setColor(grey);
		int x = m_bounds.x;
		int y = m_bounds.y+m_insets.top;
		int w = m_bounds.width-2*m_borderSize;
		int h = m_size+1;
		
		if (m_pctWidth > 0f && m_pctWidth <= 1f) {
			// For example, bounds width 402 and border 1 give w 400. At 0.5 that becomes 200, and
			// centering adds (402-2-200)/2 = 100 to x.
			w = (int)((float)w*m_pctWidth);
		}
		else {
			if (m_width > 0) {
				w = m_width;
			}
		}
		if (w > m_bounds.width)
			w = m_bounds.width;
		// Alignment 1 is centered, 2 is right aligned.
		if (m_alignment == 1) {
			x += (m_bounds.width-2*m_borderSize-w)/2;
		}
		else if (m_alignment == 2)
			x += m_bounds.width-2*m_borderSize-w;
		if (m_bNoShade) {
			g.setColor(grey.darker());
			g.fillRect(x, y, w, m_size);
		}
		else
			Util.drawBorder(g, new Rectangle(x, y, w+1, h+1));
		g.setColor(c);
	}

	protected int getPreferredSpan(int axis) {

		if (axis == 0) {
			// Axis 0 is the vertical extent. With size 1, border 1 and insets 2 and 2 this is
			// 1+2+2+2 = 7.
			return m_size+2*m_borderSize+m_insets.top+m_insets.bottom;
		}
		else {
			if (m_width > 0)
				return m_width;
			else
				return m_size+2*m_borderSize;
		}
	}

	protected Rectangle layout(int x, int y, int availWidth, LayoutInfo lInfo) {
		
		// Margins are taken off first and the result is never negative; a smaller pixel width then
		// narrows it further.
		availWidth = Math.max(0, availWidth-lInfo.leftMargin-lInfo.rightMargin);
		if (m_width > 0 && m_width < availWidth)
			availWidth = m_width;
		m_bounds = new Rectangle(x, y, availWidth, m_size+2*m_borderSize+m_insets.top+m_insets.bottom);
		return m_bounds;
	}
}
