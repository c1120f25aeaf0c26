/*
 * Fills a table tab with the snapshot plexes of the volume selected in the GUI. fillData passes
 * the stored selection to makeRowVector. On its first call makeRowVector only records the object
 * it is given and returns no rows. Later calls wrap a volume object with VmObjectFactory, keep the
 * plexes whose type is 5, and return their data objects as rows. The first row found is kept in
 * object, and client extension customization is applied to that row rather than to the argument it
 * receives; double-clicks are ignored.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.event.OBGUIViewEvent;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Snapshot plex view
 */
public class SnapView extends BaseTableView {
    
    protected IData object; // the first snap plex shown in this view
    /**
     * Starts null and is set only by the first makeRowVector call; while it is null, that call
     * returns an empty row list.
     */
    protected IData selectedObject = null;

    public SnapView() {
    }
    
    public SnapView(IData selectedObject) {
        // Stores the selection only in the inherited field, so selectedObject stays null until
        // makeRowVector runs.
        m_currentSelectedObject = selectedObject;
    }
    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_SNAPS");
    }
    
    public Image getIcon() {
        return VxVmImages.PLEX_SNAP.getImage();
    }
    
    public void fillData()
            {
        makeRowVector(selectedObject);
            }
    /*
     * rows are the snap plexes of the selected volume
     */
    protected Vector makeRowVector(IData d) {
        // For a cloned view the rows come from the original object, whatever was passed in.
        if(getClone())d = getOriginalObject();
        // don't clear rows if nothing was selected yet
        if ( selectedObject == null){
            selectedObject = d;
            return new Vector();
        }
            
        Vector ret = new Vector();
        boolean isVolume = false;
        // Anything other than a volume skips the plex loop and yields an empty row list.
        isVolume = d.isA("vrts_vxvm_volume");
        VmVolume volume = null;
        if (isVolume) {
            // get the plexes
            try {
                volume = VmObjectFactory.createVolume(d);
            } catch (InvalidTypeException ite) {
                // An object that cannot be wrapped as a volume is logged under this view's ID and
                // gives no rows.
                Bug.log(getID(),ite);
                return ret;
            }          
            
            if (volume == null)
                return ret;
            Vector plexes = volume.getPlexes();
            int size = plexes.size();
            for(int i=0; i<size; i++) {
                VmPlex plex = (VmPlex)plexes.elementAt(i);
                // type 5 is a snapshot plex
                if (plex.getType() == 5) 
                    ret.addElement(plex.getIData());
            }
        }
        
        if (ret.size() == 0)
            return ret;
        if (ret.size() > 0)
            object = (IData)ret.elementAt(0);
        
        return ret;
    }
    
    protected void applyClientExtensionCustomization(IData objectD) {
        // Until some call has found a snap plex, no customization is applied.
        if (object != null) {
            super.applyClientExtensionCustomization(object);
        }
    }
    
    /**
     * Does nothing on double-click
     */
    protected void fireObjectDoubleClickedEvent(int i) {
    }
    
    public void objectDoubleClicked(OBGUIViewEvent ev) {
        // do nothing
    }
    
    public String getID() {
        return "VxVmSnapView";
    }
}
