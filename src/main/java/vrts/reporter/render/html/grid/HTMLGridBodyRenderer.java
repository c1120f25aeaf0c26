package vrts.reporter.render.html.grid;

import java.awt.Color;
import java.awt.Font;

import vrts.reporter.ReportProperties;
import vrts.reporter.body.BodyModel;
import vrts.reporter.body.BodyProperties;
import vrts.reporter.body.grid.CaptionProperties;
import vrts.reporter.body.grid.GridModel;
import vrts.reporter.body.grid.GridProperties;
import vrts.reporter.event.BodyModelListener;
import vrts.reporter.render.html.CSSGenerator;
import vrts.reporter.render.html.HTMLBodyRenderer;
import vrts.reporter.render.html.HTMLRenderer;
import vrts.reporter.render.html.core.HTMLStyle;
import vrts.reporter.render.html.core.HTMLStyleElement;
import vrts.reporter.type.ReportColor;

public class HTMLGridBodyRenderer
    implements HTMLBodyRenderer{

    private HTMLGridRenderer grid;
    private ReportProperties reportProperties;
    private BodyModel bodyModel;
    private BodyModelListener bml;
    private String bodyStyle;

    public HTMLGridBodyRenderer(){
      createBodyRendererComponent();
    }

    public HTMLRenderer getBodyRendererComponent(){
      return grid;
    }

    public void setModel(BodyModel model){
	if (model == null)
	    throw new IllegalArgumentException("BodyRenderer model");

	bodyModel = model;
	// Only the first grid of the body model is rendered.
	GridModel gridModel = model.getGridModel(0);
	grid.setModel(gridModel);
        // The "background" property is only copied when present, so an unset value keeps the
        // grid's existing color.
        Object bgObject = model.getProperties().getProperty("background");
        if (bgObject != null)
	    grid.setBackgroundColor(model.getProperties().getProperty("background").toString());
    }

    public BodyModel getModel(){
	return bodyModel;
    }

    
    protected void createBodyRendererComponent(){
	grid = new HTMLGridRenderer();
    }


    /**
     * OK, so you have a view? Fine, then tell me how it should look like.
     * @param styleSheet HTMLStyle where to put the style elements.
     * @param props Properties of a HTML Report.
     * @param bodyNo Number of the <BODY>.
     * @param fontSize Size of the font.
     */
    public void getStyleFromProperties( HTMLStyle styleSheet, BodyProperties props, int bodyNo, int fontSize){

        // Only the first grid's properties are read, matching setModel.
        GridProperties gridProperties = props.getGridProperties(0);
        CaptionProperties captionProperties = gridProperties.getCaptionProperties();
        
        // Style for the Grid:
        HTMLStyleElement htmlGrid = new HTMLStyleElement();
        
        Color gridFg = gridProperties.getForeground();
        // Only colors that are set get a CSS property, so unset colors leave the browser default.
        if( gridFg != null){ // could be null if the property was not set.
              htmlGrid.addProperty("color", ReportColor.colorToRGBString ( gridFg));
        }
        
        Color gridBg = gridProperties.getBackground();
        if( gridBg != null){ // could be null if the property was not set.
              htmlGrid.addProperty("background-color", ReportColor.colorToRGBString ( gridBg));
        }
        styleSheet.addObject( htmlGrid);

        // Style for the Caption attached to Grid:
        HTMLStyleElement htmlGridCaption = new HTMLStyleElement();
        // Builds the caption class name from the body number, so body 2 gives "body2caption"; the
        // grid renderer puts the style name plus "caption" on the caption cell, so the style name
        // is expected to be "body<n>".
        String captionStyleName = "body" + new Integer(bodyNo).toString() + "caption";
        htmlGridCaption.setName( captionStyleName);
        
        Font grCaptionFont = captionProperties.getFont();
        if( grCaptionFont != null){ // could be null if the property was not set.
              CSSGenerator.addFontProperties( htmlGridCaption, grCaptionFont, fontSize);
        }
        ReportColor gridCaptionFg = captionProperties.getForeground();
        if( gridCaptionFg != null){
              htmlGridCaption.addProperty("color", ReportColor.colorToRGBString ( gridCaptionFg.toColor()));
        }
        ReportColor gridCaptionBg = captionProperties.getBackground();
        if( gridCaptionBg != null){
              htmlGridCaption.addProperty("background-color", ReportColor.colorToRGBString ( gridCaptionBg.toColor()));
        }
        styleSheet.addObject( htmlGridCaption);
    }
    


    /**
     * set the name of the style
     */
    public void setStyle(String str){
      // A null name is ignored and the previous style stays in effect.
      if(str != null){
        bodyStyle = str;
        if (grid != null)
          grid.setStyle(str);
      }
    }

    /**
     * get the name of the style
     */
    public String getStyle(){
      return bodyStyle;
    }
}
