/*
 * Turns a left-button press, drag and release on one storage box into a move by drag and drop
 * inside the frame. The press records the start point and attaches the drag image to the frame's
 * glass pane. Once the pointer has moved far enough, the drag starts. The code climbs the parent
 * chain to find the box's offset in the frame and the ancestor to search for a drop target, and
 * the drag image then follows the pointer. On release, the point is converted into that ancestor's
 * coordinates and hit-tested. processDrop is called on a VmDndTarget there; otherwise a warning is
 * shown. The handlers share state through dragStarted, offset, srcoffset, comp and glass.
 */
package vrts.vxvm.ce.gui.objview.dnd;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.dnd.DragSource;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;
import vrts.vxvm.ce.gui.objview.VmDiskViewPanel;
import vrts.vxvm.ce.gui.objview.VxStorageBox;
import vrts.vxvm.ce.gui.objview.volview.VmVolumeViewPanel;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.util.resource.VLocalizedResource;

public class VmDndWatcher
  implements MouseListener, MouseMotionListener
{
  VxStorageBox box;
  Class parentClass = null;
  private boolean dragStarted = false;
  private Point basePoint = new Point(0, 0);
  Cursor cursor;
  VBaseFrame frameParent = null;
  VmDndGlassPane glass = null;
  private VmObjectSelection selection;
  VmBorderBox dragbox = new VmBorderBox();
  Point offset = new Point(0, 0);
  Point srcoffset = new Point(0, 0);
  Container comp = null;
  Container srctarget = null;
  Container basePanel = null;
  

  public VmDndWatcher(VxStorageBox b, VmObjectSelection selection)
  {
    box = b;
    this.selection = selection;
    cursor = box.getCursor();
    
    // At construction the frame is kept only when it is a VmDiskFrame; mousePressed resolves it
    // again and accepts any VBaseFrame.
    Object obj = VGuiUtil.getVFrameParent(box);
    if ((obj instanceof VmDiskFrame)) {
      frameParent = ((VBaseFrame)obj);
    }
  }
  



























  public void mouseEntered(MouseEvent e) {}
  



























  public void mouseExited(MouseEvent e) {}
  



























  public void mouseClicked(MouseEvent e) {}
  




























  public void mousePressed(MouseEvent e)
  {
    // right-button events are not used for dragging
    if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
      return;
    }
    // basePoint is in the box's own coordinates, and mouseDragged measures the drag tolerance
    // against it.
    basePoint = e.getPoint();
    

    Object obj = VGuiUtil.getVFrameParent(box);
    if ((obj instanceof VBaseFrame)) {
      frameParent = ((VBaseFrame)obj);
      if (frameParent != null) {
        // Reuses the frame's glass pane when it is already a VmDndGlassPane; otherwise it installs
        // a new one, so every frame ends up with one drag pane.
        Component comp = frameParent.getGlassPane();
        if ((comp instanceof VmDndGlassPane)) {
          glass = ((VmDndGlassPane)comp);
        } else {
          glass = new VmDndGlassPane();
          frameParent.setGlassPane(glass);
        }
      }
      
      glass.add(dragbox);
    }
  }
  






















  public void mouseReleased(MouseEvent e)
  {
    if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
      return;
    }
    
    // Only a drag that actually started (see mouseDragged) is treated as a drop; a plain press and
    // release just hides the glass pane below.
    if ((dragStarted) && (comp != null)) {
      Point p = e.getPoint();
      
      comp.remove(dragbox);
      comp.invalidate();
      comp.repaint();
      

      // p is in the box's coordinates, and srcoffset converts it into srctarget's coordinates: a
      // box at (40,60) inside srctarget, released at (12,13), is searched at (52,73).
      Component tmpcomp = findTopComponentAt(srctarget, p.x + srcoffset.x, p.y + srcoffset.y);
      

      if ((tmpcomp instanceof VmDndTarget)) {
        glass.setVisible(false);
        glass.removeAll();
        ((VmDndTarget)tmpcomp).processDrop();
      }
      else
      {
        VOptionPane.showMessageDialog(VGuiUtil.getVFrameParent(comp, true), VxVmCommon.resource.getUMIMessage("VmDndWatcher_DND_FAILED_MESSAGE", VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
      }
      




      // Restores the cursor saved at construction, resets the drag flag and selects the dragged
      // box again, whether or not the drop succeeded.
      if ((cursor != null) && (comp != null)) {
        comp.setCursor(cursor);
        e.getComponent().setCursor(cursor);
        
        dragStarted = false;
        comp.invalidate();
        
        if (box != null) {
          box.setSelected(true);
          selection.addSelection(box.getProps());
        }
        
        if (comp != null) {
          comp.repaint();
        }
      }
    }
    if (glass != null) {
      glass.setVisible(false);
      glass.removeAll();
    }
  }
  






















  /**
   * Descends from comp through getComponentAt, subtracting each child container's location so x
   * and y stay relative to the current container. It returns the first component that is not a
   * container, or the deepest container when no child lies under the point. For example, (52,73)
   * entering a child at (50,70) continues at (2,3).
   */
  public Component findTopComponentAt(Container comp, int x, int y)
  {
    Container mycomp = comp;
    

    if (mycomp.getComponentCount() == 0)
    {
      return mycomp;
    }
    int tmpx = x;
    int tmpy = y;
    
    while (mycomp.getComponentCount() > 0) {
      Component c = mycomp.getComponentAt(tmpx, tmpy);
      if ((c == null) || (mycomp == c))
      {
        return mycomp; }
      if ((c instanceof Container)) {
        mycomp = (Container)c;
        Point p = mycomp.getLocation();
        tmpx -= p.x;
        tmpy -= p.y;
      }
      else {
        return c;
      }
    }
    return mycomp;
  }
  
































  public void mouseDragged(MouseEvent e)
  {
    if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
      return;
    }
    
    // The feature is switched off through the enableSubdiskMoveDnd preference; the cast assumes
    // that the key holds a Boolean.
    if (!((Boolean)VxVmCommon.vup.get("enableSubdiskMoveDnd")).booleanValue()) {
      return;
    }
    
    Point p = e.getPoint();
    
    int startDragTolerance = ((Integer)VxVmCommon.vup.get("startDragTolerance")).intValue();
    // The drag starts when either axis moves at least startDragTolerance pixels from the press
    // point. With a tolerance of 3 and a press at (10,10), reaching (12,13) starts it because dy
    // is 3.
    if (((Math.abs(p.x - basePoint.x) >= startDragTolerance) || (Math.abs(p.y - basePoint.y) >= startDragTolerance)) && 
      (!dragStarted)) {
      comp = box;
      dragStarted = true;
      box.clearSelection();
      box.setSelected(true);
      Dimension d = box.getSize();
      dragbox.setSize(d);
      dragbox.setAssociatedBox(box);
      


      // The dragged box's properties are placed on the clip container, so the drop target can read
      // what is being moved.
      VmClipContainer.setContents(box.getProps());
      offset.x = 0;
      offset.y = 0;
      // Sums each location from the box up to the frame, giving the box's position in the frame.
      // srcoffset keeps the sum reached whenever the parent is a VmDndImplementer, so the last one
      // met on the climb, the outermost, becomes srctarget.
      while (!(comp instanceof VBaseFrame)) {
        Point cp = comp.getLocation();
        offset.x += cp.x;
        offset.y += cp.y;
        comp = comp.getParent();
        if ((comp instanceof VmDndImplementer)) {
          srctarget = comp;
          srcoffset.x = offset.x;
          srcoffset.y = offset.y;
        }
      }
      

      // Shifts the drag image by a fixed 5 pixels left and 20 up from the box's computed position.
      offset.x -= 5;
      offset.y -= 20;
      

      if (frameParent != null) {
        Component ccomp = frameParent.getGlassPane();
        if ((ccomp instanceof VmDndGlassPane)) {
          glass = ((VmDndGlassPane)ccomp);
        } else {
          glass = new VmDndGlassPane();
          frameParent.setGlassPane(glass);
        }
        if (glass != null) {
          glass.setVisible(true);
        }
      }
      
      if ((comp instanceof VmVolumeViewPanel)) {
        ((VmVolumeViewPanel)comp).addAt(dragbox, 0);
      }
      else if ((comp instanceof VmDiskViewPanel)) {
        ((VmDiskViewPanel)comp).addAt(dragbox, 0);
      }
      comp.repaint();
      comp.setCursor(DragSource.DefaultMoveDrop);
      e.getComponent().setCursor(DragSource.DefaultMoveDrop);
    }
    
    if (dragStarted) {
      // Places the drag image at the pointer plus offset. With the box at (140,60) in the frame
      // and the pointer at (12,13), the offset becomes (135,40) and the image goes to (147,53).
      dragbox.setLocation(p.x + offset.x, p.y + offset.y);
      dragbox.repaint();
      if (glass != null) {
        glass.repaint();
      }
    }
  }
  























  public void mouseMoved(MouseEvent e) {}
  























  /**
   * Drops the references to the box, frame and panes; the mouse handlers use box and dragbox, so
   * no further events should reach this watcher.
   */
  public void cleanup()
  {
    box = null;
    parentClass = null;
    frameParent = null;
    glass = null;
    dragbox = null;
    comp = null;
    srctarget = null;
    basePanel = null;
  }
}
