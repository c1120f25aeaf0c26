/*
 * Panel whose optional background image is painted over its children at half opacity.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;

import vrts.common.ui.VPanel;

class PaintedPanel extends VPanel {
	private static final long serialVersionUID = 1L;

	ImageIcon img;

	PaintedPanel() {
		super(new BorderLayout());
	}

	public void setBackgroundImage(ImageIcon image) {
		img = image;
	}

	public void paintChildren(Graphics g) {
		super.paintChildren(g);

		if (img != null) {
			Graphics2D g2 = (Graphics2D) g;
			Composite oc = g2.getComposite();
			// The image is drawn after the children, so it lies over them. It is always stretched
			// to 1024 by 768 from the top-left corner, whatever the panel size.
			g2.setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_OVER,
					(float) 0.5));
			Image i = img.getImage();
			g2.drawImage(i, 0, 0, 1024, 768, img.getImageObserver());

			// Restoring the old composite keeps later painting with this Graphics opaque.
			g2.setComposite(oc);
		}

	}
}
