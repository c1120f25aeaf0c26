package vrts.reporter.render.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Font;

import org.junit.Test;

import vrts.reporter.HeaderFooterProperties;

public class HTMLHFRendererTest {

    /** Job: a report's footer lines rendered to HTML text. */
    @Test
    public void rendersFooterLinesAsHtmlTable() {
        HeaderFooterProperties line0 = new HeaderFooterProperties();
        line0.setLeft("Volumes");
        line0.setCenter("1/3");
        line0.setCenterFont(new Font("SansSerif", Font.BOLD, 10));
        HeaderFooterProperties line1 = new HeaderFooterProperties();
        line1.setLeft("host1");
        line1.setRight("2026-12-12");

        HTMLHFRenderer renderer = new HTMLHFRenderer();
        renderer.setProperties(new HeaderFooterProperties[] { line0, line1 }, "footer");
        String html = renderer.toHTML();

        assertTrue(html, html.startsWith("<TABLE WIDTH=\"100%\""));
        assertTrue(html, html.contains("<TD ALIGN=\"LEFT\" VALIGN=\"MIDDLE\" WIDTH=\"33%\">Volumes</TD>"));
        // only a set font gives the cell the style class of its line and place
        assertTrue(html, html.contains("<TD ALIGN=\"CENTER\" VALIGN=\"MIDDLE\" WIDTH=\"33%\" CLASS=\"footer0center\">1/3</TD>"));
        // two side texts share the line in halves; the empty center cell stays, without width
        assertTrue(html, html.contains("<TD ALIGN=\"LEFT\" VALIGN=\"MIDDLE\" WIDTH=\"50%\">host1</TD>"));
        assertTrue(html, html.contains("<TD ALIGN=\"LEFT\" VALIGN=\"MIDDLE\"></TD>"));
        assertTrue(html, html.contains("<TD ALIGN=\"RIGHT\" VALIGN=\"MIDDLE\" WIDTH=\"50%\">2026-12-12</TD>"));
        assertEquals(html.split("<TABLE", -1).length - 1, html.split("</TABLE>", -1).length - 1);
    }

    @Test
    public void rendersNothingWithoutProperties() {
        assertNull(new HTMLHFRenderer().toHTML());
    }
}
