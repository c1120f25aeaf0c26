// Stand-in for a missing part of the horst.webwindow HTML view library: the settings of a
// print job (page format, pages, page break, footer, scaling).
package horst.webwindow;

import java.awt.Font;
import java.awt.print.PageFormat;
import java.net.URL;
import java.util.Date;

public class PrintSpecs {

    public PageFormat m_pageFormat;
    public int m_nPages;
    public int m_pageHeight;
    public int m_pageWidth;
    /** Pages drawn on one sheet. */
    public int m_nPerPage = 1;
    /** The font of the header and footer. */
    public Font m_font = new Font("SansSerif", Font.PLAIN, 9);
    public int m_pageBreakHeight;
    public boolean m_bScaleToFit;
    public boolean m_bPrintFooterHeader;
    public boolean bUnderLineLinks = true;
    public Date m_date = new Date();
    public URL m_url;
}
