/*
 * Turns mouse events on a source component into a drag-and-drop exchange with one target. Presses
 * and drags on the source build a gesture, enter and exit events on the target track whether the
 * pointer is over it, and a release on the source decides the drop. The source must call startDrag
 * after dragGestureRecognized for a release to count as a drop.
 */
package vrts.onegui.dnd;

import java.awt.Cursor;
import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

/**
 * The generic Drag and Drop system that current projects implement.
 */
public class IDNDMain implements MouseMotionListener, MouseListener {

  private IDragSource source;
  private IDropTarget target;
  private int dragged = 0;
  private Vector eventList = new Vector();
  private Object transfer;
  /**
   * False only from startDrag until the release or dropSuccess that ends that drag.
   */
  private boolean dragFinished = true;
  private boolean overTarget = false;

  public IDNDMain() {
  }

  public IDNDMain(IDragSource source, IDropTarget target) {
      source.addMouseListener(this);
      source.addMouseMotionListener(this);
      target.addMouseListener(this);
      this.source = source;
      this.target = target;
      source.setCursor(DragSource.DefaultCopyDrop);
      source.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  public void mouseMoved(MouseEvent event) {
  }

  public void mouseDragged(MouseEvent event) {
    if(event.getSource().equals(source)) {
      dragged++;
      if(dragged < 3) {
        eventList.addElement(event);
      }
      // Trace: the press stores event 1, drags 1 and 2 store events 2 and 3, and drag 3 finds size
      // 3 and fires the gesture. Later drags push the count past 3, so the gesture fires only once
      // per press.
      if(dragged == 3 && eventList.size() == 3) {
        source.dragGestureRecognized(this);
      }
    }
  }

  public void mouseClicked(MouseEvent event) {
  }

  public void mouseEntered(MouseEvent event) {
    if(event.getSource().equals(target)) {
      overTarget = true;
    }
  }

  public void mouseExited(MouseEvent event) {
    if(event.getSource().equals(target)) {
      overTarget = false;
    }
  }

  public void mousePressed(MouseEvent event) {
    if(event.getSource().equals(source)) {
      dragged = 0;
      overTarget = false;
      eventList.removeAllElements();
      eventList.addElement(event);
    }
  }

  public void mouseReleased(MouseEvent event) {
    if(event.getSource().equals(source)) {
      // Drops only after three drags, with an active startDrag and the pointer over the target.
      // Otherwise it resets the cursor and ends the drag.
      if((dragged >= 3) && (dragFinished != true) && (overTarget)) {
        target.onDrop(this);
        dragFinished = true;
      } else {
        source.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        dragFinished = true;
      }
    }
  }

  public void startDrag(Object transfer) {
    startDrag(transfer, DragSource.DefaultCopyDrop);
  }

  public void startDrag(Object transfer, Cursor cursor) {
    dragFinished = false;
    this.transfer = transfer;
    source.setCursor(cursor);
  }

  public void dropSuccess(boolean success) {
    dragFinished = true;
    source.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    source.dragDropEnd(success);
  }

  public Vector getEvents() {
    return eventList;
  }

  public Object getTransferObject() {
      return transfer;
  }
}
