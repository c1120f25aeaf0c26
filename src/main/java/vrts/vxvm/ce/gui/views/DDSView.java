/*
 * Lists the iSCSI domain sets related to a selected object. makeRowVector picks the lookup by the
 * container's type and stores the first set found in object, which
 * applyClientExtensionCustomization uses instead of its argument and needs before it does
 * anything.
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
 * Class DDSView
 *
 */
public class DDSView extends BaseTableView {
    protected IData object;
    protected IData selectedObject = null;

    /**
     *   It must have a public, no-argument Constructor for the framework to
     *   instantiate it
     */
    public DDSView() {
    }

    public DDSView(IData obj) {
        m_currentSelectedObject = obj;
    }

    public java.lang.String getTitle() {
        return VxVmCommon.resource.getText("Tab_DDS");
    }


    /**
     * Gets the icon attribute of the DDSView
     *
     * @return the icon value
     */
    public Image getIcon() {
        return VxVmImages.DOMAIN_SET_SMALL.getImage();
    }

    public void fillData() {
        makeRowVector(selectedObject);
    }

    protected Vector makeRowVector(IData container) {
        if (getClone()) {
            container = getOriginalObject();
        }
        // A missing container returns null before the first-call check, so a null container is
        // never recorded as the selection.
        if (container == null) {
            return null;
        }
        // The first call with no stored selection only records the container and returns an empty
        // list.
        if (selectedObject == null) {
            selectedObject = container;
            return new Vector();
        }
        Vector DDSs = new Vector();
        // An iSNS generic group is checked first and collects all domain sets under it; an iSNS
        // server gives its child sets, and a domain gives the sets that hold it as parents.
        if (VxVmCommon.isGenericGroup(container) && VxVmCommon.getTypeOfGenericGroup(container) == VxVmCommon.iSNS_GROUP_NODE ) {
            DDSs = VmObjectFactory.getObjects(container, 
                                              "vrts_iscsi_dds");
        } else if (container.isA("vrts_iscsi_isns")) {
            DDSs = VmObjectFactory.getChildren(container,
                                               "vrts_iscsi_dds");
        } else if (container.isA("vrts_iscsi_dd")) {
            DDSs = VmObjectFactory.getParents(container,
                                              "vrts_iscsi_dds");
        } else {
            // Any other container type yields null.
            return null;
        }

        if (DDSs == null || DDSs.size() == 0) {
            return DDSs;
        }

        if (DDSs.size() > 0) {
            object = (IData) DDSs.elementAt(0);
        } 
        return DDSs;
    }

    protected void applyClientExtensionCustomization(IData obj) {
        if (object != null) {
            super.applyClientExtensionCustomization(object);
        }
    }

    public String getID() {
        return "VxVmDDSView";
    }
}
