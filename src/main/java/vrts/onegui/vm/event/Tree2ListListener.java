package vrts.onegui.vm.event;

import java.util.EventListener;

/**
 * Told when the list of chosen objects of a tree-to-list selection panel
 * becomes empty or stops being empty.
 */
public interface Tree2ListListener extends EventListener {
    /**
     * Read event.getType() to learn which way the list changed.
     */
    public void listChanged(Tree2ListEvent event);
}
