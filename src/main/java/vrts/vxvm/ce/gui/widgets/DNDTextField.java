/*
 * A text field that takes objects dropped from a DNDTree or DNDJTreeTable and writes their names
 * into its text. In single mode each element replaces the text, and a VISISObject replaces the
 * collected objects. Otherwise names are appended after a space, and VISISObjects accumulate in
 * the Vector returned by getISISObjects.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.text.Document;

import vrts.util.objects.VISISObject;
import vrts.onegui.dnd.IDNDMain;
import vrts.onegui.dnd.IDropTarget;

/**
 * This class represents a <code>JTextField</code> with its own DuD described
 * by the <code>IDropTarget</code> Interface. <br>
 * Specialize for DND events.
 * 
 */
public class DNDTextField extends JTextField implements IDropTarget {
	private static final long serialVersionUID = 1L;
	private boolean single = false;
	/**
	 * VISISObjects added so far; getISISObjects returns this same Vector, so callers see later
	 * changes.
	 */
	private Vector isisObjects = new Vector();
	public DNDTextField() {}
	public DNDTextField(Document document, String string, int i) {
		super(document, string, i);
	}
	public DNDTextField(int i) {super(i);}
	public DNDTextField(String string) {super(string);}
	public DNDTextField(String string, int i) {super(string, i);}
	
	public void setSingleDrop(boolean single) {
		this.single = single;
	}
	
	public boolean isSingleDrop() {
		return single;
	}
	
	public Vector getISISObjects() {
		return isisObjects;
	}
	
	public void onDrop(IDNDMain event) {
		Object o = event.getTransferObject();
		
		// The transfer object is cast to a Vector, and its elements are added in order.
		if (((MouseEvent) event.getEvents().elementAt(0)).getSource() instanceof DNDTree
				|| (((MouseEvent) event.getEvents().elementAt(0)).getSource() instanceof DNDJTreeTable))
		{
			Vector v = (Vector) o;
			for (int i = 0; i < v.size(); i++) {
				addElement(v.elementAt(i));
			}
			event.dropSuccess(false);
		}
		else
		{
			event.dropSuccess(false);
		}
	}
	
	public void addElement(Object element) {
		// When several elements arrive in single mode, only the last one's text remains.
		if (single) {
			if (element instanceof VISISObject) {
				setText(((VISISObject) element).getName());
				isisObjects.removeAllElements();
				isisObjects.addElement(element);
			} else {
				// Sets the text but leaves isisObjects as it was, so an earlier object may still
				// be held.
				setText(element.toString());
			}
			
		} 
		else 
		{// multiple objects...
			if (element instanceof VISISObject) {
				// Appending starts with a space, e.g. an empty field and disks a then b gives " a
				// b".
				setText(getText() + " " + ((VISISObject) element).getName());
				isisObjects.addElement(element);
			} else {
				setText(getText() + " " + element.toString());
			}
			
		}
	
	
	}
	

}
