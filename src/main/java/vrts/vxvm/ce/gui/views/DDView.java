/*
 * Lists the iSCSI domains related to a selected object. makeRowVector picks the lookup by the
 * container's type and keeps the first domain found in object; applyClientExtensionCustomization
 * customizes against that domain instead of its argument and does nothing until one is found.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Class DDView
 *
 */
public class DDView extends BaseTableView {
    protected IData object;
    protected IData selectedObject = null;

    /**
     *   It must have a public, no-argument Constructor for the framework to
     *   instantiate it
     */
    public DDView() {
    }

    public DDView(IData obj) {
        m_currentSelectedObject = obj;
    }

    public java.lang.String getTitle() {
        return VxVmCommon.resource.getText("Tab_DD");
    }


    /**
     * Gets the icon attribute of the DDView
     *
     * @return the icon value
     */
    public Image getIcon() {
        return VxVmImages.DOMAIN_SMALL.getImage();
    }

    public void fillData() {
        makeRowVector(selectedObject);
    }

    protected Vector makeRowVector(IData container) {
        if (getClone()) {
            container = getOriginalObject();
        }
        // A null container returns null before it can be recorded as the selection.
        if (container == null) {
            return null;
        }
        // The first call with no stored selection only records the container and returns no rows.
        if (this.selectedObject == null) {
            this.selectedObject = container;
            return new Vector();
        }
        Vector DDs = new Vector();
        // An iSNS generic group is tested before the type checks and gathers all domains under it.
        if (VxVmCommon.isGenericGroup(container) && VxVmCommon.getTypeOfGenericGroup(container) == VxVmCommon.iSNS_GROUP_NODE) {
            DDs = VmObjectFactory.getObjects(container,
                                             "vrts_iscsi_dd");
        } else if (container.isA("vrts_iscsi_isns")) {
            // An iSNS server and a domain set both give their child domains, while an iSCSI node
            // gives the domains that hold it as parents.
            DDs = VmObjectFactory.getChildren(container,
                                              "vrts_iscsi_dd");
        } else if (container.isA("vrts_iscsi_dds")) {
            DDs = VmObjectFactory.getChildren(container, "vrts_iscsi_dd");
        } else if (container.isA("vrts_iscsi_node")) {
            DDs = VmObjectFactory.getParents(container, "vrts_iscsi_dd");
        } else {
            // Other container types yield null.
            return null;
        }
        if (DDs == null || DDs.size() == 0) {
            return DDs;
        }
        if (DDs.size() > 0) {
            object = (IData) DDs.elementAt(0);
        } 
        return DDs;
    }

    protected void applyClientExtensionCustomization(IData obj) {
        if (object != null) {
            super.applyClientExtensionCustomization(object);
        }
    }

    public String getID() {
        return "VxVmDDView";
    }
}
