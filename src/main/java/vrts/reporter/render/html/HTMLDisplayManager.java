/*
 * Turns a Report into one HTML document: toHTML builds header, footer and title renderers from the
 * report's active properties, buildHTML then places them with a grid of body managers in a layout
 * table, and generated CSS is attached last. setReport must be called first, because it stores the
 * report and the active property set that every later step reads. The body grid and the body
 * renderer list are rebuilt on every toHTML call. A static lookup table answers
 * getDefaultRendererFactory for String ids and getDefaultCellRenderer for cell classes.
 */
package vrts.reporter.render.html;

import vrts.reporter.CoreReportProperties;
import vrts.reporter.HeaderFooterProperties;
import vrts.reporter.Report;
import vrts.reporter.render.html.core.HTMLObject;
import vrts.reporter.render.html.core.HTMLTable;
import vrts.reporter.render.html.core.HTMLTableCell;
import vrts.reporter.render.html.core.HTMLTableRow;
import vrts.reporter.render.html.core.HTMLText;
import vrts.reporter.title.DefaultTitleModel;
import vrts.reporter.title.TitleModel;
import vrts.reporter.type.GridGeometry;

/**
 * Handles render of a document
 *
 * @vrts.tag Class
 */
public class HTMLDisplayManager extends HTMLDocumentRenderer
        implements vrts.reporter.render.core.BaseRenderingManager {
    /**
     * My actual subject
     *
     */
    private Report m_Report = null;


    /**
     * My set of properties
     *
     */
    private CoreReportProperties m_ActiveProps = null;


    /**
     * All the bodies I am managing
     *
     */
    private java.util.Vector m_BodyRenderers = new java.util.Vector();


    /**
     * Title component
     *
     */
    private HTMLTitleRenderer m_TitleRenderer = null;


    /**
     * Header component
     *
     */
    private HTMLHFRenderer m_HeaderRenderer = null;


    /**
     * Footer component
     *
     */
    private HTMLHFRenderer m_FooterRenderer = null;


    /**
     * The main layout table (contains header component, titles, body components
     * etc)
     *
     */
    private HTMLTable m_Table;


    /**
     * Body container - triggers all the correct renderers, hopefully
     *
     */
    private HTMLBodyManager[][] m_BodyContainer = null;

    /**
     * Shared by every instance and holding two kinds of key: String ids map to RendererFactory
     * objects, and cell model Classes map to cell renderer Classes, so each getter casts to the
     * value type its key kind holds. As a Hashtable it makes get throw NullPointerException on a
     * null key.
     */
    private static java.util.Hashtable m_Factories = null;;


    static {
        m_Factories = new java.util.Hashtable(7);
        // HEADER and FOOTER get separate instances of the same factory class, which produces
        // HTMLHFRenderer.
        m_Factories.put("HEADER", new HTMLHeaderFooterFactory());
        m_Factories.put("FOOTER", new HTMLHeaderFooterFactory());
        m_Factories.put("TITLE", new HTMLTitleFactory());
        m_Factories.put("SIDEBAR", new HTMLSidebarFactory());
        m_Factories.put("BODY.CHART",
                        new vrts.reporter.render.html.chart.HTMLChartBodyRendererFactory());
        m_Factories.put("BODY.GRID",
                        new vrts.reporter.render.html.grid.HTMLGridBodyRendererFactory());
        m_Factories.put("BODY.TABLE",
                        new vrts.reporter.render.html.table.HTMLTableBodyRendererFactory());
        // Class-keyed entries: NumericCell gets the numeric cell renderer, and Caption gets the
        // same default class that the no-argument getDefaultCellRenderer returns.
        m_Factories.put(vrts.reporter.cell.NumericCell.class,
                        vrts.reporter.render.html.cell.HTMLNumericCellRenderer.class);
        m_Factories.put(vrts.reporter.body.grid.Caption.class,
                        vrts.reporter.render.html.cell.HTMLDefaultCellRenderer.class);
    }


    /**
     * Does the hard work of laying out the report
     *
     * @vrts.tag Method
     */
    protected void buildHTML() {
        HTMLObject tr = null;
        HTMLObject td = null;
        HTMLTable tb = new HTMLTable();
        HTMLObject headerRow = new HTMLTableRow();
        HTMLObject titleRow = new HTMLTableRow();
        HTMLObject footerRow = new HTMLTableRow();
        // resetDocument swaps in a fresh document built from the template, which discards the
        // previous build's content; the renderer list is cleared so that it reflects only this
        // build.
        resetDocument();
        m_BodyRenderers.removeAllElements();
        // Layout:
        //
        //      Header
        //      Title
        //      Body
        // (BodyProp:Rows_Columns)
        //      Footer
        tb.addCommentln("*** Main Body Layout Table ***");
        // The outer table has one single-cell row each for header, title, the nested body table tb
        // and footer, and a row whose renderer is null is left out entirely.
        m_Table = new HTMLTable();
        m_Table.setWidth(100);
        addObject(m_Table);
        if (m_HeaderRenderer != null) {
            tr = headerRow;
            m_Table.addObject(tr);
            td = new HTMLTableCell();
            tr.addObject(td);
            // Header HTML is produced now and embedded as literal text, so later changes to the
            // header renderer show only after the next build.
            td.addObject(new HTMLText(m_HeaderRenderer.toHTML()));
        }
        if (m_TitleRenderer != null) {
            tr = titleRow;
            m_Table.addObject(tr);
            td = new HTMLTableCell();
            tr.addObject(td);
            td.addObject(new HTMLText(m_TitleRenderer.toHTML()));
        }
        tb.setWidth(100);
        tr = new HTMLTableRow();
        m_Table.addObject(tr);
        td = new HTMLTableCell();
        tr.addObject(td);
        // tb is inserted before it has any rows; the grid loop below fills it, and it is
        // serialized only at the end by super.toHTML, so its place between title and footer is
        // fixed here.
        td.addObject(tb);
        if (m_FooterRenderer != null) {
            tr = footerRow;
            m_Table.addObject(tr);
            td = new HTMLTableCell(7);
            td.addObject(new HTMLText(m_FooterRenderer.toHTML()));
            tr.addObject(td);
        }
        // The active properties must hold a GridGeometry under bodyLayout, and the grid has
        // rows*columns slots, e.g. a 2x3 layout gives six slots.
        GridGeometry layout = (GridGeometry)m_ActiveProps.getProperty("bodyLayout");
        int rows = layout.getRows();
        int columns = layout.getColumns();
        int numberOfBodies = rows * columns;
        int bodyIndex = 0;
        int index = 0;
        m_BodyContainer = new HTMLBodyManager[rows][columns];
        int i = 0;
        int j = 0;
        for (i = 0; i < rows; i++) {
            tr = new HTMLTableRow();
            for (j = 0; j < columns; j++) {
                // Models are placed in row-major order and the inner loop breaks once they run
                // out: with 2x3 and 4 models, row 0 holds models 0 to 2, row 1 holds model 3, and
                // slots [1][1] and [1][2] stay null. A row with no models is still appended to tb
                // with no cells, and models beyond rows*columns are never rendered.
                if (bodyIndex < m_Report.getBodyModelCount()) {
                    ++bodyIndex;
                    // make a body manager
                    m_Report.getBodyModel(index).getProperties().getChartProperties();
                    m_BodyContainer[i][j] = new HTMLBodyManager(this, m_Report.getBodyModel(index));
                    // The style name comes from the model index, e.g. the third model gets body2.
                    m_BodyContainer[i][j].setStyle("body" + index);
                    try {
                        // If copying the web settings fails, an error heading with the exception
                        // text is appended and the build stops, leaving the later slots null and
                        // the renderer list partial; toHTML still adds the CSS and returns the
                        // document.
                        m_BodyContainer[i][j].copyWebInfo(this);
                    } catch (Exception ie_cwi) {
                        addObject(new HTMLText("<h2>[HTMLDisplayManager:208] buildHTML threw an Exception:<P>" + ie_cwi.toString() + "</h2>"));
                        return;
                    }
                    // Add the body to our list of managed bodies
                    m_BodyRenderers.addElement(m_BodyContainer[i][j].getBodyRenderer());
                    index++;
                    td = new HTMLTableCell(7);
                    td.setVerticalAlign(3);
                    // As with header and title, each body is rendered to a string at once and
                    // wrapped as text in its cell.
                    td.addObject(new HTMLText(m_BodyContainer[i][j].toHTML()));
                    tr.addObject(td);
                    tr.setVerticalAlign(3);
                } else {
                    break;
                }
            }
            tb.addObject(tr);
        }
    }


    // DisplayManager Interface Requirements /////////////////////////////////
    /**
     * Sets the Report that this will render to HTML
     *
     * @param report Report
     *
     * @vrts.tag Method
     */
    public void setReport(Report report) {
        // Renderers from the previous report are freed before switching, even when report is null.
        freeRenderers();
        if (report != null) {
            // detach the report from the manager currently displaying it
            if (report.isDisplayed()) {
                report.getDisplayManager().setReport(null);
            }
            report.setDisplayManager(this);
            m_Report = report;
            // Resolved for this manager and read later by setTitle, setHFComponent, buildHTML and
            // the CSS step in toHTML.
            m_ActiveProps = m_Report.getProperties().getActivePropertiesFor(this);
        }
    }


    /**
     * Gets hold of the Report
     *
     * @return The current Report this is drawing
     *
     * @vrts.tag Method
     */
    public Report getReport() {
        return m_Report;
    }


    private void setTitle() {
        vrts.reporter.util.Util.debug(0, "start of setTitle()");
        // Without a title model, a default one is built from the active title properties; an
        // existing DefaultTitleModel is re-pointed at those properties, and any other model type
        // is used unchanged. A new title renderer replaces the old one on each call.
        TitleModel model = m_Report.getTitleModel();
        if (model == null) {
            model =
                    new DefaultTitleModel(m_ActiveProps.getTitleProperties(),
                                          m_ActiveProps);
        } else {
            if (model instanceof DefaultTitleModel) {
                ((DefaultTitleModel)model).setProperties(m_ActiveProps.getTitleProperties());
            }
        }
        // title
        m_TitleRenderer = (HTMLTitleRenderer)createRenderer("TITLE");
        m_TitleRenderer.setModel(model);
        vrts.reporter.util.Util.debug(0, "end of setTitle()");
    }


    private void setHeaderAndFooter() {
        // Either may come back null, which makes buildHTML omit that row.
        m_HeaderRenderer = setHFComponent("header");
        m_FooterRenderer = setHFComponent("footer");
    }


    private void clearHeaderAndFooter() {
    }


    private HTMLHFRenderer setHFComponent(String component) {
        HTMLHFRenderer returnComponent = null;
        // First we must get hold of the renderer, if present
        if (m_ActiveProps.test(component)) {
            HeaderFooterProperties[] props = null;
            if (component.equals("header")) {
                props = m_ActiveProps.getHeaders();
            } else {
                props = m_ActiveProps.getFooters();
            }
            returnComponent = (HTMLHFRenderer)createRenderer(component);
            // The component name is passed on as the type, which HTMLHFRenderer uses as the prefix
            // of its cell CSS class names, e.g. header0left.
            returnComponent.setProperties(props,
                                          component);
        }
        return returnComponent;
    }


    /**
     * Gets all the renderers currently active with this manager
     *
     * @return Array of renderers
     *
     * @vrts.tag Method
     */
    public vrts.reporter.render.core.BodyRenderer[] getDisplayRenderers() {
        // Reflects the bodies placed by the most recent buildHTML, in placement order.
        return (vrts.reporter.render.core.BodyRenderer[])vrts.reporter.util.Util.vectorToArray(m_BodyRenderers,
                                                                                               vrts.reporter.render.core.BodyRenderer.class);
    }


    /**
     * Return the title component
     *
     * @return The visual component for the report's title
     *
     * @vrts.tag Method
     */
    public HTMLTitleRenderer getTitleComponent() {
        return m_TitleRenderer;
    }


    /**
     * Return the body component(s)
     *
     * @return The visual component for the report's body(ies)
     *
     * @vrts.tag Method
     */
    public HTMLBodyManager[] getBodyManagers() {
        // Despite their names, numComponentsPerRow holds the row count and numComponentsPerColumn
        // the column count. The grid is flattened in row-major order with slot [i][j] going to
        // i*columns+j, e.g. in a 2x3 grid slot [1][0] lands at index 3. Unfilled slots come back
        // as null entries, and a build must have happened first because the grid starts out null.
        int numComponents = m_BodyContainer.length * m_BodyContainer[0].length;
        int numComponentsPerRow = m_BodyContainer.length;
        int numComponentsPerColumn = m_BodyContainer[0].length;
        HTMLBodyManager[] components = new HTMLBodyManager[numComponents];
        for (int i = 0; i < numComponentsPerRow; i++) {
            for (int j = 0; j < numComponentsPerColumn; j++) {
                components[i * numComponentsPerColumn + j] = m_BodyContainer[i][j];
            }
        }
        return components;
    }


    /**
     * Render whole document to HTML
     *
     * @vrts.tag Method
     */
    public String toHTML() {
        // Order matters here: the header, footer and title renderers must exist before buildHTML
        // reads them. The embedded CSS goes in after buildHTML because its resetDocument call
        // replaces the document and copies only the title, the body flag and stylesheet links from
        // the template, so an earlier style would be lost.
        setHeaderAndFooter();
        setTitle();
        // re-build the layout
        buildHTML();
        addEmbeddedStyle(CSSGenerator.generateCSS(m_ActiveProps));
        return super.toHTML();
    }


    /**
     * Sets the URL root of the report, used when opening temporary html files
     *
     * @param URLRoot String
     *
     * @vrts.tag Method
     */
    public void setURLRoot(String URLRoot) {
        super.setURLRoot(URLRoot);
        if (m_BodyContainer != null) {
            int numComponents = m_BodyContainer.length * m_BodyContainer[0].length;
            int numComponentsPerRow = m_BodyContainer.length;
            int numComponentsPerColumn = m_BodyContainer[0].length;
            for (int i = 0; i < numComponentsPerRow; i++) {
                for (int j = 0; j < 0; j++) {
                    m_BodyContainer[i][j].setURLRoot(URLRoot);
                }
            }
        }
    }


    /**
     * Set the cache directory used when generating html files (like charts)
     *
     * @param path String
     *
     * @vrts.tag Method
     */
    public void setCacheDirectory(String path) {
        super.setCacheDirectory(path);
        if (m_BodyContainer != null) {
            int numComponents = m_BodyContainer.length * m_BodyContainer[0].length;
            int numComponentsPerRow = m_BodyContainer.length;
            int numComponentsPerColumn = m_BodyContainer[0].length;
            for (int i = 0; i < numComponentsPerRow; i++) {
                for (int j = 0; j < 0; j++) {
                    m_BodyContainer[i][j].setCacheDirectory(path);
                }
            }
        }
    }


    public String[] getDefaultRendererIDs() {
        return null;
    }


    public vrts.reporter.render.core.RendererFactory getDefaultRendererFactory(String id) {
        // Expects a String id such as BODY.GRID; an unknown id gives null, and a Class key would
        // fail the cast because it maps to a Class.
        return (vrts.reporter.render.core.RendererFactory)m_Factories.get(id);
    }


    public Class[] getDefaultCellRendererIDs() {
        return null;
    }


    public Class getDefaultCellRenderer(Class cellClass) {
        // Only NumericCell and Caption are mapped and other classes give null; the no-argument
        // overload supplies the default class.
        return (Class)m_Factories.get(cellClass);
    }


    public Class getDefaultCellRenderer() {
        return vrts.reporter.render.html.cell.HTMLDefaultCellRenderer.class;
    }

}
