/*
 * Body renderer for chart bodies in HTML output. It owns one HTMLChartRenderer, created in its
 * constructor and returned by getBodyRendererComponent. setModel checks the body model and hands
 * it to that renderer. The style methods do nothing, and getStyle always returns null.
 */
package vrts.reporter.render.html.chart;

import vrts.reporter.body.BodyModel;
import vrts.reporter.body.BodyProperties;
import vrts.reporter.render.html.HTMLBodyRenderer;
import vrts.reporter.render.html.HTMLRenderer;
import vrts.reporter.render.html.core.HTMLStyle;

public class HTMLChartBodyRenderer implements HTMLBodyRenderer {
    
    private BodyModel m_Model = null;
    private HTMLChartRenderer m_Renderer = null;
    
    /**
     * Create the HTMLChartBodyRenderer
     */
    public HTMLChartBodyRenderer() {
        m_Renderer = new HTMLChartRenderer();
    }
    
    public void setModel(BodyModel bm) {
        // Both the model and its properties must be non-null. If either is null, neither this
        // renderer nor the chart renderer is changed.
        if((bm == null) || (bm.getProperties() == null)) {
            throw new IllegalArgumentException("BodyRenderer model or model properties cannot be null");
        }
        
        m_Model = bm;
        m_Renderer.setModel(bm);
    }
    
    public BodyModel getModel() {
        return m_Model;
    }
    
    public HTMLRenderer getBodyRendererComponent() {
        return m_Renderer;
    }

    public void getStyleFromProperties(HTMLStyle style, BodyProperties props, int indent, int pad) {
    }

    public void setStyle(String s) {
    }

    public String getStyle() {
        return null;
    }
}
