package vrts.reporter.print;

import com.klg.jclass.page.EndOfFrameException;
import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFlow;
import com.klg.jclass.page.JCFlowEvent;
import com.klg.jclass.page.JCFlowListener;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCPageTable;
import com.klg.jclass.page.JCPageTemplate;
import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.JCTextStyle;
import com.klg.jclass.page.JCUnit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.xml.sax.SAXException;

import vrts.reporter.CoreReportProperties;
import vrts.reporter.Report;
import vrts.reporter.Reporter;
import vrts.reporter.Resources;
import vrts.reporter.body.BodyModel;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.render.core.BaseRenderingManager;
import vrts.reporter.render.core.RenderingManagerEnum;
import vrts.reporter.render.swing.SwingBodyRenderer;
import vrts.reporter.render.swing.SwingDisplayManager;
import vrts.reporter.title.DynamicString;
import vrts.reporter.title.TitleModel;
import vrts.reporter.type.GridGeometry;
import vrts.reporter.type.MeasurementUnits;

/**
 * The report printer will generate a print template and print the requested
 * Report Object.
 *
 *
 */
public class PrintWorker {

    // page document
    private ReportDocument document;

    // Navigational printer object
    private JCPrinter  printer;

    /** The Default base print Template */
    private static String basePrintTemplate = null;

    /** The report being previewed or printed */
    protected Report report;

    /** Otr. Props relative to priting */
    protected  PrintProperties printProperties;

    /** Otr. Props relative to report rendering */
    protected  CoreReportProperties m_ActiveProps;

    /** Where the Report will be printed the preferred date will be. */
    protected Date printDate;
    
    // should we run a print preview dailog or print directly?
    private boolean preview = false;

    /** our print manager. */
    protected ReportPrinter m_PrintMgr;

    /** The default template */
    protected static List defaultTemplate = JCDocument.BLANK_8p5X11;
    
    // Property representing the page number in the DynanicString
    private final static String PAGE_NO_PROP = "print.pageNo";
    
    // Property representing the print date in the DynanicString
    private final static String PRINT_DATE_PROP = "print.date";
    
    // Default name of the base template
    private final static String DEF_BASE_TEMPLATE = "variableTemplate.xml";
    
    // margins
    private final static double PAGE_MARGIN = 0.5d;
    private final static double HEADER_HEIGHT = 0.25d;
    private final static double FOOTER_HEIGHT = 0.25d;
    private final static double FRAME_SPACING = 0.00d;
    
    private Dimension[] pageBodySize = new Dimension[2];
    
    /**
     * Constructor
     *
     * @param pm the print manager instance which owns this one.
	 * @param report the report to be printed or previewed
     * @param printer the navigational printer object used to generate print job
     * @param shouldPreview run a preview dialog prior to priting?
     *
     */
    public PrintWorker( ReportPrinter pm, Report report, JCPrinter printer, boolean shouldPreview) {
        // initialize members
        setParent( pm);
        setReport( report);
        setPrinter( printer);
        setPreview(shouldPreview);
    }

    protected void setPrinter( JCPrinter printer) {
        this.printer = printer;
    }
    
    protected void setPageBodySize(int idx, int width, int height) {
        pageBodySize[idx] = new Dimension(width, height);
        
    }
    protected Dimension getPageBodySize(int idx) {
        return pageBodySize[idx];
    }
    
    /**
     * Page 0 loses the title height. Every other page loses a fixed 2 points. Any pageNumber other
     * than 0 or 1 is outside the two-slot array.
     */
    protected Dimension getPageDrawingSize( int pageNumber, ReportTitle title) {
        Dimension size = getPageBodySize(pageNumber);
        int drawHeight = 0;
        if( pageNumber == 0) {
            drawHeight = size.height - title.getHeight();
        }  else   {
            drawHeight = size.height - 2;
        }
        return new Dimension(size.width, drawHeight);
    }
    
    protected JCPrinter getPrinter() {
        return printer;
    }

    protected void setReport( Report report) {
        if( report != null) {
            this.report = report;
            m_ActiveProps = report.getActivePropertiesFor( 
                SwingDisplayManager.class);
            printProperties = (PrintProperties) m_ActiveProps.getProperty( "print");
            
        } else {
            // Clearing the report leaves m_ActiveProps holding the last value.
            this.report = null; printProperties = null;
        }
    }

    protected Report getReport() {
          return report;
    }

    protected void setParent( ReportPrinter parent) {
        m_PrintMgr = parent;
    }

    protected ReportPrinter getParent() {
        return m_PrintMgr;
    }

    protected void setPreview( boolean shouldPreview) {
        preview = shouldPreview;
    }

    protected boolean getPreview() {
        return preview;
    }

    protected void setPrintDate( final Date printDate) {
        // assign the date to the internal date
        this.printDate = printDate;
        // generate a text for it
        String dateStr = printProperties.getPrintDateFormat().format( printDate);
        // update it's property
        getReport().setProperty( PRINT_DATE_PROP, dateStr);
    }


    /**
     * Print the requested report
     *
     *
     */
    protected void print() throws PrintingException
    {
        String template = null;
        
        // get the printer template
        try {
            template = generatePrintTemplate();
        } catch ( IOException e) {
            throw new PrintingException( "Could not generate a Print Template.\n" + 
                                            e.getMessage(), e);
        }
        // do it!
        print( template);
    }

    final private String generatePrintTemplate() throws IOException {
        double frameWidth, footerY, body1Height, bodyNY, bodyNHeight;
        double frameSpacing = 0.0;
        double pageHeight = 0.d;
        double pageWidth = 0.d;
        double headerHeight=HEADER_HEIGHT;
        double footerHeight=FOOTER_HEIGHT;
        double margin = PAGE_MARGIN;
        
        // Check the print template
        if ( basePrintTemplate == null) {
            // initialize is not already inialized
            basePrintTemplate = getBaseTemplate();
            if ( basePrintTemplate == null) {
                throw new IOException("Could not load base template file.");
            }
        }

        // try to figure out the page size reuested in the JCPrinter object
        JCPrinter p = getPrinter();
        Dimension dim = null;
        // get the desired page dimensions
        double pWidth = printProperties.getPageWidth();
        double pHeight = printProperties.getPageHeight();
        MeasurementUnits pUnits = printProperties.getPageUnits();
        // A page size reported by the printer overrides the configured size, and its values are
        // always taken as points.
        if( p instanceof PrintJobAttributes) {  
            // is page dimension specified by printer?
            dim = ((PrintJobAttributes)p).getPageDimensions( 0);
            if( dim != null) {
                pWidth = (double)dim.width;
                pHeight = (double)dim.height;
                pUnits = MeasurementUnits.POINTS;
            }
        }
        
        // convert to inches
        pageHeight = pUnits.convertValueTo( pHeight, MeasurementUnits.INCH);
        pageWidth = pUnits.convertValueTo( pWidth, MeasurementUnits.INCH);

        
        frameWidth = pageWidth - (2.0d * margin );
        
        // The first body frame sits below the header, so it loses both margins, the header and the
        // spacing. For an 11 inch page with a 0.5 margin and a 0.25 header, this is 11 - 1 - 0.25
        // = 9.75 inches.
        body1Height = (pageHeight - (2.0d*margin) - headerHeight - frameSpacing);
        footerY = (pageHeight - margin - footerHeight);
        // This is a fixed inch offset: the 0.5 margin plus the 0.25 header. It does not follow
        // changes to those constants.
        bodyNY = 0.75;
        // Later pages subtract the header height a second time. With the defaults this is 9.75 -
        // 0.25 = 9.5 inches.
        bodyNHeight = body1Height - headerHeight - frameSpacing;
        
        // convert to points
        double frameWidthPts = MeasurementUnits.INCH.convertValueTo( frameWidth, 
                                                MeasurementUnits.POINTS);
        double body1Size = MeasurementUnits.INCH.convertValueTo( body1Height, 
                                                MeasurementUnits.POINTS);
        // Index 0 holds the first-page body size and index 1 holds the size for every later page,
        // both truncated to whole points. Both entries must be set before getPageDrawingSize is
        // called.
        setPageBodySize(0, (new Double( frameWidthPts)).intValue(), (new Double(body1Size)).intValue());
        
        double bodyNSize = MeasurementUnits.INCH.convertValueTo(bodyNHeight, 
                                                MeasurementUnits.POINTS);
        setPageBodySize(1, (new Double( frameWidthPts)).intValue(), (new Double(bodyNSize)).intValue());
        
        DefaultPropertySet pageProps = new DefaultPropertySet();
        // assign values now (in inches).
        pageProps.setProperty( "PAGE_WIDTH", Double.toString(pageWidth));
        pageProps.setProperty( "PAGE_HEIGHT", Double.toString(pageHeight));
        pageProps.setProperty( "PAGE_MARGIN", Double.toString(margin));
        pageProps.setProperty( "FRAME_WIDTH", Double.toString(frameWidth));
        pageProps.setProperty( "BODY1_HEIGHT", Double.toString(body1Height));
        pageProps.setProperty( "FOOTER_Y", Double.toString(footerY));
        pageProps.setProperty( "FOOTER_HEIGHT", Double.toString(footerHeight));
        pageProps.setProperty( "HEADER_HEIGHT", Double.toString(headerHeight));
        pageProps.setProperty( "BODYN_Y", Double.toString(bodyNY));
        pageProps.setProperty( "BODYN_HEIGHT", Double.toString(bodyNHeight));
        
        
        // The loaded template text has its named placeholders filled from pageProps. All values
        // are written in inches.
        DynamicString templateExpr = new DynamicString( basePrintTemplate, pageProps);
        return templateExpr.toString();
    }
   
    private String getBaseTemplate()  throws IOException {
        BufferedReader reader = null;
        String tline = null;
        StringBuffer sb = new StringBuffer(1500);
        // Load from jar file
        InputStream is = ReportPrinter.class.getResourceAsStream(DEF_BASE_TEMPLATE);
        if (is != null) {
            reader = new BufferedReader( new InputStreamReader(is));
        }
        if ( reader != null) {
            // read up to the first empty line
            while ((tline = reader.readLine()) != null) {
                if ( tline.length() < 1)
                    break;
                sb.append(tline);
                sb.append("\n");
            }
            reader.close();
            return sb.toString();
        } else {
            throw new IOException("Could not locate resource: " + DEF_BASE_TEMPLATE);
        }
    }
    
    protected void print( String template) {
        List pageTemplate = defaultTemplate;
        boolean mgrAllocated = false;
        
        // A null template falls back to the blank 8.5x11 page list. A template that fails to load
        // or parse aborts printing without an error reaching the caller.
        if ( template != null) {
            // now read in the template printed
            try {
                pageTemplate = JCPageTemplate.loadTemplates( new StringReader( template));
            } catch ( IOException e) {
                // punt
                System.err.println( "I/O error reading printer template");
                e.printStackTrace();
                return;
            } catch ( SAXException e) {
                // punt
                System.err.println( "error parsing XML printer template definition");
                e.printStackTrace();
                return;
            }
        }

        // 
        // Create a new display manager, which will be used to render the
        // caption and body components.
        //
        if ( report == null) {
            throw new IllegalArgumentException();
        }
        BaseRenderingManager rM = report.getDisplayManager();
        // A Swing display manager is created only when the report lacks one. It is freed
        // afterwards only when it was created here, so a manager owned by the report is left
        // alive.
        if ( ((rM == null) || (! (rM instanceof SwingDisplayManager)))) {
            rM = Reporter.createDisplayManager( RenderingManagerEnum.SWING_MANAGER);
            mgrAllocated = true;
            rM.setReport( report);
        }

        SwingDisplayManager dm = (SwingDisplayManager)rM;
        // make ourselves work...
        dm.addNotify();
        
        // construct a fresh new document.
        setDocument( new ReportDocument(getReport().getProperties(), getPrinter(), pageTemplate));
        
        ReportBodyLayout bodyLayout = new ReportBodyLayout(report);
        
        print( dm.getTitleComponent(), bodyLayout, preview);
        
         bodyLayout.dispose();
        
        // When print throws, this release is skipped.
        if ( mgrAllocated == true) {
            Reporter.freeDisplayManager( dm);
        }
    }
    
    private boolean willFitInFrame( Dimension compSize) {
        JCFrame f = getFlow().getCurrentFrame();
        double frameHeight = f.getSize().getHeight().getAs(JCUnit.POINTS);
        double frameWidth = f.getSize().getWidth().getAs(JCUnit.POINTS);
        JCUnit.Point p = f.getInsertionPoint();
        double y = p.getY().getAs(JCUnit.POINTS) ;
        double x = p.getX().getAs(JCUnit.POINTS) ;
        int compWidth = compSize.width;
        int compHeight = compSize.height;
       
        // When the width overflows, the flow is moved to a new line first. This is a side effect:
        // the insertion point stays moved even when false is returned.
        if ( (x + compWidth) > frameWidth) {
            // try wrapping THIS element to next line
            getFlow().newLine();
            // check if we got to a new frame
            JCFrame f2 = getFlow().getCurrentFrame();
            // If the new line spilled into another frame, the caller treats the element as not
            // fitting the current frame.
            if ( f2 != f) {
                return false;
            }
            // move onto the next line in the same frame
            p = f2.getInsertionPoint();
            y = p.getY().getAs(JCUnit.POINTS) ;
            x = p.getX().getAs(JCUnit.POINTS) ;
            if( (y + compHeight) <= frameHeight &&
                (x + compWidth) <= frameWidth) {
                return true;
            }
        } else if ((y+compHeight) <= frameHeight) {
            return true;
        }
        return false;
    }
    protected synchronized void print( Component titleComp,  
                                        ReportBodyLayout bodyLayout, boolean preview) {
        try {
            // Print the title header now.
            // ---------------------------
            // compute report title heights
            ReportTitle reportTitle = new ReportTitle( getReport().getTitleModel());

            reportTitle.print(getFlow().getCurrentFrame());
            //end - Printed based on TitleModel
            int bodyMatch     = 0,
            currentPage = 0;
            Dimension drawSize = getPageDrawingSize( currentPage, reportTitle); 
            // A 50x50 probe stands in for the next body. Bodies are assumed to be roughly alike in
            // size.
            Dimension CELL_HINT_SIZE = new Dimension( 50, 50);
            
            // draw all bodies
            for(bodyMatch=0; bodyMatch < bodyLayout.getBodyManagerCount(); bodyMatch++) {
                /** *********************************
                 *  Algorithm to handle a diff. draw Area for Page 0
                 *
                 *  Assumption:
                 *      The next body to be printed will be roughly the same size as the
                 *  current body.
                 *
                 *  The following algorithm is to handle the title height on the first page
                 *
                 */
                // will it fit on current frame?
                if ( ! willFitInFrame( CELL_HINT_SIZE)) 
                {
                    // no, use the drawing area of the following pages
                    drawSize = this.getPageDrawingSize( 1, reportTitle);
                }
                
                PrintBodyManager bodyMgr = bodyLayout.getBodyManager(bodyMatch, drawSize);

                if ( bodyMgr != null) {
                    Component comp = null;
            
                    // plop some elements into the flow
                    if ((comp = bodyMgr.getLeftComponent()) != null) {
                        insertComponentIntoFlow( comp, getFlow());
                    }
                
                    SwingBodyRenderer br = bodyMgr.getBodyRenderer();
                    if ( br != null) {
                        insertComponentIntoFlow( br.getPrintableBodyRendererComponent(), getFlow());
                    }

                    if ((comp = bodyMgr.getRightComponent()) != null) {
                        insertComponentIntoFlow( comp, getFlow());
                    }
                }
                
                // relayout only when a new page is started
                drawSize = null;
            } //--- end : for each body
            getFlow().endFlow();    
            getDocument().PrintHeadersAndFooters();

            // 
            // this is to show a preview
            if (preview) {
                // get the parent of the print manager
                JFrame frame = m_PrintMgr.getFrame();
                if( frame == null) {
                    // This is thrown as an Error, so the RuntimeException handler above does not
                    // catch it.
                    throw new Error("Can't print preview dialog - frame is not set");
                }
                VxAWTPreviewer pDlg = new VxAWTPreviewer( Resources.getString( "Print_Preview"),
                                                                            frame, document);
                pDlg.setVisible( true);
                pDlg.dispose();
            } else {
                // send it to printer
                ((JCDocument)getDocument()).print();
            }
        } catch ( RuntimeException e) {
            System.err.println("Exception encounted while printing report");
            e.printStackTrace();
            setReport(null);
            // Can't allow this exception to propagate up to the user...
            return;
        }
        setReport(null);
    }
    
    private class ReportBodyLayout {
        private final Dimension DUMMY_SIZE = new Dimension( 50, 50);
    
        private Report report = null;
        private Vector pageFrameList = new Vector();

        private int totalBodies = 0;
        private int maxBodiesPerPage = 0;
    
        public ReportBodyLayout( Report r) {
            report = r;
            // intialize a frame, inside a panel, inside a given layout
            // that will be set on a page basis
            initialize();
        }
        
         private JFrame createPageFrame(GridGeometry g) {
        
            JPanel panel = new JPanel();
            JFrame frame = new JFrame();
            // init it's gridlayout
            GridLayout gLayout = new GridLayout();
            gLayout.setColumns(g.getColumns());
            gLayout.setRows(g.getRows());
            panel.setLayout( gLayout);
            // set it's default size
            panel.setPreferredSize( DUMMY_SIZE);
            frame.getContentPane().setLayout(new BorderLayout());
            frame.getContentPane().add(panel, BorderLayout.CENTER);
            return frame;
        
        }

        private void initialize() {
            int size  = report.getBodyModelCount();
        
            // intialize members;
            GridGeometry gridsInfo = (GridGeometry)
            printProperties.getProperty("bodyLayout");
        
            if ( gridsInfo == null)
                gridsInfo = (GridGeometry)m_ActiveProps.getProperty("bodyLayout");
        
            // Each page grid holds this many cells. Every body index is divided by it to find its
            // page, so it must not be zero.
            maxBodiesPerPage = gridsInfo.getTotalCells();
        
            // initialize the grid panel we´ll use on this page
            int currentCell = 0;
            JFrame frame = createPageFrame(gridsInfo);
        
            //end - init grid panel
        
            // iterate the body models, creating a body manager for each
            for( int i=0; i< size; i++) {
                BodyModel bm = report.getBodyModel(i);
                PrintBodyManager manager = null;
                if ( bm != null) {  // is there a BodyModel, if so instanciate a BodyManager for it.
                    currentCell++;
                    // are we out of cells on this page?
                    if ( currentCell > maxBodiesPerPage) {
                        // create a new grid panel
                        currentCell = 1;
                        // add the currect page frame to the page list
                        pageFrameList.addElement( frame);
                        // now re-instanciate our given dummy variable
                        frame = createPageFrame(gridsInfo);
                    } //--end-- out of cells
                
                
                    manager = new PrintBodyManager( bm, m_PrintMgr);

                    // plop our manager inside it´s new cell, which the layout has already taken care of.
                    ((JPanel)frame.getContentPane().getComponent( 0)).add( manager);
                    totalBodies++;
                
                } //--end-- if asignable
            } //--end-- outer for loop
            // check if frame contains any cell
            if ( currentCell > 0) {
                pageFrameList.addElement( frame);
            }
        }
    
    
        public int getBodyManagerCount() {
            return totalBodies;
        }
    
        public PrintBodyManager getBodyManager( int idx, Dimension newSize) {
            PrintBodyManager pBody = null;
            if ( idx >= 0 && idx<totalBodies) {
                // get our current required page
                int page = idx/maxBodiesPerPage;
                // get our current body for that page
                idx = idx - (page * maxBodiesPerPage);
                // get the page frame requested
                JFrame frame = (JFrame)pageFrameList.elementAt( page);
                JPanel panel = (JPanel) frame.getContentPane().getComponent( 0);            
                if ( newSize != null) {
                    // Packing lays out the grid at the new preferred size, so the body managers
                    // get real sizes before they are printed.
                    panel.setPreferredSize( newSize);
                    // now layout the page to compute bodyMgr sizes
                    frame.pack();
                }
            
                if ( idx < panel.getComponentCount()) {
                    pBody = (PrintBodyManager)panel.getComponent( idx);
                }
            }
            return pBody;
        }
    
        public void dispose() {
            for( int i=0; i < pageFrameList.size(); i++) {
                JFrame frame = (JFrame) pageFrameList.elementAt( i);
                frame.setVisible( false);
                frame.dispose();
            }
        }    
    }

    private class ReportTitle {
        private TitleModel model = null;
        private JCTextStyle style[] = null;
        private int myHeight = 0;
    
    
        public ReportTitle( TitleModel model) {
            FontMetrics fm;
            Component c = new JLabel();
        
            this.model = model;
        
            style = new JCTextStyle[model.getRowCount()];
            for( int row = 0; (row < model.getRowCount()); row++) {
                style[ row] = new JCTextStyle();
                style[ row].setAlignment( 4);
                style[ row].setFont( model.getFont( row));
                style[ row].setColor( model.getColor( row));
                fm = c.getFontMetrics( style[ row].getFont());
                // The title height is the sum of the font line heights of all rows. It is measured
                // with a throwaway label, not with the printed output.
                myHeight += fm.getHeight();
            }
        }
        // the total height of the title rows
        public int getHeight() {
            return myHeight;
        }
    
        public void print(JCFrame frame) {
            try {
                // print the title rows
                for(int row=0;(row < model.getRowCount());row++)
                {
                    frame.print( style[row], model.getText( row).toString());
                    //endof the row
                    frame.newLine( style[row]);
                }
            } catch ( EndOfFrameException e) {
                // frame is full; keep what was printed
            }
        }
    }
    
    public class JCFlowListenerAdapter implements JCFlowListener {
        public void frameBegin(JCFlowEvent e) {
        }
        
        public void frameEnd(JCFlowEvent e) {
        }
        
        public void frameComplete(JCFlowEvent e) {
        }
        
        public void pageBegin(JCFlowEvent e) {
        }
        
        public void pageEnd(JCFlowEvent e) {
        }
        
        public void pageComplete(JCFlowEvent e) {
        }
    }
    
    protected void setDocument( ReportDocument doc) {
        document = doc;
        
        // The page numbering listener is installed only when the document has no flow yet. The
        // first page is numbered 1.
        if ( ((JCDocument) doc).getFlow() == null) {
            JCFlow flow = new JCFlow(doc);
            flow.getCurrentPage().setPageNumber(1);
            // install our page numberer
            flow.addFlowListener( new JCFlowListener() {
                public void frameBegin(JCFlowEvent e) {
                }
                public void frameEnd(JCFlowEvent e) {
                }
                public void frameComplete(JCFlowEvent e) {
                }
                public void pageBegin(JCFlowEvent e) {
                    // set the current page number
                    JCFlow flow = e.getSource();
                    // At each new page, the page's number is set from the flow's running count.
                    flow.getCurrentPage().setPageNumber(flow.getCurrentPageNumber());
                }
                public void pageEnd(JCFlowEvent e) {
                }
                public void pageComplete(JCFlowEvent e) {
                }
            });
        }
    }
    
    protected ReportDocument getDocument() {
        return document;
    }
    /** Get a JCPageTable object from a JTable object. */
    protected JCPageTable getPageTable( JCDocument doc, JTable jt) {
        return JCPageTableFromJTable.createTable( doc, jt, true, getParent().getPrintMode());
    }
    
    // Utility funtions to position components within a FlowContainer
    //----------------------------------------------------------------
    private void insertComponentIntoFlow( Component comp, JCFlow flow) {
        JCPageTable pt;
        
        // hidden components are not printed
        if (!comp.isVisible())
            return;
        
        // Tables are converted to page tables so their rows can be laid out in the flow. Other
        // components are embedded as images.
        if (comp instanceof JTable) {
            // make a page table from the JTable
            pt = getPageTable( getDocument(), (JTable)comp);
            flow.print( pt);
            flow.newParagraph();
        } else {
            // make sure component is not doublebuffered
            if ( (comp instanceof JComponent) && (((JComponent)comp).isDoubleBuffered())) {
                ((JComponent)comp).setDoubleBuffered(false);
            }
            flow.embedComponent( comp, 6);
        }
    }
    
    private JCUnit.Dimension scaleComponentToFrame( Component comp, JCFrame f, boolean shouldScaleUp) {
        return PrintUtil.scaleToFrame(comp.getSize(), f, shouldScaleUp);
    }
    // convenience functions to access the document parts
    //--------------------------------------------------------------------
    protected JCFlow getFlow() {
        return ((JCDocument)getDocument()).getFlow();
    }
}
