package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Table view for a host's connections.
 */
public class ConnectionView extends BaseTableView {
    private IData object;

    private IData selectedObject = null;

    public ConnectionView() {
    }

    public ConnectionView(IData currentSelectedObject) {
        m_currentSelectedObject = currentSelectedObject;
        // Storing the selection here lets applyClientExtensionCustomization work without
        // makeRowVector, which never sets it.
        object = currentSelectedObject;
    }

    /**
     * Returns the title for the view manager.
     */
    public final String getTitle() {
        return VxVmCommon.resource.getText("Tab_CONNECTION");
    }

    public final Image getIcon() {
        return (VxVmImages.CONNECTION_SMALL.getImage());
    }

    /**
     * Fill the rows of the table.
     */
    public final void fillData() {
        makeRowVector(selectedObject);
    }

    /**
     * No rows are built here; always returns null.
     */
    protected final Vector makeRowVector(IData obj) {
        // This view builds no rows itself; the return value is always null.
        return null;
    }

    /**
     * Apply Client Extension Customization to make the data be displayed in
     * Control Panel view be same as in the grid view.
     */
    protected final void applyClientExtensionCustomization(IData obj) {
        // The argument is ignored; the object given to the constructor is used, and nothing
        // happens if the no-argument constructor was used.
        if (object != null)
            super.applyClientExtensionCustomization(object);
    }

    /**
     * Returns id of the view
     * 
     * @returns "VxVmConnectionView" as the id of the view
     */
    public final String getID() {
        return ("VxVmConnectionView");
    }
}
