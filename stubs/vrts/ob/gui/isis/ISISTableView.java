// Stand-in for the host console framework: ISISTableView (what it does: see the class comment).
package vrts.ob.gui.isis;

import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IDatabaseListener;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.INavigationView;
import vrts.ob.gui.core.event.OBGUIViewEvent;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.gui.views.table.ObTableView;
import vrts.ob.gui.views.table.ObTableViewCustomizer;

/**
 * Stand-in for the host console's table of server objects: the rows are the objects
 * makeRowVector gives for the selected object (by default its children), the columns those
 * makeColumnVector gives for the rows' property names (by default the name, then one column for
 * each property); then the plug-ins' view customizers (getViewCustomizerHandler(this).update)
 * change the columns and fill their values, and the table shows them. A double clicked row
 * becomes the object selected in the navigation tree.
 */
public class ISISTableView extends ObTableView {
    private static final long serialVersionUID = 1L;

    protected IData m_currentSelectedObject;
    private ObTableViewCustomizer customizer = new ObTableViewCustomizer(null, null);

    public ISISTableView() {
    }

    public ISISTableView(IData data) {
        m_currentSelectedObject = data;
    }

    public void setSelectedObject(IData data) {
        m_currentSelectedObject = data;
        refresh();
    }

    /** The tab title of a table that its plug-in leaves unnamed. */
    public String getTitle() {
        return I18NUtility.getLocalString("TITLE.DETAILS");
    }

    /** Reads the rows and columns again, has the plug-ins customize them, and shows them. */
    public void refresh() {
        Vector rows = makeRowVector(m_currentSelectedObject);
        rows = rows == null ? new Vector() : new Vector(rows);
        HashSet names = new HashSet();
        for (int i = 0; i < rows.size(); i++) {
            IData row = (IData) rows.elementAt(i);
            Vector properties = row.getProperties() == null ? null : row.getProperties().getProperties();
            for (int j = 0; properties != null && j < properties.size(); j++) {
                names.add(((Property) properties.elementAt(j)).getKey());
            }
        }
        Vector columns = makeColumnVector(names);
        customizer = new ObTableViewCustomizer(rows, columns == null ? new Vector() : new Vector(columns));
        applyClientExtensionCustomization(m_currentSelectedObject);
        for (int i = 0; i < customizer.getColumnCount(); i++) {
            Object column = customizer.getColumns().elementAt(i);
            if (column instanceof ISISTableColumn) {
                for (int j = 0; j < rows.size(); j++) {
                    ((ISISTableColumn) column).setValue((IData) rows.elementAt(j));
                }
            }
        }
        showTable(customizer);
    }

    /** The objects shown as rows: the children of the object. */
    protected Vector makeRowVector(IData data) {
        if (data == null) {
            return null;
        }
        try {
            Vector ids = data.getChildren(null);
            return ids == null ? null : data.getParentContainer().getObjects(ids);
        } catch (XError e) {
            return null;
        }
    }

    /** The columns for the rows' property names: the name, then one for each property. */
    protected Vector makeColumnVector(HashSet propertyNames) {
        Vector columns = new Vector();
        ISISTableColumn name = new ISISTableColumn("Name") {
            private static final long serialVersionUID = 1L;

            public void setValue(IData data) {
                setValue(data, Integrator.getInstance().getDisplayName(data));
            }
        };
        name.setColumnName(I18NUtility.getLocalString("COLUMN.NAME"));
        columns.addElement(name);
        Iterator names = new TreeSet(propertyNames).iterator();
        while (names.hasNext()) {
            String property = (String) names.next();
            if (!property.equals("Name")) {
                columns.addElement(new ISISTableColumn(property));
            }
        }
        return columns;
    }

    /** Hands the table's customizer to the plug-ins' view customizers for the object. */
    protected void applyClientExtensionCustomization(IData data) {
        if (data == null) {
            return;
        }
        ICustomize handler = Integrator.getInstance().getClientExtension(data).getViewCustomizerHandler(this);
        if (handler != null) {
            handler.update(data, customizer);
        }
    }

    protected ObTableModel createTableModel(Vector rows, Vector columns) {
        return new ISISTableModel(rows, columns);
    }

    /** Has the server tell this view (when it listens to the server) of the event. */
    protected void registerForEvent(String eventId) {
        if (this instanceof IDatabaseListener && m_currentSelectedObject != null) {
            try {
                m_currentSelectedObject.getParentContainer().registerForEvent((IDatabaseListener) this, eventId);
            } catch (XError e) {
            }
        }
    }

    protected void fireObjectDoubleClickedEvent(int row) {
        Vector rows = ((ObTableModel) getTable().getModel()).getRowHeader();
        objectDoubleClicked(new OBGUIViewEvent(this, (IData) rows.elementAt(row)));
    }

    /** Selects the double clicked object in the navigation tree. */
    public void objectDoubleClicked(OBGUIViewEvent event) {
        INavigationView view = Environment.getCurrentSkinObject().getNavigationalView();
        if (view instanceof ISISNavigationalView) {
            ((ISISNavigationalView) view).selectObject(event.getObject());
        }
    }
}
