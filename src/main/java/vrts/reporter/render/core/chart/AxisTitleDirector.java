package vrts.reporter.render.core.chart;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import vrts.reporter.body.ListenerManager;
import vrts.reporter.body.chart.AxisProperties;
import vrts.reporter.body.chart.ChartTextRotation;
import vrts.reporter.type.CompassHeading;

/**
 * Builds one axis title from its AxisProperties and keeps its caption and rotation in step with
 * later property changes.
 */
public class AxisTitleDirector {

    private ChartFactory myFactory = null; // Factory-object to create components.
    private AxisProperties myProps = null; // Properties for my AxisTitle.
    private AxisTitle myAxisTitle = null; // The AxisTitle I cause to be created.
    private boolean myIsVertical = false; // True if my Axis Title is vertical.

    // Helper to listen for changes to my properties.
    private ListenerManager lManager = new ListenerManager();

    /**
     * A null props is replaced by an empty AxisProperties, so the later getProperty calls never
     * see a null property set.
     */
    protected AxisTitleDirector(ChartFactory factory, boolean isVertical, AxisProperties props) {
        myFactory = factory;
        if (props == null) {
            props = new AxisProperties();
        }

        myFactory = factory;
        myProps = props;
        myIsVertical = isVertical;
    } // end of constructor


    public AxisTitle buildAxisTitle() {

        // Must come before the setters below, which do nothing while myAxisTitle is null.
        myAxisTitle = myFactory.createAxisTitle(); // Have factory create it.
        setCaption ((String) myProps.getProperty("caption"));
        lManager.addPropertyChangeListener(myProps, "caption",
                new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        setCaption ((String) evt.getNewValue());
                    }
                }
        );

        // The orientation default is applied first so that an explicit "captionRotation" property,
        // set just below, overrides it.
        if (myIsVertical) {
            setCaptionRotation(ChartTextRotation.ROTATE_90);
            myAxisTitle.setPlacement(CompassHeading.WEST);
        }
        else {
            setCaptionRotation(ChartTextRotation.ROTATE_NONE);
            myAxisTitle.setPlacement(CompassHeading.SOUTH);
        }
        // Marks the WEST or SOUTH placement as chosen here rather than as the title's own default.
        myAxisTitle.setPlacementIsDefault(false);

        // A null "captionRotation" leaves the orientation default in place, because
        // setCaptionRotation ignores null.
        setCaptionRotation((ChartTextRotation) myProps.getProperty("captionRotation"));
        lManager.addPropertyChangeListener(myProps, "captionRotation",
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    setCaptionRotation((ChartTextRotation) evt.getNewValue());
                }
            }
        );

        return myAxisTitle;
    } // end of buildAxisTitle method


    private void setCaption (String caption) {
        if (myAxisTitle != null) {
            myAxisTitle.setText (caption);
            // An empty or null caption hides the title instead of showing blank text.
            myAxisTitle.setVisible (caption != null && caption.length() > 0);

        }
    } // end of setCaption method


    private void setCaptionRotation (ChartTextRotation rot) {
        if (rot != null && myAxisTitle != null) {
            myAxisTitle.setRotation (rot);
        }
    } // end of setCaptionRotation method


    /**
     * Gives the title back to the factory for reuse and removes the listeners from the properties;
     * the director cannot build again after this, since its factory and properties are cleared.
     */
    protected void dispose() {
        myFactory.recycleObject(myAxisTitle);
        lManager.removeAllListeners();
        myFactory = null;
        myProps = null;
        myAxisTitle = null;
    }

} // end of AxisTitleDirector class
