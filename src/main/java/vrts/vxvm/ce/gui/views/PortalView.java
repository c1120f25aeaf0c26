/*
 * Table view that lists the portals under a selected iSCSI portal group or initiator adapter. The
 * first makeRowVector call only stores the selected object and returns no rows. fillData later
 * passes that stored object back in, and its portal children are returned as the rows. The first
 * portal is kept so that client extension customizations are applied for the portal type.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class PortalView extends BaseTableView 	{


	protected	IData 		object;
	protected	IData		selectedObject = null;


	public PortalView() 
	{
		super();
	}

	public PortalView(IData currentObj)
	{
		super();
		m_currentSelectedObject = currentObj;
	}

	public String getTitle() 
	{
		return VxVmCommon.resource.getText("Tab_PORTAL");
	}

	public Image getIcon() 
	{
		return VxVmImages.PORTAL_SMALL.getImage();
	}

	public void fillData() 
	{
		makeRowVector(selectedObject);
	}
	
	protected Vector makeRowVector(IData shapeObject) 
	{
		if (getClone()) 
			shapeObject = getOriginalObject();

		// the first call only remembers the object
		if (selectedObject == null) {
			// The first call yields an empty row vector; portal rows come only from a later call
			// such as fillData.
			selectedObject = shapeObject;
			return new Vector();
		}

		Vector portalVector = new Vector();
	
		if (shapeObject.isA("vrts_iscsi_portalgroup")) {
			portalVector = VmObjectFactory.getChildren(shapeObject,"vrts_iscsi_portal");		
		}
		else if (shapeObject.isA("vrts_iscsi_initiatoradapter")) {
			portalVector = VmObjectFactory.getChildren(shapeObject,"vrts_iscsi_portal");
		}
		else {
			// Any other object type gives null rather than an empty vector.
			return null;
		}

		if (portalVector == null || portalVector.size() == 0) {
			return portalVector;
		}

		if (portalVector.size() > 0) {
			// The first portal stands in for every row when customizations are applied.
			object = (IData)portalVector.elementAt(0);
		}
				
		return portalVector;
	}

	protected void applyClientExtensionCustomization(IData currentObj) {
		// The passed object is ignored and the first portal is used instead. Nothing is applied
		// until a non-empty portal list has been built.
		if (object != null) {
			super.applyClientExtensionCustomization(object);
		}
	}
	
	public String getID()	{
		return "VxVmPortalView";
	}
	
}
