/*
 * Lists the controllers that belong to a selected enclosure or disk as table rows. makeRowVector
 * chooses the source by the container's type and keeps the first controller found in object, so
 * applyClientExtensionCustomization customizes against a real controller instead of the container
 * it is given; until a row has been found that customization is skipped.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class ControllerView extends BaseTableView {

    /**
     * First controller of the latest non-empty result; stays null until rows have been produced.
     */
    protected IData object;
    protected IData selectedObject = null;

    public ControllerView() {}

    public ControllerView(IData obj) {
        m_currentSelectedObject = obj;
    }

    public java.lang.String getTitle() {
        return VxVmCommon.resource.getText("Tab_CONTROLLERS");
    }

    public Image getIcon() {
        return VxVmImages.CONTROLLER.getImage();
    }

    public void fillData() {
	makeRowVector(selectedObject);
    }

    /**
     * The first call with no stored selection only records the container in selectedObject and
     * returns an empty list; later calls build rows. A cloned view reads its original object
     * instead of the argument.
     */
    protected Vector makeRowVector(IData container) {
        if (getClone()) {
            container = getOriginalObject();
        }
        if (selectedObject == null) {
            selectedObject = container;
            return new Vector();
        }
        Vector controllers = new Vector();


        if (container.isA("vrts_dmp_enclosure")) {
            controllers = VmObjectFactory.getChildren(container,
                                                  "vrts_dmp_controller");
        } else if (container.isA("vrts_vxvm_disk")) {
            try {
                // Disks are wrapped as disk objects and each controller's IData is collected; a
                // type error leaves the list empty.
                Vector vCtrls = VmObjectFactory.createDisk(container).getControllers();
                for (int i = 0; i < vCtrls.size(); i++) {
                    Controller mController = (Controller) vCtrls.elementAt(i);
                    controllers.add(mController.getIData());
                }
            } catch (InvalidTypeException e) {
            }
        } else {
            // Containers that are neither enclosures nor disks yield null, not an empty list.
            return null;
	}
        if (controllers == null || controllers.size() == 0) {
            return controllers;
        }
        if (controllers.size() > 0) {
            object = (IData) controllers.elementAt(0);
        } 
        return controllers;
    }
     
    protected void applyClientExtensionCustomization(IData obj) {
        if (object != null) {
            super.applyClientExtensionCustomization(object);
        }
    }

    public String getID() {
        return "VxVmControllerView";
    }
}
