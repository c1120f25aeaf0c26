// Stand-in for the host console framework: DefaultPropertyPage (what it does: see the class comment).
package vrts.ob.gui.isis;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.widgets.property.IPropertyPage;

/**
 * Stand-in for the host console's default property page: a table of an object's properties,
 * name and value.
 */
public class DefaultPropertyPage extends JPanel implements IPropertyPage {
    private static final long serialVersionUID = 1L;

    public DefaultPropertyPage(IData data) {
        super(new BorderLayout());
        Vector rows = new Vector();
        Vector properties = data.getProperties() == null ? new Vector() : data.getProperties().getProperties();
        for (int i = 0; i < properties.size(); i++) {
            Property p = (Property) properties.elementAt(i);
            Vector row = new Vector();
            row.addElement(p.getKey());
            row.addElement(p.getValue());
            rows.addElement(row);
        }
        Vector columns = new Vector();
        columns.addElement(I18NUtility.getLocalString("COLUMN.NAME"));
        columns.addElement("Value");
        JTable table = new JTable(rows, columns);
        table.setEnabled(false);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public String getTitle() {
        return "General";
    }

    public JComponent getComponent() {
        return this;
    }

    public void onConfirm() {
    }
}
