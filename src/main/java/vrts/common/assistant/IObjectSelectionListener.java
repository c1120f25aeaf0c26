/*
 * Callback fired when an object selection dialog closes, with a ProceedInfo that tells proceed or
 * cancel.
 */
package vrts.common.assistant;

import java.util.EventListener;

public interface IObjectSelectionListener extends EventListener {

    public void fireObjectSelectionCompleted(ProceedInfo proceedInfo);
}
