package vrts.reporter.render.html.table;

import java.awt.Color;

import vrts.reporter.ReportProperties;
import vrts.reporter.body.BodyModel;
import vrts.reporter.body.BodyProperties;
import vrts.reporter.event.BodyModelListener;
import vrts.reporter.render.html.HTMLBodyRenderer;
import vrts.reporter.render.html.HTMLRenderer;
import vrts.reporter.render.html.core.HTMLStyle;
import vrts.reporter.render.html.core.HTMLStyleElement;
import vrts.reporter.type.ReportColor;

/**
 *   This an implementation of the HTMLBodyRenderer iterface for tables.
 *   This BodyRenderer for a tabular model and uses an HTMLTableRenderer to display the 
 *   view of the data.
 *
 */
public class HTMLTableBodyRenderer implements HTMLBodyRenderer {
    private HTMLTableRenderer table;
    private ReportProperties reportProperties;
    private BodyModel        bodyModel;
    private BodyModelListener bml;
    private String bodyStyle;
    
    /**
     * The table renderer is created here so the setters below can reach it; setModel would throw
     * without it.
     */
    public HTMLTableBodyRenderer() {
       createBodyRendererComponent();
    }
   
    public HTMLRenderer getBodyRendererComponent() {
       return table;
    }
    
    /**
     * Only the first tabular model (index 0) is passed to the table; the model itself is kept
     * in bodyModel for getModel.
     */
    public void setModel(BodyModel bm) {
	// A null model is rejected before the table is touched, so the table keeps its earlier model.
	if (bm == null) throw new IllegalArgumentException("BodyRenderer model");
        bodyModel = bm;
        table.setModel(bm.getTablularModel(0));
	// The background is applied only when the property is present; its toString form is passed on
	// as the colour string.
	if(bm.getProperties().getProperty("background") != null)
	    table.setBackgroundColor(bm.getProperties().getProperty("background").toString());
    }
    
    public BodyModel getModel() {
        return bodyModel;
    }
    
    protected void createBodyRendererComponent() {
        table = new HTMLTableRenderer();
    }
    
    //
    // Adds a style element carrying the body background colour to the root style.
    //
    public void getStyleFromProperties(HTMLStyle rootStyle, vrts.reporter.body.BodyProperties props,
                                       int textStyleModelIndex, int styleLevel) {

        // The result of this call is discarded; only the background colour reaches the style.
        props.getTableProperties(textStyleModelIndex);
    
    HTMLStyleElement td  = new HTMLStyleElement();
        
        // background colour
        Color background = props.getBackground();
        if (background != null)
        {
            // A null background still adds an empty style element to the root style.
            td.addProperty("background-color",ReportColor.colorToRGBString(background));
        }
        rootStyle.addObject(td);
        
    }
    
    public void setStyle(String style) {
        // A null style is ignored, so the previous style stays in effect.
        if(style != null) { 
            bodyStyle = style;
            if(table != null)
		table.setStyle(style);
        }
    }
    
    public String getStyle() {
	return bodyStyle;
    }
}
