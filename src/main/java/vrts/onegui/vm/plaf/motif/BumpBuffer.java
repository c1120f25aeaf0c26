package vrts.onegui.vm.plaf.motif;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.io.Serializable;

/** Creates an offscreen image to buffer color dot patterns used
*	for various U/I elements of Motif
*/
class BumpBuffer
	implements Serializable 
{
	private static final long serialVersionUID = 1L;
	/**
	 * These are shared by every buffer and created lazily; the frame is never shown and exists
	 * only so the canvas has a peer that can create images.
	 */
	static Frame frame;
	static Component component;

	static final int IMAGE_SIZE = 100;

	static Dimension imageSize = new Dimension(IMAGE_SIZE, IMAGE_SIZE);

   	/**
   	 * After deserialization this is null and getImage rebuilds it from the serialized colours.
   	 */
   	transient Image image; /* transient means don't write out */
	Color topColor;
	Color shadowColor;
	Color backColor;

	public BumpBuffer(Color top, Color shadow, Color background) 
	{
		// use a dummy Component to create the image
		createComponent();

		// get an image buffer that is usable
		image = getComponent().createImage(IMAGE_SIZE, IMAGE_SIZE);

		topColor = top;
		shadowColor = shadow;
		backColor = background;

		fillBumpBuffer ();
	}

	public boolean hasSameColors(Color top, Color shadow, Color background) 
	{
		// Throws NullPointerException if a colour passed to the constructor was null.
		return topColor.equals(top) &&
	           shadowColor.equals(shadow) && 
		       backColor.equals(background);
	} 

	public Image getImage() 
	{
		// deserialized objects give null image fields
		if (image == null) {
			image = getComponent().createImage(IMAGE_SIZE, IMAGE_SIZE);
			fillBumpBuffer();
		}
		return image;
	}

	public Dimension getImageSize() 
	{
		return imageSize;
	}

	protected void fillBumpBuffer() 
	{
		Graphics iG = image.getGraphics();

		//start off by painting background.
		iG.setColor(backColor);
		iG.fillRect(0, 0, IMAGE_SIZE, IMAGE_SIZE);
 
		final int DIST  = 2;
		// With IMAGE_SIZE 100 and DIST 2 this gives 50 columns at x = 0, 2, ..., 98.
		final int COLS = IMAGE_SIZE/DIST;

		// every other column starts one dot pair lower
		int x = 0, col = 0;
		while (col < COLS) {
			// Odd columns start at y 2, so dots in neighbouring columns are staggered.
			int start_y = col % DIST == 0 ? 0 : DIST;
			paintColumn(iG, x, start_y);
			col++;
			x += DIST;
		}
		
	}

	protected void paintColumn(Graphics g, int col, int start_y) {
		final int TOP_SHADOW = 1;
		// Dots in a column are 4 pixels apart, so with the 2-pixel stagger between columns they
		// form a diagonal lattice.
		final int DIST = 4;
		int row = start_y;
		while (row <= IMAGE_SIZE - 1) {
			// top
			g.setColor(topColor);
			g.drawLine(col, row, col, row);
	
			//shadow
			g.setColor(shadowColor);
			// The shadow dot is one pixel down and right of each top dot; at the last column or
			// row it can fall just outside the 100x100 image.
			g.drawLine(col + TOP_SHADOW, row + TOP_SHADOW, col + TOP_SHADOW, row + TOP_SHADOW);
	
			row += DIST;
		}
	}

	protected Component getComponent() 
	{	
		return component;
	}

	protected void createComponent() 
	{
		if (frame == null) {
			frame = new Frame("bufferCreator");
		}
               
		if (component == null) {
			component = new Canvas();
			frame.add(component, BorderLayout.CENTER); 
			// addNotify creates the native peers without showing the frame; without it,
			// createImage returns null.
			frame.addNotify();
		}
	}
}
