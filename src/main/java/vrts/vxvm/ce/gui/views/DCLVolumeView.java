/*
 * Shows the dco_log volume attached to a selected volume as a table of at most one row.
 * setSelectedObject stores the selection in both the inherited and the local field and refills at
 * once; makeRowVector resolves the volume's first dco_log child and keeps it in object, which
 * applyClientExtensionCustomization then uses in place of its argument.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Class DCLVolumeView
 *
 */
public class DCLVolumeView extends BaseTableView {
    protected IData object;
    protected IData selectedObject = null;

    /**
     *   It must have a public, no-argument Constructor for the framework to
     *   instantiate it
     */
    public DCLVolumeView() {
    }

    public DCLVolumeView(IData obj) {
        m_currentSelectedObject = obj;
    }

    public java.lang.String getTitle() {
        return VxVmCommon.resource.getText("Tab_DCL");
    }


    /**
     * Gets the icon attribute of the DCLVolumeView
     *
     * @return the icon value
     */
    public Image getIcon() {
        return VxVmImages.VOLUME.getImage();
    }


    public void setSelectedObject(IData obj) {
        m_currentSelectedObject = obj;
        selectedObject = obj;
        this.fillData();
    }

    public void fillData() {
        makeRowVector(selectedObject);
    }

    protected Vector makeRowVector(IData container) {
        if (getClone()) {
            container = getOriginalObject();
        }
        // The first call with no stored selection only records the container and returns no rows.
        if (selectedObject == null) {
            selectedObject = container;
            return new Vector();
        }
        Vector Objs = new Vector();
        Vector temp = new Vector();
        if (container.isA("vrts_vxvm_volume")) {
            try {
                // The children come back as object IDs, so the first one is resolved to IData
                // before it is tested.
                temp = container.getChildren("vrts_vxvm_dco_log");
                if (temp != null && temp.size() > 0) {
                    IData dcolog = ((VmObjectFactory.getIDataFromId(container,
                        (VxObjID) temp.elementAt(0))));
                
                    // Only a log that is also a base volume becomes a row, so the result holds
                    // zero or one element.
                    if (dcolog != null && dcolog.isA("vrts_vxvm_base_volume")) {
                        Objs.addElement(dcolog);
                    }
                }
            } catch (XError e) {
                // A lookup error is logged under this view's ID and the result stays empty.
                Bug.log(getID(), e);
            }
        }
        if (Objs == null || Objs.size() == 0) {
            return Objs;
        }
        object = (IData) Objs.elementAt(0);
        return Objs;
    }

    /**
     * The view contributes no columns of its own.
     */
    protected Vector makeColumnVector(HashSet propertyNames) {
        return new Vector();
    }


    protected void applyClientExtensionCustomization(IData obj) {
        if (object != null) {
            super.applyClientExtensionCustomization(object);
        }
    }

    public String getID() {
        return "VxVmDCLVolumeView";
    }
}
