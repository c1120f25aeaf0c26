/*
 * Runs a mouse-driven drag and drop between one source and one target. A press on the source
 * resets the count and stores the event, and the third drag event on the source calls the source's
 * dragGestureRecognized. startDrag then records the transfer object, sets the cursor and arms the
 * drop. A release on the source drops onto the target only if the drag is armed and the pointer
 * entered the target without leaving it, and dropSuccess ends the drag and tells the source.
 */
package vrts.vxvm.ce.util;

import java.awt.Cursor;
import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

/**
 * Description: The IDNDMain class handles drag-and-drop transfers of objects
 * from a drag source to a drop target, driven by the mouse events of both.
 */
public class IDNDMain implements MouseMotionListener, MouseListener
{
	private IDragSource source;
	/**
	 * Holds the press plus the first two drag events, and the gesture check needs all three of
	 * them.
	 */
	private Vector eventList = new Vector();
	private IDropTarget target;
	private Object transfer;
	/**
	 * Starts true, so a release before startDrag never drops.
	 */
	private boolean dragFinished = true;
	private boolean overTarget = false;
	private int dragged = 0;
	
	public IDNDMain()
	{		
	}
	
	public IDNDMain(IDragSource source, IDropTarget target)
	{
		source.addMouseListener(this);
		source.addMouseMotionListener(this);
		// The target only needs enter and exit events, which set overTarget.
		target.addMouseListener(this);
		
		this.source = source;
		this.target = target;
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
		if (event.getSource().equals(target))
			overTarget = true;
	}

	public void mouseExited(MouseEvent event)
	{
		if (event.getSource().equals(target))
			overTarget = false;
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
  			 if (dragged >= 3 && !dragFinished && overTarget)
			 {
				target.onDrop(this);
				dragFinished = true;
			 }
			 else 
			 {
				source.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				dragFinished = true;		 				
			 }			 				
		}	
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
