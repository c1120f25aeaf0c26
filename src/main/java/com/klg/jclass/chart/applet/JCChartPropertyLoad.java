/*
 * Applies the settings in a property model to a JCChart. setSource must first supply the chart,
 * since every step goes through the chart field. loadProperties keeps the chart batched while it
 * loads, reading any paramFile first and then the component settings, event triggers, header,
 * footer, legend, chart area, extra data views, axes, named data indices and chart labels. Layout
 * hint fields with no key are set to Integer.MAX_VALUE, the marker that the layout code below
 * treats as unset. Named data indices go into indexHashtable so that labels loaded later can find
 * them by name through toDataIndex.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartInteriorRegion;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.util.JCTypeConverter;

import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JComponent;

/**
 * Set properties of the chart by reading the property model.
 */
public class JCChartPropertyLoad extends ComponentPropertyLoad
{

    /**
     * Maps each indexNameN value to the JCDataIndex created for it; a new table is made at the
     * start of each loadProperties call.
     */
    protected Hashtable      indexHashtable = null;

    /**
     * Stays null until setSource gets a JCChart; a source of any other type leaves it unchanged.
     */
    protected JCChart chart = null;

    /**
     * Builds one key per trigger mapping as prefix + trigger string + "Trigger" and hands it to
     * loadTrigger, so a chart prefix "c." gives keys like "c.<name>Trigger".
     */
    protected void loadEventTriggers (PropertyAccessModel m, String prefix) {
        String event;
        int i;

        // The loop starts at 1, so entry 0 of the trigger tables never becomes a key.
        for (i = 1; i < JCChartEnumMappings.trigger_values.length; i++) {
            event = prefix+JCChartEnumMappings.trigger_strings[i]+"Trigger";
            loadTrigger (m, event, JCChartEnumMappings.trigger_values[i]);
        }

        // resetKey and cancelKey are read without the prefix and parsed as ints, so a non-numeric
        // value throws NumberFormatException.
        if (m.getProperty("resetKey") != null)
            chart.setResetKey(Integer.parseInt(m.getProperty("resetKey")));

        if (m.getProperty("cancelKey") != null)
            chart.setCancelKey(Integer.parseInt(m.getProperty("cancelKey")));
    }

    /**
     * This is called by {@link #loadProperties(PropertyAccessModel,String) loadProperties}
     * after the object to be loaded has been set.
     */

    protected void loadLayoutHints(PropertyAccessModel m, JCChart chart, JComponent comp, String prefix) {

        // Every field of the current hint rectangle is overwritten: a field with a key is parsed,
        // and a field without one becomes Integer.MAX_VALUE. For example, only "footer.x"=10 gives
        // (10, MAX, MAX, MAX).
        Rectangle r = chart.getLayoutHints(comp);
        String property;
        boolean found = false;

        // don't set the property to a new Rectangle unless we must!

        if (
            (property = m.getProperty(prefix+"x")) != null)    {
            r.x = Integer.parseInt(property);
            found = true;
            }
        else
            r.x = Integer.MAX_VALUE;

        if (
            (property = m.getProperty(prefix+"y")) != null)    {
            r.y = Integer.parseInt(property);
            found = true;
            }
        else
            r.y = Integer.MAX_VALUE;

        if (
            (property = m.getProperty(prefix+"width")) != null)    {
            r.width = Integer.parseInt(property);
            found = true;
            }
        else
            r.width = Integer.MAX_VALUE;

        if (
            (property = m.getProperty(prefix+"height")) != null)    {
            r.height = Integer.parseInt(property);
            found = true;
            }
        else
            r.height = Integer.MAX_VALUE;


        // Hints are stored only when at least one of the four keys exists.
        if (found)
            chart.setLayoutHints(comp, r);
    }

	public void loadProperties(PropertyAccessModel m, String prefix) 
    {

        String s;
        int i;

        // A new table per call means index names from an earlier load cannot be resolved.
        indexHashtable = new Hashtable();

		// Batching is switched on before anything is set, and it is released near the end of the
		// method.
		chart.setBatched(true);
        
        // The parameter file is loaded first by a recursive call with the same prefix, so keys in
        // m are applied afterwards and take precedence.
        if ((s = m.getProperty("paramFile")) != null) {
            JCFileAccessor fa = new JCFileAccessor (s, chart);
            loadProperties (fa, prefix);
            }

        // The prefix gets a trailing dot, so "chart" becomes "chart.", and null or "" gives no
        // prefix. Sub-object keys such as "footer." and the indexName and labelName keys are read
        // without it.
        if (prefix == null || prefix.equals(""))
            s = "";
        else
            s = prefix+".";

        super.loadProperties(m, s);

        loadEventTriggers(m, s);

        chart.setAllowUserChanges(JCTypeConverter.toBoolean(m.getProperty(s + "allowUserChanges"), chart.getAllowUserChanges()));

        PropertyLoadFactory.load(m, chart.getFooter(), "footer.");
        loadLayoutHints(m, chart, chart.getFooter(), "footer.");
        PropertyLoadFactory.load(m, chart.getHeader(), "header.");
        loadLayoutHints(m, chart, chart.getHeader(), "header."); 
        PropertyLoadFactory.load(m, chart.getLegend(), "legend.");
        loadLayoutHints(m, chart, chart.getLegend(), "legend.");
        PropertyLoadFactory.load(m, chart.getChartArea(), "chartArea.");
        loadLayoutHints(m, chart, chart.getChartArea(), "chartArea.");

        int lastIndex;
        String indexName;
        String labelName;

        // Records the key prefix of each data view by its view index; slot 0 is the primary view
        // "data".
        String dataStrings[] = new String[100];

        /* The below code allows us to set up other data views in the property file */

        PropertyLoadFactory.load (m, chart.getDataView(0), "data."); // primary data view
        dataStrings[0] = "data";

        int value = 0;
        int dataIndex = 0;
        String dataString;

        // Keys dataName1 to dataName99 are scanned, and gaps are allowed. Each key found adds a
        // view at index getNumData(), so with one existing view, dataName1="a" and dataName3="b"
        // become views 1 and 2.
        for (value = 1; value < 100; value++) {
            if ((dataString = m.getProperty(s+"dataName"+value)) != null) {
                dataIndex = chart.getNumData();
                ChartDataView view = chart.addDataView(dataIndex); // creates data view
                // A view whose index is 100 or more is not recorded, so a dataView key cannot
                // refer to it by name.
                if (dataIndex < dataStrings.length)
                    dataStrings[dataIndex] = dataString;
                PropertyLoadFactory.load(m, view, dataString+".");
                }
            }

        
        /* Load the properties of each axis, using the axis name as prefix */

        List axes;

        // Each axis is loaded with its own name plus "." as the key prefix.
        axes = chart.getChartArea().getXAxes();

        for (value = 0; value < axes.size(); value++)  {
            ChartInteriorRegion axis = (JCAxis)axes.get(value);
            String name1 = axis.getName();
            PropertyLoadFactory.load(m, axis, name1+".");
        }

        axes = chart.getChartArea().getYAxes();

        for (value = 0; value < axes.size(); value++)  {
            ChartInteriorRegion axis = (JCAxis)axes.get(value);
            String name1 = axis.getName();
            PropertyLoadFactory.load(m, axis, name1+".");
        }

        // Create and register each declared custom data index

        lastIndex = 99;

        // lastLabelIndex limits both the index scan and the label scan; the default is 99, and a
        // non-numeric value throws.
        String last;

        if (
            (last = m.getProperty(s+"lastLabelIndex")) !=  null)
            lastIndex = new Integer(last).intValue();

        // Each index is registered in the table before the loader check, so its name resolves even
        // when no loader exists.
        for (i = 1; i <= lastIndex; i++) {
            if ((indexName = m.getProperty("indexName"+i)) != null) {
                JCDataIndex index = new JCDataIndex();
                indexHashtable.put(indexName, index);
                PropertyLoadModel loader = PropertyLoadFactory.makeLoader(index);

                if (loader != null) {
                    // now set the data view for the data index

                    String dataIndexLabel = m.getProperty(s+indexName+".dataView");
                    // The dataView name is matched against the recorded view prefixes; a name with
                    // no match leaves the index's view as it is.
                    if (dataIndexLabel != null) {
                        int j;
                        for (j = 0; j < dataStrings.length; j++) {
                            if (dataIndexLabel.equals(dataStrings[j])) {
                                index.setDataView(chart.getDataView(j));
                                break;
                                }
                            }
                            
                        }

                    // The index's own properties are loaded after its data view is set.
                    loader.loadProperties (m, indexName+".");
                   
                    }          
                }
            }
            
        // Create and register each declared chart label

        for (i = 1; i <= lastIndex; i++) {
            // Each label is added to the manager and given its own properties first, so the
            // dataView and dataIndex keys read afterwards override any values those properties
            // set.
            if ((labelName = m.getProperty("labelName"+i)) != null) {
                JCChartLabel label = new JCChartLabel();
                chart.getChartLabelManager().addChartLabel(label);
                PropertyLoadModel loader = PropertyLoadFactory.makeLoader(label);

                if (loader != null) {
                    loader.loadProperties (m, labelName+".");
                    // now set the data view for the label

                    String dataIndexLabel = m.getProperty(s+labelName+".dataView");
                    if (dataIndexLabel != null) {
                        int j;
                        for (j = 0; j < dataStrings.length; j++) {
                            if (dataIndexLabel.equals(dataStrings[j])) {
                                label.setDataView(chart.getDataView(j));
                                break;
                                }
                            }
                            
                        }

                    dataIndexLabel = m.getProperty(s+labelName+".dataIndex");

                    if (dataIndexLabel != null) {
                        // Goes through toDataIndex, so an unknown index name keeps the label's
                        // current data index.
                        JCDataIndex index = toDataIndex(dataIndexLabel, label.getDataIndex());
                        if (index != null)
                            label.setDataIndex(index);
                    }                
                    }          
                }
            }

        // Unbatching first applies the pending changes; the next line then re-batches only if the
        // "batched" key is true, because its default is the current value, now false.
        chart.setBatched(false);
        
		chart.setBatched(JCTypeConverter.toBoolean(m.getProperty("batched"), chart.isBatched()));

    }

    /**
     * Adds a trigger only when the event key exists; the key's value is mapped to a modifier mask,
     * with 0 as the fallback.
     */
    protected void loadTrigger(PropertyAccessModel m, String event, int action) {
        String property;
        EventTrigger et = null;

        if ((property = m.getProperty(event)) != null) {
            et = chart.addTrigger();
            et.setModifiers(JCTypeConverter.toEnum(property, event,
                                     JCChartEnumMappings.eventMod_strings,
                                     JCChartEnumMappings.eventMod_values, 0));
            et.setAction(action);
        }
    }

    public void setSource(Object source) {
        super.setSource(source);
        if (source instanceof JCChart)
            chart = (JCChart)source;
    }

    /**
     * Returns the index registered under str by the last loadProperties call, or defval for null
     * or unknown names.
     */
    public JCDataIndex toDataIndex(String str, JCDataIndex defval) {
        // look to see if a special one exists - if not, return the default

        if (str == null) return defval;             // return default type

        if (indexHashtable.containsKey(str)) {
            return (JCDataIndex)indexHashtable.get(str);
            }

        return defval;

    }


}
