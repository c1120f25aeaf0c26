/*
 * Shows the iSNS objects of an iSNS group node as a table tab, following the subsystem view's
 * pattern. The first makeRowVector call caches its argument and returns no rows. Later calls fetch
 * the group's iSNS objects through VmObjectFactory and keep the first one for customization.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class AlliSNSView extends BaseTableView
{
    protected IData object;
    protected IData selectedObject = null;
    
    public AlliSNSView() {
    }

    public AlliSNSView( IData iObject ) {
        m_currentSelectedObject = iObject;
    }

    public String getTitle()
    {
        return VxVmCommon.resource.getText("FOLDER_iSNS");
    }
    
    public Image getIcon()
    {
        return VxVmImages.ISNS_SMALL.getImage();
    }
    
    public void fillData()
    {
        makeRowVector(selectedObject);
    }
    
    /**
     * Returns null for any other group type, and returns the factory result unchanged when it is
     * null or empty.
     */
    protected Vector makeRowVector( IData iData )
    {
        if (selectedObject == null) {
            selectedObject = iData;
            return new Vector();
        }
        int typeOfGroup = VxVmCommon.getTypeOfGenericGroup(iData);
        if (typeOfGroup != VxVmCommon.iSNS_GROUP_NODE) {
            return null;
        }
        Vector oData     = VmObjectFactory.getObjects( iData, "vrts_iscsi_isns" );
        if( oData == null || oData.size() == 0 ) {
            return oData;
        }
        if ( oData.size() > 0 ) {
            object = (IData) oData.elementAt(0);
        }
      return oData;
    }

    /**
     * Uses the first iSNS row, not the argument, and does nothing before rows exist.
     */
    protected void applyClientExtensionCustomization(IData iData) {
        if ( object != null) {
            super.applyClientExtensionCustomization( object );
        }
    }

    public String getID()
    {
      return "AlliSNSView";
    }

}
