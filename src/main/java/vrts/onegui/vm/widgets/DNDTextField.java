/*
 * Text field that accepts objects dropped from a DNDTree or DNDJTreeTable, writing them as text
 * and keeping dropped VISISObjects in a vector beside the text. In single-drop mode each value
 * replaces the text; otherwise each is appended after a space.
 */
package vrts.onegui.vm.widgets;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.text.Document;

import vrts.onegui.dnd.IDNDMain;
import vrts.onegui.dnd.IDropTarget;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;

/**
 * A JTextField which extends the functionality of a normal TextField to
 * have Drag and Drop abilities.
 */
public class DNDTextField extends JTextField implements IDropTarget {

    private static final long serialVersionUID = 1L;

    /**
     * Chosen with setSingleDrop; decides whether addElement replaces the text or appends to it.
     */
    private boolean single = false;
    /**
     * VISISObjects added through addElement; typing in the field doesn't change it.
     */
    private Vector isisObjects = new Vector();

    /**
     * Default Super methods
     */
    public DNDTextField() {
        super();
    }

    public DNDTextField(Document document, String text, int columns) {
        super(document, text, columns);
    }

    public DNDTextField(int columns) {
        super(columns);
    }

    public DNDTextField(String text) {
        super(text);
    }

    public DNDTextField(String text, int columns) {
        super(text, columns);
    }

    /**
     * Sets whether the textfield allows only one entry.
     *
     * @param value boolean
     */
    public void setSingleDrop(boolean value) {
        single = value;
    }

    /**
     * @return boolean whether the textfield allows only one entry.
     */
    public boolean isSingleDrop() {
        return single;
    }

    /**
     * @return Vector with the possible VISISObjects stored in this textfield.
     */
    public Vector getISISObjects() {
        // Returns the field's own vector, so changes made by the caller change this field's state.
        return isisObjects;
    }

    //------------------------------------------------------
    // DND
    //------------------------------------------------------

    public void onDrop(IDNDMain dndpack) {
        Object transfer = dndpack.getTransferObject();

        // The pack's first event is cast to MouseEvent and its source decides acceptance; each
        // transferred item then goes through addElement in order.
        if (!(((MouseEvent) dndpack.getEvents().elementAt(0)).getSource() instanceof DNDTree)
                && !(((MouseEvent) dndpack.getEvents().elementAt(0)).getSource() instanceof DNDJTreeTable)) {
            Bug.test("rejected");
            dndpack.dropSuccess(false);
        } else {
            Vector toAdd = (Vector) transfer;
            for (int i = 0; i < toAdd.size(); i++)
                addElement(toAdd.elementAt(i));
            dndpack.dropSuccess(false);
        }
    }

    public void addElement(Object value) {
        // Single mode: a VISISObject replaces both the text and the stored vector; any other value
        // replaces only the text and leaves the stored object in place.
        if (single) {
            if (value instanceof VISISObject) {
                setText(((VISISObject) value).getName());
                isisObjects.removeAllElements();
                isisObjects.addElement(value);
            } else {
                setText(value.toString());
            }
        } else {
            // Multi mode: each entry is written after a space, so an empty field given objects
            // named a and b reads " a b"; values of other types use toString() and aren't stored.
            if (value instanceof VISISObject) {
                setText(this.getText() + " "
                        + ((VISISObject) value).getName());
                isisObjects.addElement(value);
            } else {
                setText(this.getText() + " " + value.toString());
            }
        }
    }

}
