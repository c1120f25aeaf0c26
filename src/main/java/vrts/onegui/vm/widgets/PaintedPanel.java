/*
 * Panel with a BorderLayout that, after drawing its children, overlays an optional image at half
 * opacity. The image therefore sits on top of the child components rather than behind them.
 */
package vrts.onegui.vm.widgets;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ImageIcon;

import vrts.common.ui.VPanel;

public class PaintedPanel extends VPanel {

	private static final long serialVersionUID = 1L;
	ImageIcon img;
	public PaintedPanel() {
		super (new BorderLayout());
	}
	
	public void setBackgroundImage(ImageIcon i) {
		img = i;

	}
	
	public void paintChildren(Graphics g) {
		super.paintChildren(g);
		if (img != null) {
			//Work around to mimic the transparency
			
	           Graphics2D g2 = (Graphics2D) g;
	           // The composite is restored so that later painting with this Graphics is not left
	           // half transparent.
	           Composite originalComposite = g2.getComposite();
	           g2.setComposite(AlphaComposite.getInstance
	                           (AlphaComposite.SRC_OVER, 0.5f));
	           // The image is stretched to a fixed 1024 by 768 area from the top-left corner,
	           // whatever the panel's size.
	           g2.drawImage( img.getImage(), 0, 0, 1024,768, img.getImageObserver());
	           g2.setComposite(originalComposite);
		}
	}

	}
