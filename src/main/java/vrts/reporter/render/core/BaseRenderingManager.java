/*
 * Contract for a rendering environment: it holds a report and supplies renderer factories keyed by
 * string id and cell renderer classes keyed by cell class. Ids are dotted paths, with body
 * variants under BODY and the fallback cell renderer under CELL.DEFAULT. RRERegistration fails
 * with RendererRegistrationException if any core id or any id from getDefaultRendererIDs has no
 * factory.
 */
package vrts.reporter.render.core;

import vrts.reporter.Report;

/**
 * BaseRenderManager.<br>
 */
public interface BaseRenderingManager {

    public final static String ID_BODY = "BODY";
    public final static String ID_CELL = "CELL";
    public final static String ID_DEFAULT = "DEFAULT";
    /**
     * Yields CELL.DEFAULT, the same key RRERegistration builds for the fallback cell renderer.
     */
    public final static String ID_CELL_DEFAULT = ID_CELL + '.' + ID_DEFAULT;
    public final static String ID_HEADER = "HEADER";
    public final static String ID_FOOTER = "FOOTER";
    public final static String ID_TITLE = "TITLE";
    public final static String ID_SIDEBAR = "SIDEBAR";
    public final static String ID_TABLE = ID_BODY + ".TABLE";
    public final static String ID_GRID = ID_BODY + ".GRID";
    public final static String ID_CHART = ID_BODY + ".CHART";

    public final static String[] CORE_RENDERER_IDS = new String[] { ID_HEADER, ID_FOOTER, ID_TITLE, ID_SIDEBAR, ID_CHART, ID_GRID, ID_TABLE };
    /**
     * For each of these classes, a non-null getDefaultCellRenderer result is registered; a null
     * one leaves lookups to fall back to the default cell renderer.
     */
    public final static Class[] CELL_RENDERER_IDS = new Class[]
                                    {
                                        vrts.reporter.cell.BooleanCell.class,	//$JL-SUB_NOT_ON_PATH$
                                        vrts.reporter.cell.DateCell.class,		//$JL-SUB_NOT_ON_PATH$
                                        vrts.reporter.cell.LevelCell.class,		//$JL-SUB_NOT_ON_PATH$
                                        vrts.reporter.cell.NumericCell.class,	//$JL-SUB_NOT_ON_PATH$
                                        vrts.reporter.cell.PercentageCell.class,//$JL-SUB_NOT_ON_PATH$
                                        vrts.reporter.cell.TextAreaCell.class,	//$JL-SUB_NOT_ON_PATH$
                                        vrts.reporter.cell.TextCell.class,		//$JL-SUB_NOT_ON_PATH$
                                        vrts.reporter.cell.TimeCell.class		//$JL-SUB_NOT_ON_PATH$
                                    };

    //------------------------------------------
    // Report management
    //------------------------------------------
    public void setReport(Report report);

    public Report getReport();

    //------------------------------------------
    // defaults
    //------------------------------------------
    public String[] getDefaultRendererIDs();

    /**
     * Must return a non-null factory for each core id and each id from getDefaultRendererIDs.
     */
    public RendererFactory getDefaultRendererFactory(String rendererID);

    public Class[] getDefaultCellRendererIDs();

    public Class getDefaultCellRenderer(Class rendererID);

    /**
     * A null return skips all cell renderer registration for the environment.
     */
    public Class getDefaultCellRenderer();

}
