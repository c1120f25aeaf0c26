/*
 * Extends IPrintable with a page setup listener lookup that takes a window.
 */
package vrts.obguiPrint.extension;

import java.awt.Window;
import java.awt.event.ActionListener;

public interface IAdvancedPrintable extends IPrintable {
    public ActionListener getPageSetupActionListener(Window window);

}
