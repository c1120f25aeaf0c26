package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table view listing the sites of an Enterprise Vault application.
 */

public class EnterpriseSiteView extends BaseTableView {

    /**
     * First row of the last non-empty result; used to choose the table customizer.
     */
    protected IData object;

    protected IData selectedObject = null;

    /**
     * Constructor.
     */
    public EnterpriseSiteView() {
    }

    /**
     * Constructor.
     */
    public EnterpriseSiteView(IData object) {
        super();
        m_currentSelectedObject = object;
    }

    /**
     * Returns the title of this view.
     */
    public String getTitle() {
        return (VxVmCommon.resource.getText("Tab_SITE"));
    }

    /**
     * Retrieves the icon.
     */
    public Image getIcon() {
        return VxVmImages.SITE_NODE.getImage();
    }

    /**
     * Storing the object first makes makeRowVector treat this call as real data, not as the
     * initial type selection.
     */
    public final void setSelectedObject(IData object) {
        m_currentSelectedObject = object;
        selectedObject = object;
        fillData();
    }

    /**
     * Retrieves the Id.
     */
    public String getID() {
        return "VxVmEnterpriseSiteView";
    }

    /**
     * fill-in the data for this view.
     * 
     */
    public void fillData() {
        makeRowVector(selectedObject);
    }

    /**
     * Builds the site rows for the given Enterprise Vault application.
     */
    protected final Vector makeRowVector(IData object) {
        // Clone views read their original object instead of the argument.
        if (getClone())
            object = getOriginalObject();
        // Throw away the first object that is used to select the view type
        if (selectedObject == null) {
            // The first call only selects the view type, so it yields an empty table.
            selectedObject = object;
            return new Vector();
        }
        if (object == null)
            return null;
        Vector v = new Vector();
        // Any object that is not an application leaves the table empty.
        if (object.isA("vrts_vxvm_application_ev"))
            v = VmObjectFactory.getChildren(object, "vrts_vxvm_ev_site");
        // An empty result leaves the first-row field unchanged, so the customizer from the
        // previous fill still applies.
        if ((v != null) && (v.size() > 0)) {
            if (v.size() > 0)
                this.object = (IData) v.elementAt(0);
            return v;
        } else
            return v;
    }

    /**
     * Applies the customizer of the first row object; the given object is ignored.
     */
    protected void applyClientExtensionCustomization(IData object) {
        if (this.object != null)
            super.applyClientExtensionCustomization(this.object);
    }
}
