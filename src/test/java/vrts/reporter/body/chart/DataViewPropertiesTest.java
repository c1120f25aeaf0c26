package vrts.reporter.body.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;

import org.junit.Test;

import vrts.reporter.type.TimeUnit;

public class DataViewPropertiesTest {

    /**
     * The statistics report sets a series style through its dotted key and the color as text,
     * as StatReport does: the style is made when first addressed and the text becomes a color.
     */
    @Test
    public void seriesStyleIsCreatedAndConvertedFromDottedKeys() {
        DataViewProperties view = new DataViewProperties();
        view.setAutoInitialize(true);
        view.setProperty("seriesStyle0.line.color", "red");
        view.setProperty("seriesLabel1", "Writes");

        assertEquals(Color.red, view.getSeriesStyle(0).getLineStyle().getColor());
        // The width was never set, so it keeps its default of 1.
        assertEquals(1, view.getSeriesStyle(0).getLineStyle().getWidth());
        assertEquals("Writes", view.getSeriesLabel(1));
        // Only series 1 was given a label; series 0 has none.
        assertNull(view.getSeriesLabel(0));
    }

    @Test
    public void axisValuesGivenAsTextAreConverted() {
        AxisProperties axis = new AxisProperties();
        axis.setProperty("min", "0");
        axis.setProperty("timeunit", "seconds");
        axis.setProperty("annotationMethod", "timeLabels");

        // The text "0" comes back as a Double.
        assertEquals(Double.valueOf(0), axis.getProperty("min"));
        // The value was set under "timeunit" and is read back as "timeUnit", so property keys
        // match regardless of case.
        assertSame(TimeUnit.SECONDS, axis.getProperty("timeUnit"));
        assertSame(AxisAnnotationMethod.TIME_LABELS, axis.getProperty("annotationMethod"));
        // A property that was never set reads as null.
        assertNull(axis.getProperty("max"));
    }
}
