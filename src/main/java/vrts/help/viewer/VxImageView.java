package vrts.help.viewer;

import horst.webwindow.Document;
import horst.webwindow.Element;
import horst.webwindow.HTMLPane;
import horst.webwindow.ImageView;
import horst.webwindow.TextAtts;
import horst.webwindow.Util;
import horst.webwindow.View;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;

/**
 * This class represents an image view of an HTML element.
 * <br>It overrides the  <code>paintFocusBox</code> method
 * to draw the focus box in the system info text color.
 * @see horst.webwindow.ImageView
 *
 */
public class VxImageView extends ImageView {

	/**
	 * creates a new instance of <code>VxImageView</code> object
	 * with the specified properties
	 * @param e the element whose image is to be associated
	 * @param v view, whose ancestor/parent will be the one associated
	 * @param d the document this element's equivalent
	 * @param atts attributes
	 * @param hp the HTMLPane with which the image(element) is associated
	 */
	public VxImageView (final Element e, final View v, final Document d,
						final TextAtts atts, final HTMLPane hp) {
		// All rendering state comes from the superclass; this class only changes how the focus box
		// is drawn.
		super(e,v,d,atts,hp);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void paintFocusBox(final Graphics g, final Rectangle pBounds) {
		// set the focus color to the info text color
		g.setColor(SystemColor.infoText);
		// Draw the dotted rectangle when the element has the focus
		if((this.m_elem!=null) && (this.m_elem.hasFocus()))
		{
			// Draws around m_bounds, the image's own bounds, not pBounds; nothing is drawn when
			// the element is absent or unfocused.
			Util.drawDottedRectangle(g,this.m_bounds.x,this.m_bounds.y,this.m_bounds.width,this.m_bounds.height);
		}
	}
	
} //VxImageView class
