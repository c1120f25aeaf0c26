package vrts.reporter.body;

import java.awt.Color;
import java.util.Enumeration;

import vrts.reporter.body.chart.ChartProperties;
import vrts.reporter.body.grid.GridProperties;
import vrts.reporter.body.table.TableProperties;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.LinkedPropertySet;
import vrts.reporter.render.core.GlobalRendererManager;
import vrts.reporter.render.core.RendererFactory;
import vrts.reporter.render.core.RendererFactoryManager;
import vrts.reporter.type.ReportColor;

//-------------------------------------------------------------------------
/** This classes controls the way a body can be viewed, and how content
 * can be displayed.
 **/
//-------------------------------------------------------------------------

public class BodyProperties extends LinkedPropertySet {

    /** The property holding the display type */
    static public final String DISPLAY_TYPE = "displayType";

    /** The property holding the table properties */
    static public final String TABLE = "table";

    /** The property holding the chart properties */
    static public final String CHART = "chart";

    /** The property holding the grid properties */
    static public final String GRID = "grid";

    /** The Property selecting the background */
    static public final String BACKGROUND = "background";

    /** The Property to use for the left sidebar */
    static public final String SIDEBAR_LEFT = "sidebarLeft";

    /** The Property to use for the right sidebar */
    static public final String SIDEBAR_RIGHT = "sidebarRight";

    /** table display type */
    static public final String TYPE_TABLE = "TABLE";

    /** chart display type */
    static public final String TYPE_CHART = "CHART";

    /** grid display type */
    static public final String TYPE_GRID = "GRID";

    //-------------------------------------------------------------------------
    /**
     * Declares the value type and attributes of each property.
     **/

    public void setRestrictions () {

        // The number passed with each property is an attribute bit mask interpreted by
        // LinkedPropertySet; display type passes 1.
        setRestrictions(DISPLAY_TYPE,
                        String.class,
                        1);

        // Background has no attribute flags, and getBackground reads it as a ReportColor.
        setRestrictions(BACKGROUND, ReportColor.class);

        // The table restriction uses 13, which is 8, 4 and 1 combined; the chart, grid and sidebar
        // restrictions use 9, which is 8 and 1.
        setRestrictions(TABLE,
                        TableProperties.class,
                        13);

        setRestrictions(CHART,
                        ChartProperties.class,
                        9);


        setRestrictions(GRID,
                        GridProperties.class,
                        9);


        setRestrictions(SIDEBAR_LEFT,
                        SidebarProperties.class,
                        9);


        setRestrictions(SIDEBAR_RIGHT,
                        SidebarProperties.class,
                        9);

    }

    /**
     * Adds a restriction for the property set of each body renderer
     * registered for the given owner class.
     */
    protected void setRRERendererRestrictions(Class ownerClass) {
        // Only renderers registered under the "BODY" manager for the owner class are considered; a
        // missing body manager adds nothing.
        RendererFactoryManager top = GlobalRendererManager.getSharedInstance().getRendererManager(ownerClass);
        RendererFactoryManager bodyRFM = top.getRendererManager("BODY");
        if (bodyRFM != null) {
            Enumeration e = bodyRFM.getRendererIDs();

            while (e.hasMoreElements()) {
                String behaviorName = (String)e.nextElement();
                RendererFactory f = bodyRFM.getRendererFactory(behaviorName);
                if (f != null) {
                    Class c = f.getPropertySetClass();
                    // The factory's own attributes are combined with 8 and 1, the same bits the
                    // fixed table, chart and grid properties carry.
                    if (c != null)
                        setRestrictions(behaviorName, c, f.getPropertySetAttributes() | 8 | 1);
                }

            }
        }
    }

    //-------------------------------------------------------------------------
    /**
     * Sets the default display type.
     **/

    public void initialize () {
         // A new set shows a table until another display type is set.
         setProperty(DISPLAY_TYPE, TYPE_TABLE);
    }

    //-------------------------------------------------------------------------
    /**
     * Returns the type of output to be produced.
     * @return DISPLAY_TYPE property (chart type)
     **/

    public String getDisplayType() {
        return (String)getProperty(DISPLAY_TYPE);
    }

    //-------------------------------------------------------------------------
    /**
     * Returns the table property specified by index.
     * @return TableProperties for i-th subtable
     **/

    public TableProperties getTableProperties(int i) {
        // Table and grid properties are indexed by data set number, the same index
        // DefaultBodyModel uses for its tabular and grid models.
        return (TableProperties)getIndexedProperty(TABLE, i);
    }

    //-------------------------------------------------------------------------
    /**
     * @return the chart properties
     **/

    public ChartProperties getChartProperties() {
        return (ChartProperties)getProperty(CHART);
    }

    //-------------------------------------------------------------------------
    public GridProperties getGridProperties(int i) {
        return (GridProperties)getIndexedProperty(GRID, i);
    }

    //-------------------------------------------------------------------------
    /**
     * @return the sidebar properties
     **/

    public SidebarProperties getSidebarLeftProperties() {
        return (SidebarProperties)getProperty(SIDEBAR_LEFT);
    }

    //-------------------------------------------------------------------------
    /**
     * @return the sidebar properties
     **/

    public SidebarProperties getSidebarRightProperties() {
        return (SidebarProperties)getProperty(SIDEBAR_RIGHT);
    }

    //-------------------------------------------------------------------------
    /**
     * @return the background color, or null if none is set
     **/

    public Color getBackground() {
        // The stored ReportColor is turned into an AWT Color; an unset background gives null.
        ReportColor c = (ReportColor)getProperty(BACKGROUND);

        Color result = null;

        if (c != null)
            result = c.toColor();

        return result;
    }

   //--------------------------------------------------------------------
   //  -----------  Protected Instance Methods ------------
   //--------------------------------------------------------------------

   //--------------------------------------------------------------------

   protected DefaultPropertySet newInstance () {
      // Subclasses should override this so copies made through the property set keep the subclass
      // type.
      return new BodyProperties();
   }

}
