package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class PathView extends BaseTableView {

	protected IData selectedObject = null;
	/**
	 * IData of the first path shown in the view
	 */
	protected IData object;

	public PathView() {
		super();
	}

	public PathView(IData initialObject) {
		m_currentSelectedObject = initialObject;
	}

	/**
	 * This method returns the title of the view as String.
	 */
	public String getTitle() {
		return VxVmCommon.resource.getText("Tab_PATHS");
	}

	/**
	 * This method returns the icon for the view.
	 */
	public Image getIcon() {
		return VxVmImages.PATH.getImage();
	}

	/**
	 * Invoked whenever the model has been changed during an event occurrence.
	 * Subclasses should implement this method and update its visual
	 * representation
	 */
	public void fillData() {
		makeRowVector(selectedObject);
	}

	protected Vector makeRowVector(IData object) {
		if(getClone())
			object = getOriginalObject();  

		// On the first call only the object is remembered and an empty vector returned.
		if(selectedObject ==  null){
			selectedObject = object;
			return new Vector();
		}

		IContainer container = object.getParentContainer();
		Vector imports = new Vector();
		Vector paths=new Vector();


		// Both DMP controllers and disks list their vrts_dmp_path children; any other object type
		// returns null.
		if(object.isA("vrts_dmp_controller")){
			try{
			    imports = object.getChildren("vrts_dmp_path");
				if(imports == null ){
					return paths;
				}
				paths = container.getObjects(imports);
			   }
			    catch(XError e){
			   }

		}else
			if(object.isA("vrts_vxvm_disk")){
				try{
					 imports = object.getChildren("vrts_dmp_path");
					 if(imports == null)
						 return paths;
					 paths = container.getObjects(imports);
				}catch(XError e){}
			}else
				return null;
		if(paths == null || paths.size() == 0)
			return paths;
		
				
		// The first path is kept as the object for client customization.
		if (paths != null && paths.size() > 0) {
			this.object = (IData) paths.elementAt(0);
		}
		return paths;
	}

	/**
	 * Overrides for this view type should call the customizeViewTable method
	 * of the support object.
	 */
	protected void applyClientExtensionCustomization(IData obj) {
		if (object != null)
			super.applyClientExtensionCustomization(object);
	}

	public String getID() {
		return "VxVmPathView";
	}

	protected void fireObjectDoubleClickedEvent(int row) {
	}

}
