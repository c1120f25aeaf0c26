/*
 * Creates the chart legend from the factory and keeps it matched to LegendProperties: buildLegend
 * applies visibility, anchor, background, foreground and opacity, registers a listener for each
 * through lManager, then sizes the legend. The public setters write straight to the legend, so
 * they need buildLegend to have run first. dispose removes the listeners and checks the legend
 * into the shared pool.
 */
package vrts.reporter.render.core.chart;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import vrts.reporter.body.ListenerManager;
import vrts.reporter.body.chart.LegendProperties;
import vrts.reporter.type.CompassHeading;
import vrts.reporter.type.ReportColor;
import vrts.reporter.util.PoolManager;

public class LegendDirector {

    private ChartFactory myFactory = null; // Factory-object to create components.
    private LegendProperties myProps = null; // Properties for my Legend.
    private Legend myLegend = null; // The Legend I cause to be created.
    private ListenerManager lManager = new ListenerManager(); // Listeners on myProps, removed at dispose.


    /**
     * Null properties are replaced by a fresh LegendProperties, so buildLegend always has a set to
     * read.
     */
    protected LegendDirector (ChartFactory factory, LegendProperties props) {
        myFactory = factory;
        if (props == null) {
            props = new LegendProperties();
        }

        myFactory = factory;
        myProps = props;
    } // end of constructor

    public void setVisible (boolean b){
        myLegend.setVisible(b);
    }

    /**
     * An unset anchor places the legend to the SOUTH.
     */
    public void setAnchor( CompassHeading heading) {
        if (heading == null) {
            heading = CompassHeading.SOUTH;           
        }
        myLegend.setAnchor(heading);
    }
   
    public void setBackground(ReportColor color) {
        myLegend.setBackground(color);
    }
    public void setForeground(ReportColor color) {
        myLegend.setForeground(color);
    }

    /**
     * A null flag is treated as false, so an unset opaque property gives a non-opaque legend.
     */
    public void setOpaque(Boolean b) {
        boolean flag = false;
        if (b != null)
            flag = b.booleanValue();
        myLegend.setOpaque(flag);
    }

    public Legend buildLegend() {

        myLegend = myFactory.createChartLegend(); // Have factory create it.

        setVisible((Boolean) myProps.getProperty("visible"));
        // Listeners are kept in lManager, so dispose removes them from the properties.
        lManager.addPropertyChangeListener(myProps, "visible",
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    setVisible((Boolean) evt.getNewValue());
                }
            }
        );

        setAnchor((CompassHeading)myProps.getProperty("anchor"));
        lManager.addPropertyChangeListener(myProps, "anchor",
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    setAnchor((CompassHeading)evt.getNewValue());
                }
            }
        );

        setBackground((ReportColor)myProps.getProperty("background"));
        lManager.addPropertyChangeListener(myProps, "background",
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    setBackground((ReportColor)evt.getNewValue());
                }
            }
        );

        setForeground((ReportColor)myProps.getProperty("foreground"));
        lManager.addPropertyChangeListener(myProps, "foreground",
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    setForeground((ReportColor)evt.getNewValue());
                }
            }
        );

        setOpaque((Boolean) myProps.getProperty("opaque"));
        lManager.addPropertyChangeListener(myProps, "opaque",
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    setOpaque((Boolean) evt.getNewValue());
                }
            }
        );

        // Sizing runs after the other properties and has no listener, so later preferred-size
        // changes take effect only through resizeLegend.
        sizeLegend(myLegend, myProps);
        return myLegend;
    } // end of build method

    /**
     * Does nothing before buildLegend or after dispose, when the legend or properties are null.
     */
    public void resizeLegend() {
        if (myLegend != null && myProps != null) {
            sizeLegend (myLegend, myProps);
        }
    }

    /**
     * Starts from the legend's current size and replaces each side only when the properties report
     * that preferred side as set. The result is applied only if both sides are positive: a 0x0
     * legend with preferredWidth 120 set and no preferred height gives 120x0, so nothing changes.
     */
    private void sizeLegend (Legend legend, LegendProperties legendProperties) {
        Dimension legendSize = legend.getSize();
        int legendWidth = legendSize.width;
        int legendHeight = legendSize.height;
        if (legendProperties.test("preferredWidth")) {
            legendWidth = legendProperties.getPreferredWidth();
        }

        if (legendProperties.test("preferredHeight")) {
            legendHeight = legendProperties.getPreferredHeight();
        }

        if (legendWidth > 0 && legendHeight > 0) {
            legend.setPreferredSize (new Dimension(legendWidth, legendHeight));
        }
    } // end of sizeLegend method


    /**
     * Listeners are removed before the legend goes back to the shared pool, so property changes no
     * longer reach it.
     */
    protected void dispose() {
        lManager.removeAllListeners();
        PoolManager.getSharedInstance().checkIn(myLegend);
        myFactory = null;
        myProps = null;
        myLegend = null;
    }
} // end of LegendDirector class
