package vrts.reporter.render.html;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Observable;
import java.util.Observer;

import vrts.reporter.render.core.TitleRenderer;
import vrts.reporter.render.html.core.HTMLTable;
import vrts.reporter.render.html.core.HTMLTableCell;
import vrts.reporter.render.html.core.HTMLTableRow;
import vrts.reporter.render.html.core.HTMLText;
import vrts.reporter.title.TitleModel;
import vrts.reporter.type.ReportColor;

/**
 * Produces the HTML table code for a title. Each grid position of the
 * title model becomes one centered table cell.
 * 
 */
public class HTMLTitleRenderer implements TitleRenderer, Observer {

    /** The modeler for the title. */
    private TitleModel model;

    /**
     * Constructs a renderer.
     */
    public HTMLTitleRenderer() {
        initialize();
    }

    /**
     * Aids in any initialization that needs to be done.
     */
    protected void initialize() {
    }

    /**
     * Sets the Modeler to use for text metrics.
     */
    public void setModel(TitleModel tm) {
        // Detaches from the previous model first so it stops notifying this renderer.
        if (model != null) {
            model.deleteObserver(this);
        }
        model = tm;
        // The new model must be non-null, since addObserver is called on it directly.
        model.addObserver(this);
    }

    /**
     * Receives notification from the model of a change.
     */
    public void update(Observable o, Object arg) {
    }

    /**
     * Generates the HTML code for the text.
     */
    public String toHTML() {
	int curr = 0;
	int cols = model.getGridGeometry().getColumns();
	int rows = model.getGridGeometry().getRows();
	
	HTMLTable rowTable = new HTMLTable();
	rowTable.setWidth(100);
	if (model.getBackground() != null) {
            rowTable.setBackgroundColor(ReportColor.colorMatch(model.getBackground()).toString());
        }
	for (int i = 0; i < rows; i++) {
	    HTMLTableRow row = new HTMLTableRow();
	    rowTable.addObject(row);
	    for (int j = 0; j < cols; j++) {
		HTMLTableCell cell = new HTMLTableCell();
		cell.setHTMLClass("title" + curr);
		HTMLText text = new HTMLText(model.getText(curr).toString());
		text.setCenter(true);
		cell.addObject(text);
		row.addObject(cell);
		curr++;
	    }
	}
	return rowTable.toHTML();
    }

    /**
     * Encodes with the platform default charset.
     */
    public void toHTML(OutputStream os) throws IOException {
	os.write(toHTML().getBytes());
    }
}
