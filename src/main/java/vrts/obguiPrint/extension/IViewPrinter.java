package vrts.obguiPrint.extension;

import javax.swing.JComponent;

/**
 * An interface representing an object which can print arbitrary view
 * components by capturing their graphics.
 *
 */
public interface IViewPrinter extends IAdvancedPrintable {
    /**
     * The component is painted as it currently is, so it should already be laid out with a nonzero
     * size before a print document is requested.
     */
    public void setComponent(JComponent component);

    public void setTitle(String title);
}
