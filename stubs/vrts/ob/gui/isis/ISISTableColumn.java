package vrts.ob.gui.isis;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.views.table.ObTableColumn;

/**
 * Stand-in for the host console's property column: a table column that shows, for each row
 * object, the value of one of its properties.
 */
public class ISISTableColumn extends ObTableColumn {
    private static final long serialVersionUID = 1L;

    private final String propertyName;

    public ISISTableColumn(String propertyName) {
        super(propertyName);
        this.propertyName = propertyName;
    }

    /** Sets the row's value in this column from the row object. */
    public void setValue(IData data) {
        Property p = data.getProperty(propertyName);
        setValue(data, p == null ? null : p.getValue());
    }
}
