// Stand-in for the JClass server chart: a chart that is drawn off screen, at its set size, into a PNG
// or JPEG file (through javax.imageio), with an image map of its linked points.
package com.klg.jclass.schart;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.util.ServerRenderer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class JCServerChart extends JCChart {

    protected ImageMapHandler imageMapHandler = new ImageMapHandler(this);

    public JCServerChart() {
        setOpaque(true);
        setBackground(Color.white);
        setForeground(Color.black);
    }

    public ImageMapHandler getImageMapHandler() {
        return imageMapHandler;
    }

    /** The chart drawn at its size (its preferred size when it has none). */
    public BufferedImage snapshot(int imageType) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            setSize(getPreferredSize());
        }
        BufferedImage image = new BufferedImage(Math.max(1, getWidth()), Math.max(1, getHeight()), imageType);
        Graphics g = image.getGraphics();
        g.setColor(getBackground() != null ? getBackground() : Color.white);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ServerRenderer.snapshot(this, image);
        return image;
    }

    public void encodeToPNGFile(String fileName) throws IOException {
        ImageIO.write(snapshot(BufferedImage.TYPE_INT_ARGB), "png", new File(fileName));
    }

    public void encodeToJPEGFile(String fileName) throws IOException {
        ImageIO.write(snapshot(BufferedImage.TYPE_INT_RGB), "jpg", new File(fileName));
    }
}
