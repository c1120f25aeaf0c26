// Stand-in for the fennelix multi-column tree library's MlTreeEvent: a grid event of a tree; ids 5019
// (a row was collapsed) and 5020 (expanded) are the tree's own.
package fennelix.mct;

import java.awt.AWTEvent;

public class MlTreeEvent extends MlGridEvent {

    public MlTreeEvent(Object source, int id, int rowType, int row, int columnType, int column,
                       AWTEvent sourceEvent, Object object) {
        super(source, id, rowType, row, columnType, column, sourceEvent, object);
    }
}
