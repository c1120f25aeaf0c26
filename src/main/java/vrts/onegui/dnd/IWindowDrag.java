/*
 * Variant of the drag unit with no separate target: leaving the source counts as being over the
 * target. Releasing outside the source opens the dragged component in a new DNDJFrame at the
 * release point, while releasing inside hands the drop back to the source. It keeps its own state
 * fields, hiding the inherited ones, and overrides every method that reads them. The source must
 * also be a Component and an IDropTarget, and the transfer object a Component.
 */
package vrts.onegui.dnd;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import vrts.onegui.vm.widgets.DNDJFrame;

/**
 * A specialized version of the DND unit: dropping outside the source
 * opens the dragged component in a new window.
 */

public class IWindowDrag extends IDNDMain implements MouseMotionListener, MouseListener {

  private IDragSource source;
  private Object transfer;
  private boolean overTarget = false;
  private boolean dragFinished = true;
  private int dragged = 0;
  private Vector eventList = new Vector();

  public IWindowDrag(IDragSource source) {
    source.addMouseListener(this);
    source.addMouseMotionListener(this);
    this.source = source;
    this.source.setCursor(DragSource.DefaultCopyDrop);
    this.source.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  public void mouseMoved(MouseEvent event) {
  }

  public void mouseDragged(MouseEvent event) {
    if(event.getSource().equals(source)) {
      dragged++;
      if(dragged < 3) {
        eventList.addElement(event);
      }
      if(dragged == 3 && eventList.size() == 3) {
        source.dragGestureRecognized(this);
      }
    }
  }

  public void mouseClicked(MouseEvent event) {
  }

  /**
   * Inverted from the base class: the pointer counts as over the target only after it leaves the
   * source.
   */
  public void mouseEntered(MouseEvent event) {
    if(event.getSource().equals(source)) {
      overTarget = false;
    } 
  }

  public void mouseExited(MouseEvent event) {
    if(event.getSource().equals(source)) {
      overTarget = true;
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
      if((dragged >= 3) && (dragFinished != true) && (overTarget)) {
        String name = ((Component) transfer).getName();
        DNDJFrame f = new DNDJFrame(name);
        Point point = ((Component) source).getLocationOnScreen();
        // Event coordinates are relative to the source, so its screen origin is added. For
        // example, origin (100,50) plus event (10,20) places the frame at (110,70).
        event.translatePoint(point.x, point.y);
        Point p = event.getPoint();
        f.setLocation(p.x, p.y);
        f.onDrop(this);
        dragFinished = true;
        // Wires the new frame as a drag source with the original source as its target, so the
        // component can be dragged back.
        new IDNDMain(f, (IDropTarget) source);
      } else if(dragged >= 3) {
        ((IDropTarget)source).onDrop(this);
        source.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        dragFinished = true;
      }
    }
  }

  public void setSource(IDragSource s) {
        this.source = s;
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
