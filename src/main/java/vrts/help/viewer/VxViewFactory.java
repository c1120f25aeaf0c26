/*
 * A view factory for the webwindow HTML pane that builds VxImageView objects for elements of type
 * 11. Every other element type is passed to the superclass factory.
 */
package vrts.help.viewer;

import horst.webwindow.Document;
import horst.webwindow.Element;
import horst.webwindow.HTMLPane;
import horst.webwindow.TextAtts;
import horst.webwindow.View;
import horst.webwindow.ViewFactory;

public class VxViewFactory extends ViewFactory {
    /**
     * Creates a VxImageView for image elements (type 11) and the default
     * views for all other elements.
     */
  public View createView(Element element,
                         View view,
                         Document document,
                         TextAtts textAtts,
                         HTMLPane htmlPane) {
  	switch (element.getType()) {
      case 11:
        {
  		  return new VxImageView(element,view,document,textAtts,
  		                        htmlPane);
        }
  	  default:
  		  // Every other type gets its view from the superclass, with the same arguments passed
  		  // through unchanged.
  		  return super.createView(element,view,document,textAtts,htmlPane);
  	}
  }
}
