package vrts.reporter.render.core;

import vrts.reporter.title.TitleModel;

/**
 * Defines the base set of operations that all Renderers of the Title
 * model should provide.
 */
public interface TitleRenderer extends ReportRenderer {
    
    /**
     * Allows the user to pass a particular model object into the 
     * renderer.  The model will be used to provide values for rendering.
     */
     public void setModel( TitleModel model );

}
