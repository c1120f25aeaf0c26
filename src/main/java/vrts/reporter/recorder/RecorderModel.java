/*
 * Contract for a bounded, navigable history: record adds items, the select methods move a single
 * cursor, list data and change listeners report content and selection changes, and maxSize caps
 * the length.
 */
package vrts.reporter.recorder;

import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataListener;

public interface RecorderModel {

    void record(Object o);

    void selectNextItem();

    void selectPreviousItem();

    void selectFirstItem();

    void selectLastItem();

    void clearSelection();

    Object getSelectedItem();

    boolean hasPrevious();
    boolean hasNext();

    Object getElementAt(int i);

    int getSize();

    void addListDataListener(ListDataListener l);

    void removeListDataListener(ListDataListener l);

    void addChangeListener(ChangeListener l);

    void removeChangeListener(ChangeListener l);

    void clear();

    void setMaxSize(int maxSize);

    int getMaxSize();

}
