/*
 * Shows the iSCSI subsystem objects under an array group node as a table tab. The first
 * makeRowVector call only caches its argument as selectedObject and returns an empty row set.
 * Later calls, including fillData, read the subsystems of that group, and the first row found
 * becomes the object used for client extension customization.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class AllSubsystemsView extends BaseTableView
{
    protected IData object;
    protected IData selectedObject = null;
    
    public AllSubsystemsView() {
    }

    public AllSubsystemsView( IData iObject ) {
        m_currentSelectedObject = iObject;
    }

    public String getTitle()
    {
        return VxVmCommon.resource.getText("Tab_SUBSYSTEM");
    }
    
    public Image getIcon()
    {
        return VxVmImages.SUBSYSTEM_SMALL.getImage();
    }
    
    public void fillData()
    {
        makeRowVector(selectedObject);
    }
    
    /**
     * Returns null when the argument is not an array group node. When no subsystems exist, it
     * returns the factory result as is, whether null or empty.
     */
    protected Vector makeRowVector( IData iData )
    {
        if (selectedObject == null) {
            selectedObject = iData;
            return new Vector();
        }
        int typeOfGroup = VxVmCommon.getTypeOfGenericGroup(iData);
        if (typeOfGroup != VxVmCommon.ARRAY_GROUP_NODE) {
            return null;
        }
        Vector oData     = VmObjectFactory.getObjects( iData, "vrts_iscsi_subsystem" );
        if( oData == null || oData.size() == 0 ) {
            return oData;
        }
        if ( oData.size() > 0 ) {
            object = (IData) oData.elementAt(0);
        }
        return oData;
    }

    /**
     * Ignores the argument and customizes from the first subsystem row; nothing happens before a
     * row has been loaded.
     */
    protected void applyClientExtensionCustomization(IData iData) {
        if ( object != null) {
            iData = object;
            super.applyClientExtensionCustomization( iData );
        }
    }

    public String getID()
    {
      return "VxVmAllSubsystemsView";
    }
}
