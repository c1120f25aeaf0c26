package vrts.onegui.dnd;

import java.awt.event.MouseListener;

/**
 * A component that dragged objects can be dropped on.
 */

public interface IDropTarget {

  /**
   * Called on mouse release when a started drag ends over this target.
   */
  public void onDrop(IDNDMain dnd);

  public void addMouseListener(MouseListener l);

}
