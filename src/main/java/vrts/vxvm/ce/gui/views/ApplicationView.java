/*
 * Shows the application objects among the children of an application group node as a table tab.
 * The IData constructor and setSelectedObject set selectedObject directly, so makeRowVector loads
 * rows on its first call instead of only caching. setSelectedObject also rebuilds the rows at
 * once, and the tab icon follows whichever object is selected.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.event.OBGUIViewEvent;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;

public class ApplicationView extends BaseTableView
{
    protected IData object;
    protected IData selectedObject = null;
    
    public ApplicationView() {
    }

    public ApplicationView( IData iObject ) {
        m_currentSelectedObject = iObject;
        selectedObject = iObject;
    }
    
    public String getTitle()
    {
      return VxVmCommon.resource.getText("Tab_AP");
    }
    
    public Image getIcon()
    {
        return VxVmCommon.vxvmIcon.getIcon( selectedObject).getImage();
    }
    
    public void setSelectedObject( IData iData ) 
    {
        m_currentSelectedObject = iData;
        selectedObject = iData;
        fillData();
    }
    
    public void fillData()
    {
        makeRowVector(selectedObject);
    }
    
    /**
     * Children of type VRTS_Object are kept only when VxVmCommon.isApplicationObject accepts them,
     * and the first kept child becomes the object for client extension customization. A clone
     * reads the original object, and any group other than an application group yields null.
     */
    protected Vector makeRowVector( IData iData )
    {
        if (getClone())
            iData = getOriginalObject();
        if (selectedObject == null) {
            selectedObject = iData;
            return new Vector();
        }

        int typeOfGroup = VxVmCommon.getTypeOfGenericGroup(iData);
        if (typeOfGroup != VxVmCommon.APPLICATION_GROUP_NODE) {
            return null;
        }
        Vector vObject    = new Vector();
        Vector children = VxVmCommon.getChildren( iData, 
                                                    "VRTS_Object");
        if( children != null && children.size() > 0 ) {
            for( int i=0; i<children.size(); i++ ) {
	        IData iChildData = (IData)children.elementAt(i);
	        if( VxVmCommon.isApplicationObject( iChildData ) ) {
		    vObject.addElement( iChildData );
		}
	    }
        }
        if( vObject == null || vObject.size() == 0 ) {
        	return vObject;
        }
        if ( vObject.size() > 0 ) {
            object = (IData) vObject.elementAt(0);
        }
        
        return vObject;
    }
   
    /**
     * The view itself supplies an empty column vector.
     */
    protected Vector makeColumnVector(HashSet propertiesHashSet)
    {
        return new Vector();
    }

    protected void applyClientExtensionCustomization(IData iData) {
        if ( object != null) {
            iData = object;
            super.applyClientExtensionCustomization( iData );
        }
    }

   public String getID()
   {
      return "ApplicationView";
   }

    /**
     * Both double-click hooks are empty, so double-clicking a row triggers nothing in this view.
     */
    protected void fireObjectDoubleClickedEvent(int mouseClicks) {
    }


    public void objectDoubleClicked(OBGUIViewEvent oe)
    {
    }

}
