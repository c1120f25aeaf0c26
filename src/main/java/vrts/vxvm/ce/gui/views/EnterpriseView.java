package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table view listing the Enterprise Vault databases.
 */

public class EnterpriseView extends BaseTableView {

    /**
     * First row of the last non-empty result; its type picks the table customizer.
     */
    protected IData object;

    protected IData selectedObject = null;

    /**
     * Constructor.
     */
    public EnterpriseView() {
    }

    /**
     * Constructor.
     */
    public EnterpriseView(IData object) {
        super();
        m_currentSelectedObject = object;
    }

    /**
     * Returns the title of this view.
     */
    public String getTitle() {
        return (VxVmCommon.resource.getText("Tab_DATABASE"));
    }

    /**
     * Retrieves the icon.
     */
    public Image getIcon() {
        return VxVmImages.COMPONENT.getImage();
    }

    /**
     * Storing the object first makes makeRowVector build rows instead of treating it as the type
     * selector.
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
        return "VxVmEnterpriseView";
    }

    /**
     * fill-in the data for this view.
     * 
     */
    public void fillData() {
        makeRowVector(selectedObject);
    }

    /**
     * Builds the database rows for the given application, vault store group or vault store.
     */
    protected final Vector makeRowVector(IData object) {
        // Clone views read their original object instead of the argument.
        if (getClone())
            object = getOriginalObject();
        // Throw away the first object that is used to select the view type
        if (selectedObject == null) {
            // The first call only selects the view type and gives an empty table.
            selectedObject = object;
            return new Vector();
        }
        if (object == null)
            return null;
        Vector v = new Vector();
        // Sites are not among these types, so a site selection shows an empty database table.
        if (object.isA("vrts_vxvm_application_ev") ||
        	object.isA("vrts_vxvm_ev_vaultstore_group") ||
            object.isA("vrts_vxvm_ev_vaultstore"))
            v = VmObjectFactory.getChildren(object, "vrts_vxvm_ev_db");
        // An empty result keeps the previous first-row field, so the old customizer stays in use.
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
