/*
 * A report renderer whose content comes from a settable BodyModel.
 */
package vrts.reporter.render.core;

import vrts.reporter.body.BodyModel;

/**
 * BodyRenderer.<br>
 */
public interface BodyRenderer extends ReportRenderer {

    public void setModel(BodyModel model);

    public BodyModel getModel();

}
