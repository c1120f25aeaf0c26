/*
 * Renders a grid caption as an HTML table cell by handing the caption to the inherited cell-value
 * setter.
 */
package vrts.reporter.render.html.grid;

import vrts.reporter.body.grid.Caption;
import vrts.reporter.render.html.cell.AbstractHTMLCellRenderer;

public class HTMLCaptionRenderer
    extends AbstractHTMLCellRenderer{


    public HTMLCaptionRenderer(){
	super();
    }

    public void setCaption(Caption caption){
	super.setCellValue(caption);
    }
}
