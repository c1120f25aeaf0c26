package vrts.printController.extension;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;

/**
 * A component subclass that scales and renders a Book into it.
 * As the user moves from page of the book, the component updates
 * accordingly.
 */
public class PrintPreviewCanvas extends JPanel {

   // The PrintPreviewDialog to which this canvas belongs
    PrintPreviewDialog mOwner = null;
   // the Doc object being displayed
    Pageable mDoc = null;
   // The available zoom factors.
    Float[] mZoomValues = null;
   // Index into mZoomValues of the current zoom value.
    int mZoomIndex = 0;
   // Toggle value indicating whether zoom values are stored in 
   // increasing or decreasing order in the mZoomValues array.
    boolean mIncreasingScale = false;
   // The page we are currently previewing.
    int mPage = 0;

    public PrintPreviewCanvas(PrintPreviewDialog owner, Float[] zoomValues, int zoomIndex, boolean increasingScale, Pageable doc) {
        super();
        mOwner = owner;
        mDoc = doc;
        mZoomValues = zoomValues;
        mZoomIndex = zoomIndex;
        mIncreasingScale = increasingScale;
        // zoomIndex must be a valid index into zoomValues, or this throws.
        setScale(zoomValues[zoomIndex]);
    }

   /**
    * Sets the preferred size of the component to the current page
    * scaled by the given factor, plus a border.
    */

    public void setScale(Float val) {
        float scale = val.floatValue();

        // find the size of the page
        PageFormat pf = mDoc.getPageFormat(mPage);

        // The 2 pixels match the 1-pixel page outline on each side. For example, a 612-point-wide
        // page at scale 0.5 gives 306 + 2 = 308.
        int w = (int) (pf.getWidth() * scale) + 2;
        int h = (int) (pf.getHeight() * scale) + 2;

        setPreferredSize(new Dimension(w, h));
        revalidate();
        repaint();
    }

   /**
    * Returns the scale at which the book is being previewed.
    */

    public float getScale() {
        return mZoomValues[mZoomIndex];
    }

   /**
    * Returns the current zoom index.
    */
    public int getZoomIndex() {
        return mZoomIndex;
    }
   
    public void setZoomIndex(int index)
    {
        if ((index >= 0) && (index < mZoomValues.length)) {
	    mZoomIndex = index;
            setScale(mZoomValues[mZoomIndex]);
        }
    }
    
   /**
    * Zoom in to the page.
    *
    */

    public void zoomIn() {
        if (canZoomIn()) {
            // Whether zooming in moves the index up or down depends on the array's order.
            // canZoomIn has already checked the bound for that direction.
            mZoomIndex = (mIncreasingScale) ? (mZoomIndex + 1) : (mZoomIndex - 1);
            setScale(mZoomValues[mZoomIndex]);
        }
    }

   /**
    * Zoom out of the page.
    */

    public void zoomOut() {
        if (canZoomOut()) {
            mZoomIndex = (mIncreasingScale) ? (mZoomIndex - 1) : (mZoomIndex + 1);
            setScale(mZoomValues[mZoomIndex]);
        }
    }

   /**
    * @return true if we are not at the maximum zoom factor.
    */

    public boolean canZoomIn() {
        boolean canZoom = false;
        if (mIncreasingScale) {
            if (mZoomIndex < mZoomValues.length - 1) {
                canZoom = true;
            }
        } else {
            if (mZoomIndex > 0) {
                canZoom = true;
            }
        }
        return canZoom;
    }

   /**
    * Returns true if we are not at the minimum zoom factor
    */

    public boolean canZoomOut() {
        boolean canZoom = false;
        if (mIncreasingScale) {
            if (mZoomIndex > 0) {
                canZoom = true;
            }
        } else {
            if (mZoomIndex < mZoomValues.length - 1) {
                canZoom = true;
            }
        }
        return canZoom;
    }

   /**
    * Show the next page if there is one.
    */
    public void nextPage() {
        // Nothing happens on the last page, so the page number never goes past getNumberOfPages()
        // - 1.
        if (mPage < mDoc.getNumberOfPages() - 1) {
            setPage(getPage() + 1);
        }
    }

   /**
    * Show the previous page
    */
    public void previousPage() {
        if (mPage > 0) {
            setPage(getPage() - 1);
        }
    }

   /**
    * Show the first page of the book
    */
    public void firstPage() {
        if (mPage != 0) {
            setPage(0);
        }
    }

   /**
    * Show the last page of the book
    */
    public void lastPage() {
        // For an empty document eop is -1, and setPage(-1) would then be passed to getPageFormat.
        int eop = mDoc.getNumberOfPages() - 1;
        if (mPage != eop) {
            setPage(eop);
        }
    }

   /**
    * Return the current page
    */

    public int getPage() {
        return mPage;
    }

   /**
    * Show a particular page
    */
    public void setPage(int page) {
        // The page is not range-checked here; the preferred size is recomputed for the new
        // page's format.
        mPage = page;
        setScale(mZoomValues[mZoomIndex]);
        revalidate();
        repaint();
    }

    public void setDoc(Pageable doc) {
        mDoc = doc;
        // A new document always starts on its first page.
        setPage(0);
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        Graphics2D g2d = (Graphics2D)g;
        Printable print = mDoc.getPrintable(mPage);
        PageFormat pf = mDoc.getPageFormat(mPage);

        double pageWidth = pf.getWidth();
        double pageHeight = pf.getHeight();

        // center page on display
        int compWidth = getWidth();
        int compHeight = getHeight();
        float marginX = 0f;
        float marginY = 0f;
        float scale = mZoomValues[mZoomIndex];
        // The page is centred only along an axis where it fits. On a larger axis the margin stays
        // 0, so the page starts at the edge and scrolls.
        if (compWidth >= (pageWidth * scale)) {
            marginX = (float) ((compWidth - pageWidth * scale) / 2.0);
        }

        if (compHeight >= (pageHeight * scale)) {
            marginY = (float) ((compHeight - pageHeight * scale) / 2.0);
        }

        // Translating before scaling keeps the margins in device pixels, not page units.
        g2d.translate(marginX, marginY);
		
        g2d.scale(scale, scale);
	   
        // Draw a rectangle to represent the page paper
        Rectangle2D.Double pageRect = new Rectangle2D.Double(0, 0, pageWidth + 2, pageHeight + 2);
        g2d.setPaint(Color.white);
        g2d.fill(pageRect);
        g2d.setPaint(Color.blue);
        g2d.draw(pageRect);

        // Now print the page

        g2d.setPaint(Color.black);
        g2d.translate(1, 1);
        // A PrinterException leaves only the blank page frame visible.
        try {
            print.print(g2d, pf, mPage);
        } catch (PrinterException e) {
        }

    }

}
