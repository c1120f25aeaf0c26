package vrts.vxvm.ce.util;

import vrts.vxvm.ce.gui.util.IBrowserMaster;

/**
 * Sample Implementaion, that does nothing.
 * To be replaced by real implementation.
 *
 * @see IBrowserMaster
 */
public class IBrowserMasterImpl implements IBrowserMaster
{
    /**
     * Does nothing; updateData ignores the view path it is given.
     */
    public IBrowserMasterImpl() {
    } // End of Constructor

    // Interface
    public void updateData(String viewPath) {
    }
}
