package vrts.vxvm.ce.gui.util;

/**
 * Receiver of the view path a browser shows, so that it can update its data for it.
 */
public interface IBrowserMaster
{
    /**
     * viewPath is the path now shown; implementations refresh their data from it.
     */
    public void updateData(String viewPath);
}
