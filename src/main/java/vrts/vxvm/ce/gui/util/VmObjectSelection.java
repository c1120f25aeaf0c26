/*
 * Keeps an ordered, lazily created list of selected objects and tells registered listeners after
 * every change to it. Each mutator (add, insert, replace, set, remove, clear) first creates or
 * resets the list, then edits it, then calls selectionComplete. That builds a
 * VmObjectSelectionChangedEvent whose source and selection are both this object, and
 * fireVmObjectSelectionChangedEvent passes it to each VmObjectSelectionChangedListener. Readers
 * return copies or values built from the list, and return null, not an empty collection, when
 * nothing is selected.
 */
package vrts.vxvm.ce.gui.util;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Vector;

import javax.swing.event.EventListenerList;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Class defines a list of currently selected VmObjects.
 */

public class VmObjectSelection extends Observable 
{
    /**
     * Holds the VmObjectSelectionChangedListener registrations that
     * fireVmObjectSelectionChangedEvent walks; it is created in the constructor, so it is never
     * null.
     */
    protected EventListenerList listenerList;

    /**
     * Stays null until the first add, insert, replace, set or clear call creates it, so every
     * reader must treat null the same as an empty selection.
     */
    private SelectionArrayList propsArrayList = null;
    
    public VmObjectSelection() 
    {
        super();
        listenerList = new EventListenerList();
    }

    public void removeAllElements() 
    {
        if (propsArrayList != null) 
            propsArrayList.removeAll();
        // The event is fired even when the list was never created, so listeners can get
        // SELECTION_CLEARED for a selection that was already empty.
        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_CLEARED);
    }

    private void selectionComplete(int type) 
    {
        VmObjectSelectionChangedEvent evt =
            new VmObjectSelectionChangedEvent(this, this, type);
        fireVmObjectSelectionChangedEvent(evt);
    }

    public synchronized void clearSelection() 
    {
        if (propsArrayList == null) 
            propsArrayList = new SelectionArrayList();
        else
            propsArrayList.removeAll();

        // Unlike removeAllElements, this creates the list if it is missing, so afterwards
        // getSelectionArrayList returns a list rather than null.
        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_CLEARED);
    }

    public synchronized void addSelection(Vector inSel) 
    {
        if (propsArrayList == null) 
            propsArrayList = new SelectionArrayList();

        int numToAdd = inSel.size();
        for (int i = 0; i < numToAdd; i++) {
            // Elements are added as plain Objects with no type check, but the readers below cast
            // each entry to VmObject, so a non-VmObject here fails later with a
            // ClassCastException.
            propsArrayList.add(inSel.elementAt(i));
        }

        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_ADDED);
    }

    public synchronized void addSelection(ArrayList inSel) 
    {
        if (propsArrayList == null) 
            propsArrayList = new SelectionArrayList();

        int numToAdd = inSel.size();
        for (int i = 0; i < numToAdd; i++) {
            propsArrayList.add(inSel.get(i));
        }

        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_ADDED);
    }

    public synchronized void addSelection(VmObject aVmObject) 
    {
        if (propsArrayList == null) 
            propsArrayList = new SelectionArrayList();

        propsArrayList.add(aVmObject);

        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_ADDED);
    }

    public synchronized void insertSelectionAt(VmObject aVmObject, int index) 
    {
        if (propsArrayList == null) 
            propsArrayList = new SelectionArrayList();

        // Unlike removeSelection(int), no range check is made; the index goes straight to the
        // list's add, and the event type is SELECTION_ADDED, not a separate insert type.
        propsArrayList.add(index, aVmObject);

        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_ADDED);
    }

    public synchronized void replaceSelection(Vector inSel) 
    {
        if (propsArrayList == null) 
            propsArrayList = new SelectionArrayList();
        else
            propsArrayList.removeAll();

        int numToRead = inSel.size();
        for (int i = 0; i < numToRead; i++) {
            propsArrayList.add(inSel.elementAt(i));
        }

        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_REPLACE);
    }

    public synchronized void replaceSelection(ArrayList inSel) 
    {
        if (propsArrayList == null) 
            propsArrayList = new SelectionArrayList();
        else
            propsArrayList.removeAll();

        int numToRead = inSel.size();
        for (int i = 0; i < numToRead; i++) {
            propsArrayList.add(inSel.get(i));
        }

        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_REPLACE);
    }

    public synchronized void replaceSelection(VmObject aVmObject) 
    {
        if (propsArrayList == null) 
            propsArrayList = new SelectionArrayList();
        else
            propsArrayList.removeAll();

        propsArrayList.add(aVmObject);

        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_REPLACE);
    }

    public synchronized void removeSelection(int index) 
    {
        if (propsArrayList == null) 
            return;
        int listSize = propsArrayList.size();
        // An out-of-range index returns quietly with no event: with 3 entries, index 3 fails the 3
        // > 2 test and nothing is removed or fired.
        if (index < 0 || index > listSize - 1) 
            return;

        propsArrayList.remove(index);
        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_REMOVED);
    }

    public synchronized void removeSelection(VmObject aVmObject) 
    {
        if (propsArrayList == null) 
            return;
        if (aVmObject == null) 
            return;
        int listSize = propsArrayList.size();
        //
        // Loop backwards looking for our vmobject
        //
        for (int i = listSize - 1; i >= 0; i--) {
            // Going from the end, only the last entry equal to aVmObject is removed, so a
            // duplicate entered twice needs two calls. SELECTION_REMOVED is fired even when
            // nothing matched.
            if (aVmObject.equals(propsArrayList.get(i))) {
                propsArrayList.remove(i);
                break;
            }
        }
        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_REMOVED);
    }

    public synchronized void removeSelection(Vector vmObjects) 
    {
        if (propsArrayList == null) 
            return;
        if (vmObjects == null) 
            return;
        int numToRemove = vmObjects.size();
        VmObject aVmObject;

        for (int i = 0; i < numToRemove; i++) {
            aVmObject = (VmObject) vmObjects.elementAt(i);
            // Each nested call fires its own SELECTION_REMOVED event and the final call below
            // fires one more, so removing 2 objects sends 3 events. A null element returns early
            // from the nested call and sends none.
            removeSelection(aVmObject);
        }

        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_REMOVED);
    }

    public synchronized void removeSelection(ArrayList vmObjects) 
    {
        if (propsArrayList == null) 
            return;
        int numToRemove = vmObjects.size();
        VmObject aVmObject;

        for (int i = 0; i < numToRemove; i++) {
            aVmObject = (VmObject) vmObjects.get(i);
            // Matches the Vector overload: one event per element plus a final one, because each
            // element goes through removeSelection(VmObject).
            removeSelection(aVmObject);
        }

        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_REMOVED);
    }

    public synchronized void setSelection(VmObject vmObject) 
    {
        if (propsArrayList == null) 
            propsArrayList = new SelectionArrayList();
        else
            propsArrayList.removeAll();

        propsArrayList.add(vmObject);
        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_REPLACE);
    }

    public synchronized void setSelection(VmObject[] vmObjects) 
    {
        if (propsArrayList == null) 
            propsArrayList = new SelectionArrayList();
        else
            propsArrayList.removeAll();

        for (int i = 0; i < vmObjects.length; i++) 
            propsArrayList.add(vmObjects[i]);

        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_REPLACE);
    }

    public synchronized void setSelection(Vector vmObjects) 
    {
        if (propsArrayList == null) 
            propsArrayList = new SelectionArrayList();
        else
            propsArrayList.removeAll();

        int numToSet = vmObjects.size();
        for (int i = 0; i < numToSet; i++) 
            propsArrayList.add(vmObjects.elementAt(i));

        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_REPLACE);
    }

    public synchronized void setSelection(ArrayList vmObjects) 
    {
        // The clone is cast to SelectionArrayList, so the argument must be a SelectionArrayList; a
        // plain ArrayList clones to an ArrayList and the cast throws. The stored list is the copy,
        // so later changes to the argument do not reach the selection.
        propsArrayList = (SelectionArrayList) vmObjects.clone();
        selectionComplete(VmObjectSelectionChangedEvent.SELECTION_REPLACE);
    }

    private synchronized int getNumSelected() 
    {
        if (propsArrayList == null) 
            return 0;
        return propsArrayList.size();
    }

    public synchronized int size() 
    {
        return getNumSelected();
    }

    public synchronized boolean isSelected(VmObject vmObject) 
    {
        if (propsArrayList == null) 
            return false;
        // Uses the list's contains, which tests with equals, not identity.
        return propsArrayList.contains(vmObject);
    }

    public synchronized ArrayList getSelectionProperties() 
    {
        if (propsArrayList == null || propsArrayList.size() == 0) 
            return null;
        // Returns a new list, so callers can change it without affecting the selection or firing
        // events.
        return (ArrayList) propsArrayList.clone();
    }

    public synchronized Vector getSelectionPropertiesVector() 
    {
        int numRead = getNumSelected();

        if (numRead == 0) 
            return null;

        Vector cloneArray = new Vector(numRead);
        for (int i = 0; i < numRead; i++) {
            cloneArray.addElement(
                (VmObject) propsArrayList.get(i));
        }
        return cloneArray;
    }

    public synchronized Vector getSelectionIdataVector() 
    {
        int numRead = getNumSelected();
        if (numRead == 0) 
            return null;

        Vector dataArray = new Vector(numRead);
        for (int i = 0; i < numRead; i++) {
            dataArray.addElement(
                ((VmObject) propsArrayList.get(i))
                    .getIData());
        }
        return dataArray;
    }

    public synchronized ArrayList getSelectionIdata() 
    {
        int numRead = getNumSelected();
        if (numRead == 0) 
            return null;

        // Returns a SelectionArrayList sized for numRead entries, one getIData result per selected
        // object, in selection order.
        ArrayList dataArray = new SelectionArrayList(numRead);
        for (int i = 0; i < numRead; i++) {
            dataArray.add(((VmObject) 
                propsArrayList.get(i)).getIData());
        }
        return dataArray;
    }

    public synchronized VmObject getPropertyAt(int index) 
    {
        if (propsArrayList == null || propsArrayList.size() == 0)
            return null;
        if (index > propsArrayList.size() - 1 || index < 0) 
            return null;
        else
            return (VmObject) propsArrayList.get(index);
    }

    public synchronized IData getDataAt(int index) 
    {
        if (propsArrayList == null || propsArrayList.size() == 0)
            return null;
        if (index > propsArrayList.size() - 1 || index < 0) 
            return null;
        else
            return ((VmObject) propsArrayList.get(index)).getIData();
    }

    public synchronized Vector getObjectIdsVector() 
    {
        int numRead = getNumSelected();
        if (numRead == 0) 
            return null;

        Vector objIDarray = new Vector();
        for (int i = 0; i < numRead; i++) {
            VxObjID obj_id = ((VmObject) propsArrayList
                .get(i)).getId();
            // Objects without an id are skipped, so the Vector can be shorter than size(): with 3
            // selected and the middle one lacking an id, it holds 2 ids and their positions no
            // longer match getPropertyAt.
            if (obj_id != null) 
                objIDarray.addElement(obj_id);
        }
        return objIDarray;
    }

    public synchronized ArrayList getObjectIds() 
    {
        int numRead = getNumSelected();
        if (numRead == 0) 
            return null;

        ArrayList objIDarray = new SelectionArrayList();
        for (int i = 0; i < numRead; i++) {
            VxObjID obj_id = ((VmObject) propsArrayList
                .get(i)).getId();
            // Same skipping of missing ids as getObjectIdsVector; the list can be empty, rather
            // than null, when no selected object has an id.
            if (obj_id != null) 
                objIDarray.add(obj_id);
        }
        return objIDarray;
    }

    public synchronized Object getObjectIdAt(int index) 
    {
        // When the list is null, getNumSelected gives 0, so any index fails the range test and
        // null is returned. An in-range index can also return null when that object has no id.
        if (index > getNumSelected() - 1 || index < 0) 
            return null;
        else 
            return ((VmObject) 
                propsArrayList.get(index)).getId();
    }

    protected synchronized ArrayList getSelectionArrayList() 
    {
        // Hands out the live list, not a copy; a subclass that edits it directly changes the
        // selection without any event being fired.
        return propsArrayList;
    }

    public synchronized void addVmObjectSelectionChangedListener(
        VmObjectSelectionChangedListener listener) 
    {
        listenerList.add(VmObjectSelectionChangedListener.class, 
                         listener);
    }

    public synchronized void removeVmObjectSelectionChangedListener(
        VmObjectSelectionChangedListener listener) 
    {
        listenerList.remove(VmObjectSelectionChangedListener.class, 
                            listener);
    }

    public void fireVmObjectSelectionChangedEvent(
        VmObjectSelectionChangedEvent evt) 
    {
        // getListenerList holds class and listener entries in turn; the isAssignableFrom test on
        // each entry's runtime class passes only the listener entries, which are called in list
        // order on the calling thread.
        Object[] listeners = listenerList.getListenerList();

        for (int i = 0; i < listeners.length; i++) {
                    // Mutators call this while holding this object's lock, so listeners run inside
                    // that lock and can read the selection back through its synchronized methods.
                    if (VmObjectSelectionChangedListener.class.isAssignableFrom(
                listeners[i].getClass()))
                ((VmObjectSelectionChangedListener)
                 listeners[i]).selectionChanged(evt);
        }
    }

    public String toString() 
    {
        StringBuffer buf = new StringBuffer();
        int selected = getNumSelected();

        buf.append("VmObjectSelection[");
        for (int i = 0; i < selected; i++) {
            String propName;
            VmObject vmObj = getPropertyAt(i);
            if (vmObj == null) {
                propName = "null";
            } else {
                propName = vmObj.getName();
            }
            buf.append(i).append(",");

            // Each entry is written as its index, a comma, its name and a plus sign: two objects
            // named a and b give VmObjectSelection[0,a+1,b+], and an empty selection gives
            // VmObjectSelection[].
            buf.append(propName).append("+");
        }
        buf.append("]");
        return buf.toString();
    }

}
