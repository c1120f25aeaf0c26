package vrts.vxvm.ce.util;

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
 * Description: Drag handler that, when the drag leaves its source, drops the
 * transferred component into a new DNDJFrame at the release point.
 */
public class IWindowDrag extends IDNDMain implements MouseMotionListener, MouseListener
{
  /**
   * These fields shadow the ones in IDNDMain. Callers see this class's own state through its
   * overridden methods.
   */
  private IDragSource source;
  private Object transfer;
  private boolean overTarget = false;
  private boolean dragFinished = true;
  private int dragged = 0;
  private Vector eventList = new Vector();

  public IWindowDrag(IDragSource source)
  {
    source.addMouseListener(this);
    source.addMouseMotionListener(this);

    this.source = source;
    this.source.setCursor(DragSource.DefaultCopyDrop);
    this.source.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  public void mouseMoved(MouseEvent event)
  {
  }

  public void mouseDragged(MouseEvent event)
  {
    if (event.getSource().equals(source))
    {
      dragged++;
      if (dragged < 3) eventList.addElement(event);
      if (dragged == 3 && eventList.size() == 3)
      {
        source.dragGestureRecognized(this);
      }
    }
  }

  public void mouseClicked(MouseEvent event)
  {
  }

  public void mouseEntered(MouseEvent event)
  {
    // Here overTarget means the pointer has left the source. A release outside the source opens a
    // new frame, and a release inside drops back onto it.
    if (event.getSource().equals(source))
      overTarget = false;
  }

  public void mouseExited(MouseEvent event)
  {
    if (event.getSource().equals(source))
      overTarget = true;
  }

  public void mousePressed(MouseEvent event)
  {
    if (event.getSource().equals(source))
    {
      dragged = 0;
      overTarget = false;
      eventList.removeAllElements();
      eventList.addElement(event);
    }
  }

  public void mouseReleased(MouseEvent event)
  {
    if (event.getSource().equals(source))
    {
      // Both the source and the transfer object are cast, to Component and to IDropTarget. A
      // source that is not both fails here.
      if (dragged >= 3 && !dragFinished && overTarget)
      {
        //Need to remove the old stuff from the frame
        //to place it onto the new frame
        String frameName =
          ((Component)transfer).getName();

        //Need to create the frame dialog
        DNDJFrame newFrame = new DNDJFrame(frameName);

        //Need to fix the location of the event
        Component comp = (Component)source;
        Point parentPoint = comp.getLocationOnScreen();
        // Converts the release point from source coordinates to screen coordinates, so the new
        // frame opens where the mouse was let go.
        event.translatePoint(parentPoint.x,parentPoint.y);

        //Need to set the location of the target if
        //the target is a frame
        newFrame.setLocation(event.getPoint().x,
          event.getPoint().y);

        //Need to call the droptarget onDrop method
        //to set all the label and other objects
        newFrame.onDrop(this);

        dragFinished = true;

        //Need to create an IDNDMain to allow
        //the new frame to be able to be dragged
        IDNDMain newDrag =
                   new IDNDMain(newFrame, (IDropTarget)source);
      }
      else if (dragged >= 3)
      {
        ((IDropTarget)source).onDrop(this);
        source.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        dragFinished = true;
      }
    }
  }

  public void setSource(IDragSource source)
  {
    this.source = source;
  }

  public void startDrag(Object object)
  {
    startDrag(object, DragSource.DefaultCopyDrop);
  }

  public void startDrag(Object object, Cursor cursor)
  {
    dragFinished = false;
    transfer = object;
    source.setCursor(cursor);
  }

  public void dropSuccess(boolean success)
  {
    dragFinished = true;
    source.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    source.dragDropEnd(success);
  }

  public Vector getEvents()
  {
    return this.eventList;
  }

  public Object getTransferObject()
  {
    return this.transfer;
  }
}
