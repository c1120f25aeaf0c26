package vrts.reporter.print;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCPage;
import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.PageArea;

import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import vrts.reporter.HeaderFooterProperties;
import vrts.reporter.ReportProperties;

/**
 * Report specific Document.
 * It handles special tokens in the headers and footers.
 * 
 */
public class ReportDocument extends JCDocument {

  protected ReportHeaderFooter[] headers;
  protected ReportHeaderFooter[] footers;
  protected ReportHeaderFooter[] firstHeaders;
  protected ReportHeaderFooter[] firstFooters;

  protected ReportProperties reportProps;
  protected PrintProperties printProperties;

  public ReportDocument(ReportProperties rp, JCPrinter printer, List pages) {
    super(printer, pages);

    reportProps = rp;
    // The cast fails with ClassCastException if the "print" property is not a PrintProperties, and
    // a missing one leaves printProperties null, so later printing would throw.
    printProperties = (PrintProperties) rp.getCoreProperties().getProperty("print");
  }

  protected PrintProperties getPrintProperties() {
    return printProperties;
  }

  /**
   * Create the report headers and footers and add them to every page.
   */
  public void PrintHeadersAndFooters() {

    // Headers are rebuilt on every call, so changes to the print properties since the last call
    // take effect.
    createHeadersAndFooters();

    int totalPages = getPageCount();
    // Tokens in headers and footers read totalPages, printDate and pageNo from these properties at
    // print time, so they must be set before any page is decorated.
    printProperties.setProperty("totalPages", new Integer( totalPages));

    printProperties.setProperty("printDate", new Date());

    ListIterator i = getPages().listIterator();
    boolean f = true;
    while (i.hasNext()) {
      JCPage p = (JCPage) i.next();
      // Set per page just before printing its headers, so each page's tokens see its own number.
      printProperties.setProperty("pageNo", new Integer( p.getPageNumber()));
      // Only the first page in list order gets the first-page headers and footers, even if its
      // page number is not 1.
      addHeadersAndFooters(p, f);
      f = false; // any more passes through this loop will not get the first headers or footers
    }
  }


  /**
   * Add the headers and footers to the specifed page.
   */
  protected void addHeadersAndFooters(JCPage p, boolean first) {
    JCFrame headerF = getFrame(p, "header");
    JCFrame footerF = getFrame(p, "footer");
    
    if(headerF != null)
    printHeaders(headerF, first);
    
    if(footerF != null)
    printFooters(footerF, first);
  }

  /**
   * Return the header frame or footer frame from the specified page.
   */
  protected JCFrame getFrame(JCPage p, String frame) {
    // Any page that is not a PageArea, or has no frame of that name, yields null and is simply
    // left without that header or footer.
    try {
      return ((PageArea) p).stringToFrame(frame);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * create the headers and footers.
   */
  protected void createHeadersAndFooters() {

    firstHeaders = createHeadersFooters(getPrintProperties().getFirstHeaders());
    headers = createHeadersFooters(getPrintProperties().getHeaders());

    firstFooters = createHeadersFooters(getPrintProperties().getFirstFooters());
    footers = createHeadersFooters(getPrintProperties().getFooters());
  }

  /**
   * Create an array of ReportHeaderFooter's from an array of HeaderFooterProperties.
   */
  protected ReportHeaderFooter[] createHeadersFooters(HeaderFooterProperties[] hf) {
    // A null input gives null rather than an empty array; printHeaders and printFooters treat null
    // as nothing to print.
    if (hf == null) return null;
    ReportHeaderFooter[] rhf = new ReportHeaderFooter[hf.length];
    for (int i = 0; i < hf.length; i++)
      rhf[i] = new ReportHeaderFooter(hf[i], reportProps);
    return rhf;
  }

  /**
   * If this is the first page and there are first headers, then print them on the specified header frame,
   * else print the headers on the header frame.
   */
  protected void printHeaders(JCFrame p, boolean first) {
    ReportHeaderFooter[] h = null;
    // First headers apply only when configured; otherwise the first page falls back to the normal
    // headers.
    if (first && firstHeaders != null)
      h = firstHeaders;
    else
      h = headers;

    if (h != null) {
      for (int i = 0; i < h.length; i++)
        h[i].print(p);
    }
  }

  /**
   * If this is the first page and there are first footers, then print them on the specified footer frame,
   * else print the footers on the footer frame.
   */
  protected void printFooters(JCFrame p, boolean first) {
    ReportHeaderFooter[] f = null;
    // Same fallback rule as printHeaders: without first footers, page one gets the normal footers.
    if (first && firstFooters != null)
      f = firstFooters;
    else
      f = footers;

    if (f != null) {
      for (int i = 0; i < f.length; i++)
        f[i].print(p);
    }
  }

}
