package vrts.reporter.render.html;

import vrts.reporter.render.html.core.HTMLStyle;

/**
 * HTMLBodyRenderer is the top level interface for report body renderers to
 * display the contents of their managed BodyModel
 *
 * @vrts.tag Interface
 */
public interface HTMLBodyRenderer extends vrts.reporter.render.core.ReportRenderer {
    /**
     * Sets the BodyModel that this renderer will display
     *
     * @param model The BodyModel to display
     *
     * @vrts.tag Method
     */
    public void setModel(vrts.reporter.body.BodyModel model);


    /**
     * Gets hold of the BodyModel that this renderer is displaying
     *
     * @return BodyModel
     *
     * @vrts.tag Method
     */
    public vrts.reporter.body.BodyModel getModel();


    /**
     * Return this renderer's display component
     *
     * @return HTMLRenderer
     *
     * @vrts.tag Method
     */
    public HTMLRenderer getBodyRendererComponent();


    /**
     * Gets style from properties
     *
     * @param style HTMLStyle
     * @param props The BodyProperties object to use in getting the "style"
     *        information
     * @param vendorCase Which vendor's properties to use when getting the style
     *        information
     * @param bodyIndex Which body this is, by number, in the series of all
     *        bodies in the current layout
     *
     * @vrts.tag Method
     */
    public void getStyleFromProperties(HTMLStyle style,
				       vrts.reporter.body.BodyProperties props,
				       int vendorCase,
				       int bodyIndex);


    /**
     * Sets the current "style:" for this ReportBody, to be wrapped around this
     * body in the generated HTML.
     *
     * @param style HTML element to wrap around this body.  e.g. "font: blah"
     *
     * @vrts.tag Method
     */
    public void setStyle(String style);


    /**
     * Gets the current "style:" for this ReportBody.
     *
     * @return String HTML element wrapped around this body.  e.g. "font: blah"
     *
     * @vrts.tag Method
     */
    public String getStyle();

}
