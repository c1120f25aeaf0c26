package com.klg.jclass.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * This class is a renderer on the server-side.
 * Any JClass component can be rendered by the <CODE>paintComponent()</CODE>
 * and <CODE>snapshot()</CODE> methods. To do this, it must implement the
 * ServerRenderable interface.
 *
 * @see ServerRenderable
 */
public class ServerRenderer {
    /**
    * Creates an image. This method returns a BufferedImage where one can
    * be created; otherwise it returns an image created by a Frame.
    * @param target the target object.
    * @param type the image type of the BufferedImage; it is ignored when
    * the image is created by a Frame.
    */
    public static Image  createNewImage(Component target, int type) {
	// Stays null only if both the BufferedImage and the Frame path fail to yield an image; a
	// Frame's createImage can return null.
	Image image = null;
        // A zero width or height makes the BufferedImage constructor throw, which sends control to
        // the Frame fallback.
        try {
            image = new BufferedImage(target.getSize().width, target.getSize().height, type);
	} catch (Exception e) {
	    Frame frame = new Frame();
	    // The Frame needs a peer before createImage can return an offscreen image.
	    frame.addNotify();
	    image = frame.createImage(target.getSize().width, target.getSize().height);
	}                      
	return image;
    }

    /**
     * Does a complete paint of the component and its visible children. 
     * Calls <CODE>setGraphics</CODE> on the target, which must implement
     * ServerRenderable.
     * @param g the Graphics object in which to paint the component.
     * @param target the target component (and its children) to paint.
     */
    public static void paintComponent(Graphics g, Component target) {
        if (!(target instanceof ServerRenderable)) {
            return;
        }

	ServerRenderable sr = (ServerRenderable)target;
	// The target is given the Graphics before layout and paint, and it is cleared at the end.
	sr.setGraphics(g);
        target.doLayout();
        target.paint(g);
        if (target instanceof Container) {
            Container container = (Container)target;
            // Children are painted from the last index to the first.
            for (int i = container.getComponentCount()-1; i>=0; i--) {
                Component comp = container.getComponent(i);
                if (comp.isVisible()) {
                    Rectangle bounds = comp.getBounds();
                    // The child paints in its own coordinates; the translation is undone after
                    // each child so the next bounds apply from the parent's origin.
                    g.translate(bounds.x, bounds.y);
		    comp.paint(g);
                    g.translate(-bounds.x, -bounds.y);
                }
            }
        }
	// This is skipped if a paint call throws, so the target then keeps the Graphics.
	sr.setGraphics(null);
    }

    /**
     * Returns an image that shows the given component and all of 
     * its sub-components. 
     * @param target the target component.
     */
    public static Image snapshot(Component target) {
	Image image = createNewImage(target, BufferedImage.TYPE_INT_ARGB);
	snapshot(target, image);
	return image;
    }

    /**
     * Returns true if printing is successful (the target is a ServerRenderable
     * component). 
     * This result is placed on an existing image.
     * @param target the target component.
     * @param image the image in which to put the result.
     */
    public static boolean snapshot(Component target, Image image) {
        // Non-renderable targets leave the image untouched and report false.
        if (!(target instanceof ServerRenderable)) {
            return false;
        }

        ServerRenderable sr = (ServerRenderable)target;
	// A null image still returns true, though nothing is painted.
	if (image != null) {
	    Graphics g = image.getGraphics();
            // The clip limits painting to the target's current size, even when the image is
            // larger.
            g.setClip(0, 0, target.getSize().width, target.getSize().height);
            sr.serverPaint(g);
	}
        return true;
    }
}
