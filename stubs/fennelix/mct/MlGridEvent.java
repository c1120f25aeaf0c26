// Stand-in for the fennelix multi-column tree library's MlGridEvent: something that happened at a
// grid cell. The ids are the callers': 5014 a cell was selected, 5005 a row deselected, 5016 a row
// selected, 5017 a row activated (double click), 5012 scrolled, 5011 a column resized, 5006/5008/5007
// an edit begun/completed/cancelled.
package fennelix.mct;

import java.awt.AWTEvent;

public class MlGridEvent extends AWTEvent {

    public static final int CELL_SELECT = 5014;
    public static final int DESELECT_ROW = 5005;
    public static final int SELECT_ROW = 5016;
    public static final int ACTIVATE = 5017;

    public int rowType;
    public int row;
    public int columnType;
    public int column;
    /** The input event that caused it, or null. */
    public AWTEvent sourceEvent;

    public MlGridEvent(Object source, int id, int rowType, int row, int columnType, int column,
                       AWTEvent sourceEvent, Object object) {
        super(source, id);
        this.rowType = rowType;
        this.row = row;
        this.columnType = columnType;
        this.column = column;
        this.sourceEvent = sourceEvent;
    }

    /** The input event that caused it, or null. */
    public AWTEvent getOriginalEvent() {
        return sourceEvent;
    }

    public int getType() {
        return getID();
    }
}
