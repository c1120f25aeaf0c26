package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table view listing the vault stores of an Enterprise Vault vault store group.
 */

public class EnterpriseVSView extends BaseTableView {

    /**
     * First row of the last non-empty result; its type picks the table customizer.
     */
    protected IData object;

    protected IData selectedObject = null;

    /**
     * Constructor.
     */
    public EnterpriseVSView() {
    }

    /**
     * Constructor.
     */
    public EnterpriseVSView(IData object) {
        super();
        m_currentSelectedObject = object;
    }

    /**
     * Returns the title of this view.
     */
    public String getTitle() {
        return (VxVmCommon.resource.getText("Tab_VS"));
    }

    /**
     * Retrieves the icon.
     */
    public Image getIcon() {
        return VxVmImages.VAULT_STORE_NODE.getImage();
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
        return "VxVmEnterpriseVSView";
    }

    /**
     * fill-in the data for this view.
     * 
     */
    public void fillData() {
        makeRowVector(selectedObject);
    }

    /**
     * Builds the vault store rows for the given vault store group.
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
        // Any object that is not a vault store group leaves the table empty.
        if (object.isA("vrts_vxvm_ev_vaultstore_group"))
            v = VmObjectFactory.getChildren(object, "vrts_vxvm_ev_vaultstore");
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
