/*
 * Fills a table tab with the snapshot volumes linked to the selected volume. setSelectedObject
 * stores the selection both in the inherited field and in selectedObject, then runs fillData,
 * which hands it to makeRowVector. That method asks the volume for its volume-type children, and
 * on some OS types falls back to its volume-type parents. It turns the result into rows through
 * the object's parent container. The first row is kept in object for client extension
 * customization.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Snapshot volume view
 */
public class SnapVolumeView extends BaseTableView {
    
    protected IData object; // the first snap volume shown in this view
    protected IData selectedObject = null;

    public SnapVolumeView() {
    }
    
    public SnapVolumeView(IData selectedObject) {
        m_currentSelectedObject = selectedObject;
    }
    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_SNAP_VOLUMES");
    }
    
    public Image getIcon() {
        return VxVmImages.VOLUME.getImage();
    }
    
    public void setSelectedObject(IData selectedObject) {
        m_currentSelectedObject = selectedObject;
        // Setting this field before fillData means makeRowVector builds rows at once instead of
        // taking the first-call path that only records the object.
        this.selectedObject = selectedObject;
        fillData();
    }
    
    public void fillData()
            {
        makeRowVector(selectedObject);
            }
    /*
     * rows are the snap volumes of the selected volume
     */
    protected Vector makeRowVector(IData d) {
        if(getClone())d = getOriginalObject();
        // don't clear rows if nothing was selected yet
        if ( selectedObject == null){
            selectedObject = d;
            return new Vector();
        }
            
        // The container is fetched before the type check and is used to resolve the child or
        // parent list into row objects.
        IContainer cont = d.getParentContainer();
        Vector ret = new Vector();
        boolean isVolume = false;
        isVolume = d.isA("vrts_vxvm_volume");
        
        if (isVolume) {
            // get the snap volumes
            try {
                Vector cart = d.getChildren("vrts_vxvm_volume");
                if( cart == null){
                    // The parent lookup is tried only when getOSType does not return 0; with 0, or
                    // when the parents are also null, no rows are returned.
                    if(VxVmCommon.getOSType(d) != 0) {
                        cart = d.getParents("vrts_vxvm_volume");
                    }
                    if(cart == null)
                        return ret;
                }
                ret = cont.getObjects(cart);
            } catch  (XError e)  {
                // When getObjects throws, ret is still the empty vector created above, so the view
                // shows no rows.
                Bug.log(getID(),e);
            }
        }
        
        // A null from getObjects is returned as is, before size() could be called on it.
        if (ret == null)
            return ret;
        if (ret.size() == 0)
            return ret;
        
        object = (IData)ret.elementAt(0);
        
        return ret;
    }
    
    protected void applyClientExtensionCustomization(IData objectD) {
        if (object != null) {
            super.applyClientExtensionCustomization(object);
        }
    }
    
    public String getID() {
        return "VxVmSnapVolumeView";
    }
}
