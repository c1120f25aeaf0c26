/*
 * Contract IDNDMain uses to listen on a drag source, tell it a gesture was recognized, switch its
 * cursor and report how the drop ended.
 */
package vrts.onegui.dnd;

import java.awt.Cursor;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

/**
 * A component that drags can be started from.
 */

public interface IDragSource {

  public Vector getSelectedObjects();

  public void dragGestureRecognized(IDNDMain dnd);

  public void addMouseListener(MouseListener l);

  public void addMouseMotionListener(MouseMotionListener l);

  public void setCursor(Cursor c);

  public void dragDropEnd(boolean success);
}
