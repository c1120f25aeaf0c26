/*
 * Table view of the paths under a selected iSCSI LUN. The first call to makeRowVector only records
 * the selected object and yields no rows. Later calls fetch the LUN's path children and keep the
 * first one as the sample object for client extension customization. Those children are then
 * returned as the rows.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class iSCSIPathView extends BaseTableView
{
    protected IData object;
    protected IData selectedObject = null;

    public iSCSIPathView()
    {
    }

    public iSCSIPathView( IData currentSelectedObject )
    {
        m_currentSelectedObject = currentSelectedObject;
    }

    public String getTitle()
    {
        return VxVmCommon.resource.getText( "Tab_PATH" );
    }

    public Image getIcon()
    {
        return VxVmImages.PATH.getImage();
    }
    
    
    public void fillData() {
	makeRowVector(selectedObject);
    }
    
    protected Vector makeRowVector(IData selectedObject) {

	IData currentSelectedObject;
	Vector children = null;

	// A clone view reads from its original object instead of the one passed in.
	if (getClone()) {
	    currentSelectedObject = getOriginalObject();
	} else {
	    currentSelectedObject = selectedObject;
	}

	if (this.selectedObject == null) {
	    this.selectedObject = currentSelectedObject;
	    return new Vector();
        } 

	if (currentSelectedObject.isA("vrts_iscsi_lun")) {
	    children = VmObjectFactory.getChildren( currentSelectedObject, "vrts_iscsi_path");
	    if (children != null) {
		if(children.size() == 0) {
		    return children;
		}
		
		if(children.size() > 0){
		    this.object = (IData) children.elementAt(0);
		}
	    }

	    return children;
	} else {
	    // Objects other than a LUN give null rather than an empty vector.
	    return null;
	}

    }
    
    protected void applyClientExtensionCustomization(IData object){
	if(this.object != null){
	    // The argument is ignored; customization runs only once a first path has been recorded.
	    super.applyClientExtensionCustomization(this.object);
	}
    }
    
    public String getID() {
	return "VxVmPathView";
    }

}
