package vrts.ob.gui.views.table;

import java.util.Comparator;
import java.util.Hashtable;

import javax.swing.table.TableColumn;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the host console's table column: a Swing table column, named by an id and a
 * header, that holds one value for each row object, set by the plug-in that adds the column,
 * and a comparator to sort the rows by it.
 */
public class ObTableColumn extends TableColumn implements ITableColumn {
    private static final long serialVersionUID = 1L;

    private final Hashtable values = new Hashtable();
    private Comparator comparator;

    public ObTableColumn(String name) {
        setIdentifier(name);
        setHeaderValue(name);
    }

    public void setColumnName(String name) {
        setHeaderValue(name);
    }

    public String getColumnName() {
        return String.valueOf(getHeaderValue());
    }

    /** Sets the value shown in this column for the row object; null clears it. */
    public void setValue(IData row, Object value) {
        if (value == null) {
            values.remove(row);
        } else {
            values.put(row, value);
        }
    }

    public Object getValue(IData row) {
        return row == null ? null : values.get(row);
    }

    public void setComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    public Comparator getComparator() {
        return comparator;
    }

    /** True when the name is the column's id or its header. */
    boolean isNamed(String name) {
        return name != null && (name.equals(getIdentifier()) || name.equals(getHeaderValue()));
    }
}
