package vrts.vxvm.ce.gui.util;

import java.util.EventListener;

/**
 * Listener told when the objects selected in a VmObjectSelection change.
 */
public interface VmObjectSelectionChangedListener extends EventListener {

    /**
     * Called after each change; evt describes the selection that changed.
     */
    public void selectionChanged(VmObjectSelectionChangedEvent evt);
}
